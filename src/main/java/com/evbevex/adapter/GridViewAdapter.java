/*
 * Supplies a fixed grid of ten labels, five trip purposes followed by five vehicle classes; each
 * cell is the inflated TextView itself.
 */
package com.evbevex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evbevex.R;

/**
 * 首页巴士供给、需求的十个入口：五种用途和五类车型
 */
public class GridViewAdapter extends BaseAdapter {

	/**
	 * Order matters because getItem and getItemId expose the index: positions 0 to 4 are purposes,
	 * so position 5 is 中巴车.
	 */
	private static final String[] items = {"接飞机", "送飞机", "接火车", "送火车", "返空",
			"中巴车", "大巴车", "商务车", "轿车", "越野车"};
	private Context context;

	public GridViewAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.grid_view_item, parent, false);
		}
		((TextView) convertView).setText(items[position]);
		return convertView;
	}
}
