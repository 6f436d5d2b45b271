/*
 * Collects the data for a new vehicle record on one form and sends it to the server as a single
 * GET request. Dialogs, a date picker, a city picker and the DriveLicenseActivity and
 * CarIntroActivity screens fill the form, and the child screens return their results through
 * onActivityResult, keyed by request code. Submitting runs a fixed chain: verification checks that
 * plate and phone are filled, licenseNoIsRepeat asks the server about the plate, checkIsRepeat
 * asks about the phone, commit copies the form into the string members, and upload validates them
 * and sends them. The avatar takes its own path: a chosen image is cropped into a cache file,
 * shrunk, uploaded, and the server path that comes back is kept for the final request.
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
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evbevex.R;
import com.evbevex.dialog.PhoneSettingDialog;
import com.evbevex.model.Fields;
import com.evbevex.network.Interfaces;
import com.evbevex.network.NetworkRequest;
import com.evbevex.network.Tools;
import com.evbevex.widget.AndroidDialogWidgets;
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
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds on HeaderActivity, whose performClick and initHeaderStyle this screen overrides or calls.
 */
public class AddCarActivity extends HeaderActivity {

	/**
	 * Text boxes for a free-form car type and seat count; their rows are shown only while the last
	 * carTypes entry is chosen.
	 */
	private EditText add_car_et_car_type, add_car_et_other_car_seat/* 其他车型人数*/;
	private LinearLayout ll_add_car_other_car_seat/* 其他车型人数*/, ll_add_car_other_car_type/* 其他车型*/;
	private EditText add_car_et_brand;//	品牌
	private TextView add_car_tv_registerDate;//	车辆注册日期
	private LinearLayout ll_add_car_registerDate;//	车辆注册日期
	private LinearLayout ll_add_car_header_image;//	上传头像
	private CircleImageView iv_add_car_header_image;//	上传头像
	private EditText add_car_et_userName;//	姓名|公司名称
	private EditText add_car_et_phone;//	手机号
	private EditText add_car_et_licenseNo;//	车辆号牌
	private LinearLayout ll_add_car_model;//	车辆类型
	private TextView add_car_tv_model;//	车辆类型
	private TextView add_car_et_area;//	所在地区
	private LinearLayout ll_add_car_drivingLicenseNo;//	行驶证号
	private TextView add_car_tv_drivingLicenseNo;//	行驶证号
	private LinearLayout ll_add_car_driver_licenseNo;//	驾驶证号
	private TextView add_car_tv_driver_licenseNo;//	驾驶证号
	private LinearLayout ll_add_car_operationLicenseNo;//	交运证号
	private TextView add_car_tv_operationLicenseNo;//	交运证号
	private TextView add_car_tv_deosit;//	保证金
	private LinearLayout ll_add_car_intro;//	简介
	private TextView add_car_tv_intro;//	简介
	private LinearLayout ll_add_car_operationNature;//	营运性质
	private TextView add_car_tv_operationNature;//	营运性质
	private EditText add_car_et_carDepartment;//	车挂
	private TextView add_car_et_seatAmount;//	荷载金额
	private LinearLayout ll_add_car_despot;//	保证金
	private EditText add_car_et_nickName;
	private TextView add_car_tv_commit;	//提交
	private LinearLayout ll_add_car_idNo;//	身份证
	private TextView add_car_tv_idNo;//	身份证
	private String nickName = "";
	private int mYear, mMonth, mDay;
	/**
	 * Values that upload sends. Those with an empty default are not read from the form by commit;
	 * they keep that default until a child-screen result or the avatar upload sets them. The rest
	 * stay null until commit reads them, and upload runs only after commit.
	 */
	private String   userName/*	姓名|公司名称*/, mobile/*	手机号*/, licenseNo/*	车辆号牌*/, model/*	车辆类型*/, brand/*	品牌*/,
			 area/*	所在地区代码*/ = "", registerDate/*	注册日期*/, drivingLicenseNo/*	行驶证号*/, driverLicenseNo/*	驾驶证号*/,
			operationLicenseNo/*	交运证号*/, referralCode/*	推荐码*/ = "", headImgPath/*	头像地址*/ = "", drivingLicenseImg = "", drivingLicenseImg2 = "",
			driverLicenseImg = "", driverLicenseImg2 = "", operationLicenseImg = "", operationLicenseImg2 = "", idNoImg = "",
			idNoImg2 = "", intro/*	车辆简介*/ = "", idNo/*	身份证号*/, carDepartment/*	车挂*/;
	private String driver_licenseImg, driver_licenseImg2, idFrontImg, idFrontImg2;

	/*	营运性质*/
	private int operationNature, model2;

	/**
	 * Parsed from the seat amount label in commit, and 0 when that label is blank.
	 */
	private double seatAmount;//	荷载金额
	/**
	 * Parsed in commit from the deposit label, for example 1000 after the first dialog entry; the
	 * request itself carries position + 1 instead.
	 */
	private int deposit /*	保证金*/;

	/**
	 * Both lists come back from CarIntroActivity and are handed to it again on the next visit;
	 * they stay null until it first returns.
	 */
	private ArrayList<String> imgPath;//	车辆介绍图片
	private ArrayList<String> imgShowPath;//	车辆介绍显示图片
	/**
	 * Index into money; upload sends it as position + 1, so the first amount goes out as 1.
	 */
	private int position;// 保证金位置
	/**
	 * Display entries padded with leading spaces; update trims them before they reach the label.
	 */
	private String[] money = {"          1000", "          2000", "          3000", "          5000", "          8000", "          10000"};

	private String[] carProperties = {"上网旅游车", "不上网旅游车", "租赁车", "其他"};
	/**
	 * Confirmed index into carProperties, -1 until a choice is confirmed; upload sends index + 1,
	 * so no choice goes out as 0 and the first entry as 1.
	 */
	private int index = -1;
	/**
	 * Thirty-eight entries, so index 37 is the last one, the free-form "other" type that opens the
	 * extra input rows.
	 */
	private String[] carTypes = {"大巴车 30 座", "大巴车 33 座", "大巴车 35 座", "大巴车 37 座", "大巴车 39 座", "大巴车 45 座", "大巴车 47 座", "大巴车 49 座", "大巴车 53 座", "大巴车 55 座", "大巴车 56 座以上",
			"中巴车 15 座", "中巴车 17 座", "中巴车 19 座", "中巴车 20 座", "中巴车 21 座", "中巴车 22 座", "中巴车 23 座", "中巴车 24 座", "中巴车 25 座"
			, "商务车 7 座", "商务车 8 座", "商务车 9 座", "商务车 11 座", "商务车 12 座", "商务车 13 座", "商务车 14 座",
			"越野车 5 座", "越野车 7 座", "越野车 8 座",
			"轿车（10 万以下）", "轿车（11 - 20 万）", "轿车（21 - 30 万）", "轿车（31 - 40 万）", "轿车（41 - 50 万）",
			"轿车（51 - 100 万）", "轿车（100 万以上）", "其他车型"};
	/**
	 * Written on every tap in the car type dialog, not only on confirm; model2 is derived from it
	 * as position2 + 1.
	 */
	private int position2 = -1;//车型位置 用于选择车型
	/**
	 * Up to six intro image paths copied in order from the intro screen's imgPath list.
	 */
	private String introImgOne = "", introImgTwo = "", introImgThree = "", introImgFour = "", introImgFive = "", introImgSix = "";
	/**
	 * seatAmountImg is handed back to DriveLicenseActivity when the seat amount screen reopens;
	 * seatAmountImg2 is the value the add-car request sends.
	 */
	private String seatAmountImg = "", seatAmountImg2 = "";
	/**
	 * Sent with every request, but filled only when commit runs while index 37 is the chosen car
	 * type.
	 */
	private String otherModel = "", otherSeat = "";
	/**
	 * Created on the first avatar tap and reused afterwards.
	 */
	private PhoneSettingDialog phoneSettingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_car_data_activity);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Binds every form view and registers this activity as the click listener for the rows that
	 * performClick handles; the area and seat amount fields get their own listeners instead. It
	 * also seeds the date picker with today's date.
	 */
	private void initViews() {
		add_car_et_car_type = (EditText) findViewById(R.id.add_car_et_car_type);
		add_car_et_other_car_seat = (EditText) findViewById(R.id.add_car_et_other_car_seat);
		ll_add_car_other_car_seat = (LinearLayout) findViewById(R.id.ll_add_car_other_car_seat);
		ll_add_car_other_car_type = (LinearLayout) findViewById(R.id.ll_add_car_other_car_type);
		add_car_et_brand = (EditText) findViewById(R.id.add_car_et_brand);
		add_car_tv_registerDate = (TextView) findViewById(R.id.add_car_tv_registerDate);
		ll_add_car_registerDate = (LinearLayout) findViewById(R.id.ll_add_car_registerDate);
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
				Intent intent = new Intent(AddCarActivity.this, CityPickerActivity.class);
				intent.putExtra("register", 1);
				// Request code 10102 brings back the province, area and city text and the region
				// code, handled in onActivityResult.
				startActivityForResult(intent, 10102);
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
				Intent intent = new Intent(AddCarActivity.this, DriveLicenseActivity.class);
				intent.putExtra("seatMoney", 1);
				intent.putExtra("number", add_car_et_seatAmount.getText().toString());
				intent.putExtra("photo", seatAmountImg);
				// Reopens the seat amount screen with the current value and the earlier photo so
				// they can be edited; the result returns under 10800.
				startActivityForResult(intent, 10800);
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
		// Calendar.MONTH is zero-based, which is what DatePickerDialog expects and returns.
		Calendar calendar = Calendar.getInstance();
		mYear = calendar.get(Calendar.YEAR);
		mMonth = calendar.get(Calendar.MONTH);
		mDay = calendar.get(Calendar.DAY_OF_MONTH);
	}


	/**
	 * Turns a picked date into yyyy-MM-dd text, or returns "" with a toast when the date lies
	 * after today. Because the month is zero-based, month 0 is written as 01.
	 */
	public String getDateFormat(int mYear, int mMonth, int mDay) {
		String DateFormat = "yyyy-MM-dd";
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, mYear);
		calendar.set(Calendar.MONTH, mMonth);
		calendar.set(Calendar.DAY_OF_MONTH, mDay);
		SimpleDateFormat sdf = new SimpleDateFormat(DateFormat);
		// Both today and the picked day are reduced to the same yyyy-MM-dd text before
		// AndroidDialogWidgets turns them back into calendars, so the comparison works from
		// day-level text only.
		java.sql.Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String str = sdf.format(curDate);
		String time = sdf.format(calendar.getTime());
		Calendar begin = AndroidDialogWidgets.getCalendarByFormat("yyyy-MM-dd",
				str);
		Calendar end = AndroidDialogWidgets.getCalendarByFormat("yyyy-MM-dd",
				time);
		// A later day blanks the shown date, and commit then reads "" as the register date, which
		// upload does not require.
		if (end.after(begin)) {
			Toast.makeText(this, "注册日期不能大于当前日期！",
					Toast.LENGTH_SHORT).show();
			return "";
		} else {
			return time;
		}

	}

	/**
	 * Stores the picked day so the next dialog opens on it, then refreshes the label.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			updateDisplay();
		}
	};

	private void updateDisplay() {
		add_car_tv_registerDate.setText(getDateFormat(mYear, mMonth, mDay));
	}

	/**
	 * Third step of submit, asking the server whether the phone number is free. Only isExit equal
	 * to 1 lets the chain go on to commit; any other value stops it with a toast, and unparseable
	 * JSON stops it silently.
	 */
	private void checkIsRepeat() {
		NetworkRequest.requestByGet(this, "正在提交....", Interfaces.checkNoIsRepeat(mobile, 1, ""), new NetworkRequest.OnNetworkResponseHandler() {
			@Override
			public void onResponse(String responseBody) {
				try {
					JSONObject jsonObject = new JSONObject(responseBody);
					jsonObject.getInt("status");
					int isExit = jsonObject.getInt("isExit");
					if (isExit == 1) {
						commit();
					} else {
						Toast.makeText(AddCarActivity.this, "手机号码已被其他用户使用，请联系客服！", Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * First step of submit. Only plate and phone are checked here; the other required fields are
	 * checked later in upload, after two server round trips.
	 */
	private void verification() {
		mobile = add_car_et_phone.getText().toString().trim();
		licenseNo = add_car_et_licenseNo.getText().toString().trim();
		if (licenseNo.isEmpty() || mobile.isEmpty()) {
			Toast.makeText(this, "带*号为必填项！", Toast.LENGTH_LONG).show();
		} else {
			licenseNoIsRepeat();
		}
	}

	/**
	 * Last step: checks the required fields, then the plate format through Tools.isCarnumberNO,
	 * then sends everything in one GET built by Interfaces.addCar. Indices are mapped as position
	 * + 1 for the deposit, index + 1 for the operation nature and model2 for the car type.
	 */
	private void upload() {
		// area is the region code from the city picker, not the label text, so it stays empty
		// until that picker returns.
		if (userName.isEmpty() || mobile.isEmpty() || licenseNo.isEmpty() || model.isEmpty() || brand.isEmpty() || area.isEmpty() || drivingLicenseNo.isEmpty()) {
			Toast.makeText(this, "带*号为必填项！", Toast.LENGTH_LONG).show();
		} else {
			if (!Tools.isCarnumberNO(licenseNo)) {
				Toast.makeText(this, "请输入正确车牌号！", Toast.LENGTH_LONG).show();
			} else {
				// Only intro is URL-encoded here; UTF-8 is always supported by Java, so the
				// encoding catch is not expected to run.
				try {
					NetworkRequest.requestByGet(this, "正在提交....", Interfaces.addCar(Fields.USERID, Fields.ACCOUNT, Fields.PASSWORD, headImgPath, nickName, userName, mobile, licenseNo, model2, brand, area, registerDate, drivingLicenseNo, drivingLicenseImg2,
							driverLicenseNo, driverLicenseImg2, operationLicenseNo, operationLicenseImg2, idNo, idNoImg2, position+1, URLEncoder.encode(intro, "UTF-8"), index + 1, carDepartment, seatAmount, referralCode,
							9, introImgOne, introImgTwo, introImgThree, seatAmountImg2, introImgFour, introImgFive, introImgSix, otherModel, otherSeat), new NetworkRequest.OnNetworkResponseHandler() {
						@Override
						public void onResponse(String responseBody) {
							try {
								JSONObject jsonObj = new JSONObject(responseBody);
								int status = jsonObj.getInt("status");
								// Only status 1 closes the screen; any other status leaves the
								// form filled for another try.
								if (status == 1) {
									Toast.makeText(AddCarActivity.this, "添加车辆成功！", Toast.LENGTH_LONG).show();
									finish();
								} else {
									Toast.makeText(AddCarActivity.this, "添加车辆失败！", Toast.LENGTH_LONG).show();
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

	/**
	 * Second step of submit: status 1 goes on to the phone check, and status 3 means the plate is
	 * already taken. Any other status ends the chain with no message.
	 */
	private void licenseNoIsRepeat() {
		NetworkRequest.requestByGet(this, "正在检验....", Interfaces.isLicenseNoRepeat(licenseNo), new NetworkRequest.OnNetworkResponseHandler() {
			@Override
			public void onResponse(String responseBody) {
				try {
					JSONObject json = new JSONObject(responseBody);
					int status = json.getInt("status");
					if (status == 1) {
						checkIsRepeat();
					} else if (status == 3) {
						Toast.makeText(AddCarActivity.this, "请确保车牌号是唯一的！", Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Copies the current form into the members that upload sends; it runs only after both server
	 * checks have passed.
	 */
	private void commit() {
		userName = add_car_et_userName.getText().toString().trim();
		nickName = add_car_et_nickName.getText().toString().trim();
		mobile = add_car_et_phone.getText().toString().trim();
		licenseNo = add_car_et_licenseNo.getText().toString().trim();
		model = add_car_tv_model.getText().toString().trim();
		brand = add_car_et_brand.getText().toString().trim();
		registerDate = add_car_tv_registerDate.getText().toString();
		drivingLicenseNo = add_car_tv_drivingLicenseNo.getText().toString().trim();
		driverLicenseNo = add_car_tv_driver_licenseNo.getText().toString().trim();
		operationLicenseNo = add_car_tv_operationLicenseNo.getText().toString().trim();
		idNo = add_car_tv_idNo.getText().toString().trim();
		// The free-form type and seat text are read only when the last car type, index 37, is
		// chosen.
		if (position2 == 37){
			otherModel = add_car_et_car_type.getText().toString().trim();
			otherSeat = add_car_et_other_car_seat.getText().toString().trim();
		}
		carDepartment = add_car_et_carDepartment.getText().toString().trim();
		// A blank seat amount is sent as 0; the text comes from the photoNumber extra of the seat
		// amount screen.
		if (!add_car_et_seatAmount.getText().toString().trim().isEmpty()) {
			seatAmount = Double.parseDouble(add_car_et_seatAmount.getText().toString().trim());
		} else {
			seatAmount = 0;
		}
		// The deposit label holds a trimmed money entry such as 5000, so parseInt sees digits
		// only.
		if (add_car_tv_deosit.getText().toString().trim().isEmpty()) {
			deposit = 0;
		} else {
			deposit = Integer.parseInt(add_car_tv_deosit.getText().toString().trim());
		}
		upload();
	}

	/**
	 * 选择营运性质
	 */
	private void showCarProperties() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The choice is held in a one-element array, so tapping an item and then cancelling leaves
		// index unchanged; only the confirm button copies it.
		final int[] chosen = { index };
		builder.setSingleChoiceItems(carProperties, index, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				chosen[0] = which;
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
	 * 营运性质
	 */
	private void updateNew() {
		// Confirming when nothing was ever selected leaves index at -1 and only shows a toast.
		if (index == -1) {
			Toast.makeText(this, "请选择车辆性质！", Toast.LENGTH_LONG).show();
		} else {
			add_car_tv_operationNature.setText(carProperties[index]);
		}
	}


	/**
	 * 选择车型
	 */
	private void showCarType() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Taps write position2 directly, so a cancelled pick still changes position2, while the
		// label and model2 keep the old choice until a later confirm.
		builder.setSingleChoiceItems(carTypes, position2, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				position2 = which;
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
	 * 车型
	 */
	private void updateCarType() {
		// Index 37 shows the free-form type and seat rows, and any other choice hides them. model2
		// is the one-based value upload sends; index 0 gives 1.
		if (position2 == -1) {
			Toast.makeText(this, "请选择车型！", Toast.LENGTH_LONG).show();
		} else {
			if (position2 == 37){
				ll_add_car_other_car_type.setVisibility(View.VISIBLE);
				ll_add_car_other_car_seat.setVisibility(View.VISIBLE);
			} else {
				ll_add_car_other_car_type.setVisibility(View.GONE);
				ll_add_car_other_car_seat.setVisibility(View.GONE);
			}
			model2 = position2 + 1;
			add_car_tv_model.setText(carTypes[position2]);
			Log.i("model","---->"+model2);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		initHeaderStyle(HeaderStyle.LEFT, "添加车辆");
	}

	private int add;//1、行驶证，2、驾驶证，3、交运证，4、身份
	/**
	 * Cropped avatar file. beginCrop sets it, and handleCrop and the upload callback read it
	 * later, so a crop must start before its result is handled.
	 */
	File tempFile = null;

	/**
	 * Opens one shared document screen for the kind stored in add, passing the current number and
	 * the earlier photo. The result returns under 10030, and onActivityResult uses add again to
	 * choose the fields, so add must keep its value until then.
	 */
	private void goPhoto() {
		Intent intent_drive_license = new Intent(AddCarActivity.this, DriveLicenseActivity.class);
		intent_drive_license.putExtra("add", add);
		if (add == 1) {
			intent_drive_license.putExtra("addNum", add_car_tv_drivingLicenseNo.getText().toString());
			intent_drive_license.putExtra("photo", drivingLicenseImg);
		} else if (add == 2) {
			intent_drive_license.putExtra("addNum", add_car_tv_driver_licenseNo.getText().toString());
			intent_drive_license.putExtra("photo", driverLicenseImg);
		} else if (add == 3) {
			intent_drive_license.putExtra("addNum", add_car_tv_operationLicenseNo.getText().toString());
			intent_drive_license.putExtra("photo", operationLicenseImg);
		} else if (add == 4) {
			intent_drive_license.putExtra("addNum", add_car_tv_idNo.getText().toString());
			intent_drive_license.putExtra("photo", idNoImg);
		}
		startActivityForResult(intent_drive_license, 10030);
	}


	/**
	 * Routes clicks by view id; the area and seat amount views are missing here because they have
	 * their own listeners.
	 */
	@Override
	public void performClick(View v) {
		super.performClick(v);
		switch (v.getId()) {
			case R.id.ll_add_car_header_image:
				// Built once, placed at the bottom with its own window animation, and reused on
				// later taps.
				if (phoneSettingDialog == null) {
					phoneSettingDialog = new PhoneSettingDialog(this, R.style.callDialog);
					//设置显示动画
					Window window = phoneSettingDialog.getWindow();
					window.setGravity(Gravity.BOTTOM);
					window.setWindowAnimations(R.style.dialogAnimation);
				}
				phoneSettingDialog.show();

				break;
			case R.id.ll_add_car_model:
				showCarType();
				break;
			case R.id.ll_add_car_registerDate:
				// Opens on the last picked day, or on today before any pick.
				new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay).show();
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
			case R.id.ll_add_car_intro://车辆简介
				// Passes the current intro text and both image lists, which are null before the
				// first visit, and waits for request code 10020.
				Intent intent = new Intent(this,CarIntroActivity.class);
				intent.putExtra("info", intro);
				intent.putStringArrayListExtra("listImg",imgShowPath);
				intent.putStringArrayListExtra("listImg2",imgPath);
				startActivityForResult(intent,10020);
				break;
			case R.id.ll_add_car_operationNature:
				showCarProperties();
				break;
			case R.id.add_car_tv_commit:
				verification();
				break;
		}
	}


	/**
	 * 选择金额
	 */
	private void showMoney() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Uses the same held-choice pattern as the operation nature dialog, so cancelling keeps
		// position.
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
	 * 向显示栏传值
	 */
	private void update() {
		// position is the last item confirmed in the dialog, and it defaults to 0, the first amount.
		add_car_tv_deosit.setText(money[position].trim());
	}

	/**
	 * Dispatches child-screen and crop results by request code. Every non-crop branch needs
	 * RESULT_OK, so a cancelled screen leaves the form as it was, while crop results are passed on
	 * for any result code.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent result) {
		if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
			beginCrop(result.getData());
		} else if (requestCode == Crop.REQUEST_CROP) {
			handleCrop(resultCode, result);
		} else if (requestCode == 10 && resultCode == RESULT_OK) {
			// Request code 10 expects a photo already saved as a.jpg in the public downloads
			// directory; the photo is inserted into the media store and its content Uri is
			// cropped.
			File sdRoot = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
			File saveFile = new File(sdRoot, "a.jpg");
			try {
				Uri result1 = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), saveFile.getAbsolutePath(), null, null));
				beginCrop(result1);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		} else if (requestCode == 10030 && resultCode == RESULT_OK) {
			// The document a result belongs to is decided by add, which was set when goPhoto
			// launched the screen. photo is handed back on the next visit, and photo2 is the value
			// upload sends.
			if (add == 1) {
				add_car_tv_drivingLicenseNo.setText(result.getStringExtra("photoNumber"));
				drivingLicenseImg = result.getStringExtra("photo");
				drivingLicenseImg2 = result.getStringExtra("photo2");
			} else if (add == 2) {
				add_car_tv_driver_licenseNo.setText(result.getStringExtra("photoNumber"));
				driverLicenseImg = result.getStringExtra("photo");
				driverLicenseImg2 = result.getStringExtra("photo2");
			} else if (add == 3) {
				add_car_tv_operationLicenseNo.setText(result.getStringExtra("photoNumber"));
				operationLicenseImg = result.getStringExtra("photo");
				operationLicenseImg2 = result.getStringExtra("photo2");
			} else if (add == 4) {
				add_car_tv_idNo.setText(result.getStringExtra("photoNumber"));
				idNoImg = result.getStringExtra("photo");
				idNoImg2 = result.getStringExtra("photo2");
			}
		} else if (requestCode == 10020 && resultCode == RESULT_OK) {
			intro = result.getStringExtra("intro");
			// An intro longer than five characters is shown as its first five plus dots, so seven
			// characters show the first five and ".....", while intro keeps the full text.
			if(result.getStringExtra("intro").length()>5){
				add_car_tv_intro.setText(result.getStringExtra("intro").substring(0,5)+".....");
			}else {
				add_car_tv_intro.setText(result.getStringExtra("intro"));
			}
			imgPath = result.getStringArrayListExtra("imgPath");
			imgShowPath = result.getStringArrayListExtra("imgShowPath");
			introImgOne = introImgTwo = introImgThree = introImgFour = introImgFive = introImgSix = "";
			// Only as many slots as there are returned paths are filled, up to six, in order.
			// Slots past the new count are left empty, and a list longer than six fills
			// none of them.
			if (imgPath.size() == 1){
				introImgOne = imgPath.get(0);
			} else if (imgPath.size() == 2) {
				introImgOne = imgPath.get(0);
				introImgTwo = imgPath.get(1);
			} else if (imgPath.size() == 3){
				introImgOne = imgPath.get(0);
				introImgTwo = imgPath.get(1);
				introImgThree = imgPath.get(2);
			} else if (imgPath.size() == 4){
				introImgOne = imgPath.get(0);
				introImgTwo = imgPath.get(1);
				introImgThree = imgPath.get(2);
				introImgFour = imgPath.get(3);
			}else if (imgPath.size() == 5){
				introImgOne = imgPath.get(0);
				introImgTwo = imgPath.get(1);
				introImgThree = imgPath.get(2);
				introImgFour = imgPath.get(3);
				introImgFive = imgPath.get(4);
			}else if (imgPath.size() == 6){
				introImgOne = imgPath.get(0);
				introImgTwo = imgPath.get(1);
				introImgThree = imgPath.get(2);
				introImgFour = imgPath.get(3);
				introImgFive = imgPath.get(4);
				introImgSix = imgPath.get(5);
			}
		}else if (requestCode == 10102 && resultCode == RESULT_OK) {
			// The label joins province, area and city with no separator, and area receives the
			// code that upload requires.
			add_car_et_area.setText(result.getStringExtra("province")+result.getStringExtra("area")+result.getStringExtra("city"));
			area = result.getStringExtra("code");
		}else if (requestCode == 10800 && resultCode == RESULT_OK) {
			// photoNumber becomes the seat amount text that commit parses as a double.
			add_car_et_seatAmount.setText(result.getStringExtra("photoNumber"));
			seatAmountImg = result.getStringExtra("photo");
			seatAmountImg2 = result.getStringExtra("photo2");
		}
	}

	/**
	 * On success the crop library has written into tempFile, which is then uploaded; a cancelled
	 * crop does nothing.
	 */
	private void handleCrop(int resultCode, Intent result) {
		if (resultCode == RESULT_OK) {
			uploadFile(tempFile);
		} else if (resultCode == Crop.RESULT_ERROR) {
			Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Every crop writes to the same cache file named cropped, so a new crop replaces the previous
	 * one; asSquare asks for square output.
	 */
	private void beginCrop(Uri source) {
		File files = new File(getCacheDir(), "cropped");
		tempFile = files;
		Uri destination = Uri.fromFile(tempFile);
		new Crop(source).output(destination).asSquare().start(this);
	}


	/**
	 * Shrinks the file in place and posts it as the multipart part imageFile. On success it keeps
	 * the returned imgPath for the add-car request and shows the image in the avatar view.
	 * onFailure does nothing, so headImgPath keeps its previous value.
	 */
	public void uploadFile(File file) {
		uploadBitmapHandle(file);
		String mUrl = Interfaces.uploadUrl();
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams param = new RequestParams();
		try {
			// put throws FileNotFoundException for a missing file, which is reported with a toast
			// and no post is made.
			param.put("imageFile", file, "image/png");
			Log.i("fileName", file.getAbsolutePath().toString());
			client.post(mUrl, param, new AsyncHttpResponseHandler() {
				@Override
				public void onStart() {
					super.onStart();
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					String responseUrl = new String(responseBody);
					Log.d("Dream", responseUrl);
					try {
						JSONObject jsonObject = new JSONObject(responseUrl);
						int status = jsonObject.getInt("status");
						// A status other than 1 still shows the local image, but headImgPath is
						// left unchanged.
						if (status == 1) {
							headImgPath = jsonObject.getString("imgPath");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// The preview is decoded at half size, since inSampleSize 2 halves each side,
					// and is then turned by the EXIF rotation of the cropped file.
					int degree = readPictureDegree(tempFile.getAbsolutePath());
					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inSampleSize = 2;
					Bitmap cbitmap = BitmapFactory.decodeFile(tempFile.getAbsolutePath(), opts);
					Bitmap newbitmap = rotaingImageView(degree, cbitmap);
					iv_add_car_header_image.setImageBitmap(newbitmap);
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
	 * Rewrites the file as PNG when either side exceeds 400 pixels, and leaves smaller or
	 * undecodable images untouched. Both scale factors use the width, so the aspect ratio is kept:
	 * 800 by 600 becomes 400 by 300, and 500 by 1000 becomes 400 by 800.
	 */
	private void uploadBitmapHandle(File saveFile) {
		Bitmap bitmap;
		try {
			bitmap = BitmapFactory.decodeStream(new FileInputStream(saveFile));
			if (bitmap != null) {
				if (bitmap.getWidth() > 400 || bitmap.getHeight() > 400) {
					//压缩
					Matrix matrix = new Matrix();
					matrix.postScale((float) (400 * 1.0 / bitmap.getWidth()),
							(float) (400 * 1.0 / bitmap.getWidth()));
					Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap
							.getWidth(), bitmap.getHeight(), matrix, true);
					//存储改变了大小后的图片
					resizeBmp
							.compress(Bitmap.CompressFormat.PNG, 10,
									new FileOutputStream(saveFile));
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps the EXIF orientation tag to 0, 90, 180 or 270 degrees; mirrored orientations, a missing
	 * tag and read errors all give 0.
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
	 * Returns the bitmap drawn through a rotation matrix. For 90 or 270 the width and height swap,
	 * so 400 by 300 becomes 300 by 400, and 0 keeps the size.
	 */
	public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
		//旋转图片 动作
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		System.out.println("angle2=" + angle);
		// 创建新的图片
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return resizedBitmap;
	}
}
