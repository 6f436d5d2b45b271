/*
 * Supplies a ViewPager with one pull-to-refresh list page per FindSupplyCarTypes constant, and
 * passes filter changes to the page at a given position. Each page's list view is created once in
 * instantiateItem and cached by position in listViews. Later instantiations reuse the cached view,
 * so a page's loaded rows and filters outlive destroyItem, which only detaches the view. The
 * refresh and filter methods look pages up in that cache, so they work only for positions already
 * instantiated.
 */
package com.evbevex.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evbevex.R;
import com.evbevex.model.Types;
import com.evbevex.widget.FindSupplyCarPullToRefreshListView;

import java.util.HashMap;
import java.util.Map;

public class FindSupplyCarFilterViewPagerAdapter extends PagerAdapter {
    public Context mContext;
    /**
     * Keyed by pager position; entries are added once and never removed, so each position keeps
     * its list view for the adapter's life.
     */
    private Map<Integer, FindSupplyCarPullToRefreshListView> listViews;
    private int purpose;
    private int typeCar;
    private String code;

    /**
     * purpose, typeCar and code are given to every list view when it is created; later filter
     * changes go through the per-page methods below instead.
     */
    public FindSupplyCarFilterViewPagerAdapter(Context context,int purpose,int typeCar,String code) {
        this.mContext = context;
        this.purpose = purpose;
        this.typeCar=typeCar;
        this.code=code;
        listViews = new HashMap<Integer, FindSupplyCarPullToRefreshListView>();
    }

    @Override
    public int getCount() {
        return Types.FindSupplyCarTypes.values().length;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        View view;
        Context context = container.getContext();
        // A cached page is re-added through the view its list view returns from getParent rather
        // than by inflating a new layout, so its list contents are kept.
        if (listViews.containsKey(new Integer(position))) {
            FindSupplyCarPullToRefreshListView listView = listViews
                    .get(new Integer(position));
            view = listView.getParent();
        } else {
            Types.FindSupplyCarTypes atype = Types.FindSupplyCarTypes.values()[position];
            view = LayoutInflater.from(context).inflate(R.layout.i_want_guide_listview, container, false);
            // Position maps to an enum constant by ordinal, e.g. position 0 gets values()[0];
            // getCount keeps positions within that array.
            FindSupplyCarPullToRefreshListView listView = new FindSupplyCarPullToRefreshListView(view, Types.FindSupplyCarTypes.values()[position], purpose,typeCar,code);
            listViews.put(position, listView);
        }
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
   /**
    * current must be an instantiated position; otherwise get returns null and the following call
    * throws a NullPointerException, and the same holds for each method below.
    */
   public void refresh(int current){
       FindSupplyCarPullToRefreshListView listView = listViews
               .get(current);
               listView.refresh();
   }
    public void modelrefresh(int current, int model){
        FindSupplyCarPullToRefreshListView listView = listViews
                .get(current);
        listView.modelRefresh(model);
    }
    public void routeRefresh(int current, String routeNo){
        FindSupplyCarPullToRefreshListView listView = listViews
                .get(current);
        listView.routeFresh(routeNo);
    }

    public void operaRefresh(int current, int opera){
        FindSupplyCarPullToRefreshListView listView = listViews
                .get(current);

        listView.operaRefresh(opera);
    }

    public void dateRefresh(int current, String startDate, String endDate){
        FindSupplyCarPullToRefreshListView listView = listViews
                .get(current);

        listView.dateRefresh(startDate, endDate);
    }
    public void purpose(int current, int purpose){
        FindSupplyCarPullToRefreshListView listView = listViews
                .get(current);
        listView.purposeRefresh(purpose);
    }

}
