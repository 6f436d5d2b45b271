/*
 * Shows the details of one vehicle supply posting and lets the viewer chat with the poster or
 * place an order on it. onCreate binds the views, reads the posting id and a display type from the
 * launching intent, and starts getInfo, which fetches the posting with a GET request. The response
 * holds four JSON strings that Gson turns into the posting (require), the poster's profile
 * (company), the vehicle and owner record (car) and a review list. The handler then fills the
 * labels, verification badges and photo slots. Click handlers read those parsed fields later, so
 * dialling, chatting and ordering rely on that load having finished. Ordering is a chain of two
 * requests: isRepeatGetOrder checks for an earlier order and only on success calls addOrder, which
 * closes the screen.
 */
package com.evbevex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evbevex.R;
import com.evbevex.model.Company;
import com.evbevex.model.Evaluation;
import com.evbevex.model.Fields;
import com.evbevex.model.Require;
import com.evbevex.network.Interfaces;
import com.evbevex.network.NetworkRequest;
import com.evbevex.network.Tools;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends HeaderActivity, whose initHeaderStyle sets the title bar in onStart; widget fields are
 * bound in initViews, but most of them get their content only inside getInfo's response callback.
 */
public class SupplyCarDemandDetailsCompanyActivity extends HeaderActivity {
	/**
	 * Labels filled from the response; the verification labels among them are paired with
	 * ImageViews in the next group, the text showing pass or fail and the image showing the pass
	 * or close drawable.
	 */
	private TextView tv_publish_address_share,
			supply_car_details_tv_share_other_car_seat,
			supply_car_details_tv_share_other_car_type, supply_car_details_tv_company_isId,
			supply_car_details_tv_company, supply_car_details_tv_add_order
			, supply_car_details_tv_company_isSeat, supply_car_details_tv_nickName, supply_car_details_tv_company_isOperation,
			supply_car_details_tv_brand, supply_car_details_tv_details_car_age, supply_car_details_tv_details_licenseNo, 
			supply_car_details_tv_desoit, supply_car_details_tv_company_address, supply_car_details_tv_car_area, 
			supply_car_details_tv_startDate, supply_car_details_tv_endDate, supply_car_details_tv_model,
			supply_car_details_tv_operationType, supply_car_details_tv_area, supply_car_details_tv_type,
			supply_car_details_tv_userName, supply_car_details_tv_mobile, supply_car_details_tv_isId, 
			supply_car_details_tv_isOperation, supply_car_details_tv_seatAmount, supply_car_details_tv_carDepartment
			, supply_car_details_tv_intro, supply_car_details_tv_remark, supply_car_details_tv_carDepartment_new,
			supply_car_details_tv_company_name, supply_car_details_tv_contactName, supply_car_details_tv_company_phone,
			tv_supply_car_share_send_message,
			supply_car_details_tv_company_mobile, supply_car_details_tv_company_qq,
			supply_car_details_tv_company_area, supply_car_details_tv_company_isPermit,
			supply_car_details_tv_company_operaArea, supply_car_details_tv_company_carNo,
			supply_car_details_tv_company_intro, supply_car_details_tv_qq, supply_car_details_tv_isDriving,
			supply_car_details_tv_isDriver, supply_car_details_tv_company_evaluation_content, supply_car_details_tv_company_evaluation_userName,
			supply_car_details_tv_company_evaluation_more;
	/**
	 * Badge images for the verification flags plus the first three vehicle photo slots; the badges
	 * are always set together with their matching TextView.
	 */
	private ImageView supply_car_details_iv_company_isSeat, supply_car_details_iv_company_isOperation, supply_car_details_iv_isId, supply_car_details_iv_company_isId,
			supply_car_details_iv_company_isPermit, supply_car_details_iv_isDriver, supply_car_details_iv_isOperation,
			iv_supply_car_details_carIntro_imgOne, iv_supply_car_details_carIntro_imgTwo, iv_supply_car_details_carIntro_imgThree,
			supply_car_details_iv_isDriving;

	/**
	 * Row containers whose visibility is switched at runtime: the other-model rows appear only for
	 * model code 38, the review row hides when there are no reviews, and the two company phone
	 * rows act as dial buttons.
	 */
	private LinearLayout ll_supply_car_details_share_other_car_seat, ll_supply_car_details_share_other_car_type, no_evaluation_lessor_share,
			ll_supply_car_details_company_permit, ll_supply_car_details_company_evaluation, ll_supply_car_details_carIntro2, ll_supply_car_details_company_operation,
			ll_supply_car_details_tv_company_phone, ll_supply_car_details_tv_company_mobile, ll_supply_car_details_carIntro, ll_iv_supply_car_details_carIntro_company;
	/**
	 * Vehicle photo slots four to six; their row container ll_supply_car_details_carIntro2 is made
	 * visible only when photo four has a path.
	 */
	private ImageView iv_supply_car_details_carIntro_imgFour, iv_supply_car_details_carIntro_imgFive, iv_supply_car_details_carIntro_imgSix;

	/**
	 * The poster's six intro photo slots, handled the same way as the vehicle slots: each is
	 * loaded or made invisible, and each opens a full-size view on tap.
	 */
	private ImageView iv_supply_car_details_carIntro_company_imgOne, iv_supply_car_details_carIntro_company_imgTwo, iv_supply_car_details_carIntro_company_imgThree,
			iv_supply_car_details_carIntro_company_imgFour, iv_supply_car_details_carIntro_company_imgFive, iv_supply_car_details_carIntro_company_imgSix;
	/**
	 * Round avatars for the vehicle owner (share_master), the poster (share) and the first
	 * reviewer.
	 */
	private CircleImageView iv_header_image_supply_car_details_share_master, supply_car_details_iv_evaluation_header_company
			, iv_header_image_supply_car_details_share;
	/**
	 * id is the posting id from the intent and is reused by the more-reviews screen; the other
	 * four hold the raw JSON strings under pdDetail, pdCompany, pdCar and lstComment until Gson
	 * parses them.
	 */
	private String id, pdDetail, pdCompany, pdCar, evaluation;
	/**
	 * Parsed posting; besides its display fields, its id, reqType and req_id feed the repeat check
	 * and the order request.
	 */
	private Require require;
	/**
	 * Both are parsed as Company: company is the poster and supplies the ids for chat and the
	 * self-order check, car is the vehicle and owner record shown in the vehicle section.
	 */
	private Company company, car;
	/**
	 * Reviews of the posting; only the element at index 0 is shown here, the rest are reached
	 * through the more link.
	 */
	private ArrayList<Evaluation> list_evaluation;
	/**
	 * types comes from the intent (default -1) and picks the relabelling in onStart; appType is
	 * copied from Fields.APPTYPE when the response arrives and limits ordering to 5, 6, 7 or 8, so
	 * it stays 0 until then.
	 */
	private int types, appType;
	/**
	 * The launching intent, kept as a field although it is only read in onCreate.
	 */
	private Intent intent;
	/**
	 * Its star count is set from the first review's level, so the bar shows as many stars as that
	 * level.
	 */
	private RatingBar supply_car_details_rb_company_evaluation;

	/**
	 * Heading of the poster intro, renamed in onStart for display types 2 and 3.
	 */
	private TextView tv_share_supply_car_details_intro;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before initViews, since every findViewById there looks
		// inside it.
		setContentView(R.layout.supply_car_demand_details_activity_company);

		// Views are bound before the request starts so the response handler and onStart find the
		// fields set.
		initViews();

		intent = getIntent();
		// The posting id keys the detail request here and the full review list later.
		id = intent.getStringExtra("id");
		// -1 marks a missing extra; onStart reacts only to 2 and 3, so the default keeps the
		// layout's own labels.
		types = intent.getIntExtra("types", -1);
		// The position extra is read only for this log line and falls back to 0 when absent.
		Log.i("showPackageAndCoin1", "第" + intent.getIntExtra("position", 0) + "项订单ID为：" + id + "----->订单类型为：" + types + "---->share详情界面");
		// The request runs asynchronously; everything shown from the posting is set in its
		// callback.
		getInfo();

	}

	private void getInfo() {
		// Requests the posting for id as seen by the current user (Fields.USERID) and renders it
		// in one callback, which also attaches the photo tap listeners so they only act once paths
		// are loaded.
		NetworkRequest.requestByGet(SupplyCarDemandDetailsCompanyActivity.this, "正在加载....", Interfaces.supplyCarDetails(id, Fields.USERID), new NetworkRequest.OnNetworkResponseHandler() {

			@Override
			public void onResponse(String responseBody) {

				// getString throws when a key is missing, which skips the remaining assignments
				// and prints the trace; the fields not reached keep their previous values.
				try {
					JSONObject jsonObject = new JSONObject(responseBody);
					pdDetail = jsonObject.getString("pdDetail");
					pdCompany = jsonObject.getString("pdCompany");
					pdCar = jsonObject.getString("pdCar");
					evaluation = jsonObject.getString("lstComment");
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// Each TypeToken names the target type; pdCar is parsed with Company as well, so
				// the vehicle record shares that model with the poster.
				Gson gson = new Gson();
				require = gson.fromJson(pdDetail, new TypeToken<Require>() {
				}.getType());
				company = gson.fromJson(pdCompany, new TypeToken<Company>() {
				}.getType());
				car = gson.fromJson(pdCar, new TypeToken<Company>() {
				}.getType());
				// lstComment is parsed as a JSON array into a list of Evaluation.
				list_evaluation = gson.fromJson(evaluation, new TypeToken<ArrayList<Evaluation>>() {
				}.getType());
				// Snapshot of the user's role, read later by the order button's handler.
				appType = Fields.APPTYPE;
				// The poster's display name is userName when set and nickName otherwise.
				if (!TextUtils.isEmpty(company.userName)) {
					supply_car_details_tv_company_name.setText(company.userName);
				} else {
					supply_car_details_tv_company_name.setText(company.nickName);
				}

				supply_car_details_tv_contactName.setText(company.contactName);
				supply_car_details_tv_company_phone.setText(company.phone);
				supply_car_details_tv_company_mobile.setText(company.mobile);
				supply_car_details_tv_company_area.setText(company.areaName);
				supply_car_details_tv_company_qq.setText(company.qq);
				supply_car_details_tv_company_address.setText(company.businessAddress);
				// Each verification flag shows the pass text and pass drawable only for the value
				// 1; 0 or any other value shows the fail text with the close drawable.
				if (company.isPermit == 1) {
					supply_car_details_tv_company_isPermit.setText("通过");
					supply_car_details_iv_company_isPermit.setImageResource(R.drawable.pass);
				} else {
					supply_car_details_tv_company_isPermit.setText("未通过");
					supply_car_details_iv_company_isPermit.setImageResource(R.drawable.close);
				}
				if (company.isChargeId == 1) {
					supply_car_details_tv_company_isId.setText("通过");
					supply_car_details_iv_company_isId.setImageResource(R.drawable.pass);
				} else {
					supply_car_details_tv_company_isId.setText("未通过");
					supply_car_details_iv_company_isId.setImageResource(R.drawable.close);
				}
				if (company.isOperation == 1) {
					supply_car_details_tv_company_isOperation.setText("通过");
					supply_car_details_iv_company_isOperation.setImageResource(R.drawable.pass);
				} else {
					supply_car_details_tv_company_isOperation.setText("未通过");
					supply_car_details_iv_company_isOperation.setImageResource(R.drawable.close);
				}
				// This badge sits in the company section but reads the seat flag from car, not
				// company.
				if (car.isSeat == 1) {
					supply_car_details_tv_company_isSeat.setText("通过");
					supply_car_details_iv_company_isSeat.setImageResource(R.drawable.pass);
				} else {
					supply_car_details_tv_company_isSeat.setText("未通过");
					supply_car_details_iv_company_isSeat.setImageResource(R.drawable.close);
				}
				// The fleet size gets a vehicle-count suffix, so carSize 12 shows as "12辆".
				supply_car_details_tv_company_carNo.setText(company.carSize + "辆");
				supply_car_details_tv_company_intro.setText(company.intro);
				supply_car_details_tv_company_operaArea.setText(company.area);
				
				// Start and end dates are shown as the server sends them, with no formatting.
				supply_car_details_tv_startDate.setText(require.startDate);
				supply_car_details_tv_endDate.setText(require.endDate);

				// The model code maps to a fixed label: 1 to 11 are buses by seat count, 12 to 20
				// minibuses, 21 to 27 business vans, 28 to 30 off-road vehicles, 31 to 37 sedans
				// by price band, and 38 other; a code outside 1 to 38 leaves the layout's text.
				if (!TextUtils.isEmpty(require.model + "")) {
					if (car.model == 1) {
						supply_car_details_tv_model.setText("大巴车（30座）");
					} else if (car.model == 2) {
						supply_car_details_tv_model.setText("大巴车（33座）");
					} else if (car.model == 3) {
						supply_car_details_tv_model.setText("大巴车（35座）");
					} else if (car.model == 4) {
						supply_car_details_tv_model.setText("大巴车（37座）");
					} else if (car.model == 5) {
						supply_car_details_tv_model.setText("大巴车（39座）");
					} else if (car.model == 6) {
						supply_car_details_tv_model.setText("大巴车（45座）");
					} else if (car.model == 7) {
						supply_car_details_tv_model.setText("大巴车（47座）");
					} else if (car.model == 8) {
						supply_car_details_tv_model.setText("大巴车（49座）");
					} else if (car.model == 9) {
						supply_car_details_tv_model.setText("大巴车（53座）");
					} else if (car.model == 10) {
						supply_car_details_tv_model.setText("大巴车（55座）");
					} else if (car.model == 11) {
						supply_car_details_tv_model.setText("大巴车（56座以上）");
					} else if (car.model == 12) {
						supply_car_details_tv_model.setText("中巴车（15座）");
					} else if (car.model == 13) {
						supply_car_details_tv_model.setText("中巴车（17座）");
					} else if (car.model == 14) {
						supply_car_details_tv_model.setText("中巴车（19座）");
					} else if (car.model == 15) {
						supply_car_details_tv_model.setText("中巴车（20座）");
					} else if (car.model == 16) {
						supply_car_details_tv_model.setText("中巴车（21座）");
					} else if (car.model == 17) {
						supply_car_details_tv_model.setText("中巴车（22座）");
					} else if (car.model == 18) {
						supply_car_details_tv_model.setText("中巴车（23座）");
					} else if (car.model == 19) {
						supply_car_details_tv_model.setText("中巴车（24座）");
					} else if (car.model == 20) {
						supply_car_details_tv_model.setText("中巴车（25座）");
					} else if (car.model == 21) {
						supply_car_details_tv_model.setText("商务车（7座）");
					} else if (car.model == 22) {
						supply_car_details_tv_model.setText("商务车（8座）");
					} else if (car.model == 23) {
						supply_car_details_tv_model.setText("商务车（9座）");
					} else if (car.model == 24) {
						supply_car_details_tv_model.setText("商务车（11座）");
					} else if (car.model == 25) {
						supply_car_details_tv_model.setText("商务车（12座）");
					} else if (car.model == 26) {
						supply_car_details_tv_model.setText("商务车（13座）");
					} else if (car.model == 27) {
						supply_car_details_tv_model.setText("商务车（14座）");
					} else if (car.model == 28) {
						supply_car_details_tv_model.setText("越野车（5座）");
					} else if (car.model == 29) {
						supply_car_details_tv_model.setText("越野车（7座）");
					} else if (car.model == 30) {
						supply_car_details_tv_model.setText("越野车（8座）");
					} else if (car.model == 31) {
						supply_car_details_tv_model.setText("轿车（10万以下）");
					} else if (car.model == 32) {
						supply_car_details_tv_model.setText("轿车（11-20万）");
					} else if (car.model == 33) {
						supply_car_details_tv_model.setText("轿车（21-30万）");
					} else if (car.model == 34) {
						supply_car_details_tv_model.setText("轿车（31-40万）");
					} else if (car.model == 35) {
						supply_car_details_tv_model.setText("轿车（41-50万）");
					} else if (car.model == 36) {
						supply_car_details_tv_model.setText("轿车（51-100万）");
					} else if (car.model == 37) {
						supply_car_details_tv_model.setText("轿车（100万以上）");
					} else if (car.model == 38) {
						supply_car_details_tv_model.setText("其他车型");
					}
				}
				
				// Code 38 is a free-form model, so the otherModel and otherSeat rows are revealed;
				// for any other code those rows keep their layout visibility.
				if (car.model == 38) {
					ll_supply_car_details_share_other_car_type.setVisibility(View.VISIBLE);
					ll_supply_car_details_share_other_car_seat.setVisibility(View.VISIBLE);
					supply_car_details_tv_share_other_car_type.setText(car.otherModel);
					supply_car_details_tv_share_other_car_seat.setText(car.otherSeat);
				}

				// 头像
				SimpleImageLoadingListener listener = new SimpleImageLoadingListener();
				// One listener instance is shared by most image loads; the poster's avatar goes to
				// the share view and the vehicle owner's to share_master, both with the header
				// drawable as the placeholder argument.
				Tools.loadImageResourceNew(company.imgShowPath, iv_header_image_supply_car_details_share, listener, R.drawable.header);
				Tools.loadImageResourceNew(car.imgShowPath, iv_header_image_supply_car_details_share_master, listener, R.drawable.header);
				
				// operationType 1 to 4 map to four service labels; any other value leaves the
				// label as laid out.
				if (!TextUtils.isEmpty(require.operationType + "")) {
					if (require.operationType == 1) {
						supply_car_details_tv_operationType.setText("上网旅游车");
					} else if (require.operationType == 2) {
						supply_car_details_tv_operationType.setText("不上网旅游车");
					} else if (require.operationType == 3) {
						supply_car_details_tv_operationType.setText("租赁车");
					} else if (require.operationType == 4) {
						supply_car_details_tv_operationType.setText("其它");
					}
				}
				
				// The service area comes straight from the posting's cArea.
				supply_car_details_tv_area.setText(require.cArea);
				
				// type picks the trip label; airport trips 2 and 3 also rename the address heading
				// to an airport name and station trips 5 and 6 to a station name, while 1 and 4
				// keep the layout's heading.
				if (!TextUtils.isEmpty(require.type + "")) {
					if (require.type == 1) {
						supply_car_details_tv_type.setText("返空");
					} else if (require.type == 2) {
						supply_car_details_tv_type.setText("接飞机");
						tv_publish_address_share.	setText("机场名称：");
					} else if (require.type == 3) {
						supply_car_details_tv_type.setText("送飞机");
						tv_publish_address_share.setText("机场名称：");
					} else if (require.type == 4) {
						supply_car_details_tv_type.setText("随意租车");
					} else if  (require.type == 5) {
						supply_car_details_tv_type.setText("接火车");
						tv_publish_address_share.setText("车站名称：");
					} else if  (require.type == 6) {
						supply_car_details_tv_type.setText("送火车");
						tv_publish_address_share.setText("车站名称：");
					}
				}
				
				// The vehicle section's contact is the car record's userName and mobile, separate
				// from the poster's contact shown above.
				supply_car_details_tv_userName.setText(car.userName);
				supply_car_details_tv_mobile.setText(car.mobile);
				// Tapping the car owner's mobile number starts a call. The company numbers are
				// dialled through their enclosing rows, which are wired in initViews.
				supply_car_details_tv_mobile.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Tools.playPhone(SupplyCarDemandDetailsCompanyActivity.this, car.mobile);
					}
				});
				// The four vehicle-side badges follow the same rule as the company ones: only 1
				// counts as passed.
				if (car.isId == 1) {
					supply_car_details_tv_isId.setText("通过");
					supply_car_details_iv_isId.setImageResource(R.drawable.pass);
				} else {
					supply_car_details_tv_isId.setText("未通过");
					supply_car_details_iv_isId.setImageResource(R.drawable.close);
				}
				if (car.isDriving == 1) {
					supply_car_details_tv_isDriving.setText("通过");
					supply_car_details_iv_isDriving.setImageResource(R.drawable.pass);
				} else {
					supply_car_details_tv_isDriving.setText("未通过");
					supply_car_details_iv_isDriving.setImageResource(R.drawable.close);
				}
				if (car.isDriver == 1) {
					supply_car_details_tv_isDriver.setText("通过");
					supply_car_details_iv_isDriver.setImageResource(R.drawable.pass);
				} else {
					supply_car_details_tv_isDriver.setText("未通过");
					supply_car_details_iv_isDriver.setImageResource(R.drawable.close);
				}
				
				if (car.isOperation == 1) {
					supply_car_details_tv_isOperation.setText("通过");
					supply_car_details_iv_isOperation.setImageResource(R.drawable.pass);
				} else {
					supply_car_details_tv_isOperation.setText("未通过");
					supply_car_details_iv_isOperation.setImageResource(R.drawable.close);
				}
				
				// The seat amount shows plain 0 when isSeat is 0; otherwise seatAmount gets the
				// ten-thousand suffix, so 50 shows as "50万".
				if (car.isSeat == 0) {
					supply_car_details_tv_seatAmount.setText("0");
				} else {
					supply_car_details_tv_seatAmount.setText(car.seatAmount + "万");
				}
				
				// carDepartment fills two labels, here and in the newer slot below.
				supply_car_details_tv_carDepartment.setText(car.carDepartment);
				supply_car_details_tv_intro.setText(car.intro);
				supply_car_details_tv_remark.setText(require.remark);
				supply_car_details_tv_carDepartment_new.setText(car.carDepartment);

				// rentType selects the location text: 1 uses purpose, 4 uses reqArea, and 2, 3, 5
				// and 6 use address; any other value leaves the label untouched.
				if (require.rentType == 1) {
					supply_car_details_tv_car_area.setText(require.purpose);
				} else if (require.rentType == 2) {
					supply_car_details_tv_car_area.setText(require.address);
				} else if (require.rentType == 3) {
					supply_car_details_tv_car_area.setText(require.address);
				} else if (require.rentType == 4) {
					supply_car_details_tv_car_area.setText(require.reqArea);
				} else if (require.rentType == 5) {
					supply_car_details_tv_car_area.setText(require.address);
				} else if (require.rentType == 6) {
					supply_car_details_tv_car_area.setText(require.address);
				} 
				// The licence number is shown as stored on the car record.
				supply_car_details_tv_details_licenseNo.setText(car.licenseNo);
				// Both branches print the age with the year suffix, so 0 gives "0年" and 3 gives
				// "3年".
				if (car.carAge == 0) {
					supply_car_details_tv_details_car_age.setText("0年");
				} else {
					supply_car_details_tv_details_car_age.setText(car.carAge + "年");
				}

				// Each vehicle photo slot loads its path when non-empty and otherwise turns
				// INVISIBLE, which keeps the slot's space so the other photos stay where they are.
				if (!TextUtils.isEmpty(car.introShowImgOne)) {					
					SimpleImageLoadingListener listener1 = new SimpleImageLoadingListener();					
					Tools.loadImageResourceNew(car.introShowImgOne, iv_supply_car_details_carIntro_imgOne, listener1, R.drawable.car_info);
				} else {
					iv_supply_car_details_carIntro_imgOne.setVisibility(View.INVISIBLE);
				}

				if (!TextUtils.isEmpty(car.introShowImgTwo)) {
					Tools.loadImageResourceNew(car.introShowImgTwo, iv_supply_car_details_carIntro_imgTwo, listener, R.drawable.car_info);
				} else {
					iv_supply_car_details_carIntro_imgTwo.setVisibility(View.INVISIBLE);
				}
				
				if (!TextUtils.isEmpty(car.introShowImgThree)) {
					Tools.loadImageResourceNew(car.introShowImgThree, iv_supply_car_details_carIntro_imgThree, listener, R.drawable.car_info);
				} else {
					iv_supply_car_details_carIntro_imgThree.setVisibility(View.INVISIBLE);
				}

				// Only a non-empty fourth photo reveals the second photo row; photos five and six
				// on their own do not change that row's visibility.
				if (!TextUtils.isEmpty(car.introShowImgFour)) {
					ll_supply_car_details_carIntro2.setVisibility(View.VISIBLE);
					Tools.loadImageResourceNew(car.introShowImgFour, iv_supply_car_details_carIntro_imgFour, listener, R.drawable.car_info);
				} else {
					iv_supply_car_details_carIntro_imgFour.setVisibility(View.INVISIBLE);
				} 

				if (!TextUtils.isEmpty(car.introShowImgFive)) {
					Tools.loadImageResourceNew(car.introShowImgFive, iv_supply_car_details_carIntro_imgFive, listener, R.drawable.car_info);
				} else {
					iv_supply_car_details_carIntro_imgFive.setVisibility(View.INVISIBLE);
				}
				
				if (!TextUtils.isEmpty(car.introShowImgSix)) {
					Tools.loadImageResourceNew(car.introShowImgSix, iv_supply_car_details_carIntro_imgSix, listener, R.drawable.car_info);
				} else {
					iv_supply_car_details_carIntro_imgSix.setVisibility(View.INVISIBLE);
				}
				
				// The poster's six photo slots repeat the vehicle pattern, with the first slot
				// using its own listener and the rest sharing one.
				if (!TextUtils.isEmpty(company.introShowImgOne)) {					
					SimpleImageLoadingListener listener1 = new SimpleImageLoadingListener();					
					Tools.loadImageResourceNew(company.introShowImgOne, iv_supply_car_details_carIntro_company_imgOne, listener1, R.drawable.car_info);
				} else {
					iv_supply_car_details_carIntro_company_imgOne.setVisibility(View.INVISIBLE);
				}

				if (!TextUtils.isEmpty(company.introShowImgTwo)) {
					Tools.loadImageResourceNew(company.introShowImgTwo, iv_supply_car_details_carIntro_company_imgTwo, listener, R.drawable.car_info);
				} else {
					iv_supply_car_details_carIntro_company_imgTwo.setVisibility(View.INVISIBLE);
				}
				
				if (!TextUtils.isEmpty(company.introShowImgThree)) {
					Tools.loadImageResourceNew(company.introShowImgThree, iv_supply_car_details_carIntro_company_imgThree, listener, R.drawable.car_info);
				} else {
					iv_supply_car_details_carIntro_company_imgThree.setVisibility(View.INVISIBLE);
				}

				// As with the vehicle photos, only the fourth company photo reveals the second
				// company photo row.
				if (!TextUtils.isEmpty(company.introShowImgFour)) {
					ll_iv_supply_car_details_carIntro_company.setVisibility(View.VISIBLE);
					Tools.loadImageResourceNew(company.introShowImgFour, iv_supply_car_details_carIntro_company_imgFour, listener, R.drawable.car_info);
				} else {
					iv_supply_car_details_carIntro_company_imgFour.setVisibility(View.INVISIBLE);
				} 

				if (!TextUtils.isEmpty(company.introShowImgFive)) {
					Tools.loadImageResourceNew(company.introShowImgFive, iv_supply_car_details_carIntro_company_imgFive, listener, R.drawable.car_info);
				} else {
					iv_supply_car_details_carIntro_company_imgFive.setVisibility(View.INVISIBLE);
				}
				
				if (!TextUtils.isEmpty(company.introShowImgSix)) {
					Tools.loadImageResourceNew(company.introShowImgSix, iv_supply_car_details_carIntro_company_imgSix, listener, R.drawable.car_info);
				} else {
					iv_supply_car_details_carIntro_company_imgSix.setVisibility(View.INVISIBLE);
				}
				
				// Brand and nickname come from the car record.
				supply_car_details_tv_brand.setText(car.brand);
				supply_car_details_tv_nickName.setText(car.nickName);

				// When the poster is the logged-in user, the chat and order buttons are hidden;
				// the comparison is by poster id against Fields.USERID.
				if (company.id.equals(Fields.USERID)) {
					tv_supply_car_share_send_message.setVisibility(View.GONE);
					supply_car_details_tv_add_order.setVisibility(View.GONE);
				} else {
					tv_supply_car_share_send_message.setVisibility(View.VISIBLE);
					supply_car_details_tv_add_order.setVisibility(View.VISIBLE);
				}

				// Only the first review is previewed, with its reviewer's avatar, star count, name
				// and text.
				if (list_evaluation.size() > 0) {
					no_evaluation_lessor_share.setVisibility(View.GONE);
					Tools.loadImageResourceNew(list_evaluation.get(0).evaluateUser.imgShowPath, supply_car_details_iv_evaluation_header_company,
							listener, R.drawable.header);
					// level is used as the number of stars drawn, so level 4 draws four stars.
					supply_car_details_rb_company_evaluation.setNumStars(list_evaluation.get(0).level);
					// The reviewer is named by userName when set and by contactName otherwise.
					if (TextUtils.isEmpty(list_evaluation.get(0).evaluateUser.userName)) {
						supply_car_details_tv_company_evaluation_userName.setText(list_evaluation.get(0).evaluateUser.contactName);
					} else {
						supply_car_details_tv_company_evaluation_userName.setText(list_evaluation.get(0).evaluateUser.userName);
					}				
					supply_car_details_tv_company_evaluation_content.setText(list_evaluation.get(0).evaluate);
				} else {
					// With an empty list the preview row is removed and the empty-state view
					// appears.
					ll_supply_car_details_company_evaluation.setVisibility(View.GONE);
					no_evaluation_lessor_share.setVisibility(View.VISIBLE);
				}

				// The deposit shows 0 when isDeposit is 0; otherwise deosit is a code rather than
				// an amount, mapping 1 to 6 onto 1000, 2000, 3000, 5000, 8000 and 10000 yuan, so
				// code 4 shows 5000, and other codes leave the label as is.
				if (car.isDeposit == 0) {
					supply_car_details_tv_desoit.setText("0");
				} else {
					if (car.deosit == 1) {
						supply_car_details_tv_desoit.setText("1000 元");
					} else if (car.deosit == 2) {
						supply_car_details_tv_desoit.setText("2000 元");
					} else if (car.deosit == 3) {
						supply_car_details_tv_desoit.setText("3000 元");
					} else if (car.deosit == 4) {
						supply_car_details_tv_desoit.setText("5000 元");
					} else if (car.deosit == 5) {
						supply_car_details_tv_desoit.setText("8000 元");
					} else if (car.deosit == 6) {
						supply_car_details_tv_desoit.setText("10000 元");
					} 
				}

				// The tap listeners are attached only once the data has arrived, and each one
				// reads its path from car or company at the moment of the click.
				iv_supply_car_details_carIntro_imgOne.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						goToBigImg(car.introShowImgOne);
					}
				});

				iv_supply_car_details_carIntro_imgTwo.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						goToBigImg(car.introShowImgTwo);
					}
				});

				iv_supply_car_details_carIntro_imgThree.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						goToBigImg(car.introShowImgThree);
					}
				});
				
				iv_supply_car_details_carIntro_imgFour.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						goToBigImg(car.introShowImgFour);
					}
				});
				
				iv_supply_car_details_carIntro_imgFive.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						goToBigImg(car.introShowImgFive);
					}
				});
				
				iv_supply_car_details_carIntro_imgSix.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						goToBigImg(car.introShowImgSix);
					}
				});
				
				// Company photo taps open the same full-size viewer with the poster's photo paths.
				iv_supply_car_details_carIntro_company_imgOne.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						goToBigImg(company.introShowImgOne);
					}
				});

				iv_supply_car_details_carIntro_company_imgTwo.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						goToBigImg(company.introShowImgTwo);
					}
				});

				iv_supply_car_details_carIntro_company_imgThree.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						goToBigImg(company.introShowImgThree);
					}
				});
				
				iv_supply_car_details_carIntro_company_imgFour.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						goToBigImg(company.introShowImgFour);
					}
				});
				
				iv_supply_car_details_carIntro_company_imgFive.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						goToBigImg(company.introShowImgFive);
					}
				});
				
				iv_supply_car_details_carIntro_company_imgSix.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						goToBigImg(company.introShowImgSix);
					}
				});
			}
		});

	}

	/**
	 * Opens ShowBigImgActivity with the path under the imgPath extra; this screen stays on the
	 * back stack beneath it.
	 */
	private void goToBigImg(String imgPath) {
		Intent intent = new Intent(SupplyCarDemandDetailsCompanyActivity.this, ShowBigImgActivity.class);
		intent.putExtra("imgPath", imgPath);
		startActivity(intent);
	}

	/**
	 * Binds the views by id and attaches the listeners whose targets exist before the data loads;
	 * those handlers read company, id and require only when clicked, by which time getInfo has
	 * normally filled them.
	 */
	private void initViews() {
		tv_publish_address_share = (TextView) findViewById(R.id.tv_publish_address_share);
		supply_car_details_tv_share_other_car_seat = (TextView) findViewById(
				R.id.supply_car_details_tv_share_other_car_seat);
		supply_car_details_tv_share_other_car_type = (TextView) 
				findViewById(R.id.supply_car_details_tv_share_other_car_type);
		ll_supply_car_details_share_other_car_seat = (LinearLayout)
				findViewById(R.id.ll_supply_car_details_share_other_car_seat);
		ll_supply_car_details_share_other_car_type = (LinearLayout) 
				findViewById(R.id.ll_supply_car_details_share_other_car_type);
		no_evaluation_lessor_share = (LinearLayout) findViewById(R.id.no_evaluation_lessor_share);
		ll_supply_car_details_tv_company_mobile = (LinearLayout) findViewById(R.id.ll_supply_car_details_tv_company_mobile);
		// The number's TextView has no listener of its own, so a tap on it reaches this row.
		ll_supply_car_details_tv_company_mobile.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Dials the poster's mobile number through Tools.playPhone.
				Tools.playPhone(SupplyCarDemandDetailsCompanyActivity.this, company.mobile);
			}
		});
		// The landline row dials company.phone in the same way as the mobile row above.
		ll_supply_car_details_tv_company_phone = (LinearLayout) findViewById(R.id.ll_supply_car_details_tv_company_phone);
		ll_supply_car_details_tv_company_phone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Tools.playPhone(SupplyCarDemandDetailsCompanyActivity.this, company.phone);
			}
		});

		// Views of the single-review preview, filled from the first review in getInfo.
		ll_supply_car_details_company_evaluation = (LinearLayout) findViewById(R.id.ll_supply_car_details_company_evaluation);
		supply_car_details_rb_company_evaluation = (RatingBar) findViewById(R.id.supply_car_details_rb_company_evaluation);
		supply_car_details_tv_company_evaluation_content = (TextView) findViewById(R.id.supply_car_details_tv_company_evaluation_content);
		supply_car_details_tv_company_evaluation_userName = (TextView) findViewById(R.id.supply_car_details_tv_company_evaluation_userName);
		supply_car_details_iv_evaluation_header_company = (CircleImageView) findViewById(R.id.supply_car_details_iv_evaluation_header_company);
		supply_car_details_tv_company_evaluation_more = (TextView) findViewById(R.id.supply_car_details_tv_company_evaluation_more);
		// Opens the full review list for this posting, passing the posting id and the fixed type
		// "supply".
		supply_car_details_tv_company_evaluation_more.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SupplyCarDemandDetailsCompanyActivity.this, EvaluationMoreListActivity.class);
				intent.putExtra("id", id);
				intent.putExtra("type", "supply");
				startActivity(intent);
			}
		});
		// The poster's photo slots; their listeners are attached in getInfo once paths are known.
		iv_supply_car_details_carIntro_company_imgOne = (ImageView) findViewById(R.id.iv_supply_car_details_carIntro_company_imgOne);
		iv_supply_car_details_carIntro_company_imgTwo = (ImageView) findViewById(R.id.iv_supply_car_details_carIntro_company_imgTwo);
		iv_supply_car_details_carIntro_company_imgThree = (ImageView) findViewById(R.id.iv_supply_car_details_carIntro_company_imgThree);
		iv_supply_car_details_carIntro_company_imgFour = (ImageView) findViewById(R.id.iv_supply_car_details_carIntro_company_imgFour);
		iv_supply_car_details_carIntro_company_imgFive = (ImageView) findViewById(R.id.iv_supply_car_details_carIntro_company_imgFive);
		iv_supply_car_details_carIntro_company_imgSix = (ImageView) findViewById(R.id.iv_supply_car_details_carIntro_company_imgSix);

		// Container of the second company photo row, shown only when company photo four exists.
		ll_iv_supply_car_details_carIntro_company = (LinearLayout) findViewById(R.id.ll_iv_supply_car_details_carIntro_company);
		iv_supply_car_details_carIntro_imgFour = (ImageView) findViewById(R.id.iv_supply_car_details_carIntro_imgFour);
		iv_supply_car_details_carIntro_imgFive = (ImageView) findViewById(R.id.iv_supply_car_details_carIntro_imgFive);
		iv_supply_car_details_carIntro_imgSix = (ImageView) findViewById(R.id.iv_supply_car_details_carIntro_imgSix);
		ll_supply_car_details_carIntro2 = (LinearLayout) findViewById(R.id.ll_supply_car_details_carIntro2);

		// The company-section seat badge, which getInfo fills from car.isSeat.
		supply_car_details_tv_company_isSeat = (TextView) findViewById(R.id.supply_car_details_tv_company_isSeat);
		supply_car_details_iv_company_isSeat = (ImageView) findViewById(R.id.supply_car_details_iv_company_isSeat);

		supply_car_details_tv_nickName = (TextView) findViewById(R.id.supply_car_details_tv_nickName);
		supply_car_details_iv_isOperation = (ImageView) findViewById(R.id.supply_car_details_iv_isOperation);
		supply_car_details_tv_isOperation = (TextView) findViewById(R.id.supply_car_details_tv_isOperation);
		iv_header_image_supply_car_details_share_master = (CircleImageView) findViewById(R.id.iv_header_image_supply_car_details_share_master);
		iv_header_image_supply_car_details_share = (CircleImageView) findViewById(R.id.iv_header_image_supply_car_details_share);
		supply_car_details_tv_brand = (TextView) findViewById(R.id.supply_car_details_tv_brand);
		supply_car_details_tv_desoit = (TextView) findViewById(R.id.supply_car_details_tv_desoit);
		supply_car_details_tv_company_address = (TextView) findViewById(R.id.supply_car_details_tv_company_address);

		iv_supply_car_details_carIntro_imgOne = (ImageView) findViewById(R.id.iv_supply_car_details_carIntro_imgOne);
		iv_supply_car_details_carIntro_imgTwo = (ImageView) findViewById(R.id.iv_supply_car_details_carIntro_imgTwo);
		iv_supply_car_details_carIntro_imgThree = (ImageView) findViewById(R.id.iv_supply_car_details_carIntro_imgThree);
		supply_car_details_tv_details_car_age = (TextView) findViewById(R.id.supply_car_details_tv_details_car_age);
		supply_car_details_tv_details_licenseNo = (TextView) findViewById(R.id.supply_car_details_tv_details_licenseNo);
		supply_car_details_tv_car_area = (TextView) findViewById(R.id.supply_car_details_tv_car_area);
		supply_car_details_tv_startDate = (TextView) findViewById(R.id.supply_car_details_tv_startDate);
		supply_car_details_tv_endDate = (TextView) findViewById(R.id.supply_car_details_tv_endDate);
		supply_car_details_tv_model = (TextView) findViewById(R.id.supply_car_details_tv_model);
		supply_car_details_tv_operationType = (TextView) findViewById(R.id.supply_car_details_tv_operationType);
		supply_car_details_tv_area = (TextView) findViewById(R.id.supply_car_details_tv_area);
		supply_car_details_tv_type = (TextView) findViewById(R.id.supply_car_details_tv_type);
		supply_car_details_tv_userName = (TextView) findViewById(R.id.supply_car_details_tv_userName);
		supply_car_details_tv_mobile = (TextView) findViewById(R.id.supply_car_details_tv_mobile);
		supply_car_details_tv_isId = (TextView) findViewById(R.id.supply_car_details_tv_isId);
		supply_car_details_iv_isId = (ImageView) findViewById(R.id.supply_car_details_iv_isId);
		supply_car_details_tv_isDriving = (TextView) findViewById(R.id.supply_car_details_tv_isDriving);
		supply_car_details_iv_isDriving = (ImageView) findViewById(R.id.supply_car_details_iv_isDriving);
		supply_car_details_iv_isDriver = (ImageView) findViewById(R.id.supply_car_details_iv_isDriver);
		supply_car_details_tv_isDriver = (TextView) findViewById(R.id.supply_car_details_tv_isDriver);
		supply_car_details_tv_seatAmount = (TextView) findViewById(R.id.supply_car_details_tv_seatAmount);
		supply_car_details_tv_carDepartment = (TextView) findViewById(R.id.supply_car_details_tv_carDepartment);
		supply_car_details_tv_intro = (TextView) findViewById(R.id.supply_car_details_tv_intro);
		supply_car_details_tv_remark = (TextView) findViewById(R.id.supply_car_details_tv_remark);
		supply_car_details_tv_carDepartment_new = (TextView) findViewById(R.id.supply_car_details_tv_carDepartment_new);

		// The poster's contact and verification views in the company section.
		supply_car_details_tv_company_name = (TextView) findViewById(R.id.supply_car_details_tv_company_name);
		supply_car_details_tv_contactName = (TextView) findViewById(R.id.supply_car_details_tv_contactName);
		supply_car_details_tv_company_phone = (TextView) findViewById(R.id.supply_car_details_tv_company_phone);
		supply_car_details_tv_company_mobile = (TextView) findViewById(R.id.supply_car_details_tv_company_mobile);
		supply_car_details_tv_company_qq = (TextView) findViewById(R.id.supply_car_details_tv_company_qq);
		supply_car_details_tv_company_area = (TextView) findViewById(R.id.supply_car_details_tv_company_area);
		supply_car_details_iv_company_isPermit = (ImageView) findViewById(R.id.supply_car_details_iv_company_isPermit);
		supply_car_details_tv_company_isPermit = (TextView) findViewById(R.id.supply_car_details_tv_company_isPermit);
		supply_car_details_iv_company_isId = (ImageView) findViewById(R.id.supply_car_details_iv_company_isId);
		supply_car_details_tv_company_isId = (TextView) findViewById(R.id.supply_car_details_tv_company_isId);
		supply_car_details_iv_company_isOperation = (ImageView) findViewById(R.id.supply_car_details_iv_company_isOperation);
		supply_car_details_tv_company_isOperation = (TextView) findViewById(R.id.supply_car_details_tv_company_isOperation);
		supply_car_details_tv_company_operaArea = (TextView) findViewById(R.id.supply_car_details_tv_company_operaArea);
		supply_car_details_tv_company_carNo = (TextView) findViewById(R.id.supply_car_details_tv_company_carNo);
		supply_car_details_tv_company_intro = (TextView) findViewById(R.id.supply_car_details_tv_company_intro);
		ll_supply_car_details_company_permit = (LinearLayout) findViewById(R.id.ll_supply_car_details_company_permit);
		ll_supply_car_details_company_operation = (LinearLayout) findViewById(R.id.ll_supply_car_details_company_operation);
		supply_car_details_tv_company = (TextView) findViewById(R.id.supply_car_details_tv_company);
		supply_car_details_tv_add_order = (TextView) findViewById(R.id.supply_car_details_tv_add_order);
		// Order button: the self-check and the role check both run locally before any request is
		// sent.
		supply_car_details_tv_add_order.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Ordering one's own posting is refused with a toast and no request is made.
				if (company.id.equals(Fields.USERID)) {
					Toast.makeText(SupplyCarDemandDetailsCompanyActivity.this, "不能对自己所发布的需求下单！", Toast.LENGTH_LONG).show();
				} else {
					// Only app types 5, 6, 7 and 8 may take the order; any other role gets a toast
					// instead.
					if (appType == 8 || appType == 5 
							|| appType == 6 || appType == 7) {
						// Starts the duplicate check; the order itself is sent only if that check
						// passes.
						isRepeatGetOrder();
					} else {
						Toast.makeText(SupplyCarDemandDetailsCompanyActivity.this, "只有导游和租车方才能接单！！", Toast.LENGTH_LONG).show();
					}
				}


			}

		});
		// Intro heading that onStart renames for display types 2 and 3.
		tv_share_supply_car_details_intro = (TextView) findViewById(R.id.tv_share_supply_car_details_intro);
		// 点击发送
		
		tv_supply_car_share_send_message = (TextView) findViewById(R.id.tv_supply_car_share_send_message);
		// The message button first adds the poster as a friend; the chat opens only if that
		// succeeds.
		tv_supply_car_share_send_message.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				addFriend();
			}
		});
	}

	// 添加好友
	private void addFriend() {
		// Sends a friend request from the current user to the poster. On status 1 it opens
		// ChatActivity addressed to the poster's huanxin id, with name, avatar, id and appType as
		// extras. Status 3 shows a failure toast, and any other status does nothing.
		NetworkRequest.requestByGet(this, "正在添加好友....", Interfaces.addFriend(Fields.USERID, company.id), new NetworkRequest.OnNetworkResponseHandler() {
			@Override
			public void onResponse(String responseBody) {
				try {
					JSONObject jsonObject = new JSONObject(responseBody);
					int status = jsonObject.getInt("status");
					if (status == 1) {
						// 打招呼
						startActivity(new Intent(SupplyCarDemandDetailsCompanyActivity.this, ChatActivity.class)
								.putExtra("userId", company.huanxin)
								.putExtra("userName", company.userName)
								.putExtra("headerPath", company.imgShowPath)
								.putExtra("id", company.id)
								.putExtra("appType", company.appType));
					} else if (status == 3) {
						Toast.makeText(SupplyCarDemandDetailsCompanyActivity.this, "添加好友失败！", Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Asks the server whether this user has already ordered the posting require.id. Status 1 goes
	 * on to addOrder, status 3 warns that repeats are not allowed, and other statuses pass
	 * silently.
	 */
	private void isRepeatGetOrder() {
		NetworkRequest.requestByGet(SupplyCarDemandDetailsCompanyActivity.this, "正在检验...", Interfaces.isRepeatGetOrder(require.id, Fields.USERID),
				new NetworkRequest.OnNetworkResponseHandler() {

			@Override
			public void onResponse(String responseBody) {
				try {
					JSONObject jsonObject = new JSONObject(responseBody);
					int status = jsonObject.getInt("status");
					if (status == 1) {
						addOrder();
					} else if (status == 3) {
						Toast.makeText(SupplyCarDemandDetailsCompanyActivity.this, "不能重复提交！", Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Places the order using the posting's reqType, req_id and id, the current user and an empty
	 * final argument.
	 */
	private void addOrder() {
		NetworkRequest.requestByGet(SupplyCarDemandDetailsCompanyActivity.this, "正在下单", Interfaces.addOrder(require.reqType, require.req_id, require.id, Fields.USERID, ""),
				new NetworkRequest.OnNetworkResponseHandler() {

			@Override
			public void onResponse(
					String responseBody) {
				try {
					JSONObject jsonObject = new JSONObject(responseBody);
					int status = jsonObject.getInt("status");
					// Only status 1 confirms the order; any other status leaves the screen open
					// with no message.
					if(status == 1) {
						Toast.makeText(SupplyCarDemandDetailsCompanyActivity.this, "等待对方确认！", Toast.LENGTH_LONG).show();
						// Closing the screen after success keeps the user from sending the same
						// order again from it.
						finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Runs after onCreate and again each time the screen returns to view, so types is already set
	 * and the header title is applied on every return.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		initHeaderStyle(HeaderStyle.LEFT, "需求详情");
		// Types 2 and 3 hide the permit and operation rows and rename the poster heading and intro
		// label; any other value keeps the layout's defaults.
		if (types == 2) {
			ll_supply_car_details_company_permit.setVisibility(View.GONE);
			ll_supply_car_details_company_operation.setVisibility(View.GONE);
			supply_car_details_tv_company.setText("车队");
			tv_share_supply_car_details_intro.setText("车队简介：");
		} else if (types == 3) {
			ll_supply_car_details_company_permit.setVisibility(View.GONE);
			ll_supply_car_details_company_operation.setVisibility(View.GONE);
			supply_car_details_tv_company.setText("车主");
			tv_share_supply_car_details_intro.setText("车主简介：");
		} 
	}
}
