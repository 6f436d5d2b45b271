/*
 * Wires a PullToRefreshListView inside a parent view to a FindCarSupplyListviewAdapter built from
 * a supply filter type, a purpose, a car type and a code. The constructor stores these values and
 * calls init. init creates the adapter, routes both pull gestures to it and sets an empty-state
 * view. The purpose, model, route, operation and date changes are forwarded directly to adapter
 * methods, and the fields keep their construction values.
 */
package com.evbevex.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evbevex.R;
import com.evbevex.adapter.FindCarSupplyListviewAdapter;
import com.evbevex.model.Types;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class FindSupplyCarPullToRefreshListView {
    private FindCarSupplyListviewAdapter adapter;
    private Types.FindSupplyCarTypes type;
    private PullToRefreshListView plv;
    private View parent;
    private int purpose;
    private int typeCar;
    private String code;
    private View view;

    public FindSupplyCarPullToRefreshListView(View parent, Types.FindSupplyCarTypes type, int purpose, int typeCar, String code) {
        this.type = type;
        this.purpose = purpose;
        this.parent = parent;
        this.typeCar = typeCar;
        this.code = code;
        init();
    }

    public View getParent() {
        return parent;
    }

    /**
     * Every listed type builds the same adapter. Here the adapter constructor takes purpose before
     * type, unlike the rental wrappers. Any other type leaves adapter null.
     */
    public void initAdapter() {
        switch (type) {
            case FILTER_SUPPLY_CAR_ALL:
                adapter = new FindCarSupplyListviewAdapter(parent.getContext(), purpose, type, typeCar, code);
                break;
            case FILTER_SUPPLY_CAR_MASTER:
                adapter = new FindCarSupplyListviewAdapter(parent.getContext(), purpose, type, typeCar, code);
                break;
            case FILTER_SUPPLY_CAR_TEAM:
                adapter = new FindCarSupplyListviewAdapter(parent.getContext(), purpose, type, typeCar, code);
                break;
            case FILTER_SUPPLY_CAR_OWNER:
                adapter = new FindCarSupplyListviewAdapter(parent.getContext(), purpose, type, typeCar, code);
                break;
            case FILTER_SUPPLY_CAR_COMPANY:
                adapter = new FindCarSupplyListviewAdapter(parent.getContext(), purpose, type, typeCar, code);
                break;
        }
    }


    /**
     * The int parameter named type is a purpose value. It shadows the enum field, which stays
     * unchanged.
     */
    public void purposeRefresh(int type) {
        this.adapter.purposeRefresh(type);
    }

    public void refresh() {
        this.adapter.refresh();
    }

    public void modelRefresh(int model) {
        this.adapter.modelSelect(model);
    }

    /**
     * The wrapper method is named routeFresh, while the adapter method it calls is routeRefresh.
     */
    public void routeFresh(String route) {
        this.adapter.routeRefresh(route);
    }

    public void operaRefresh(int operation) {
        this.adapter.operaRefresh(operation);
    }

    public void dateRefresh(String start, String end) {
        this.adapter.dateRefresh(start, end);
    }

    public FindCarSupplyListviewAdapter getAdapter() {
        return adapter;
    }

    public void init() {
        // This is the same list id the other wrappers use, so the parent's layout must contain it.
        plv = (PullToRefreshListView) parent.findViewById(R.id.i_want_guide_plv);
        plv.setMode(PullToRefreshBase.Mode.BOTH);
        // This must run before setAdapter so that a non-null adapter is attached.
        initAdapter();
        plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // Pull-down is routed to refreshUp and pull-up to refreshDown.
                adapter.refreshUp(plv);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                adapter.refreshDown(plv);
            }
        });
        plv.setAdapter(adapter);
        // Empty-state view that the list shows while the adapter has no rows.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_publish_empty_view, null);
        TextView t1 = (TextView) view.findViewById(R.id.tv_my_car_1);
        TextView t2 = (TextView) view.findViewById(R.id.tv_my_car_2);
        t1.setText("亲，暂时还没人发布需求！");
        t2.setText("请耐心等候！");
        Tools.initRefreshListView(parent.getContext(), plv);
        plv.setEmptyView(view);
    }
}
