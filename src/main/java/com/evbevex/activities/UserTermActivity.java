package com.evbevex.activities;

import android.os.Bundle;
import android.webkit.WebView;

import com.evbevex.R;

/**
 * 用户协议：显示本地页面 user_term.html
 */
public class UserTermActivity extends HeaderActivity {

	private WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_activity);

		mWebView = (WebView) findViewById(R.id.webView);
		mWebView.loadUrl("file:///android_asset/user_term.html");
	}

	@Override
	protected void onStart() {
		super.onStart();
		initHeaderStyle(HeaderStyle.LEFT, "用户协议");
	}
}
