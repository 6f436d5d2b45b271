/*
 * Collects a tour guide's registration profile and submits it in a chain of three GET requests,
 * each started only from the previous one's success callback: an account check, a duplicate check
 * on mobile and QQ, then the registration itself. If a deposit was chosen, a payment order and pay
 * dialog follow; otherwise the login screen opens. Fields such as area, good-at lines,
 * introduction, certificate numbers and image paths are filled from onActivityResult as picker
 * screens return. The avatar goes from pick or camera through a square crop into a cache file,
 * which is shrunk, uploaded and then shown rotated by its EXIF angle.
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
import android.text.Editable;
import android.text.TextWatcher;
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
import com.evbevex.network.Interfaces;
import com.evbevex.network.NetworkRequest;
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
 * Its own TextWatcher callbacks are empty; the three-character limits on the age and level fields
 * use the anonymous watchers set up in initViews instead.
 */
public class PerfectDataGuideActivity extends HeaderActivity implements TextWatcher{
	private LinearLayout ll_guider_self_introduce;//自我介绍
	private LinearLayout ll_guider_header_image;//头像
	private CircleImageView iv_guider_header_image;// 修改头像
	private EditText guider_et_nickName;//昵称
	private EditText guider_et_userName;//姓名
	private RadioGroup guider_rg_sex;//性别
	private EditText guider_et_age;//年龄
	private EditText guider_et_leadAge;//带团年龄
	private EditText guider_et_mobile;//手机
	private EditText guider_et_qq;//QQ
	private TextView guider_et_area;//所在区域
	private EditText guider_et_language;//语言能力
	private EditText guider_et_level;//导游级别
	private TextView guider_tv_adeptLine;//擅长线路
	private TextView guider_et_adeptNation;//擅长人群
	private RadioGroup guider_rg_haveLead;//领队证
	private TextView guider_tv_deposit;//诚信保证金
	private LinearLayout ll_guider_license_sure;//导游身份证
	private TextView guider_tv_license;//身份证号码
	private LinearLayout ll_tour_guide_certificate;//导游证
	private TextView guider_tv_tour_certification_number;//导游证编号
	private LinearLayout ll_guider_leader_certification;//领队证
	private TextView guider_tv_leader_certification_number;//领队证编号
	private TextView guider_self_introduce;//自我介绍
	private EditText guider_et_referralCode;//推荐码
	private LinearLayout ll_guider_good_at_line;//擅长线路
	private TextView tv_guider_commit;//提交
	
	private LinearLayout ll_guider_deposit;//诚信保证金
	
	private Bundle bundle;
	private Intent intent;
	
	/**
	 * Read from the launch extras and sent unchanged with the account check and the registration
	 * request.
	 */
	private String account;//账号
	private String password;//密码
	private String userName;//姓名
	/**
	 * 1 when the guider_rb_boy button is checked and 2 for guider_rb_girl; initViews starts it at
	 * 1.
	 */
	private int gender;//性别
	private int age;//年龄
	private String leadAge;//带团年龄
	private String mobile;//手机
	private String qq;//qq
	private String area;//所在区域
	private String laguage;//语言能力
	private String level;//导游级别
	private String adeptLine;//擅长线路
	private String adeptNation;//擅长人群
	/**
	 * 1 when guider_rb_yes is checked and 2 for guider_rb_no; initViews starts it at 2 to match
	 * the preselected second button.
	 */
	private int haveLead;//是否有领队证
	/**
	 * Deposit code from getDeposit: 1 to 6 for the six amounts, 0 when none is shown.
	 */
	private int deposit;//保证金
	private String idNo;//身份证号码
	private String guideNum;//身份证号码
	private String guideNum1;//导游证号码
	private String guideNum2;//领队证号码
	/**
	 * Selects which certificate slot the DriveLicenseActivity result fills: 1 identity card, 2
	 * guide licence, 3 leader licence. It must not change between goPhoto and the matching result.
	 */
	private int guider;//标志导游
	private String guideLicenseNo = "";//导游证编号
	private String leadLicenseNo;//领队证编号
	private String intro = "";//自我介绍
	private String referralCode;//推荐码
	
	/**
	 * Full good-at-lines text from GoodAtLineActivity. It is passed back in when the picker
	 * reopens and sent URL-encoded as adeptLine, while the label shows only a shortened form.
	 */
	private String lineDta = "";
	private PayWayDialog dialog;

	/**
	 * Dialog labels padded with leading spaces and trimmed before display. Index 6 is the "none"
	 * entry. firstPaydesoit sends the chosen index plus one, so "3000" at index 2 is sent as 3.
	 */
	private String[] money = {"          1000","          2000","          3000","          5000","          8000","          10000","         "+"无"};
	/**
	 * Index into money of the confirmed deposit, or -1 when there is none; after registration it
	 * decides whether the payment step runs.
	 */
	private int position = -1;
	/**
	 * Server path of the uploaded avatar. It stays empty until an upload response has status 1.
	 */
	private String headImgPath = "";
	private PhoneSettingDialog phoneSettingDialog;
	
	private String nickName = "";
	private String idNoImg = "";
	private String idNoImg2 = "";
	private String guideLicenseImg = "";
	private String guideLicenseImg2 = "";
	private String leadLicenseImg = "";
	private String leadLicenseImg2 = "";
	private String seatAmountImg = "";
	private String seatAmountImg2 = "";
	private String personalIntro = "";
	/**
	 * Maximum length of the age and level fields; a fourth character is removed as soon as it is
	 * typed.
	 */
	private int num = 3;
	private String introImgOne = "";
	private String introImgTwo = "";
	private String introImgThree = "";
	private String introImgFour = "";
	private String introImgFive = "";
	private String introImgSix = "";
	
	/**
	 * Image paths returned by the introduction screen. imgPath feeds the introImg fields sent on
	 * registration; both lists are handed back when that screen reopens and stay null until it
	 * first returns.
	 */
	private ArrayList<String> imgPath;
	private ArrayList<String> imgShowPath;
	private String[] nations = {"外籍华侨","外宾","内宾","均可"};
	/**
	 * Index into nations, or -1 for none. Registration sends nation+1, so no choice gives 0 and
	 * "均可" gives 4.
	 */
	private int nation = -1;//客人国籍
	/**
	 * Single-character flags taken from the isExit string of the duplicate check, in the order
	 * mobile, phone, contact mobile, contact phone, QQ, contact QQ.
	 */
	private String state1 = "";
	private String state2 = "";
	private String state3 = "";
	private String state4 = "";
	private String state5 = "";
	private String state6 = "";
	
	private String idNoBackImg="";
	private String idNoBackShowImg="";
	
	/**
	 * Output file of the current crop. beginCrop sets it; handleCrop uploads it and the upload
	 * callback decodes it for display.
	 */
	File tempFile =null;
	

	/**
	 * The launch intent must carry extras holding "account" and "passwd", because getExtras is
	 * dereferenced directly.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.perfect_data_activity_guide);
		intent = getIntent();
		bundle = intent.getExtras();
		account = bundle.getString("account");
		password = bundle.getString("passwd");
		initViews();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	/**
	 * Single-choice dialog for the guests' nationality, preselecting the current index. Each tap
	 * writes nation at once, while only the OK button refreshes the text view through
	 * updateNation.
	 */
	private void showNation(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setSingleChoiceItems(nations, nation, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				nation = which;
			}
		});
		
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				updateNation();
			}
		});
		
		builder.setTitle("客人国籍");
		builder.create().show();
	}
	
	/**
	 * With no row ever chosen, it shows a prompt instead of setting the text.
	 */
	private void updateNation(){
		if(nation==-1){
			Toast.makeText(this, "请选择擅长客人国籍！", Toast.LENGTH_LONG).show();
		}else{
			guider_et_adeptNation.setText(nations[nation]);
		}
	}

	/**
	 * Binds every view and attaches its listeners. The rows registered with this as listener are
	 * the ids that performClick switches on.
	 */
	private void initViews() {
		ll_guider_self_introduce = (LinearLayout) findViewById(R.id.ll_guider_self_introduce);
		ll_guider_self_introduce.setOnClickListener(this);
		
		ll_guider_header_image = (LinearLayout) findViewById(R.id.ll_guider_header_image);
		ll_guider_header_image.setOnClickListener(this);
		
		iv_guider_header_image = (CircleImageView) findViewById(R.id.iv_guider_header_image);
		
		guider_et_nickName = (EditText) findViewById(R.id.guider_et_nickName);
		guider_et_userName = (EditText) findViewById(R.id.guider_et_userName);
		guider_rg_sex = (RadioGroup) findViewById(R.id.guider_rg_sex);
		
		// setChecked runs before the change listener is attached, so the listener does not fire
		// for these defaults; gender and haveLead are therefore set by hand to match the checked
		// buttons.
		RadioButton radioButton = (RadioButton) guider_rg_sex.getChildAt(0);
		radioButton.setChecked(true);
		gender=1;
		haveLead = 2;
		//性别
		guider_rg_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.guider_rb_boy:
					gender = 1;
					break;
				case R.id.guider_rb_girl:
					gender = 2;
					break;
				default:
					break;
				}
			}
		});
		
		guider_et_age = (EditText) findViewById(R.id.guider_et_age);
		// Limits the age field to num characters by removing the character just typed before the
		// cursor once the text grows past that.
		guider_et_age.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;
			private int selectionStart;
			private int selectionEnd;
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				temp = s;
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {	
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				selectionStart = guider_et_age.getSelectionStart();
				selectionEnd = guider_et_age.getSelectionEnd();
				// 超出长度时删除刚输入的字符
				if(temp.length()>num){
					// Example: with "123" and the cursor at 3, typing "4" makes "1234" with
					// selectionStart 4, so range 3..4 is deleted, leaving "123" with the cursor at
					// 3.
					s.delete(selectionStart-1, selectionEnd);
					int tempSelection = selectionStart-1;
					// setText fires this watcher again, but the text is back within num, so it
					// does not loop.
					guider_et_age.setText(s);
					guider_et_age.setSelection(tempSelection);
				}
			}
		});
		
		guider_et_leadAge = (EditText) findViewById(R.id.guider_et_leadAge);
		guider_et_mobile = (EditText) findViewById(R.id.guider_et_mobile);
		guider_et_qq = (EditText) findViewById(R.id.guider_et_qq);
		//所在区域
		guider_et_area = (TextView) findViewById(R.id.guider_et_area);
		// Opens the city picker with request code 10110; its result fills both the label and the
		// area code that verification requires.
		guider_et_area.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PerfectDataGuideActivity.this,CityPickerActivity.class);
				intent.putExtra("register", 1);
				startActivityForResult(intent, 10110);
			}
		});
		guider_et_language = (EditText) findViewById(R.id.guider_et_language);
		guider_et_level = (EditText) findViewById(R.id.guider_et_level);
		
		// Same num-character limit as the age field, applied to the guide level.
		guider_et_level.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;
			private int selectionStart;
			private int selectionEnd;
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				temp = s;
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {	
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				selectionStart = guider_et_level.getSelectionStart();
				selectionEnd = guider_et_level.getSelectionEnd();
				if(temp.length()>num){
					s.delete(selectionStart-1, selectionEnd);
					int tempSelection = selectionStart-1;
					guider_et_level.setText(s);
					guider_et_level.setSelection(tempSelection);
				}
			}
		});
		
		guider_tv_adeptLine = (TextView) findViewById(R.id.guider_tv_adeptLine);
		guider_et_adeptNation = (TextView) findViewById(R.id.guider_et_adeptNation);
		guider_et_adeptNation.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showNation();
			}
		});
		guider_rg_haveLead = (RadioGroup) findViewById(R.id.guider_rg_haveLead);
		
		// Checks the second button so the display matches the default haveLead of 2.
		RadioButton radioButton1 = (RadioButton) guider_rg_haveLead.getChildAt(1);
		radioButton1.setChecked(true);
		
		//领队证
		guider_rg_haveLead.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.guider_rb_yes:
					haveLead = 1;
					break;
				case R.id.guider_rb_no:
					haveLead = 2;
					break;
				default:
					break;
				}
			}
		});
		//保证金
		guider_tv_deposit = (TextView) findViewById(R.id.guider_tv_deposit);
		ll_guider_deposit = (LinearLayout) findViewById(R.id.ll_guider_deposit);
		ll_guider_deposit.setOnClickListener(this);
		
		ll_guider_license_sure = (LinearLayout) findViewById(R.id.ll_guider_license_sure);
		ll_guider_license_sure.setOnClickListener(this);
		guider_tv_license = (TextView) findViewById(R.id.guider_tv_license);
		
		ll_tour_guide_certificate = (LinearLayout) findViewById(R.id.ll_tour_guide_certificate);
		ll_tour_guide_certificate.setOnClickListener(this);
		guider_tv_tour_certification_number = (TextView) findViewById(R.id.guider_tv_tour_certification_number);
		ll_guider_leader_certification = (LinearLayout) findViewById(R.id.ll_guider_leader_certification);
		ll_guider_leader_certification.setOnClickListener(this);
		guider_tv_leader_certification_number = (TextView) findViewById(R.id.guider_tv_leader_certification_number);
		guider_self_introduce = (TextView) findViewById(R.id.guider_self_introduce);
		guider_et_referralCode = (EditText) findViewById(R.id.guider_et_referralCode);
		
		tv_guider_commit = (TextView) findViewById(R.id.tv_guider_commit);
		tv_guider_commit.setOnClickListener(this);
		ll_guider_good_at_line = (LinearLayout) findViewById(R.id.ll_guider_good_at_line);
		ll_guider_good_at_line.setOnClickListener(this);
		
	}
	
	/**
	 * Second step of submit. It sends only mobile and QQ, which verficationRegister has just read
	 * from the fields. isExit must be at least 11 characters long, because the flags are read at
	 * offsets 0, 2, 4, 6, 8 and 10. Only all six being "0" moves on to verification; otherwise the
	 * first flag equal to "1", in that order, picks the single toast shown, and any other values
	 * show nothing.
	 */
	private void checkIsRepeat() {
		NetworkRequest.requestByGet(PerfectDataGuideActivity.this, "正在提交....", Interfaces.checkNoIsrepeatCompany(mobile, "", "", "", qq, "", ""), new NetworkRequest.OnNetworkResponseHandler() {

			@Override
			public void onResponse(String responseBody) {
				try {
					String isExit = new JSONObject(responseBody).getString("isExit");
					state1 = isExit.substring(0, 1);
					state2 = isExit.substring(2, 3);
					state3 = isExit.substring(4, 5);
					state4 = isExit.substring(6, 7);
					state5 = isExit.substring(8, 9);
					state6 = isExit.substring(10,11);
					
					Log.i("state", state1+state2+state3+state4+state5+state6);
					
					if (state1.equals("0") && state2.equals("0") && state3.equals("0")
							&& state4.equals("0") && state5.equals("0") && state6.equals("0")) {
						verification();
					}else if (state1.equals("1")) {
						Toast.makeText(PerfectDataGuideActivity.this, "手机号码已被其它用户使用，请联系客服！", Toast.LENGTH_LONG).show();
					}else if (state2.equals("1")) {
						Toast.makeText(PerfectDataGuideActivity.this, "电话号码已被其它用户使用，请联系客服！", Toast.LENGTH_LONG).show();
					}else if (state3.equals("1")) {
						Toast.makeText(PerfectDataGuideActivity.this, "负责人手机号码已被其它用户使用，请联系客服！", Toast.LENGTH_LONG).show();
					}else if (state4.equals("1")) {
						Toast.makeText(PerfectDataGuideActivity.this, "负责人电话号码已被其它用户使用，请联系客服！", Toast.LENGTH_LONG).show();
					}else if (state5.equals("1")) {
						Toast.makeText(PerfectDataGuideActivity.this, "qq已被其它用户使用，请联系客服！", Toast.LENGTH_LONG).show();
					}else if (state6.equals("1")) {
						Toast.makeText(PerfectDataGuideActivity.this, "负责人qq已被其它用户使用，请联系客服！", Toast.LENGTH_LONG).show();
					} 
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		});
		
	}

	//注册提交处理数据
	private void verification() {
		// Final step of submit. It re-reads the form, validates it and sends the registration. Age
		// is parsed only when non-empty and holds at most three characters, so it fits an int.
		// area is only set by the city picker, hence the null check.
		nickName = guider_et_nickName.getText().toString().trim();
		userName = guider_et_userName.getText().toString().trim();
		if (guider_et_age.getText().toString().trim().isEmpty()) {
			Toast.makeText(PerfectDataGuideActivity.this, "请输入年龄！", Toast.LENGTH_LONG).show();
		}else{
			age = Integer.parseInt(guider_et_age.getText().toString().trim());
			if (guider_et_leadAge.getText().toString().trim().isEmpty()) {
				Toast.makeText(PerfectDataGuideActivity.this, "请输入带团年龄！", Toast.LENGTH_LONG).show();
			}else{
				leadAge = guider_et_leadAge.getText().toString().trim();
				mobile = guider_et_mobile.getText().toString().trim();
				qq = guider_et_qq.getText().toString().trim();
				laguage = guider_et_language.getText().toString().trim();
				level = guider_et_level.getText().toString().trim();
				adeptLine = lineDta;
				adeptNation = guider_et_adeptNation.getText().toString();
				// Derived from the deposit label text rather than from position; both agree once a
				// deposit is confirmed, for example "5000" at index 3 gives code 4.
				deposit = getDeposit();
				idNo = guider_tv_license.getText().toString().trim();
				guideLicenseNo = guider_tv_tour_certification_number.getText().toString().trim();
				leadLicenseNo = guider_tv_leader_certification_number.getText().toString().trim();
				intro = personalIntro;
				referralCode = guider_et_referralCode.getText().toString().trim();
				
				
				if (userName.isEmpty() || gender < 0 || age < 0 || leadAge.isEmpty() || mobile.isEmpty() ||
						qq.isEmpty() || area == null || area.isEmpty() || laguage.isEmpty() || level.isEmpty() || 
						adeptLine.isEmpty() || adeptNation.isEmpty() || haveLead <= 0
						) {
					Toast.makeText(PerfectDataGuideActivity.this, "带*号为必填项！", Toast.LENGTH_LONG).show();
				}else if(!Tools.isMobileNO(mobile)){
					Toast.makeText(this, "请输入正确手机号！", Toast.LENGTH_LONG).show();
				} else {
					try {
						// The good-at lines and introduction are URL-encoded here; the other
						// values are passed as they are. The constant 8 matches the appType given
						// to the introduction screen. UTF-8 is a charset every Java platform must
						// support, so the encoding catch does not fire in practice.
						NetworkRequest.requestByGet(PerfectDataGuideActivity.this, "正在提交....", Interfaces.registerGuider(account, password, headImgPath, nickName, userName, gender, leadAge, mobile, qq, area, laguage, level, URLEncoder.encode(adeptLine,"UTF-8"), nation+1, haveLead, deposit, idNo, idNoImg2, guideLicenseNo, guideLicenseImg2, leadLicenseNo, leadLicenseImg2, URLEncoder.encode(intro,"UTF-8") , referralCode,8,age,introImgOne,introImgTwo,introImgThree,introImgFour,introImgFive,introImgSix,idNoBackImg), new NetworkRequest.OnNetworkResponseHandler() {

							@Override
							public void onResponse(String responseBody) {
								try {
									
									JSONObject jsonObject = new JSONObject(responseBody);
									int status = jsonObject.getInt("status");
									// id is read before status is checked, so a response without
									// it goes to the JSON catch and neither toast appears.
									String id = jsonObject.getString("id");
									if (status ==1) {
										Toast.makeText(PerfectDataGuideActivity.this, "注册成功！", Toast.LENGTH_SHORT).show();
										// position is -1 when no deposit was picked or "无" was
										// chosen, and then the login screen opens directly.
										if (position!=-1) {
											firstPaydesoit(id);
										}else{
											Intent intent = new Intent(PerfectDataGuideActivity.this,LoginActivity.class);
											startActivity(intent);
										}
									}else{
										Toast.makeText(PerfectDataGuideActivity.this, "注册失败！", Toast.LENGTH_SHORT).show();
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
			}
		}
	}
	
	/**
	 * First step of submit. It checks the account with isExitPWD, and only status 1 continues to
	 * the duplicate check; other statuses end the chain silently. mobile and qq are snapshotted
	 * here because checkIsRepeat builds its URL from them.
	 */
	private void verficationRegister() {
		NetworkRequest.requestByGet(PerfectDataGuideActivity.this, "正在提交....", Interfaces.isExitPWD(account),
				new NetworkRequest.OnNetworkResponseHandler() {
					@Override
					public void onResponse(String responseBody) {
						try {
							int status = new JSONObject(responseBody).getInt("status");
							if (status == 1) {
								mobile = guider_et_mobile.getText().toString().trim();
								qq = guider_et_qq.getText().toString().trim();
								checkIsRepeat();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
	
	/**
	 * Requests a payment order for the new account id with deposit code position+1. On status 1 it
	 * shows the pay dialog, built once with the order number and the amount parsed from the label
	 * (for example "3000" gives 3000.0), and reused on later calls. A reused dialog keeps the
	 * order number and amount it was built with.
	 */
	private void firstPaydesoit(String id){
		NetworkRequest.requestByGet(this,  "正在加载....", Interfaces.depositFirstPay(id, position+1), new NetworkRequest.OnNetworkResponseHandler() {
			
			@Override
			public void onResponse(String responseBody) {
				try {
					JSONObject jsonObject = new JSONObject(responseBody);
					int status = jsonObject.getInt("status");
					String orderNo = jsonObject.getString("orderNo");
					if(status==1){
							if(dialog==null) {
								dialog = new PayWayDialog(PerfectDataGuideActivity.this,R.style.ForgetDialog,orderNo,1,Double.parseDouble(guider_tv_deposit.getText().toString().trim()));
								dialog.getWindow().setGravity(Gravity.BOTTOM);
								dialog.getWindow().setWindowAnimations(R.style.dialogAnimation);
							}
								dialog.show();
							 	WindowManager windowManager = getWindowManager();
							    Display display = windowManager.getDefaultDisplay();
							    WindowManager.LayoutParams lp = dialog
							            .getWindow().getAttributes();
							    // Stretches the dialog to the full display width; the window
							    // attributes are changed after show.
							    lp.width = display.getWidth(); //设置宽度
							    dialog.getWindow().setAttributes(lp);
					 
					}
				
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Maps the trimmed label back to a code: "1000" gives 1 up to "10000" giving 6. An empty label
	 * or any other text gives 0.
	 */
	private int getDeposit(){
		int m = 0;
		String d = guider_tv_deposit.getText().toString().trim();
		if (d.equals("1000")) {
			m = 1;
		} else  if(d.equals("2000")){
			m = 2;
		}else if(d.equals("3000")){
			m = 3;
		}else if(d.equals("5000")){
			m = 4;
		}else if(d.equals("8000")){
			m = 5;
		}else if(d.equals("10000")){
			m = 6;
		}
		return m;
	}
	
	/**
	 * Sets the header title and style each time the screen becomes visible.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		initHeaderStyle(HeaderStyle.LEFT, "完善资料");
	}

	/**
	 * Dispatches row clicks by view id. The avatar dialog is created once and reused. The three
	 * certificate rows differ only in the guider slot set before goPhoto. The intro row passes the
	 * current text and both image lists back so they can be edited, and the commit button starts
	 * the three-request submit chain.
	 */
	@Override
	public void performClick(View view) {
		super.performClick(view);
		switch (view.getId()) {
		case R.id.ll_guider_header_image:
			if (phoneSettingDialog == null) {
				phoneSettingDialog = new PhoneSettingDialog(PerfectDataGuideActivity.this, R.style.callDialog);
				phoneSettingDialog.getWindow().setGravity(Gravity.BOTTOM);
				phoneSettingDialog.getWindow().setWindowAnimations(R.style.dialogAnimation);
			}

			phoneSettingDialog.show();
			break;
		case R.id.ll_guider_good_at_line:
			Intent intent_good_ad_line = new Intent(this, GoodAtLineActivity.class);
			intent_good_ad_line.putExtra("lineData", lineDta);
			startActivityForResult(intent_good_ad_line, 10003);
			break;
		case R.id.ll_guider_deposit:
			showMoney();
			break;
		case R.id.ll_guider_license_sure:
			guider = 1;
			goPhoto();
			break;
		case R.id.ll_tour_guide_certificate:
			guider = 2;
			goPhoto();
			break;
		case R.id.ll_guider_leader_certification:
			guider = 3;
			goPhoto();
			break;
		case R.id.ll_guider_self_introduce:
			Intent intent1 = new Intent(this,CarIntroActivity.class);
			intent1.putExtra("info", personalIntro);
			intent1.putExtra("appType", 8);
			intent1.putStringArrayListExtra("listImg", imgShowPath);
			intent1.putStringArrayListExtra("listImg2", imgPath);
			startActivityForResult(intent1, 10007);
			break;
		case R.id.tv_guider_commit:
			verficationRegister();
			break;
		default:
			break;
		}
	}
	/**
	 * Opens the certificate screen with request 10002 and the number and images already held for
	 * the slot chosen by guider. Only the identity slot also passes the back-side images, as
	 * photo5 and photo6; they return as photo3 and photo4.
	 */
	private void goPhoto() {
		Intent intent_drive_license = new Intent(this, DriveLicenseActivity.class);
		intent_drive_license.putExtra("guider", guider);
		if(guider==1){
			intent_drive_license.putExtra("guideNum", guideNum);
			intent_drive_license.putExtra("photo", idNoImg);
			intent_drive_license.putExtra("photo2", idNoImg2);
			intent_drive_license.putExtra("photo5", idNoBackImg);
			intent_drive_license.putExtra("photo6", idNoBackShowImg);
		}else if (guider ==2) {
			intent_drive_license.putExtra("guideNum", guideNum1);
			intent_drive_license.putExtra("photo", guideLicenseImg);
			intent_drive_license.putExtra("photo2", guideLicenseImg2);
		}else{
			intent_drive_license.putExtra("guideNum", guideNum2);
			intent_drive_license.putExtra("photo", leadLicenseImg);
			intent_drive_license.putExtra("photo2", leadLicenseImg2);
		}
		
		startActivityForResult(intent_drive_license, 10002);
	}
	
	/**
	 * chosen buffers taps inside the dialog, so Cancel leaves position untouched and only OK
	 * commits the tapped index.
	 */
	private void showMoney(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final int[] chosen = { position };
		builder.setSingleChoiceItems(money, position, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				chosen[0] = which;
			}
		});
		
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
					position = chosen[0];
					update();
			}
		});
		
		builder.setTitle("诚信保证金");
		builder.create().show();
	}
	/**
	 * Choosing "无" (index 6) resets position to -1 and clears the label, so getDeposit returns 0
	 * and no payment step follows. Pressing OK without tapping any row while nothing is chosen
	 * shows the prompt.
	 */
	private void update(){
		if(position==-1){
			Toast.makeText(this, "请选择诚信保证金！", Toast.LENGTH_LONG).show();
		}else  if (position ==6) {
			position = -1;
			guider_tv_deposit.setText("");
		} else{
			guider_tv_deposit.setText(money[position].trim());
		}
	}
	
	/**
	 * Routes results by request code. Crop results reach handleCrop whatever their result code;
	 * the other branches need RESULT_OK.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent result) {
		if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
			beginCrop(result.getData());
			
		} else if (requestCode == Crop.REQUEST_CROP) {
			handleCrop(resultCode, result);
		}else if (requestCode == 10 && resultCode == RESULT_OK) {
			// Request 10 expects the camera photo at a fixed file name in the public Downloads
			// folder. It is inserted into MediaStore to obtain a content Uri that the crop library
			// can open.
			File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "a.jpg");
			Uri u;
			try {
				u = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), f.getAbsolutePath(), null, null));
				beginCrop(u);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			
		}else if (requestCode == 10002 && resultCode == RESULT_OK) {//资质
			// guider still holds the slot chosen before goPhoto, so the result lands in the
			// matching number and image fields.
			if (guider==1) {
				guider_tv_license.setText(result.getStringExtra("photoNumber"));
				guideNum = result.getStringExtra("photoNumber");
				idNoImg = result.getStringExtra("photo");
				idNoImg2 = result.getStringExtra("photo2");
				idNoBackImg = result.getStringExtra("photo3");
				idNoBackShowImg = result.getStringExtra("photo4");
			}else if (guider==2) {
				guider_tv_tour_certification_number.setText(result.getStringExtra("photoNumber"));
				guideNum1 = result.getStringExtra("photoNumber");
				guideLicenseImg = result.getStringExtra("photo");
				guideLicenseImg2 = result.getStringExtra("photo2");
			}else{
				guider_tv_leader_certification_number.setText(result.getStringExtra("photoNumber"));
				guideNum2 = result.getStringExtra("photoNumber");
				leadLicenseImg = result.getStringExtra("photo");
				leadLicenseImg2 = result.getStringExtra("photo2");
			}
		}else if (requestCode == 10003 && resultCode == RESULT_OK) {//擅长线路
			lineDta = result.getStringExtra("LineText");
			// Only the label is shortened, for example "ABCDEFG" shows as "ABCDE....."; lineDta
			// keeps the full text for submission.
			if (lineDta.length() > 5) {
				guider_tv_adeptLine.setText(result.getStringExtra("LineText").substring(0, 5)+".....");
			}else{
				guider_tv_adeptLine.setText(result.getStringExtra("LineText")); 
			}
		}else if (requestCode == 10007 && resultCode == RESULT_OK) {//自我介绍
			personalIntro = result.getStringExtra("intro");
			if (personalIntro.length() > 5) {
				guider_self_introduce.setText(result.getStringExtra("intro").substring(0, 5)+".....");
			}else{
				guider_self_introduce.setText(result.getStringExtra("intro")); 
			}
			// Up to six paths are copied in order into introImgOne..introImgSix. A list that is
			// empty or longer than six leaves those fields unchanged.
			imgPath = result.getStringArrayListExtra("imgPath");
			imgShowPath = result.getStringArrayListExtra("imgShowPath");
			if(imgPath.size()==1){
				introImgOne = imgPath.get(0);
			}else if (imgPath.size()==2) {
				introImgOne = imgPath.get(0);
				introImgTwo = imgPath.get(1);
			}else if (imgPath.size()==3) {
				introImgOne = imgPath.get(0);
				introImgTwo = imgPath.get(1);
				introImgThree = imgPath.get(2);
			}else if (imgPath.size()==4) {
				introImgOne = imgPath.get(0);
				introImgTwo = imgPath.get(1);
				introImgThree = imgPath.get(2);
				introImgFour = imgPath.get(3);
			}else if (imgPath.size()==5) {
				introImgOne = imgPath.get(0);
				introImgTwo = imgPath.get(1);
				introImgThree = imgPath.get(2);
				introImgFour = imgPath.get(3);
				introImgFive = imgPath.get(4);
			}else if (imgPath.size()==6) {
				introImgOne = imgPath.get(0);
				introImgTwo = imgPath.get(1);
				introImgThree = imgPath.get(2);
				introImgFour = imgPath.get(3);
				introImgFive = imgPath.get(4);
				introImgSix = imgPath.get(5);
			}
		}else if (requestCode == 10110 && resultCode == RESULT_OK) {
			// The label shows province, area and city joined, while area stores only the returned
			// code that is sent on registration.
			guider_et_area.setText(result.getStringExtra("province") + result.getStringExtra("area") + result.getStringExtra("city"));
			area = result.getStringExtra("code");
		}
	}

	
		/**
		 * A successful crop uploads tempFile, the output file beginCrop chose. A crop error shows
		 * its message, and a cancelled crop does nothing.
		 */
		private void handleCrop(int resultCode, Intent result) {
			if (resultCode == RESULT_OK) {
				uploadFile(tempFile);
			} else if (resultCode == Crop.RESULT_ERROR) {
				Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
		
		/**
		 * Every crop writes to the same "cropped" file in the cache directory, overwriting the
		 * previous avatar, and asSquare forces equal width and height.
		 */
		private void beginCrop(Uri source) {
			File file = new File(getCacheDir(), "cropped");
			tempFile = file;
			Uri outputUri = Uri.fromFile(file);
			new Crop(source).output(outputUri).asSquare().start(this);
		}
		
		/**
		 * Shrinks the file in place first, then posts it as multipart field "imageFile" with type
		 * image/png. On any HTTP success the local file is shown as the avatar, but headImgPath is
		 * set only when status is 1. HTTP failures are ignored, and a missing file shows a toast.
		 */
		public void uploadFile(final File file) {
			uploadBitmapHandle(file);
			final String url = Interfaces.uploadUrl();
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

					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						String str = new String(responseBody);
						Log.d("Dream", str);

						try {
							JSONObject jsonObject = new JSONObject(str);
							int status = jsonObject.getInt("status");
							if (status == 1) {
								headImgPath = jsonObject.getString("imgPath");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Decoded at half size with inSampleSize 2, so a 400x400 upload is shown
						// at 200x200 after rotating by the EXIF angle.
						int degree = readPictureDegree(tempFile.getAbsolutePath());
						BitmapFactory.Options opts = new BitmapFactory.Options();// 解析图片的配置信息
						opts.inSampleSize = 2;// 对于原始图片宽高的二分之一处理
						// 根据路径获取图片并按角度旋转
						Bitmap cbitmap = BitmapFactory.decodeFile(tempFile.getAbsolutePath(), opts);
						Bitmap newbitmap = rotaingImageView(degree, cbitmap);
						iv_guider_header_image.setImageBitmap(newbitmap);

					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					}
				});
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				Toast.makeText(this, "上传文件不存在！", Toast.LENGTH_SHORT).show();
			}
		}
		
		/**
		 * Shrinks images wider or taller than 400 pixels and writes them back as PNG over the same
		 * file. The crop output is square, so the factor 400/width fits both sides: 800x800
		 * becomes 400x400. A file that cannot be decoded is left as it is, and for PNG the quality
		 * argument has no effect.
		 */
		private void uploadBitmapHandle(File file) {
			try {
				final Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(file));
				if (bitmap == null) {
					return;
				}
				int size = 400;
				if (bitmap.getWidth() > size || bitmap.getHeight() > size) {
					Matrix matrix = new Matrix();
					matrix.postScale((float) (size * 1.0 / bitmap.getWidth()),
							(float) (size * 1.0 / bitmap.getWidth()));
					Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
							true);
					resizeBmp.compress(Bitmap.CompressFormat.PNG, 10, new FileOutputStream(file));
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		
		/*
		 * 获取图片角度
		 */
		public static int readPictureDegree(String path) {
			// Returns 0 for normal or missing orientation, for flipped orientations and when the
			// file cannot be read; only the three rotate values map to 90, 180 and 270.
			int degree = 0;
			try {
				ExifInterface exifInterface = new ExifInterface(path);
				int orientation = exifInterface.getAttributeInt(
						ExifInterface.TAG_ORIENTATION,
						ExifInterface.ORIENTATION_NORMAL);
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
		 * 图片的旋转
		 *
		 * @param angle
		 * @param bitmap
		 * @return Bitmap
		 */
		public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
			// 旋转图片 动作
			Matrix matrix = new Matrix();
			// A 90-degree turn swaps the sides, so a 400x300 bitmap comes back as 300x400; the
			// filter flag smooths the resampling.
			matrix.postRotate(angle);
			System.out.println("angle2=" + angle);
			// 创建新的图片
			Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
					bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			return resizedBitmap;
		}

		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	
}
