/*
 * Variant whose right header view is text.
 */
package com.evbevex.activities;

import android.widget.TextView;

import com.evbevex.R;

/**
 * 标题栏右边是文字按钮的页面。
 */
public class HeaderActivityTwo extends HeaderActivity {

	protected TextView right;

	@Override
	protected void initHeaderStyle(HeaderStyle style, String title) {
		// Set before super so it is ready when initHeaderView runs.
		right = (TextView) findViewById(R.id.header_right);
		super.initHeaderStyle(style, title);
	}
}
