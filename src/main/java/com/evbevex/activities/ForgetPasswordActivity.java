/*
 * Resets a forgotten password through a phone-number check, a locally generated SMS code and a GET
 * request. Typing an 11-digit number enables the send button; pressing it asks the server whether
 * the number exists, and only on status 1 does sendSMS create the code, send it and start a
 * 60-second countdown on the Handler. The confirm button runs register, which checks the number
 * format, the typed code against the stored one, the number against the one the code went to, and
 * a non-empty password before resetPassword sends the number with the MD5 of the password.
 */
package com.evbevex.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evbevex.R;
import com.evbevex.UserApplication;
import com.evbevex.network.Interfaces;
import com.evbevex.network.MD5Util;
import com.evbevex.network.NetworkRequest;
import com.evbevex.widget.SMSTools;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码页
 */
public class ForgetPasswordActivity extends HeaderActivity implements TextWatcher {
	private int cb_state = 0;
	private String phonenumber;
	private TextView time,forget_sure;
	private String uid;
	/**
	 * code and phone are set together by sendSMS; register compares the user's input with both,
	 * and the countdown clears code when it ends.
	 */
	private String code, phone;
	private EditText et_reset_password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forget_password_activity);
		initViews();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		et_reset_password=(EditText) findViewById(R.id.et_reset_password);
		forget_sure=(TextView) findViewById(R.id.forget_sure);
		forget_sure.setOnClickListener(this);
		time = (TextView) findViewById(R.id.time_forget);
		time.setOnClickListener(this);
		time.setText(getString(R.string.login_code));
		// The send button stays disabled until afterTextChanged sees 11 digits.
		time.setEnabled(false);
		EditText phone_forget = (EditText) findViewById(R.id.phone_forget);
		phone_forget.addTextChangedListener(this);
		time.setBackgroundColor(Color.parseColor("#FF7800"));
		uid = UserApplication.getInstance().getClient().id;
	}
	/**
	 * 重置密码请求
	 */
	private void resetPassword(){
		// The trimmed password is sent only as its MD5 hash, together with the trimmed phone
		// number.
		String uri = Interfaces.resetPassword(((EditText) findViewById(R.id.phone_forget)).getText().toString().trim(),
				MD5Util.MD5encryption(et_reset_password.getText().toString().trim()));
		NetworkRequest.requestByGet(ForgetPasswordActivity.this, "重置密码.....", uri, new NetworkRequest.OnNetworkResponseHandler() {

			@Override
			public void onResponse(String responseBody) {
				try {
					JSONObject json = new JSONObject(responseBody);
					int status = json.getInt("status");
					// Only status 1 is handled; other statuses and parse errors leave the screen
					// open with no message.
					if(status == 1){
						Toast.makeText(ForgetPasswordActivity.this, "重置密码成功！", Toast.LENGTH_LONG).show();
						ForgetPasswordActivity.this.finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	@Override
	public void performClick(View view) {
		super.performClick(view);
		switch (view.getId()) {
		case R.id.time_forget:
			judgeIsRegister();
			break;
		case R.id.forget_sure:
			register();
			break;

		default:
			break;
		}
	}

	/**
	 * 跑表执行倒计时
	 * */
	public void runTime() {
		time.setEnabled(false);
		// The first tick arrives after one second, and the button stays disabled until the
		// countdown ends.
		handler.sendEmptyMessageDelayed(1, 1000);
	}

	private void judgeIsRegister(){
		String route = Interfaces.forgetPWD(((EditText) findViewById(R.id.phone_forget)).getText().toString().trim());
		NetworkRequest.requestByGet(this, "正在提交....", route, new NetworkRequest.OnNetworkResponseHandler() {

			@Override
			public void onResponse(String responseBody) {
				try {
					JSONObject json = new JSONObject(responseBody);
					int status = json.getInt("status");
					// Status 1 means the number is registered and goes on to send the code; 2 and
					// 4 show messages, and other values are ignored.
					if(status == 1){
						sendSMS();
					}else if(status ==2){
						Toast.makeText(ForgetPasswordActivity.this, "查询失败！", Toast.LENGTH_LONG).show();
					}
					else if(status ==4){
						Toast.makeText(ForgetPasswordActivity.this, "该用户不存在！", Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();	
				}
			}
		});
	}
	
	/**
	 * 启动倒计时和发送短信验证码
	 */
	private void sendSMS() {
		phone = getPhone();
		// The code is kept in this activity and checked locally in register; the reset request
		// does not carry it.
		code = SMSTools.generatorCode();
		SMSTools.getSmsCode(phone, code);
		runTime();
	}

	private String getPhone() {
		String phone = ((EditText) findViewById(R.id.phone_forget)).getText().toString();
		return phone;
	}

	@Override
	protected void onStart() {
		super.onStart();
		this.initHeaderStyle(HeaderStyle.LEFT, "忘记密码");
	}
	
	/**
	 * Countdown worked through: the first tick shows 60 and leaves 59; the tick that shows 1 drops
	 * count to 0 and at once replaces the text, so the user sees 60 down to 2 and then the resend
	 * label about 60 seconds after sending, with count reset to 60 for the next run.
	 */
	private Handler handler = new Handler() {
		private int count = 60;

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			time.setText(getString(R.string.time_format, count));
			time.setBackgroundColor(Color.parseColor("#cccccc"));
			count--;
			if (count > 0) {
				handler.sendEmptyMessageDelayed(1, 1000);
			} else {
				count = 60;
				// Clearing the stored code makes any code typed after expiry fail the check in
				// register.
				code = "";
				time.setEnabled(true);
				time.setText("重新发送验证码");
				time.setBackgroundColor(Color.parseColor("#cccccc"));
			}
		};
	};

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Enables sending only for exactly 11 characters that are all digits.
		if (TextUtils.getTrimmedLength(s.toString()) == 11 && TextUtils.isDigitsOnly(s.toString())) {
			time.setEnabled(true);
		} else {
			time.setEnabled(false);
		}
	}
	/**
	 * 提交重置密码
	 */
	public void register() {
		
		phonenumber = ((TextView) findViewById(R.id.phone_forget)).getText().toString();
		if (TextUtils.isEmpty(phonenumber) || !isMobileNO(phonenumber)) {
			Toast.makeText(ForgetPasswordActivity.this, "请输入正确手机号码", Toast.LENGTH_LONG).show();
			return;
		}
		String code = ((TextView) findViewById(R.id.code_forget)).getText().toString();
		if (TextUtils.isEmpty(code)) {
			Toast.makeText(ForgetPasswordActivity.this, "请输入验证码", Toast.LENGTH_LONG).show();
			return;
		}
		// Compares against the code stored by sendSMS, which holds a value only from sending until
		// the countdown ends.
		if (!TextUtils.equals(code, this.code)) {
			Toast.makeText(ForgetPasswordActivity.this, "验证码错误", Toast.LENGTH_LONG).show();
			return;	
		}
		
		// Stops a code sent to one number from resetting a different number typed afterwards.
		if(!TextUtils.equals(phonenumber, phone)){
			Toast.makeText(ForgetPasswordActivity.this, "手机号码与发送验证码的手机号码不一致", Toast.LENGTH_LONG).show();
			return;
		}
		if(et_reset_password.getText().toString().trim().isEmpty()){
			Toast.makeText(ForgetPasswordActivity.this, "密码不能为空！", Toast.LENGTH_LONG).show();
			return;
		}
		this.resetPassword();
		
	}
	/**
	 * 验证手机号码格式
	 */
	public boolean isMobileNO(String mobiles) {
		// Eleven digits whose prefix is 13, 14, 17, 18 or 19 followed by any digit, or 15 followed
		// by any digit but 4; e.g. 15012345678 matches, while 15412345678 and 16012345678 do not.
		Pattern p = Pattern.compile("^((13[0-9])|(14[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$");
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}
}
