/*
 * Builds a pull-to-refresh list of car supply listings filtered by purpose, car type, code, date
 * range, route and an operation requirement. The constructor stores these filters and runs init.
 * init finds the list, enables pulling at both ends, builds the adapter with every filter, routes
 * the pull gestures to the adapter, and attaches the labels and an empty view. Afterwards each
 * filter method forwards one changed value to the adapter. The fields here keep the constructor
 * values and are not updated.
 */
package com.evbevex.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evbevex.R;
import com.evbevex.adapter.CarSupplyListviewAdapter;
import com.evbevex.model.Types;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SupplyCarPullToRefreshListView {
    private PullToRefreshListView plv;
    private CarSupplyListviewAdapter adapter;
    private Types.SupplyCarTypes type;
    private View parent;
    private View view;
    private int purpose;
    private String code;
    private int typeCar;
    /**
     * The constructor overwrites these defaults, so a null argument replaces them with null.
     */
    private String startDate="";
    private String endDate="";
    private String route="";
    private int operationReq;

    /**
     * Every argument except parent is passed unchanged into the adapter by initAdapter.
     */
    public SupplyCarPullToRefreshListView(View parent, Types.SupplyCarTypes type, int purpose, int typeCar, String code,String startDate,String endDate,String route,int operationReq) {
        this.type = type;
        this.purpose = purpose;
        this.parent = parent;
        this.typeCar = typeCar;
        this.code = code;
        this.startDate = startDate;
        this.endDate = endDate;
        this.route =(route);
        this.operationReq = operationReq;
        init();
    }
    public View getParent(){
        return this.parent;
    }

    /**
     * Each of the four types builds the same adapter with all the stored filters. Any other type
     * leaves adapter null.
     */
    public void initAdapter() {
        switch (type) {
            case FILTER_SUPPLY_CAR_MASTER:
                adapter = new CarSupplyListviewAdapter(parent.getContext(), purpose, type, typeCar, code,startDate,endDate,route,operationReq);
                break;
            case FILTER_SUPPLY_CAR_TEAM:
                adapter = new CarSupplyListviewAdapter(parent.getContext(), purpose,type,typeCar, code,startDate,endDate,route,operationReq);
                break;
            case FILTER_SUPPLY_CAR_OWNER:
                adapter = new CarSupplyListviewAdapter(parent.getContext(), purpose, type,typeCar,code,startDate,endDate,route,operationReq);
                break;
            case FILTER_SUPPLY_CAR_COMPANY:
                adapter = new CarSupplyListviewAdapter(parent.getContext(), purpose, type,typeCar,code,startDate,endDate,route,operationReq);
                break;
        }
    }

    /**
     * This and the forwarders below need init to have set adapter. The int parameter type hides
     * the type field inside this method.
     */
    public void purposeRefresh(int type){
        adapter.purposeRefresh(type);
    }

    /**
     * selectCar goes straight to the adapter. typeCar here stays at its constructor value.
     */
    public void refresh(int selectCar){
        adapter.refresh(selectCar);
    }
    public void modelRefresh(int model){
        adapter.modelSelect(model);
    }
    /**
     * Only the adapter receives the new route. The route field keeps its constructor value.
     */
    public void routeFresh(String route){
        adapter.routeRefresh(route);
    }
    public void operaRefresh(int operation){
        adapter.operaRefresh(operation);
    }
    /**
     * Start and end are passed in one call, so the adapter gets both bounds of the range together.
     */
    public void dateRefresh(String start,String end){
        adapter.dateRefresh(start,end);
    }

    public CarSupplyListviewAdapter getAdapter(){
        return adapter;
    }
    public void init() {

        // The parent must contain a pull-to-refresh list with this id.
        plv = (PullToRefreshListView)parent. findViewById(R.id.i_want_guide_plv);

        // BOTH enables pulling from either end, and each end triggers one callback below.
        plv.setMode(PullToRefreshBase.Mode.BOTH);
        initAdapter();
        plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull down calls refreshUp and a pull up calls refreshDown, and both hand over
                // the list. The adapter works with the filters it currently holds.
                adapter.refreshUp(plv);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                adapter.refreshDown(plv);
            }
        });
        plv.setAdapter(adapter);


        // The empty view is inflated with no parent. The list shows it only when the adapter has
        // no rows.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_publish_empty_view, null);
        TextView tv_my_car_1 = (TextView)view.findViewById(R.id.tv_my_car_1);
        TextView tv_my_car_2 = (TextView)view.findViewById(R.id.tv_my_car_2);
        // The two lines say that nobody has posted a rental supply yet and invite the user to
        // check back.
        tv_my_car_1.setText("亲，暂时还没人发布出租供应！");
        tv_my_car_2.setText("敬请期待！");

        // The labels are set before the empty view is attached, as the other list wrappers do.
        Tools.initRefreshListView(parent.getContext(), plv);
        plv.setEmptyView(view);
    }
}
