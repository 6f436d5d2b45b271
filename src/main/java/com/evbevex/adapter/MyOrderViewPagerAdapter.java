/*
 * Supplies the pages of a ViewPager of order lists, one page per Types.MyOrderTypes value. Each
 * page is a PullToRefreshListView cached in listViews by position, so a page that is destroyed and
 * rebuilt reuses the same view, and tabSelect can start a refresh on it later. The finished-orders
 * page gets its own MyOrderFinishedListviewAdapterTwo. Every other position shares the adapter and
 * empty view held in fields, which only the not-finished branch sets. Pulling down or up on a page
 * calls refreshUp or refreshDown on that page's adapter.
 */
package com.evbevex.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evbevex.R;
import com.evbevex.model.Types;
import com.evbevex.widget.Tools;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.Map;

public class MyOrderViewPagerAdapter extends PagerAdapter {

    public Context mContext;
    private int purpose;
    private View view;
    /**
     * Maps each position to its page list view; instantiateItem adds entries and nothing removes
     * them, destroyItem included.
     */
    private Map<Integer, PullToRefreshListView> listViews;
    /**
     * Shared by every position except the finished page; only the not-finished branch assigns it,
     * with a fresh instance on each call.
     */
    private MyOrderListviewAdapterTwo adapter;

    public MyOrderViewPagerAdapter(Context context) {
        this.mContext = context;
        this.purpose = purpose;
        listViews = new HashMap<Integer, PullToRefreshListView>();
    }

    @Override
    public int getCount() {
        // One page per enum value, so positions line up with the ordinal values tested in
        // instantiateItem.
        return Types.MyOrderTypes.values().length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the list view itself as the page key, so an identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        final  PullToRefreshListView plv;

        // This branch only builds the empty view and the adapter, then falls through to the shared
        // block below, which creates the list.
        if (position == Types.MyOrderTypes.FILTER_MY_ORDER_NOT_FINISHED.ordinal()) {
            view = LayoutInflater.from(mContext).inflate(R.layout.my_publish_empty_view, null);
            TextView tv1 = (TextView) view.findViewById(R.id.tv_my_car_1);
            TextView tv2 = (TextView) view.findViewById(R.id.tv_my_car_2);
            tv1.setText("亲，您没有未完成的订单");
            tv2.setText("");
            //初始化动态的数据适配器
            adapter = new MyOrderListviewAdapterTwo(mContext);
        } else if (position == Types.MyOrderTypes.FILTER_MY_ORDER_FINISHED.ordinal()) {
            view = LayoutInflater.from(mContext).inflate(R.layout.my_publish_empty_view, null);
            TextView tv1 = (TextView) view.findViewById(R.id.tv_my_car_1);
            TextView tv2 = (TextView) view.findViewById(R.id.tv_my_car_2);
            tv1.setText("亲，您没有已完成的订单");
            tv2.setText("");

            //初始化动态的数据适配器
            final MyOrderFinishedListviewAdapterTwo attentionListViewAdapterProductNew = new MyOrderFinishedListviewAdapterTwo(mContext);
            // A page rebuilt after destroyItem finds its old list view here; destroyItem took it
            // out of the container, so it can be added again below.
            if(listViews.containsKey(new Integer(position))){
                plv = listViews.get(new Integer(position));
            }else {
                plv = ((PullToRefreshListView) LayoutInflater.from(context).inflate(R.layout.my_order_finished_layout, container, false));
            }
            //设置下拉刷新类型
            plv.setMode(PullToRefreshBase.Mode.BOTH);
            //把本布局的和数据实体类的键值对放到Map里面
            listViews.put(new Integer(position), plv);
            //设置回调下拉（触发事件）
            plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    attentionListViewAdapterProductNew.refreshUp(plv);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    attentionListViewAdapterProductNew.refreshDown(plv);
                }
            });
            plv.setAdapter(attentionListViewAdapterProductNew);
            plv.setEmptyView(view);
            container.addView(plv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Tools.initRefreshListView(mContext,plv); // 静态方法 监听事件
            return plv;
        }

        // Also reached by any position that matches neither branch; such a page uses whichever
        // adapter and empty view the fields last held.
        if(listViews.containsKey(new Integer(position))){
            plv = listViews.get(new Integer(position));
        }else {
            plv = ((PullToRefreshListView) LayoutInflater.from(context).inflate(R.layout.my_order_finished_layout, container, false));
        }
        //设置下拉刷新类型
        plv.setMode(PullToRefreshBase.Mode.BOTH);
        //把本布局的和数据实体类的键值对放到Map里面
        listViews.put(new Integer(position), plv);
        //设置回调下拉（触发事件）
        plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                adapter.refreshUp(plv);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                adapter.refreshDown(plv);
            }
        });
        plv.setAdapter(adapter);
        container.addView(plv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Tools.initRefreshListView(mContext,plv); // 静态方法 监听事件
        plv.setEmptyView(view);
        return plv;
    }

    public void tabSelect(int tabId) {
        // tabId must be a position already instantiated; otherwise get returns null and
        // setRefreshing throws. The int is boxed to an Integer, matching the keys put in
        // instantiateItem.
        PullToRefreshListView pullToRefreshListView = listViews.get(tabId);
        pullToRefreshListView.setRefreshing();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view from the pager; the cached list view stays available for the next
        // instantiateItem.
        container.removeView((View) object);
    }
}
