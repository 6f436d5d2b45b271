/*
 * Attaches a MyOrderLessorListviewAdapter for one order id and sub-item type to the
 * PullToRefreshListView with id plv_my_order_noy_finished in a parent view. The constructor stores
 * the values and calls init. init builds the adapter, routes both pull gestures to it and applies
 * Tools.initRefreshListView. Unlike the other list wrappers, it sets no empty view. Its refresh
 * only calls notifyDataSetChanged, which makes the list redraw from the adapter's current data
 * without passing a new filter.
 */
package com.evbevex.widget;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.evbevex.R;
import com.evbevex.adapter.MyOrderLessorListviewAdapter;
import com.evbevex.model.Types;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MyOrderLessorPullToRefreshListView {
    private MyOrderLessorListviewAdapter adapter;
    private Types.MyOrderLessorSubItemTypes type;
    private PullToRefreshListView plv;
    private View parent;
    private String orderId;
    /**
     * Passed to the adapter as its last constructor argument.
     */
    private Activity activity;

    public MyOrderLessorPullToRefreshListView(View parent, Types.MyOrderLessorSubItemTypes type, String orderId, Activity activity) {
        this.type = type;
        this.parent = parent;
        this.orderId = orderId;
        this.activity = activity;
        init();
    }

    public View getParent() {
        return parent;
    }

    /**
     * The five listed types all build the same adapter; any other type leaves adapter null.
     */
    public void initAdapter() {
        switch (type) {
            case FILTER_MY_ORDER_SUB_ITEM_LESSOR_ALL:
                adapter = new MyOrderLessorListviewAdapter(parent.getContext(), orderId, type, activity);
                break;
            case FILTER_MY_ORDER_SUB_ITEM_LESSOR_AGENCY:
                adapter = new MyOrderLessorListviewAdapter(parent.getContext(), orderId, type, activity);
                break;
            case FILTER_MY_ORDER_SUB_ITEM_LESSOR_GUIDER:
                adapter = new MyOrderLessorListviewAdapter(parent.getContext(), orderId, type, activity);
                break;
            case FILTER_MY_ORDER_SUB_ITEM_LESSOR_UNIT:
                adapter = new MyOrderLessorListviewAdapter(parent.getContext(), orderId, type, activity);
                break;
            case FILTER_MY_ORDER_SUB_ITEM_LESSOR_PERSONAL:
                adapter = new MyOrderLessorListviewAdapter(parent.getContext(), orderId, type, activity);
                break;
        }
    }

    public void refresh() {
        this.adapter.notifyDataSetChanged();
    }

    public MyOrderLessorListviewAdapter getAdapter() {
        return adapter;
    }

    public void init() {
        // This list id differs from the one the other wrappers use, and the parent's layout must
        // contain it.
        plv = (PullToRefreshListView) parent.findViewById(R.id.plv_my_order_noy_finished);
        plv.setMode(PullToRefreshBase.Mode.BOTH);
        // This runs before setAdapter so the list gets a non-null adapter.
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
        Tools.initRefreshListView(parent.getContext(), plv);
    }
}
