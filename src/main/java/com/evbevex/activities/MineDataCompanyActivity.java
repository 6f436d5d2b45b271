/*
 * Shows a read-only profile for one account, whose kind comes from the launching intent: fleet
 * (2), car owner (3), company (4), unit (6) or travel agency (7). onCreate caches the intent and
 * the profile id and binds the views. onStart relabels and hides rows for that kind, stores the
 * kind in appType and calls getInfo. getInfo fetches the profile with a GET request, turns its
 * pdUser object into a Company and fills the views. getImg builds two index-aligned image lists
 * that the intro row passes to CarIntroActivity, and the header's right button either adds a chat
 * friend or opens EditDataCompanyActivity.
 */
package com.evbevex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evbevex.MainActivity;
import com.evbevex.R;
import com.evbevex.model.Company;
import com.evbevex.network.Interfaces;
import com.evbevex.network.NetworkRequest;
import com.evbevex.network.Tools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资料界面（车队、车主、公司、单位、旅行社）
 *
 */
public class MineDataCompanyActivity extends HeaderActivityTwo {

	/**
	 * Row that opens MyCarActivity through performClick; onStart hides it for kinds 6 and 7, and
	 * initHeaderView hides it when the screen is opened from an order or a chat.
	 */
	private LinearLayout ll_share_my_car;
    /**
     * Launching intent, cached in onCreate and read later for the "company", "isFromOder" and
     * "isFromChat" extras; performClick and onRightClick declare locals with the same name that
     * shadow it.
     */
    private Intent intent;
	private TextView brief;
	private LinearLayout name;
	private LinearLayout business_license;
	private LinearLayout license;
	private TextView title;
	private CircleImageView iv_share_header_image;
	private LinearLayout ll_share_header_image;
	private LinearLayout ll_share_nick_name;
	private LinearLayout ll_share_businessLicense_sure;
	private LinearLayout ll_share_license_sure;
	private LinearLayout ll_share_permit_sure;
	private TextView mine_data_share_tv_userName;
	private TextView mine_data_share_tv_contactName;
	private TextView mine_data_share_tv_phone;
	private TextView mine_data_share_tv_mobile;
	private TextView mine_data_share_tv_qq;
	private TextView mine_data_share_tv_area;
	private TextView mine_data_share_tv_chargeName;
	private TextView mine_data_share_tv_chargePhone;
	private TextView mine_data_share_tv_chargeMobile;
	private TextView mine_data_share_tv_chargeqq;
	private ImageView mine_data_share_iv_isPermit;
	private TextView mine_data_share_tv_isPermit;
	private ImageView mine_data_share_iv_isChargeId;
	private TextView mine_data_share_tv_isChargeId;
	private ImageView mine_data_share_iv_isBusiness;
	private TextView mine_data_share_tv_isBusiness;
	private TextView mine_data_share_tv_businessAddress;
	private TextView mine_data_share_tv_intro;
	private TextView mine_data_share_tv_nickName;
	/**
	 * Assigned only in the fleet (appType 2) response branch.
	 */
	private String share_userName;
	/**
	 * Account kind copied from the "company" extra in onStart; getInfo branches on it, and 0 or an
	 * unknown value means no request is made.
	 */
	private int appType;
	/**
	 * Filled by getImg together with imgShowPath; index i of both lists belongs to the same intro
	 * slot, so they must always be added to in pairs.
	 */
	private ArrayList<String> imgPath;
	private ArrayList<String> imgShowPath;
	private String id;
	/**
	 * Copies of the six raw intro image fields, overwritten on every getImg call whether or not
	 * the matching display path is usable.
	 */
	private String introImgOne = "";
	private String introImgTwo = "";
	private String introImgThree = "";
	private String introImgFour = "";
	private String introImgFive = "";
	private String introImgSix = "";
	/**
	 * Profile from the latest successful response; it stays null until a getInfo handler has
	 * parsed one, and onRightClick reads its chat fields.
	 */
	private Company company;
	/**
	 * The pdUser value as JSON text, kept between the org.json read and the Gson parse.
	 */
	private String pdCompany;

	private LinearLayout ll_share_intro;
	/**
	 * Intro text from the last profile, sent to CarIntroActivity as the "info" extra.
	 */
	private String infoType = "";
	/**
	 * Section that is only visible in the default (own profile) header mode.
	 */
	private LinearLayout ll_charge_message;
	private TextView mine_data_company_name;
	private TextView mine_data_share_tv_deosit;
	private TextView mine_data_share_tv_carNo;
	private ImageView mine_data_share_iv_isLead;
	private TextView mine_data_share_tv_isLead;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before initViews, because findViewById only finds views in the
		// inflated content.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_data_activity_company);
		intent = getIntent();
		// Profile id passed to Interfaces.personalData for every request that getInfo makes.
		id = intent.getStringExtra("id");
		initViews();
	}


	/**
	 * Rebuilds both image lists from scratch for the given profile. For each of the six slots in
	 * order, the slot is kept only if its display path is neither empty (TextUtils.isEmpty also
	 * covers null) nor the literal text "null". Example: slots one and three filled and slot two
	 * "null" gives lists of size 2, with slot one at index 0 and slot three at index 1.
	 */
	private void getImg(Company company) {
		imgShowPath = new ArrayList<String>();
		imgPath = new ArrayList<String>();
		// The display path decides inclusion, but the paired raw path is added alongside it so
		// both lists stay aligned.
		if ( !TextUtils.equals("null",company.introShowImgOne) && !TextUtils.isEmpty(company.introShowImgOne)){
			imgShowPath.add(company.introShowImgOne);
			imgPath.add(company.introImgOne);
		}
		if (  !TextUtils.equals("null",company.introShowImgTwo) && !TextUtils.isEmpty(company.introShowImgTwo)){
			imgShowPath.add(company.introShowImgTwo);
			imgPath.add(company.introImgTwo);
		}
		if (  !TextUtils.equals("null",company.introShowImgThree) && !TextUtils.isEmpty(company.introShowImgThree)){
			imgShowPath.add(company.introShowImgThree);
			imgPath.add(company.introImgThree);
		}
		if (  !TextUtils.equals("null",company.introShowImgFour) && !TextUtils.isEmpty(company.introShowImgFour)){
			imgShowPath.add(company.introShowImgFour);
			imgPath.add(company.introImgFour);
		}
		if (  !TextUtils.equals("null",company.introShowImgFive) && !TextUtils.isEmpty(company.introShowImgFive)){
			imgShowPath.add(company.introShowImgFive);
			imgPath.add(company.introImgFive);
		}
		if (  !TextUtils.equals("null",company.introShowImgSix) && !TextUtils.isEmpty(company.introShowImgSix)){
			imgShowPath.add(company.introShowImgSix);
			imgPath.add(company.introImgSix);
		}

		// Copied unconditionally, so a slot skipped above still has its raw value stored here.
		introImgOne = company.introImgOne;
		introImgTwo = company.introImgTwo;
		introImgThree = company.introImgThree;
		introImgFour = company.introImgFour;
		introImgFive = company.introImgFive;
		introImgSix = company.introImgSix;
	}

	/**
	 * Each branch sends the same GET request and parses the reply the same way; the branches
	 * differ only in which views they fill. Fleet and car owner skip the permit and business
	 * indicators, unit and travel agency skip the car count, and travel agency shows deposit
	 * amounts without the 元 suffix.
	 */
	private void getInfo() {
		// 判断身份
		// 车队
		if (appType == 2){
			// The second argument is the text shown while loading; the anonymous handler receives
			// the raw response body.
			NetworkRequest.requestByGet(this, "正在加载....",Interfaces.personalData(id), new NetworkRequest.OnNetworkResponseHandler() {
				@Override
				public void onResponse(String responseBody) {
					try {
						// A body that is not JSON, or has no pdUser key, throws JSONException; the
						// handler then logs it and returns, so the views keep their old contents.
						JSONObject jsonObject = new JSONObject(responseBody);
						pdCompany = jsonObject.getString("pdUser");
					} catch (JSONException e) {
						e.printStackTrace();
						return;
					}
					Gson gson = new Gson();
					// The TypeToken keeps the full Company type for Gson; fields missing from
					// pdUser keep the defaults Gson leaves.
					company = gson.fromJson(pdCompany, new TypeToken<Company>() {
					}.getType());
					// getImg runs before any view is filled, so the intro lists and introImg
					// fields are ready once the screen shows data.
					getImg(company);
					// The intro text is stored before the view is filled, so the intro row passes
					// the full text and not the shortened preview.
					infoType = company.intro;
					mine_data_share_tv_userName.setText(company.userName);
					// Kept only in this fleet branch; the other kinds do not set it.
					share_userName = company.userName;
					mine_data_share_tv_contactName.setText(company.contactName);
					mine_data_share_tv_phone.setText(company.phone);
					mine_data_share_tv_mobile.setText(company.mobile);
					MainActivity.AnimateFirstDisplayListener animateFirstDisplayListener = new MainActivity.AnimateFirstDisplayListener();
					// Loads the avatar from company.imgShowPath into the circular view, with
					// R.drawable.header as the fallback drawable.
					Tools.loadImageResourceNew(company.imgShowPath,
							iv_share_header_image,animateFirstDisplayListener,R.drawable.header);
					mine_data_share_tv_qq.setText(company.qq);
					mine_data_share_tv_area.setText(company.areaName);
					mine_data_share_tv_chargeName.setText(company.chargeName);
					mine_data_share_tv_chargePhone.setText(company.chargePhone);
					mine_data_share_tv_chargeMobile.setText(company.chargeMobile);
					mine_data_share_tv_chargeqq.setText(company.chargeQq);
					// 1 shows the pass icon and "通过"; any other value, 0 included, shows the close
					// icon and "未通过".
					if(company.isChargeId == 1) {
						mine_data_share_iv_isChargeId.setImageResource(R.drawable.pass);
						mine_data_share_tv_isChargeId.setText("通过");
					} else {
						mine_data_share_iv_isChargeId.setImageResource(R.drawable.close);
						mine_data_share_tv_isChargeId.setText("未通过");
					}
					mine_data_share_tv_businessAddress.setText(company.businessAddress);
					// Previews at most five characters: "ABCDEFG" becomes "ABCDE....". Shorter
					// text is shown as it is, except the literal "null", which becomes "暂无".
					if (company.intro.length() > 5) {
						mine_data_share_tv_intro.setText(company.intro
								.substring(0, 5) + "....");
					} else {
						if (TextUtils.equals("null",company.intro)){
							mine_data_share_tv_intro.setText("暂无");
						}else{
							mine_data_share_tv_intro.setText(company.intro);
						}
					}
					// A count of 0 shows "暂无"; otherwise the number is followed by 辆, so 12 shows
					// "12辆".
					if (company.carSize == 0) {
						mine_data_share_tv_carNo.setText("暂无");
					} else {
						mine_data_share_tv_carNo.setText(company.carSize+"辆");
					}
					// isDeposit 0 clears the deposit text. Otherwise the deosit code is mapped to
					// an amount below, and a code of -1 or one outside 1 to 6 leaves the text as
					// it was.
					if(company.isDeposit == 0) {
						mine_data_share_tv_deosit.setText("");
					} else {
						// The code is turned into a string for the check, so only the value -1
						// matches the "-1" case here.
						if (TextUtils.isEmpty(""+company.deosit) || TextUtils.equals("-1",""+company.deosit)){
						}else{
							// Codes map in order to 1000, 2000, 3000, 5000, 8000 and 10000 元; for
							// example, code 4 shows "5000元".
							if(company.deosit == 1 ) {
								mine_data_share_tv_deosit.setText("1000元");
							} else if(company.deosit == 2 ) {
								mine_data_share_tv_deosit.setText("2000元");
							} else if(company.deosit == 3 ) {
								mine_data_share_tv_deosit.setText("3000元");
							} else if(company.deosit == 4 ) {
								mine_data_share_tv_deosit.setText("5000元");
							} else if(company.deosit == 5 ) {
								mine_data_share_tv_deosit.setText("8000元");
							} else if(company.deosit == 6 ) {
								mine_data_share_tv_deosit.setText("10000元");
							}
						}
					}
				}
			});
			// 车主
		} else if (appType ==3) {
			// Car owner branch: it fills the same views as the fleet branch, but without
			// share_userName.
			NetworkRequest.requestByGet(this, "正在加载....",Interfaces.personalData(id), new NetworkRequest.OnNetworkResponseHandler() {
				@Override
				public void onResponse(String responseBody) {
					try {
						JSONObject jsonObject = new JSONObject(responseBody);
						pdCompany = jsonObject.getString("pdUser");
					} catch (JSONException e) {
						e.printStackTrace();
						return;
					}
					Gson gson = new Gson();
					company = gson.fromJson(pdCompany, new TypeToken<Company>() {
					}.getType());
					getImg(company);
					infoType = company.intro;
					mine_data_share_tv_userName.setText(company.userName);
					mine_data_share_tv_contactName.setText(company.contactName);
					mine_data_share_tv_phone.setText(company.phone);
					mine_data_share_tv_mobile.setText(company.mobile);

					//头像
                    MainActivity.AnimateFirstDisplayListener animateFirstDisplayListener = new MainActivity.AnimateFirstDisplayListener();
					Tools.loadImageResourceNew(company.imgShowPath,iv_share_header_image,animateFirstDisplayListener,R.drawable.header);
					mine_data_share_tv_qq.setText(company.qq);
					mine_data_share_tv_area.setText(company.areaName);
					mine_data_share_tv_chargeName.setText(company.chargeName);
					mine_data_share_tv_chargePhone.setText(company.chargePhone);
					mine_data_share_tv_chargeMobile.setText(company.chargeMobile);
					mine_data_share_tv_chargeqq.setText(company.chargeQq);
					if(company.isChargeId == 1) {
						mine_data_share_iv_isChargeId.setImageResource(R.drawable.pass);
						mine_data_share_tv_isChargeId.setText("通过");
					} else {
						mine_data_share_iv_isChargeId.setImageResource(R.drawable.close);
						mine_data_share_tv_isChargeId.setText("未通过");
					}
					mine_data_share_tv_businessAddress.setText(company.businessAddress);
					// Same five-character preview and "null" handling as the fleet branch.
					if (company.intro.length() > 5) {
						mine_data_share_tv_intro.setText(company.intro
								.substring(0, 5) + "....");
					} else {
						if (TextUtils.equals("null",company.intro)){
							mine_data_share_tv_intro.setText("暂无");
						}else{
							mine_data_share_tv_intro.setText(company.intro);
						}
					}
					if (company.carSize == 0) {
						mine_data_share_tv_carNo.setText("暂无");
					} else {
						mine_data_share_tv_carNo.setText(company.carSize+"辆");
					}
					if(company.isDeposit == 0) {
						mine_data_share_tv_deosit.setText("");
					} else {
						if (TextUtils.isEmpty(""+company.deosit) || TextUtils.equals("-1",""+company.deosit)){
						}else{
							if(company.deosit == 1 ) {
								mine_data_share_tv_deosit.setText("1000元");
							} else if(company.deosit == 2 ) {
								mine_data_share_tv_deosit.setText("2000元");
							} else if(company.deosit == 3 ) {
								mine_data_share_tv_deosit.setText("3000元");
							} else if(company.deosit == 4 ) {
								mine_data_share_tv_deosit.setText("5000元");
							} else if(company.deosit == 5 ) {
								mine_data_share_tv_deosit.setText("8000元");
							} else if(company.deosit == 6 ) {
								mine_data_share_tv_deosit.setText("10000元");
							}
						}
					}
				}
			});
		// 公司
		} else if (appType ==4) {
			// Company branch: besides the shared fields, it sets the permit and business
			// indicators, which are only visible for kinds whose rows onStart does not hide.
			NetworkRequest.requestByGet(this, "正在加载....",Interfaces.personalData(id), new NetworkRequest.OnNetworkResponseHandler() {
				@Override
				public void onResponse(String responseBody) {
					try {
						JSONObject jsonObject = new JSONObject(responseBody);
						pdCompany = jsonObject.getString("pdUser");
					} catch (JSONException e) {
						e.printStackTrace();
						return;
					}
					Gson gson = new Gson();
					company = gson.fromJson(pdCompany, new TypeToken<Company>() {
					}.getType());
					getImg(company);
					infoType = company.intro;
					mine_data_share_tv_userName.setText(company.userName);
					mine_data_share_tv_contactName.setText(company.contactName);
					mine_data_share_tv_phone.setText(company.phone);
					mine_data_share_tv_mobile.setText(company.mobile);
					mine_data_share_tv_qq.setText(company.qq);
					mine_data_share_tv_area.setText(company.areaName);
					mine_data_share_tv_chargeName.setText(company.chargeName);
					mine_data_share_tv_chargePhone.setText(company.chargePhone);
					mine_data_share_tv_chargeMobile.setText(company.chargeMobile);
					mine_data_share_tv_chargeqq.setText(company.chargeQq);
					MainActivity.AnimateFirstDisplayListener animateFirstDisplayListener = new MainActivity.AnimateFirstDisplayListener();
					// The avatar is loaded after the text fields here; the order does not affect
					// what ends up shown.
					Tools.loadImageResourceNew(company.imgShowPath,iv_share_header_image,animateFirstDisplayListener,R.drawable.header);
					if(company.isChargeId == 1) {
						mine_data_share_iv_isChargeId.setImageResource(R.drawable.pass);
						mine_data_share_tv_isChargeId.setText("通过");
					} else {
						mine_data_share_iv_isChargeId.setImageResource(R.drawable.close);
						mine_data_share_tv_isChargeId.setText("未通过");
					}
					// Same 1-means-passed rule as isChargeId, applied to the permit row.
					if(company.isPermit == 1) {
						mine_data_share_iv_isPermit.setImageResource(R.drawable.pass);
						mine_data_share_tv_isPermit.setText("通过");
					} else {
						mine_data_share_iv_isPermit.setImageResource(R.drawable.close);
						mine_data_share_tv_isPermit.setText("未通过");
					}
					// Same rule, applied to the business row.
					if(company.isBusiness == 1) {
						mine_data_share_iv_isBusiness.setImageResource(R.drawable.pass);
						mine_data_share_tv_isBusiness.setText("通过");
					} else {
						mine_data_share_iv_isBusiness.setImageResource(R.drawable.close);
						mine_data_share_tv_isBusiness.setText("未通过");
					}

					mine_data_share_tv_businessAddress.setText(company.businessAddress);
					// Same preview rule: text over five characters is cut to five plus "....".
					if (company.intro.length() > 5) {
						mine_data_share_tv_intro.setText(company.intro
								.substring(0, 5) + "....");
					} else {
						if (TextUtils.equals("null",company.intro)){
							mine_data_share_tv_intro.setText("暂无");
						}else{
							mine_data_share_tv_intro.setText(company.intro);
						}
					}
					// The car count is shown only in the fleet, car owner and company branches.
					if (company.carSize == 0) {
						mine_data_share_tv_carNo.setText("暂无");
					} else {
						mine_data_share_tv_carNo.setText(company.carSize+"辆");
					}
					if(company.isDeposit == 0) {
						mine_data_share_tv_deosit.setText("");
					} else {
						if (TextUtils.isEmpty(""+company.deosit) || TextUtils.equals("-1",""+company.deosit)){
						}else{
							if(company.deosit == 1 ) {
								mine_data_share_tv_deosit.setText("1000元");
							} else if(company.deosit == 2 ) {
								mine_data_share_tv_deosit.setText("2000元");
							} else if(company.deosit == 3 ) {
								mine_data_share_tv_deosit.setText("3000元");
							} else if(company.deosit == 4 ) {
								mine_data_share_tv_deosit.setText("5000元");
							} else if(company.deosit == 5 ) {
								mine_data_share_tv_deosit.setText("8000元");
							} else if(company.deosit == 6 ) {
								mine_data_share_tv_deosit.setText("10000元");
							}
						}
					}
				}
			});
		// 单位
		} else if (appType ==6) {
			// Unit branch: like the company branch, but it leaves the car count view untouched.
			NetworkRequest.requestByGet(this, "正在加载....",Interfaces.personalData(id), new NetworkRequest.OnNetworkResponseHandler() {
				@Override
				public void onResponse(String responseBody) {
					try {
						JSONObject jsonObject = new JSONObject(responseBody);
						pdCompany = jsonObject.getString("pdUser");
					} catch (JSONException e) {
						e.printStackTrace();
						return;
					}
					Gson gson = new Gson();
					company = gson.fromJson(pdCompany, new TypeToken<Company>() {
					}.getType());
					getImg(company);
					infoType = company.intro;
					mine_data_share_tv_userName.setText(company.userName);
					mine_data_share_tv_contactName.setText(company.contactName);
					mine_data_share_tv_phone.setText(company.phone);
					mine_data_share_tv_mobile.setText(company.mobile);
					mine_data_share_tv_qq.setText(company.qq);
					mine_data_share_tv_area.setText(company.areaName);
					mine_data_share_tv_chargeName.setText(company.chargeName);
					mine_data_share_tv_chargePhone.setText(company.chargePhone);
					mine_data_share_tv_chargeMobile.setText(company.chargeMobile);
					mine_data_share_tv_chargeqq.setText(company.chargeQq);
					MainActivity.AnimateFirstDisplayListener animateFirstDisplayListener = new MainActivity.AnimateFirstDisplayListener();
					Tools.loadImageResourceNew(company.imgShowPath,iv_share_header_image,animateFirstDisplayListener,R.drawable.header);
					if(company.isChargeId == 1) {
						mine_data_share_iv_isChargeId.setImageResource(R.drawable.pass);
						mine_data_share_tv_isChargeId.setText("通过");
					} else {
						mine_data_share_iv_isChargeId.setImageResource(R.drawable.close);
						mine_data_share_tv_isChargeId.setText("未通过");
					}
					if(company.isPermit == 1) {
						mine_data_share_iv_isPermit.setImageResource(R.drawable.pass);
						mine_data_share_tv_isPermit.setText("通过");
					} else {
						mine_data_share_iv_isPermit.setImageResource(R.drawable.close);
						mine_data_share_tv_isPermit.setText("未通过");
					}
					if(company.isBusiness == 1) {
						mine_data_share_iv_isBusiness.setImageResource(R.drawable.pass);
						mine_data_share_tv_isBusiness.setText("通过");
					} else {
						mine_data_share_iv_isBusiness.setImageResource(R.drawable.close);
						mine_data_share_tv_isBusiness.setText("未通过");
					}
					mine_data_share_tv_businessAddress.setText(company.businessAddress);
					if (company.intro.length() > 5) {
						mine_data_share_tv_intro.setText(company.intro
								.substring(0, 5) + "....");
					} else {
						// "null" becomes "暂无"; anything else that reaches this point is five
						// characters or fewer and is shown unchanged.
						if (TextUtils.equals("null",company.intro)){
							mine_data_share_tv_intro.setText("暂无");
						} else if (company.intro.length() > 5){
							mine_data_share_tv_intro.setText(company.intro
									.substring(0, 5) + "....");
						} else {
							mine_data_share_tv_intro.setText(company.intro);
						}
					}
					// Same deposit rules and amounts, with the 元 suffix.
					if(company.isDeposit == 0) {
						mine_data_share_tv_deosit.setText("");
					} else {
						if (TextUtils.isEmpty(""+company.deosit) || TextUtils.equals("-1",""+company.deosit)){
						}else{
							if(company.deosit == 1 ) {
								mine_data_share_tv_deosit.setText("1000元");
							} else if(company.deosit == 2 ) {
								mine_data_share_tv_deosit.setText("2000元");
							} else if(company.deosit == 3 ) {
								mine_data_share_tv_deosit.setText("3000元");
							} else if(company.deosit == 4 ) {
								mine_data_share_tv_deosit.setText("5000元");
							} else if(company.deosit == 5 ) {
								mine_data_share_tv_deosit.setText("8000元");
							} else if(company.deosit == 6 ) {
								mine_data_share_tv_deosit.setText("10000元");
							}
						}
					}
				}
			});
		// 旅行社
		} else if (appType ==7) {
			// Travel agency branch: same fields as the unit branch, with the avatar loaded first.
			NetworkRequest.requestByGet(this, "正在加载....",Interfaces.personalData(id), new NetworkRequest.OnNetworkResponseHandler() {
				@Override
				public void onResponse(String responseBody) {
					try {
						JSONObject jsonObject = new JSONObject(responseBody);
						pdCompany = jsonObject.getString("pdUser");
					} catch (JSONException e) {
						e.printStackTrace();
						return;
					}
					Gson gson = new Gson();
					company = gson.fromJson(pdCompany, new TypeToken<Company>() {
					}.getType());
					getImg(company);
					infoType = company.intro;
					MainActivity.AnimateFirstDisplayListener animateFirstDisplayListener = new MainActivity.AnimateFirstDisplayListener();
					Tools.loadImageResourceNew(company.imgShowPath,iv_share_header_image,animateFirstDisplayListener,R.drawable.header);

					mine_data_share_tv_userName.setText(company.userName);
					mine_data_share_tv_contactName.setText(company.contactName);
					mine_data_share_tv_phone.setText(company.phone);
					mine_data_share_tv_mobile.setText(company.mobile);
					mine_data_share_tv_qq.setText(company.qq);
					mine_data_share_tv_area.setText(company.areaName);
					mine_data_share_tv_chargeName.setText(company.chargeName);
					mine_data_share_tv_chargePhone.setText(company.chargePhone);
					mine_data_share_tv_chargeMobile.setText(company.chargeMobile);
					mine_data_share_tv_chargeqq.setText(company.chargeQq);
					if(company.isChargeId == 1) {
						mine_data_share_iv_isChargeId.setImageResource(R.drawable.pass);
						mine_data_share_tv_isChargeId.setText("通过");
					} else {
						mine_data_share_iv_isChargeId.setImageResource(R.drawable.close);
						mine_data_share_tv_isChargeId.setText("未通过");
					}
					if(company.isPermit == 1) {
						mine_data_share_iv_isPermit.setImageResource(R.drawable.pass);
						mine_data_share_tv_isPermit.setText("通过");
					} else {
						mine_data_share_iv_isPermit.setImageResource(R.drawable.close);
						mine_data_share_tv_isPermit.setText("未通过");
					}
					if(company.isBusiness == 1) {
						mine_data_share_iv_isBusiness.setImageResource(R.drawable.pass);
						mine_data_share_tv_isBusiness.setText("通过");
					} else {
						mine_data_share_iv_isBusiness.setImageResource(R.drawable.close);
						mine_data_share_tv_isBusiness.setText("未通过");
					}
					mine_data_share_tv_businessAddress.setText(company.businessAddress);
					// Same five-character preview and "null" handling.
					if (company.intro.length() > 5) {
						mine_data_share_tv_intro.setText(company.intro
								.substring(0, 5) + "....");
					} else {
						if (TextUtils.equals("null",company.intro)){
							mine_data_share_tv_intro.setText("暂无");
						}else{
							mine_data_share_tv_intro.setText(company.intro);
						}
					}
					// isDeposit 0 clears the text, and -1 or an unknown code leaves it unchanged,
					// as in the other branches.
					if(company.isDeposit == 0) {
						mine_data_share_tv_deosit.setText("");
					} else {
						if (TextUtils.isEmpty(""+company.deosit) || TextUtils.equals("-1",""+company.deosit)){
						}else{
							// Same code table as the other branches, but the amounts are bare
							// numbers: code 2 shows "2000", not "2000元".
							if(company.deosit == 1 ) {
								mine_data_share_tv_deosit.setText("1000");
							} else if(company.deosit == 2 ) {
								mine_data_share_tv_deosit.setText("2000");
							} else if(company.deosit == 3 ) {
								mine_data_share_tv_deosit.setText("3000");
							} else if(company.deosit == 4 ) {
								mine_data_share_tv_deosit.setText("5000");
							} else if(company.deosit == 5 ) {
								mine_data_share_tv_deosit.setText("8000");
							} else if(company.deosit == 6 ) {
								mine_data_share_tv_deosit.setText("10000");
							}
						}
					}
				}
			});
		}
	}

	/**
	 * Finds every view used by the handlers. The activity itself is registered as the click
	 * listener on the car row and the header image row; performClick only handles the car row, and
	 * other ids fall to its default case.
	 */
	private void initViews() {
        ll_share_intro = (LinearLayout) findViewById(R.id.ll_share_intro);
        ll_charge_message = (LinearLayout) findViewById(R.id.ll_charge_message);
        mine_data_company_name = (TextView) findViewById(R.id.mine_data_company_name);
        mine_data_share_tv_deosit = (TextView) findViewById(R.id.mine_data_share_tv_deosit);
        ll_share_my_car = (LinearLayout) findViewById(R.id.ll_share_my_car);
        ll_share_my_car.setOnClickListener(this);
        name = (LinearLayout) findViewById(R.id.name);
        brief = (TextView) findViewById(R.id.brief);
        title = (TextView) findViewById(R.id.share_tv_title);
        ll_share_permit_sure = (LinearLayout) findViewById(R.id.ll_share_permit_sure);
        ll_share_header_image = (LinearLayout) findViewById(R.id.ll_share_header_image);
        ll_share_header_image.setOnClickListener(this);
        iv_share_header_image = (CircleImageView) findViewById(R.id.iv_share_header_image);
        ll_share_nick_name = (LinearLayout) findViewById(R.id.ll_share_nick_name);
        ll_share_businessLicense_sure = (LinearLayout) findViewById(R.id.ll_share_businessLicense_sure);
        ll_share_license_sure = (LinearLayout) findViewById(R.id.ll_share_license_sure);
        mine_data_share_tv_userName = (TextView) findViewById(R.id.mine_data_share_tv_userName);
        mine_data_share_tv_contactName = (TextView) findViewById(R.id.mine_data_share_tv_contactName);
        mine_data_share_tv_phone = (TextView) findViewById(R.id.mine_data_share_tv_phone);
        mine_data_share_tv_mobile = (TextView) findViewById(R.id.mine_data_share_tv_mobile);
        mine_data_share_tv_qq = (TextView) findViewById(R.id.mine_data_share_tv_qq);
        mine_data_share_tv_area = (TextView) findViewById(R.id.mine_data_share_tv_area);
        mine_data_share_tv_chargeName = (TextView) findViewById(R.id.mine_data_share_tv_chargeName);
        mine_data_share_tv_chargePhone = (TextView) findViewById(R.id.mine_data_share_tv_chargePhone);
        mine_data_share_tv_chargeMobile = (TextView) findViewById(R.id.mine_data_share_tv_chargeMobile);
        mine_data_share_tv_chargeqq = (TextView) findViewById(R.id.mine_data_share_tv_chargeqq);
        mine_data_share_iv_isPermit = (ImageView) findViewById(R.id.mine_data_share_iv_isPermit);
        mine_data_share_tv_isPermit = (TextView) findViewById(R.id.mine_data_share_tv_isPermit);
        mine_data_share_iv_isChargeId = (ImageView) findViewById(R.id.mine_data_share_iv_isChargeId);
        mine_data_share_tv_isChargeId = (TextView) findViewById(R.id.mine_data_share_tv_isChargeId);
        mine_data_share_iv_isBusiness = (ImageView) findViewById(R.id.mine_data_share_iv_isBusiness);
        mine_data_share_tv_isBusiness = (TextView) findViewById(R.id.mine_data_share_tv_isBusiness);
        mine_data_share_tv_businessAddress = (TextView) findViewById(R.id.mine_data_share_tv_businessAddress);
        mine_data_share_tv_intro = (TextView) findViewById(R.id.mine_data_share_tv_intro);
        mine_data_share_tv_nickName = (TextView) findViewById(R.id.mine_data_share_tv_nickName);
        mine_data_share_tv_carNo = (TextView) findViewById(R.id.mine_data_share_tv_carNo);
	}

	/**
	 * Runs each time the activity becomes visible, so the profile is requested again when the user
	 * comes back, for example from EditDataCompanyActivity. The labels and hidden rows depend on
	 * the "company" extra, and a missing extra reads as 0 and matches no branch.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// 车队
		if (intent.getIntExtra("company", 0) == 2) {
			ll_share_nick_name.setVisibility(View.GONE);
			ll_share_businessLicense_sure.setVisibility(View.GONE);
			ll_share_permit_sure.setVisibility(View.GONE);
			brief.setText("车队简介");
			title.setText("出租方(车队)");
			mine_data_company_name.setText("车队名称");
			initHeaderStyle(HeaderStyle.BOTH, "车队资料");
			appType = 2;
			// 车主
		} else if (intent.getIntExtra("company", 0) == 3) {
			ll_share_businessLicense_sure.setVisibility(View.GONE);
			name.setVisibility(View.VISIBLE);
			ll_share_permit_sure.setVisibility(View.GONE);
			brief.setText("车主简介");
			title.setText("出租方(车主)");
			mine_data_company_name.setText("车主姓名");
			initHeaderStyle(HeaderStyle.BOTH, "车主资料");
			appType = 3;
			//  单位
		} else if (intent.getIntExtra("company", 0) == 6) {
			brief.setText("单位简介");
			title.setText("租车方(单位)");
			ll_share_my_car.setVisibility(View.GONE);
			mine_data_company_name.setText("单位名称");
			initHeaderStyle(HeaderStyle.BOTH, "单位资料");
			appType = 6;
			//  旅行社
		} else	if (intent.getIntExtra("company", 0) == 7) {
			brief.setText("旅行社简介");
			title.setText("租车方(旅行社)");
			ll_share_my_car.setVisibility(View.GONE);
			initHeaderStyle(HeaderStyle.BOTH, "旅行社资料");
			mine_data_company_name.setText("旅行社名称");
			appType = 7;
			//公司
		} else if (intent.getIntExtra("company", 0) == 4) {
			initHeaderStyle(HeaderStyle.BOTH, "公司资料");
			appType = 4;
		}
		// Called after appType is set, because getInfo picks its branch from that field.
		getInfo();
	}

	/**
	 * super.performClick runs first; here only the car row opens MyCarActivity, which gets no
	 * extras.
	 */
	@Override
	public void performClick(View view) {
		super.performClick(view);
		switch (view.getId()) {
		case R.id.ll_share_my_car:
			Intent intent = new Intent(this, MyCarActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Right header button. From an order it calls Tools.addFriend with the chat fields of company,
	 * which is assigned only when a getInfo response has been parsed; otherwise it opens the edit
	 * screen for the current appType.
	 */
	@Override
	protected void onRightClick(View view) {
		super.onRightClick(view);
        if (intent.getIntExtra("isFromOder",0) == 1){
			Tools.addFriend(this,company.huanxin,company.id,company.userName,
					company.imgShowPath,company.appType);
        }else{
			// This local intent shadows the field; it carries appType as the "company" extra, the
			// same key onStart reads.
			Intent intent = new Intent(this, EditDataCompanyActivity.class);
			intent.putExtra("company", appType);
			startActivity(intent);
		}
	}

	/**
	 * Sets up the right button and rows for one of three modes: opened from an order, opened from
	 * a chat, or the default own-profile view. It reads the intent field and ll_share_my_car, so
	 * it depends on onCreate and initViews having already set them.
	 */
	@Override
	protected void initHeaderView() {
		super.initHeaderView();
        // Order mode: the right button reads "聊天" and onRightClick adds a friend; the car row and
        // the charge section are hidden.
        if (intent.getIntExtra("isFromOder",0) == 1){
			right.setText("聊天");
			right.setTextSize(18f);
			ll_share_my_car.setVisibility(View.GONE);
			ll_charge_message.setVisibility(View.GONE);
			// Opens CarIntroActivity with the kind, the full intro text and both image lists; it
			// reads the fields as they are at click time, so a profile loaded later is still
			// passed.
			ll_share_intro.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent_intro = new Intent(
							MineDataCompanyActivity.this, CarIntroActivity.class);
					intent_intro.putExtra("appType", appType);
					intent_intro.putExtra("info", infoType);
					intent_intro.putExtra("isFindPersonal", 1);
					intent_intro
							.putStringArrayListExtra("listImg", imgShowPath);
					intent_intro
							.putStringArrayListExtra("listImg2", imgPath);

					startActivity(intent_intro);
				}
			});
		}else if (intent.getIntExtra("isFromChat",0) == 1){
			right.setText("");
			ll_share_my_car.setVisibility(View.GONE);
			ll_charge_message.setVisibility(View.GONE);
			ll_share_intro.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent_intro = new Intent(
							MineDataCompanyActivity.this, CarIntroActivity.class);
					intent_intro.putExtra("appType", appType);
					intent_intro.putExtra("info", infoType);
					intent_intro.putExtra("isFindPersonal", 1);
					intent_intro
							.putStringArrayListExtra("listImg", imgShowPath);
					intent_intro
							.putStringArrayListExtra("listImg2", imgPath);

					startActivity(intent_intro);
				}
			});
		}else{
			// Default mode: the right button reads "修改资料" and leads to the edit screen; the charge
			// section is shown, and the intro row gets no listener here.
			right.setText("修改资料");
			ll_charge_message.setVisibility(View.VISIBLE);
		}
	}
}
