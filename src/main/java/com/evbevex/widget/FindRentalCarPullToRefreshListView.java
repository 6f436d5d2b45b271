/*
 * Binds a PullToRefreshListView found in a parent view to a FindRentalRequireAdapterNew built from
 * a filter type, a purpose, a car type and a code. The constructor saves these values and calls
 * init. init builds the adapter, sends the top and bottom pull gestures to it and sets a two-line
 * empty view. The model, date, operation, purpose and trip changes that follow are passed straight
 * to the adapter, and the saved fields stay as they were at construction.
 */
package com.evbevex.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evbevex.R;
import com.evbevex.adapter.FindRentalRequireAdapterNew;
import com.evbevex.model.Types;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class FindRentalCarPullToRefreshListView {
    private FindRentalRequireAdapterNew adapter;
    private Types.FindRentalCarTypes type;
    private PullToRefreshListView plv;
    private View parent;
    /**
     * purpose, typeCar and code are read only when initAdapter builds the adapter; later filter
     * changes bypass them.
     */
    private int purpose;
    private int typeCar;
    private String code;
    private View view;

    public FindRentalCarPullToRefreshListView(View parent, Types.FindRentalCarTypes type, int purpose, int typeCar, String code) {
        this.type = type;
        this.parent = parent;
        this.purpose = purpose;
        this.typeCar = typeCar;
        this.code = code;
        init();
    }

    public View getParent() {
        return parent;
    }

    /**
     * All five listed types build the same adapter; any other type leaves it null.
     */
    public void initAdapter() {
        switch (type) {
            case FILTER_DRIVING_ALL:
                adapter = new FindRentalRequireAdapterNew(parent.getContext(), type, purpose, typeCar, code);
                break;
            case FILTER_DRIVING_SCHOOL:
                adapter = new FindRentalRequireAdapterNew(parent.getContext(), type, purpose, typeCar, code);
                break;
            case FILTER_PRODUCT_ATTENTION:
                adapter = new FindRentalRequireAdapterNew(parent.getContext(), type, purpose, typeCar, code);
                break;
            case FILTER_COACH_ATTENTION:
                adapter = new FindRentalRequireAdapterNew(parent.getContext(), type, purpose, typeCar, code);
                break;
            case FILTER_COACH_ALL:
                adapter = new FindRentalRequireAdapterNew(parent.getContext(), type, purpose, typeCar, code);
                break;
        }
    }

    public void modelRefresh(int typeCar) {
        this.adapter.modelSelect(typeCar);
    }

    public void dateRefresh(String start, String end) {
        this.adapter.dateChoose(start, end);
    }

    public void operaRefresh(int index) {
        this.adapter.operaChoose(index);
    }
    
    public void purposeRefresh(int purpose) {
        this.adapter.purposeChoose(purpose);
    }
    
    /**
     * Unlike the driving-school wrapper, refresh here takes no car selection.
     */
    public void refresh() {
        this.adapter.refresh();
    }
    
    public void tripRefresh(String content) {
        this.adapter.tripRefresh(content);
    }

    public FindRentalRequireAdapterNew getAdapter() {
        return adapter;
    }

    public void init() {
        // The parent must hold a PullToRefreshListView with this id.
        plv = (PullToRefreshListView) parent.findViewById(R.id.i_want_guide_plv);
        plv.setMode(PullToRefreshBase.Mode.BOTH);
        // This must come before setAdapter. The listener reads adapter only at gesture time.
        initAdapter();
        plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // Pull-down goes to refreshUp and pull-up goes to refreshDown.
                adapter.refreshUp(plv);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                adapter.refreshDown(plv);
            }
        });
        plv.setAdapter(adapter);
        // Empty-state view that the list shows while the adapter has no rows.
        // FindSupplyCarPullToRefreshListView uses the same pair of texts.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_publish_empty_view, null);
        TextView t1 = (TextView) view.findViewById(R.id.tv_my_car_1);
        TextView t2 = (TextView) view.findViewById(R.id.tv_my_car_2);
        t1.setText("亲，暂时还没人发布需求！");
        t2.setText("请耐心等候！");
        Tools.initRefreshListView(parent.getContext(), plv);
        plv.setEmptyView(view);
    }
}
