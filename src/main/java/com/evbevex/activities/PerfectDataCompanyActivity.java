/*
 * Collects the registration details of a business user (fleet, vehicle owner, company, unit or
 * travel agency, chosen by the company extra), gathers document photos, intro text and an avatar
 * from other screens, and submits them. Pressing commit starts a chain of GET requests: an account
 * check, then a duplicate check on six phone and QQ numbers, then local field validation, then the
 * registration call for the user type, and on success either an initial deposit payment or the
 * login screen. Child screens answer through onActivityResult, keyed by request code and, for
 * documents, by the share field set before launch. The avatar is cropped to a square, shrunk and
 * uploaded on its own, and only the returned server path is sent with the registration.
 */
package com.evbevex.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evbevex.R;
import com.evbevex.dialog.PayWayDialog;
import com.evbevex.dialog.PhoneSettingDialog;
import com.evbevex.network.Interfaces;
import com.evbevex.network.NetworkRequest;
import com.evbevex.network.NetworkRequest.OnNetworkResponseHandler;
import com.evbevex.network.Tools;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.bellara.cascade.activity.CityPickerActivity;
import com.soundcloud.android.crop.Crop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ids registered with this in initViews are exactly the ones performClick switches on; onStart
 * reconfigures the form for the user type each time the screen starts.
 */
public class PerfectDataCompanyActivity extends HeaderActivity {

	private LinearLayout ll_share_nick_name;
	private LinearLayout nick_name;
	private EditText share_et_userName;// 姓名
	private EditText share_et_nickName;// 昵称
	private EditText share_et_contactName;// 联系人
	private EditText share_et_phone;// 企业电话号
	private EditText share_et_mobile;// 企业手机号
	private EditText share_et_qq;// QQ
	private TextView share_et_area;
	private EditText share_et_chargeName;// 负责人
	private EditText share_et_chargePhone;// 负责人电话号
	private EditText share_et_chargeMobile;// 负责人手机号
	private EditText share_et_chargeqq;// 负责人QQ
	private TextView share_tv_permit;
	private TextView share_tv_chargeIdNo;// 身份证号
	private TextView share_tv_businessLicense;// 营业执照编号
	private EditText share_et_businessAddress;// 企业地址
	private TextView share_tv_intro;
	private EditText share_tv_referralCode;// 推荐码
	private TextView share_tv_commit;
	private CircleImageView iv_share_header_image;
	private LinearLayout ll_share_header_image;
	private LinearLayout ll_share_intro,ll_share_license_sure;
	private PhoneSettingDialog phoneSettingDialog;
	private String nickName;
	private Bundle bundle;
	private String phone;
	private String mobile;
	private String qq;
	private String chargePhone;
	private String chargeMobile;
	private String chargeqq;
	private String account;
	private String password;
	private String businessAddress;
	private String referralCode;
	/**
	 * Which document picker is in flight: 1 permit, 2 person-in-charge ID card, any other value
	 * business license. goPhoto sends it and onActivityResult reads it again for request 10005, so
	 * it must not change in between.
	 */
	private int share;
	private String shareNum;
	private String shareNum1;
	private String shareNum2;
	private String shareNum3;
	private String permit;
	private String chargeIdNo;
	private String businessLicense;
	private String area;
	private PayWayDialog dialog;
	private String userName;
	private String contactName;
	/**
	 * Server path of the uploaded avatar, set only by an upload answered with status 1; it stays
	 * empty when no avatar was uploaded and is still sent.
	 */
	private String headImgPath = "";
	private int deposit;
	private String chargeName;
	private String intro;
	private LinearLayout name;
	private LinearLayout  license;
	private LinearLayout ll_share_tv_deposit,business_license;
	/**
	 * Each document keeps two paths: the plain one only round-trips to DriveLicenseActivity as
	 * photo, while the one ending in 2 comes back as photo2 and is the one the registration
	 * request sends.
	 */
	private String chargeIdFrontImg="";
	private String chargeIdFrontImg2="";
	private String businessLicenseImg="";
	private String businessLicenseImg2="";
	private Intent intent;
	/**
	 * Intro text returned by CarIntroActivity; every registration call sends it URL-encoded as
	 * UTF-8, and it is handed back to the intro screen for editing.
	 */
	private String infoType="";
	/**
	 * Deposit choices for showMoney; the leading spaces are only for display and update() trims
	 * them before the value is shown and later parsed as the payment amount. The last entry, index
	 * 6, means no deposit.
	 */
	private String[] money={"          1000","          2000","          3000","          5000","          8000","          10000","          无"};
	/**
	 * Selected deposit index, -1 for none. Registration and the deposit order send position+1, so
	 * 0 means no deposit and 1 to 6 map to the first six entries.
	 */
	private int position=-1;
	private TextView title;
	/**
	 * Server paths of the intro images from CarIntroActivity; the first six are copied into the
	 * introImg fields that the registration sends.
	 */
	private ArrayList<String> imgPath;
	private  TextView brief;
	private String introImgOne="";
	private String introImgTwo="";
	private String introImgThree="";
	private String introImgFour="";
	private String introImgFive="";
	private String introImgSix="";
	/**
	 * Flags from the duplicate check's isExit string, in the order mobile, phone, person-in-charge
	 * mobile, person-in-charge phone, QQ, person-in-charge QQ; "1" means the value is already in
	 * use.
	 */
	private String state1="",state2="",state3="",state4="",state5="",state6="";
	private TextView perfect_company_name;
	/**
	 * User type sent to the server and used to pick the validation rule and registration endpoint;
	 * onStart sets it to 2, 3, 6 or 7 from the company extra, otherwise 4.
	 */
	private int appType;
	private TextView share_tv_deposit;
	private String idNoBackImg="";
	private String idNoBackShowImg="";
	private String chargeIdBackImg="";
	private String chargeIdBackShowImg="";
	/**
	 * Display paths of the same intro images, only passed back to CarIntroActivity as listImg.
	 */
	private ArrayList<String> imgShowPath;
	private LinearLayout ll_share_charge_license_ure;
	private LinearLayout  ll_share_businessLicense_sure;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.perfect_data_activity_company);
		// The launching intent must carry extras with account and passwd; without extras bundle is
		// null and reading account throws. The intent is kept because onStart reads its company
		// extra.
		intent=getIntent();
		bundle=intent.getExtras();
		account = bundle.getString("account");
		password = bundle.getString("passwd");

		initViews();

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Shows the deposit choices as a single-choice list. Tapping an item only records its index
	 * locally; nothing is applied until the confirm button stores it in position and runs update(),
	 * and cancel leaves both the label and position as they were.
	 */
	private void showMoney() {
		AlertDialog.Builder builder2=new AlertDialog.Builder(this);
		// A one-element array lets the anonymous listener record the pending choice; starting from
		// position means confirm without tapping keeps the current choice, and -1 shows no item
		// checked.
		final int[] chosen={position};
		builder2.setSingleChoiceItems(money, position, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				chosen[0]=which;
			}
		});
		builder2.setNegativeButton("取消", null);
		builder2.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				position=chosen[0];
				update();


			}
		});
		builder2.setTitle("诚信保证金");
		builder2.create().show();
	}
	/**
	 * 根据所选项更新诚信保证金
	 */
	private void update() {
		// Three outcomes: -1 (confirm pressed with nothing chosen) only shows a toast; 6, the
		// no-deposit entry, resets position to -1 and clears the label so no payment follows
		// registration; otherwise the trimmed amount is shown, e.g. index 1 shows 2000.
		if (position==-1) {
			Toast.makeText(this, "请选择诚信保证金！", Toast.LENGTH_LONG).show();
		}else if (position==6) {
			position=-1;
			share_tv_deposit.setText("");
		}else {
			share_tv_deposit.setText(money[position].trim());
		}

	}
	/**
	 * Binds the form views; the deposit row and the area field get their own listeners, the other
	 * clickable rows go through performClick.
	 */
	private void initViews() {
		ll_share_tv_deposit = (LinearLayout)findViewById(R.id.ll_share_tv_deposit);
		ll_share_tv_deposit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showMoney();
			}
		});
		perfect_company_name = (TextView) findViewById(R.id.perfect_company_name);
		ll_share_intro = (LinearLayout) findViewById(R.id.ll_share_intro);
		ll_share_intro.setOnClickListener(this);
		ll_share_nick_name = (LinearLayout) findViewById(R.id.ll_share_nick_name);
		name = (LinearLayout) findViewById(R.id.name);
		brief = (TextView) findViewById(R.id.brief);
		title = (TextView) findViewById(R.id.share_tv_title);
		ll_share_header_image = (LinearLayout) findViewById(R.id.ll_share_header_image);
		ll_share_header_image.setOnClickListener(this);
		iv_share_header_image = (CircleImageView) findViewById(R.id.iv_share_header_image);
		share_et_userName = (EditText) findViewById(R.id.share_et_userName);
		share_et_nickName = (EditText) findViewById(R.id.share_et_nickName);
		share_et_contactName = (EditText) findViewById(R.id.share_et_contactName);
		share_et_phone = (EditText) findViewById(R.id.share_et_phone);
		share_et_mobile = (EditText) findViewById(R.id.share_et_mobile);
		share_et_qq = (EditText) findViewById(R.id.share_et_qq);
		share_et_area = (TextView) findViewById(R.id.share_et_area);
		//选择所属地区
		share_et_area.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picker answers under request 10101, where the shown label and the area code
				// are taken from its result.
				Intent intent=new Intent(PerfectDataCompanyActivity.this, CityPickerActivity.class);
				intent.putExtra("register",1);
				startActivityForResult(intent,10101);
			}
		});
		share_et_chargeName = (EditText) findViewById(R.id.share_et_chargeName);
		share_et_chargePhone = (EditText) findViewById(R.id.share_et_chargePhone);
		share_et_chargeMobile = (EditText) findViewById(R.id.share_et_chargeMobile);
		share_et_chargeqq = (EditText) findViewById(R.id.share_et_chargeqq);
		ll_share_license_sure= (LinearLayout) findViewById(R.id.ll_share_license_sure);
		ll_share_license_sure.setOnClickListener(this);
		share_tv_permit = (TextView) findViewById(R.id.share_tv_permit);
		ll_share_charge_license_ure= (LinearLayout) findViewById(R.id.ll_share_charge_license_ure);
		ll_share_charge_license_ure.setOnClickListener(this);
		share_tv_chargeIdNo = (TextView) findViewById(R.id.share_tv_chargeIdNo);
		ll_share_businessLicense_sure= (LinearLayout) findViewById(R.id.ll_share_businessLicense_sure);
		ll_share_businessLicense_sure.setOnClickListener(this);
		share_tv_businessLicense = (TextView) findViewById(R.id.share_tv_businessLicense);
		share_et_businessAddress = (EditText) findViewById(R.id.share_et_businessAddress);
		share_tv_intro = (TextView) findViewById(R.id.share_tv_intro);
		share_tv_referralCode = (EditText) findViewById(R.id.share_tv_referralCode);
		share_tv_commit = (TextView) findViewById(R.id.share_tv_commit);
		share_tv_commit.setOnClickListener(this);
		share_tv_deposit = (TextView) findViewById(R.id.share_tv_deposit);
		share_tv_deposit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});


	}
	/**
	 * 根据注册返回数据判断注册是否成功
	 * @param result
	 */
	private void judgeRegister(String result) {
		try {
			// id is read before status, so a response without id ends in the catch and shows
			// neither toast. On success a chosen deposit (position not -1) continues to the
			// payment order with the new id; otherwise the user is sent to LoginActivity.
			JSONObject jsonObject=new JSONObject(result);
			int status=jsonObject.getInt("status");
			String id=jsonObject.getString("id");
			if (status==1) {
				Toast.makeText(PerfectDataCompanyActivity.this, "注册成功！", Toast.LENGTH_SHORT).show();
				if (position!=-1) {
					firstPaydesoit(id);
				}else {
					Intent intent=new Intent(PerfectDataCompanyActivity.this,LoginActivity.class);
					startActivity(intent);
				}
			}else {
				Toast.makeText(PerfectDataCompanyActivity.this, "注册失败！", Toast.LENGTH_SHORT).show();
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 验证注册信息
	 *
	 */
	private void verficationRegister()
	{

		// First step of submission: checks the account with isExitPWD; only status 1 continues,
		// and any other status or unparsable body stops without a message. The phone and QQ fields
		// are read here because checkIsRepeat builds its URL from them.
		NetworkRequest.requestByGet(this, "正在提交....",
				Interfaces.isExitPWD(account), new OnNetworkResponseHandler(){

					@Override
					public void onResponse(String responseBody) {
						try {
							JSONObject jsonObject = new JSONObject(responseBody);
							if (jsonObject.getInt("status")==1) {
								phone = share_et_phone.getText().toString().trim();
								mobile = share_et_mobile.getText().toString().trim();
								qq = share_et_qq.getText().toString().trim();
								chargePhone = share_et_chargePhone.getText().toString().trim();
								chargeMobile = share_et_chargeMobile.getText().toString().trim();
								chargeqq = share_et_chargeqq.getText().toString().trim();
								checkIsRepeat();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

				});
	}
	private void checkIsRepeat() {
		// Only when all six flags are 0 does verification() run; otherwise just the first flag set
		// to 1 is reported, in the same order as the numbers are passed to the request.
		NetworkRequest.requestByGet(this, "正在提交....", Interfaces.checkNoIsrepeatCompany(mobile, phone,chargeMobile,chargePhone,qq,chargeqq,""), 
				new OnNetworkResponseHandler() {
			@Override
			public void onResponse(String responseBody) {
				try {
					JSONObject jsonObject = new JSONObject(responseBody);
					String isExit = jsonObject.getString("isExit");
					// Flags sit one character each at even indexes 0 to 10, and the odd indexes
					// are skipped, so isExit needs at least 11 characters; e.g. flags 0,0,1,0,0,0
					// at those indexes set state3 and report the person-in-charge mobile. A
					// shorter value makes substring throw, which the JSONException catch does not
					// cover.
					state1 = isExit.substring(0,1);
					state2 = isExit.substring(2,3);
					state3 = isExit.substring(4,5);
					state4 = isExit.substring(6,7);
					state5 = isExit.substring(8,9);
					state6 = isExit.substring(10,11);
					Log.i("state", state1+state2+state3+state4+state5+state6);
					if (state1.equals("0")&&state2.equals("0")&&state3.equals("0")&&state4.equals("0")&&state5.equals("0")&&state6.equals("0")) {
						verification();
					}else if (state1.equals("1")) {
						Toast.makeText(PerfectDataCompanyActivity.this, "手机号码已被其它用户使用，请联系客服！", Toast.LENGTH_LONG).show();
					}else if (state2.equals("1")) {
						Toast.makeText(PerfectDataCompanyActivity.this, "电话号码已被其它用户使用，请联系客服！", Toast.LENGTH_LONG).show();
					}else if (state3.equals("1")) {
						Toast.makeText(PerfectDataCompanyActivity.this, "负责人手机号码已被其它用户使用，请联系客服！", Toast.LENGTH_LONG).show();
					}else if (state4.equals("1")) {
						Toast.makeText(PerfectDataCompanyActivity.this, "负责人电话号码已被其它用户使用，请联系客服！", Toast.LENGTH_LONG).show();
					}else if (state5.equals("1")) {
						Toast.makeText(PerfectDataCompanyActivity.this, "qq已被其它用户使用，请联系客服！", Toast.LENGTH_LONG).show();
					}else if (state6.equals("1")) {
						Toast.makeText(PerfectDataCompanyActivity.this, "负责人qq已被其它用户使用，请联系客服！", Toast.LENGTH_LONG).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	private void firstPaydesoit(final String id) {
		// Creates the deposit order for the newly registered id with position+1, e.g. 2000 (index
		// 1) sends 2. orderNo is read before status, so a response without it ends in the catch.
		NetworkRequest.requestByGet(this, "正在加载....", Interfaces.depositFirstPay(id, position+1), new OnNetworkResponseHandler() {

			@Override
			public void onResponse(String responseBody) {
				try {
					JSONObject jsonObject = new JSONObject(responseBody);
					int status = jsonObject.getInt("status");
					String orderNo = jsonObject.getString("orderNo");
					if (status==1) {
						// The dialog is built once, so its order number and amount are fixed by
						// the first successful call; the amount is the deposit label parsed as a
						// number, which is why update() stores it trimmed.
						if (dialog==null) {
							dialog = new PayWayDialog(PerfectDataCompanyActivity.this, R.style.ForgetDialog,orderNo,1,
									Double.parseDouble(share_tv_deposit.getText().toString().trim()));
							dialog.getWindow().setGravity(android.view.Gravity.BOTTOM);
							dialog.getWindow().setWindowAnimations(R.style.dialogAnimation);

						}
						dialog.show();
						// The width is set to the display width after show(), stretching the
						// bottom-anchored dialog across the screen each time it appears.
						WindowManager windowManager = getWindowManager();
						Display display = windowManager.getDefaultDisplay();
						LayoutParams lp = dialog.getWindow().getAttributes();
						lp.width = (int)(display.getWidth());
						dialog.getWindow().setAttributes(lp);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
	}
	private void verification() {
		// Re-reads every field so validation and the request use the text as it is now, after the
		// two earlier server round trips.
		userName = share_et_userName.getText().toString().trim();
		nickName = share_et_nickName.getText().toString().trim();
		phone = share_et_phone.getText().toString().trim();
		mobile = share_et_mobile.getText().toString().trim();
		qq = share_et_qq.getText().toString().trim();
		chargeName = share_et_chargeName.getText().toString().trim();
		contactName = share_et_contactName.getText().toString().trim();
		chargePhone = share_et_chargePhone.getText().toString().trim();
		chargeMobile = share_et_chargeMobile.getText().toString().trim();
		chargeqq = share_et_chargeqq.getText().toString().trim();
		permit = share_tv_permit.getText().toString().trim();
		chargeIdNo = share_tv_chargeIdNo.getText().toString().trim();
		businessLicense = share_tv_businessLicense.getText().toString().trim();
		businessAddress = share_et_businessAddress.getText().toString().trim();
		intro=infoType;
		if (TextUtils.isEmpty(infoType)) {
			intro="";
		}
		referralCode = share_tv_referralCode.getText().toString().trim();
		// Required fields are the same for types 2, 4, 6 and 7; type 3 (vehicle owner) does not
		// require the contact name. Area counts as filled only after a city was picked, since it
		// holds the returned code. Document numbers, images, address and intro are not required
		// here.
		if (appType==2&&(userName.isEmpty()||contactName.isEmpty()||phone.isEmpty()||mobile.isEmpty()
					||TextUtils.isEmpty(area)||chargeName.isEmpty()||chargePhone.isEmpty()||chargeMobile.isEmpty()
					||chargeqq.isEmpty()||qq.isEmpty())) {
				Toast.makeText(PerfectDataCompanyActivity.this, "带*号为必填项！", Toast.LENGTH_LONG).show();
		}else if (appType==3&&(userName.isEmpty()||phone.isEmpty()||mobile.isEmpty()
					||TextUtils.isEmpty(area)||chargeName.isEmpty()||chargePhone.isEmpty()||chargeMobile.isEmpty()
					||chargeqq.isEmpty()||qq.isEmpty())) {
				Toast.makeText(PerfectDataCompanyActivity.this, "带*号为必填项！", Toast.LENGTH_LONG).show();
		}else if (appType==4&&(userName.isEmpty()||contactName.isEmpty()||phone.isEmpty()||mobile.isEmpty()
					||TextUtils.isEmpty(area)||chargeName.isEmpty()||chargePhone.isEmpty()||chargeMobile.isEmpty()
					||chargeqq.isEmpty()||qq.isEmpty())) {
				Toast.makeText(PerfectDataCompanyActivity.this, "带*号为必填项！", Toast.LENGTH_LONG).show();
		}else if (appType==6&&(userName.isEmpty()||contactName.isEmpty()||phone.isEmpty()||mobile.isEmpty()
					||TextUtils.isEmpty(area)||chargeName.isEmpty()||chargePhone.isEmpty()||chargeMobile.isEmpty()
					||chargeqq.isEmpty()||qq.isEmpty())) {
				Toast.makeText(PerfectDataCompanyActivity.this, "带*号为必填项！", Toast.LENGTH_LONG).show();
		}else if (appType==7&&(userName.isEmpty()||contactName.isEmpty()||phone.isEmpty()||mobile.isEmpty()
					||TextUtils.isEmpty(area)||chargeName.isEmpty()||chargePhone.isEmpty()||chargeMobile.isEmpty()
					||chargeqq.isEmpty()||qq.isEmpty())) {
				Toast.makeText(PerfectDataCompanyActivity.this, "带*号为必填项！", Toast.LENGTH_LONG).show();
		}else if (!Tools.isMobileNO(mobile)) {
			Toast.makeText(PerfectDataCompanyActivity.this, "请输入正确手机号！", Toast.LENGTH_LONG).show();
		}
		else if (!Tools.isMobileNO(chargeMobile)) {
			Toast.makeText(PerfectDataCompanyActivity.this, "请输入正确手机号！", Toast.LENGTH_LONG).show();
		}else if (appType==2) {
			try {
				NetworkRequest.requestByGet(PerfectDataCompanyActivity.this, "正在提交....",
						Interfaces.registerCarTeam(account,password,headImgPath,userName,contactName,phone,mobile,qq,
								area,chargeName,chargePhone,chargeMobile,chargeqq,chargeIdNo,chargeIdFrontImg2,businessAddress,
								position+1,URLEncoder.encode(infoType, "UTF-8"),referralCode,appType,introImgOne,introImgTwo,introImgThree,
								introImgFour,introImgFive,introImgSix,chargeIdBackImg), new OnNetworkResponseHandler() {

							@Override
							public void onResponse(String responseBody) {
								judgeRegister(responseBody);

							}
						});
			}catch (UnsupportedEncodingException e){
				e.printStackTrace();
			}

		} else  if (appType==3) {
			try {
				NetworkRequest.requestByGet(PerfectDataCompanyActivity.this, "正在提交....",
						Interfaces.registerCarOwner(account,password,headImgPath,userName,contactName,phone,mobile,qq,
								area,chargeName,chargePhone,chargeMobile,chargeqq,chargeIdNo,chargeIdFrontImg2,businessAddress,
								position+1,URLEncoder.encode(infoType, "UTF-8"),referralCode,appType,introImgOne,introImgTwo,introImgThree,
								introImgFour,introImgFive,introImgSix,chargeIdBackImg), new OnNetworkResponseHandler() {

							@Override
							public void onResponse(String responseBody) {
								judgeRegister(responseBody);

							}
						});
			}catch (UnsupportedEncodingException e){
				e.printStackTrace();
			}

		}else  if (appType==4) {
			// Company (4) and unit (6) also send the permit number with its image path and the
			// business license number with its image path.
			try {
				NetworkRequest.requestByGet(PerfectDataCompanyActivity.this, "正在提交....", Interfaces.registerCompany(account,password,headImgPath,userName,contactName,phone,mobile,qq,
						area,chargeName,chargePhone,chargeMobile,chargeqq,permit,permitImg2,chargeIdNo,chargeIdFrontImg2,businessLicense,
						businessLicenseImg2,businessAddress,position+1,URLEncoder.encode(infoType, "UTF-8"),referralCode,appType,introImgOne,introImgTwo,introImgThree,
						introImgFour,introImgFive,introImgSix,chargeIdBackImg), new OnNetworkResponseHandler() {

					@Override
					public void onResponse(String responseBody) {
						judgeRegister(responseBody);

					}
				});
			}catch (UnsupportedEncodingException e){
				e.printStackTrace();
			}
		}else if (appType==6) {
			try {
				NetworkRequest.requestByGet(PerfectDataCompanyActivity.this, "正在提交....", Interfaces.registerUnit(account,password,headImgPath,userName,contactName,phone,mobile,qq,area,
						chargeName,chargePhone,chargeMobile,chargeqq,permit,permitImg2,chargeIdNo,chargeIdFrontImg2,
						businessLicense,businessLicenseImg2,businessAddress,position+1,
						URLEncoder.encode(infoType, "UTF-8"),referralCode,appType,introImgOne,introImgTwo,introImgThree,
						introImgFour,introImgFive,introImgSix,chargeIdBackImg), new OnNetworkResponseHandler() {

					@Override
					public void onResponse(String responseBody) {
						judgeRegister(responseBody);

					}
				});
			}catch (UnsupportedEncodingException e){
				e.printStackTrace();
			}
		}
		else {
			// Reached for type 7, the only other value onStart can set; registers a travel agency
			// with the same fields as the company call.
			try {
				NetworkRequest.requestByGet(PerfectDataCompanyActivity.this, "正在提交....", Interfaces.registerTravelAgency(account,password,headImgPath,userName,contactName,phone,mobile,qq,
						area,chargeName,chargePhone,chargeMobile,chargeqq,permit,permitImg2,chargeIdNo,chargeIdFrontImg2,businessLicense,
						businessLicenseImg2,businessAddress,position+1,URLEncoder.encode(infoType, "UTF-8"),referralCode,appType,introImgOne,introImgTwo,introImgThree,
						introImgFour,introImgFive,introImgSix,chargeIdBackImg), new OnNetworkResponseHandler() {

					@Override
					public void onResponse(String responseBody) {
						judgeRegister(responseBody);

					}
				});
			}catch (UnsupportedEncodingException e){
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, including each return from a child screen, so appType is reset to 4
		// and then set again from the company extra before any commit.
		initHeaderStyle(HeaderStyle.LEFT, "完善资料");
		appType=4;
		// Type 2 hides the nickname, business license and permit rows; type 3 hides license and
		// permit and shows the name row; 6 and 7 only change labels; any other value keeps the
		// company layout with type 4.
		if (intent.getIntExtra("company", 0)==2) {
			ll_share_nick_name.setVisibility(View.GONE);
			ll_share_businessLicense_sure.setVisibility(View.GONE);
			ll_share_license_sure.setVisibility(View.GONE);
			brief.setText("车队简介");
			perfect_company_name.setText("车队名称");
			title.setText("出租方(车队)");
			appType=2;
		}else if (intent.getIntExtra("company", 0)==3) {
			ll_share_businessLicense_sure.setVisibility(View.GONE);
			name.setVisibility(View.VISIBLE);
			ll_share_license_sure.setVisibility(View.GONE);
			brief.setText("车主简介");
			perfect_company_name.setText("车主姓名");
			title.setText("出租方(车主)");
			appType=3;
		}else if (intent.getIntExtra("company", 0)==6) {
			brief.setText("单位简介");
			title.setText("租车方(单位)");
			perfect_company_name.setText("单位名称");
			appType=6;
		}
		else if (intent.getIntExtra("company", 0)==7) {
			brief.setText("旅行社简介");
			title.setText("租车方(旅行社)");
			perfect_company_name.setText("旅行社名称");
			appType=7;
		}
	}

	private void goPhoto() {
		// Opens DriveLicenseActivity for the document chosen by share, passing its last number and
		// image paths so earlier choices can be shown again; the ID card also passes its back-side
		// images as photo5 and photo6. The result arrives under 10005.
		Intent intent=new Intent(PerfectDataCompanyActivity.this,DriveLicenseActivity.class);
		intent.putExtra("share", share);
		if (share==1) {
			intent.putExtra("shareNum", shareNum);
			intent.putExtra("photo", permitImg);
			intent.putExtra("photo2", permitImg2);
		}else if (share==2) {
			intent.putExtra("shareNum", shareNum1);
			intent.putExtra("photo", chargeIdFrontImg);
			intent.putExtra("photo2", chargeIdFrontImg2);
			intent.putExtra("photo5", chargeIdBackImg);
			intent.putExtra("photo6", chargeIdBackShowImg);
		}else {
			intent.putExtra("shareNum", shareNum2);
			intent.putExtra("photo", businessLicenseImg);
			intent.putExtra("photo2", businessLicenseImg2);
		}

		startActivityForResult(intent, 10005);
	}
	/**
	 * Permit image paths, null until a permit result arrives; permitImg only goes back to the
	 * picker, permitImg2 is sent by the company, unit and travel agency registrations.
	 */
	private String permitImg;
	private String permitImg2;
	@Override
	public void performClick(View view) {
		super.performClick(view);
		switch (view.getId()) {
			case R.id.ll_share_header_image:
				// The photo dialog is created once and reused on later taps.
				if (phoneSettingDialog == null) {
					phoneSettingDialog = new PhoneSettingDialog(
							PerfectDataCompanyActivity.this, R.style.callDialog);
					phoneSettingDialog.getWindow().setGravity(
							android.view.Gravity.BOTTOM);
					phoneSettingDialog.getWindow().setWindowAnimations(
							R.style.dialogAnimation);

				}
				phoneSettingDialog.show();
				break;
			case R.id.ll_share_license_sure:
				share=1;
				goPhoto();
				break;
			//营业执照
			case R.id.ll_share_businessLicense_sure:
				share=3;
				goPhoto();
				break;
			//简介
			case R.id.ll_share_intro:
				// Passes the current intro text and both image lists so the intro screen can show
				// what was chosen before; the result comes back under 10008.
				Intent intent_intro=new Intent(PerfectDataCompanyActivity.this,CarIntroActivity.class);
				intent_intro.putExtra("appType", appType);
				intent_intro.putExtra("info", infoType);
				intent_intro.putStringArrayListExtra("listImg", imgShowPath);
				intent_intro.putStringArrayListExtra("listImg2", imgPath);
				startActivityForResult(intent_intro, 10008);
				break;
			//负责人身份证
			case  R.id.ll_share_charge_license_ure:
				share=2;
				goPhoto();
				break;
			case R.id.share_tv_commit:

				// Starts the submit chain at the account check; the form itself is validated only
				// after two server round trips.
				verficationRegister();
				break;

			default:
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent result) {
		// A picked image goes straight to cropping; the crop result is handled for any result code
		// so handleCrop can report an error.
		if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
			beginCrop(result.getData());

		} else if (requestCode == Crop.REQUEST_CROP) {
			handleCrop(resultCode, result);
		}else if (requestCode==10
				&&resultCode==RESULT_OK) {
			// For request 10 the image is read from a.jpg in the public Downloads folder and
			// inserted into MediaStore to obtain a content Uri for the cropper.
			File f=new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "a.jpg");
			try {
				Uri u=Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(),f.getAbsolutePath(), null, null));
				beginCrop(u);

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}


		} else if (requestCode == 10005 && resultCode == RESULT_OK) {
			// share still holds the value set before goPhoto and routes the result to the right
			// document; the returned number is both shown and kept for the next launch. The ID
			// card's back images are read from photo3 and photo4.
			if (share==1) {
				share_tv_permit.setText(result.getStringExtra("photoNumber"));
				shareNum = result.getStringExtra("photoNumber");
				permitImg = result.getStringExtra("photo");
				permitImg2 = result.getStringExtra("photo2");
			}else if (share==2) {
				share_tv_chargeIdNo.setText(result.getStringExtra("photoNumber"));
				shareNum1 = result.getStringExtra("photoNumber");
				chargeIdFrontImg = result.getStringExtra("photo");
				chargeIdFrontImg2 = result.getStringExtra("photo2");
				chargeIdBackImg = result.getStringExtra("photo3");
				chargeIdBackShowImg = result.getStringExtra("photo4");
			}else {
				share_tv_businessLicense.setText(result.getStringExtra("photoNumber"));
				shareNum2 = result.getStringExtra("photoNumber");
				businessLicenseImg = result.getStringExtra("photo");
				businessLicenseImg2 = result.getStringExtra("photo2");
			}
		} else if (requestCode == 10008 && resultCode == RESULT_OK) {
			// Intros longer than five characters are shown shortened, e.g. seven characters show
			// the first five plus four dots.
			infoType=result.getStringExtra("intro");
			if (infoType.length()>5) {
				share_tv_intro.setText(result.getStringExtra("intro").substring(0, 5)+"....");
			}else {
				share_tv_intro.setText(result.getStringExtra("intro"));
			}
			imgPath=result.getStringArrayListExtra("imgPath");
			imgShowPath=result.getStringArrayListExtra("imgShowPath");
			// Copies up to six server paths into the fixed slots; slots beyond the returned count
			// keep what they held before, and zero or more than six images change nothing.
			if (imgPath.size()==1) {
				introImgOne=imgPath.get(0);
			}else if (imgPath.size()==2) {
				introImgOne=imgPath.get(0);
				introImgTwo=imgPath.get(1);
			}else if (imgPath.size()==3) {
				introImgOne=imgPath.get(0);
				introImgTwo=imgPath.get(1);
				introImgThree=imgPath.get(2);
			}else if (imgPath.size()==4) {
				introImgOne=imgPath.get(0);
				introImgTwo=imgPath.get(1);
				introImgThree=imgPath.get(2);
				introImgFour=imgPath.get(3);
			}else if (imgPath.size()==5) {
				introImgOne=imgPath.get(0);
				introImgTwo=imgPath.get(1);
				introImgThree=imgPath.get(2);
				introImgFour=imgPath.get(3);
				introImgFive=imgPath.get(4);
			}else if (imgPath.size()==6) {
				introImgOne=imgPath.get(0);
				introImgTwo=imgPath.get(1);
				introImgThree=imgPath.get(2);
				introImgFour=imgPath.get(3);
				introImgFive=imgPath.get(4);
				introImgSix=imgPath.get(5);
			}
		}else if (requestCode==10101
				&&resultCode==RESULT_OK) {
			// The label joins province, area and city; only the returned code is kept in area and
			// sent with the registration.
			share_et_area.setText(result.getStringExtra("province")+result.getStringExtra("area")+result.getStringExtra("city"));
			area = result.getStringExtra("code");
		}
	}

	private void handleCrop(int resultCode, Intent result) {
		// On success uploads tempFile, the output file beginCrop chose; a cancelled crop does
		// nothing.
		if (resultCode == RESULT_OK) {
			uploadFile(tempFile);
		} else if (resultCode == Crop.RESULT_ERROR) {
			Toast.makeText(this, Crop.getError(result).getMessage(),
					Toast.LENGTH_SHORT).show();
		}

	}
	/**
	 * Crop output file, shared by beginCrop, handleCrop and the upload's success handler that
	 * previews it.
	 */
	File tempFile = null;
	private void beginCrop(Uri source) {

		// Every crop writes to the same cache file named cropped, replacing the previous one;
		// asSquare fixes the aspect ratio to 1:1 for the round avatar view.
		File file = new File(getCacheDir(), "cropped");
		tempFile = file;
		Uri outputUri = Uri.fromFile(file);
		new Crop(source).output(outputUri).asSquare().start(this);
	}

	public void uploadFile(File file) {
		// Shrinks the file in place before it is attached, so the upload and the later preview
		// both use the reduced image.
		uploadBitmapHandle(file);
		String url = Interfaces.uploadUrl();
		AsyncHttpClient httpClient = new AsyncHttpClient();

		RequestParams param = new RequestParams();
		try {
			// Sent as the multipart field imageFile with PNG type, the format uploadBitmapHandle
			// writes when it has to shrink the image.
			param.put("imageFile", file, "image/png");
			Log.i("fileName", file.getAbsolutePath().toString());

			System.out.println(url + param);
			httpClient.post(url, param, new AsyncHttpResponseHandler() {
				@Override
				public void onStart() {
					super.onStart();
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers,
									  byte[] responseBody) {
					String str = new String(responseBody);
					Log.d("Dream", str);
					try {
						JSONObject jsonObject = new JSONObject(str);
						// Only status 1 replaces headImgPath; otherwise the earlier path, or the
						// empty default, is kept.
						if (jsonObject.getInt("status") == 1) {
							headImgPath = jsonObject.getString("imgPath");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// The preview is drawn whatever status the server returned, decoded at half
					// size in each dimension (a quarter of the pixels) and rotated by the EXIF
					// angle.
					int degree=readPictureDegree(tempFile.getAbsolutePath());
					//把图片按比例缩小，避免OOM问题
					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inSampleSize=2;
					Bitmap cbitmap = BitmapFactory.decodeFile(tempFile.getAbsolutePath(),opts);
					Bitmap newbitmap=rotaingImageView(degree,cbitmap);
					iv_share_header_image.setImageBitmap(newbitmap);
				}

				// A failed request leaves headImgPath and the preview as they were.
				@Override
				public void onFailure(int statusCode, Header[] headers,
									  byte[] responseBody, Throwable error) {
				}

			});
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(this, "上传文件不存在！", Toast.LENGTH_SHORT).show();
		}

	}
	private void uploadBitmapHandle(File file) {
		try {
			// If the file does not decode as an image, temp is null and the file is left
			// untouched.
			Bitmap temp=BitmapFactory.decodeStream(new FileInputStream(file));

			if (null!=temp) {
				int TARGET_WIDTH=400;
				// Resizes only when a side exceeds 400; both axes use the factor 400/width, e.g.
				// 800x600 becomes 400x300, and the result overwrites the same file as PNG.
				if (temp.getWidth()>TARGET_WIDTH||temp.getHeight()>TARGET_WIDTH) {
					Matrix m=new Matrix();
					m.postScale((float)(TARGET_WIDTH*1.0/temp.getWidth()),
							(float)(TARGET_WIDTH*1.0/temp.getWidth()));
					Bitmap result=Bitmap.createBitmap(temp, 0, 0,
							temp.getWidth(), temp.getHeight(), m, true);
					result.compress(CompressFormat.PNG,10, new FileOutputStream(file));
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 读取图片属性：旋转的角度
	 * @param path 图片绝对路径
	 * @return degree旋转的角度
	 */
	public static int readPictureDegree(String path) {
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			// Only the three pure rotation tags map to an angle; normal, missing, mirrored or
			// transposed orientations and read failures all give 0.
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					degree = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					degree = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					degree = 270;
					break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * 旋转图片
	 * @param angle
	 * @param bitmap
	 * @return Bitmap
	 */
	public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
		Bitmap returnBm = null;
		// 根据旋转角度，生成旋转矩阵
		Matrix matrix = new Matrix();
		// createBitmap sizes the new bitmap to the rotated bounds, so 90 or 270 degrees swaps
		// width and height, e.g. 400x300 becomes 300x400.
		matrix.postRotate(angle);
		System.out.println("angle2=" + angle);
		// 将原始图片按照旋转矩阵进行旋转，并得到新的图片
		returnBm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
		return returnBm;
	}


}
