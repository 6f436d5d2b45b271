/*
 * Builds a pull-to-refresh order list for one order type inside a parent view. The constructor
 * stores the parent, type and activity and runs init. init finds the list, enables pulling at both
 * ends, creates the adapter in initAdapter, routes the pull gestures to the adapter, and picks an
 * empty-state message by type. Unlike a plain redraw, refresh asks the adapter to reload through
 * refreshUp.
 */
package com.evbevex.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evbevex.R;
import com.evbevex.adapter.MyOrderListviewAdapterThree;
import com.evbevex.model.Types;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MyOrderPullToRefreshListViewNew {
    private PullToRefreshListView plv;
    private MyOrderListviewAdapterThree adapter;
    private Types.MyOrderTypes type;
    private View parent;
    private View view;
    private int purpose;
    private String code;
    private int typeCar;
    private Activity activity;
    public MyOrderPullToRefreshListViewNew(View parent, Types.MyOrderTypes type, Activity activity) {
        this.type = type;
        this.parent = parent;
        this.activity = activity;
        this.purpose = purpose;
        this.typeCar = typeCar;
        this.code = code;
        init();
    }

    /**
     * Calls refreshUp with no list view, while the pull callbacks pass the list. This starts a
     * reload without any pull gesture.
     */
    public void refresh() {
          adapter.refreshUp(null);
    }
    
    public View getParent(){
        return this.parent;
    }

    /**
     * Both types build the same adapter from the context, the type and the activity. Any other
     * type leaves adapter null.
     */
    public void initAdapter() {
        switch (type) {
            case FILTER_MY_ORDER_NOT_FINISHED:
                adapter = new MyOrderListviewAdapterThree(parent.getContext(), type, activity);
                break;
            case FILTER_MY_ORDER_FINISHED:
                adapter = new MyOrderListviewAdapterThree(parent.getContext(), type, activity);
                break;
        }
    }
    

    public MyOrderListviewAdapterThree getAdapter(){
        return adapter;
    }

    public void init() {

        // The parent must contain a pull-to-refresh list with this id.
        plv = (PullToRefreshListView)parent. findViewById(R.id.i_want_guide_plv);

        // BOTH lets the user pull from either end, which drives the two callbacks below.
        plv.setMode(PullToRefreshBase.Mode.BOTH);
        initAdapter();
        plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>(){
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull down calls refreshUp and a pull up calls refreshDown. Both receive the
                // list so the adapter can act on it.
                adapter.refreshUp(plv);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                adapter.refreshDown(plv);
            }
        });
        plv.setAdapter(adapter);
        TextView tv_my_car_1;
        TextView tv_my_car_2;
        // Ordinal 0 is the first declared constant of Types.MyOrderTypes, and it gets the "no
        // unfinished orders" message. Every other constant gets the "no finished orders" message.
        // Reordering the enum changes which text appears.
        if (type.ordinal() == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_publish_empty_view, null);
            tv_my_car_1= (TextView)view.findViewById(R.id.tv_my_car_1);
            tv_my_car_2= (TextView)view.findViewById(R.id.tv_my_car_2);
            tv_my_car_1.setText("亲，您没有未完成的订单");
            // The second line is cleared, so only one message shows.
            tv_my_car_2.setText("");
            Tools.initRefreshListView(parent.getContext(), plv);
            plv.setEmptyView(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_publish_empty_view, null);
            tv_my_car_1= (TextView)view.findViewById(R.id.tv_my_car_1);
            tv_my_car_2= (TextView)view.findViewById(R.id.tv_my_car_2);
            tv_my_car_1.setText("亲，您没有已完成的订单");
            tv_my_car_2.setText("");
            Tools.initRefreshListView(parent.getContext(), plv);
            plv.setEmptyView(view);
        }
    }
}
