/*
 * Lets the signed-in user view and edit their profile: onCreate fetches the profile, fills the
 * form and copies several values into fields that the edit request sends back later. Submitting
 * first asks the server whether the mobile, phone or QQ values are already in use, then checks
 * required fields locally, then sends the full edit request; on success it may create a deposit
 * order and show a payment dialog. An avatar goes through a square crop, is shrunk in place and
 * uploaded, and the returned path is kept for the edit request. Results from the identity,
 * introduction and city screens write into the same shared fields, so the edit request sends
 * whatever the latest callback left there.
 */
package com.evbevex.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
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
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.evbevex.R;
import com.evbevex.dialog.PayWayDialog;
import com.evbevex.dialog.PhoneSettingDialog;
import com.evbevex.model.Company;
import com.evbevex.model.Fields;
import com.evbevex.network.Interfaces;
import com.evbevex.network.NetworkRequest;
import com.evbevex.network.Tools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.bellara.cascade.activity.CityPickerActivity;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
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
 * 修改个人资料
 *
 */
public class EditPersonalDataActivity extends HeaderActivityTwo {

	private EditText personal_et_nickName, personal_et_userName;
	private RadioGroup personal_rg_sex;
	private EditText personal_et_referralCode;
	private TextView personal_tv_intro;
	private EditText personal_et_phone, personal_et_mobile, personal_et_qq;
	private TextView personal_et_area;
	private TextView personal_tv_idNo;
	private LinearLayout ll_personal_header_image, personal_ll_referralCode, ll_personal_intro, ll_personal_card_sure;
	private CircleImageView iv_personal_header_image;
	/**
	 * Holds 1 for the first radio button and 2 for the second; verification rejects 0.
	 */
	private int gender;// 用于保存性别
	private Intent intent;
	private String pdCompany;
	private TextView tv_personal_commit;
	/**
	 * The contact and name values are read from the form just before a request is built, in
	 * performClick and verification, not while the user types.
	 */
	private String account, password, nickName = "" , userName, phone, mobile, qq, area, idNo;
	/**
	 * headImgPath is the stored avatar path sent in the edit request; code is the area code sent
	 * to the server, kept apart from the area text shown on screen.
	 */
	private String referralCode, intro = "", headImgPath, idNoImg, code = "";
	private Company company;// 保存实体类
	/**
	 * Parallel lists: index i of imgShowPath and index i of imgPath describe the same introduction
	 * image, one as a display URL and one as a stored path.
	 */
	private ArrayList<String> imgShowPath = new ArrayList<>();
	private ArrayList<String> imgPath = new ArrayList<>();
	/**
	 * The six slots sent one by one in the edit request; they are filled in order from imgPath,
	 * and unused slots hold "".
	 */
	private String introImgOne = "", introImgTwo = "" , introImgThree = "", introImgFour = "", introImgFive = "";
	private String introImgSix = "";
	private PhoneSettingDialog phoneSettingDialog;
	private TextView personal_tv_deposit, master_tv_deposit;
	private LinearLayout ll_personal_deposit;
	/**
	 * Entries of the deposit chooser; index i is sent to the server as deposit level i + 1. The
	 * leading spaces only pad the dialog rows and are trimmed before display. Index 6, the last
	 * entry, means no deposit.
	 */
	private String[] money = { "          1000", "          2000", "          3000", "          5000", "          8000", "          10000","        \u65e0"};
	private PayWayDialog dialog;
	/**
	 * Selected index into money, or -1 when none; commit sends position + 1, so -1 becomes level
	 * 0.
	 */
	private int position = -1;
	/**
	 * Display URL returned by the avatar upload, copied to Fields.IMGSHOWPATH after a successful
	 * edit.
	 */
	private String imgShowPath2 = "";
	/**
	 * One flag per checked contact value, cut from the isExit string in checkIsRepeat.
	 */
	private String state1 = "", state2 = "", state3 = "", state4 = "", state5 = "", state6 = "";
	/**
	 * The front ID image is kept twice (idNoImg as the display URL, idNoImg2 as the stored path),
	 * and the back image the same way; all four go to and come back from DriveLicenseActivity.
	 */
	private String idNoImg2;// 用于保存身份证
	private String idNoBackImg = "";
	private String idNoBackShowImg = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.edit_personal_data_activity);

		getInfo();

		// 初始化组件
		initViews();

	}

	public void onConfigurationChanged(Configuration paramConfiguration) {

		super.onConfigurationChanged(paramConfiguration);

	}
 
	// 显示money
		private void showMoney() {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// A one-element array lets the anonymous listener write the tapped index; position
			// changes only on confirm, so cancelling keeps the previous choice.
			final int[] chosen = { position };
			// Passing position as the checked item pre-selects the current choice; -1 shows no row
			// checked.
			builder.setSingleChoiceItems(money, position, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					chosen[0] = which;
					
				}
			});
			builder.setNegativeButton("\u53d6\u6d88", null);
			builder.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface,
						int i) {
					position = chosen[0];
					update();
				}
			});
			builder.setTitle("\u8bda\u4fe1\u4fdd\u8bc1\u91d1");
			android.app.AlertDialog dialog = builder.create();
			dialog.show();
	}

		/**
		 * Applies the confirmed choice: -1 only shows a prompt, 6 clears the label and resets
		 * position to -1 so no deposit is sent, and any other index shows the trimmed amount, e.g.
		 * position 2 gives "3000".
		 */
		private void update(){
	        if(position==-1){
	        	Toast.makeText(this,"\u8bf7\u9009\u62e9\u8bda\u4fe1\u4fdd\u8bc1\u91d1",Toast.LENGTH_LONG).show();
	        }else if(position==6){
	        	position=-1;
	        	personal_tv_deposit.setText("");
	        }else{
	        	personal_tv_deposit.setText(money[position].trim());
	        }
			
		}
	@Override
	protected void onResume() {
		super.onResume();
		
	}


	// 获取用户数据
	private void getInfo() {
		// Loads the profile for Fields.USERID; the response carries it under pdUser as a nested
		// JSON string that Gson turns into company.
		NetworkRequest.requestByGet(this, "\u6b63\u5728\u52a0\u8f7d.....", Interfaces.personalData(Fields.USERID), new NetworkRequest.OnNetworkResponseHandler() {

			@Override
			public void onResponse(String result) {
				try {
					JSONObject obj = new JSONObject(result);
					pdCompany = obj.getString("pdUser");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// If the JSON read above fails, pdCompany keeps its earlier value.
				Gson gson = new Gson();
				company = gson.fromJson(pdCompany, new TypeToken<Company>() {
				}.getType());

				personal_et_nickName.setText(company.nickName);
				personal_et_userName.setText(company.userName);
				// The string form of any value is not empty, so this branch runs for every
				// profile: gender 1 checks the first button and any other value checks the second
				// and stores 2.
				if (!TextUtils.isEmpty(company.gender + "")) {
					if (company.gender == 1) {
						RadioButton rb = (RadioButton) personal_rg_sex.getChildAt(0);
						rb.setChecked(true);
						gender = 1;
					} else {
						RadioButton rb = (RadioButton) personal_rg_sex.getChildAt(1);
						rb.setChecked(true);
						gender = 2;
					}
				}
				
				// With isDeposit 0 the label stays empty; otherwise deposit levels 1 to 6 map to
				// the same amounts as money, e.g. level 4 gives "5000", and other levels leave the
				// label unchanged.
				if(company.isDeposit==0){
					personal_tv_deposit.setText("");
				}else{
					if (!TextUtils.isEmpty(company.deosit + "")) {
						if (company.deosit == 1) {
							personal_tv_deposit.setText("1000");
						} else if (company.deosit == 2) {
							personal_tv_deposit.setText("2000");
						} else if (company.deosit == 3) {
							personal_tv_deposit.setText("3000");
						}else if (company.deosit == 4) {
							personal_tv_deposit.setText("5000");
						}else if (company.deosit == 5) {
							personal_tv_deposit.setText("8000");
						}else if (company.deosit == 6) {
							personal_tv_deposit.setText("10000");
						}
					}
				}
				
				// A slot is listed only when its display URL is neither empty nor the literal text
				// "null"; its stored path is added alongside to keep both lists aligned, and
				// skipped slots shift later images down.
				if(!TextUtils.equals("null" , company.introShowImgOne) && !TextUtils.isEmpty(company.introShowImgOne)){
					imgShowPath.add(company.introShowImgOne);
					imgPath.add(company.introImgOne);
				}
				if(!TextUtils.equals("null" , company.introShowImgTwo) && !TextUtils.isEmpty(company.introShowImgTwo)){
					imgShowPath.add(company.introShowImgTwo);
					imgPath.add(company.introImgTwo);
				}
				if(!TextUtils.equals("null" , company.introShowImgThree) && !TextUtils.isEmpty(company.introShowImgThree)){
					imgShowPath.add(company.introShowImgThree);
					imgPath.add(company.introImgThree);
				}
				if(!TextUtils.equals("null" , company.introShowImgFour) && !TextUtils.isEmpty(company.introShowImgFour)){
					imgShowPath.add(company.introShowImgFour);
					imgPath.add(company.introImgFour);
				}
				if(!TextUtils.equals("null" , company.introShowImgFive) && !TextUtils.isEmpty(company.introShowImgFive)){
					imgShowPath.add(company.introShowImgFive);
					imgPath.add(company.introImgFive);
				}
				if(!TextUtils.equals("null" , company.introShowImgSix) && !TextUtils.isEmpty(company.introShowImgSix)){
					imgShowPath.add(company.introShowImgSix);
					imgPath.add(company.introImgSix);
				}
				// The slot fields copy the raw profile values, empty or "null" included, so an
				// unchanged introduction is sent back as it was loaded.
				introImgOne = company.introImgOne;
				introImgTwo = company.introImgTwo;
				introImgThree = company.introImgThree;
				introImgFour = company.introImgFour;
				introImgFive = company.introImgFive;
				introImgSix = company.introImgSix;
				
				personal_et_mobile.setText(company.mobile);
				
				SimpleImageLoadingListener simpleImageLoadingListener=new SimpleImageLoadingListener() ;
				// Shows the avatar from its display URL, with the header drawable as the fallback.
				Tools.loadImageResourceNew(company.imgShowPath, iv_personal_header_image,simpleImageLoadingListener,R.drawable.header);
				
				personal_et_phone.setText(company.phone);
				personal_et_qq.setText(company.qq);
				personal_et_area.setText(company.areaName);
				// The edit request sends this code, not the area name displayed above it.
				code = company.area;
				personal_tv_idNo.setText(company.idNo);
				idNoImg = company.idFrontShowImg;
				idNoImg2 = company.idFrontImg;
				idNoBackImg = company.idBackImg;
				idNoBackShowImg = company.idBackShowImg;
				headImgPath = company.imgPath;
				// Turns the stored level back into a chooser index: level 3 gives position 2,
				// which update would show as "3000"; no deposit gives -1.
				if(company.isDeposit==0){
					position=-1;
				}else{
					position = company.deosit-1;
				} 
				// The literal text "null" shows a placeholder; a longer introduction is cut to
				// five characters, e.g. "abcdefg" shows as "abcde....".
				if(TextUtils.equals("null" , company.intro)){
					personal_tv_intro.setText("\u6682\u65e0");
				}else{
					if(company.intro.length() > 5){
						personal_tv_intro.setText(company.intro.substring(0,5) + "....");
					}else{
						personal_tv_intro.setText(company.intro);
					}
				}
				intro = company.intro;
			   // When isId is 1 the identity row is disabled, and a disabled view delivers no
			   // click to open the identity screen.
			   if(company.isId==1){
				   ll_personal_card_sure.setEnabled(false);
			   }
			}
		});
	}

	// 初始化组件
	private void initViews() {
		personal_tv_deposit = (TextView) findViewById(R.id.personal_tv_deposit);
		ll_personal_deposit = (LinearLayout) findViewById(R.id.ll_personal_deposit);
		// The chooser opens only while the loaded profile has no deposit (level 0 or -1, or
		// isDeposit 0); it reads company, which the getInfo callback fills in.
		ll_personal_deposit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (company.deosit == 0 || company.deosit == -1 || company.isDeposit==0) {
					showMoney();
				}
			}
		});
		personal_ll_referralCode = (LinearLayout) findViewById(R.id.personal_ll_referralCode);
		// The referral row is hidden, but verification still reads its field and commit sends it.
		personal_ll_referralCode.setVisibility(View.GONE);
		ll_personal_intro = (LinearLayout) findViewById(R.id.ll_personal_intro);
		// The rows registered with this are handled by the id switch in performClick.
		ll_personal_intro.setOnClickListener(this);
		iv_personal_header_image = (CircleImageView) findViewById(R.id.iv_personal_header_image);
		ll_personal_header_image = (LinearLayout) findViewById(R.id.ll_personal_header_image);
		ll_personal_header_image.setOnClickListener(this);
		personal_et_nickName = (EditText) findViewById(R.id.personal_et_nickName);
		personal_et_userName = (EditText) findViewById(R.id.personal_et_userName);
		personal_rg_sex = (RadioGroup) findViewById(R.id.personal_rg_sex);
		// Starts on the first button and gender 1 until the loaded profile replaces them.
		RadioButton rb = (RadioButton) personal_rg_sex.getChildAt(0);
		rb.setChecked(true);
		gender = 1;
		personal_rg_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// Keeps gender in step with the user's choice: the boy button gives 1 and the girl
				// button gives 2.
				switch (checkedId) {
				case R.id.personal_rb_boy:// 选中男
					gender = 1;
					break;
				case R.id.personal_rb_girl:
					gender = 2;
					break;
				}

			}
		});
		personal_et_referralCode = (EditText) findViewById(R.id.personal_et_referralCode);
		personal_tv_intro = (TextView) findViewById(R.id.personal_tv_intro);
		personal_et_phone = (EditText) findViewById(R.id.personal_et_phone);
		personal_et_mobile = (EditText) findViewById(R.id.personal_et_mobile);
		personal_et_qq = (EditText) findViewById(R.id.personal_et_qq);
		personal_et_area = (TextView) findViewById(R.id.personal_et_area);
		personal_et_area.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(EditPersonalDataActivity.this, CityPickerActivity.class);
				// The picked city comes back in onActivityResult under request code 10400.
				intent.putExtra("register", 3);
				startActivityForResult(intent,10400);
			}
		});
		personal_tv_idNo = (TextView) findViewById(R.id.personal_tv_idNo);
		tv_personal_commit = (TextView) findViewById(R.id.tv_personal_commit);
		tv_personal_commit.setOnClickListener(this);
		ll_personal_card_sure = (LinearLayout) findViewById(R.id.ll_personal_card_sure);
		ll_personal_card_sure.setOnClickListener(this);
	}


	
		// 校验
	private void checkIsRepeat() {
		// Sends the captured mobile, phone and QQ values with empty strings in the other three
		// positions, and excludes the current user.
		NetworkRequest.requestByGet(EditPersonalDataActivity.this, "\u6b63\u5728\u63d0\u4ea4....",
				Interfaces.checkNoIsrepeatCompany(mobile, phone, "", "", qq, "", Fields.USERID),
				new NetworkRequest.OnNetworkResponseHandler() {
					@Override
					public void onResponse(String result) {
						try {
							JSONObject js = new JSONObject(result);
							// The six flags are the characters at offsets 0, 2, 4, 6, 8 and 10, so
							// isExit must be at least 11 characters long; e.g. if those characters
							// are 0,1,0,0,0,0, state2 is "1" and only the second message is shown.
							String isExit = js.getString("isExit");
							state1 = isExit.substring(0, 1);
							state2 = isExit.substring(2, 3);
							state3 = isExit.substring(4, 5);
							state4 = isExit.substring(6, 7);
							state5 = isExit.substring(8, 9);
							state6 = isExit.substring(10, 11);
							Log.i("state", state1 + state2 + state3+ state4 + state5+ state6);
							// Only when every flag is "0" does submission continue; otherwise the
							// first flag equal to "1" picks the single toast, and flags with other
							// values show nothing.
							if (state1.equals("0") && state2.equals("0") && state3.equals("0") && state4.equals("0")&& state5.equals("0") && state6.equals("0")) {
								verification();
							} else if (state1.equals("1")) {
								Toast.makeText(EditPersonalDataActivity.this, "\u624b\u673a\u53f7\u7801\u5df2\u88ab\u5176\u5b83\u7528\u6237\u4f7f\u7528\uff0c\u8bf7\u8054\u7cfb\u5ba2\u670d\uff01", Toast.LENGTH_LONG).show();
							} else if (state2.equals("1")) {
								Toast.makeText(EditPersonalDataActivity.this, "\u7535\u8bdd\u53f7\u7801\u5df2\u88ab\u5176\u5b83\u7528\u6237\u4f7f\u7528\uff0c\u8bf7\u8054\u7cfb\u5ba2\u670d\uff01", Toast.LENGTH_LONG).show();
							} else if (state3.equals("1")) {
								Toast.makeText(EditPersonalDataActivity.this, "\u8d1f\u8d23\u4eba\u624b\u673a\u53f7\u7801\u5df2\u88ab\u5176\u5b83\u7528\u6237\u4f7f\u7528\uff0c\u8bf7\u8054\u7cfb\u5ba2\u670d\uff01", Toast.LENGTH_LONG).show();
							} else if (state4.equals("1")) {
								Toast.makeText(EditPersonalDataActivity.this, "\u8d1f\u8d23\u4eba\u7535\u8bdd\u53f7\u7801\u5df2\u88ab\u5176\u5b83\u7528\u6237\u4f7f\u7528\uff0c\u8bf7\u8054\u7cfb\u5ba2\u670d\uff01", Toast.LENGTH_LONG).show();
							} else if (state5.equals("1")) {
								Toast.makeText(EditPersonalDataActivity.this, "qq\u5df2\u88ab\u5176\u5b83\u7528\u6237\u4f7f\u7528\uff0c\u8bf7\u8054\u7cfb\u5ba2\u670d\uff01", Toast.LENGTH_LONG).show();
							} else if (state6.equals("1")) {
								Toast.makeText(EditPersonalDataActivity.this, "\u8d1f\u8d23\u4ebaqq\u5df2\u88ab\u5176\u5b83\u7528\u6237\u4f7f\u7528\uff0c\u8bf7\u8054\u7cfb\u5ba2\u670d\uff01", Toast.LENGTH_LONG).show();
							}
                         
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});		
	}	

	/**
	 * Re-reads every field, then requires user name, gender, phone, mobile, QQ and area, while
	 * nickname and ID number may be empty. The mobile format check runs last. This runs only after
	 * the server duplicate check, so an empty required field is reported after that request.
	 */
	private void verification() {
		nickName = personal_et_nickName.getText().toString().trim();
		userName = personal_et_userName.getText().toString().trim();
		phone = personal_et_phone.getText().toString().trim();
		mobile = personal_et_mobile.getText().toString().trim();
		qq = personal_et_qq.getText().toString().trim();
		area = personal_et_area.getText().toString().trim();
		idNo = personal_tv_idNo.getText().toString().trim();
		referralCode = personal_et_referralCode.getText().toString().trim();
		if (userName.isEmpty() || gender == 0 || phone.isEmpty() || mobile.isEmpty() || qq.isEmpty() || area.isEmpty() ) {
			Toast.makeText(this, "\u5e26*\u53f7\u4e3a\u5fc5\u586b\u9879\uff01", Toast.LENGTH_LONG).show();
		} else {
			if (!Tools.isMobileNO(mobile)) {
				Toast.makeText(this, "\u8bf7\u8f93\u5165\u6b63\u786e\u624b\u673a\u53f7\uff01", Toast.LENGTH_LONG).show();
			} else {
				commit();
			}
		}
	}
	// 提交
	private void commit() {
		try {
			// The introduction is URL-encoded as UTF-8 because it travels in a GET URL; position +
			// 1 sends the deposit level, 0 when none is chosen, and the constant 5 is the same
			// type value given to CarIntroActivity and PayWayDialog.
			NetworkRequest.requestByGet(this, "\u6b63\u5728\u63d0\u4ea4....", Interfaces.editPersonalData(Fields.USERID, Fields.ACCOUNT, Fields.PASSWORD, headImgPath,nickName, userName, gender, phone, mobile, qq, code, idNo, idNoImg2,
					URLEncoder.encode(intro, "UTF-8"), referralCode, 5, introImgOne, introImgTwo, introImgThree, introImgFour, introImgFive,introImgSix,position+1,idNoBackImg),new NetworkRequest.OnNetworkResponseHandler() {
						@Override
						public void onResponse(String result) {
							JSONObject obj;
							try {
								obj = new JSONObject(result);
								int status = obj.getInt("status");
								if (status == 1) {
									// A profile that already has a deposit just closes; otherwise
									// a chosen level starts the first payment and no choice
									// closes.
									if(company.deosit!=0&&company.deosit!=-1&&company.isDeposit!=0){
										finish();
									}else{
										 if(position!=-1){
											 firstPaydesoit(Fields.USERID);
										 }else{
											 finish();
										 }
									}
									// This still runs after finish(), which only schedules the
									// close; it receives "" unless an avatar upload succeeded in
									// this session.
									Fields.IMGSHOWPATH = imgShowPath2; 
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}
	
	
	private void firstPaydesoit(String id) {
		// Creates a deposit order for level position + 1; the dialog amount is parsed from the
		// deposit label, e.g. "3000" gives 3000.0, so the label must hold the trimmed number that
		// update set.
		NetworkRequest.requestByGet(EditPersonalDataActivity.this,"\u6b63\u5728\u52a0\u8f7d....",Interfaces.depositFirstPay(id,position+1),new NetworkRequest.OnNetworkResponseHandler() {
					@Override
					public void onResponse(String result) {
						try {
							JSONObject obj = new JSONObject(result);
							int status = obj.getInt("status");
							String orderNo = obj.getString("orderNo");
							if (status == 1) {
								dialog = new PayWayDialog(EditPersonalDataActivity.this, R.style.ForgetDialog,
										orderNo, 5, Double.parseDouble(personal_tv_deposit.getText().toString().trim()));
								dialog.getWindow().setGravity(Gravity.BOTTOM);
								dialog.getWindow().setWindowAnimations(R.style.dialogAnimation);;
								dialog.show();
								// The width is set after show(), so the bottom-aligned dialog
								// spans the whole display.
								WindowManager m = getWindowManager();
								Display d = m.getDefaultDisplay();
								WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
								lp.width = d.getWidth();
								dialog.getWindow().setAttributes(lp);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	@Override
	public void performClick(View view) {
		super.performClick(view);
		switch (view.getId()) {
		case R.id.ll_personal_header_image:// 头像
			// The photo dialog is created once and reused for later taps.
			if (phoneSettingDialog == null) {
				phoneSettingDialog = new PhoneSettingDialog(EditPersonalDataActivity.this, R.style.callDialog);
				phoneSettingDialog.getWindow().setGravity(Gravity.BOTTOM);
				phoneSettingDialog.getWindow().setWindowAnimations(R.style.dialogAnimation);;
			}
			phoneSettingDialog.show();
			break;
		case R.id.ll_personal_card_sure: {// 身份证认证
			// Sends the current ID number and all four images; the result under 11001 returns them
			// under the keys photo to photo4.
			Intent intent = new Intent(EditPersonalDataActivity.this, DriveLicenseActivity.class);
			intent.putExtra("personal", 1);
			intent.putExtra("personNum", personal_tv_idNo.getText().toString());
			intent.putExtra("photo", idNoImg);
			intent.putExtra("photo2", idNoImg2);
			intent.putExtra("photo5", idNoBackImg);
			intent.putExtra("photo6", idNoBackShowImg);
			startActivityForResult(intent, 11001);
			break;
		}
		case R.id.ll_personal_intro: {// 个性签名
			// Sends the full introduction and both image lists; the result under 10007 replaces
			// them.
			Intent intent = new Intent(EditPersonalDataActivity.this, CarIntroActivity.class);
			intent.putExtra("info", intro);
			intent.putExtra("appType", 5);
			intent.putStringArrayListExtra("listImg", imgShowPath);
			intent.putStringArrayListExtra("listImg2", imgPath);
			startActivityForResult(intent, 10007);
			break;
		}
		case R.id.tv_personal_commit:// 提交按钮
            // The three contact values are captured here because checkIsRepeat builds its URL from
            // these fields.
            phone = personal_et_phone.getText().toString().trim();
            mobile = personal_et_mobile.getText().toString().trim();
            qq = personal_et_qq.getText().toString().trim();
            checkIsRepeat();
			break;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Sets the header each time the activity starts.
		initHeaderStyle(HeaderActivityTwo.HeaderStyle.LEFT, "\u4fee\u6539\u4e2a\u4eba\u8d44\u6599");

	}

	@Override
	protected void initHeaderView() {
		super.initHeaderView();
		right.setText("\u786e\u5b9a");
	}

	@Override
	protected void onRightClick(View view) {
		super.onRightClick(view);
		// The header button runs the same checks as the bottom submit button.
		tv_personal_commit.performClick();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A picked image goes straight to cropping, while crop results are passed on whatever
		// their result code, since handleCrop checks it.
		if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
			beginCrop(data.getData());
		} else if (requestCode == Crop.REQUEST_CROP) {
			handleCrop(resultCode, data);
		} else if (requestCode == 10 && resultCode == RESULT_OK) {
			// For request 10 the image is read from a.jpg in the public Downloads folder and added
			// to MediaStore to get a content Uri for the crop.
			File tempFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
					"a.jpg");
			Uri uri;
			try {
				uri = Uri
						.parse(MediaStore.Images.Media.insertImage(getContentResolver(), tempFile.getAbsolutePath(), null, null));
				beginCrop(uri);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

		} else if (requestCode == 11001 && resultCode == RESULT_OK) {
			// Replaces the ID number and the four image values with those from the identity
			// screen.
			personal_tv_idNo.setText(data.getStringExtra("photoNumber"));
			idNoImg = data.getStringExtra("photo");
			idNoImg2 = data.getStringExtra("photo2");
			idNoBackImg = data.getStringExtra("photo3");
			idNoBackShowImg = data.getStringExtra("photo4");
		} else if (requestCode == 10007 && resultCode == RESULT_OK) {
			// The shortened text here ends in five dots, while getInfo uses four.
			intro = data.getStringExtra("intro");
			if(intro.length() > 5){
				personal_tv_intro.setText(data.getStringExtra("intro").substring(0,5) + ".....");
			}else{
				personal_tv_intro.setText(data.getStringExtra("intro"));
			}
			// The slot fields are refilled by list size, e.g. two images fill slots one and two
			// and empty the rest; a size of 0 or more than 6 leaves the slots as they were.
			imgPath = data.getStringArrayListExtra("imgPath");
			imgShowPath = data.getStringArrayListExtra("imgShowPath");
			if(imgPath.size() == 1){
				introImgOne = imgPath.get(0);
				introImgTwo = "";
				introImgThree = "";
				introImgFour = "";
				introImgFive = "";
				introImgSix = "";
			}else if(imgPath.size() == 2){
				introImgOne = imgPath.get(0);
				introImgTwo = imgPath.get(1);
				introImgThree = "";
				introImgFour = "";
				introImgFive = "";
				introImgSix = "";
			}else if(imgPath.size() == 3){
				introImgOne = imgPath.get(0);
				introImgTwo = imgPath.get(1);
				introImgThree = imgPath.get(2);
				introImgFour = "";
				introImgFive = "";
				introImgSix = "";
			}else if(imgPath.size() == 4){
				introImgOne = imgPath.get(0);
				introImgTwo = imgPath.get(1);
				introImgThree = imgPath.get(2);
				introImgFour = imgPath.get(3);
				introImgFive = "";
				introImgSix = "";
			}else if(imgPath.size() == 5){
				introImgOne = imgPath.get(0);
				introImgTwo = imgPath.get(1);
				introImgThree = imgPath.get(2);
				introImgFour = imgPath.get(3);
				introImgFive = imgPath.get(4);
				introImgSix = "";
			}else if(imgPath.size() == 6){
				introImgOne = imgPath.get(0);
				introImgTwo = imgPath.get(1);
				introImgThree = imgPath.get(2);
				introImgFour = imgPath.get(3);
				introImgFive = imgPath.get(4);
				introImgSix = imgPath.get(5);
			}
		}else if (requestCode == 10400 && resultCode == RESULT_OK) {
			// Shows province, area and city joined with no separator, and keeps the code apart for
			// the edit request.
			personal_et_area.setText(data.getStringExtra("province")+data.getStringExtra("area")+data.getStringExtra("city"));
			code = data.getStringExtra("code");
		} 
	}

	/**
	 * A successful crop uploads the file that beginCrop chose; an error shows the crop library's
	 * message and a cancel does nothing.
	 */
	private void handleCrop(int resultCode, Intent result) {
		if (resultCode == RESULT_OK) {
			uploadFile(tempFile);
		} else if (resultCode == Crop.RESULT_ERROR) {
			Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Crop output file, set by beginCrop and read again after the upload to build the preview.
	 */
	File tempFile = null;

	private void beginCrop(Uri source) {
		// The fixed name in the cache folder means each crop replaces the previous one.
		File file = new File(getCacheDir(), "cropped");
		tempFile = file;
		Uri outputUri = Uri.fromFile(file);
		new Crop(source).output(outputUri).asSquare().start(this);
	}

	/**
	 * The cropped file is shrunk in place first, then posted as the multipart field imageFile with
	 * an image/png type.
	 */
	public void uploadFile(File file) {
		uploadBitmapHandle(file);
		
		String url = Interfaces.uploadUrl();
		AsyncHttpClient httpClient = new AsyncHttpClient();
		RequestParams param = new RequestParams();
		try {
			param.put("imageFile", file, "image/png");

			Log.i("fileName", file.getAbsolutePath().toString());

			httpClient.post(url, param, new AsyncHttpResponseHandler() {

				@Override
				public void onStart() {
					super.onStart();
				}

				// On failure nothing changes, so headImgPath keeps its earlier value.
				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					String str = new String(responseBody);
					Log.d("Dream", str);
					try {
						JSONObject res = new JSONObject(str);
						int success = res.getInt("status");
						// Only status 1 updates the paths; the preview below is outside the try,
						// so it is drawn even when the status or the JSON is not as expected.
						if (success == 1) {
							headImgPath = res.getString("imgPath");
							imgShowPath2 = res.getString("imgShowPath");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// The preview is decoded from the local file at half size (inSampleSize 2) and
					// turned by its EXIF angle.
					int degree = readPictureDegree(tempFile.getAbsolutePath());
					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inSampleSize = 2;
					Bitmap cbitmap = BitmapFactory.decodeFile(tempFile.getAbsolutePath(), opts);
					Bitmap newbitmap = rotaingImageView(degree, cbitmap);
					iv_personal_header_image.setImageBitmap(newbitmap);

				}
			});
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(this, "\u4e0a\u4f20\u6587\u4ef6\u4e0d\u5b58\u5728\uff01", Toast.LENGTH_SHORT).show();
		}
	}

	private void uploadBitmapHandle(File file) {
		try {
			// Only an image wider or taller than 400 pixels is rescaled; if decoding returns null
			// the file is left as it is.
			Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(file));
			if (bitmap != null) {
				int size = 400;
				// 如果图片大小大于size进行压缩
				if (bitmap.getWidth() > size || bitmap.getHeight() > size) {
					// The factor comes from the width and is used on both axes: 800x600 gives 0.5
					// and so 400x300. The result is written back as PNG, which ignores the quality
					// of 10.
					Matrix matrix = new Matrix();
					// 缩小图片
					matrix.postScale((float) (size * 1.0 / bitmap.getWidth()), (float) (size * 1.0 / bitmap.getWidth()));
					// 生成新的bitmap
					Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
							true);
					// 将弹性位图保存成图片文件中
					resizeBmp.compress(Bitmap.CompressFormat.PNG, 10, new FileOutputStream(file));
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 读取照片旋转角度
	 * 
	 * @param path
	 *            照片路径
	 * @return 角度
	 */
	public static int readPictureDegree(String path) {
		// Maps the EXIF orientation to 0, 90, 180 or 270; any other orientation, a missing tag or
		// an IOException gives 0.
		int degree = 0;
		try {           
			ExifInterface exifInterface = new ExifInterface(path);   
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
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
	 * 旋转照片
	 * 
	 * @param angle
	 *            角度
	 * @param bitmap
	 *            照片
	 * @return Bitmap
	 */
	public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
		// 旋转照片 使用Matrix对象
		Matrix matrix = new Matrix();
		// A turn of 90 or 270 swaps the dimensions, so a 200x100 bitmap comes back as 100x200.
		matrix.postRotate(angle);
		System.out.println("angle2=" + angle);
		// 创建新的图片
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return resizedBitmap;
	}
}
