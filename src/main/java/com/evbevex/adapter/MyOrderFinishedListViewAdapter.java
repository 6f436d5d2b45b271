/*
 * Adds nothing of its own; all of its behavior comes from MyOrderFinishedListviewAdapterTwo.
 */
package com.evbevex.adapter;

import android.content.Context;

/**
 * 我的订单--已完成。已完成订单接口返回各类订单（租车、出租、找导游、带团），
 * 按订单类型选行布局的 MyOrderFinishedListviewAdapterTwo 正好做这件事；创建后即开始加载。
 */
public class MyOrderFinishedListViewAdapter extends MyOrderFinishedListviewAdapterTwo {

	public MyOrderFinishedListViewAdapter(Context context) {
		super(context);
	}
}
