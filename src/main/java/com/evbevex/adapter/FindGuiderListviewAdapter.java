/*
 * Loads a paged guider search from the server and shows one row per guider. The adapter keeps the
 * search filters as fields: dates, route, consume, gender and the type and code given at
 * construction. The setter methods change these fields and then call refreshUp(null).
 * getRequestUrl turns the fields into the query through Interfaces.findGuider, and parse reads the
 * JSON reply into a list of Guider. Tapping a row runs a chain of GET requests, a certification
 * check and then a coin deduction, before it opens GuiderDetailsActivity. Along the way it may
 * show one ReduceCoinDialog, which is created once and then reused.
 */
package com.evbevex.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evbevex.R;
import com.evbevex.activities.GuiderDetailsActivity;
import com.evbevex.dialog.ReduceCoinDialog;
import com.evbevex.model.Fields;
import com.evbevex.model.Guider;
import com.evbevex.model.Types;
import com.evbevex.network.Interfaces;
import com.evbevex.network.NetworkRequest;
import com.evbevex.network.Tools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

// request data and display the guider list
public class FindGuiderListviewAdapter extends CarRentalListViewBaseAdapter<Guider> {
	/**
	 * types must not be null: getRequestUrl calls types.ordinal() to pick typeSelect, and every
	 * detail intent sends that ordinal as "types".
	 */
	private Types.FindGuiderTypes types;
	private String startDate ="";
	private String endDate = "";
	private ViewHolder viewHolder;
	private String route = "";
	/**
	 * This is a single consume bit sent to the server (1, 2, 4 or 8), or -1 for no consume filter.
	 */
	private int consume;
	private int gender;
	private String code = "";
	/**
	 * Holds the id of the row whose reduceCoin reply came back last. Every detail intent reads it,
	 * including the one opened by the cached dialog.
	 */
	private String isId = "";
	private static boolean checked;
	/**
	 * Set again on every getRequestUrl call from types, so it needs no reset.
	 */
	private int typeSelect;
	/**
	 * Built lazily on the first click that needs it and then reused, so its confirm listener is
	 * the one set when it was created.
	 */
	private ReduceCoinDialog dialog_add_extra;
	/**
	 * Expand state of the route text. It lives on the adapter, not the holder, so every row shares
	 * it.
	 */
	Boolean flag=true;


	/**
	 * types and code are stored before request() is called. The constructor does not set the
	 * filter fields, so they still hold their declared values.
	 */
	public FindGuiderListviewAdapter(Context context, Types.FindGuiderTypes types, String code) {
		super(context);
		this.types = types;
		this.code = code;
		request();
	}

	//the information of date have been selected
	public void dateSelect(String startDate, String endDate) {
		this.startDate = startDate;
		this.endDate = endDate;
		refreshUp(null);
	}

	/**
	 * Clears every filter but keeps types and code. consume and gender get -1 directly, the same
	 * value getRequestUrl would derive from 0.
	 */
	public void refresh() {
		startDate = "";
		endDate = "";
		route = "";
		consume = -1;
		gender = -1;
		refreshUp(null);
	}

	/**
	 * Maps a filter menu position to a single consume bit, for example 3 gives 2 and 5 gives 8.
	 * Position 1 clears the filter. Any value outside 1 to 5 keeps the previous consume but still
	 * reloads.
	 */
	public void consumeRefresh(int con) {

		if(con == 1) {
			consume = -1;
		}else if(con == 2) {
			consume = 1;
		}else if(con == 3) {
			consume = 2;
		}else if(con == 4) {
			consume = 4;

		}else if(con == 5) {
			consume = 8;
		}

		refreshUp(null);
	}

	/**
	 * Position 3 clears the filter (-1); 1 (限男性) and 2 (限女性) are sent as the gender codes 1 and
	 * 2.
	 */
	public void genderRefresh(int gen) {
		if(gen == 3) {
			gender = -1;
		}else {
			gender = gen;
		}
		refreshUp(null);
	}

	public void lineRefresh(String line) {
		this.route = line;
		refreshUp(null);
	}

	@Override
	protected String getRequestUrl(int page) {
		// An untouched int field starts at 0, so 0 is treated as "no filter" and turned into -1
		// before building the URL.
		if(consume == 0) {
			consume = -1;
		}
		if(gender == 0) {
			gender = -1;
		}

		// Turns the enum position into the server type code: ordinal 0 sends 1, 1 sends 8, 2 sends
		// 4 and any later ordinal sends 2.
		if(types.ordinal() == 0){
			typeSelect = 1;
		}else if (types.ordinal() ==1 ){
			typeSelect = 8;
		}else if (types.ordinal() ==2){
			typeSelect = 4;
		}else {
			typeSelect = 2;

		}
		return Interfaces.findGuider(code,typeSelect, startDate, endDate, route, consume, gender, page);
	}

	@Override
	protected List<Guider> parse(String json) {
		Gson gson = new Gson();
		return gson.fromJson(json, new TypeToken<List<Guider>>() {}
		.getType());

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		//Load XML layout
		LayoutInflater layoutInflater = LayoutInflater.from(mContext);
		ViewHolder holder;
		// Reuses the recycled row's holder, so init must rebind every field and listener for the
		// new item.
		if (convertView == null) {
			//inflate the find_guider_listview_item.xml to convertView
			convertView = layoutInflater.inflate(R.layout.find_guider_listview_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			//If convertView already exists, it doesn't need to create again
			holder = (ViewHolder) convertView.getTag();
		}

		//showing the data by ViewHolder
		Gson gson = new Gson();
		Guider drivingSchoolList = getItem(position);

		// init runs on every bind. It replaces the holder's guider1 and id, so a recycled row
		// always opens the guider it now shows.
		holder.init(drivingSchoolList);

		return convertView;
	}

	//构建一个ViewHolder类
	private class ViewHolder implements View.OnClickListener{
		public TextView tv_route_rental;
		public LinearLayout ll_good_line;
		public TextView find_guider_list_item_userName;
		public ImageView find_guider_list_item_gender;
		public TextView find_guider_free_time_startDate;
		public TextView find_guider_free_time_endDate;
		public TextView find_guider_consume;
		public TextView find_guider_route;
		public String id;//the id of guider
		public Guider guider1;
		public CircleImageView iv_header_image_guider_item;
		public TextView tv_route_find_guider;

		//构造函数
		public ViewHolder(View view){
			ll_good_line = (LinearLayout) view.findViewById(R.id.ll_good_line);

			find_guider_list_item_userName= (TextView) view.findViewById(R.id.find_guider_list_item_userName);
			find_guider_list_item_gender = (ImageView) view.findViewById(R.id.find_guider_list_item_gender);
			find_guider_free_time_startDate= (TextView) view.findViewById(R.id.find_guider_free_time_startDate);
			find_guider_free_time_endDate = (TextView) view.findViewById(R.id.find_guider_free_time_endDate);
			find_guider_consume= (TextView) view.findViewById(R.id.find_guider_consume);
			find_guider_route= (TextView) view.findViewById(R.id.find_guider_route);
			iv_header_image_guider_item = (CircleImageView) view.findViewById(R.id.iv_header_image_guider_item);
			tv_route_find_guider = (TextView) view.findViewById(R.id.tv_route_find_guider);

			// The whole row routes its clicks to this holder's onClick, which reads guider1 and id
			// as they are at the time of the click.
			view.setOnClickListener(this);
		}

		public void init(final Guider drivingSchoolList) {
			this.guider1 = drivingSchoolList;
			this.id = drivingSchoolList.id;

			// consume clicks on the route label so they don't open the item
			tv_route_find_guider.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});

			find_guider_route.setMaxLines(2);//最大给两行，而且自动隐藏
			find_guider_route.setEllipsize(TextUtils.TruncateAt.END);//遇到...

			//点击find_guider_route，展开收起
			find_guider_route.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// init always resets the text to two lines but leaves flag alone, so the next
					// tap on any row follows the value the last toggle left.
					if (flag) {
						flag = false;
						find_guider_route.setEllipsize(null);// 显示全部
						find_guider_route.setMaxLines(5);

					} else {
						flag = true;
						find_guider_route.setEllipsize(TextUtils.TruncateAt.END);//显示两行
						find_guider_route.setMaxLines(2);

					}

				}
			});

			find_guider_list_item_userName.setText(drivingSchoolList.userName);
			//判断性别
			if(!TextUtils.isEmpty(drivingSchoolList.gender+"")) {
				//设置其中一张的图片
				if (drivingSchoolList.gender == 1) {
					find_guider_list_item_gender.setImageResource(R.drawable.boy);
				} else {
					find_guider_list_item_gender.setImageResource(R.drawable.girl);
				}
			}
			find_guider_free_time_startDate.setText(drivingSchoolList.startDate);
			find_guider_free_time_endDate.setText(drivingSchoolList.endDate);


			// consume is a bit mask of 1, 2, 4 and 8, and each label joins the names of its set
			// bits. For example, 5 = 1 + 4 joins the texts for 1 and 4. Values outside 1 to 15
			// leave whatever text the recycled row last had.
			if (!TextUtils.isEmpty(drivingSchoolList.consume+"")) {
				if (drivingSchoolList.consume == 1) {
					find_guider_consume.setText("购物+自费");
				}else if (drivingSchoolList.consume == 2) {
					find_guider_consume.setText("可参加自费");
				}else if (drivingSchoolList.consume == 3) {
					find_guider_consume.setText("购物+自费，可参加自费");
				}else if (drivingSchoolList.consume == 4) {
					find_guider_consume.setText("其它");
				}else if (drivingSchoolList.consume == 5) {
					find_guider_consume.setText("购物+自费，其它");
				}else if (drivingSchoolList.consume == 6) {
					find_guider_consume.setText("可参加自费，其它");
				}else if (drivingSchoolList.consume == 7) {
					find_guider_consume.setText("可参加自费，其它，购物+自费");
				}else if (drivingSchoolList.consume == 8) {
					find_guider_consume.setText("纯玩");
				}else if (drivingSchoolList.consume == 9) {
					find_guider_consume.setText("购物+自费，纯玩");
				}else if (drivingSchoolList.consume == 10) {
					find_guider_consume.setText("可参加自费，纯玩");
				}else if (drivingSchoolList.consume == 11) {
					find_guider_consume.setText("购物+自费，可参加自费，纯玩");
				}else if (drivingSchoolList.consume == 12) {
					find_guider_consume.setText("其它，纯玩");
				}else if (drivingSchoolList.consume == 13) {
					find_guider_consume.setText("购物+自费，其它，纯玩");
				}else if (drivingSchoolList.consume == 14) {
					find_guider_consume.setText("可参加自费，其它，纯玩");
				}else if (drivingSchoolList.consume == 15) {
					find_guider_consume.setText("可参加自费，其它，购物+自费，纯玩");
				}
			}

			// A literal "null" string from the server is shown as blank instead of the word.
			if(TextUtils.equals("null",drivingSchoolList.adeptLine)) {
				find_guider_route.setText("");
			}else{
				find_guider_route.setText(drivingSchoolList.adeptLine);
			}

			SimpleImageLoadingListener animateFirstListener  =new SimpleImageLoadingListener();
			Tools.loadImageResourceNew( drivingSchoolList.imgShowPath, iv_header_image_guider_item, animateFirstListener, R.drawable.header);

		}

		@Override
		public void onClick(final View v) {

			// Step one: the user in Fields.USERID must have status 1 and isCheck 1. If either key
			// is missing, a JSONException is thrown and only printed, so nothing happens on
			// screen.
			NetworkRequest.requestByGet(mContext, "正在加载...", Interfaces.certificationIsPass(Fields.USERID), new NetworkRequest.OnNetworkResponseHandler() {
				@Override
				public void onResponse(String responseBody) {
					try {
						JSONObject jsonObject = new JSONObject(responseBody);
						int status = jsonObject.getInt("status");
						int isCheck = jsonObject.getInt("isCheck");

						if((status==1&&isCheck==1)){
							//根据请求返回的状态码做出相应的处理
							NetworkRequest.requestByGet(mContext, "正在加载....",
									Interfaces.reduceCoin(guider1.id, Fields.USERID,""), new NetworkRequest.OnNetworkResponseHandler() {
								@Override
								public void onResponse(String responseBody) {
									try {
										JSONObject jsonObject = new JSONObject(responseBody);
										int showPackageAndCoin = jsonObject.getInt("showPackageAndCoin");
										int status = jsonObject.getInt("status");
										// isId is set before the branches so every intent below,
										// including the reused dialog's listener, sends this row's
										// id.
										isId = id;
										if(status==1){
											//根据请求返回的状态码做出相应的处理
											if(showPackageAndCoin ==1){
												Intent intent_details = new Intent(mContext,GuiderDetailsActivity.class);
												intent_details.putExtra("types",types.ordinal());
												intent_details.putExtra("id",isId);
												mContext.startActivity(intent_details);
											}else if(showPackageAndCoin ==2) {
												//显示扣金币对话框，确认后查看详细信息
												if(Fields.ISREDUCE == 0) {
													// The listener reads the adapter fields isId and
													// types, not values captured from this row. So the
													// one cached dialog still opens the guider clicked
													// most recently.
													if(dialog_add_extra == null){
														dialog_add_extra = new ReduceCoinDialog(mContext, R.style.callDialog, 0);
														dialog_add_extra.setConfirmClickListener(new ReduceCoinDialog.OnConfirmOrderListener() {
															@Override
															public void onConfirmOrder(int num) {
																// num 1 also sends changeDefaultChoice. The details
																// open at once, without waiting for that reply.
																if(num == 1){
																	NetworkRequest.requestByGet(mContext, "正在加载....", Interfaces.changeDefaultChoice(Fields.USERID), new NetworkRequest.OnNetworkResponseHandler() {
																		@Override
																		public void onResponse(String responseBody) {
																			try {
																				JSONObject jsonObject = new JSONObject(responseBody);
																				int status = jsonObject.getInt("status");
																				if(status ==1){
																					Toast.makeText(mContext, "设置不再提醒成功", Toast.LENGTH_LONG).show();
																					// The server's flag replaces ISREDUCE for the whole
																					// app, so later clicks take the branch it chooses.
																					Fields.ISREDUCE = jsonObject.getInt("flag");
																				}
																			} catch (JSONException e) {
																				e.printStackTrace();
																			}
																		}
																	});
																}
																Intent intent_details = new Intent(mContext,GuiderDetailsActivity.class);
																intent_details.putExtra("types",types.ordinal());
																intent_details.putExtra("id",isId);
																mContext.startActivity(intent_details);
															}
														});
													}
													dialog_add_extra.show();
												}else if(Fields.ISREDUCE == 1){
													Intent intent_details = new Intent(mContext,GuiderDetailsActivity.class);
													intent_details.putExtra("types",types.ordinal());
													intent_details.putExtra("id",isId);
													mContext.startActivity(intent_details);
												}
											}else if(showPackageAndCoin ==3){
												Toast.makeText(mContext,"金币不足，请充值！",Toast.LENGTH_LONG).show();
											}
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
							});

						}else{
							Toast.makeText(mContext,"您还未通过任何一项认证，请前去认证其中一项认证信息！",Toast.LENGTH_LONG).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		}
	}

	//显示扣金币对话框，确认后查看详细信息
	private void popDialog(final Guider guider) {
		if(dialog_add_extra == null){
			dialog_add_extra = new ReduceCoinDialog(mContext, R.style.callDialog, 0);
			dialog_add_extra.setConfirmClickListener(new ReduceCoinDialog.OnConfirmOrderListener() {
				@Override
				public void onConfirmOrder(int num) {
					Intent intent_details = new Intent(mContext,GuiderDetailsActivity.class);
					intent_details.putExtra("types",types.ordinal());
					intent_details.putExtra("id",guider.id);
					mContext.startActivity(intent_details);
				}
			});
		}
		dialog_add_extra.show();
	}

	private void changeChoice() {
		NetworkRequest.requestByGet(mContext, "正在加载....", Interfaces.changeDefaultChoice(Fields.USERID), new NetworkRequest.OnNetworkResponseHandler() {
			@Override
			public void onResponse(String responseBody) {
				try {
					JSONObject jsonObject = new JSONObject(responseBody);
					int status = jsonObject.getInt("status");
					if(status ==1){
						Toast.makeText(mContext, "设置不再提醒成功", Toast.LENGTH_LONG).show();
						Fields.ISREDUCE = jsonObject.getInt("flag");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
