/*
 * Shows a bundled asset page in a WebView under a left-style header; subclasses swap the page and
 * title fields before onCreate and onStart read them.
 */
package com.evbevex.activities;

import android.os.Bundle;
import android.webkit.WebView;

import com.evbevex.R;

/**
 * 帮助中心：显示本地页面 help.html
 */
public class HelpActivity extends HeaderActivity {

	/** 显示的本地页面 */
	protected String page = "help.html";
	protected String title = "帮助中心";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_activity);
		((WebView) findViewById(R.id.webView)).loadUrl("file:///android_asset/" + page);
	}

	@Override
	protected void onStart() {
		super.onStart();
		initHeaderStyle(HeaderStyle.LEFT, title);
	}
}
