/*
 * Walks the user down a three-level region list (province, then city, then district) in one
 * ListView and returns the chosen region's names and id to the caller. showLevel fetches each
 * level's full list from the server once and caches it in provinces, cities or areas. It then
 * re-enters itself to filter that list by the parent picked so far. onItemClick stores that parent
 * and moves down a level, and back() moves up. items and the adapter rows are rebuilt together, so
 * a click position maps to the same region. finishWith reads both the province and city fields, so
 * both must be set before it runs.
 */
package com.bellara.cascade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evbevex.R;
import com.evbevex.activities.HeaderActivity;
import com.evbevex.model.LocalSelector;
import com.evbevex.network.Interfaces;
import com.evbevex.network.NetworkRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区选择：省 → 市 → 区。
 * 没有 "register" 时（首页）选到市就返回 city 和 code；有 "register" 时选到区，
 * 返回 province、city、area 和 code（所选地区的 id）。
 */
public class CityPickerActivity extends HeaderActivity implements AdapterView.OnItemClickListener {

	private TextView tv_city_picker_title;
	private ListView lv_city_picker;
	private ArrayAdapter<String> adapter;
	/**
	 * Any nonzero value makes a city click go on to the district level; 0 returns at the city.
	 */
	private int register;
	private int level; // 1 省 2 市 3 区
	/**
	 * Full lists per level, null until the first successful fetch, and filtered by parentId on
	 * every showLevel call.
	 */
	private List<LocalSelector> provinces, cities, areas;
	private List<LocalSelector> items = new ArrayList<LocalSelector>();
	private LocalSelector province, city;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_picker_activity);
		register = getIntent().getIntExtra("register", 0);
		tv_city_picker_title = (TextView) findViewById(R.id.tv_city_picker_title);
		lv_city_picker = (ListView) findViewById(R.id.lv_city_picker);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		lv_city_picker.setAdapter(adapter);
		lv_city_picker.setOnItemClickListener(this);
		showLevel(1);
	}

	@Override
	protected void onStart() {
		super.onStart();
		initHeaderStyle(HeaderStyle.LEFT, "选择地区");
	}

	/**
	 * 显示一级列表，数据没有取过时先从服务端取
	 */
	private void showLevel(final int newLevel) {
		List<LocalSelector> all = newLevel == 1 ? provinces : newLevel == 2 ? cities : areas;
		if (all == null) {
			String url = newLevel == 1 ? Interfaces.getProvince() : newLevel == 2 ? Interfaces.getCity() : Interfaces.getArea();
			// After a status-1 reply the list is cached and showLevel runs again, now taking the
			// filter path; any other status or a parse failure leaves the screen on its previous
			// level.
			NetworkRequest.requestByGet(this, "正在加载...", url, new NetworkRequest.OnNetworkResponseHandler() {
				@Override
				public void onResponse(String responseString) {
					try {
						JSONObject jsonObject = new JSONObject(responseString);
						if (jsonObject.getInt("status") == 1) {
							List<LocalSelector> list = new Gson().fromJson(jsonObject.getString("list"),
									new TypeToken<List<LocalSelector>>() {
									}.getType());
							if (newLevel == 1) {
								provinces = list;
							} else if (newLevel == 2) {
								cities = list;
							} else {
								areas = list;
							}
							showLevel(newLevel);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
			return;
		}
		// Provinces are the rows whose parentId is 0; lower levels use the id of the province or
		// city picked above, e.g. picking a province with id 11 shows the cities whose parentId is
		// 11.
		int parentId = newLevel == 1 ? 0 : newLevel == 2 ? province.id : city.id;
		List<LocalSelector> shown = new ArrayList<LocalSelector>();
		for (LocalSelector selector : all) {
			if (selector.parentId == parentId) {
				shown.add(selector);
			}
		}
		// 没有下属地区的市直接返回这个市
		if (newLevel == 3 && shown.isEmpty()) {
			finishWith(city, null);
			return;
		}
		level = newLevel;
		items = shown;
		adapter.clear();
		for (LocalSelector selector : items) {
			adapter.add(selector.name);
		}
		if (level == 1) {
			tv_city_picker_title.setText("请选择省份");
		} else if (level == 2) {
			tv_city_picker_title.setText(province.name + "  请选择城市");
		} else {
			tv_city_picker_title.setText(province.name + city.name + "  请选择地区");
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LocalSelector selector = items.get(position);
		if (level == 1) {
			province = selector;
			showLevel(2);
		} else if (level == 2) {
			city = selector;
			if (register == 0) {
				finishWith(city, null);
			} else {
				showLevel(3);
			}
		} else {
			// At district level the district supplies both the code and the area name.
			finishWith(selector, selector);
		}
	}

	/**
	 * 返回所选地区，code 是最后选中的一级的 id
	 */
	private void finishWith(LocalSelector chosen, LocalSelector area) {
		Intent data = new Intent();
		data.putExtra("province", province.name);
		data.putExtra("city", city.name);
		data.putExtra("area", area == null ? "" : area.name);
		data.putExtra("code", String.valueOf(chosen.id));
		setResult(RESULT_OK, data);
		finish();
	}

	/** 返回上一级，省级时关闭 */
	private void back() {
		// Going back re-filters the upper level with the stored province, so the same city list
		// reappears without a new request.
		if (level > 1) {
			showLevel(level - 1);
		} else {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		back();
	}

	@Override
	public void onClick(View v) {
		if (v == left) {
			back();
		} else {
			super.onClick(v);
		}
	}
}
