package com.evbevex.activities;

import android.os.Bundle;
import android.webkit.WebView;

import com.evbevex.R;

/**
 * 帮助中心：显示本地页面 help.html
 */
public class HelpActivity extends HeaderActivity {

	private WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_activity);

		mWebView = (WebView) findViewById(R.id.webView);
		mWebView.loadUrl("file:///android_asset/help.html");
	}

	@Override
	protected void onStart() {
		super.onStart();
		initHeaderStyle(HeaderStyle.LEFT, "帮助中心");
	}
}
