/*
 * Loads one vehicle record from the server by the "id" extra, fills the edit form with it, and
 * sends the edited record back. getInfo parses the response into a Company and seeds both the
 * views and the fields that later go to the server, such as model2, position, index, area and the
 * paired shown/sent image paths. Pickers change those fields: dialogs for model, operation nature
 * and deposit, a date picker, and child activities whose results return through onActivityResult.
 * Pressing commit runs a chain of network callbacks: checkIsRepeat, then verification, then
 * licenseNoIsRepeat, then upload, and each step starts the next only on success. The head image
 * goes through pick, crop, shrink and a separate multipart upload that replaces headImgPath.
 */
package com.evbevex.activities;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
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
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evbevex.R;
import com.evbevex.dialog.PhoneSettingDialog;
import com.evbevex.model.Company;
import com.evbevex.model.Fields;
import com.evbevex.network.Interfaces;
import com.evbevex.network.NetworkRequest;
import com.evbevex.network.Tools;
import com.evbevex.widget.AndroidDialogWidgets;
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
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views registered with setOnClickListener(this) in initViews are handled by the id switch in
 * performClick. The area and seat amount views have their own listeners.
 */
public class EditCarDataActivity extends HeaderActivity {

	/**
	 * Clickable rows, mostly opening a dialog or a child activity, plus the two rows shown only
	 * when the "other" car type is chosen.
	 */
	private LinearLayout ll_add_car_header_image, ll_add_car_registerDate,
			ll_add_car_drivingLicenseNo, ll_add_car_driver_licenseNo,
			ll_add_car_operationLicenseNo, ll_add_car_intro, ll_add_car_idNo,
			ll_add_car_model, ll_add_car_despot, ll_add_car_operationNature,ll_add_car_other_car_seat,
			ll_add_car_other_car_type;
	private EditText add_car_et_brand, 
			add_car_et_userName, add_car_et_phone, add_car_et_licenseNo,
			add_car_et_carDepartment, add_car_et_nickName,add_car_et_car_type,add_car_et_other_car_seat;
	/**
	 * add_car_et_seatAmount and add_car_et_area are declared as TextView despite their prefix;
	 * their text comes from child activity results, not typing.
	 */
	private TextView add_car_tv_registerDate, add_car_tv_drivingLicenseNo,
			add_car_tv_driver_licenseNo, add_car_tv_operationLicenseNo,
			add_car_tv_idNo, add_car_tv_deosit, add_car_tv_intro,
			add_car_tv_operationNature, add_car_tv_commit, add_car_et_seatAmount,add_car_tv_model,
			add_car_et_area;
	private CircleImageView iv_add_car_header_image;

	private Intent intent;
	/**
	 * headImgPath holds the server path of the head image. It is replaced only when an upload
	 * answers status 1 and is sent as-is by upload.
	 */
	private String headImgPath = "", pdCompany;
	private Company company;
	private String userName, nickName = "";
	private String mobile;
	/**
	 * Most of these are refreshed from the views by commit right before validation, so their
	 * earlier values do not matter for submission.
	 */
	private String licenseNo, area = "",brand, intro = "",
			referralCode = "", id, registerDate, drivingLicenseNo,
			driverLicenseNo, operationLicenseNo, idNo,  carDepartment,
			seatAmount,drivingLicenseImg = "",driverLicenseImg,operationLicenseImg = "",idFrontImg = "";
	private int operationNature;
	private String model;
	private int add;//1行驶证，2驾驶证，3营运证，4身份证
	/**
	 * imgPath and imgShowPath are parallel: entry i in each describes the same intro image, with
	 * imgShowPath used for display and imgPath for the values sent.
	 */
	private ArrayList<String> imgPath;
	private ArrayList<String> imgShowPath;
	/**
	 * Mirror the first slots of imgPath, and these fields are what upload actually sends.
	 */
	private String introImgOne, introImgTwo, introImgThree;

	/**
	 * 1-based model code sent to the server, equal to the carTypes index plus one, so 1..38. A
	 * value of 0 or less fails the required-field check in verification.
	 */
	private int model2;
	/**
	 * Shown path and sent path of the seat amount photo. The first goes to the child activity as
	 * "photo", and the second is sent by upload.
	 */
	private String seatAmountImg = "", seatAmountImg2 = "";
	/**
	 * Request code pairing the intro activity launch in performClick with its result branch.
	 */
	private static final int CARINTRO = 10020;

	/**
	 * Deposit options. The padding is trimmed in update, and upload sends position + 1. Example:
	 * "5000" is index 3, so code 4 is sent, the same code getInfo maps back to "5000".
	 */
	private String[] money = { "          1000", "          2000",
			"          3000", "          5000", "          8000",
			"          10000" };

	/**
	 * Operation nature options. upload sends index + 1, which matches getInfo's 1..4 mapping, e.g.
	 * "租赁车" is index 2 and code 3.
	 */
	private String [] carProperties={"上网旅游车","不上网旅游车","租赁车","其他"};
	/**
	 * -1 means nothing chosen; passed as the checked item, it leaves the single-choice dialog with
	 * no preselection.
	 */
	private int index=-1;
	/**
	 * position indexes money and position2 indexes carTypes. Both are seeded by getInfo from the
	 * server codes minus one.
	 */
	private int position = -1,position2=-1;

	private PhoneSettingDialog phoneSettingDialog;
	/**
	 * The plain names hold shown paths passed to the document activity as "photo". The names
	 * ending in 2 hold the values passed as "photo2", and upload sends those.
	 */
	private String drivingLicenseImg2 = "",driverLicenseImg2,operationLicenseImg2 = "",idNoImg,idNoImg2,idFrontImg2 = "";
	
	/**
	 * 38 entries in the order of the server model codes 1..38. Index 37 is the "other" type, which
	 * reveals the free-text type and seat rows.
	 */
	private String []carTypes={ "大巴车 30 座", "大巴车 33 座", "大巴车 35 座", "大巴车 37 座", "大巴车 39 座", "大巴车 45 座", "大巴车 47 座", "大巴车 49 座", "大巴车 53 座", "大巴车 55 座", "大巴车 56 座以上",
             "中巴车 15 座",  "中巴车 17 座", "中巴车 19 座", "中巴车 20 座", "中巴车 21 座", "中巴车 22 座", "中巴车 23 座", "中巴车 24 座", "中巴车 25 座",
            "商务车 7 座", "商务车 8 座", "商务车 9 座", "商务车 11 座", "商务车 12 座", "商务车 13 座", "商务车 14 座",
            "越野车 5 座",  "越野车 7 座", "越野车 8 座",
             "轿车（10 万以下）", "轿车（11 - 20 万）", "轿车（21 - 30 万）", "轿车（31 - 40 万）", "轿车（41 - 50 万）", "轿车（51 - 100 万）", "轿车（100 万以上）",
             "其他车型"};
	/**
	 * commit reads these only while position2 is 37; otherwise they keep what they last held, ""
	 * at first, and are sent as such.
	 */
	private String otherModel="";
	private String otherSeat="";

	/**
	 * Slots four to six of the intro images, filled like introImgOne..Three.
	 */
	private String introImgFour="";
	private String introImgFive="";
	private String introImgSix="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_car_data_activity);
		imgPath = new ArrayList<String>();
		imgShowPath = new ArrayList<String>();
		intent = getIntent();
		id = intent.getStringExtra("id");
		initViews();
		getInfo();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * 获取用户信息
	 */
	private void getInfo() {
		NetworkRequest.requestByGet(this, "正在加载.....",
				Interfaces.personalData(id),
				new NetworkRequest.OnNetworkResponseHandler() {

					@Override
					public void onResponse(String responseBody) {
						try {
							JSONObject jsonObject = new JSONObject(responseBody);
							pdCompany = jsonObject.getString("pdUser");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						Gson gson = new Gson();
						company = gson.fromJson(pdCompany,
								new TypeToken<Company>() {
								}.getType());
						headImgPath = company.imgPath;
						add_car_et_nickName.setText(company.nickName);
						add_car_et_userName.setText(company.userName);
						add_car_et_phone.setText(company.mobile);
						add_car_et_licenseNo.setText(company.licenseNo);
						// An intro image pair is kept only when its show path is neither empty nor
						// the literal text "null". Each kept show path is added together with its
						// sent path, so the two lists stay aligned.
						if (!"null".equals(company.introShowImgOne)&&!TextUtils.isEmpty(company.introShowImgOne)) {
							imgShowPath.add(company.introShowImgOne);
							imgPath.add(company.introImgOne);
						}
						if (!"null".equals(company.introShowImgTwo)&&!TextUtils.isEmpty(company.introShowImgTwo)) {
							imgShowPath.add(company.introShowImgTwo);
							imgPath.add(company.introImgTwo);
						}
						if (!"null".equals(company.introShowImgThree)&&!TextUtils.isEmpty(company.introShowImgThree)) {
							imgShowPath.add(company.introShowImgThree);
							imgPath.add(company.introImgThree);
						}
						if (!"null".equals(company.introShowImgFour)&&!TextUtils.isEmpty(company.introShowImgFour)) {
							imgShowPath.add(company.introShowImgFour);
							imgPath.add(company.introImgFour);
						}
						if (!"null".equals(company.introShowImgFive)&&!TextUtils.isEmpty(company.introShowImgFive)) {
							imgShowPath.add(company.introShowImgFive);
							imgPath.add(company.introImgFive);
						}
						if (!"null".equals(company.introShowImgSix)&&!TextUtils.isEmpty(company.introShowImgSix)) {
							imgShowPath.add(company.introShowImgSix);
							imgPath.add(company.introImgSix);
						}
						// Seeding model2 lets an untouched model pass the model2 > 0 check and go
						// back unchanged.
						model2 = company.model;
						introImgOne = company.introImgOne;
						introImgTwo = company.introImgTwo;
						introImgThree = company.introImgThree;
						introImgFour = company.introImgFour;
						introImgFive = company.introImgFive;
						introImgSix = company.introImgSix;
						
						// Code k shows the label of carTypes[k - 1]. Codes outside 1..38 leave the
						// model text as the layout set it.
						if(company.model==1){
							add_car_tv_model.setText("大巴车（30座）");
						}else if(company.model==2){
							add_car_tv_model.setText("大巴车（33座）");
						}else if(company.model==3){
							add_car_tv_model.setText("大巴车（35座）");
						}else if(company.model==4){
							add_car_tv_model.setText("大巴车（37座）");
						}else if(company.model==5){
							add_car_tv_model.setText("大巴车（39座）");
						}else if(company.model==6){
							add_car_tv_model.setText("大巴车（45座）");
						}else if(company.model==7){
							add_car_tv_model.setText("大巴车（47座）");
						}else if(company.model==8){
							add_car_tv_model.setText("大巴车（49座）");
						}else if(company.model==9){
							add_car_tv_model.setText("大巴车（53座）");
						}else if(company.model==10){
							add_car_tv_model.setText("大巴车（55座）");
						}else if(company.model==11){
							add_car_tv_model.setText("大巴车（56座以上）");
						}else if(company.model==12){
							add_car_tv_model.setText("中巴车（15座）");
						}else if(company.model==13){
							add_car_tv_model.setText("中巴车（17座）");
						}else if(company.model==14){
							add_car_tv_model.setText("中巴车（19座）");
						}else if(company.model==15){
							add_car_tv_model.setText("中巴车（20座）");
						}else if(company.model==16){
							add_car_tv_model.setText("中巴车（21座）");
						}else if(company.model==17){
							add_car_tv_model.setText("中巴车（22座）");
						}else if(company.model==18){
							add_car_tv_model.setText("中巴车（23座）");
						}else if(company.model==19){
							add_car_tv_model.setText("中巴车（24座）");
						}else if(company.model==20){
							add_car_tv_model.setText("中巴车（25座）");
						}else if(company.model==21){
							add_car_tv_model.setText("商务车（7座）");
						}else if(company.model==22){
							add_car_tv_model.setText("商务车（8座）");
						}else if(company.model==23){
							add_car_tv_model.setText("商务车（9座）");
						}else if(company.model==24){
							add_car_tv_model.setText("商务车（11座）");
						}else if(company.model==25){
							add_car_tv_model.setText("商务车（12座）");
						}else if(company.model==26){
							add_car_tv_model.setText("商务车（13座）");
						}else if(company.model==27){
							add_car_tv_model.setText("商务车（14座）");
						}else if(company.model==28){
							add_car_tv_model.setText("越野车（5座）");
						}else if(company.model==29){
							add_car_tv_model.setText("越野车（7座）");
						}else if(company.model==30){
							add_car_tv_model.setText("越野车（8座）");
						}else if(company.model==31){
							add_car_tv_model.setText("轿车（10万以下）");
						}else if(company.model==32){
							add_car_tv_model.setText("轿车（11-20万）");
						}else if(company.model==33){
							add_car_tv_model.setText("轿车（21-30万）");
						}else if(company.model==34){
							add_car_tv_model.setText("轿车（31-40万）");
						}else if(company.model==35){
							add_car_tv_model.setText("轿车（41-50万）");
						}else if(company.model==36){
							add_car_tv_model.setText("轿车（51-100万）");
						}else if(company.model==37){
							add_car_tv_model.setText("轿车（100万以上）");
						}else if(company.model==38){
							add_car_tv_model.setText("其他车型");
						}
						
						// Preselects the current type in showCarType. For code 38 this is 37,
						// which also makes commit read the two "other" fields.
						position2=company.model-1;

						if(company.model==38){
							ll_add_car_other_car_type.setVisibility(View.VISIBLE);
							ll_add_car_other_car_seat.setVisibility(View.VISIBLE);
							add_car_et_car_type.setText(company.otherModel);
							add_car_et_other_car_seat.setText(company.otherSeat);
						}
						
						SimpleImageLoadingListener simpleImageLoadingListener = new SimpleImageLoadingListener();
						Tools.loadImageResourceNew(company.imgShowPath,
								iv_add_car_header_image,
								simpleImageLoadingListener, R.drawable.header);
						// Shown paths feed goPhoto's "photo" extras, while the non-Show paths
						// below become the values upload sends.
						driverLicenseImg = company.driverLicenseShowImg;
						drivingLicenseImg = company.drivingLicenseShowImg;
						operationLicenseImg = company.operationLicenseShowImg;
						idFrontImg = company.idFrontShowImg;
						seatAmountImg = company.seatAmountShowImg;
						
						driverLicenseImg2 = company.driverLicenseImg;
						drivingLicenseImg2 = company.drivingLicenseImg;
						operationLicenseImg2 = company.operationLicenseImg;
						idFrontImg2 = company.idFrontImg;
						// upload sends idNoImg2 as the ID image, so it is seeded from the stored
						// front image path.
						idNoImg2 = company.idFrontImg;
						// The full intro is kept here for CarIntroActivity and upload; the view
						// only shows a shortened form.
						intro = company.intro;
						seatAmountImg2 = company.seatAmountImg;
						add_car_et_brand.setText(company.brand);
						add_car_et_area.setText(company.areaName);
						// The view shows the area name, while upload sends this area code.
						area = company.area;
						add_car_tv_registerDate.setText(company.registerDate);
						add_car_tv_drivingLicenseNo
								.setText(company.drivingLicenseNo);
						add_car_tv_driver_licenseNo
								.setText(company.driverLicenseNo);
						add_car_tv_operationLicenseNo
								.setText(company.operationLicenseNo);
						add_car_tv_idNo.setText(company.idNo);
						// Deposit code 1..6 picks the label, and position = code - 1 preselects it
						// in showMoney. Example: code 4 shows "5000" and sets position 3.
						if (company.deosit == 1) {
							add_car_tv_deosit.setText("1000");
						} else if (company.deosit == 2) {
							add_car_tv_deosit.setText("2000");
						} else if (company.deosit == 3) {
							add_car_tv_deosit.setText("3000");
						} else if (company.deosit == 4) {
							add_car_tv_deosit.setText("5000");
						} else if (company.deosit == 5) {
							add_car_tv_deosit.setText("8000");
						} else if (company.deosit == 6) {
							add_car_tv_deosit.setText("10000");
						}
						position = company.deosit - 1;
						// Texts over five characters are cut to their first five plus ".....",
						// e.g. "abcdefgh" shows as "abcde.....".
						if (company.intro.length() > 5) {
							add_car_tv_intro.setText(company.intro.substring(0,
									5) + ".....");
						} else {
							add_car_tv_intro.setText(company.intro);
						}
						if (company.operationNature == 1) {
							add_car_tv_operationNature.setText("上网旅游车");
						} else if (company.operationNature == 2) {
							add_car_tv_operationNature.setText("不上网旅游车");
						} else if (company.operationNature == 3) {
							add_car_tv_operationNature.setText("租赁车");
						} else if (company.operationNature == 4) {
							add_car_tv_operationNature.setText("其它");
						}else {
							add_car_tv_operationNature.setText("");
						}
						add_car_et_carDepartment.setText(company.carDepartment);
						add_car_et_seatAmount.setText(company.seatAmount + "");
						// index = code - 1, e.g. code 3 gives index 2 ("租赁车"). Any code outside
						// 1..4 shows an empty label.
						index = company.operationNature-1;
						// Each flag equal to 1 disables the matching document row, so goPhoto
						// cannot be opened for that document.
						if(company.isDriving==1){
							ll_add_car_drivingLicenseNo.setEnabled(false);
						}
						if(company.isOperation==1){
							ll_add_car_operationLicenseNo.setEnabled(false);
						}
						if(company.isId==1){
							ll_add_car_idNo.setEnabled(false);
						}
						if(company.isDriver==1){
							ll_add_car_driver_licenseNo.setEnabled(false);
						}
					}
				});
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		add_car_et_car_type = (EditText) findViewById(R.id.add_car_et_car_type);
		add_car_et_other_car_seat = (EditText) findViewById(R.id.add_car_et_other_car_seat);
		ll_add_car_other_car_seat = (LinearLayout) findViewById(R.id.ll_add_car_other_car_seat);
		ll_add_car_other_car_type = (LinearLayout) findViewById(R.id.ll_add_car_other_car_type);
		
		add_car_et_brand = (EditText) findViewById(R.id.add_car_et_brand);
		add_car_tv_registerDate = (TextView) findViewById(R.id.add_car_tv_registerDate);
		ll_add_car_registerDate = (LinearLayout) findViewById(R.id.ll_add_car_registerDate);
		// Routed to the ll_add_car_registerDate case of performClick, like the other rows
		// registered with this.
		ll_add_car_registerDate.setOnClickListener(this);

		ll_add_car_header_image = (LinearLayout) findViewById(R.id.ll_add_car_header_image);
		ll_add_car_header_image.setOnClickListener(this);

		iv_add_car_header_image = (CircleImageView) findViewById(R.id.iv_add_car_header_image);

		add_car_et_userName = (EditText) findViewById(R.id.add_car_et_userName);
		add_car_et_phone = (EditText) findViewById(R.id.add_car_et_phone);
		add_car_et_licenseNo = (EditText) findViewById(R.id.add_car_et_licenseNo);
		ll_add_car_model = (LinearLayout) findViewById(R.id.ll_add_car_model);
		ll_add_car_model.setOnClickListener(this);
		add_car_tv_model = (TextView) findViewById(R.id.add_car_tv_model);
		add_car_et_area = (TextView) findViewById(R.id.add_car_et_area);
		add_car_et_area.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The result comes back under request code 11111 with the area name parts and a
				// "code" extra.
				Intent intent = new Intent(EditCarDataActivity.this,CityPickerActivity.class);
				intent.putExtra("register", 3);
				startActivityForResult(intent, 11111);
			}
		});
		ll_add_car_drivingLicenseNo = (LinearLayout) findViewById(R.id.ll_add_car_drivingLicenseNo);
		ll_add_car_drivingLicenseNo.setOnClickListener(this);
		add_car_tv_drivingLicenseNo = (TextView) findViewById(R.id.add_car_tv_drivingLicenseNo);
		ll_add_car_driver_licenseNo = (LinearLayout) findViewById(R.id.ll_add_car_driver_licenseNo);
		ll_add_car_driver_licenseNo.setOnClickListener(this);
		add_car_tv_driver_licenseNo = (TextView) findViewById(R.id.add_car_tv_driver_licenseNo);
		ll_add_car_operationLicenseNo = (LinearLayout) findViewById(R.id.ll_add_car_operationLicenseNo);
		ll_add_car_operationLicenseNo.setOnClickListener(this);
		add_car_tv_deosit = (TextView) findViewById(R.id.add_car_tv_deosit);
		ll_add_car_intro = (LinearLayout) findViewById(R.id.ll_add_car_intro);
		ll_add_car_intro.setOnClickListener(this);
		add_car_tv_intro = (TextView) findViewById(R.id.add_car_tv_intro);
		ll_add_car_operationNature = (LinearLayout) findViewById(R.id.ll_add_car_operationNature);
		ll_add_car_operationNature.setOnClickListener(this);
		add_car_tv_operationNature = (TextView) findViewById(R.id.add_car_tv_operationNature);
		add_car_et_carDepartment = (EditText) findViewById(R.id.add_car_et_carDepartment);
		add_car_et_seatAmount = (TextView) findViewById(R.id.add_car_et_seatAmount);
		add_car_et_seatAmount.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The seatMoney extra plus the current number and both photo paths go to
				// DriveLicenseActivity, and the answer returns under 10600.
				Intent intent = new Intent(EditCarDataActivity.this,
						DriveLicenseActivity.class);
				intent.putExtra("seatMoney", 1);
				intent.putExtra("number", add_car_et_seatAmount.getText()
						.toString());
				intent.putExtra("photo", seatAmountImg);
				intent.putExtra("photo2", seatAmountImg2);
				startActivityForResult(intent, 10600);
			}
		});
		add_car_tv_commit = (TextView) findViewById(R.id.add_car_tv_commit);
		add_car_tv_commit.setOnClickListener(this);
		ll_add_car_idNo = (LinearLayout) findViewById(R.id.ll_add_car_idNo);
		ll_add_car_idNo.setOnClickListener(this);
		add_car_tv_idNo = (TextView) findViewById(R.id.add_car_tv_idNo);

		add_car_tv_operationLicenseNo = (TextView) findViewById(R.id.add_car_tv_operationLicenseNo);

		ll_add_car_despot = (LinearLayout) findViewById(R.id.ll_add_car_despot);
		ll_add_car_despot.setOnClickListener(this);

		add_car_et_nickName = (EditText) findViewById(R.id.add_car_et_nickName);

		// Seeds the date picker with today, and onDateSet later overwrites these values with each
		// pick.
		Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);

	}

	/**
	 * 判断注册日期
	 */
	public String getDateFormat(int year, int month, int day) {
		Calendar c = Calendar.getInstance();

		c.set(Calendar.YEAR, year);

		c.set(Calendar.MONTH, month);

		c.set(Calendar.DAY_OF_MONTH, day);

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		java.util.Date curDate = new Date(System.currentTimeMillis());

		String str = sdf.format(curDate);

		String text = sdf.format(c.getTime());

		Calendar startCalendar = AndroidDialogWidgets.getCalendarByFormat(
				"yyyy-MM-dd", str);

		Calendar endCalendar = AndroidDialogWidgets.getCalendarByFormat(
				"yyyy-MM-dd", text);

		if (endCalendar.after(startCalendar)) {
			Toast.makeText(this, "注册日期不能大于当前日期！", Toast.LENGTH_SHORT).show();
			text = "";
		}

		return text;
	}

	/**
	 * 更新注册日期
	 */
	private void updateDisplay() {
		// Uses the fields set by the date listener, so a future date clears the register date
		// text.
		add_car_tv_registerDate.setText(getDateFormat(mYear, mMonth, mDay));
	}

	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// Stored so the next DatePickerDialog opens on the last picked date.
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			updateDisplay();
		}
	};

	/** 提交前检查手机号码是否已被使用 */
	private void checkIsRepeat() {
		// Sends the mobile number, read in performClick just before this call, together with a
		// fixed 1 and Fields.USERID. Only status 1 continues to verification; any other status
		// stops the chain with a toast.
		NetworkRequest.requestByGet(this, "正在提交....",
				Interfaces.checkNoIsRepeat(mobile, 1, Fields.USERID),
				new NetworkRequest.OnNetworkResponseHandler() {

					@Override
					public void onResponse(String responseBody) {
						try {
							JSONObject jsonObject = new JSONObject(
									responseBody);

							int status = jsonObject.getInt("status");

							if (status == 1) {
								verification();
							} else {
								Toast.makeText(
										EditCarDataActivity.this,
										"手机号码已被其他用户使用，请联系客服！",
										Toast.LENGTH_LONG).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Reads every view through commit, then requires user name, mobile, plate, model, brand, area
	 * and driving licence number. The plate format is checked only when it differs from the stored
	 * one, so an unchanged plate goes straight to licenseNoIsRepeat.
	 */
	private void verification() {
		commit();
		if (!userName.isEmpty() && !mobile.isEmpty() && !licenseNo.isEmpty()
				&& model2 > 0 && !brand.isEmpty() && !area.isEmpty()
				&& !drivingLicenseNo.isEmpty()) {

			if (!Tools.isCarnumberNO(licenseNo)&&!licenseNo.equals(company.licenseNo)) {
				Toast.makeText(EditCarDataActivity.this, "请输入正确车牌号！",
						Toast.LENGTH_LONG).show();
			} else {
				licenseNoIsRepeat();
			}
		} else {
			Toast.makeText(this, "带*号为必填项！", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * position + 1 and index + 1 turn dialog indexes back into the server's 1-based codes. An
	 * untouched deposit dialog sends the stored deposit code back, because position is seeded
	 * from it when the data loads. The intro is URL-encoded as UTF-8 before being placed in the
	 * request. The activity closes only when status is 1.
	 */
	private void upload() {
		try {
			NetworkRequest.requestByGet(
					this,
					"正在提交....",
					Interfaces.updateCarData(id, Fields.ACCOUNT,
							Fields.PASSWORD, headImgPath, nickName, userName,
							mobile, licenseNo, model2, brand, area,
							registerDate, drivingLicenseNo, drivingLicenseImg2,
							driverLicenseNo, driverLicenseImg2,
							operationLicenseNo, operationLicenseImg2, idNo,
							idNoImg2, position + 1,
							URLEncoder.encode(intro, "UTF-8"), index + 1,
							carDepartment, seatAmount, referralCode, 9,
							introImgOne, introImgTwo, introImgThree,
							seatAmountImg2, introImgFour, introImgFive, introImgSix,otherModel,otherSeat),
					new NetworkRequest.OnNetworkResponseHandler() {

						@Override
						public void onResponse(String responseBody) {
							try {
								JSONObject jsonObject = new JSONObject(
										responseBody);

								int status = jsonObject.getInt("status");

								if (status == 1) {
									Toast.makeText(EditCarDataActivity.this,
											"修改车辆信息成功！", Toast.LENGTH_LONG)
											.show();
									EditCarDataActivity.this.finish();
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

	/**
	 * An unchanged plate skips the network and uploads at once. Otherwise isExit == 3 blocks with
	 * a toast whatever the status is, status 1 uploads, and any other answer does nothing.
	 */
	private void licenseNoIsRepeat() {
		if (company.licenseNo.equals(licenseNo)) {
			upload();
		} else {
			NetworkRequest.requestByGet(this, "正在检验....",
					Interfaces.isLicenseNoRepeat(licenseNo),
					new NetworkRequest.OnNetworkResponseHandler() {

						@Override
						public void onResponse(String responseBody) {
							try {
								JSONObject jsonObject = new JSONObject(
										responseBody);

								int status = jsonObject.getInt("status");
								if (jsonObject.getInt("isExit") == 3) {
									Toast.makeText(EditCarDataActivity.this,
											"请确保车牌号是唯一的！", Toast.LENGTH_LONG)
											.show();
								} else if (status == 1) {
									upload();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});

		}
	}

	/**
	 * Copies the views into the submission fields, trimming all but the register date. model is
	 * read here, but upload sends model2.
	 */
	private void commit() {
		userName = add_car_et_userName.getText().toString().trim();
		nickName = add_car_et_nickName.getText().toString().trim();
		mobile = add_car_et_phone.getText().toString().trim();
		licenseNo = add_car_et_licenseNo.getText().toString().trim();
		model = add_car_tv_model.getText().toString().trim();
		brand = add_car_et_brand.getText().toString().trim();
		registerDate = add_car_tv_registerDate.getText().toString();
		drivingLicenseNo = add_car_tv_drivingLicenseNo.getText().toString()
				.trim();
		driverLicenseNo = add_car_tv_driver_licenseNo.getText().toString()
				.trim();
		operationLicenseNo = add_car_tv_operationLicenseNo.getText().toString()
				.trim();
		idNo = add_car_tv_idNo.getText().toString().trim();
		if(position2==37){
			otherModel = add_car_et_car_type.getText().toString().trim();
			otherSeat = add_car_et_other_car_seat.getText().toString().trim();
		}
		carDepartment = add_car_et_carDepartment.getText().toString().trim();
		seatAmount = add_car_et_seatAmount.getText().toString().trim();
	}
	/*弹出营运性质对话框*/
	private void showCarProperties() {
		AlertDialog.Builder builder=new AlertDialog.Builder(this);	
		final int[] chosen = { index };
		builder.setSingleChoiceItems(carProperties, index, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				chosen[0]=which;
			}
		});
		
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				index = chosen[0];
				updateNew();
			}
		});
		
		builder.setTitle("车辆性质");
		builder.create().show();
	}
	
	/**
	 * Index -1 means OK was pressed with nothing ever selected.
	 */
	private void updateNew() {
		if(index==-1){
			Toast.makeText(this, "请选择车辆性质！",Toast.LENGTH_LONG).show();
		}else {
			add_car_tv_operationNature.setText(carProperties[index]);
		}
	}
	/*弹出车型对话框*/
	private void showCarType() {
		AlertDialog.Builder builder=new AlertDialog.Builder(this);	
		builder.setSingleChoiceItems(carTypes, position2, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				position2=which;
			}
		});
		
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				updateCarType();
			}
		});
		
		builder.setTitle("选择车型");
		builder.create().show();
	}
	
	/**
	 * Example: position2 20 sets model2 to 21 and shows "商务车 7 座". Only index 37 shows the two
	 * extra rows; any other index hides them.
	 */
	private void updateCarType() {
		if(position2==-1){
			Toast.makeText(this, "请选择车型！",Toast.LENGTH_LONG).show();
		}else {
			
			if(position2==37){
				ll_add_car_other_car_seat.setVisibility(View.VISIBLE);
				ll_add_car_other_car_type.setVisibility(View.VISIBLE);
			}else {
				ll_add_car_other_car_seat.setVisibility(View.GONE);
				ll_add_car_other_car_type.setVisibility(View.GONE);
			}
			model2 = position2+1;
			add_car_tv_model.setText(carTypes[position2]);
			Log.i("model", "---->"+model2);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		initHeaderStyle(HeaderStyle.LEFT, "修改车辆");
	}

	private int mYear, mMonth, mDay;

	/**
	 * 拍照到行驶证界面会用到 1 2 3 4 表示从不同界面进入
	 */
	private void goPhoto() {
		Intent intent_drive_license = new Intent(this,
				DriveLicenseActivity.class);
		intent_drive_license.putExtra("add", add);
		if (add == 1) {
			intent_drive_license.putExtra("addNum",
					add_car_tv_drivingLicenseNo.getText().toString());
			intent_drive_license.putExtra("photo", drivingLicenseImg);
			intent_drive_license.putExtra("photo2", drivingLicenseImg2);
		} else  if (add == 2) {
			intent_drive_license.putExtra("addNum",
					add_car_tv_driver_licenseNo.getText().toString());
			intent_drive_license.putExtra("photo", driverLicenseImg);
			intent_drive_license.putExtra("photo2", driverLicenseImg2);
		} else  if (add == 3) {
			intent_drive_license.putExtra("addNum",
					add_car_tv_operationLicenseNo.getText().toString());
			intent_drive_license.putExtra("photo", operationLicenseImg);
			intent_drive_license.putExtra("photo2", operationLicenseImg2);
		} else  if (add == 4) {
			intent_drive_license.putExtra("addNum", add_car_tv_idNo.getText()
					.toString());
			intent_drive_license.putExtra("photo", idFrontImg);
			intent_drive_license.putExtra("photo2", idFrontImg2);
		}
		startActivityForResult(intent_drive_license, 10030);
	}

	@Override
	public void performClick(View v) {
		super.performClick(v);
		switch (v.getId()) {

		case R.id.ll_add_car_header_image:
			// The dialog is built once and reused for later clicks.
			if (phoneSettingDialog == null) {
				phoneSettingDialog = new PhoneSettingDialog(this,
						R.style.callDialog);

				phoneSettingDialog.getWindow().setGravity(Gravity.BOTTOM);// 设置出现的位置
				phoneSettingDialog.getWindow().setWindowAnimations(
						R.style.dialogAnimation); // 添加动画
			}
			phoneSettingDialog.show();
			
			break;
		case R.id.ll_add_car_model:
			showCarType();
			break;
		case R.id.ll_add_car_registerDate:
			new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay)
					.show();
			break;
		case R.id.ll_add_car_drivingLicenseNo:
			add = 1;
			goPhoto();
			break;
		case R.id.ll_add_car_driver_licenseNo:
			add = 2;
			goPhoto();
			break;
		case R.id.ll_add_car_operationLicenseNo:
			add = 3;
			goPhoto();
			break;
		case R.id.ll_add_car_idNo:
			add = 4;
			goPhoto();
			break;
		case R.id.ll_add_car_despot:
			
			showMoney();
			
			break;
		case R.id.ll_add_car_intro:
			// Both image lists go along so the intro activity receives the current pairs.
			Intent intent = new Intent(this, CarIntroActivity.class);
			intent.putExtra("info", intro);
			intent.putStringArrayListExtra("listImg", imgShowPath);
			intent.putStringArrayListExtra("listImg2", imgPath);
			startActivityForResult(intent, CARINTRO);

			break;
		case R.id.ll_add_car_operationNature:
			showCarProperties();
			break;
		case R.id.add_car_tv_commit:
			// 判断手机号码
			mobile = add_car_et_phone.getText().toString().trim();
			checkIsRepeat();
			break;
		default:
			break;
		}

	}
	/**
	 * 弹出数字对话框
	 */
	private void showMoney(){
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		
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
	

	private void update() {
		if(position==-1){
			Toast.makeText(this, "请选择诚信保证金！",Toast.LENGTH_LONG).show();
		}else {
			// Trimming removes the padding, so "          5000" shows as "5000".
			add_car_tv_deosit.setText(money[position].trim());
		}
		
	}
	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent result) {
		if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
			// A picked image is cropped before it is uploaded.
			beginCrop(result.getData());
		} else if (requestCode == Crop.REQUEST_CROP) {
			// handleCrop inspects resultCode itself, so this branch runs for success, error and
			// cancel alike.
			handleCrop(resultCode, result);
		} else if (requestCode == 10 && resultCode == RESULT_OK) {
			// On code 10 the file a.jpg in the public Downloads folder is inserted into the media
			// store, and the returned content URI is cropped.
			File f = new File(Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_DOWNLOADS), "a.jpg");
			try {
				Uri u = Uri.parse(MediaStore.Images.Media.insertImage(
						getContentResolver(), f.getAbsolutePath(), null, null));
				beginCrop(u);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

		} else if (requestCode == 10030 && resultCode == RESULT_OK) {
			// Writes the returned number and photo pair back into the slot selected by add, which
			// goPhoto set before launching.
			if (add == 1) {
				add_car_tv_drivingLicenseNo.setText(result.getStringExtra("photoNumber"));
				drivingLicenseImg = result.getStringExtra("photo");
				drivingLicenseImg2 = result.getStringExtra("photo2");
			} else if (add == 2) {
				add_car_tv_driver_licenseNo.setText(result.getStringExtra("photoNumber"));
				driverLicenseImg = result.getStringExtra("photo");
				driverLicenseImg2 = result.getStringExtra("photo2");
			} else if (add == 3) {
				add_car_tv_operationLicenseNo.setText(result
						.getStringExtra("photoNumber"));
				operationLicenseImg = result.getStringExtra("photo");
				operationLicenseImg2 = result.getStringExtra("photo2");
			} else if (add == 4) {
				add_car_tv_idNo.setText(result
						.getStringExtra("photoNumber"));
				// For the ID card, the shown image goes into idNoImg and idFrontImg, which
				// goPhoto passes back as "photo". upload sends idNoImg2.
				idFrontImg = idNoImg = result.getStringExtra("photo");
				idFrontImg2 = idNoImg2 = result.getStringExtra("photo2");
			}
		} else if (requestCode == CARINTRO && resultCode == RESULT_OK) {
			intro = result.getStringExtra("intro");
			// The same five-character cut as in getInfo is applied to the returned intro.
			if (result.getStringExtra("intro").length() > 5) {
				add_car_tv_intro.setText(result.getStringExtra("intro")
						.substring(0, 5) + ".....");
			} else {
				add_car_tv_intro.setText(result.getStringExtra("intro"));
			}
			imgPath = result.getStringArrayListExtra("imgPath");
			imgShowPath = result.getStringArrayListExtra("imgShowPath");
			// The list is copied into the six slots, and the unused ones are set to "". Example:
			// size 2 fills slots one and two and clears three to six. A size of 0 or more than 6
			// leaves all six slots unchanged.
			if (imgPath.size() == 1) {
				introImgOne = imgPath.get(0);
				introImgTwo = "";
				introImgThree = "";
				introImgFour = "";
				introImgFive = "";
				introImgSix = "";
			} else if (imgPath.size() == 2) {
				introImgOne = imgPath.get(0);
				introImgTwo = imgPath.get(1);
				introImgThree = "";
				introImgFour = "";
				introImgFive = "";
				introImgSix = "";
			} else if (imgPath.size() == 3) {
				introImgOne = imgPath.get(0);
				introImgTwo = imgPath.get(1);
				introImgThree = imgPath.get(2);
				introImgFour = "";
				introImgFive = "";
				introImgSix = "";
			} else if (imgPath.size() == 4) {
				introImgOne = imgPath.get(0);
				introImgTwo = imgPath.get(1);
				introImgThree = imgPath.get(2);
				introImgFour = imgPath.get(3);
				introImgFive = "";
				introImgSix = "";
			} else if (imgPath.size() == 5) {
				introImgOne = imgPath.get(0);
				introImgTwo = imgPath.get(1);
				introImgThree = imgPath.get(2);
				introImgFour = imgPath.get(3);
				introImgFive = imgPath.get(4);
				introImgSix = "";
			} else if (imgPath.size() == 6) {
				introImgOne = imgPath.get(0);
				introImgTwo = imgPath.get(1);
				introImgThree = imgPath.get(2);
				introImgFour = imgPath.get(3);
				introImgFive = imgPath.get(4);
				introImgSix = imgPath.get(5);
			}

		} else if (requestCode == 10600 && resultCode == RESULT_OK) {
			add_car_et_seatAmount.setText(result.getStringExtra("photoNumber"));
			seatAmountImg = result.getStringExtra("photo");
			seatAmountImg2 = result.getStringExtra("photo2");
		}else if(requestCode == 11111 && resultCode == RESULT_OK){
			// The shown text joins the province, area and city extras in that order, and the
			// separate "code" extra is what upload sends.
			add_car_et_area.setText(result.getStringExtra("province") + result.getStringExtra("area") + result.getStringExtra("city"));
			area = result.getStringExtra("code");
		}
	}

	/**
	 * Uploads tempFile, the output file that beginCrop chose. Cancel shows nothing.
	 */
	private void handleCrop(int resultCode, Intent result) {
		if (resultCode == RESULT_OK) {
			uploadFile(tempFile);

		} else if (resultCode == Crop.RESULT_ERROR) {
			Toast.makeText(this, Crop.getError(result).getMessage(),
					Toast.LENGTH_SHORT).show();
		}
	}

	// 裁剪头像的绝对路径
	File tempFile = null;

	/**
	 * Every crop writes to the same "cropped" file in the cache dir, overwriting the previous one,
	 * and tempFile points at it for handleCrop and the upload callback.
	 */
	private void beginCrop(Uri source) {
		File file = new File(this.getCacheDir(), "cropped");
		tempFile = file;
		Uri outputUri = Uri.fromFile(file);
		new Crop(source).output(outputUri).asSquare().start(this);
	}

	/**
	 * Shrinks the file in place first, then posts it as the multipart field "imageFile" typed
	 * image/png. On success headImgPath changes only on status 1. Failures are silent and leave
	 * headImgPath as it was.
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

				@Override
				public void onSuccess(int statusCode, Header[] headers,
						byte[] responseBody) {
					String str = new String(responseBody);
					Log.d("Dream", str);
					JSONObject jsonObject;
					try {
						jsonObject = new JSONObject(str);
						if (jsonObject.getInt("status") == 1) {
							headImgPath = jsonObject.getString("imgPath");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// The preview is decoded from tempFile at half size, rotated to match its EXIF
					// orientation, and shown in the circular view.
					int degree = readPictureDegree(tempFile.getAbsolutePath());
					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inSampleSize = 2;
					Bitmap cbitmap = BitmapFactory.decodeFile(
							tempFile.getAbsolutePath(), opts);// path为需要旋转的图像的具体地址
					Bitmap newbitmap = rotaingImageView(degree, cbitmap);

					iv_add_car_header_image.setImageBitmap(newbitmap);
				}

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

	/**
	 * When either side exceeds 400 px, both axes are scaled by 400 / width and the file is
	 * overwritten as PNG. Example: 800x600 scales by 0.5 to 400x300. Smaller images and
	 * undecodable files are left as they are.
	 */
	private void uploadBitmapHandle(File file) {

		try {
			Bitmap bitmap = BitmapFactory
					.decodeStream(new FileInputStream(file));
			if (bitmap != null) {
				final int width = bitmap.getWidth();
				final int height = bitmap.getHeight();
				final int size_limit = 400;
				if (width > size_limit || height > size_limit) {
					Matrix matrix = new Matrix();
					matrix.postScale((float) (size_limit * 1.0 / width),
							(float) (size_limit * 1.0 / width));
					Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, width,
							height, matrix, true);
					resizeBmp.compress(Bitmap.CompressFormat.PNG, 10,
							new FileOutputStream(file));
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps the EXIF orientation tag to 90, 180 or 270 degrees. Every other orientation, a missing
	 * tag, or a read error gives 0.
	 */
	public static int readPictureDegree(String path) {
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
			default:
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * Always returns a new bitmap made through a rotation matrix, even for angle 0. The input
	 * bitmap is left unchanged.
	 */
	public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
		// 旋转图片 动作
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		System.out.println("angle2=" + angle);
		// 创建新的图片
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return resizedBitmap;
	}

}
