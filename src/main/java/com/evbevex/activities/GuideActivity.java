/*
 * Shows the guide pager only while the "isOpenGuide" preference in "EDrive" is true, which is its
 * default; otherwise it opens LoginActivity and closes itself.
 */
package com.evbevex.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.evbevex.R;
import com.evbevex.adapter.GuideAdapter;

/**
 * 引导页：第一次打开时显示，看过之后直接进入登录
 */
public class GuideActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		boolean isFirst = getSharedPreferences("EDrive", Context.MODE_PRIVATE).getBoolean("isOpenGuide", true);
		if (!isFirst) {
			startActivity(new Intent(this, LoginActivity.class));
			// finish takes this page off the back stack, and return skips the layout setup.
			finish();
			return;
		}
		setContentView(R.layout.guide_activity);
		ViewPager pager = (ViewPager) findViewById(R.id.guide_pager);
		pager.setAdapter(new GuideAdapter(getSupportFragmentManager(), isFirst));
	}
}
