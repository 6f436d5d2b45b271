/*
 * Shows, for one order, a paged list of candidate providers (DoubleCompany records) and lets the
 * user confirm one of them. The base adapter asks getRequestUrl for each page's URL and passes the
 * server's text to parse, which turns the JSON into the row list and reports its size to an
 * optional callback. getView binds each row through ViewHolder.init, which builds the display
 * strings from numeric flags and codes and wires the row's dial, profile and confirm actions.
 * Confirming calls confirmOder, which asks the server and, on status 1, removes the row,
 * refreshes, sends an SMS and moves on to MyOrderActivityTwo.
 */
package com.evbevex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.evbevex.R;
import com.evbevex.activities.MineDataCompanyActivity;
import com.evbevex.activities.MineDataMasterActivity;
import com.evbevex.activities.MyOrderActivityTwo;
import com.evbevex.model.DoubleCompany;
import com.evbevex.model.Types;
import com.evbevex.network.Interfaces;
import com.evbevex.network.NetworkRequest;
import com.evbevex.network.Tools;
import com.evbevex.widget.SMSTools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderListviewAdapterNew extends
		CarRentalListViewBaseAdapter<DoubleCompany> {

	/**
	 * Order the list belongs to; it is used both in the page URL and in the confirm request.
	 */
	private String orderId;// 订单ID
	/**
	 * Selects which status filter getRequestUrl puts into the query, by the enum's ordinal.
	 */
	private Types.MyOrderSubItemTypes types;// 类型
	/**
	 * Holds the list from the most recent parse; each new parse replaces it rather than adding to
	 * it.
	 */
	private List<DoubleCompany> list;
	/**
	 * Needed on top of the base adapter's context because confirmOder shows its toast with it and
	 * finishes it after a confirmation succeeds.
	 */
	private Activity activity;
	private ViewHolder viewHolder;
	private OnOrderNumberCallback onOrderNumberCallback;

	/**
	 * orderId and types are assigned before request() runs, so both are already set when the first
	 * load begins.
	 */
	public MyOrderListviewAdapterNew(Context context, String orderId,
			Types.MyOrderSubItemTypes types2, Activity activity) {
		super(context);
		this.orderId = orderId;
		this.types = types2;
		this.activity = activity;
		request();
	}

	private void setOnOrderNumberCallback(OnOrderNumberCallback callback) {
		this.onOrderNumberCallback = callback;
	}

	/**
	 * Receives the number of items parsed from a single response, not a running total across
	 * pages.
	 */
	public interface OnOrderNumberCallback {
		public void onCallback(int number);
	}

	/**
	 * Maps the ordinal to the status argument of the same URL builder: ordinal 0 sends -1 and
	 * ordinals 1 to 4 send their own value, so ordinal 3 on page 2 gives
	 * myOrderPersonNotFinish(orderId, 3, 2). Any other ordinal yields an empty string.
	 */
	@Override
	protected String getRequestUrl(int page) {
		return types.ordinal() == 0 ? Interfaces.myOrderPersonNotFinish(
				orderId, -1, page)
				: (types.ordinal() == 1 ? Interfaces.myOrderPersonNotFinish(
						orderId, 1, page)
						: (types.ordinal() == 2 ? Interfaces
								.myOrderPersonNotFinish(orderId, 2, page)
								: (types.ordinal() == 3 ? Interfaces
										.myOrderPersonNotFinish(orderId, 3, page)
										: (types.ordinal() == 4 ? Interfaces
												.myOrderPersonNotFinish(orderId,
														4, page) : ""))));

	}

	/**
	 * The TypeToken subclass carries the full List<DoubleCompany> type to Gson, which a plain
	 * List.class could not, because of generic erasure.
	 */
	@Override
	protected List<DoubleCompany> parse(String text) {
		Gson gson = new Gson();
		List<DoubleCompany> list = gson.fromJson(text,
				new TypeToken<List<DoubleCompany>>() {
				}.getType());

		this.list = list;
		// The callback is optional, so a parse with none registered only stores and returns the
		// list.
		if (onOrderNumberCallback != null) {
			onOrderNumberCallback.onCallback(list.size());
		}
		return list;
	}

	/**
	 * Recycles convertView when the list hands one back, so the inflate and findViewById lookups
	 * happen only for new rows; init must then overwrite everything a previous item left in the
	 * reused views.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		ViewHolder viewHolder = null;

		// Inflating with a null parent means the item layout's own root layout parameters are not
		// applied against the list.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.my_order_listview_item,
					null);
			viewHolder = new ViewHolder(convertView);
			// The holder is kept in the view's tag so the else branch can fetch it again without
			// new lookups.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		Gson gson = new Gson();
		final DoubleCompany drivingSchoolList = getItem(position);
		viewHolder.init(drivingSchoolList);

		return convertView;
	}

	/**
	 * Caches the row's child views once per inflated row; init is called on every bind with the
	 * item for that position.
	 */
	private class ViewHolder implements View.OnClickListener {
		public String id;
		public TextView my_order_listView_item_licenseNo;
		public TextView my_order_listView_item_model;
		public TextView my_order_listView_item_operationNature;
		public TextView my_order_listView_item_mobile;
		public TextView my_order_not_finish_listView_item_appType;
		public TextView my_order_not_finish_listView_item_contract;
		public CircleImageView iv_header_image_not_finish_order_details_rental;
		public TextView my_order_listView_item_certification;
		public TextView tv_confirm_order;

		public ViewHolder(View rootView) {
			this.my_order_listView_item_licenseNo = (TextView) rootView
					.findViewById(R.id.my_order_listView_item_licenseNo);
			this.my_order_listView_item_model = (TextView) rootView
					.findViewById(R.id.my_order_listView_item_model);
			this.my_order_listView_item_operationNature = (TextView) rootView
					.findViewById(R.id.my_order_listView_item_operationNature);
			this.tv_confirm_order = (TextView) rootView
					.findViewById(R.id.tv_confirm_order);
			this.my_order_listView_item_mobile = (TextView) rootView
					.findViewById(R.id.my_order_listView_item_mobile);
			this.my_order_not_finish_listView_item_appType = (TextView) rootView
					.findViewById(R.id.my_order_not_finish_listView_item_appType);
			this.my_order_not_finish_listView_item_contract = (TextView) rootView
					.findViewById(R.id.my_order_not_finish_listView_item_contract);
			this.iv_header_image_not_finish_order_details_rental = (CircleImageView) rootView
					.findViewById(R.id.iv_header_image_not_finish_order_details_rental);
			this.my_order_listView_item_certification = (TextView) rootView
					.findViewById(R.id.my_order_listView_item_certification);
			rootView.setOnClickListener(this);
		}

		/**
		 * The confirm listener is set again on every bind so a recycled row confirms the item it
		 * now shows, not the one it showed before.
		 */
		public void init(final DoubleCompany car) {
			this.tv_confirm_order.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					confirmOder(car);
				}
			});

			String certification = "";
			String licenseNo = "";
			String model = null;
			String operationNature = null;
			String mobile = "";

			if (car.appType == 1) {
				this.my_order_not_finish_listView_item_appType
						.setText("师傅");
				// 1,0,0,0
				if (car.isDriving == 1 && car.isDriver == 0
						&& car.isOperation == 0 && car.isId == 0) {
					certification = "行驶证";
				}

				// 1,1驾驶证
				if (car.isDriving == 1 && car.isDriver == 1
						&& car.isOperation == 0 && car.isId == 0) {
					certification = "行驶证,驾驶证";
				}

				// 1,1,1运营证
				if (car.isDriving == 1 && car.isDriver == 1
						&& car.isOperation == 1 && car.isId == 0) {
					certification = "行驶证,驾驶证,运营证";
				}

				// 1,1,1,1身份证
				if (car.isDriving == 1 && car.isDriver == 1
						&& car.isOperation == 1 && car.isId == 1) {
					certification = "行驶证,驾驶证,运营证,身份证";
				}

				// 1,0,1,1,
				if (car.isDriving == 1 && car.isDriver == 0
						&& car.isOperation == 1 && car.isId == 1) {
					certification = "行驶证,运营证,身份证";
				}

				// 0,1,1,1
				if (car.isDriving == 0 && car.isDriver == 1
						&& car.isOperation == 1 && car.isId == 1) {
					certification = "驾驶证,运营证,身份证";
				}

				// 1,1,0,1
				if (car.isDriving == 1 && car.isDriver == 1
						&& car.isOperation == 0 && car.isId == 1) {
					certification = "行驶证,驾驶证,身份证";
				}

				// 0,0,1,1
				if (car.isDriving == 0 && car.isDriver == 0
						&& car.isOperation == 1 && car.isId == 1) {
					certification = "运营证,身份证";
				}

				// 0,0,0,1
				if (car.isDriving == 0 && car.isDriver == 0
						&& car.isOperation == 0 && car.isId == 1) {
					certification = "身份证";
				}

				// 0,0,0,0
				if (car.isDriving == 0 && car.isDriver == 0
						&& car.isOperation == 0 && car.isId == 0) {
					certification = "";
				}
				// 1,0,0,1
				if (car.isDriving == 1 && car.isDriver == 0
						&& car.isOperation == 0 && car.isId == 1) {
					certification = "行驶证,身份证";
				}

				// 0,1,0,1
				if (car.isDriving == 0 && car.isDriver == 1
						&& car.isOperation == 0 && car.isId == 1) {
					certification = "驾驶证,身份证";
				}
				// 0,1,0,0
				if (car.isDriving == 0 && car.isDriver == 1
						&& car.isOperation == 0 && car.isId == 0) {
					certification = "驾驶证";
				}
				// 1,0,1,0
				if (car.isDriving == 1 && car.isDriver == 0
						&& car.isOperation == 1 && car.isId == 0) {
					certification = "行驶证,运营证";
				}
				// 0,0,1,0
				if (car.isDriving == 0 && car.isDriver == 0
						&& car.isOperation == 1 && car.isId == 0) {
					certification = "运营证";
				}

				// 0,1,1,0
				if (car.isDriving == 0 && car.isDriver == 1
						&& car.isOperation == 1 && car.isId == 0) {
					certification = "驾驶证,运营证";
				}
			} else if (car.appType == 2) {
				this.my_order_not_finish_listView_item_appType
						.setText("车队");
				if (car.isChargeId == 1) {
					certification = "负责人身份证";
				} else {
					certification = "";
				}
			} else if (car.appType == 3) {
				this.my_order_not_finish_listView_item_appType
						.setText("车主");
				if (car.isChargeId == 1) {
					certification = "负责人身份证";
				} else {
					certification = "";
				}
			} else if (car.appType == 4) {
				this.my_order_not_finish_listView_item_appType
						.setText("公司");
				// 1,0,0
				if (car.isPermit == 1 && car.isChargeId == 0 && car.isBusiness == 0) {
					certification = "许可证";
				}
				// 1,1,0
				if (car.isPermit == 1 && car.isChargeId == 1 && car.isBusiness == 0) {
					certification = "许可证,负责人身份证";
				}
				// 1,1,1
				if (car.isPermit == 1 && car.isChargeId == 1 && car.isBusiness == 1) {
					certification = "许可证,负责人身份证,营业执照证";
				}
				// 0,1,1
				if (car.isPermit == 0 && car.isChargeId == 1 && car.isBusiness == 1) {
					certification = "负责人身份证,营业执照证";
				}
				// 1,0,1
				if (car.isPermit == 1 && car.isChargeId == 0 && car.isBusiness == 1) {
					certification = "许可证,营业执照证";
				}
				// 0,1,0
				if (car.isPermit == 0 && car.isChargeId == 1 && car.isBusiness == 0) {
					certification = "负责人身份证";
				}
				// 0,0,1
				if (car.isPermit == 0 && car.isChargeId == 0 && car.isBusiness == 1) {
					certification = "营业执照证";
				}
				// 0,0,0
				if (car.isPermit == 0 && car.isChargeId == 0 && car.isBusiness == 0) {
					certification = "";
				}
			} else if (car.appType == 5) {
				this.my_order_not_finish_listView_item_appType
						.setText("个人");
				if (car.isId == 1) {
					certification = "身份证";
				} else {
					certification = "";
				}
			} else if (car.appType == 6) {
				this.my_order_not_finish_listView_item_appType
						.setText("单位");
				// 1,0,0
				if (car.isPermit == 1 && car.isChargeId == 0 && car.isBusiness == 0) {
					certification = "许可证";
				}
				// 1,1,0
				if (car.isPermit == 1 && car.isChargeId == 1 && car.isBusiness == 0) {
					certification = "许可证,负责人身份证";
				}
				// 1,1,1
				if (car.isPermit == 1 && car.isChargeId == 1 && car.isBusiness == 1) {
					certification = "许可证,负责人身份证,营业执照证";
				}
				// 0,1,1
				if (car.isPermit == 0 && car.isChargeId == 1 && car.isBusiness == 1) {
					certification = "负责人身份证,营业执照证";
				}
				// 1,0,1
				if (car.isPermit == 1 && car.isChargeId == 0 && car.isBusiness == 1) {
					certification = "许可证,营业执照证";
				}
				// 0,1,0
				if (car.isPermit == 0 && car.isChargeId == 1 && car.isBusiness == 0) {
					certification = "负责人身份证";
				}
				// 0,0,1
				if (car.isPermit == 0 && car.isChargeId == 0 && car.isBusiness == 1) {
					certification = "营业执照证";
				}
				// 0,0,0
				if (car.isPermit == 0 && car.isChargeId == 0 && car.isBusiness == 0) {
					certification = "";
				}

			} else if (car.appType == 7) {
				this.my_order_not_finish_listView_item_appType
						.setText("旅行社");
				// 1,0,0
				if (car.isPermit == 1 && car.isChargeId == 0 && car.isBusiness == 0) {
					certification = "许可证";
				}
				// 1,1,0
				if (car.isPermit == 1 && car.isChargeId == 1 && car.isBusiness == 0) {
					certification = "许可证,负责人身份证";
				}
				// 1,1,1
				if (car.isPermit == 1 && car.isChargeId == 1 && car.isBusiness == 1) {
					certification = "许可证,负责人身份证,营业执照证";
				}
				// 0,1,1
				if (car.isPermit == 0 && car.isChargeId == 1 && car.isBusiness == 1) {
					certification = "负责人身份证,营业执照证";
				}
				// 1,0,1
				if (car.isPermit == 1 && car.isChargeId == 0 && car.isBusiness == 1) {
					certification = "许可证,营业执照证";
				}
				// 0,1,0
				if (car.isPermit == 0 && car.isChargeId == 1 && car.isBusiness == 0) {
					certification = "负责人身份证";
				}
				// 0,0,1
				if (car.isPermit == 0 && car.isChargeId == 0 && car.isBusiness == 1) {
					certification = "营业执照证";
				}
				// 0,0,0
				if (car.isPermit == 0 && car.isChargeId == 0 && car.isBusiness == 0) {
					certification = "";
				}

			} else if (car.appType == 8) {
				this.my_order_not_finish_listView_item_appType
						.setText("导游");
				// 1,0,0
				if (car.isId == 1 && car.isGuide == 0 && car.isLead == 0) {
					certification = "身份证";
				}
				// 1,1,0
				if (car.isId == 1 && car.isGuide == 1 && car.isLead == 0) {
					certification = "身份证,导游证";
				}
				// 1,1,1
				if (car.isId == 1 && car.isGuide == 1 && car.isLead == 1) {
					certification = "身份证,导游证,领队证";
				}
				// 0,1,1
				if (car.isId == 0 && car.isGuide == 1 && car.isLead == 1) {
					certification = "导游证,领队证";
				}
				// 1,0,1
				if (car.isId == 1 && car.isGuide == 0 && car.isLead == 1) {
					certification = "身份证,领队证";
				}
				// 0,1,0
				if (car.isId == 0 && car.isGuide == 1 && car.isLead == 0) {
					certification = "导游证";
				}
				// 0,0,1
				if (car.isId == 0 && car.isGuide == 0 && car.isLead == 1) {
					certification = "领队证";
				}
				// 0,0,0
				if (car.isId == 0 && car.isGuide == 0 && car.isLead == 0) {
					certification = "";
				}
			}
			// unknown app types leave the certification text untouched
			if (car.appType >= 1 && car.appType <= 8) {
				this.my_order_listView_item_certification.setText(certification);
			}

			// The row reads car.pdCar in several places below, so each bound item needs its car
			// object.
			licenseNo = car.pdCar.licenseNo;
			this.my_order_listView_item_licenseNo.setText(licenseNo);

			// Codes 1 through 38 each map to one vehicle label; for example, code 21 gives the
			// 7-seat business-vehicle text. Any other code leaves model null.
			if (car.pdCar.model == 1) {
				model = "大巴车（30座）";
			} else if (car.pdCar.model == 2) {
				model = "大巴车（33座）";
			} else if (car.pdCar.model == 3) {
				model = "大巴车（35座）";
			} else if (car.pdCar.model == 4) {
				model = "大巴车（37座）";
			} else if (car.pdCar.model == 5) {
				model = "大巴车（39座）";
			} else if (car.pdCar.model == 6) {
				model = "大巴车（45座）";
			} else if (car.pdCar.model == 7) {
				model = "大巴车（47座）";
			} else if (car.pdCar.model == 8) {
				model = "大巴车（49座）";
			} else if (car.pdCar.model == 9) {
				model = "大巴车（53座）";
			} else if (car.pdCar.model == 10) {
				model = "大巴车（55座）";
			} else if (car.pdCar.model == 11) {
				model = "大巴车（56座以上）";
			} else if (car.pdCar.model == 12) {
				model = "中巴车（15座）";
			} else if (car.pdCar.model == 13) {
				model = "中巴车（17座）";
			} else if (car.pdCar.model == 14) {
				model = "中巴车（19座）";
			} else if (car.pdCar.model == 15) {
				model = "中巴车（20座）";
			} else if (car.pdCar.model == 16) {
				model = "中巴车（21座）";
			} else if (car.pdCar.model == 17) {
				model = "中巴车（22座）";
			} else if (car.pdCar.model == 18) {
				model = "中巴车（23座）";
			} else if (car.pdCar.model == 19) {
				model = "中巴车（24座）";
			} else if (car.pdCar.model == 20) {
				model = "中巴车（25座）";
			} else if (car.pdCar.model == 21) {
				model = "商务车（7座）";
			} else if (car.pdCar.model == 22) {
				model = "商务车（8座）";
			} else if (car.pdCar.model == 23) {
				model = "商务车（9座）";
			} else if (car.pdCar.model == 24) {
				model = "商务车（11座）";
			} else if (car.pdCar.model == 25) {
				model = "商务车（12座）";
			} else if (car.pdCar.model == 26) {
				model = "商务车（13座）";
			} else if (car.pdCar.model == 27) {
				model = "商务车（14座）";
			} else if (car.pdCar.model == 28) {
				model = "越野车（5座）";
			} else if (car.pdCar.model == 29) {
				model = "越野车（7座）";
			} else if (car.pdCar.model == 30) {
				model = "越野车（8座）";
			} else if (car.pdCar.model == 31) {
				model = "轿车（10万以下）";
			} else if (car.pdCar.model == 32) {
				model = "轿车（11-20万）";
			} else if (car.pdCar.model == 33) {
				model = "轿车（21-30万）";
			} else if (car.pdCar.model == 34) {
				model = "轿车（31-40万）";
			} else if (car.pdCar.model == 35) {
				model = "轿车（41-50万）";
			} else if (car.pdCar.model == 36) {
				model = "轿车（51-100万）";
			} else if (car.pdCar.model == 37) {
				model = "轿车（100万以上）";
			} else if (car.pdCar.model == 38) {
				model = "其他车型";
			}
			// When model is null, setText is skipped, so the view keeps whatever text it already
			// had.
			if (model != null) {
				this.my_order_listView_item_model.setText(model);
			}

			// Code -1 maps to an empty string, which is still written and clears the view. Codes
			// outside -1 and 1 to 4 leave operationNature null, and then nothing is written.
			if (car.pdCar.operationNature == 1) {
				operationNature = "上网旅游车";
			} else if (car.pdCar.operationNature == 2) {
				operationNature = "不上网旅游车";
			} else if (car.pdCar.operationNature == 3) {
				operationNature = "租赁车";
			} else if (car.pdCar.operationNature == 4) {
				operationNature = "其它";
			} else if (car.pdCar.operationNature == -1) {
				operationNature = "";
			}
			if (operationNature != null) {
				this.my_order_listView_item_operationNature.setText(operationNature);
			}

			mobile = car.mobile;
			this.my_order_listView_item_mobile.setText(mobile);
			this.my_order_listView_item_mobile
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// ACTION_DIAL only opens the dialer with the number filled in; it does
							// not place the call.
							Intent intent = new Intent(Intent.ACTION_DIAL,
									Uri.parse("tel:" + car.mobile));
							// FLAG_ACTIVITY_NEW_TASK lets startActivity work even when mContext is
							// not an Activity.
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							mContext.startActivity(intent);
						}

					});

			SimpleImageLoadingListener listener = new SimpleImageLoadingListener();
			// The same listener type is created on every bind. R.drawable.header is handed to the
			// loader along with the image path and target view.
			Tools.loadImageResourceNew(car.pdCar.imgShowPath,
					iv_header_image_not_finish_order_details_rental, listener,
					R.drawable.header);
			iv_header_image_not_finish_order_details_rental
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							// The profile screen depends on appType: type 1 opens the master
							// screen, and types 2 to 4 open the company screen with appType passed
							// as "company". Both send isFromOder=1, and a tap on any other type
							// does nothing.
							if (car.appType == 1) {
								Intent mineDataMasterIntent = new Intent(
										mContext, MineDataMasterActivity.class);
								mineDataMasterIntent.putExtra("id", car.id);
								mineDataMasterIntent.putExtra("isFromOder", 1);
								mContext.startActivity(mineDataMasterIntent);
							} else if (car.appType == 2 || car.appType == 3
									|| car.appType == 4) {
								Intent mineDataCompanyIntent = new Intent(
										mContext,
										MineDataCompanyActivity.class);
								mineDataCompanyIntent.putExtra("id", car.id);
								mineDataCompanyIntent.putExtra("company",
										car.appType);
								mineDataCompanyIntent.putExtra("isFromOder", 1);
								mContext.startActivity(mineDataCompanyIntent);
							}

						}
					});

		}

		@Override
		public void onClick(View v) {

		}
	}

	/**
	 * Sends the order id, the chosen item's id and its car's id as a GET request, with a progress
	 * message, and acts on the reply in the handler below.
	 */
	private void confirmOder(final DoubleCompany car) {
		NetworkRequest.requestByGet(mContext, "正在确认...", Interfaces
				.confirmOrder(orderId, car.id, car.pdCar.id),
				new NetworkRequest.OnNetworkResponseHandler() {

					@Override
					public void onResponse(String content) {
						try {
							// Only status 1 triggers any follow-up; any other status, or JSON
							// without an integer "status", leaves the screen unchanged.
							int status = new JSONObject(content).getInt("status");
                            if (status == 1){
                                // The confirmed item is removed from the base adapter's data
                                // before refreshUp(null) is called.
                                data.remove(car);
								refreshUp(null);
								// The SMS goes to the mobile number of the confirmed item.
								SMSTools.getSms(car.mobile);
								Toast.makeText(activity, "确认租车成功！", Toast.LENGTH_LONG).show();
								// The toast uses the stored activity, but the next screen is
								// started through mContext. The activity is then finished, so
								// pressing back does not return to this list.
								Intent intent = new Intent(activity, MyOrderActivityTwo.class);
								mContext.startActivity(intent);
								activity.finish();
							}
						} catch (JSONException e) {
							// A malformed reply is only logged; the user sees no message.
							e.printStackTrace();
						};


					}
				});

	}

}
