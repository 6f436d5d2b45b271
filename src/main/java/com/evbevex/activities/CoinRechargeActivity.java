/*
 * Coin recharge screen. The coin count the user types is mirrored verbatim into the money field.
 * Pressing the button checks for input, parses the count and asks the server for a pre-pay order.
 * When the reply status is 1, a full-width payment dialog opens at the bottom with the returned
 * order number and the amount read back from the money field.
 */
package com.evbevex.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evbevex.R;
import com.evbevex.dialog.PayWayDialog;
import com.evbevex.model.Fields;
import com.evbevex.network.Interfaces;
import com.evbevex.network.NetworkRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 金币充值
 */
public class CoinRechargeActivity extends HeaderActivity {


	/**
	 * User-entered coin count; its text is copied one-to-one into et_coin_recharge_money.
	 */
	private EditText et_coin_recharge_num;
	private TextView et_coin_recharge_money;
	private TextView tv_coin_recharge_right_now;
	private PayWayDialog dialog;

	@Override
	protected void onStart() {
		super.onStart();
		initHeaderStyle(HeaderStyle.LEFT, "金币充值" );
	}

	private void initViews() {
		et_coin_recharge_num = (EditText) findViewById(R.id.et_coin_recharge_num);
		et_coin_recharge_num.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The money text equals the coin count, e.g. typing "50" shows "50", later parsed
				// as an amount of 50.0. The target view is assigned just below, before any typing
				// can fire this.
				et_coin_recharge_money.setText(s);
			}
		});

		et_coin_recharge_money = (TextView) findViewById(R.id.et_coin_recharge_money);
		tv_coin_recharge_right_now = (TextView) findViewById(R.id.tv_coin_recharge_right_now);
		tv_coin_recharge_right_now
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						verification();
					}
				});
	}

	/**
	 * 金币充值预付款，成功后弹出支付方式
	 */
	private void coinRechargePrePay() {

		// Input that parseInt rejects, such as whitespace only, since verification() checks
		// for emptiness without trimming, or values beyond the int range, is reported to the
		// user and no request is made.
		int coinNum;
		try {
			coinNum = Integer.parseInt(et_coin_recharge_num.getText()
					.toString().trim());
		} catch (NumberFormatException e) {
			// A duration of 1 is Toast.LENGTH_LONG.
			Toast.makeText(CoinRechargeActivity.this, "请填写金币数量！", 1).show();
			return;
		}
		// The request carries the user id from Fields.USERID and the parsed count, with a loading
		// message shown while it runs.
		NetworkRequest.requestByGet(this, "正在加载....",
				Interfaces.coinRechargePrePay(Fields.USERID,
						coinNum),
				new NetworkRequest.OnNetworkResponseHandler() {
					@Override
					public void onResponse(String responseBody) {
						try {
							JSONObject jsonObj = new JSONObject(responseBody);
							int status = jsonObj.getInt("status");
							// The order number is read before status is checked; if it is absent,
							// getString throws, the catch below logs it, and no dialog appears.
							String orderNo = jsonObj.getString("orderNo");
							if (status == 1) {
								// The constant 2 and the amount go to PayWayDialog with the order
								// number; the amount is the mirrored money text parsed as a
								// double.
								dialog = new PayWayDialog(
										CoinRechargeActivity.this,
										R.style.ForgetDialog,
										orderNo,
										2,
										Double.parseDouble(et_coin_recharge_money
												.getText().toString()
												.trim()));
								dialog.getWindow().setGravity(Gravity.BOTTOM);
								dialog.getWindow().setWindowAnimations(R.style.dialogAnimation);
								// Width is changed after show(), once the window exists, and is
								// set to the full display width so the dialog spans the screen.
								dialog.show();

								WindowManager m = getWindowManager();
								Display d = m.getDefaultDisplay();
								WindowManager.LayoutParams p = dialog.getWindow()
										.getAttributes();
								p.width = d.getWidth();
								dialog.getWindow().setAttributes(p);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

				});
	}

	/**
	 * 验证输入信息是否正确
	 */
	private void verification() {
		// Only empty text is stopped here; unparsable text is caught by the parse in
		// coinRechargePrePay.
		if (et_coin_recharge_num.getText().toString().isEmpty()) {
			Toast.makeText(CoinRechargeActivity.this, "请填写金币数量！", 1).show();
		} else {
			coinRechargePrePay();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coin_recharge_layout);
		initViews();
	}
}
