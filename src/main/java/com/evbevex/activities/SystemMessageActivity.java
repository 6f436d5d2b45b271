/*
 * Lists system messages in a ListView whose rows come from SystemMessageListViewAdapter, created
 * in onCreate after the layout is set. onStart then applies the header style and title.
 */
package com.evbevex.activities;

import android.os.Bundle;
import android.widget.ListView;

import com.evbevex.R;
import com.evbevex.adapter.SystemMessageListViewAdapter;

/**
 * 系统消息界面
 */
public class SystemMessageActivity extends HeaderActivity {
	private SystemMessageListViewAdapter adapter;
	private ListView lv_system_message;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.system_message_activity);
		initViews();
	}

	private void initViews() {
		// The adapter gets only this activity, so it supplies its own rows.
		adapter = new SystemMessageListViewAdapter(this);
		lv_system_message = (ListView) findViewById(R.id.lv_system_message);
		lv_system_message.setAdapter(adapter);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// 标题栏样式
		initHeaderStyle(HeaderStyle.LEFT, "系统消息");
	}
}
