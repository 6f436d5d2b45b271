/*
 * Wraps a PullToRefreshListView found inside a parent view and drives it through a
 * RentalRequireAdapterNew. The constructor stores the filter values and calls init. init looks up
 * the list, builds the adapter from those values, sends both pull gestures to the adapter and sets
 * an empty-state view. Later filter changes go straight to the adapter through the refresh
 * methods. The stored fields keep their constructor values and are read only when the adapter is
 * built.
 */
package com.evbevex.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evbevex.R;
import com.evbevex.adapter.CarRentalListViewBaseAdapter;
import com.evbevex.adapter.RentalRequireAdapterNew;
import com.evbevex.model.Types;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class DrivingSchoolPullToRefreshListView {
    private RentalRequireAdapterNew adapter;
    private Types.MyAttentionTypes type;
    private PullToRefreshListView plv;
    private View parent;
    /**
     * These filter fields are read only by initAdapter; the refresh methods pass new values to the
     * adapter and leave the fields unchanged.
     */
    private int purpose;
    private int typeCar;
    private String code;
    private String startDate;
    private String endDate;
    private String route = "";
    private int operationReq;
    private View view;

    public DrivingSchoolPullToRefreshListView(View parent, Types.MyAttentionTypes type, int purpose, int typeCar, String code, String startDate, String endDate, String route, int operationReq) {
        this.type = type;
        this.parent = parent;
        this.purpose = purpose;
        this.typeCar = typeCar;
        this.code = code;
        this.startDate = startDate;
        this.endDate = endDate;
        this.route = route;
        this.operationReq = operationReq;
        // init has to run after every field is set, because initAdapter reads them to build the
        // adapter.
        init();
    }

    public View getParent() {
        return parent;
    }

    /**
     * Each listed type builds the same adapter from the stored values. A type not listed leaves
     * adapter null, and a null type makes the switch throw NullPointerException.
     */
    public void initAdapter() {
        switch (type) {
            case FILTER_DRIVING_SCHOOL:
                adapter = new RentalRequireAdapterNew(parent.getContext(), type, purpose, typeCar, code, startDate, endDate, route, operationReq);
                break;
            case FILTER_PRODUCT_ATTENTION:
                adapter = new RentalRequireAdapterNew(parent.getContext(), type, purpose, typeCar, code, startDate, endDate, route, operationReq);
                break;
            case FILTER_COACH_ATTENTION:
                adapter = new RentalRequireAdapterNew(parent.getContext(), type, purpose, typeCar, code, startDate, endDate, route, operationReq);
                break;
            case FILTER_COACH_ALL:
                adapter = new RentalRequireAdapterNew(parent.getContext(), type, purpose, typeCar, code, startDate, endDate, route, operationReq);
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
    
    public void refresh(int selectCar) {
        this.adapter.refresh(selectCar);
    }
    
    public void tripRefresh(String content) {
        this.adapter.tripRefresh(content);
    }

    /**
     * Returns the adapter as its CarRentalListViewBaseAdapter supertype; it is null when the type
     * was not one of the listed cases.
     */
    public CarRentalListViewBaseAdapter getAdapter() {
        return adapter;
    }

    public void init() {
        // The parent must contain a PullToRefreshListView with this id, otherwise the cast or the
        // calls after it fail.
        plv = (PullToRefreshListView) parent.findViewById(R.id.i_want_guide_plv);
        plv.setMode(PullToRefreshBase.Mode.BOTH);
        // The adapter must exist before setAdapter below; the listener reads the field only when a
        // gesture happens.
        initAdapter();
        plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // The pull-down gesture goes to refreshUp and the pull-up gesture to refreshDown,
                // and each call receives the list view itself.
                adapter.refreshUp(plv);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                adapter.refreshDown(plv);
            }
        });
        plv.setAdapter(adapter);
        // Empty-state layout, which the list shows in place of rows while the adapter has none.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_publish_empty_view, null);
        TextView t1 = (TextView) view.findViewById(R.id.tv_my_car_1);
        TextView t2 = (TextView) view.findViewById(R.id.tv_my_car_2);
        t1.setText("亲，暂时没有人发布租车需求");
        t2.setText("敬请期待！");
        Tools.initRefreshListView(parent.getContext(), plv);
        plv.setEmptyView(view);
    }
}
