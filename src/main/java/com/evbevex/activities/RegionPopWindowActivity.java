/*
 * Shows the given strings as a plain list in a popup 140 dp wide under the anchor view, and passes
 * the tapped string to the selector.
 */
package com.evbevex.activities;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

/**
 * 下拉选择窗口：在锚点下方列出选项，点击一项后关闭并回调 select
 */
public class RegionPopWindowActivity extends PopupWindow {

	public interface OnRegionSelector {
		void select(String region);
	}

	public RegionPopWindowActivity(Activity context, final List<String> items, final OnRegionSelector selector) {
		super(context);
		ListView listView = new ListView(context);
		listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Closing first means the window is already gone when the selector runs.
				dismiss();
				selector.select(items.get(position));
			}
		});
		setContentView(listView);
		// 140 dp is converted to pixels; on a screen with density 3.0 this gives 420 px.
		setWidth((int) (140 * context.getResources().getDisplayMetrics().density));
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// With a background drawable set and the window focusable and outside-touchable, a tap
		// outside or the back key dismisses the popup.
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		setFocusable(true);
		setOutsideTouchable(true);
	}

	public void showPopupWindow(View anchor) {
		showAsDropDown(anchor);
	}
}
