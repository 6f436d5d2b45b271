/*
 * Gives a ViewPager one guide list page per position and routes date, price, gender and route
 * filter changes to the list view at a chosen position. Pages are created once in instantiateItem,
 * cached by position in listViews and reused on later instantiation; destroyItem only detaches the
 * view. The page count comes from Types.MyAttentionTypes, while each page is built with the
 * Types.FindGuiderTypes constant at the same ordinal.
 */
package com.evbevex.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evbevex.R;
import com.evbevex.model.Types;
import com.evbevex.widget.IWantToGuiderListView;

import java.util.HashMap;
import java.util.Map;

public class IWantToGuiderFilterViewPagerAdapter extends PagerAdapter {
    public Context mContext;
    private Map<Integer, IWantToGuiderListView> listViews;
    private String code;
    
    /**
     * The userId argument is kept as code and given to every list view the adapter creates.
     */
    public IWantToGuiderFilterViewPagerAdapter(Context context, String userId) {
        this.mContext = context;
        this.code = userId;
        listViews = new HashMap<Integer, IWantToGuiderListView>();
    }

    @Override
    public int getCount() {
        return Types.MyAttentionTypes.values().length;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        View view;
        Context context = container.getContext();
        if (listViews.containsKey(new Integer(position))) {
            IWantToGuiderListView listView = listViews
                    .get(new Integer(position));
            // Reusing the view that the cached list view returns from getParent keeps the page's
            // loaded rows and filters when the pager shows it again.
            view = listView.getParent();
        } else {
            Types.MyAttentionTypes atype = Types.MyAttentionTypes.values()[position];
            view = LayoutInflater.from(context).inflate(R.layout.i_want_guide_listview, container, false);
            IWantToGuiderListView listView = new IWantToGuiderListView(view, Types.FindGuiderTypes.values()[position], code);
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
    * Each lookup method expects its first argument to be a position that is already instantiated;
    * an unknown key returns null, and the following call throws a NullPointerException.
    */
   public void refresh(int current){
       IWantToGuiderListView listView = listViews
               .get(current);
               listView.refresh();
   }
    /**
     * currentDay selects the page in listViews; startData and vacationDay are passed on to that
     * page's dateRefresh.
     */
    public void dateRefresh(int currentDay, String startData, String vacationDay){
        IWantToGuiderListView listView = listViews
                .get(currentDay);
        listView.dateRefresh(startData, vacationDay);
    }
    public void consumeRefresh(int type, int expensePrice){
        IWantToGuiderListView listView = listViews
                .get(type);
        listView.consumeRefresh(expensePrice);
    }
    public void genderRefresh(int type, int sex){
        IWantToGuiderListView listView = listViews
                .get(type);
        listView.genderRefresh(sex);
    }
    public void lineRefresh(int type, String routeNo){
        IWantToGuiderListView listView = listViews
                .get(type);
        listView.lineRefresh(routeNo);
    }
}
