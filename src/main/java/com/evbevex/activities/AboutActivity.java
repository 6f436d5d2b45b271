/*
 * Shows the bundled about page in a WebView with JavaScript enabled and titles the header "关于".
 */
package com.evbevex.activities;

import android.os.Bundle;
import android.webkit.WebView;

import com.evbevex.R;

/**
 * 关于界面
 */
public class AboutActivity extends HeaderActivity {

	private WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_activity);

		mWebView = (WebView)findViewById(R.id.webView);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.loadUrl("file:///android_asset/about_new.html");
	}

	@Override
	protected void onStart() {
		super.onStart();

		// The header is set in onStart, so it is applied again each time the screen becomes
		// visible.
		initHeaderStyle(HeaderStyle.LEFT, "关于");
	}
}
