/*
 * Shows the user's coin balance and the prices of four pack-year plans, all loaded with GET
 * requests to the server. The balance is fetched again on every resume, while the prices are
 * fetched once in onCreate. Two links open the recharge and pack-year screens, and the header's
 * right text opens the pack-year history.
 */
package com.evbevex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evbevex.R;
import com.evbevex.model.Coin;
import com.evbevex.model.Fields;
import com.evbevex.network.Interfaces;
import com.evbevex.network.NetworkRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyMoneyActivity extends HeaderActivityTwo {

	private TextView i_want_pack_years;
	private TextView my_cion;

	//充值入口
	private TextView tv_coin_recharge;

	//包年详情
	private TextView tv_my_money_pack_year_one;
	private TextView tv_my_money_pack_year_two;
	private TextView tv_my_money_pack_year_three;
	private TextView tv_my_money_pack_year_five;

	private String string;
	private Coin c;
	private int coin;
	private String yearData;
	private ArrayList<Coin> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_money_activity);
		initViews();
		getPackYearData();
	}

	private void initViews() {
		i_want_pack_years = (TextView) findViewById(R.id.i_want_pack_years); i_want_pack_years.setOnClickListener(this);
		my_cion = (TextView) findViewById(R.id.my_cion);
		tv_my_money_pack_year_one = (TextView) findViewById(R.id.tv_my_money_pack_year_one);
		tv_my_money_pack_year_two = (TextView) findViewById(R.id.tv_my_money_pack_year_two);
		tv_my_money_pack_year_three = (TextView) findViewById(R.id.tv_my_money_pack_year_three);
		tv_my_money_pack_year_five = (TextView) findViewById(R.id.tv_my_money_pack_year_five);
		tv_coin_recharge = (TextView) findViewById(R.id.tv_coin_recharge); tv_coin_recharge.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		getInfo();
	}

	private void getInfo() {
		// Shows a loading message while the request runs. getString returns the "coin" value as
		// text, whether it is a nested object or a string of JSON, and Gson then parses that text
		// into a Coin.
		NetworkRequest.requestByGet(this, "正在加载.....", Interfaces.myCoin(Fields.USERID), new NetworkRequest.OnNetworkResponseHandler() {
			@Override
			public void onResponse(String responseBody) {
				try {

					JSONObject jsonObject =  new JSONObject(responseBody);
					string = jsonObject.getString("coin");

				} catch (JSONException e) {
					// On a malformed reply the label keeps its previous text.
					e.printStackTrace();
					return;
				}
				Gson gson =  new Gson();

				c = gson.fromJson(string,new TypeToken<Coin>(){}.getType());
				// A coin value of 30 shows as "30枚".
				my_cion.setText(c.coin+"枚");
			}
		});
	}
	private void getPackYearData() {
		NetworkRequest.requestByGet(this, "正在加载....", Interfaces.getPackYearsConfig(Fields.USERID), new NetworkRequest.OnNetworkResponseHandler() {
			@Override
			public void onResponse(String responseBody) {
				try {
					JSONObject jsonObject = new JSONObject(responseBody);
					// The "list" array is kept as raw text and handed to Gson as a list of Coin.
					yearData = jsonObject.getString("list");
				} catch (JSONException e) {
					e.printStackTrace();
					return;
				}

				Gson gson = new Gson();
				list = gson.fromJson(yearData, new TypeToken<ArrayList<Coin>>(){}.getType());
				// The list needs at least four entries, because get throws on fewer. Entries 0 to
				// 3 fill the one, two, three and five-year labels in that order.
				tv_my_money_pack_year_one.setText(list.get(0).fee+" 元");
				tv_my_money_pack_year_two.setText(list.get(1).fee+" 元");
				tv_my_money_pack_year_three.setText(list.get(2).fee+" 元");
				tv_my_money_pack_year_five.setText(list.get(3).fee+" 元");
			}
		});

	}

	@Override
	public void performClick(View view) {
		super.performClick(view);
		switch (view.getId()) {
			case R.id.tv_coin_recharge:
				Intent intent_coin_recharge = new Intent(this,CoinRechargeActivity.class);
				startActivity(intent_coin_recharge);
				break;

			case R.id.i_want_pack_years:
				//点击我要包年，跳转到包年界面
				Intent intent_i_want_pack_years = new Intent(this,PackYearsActivity.class);
				startActivity(intent_i_want_pack_years);
				break;
			default:
				break;

		}
	}
	@Override
	protected void onStart() {
		super.onStart();
		// BOTH shows the left and right header controls; the right one is text set in
		// initHeaderView.
		initHeaderStyle(HeaderStyle.BOTH, "我的资金");

	}

	@Override
	protected void onRightClick(View view) {
		super.onRightClick(view);
		Intent intent_history = new Intent(this,HistoryPackYearsActivity.class);
		startActivity(intent_history);

	}

	@Override
	protected void initHeaderView() {
		super.initHeaderView();
		right.setText("历史包年");
	}

}
