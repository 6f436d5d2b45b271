/*
 * Lets the user type feedback and send it with the header's right button. The text is trimmed,
 * URL-encoded as UTF-8 and passed with Fields.USERID to Interfaces.userFeedBack, which builds the
 * GET request. The status field of the JSON reply picks the toast, and status 1 also closes the
 * screen.
 */
package com.evbevex.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.evbevex.R;
import com.evbevex.model.Fields;
import com.evbevex.network.Interfaces;
import com.evbevex.network.NetworkRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户反馈界面
 */
public class UserFeedbackActivity extends HeaderActivityTwo {
	private EditText et_user_feedBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_feedback_activity);
		initViews();
	}

	private void initViews() {
		et_user_feedBack = (EditText) findViewById(R.id.et_user_feedBack);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// 标题栏样式
		initHeaderStyle(HeaderStyle.BOTH, "用户反馈");
	}

	// 顶部“发送”按钮，对用户反馈信息进行发送操作
	private void userFeedBack() {
		// Empty or whitespace-only input only shows a toast and sends no request.
		if (!et_user_feedBack.getText().toString().trim().isEmpty()) {
			try {
				NetworkRequest.requestByGet(
						this,
						"正在加载....",
						Interfaces.userFeedBack(
								Fields.USERID,
								URLEncoder.encode(
										et_user_feedBack.getText().toString()
												.trim(), "UTF-8")),
						new NetworkRequest.OnNetworkResponseHandler() {

							@Override
							public void onResponse(String data) {
								try {
									JSONObject json = new JSONObject(data);
									// A reply that is not JSON, or has no integer status, throws
									// JSONException, which is caught below, so no toast is shown.
									int result = json.getInt("status");
									if (result == 1) {
										Toast.makeText(
												UserFeedbackActivity.this,
												"添加反馈信息成功！",
												Toast.LENGTH_LONG).show();
										// Only a successful reply closes the screen; on failure
										// the text stays for another try.
										UserFeedbackActivity.this.finish();
									} else {
										Toast.makeText(
												UserFeedbackActivity.this,
												"添加反馈信息失败！",
												Toast.LENGTH_LONG).show();
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
			} catch (UnsupportedEncodingException e) {
				// Java requires every platform to support UTF-8, so this branch is not expected to
				// run.
				e.printStackTrace();
			}
		} else {
			Toast.makeText(UserFeedbackActivity.this, "请填写反馈信息！",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 点击标题栏右侧"发送"按钮 的事件
	 */
	@Override
	protected void onRightClick(View v) {
		super.onRightClick(v);
		// The parent's handler runs first, then the feedback is sent.
		userFeedBack();
	}

	@Override
	protected void initHeaderView() {
		super.initHeaderView();
		// Labels the right header button "发送", which onRightClick wires to sending.
		right.setText("发送");
	}
}
