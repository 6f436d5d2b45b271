/*
 * Fills a plain one-line list with the system_messages string array, read once when the adapter is
 * created.
 */
package com.evbevex.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.evbevex.R;

/**
 * 系统消息：没有系统消息接口，显示 arrays.xml 中固定的 system_messages
 */
public class SystemMessageListViewAdapter extends ArrayAdapter<String> {

	public SystemMessageListViewAdapter(Context context) {
		super(context, android.R.layout.simple_list_item_1,
				context.getResources().getStringArray(R.array.system_messages));
	}
}
