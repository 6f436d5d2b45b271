/*
 * Edit-profile screen for the fleet, owner, company, unit and travel-agency account types, built
 * on EditDataActivity. onCreate binds the views, and getInfo loads the current profile into
 * company and the fields. onStart then sets appType and the labels from the "company" extra. The
 * region, document and intro rows open CityPickerActivity, DriveLicenseActivity and
 * CarIntroActivity, and onActivityResult copies their results into the fields later used in the
 * URL. Submitting runs checkIsRepeat, then verification, then commit, which picks the update call
 * by appType and hands it to save.
 */
package com.evbevex.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evbevex.R;
import com.evbevex.dialog.PhoneSettingDialog;
import com.evbevex.model.Company;
import com.evbevex.model.Fields;
import com.evbevex.network.Interfaces;
import com.evbevex.network.NetworkRequest;
import com.evbevex.network.NetworkRequest.OnNetworkResponseHandler;
import com.evbevex.network.Tools;
import com.google.gson.Gson;
import com.bellara.cascade.activity.CityPickerActivity;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.soundcloud.android.crop.Crop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改资料（车队、车主、公司、单位、旅行社），"company" 为 appType
 */
public class EditDataCompanyActivity extends EditDataActivity {

	private LinearLayout ll_share_nick_name, name, ll_share_license_sure, ll_share_charge_license_ure;
	private LinearLayout ll_share_businessLicense_sure, ll_share_intro, ll_share_header_image, ll_share_tv_deposit;
	private EditText share_et_userName, share_et_contactName, share_et_phone, share_et_mobile, share_et_qq;
	private EditText share_et_chargeName, share_et_chargePhone, share_et_chargeMobile, share_et_chargeqq;
	private EditText share_et_businessAddress, share_tv_referralCode;
	private TextView share_et_area, share_tv_permit, share_tv_chargeIdNo, share_tv_businessLicense;
	private TextView share_tv_intro, share_tv_deposit, brief, title, perfect_company_name;
	private CircleImageView iv_share_header_image;
	private PhoneSettingDialog phoneSettingDialog;
	private Intent intent;
	private int appType;
	/**
	 * share remembers which document the DriveLicense screen was opened for, and onActivityResult
	 * reads it to route the result.
	 */
	private int share;
	private String userName, contactName, phone, mobile, qq, area, chargeName, chargePhone, chargeMobile, chargeqq;
	private String permit, chargeIdNo, businessLicense, businessAddress, referralCode;
	/**
	 * infoType holds the full intro text that is submitted; the label only shows its start.
	 */
	private String infoType = "";
	/**
	 * Names ending in 2, plus chargeIdBackImg, are server upload paths sent on submit; the others
	 * are display addresses used only to prefill DriveLicenseActivity.
	 */
	private String permitImg, permitImg2, chargeIdFrontImg, chargeIdFrontImg2, chargeIdBackImg, chargeIdBackShowImg;
	private String businessLicenseImg, businessLicenseImg2;
	/**
	 * Indices 0 to 5 are the deposit tiers and index 6 means none; the leading spaces only pad the
	 * dialog rows and are trimmed before display.
	 */
	private String[] money = {"          1000", "          2000", "          3000", "          5000", "          8000", "          10000", "          无"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.perfect_data_activity_company);
		intent = getIntent();
		initViews();
		getInfo();
	}

	private void initViews() {
		ll_share_tv_deposit = (LinearLayout) findViewById(R.id.ll_share_tv_deposit);
		ll_share_tv_deposit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 已交保证金时不能再选
				if (company.deosit == 0 || company.deosit == -1 || company.isDeposit == 0) {
					showMoney();
				}
			}
		});
		perfect_company_name = (TextView) findViewById(R.id.perfect_company_name);
		ll_share_intro = (LinearLayout) findViewById(R.id.ll_share_intro);
		ll_share_intro.setOnClickListener(this);
		// 修改接口不带昵称
		ll_share_nick_name = (LinearLayout) findViewById(R.id.ll_share_nick_name);
		ll_share_nick_name.setVisibility(View.GONE);
		name = (LinearLayout) findViewById(R.id.name);
		brief = (TextView) findViewById(R.id.brief);
		title = (TextView) findViewById(R.id.share_tv_title);
		ll_share_header_image = (LinearLayout) findViewById(R.id.ll_share_header_image);
		ll_share_header_image.setOnClickListener(this);
		iv_share_header_image = (CircleImageView) findViewById(R.id.iv_share_header_image);
		share_et_userName = (EditText) findViewById(R.id.share_et_userName);
		share_et_contactName = (EditText) findViewById(R.id.share_et_contactName);
		share_et_phone = (EditText) findViewById(R.id.share_et_phone);
		share_et_mobile = (EditText) findViewById(R.id.share_et_mobile);
		share_et_qq = (EditText) findViewById(R.id.share_et_qq);
		share_et_area = (TextView) findViewById(R.id.share_et_area);
		share_et_area.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(EditDataCompanyActivity.this, CityPickerActivity.class);
				// Any nonzero register makes the picker continue to district level, so the result
				// carries province, city and area.
				intent.putExtra("register", 3);
				startActivityForResult(intent, 10101);
			}
		});
		share_et_chargeName = (EditText) findViewById(R.id.share_et_chargeName);
		share_et_chargePhone = (EditText) findViewById(R.id.share_et_chargePhone);
		share_et_chargeMobile = (EditText) findViewById(R.id.share_et_chargeMobile);
		share_et_chargeqq = (EditText) findViewById(R.id.share_et_chargeqq);
		ll_share_license_sure = (LinearLayout) findViewById(R.id.ll_share_license_sure);
		ll_share_license_sure.setOnClickListener(this);
		share_tv_permit = (TextView) findViewById(R.id.share_tv_permit);
		ll_share_charge_license_ure = (LinearLayout) findViewById(R.id.ll_share_charge_license_ure);
		ll_share_charge_license_ure.setOnClickListener(this);
		share_tv_chargeIdNo = (TextView) findViewById(R.id.share_tv_chargeIdNo);
		ll_share_businessLicense_sure = (LinearLayout) findViewById(R.id.ll_share_businessLicense_sure);
		ll_share_businessLicense_sure.setOnClickListener(this);
		share_tv_businessLicense = (TextView) findViewById(R.id.share_tv_businessLicense);
		share_et_businessAddress = (EditText) findViewById(R.id.share_et_businessAddress);
		share_tv_intro = (TextView) findViewById(R.id.share_tv_intro);
		share_tv_referralCode = (EditText) findViewById(R.id.share_tv_referralCode);
		// The referral code row is hidden but still filled on load and sent with the update.
		share_tv_referralCode.setVisibility(View.GONE);
		findViewById(R.id.share_tv_commit).setOnClickListener(this);
		share_tv_deposit = (TextView) findViewById(R.id.share_tv_deposit);
	}

	// 获取用户数据
	private void getInfo() {
		NetworkRequest.requestByGet(this, "正在加载.....", Interfaces.personalData(Fields.USERID), new OnNetworkResponseHandler() {
			@Override
			public void onResponse(String responseBody) {
				try {
					// A parse failure returns before any field is filled.
					company = new Gson().fromJson(new JSONObject(responseBody).getString("pdUser"), Company.class);
				} catch (JSONException e) {
					e.printStackTrace();
					return;
				}
				Tools.loadImageResourceNew(company.imgShowPath, iv_share_header_image, new SimpleImageLoadingListener(), R.drawable.header);
				// The loaded upload path is kept, so submitting without a new head image resends
				// the old one.
				headImgPath = company.imgPath;
				share_et_userName.setText(company.userName);
				share_et_contactName.setText(company.contactName);
				share_et_phone.setText(company.phone);
				share_et_mobile.setText(company.mobile);
				share_et_qq.setText(company.qq);
				share_et_area.setText(company.areaName);
				area = company.area;
				share_et_chargeName.setText(company.chargeName);
				share_et_chargePhone.setText(company.chargePhone);
				share_et_chargeMobile.setText(company.chargeMobile);
				share_et_chargeqq.setText(company.chargeQq);
				share_tv_permit.setText(company.permit);
				// Only upload paths come from the profile; display fields such as permitImg stay
				// null until DriveLicenseActivity returns.
				permitImg2 = company.permitImg;
				share_tv_chargeIdNo.setText(company.chargeIdNo);
				chargeIdFrontImg2 = company.chargeIdFrontImg;
				chargeIdBackImg = company.chargeIdBackImg;
				share_tv_businessLicense.setText(company.businessLicense);
				businessLicenseImg2 = company.businessLicenseImg;
				share_et_businessAddress.setText(company.businessAddress);
				share_tv_referralCode.setText(company.referralCode);
				// 已认证的证件不能再改
				if (company.isPermit == 1) {
					ll_share_license_sure.setEnabled(false);
				}
				if (company.isChargeId == 1) {
					ll_share_charge_license_ure.setEnabled(false);
				}
				if (company.isBusiness == 1) {
					ll_share_businessLicense_sure.setEnabled(false);
				}
				// A paid deposit tier from 1 to 6 maps to a zero-based position, e.g. deosit 3
				// gives position 2 and shows "3000".
				if (company.isDeposit != 0 && company.deosit >= 1 && company.deosit <= 6) {
					position = company.deosit - 1;
					share_tv_deposit.setText(money[position].trim());
				}
				// 服务端的 "null" 表示没有简介
				if (TextUtils.equals("null", company.intro) || TextUtils.isEmpty(company.intro)) {
					infoType = "";
					share_tv_intro.setText("暂无");
				} else {
					infoType = company.intro;
					// Intros longer than five characters are cut, e.g. "abcdefgh" shows as
					// "abcde....".
					share_tv_intro.setText(infoType.length() > 5 ? infoType.substring(0, 5) + "...." : infoType);
				}
				// Fills imgPath, imgShowPath and introImg from the six stored slots.
				setIntroImg(company);
			}
		});
	}

	private void showMoney() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The dialog's selection goes into this one-element array so that cancelling leaves
		// position unchanged; only OK copies it back.
		final int[] chosen = { position };
		builder.setSingleChoiceItems(money, position, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				chosen[0] = which;
			}
		});
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// position is set before update so that update sees the new choice.
				position = chosen[0];
				update();
			}
		});
		builder.setTitle("诚信保证金");
		builder.create().show();
	}

	private void update() {
		// -1 means OK was pressed with nothing selected; 6 is the none row and resets position to
		// -1, which also stops save from starting a payment.
		if (position == -1) {
			Toast.makeText(this, "请选择诚信保证金！", Toast.LENGTH_LONG).show();
		} else if (position == 6) {
			position = -1;
			share_tv_deposit.setText("");
		} else {
			share_tv_deposit.setText(money[position].trim());
		}
	}

	// 校验联系方式是否被其它用户使用
	private void checkIsRepeat() {
		// These six values go into fields because verification and commit read them after the
		// reply arrives, so they must be captured here first.
		phone = share_et_phone.getText().toString().trim();
		mobile = share_et_mobile.getText().toString().trim();
		qq = share_et_qq.getText().toString().trim();
		chargePhone = share_et_chargePhone.getText().toString().trim();
		chargeMobile = share_et_chargeMobile.getText().toString().trim();
		chargeqq = share_et_chargeqq.getText().toString().trim();
		NetworkRequest.requestByGet(this, "正在提交....", Interfaces.checkNoIsrepeatCompany(mobile, phone, chargeMobile, chargePhone, qq, chargeqq, Fields.USERID),
				new OnNetworkResponseHandler() {
			@Override
			public void onResponse(String responseBody) {
				try {
					String isExit = new JSONObject(responseBody).getString("isExit");
					// isExit must be at least 11 characters long. The characters at indices 0, 2,
					// 4, 6, 8 and 10 are flags for mobile, phone, contact mobile, contact phone,
					// qq and contact qq, matching the argument order.
					String state1 = isExit.substring(0, 1);
					String state2 = isExit.substring(2, 3);
					String state3 = isExit.substring(4, 5);
					String state4 = isExit.substring(6, 7);
					String state5 = isExit.substring(8, 9);
					String state6 = isExit.substring(10, 11);
					// All six flags must be "0" to go on. Otherwise only the first flag equal to
					// "1" is reported, and if none is "1" nothing happens.
					if (state1.equals("0") && state2.equals("0") && state3.equals("0") && state4.equals("0") && state5.equals("0") && state6.equals("0")) {
						verification();
					} else if (state1.equals("1")) {
						Toast.makeText(EditDataCompanyActivity.this, "手机号码已被其它用户使用，请联系客服！", Toast.LENGTH_LONG).show();
					} else if (state2.equals("1")) {
						Toast.makeText(EditDataCompanyActivity.this, "电话号码已被其它用户使用，请联系客服！", Toast.LENGTH_LONG).show();
					} else if (state3.equals("1")) {
						Toast.makeText(EditDataCompanyActivity.this, "负责人手机号码已被其它用户使用，请联系客服！", Toast.LENGTH_LONG).show();
					} else if (state4.equals("1")) {
						Toast.makeText(EditDataCompanyActivity.this, "负责人电话号码已被其它用户使用，请联系客服！", Toast.LENGTH_LONG).show();
					} else if (state5.equals("1")) {
						Toast.makeText(EditDataCompanyActivity.this, "qq已被其它用户使用，请联系客服！", Toast.LENGTH_LONG).show();
					} else if (state6.equals("1")) {
						Toast.makeText(EditDataCompanyActivity.this, "负责人qq已被其它用户使用，请联系客服！", Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	// 车主不要求联系人，其余必填项各类型相同
	private void verification() {
		userName = share_et_userName.getText().toString().trim();
		contactName = share_et_contactName.getText().toString().trim();
		chargeName = share_et_chargeName.getText().toString().trim();
		permit = share_tv_permit.getText().toString().trim();
		chargeIdNo = share_tv_chargeIdNo.getText().toString().trim();
		businessLicense = share_tv_businessLicense.getText().toString().trim();
		businessAddress = share_et_businessAddress.getText().toString().trim();
		referralCode = share_tv_referralCode.getText().toString().trim();
		// area comes from the loaded profile or the region picker; appType 3 is the only type
		// without a required contact name.
		if (userName.isEmpty() || (appType != 3 && contactName.isEmpty()) || phone.isEmpty() || mobile.isEmpty()
				|| TextUtils.isEmpty(area) || chargeName.isEmpty() || chargePhone.isEmpty() || chargeMobile.isEmpty()
				|| chargeqq.isEmpty() || qq.isEmpty()) {
			Toast.makeText(this, "带*号为必填项！", Toast.LENGTH_LONG).show();
		} else if (!Tools.isMobileNO(mobile) || !Tools.isMobileNO(chargeMobile)) {
			Toast.makeText(this, "请输入正确手机号！", Toast.LENGTH_LONG).show();
		} else {
			try {
				// Only the intro is URL-encoded here, as UTF-8, before going into the URL.
				commit(URLEncoder.encode(infoType, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	// 提交
	private void commit(String intro) {
		String url;
		// Types 2 and 3 send no permit or business licence, and types 2, 3 and 4 also send
		// company.carSize. Any appType not matched here takes the travel-agency call. position + 1
		// sends the tier one-based, so no tier sends 0.
		if (appType == 2) {
			url = Interfaces.updateCarTeamData(Fields.USERID, Fields.ACCOUNT, Fields.PASSWORD, headImgPath, userName, contactName, phone, mobile, qq,
					area, chargeName, chargePhone, chargeMobile, chargeqq, chargeIdNo, chargeIdFrontImg2, businessAddress, position + 1, intro,
					referralCode, appType, company.carSize, introImg[0], introImg[1], introImg[2], introImg[3], introImg[4], introImg[5], chargeIdBackImg);
		} else if (appType == 3) {
			url = Interfaces.updateCarOwnerData(Fields.USERID, Fields.ACCOUNT, Fields.PASSWORD, headImgPath, userName, contactName, phone, mobile, qq,
					area, chargeName, chargePhone, chargeMobile, chargeqq, chargeIdNo, chargeIdFrontImg2, businessAddress, position + 1, intro,
					referralCode, appType, company.carSize, introImg[0], introImg[1], introImg[2], introImg[3], introImg[4], introImg[5], chargeIdBackImg);
		} else if (appType == 4) {
			url = Interfaces.updateCompanyData(Fields.USERID, Fields.ACCOUNT, Fields.PASSWORD, headImgPath, userName, contactName, phone, mobile, qq,
					area, chargeName, chargePhone, chargeMobile, chargeqq, permit, permitImg2, chargeIdNo, chargeIdFrontImg2, businessLicense,
					businessLicenseImg2, businessAddress, position + 1, intro, referralCode, appType, company.carSize,
					introImg[0], introImg[1], introImg[2], introImg[3], introImg[4], introImg[5], chargeIdBackImg);
		} else if (appType == 6) {
			url = Interfaces.updateUnitData(Fields.USERID, Fields.ACCOUNT, Fields.PASSWORD, headImgPath, userName, contactName, phone, mobile, qq,
					area, chargeName, chargePhone, chargeMobile, chargeqq, permit, permitImg2, chargeIdNo, chargeIdFrontImg2, businessLicense,
					businessLicenseImg2, businessAddress, position + 1, intro, referralCode, appType,
					introImg[0], introImg[1], introImg[2], introImg[3], introImg[4], introImg[5], chargeIdBackImg);
		} else {
			url = Interfaces.updateTravelAgencyData(Fields.USERID, Fields.ACCOUNT, Fields.PASSWORD, headImgPath, userName, contactName, phone, mobile, qq,
					area, chargeName, chargePhone, chargeMobile, chargeqq, permit, permitImg2, chargeIdNo, chargeIdFrontImg2, businessLicense,
					businessLicenseImg2, businessAddress, position + 1, intro, referralCode, appType,
					introImg[0], introImg[1], introImg[2], introImg[3], introImg[4], introImg[5], chargeIdBackImg);
		}
		save(url);
	}

	/** 车队、车主没有许可证和营业执照，车队没有昵称 */
	@Override
	protected void onStart() {
		super.onStart();
		initHeaderStyle(HeaderStyle.LEFT, "修改资料");
		// Type 4 (company) is the fallback when the extra is missing or unlisted; onStart runs
		// after onCreate, so appType is set before any click can submit.
		appType = 4;
		// Types 2 (fleet) and 3 (owner) hide the permit and business-licence rows, and type 3 also
		// shows the name row.
		if (intent.getIntExtra("company", 0) == 2) {
			ll_share_businessLicense_sure.setVisibility(View.GONE);
			ll_share_license_sure.setVisibility(View.GONE);
			brief.setText("车队简介");
			perfect_company_name.setText("车队名称");
			title.setText("出租方(车队)");
			appType = 2;
		} else if (intent.getIntExtra("company", 0) == 3) {
			ll_share_businessLicense_sure.setVisibility(View.GONE);
			name.setVisibility(View.VISIBLE);
			ll_share_license_sure.setVisibility(View.GONE);
			brief.setText("车主简介");
			perfect_company_name.setText("车主姓名");
			title.setText("出租方(车主)");
			appType = 3;
		} else if (intent.getIntExtra("company", 0) == 6) {
			brief.setText("单位简介");
			title.setText("租车方(单位)");
			perfect_company_name.setText("单位名称");
			appType = 6;
		} else if (intent.getIntExtra("company", 0) == 7) {
			brief.setText("旅行社简介");
			title.setText("租车方(旅行社)");
			perfect_company_name.setText("旅行社名称");
			appType = 7;
		}
	}

	/** share：1 许可证，2 负责人身份证，3 营业执照 */
	private void goPhoto() {
		Intent intent = new Intent(this, DriveLicenseActivity.class);
		intent.putExtra("share", share);
		// The ID-card case also passes the back pair as photo5 and photo6, which
		// DriveLicenseActivity reads as its photo3 and photo4.
		if (share == 1) {
			intent.putExtra("shareNum", share_tv_permit.getText().toString());
			intent.putExtra("photo", permitImg);
			intent.putExtra("photo2", permitImg2);
		} else if (share == 2) {
			intent.putExtra("shareNum", share_tv_chargeIdNo.getText().toString());
			intent.putExtra("photo", chargeIdFrontImg);
			intent.putExtra("photo2", chargeIdFrontImg2);
			intent.putExtra("photo5", chargeIdBackImg);
			intent.putExtra("photo6", chargeIdBackShowImg);
		} else {
			intent.putExtra("shareNum", share_tv_businessLicense.getText().toString());
			intent.putExtra("photo", businessLicenseImg);
			intent.putExtra("photo2", businessLicenseImg2);
		}
		// Request code 10005 returns to onActivityResult, where share still names the document
		// just edited.
		startActivityForResult(intent, 10005);
	}

	@Override
	public void performClick(View view) {
		super.performClick(view);
		switch (view.getId()) {
			case R.id.ll_share_header_image:
				// The dialog is created on first use and reused on later taps.
				if (phoneSettingDialog == null) {
					phoneSettingDialog = new PhoneSettingDialog(this, R.style.callDialog);
					phoneSettingDialog.getWindow().setGravity(Gravity.BOTTOM);
					phoneSettingDialog.getWindow().setWindowAnimations(R.style.dialogAnimation);
				}
				phoneSettingDialog.show();
				break;
			case R.id.ll_share_license_sure:
				share = 1;
				goPhoto();
				break;
			case R.id.ll_share_charge_license_ure:
				share = 2;
				goPhoto();
				break;
			case R.id.ll_share_businessLicense_sure:
				share = 3;
				goPhoto();
				break;
			case R.id.ll_share_intro:
				// The intro screen receives the display list as listImg and the upload list as
				// listImg2; its result replaces both.
				Intent intent_intro = new Intent(this, CarIntroActivity.class);
				intent_intro.putExtra("appType", appType);
				intent_intro.putExtra("info", infoType);
				intent_intro.putStringArrayListExtra("listImg", imgShowPath);
				intent_intro.putStringArrayListExtra("listImg2", imgPath);
				startActivityForResult(intent_intro, 10008);
				break;
			case R.id.share_tv_commit:
				// Submission starts with the duplicate check; verification and commit only follow
				// from its reply.
				checkIsRepeat();
				break;
			default:
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent result) {
		// Head-image results go to the base-class crop and upload steps; request codes 10005,
		// 10008 and 10101 come from this screen's own sub-screens.
		if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
			beginCrop(result.getData());
		} else if (requestCode == Crop.REQUEST_CROP) {
			handleCrop(resultCode, result);
		} else if (requestCode == 10 && resultCode == RESULT_OK) {
			File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "a.jpg");
			try {
				beginCrop(Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), f.getAbsolutePath(), null, null)));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		} else if (requestCode == 10005 && resultCode == RESULT_OK) {
			if (share == 1) {
				share_tv_permit.setText(result.getStringExtra("photoNumber"));
				permitImg = result.getStringExtra("photo");
				permitImg2 = result.getStringExtra("photo2");
			} else if (share == 2) {
				share_tv_chargeIdNo.setText(result.getStringExtra("photoNumber"));
				chargeIdFrontImg = result.getStringExtra("photo");
				chargeIdFrontImg2 = result.getStringExtra("photo2");
				// photo3 is the back upload path that commit sends as chargeIdBackImg; photo4 only
				// prefills the next visit to the document screen.
				chargeIdBackImg = result.getStringExtra("photo3");
				chargeIdBackShowImg = result.getStringExtra("photo4");
			} else {
				share_tv_businessLicense.setText(result.getStringExtra("photoNumber"));
				businessLicenseImg = result.getStringExtra("photo");
				businessLicenseImg2 = result.getStringExtra("photo2");
			}
		} else if (requestCode == 10008 && resultCode == RESULT_OK) {
			infoType = result.getStringExtra("intro");
			// Same five-character cut as on load; the full text stays in infoType.
			share_tv_intro.setText(infoType.length() > 5 ? infoType.substring(0, 5) + "...." : infoType);
			// The returned lists replace the old ones, and setIntroImg refills the six submitted
			// slots from them.
			imgPath = result.getStringArrayListExtra("imgPath");
			imgShowPath = result.getStringArrayListExtra("imgShowPath");
			setIntroImg();
		} else if (requestCode == 10101 && resultCode == RESULT_OK) {
			share_et_area.setText(result.getStringExtra("province") + result.getStringExtra("area") + result.getStringExtra("city"));
			// code is the district id, or the city id when the chosen city has no districts.
			area = result.getStringExtra("code");
		}
	}

	@Override
	protected ImageView headerImage() {
		// Used by the base class to show the uploaded head crop.
		return iv_share_header_image;
	}

	@Override
	protected TextView depositText() {
		// Read by the base class to get the payment amount.
		return share_tv_deposit;
	}
}
