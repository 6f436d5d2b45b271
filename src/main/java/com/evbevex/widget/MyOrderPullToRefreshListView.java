/*
 * Binds a pull-to-refresh list inside a parent view to an adapter for one order, chosen by
 * sub-item type and order id, and gives it an empty-state view. The constructor stores its
 * arguments and then runs init. init finds the list, enables pulling at both ends, builds the
 * adapter through initAdapter, sends the two pull gestures to the adapter, and sets the loading
 * labels and the empty view. Callers then reach the adapter through getAdapter or redraw it
 * through refresh.
 */
package com.evbevex.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evbevex.R;
import com.evbevex.adapter.MyOrderListviewAdapterNew;
import com.evbevex.model.Types;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MyOrderPullToRefreshListView {
    private PullToRefreshListView plv;
    private MyOrderListviewAdapterNew adapter;
    private Types.MyOrderSubItemTypes type;
    private View parent;
    private View view;
    private String orderId;
    private Activity activity ;
    /**
     * The fields are assigned before init runs because init reads parent, type, orderId and
     * activity while building the adapter.
     */
    public MyOrderPullToRefreshListView(View parent, Types.MyOrderSubItemTypes type, View viewIn, String orderId, Activity activity) {
        this.type = type;
        this.parent = parent;
        this.orderId = orderId;
        this.activity = activity;
        init();
    }
    public View getParent(){
        return this.parent;
    }

    /**
     * Every listed type builds the same adapter from the parent's context, the order id, the type
     * and the activity. A type not listed here leaves adapter null.
     */
    public void initAdapter() {
        switch (type) {
            case FILTER_MY_ORDER_SUB_ITEM_ALL:
                adapter = new MyOrderListviewAdapterNew(parent.getContext(), orderId, type,activity);
                break;
            case FILTER_MY_ORDER_SUB_ITEM_DRIVER:
                adapter = new MyOrderListviewAdapterNew(parent.getContext(), orderId,type,activity);
                break;
            case FILTER_MY_ORDER_SUB_ITEM_DRIVE_TEAM:
                adapter = new MyOrderListviewAdapterNew(parent.getContext(), orderId, type,activity);
                break;
            case FILTER_MY_ORDER_SUB_ITEM_CAR_OWNER:
                adapter = new MyOrderListviewAdapterNew(parent.getContext(), orderId, type,activity);
                break;
            case FILTER_MY_ORDER_SUB_ITEM_COMPANY:
                adapter = new MyOrderListviewAdapterNew(parent.getContext(), orderId, type,activity);
                break;
        }
    }
    /**
     * Only asks the adapter to redraw the rows it already holds. Nothing is fetched here.
     */
    public void refresh(){
        adapter.notifyDataSetChanged();
    }

    public MyOrderListviewAdapterNew getAdapter(){
        return adapter;
    }


    public void init() {

        // The parent must contain a pull-to-refresh list with this id.
        plv = (PullToRefreshListView)parent. findViewById(R.id.plv_my_order_noy_finished);

        // BOTH allows pulling from the top and from the bottom, so both listener callbacks below
        // can fire.
        plv.setMode(PullToRefreshBase.Mode.BOTH);
        // The adapter must exist before setAdapter is called below.
        initAdapter();
        plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>(){
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull down from the top calls refreshUp with the list, and a pull up from the
                // bottom calls refreshDown. What each one loads is decided by the adapter.
                adapter.refreshUp(plv);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                adapter.refreshDown(plv);
            }
        });
        plv.setAdapter(adapter);
        // The empty view is inflated with no parent, and the list shows it in place of rows when
        // the adapter has none.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_publish_empty_view, null);
        TextView tv_my_car_1 = (TextView)view.findViewById(R.id.tv_my_car_1);
        TextView tv_my_car_2 = (TextView)view.findViewById(R.id.tv_my_car_2);
        // The two lines tell the user that nobody has taken the order yet and ask them to wait
        // patiently.
        tv_my_car_1.setText("亲，暂时还没人接单！");
        tv_my_car_2.setText("请耐心等候！");
        // The labels for both ends are set before the empty view is attached.
        Tools.initRefreshListView(parent.getContext(), plv);
        plv.setEmptyView(view);
    }
}
