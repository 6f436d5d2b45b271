/*
 * A two-button dialog: both buttons close it, and only confirm logs out, clearing the saved
 * account and user data, ending the app and chat sessions, and replacing the host activity with
 * the login screen.
 */
package com.evbevex.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.evbevex.Preferences;
import com.evbevex.R;
import com.evbevex.UserApplication;
import com.evbevex.activities.LoginActivity;

/**
 * 退出登录的弹窗：清除保存的账号，退出环信，回到登录界面
 */
public class ExitDialog extends Dialog implements View.OnClickListener {

	private Activity activity;

	public ExitDialog(Context context, int theme) {
		super(context, theme);
		// The context must be an Activity, because confirm starts the login screen from it and
		// finishes it; any other context fails this cast.
		this.activity = (Activity) context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit_dialog);
		findViewById(R.id.tv_exit_sure).setOnClickListener(this);
		findViewById(R.id.tv_exit_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Closed before any action, so cancel needs no case of its own.
		dismiss();
		if (v.getId() == R.id.tv_exit_sure) {
			Preferences.getInstance(activity).setAccount("", "");
			Preferences.getInstance(activity).clearUser();
			UserApplication.getInstance().logout();
			DemoHXSDKHelper.getInstance().logout(true, null);
			activity.startActivity(new Intent(activity, LoginActivity.class));
			activity.finish();
		}
	}
}
