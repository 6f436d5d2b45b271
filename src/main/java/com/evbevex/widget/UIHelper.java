/*
 * Sizes a ListView to the summed height of its rows plus dividers.
 */
package com.evbevex.widget;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class UIHelper {

	/**
	 * 按所有行的高度加分隔线设置 ListView 的高度，使放在 ScrollView 里的列表完整显示。
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			// measure(0, 0) passes UNSPECIFIED for both sides, so each row takes its natural size.
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		// Three 100px rows with 2px dividers give 304; an empty adapter gives 0.
		listView.getLayoutParams().height = totalHeight
				+ listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
		listView.requestLayout();
	}
}
