/*
 * Shows the comments attached to one published item, loaded once when the screen is created.
 * onCreate reads the item id and a type string from the launching intent, sets up the view
 * references, then getData picks a detail URL by type and sends a GET through NetworkRequest. The
 * response callback pulls the lstComment array, converts it to Evaluation objects with Gson and
 * binds them to the pull-to-refresh list. An inflated placeholder is shown whenever that list has
 * no items.
 */
package com.evbevex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evbevex.R;
import com.evbevex.adapter.EvaluationListAdapter;
import com.evbevex.dialog.ReduceCoinDialog;
import com.evbevex.model.Evaluation;
import com.evbevex.model.Fields;
import com.evbevex.network.Interfaces;
import com.evbevex.network.NetworkRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluationMoreListActivity extends HeaderActivityTwo implements RegionPopWindowActivity.OnRegionSelector {

	private View view;
	private String id;
	private String type;
	private Intent intent;
	private String url;
	private PullToRefreshListView lv_evaluation_more;
	private String evaluation;
	private EvaluationListAdapter adapter;
	private ArrayList<Evaluation> list_evaluation = new ArrayList<Evaluation>();
	private ReduceCoinDialog dialog_add_extra;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.evaluation_more_activity); // 设置布局id
		intent = getIntent();
		// 获取intent
		id = intent.getStringExtra("id");
		type = intent.getStringExtra("type");
		initViews(); // 初始化布局
		// initViews must run before this, because the response callback uses both the list view
		// and the placeholder view that initViews creates.
		getData(); // 获取网络数据
	}

	/**
	 * 获取网络数据
	 */
	private void getData() {

		// 不同信息获取到的都是同样的数据
		if (TextUtils.equals("rental", type)) { // 出租需求
			// Each type selects a different detail request built from the same id and the stored
			// user id. A type outside these four leaves url unchanged, which is null on the first
			// call.
			url = Interfaces.rentalRequireDetails(id, Fields.USERID); // 获取出租需求
		} else if (TextUtils.equals("supply", type)) { // 出租信息
			url = Interfaces.supplyCarDetails(id, Fields.USERID); // 获取车信息
		} else if (TextUtils.equals("guider", type)) { // 导游
			url = Interfaces.iWantGuideDetails(id, Fields.USERID); // 获取导游信息
		} else if (TextUtils.equals("lead", type)) { // 领队
			url = Interfaces.guiderDetails(id, Fields.USERID); // 获取导游信息
		}

		NetworkRequest.requestByGet(EvaluationMoreListActivity.this, "正在加载....", url,
				new NetworkRequest.OnNetworkResponseHandler() {

					@Override
					public void onResponse(String responseBody) {

						// 获得json对象
						try {
							JSONObject jsonObject = new JSONObject(responseBody);
							// If the body is not valid JSON or has no lstComment key, the
							// exception is only printed and evaluation keeps its earlier value,
							// which is null on the first response.
							evaluation = jsonObject.getString("lstComment");
						} catch (JSONException e) {
							e.printStackTrace();
						}

						Gson gson = new Gson();
						// 转化集合
						list_evaluation = gson.fromJson(evaluation, new TypeToken<ArrayList<Evaluation>>() {
						}.getType());
						// Gson returns null for null or empty input, so this fallback means the
						// adapter always receives a list and the empty placeholder can appear.
						if (list_evaluation == null) {
							list_evaluation = new ArrayList<Evaluation>();
						}

						// 创建适配器
						adapter = new EvaluationListAdapter(EvaluationMoreListActivity.this, list_evaluation);
						// 添加适配器
						lv_evaluation_more.setAdapter(adapter);
						// The placeholder layout's two text views are given comment-specific
						// wording before the view is attached as the list's empty view.
						TextView textView1 = (TextView) view.findViewById(R.id.tv_my_car_1);
						TextView textView2 = (TextView) view.findViewById(R.id.tv_my_car_2);
						textView1.setText("亲，暂时还没人评价！");
						textView2.setText("请耐心等候！");
						lv_evaluation_more.setEmptyView(view);
					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initViews() {
		view = LayoutInflater.from(this).inflate(R.layout.my_publish_empty_view, null);
		lv_evaluation_more = (PullToRefreshListView) findViewById(R.id.lv_evaluation_more);
	}

	@Override
	protected void onStart() {
		super.onStart();
		initHeaderStyle(HeaderStyle.BOTH, "评价列表");
	}

	@Override
	protected void initHeaderView() {
		super.initHeaderView();
		right.setText("");
	}

	@Override
	protected void onRightClick(View v) {
		super.onRightClick(v);
	}

	@Override
	public void select(String region) {
	}

}
