/*
 * Lets the user edit their stored profile. getInfo fetches the record for Fields.USERID, turns the
 * nested pdUser JSON string into a Company, fills the form and copies server codes and image paths
 * into fields. The user then changes values through choice dialogs, a date picker and child
 * activities, whose results come back through onActivityResult keyed by request code. Cropped head
 * images are uploaded at once and their returned paths are kept. Pressing commit runs
 * verification, which reads the form through commit() and chains server checks: the mobile in
 * checkIsRepeat, the plate in licenseNoIsRepeat, then upload, and, when no deposit existed before
 * and one is now chosen, firstPaydesoit. Most handlers read company, which is set only once the
 * load response arrives.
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
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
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
 * Holds the whole edit form as fields. The image String fields ending in 2 hold the paths sent to
 * the server, while their partners hold the paths used for display and handed to child activities.
 */
public class EditMonsterDataActivity extends HeaderActivity{

	// 保证金
	private String[] money = new String[] { "          1000",
			"          2000", "          3000", "          5000",
			"          8000", "          10000", "          无" };

	// 车辆性质
	private String[] carProperties = new String[] { "上网旅游车", "不上网旅游车",
			"租赁车", "其他" };

	/**
	 * Zero-based index into money, or -1 when no deposit is chosen. upload sends position + 1, so
	 * none is 0 and 1000 through 10000 become 1 through 6. Index 6, the "无" entry, is folded back
	 * to -1 by update.
	 */
	private int position = -1; // 保证金

	/**
	 * Zero-based index into carProperties. It is loaded as operationNature - 1 and sent as
	 * position3 + 1, so -1 goes out as 0.
	 */
	private int position3 = -1; // 车辆性质

	private String headImgPath = ""; // 头像url

	private String nickName = ""; // 公司名称

	private String userName = ""; // 负责人

	private String mobile = ""; // 手机号

	private String lincenseNumber = ""; // 车牌号

	private String brand = ""; // 品牌

	private String model; // 车型

	private String drivingLicenseNo = ""; // 行驶证号

	private String drivingLicenseImg = ""; // 行驶证图片url

	private String drivingLicenseImg2 = ""; // 行驶证图片url(供服务器使用)

	private String driverLicenseNo; // 驾驶证号

	private String driverLicenseImg = ""; // 驾驶证图片url

	private String driverLicenseImg2 = ""; // 驾驶证图片url(供服务器使用)

	private String operationLicenseNo; // 营运证号

	private String operationLicenseImg = ""; // 营运证图片url

	private String operationLicenseImg2 = ""; // 营运证图片url(供服务器使用)

	private String idNoImg = ""; // 身份证图片

	private String idNoImg2 = ""; // 身份证图片(供服务器使用)

	private String intro = ""; // 车辆简介

	private String area = ""; // 所属地区

	private String registerDate; // 注册日期

	/**
	 * 38 labels. The server model code is the index plus one, so the last entry, index 37, is code
	 * 38. That is the only type that shows the extra model and seat inputs.
	 */
	private String[] carTypes = new String[] { "大巴车 30 座", "大巴车 33 座", "大巴车 35 座",
			"大巴车 37 座", "大巴车 39 座", "大巴车 45 座", "大巴车 47 座", "大巴车 49 座",
			"大巴车 53 座", "大巴车 55 座", "大巴车 56 座以上", "中巴车 15 座", "中巴车 17 座",
			"中巴车 19 座", "中巴车 20 座", "中巴车 21 座", "中巴车 22 座", "中巴车 23 座",
			"中巴车 24 座", "中巴车 25 座", "商务车 7 座", "商务车 8 座", "商务车 9 座",
			"商务车 11 座", "商务车 12 座", "商务车 13 座", "商务车 14 座", "越野车 5 座",
			"越野车 7 座", "越野车 8 座", "轿车（10 万以下）", "轿车（11 - 20 万）",
			"轿车（21 - 30 万）", "轿车（31 - 40 万）", "轿车（41 - 50 万）",
			"轿车（51 - 100 万）", "轿车（100 万以上）", "其他车型" };

	/**
	 * Server model code, set to position2 + 1 by updateCarType and loaded directly by getInfo.
	 * verification rejects values of 0 or less.
	 */
	private int model2; // 车型 (供服务器使用)

	private int model3; // 车辆性质(供服务器使用)

	private String carDepartment; // 所属车队

	private TextView master_et_area; // 所属地区

	/**
	 * Zero-based index into carTypes. It is -1 until getInfo loads a model or the user picks one.
	 */
	private int position2 = -1; // 车型

	private EditText master_et_nickName; // 公司名称

	private EditText master_et_userName; // 负责人

	private EditText master_et_mobile; // 手机号

	private EditText master_et_lincenseNumber; // 车牌号

	private TextView master_tv_model; // 车型

	private EditText master_et_brand; // 车辆品牌

	private int deposit; // 保证金；

	private TextView commit; // 提交

	private String introImgOne = ""; // 简介照 url

	private String introImgTwo = "";

	private String introImgThree = "";

	private String introImgFour = "";

	private String introImgFive = "";

	private String introImgSix = "";

	private String seatAmountImg = ""; // 座位数图片路径

	private String seatAmountImg2 = ""; // 座位数图片路径 相对路径（供服务器）

	// 车辆简介图片
	private ArrayList<String> list_carImg; // 本地

	/**
	 * Server paths of the intro images. getInfo appends to this list and to list_carImg together,
	 * so index i in both names the same picture.
	 */
	private ArrayList<String> imgPath; // url

	private LinearLayout ll_master_perfect_data_intro; // 车辆简介

	private TextView master_tv_operationNature; // 车辆性质

	private EditText master_et_carDepartment; // 所属车队

	private TextView master_et_seatAmount; // 座位数

	private String seatAmountNumber; // 座位数

	private TextView master_tv_deposit; // 保证金

	private String referralCode; // 推荐人

	private EditText master_et_referralCode; // 推荐人

	private String code = ""; // 区域码

	private Intent intent;

	private Bundle bundle;

	private int index;

	private PayWayDialog dialog;

	private CircleImageView iv_master_header_image;

	private PhoneSettingDialog phoneSettingDialog;

	private LinearLayout ll_master_header_image;

	/**
	 * Set just before goPhoto and read again in onActivityResult to decide which licence's number
	 * and images receive the result.
	 */
	private int cardType = 0; // 1行驶证 2驾驶证 3营运证 4身份证

	private CircleImageView iv_master_header_image_edit_monster;

	private String pdCompany;

	private Company company;

	private LinearLayout master_ll_referralCode;

	private LinearLayout ll_master_tv_deposit;

	private String otherModel = ""; // 其它车型

	private String otherSeat = ""; // 座位数

	private LinearLayout ll_perfect_master_other_car_type;

	private LinearLayout ll_perfect_master_other_car_seat;

	private EditText master_et_other_car_type;

	private EditText master_et_other_car_seat;

	/**
	 * Display path returned by a successful head image upload in this screen, otherwise empty. It
	 * is copied to Fields.IMGSHOWPATH after a successful save.
	 */
	private String imgShowPath = "";

	private String idNo;

	private TextView master_tv_idNo;

	private TextView master_tv_driverLicenseNo;

	private TextView master_tv_drivingLicenseNo;

	private LinearLayout drive_card;

	private int operationNature;

	private double seatAmount;

	private String accounnt;

	private String password;

	private TextView master_tv_operationLicenseNo;

	private String idNoBackImg = "";

	private String idNoBackShowImg = "";

	private LinearLayout ll_master_register_model;
	
	private TextView master_tv_registerDate;
	
	private TextView master_tv_intro;
	
	/**
	 * Date picker state, seeded with today in initViews and overwritten by each picked date.
	 * mMonth is zero-based, like Calendar.MONTH.
	 */
	private int mYear;

	private int mMonth;

	private int mDay;

	/**
	 * Both lists must exist before getInfo, because its response appends intro images to them.
	 * Views are bound first so the response can fill them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.perfect_data_activity);

		list_carImg = new ArrayList<String>();
		imgPath = new ArrayList<String>();
		initViews();
		getInfo();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Loads the profile and maps server codes onto labels and indexes. All of this happens in the
	 * response callback, so fields keep their defaults until it arrives.
	 */
	private void getInfo() {
		NetworkRequest.requestByGet(EditMonsterDataActivity.this, "正在加载.....",
				Interfaces.personalData(Fields.USERID),
				new NetworkRequest.OnNetworkResponseHandler() {

					@Override
					public void onResponse(String responseBody) {
						try {
							JSONObject jsonObject = new JSONObject(responseBody);
							// The record arrives as a JSON string nested under pdUser and is
							// parsed a second time by Gson.
							pdCompany = jsonObject.getString("pdUser");
						} catch (JSONException e) {

							e.printStackTrace();
						}
						Gson gson = new Gson();
						company = gson.fromJson(pdCompany,
								new TypeToken<Company>() {
								}.getType());
						// Server nature codes 1 to 4 become carProperties indexes 0 to 3.
						position3 = company.operationNature - 1;

						master_et_nickName.setText(company.nickName);
						master_et_userName.setText(company.userName);
						master_et_mobile.setText(company.mobile);
						master_et_lincenseNumber.setText(company.licenseNo);
						master_et_brand.setText(company.brand);
						master_et_area.setText(company.areaName);
						// code is what upload sends as the area, while area is used only by the
						// required-field check in verification.
						code = company.area;
						model2 = company.model;
						area = company.area;
						SimpleImageLoadingListener listener = new SimpleImageLoadingListener();
						Tools.loadImageResourceNew(
								company.imgShowPath,
								iv_master_header_image_edit_monster, listener,
								R.drawable.header);
						// With no deposit set, the label stays empty. Codes 1 to 6 map to the same
						// amounts as money, so code 4 shows 5000.
						if (company.isDeposit == 0) {
							master_tv_deposit.setText("");
						} else {
							if (!TextUtils.isEmpty(company.deosit + "")) { // 保证金
								if (company.deosit == 1) {
									master_tv_deposit.setText("1000");
								} else if (company.deosit == 2) {
									master_tv_deposit.setText("2000");
								} else if (company.deosit == 3) {
									master_tv_deposit.setText("3000");
								} else if (company.deosit == 4) {
									master_tv_deposit.setText("5000");
								} else if (company.deosit == 5) {
									master_tv_deposit.setText("8000");
								} else if (company.deosit == 6) {
									master_tv_deposit.setText("10000");
								}
							}
						}

						// A literal "null" string shows 暂无. A longer intro shows only its first
						// five characters plus dots, so a twelve-character intro shows five
						// characters and "....".
						if (TextUtils.equals("null", company.intro)) {
							master_tv_intro.setText("暂无");
						} else {
							if (company.intro.length() > 5) {
								master_tv_intro.setText(company.intro
										.substring(0, 5) + "....");
								
							} else {
								master_tv_intro.setText(company.intro);
							}
						}
						// The full text, not the shortened label, is kept for CarIntroActivity and
						// upload.
						intro = company.intro;
						
						master_tv_registerDate.setText(company.registerDate);
						if (!TextUtils.isEmpty(company.operationNature + "")) {
							if (company.operationNature == 1) {
								master_tv_operationNature.setText("上网旅游车");
							} else if (company.operationNature == 2) {
								master_tv_operationNature.setText("不上网旅游车");
							} else if (company.operationNature == 3) {
								master_tv_operationNature.setText("租赁车");
							} else if (company.operationNature == 4) {
								master_tv_operationNature.setText("其它");
							}
						}
						
						master_et_carDepartment.setText(company.carDepartment);
						master_et_seatAmount.setText(company.seatAmount+"");
						// seatAmountNumber, not the label, is what upload sends.
						seatAmountNumber = company.seatAmount;
						master_tv_drivingLicenseNo.setText(company.drivingLicenseNo);
						// 驾驶证
						driverLicenseImg = company.driverLicenseShowImg;
						driverLicenseImg2 = company.driverLicenseImg;
						// 行驶证
						drivingLicenseImg = company.drivingLicenseShowImg;
						drivingLicenseImg2 = company.drivingLicenseImg;
						// 运营证
						operationLicenseImg = company.operationLicenseShowImg;
						operationLicenseImg2 = company.operationLicenseImg;
						// 身份证
						idNoImg = company.idFrontShowImg;
						idNoImg2 = company.idFrontImg;

						headImgPath = company.imgPath;

						seatAmountImg = company.seatAmountShowImg;

						seatAmountImg2 = company.seatAmountImg;
						
						// Each intro image is listed only when its display path is non-empty and
						// not the text "null". The display path goes to list_carImg and the server
						// path to imgPath at the same index, so gaps close up: images one and
						// three become entries 0 and 1.
						if (!TextUtils.equals("null", company.introShowImgOne)
								&& !TextUtils.isEmpty(company.introShowImgOne)) {
							list_carImg.add(company.introShowImgOne);
							imgPath.add(company.introImgOne);
						}

						if (!TextUtils.equals("null", company.introShowImgTwo)
								&& !TextUtils.isEmpty(company.introShowImgTwo)) {
							list_carImg.add(company.introShowImgTwo);
							imgPath.add(company.introImgTwo);
						}

						if (!TextUtils.equals("null",
								company.introShowImgThree)
								&& !TextUtils
										.isEmpty(company.introShowImgThree)) {
							list_carImg.add(company.introShowImgThree);
							imgPath.add(company.introImgThree);
						}

						if (!TextUtils.equals("null", company.introShowImgFour)
								&& !TextUtils
										.isEmpty(company.introShowImgFour)) {
							list_carImg.add(company.introShowImgFour);
							imgPath.add(company.introImgFour);
						}

						if (!TextUtils.equals("null", company.introShowImgFive)
								&& !TextUtils
										.isEmpty(company.introShowImgFive)) {
							list_carImg.add(company.introShowImgFive);
							imgPath.add(company.introImgFive);
						}

						if (!TextUtils.equals("null", company.introShowImgSix)
								&& !TextUtils.isEmpty(company.introShowImgSix)) {
							list_carImg.add(company.introShowImgSix);
							imgPath.add(company.introImgSix);
						}
						// The slot fields keep the server values as loaded, empty ones included,
						// so an untouched intro is resent unchanged.
						introImgOne = company.introImgOne;
						introImgTwo = company.introImgTwo;
						introImgThree = company.introImgThree;
						introImgFour = company.introImgFour;
						introImgFive = company.introImgFive;
						introImgSix = company.introImgSix;
						
						master_tv_drivingLicenseNo.setText(company.drivingLicenseNo);
						master_tv_driverLicenseNo.setText(company.driverLicenseNo);
						master_tv_operationLicenseNo.setText(company.operationLicenseNo);
						master_tv_idNo.setText(company.idNo);
						seatAmountImg2 = company.seatAmountImg;
						// Model codes 1 to 38 map to labels in the same order as carTypes. Any
						// other code leaves the label as it is.
						if (company.model == 1) {
							master_tv_model.setText("大巴车（30座）");
						} else if (company.model == 2) {
							master_tv_model.setText("大巴车（33座）");
						} else if (company.model == 3) {
							master_tv_model.setText("大巴车（35座）");
						} else if (company.model == 4) {
							master_tv_model.setText("大巴车（37座）");
						} else if (company.model == 5) {
							master_tv_model.setText("大巴车（39座）");
						} else if (company.model == 6) {
							master_tv_model.setText("大巴车（45座）");
						} else if (company.model == 7) {
							master_tv_model.setText("大巴车（47座）");
						} else if (company.model == 8) {
							master_tv_model.setText("大巴车（49座）");
						} else if (company.model == 9) {
							master_tv_model.setText("大巴车（53座）");
						} else if (company.model == 10) {
							master_tv_model.setText("大巴车（55座）");
						} else if (company.model == 11) {
							master_tv_model.setText("大巴车（56座以上）");
						} else if (company.model == 12) {
							master_tv_model.setText("中巴车（15座）");
						} else if (company.model == 13) {
							master_tv_model.setText("中巴车（17座）");
						} else if (company.model == 14) {
							master_tv_model.setText("中巴车（19座）");
						} else if (company.model == 15) {
							master_tv_model.setText("中巴车（20座）");
						} else if (company.model == 16) {
							master_tv_model.setText("中巴车（21座）");
						} else if (company.model == 17) {
							master_tv_model.setText("中巴车（22座）");
						} else if (company.model == 18) {
							master_tv_model.setText("中巴车（23座）");
						} else if (company.model == 19) {
							master_tv_model.setText("中巴车（24座）");
						} else if (company.model == 20) {
							master_tv_model.setText("中巴车（25座）");
						} else if (company.model == 21) {
							master_tv_model.setText("商务车（7座）");
						} else if (company.model == 22) {
							master_tv_model.setText("商务车（8座）");
						} else if (company.model == 23) {
							master_tv_model.setText("商务车（9座）");
						} else if (company.model == 24) {
							master_tv_model.setText("商务车（11座）");
						} else if (company.model == 25) {
							master_tv_model.setText("商务车（12座）");
						} else if (company.model == 26) {
							master_tv_model.setText("商务车（13座）");
						} else if (company.model == 27) {
							master_tv_model.setText("商务车（14座）");
						} else if (company.model == 28) {
							master_tv_model.setText("越野车（5座）");
						} else if (company.model == 29) {
							master_tv_model.setText("越野车（7座）");
						} else if (company.model == 30) {
							master_tv_model.setText("越野车（8座）");
						} else if (company.model == 31) {
							master_tv_model.setText("轿车（10万以下）");
						} else if (company.model == 32) {
							master_tv_model.setText("轿车（11-20万）");
						} else if (company.model == 33) {
							master_tv_model.setText("轿车（21-30万）");
						} else if (company.model == 34) {
							master_tv_model.setText("轿车（31-40万）");
						} else if (company.model == 35) {
							master_tv_model.setText("轿车（41-50万）");
						} else if (company.model == 36) {
							master_tv_model.setText("轿车（51-100万）");
						} else if (company.model == 37) {
							master_tv_model.setText("轿车（100万以上）");
						} else if (company.model == 38) {
							master_tv_model.setText("其他车型");
						}
						
						// Restores the dialog indexes so the choosers open on the saved values.
						// isDeposit 0 means no selection.
						if (company.isDeposit == 0) {
							position = -1;
						} else {
							 position = company.deosit-1;
						}
						// Code 38 is the other-type case, which needs the free-text model and seat
						// rows shown and filled from the record.
						position2 = company.model - 1;
						 if (company.model == 38) {
							 ll_perfect_master_other_car_type.setVisibility(View.VISIBLE);
							 ll_perfect_master_other_car_seat.setVisibility(View.VISIBLE);
							 master_et_other_car_type.setText(company.otherModel);
							 master_et_other_car_seat.setText(company.otherSeat);
						 }
						 
						 idNoBackImg  = company.idBackImg; // 身份背面证图片
						 idNoBackShowImg  = company.idBackShowImg; // 身份背面证图片
						 
						 // A flag equal to 1 disables the matching view. A disabled view gets no
						 // click, so it no longer opens the licence editor and the loaded number
						 // stays.
						 if (company.isDriving == 1) {
								drive_card.setEnabled(false);
							}
						 if (company.isDriver == 1) {
								master_tv_driverLicenseNo.setEnabled(false);
							}
						 if (company.isOperation == 1) {
								master_tv_operationLicenseNo.setEnabled(false);
							}
						 if (company.isId == 1) {
								master_tv_idNo.setEnabled(false);
							}
					}
				});
	}

	/**
	 * Copies the form's current text into fields just before validation. It sends nothing itself.
	 */
	private void commit() {
		nickName = master_et_nickName.getText().toString().trim();// 公司名称
		userName = master_et_userName.getText().toString().trim();// 负责人
		mobile = master_et_mobile.getText().toString().trim();// 手机号
		lincenseNumber = master_et_lincenseNumber.getText().toString().trim();// 车牌号
		model = master_tv_model.getText().toString().trim();// 车型
		brand = master_et_brand.getText().toString().trim();// 车辆品牌
		registerDate = master_tv_registerDate.getText().toString();
		drivingLicenseNo = master_tv_drivingLicenseNo.getText().toString().trim();// 行驶证号
		driverLicenseNo = master_tv_driverLicenseNo.getText().toString().trim();
		operationLicenseNo = master_tv_operationLicenseNo.getText()
				.toString().trim();
		idNo = master_tv_idNo.getText().toString().trim();
		if (!master_tv_deposit.getText().toString().trim().isEmpty()) {
			if (master_tv_deposit.getText().toString().trim().length() > 5) {
				deposit = Integer.parseInt(master_tv_deposit.getText()
						.toString().trim().substring(0, 5));// 保证金
			}else {
				deposit = Integer.parseInt(master_tv_deposit.getText()
						.toString().trim().substring(0, 4));// 保证金
			}
			
		} else {
			deposit = 0;// 保证金
		}

		// Only index 37, the other-type entry, reads the free-text model and seat inputs. For
		// other types, otherModel and otherSeat keep their earlier values.
		if (position2 == 37) {
			otherModel = master_et_other_car_type.getText().toString().trim(); // 其它车型

			otherSeat = master_et_other_car_seat.getText().toString().trim(); // 座位数
		}
		carDepartment = master_et_carDepartment.getText().toString().trim();// 所属车队
		// The referral field is read even though initViews hides its row.
		referralCode = master_et_referralCode.getText().toString().trim(); // 推荐人
	}

	/**
	 * Each tap writes position2 at once, unlike the temporary holder used by showMoney. A
	 * cancelled dialog therefore still changes position2, while model2 and the label change only
	 * on confirm.
	 */
	private void showCarType() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setSingleChoiceItems(carTypes, position2,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						position2 = which;
					}
				});
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				updateCarType();
			}
		});
		builder.setTitle("选择车型");
		builder.create().show();
	}

	/**
	 * Shows the other-type rows only for index 37 and derives the server code: index 5 (45 seats)
	 * gives model2 6.
	 */
	private void updateCarType() {
		if (position2 != -1) {
			if (position2 == 37) {
				ll_perfect_master_other_car_seat.setVisibility(View.VISIBLE);
				ll_perfect_master_other_car_type.setVisibility(View.VISIBLE);
			}else {
				ll_perfect_master_other_car_seat.setVisibility(View.GONE);
				ll_perfect_master_other_car_type.setVisibility(View.GONE);
			}
			model2 = position2 + 1;
			master_tv_model.setText(carTypes[position2]);
			Log.i("model", "---->" + model2);
		}
	}

	// 验证
	private void verification() {
		// Validation must run on freshly read values, so commit() comes first.
		commit();// 获取关键资料
		// area here is the value loaded by getInfo; the city picker changes code but not area.
		if (userName.isEmpty() || mobile.isEmpty() || lincenseNumber.isEmpty()
				|| model2 <=0 || brand.isEmpty() || area.isEmpty() || drivingLicenseNo.isEmpty()) {
			Toast.makeText(EditMonsterDataActivity.this, "带*号为必填项！", 1).show();
			return;
		} else {
			// An unchanged plate passes even if Tools.isCarnumberNO rejects it. The mobile format
			// is checked next, and only then do the server checks start.
			if (Tools.isCarnumberNO(lincenseNumber) || TextUtils.equals(company.licenseNo, lincenseNumber)) {
				if (Tools.isMobileNO(mobile)) {
					 checkIsRepeat();
				} else {
					Toast.makeText(EditMonsterDataActivity.this, "请输入正确手机号！",
							1).show();
				}
			} else {
				Toast.makeText(EditMonsterDataActivity.this, "请输入正确车牌号！", 1)
						.show();
			}
		}

	}

	// 提交信息
	private void upload() {
		// Sends the whole profile as one GET built by Interfaces.updateMaster. Chosen indexes go
		// out plus one, so no deposit and no nature are both sent as 0.
		try {
			// The intro is URL-encoded as UTF-8, a charset every Java platform must support.
			NetworkRequest.requestByGet(EditMonsterDataActivity.this, "正在提交....",
					Interfaces.updateMaster(Fields.USERID, Fields.ACCOUNT, Fields.PASSWORD,
							headImgPath, nickName, userName, mobile,
							lincenseNumber, model2, brand, code,
							registerDate, drivingLicenseNo, drivingLicenseImg2,
							driverLicenseNo, driverLicenseImg2,
							operationLicenseNo, operationLicenseImg2, idNo,
							idNoImg2, (position + 1), // 保证金
							URLEncoder.encode(intro,"UTF-8"), // 车辆简介
							(position3 + 1), // 车辆性质
							master_et_carDepartment.getText().toString().trim(), // 所属车队
							seatAmountNumber, // 座位数
							referralCode, // 推荐人
							1,
							introImgOne, introImgTwo, introImgThree,
							seatAmountImg2, introImgFour, introImgFive,
							introImgSix, otherModel, otherSeat),
					new NetworkRequest.OnNetworkResponseHandler() {
						@Override
						public void onResponse(String responseBody) {
							try {
								JSONObject json = new JSONObject(responseBody);
								int status = json.getInt("status");
								// A save counts only on status 1. Any other status leaves the
								// screen open with no message.
								if (status == 1) {
									// Payment is offered only when the loaded record had no
									// deposit and the user picked one now; otherwise the screen
									// closes.
									if (company.deosit == 0 || company.deosit == -1 || company.isDeposit == 0) {
										if (position != -1) {
											firstPaydesoit(Fields.USERID);
											
										}else {
											finish();
										}
									}else {
										finish();
									}
									// This runs after finish() is requested, because finish does
									// not stop the method. imgShowPath is empty unless a new head
									// image was uploaded.
									Fields.IMGSHOWPATH = imgShowPath; 
								}
							} catch (JSONException e) {

								e.printStackTrace();
							}

						}
					});
		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
		}
	}

	// 首次交保证金接口
	private void firstPaydesoit(String id) {
		// Asks the server for a deposit order with the code position + 1, so 8000 at index 4 sends
		// 5.
		NetworkRequest.requestByGet(EditMonsterDataActivity.this, "正在加载....",
				Interfaces.depositFirstPay(id, (position + 1)),
				new NetworkRequest.OnNetworkResponseHandler() {
					@Override
					public void onResponse(String responseBody) {
						try {
							JSONObject jsonObject = new JSONObject(responseBody);
							int status = jsonObject.getInt("status");
							// orderNo is read before status is checked, so a response without it
							// throws and nothing is shown.
							String orderNo = jsonObject.getString("orderNo");
							if (status == 1) {
								// The amount comes from the deposit label, so "8000" becomes
								// 8000.0.
								dialog = new PayWayDialog(EditMonsterDataActivity.this, R.style.ForgetDialog, orderNo, 5
										,Double.parseDouble(master_tv_deposit.getText().toString().trim()));
								dialog.getWindow().setGravity(Gravity.BOTTOM);
								// 添加动画
								dialog.getWindow().setWindowAnimations(R.style.dialogAnimation);
								dialog.show();
								// The width is set after show() to the full display width, so the
								// bottom-anchored dialog spans the screen.
								WindowManager m = getWindowManager();
								Display d = m.getDefaultDisplay();  // 获取屏幕宽、高
								
								android.view.WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
								lp.width = d.getWidth(); // 宽度为屏幕的宽度
								dialog.getWindow().setAttributes(lp);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	// 判断车牌号是否重复
	private void licenseNoIsRepeat() {
		// An unchanged plate skips the server check and saves directly. Status 3 means the plate
		// is taken, status 1 continues to upload, and any other status stops silently.
		if (company.licenseNo.equals(lincenseNumber)) {
			upload();
		}else{
			NetworkRequest.requestByGet(EditMonsterDataActivity.this,
					"正在检验....",
					Interfaces.isLicenseNoRepeat(lincenseNumber),
					new NetworkRequest.OnNetworkResponseHandler() {

						@Override
						public void onResponse(String responseBody) {
							try {
								JSONObject json = new JSONObject(responseBody);
								int status = json.getInt("status");
								if (status == 3) {
									Toast.makeText(EditMonsterDataActivity.this,
											"请确保车牌号是唯一的！", 1).show();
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

	// 判断手机号是否被其他用户使用
	private void checkIsRepeat() {
		// First server step of the save chain. It runs only after the local format checks in
		// verification pass.
		NetworkRequest.requestByGet(EditMonsterDataActivity.this, "正在提交....",
				Interfaces.checkNoIsRepeat(mobile, 1,Fields.USERID),
				new NetworkRequest.OnNetworkResponseHandler() {
					@Override
					public void onResponse(String responseBody) {
						try {
							JSONObject jsonObject = new JSONObject(responseBody);
							// status is read only so that a response lacking it fails here; the
							// decision uses isExit.
							jsonObject.getInt("status");
							int isExit = jsonObject.getInt("isExit"); //判断手机号是否存在
							// Only isExit equal to 1 lets the chain go on to the plate check; any
							// other value shows the toast and stops.
							if (isExit == 1) {
								licenseNoIsRepeat();
							} else {
								Toast.makeText(EditMonsterDataActivity.this,"手机号码已被其他用户使用，请联系客服！",1).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Binds views and attaches handlers. Several views register the activity itself as listener,
	 * and performClick switches on their ids.
	 */
	private void initViews() {
		ll_master_tv_deposit = (LinearLayout) findViewById(R.id.ll_master_tv_deposit);
		ll_master_tv_deposit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The deposit chooser opens only while the loaded record has no deposit, so a paid
				// deposit cannot be changed here. company must already be loaded by getInfo.
				if (company.deosit == 0 || company.deosit == -1 || company.isDeposit == 0) {
					showMoney();
				}
			}
		});
		 master_et_other_car_seat = (EditText) findViewById(R.id.master_et_other_car_seat);
		 master_et_other_car_type = (EditText) findViewById(R.id.master_et_other_car_type);
		 ll_perfect_master_other_car_seat = (LinearLayout) findViewById(R.id.ll_perfect_master_other_car_seat);
		 ll_perfect_master_other_car_type = (LinearLayout) findViewById(R.id.ll_perfect_master_other_car_type);
		master_ll_referralCode = (LinearLayout) findViewById(R.id.master_ll_referralCode);
		master_ll_referralCode.setVisibility(View.GONE);
		iv_master_header_image_edit_monster = (CircleImageView) findViewById(R.id.iv_master_header_image_edit_monster);
		ll_master_perfect_data_intro = (LinearLayout) findViewById(R.id.ll_master_perfect_data_intro);
		ll_master_perfect_data_intro.setOnClickListener(this);
		ll_master_register_model = (LinearLayout) findViewById(R.id.ll_master_register_model);
		ll_master_register_model.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showCarType();
			}
		});
		master_et_nickName = (EditText) findViewById(R.id.master_et_nickName);  // 公司名称
		master_et_userName = (EditText) findViewById(R.id.master_et_userName);  // 负责人
		master_et_mobile = (EditText) findViewById(R.id.master_et_mobile);  // 手机号
		master_et_lincenseNumber = (EditText) findViewById(R.id.master_et_lincenseNumber);  // 车牌号
		master_tv_model = (TextView) findViewById(R.id.master_tv_model);  // 车型
		master_et_brand = (EditText) findViewById(R.id.master_et_brand); // 车辆品牌
		master_et_area = (TextView) findViewById(R.id.master_et_area); // 所属地区
		master_et_area.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(EditMonsterDataActivity.this, CityPickerActivity.class);
				intent.putExtra("register", 3);
				// Request code 10100 is matched in onActivityResult, which fills the area label
				// and code.
				startActivityForResult(intent, 10100);
			}
		});
		master_tv_idNo = (TextView) findViewById(R.id.master_tv_idNo);
		master_tv_idNo.setOnClickListener(this);
		master_tv_intro = (TextView) findViewById(R.id.master_tv_intro);
		master_tv_deposit = (TextView) findViewById(R.id.master_tv_deposit); // 保证金
		master_tv_deposit.setOnClickListener(this);
		master_et_seatAmount = (TextView) findViewById(R.id.master_et_seatAmount);
		master_et_seatAmount.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(EditMonsterDataActivity.this, DriveLicenseActivity.class);
				intent.putExtra("seatMoney", 1);
				intent.putExtra("number",master_et_seatAmount.getText().toString());
				intent.putExtra("photo",seatAmountImg);
				intent.putExtra("photo2",seatAmountImg2);
				// DriveLicenseActivity is reused for the seat count via the seatMoney extra, with
				// the current count and both photo paths. Its result comes back under 10700.
				startActivityForResult(intent, 10700);
			}
		});
		master_et_referralCode = (EditText) findViewById(R.id.master_et_referralCode);// 推荐人
		master_et_carDepartment = (EditText) findViewById(R.id.master_et_carDepartment); // 所属车队
		master_tv_operationNature = (TextView) findViewById(R.id.master_tv_operationNature); // 车辆性质
		master_tv_operationNature.setOnClickListener(this);
		master_tv_operationLicenseNo = (TextView) findViewById(R.id.master_tv_operationLicenseNo); // 运营证号
		master_tv_operationLicenseNo.setOnClickListener(this);
		master_tv_driverLicenseNo = (TextView) findViewById(R.id.master_tv_driverLicenseNo); // 驾驶证号
		master_tv_driverLicenseNo.setOnClickListener(this);
		master_tv_drivingLicenseNo = (TextView) findViewById(R.id.master_tv_drivingLicenseNo); // 行驶证号
		drive_card = (LinearLayout) findViewById(R.id.drive_card); // 行驶证
		master_tv_registerDate = (TextView) findViewById(R.id.master_tv_registerDate); // 注册日期
		master_tv_registerDate.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The picker opens on the last picked date, or on today at first.
				new DatePickerDialog(EditMonsterDataActivity.this,
						mDateSetListener, mYear, mMonth, mDay).show();
			}
		});
		drive_card.setOnClickListener(this);
		commit = (TextView) findViewById(R.id.commit);
		commit.setOnClickListener(this);
		iv_master_header_image_edit_monster.setOnClickListener(this);
		ll_master_header_image = (LinearLayout) findViewById(R.id.ll_master_header_image);
		ll_master_header_image.setOnClickListener(this);
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 设置日期
	 */
	private void updateDisplay() {
		// getDateFormat returns empty text for a future date, so the label is cleared and commit()
		// reads an empty registerDate.
		master_tv_registerDate.setText(
				getDateFormat(mYear, mMonth, mDay));

	}
	
	/**
	 * mYear, mMonth and mDay keep the picked date even when getDateFormat rejects it, so the
	 * picker reopens on it.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = 
		    new DatePickerDialog.OnDateSetListener() {

		        public void onDateSet(DatePicker view, int year, 
		                              int monthOfYear, int dayOfMonth) {
		            mYear = year;
		            mMonth = monthOfYear;
		            mDay = dayOfMonth;
		            updateDisplay();
		        }
		    };
		
		    /**
		     * Formats the date as yyyy-MM-dd and compares it with today's date parsed back through
		     * the same pattern, so time of day does not count. A later day shows a toast and
		     * yields an empty string; today or earlier returns the text. Month is zero-based as
		     * Calendar expects, so month 0 and day 5 give -01-05.
		     */
		    public String getDateFormat(int year,int month,int day){
		    	java.util.Date date;
		    	Calendar c = Calendar.getInstance();
		    	c.set(Calendar.YEAR, year);
		    	c.set(Calendar.MONTH, month);
		    	c.set(Calendar.DAY_OF_MONTH, day);
		    	
		    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		    	Date curDate = new Date(System.currentTimeMillis());
		    	String str = sdf.format(curDate);
		    	SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
		    	date = c.getTime();
		    	String text = sdf2.format(date);
		    	Calendar startCalendar = AndroidDialogWidgets.getCalendarByFormat(
		    			"yyyy-MM-dd",str);
		    	Calendar endCalendar = AndroidDialogWidgets.getCalendarByFormat(
		    			"yyyy-MM-dd",text);
		    	if(endCalendar.after(startCalendar))
		    	{
		    		Toast.makeText(this,"注册日期不能大于当前日期！", Toast.LENGTH_SHORT).show();
		    		text="";
		    	}
		    	return text;
		    }
		    
	/**
	 * chosen holds taps until confirm, so cancelling leaves position unchanged. A one-element
	 * array is used because the listener can capture only final variables.
	 */
	private void showMoney() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final int[] chosen = { position };
		builder.setSingleChoiceItems(money, position,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						chosen[0] = which;
					}
				});
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				position = chosen[0];
				update();
			}
		});
		builder.setTitle("诚信保证金");
		builder.create().show();
	}

	/**
	 * Same pattern as showMoney, for the vehicle nature. Confirming with no choice leaves
	 * position3 at -1, and updateNew then warns.
	 */
	private void showCarProperties() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final int[] chosen = { position3 };
		builder.setSingleChoiceItems(carProperties, position3,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						chosen[0] = which;
					}
				});
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				position3 = chosen[0];
				updateNew();
			}
		});
		builder.setTitle("车辆性质");
		builder.create().show();
	}

	private void updateNew() {
		if (position3 == -1) {
			Toast.makeText(EditMonsterDataActivity.this, "请选择车辆性质！", 1).show();
			return;
		}
		master_tv_operationNature.setText(carProperties[position3]);
	}

	/**
	 * Index 6, the no-deposit entry, resets position to -1 and clears the label, so upload sends
	 * 0. Other entries show the amount without its padding: index 2 shows 3000.
	 */
	private void update() {
		if (position == -1) {
			Toast.makeText(EditMonsterDataActivity.this, "请选择诚信保证金",
					Toast.LENGTH_LONG).show();
		} else if (position == 6) {
			position = -1;
			master_tv_deposit.setText("");
		} else {
			master_tv_deposit.setText(money[position].trim());
		}
	}

	/**
	 * Passes the current number and both image paths for the licence in cardType, so
	 * DriveLicenseActivity starts from the saved data. The ID card also passes its back-side
	 * paths. Results return under 10000.
	 */
	private void goPhoto() {
		Intent intent_drive_license = new Intent(EditMonsterDataActivity.this,
				DriveLicenseActivity.class);
		intent_drive_license.putExtra("cardType", cardType);
		if (cardType == 1) {
			intent_drive_license.putExtra("number",
					master_tv_drivingLicenseNo.getText().toString());
			intent_drive_license.putExtra("photo", drivingLicenseImg);
			intent_drive_license.putExtra("photo2", drivingLicenseImg2);
		} else if (cardType == 2) {
			intent_drive_license.putExtra("number",
					master_tv_driverLicenseNo.getText().toString());
			intent_drive_license.putExtra("photo", driverLicenseImg);
			intent_drive_license.putExtra("photo2", driverLicenseImg2);
		} else if (cardType == 3) {
			intent_drive_license.putExtra("number",
					master_tv_operationLicenseNo.getText().toString());
			intent_drive_license.putExtra("photo", operationLicenseImg);
			intent_drive_license.putExtra("photo2", operationLicenseImg2);
		} else if (cardType == 4) {
			intent_drive_license.putExtra("number",
					master_tv_idNo.getText().toString());
			intent_drive_license.putExtra("photo", idNoImg);
			intent_drive_license.putExtra("photo2", idNoImg2);
			intent_drive_license.putExtra("photo5", idNoBackImg);
			intent_drive_license.putExtra("photo6", idNoBackShowImg);
		}
		startActivityForResult(intent_drive_license, 10000);
	}

	// 监听
	@Override
	public void performClick(View v) {
		super.performClick(v);
		switch (v.getId()) {
		case R.id.ll_master_header_image: // 头像
			// The head image dialog is built once and reused on later clicks.
			if (phoneSettingDialog == null) {
				phoneSettingDialog = new PhoneSettingDialog(
						EditMonsterDataActivity.this, R.style.callDialog);
				// 设置提示框的显示位置
				phoneSettingDialog.getWindow().setGravity(Gravity.BOTTOM);
				// 添加动画效果
				phoneSettingDialog.getWindow().setWindowAnimations(
						R.style.dialogAnimation);
			}
			phoneSettingDialog.show();
			break;
		case R.id.drive_card: // 行驶证
			// cardType must be set before goPhoto, which reads it. It stays set so
			// onActivityResult knows which fields to fill.
			cardType = 1;
			goPhoto();
			break;
		case R.id.master_tv_driverLicenseNo: // 驾驶证
			cardType = 2;
			goPhoto();
			break;
		case R.id.master_tv_operationLicenseNo: // 营运证
			cardType = 3;
			goPhoto();
			break;
		case R.id.master_tv_idNo: // 身份证
			cardType = 4;
			goPhoto();
			break;
		case R.id.ll_master_perfect_data_intro: // 车辆简介
			// The intro text and both image lists go to CarIntroActivity. The result returns under
			// 10020 and replaces them.
			Intent intent0 = new Intent(EditMonsterDataActivity.this,
					CarIntroActivity.class);
			intent0.putExtra("info", intro);
			intent0.putExtra("appType", 9);
			intent0.putStringArrayListExtra("listImg", list_carImg);
			intent0.putStringArrayListExtra("listImg2", imgPath);
			startActivityForResult(intent0, 10020);
			break;
		case R.id.master_tv_operationNature: // 车辆性质
			showCarProperties();
			break;

		case R.id.commit: // 提交
			// Starts the validation chain, which may end in upload.
			verification(); // 验证
			break;
		default:
			break;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The header is set on every start, not only on create.
		initHeaderStyle(HeaderStyle.LEFT, "修改资料");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent result) {
		// Crop pick and crop results are checked first. Crop results are handled whatever the
		// result code, so handleCrop can show errors.
		if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
			beginCrop(result.getData());
		} else if (requestCode == Crop.REQUEST_CROP) {
			handleCrop(resultCode, result);
		} else if (requestCode == 10 && resultCode == RESULT_OK) {
			// Request 10 reads a fixed a.jpg in the public Downloads folder, registers it with the
			// media store and crops the resulting Uri.
			File f = new File(
					Environment
							.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
					"a.jpg");
			Uri u;
			try {
				u = Uri.parse(MediaStore.Images.Media.insertImage(
						getContentResolver(), f.getAbsolutePath(), null, null));
				beginCrop(u);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		} else if (requestCode == 10000 && resultCode == RESULT_OK) { // 个人证件
			// cardType from the click that opened goPhoto decides the target. Any value other than
			// 1 to 3 updates the ID card fields, including both back-side paths.
			if (cardType == 1) { // 行驶证
				master_tv_drivingLicenseNo.setText(result
						.getStringExtra("photoNumber"));
				drivingLicenseImg = result.getStringExtra("photo");// 上传大地址
				drivingLicenseImg2 = result.getStringExtra("photo2");// url
			} else if (cardType == 2) { // 驾驶证
				master_tv_driverLicenseNo.setText(result
						.getStringExtra("photoNumber"));
				driverLicenseImg = result.getStringExtra("photo");// 上传大地址
				driverLicenseImg2 = result.getStringExtra("photo2");// url
			} else if (cardType == 3) { // 营运证
				master_tv_operationLicenseNo.setText(result
						.getStringExtra("photoNumber"));
				operationLicenseImg = result.getStringExtra("photo");// 上传大地址
				operationLicenseImg2 = result.getStringExtra("photo2");// url
			} else { // 身份证
				master_tv_idNo.setText(result.getStringExtra("photoNumber"));
				idNoImg = result.getStringExtra("photo");// 上传大地址
				idNoImg2 = result.getStringExtra("photo2");// url
				idNoBackImg = result.getStringExtra("photo3"); //身份证背面 上传大地址
				idNoBackShowImg = result.getStringExtra("photo4"); //身份证背面 显示大地址
			}
		} else if (requestCode == 10020 && resultCode == RESULT_OK) { // 车辆简介
			// Only the first five characters are shown, followed by five dots.
			intro = result.getStringExtra("intro");
			if (intro.length()>5) {
				master_tv_intro.setText(result.getStringExtra("intro").substring(0, 5)+".....");
			}else{
				master_tv_intro.setText(result.getStringExtra("intro"));
			}
			imgPath = result.getStringArrayListExtra("imgPath");
			list_carImg = result.getStringArrayListExtra("imgShowPath");
			// Copies up to six server paths into the slot fields and clears the later slots: three
			// paths fill One to Three and empty Four to Six. An empty list or more than six paths
			// leaves the slots as they were.
			if (imgPath.size() == 1) {
				introImgOne = imgPath.get(0);
				introImgTwo = "";
				introImgThree = "";
				introImgFour = "";
				introImgFive = "";
				introImgSix = "";
			}else if (imgPath.size() == 2) {
				introImgOne = imgPath.get(0);
				introImgTwo = imgPath.get(1);
				introImgThree = "";
				introImgFour = "";
				introImgFive = "";
				introImgSix = "";
			}else if (imgPath.size() == 3) {
				introImgOne = imgPath.get(0);
				introImgTwo = imgPath.get(1);
				introImgThree = imgPath.get(2);
				introImgFour = "";
				introImgFive = "";
				introImgSix = "";
			}else if (imgPath.size() == 4) {
				introImgOne = imgPath.get(0);
				introImgTwo = imgPath.get(1);
				introImgThree = imgPath.get(2);
				introImgFour = imgPath.get(3);
				introImgFive = "";
				introImgSix = "";
			}else if (imgPath.size() == 5) {
				introImgOne = imgPath.get(0);
				introImgTwo = imgPath.get(1);
				introImgThree = imgPath.get(2);
				introImgFour = imgPath.get(3);
				introImgFive = imgPath.get(4);
				introImgSix = "";
			}else if (imgPath.size() == 6) {
				introImgOne = imgPath.get(0);
				introImgTwo = imgPath.get(1);
				introImgThree = imgPath.get(2);
				introImgFour = imgPath.get(3);
				introImgFive = imgPath.get(4);
				introImgSix = imgPath.get(5);
			}
			
		} else if (requestCode == 10100 && resultCode == RESULT_OK) { // 所属地区
			// The label joins province, area and city in that order with no separator; only code
			// is sent to the server.
			master_et_area.setText(result.getStringExtra("province") + result.getStringExtra("area")+result.getStringExtra("city"));
			code = result.getStringExtra("code");
		} else if (requestCode == 10700 && resultCode == RESULT_OK) { // 座位
			// The returned count is both shown and kept in seatAmountNumber, which upload sends.
			master_et_seatAmount.setText(result.getStringExtra("photoNumber")); // 座位数
			seatAmountNumber = result.getStringExtra("photoNumber"); 
			seatAmountImg = result.getStringExtra("photo"); // 上传大地址
			seatAmountImg2 = result.getStringExtra("photo2"); // url (供服务器使用)
		}
	}

	/**
	 * On success, uploads the file that beginCrop chose. A cancelled crop does nothing.
	 */
	private void handleCrop(int resultCode, Intent result) {
		if (resultCode == RESULT_OK) {
			uploadFile(tempFile);
		} else if (resultCode == Crop.RESULT_ERROR) {
			Toast.makeText(this, Crop.getError(result).getMessage(),
					Toast.LENGTH_SHORT).show();
		}
	}

	File tempFile = null;

	/**
	 * Each crop overwrites the same cache file and records it in tempFile for handleCrop and the
	 * upload callback. The output is forced to be square.
	 */
	private void beginCrop(Uri source) {
		File file = new File(getCacheDir(), "cropped.png");
		tempFile = file;
		Uri outputUri = Uri.fromFile(file);
		new Crop(source).output(outputUri).asSquare().start(this);
	}

	// 上传头像图片
	public void uploadFile(final File file) {

		// 预览图片处理之后再上传，否则有可能超出内存，程序崩溃
		uploadBitmapHandle(file);

		// The file was shrunk in place just before this, so both the upload and the later preview
		// read the reduced image.
		String url = Interfaces.uploadUrl();

		AsyncHttpClient httpClient = new AsyncHttpClient();
		RequestParams param = new RequestParams();
		try {
			// Sent as a multipart part named imageFile with a PNG content type.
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
					try {
						JSONObject jsonObject = new JSONObject(str);
						int status = jsonObject.getInt("status");
						if (status == 1) {
							// imgPath becomes headImgPath, which upload sends. imgShowPath is kept
							// until a successful save copies it to Fields.IMGSHOWPATH.
							headImgPath = jsonObject.getString("imgPath");
							imgShowPath = jsonObject.getString("imgShowPath");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// The preview runs even when status is not 1. It decodes tempFile at half size
					// (inSampleSize 2) and rotates it by its EXIF angle.
					int degree = readPictureDegree(tempFile.getAbsolutePath());
					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inSampleSize = 2;
					Bitmap cbitmap = BitmapFactory.decodeFile(
							tempFile.getAbsolutePath(), opts);
					Bitmap bitmap = rotaingImageView(degree, cbitmap);
					iv_master_header_image_edit_monster.setImageBitmap(bitmap);
				}

				// Failures are ignored, leaving the old head image and paths in place.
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
	 * 对上传图片的处理方法
	 * 
	 * @param file
	 */
	private void uploadBitmapHandle(File file) {
		// Scales only images with a side over 400 pixels, by 400 divided by the width, then
		// overwrites the file as PNG: 800 by 600 becomes 400 by 300. Smaller or undecodable files
		// are left as they are.
		try {
			Bitmap bitmap = BitmapFactory
					.decodeStream(new FileInputStream(file));
			if (bitmap != null) {
				int size = 400;
				if (bitmap.getWidth() > size || bitmap.getHeight() > size) {

					// 按比例 进行缩放
					Matrix matrix = new Matrix();
					matrix.postScale((float) (size * 1.0 / bitmap.getWidth()),
							(float) (size * 1.0 / bitmap.getWidth()));
					Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0,
							bitmap.getWidth(), bitmap.getHeight(), matrix, true);

					// PNG is lossless, so the quality argument of 10 does not change the written
					// image.
					resizeBmp.compress(Bitmap.CompressFormat.PNG, 10,
							new FileOutputStream(file));
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 读取图片属性：旋转的角度
	 * 
	 * @param path
	 *            图片绝对路径
	 * @return degree旋转的角度
	 */
	public static int readPictureDegree(String path) {
		// Maps the EXIF orientation to an angle. Normal, missing and mirrored values, and read
		// errors, all give 0.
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

	/*
	 * 旋转图片
	 * @param angle
	 * @param bitmap
	 * @return Bitmap
	 */
	public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
		// 旋转图片 动作
		Matrix matrix = new Matrix();
		// createBitmap with this matrix builds a new bitmap sized to hold the rotated image, so 90
		// degrees turns 400 by 300 into 300 by 400.
		matrix.postRotate(angle);
		System.out.println("angle2=" + angle);
		// 创建新的图片
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return resizedBitmap;
	}

}
