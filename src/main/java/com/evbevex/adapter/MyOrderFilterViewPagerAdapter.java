/*
 * Creates one page per MyOrderSubItemTypes value. Each page is a pull-to-refresh list that gets
 * its sub type, the outer view, the order id and the activity. A page's list object is built on
 * first show and stored by position; later shows add its stored view again instead of inflating a
 * new one.
 */
package com.evbevex.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evbevex.R;
import com.evbevex.model.Types;
import com.evbevex.widget.MyOrderPullToRefreshListView;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的订单--未完成：每个子筛选（全部、师傅、车队、车主、公司）一页，页序即 MyOrderSubItemTypes 的顺序。
 * 每页的列表缓存起来，页面被销毁再显示时保留已加载的数据。
 */
public class MyOrderFilterViewPagerAdapter extends PagerAdapter {

    private View viewIn;
    private String orderId;
    private Activity activity;
    private Map<Integer, MyOrderPullToRefreshListView> listViews;

    public Context mContext;

    public MyOrderFilterViewPagerAdapter(Context context, View viewIn, String orderId, Activity activity) {
        mContext = context;
        this.viewIn = viewIn;
        this.orderId = orderId;
        this.activity = activity;
        listViews = new HashMap<Integer, MyOrderPullToRefreshListView>();
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {

        final Context context = container.getContext();
        View view;

        if (listViews.containsKey(position)) {
            // The cached list's getParent supplies the view to add again; destroyItem only
            // detached it, so no new list is built.
            view = listViews.get(position).getParent();
        } else {
            //初始化children view
            view = LayoutInflater.from(context).inflate(
                    R.layout.my_order_not_finished_listview, container, false);
            // values()[position] maps the page index to a sub type, so reordering the enum
            // reorders the pages.
            listViews.put(position, new MyOrderPullToRefreshListView(view,
                    Types.MyOrderSubItemTypes.values()[position], viewIn, orderId, activity));
        }

        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; the list stays in listViews with its loaded data.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        // One page per enum constant, matching the lookup in instantiateItem.
        return Types.MyOrderSubItemTypes.values().length;
    }
}
