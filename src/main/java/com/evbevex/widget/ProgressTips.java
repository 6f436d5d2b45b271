/*
 * Keeps one lazily created instance holding at most one ProgressDialog; NetworkRequest shows it
 * before a GET and dismisses it on every reply.
 */
package com.evbevex.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

/**
 * 全局唯一的加载提示框
 */
public class ProgressTips {

	private static ProgressTips instance;

	private ProgressDialog dialog;

	public static ProgressTips getInstance() {
		if (instance == null) {
			instance = new ProgressTips();
		}
		return instance;
	}

	/**
	 * 显示提示；文字为空或页面已关闭时不显示。
	 */
	public void show(Context context, String text) {
		// Any earlier dialog is closed first, so a new request replaces the old tip.
		dismiss();
		if (TextUtils.isEmpty(text) || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
			return;
		}
		dialog = new ProgressDialog(context);
		dialog.setMessage(text);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			try {
				dialog.dismiss();
			} catch (IllegalArgumentException e) {
				// 页面已销毁，提示框随之消失
			}
		}
		// Cleared even when nothing was showing, so the next show starts fresh.
		dialog = null;
	}
}
