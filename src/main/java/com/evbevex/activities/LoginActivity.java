/*
 * Checks the typed account and password, sends the MD5 of the password to the server login URL,
 * and on status 1 copies the returned user data into the static Fields. Only then does it sign in
 * to the Easemob chat service with the returned chat id and password. That success callback loads
 * groups and conversations, saves the account, and opens MainActivity with the user type. A server
 * status other than 1, or a chat error, shows a toast and keeps the user on this screen.
 */
package com.evbevex.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.chatuidemo.DemoApplication;
import com.evbevex.MainActivity;
import com.evbevex.Preferences;
import com.evbevex.R;
import com.evbevex.model.Fields;
import com.evbevex.network.Interfaces;
import com.evbevex.network.MD5Util;
import com.evbevex.network.NetworkRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录界面：登录服务端和环信后进入首页，账号保存下来供下次自动登录
 */
public class LoginActivity extends Activity implements View.OnClickListener {

	private EditText et_login_account, et_login_passwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity);
		et_login_account = (EditText) findViewById(R.id.et_login_account);
		et_login_passwd = (EditText) findViewById(R.id.et_login_passwd);
		// Prefills the account from the stored userName value, so a returning user only types the
		// password.
		et_login_account.setText(Preferences.getInstance(this).getValue("userName"));
		findViewById(R.id.tv_login).setOnClickListener(this);
		findViewById(R.id.tv_login_register).setOnClickListener(this);
		findViewById(R.id.tv_login_forget).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_login:
			login();
			break;
		case R.id.tv_login_register:
			// 注册界面返回时会重新打开登录界面
			startActivity(new Intent(this, RegisterActivity.class));
			finish();
			break;
		case R.id.tv_login_forget:
			startActivity(new Intent(this, ForgetPasswordActivity.class));
			break;
		}
	}

	private void login() {
		// Only the account is trimmed; the password is taken as typed, so leading or trailing
		// spaces are part of it.
		final String account = et_login_account.getText().toString().trim();
		final String passwd = et_login_passwd.getText().toString();
		if (TextUtils.isEmpty(account)) {
			Toast.makeText(this, "请输入账号", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(passwd)) {
			Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
			return;
		}
		// The server only receives this MD5 digest, and the same digest goes into Fields.PASSWORD;
		// the plain password is passed on to loginChat only to be saved in Preferences.
		final String md5 = MD5Util.MD5encryption(passwd);
		NetworkRequest.requestByGet(this, getString(R.string.Is_landing), Interfaces.LoginUrl(account, md5),
				new NetworkRequest.OnNetworkResponseHandler() {
					@Override
					public void onResponse(String responseBody) {
						try {
							JSONObject jsonObject = new JSONObject(responseBody);
							// Any status other than 1 is reported as a wrong account or password
							// and returns before any Fields value is changed.
							if (jsonObject.getInt("status") != 1) {
								Toast.makeText(LoginActivity.this, getString(R.string.Login_failed) + "账号或密码错误",
										Toast.LENGTH_SHORT).show();
								return;
							}
							Fields.USERID = jsonObject.getString("id");
							Fields.ACCOUNT = account;
							Fields.APPTYPE = jsonObject.getInt("type");
							Fields.PASSWORD = md5;
							Fields.HUANXIN = jsonObject.getString("huanxin");
							Fields.HUANXINPWD = jsonObject.getString("huanxinPasswd");
							Fields.ISREDUCE = jsonObject.getInt("flag");
							Fields.IMGSHOWPATH = jsonObject.getString("headShowImg");
							// Resets the selected car, so no car choice from an earlier session
							// carries over.
							Fields.CARTYPE = 0;
							Fields.CARID = "";
							Preferences.getInstance(LoginActivity.this).putString("phone", Fields.USERID);
							Preferences.getInstance(LoginActivity.this).putString("login_id", Fields.USERID);
							// Chat login has to follow the assignments above, because loginChat
							// reads Fields.HUANXIN and Fields.HUANXINPWD.
							loginChat(account, passwd);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/** 登录环信，成功后进入首页 */
	private void loginChat(final String account, final String passwd) {
		EMChatManager.getInstance().login(Fields.HUANXIN, Fields.HUANXINPWD, new EMCallBack() {
			@Override
			public void onSuccess() {
				DemoApplication.getInstance().setUserName(Fields.HUANXIN);
				DemoApplication.getInstance().setPassword(Fields.HUANXINPWD);
				EMGroupManager.getInstance().loadAllGroups();
				EMChatManager.getInstance().loadAllConversations();
				// UI work is posted through runOnUiThread because this callback may arrive off the
				// main thread.
				runOnUiThread(new Runnable() {
					public void run() {
						Preferences.getInstance(LoginActivity.this).setAccount(account, passwd);
						Intent intent = new Intent(LoginActivity.this, MainActivity.class);
						// MainActivity gets the account type returned by the server as the type
						// extra.
						intent.putExtra("type", Fields.APPTYPE);
						startActivity(intent);
						// Finishing removes the login screen, so pressing back in MainActivity
						// does not come back here.
						finish();
					}
				});
			}

			@Override
			public void onProgress(int progress, String status) {
			}

			@Override
			public void onError(int code, final String message) {
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(LoginActivity.this, getString(R.string.Login_failed) + message,
								Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
	}
}
