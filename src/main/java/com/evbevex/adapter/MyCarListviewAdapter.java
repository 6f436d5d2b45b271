/*
 * Lists every car of the logged-in user: the base class fetches from the URL built with
 * Fields.USERID, and Gson parses the JSON array into Company objects. Each row shows plate, model
 * name, brand, owner and phone with a round picture. A tap opens EditCarDataActivity with the car
 * id. Rows reuse the delete-car layout with its checkbox hidden.
 */
package com.evbevex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evbevex.R;
import com.evbevex.activities.EditCarDataActivity;
import com.evbevex.model.Company;
import com.evbevex.model.Fields;
import com.evbevex.network.Interfaces;
import com.evbevex.network.Tools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 我的车列表；点击一行进入修改车辆资料
 */
public class MyCarListviewAdapter extends
		CarRentalListViewBaseAdapter<Company> {

	// 车型 1-38
	private static final String[] MODELS = { "大巴车（30座）", "大巴车（33座）", "大巴车（35座）",
			"大巴车（37座）", "大巴车（39座）", "大巴车（45座）", "大巴车（47座）", "大巴车（49座）",
			"大巴车（53座）", "大巴车（55座）", "大巴车（56座以上）", "中巴车（15座）", "中巴车（17座）",
			"中巴车（19座）", "中巴车（20座）", "中巴车（21座）", "中巴车（22座）", "中巴车（23座）",
			"中巴车（24座）", "中巴车（25座）", "商务车（7座）", "商务车（8座）", "商务车（9座）",
			"商务车（11座）", "商务车（12座）", "商务车（13座）", "商务车（14座）", "越野车（5座）",
			"越野车（7座）", "越野车（8座）", "轿车（10万以下）", "轿车（11-20万）", "轿车（21-30万）",
			"轿车（31-40万）", "轿车（41-50万）", "轿车（51-100万）", "轿车（100万以上）", "其他车型" };

	public MyCarListviewAdapter(Context ctx) {
		super(ctx);
		// Calls the base request() straight from the constructor; getRequestUrl reads
		// Fields.USERID, so login must already have set it.
		request();
	}

	@Override
	protected String getRequestUrl(int page) {
		// 一次返回当前用户的全部车辆，不分页
		return Interfaces.getMyCar(Fields.USERID);
	}

	@Override
	protected List<Company> parse(String json) {
		// The response has to be a bare JSON array of cars; the TypeToken keeps the List element
		// type that Gson needs.
		Gson gson = new Gson();

		List<Company> list = gson.fromJson(json,
				new TypeToken<List<Company>>() {
				}.getType());

		return list;
	}

	/**
	 * 自定义ViewHolder解析convertView
	 * 
	 */
	private class ViewHolder implements View.OnClickListener {
		public TextView my_car_item_licenseNo;
		public TextView my_car_item_model;
		public TextView my_car_item_brand;
		public TextView my_car_item_userName;
		public TextView my_car_item_mobile;
		public CircleImageView iv_header_image_choose_car;

		/**
		 * The car bound last; onClick reads it, so a recycled row opens the car it currently
		 * shows.
		 */
		public Company mCar;

		public ViewHolder(View view) {
			this.my_car_item_licenseNo = (TextView) view
					.findViewById(R.id.my_car_item_licenseNo);
			this.my_car_item_model = (TextView) view
					.findViewById(R.id.my_car_item_model);
			this.my_car_item_brand = (TextView) view
					.findViewById(R.id.my_car_item_brand);
			this.my_car_item_userName = (TextView) view
					.findViewById(R.id.my_car_item_userName);
			this.my_car_item_mobile = (TextView) view
					.findViewById(R.id.my_car_item_mobile);
			this.iv_header_image_choose_car = (CircleImageView) view
					.findViewById(R.id.iv_header_image_choose_car);
			// 与删除车辆共用行布局，这里不需要勾选框
			view.findViewById(R.id.delete_car_listView_cb).setVisibility(View.GONE);
			// The holder registers itself once per inflated row; because init replaces mCar on
			// every bind, the click follows the row's current car.
			view.findViewById(R.id.item).setOnClickListener(this);
		}

		public void init(Company s) {
			mCar = s;
			my_car_item_licenseNo.setText(s.licenseNo);
			// model is a 1-based index into MODELS: 1 gives 大巴车（30座） and 38 gives 其他车型. Values
			// outside 1 to 38 leave the model text as it was.
			if (s.model >= 1 && s.model <= MODELS.length) {
				my_car_item_model.setText(MODELS[s.model - 1]);
			}
			my_car_item_brand.setText(s.brand);
			my_car_item_userName.setText(s.userName);
			my_car_item_mobile.setText(s.mobile);

			Tools.loadImageResourceNew(s.imgShowPath,
					iv_header_image_choose_car,
					new SimpleImageLoadingListener(),
					R.drawable.header);
		}

		@Override
		public void onClick(View view) {
			// 修改车辆资料
			Intent intent = new Intent(mContext, EditCarDataActivity.class);
			// Only the car id is passed, in the id extra.
			intent.putExtra("id", mCar.id);
			mContext.startActivity(intent);
		}
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (null == contentView) {
			contentView = LayoutInflater.from(mContext).inflate(R.layout.delete_car_list_view_item, null);
			viewHolder = new ViewHolder(contentView);
			contentView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) contentView.getTag();
		}
		viewHolder.init(getItem(position));
		return contentView;
	}
}
