/*
 * Lists the parties attached to one order for the lessor side. It builds a paged request URL from
 * the order id and a sub-item type, parses each JSON page into Company records with Gson, and
 * binds each record into a recycled row. A row shows the name, a gender icon, a party-type label
 * and a comma-joined list of the documents whose flags are set. It has three tap targets: the
 * phone number opens the dialer, the avatar opens a profile screen chosen by appType, and the
 * confirm text sends a confirmation request. A successful confirmation drops the record from the
 * adapter's data list, starts MyOrderActivityTwo and finishes the hosting activity.
 */
package com.evbevex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evbevex.R;
import com.evbevex.activities.MIneDataGuideActivity;
import com.evbevex.activities.MineDataCompanyActivity;
import com.evbevex.activities.MineDataPerosnalActivity;
import com.evbevex.activities.MyOrderActivityTwo;
import com.evbevex.model.Company;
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

public class MyOrderLessorListviewAdapter extends CarRentalListViewBaseAdapter<Company> {
	/**
	 * Sent in both the list URL and the confirmation request, so every row in this adapter belongs
	 * to the same order.
	 */
	private String orderId;
	/**
	 * Only its ordinal is read; it selects the status code passed to the list URL.
	 */
	private Types.MyOrderLessorSubItemTypes types;
	private ViewHolder viewHolder;
	/**
	 * Needed besides mContext because a confirmed order shows a toast on it, starts the next
	 * screen from it and finishes it.
	 */
	private Activity activity;

	public MyOrderLessorListviewAdapter(Context context, String orderId, Types.MyOrderLessorSubItemTypes types,Activity activity) {
		super(context);
		this.orderId = orderId;
		this.types = types;
		this.activity = activity;
		// getRequestUrl reads orderId and types, so both are assigned before the first load is
		// started here.
		request();
	}

	@Override
	protected String getRequestUrl(int page) {
		// Maps the sub-item ordinal to a status argument: 0→-1, 1→7, 2→8, 3→6, 4→5. For example,
		// ordinal 3 with page 2 yields myOrderPersonNotFinish(orderId, 6, 2). Any other ordinal
		// returns an empty string instead of a URL.
		return types.ordinal() == 0 ? Interfaces.myOrderPersonNotFinish(orderId, -1,
				page) : types.ordinal() == 1 ? Interfaces.myOrderPersonNotFinish(orderId, 7,
				page) : types.ordinal() == 2 ? Interfaces.myOrderPersonNotFinish(orderId, 8, page)
				: types.ordinal() == 3 ? Interfaces.myOrderPersonNotFinish(orderId, 6,page):
				types.ordinal() == 4 ? Interfaces.myOrderPersonNotFinish(orderId, 5,page)
						:"";
	}

	@Override
	protected List<Company> parse(String json) {
		Gson gson = new Gson();
		// The anonymous TypeToken subclass keeps the List<Company> element type past erasure, so
		// Gson builds Company objects rather than generic maps; a JSON null body gives a null
		// list.
		List<Company> list = gson.fromJson(json, new TypeToken<List<Company>>() {
		}.getType());
		return list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater layoutInflater = LayoutInflater.from(mContext);
		ViewHolder holder;
		// Rows are recycled: a holder is created once per inflated view and kept in its tag. init
		// then rebinds the text and listeners on every call, so a reused row does not keep the
		// previous record's handlers.
		if (convertView == null) {
			convertView = layoutInflater.inflate(
					R.layout.my_order_lessor_listview_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Gson g = new Gson();
		Company drivingSchoolList = getItem(position);
		holder.init(drivingSchoolList);
		return convertView;
	}

	/**
	 * Caches the child views of one row so that findViewById runs only when a row is inflated.
	 */
	private class ViewHolder implements View.OnClickListener {
		public TextView my_order_lessor_not_finish_item_userName;
		public ImageView my_order_lessor_not_finish_item_gender;
		public TextView my_order_lessor_not_finish_item_type;
		public TextView my_order_lessor_not_finish_item_verification;
		public TextView my_order_lessor_not_finish_item_mobile;
		public TextView my_order_lessor_not_finish_item_sure;
		public CircleImageView iv_header_image_not_finish_order_details_lessor;

		public ViewHolder(View view) {
			my_order_lessor_not_finish_item_userName = (TextView) view
					.findViewById(R.id.my_order_lessor_not_finish_item_userName);
			my_order_lessor_not_finish_item_gender = (ImageView) view
					.findViewById(R.id.my_order_lessor_not_finish_item_gender);
			my_order_lessor_not_finish_item_type = (TextView) view
					.findViewById(R.id.my_order_lessor_not_finish_item_type);
			my_order_lessor_not_finish_item_mobile =(TextView) view
					.findViewById(R.id.my_order_lessor_not_finish_item_mobile);
			my_order_lessor_not_finish_item_sure = (TextView) view
					.findViewById(R.id.my_order_lessor_not_finish_item_sure);
			my_order_lessor_not_finish_item_verification = (TextView) view
					.findViewById(R.id.my_order_lessor_not_finish_item_verification);
			iv_header_image_not_finish_order_details_lessor = (CircleImageView)view.findViewById(R.id.iv_header_image_not_finish_order_details_lessor);
			// The holder listens on the whole row, but its onClick below is empty, so only the
			// confirm text, the phone number and the avatar react to taps.
			view.setOnClickListener(this);
		}

		public void init(final Company car) {
			// A fresh listener is made on each bind and captures this row's current record, so the
			// confirm tap targets the right Company after the row is recycled.
			my_order_lessor_not_finish_item_sure.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					confirmOder(car);
				}
			});
			my_order_lessor_not_finish_item_userName.setText(car.userName);
			// Only gender 1 gets the boy drawable; any other value, including 0, falls through to
			// the girl drawable.
			if (car.gender == 1) {
				my_order_lessor_not_finish_item_gender
						.setImageResource(R.drawable.boy);
			} else {
				my_order_lessor_not_finish_item_gender
						.setImageResource(R.drawable.girl);
			}

			// appType chooses both the type label and which flags feed the verification text;
			// values outside 1 to 8 leave both TextViews unchanged.
			if (car.appType == 1) {
				my_order_lessor_not_finish_item_type.setText("单车师傅");
				String m = "";
				// Each if tests all four flags for exact values, so at most one matches and no
				// later test can overwrite it. Labels always appear in the fixed order isDriving,
				// isDriver, isOperation, isId. For example, isDriving=1, isDriver=1,
				// isOperation=0, isId=1 matches only the seventh test. A flag holding anything
				// other than 0 or 1 matches no test and leaves m empty.
				if (car.isDriving == 1 && car.isDriver == 0
						&& car.isOperation == 0 && car.isId == 0) {
					m = "行驶证";
				}
				if (car.isDriving == 1 && car.isDriver == 1
						&& car.isOperation == 0 && car.isId == 0) {
					m = "行驶证,驾驶证";
				}
				if (car.isDriving == 1 && car.isDriver == 1
						&& car.isOperation == 1 && car.isId == 0) {
					m = "行驶证,驾驶证,运营证";
				}
				if (car.isDriving == 1 && car.isDriver == 1
						&& car.isOperation == 1 && car.isId == 1) {
					m = "行驶证,驾驶证,运营证,身份证";
				}
				if (car.isDriving == 1 && car.isDriver == 0
						&& car.isOperation == 1 && car.isId == 1) {
					m = "行驶证,运营证,身份证";
				}
				if (car.isDriving == 0 && car.isDriver == 1
						&& car.isOperation == 1 && car.isId == 1) {
					m = "驾驶证,运营证,身份证";
				}
				if (car.isDriving == 1 && car.isDriver == 1
						&& car.isOperation == 0 && car.isId == 1) {
					m = "行驶证,驾驶证,身份证";
				}
				if (car.isDriving == 0 && car.isDriver == 0
						&& car.isOperation == 1 && car.isId == 1) {
					m = "运营证,身份证";
				}
				if (car.isDriving == 0 && car.isDriver == 0
						&& car.isOperation == 0 && car.isId == 1) {
					m = "身份证";
				}
				if (car.isDriving == 0 && car.isDriver == 0
						&& car.isOperation == 0 && car.isId == 0) {
					m = "";
				}
				if (car.isDriving == 1 && car.isDriver == 0
						&& car.isOperation == 0 && car.isId == 1) {
					m = "行驶证,身份证";
				}
				if (car.isDriving == 0 && car.isDriver == 1
						&& car.isOperation == 0 && car.isId == 1) {
					m = "驾驶证,身份证";
				}
				if (car.isDriving == 0 && car.isDriver == 1
						&& car.isOperation == 0 && car.isId == 0) {
					m = "驾驶证";
				}
				if (car.isDriving == 1 && car.isDriver == 0
						&& car.isOperation == 1 && car.isId == 0) {
					m = "行驶证,运营证";
				}
				if (car.isDriving == 0 && car.isDriver == 0
						&& car.isOperation == 1 && car.isId == 0) {
					m = "运营证";
				}
				if (car.isDriving == 0 && car.isDriver == 1
						&& car.isOperation == 1 && car.isId == 0) {
					m = "驾驶证,运营证";
				}
				my_order_lessor_not_finish_item_verification.setText(m);
			} else if (car.appType == 2) {
				my_order_lessor_not_finish_item_type.setText("车队");
				// Types 2 and 3 report only the isChargeId flag, showing a single label or
				// nothing.
				if (car.isChargeId == 1)
					my_order_lessor_not_finish_item_verification.setText("负责人身份证");
				else
					my_order_lessor_not_finish_item_verification.setText("");
			} else if (car.appType == 3) {
				my_order_lessor_not_finish_item_type.setText("车主");
				if (car.isChargeId == 1)
					my_order_lessor_not_finish_item_verification.setText("负责人身份证");
				else
					my_order_lessor_not_finish_item_verification.setText("");
			} else if (car.appType == 4) {
				my_order_lessor_not_finish_item_type.setText("公司");
				String g = "";
				// Uses the same exact-match scheme over three flags, joined in the order isPermit,
				// isChargeId, isBusiness; the eight tests cover every 0/1 combination.
				if (car.isPermit == 1 && car.isChargeId == 0 && car.isBusiness == 0) {
					g = "许可证";
				}
				if (car.isPermit == 1 && car.isChargeId == 1 && car.isBusiness == 0) {
					g = "许可证,负责人身份证";
				}
				if (car.isPermit == 1 && car.isChargeId == 1 && car.isBusiness == 1) {
					g = "许可证,负责人身份证,营业执照证";
				}
				if (car.isPermit == 0 && car.isChargeId == 1 && car.isBusiness == 1) {
					g = "负责人身份证,营业执照证";
				}
				if (car.isPermit == 1 && car.isChargeId == 0 && car.isBusiness == 1) {
					g = "许可证,营业执照证";
				}
				if (car.isPermit == 0 && car.isChargeId == 1 && car.isBusiness == 0) {
					g = "负责人身份证";
				}
				if (car.isPermit == 0 && car.isChargeId == 0 && car.isBusiness == 1) {
					g = "营业执照证";
				}
				if (car.isPermit == 0 && car.isChargeId == 0 && car.isBusiness == 0) {
					g = "";
				}
				my_order_lessor_not_finish_item_verification.setText(g);
			} else if (car.appType == 5) {
				my_order_lessor_not_finish_item_type.setText("个人");
				// Type 5 reports only the isId flag.
				if (car.isId == 1)
					my_order_lessor_not_finish_item_verification.setText("身份证");
				else
					my_order_lessor_not_finish_item_verification.setText("");
			} else if (car.appType == 6) {
				my_order_lessor_not_finish_item_type.setText("单位");
				String u = "";
				// As in the company branch above, the third flag is isBusiness.
				if (car.isPermit == 1 && car.isChargeId == 0
						&& car.isBusiness == 0) {
					u = "许可证";
				}
				if (car.isPermit == 1 && car.isChargeId == 1
						&& car.isBusiness == 0) {
					u = "许可证,负责人身份证";
				}
				if (car.isPermit == 1 && car.isChargeId == 1
						&& car.isBusiness == 1) {
					u = "许可证,负责人身份证,营业执照证";
				}
				if (car.isPermit == 0 && car.isChargeId == 1
						&& car.isBusiness == 1) {
					u = "负责人身份证,营业执照证";
				}
				if (car.isPermit == 1 && car.isChargeId == 0
						&& car.isBusiness == 1) {
					u = "许可证,营业执照证";
				}
				if (car.isPermit == 0 && car.isChargeId == 1
						&& car.isBusiness == 0) {
					u = "负责人身份证";
				}
				if (car.isPermit == 0 && car.isChargeId == 0
						&& car.isBusiness == 1) {
					u = "许可证";
				}
				if (car.isPermit == 0 && car.isChargeId == 0
						&& car.isBusiness == 0) {
					u = "";
				}
				my_order_lessor_not_finish_item_verification.setText(u);
			} else if (car.appType == 7) {
				my_order_lessor_not_finish_item_type.setText("旅行社");
				String o = "";
				if (car.isPermit == 1 && car.isChargeId == 0
						&& car.isBusiness == 0) {
					o = "许可证";
				}
				if (car.isPermit == 1 && car.isChargeId == 1
						&& car.isBusiness == 0) {
					o = "许可证,负责人身份证";
				}
				if (car.isPermit == 1 && car.isChargeId == 1
						&& car.isBusiness == 1) {
					o = "许可证,负责人身份证,营业执照证";
				}
				if (car.isPermit == 0 && car.isChargeId == 1
						&& car.isBusiness == 1) {
					o = "负责人身份证,营业执照证";
				}
				if (car.isPermit == 1 && car.isChargeId == 0
						&& car.isBusiness == 1) {
					o = "许可证,营业执照证";
				}
				if (car.isPermit == 0 && car.isChargeId == 1
						&& car.isBusiness == 0) {
					o = "负责人身份证";
				}
				if (car.isPermit == 0 && car.isChargeId == 0
						&& car.isBusiness == 1) {
					o = "许可证";
				}
				if (car.isPermit == 0 && car.isChargeId == 0
						&& car.isBusiness == 0) {
					o = "";
				}
				my_order_lessor_not_finish_item_verification.setText(o);
			}  else if (car.appType == 8) {
				my_order_lessor_not_finish_item_type.setText("导游");
				String g = "";
				// Guide flags follow the same pattern in the order isId, isGuide, isLead; for
				// example, isId=0, isGuide=1, isLead=1 yields only the isGuide and isLead labels.
				if (car.isId == 1 && car.isGuide == 0 && car.isLead == 0) {
					g = "身份证";
				}
				if (car.isId == 1 && car.isGuide == 1 && car.isLead == 0) {
					g = "身份证,导游证";
				}
				if (car.isId == 1 && car.isGuide == 1 && car.isLead == 1) {
					g = "身份证,导游证,领队证";
				}
				if (car.isId == 0 && car.isGuide == 1 && car.isLead == 1) {
					g = "导游证,领队证";
				}
				if (car.isId == 1 && car.isGuide == 0 && car.isLead == 1) {
					g = "身份证,领队证";
				}
				if (car.isId == 0 && car.isGuide == 1 && car.isLead == 0) {
					g = "导游证";
				}
				if (car.isId == 0 && car.isGuide == 0 && car.isLead == 1) {
					g = "领队证";
				}
				if (car.isId == 0 && car.isGuide == 0 && car.isLead == 0) {
					g = "";
				}
				my_order_lessor_not_finish_item_verification.setText(g);
			} 
			my_order_lessor_not_finish_item_mobile.setText(car.mobile);
			my_order_lessor_not_finish_item_mobile.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// ACTION_DIAL opens the dialer with the number filled in but does not place
					// the call. NEW_TASK is set because mContext need not be an Activity, and
					// starting an activity from a non-Activity Context requires that flag.
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + car.mobile));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			});
			SimpleImageLoadingListener si = new SimpleImageLoadingListener();
			// Loads the avatar from imgShowPath into the circular view, passing the header
			// drawable and a listener that does nothing.
			Tools.loadImageResourceNew(car.imgShowPath, iv_header_image_not_finish_order_details_lessor, si, R.drawable.header);
			iv_header_image_not_finish_order_details_lessor.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Types 6 and 7 share the company profile screen, 8 opens the guide screen and
					// 5 the personal one. Each branch passes the record id, its appType under the
					// key "company" and isFromOder=1; any other type ignores the tap.
					if(car.appType==7||car.appType==6){
								Intent intent = new Intent(mContext,MineDataCompanyActivity.class);
								intent.putExtra("id", car.id);
								intent.putExtra("company", car.appType);
								intent.putExtra("isFromOder", 1);
								mContext.startActivity(intent);
					}else if(car.appType==8){
								Intent intent = new Intent(mContext,MIneDataGuideActivity.class);
								intent.putExtra("id", car.id);
								intent.putExtra("company", car.appType);
								intent.putExtra("isFromOder", 1);
								mContext.startActivity(intent);
				}else if(car.appType==5){
					Intent intent = new Intent(mContext,MineDataPerosnalActivity.class);
					intent.putExtra("id", car.id);
					intent.putExtra("company", car.appType);
					intent.putExtra("isFromOder", 1);
					mContext.startActivity(intent);
					}
				}
			});
		}

		@Override
		public void onClick(View v) {
		}
	}
	/**
	 * Sends a GET that confirms this company for the held order, with a progress message shown
	 * while it runs; the third argument is passed empty.
	 */
	private void confirmOder(final Company company){
		NetworkRequest.requestByGet(mContext, "正在确认...",
				Interfaces.confirmOrder(orderId, company.id,""),
				new NetworkRequest.OnNetworkResponseHandler() {
					@Override
					public void onResponse(String response) {
						try {
							JSONObject jsonObject = new JSONObject(response);
							int status = jsonObject.getInt("status");
							// Only status 1 counts as success. Any other status, or a body that is
							// not JSON with an integer status, leaves the list and screen as they
							// are; in the JSON case the stack trace is printed.
							if (status == 1) {
								// The record is removed from the adapter's data list and then
								// refreshUp(null) runs. After the toast, the SMS helper gets the
								// company's mobile, and the hosting activity is finished once
								// MyOrderActivityTwo is started.
								data.remove(company);
								refreshUp(null);
								Toast.makeText(activity, "确认出租成功！",
										Toast.LENGTH_LONG).show();
								SMSTools.getSms(company.mobile);
								Intent intent = new Intent(activity, MyOrderActivityTwo.class);
								activity.startActivity(intent);
								activity.finish();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
}
