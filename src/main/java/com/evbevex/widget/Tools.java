/*
 * Sets the texts of the two pull-to-refresh indicators from string resources. Each method labels
 * the top indicator, proxy (true, false), and then the bottom one, proxy (false, true). Each
 * indicator gets a pull, a refreshing and a release label, so a list that pulls from both ends
 * shows different texts at each end. The list and scroll variants differ only in the widget type
 * they take.
 */
package com.evbevex.widget;

import android.content.Context;

import com.evbevex.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class Tools {

    public static void initRefreshListView(Context context, PullToRefreshListView lv) {
        // These are the top-end labels: one while pulling down, one while refreshing, and one when
        // letting go will start a refresh.
        lv.getLoadingLayoutProxy(true, false).setPullLabel(context.getString(R.string.xlistview_header_hint_normal));
        lv.getLoadingLayoutProxy(true, false).setRefreshingLabel(context.getString(R.string.release_loading));
        lv.getLoadingLayoutProxy(true, false).setReleaseLabel(context.getString(R.string.xlistview_header_hint_ready));

        // The bottom end uses its own set of strings, so the two ends can read differently.
        lv.getLoadingLayoutProxy(false, true).setPullLabel(context.getString(R.string.release_load));
        lv.getLoadingLayoutProxy(false, true).setRefreshingLabel(context.getString(R.string.release_down_loading));
        lv.getLoadingLayoutProxy(false, true).setReleaseLabel(context.getString(R.string.xlistview_header_down_hint_ready));
    }

    /**
     * This sets the same six labels on a scroll view. The context must be able to resolve these
     * string resources.
     */
    public static void initRefreshScrollListView(Context context, PullToRefreshScrollView lv) {
        lv.getLoadingLayoutProxy(true, false).setPullLabel(context.getString(R.string.xlistview_header_hint_normal));
        lv.getLoadingLayoutProxy(true, false).setRefreshingLabel(context.getString(R.string.release_loading));
        lv.getLoadingLayoutProxy(true, false).setReleaseLabel(context.getString(R.string.xlistview_header_hint_ready));

        lv.getLoadingLayoutProxy(false, true).setPullLabel(context.getString(R.string.release_load));
        lv.getLoadingLayoutProxy(false, true).setRefreshingLabel(context.getString(R.string.release_down_loading));
        lv.getLoadingLayoutProxy(false, true).setReleaseLabel(context.getString(R.string.xlistview_header_down_hint_ready));
    }
}
