/*
 * A paged list adapter that fetches rental requirements as JSON, turns them into CarSupply rows
 * and, on a row tap, runs a certification check and then a coin deduction before opening the
 * detail screen. Public filter setters change the adapter's filter fields and then call the base
 * class's refreshUp(null); getRequestUrl reads those same fields to build the request for a page,
 * and parse turns the response into a list with Gson. Each row is bound by a ViewHolder that keeps
 * its current CarSupply, so its click handler always acts on the item last bound to that row.
 */
package com.evbevex.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evbevex.R;
import com.evbevex.activities.RequireDetailsActivity;
import com.evbevex.dialog.ReduceCoinDialog;
import com.evbevex.model.CarSupply;
import com.evbevex.model.Fields;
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

public class RentalRequireAdapterNew extends CarRentalListViewBaseAdapter<CarSupply> {

	/**
	 * Filter values sent with every page request; an empty string is passed through to
	 * Interfaces.rentalRequire as-is.
	 */
	private String startDate="",endDate="",route="", code = "";
	private ViewHolder viewHolder;
	/**
	 * Its ordinal picks both the typeSelect code in getRequestUrl and the label shown on each row.
	 */
	private Types.MyAttentionTypes types;
	/**
	 * typeCar and operationReq use -1 where the setters or getRequestUrl map a choice or a zero to
	 * it.
	 */
	private int purpose, typeCar, operationReq;
	/**
	 * Created lazily on first need and then reused, so its confirm listener is the one attached at
	 * creation time.
	 */
	private ReduceCoinDialog dialog_add_extra;
	/**
	 * Shared by all rows: toggled by any row's route click to switch between collapsed and
	 * expanded route text.
	 */
	Boolean flag=true;
	/**
	 * Adapter-level copy of the tapped row's id, written before the dialog may be shown, so a
	 * reused dialog's listener reads the latest id.
	 */
	private String isId="";
	private static boolean checked;
	/**
	 * Recomputed from types on every getRequestUrl call.
	 */
	private int typeSelect;
	
	/**
	 * request() runs only after every filter field is assigned, so any URL built from these fields
	 * sees the values passed in.
	 */
	public RentalRequireAdapterNew(Context context, Types.MyAttentionTypes types, int purpose, int typeCar, String code,
			String startDate, String endDate, String route, int operationReq) {
		super(context);
		this.types = types;
		this.purpose = purpose;
		this.typeCar = typeCar;
		this.code = code;
		this.startDate = startDate;
		this.endDate = endDate;
		this.route = route;
		this.operationReq = operationReq;
		request();
	}

	/**
	 * Maps a picker position to typeCar: 1 gives -1, 38 stays 38, anything else is shifted down by
	 * one, e.g. 5 gives 4 and 39 also gives 38.
	 */
	public void modelSelect(int position){
		if(position == 1){
			typeCar = -1;
		}else if(position ==38){
			typeCar = 38;
		}else {
			typeCar = position-1;
		}
		
		refreshUp(null);
	}
	/**
	 * Replaces both dates together and refreshes; the strings are passed to the URL builder
	 * unchecked.
	 */
	public void dateChoose(String start, String end){
		startDate = start;
		endDate = end;
		refreshUp(null);
	}
	
	/**
	 * Index 1 gives -1; other indexes shift down by one, e.g. 3 gives 2.
	 */
	public void operaChoose(int index){
		if(index ==1){
			operationReq = -1;
		}else{
			operationReq = index-1;	
		}
		
		refreshUp(null);
	}
	public void purposeChoose(int newPurpose){
		this.purpose = newPurpose;
		refreshUp(null);
	}

	/**
	 * Clears dates, route and operation filter, then maps a car-class choice: 1 to 5 give 101 to
	 * 105, 6 gives 38, any other value gives -1.
	 */
	public void refresh(int selectCar){
		startDate="";
		endDate="";
		route="";
		operationReq = -1;
		if(selectCar == 1){
			typeCar = 101;
		}else if(selectCar ==2){
			typeCar = 102;
		}else if(selectCar == 3){
			typeCar = 103;
		}else if(selectCar == 4){
			typeCar = 104;
		}else if(selectCar == 5){
			typeCar = 105;
		}else if(selectCar == 6){
			typeCar = 38;
		}else{
			typeCar = -1;
		}
		refreshUp(null);
	}
	
	/**
	 * Sets the route filter text alone; the other filters keep their values.
	 */
	public void tripRefresh(String con){
		this.route = con;
		refreshUp(null);
	}
	
	/**
	 * Maps the types ordinal to a code (0→7, 1→8, 2→6, else 5) and normalizes a zero operationReq
	 * or typeCar to -1, writing that back to the fields, so the change persists for later pages.
	 */
	@Override
	protected String getRequestUrl(int page) {
		
		if(types.ordinal()==0){
			typeSelect=7;
		}else if(types.ordinal()==1){
			typeSelect=8;
		}else if(types.ordinal()==2){
			typeSelect=6;
		}else {
			typeSelect=5;
		}
		if(operationReq == 0){
			operationReq = -1;
		}
		if(typeCar == 0){
			typeCar = -1;
		}		
		// purpose is sent as a decimal string; page comes from the caller.
		return Interfaces.rentalRequire(code, purpose+"", typeSelect, startDate, endDate, route, operationReq, typeCar, page);
	}

	/**
	 * Expects a top-level JSON array of CarSupply objects; Gson throws on a malformed body.
	 */
	@Override
	protected List<CarSupply> parse(String json) {
		Gson gson = new Gson();
		return gson.fromJson(json, new TypeToken<List<CarSupply>>() {}.getType());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater layoutInflater = LayoutInflater.from(mContext);
		ViewHolder holder = null;
		// A recycled row already carries its ViewHolder in its tag, so views are looked up only
		// when a row is first inflated.
		if (null == convertView) {
			convertView = layoutInflater.inflate(R.layout.rental_require_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Gson gson = new Gson();
		CarSupply drivingSchoolList = getItem(position);
		// Rebinding replaces the holder's CarSupply, which the row click handler reads later.
		holder.init(drivingSchoolList);
		return convertView;	
	}
	/**
	 * Holds one row's views and its current item; it is the click listener of the whole row view.
	 */
	private class ViewHolder implements View.OnClickListener {
		public CircleImageView iv_header_image_rental_car_list_item;
		public TextView rental_require_time_startDate; //开始时间
		public TextView rental_require_time_endDate; //结束时间
		public TextView rental_require_operationType;
		public TextView rental_require_route; //行程
		public TextView tv_route_rental;
		public TextView company; //所属公司
		public TextView rental_require_model; //车辆型号
		public TextView tv_rent_require_type_name;
		public LinearLayout ll_rent_require_type;
		public LinearLayout ll_operationReq;
		public String id;
		public CarSupply carSupply;

		public ViewHolder(View view) {
			rental_require_time_startDate = (TextView) view.findViewById(R.id.rental_require_time_startDate);
			rental_require_time_endDate = (TextView) view.findViewById(R.id.rental_require_time_endDate);
			rental_require_operationType = (TextView) view.findViewById(R.id.rental_require_operationType);
			rental_require_route = (TextView) view.findViewById(R.id.rental_require_route);
			ll_rent_require_type = (LinearLayout) view.findViewById(R.id.ll_rent_require_type);
			tv_rent_require_type_name = (TextView)view.findViewById(R.id.tv_rent_require_type_name);
			rental_require_model = (TextView) view.findViewById(R.id.rental_require_model);
			company = (TextView) view.findViewById(R.id.company);
			ll_operationReq = (LinearLayout) view.findViewById(R.id.ll_operationReq);
			iv_header_image_rental_car_list_item = (CircleImageView) view.findViewById(R.id.iv_header_image_rental_car_list_item);
			tv_route_rental = (TextView)view.findViewById(R.id.tv_route_rental);
			// The row tap goes to onClick below, which starts the network checks for this row's
			// item.
			view.setOnClickListener(this);
		}

		public void init(CarSupply car) {
			this.carSupply = car;
			tv_route_rental.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
				}
			});

			// Each bind resets the route to two lines with an ending ellipsis, but flag is not
			// reset, so the next tap may expand or collapse depending on earlier taps on any row.
			rental_require_route.setMaxLines(2);
            rental_require_route.setEllipsize(TextUtils.TruncateAt.END);
			rental_require_route.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Expanded state shows up to five lines with no ellipsis; collapsed shows two
					// lines ending in an ellipsis.
					if (flag) {
						flag = false;
						rental_require_route.setEllipsize(null);
						rental_require_route.setMaxLines(5);
					} else {
						flag = true;
						rental_require_route.setEllipsize(TextUtils.TruncateAt.END);
						rental_require_route.setMaxLines(2);
					}
				}
			});
			SimpleImageLoadingListener simpleImageLoadingListener = new SimpleImageLoadingListener();
			// Loads the item's avatar into the round image, with R.drawable.header as the fallback
			// resource.
			Tools.loadImageResourceNew(car.imgShowPath,iv_header_image_rental_car_list_item , simpleImageLoadingListener, R.drawable.header);
			 // Every branch shows the type row and the user's name; only the label differs, e.g.
			 // ordinal 1 shows the tour guide label.
			 if(types.ordinal()==0){
				 ll_rent_require_type.setVisibility(View.VISIBLE);
				 tv_rent_require_type_name.setText("旅行社：");
				 company.setText(car.userName);
			}else if(types.ordinal()==1){
				 ll_rent_require_type.setVisibility(View.VISIBLE);
				 tv_rent_require_type_name.setText("导游：");
				 company.setText(car.userName);
			}else if(types.ordinal()==2){
				 ll_rent_require_type.setVisibility(View.VISIBLE);
				 tv_rent_require_type_name.setText("单位：");
				 company.setText(car.userName);
			}else {
				ll_rent_require_type.setVisibility(View.VISIBLE);
				 tv_rent_require_type_name.setText("个人：");
				 company.setText(car.userName);
			}
			this.id = car.id;
			rental_require_time_startDate.setText(car.startDate);
			rental_require_time_endDate.setText(car.endDate);
			// Codes 1 to 4 and -1 each have a label; any other code leaves the text this recycled
			// view already had.
			if(!TextUtils.isEmpty(""+car.operationType)){
				if(car.operationType == 1){
					rental_require_operationType.setText("上网旅游车");
	            }else if(car.operationType == 2){
						rental_require_operationType.setText("不上网旅游车");
				}else if(car.operationType == 3){
					rental_require_operationType.setText("租赁车");
				}else if(car.operationType ==4){
					rental_require_operationType.setText("其它");
				}else if(car.operationType ==-1){
					rental_require_operationType.setText("不限");
				}
			}
			rental_require_route.setText(car.reqArea);
			// Codes 1 to 38 map to a vehicle class and seat count or price band, e.g. 12 shows a
			// 15-seat minibus and 38 shows "other model"; any other code leaves the previous text.
			if(car.model==1){
				rental_require_model.setText("大巴车（30座）");
			}else if(car.model==2){
				rental_require_model.setText("大巴车（33座）");
			}else if(car.model==3){
				rental_require_model.setText("大巴车（35座）");
			}else if(car.model==4){
				rental_require_model.setText("大巴车（37座）");
			}else if(car.model==5){
				rental_require_model.setText("大巴车（39座）");
			}else if(car.model==6){
				rental_require_model.setText("大巴车（45座）");
			}else if(car.model==7){
				rental_require_model.setText("大巴车（47座）");
			}else if(car.model==8){
				rental_require_model.setText("大巴车（49座）");
			}else if(car.model==9){
				rental_require_model.setText("大巴车（53座）");
			}else if(car.model==10){
				rental_require_model.setText("大巴车（55座）");
			}else if(car.model==11){
				rental_require_model.setText("大巴车（56座以上）");
			} else if(car.model==12){
				rental_require_model.setText("中巴车（15座）");
			}else if(car.model==13){
				rental_require_model.setText("中巴车（17座）");
			}else if(car.model==14){
				rental_require_model.setText("中巴车（19座）");
			}else if(car.model==15){
				rental_require_model.setText("中巴车（20座）");
			}else if(car.model==16){
				rental_require_model.setText("中巴车（21座）");
			}else if(car.model==17){
				rental_require_model.setText("中巴车（22座）");
			}else if(car.model==18){
				rental_require_model.setText("中巴车（23座）");
			}else if(car.model==19){
				rental_require_model.setText("中巴车（24座）");
			}else if(car.model==20){
				rental_require_model.setText("中巴车（25座）");
			}else if(car.model==21){
				rental_require_model.setText("商务车（7座）");
			}else if(car.model==22){
				rental_require_model.setText("商务车（8座）");
			}else if(car.model==23){
				rental_require_model.setText("商务车（9座）");
			}else if(car.model==24){
				rental_require_model.setText("商务车（11座）");
			}else if(car.model==25){
				rental_require_model.setText("商务车（12座）");
			}else if(car.model==26){
				rental_require_model.setText("商务车（13座）");
			}else if(car.model==27){
				rental_require_model.setText("商务车（14座）");
			}else if(car.model==28){
				rental_require_model.setText("越野车（5座）");
			}else if(car.model==29){
				rental_require_model.setText("越野车（7座）");
			}else if(car.model==30){
				rental_require_model.setText("越野车（8座）");
			}else if(car.model==31){
				rental_require_model.setText("轿车（10万以下）");
			}else if(car.model==32){
				rental_require_model.setText("轿车（11-20万）");
			}else if(car.model==33){
				rental_require_model.setText("轿车（21-30万）");
			}else if(car.model==34){
				rental_require_model.setText("轿车（31-40万）");
			}else if(car.model==35){
				rental_require_model.setText("轿车（41-50万）");
			}else if(car.model==36){
				rental_require_model.setText("轿车（51-100万）");
			}
			else if(car.model==37){
				rental_require_model.setText("轿车（100万以上）");
			}
			else if(car.model==38){
				rental_require_model.setText("其他车型");
			}
		}

		/**
		 * Runs two GET requests in sequence: the user's certification status first, then the coin
		 * deduction for this item, and only the second one can open RequireDetailsActivity.
		 */
		@Override
		public void onClick(View v) {
			Log.i("reqId","需求ID："+carSupply.id);
			NetworkRequest.requestByGet(mContext, "正在加载...", Interfaces.certificationIsPass(Fields.USERID), new NetworkRequest.OnNetworkResponseHandler() {
				@Override
				public void onResponse(String responseBody) {

					try {
						JSONObject jsonObject = new JSONObject(responseBody);
						int status = jsonObject.getInt("status");
						// getInt throws if a key is missing, so a response without isCheck lands
						// in the catch and the user sees nothing.
						int isCheck = jsonObject.getInt("isCheck");
						// Both status and isCheck must be 1; otherwise a toast asks the user to
						// complete at least one certification.
						if(status == 1 && isCheck ==1){
							// The third argument is passed as an empty string; the item id and
							// Fields.USERID identify the deduction.
							NetworkRequest.requestByGet(mContext, "正在加载....", Interfaces.reduceCoin(carSupply.id,Fields.USERID,""), new NetworkRequest.OnNetworkResponseHandler() {
								@Override
								public void onResponse(String responseBody) {
									try {
										JSONObject jsonObject = new JSONObject(responseBody);
										final int showPackageAndCoin = jsonObject.getInt("showPackageAndCoin");
										int status = jsonObject.getInt("status");
										isId = id;
										// Any status other than 1 ends the flow silently;
										// showPackageAndCoin then selects the outcome: 1 opens
										// details, 2 depends on Fields.ISREDUCE, 3 reports too few
										// coins.
										if(status == 1){
											if(showPackageAndCoin == 1){
												Intent intent_details = new Intent(mContext, RequireDetailsActivity.class);
												intent_details.putExtra("types",types.ordinal());
												intent_details.putExtra("id",isId);
												mContext.startActivity(intent_details);
											}else if(showPackageAndCoin == 2){
												// ISREDUCE 0 shows the confirm dialog first, 1 opens
												// details directly; any other value does nothing.
												if(Fields.ISREDUCE ==0){
													if(dialog_add_extra == null){
														dialog_add_extra = new ReduceCoinDialog(mContext, R.style.callDialog, 0);
														dialog_add_extra.setConfirmClickListener(new ReduceCoinDialog.OnConfirmOrderListener() {
															@Override
															public void onConfirmOrder(int i) {

																// Choice 1 also asks the server to stop these
																// prompts and stores the returned flag in
																// Fields.ISREDUCE; the details screen opens whatever
																// the choice.
																if(i==1){
																	NetworkRequest.requestByGet(mContext, "正在加载....", Interfaces.changeDefaultChoice(Fields.USERID), new NetworkRequest.OnNetworkResponseHandler() {
																		@Override
																		public void onResponse(String responseBody) {
																			try {
																				JSONObject jsonObject = new JSONObject(responseBody);
																				int status = jsonObject.getInt("status");
																				if(status == 1){
																					Toast.makeText(mContext, "设置不再提醒成功", Toast.LENGTH_LONG).show();
																					Fields.ISREDUCE = jsonObject.getInt("flag");
																				}
																			} catch (JSONException e) {
																				e.printStackTrace();
																			}
																		}
																	});
																}
																Intent intent_details = new Intent(mContext, RequireDetailsActivity.class);
																intent_details.putExtra("types",types.ordinal());
																intent_details.putExtra("id",isId);
																mContext.startActivity(intent_details);
															}
														});
													}
													dialog_add_extra.show();
												}else if(Fields.ISREDUCE ==1){
													Intent intent_details = new Intent(mContext, RequireDetailsActivity.class);
													intent_details.putExtra("types",types.ordinal());
													intent_details.putExtra("id",isId);
													mContext.startActivity(intent_details);
												}

											}else if(showPackageAndCoin == 3){
												Toast.makeText(mContext, "金币不足，请充值！", Toast.LENGTH_LONG).show();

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
	/* 改变选择 */
	private void changeChoice() {
		// Same request as the dialog's choice-1 path: on status 1 it shows a toast and copies the
		// server's "flag" into Fields.ISREDUCE, which decides later whether the dialog is shown.
		NetworkRequest.requestByGet(mContext, "正在加载....", Interfaces.changeDefaultChoice(Fields.USERID), new NetworkRequest.OnNetworkResponseHandler() {
			@Override
			public void onResponse(String responseBody) {
				try {
					JSONObject jsonObject = new JSONObject(responseBody);
					int status = jsonObject.getInt("status");
					if(status == 1){
						Toast.makeText(mContext, "设置不再提醒成功", Toast.LENGTH_LONG).show();
						Fields.ISREDUCE = jsonObject.getInt("flag");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/*扣款*/
	private void isReduceCoin(final CarSupply carSupply){
		// Performs the deduction for the given item and opens its details on outcome 1, or on
		// outcome 2 only when Fields.ISREDUCE is 1; outcome 3 shows the low-coin toast.
		NetworkRequest.requestByGet(mContext, "正在加载....", Interfaces.reduceCoin(carSupply.id,Fields.USERID,""), new NetworkRequest.OnNetworkResponseHandler() {
			@Override
			public void onResponse(String responseBody) {
				try {
					JSONObject jsonObject = new JSONObject(responseBody);
					int showPackageAndCoin = jsonObject.getInt("showPackageAndCoin");
					int status = jsonObject.getInt("status");
					if(status == 1){
						if(showPackageAndCoin == 1){
							Intent intent_details = new Intent(mContext, RequireDetailsActivity.class);
							intent_details.putExtra("types",types.ordinal());
							intent_details.putExtra("id",carSupply.id);
							mContext.startActivity(intent_details);
						}else if(showPackageAndCoin == 2){
							if(Fields.ISREDUCE !=0 && Fields.ISREDUCE ==1){
								Intent intent_details = new Intent(mContext, RequireDetailsActivity.class);
								intent_details.putExtra("types",types.ordinal());
								intent_details.putExtra("id",carSupply.id);
								mContext.startActivity(intent_details);
							}

						}else if(showPackageAndCoin == 3){
							Toast.makeText(mContext, "金币不足，请充值！", Toast.LENGTH_LONG).show();

						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/*弹出*/
	private void popDialog(final CarSupply carSupply){
		// The listener is attached only when the dialog is first built, so it keeps the carSupply
		// from that first call and ignores the choice value i.
		if(dialog_add_extra == null){
			dialog_add_extra = new ReduceCoinDialog(mContext, R.style.callDialog, 0);
			dialog_add_extra.setConfirmClickListener(new ReduceCoinDialog.OnConfirmOrderListener() {
				@Override
				public void onConfirmOrder(int i) {
					Intent intent_details = new Intent(mContext, RequireDetailsActivity.class);
					intent_details.putExtra("types",types.ordinal());
					intent_details.putExtra("id",carSupply.id);
					mContext.startActivity(intent_details);
				}
			});

		}
		dialog_add_extra.show();
	}
}
