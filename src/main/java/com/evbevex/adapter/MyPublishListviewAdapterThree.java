/*
 * Shows the current user's published requirements in a list, using one of four row layouts picked
 * from each item's reqType. The inherited loading code builds page URLs through getRequestUrl from
 * the static Fields.USERID, and parse turns each JSON response into a list of Require with Gson.
 * getView asks getItemViewType for the layout index, inflates or reuses a row, and has that row's
 * holder copy the item's fields into its TextViews, turning integer codes into labels. Each
 * holder's delete view opens popDialog, which calls the delete endpoint and, on status 1, removes
 * the item from the inherited data list and redraws. The holders use the inherited mContext and
 * read the static Fields.APPTYPE to label the publisher.
 */
package com.evbevex.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evbevex.R;
import com.evbevex.model.Fields;
import com.evbevex.model.Require;
import com.evbevex.network.Interfaces;
import com.evbevex.network.NetworkRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds Require items in the base adapter's data list and fills it through the getRequestUrl and
 * parse overrides below, so any change to the JSON shape must be made in both parse and Require.
 */
public class MyPublishListviewAdapterThree extends CarRentalListViewBaseAdapter<Require> {

	private ViewHolder viewHolder;

	/**
	 * Starts loading through the inherited request() as soon as the adapter is built, after
	 * super(context) has set up the base state that the getRequestUrl and parse overrides rely on.
	 */
	public MyPublishListviewAdapterThree(Context context) {
		super(context);
		request();
	}

	/**
	 * 刷新列表
	 */
	public void refresh() {
		// Reloads through the inherited refreshUp with a null argument, so no callback is passed
		// for this refresh.
		refreshUp(null);
	}

	/**
	 * Reads Fields.USERID on every call, so each page is requested for whichever user id is set at
	 * that moment; the page number is passed through unchanged to Interfaces.myPublish.
	 */
	@Override
	protected String getRequestUrl(int page) {

		return Interfaces.myPublish(Fields.USERID, page);
	}

	/**
	 * Returns null, not an empty list, both for a null or empty response and for the literal text
	 * "[]", so callers must treat null as "no items". Any other text goes straight to Gson, which
	 * throws on malformed JSON.
	 */
	@Override
	protected List<Require> parse(String result) {
		Gson gson = new Gson();
		List<Require> list = null;
		if (!TextUtils.isEmpty(result)) {
			// The exact string "[]" is the only empty-array form caught here; "[ ]" with a space
			// still goes to Gson and yields an empty list.
			if (!TextUtils.equals("[]", result)) {
				list = gson.fromJson(result, new TypeToken<List<Require>>() {
				}.getType());
			}
		}
		return list;
	}

	/**
	 * Must stay equal to the number of distinct values getItemViewType can return (0 to 3).
	 * ListView keeps recycled rows per type, so a mismatch would hand a row of one layout to a
	 * creat method that casts its tag to a different holder class.
	 */
	@Override
	public int getViewTypeCount() {
		// 我要租车 出租 找导游 我要带团
		return 4;
	}

	/**
	 * Maps reqType 1, 2 and 3 to types 0, 1 and 2, and sends every other value to type 3. For
	 * example reqType 4 gives 3, and so do 0 or 5, so unknown kinds are drawn with the lead
	 * layout.
	 */
	@Override
	public int getItemViewType(int position) {
		int type = 0;
		Require require = getItem(position);
		if (require.reqType == 1) {
			type = 0;
		} else if (require.reqType == 2) {
			type = 1;
		} else if ((		require.reqType == 3)) {
			type = 2;
		} else  {
			type = 3;
		}
		return type;
	}

	/**
	 * Builds or reuses a row for view type 0 (reqType 1). A new row is inflated without a parent,
	 * and its holder is stored as the view tag so that later reuses skip the findViewById lookups.
	 */
	private View creatRentalRequire(final int position, View convertView,
			ViewGroup parent) {
		LayoutInflater layoutInflater = LayoutInflater.from(mContext);
		ViewHolder viewHolder = null;
		// A null convertView means no recycled row of this type is available. Otherwise the
		// recycled view already carries a ViewHolder, because rows are only recycled within the
		// same view type.
		if (convertView == null) {
			convertView = layoutInflater.inflate(
					R.layout.my_order_not_finished_rental_layout, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		Gson gson = new Gson();
		 Require require = getItem(position);
		// Rebinding happens on every call, new or recycled, because a recycled row still shows the
		// previous item's values until init overwrites them.
		viewHolder.init(require, position);
		return convertView;
	}

	/**
	 * Same inflate-or-reuse pattern for view type 2 (reqType 3), using the find-guider layout and
	 * ViewHolderFindGuider.init2.
	 */
	private View creatFindGuiderRequire(final int position, View convertView,
			ViewGroup parent) {
		LayoutInflater layoutInflater = LayoutInflater.from(mContext);
		ViewHolderFindGuider viewHolderFindGuider = null;
		if (convertView == null) {
			convertView = layoutInflater.inflate(
					R.layout.my_order_not_finished_find_guider_layout, null);
			viewHolderFindGuider = new ViewHolderFindGuider(convertView);
			convertView.setTag(viewHolderFindGuider);
		} else {
			viewHolderFindGuider = (ViewHolderFindGuider) convertView.getTag();
		}
		Gson gson = new Gson();
		Require require = getItem(position);
		 viewHolderFindGuider.init2(require, position);
		return convertView;
	}

	/**
	 * Same pattern for view type 1 (reqType 2), using the lessor layout and
	 * ViewHolderLessor.init3.
	 */
	private View creatLessorRequire(final int position, View convertView,
			ViewGroup parent) {

		LayoutInflater layoutInflater = LayoutInflater.from(mContext);
		ViewHolderLessor viewHolderLessor = null;
		if (convertView == null) {
			convertView = layoutInflater.inflate(
					R.layout.my_order_not_finished_lessor_layout, null);
			viewHolderLessor = new ViewHolderLessor(convertView);
			convertView.setTag(viewHolderLessor);
		} else {
			viewHolderLessor = (ViewHolderLessor) convertView.getTag();
		}
		Gson gson = new Gson();
		Require require = getItem(position);
		viewHolderLessor.init3(require, position);
		return convertView;
	}

	/**
	 * Same pattern for view type 3, which covers reqType 4 and any unrecognised reqType, using the
	 * lead layout and ViewHolderLead.init4.
	 */
	private View creatLeadRequire(final int position, View convertView,
			ViewGroup parent) {
		LayoutInflater layoutInflater = LayoutInflater.from(mContext);
		ViewHolderLead viewHolderLead = null;
		if (convertView == null) {
			convertView = layoutInflater.inflate(
					R.layout.my_order_not_finished_lead_layout, null);
			viewHolderLead = new ViewHolderLead(convertView);
			convertView.setTag(viewHolderLead);
		} else {
			viewHolderLead = (ViewHolderLead) convertView.getTag();
		}
		Gson gson = new Gson();
		Require require = getItem(position);
		viewHolderLead.init4(require, position);
		return convertView;
	}

	/**
	 * Writes each position and type to standard output, then hands off to one of the four creat
	 * methods chosen by the item's view type.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		System.out.println("postion:" + position + "-type:" + type);
		// Type 0 goes to the rental row, 1 to the lessor row, 2 to the find-guider row, and
		// anything else to the lead row. This order must match the mapping in getItemViewType, or
		// a recycled row's tag would be cast to the wrong holder class.
		return type == 0 ? creatRentalRequire(position, convertView, parent)
				: type == 1 ? creatLessorRequire(position, convertView, parent)
						: type == 2 ? creatFindGuiderRequire(position,
								convertView, parent) : creatLeadRequire(
								position, convertView, parent);
	}

	/**
	 * Asks for confirmation before deleting one requirement. Both branches send the same request
	 * and handle the reply the same way; only the dialog message differs. The Require passed in is
	 * captured by the listeners, so the object removed later is the same instance that was bound
	 * to the row.
	 */
	private void popDialog(final Require require) {
		// isOrder == 1 picks the stronger message, which says an order has already been generated.
		// This flag is separate from isConfirmOrder, which the holders use to disable the delete
		// view.
		if (require.isOrder == 1) {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
			alertDialog.setNegativeButton("取消", null);
			alertDialog.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							// The request starts only when the positive button is pressed; the
							// negative button has a null listener and simply closes the dialog.
							// The id and reqType together identify what the server should delete.
							NetworkRequest
									.requestByGet(
											mContext,
											"正在删除....",
											Interfaces.deleteMyPublish(
													require.id, require.reqType),
											new NetworkRequest.OnNetworkResponseHandler() {

												@Override
												public void onResponse(
														String result) {
													// A reply that isn't JSON, or has no integer
													// "status" field, throws JSONException. That is only
													// printed, so the list stays as it was.
													try {
														JSONObject jsonObject = new JSONObject(
																result);
														int status = jsonObject
																.getInt("status");
														// Only status 1 changes the list. Any other status
														// leaves the item in place, and the user is not
														// told.
														if (status == 1) {
															// Removes the item from the inherited data list,
															// then notifies the adapter so that getCount and the
															// rows are recomputed. Without the notify call the
															// ListView would keep showing stale rows.
															data.remove(require);
															MyPublishListviewAdapterThree.this
																	.notifyDataSetChanged();
														}
													} catch (JSONException e) {

														e.printStackTrace();
													}
												}
											});
						}
					});
			alertDialog.setTitle("删除需求");
			alertDialog.setMessage("订单已生成，真的要删除该需求吗？");
			alertDialog.create().show();
		} else {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
			alertDialog.setNegativeButton("取消", null);
			alertDialog.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							NetworkRequest
									.requestByGet(
											mContext,
											"正在删除....",
											Interfaces.deleteMyPublish(
													require.id, require.reqType),
											new NetworkRequest.OnNetworkResponseHandler() {

												@Override
												public void onResponse(
														String result) {
													try {
														JSONObject jsonObject = new JSONObject(
																result);
														int status = jsonObject
																.getInt("status");
														if (status == 1) {
															data.remove(require);
															MyPublishListviewAdapterThree.this
																	.notifyDataSetChanged();
														}
													} catch (JSONException e) {

														e.printStackTrace();
													}
												}
											});
						}
					});
			alertDialog.setTitle("删除需求");
			alertDialog.setMessage("确定删除这条需求？");
			alertDialog.create().show();

		}

	}

	/**
	 * Caches the TextViews of the rental layout and binds a Require to them. Instances live in the
	 * row's tag and are reused for whichever item the row shows next.
	 */
	private class ViewHolder implements View.OnClickListener {

		public TextView my_order_not_finished_two_type;// 类型
		public TextView tv_my_publish_listView_createDate;// 需求发布时间
		public TextView my_order_not_finished_two_area;
		public TextView my_order_not_finished_two_startDate;// 开始时间
		public TextView my_order_not_finished_two_endDate;// 结束时间
		public TextView my_order_not_finished_two_rentType;// 接送方式
		public TextView rent_require_tv_time;
		public TextView tv_divider;// 分割线
		public TextView my_order_not_finished_two_payment;// 付款方式
		public TextView my_order_not_finished_two_operaNature;// 运营性质
		public TextView my_order_not_finished_two_route;// 路线
		public TextView my_order_not_finished_two_model;// 车型
		public TextView my_order_not_finished_two_other;// 车型(其它)
		public TextView my_order_not_finished_two_publishName;// 发布人姓名
		public TextView my_order_not_finished_two_publishType;// 发布人类型
		public TextView tv_rent_require_delete;// 删除按钮
		/**
		 * The delete view's text and colours as inflated from the layout. They are kept so that a
		 * recycled row whose previous item was a confirmed order can be put back to its normal
		 * look.
		 */
		private CharSequence deleteDefaultText;
		private ColorStateList deleteDefaultColors;
		public String id1;
		public int type;
		public Require require1;

		public ViewHolder(View view) {
			my_order_not_finished_two_rentType = (TextView) view
					.findViewById(R.id.my_order_not_finished_two_rentType);
			my_order_not_finished_two_startDate = (TextView) view
					.findViewById(R.id.my_order_not_finished_two_startDate);
			my_order_not_finished_two_endDate = (TextView) view
					.findViewById(R.id.my_order_not_finished_two_endDate);
			my_order_not_finished_two_area = (TextView) view
					.findViewById(R.id.my_order_not_finished_two_area);
			my_order_not_finished_two_payment = (TextView) view
					.findViewById(R.id.my_order_not_finished_two_payment);
			my_order_not_finished_two_type = (TextView) view
					.findViewById(R.id.my_order_not_finished_two_type);
			tv_rent_require_delete = (TextView) view
					.findViewById(R.id.tv_rent_require_delete);
			// These must be read right after lookup, before init has ever changed the view; read
			// later, they could capture the confirmed-order look instead of the layout's defaults.
			deleteDefaultText = tv_rent_require_delete.getText();
			deleteDefaultColors = tv_rent_require_delete.getTextColors();
			tv_my_publish_listView_createDate = (TextView) view
					.findViewById(R.id.tv_my_publish_listView_createDate);

			rent_require_tv_time = (TextView) view
					.findViewById(R.id.rent_require_tv_time);
			tv_divider = (TextView) view.findViewById(R.id.tv_divider);
			my_order_not_finished_two_operaNature = (TextView) view
					.findViewById(R.id.my_order_not_finished_two_operaNature);
			my_order_not_finished_two_route = (TextView) view
					.findViewById(R.id.my_order_not_finished_two_route);
			my_order_not_finished_two_model = (TextView) view
					.findViewById(R.id.my_order_not_finished_two_model);
			my_order_not_finished_two_publishType = (TextView) view
					.findViewById(R.id.my_order_not_finished_two_publishType);
			my_order_not_finished_two_publishName = (TextView) view
					.findViewById(R.id.my_order_not_finished_two_publishName);
			my_order_not_finished_two_other = (TextView) view
					.findViewById(R.id.my_order_not_finished_two_other);

			view.setOnClickListener(this);

		}

		/**
		 * Overwrites every field the row shows from car, so a recycled row doesn't keep the
		 * previous item's values wherever a branch sets text. Branches with no else leave the old
		 * text when the code is out of range.
		 */
		public void init(final Require car, int position) {
			this.require1 = car;
			this.type = car.type;
			// Only a confirmed order (isConfirmOrder == 1) changes the delete button into a
			// disabled "confirmed" label. Other values restore the button's original text, state
			// and colour.
			if (car.isConfirmOrder == 1) {
				tv_rent_require_delete.setText("已确认订单");
				tv_rent_require_delete.setEnabled(false);
				tv_rent_require_delete.setTextColor(mContext.getResources().getColor(
						R.color.normal));
			} else {
				tv_rent_require_delete.setText(deleteDefaultText);
				tv_rent_require_delete.setEnabled(true);
				tv_rent_require_delete.setTextColor(deleteDefaultColors);
			}
			// A new listener is attached on every bind, so the click always acts on the item
			// currently shown, never on one the row held earlier.
			tv_rent_require_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					popDialog(car);
				}
			});
			// For this layout the route view shows reqArea, while the area view further down shows
			// cArea.
			my_order_not_finished_two_route.setText(car.reqArea);
			// operationType 1 to 4 get fixed labels; any other value, including 0, shows "不限" (no
			// limit).
			if (car.operationType == 1) {
				my_order_not_finished_two_operaNature.setText("上网旅游车");
			} else if (car.operationType == 2) {
				my_order_not_finished_two_operaNature.setText("不上网旅游车");
			} else if (car.operationType == 3) {
				my_order_not_finished_two_operaNature.setText("租赁车");
			} else if (car.operationType == 4) {
				my_order_not_finished_two_operaNature.setText("其它");
			} else {
				my_order_not_finished_two_operaNature.setText("不限");
			}
			// The publisher label depends on the app-wide Fields.APPTYPE, not on the item; only
			// values 5 to 8 are handled here, and other values leave the layout's text.
			if (Fields.APPTYPE == 5) {
				my_order_not_finished_two_publishType.setText("个人：");
			} else if (Fields.APPTYPE == 6) {
				my_order_not_finished_two_publishType.setText("单位：");
			} else if (Fields.APPTYPE == 7) {
				my_order_not_finished_two_publishType.setText("旅行社：");
			} else if (Fields.APPTYPE == 8) {
				my_order_not_finished_two_publishType.setText("导游：");
			}

			my_order_not_finished_two_publishName.setText(car.userName);
			tv_my_publish_listView_createDate.setText(car.createDate);
			// reqType 1 to 4 map to labels; in this adapter only reqType 1 normally reaches this
			// holder.
			if (car.reqType == 1) {
				my_order_not_finished_two_type.setText("租车需求");
			} else if (car.reqType == 2) {
				my_order_not_finished_two_type.setText("出租需求");
			} else if (car.reqType == 3) {
				my_order_not_finished_two_type.setText("找导游");
			} else if (car.reqType == 4) {
				my_order_not_finished_two_type.setText("我要带团");
			}

			my_order_not_finished_two_startDate.setText(car.startDate);
			my_order_not_finished_two_endDate.setText(car.endDate);

			// rentType 1 to 6 map to pickup and drop-off labels. Only rentType 1 touches
			// tv_divider, making it visible.
			if (car.rentType == 1) {
				my_order_not_finished_two_rentType.setText("返空");
				tv_divider.setVisibility(View.VISIBLE);

			} else if (car.rentType == 2) {
				my_order_not_finished_two_rentType.setText("接飞机");
			} else if (car.rentType == 3) {
				my_order_not_finished_two_rentType.setText("送飞机");
			}

			else if (car.rentType == 4) {
				my_order_not_finished_two_rentType.setText("随意租车");
			} else if (car.rentType == 5) {
				my_order_not_finished_two_rentType.setText("接火车");
			} else if (car.rentType == 6) {
				my_order_not_finished_two_rentType.setText("送火车");
			}
			my_order_not_finished_two_area.setText(car.cArea);
			// payment 1 to 7 map to payment-term labels; any other value clears the text so that
			// no stale terms remain.
			if (car.payment == 1) {
				my_order_not_finished_two_payment.setText("定金+余款转帐");
			} else if (car.payment == 2) {
				my_order_not_finished_two_payment.setText("定金+现付");
			}

			else if (car.payment == 3) {
				my_order_not_finished_two_payment.setText("定金+现付+余额转款");
			} else if (car.payment == 4) {
				my_order_not_finished_two_payment.setText("无定金+现付部分+余额转款");
			} else if (car.payment == 5) {
				my_order_not_finished_two_payment.setText("无定金+完团转款");
			} else if (car.payment == 6) {
				my_order_not_finished_two_payment.setText("无定金+完团现付");
			} else if (car.payment == 7) {
				my_order_not_finished_two_payment.setText("其它");
			} else {
				my_order_not_finished_two_payment.setText("");
			}

			// model 1 to 38 index a fixed list of vehicle classes and seat counts. A value outside
			// that range matches no branch and leaves the text unchanged.
			if (car.model == 1) {
				my_order_not_finished_two_model.setText("大巴车（30座）");
			} else if (car.model == 2) {
				my_order_not_finished_two_model.setText("大巴车（33座）");
			} else if (car.model == 3) {
				my_order_not_finished_two_model.setText("大巴车（35座）");
			} else if (car.model == 4) {
				my_order_not_finished_two_model.setText("大巴车（37座）");
			} else if (car.model == 5) {
				my_order_not_finished_two_model.setText("大巴车（39座）");
			} else if (car.model == 6) {
				my_order_not_finished_two_model.setText("大巴车（45座）");
			} else if (car.model == 7) {
				my_order_not_finished_two_model.setText("大巴车（47座）");
			} else if (car.model == 8) {
				my_order_not_finished_two_model.setText("大巴车（49座）");
			} else if (car.model == 9) {
				my_order_not_finished_two_model.setText("大巴车（53座）");
			} else if (car.model == 10) {
				my_order_not_finished_two_model.setText("大巴车（55座）");
			} else if (car.model == 11) {
				my_order_not_finished_two_model.setText("大巴车（56座以上）");
			} else if (car.model == 12) {
				my_order_not_finished_two_model.setText("中巴车（15座）");
			} else if (car.model == 13) {
				my_order_not_finished_two_model.setText("中巴车（17座）");
			} else if (car.model == 14) {
				my_order_not_finished_two_model.setText("中巴车（19座）");
			} else if (car.model == 15) {
				my_order_not_finished_two_model.setText("中巴车（20座）");
			} else if (car.model == 16) {
				my_order_not_finished_two_model.setText("中巴车（21座）");
			} else if (car.model == 17) {
				my_order_not_finished_two_model.setText("中巴车（22座）");
			} else if (car.model == 18) {
				my_order_not_finished_two_model.setText("中巴车（23座）");
			} else if (car.model == 19) {
				my_order_not_finished_two_model.setText("中巴车（24座）");
			} else if (car.model == 20) {
				my_order_not_finished_two_model.setText("中巴车（25座）");
			} else if (car.model == 21) {
				my_order_not_finished_two_model.setText("商务车（7座）");
			} else if (car.model == 22) {
				my_order_not_finished_two_model.setText("商务车（8座）");
			} else if (car.model == 23) {
				my_order_not_finished_two_model.setText("商务车（9座）");
			} else if (car.model == 24) {
				my_order_not_finished_two_model.setText("商务车（11座）");
			} else if (car.model == 25) {
				my_order_not_finished_two_model.setText("商务车（12座）");
			} else if (car.model == 26) {
				my_order_not_finished_two_model.setText("商务车（13座）");
			} else if (car.model == 27) {
				my_order_not_finished_two_model.setText("商务车（14座）");
			} else if (car.model == 28) {
				my_order_not_finished_two_model.setText("越野车（5座）");
			} else if (car.model == 29) {
				my_order_not_finished_two_model.setText("越野车（7座）");
			} else if (car.model == 30) {
				my_order_not_finished_two_model.setText("越野车（8座）");
			} else if (car.model == 31) {
				my_order_not_finished_two_model.setText("轿车（10万以下）");
			} else if (car.model == 32) {
				my_order_not_finished_two_model.setText("轿车（11-20万）");
			} else if (car.model == 33) {
				my_order_not_finished_two_model.setText("轿车（21-30万）");
			} else if (car.model == 34) {
				my_order_not_finished_two_model.setText("轿车（31-40万）");
			} else if (car.model == 35) {
				my_order_not_finished_two_model.setText("轿车（41-50万）");
			} else if (car.model == 36) {
				my_order_not_finished_two_model.setText("轿车（51-100万）");
			} else if (car.model == 37) {
				my_order_not_finished_two_model.setText("轿车（100万以上）");
			} else if (car.model == 38) {
				my_order_not_finished_two_model.setText("其他车型");
			}
			// Only model 38 shows the extra bracket built from otherModel and otherSeat, separated
			// by two spaces. For example, otherModel "A" and otherSeat 7 give "（A  7）". Every
			// other model clears the text.
			if (car.model == 38) {
				my_order_not_finished_two_other.setText("（" + car.otherModel
						+ "  " + car.otherSeat + "）");
			} else {
				my_order_not_finished_two_other.setText("");
			}

		}

		@Override
		public void onClick(View v) {

		}

	}

	/**
	 * Caches and binds the views of the lessor layout for view type 1 (reqType 2), keeping the
	 * default look of its delete view the same way ViewHolder does.
	 */
	private class ViewHolderLessor implements View.OnClickListener {

		public TextView tv_my_order_not_finished_lessor_type;// 类型
		public TextView tv_lessor_createDate; // 需求发布时间
		public TextView tv_my_order_not_finished_lessor_licenseNo;// 车牌号
		public TextView tv_my_order_not_finished_lessor_operaNature;// 运营性质
		public TextView tv_my_order_not_finished_lessor_rentType;// 接送方式
		public TextView tv_my_order_not_finished_lessor_startDate;// 开始时间
		public TextView tv_my_order_not_finished_lessor_endDate;// 结束时间
		public TextView tv_my_order_not_finished_lessor_area;
		public TextView tv_my_order_not_finished_lessor_payment;// 付款方式
		public TextView tv_my_order_not_finished_lessor_model;// 车型
		public TextView tv_my_order_not_finished_lessor_publishType;
		public TextView tv_my_order_not_finished_lessor_publishName;// 用户名
		public TextView rent_require_tv_time;
		public TextView tv_divider; // 分割线
		public TextView tv_lessor_delete; // 删除按钮
		public Require require3;
		private CharSequence deleteDefaultText;
		private ColorStateList deleteDefaultColors;

		public ViewHolderLessor(View view) {
			tv_my_order_not_finished_lessor_type = (TextView) view
					.findViewById(R.id.tv_my_order_not_finished_lessor_type);
			tv_my_order_not_finished_lessor_licenseNo = (TextView) view
					.findViewById(R.id.tv_my_order_not_finished_lessor_licenseNo);
			tv_my_order_not_finished_lessor_model = (TextView) view
					.findViewById(R.id.tv_my_order_not_finished_lessor_model);
			tv_my_order_not_finished_lessor_startDate = (TextView) view
					.findViewById(R.id.tv_my_order_not_finished_lessor_startDate);
			tv_my_order_not_finished_lessor_endDate = (TextView) view
					.findViewById(R.id.tv_my_order_not_finished_lessor_endDate);
			tv_my_order_not_finished_lessor_area = (TextView) view
					.findViewById(R.id.tv_my_order_not_finished_lessor_area);
			tv_my_order_not_finished_lessor_payment = (TextView) view
					.findViewById(R.id.tv_my_order_not_finished_lessor_payment);
			tv_lessor_delete = (TextView) view
					.findViewById(R.id.tv_lessor_delete);
			deleteDefaultText = tv_lessor_delete.getText();
			deleteDefaultColors = tv_lessor_delete.getTextColors();
			tv_lessor_createDate = (TextView) view
					.findViewById(R.id.tv_lessor_createDate);
			tv_my_order_not_finished_lessor_rentType = (TextView) view
					.findViewById(R.id.tv_my_order_not_finished_lessor_rentType);
			rent_require_tv_time = (TextView) view
					.findViewById(R.id.rent_require_tv_time);
			tv_divider = (TextView) view.findViewById(R.id.tv_divider);
			tv_my_order_not_finished_lessor_operaNature = (TextView) view
					.findViewById(R.id.tv_my_order_not_finished_lessor_operaNature);
			tv_my_order_not_finished_lessor_publishType = (TextView) view
					.findViewById(R.id.tv_my_order_not_finished_lessor_publishType);
			tv_my_order_not_finished_lessor_publishName = (TextView) view
					.findViewById(R.id.tv_my_order_not_finished_lessor_publishName);

			view.setOnClickListener(this);
		}

		/**
		 * Same binding approach as ViewHolder.init, with lessor fields such as licenseNo, and a
		 * publisher label based on APPTYPE 1 to 4.
		 */
		public void init3(final Require car, int position) {
			this.require3 = car;
			tv_lessor_createDate.setText(car.createDate);
			// Logs the position and the isConfirmOrder value under the "我的发布" tag each time a row
			// is bound.
			Log.i("我的发布", "第" + position + "项的" + car.isConfirmOrder);
			// Same confirmed-order toggle as in ViewHolder: 1 disables the delete view and greys
			// it out, and any other value restores the saved defaults.
			if (car.isConfirmOrder == 1) {
				tv_lessor_delete.setText("已确认订单");
				tv_lessor_delete.setEnabled(false);
				tv_lessor_delete.setTextColor(mContext.getResources().getColor(
						R.color.normal));
			} else {
				tv_lessor_delete.setText(deleteDefaultText);
				tv_lessor_delete.setEnabled(true);
				tv_lessor_delete.setTextColor(deleteDefaultColors);
			}
			tv_lessor_delete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					popDialog(car);
				}
			});
			// Only APPTYPE 1 to 4 are labelled here; values 5 to 8, which ViewHolder handles,
			// leave this label as inflated.
			if (Fields.APPTYPE == 1) {
				tv_my_order_not_finished_lessor_publishType.setText("单车师傅：");
			} else if (Fields.APPTYPE == 2) {
				tv_my_order_not_finished_lessor_publishType.setText("车队：");
			} else if (Fields.APPTYPE == 3) {
				tv_my_order_not_finished_lessor_publishType.setText("车主：");
			} else if (Fields.APPTYPE == 4) {
				tv_my_order_not_finished_lessor_publishType.setText("公司：");
			}
			tv_my_order_not_finished_lessor_publishName.setText(car.userName);
			if (car.reqType == 1) {
				tv_my_order_not_finished_lessor_type.setText("租车需求");
			} else if (car.reqType == 2) {
				tv_my_order_not_finished_lessor_type.setText("出租供应");
			} else if (car.reqType == 3) {
				tv_my_order_not_finished_lessor_type.setText("找导游需求");
			} else if (car.reqType == 4) {
				tv_my_order_not_finished_lessor_type.setText("我要带团需求");
			}
			// Only a non-empty licenseNo is written; TextUtils.isEmpty counts null as empty, so
			// null and "" both skip the setText call.
			if (!TextUtils.isEmpty(car.licenseNo)) {
				tv_my_order_not_finished_lessor_licenseNo.setText(car.licenseNo);
			}
			// Unlike ViewHolder, an operationType outside 1 to 4 clears the label instead of
			// showing "不限".
			if (car.operationType == 1) {
				tv_my_order_not_finished_lessor_operaNature.setText("上网旅游车");
			} else if (car.operationType == 2) {
				tv_my_order_not_finished_lessor_operaNature.setText("不上网旅游车");
			} else if (car.operationType == 3) {
				tv_my_order_not_finished_lessor_operaNature.setText("租赁车");
			} else if (car.operationType == 4) {
				tv_my_order_not_finished_lessor_operaNature.setText("其它");
			} else {
				tv_my_order_not_finished_lessor_operaNature.setText("");
			}
			tv_my_order_not_finished_lessor_startDate
					.setText(car.startDate);
			tv_my_order_not_finished_lessor_endDate
					.setText(car.endDate);
			if (car.rentType == 1) {
				tv_my_order_not_finished_lessor_rentType.setText("返空");
			} else if (car.rentType == 2) {
				tv_my_order_not_finished_lessor_rentType.setText("接飞机");
			} else if (car.rentType == 3) {
				tv_my_order_not_finished_lessor_rentType.setText("送飞机");
			} else if (car.rentType == 4) {
				tv_my_order_not_finished_lessor_rentType.setText("随意租车");
				 tv_my_order_not_finished_lessor_endDate
				 .setText(car.endDate);
			} else if (car.rentType == 5) {
				tv_my_order_not_finished_lessor_rentType.setText("接火车");
			} else if (car.rentType == 6) {
				tv_my_order_not_finished_lessor_rentType.setText("送火车");
			}
			tv_my_order_not_finished_lessor_area.setText(car.cArea);
			if (car.payment == 1) {
				tv_my_order_not_finished_lessor_payment.setText("定金+余款转帐");
			} else if (car.payment == 2) {
				tv_my_order_not_finished_lessor_payment.setText("定金+现付");
			}

			else if (car.payment == 3) {
				tv_my_order_not_finished_lessor_payment
						.setText("定金+现付+余额转款");
			} else if (car.payment == 4) {
				tv_my_order_not_finished_lessor_payment
						.setText("无定金+现付部分+余额转款");
			} else if (car.payment == 5) {
				tv_my_order_not_finished_lessor_payment.setText("无定金+完团转款");
			} else if (car.payment == 6) {
				tv_my_order_not_finished_lessor_payment.setText("无定金+完团现付");
			} else if (car.payment == 7) {
				tv_my_order_not_finished_lessor_payment.setText("其它");
			} else {
				tv_my_order_not_finished_lessor_payment.setText("");
			}

			// Same 38-code vehicle list as ViewHolder, but this layout has no extra view, so
			// otherModel and otherSeat are not shown for model 38.
			if (car.model == 1) {
				tv_my_order_not_finished_lessor_model.setText("大巴车（30座）");
			} else if (car.model == 2) {
				tv_my_order_not_finished_lessor_model.setText("大巴车（33座）");
			} else if (car.model == 3) {
				tv_my_order_not_finished_lessor_model.setText("大巴车（35座）");
			} else if (car.model == 4) {
				tv_my_order_not_finished_lessor_model.setText("大巴车（37座）");
			} else if (car.model == 5) {
				tv_my_order_not_finished_lessor_model.setText("大巴车（39座）");
			} else if (car.model == 6) {
				tv_my_order_not_finished_lessor_model.setText("大巴车（45座）");
			} else if (car.model == 7) {
				tv_my_order_not_finished_lessor_model.setText("大巴车（47座）");
			} else if (car.model == 8) {
				tv_my_order_not_finished_lessor_model.setText("大巴车（49座）");
			} else if (car.model == 9) {
				tv_my_order_not_finished_lessor_model.setText("大巴车（53座）");
			} else if (car.model == 10) {
				tv_my_order_not_finished_lessor_model.setText("大巴车（55座）");
			} else if (car.model == 11) {
				tv_my_order_not_finished_lessor_model.setText("大巴车（56座以上）");
			} else if (car.model == 12) {
				tv_my_order_not_finished_lessor_model.setText("中巴车（15座）");
			} else if (car.model == 13) {
				tv_my_order_not_finished_lessor_model.setText("中巴车（17座）");
			} else if (car.model == 14) {
				tv_my_order_not_finished_lessor_model.setText("中巴车（19座）");
			} else if (car.model == 15) {
				tv_my_order_not_finished_lessor_model.setText("中巴车（20座）");
			} else if (car.model == 16) {
				tv_my_order_not_finished_lessor_model.setText("中巴车（21座）");
			} else if (car.model == 17) {
				tv_my_order_not_finished_lessor_model.setText("中巴车（22座）");
			} else if (car.model == 18) {
				tv_my_order_not_finished_lessor_model.setText("中巴车（23座）");
			} else if (car.model == 19) {
				tv_my_order_not_finished_lessor_model.setText("中巴车（24座）");
			} else if (car.model == 20) {
				tv_my_order_not_finished_lessor_model.setText("中巴车（25座）");
			} else if (car.model == 21) {
				tv_my_order_not_finished_lessor_model.setText("商务车（7座）");
			} else if (car.model == 22) {
				tv_my_order_not_finished_lessor_model.setText("商务车（8座）");
			} else if (car.model == 23) {
				tv_my_order_not_finished_lessor_model.setText("商务车（9座）");
			} else if (car.model == 24) {
				tv_my_order_not_finished_lessor_model.setText("商务车（11座）");
			} else if (car.model == 25) {
				tv_my_order_not_finished_lessor_model.setText("商务车（12座）");
			} else if (car.model == 26) {
				tv_my_order_not_finished_lessor_model.setText("商务车（13座）");
			} else if (car.model == 27) {
				tv_my_order_not_finished_lessor_model.setText("商务车（14座）");
			} else if (car.model == 28) {
				tv_my_order_not_finished_lessor_model.setText("越野车（5座）");
			} else if (car.model == 29) {
				tv_my_order_not_finished_lessor_model.setText("越野车（7座）");
			} else if (car.model == 30) {
				tv_my_order_not_finished_lessor_model.setText("越野车（8座）");
			} else if (car.model == 31) {
				tv_my_order_not_finished_lessor_model.setText("轿车（10万以下）");
			} else if (car.model == 32) {
				tv_my_order_not_finished_lessor_model.setText("轿车（11-20万）");
			} else if (car.model == 33) {
				tv_my_order_not_finished_lessor_model.setText("轿车（21-30万）");
			} else if (car.model == 34) {
				tv_my_order_not_finished_lessor_model.setText("轿车（31-40万）");
			} else if (car.model == 35) {
				tv_my_order_not_finished_lessor_model.setText("轿车（41-50万）");
			} else if (car.model == 36) {
				tv_my_order_not_finished_lessor_model.setText("轿车（51-100万）");
			} else if (car.model == 37) {
				tv_my_order_not_finished_lessor_model.setText("轿车（100万以上）");
			} else if (car.model == 38) {
				tv_my_order_not_finished_lessor_model.setText("其他车型");
			}
		}

		@Override
		public void onClick(View v) {

		}

	}

	/**
	 * Caches and binds the views of the find-guider layout for view type 2 (reqType 3), again
	 * saving the delete view's defaults for restoring.
	 */
	private class ViewHolderFindGuider implements View.OnClickListener {

		public TextView tv_my_order_not_finished_find_guider_type;// 类型
		public TextView tv_find_guider_require_createDate;
		public TextView tv_my_order_not_finished_find_guider_startDate;// 开始时间
		public TextView tv_my_order_not_finished_find_guider_endDate;// 结束时间
		public TextView tv_my_order_not_finished_find_guider_type2;// 导游类型
		public TextView tv_my_order_not_finished_find_guider_route;// 路线
		public TextView tv_my_order_not_finished_find_guider_lead;// 领队年限
		public TextView tv_my_order_not_finished_find_guider_payment;// 付款方式
		public TextView tv_find_guider_delete;
		public TextView tv_my_order_not_finished_find_guider_publishType;
		public TextView tv_my_order_not_finished_find_guider_publishName;
		public TextView tv_my_order_not_finished_find_guider_gender;
		public Require require2;
		private CharSequence deleteDefaultText;
		private ColorStateList deleteDefaultColors;

		public ViewHolderFindGuider(View view) {
			tv_my_order_not_finished_find_guider_type = (TextView) view
					.findViewById(R.id.tv_my_order_not_finished_find_guider_type);
			tv_my_order_not_finished_find_guider_type2 = (TextView) view
					.findViewById(R.id.tv_my_order_not_finished_find_guider_type2);
			tv_my_order_not_finished_find_guider_startDate = (TextView) view
					.findViewById(R.id.tv_my_order_not_finished_find_guider_startDate);
			tv_my_order_not_finished_find_guider_endDate = (TextView) view
					.findViewById(R.id.tv_my_order_not_finished_find_guider_endDate);
			tv_my_order_not_finished_find_guider_route = (TextView) view
					.findViewById(R.id.tv_my_order_not_finished_find_guider_route);
			tv_my_order_not_finished_find_guider_lead = (TextView) view
					.findViewById(R.id.tv_my_order_not_finished_find_guider_lead);
			tv_my_order_not_finished_find_guider_payment = (TextView) view
					.findViewById(R.id.tv_my_order_not_finished_find_guider_payment);
			tv_find_guider_delete = (TextView) view
					.findViewById(R.id.tv_find_guider_delete);
			deleteDefaultText = tv_find_guider_delete.getText();
			deleteDefaultColors = tv_find_guider_delete.getTextColors();
			tv_find_guider_require_createDate = (TextView) view
					.findViewById(R.id.tv_find_guider_require_createDate);
			tv_my_order_not_finished_find_guider_gender = (TextView) view
					.findViewById(R.id.tv_my_order_not_finished_find_guider_gender);
			tv_my_order_not_finished_find_guider_publishType = (TextView) view
					.findViewById(R.id.tv_my_order_not_finished_find_guider_publishType);
			tv_my_order_not_finished_find_guider_publishName = (TextView) view
					.findViewById(R.id.tv_my_order_not_finished_find_guider_publishName);

			view.setOnClickListener(this);
		}

		/**
		 * Binds one guide request: dates, route, gender limit, minimum years as a leader, payment
		 * and guide role, plus the same confirmed-order toggle as the other holders.
		 */
		public void init2(final Require car, int position) {
			this.require2 = car;
			tv_find_guider_require_createDate.setText(car.createDate);
			if (car.isConfirmOrder == 1) {
				tv_find_guider_delete.setText("已确认订单");
				tv_find_guider_delete.setEnabled(false);
				tv_find_guider_delete.setTextColor(mContext.getResources().getColor(
						R.color.normal));
			} else {
				tv_find_guider_delete.setText(deleteDefaultText);
				tv_find_guider_delete.setEnabled(true);
				tv_find_guider_delete.setTextColor(deleteDefaultColors);
			}
			tv_find_guider_delete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					popDialog(car);
				}
			});
			// gender 1 to 3 are handled; any other value leaves the previous text.
			if (car.gender == 1) {
				tv_my_order_not_finished_find_guider_gender.setText("限男性");
			} else if (car.gender == 2) {
				tv_my_order_not_finished_find_guider_gender.setText("限女性");
			} else if (car.gender == 3) {
				tv_my_order_not_finished_find_guider_gender.setText("男女不限");
			}

			// This holder labels APPTYPE 1 to 7; value 8 leaves the inflated text.
			if (Fields.APPTYPE == 1) {
				tv_my_order_not_finished_find_guider_publishType
						.setText("单车师傅：");
			} else if (Fields.APPTYPE == 2) {
				tv_my_order_not_finished_find_guider_publishType.setText("车队：");
			} else if (Fields.APPTYPE == 3) {
				tv_my_order_not_finished_find_guider_publishType.setText("车主：");
			} else if (Fields.APPTYPE == 4) {
				tv_my_order_not_finished_find_guider_publishType.setText("公司：");
			} else if (Fields.APPTYPE == 5) {
				tv_my_order_not_finished_find_guider_publishType.setText("个人：");
			} else if (Fields.APPTYPE == 6) {
				tv_my_order_not_finished_find_guider_publishType.setText("单位：");
			} else if (Fields.APPTYPE == 7) {
				tv_my_order_not_finished_find_guider_publishType
						.setText("旅行社：");
			}
			tv_my_order_not_finished_find_guider_publishName.setText(car.userName);
			if (car.reqType == 1) {
				tv_my_order_not_finished_find_guider_type.setText("租车需求");
			} else if (car.reqType == 2) {
				tv_my_order_not_finished_find_guider_type.setText("出租需求");
			} else if (car.reqType == 3) {
				tv_my_order_not_finished_find_guider_type.setText("找导游需求");
			} else if (car.reqType == 4) {
				tv_my_order_not_finished_find_guider_type.setText("我要带团需求");
			}
			tv_my_order_not_finished_find_guider_startDate
					.setText(car.startDate);
			tv_my_order_not_finished_find_guider_endDate
					.setText(car.endDate);

			// Only the literal four-letter string "null" is replaced with "暂无" (none yet). A Java
			// null reqArea doesn't match TextUtils.equals and is passed to setText, which shows it
			// as empty.
			if (TextUtils.equals("null", car.reqArea)) {
				tv_my_order_not_finished_find_guider_route.setText("暂无");
			} else {
				tv_my_order_not_finished_find_guider_route.setText(car.reqArea);
			}
			// lead 1 to 4 stand for increasing minimum years (1, 2, 5, 10); other values leave the
			// text unchanged.
			if (car.lead == 1) {
				tv_my_order_not_finished_find_guider_lead.setText("一年以上");
			} else if (car.lead == 2) {
				tv_my_order_not_finished_find_guider_lead.setText("两年以上");
			} else if (car.lead == 3) {
				tv_my_order_not_finished_find_guider_lead.setText("五年以上");
			} else if (car.lead == 4) {
				tv_my_order_not_finished_find_guider_lead.setText("十年以上");
			}

			if (car.payment == 1) {
				tv_my_order_not_finished_find_guider_payment
						.setText("定金+余款转帐");
			} else if (car.payment == 2) {
				tv_my_order_not_finished_find_guider_payment.setText("定金+现付");
			}

			else if (car.payment == 3) {
				tv_my_order_not_finished_find_guider_payment
						.setText("定金+现付+余额转款");
			} else if (car.payment == 4) {
				tv_my_order_not_finished_find_guider_payment
						.setText("无定金+现付部分+余额转款");
			} else if (car.payment == 5) {
				tv_my_order_not_finished_find_guider_payment.setText("无定金+完团转款");
			} else if (car.payment == 6) {
				tv_my_order_not_finished_find_guider_payment.setText("无定金+完团现付");
			} else if (car.payment == 7) {
				tv_my_order_not_finished_find_guider_payment.setText("其它");
			} else {
				tv_my_order_not_finished_find_guider_payment.setText("");
			}
			// Only the single-flag role values 1, 2, 4 and 8 are labelled here. A combined value
			// such as 3, which ViewHolderLead does label, leaves this view unchanged.
			if (car.role == 1) {
				tv_my_order_not_finished_find_guider_type2
						.setText("地接（省内导游）");
			} else if (car.role == 2) {
				tv_my_order_not_finished_find_guider_type2
						.setText("全陪（国内导游）");
			} else if (car.role == 4) {
				tv_my_order_not_finished_find_guider_type2
						.setText("领队（出国导游）");
			} else if (car.role == 8) {
				tv_my_order_not_finished_find_guider_type2.setText("景区讲解");
			}
		}

		@Override
		public void onClick(View v) {

		}

	}

	/**
	 * Caches and binds the views of the lead layout for view type 3, which shows reqType 4 and any
	 * reqType that getItemViewType did not recognise.
	 */
	private class ViewHolderLead implements View.OnClickListener {

		public TextView lead;
		public TextView tv_lead_role;// 角色
		public TextView tv_lead_createDate;
		public TextView tv_lead_delete;
		public TextView tv_my_order_not_finished_lead_startDate;// 开始时间
		public TextView tv_my_order_not_finished_lead_endDate;// 结束时间

		public TextView tv_my_order_not_finished_lead_area;// 路线
		public TextView tv_my_order_not_finished_lead_payment;// 付款方式
		public TextView tv_my_order_not_finished_lead_team;// 团队类型
		public TextView tv_my_order_not_finished_lead_consume;
		public TextView tv_lead_publishType;
		public TextView tv_lead_publishName;
		public Require require4;
		private CharSequence deleteDefaultText;
		private ColorStateList deleteDefaultColors;

		public ViewHolderLead(View view) {

			tv_my_order_not_finished_lead_area = (TextView) view
					.findViewById(R.id.tv_my_order_not_finished_lead_area);
			tv_my_order_not_finished_lead_startDate = (TextView) view
					.findViewById(R.id.tv_my_order_not_finished_lead_startDate);
			tv_my_order_not_finished_lead_endDate = (TextView) view
					.findViewById(R.id.tv_my_order_not_finished_lead_endDate);
			tv_my_order_not_finished_lead_team = (TextView) view
					.findViewById(R.id.tv_my_order_not_finished_lead_team);
			tv_my_order_not_finished_lead_payment = (TextView) view
					.findViewById(R.id.tv_my_order_not_finished_lead_payment);
			tv_lead_role = (TextView) view.findViewById(R.id.tv_lead_role);
			tv_lead_delete = (TextView) view.findViewById(R.id.tv_lead_delete);
			deleteDefaultText = tv_lead_delete.getText();
			deleteDefaultColors = tv_lead_delete.getTextColors();
			lead = (TextView) view.findViewById(R.id.lead);
			tv_lead_createDate = (TextView) view
					.findViewById(R.id.tv_lead_createDate);
			tv_my_order_not_finished_lead_consume = (TextView) view
					.findViewById(R.id.tv_my_order_not_finished_lead_consume);
			tv_lead_publishType = (TextView) view
					.findViewById(R.id.tv_lead_publishType);
			tv_lead_publishName = (TextView) view
					.findViewById(R.id.tv_lead_publishName);
			view.setOnClickListener(this);
		}

		/**
		 * Binds one lead-group item: consume and role, which are combined flags, plus team type,
		 * area and payment. The delete view gets the same confirmed-order toggle as the other
		 * holders.
		 */
		public void init4(final Require car, int position) {
			this.require4 = car;
			tv_lead_createDate.setText(car.createDate);
			if (car.isConfirmOrder == 1) {
				tv_lead_delete.setText("已确认订单");
				tv_lead_delete.setEnabled(false);
				tv_lead_delete.setTextColor(mContext.getResources().getColor(
						R.color.normal));
			} else {
				tv_lead_delete.setText(deleteDefaultText);
				tv_lead_delete.setEnabled(true);
				tv_lead_delete.setTextColor(deleteDefaultColors);
			}
			// Only APPTYPE 8 sets the publisher label; for other values it keeps its inflated
			// text.
			if (Fields.APPTYPE == 8) {
				tv_lead_publishType.setText("导游：");
			}
			tv_lead_publishName.setText(car.userName);
			tv_lead_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					popDialog(car);
				}
			});
			// consume is a sum of flags: 1 for shopping plus paid extras, 2 for optional paid
			// extras, 4 for "其它" (other) and 8 for "纯玩" (no shopping). For example, 5 = 1 + 4
			// gives "购物+自费，其它". Values 1 to 15 cover every combination; 0 or higher values leave
			// the text unchanged.
			if (car.consume == 1) {
				tv_my_order_not_finished_lead_consume.setText("购物+自费");
			} else if (car.consume == 2) {
				tv_my_order_not_finished_lead_consume.setText("可参加自费");
			} else if (car.consume == 3) {
				tv_my_order_not_finished_lead_consume.setText("购物+自费，可参加自费");
			} else if (car.consume == 4) {
				tv_my_order_not_finished_lead_consume.setText("其它");
			}

			else if (car.consume == 5) {
				tv_my_order_not_finished_lead_consume.setText("购物+自费，其它");
			} else if (car.consume == 6) {
				tv_my_order_not_finished_lead_consume.setText("可参加自费，其它");
			} else if (car.consume == 7) {
				tv_my_order_not_finished_lead_consume
						.setText("可参加自费，其它，购物+自费");
			} else if (car.consume == 8) {
				tv_my_order_not_finished_lead_consume.setText("纯玩");
			} else if (car.consume == 9) {
				tv_my_order_not_finished_lead_consume.setText("购物+自费，纯玩");
			} else if (car.consume == 10) {
				tv_my_order_not_finished_lead_consume.setText("可参加自费，纯玩");
			} else if (car.consume == 11) {
				tv_my_order_not_finished_lead_consume
						.setText("购物+自费，可参加自费，纯玩");
			} else if (car.consume == 12) {
				tv_my_order_not_finished_lead_consume.setText("其它，纯玩");
			} else if (car.consume == 13) {
				tv_my_order_not_finished_lead_consume
						.setText("购物+自费，其它，纯玩");
			} else if (car.consume == 14) {
				tv_my_order_not_finished_lead_consume
						.setText("可参加自费，其它，纯玩");
			} else if (car.consume == 15) {
				tv_my_order_not_finished_lead_consume
						.setText("可参加自费，其它，购物+自费，纯玩");
			}

			if (car.reqType == 1) {
				lead.setText("租车需求");
			} else if (car.reqType == 2) {
				lead.setText("出租需求");
			} else if (car.reqType == 3) {
				lead.setText("找导游需求");
			} else if (car.reqType == 4) {
				lead.setText("我要带团需求");
			}

			// This layout uses car.area, not reqArea or cArea as the other holders do.
			tv_my_order_not_finished_lead_area.setText(car.area);
			tv_my_order_not_finished_lead_startDate
					.setText(car.startDate);
			tv_my_order_not_finished_lead_endDate
					.setText(car.endDate);
			// team 1 to 4 map to group, individual, other and either; other values leave the text
			// unchanged.
			if (car.team == 1) {
				tv_my_order_not_finished_lead_team.setText("团队");
			} else if (car.team == 2) {
				tv_my_order_not_finished_lead_team.setText("散客");
			} else if (car.team == 3) {
				tv_my_order_not_finished_lead_team.setText("其它");
			} else if (car.team == 4) {
				tv_my_order_not_finished_lead_team.setText("均可");
			}

			// Same seven payment codes as the other holders, with any other value clearing the
			// text.
			if (car.payment == 1) {
				tv_my_order_not_finished_lead_payment.setText("定金+余款转帐");
			} else if (car.payment == 2) {
				tv_my_order_not_finished_lead_payment.setText("定金+现付");
			}

			else if (car.payment == 3) {
				tv_my_order_not_finished_lead_payment.setText("定金+现付+余额转款");
			} else if (car.payment == 4) {
				tv_my_order_not_finished_lead_payment
						.setText("无定金+现付部分+余额转款");
			} else if (car.payment == 5) {
				tv_my_order_not_finished_lead_payment.setText("无定金+完团转款");
			} else if (car.payment == 6) {
				tv_my_order_not_finished_lead_payment.setText("无定金+完团现付");
			} else if (car.payment == 7) {
				tv_my_order_not_finished_lead_payment.setText("其它");
			} else {
				tv_my_order_not_finished_lead_payment.setText("");
			}

			// role is a sum of flags: 1 for local guide (地接), 2 for national escort (全陪), 4 for
			// tour leader (领队) and 8 for scenic-spot guide (景区讲解). For example, 13 = 1 + 4 + 8
			// gives "地接,领队,景区讲解". Values 1 to 15 cover every combination, and anything else leaves
			// the text unchanged.
			if (car.role == 1) {
				tv_lead_role.setText("地接");
			} else if (car.role == 2) {
				tv_lead_role.setText("全陪");
			}

			else if (car.role == 3) {
				tv_lead_role.setText("地接,全陪");
			} else if (car.role == 4) {
				tv_lead_role.setText("领队");
			} else if (car.role == 5) {
				tv_lead_role.setText("地接,领队");
			} else if (car.role == 6) {
				tv_lead_role.setText("全陪,领队");
			} else if (car.role == 7) {
				tv_lead_role.setText("全陪,领队，地接");
			}

			else if (car.role == 8) {
				tv_lead_role.setText("景区讲解");
			} else if (car.role == 9) {
				tv_lead_role.setText("地接,景区讲解");
			} else if (car.role == 10) {
				tv_lead_role.setText("全陪,景区讲解");
			} else if (car.role == 11) {
				tv_lead_role.setText("地接,全陪,景区讲解");
			} else if (car.role == 12) {
				tv_lead_role.setText("领队,景区讲解");
			} else if (car.role == 13) {
				tv_lead_role.setText("地接,领队,景区讲解");
			} else if (car.role == 14) {
				tv_lead_role.setText("全陪,领队,景区讲解");
			} else if (car.role == 15) {
				tv_lead_role.setText("地接,全陪,领队,景区讲解");
			}
		}

		@Override
		public void onClick(View v) {

		}
	}

}
