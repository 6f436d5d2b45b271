/*
 * Reuses the help screen for user_term.html; the values set in this constructor replace the
 * parent's before onCreate runs.
 */
package com.evbevex.activities;

/**
 * 用户协议：显示本地页面 user_term.html
 */
public class UserTermActivity extends HelpActivity {

	public UserTermActivity() {
		page = "user_term.html";
		title = "用户协议";
	}
}
