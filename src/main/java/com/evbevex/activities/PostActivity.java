/*
 * Lets the user write a post with a title and content and submit it. The "type" extra, 0 when
 * absent, is sent as the post category. The submit tap goes through verification, which rejects an
 * empty title before looking at the content, and only then calls post. post URL-encodes both
 * fields as UTF-8, sends a GET request and closes the screen when the server answers status 1.
 */
package com.evbevex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evbevex.R;
import com.evbevex.model.Fields;
import com.evbevex.network.Interfaces;
import com.evbevex.network.NetworkRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class PostActivity extends HeaderActivity {
	private TextView exchange_sure;// 提交
	private EditText et_post_title;// 标题
	private EditText et_post_content;// 内容
	private int type;// 类型
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.post_activity);
		intent = getIntent();
		type = intent.getIntExtra("type", 0);
		initViews();
	}

	private void initViews() {
		exchange_sure = (TextView) findViewById(R.id.exchange_sure);
		exchange_sure.setOnClickListener(this);
		et_post_title = (EditText) findViewById(R.id.et_post_title);
		et_post_content = (EditText) findViewById(R.id.et_post_content);
	}

	/**
	 * Checks the raw text without trimming, so only zero-length fields are rejected; the title is
	 * checked first, so at most one toast shows per tap.
	 */
	private void verification() {
		if (et_post_title.getText().toString().isEmpty()) {
			Toast.makeText(this, "请填写标题！", Toast.LENGTH_LONG).show();
		} else if (et_post_content.getText().toString().isEmpty()) {
			Toast.makeText(this, "请填写内容！", Toast.LENGTH_LONG).show();
		} else {
			post();
		}
	}

	// 发帖接口
	private void post() {

		try {

			// Both fields are URL-encoded because they travel inside the request URL; UTF-8 is
			// always supported by Java, so the catch below is not reached in practice.
			NetworkRequest.requestByGet(this, "正在发帖....",
					Interfaces.post(type, Fields.USERID, URLEncoder.encode(et_post_title
							.getText().toString(), "UTF-8"), URLEncoder.encode(
							et_post_content.getText().toString(), "UTF-8")),
					new NetworkRequest.OnNetworkResponseHandler() {

						@Override
						public void onResponse(String responseBody) {
							try {

								JSONObject jsonObject = new JSONObject(
										responseBody);

								int status = jsonObject.getInt("status");
								// Any other status leaves the screen open with the text intact and
								// shows no message.
								if (status == 1) {
									Toast.makeText(PostActivity.this, "发帖成功！",
											Toast.LENGTH_LONG).show();
									finish();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}
					});
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void performClick(View view) {
		super.performClick(view);
		switch (view.getId()) {
		case R.id.exchange_sure:
			verification();

			break;

		default:
			break;
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		initHeaderStyle(HeaderStyle.LEFT, "发帖");

	}
}
