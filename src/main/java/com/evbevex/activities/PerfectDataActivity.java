/*
 * Collects a new driver's registration profile, checks it on the device and against the server,
 * and submits it. initViews wires each form row either to a picker dialog or to a sub-activity,
 * and onActivityResult copies each returned result into fields such as license numbers, image
 * paths, the area code and intro images. Pressing commit starts a chain of GET requests in which
 * each step runs only from the previous response: plate uniqueness, the account check, six
 * contact-duplicate flags, registration, and a first deposit payment when a deposit was chosen.
 * The avatar takes a separate path: image source, square crop, downscale, upload, and a preview
 * rotated by its EXIF data.
 */
package com.evbevex.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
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
import com.evbevex.network.Interfaces;
import com.evbevex.network.NetworkRequest;
import com.evbevex.network.NetworkRequest.OnNetworkResponseHandler;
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

public class PerfectDataActivity extends HeaderActivity {
	private int operationNature;
	private int deposit;
	private String mobile;
	private String lincenseNumber;
	private String model;
	private String brand;
	private int mYear;
	private int mMonth;
	private int mDay;
	private String userName;
	/**
	 * Rows that open pickers: the intro editor, the car-type dialog and the deposit dialog.
	 */
	private LinearLayout ll_master_perfect_data_intro,
			ll_master_register_model,  ll_master_tv_deposit;
	private TextView master_et_seatAmount;
	private TextView master_et_area;
	private String area;
	private EditText master_et_nickName, master_et_userName, master_et_mobile,
			master_et_lincenseNumber, master_et_brand, master_et_referralCode,
			master_et_carDepartment,master_et_other_car_type,master_et_other_car_seat;
	private LinearLayout ll_perfect_master_other_car_seat,ll_perfect_master_other_car_type;
	private LinearLayout drive_card;
	private PhoneSettingDialog phoneSettingDialog;
	private CircleImageView iv_master_header_image_edit_monster;
	private String referralCode, carDepartment;
	private String photoPath;
	/**
	 * Deposit choices shown in showMoney; entries are space-padded for display and trimmed before
	 * use, and the seventh entry (index 6) means no deposit and is handled specially in update().
	 */
	private String[] money = { "          1000", "          2000",
			"          3000", "          5000", "          8000",
			"          10000","          无"};

	/**
	 * Vehicle-nature choices; the chosen index plus one is sent as a one-based code in upload().
	 */
	private String[] carProperties = { "上网旅游车", "不上网旅游车",
			"租赁车", "其他" };
	/**
	 * Selected row in carProperties, -1 while nothing is chosen; upload() sends index + 1, so no
	 * choice is sent as 0.
	 */
	private int index = -1;
	/**
	 * Selected row in money, -1 for no deposit; it decides both the code sent in upload() and
	 * whether firstPaydesoit runs after registration.
	 */
	private int position = -1;
	private PayWayDialog dialog;
	private Intent intent;
	private Bundle bundle;
	private String accounnt, password;
	/**
	 * Values returned by the sub-activities start as empty strings, so upload() has a non-null
	 * value to send for any step the user skipped.
	 */
	private String headImgPath = "", nickName = "", drivingLicenseImg = "",
			driverLicenseImg = "", operationLicenseImg = "", idNoImg = "",
			drivingLicenseImg2 = "", driverLicenseImg2 = "", operationLicenseImg2="",
			idNoImg2 = "", intro = "",seatAmount="";
	/**
	 * One-based car type code sent to the server, set from position2 + 1 in updateCarType.
	 */
	private int model2;
	private TextView commit;

	/**
	 * Car type labels; the last entry (index 37) is the free-form type, which shows the extra type
	 * and seat inputs.
	 */
	private String carTypes[]=new String[]{"大巴车 30 座","大巴车 33 座","大巴车 35 座","大巴车 37 座",
			"大巴车 39 座","大巴车 45 座","大巴车 47 座","大巴车 49 座","大巴车 53 座","大巴车 55 座",
			"大巴车 56 座以上","中巴车 15 座","中巴车 17 座","中巴车 19 座","中巴车 20 座","中巴车 21 座",
			"中巴车 22 座","中巴车 23 座","中巴车 24 座","中巴车 25 座","商务车 7 座","商务车 8 座",
			"商务车 9 座","商务车 11 座","商务车 12 座","商务车 13 座","商务车 14 座","越野车 5 座",
			"越野车 7 座","越野车 8 座","轿车（10 万以下）","轿车（11 - 20 万）","轿车（21 - 30 万）",
			"轿车（31 - 40 万）","轿车（41 - 50 万）","轿车（51 - 100 万）","轿车（100 万以上）","其他车型"};
	/**
	 * Selected row in carTypes, -1 until the user taps one.
	 */
	private int position2=-1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The extras must include "account" and "passwd"; if the activity starts without an extras
		// bundle, getExtras returns null and the next line throws.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.perfect_data_activity);
		intent = getIntent();
        bundle=intent.getExtras();
        accounnt=bundle.getString("account");
		password=bundle.getString("passwd");
		initViews();
	}

	

	/**
	 * Copies every form field into its matching member, so verification and upload read a snapshot
	 * taken at the moment commit was pressed.
	 */
	private void commit() {
		nickName = master_et_nickName.getText().toString().trim();
		userName = master_et_userName.getText().toString().trim();
		mobile = master_et_mobile.getText().toString().trim();
		lincenseNumber = master_et_lincenseNumber.getText().toString().trim();
		model = master_tv_model.getText().toString().trim();
		brand = master_et_brand.getText().toString().trim();
		// The register date is not trimmed; it is either a yyyy-MM-dd string from getDateFormat or
		// empty.
		registerDate = master_tv_registerDate.getText().toString();
		drivingLicenseNo = master_tv_drivingLicenseNo.getText()
				.toString().trim();
		driverLicenseNo = master_tv_driverLicenseNo.getText()
				.toString().trim();
		operationLicenseNo = master_tv_operationLicenseNo
				.getText().toString().trim();
		idNo = master_tv_idNo.getText().toString().trim();
        // Deposit text is a trimmed money entry such as "3000", which gives 3000; when the text is
        // empty, deposit keeps its earlier value.
        if(!master_tv_deposit.getText().toString().trim().isEmpty()){
        	deposit = Integer.parseInt(master_tv_deposit.getText().toString().trim());
        }
		// The free-form type and seat are read only for the last car type; otherwise otherModel
		// and otherSeat keep whatever they last held, which starts as "".
		if(position2==37){
			otherModel=master_et_other_car_type.getText().toString().trim();
			otherSeat=master_et_other_car_seat.getText().toString().trim();
		}
		carDepartment = master_et_carDepartment.getText().toString().trim();
		referralCode = master_et_referralCode.getText().toString().trim();
	}

	
	/**
	 * Taps write position2 at once, so after Cancel it still holds the last tapped row; only OK
	 * updates the label and model2 through updateCarType.
	 */
	private void showCarType(){
		AlertDialog.Builder builder = new AlertDialog.Builder(
				PerfectDataActivity.this);
		builder.setSingleChoiceItems(carTypes, position2, new DialogInterface.OnClickListener() {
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

	private void updateCarType() {
		// With no row chosen, OK leaves the label and model2 unchanged.
		if (position2 != -1) {
			if(position2==37){
				ll_perfect_master_other_car_type.setVisibility(View.VISIBLE);
				ll_perfect_master_other_car_seat.setVisibility(View.VISIBLE);
			}else{
				ll_perfect_master_other_car_type.setVisibility(View.GONE);
				ll_perfect_master_other_car_seat.setVisibility(View.GONE);
			}
			// The server code is one-based: the first row gives 1 and the last row (37) gives 38.
			model2=position2 + 1;
			master_tv_model.setText(carTypes[position2]);
			Log.i("model","---->"+model2);
		}
	}

	/**
	 * Order matters: commit() must run first because the checks read the members it fills. A
	 * failed local check shows one toast and stops; when all pass, the server chain begins with
	 * the plate check.
	 */
	private void verification() {
		commit();
		// Nickname, register date, driver, operation and ID numbers are optional here; area is
		// checked for null because it is set only after the city picker returns.
		if (userName.isEmpty() || mobile.isEmpty() || lincenseNumber.isEmpty()
				|| model.isEmpty() || brand.isEmpty() || area == null || area.isEmpty()
				|| drivingLicenseNo.isEmpty()) {
			Toast.makeText(this, "带*号为必填项！", Toast.LENGTH_LONG).show();
			return;
		} else {
			if (!Tools.isCarnumberNO(lincenseNumber)) {
				Toast.makeText(this, "请输入正确车牌号！", Toast.LENGTH_LONG).show();
				return;
			} else if (!Tools.isMobileNO(mobile)) {
				Toast.makeText(this, "请输入正确手机号！", Toast.LENGTH_LONG).show();
				return;
			} else {
				licenseNoIsRepeat();
			}
		}
	}
	/**
	 * Third server step: asks whether the mobile number is already in use, passing empty strings
	 * for the other contact fields. Registration is uploaded only when all six returned flags are
	 * "0".
	 */
	private void checkIsRepeat() {
		NetworkRequest.requestByGet(this, "正在提交....", Interfaces
				.checkNoIsrepeatCompany(mobile,"","","","","",""),
				new OnNetworkResponseHandler() {

					@Override
					public void onResponse(String responseBody) {
						try {
							JSONObject jsonObject = new JSONObject(
									responseBody);
							int status = jsonObject.getInt("status");
							String isExit = jsonObject.getString("isExit");
							// The six flags are read from every other character of isExit, at
							// indexes 0, 2, 4, 6, 8 and 10, so the string needs at least 11
							// characters or substring throws.
							state1=isExit.substring(0,1);
							state2=isExit.substring(2,3);
							state3=isExit.substring(4,5);
							state4=isExit.substring(6, 7);
							state5=isExit.substring(8,9);
							state6=isExit.substring(10, 11);
							Log.i("state", state1+state2+state3+state4+state5+state6);
							// Only the first flag equal to "1" produces a toast; a flag holding
							// anything other than "0" or "1" leaves the chain silently stopped.
							if(state1.equals("0")&&state2.equals("0")&&state3.equals("0")
									&&state4.equals("0")&&state5.equals("0")&&state6.equals("0")){
								upload();
							}else if(state1.equals("1")){
								Toast.makeText(
										PerfectDataActivity.this,
										"手机号码已被其它用户使用，请联系客服！",
										Toast.LENGTH_LONG).show();
							}else if(state2.equals("1")){
								Toast.makeText(PerfectDataActivity.this, "电话号码已被其它用户使用，请联系客服！",
										Toast.LENGTH_LONG).show();
							}else if(state3.equals("1")){
								Toast.makeText(PerfectDataActivity.this, "负责人手机号码已被其它用户使用，请联系客服！"
										, Toast.LENGTH_LONG).show();
							}else if(state4.equals("1")){
								Toast.makeText(PerfectDataActivity.this, "负责人电话号码已被其它用户使用，请联系客服！"
										, Toast.LENGTH_LONG).show();
							}else if(state5.equals("1")){
								Toast.makeText(PerfectDataActivity.this, "qq已被其它用户使用，请联系客服！"
										, Toast.LENGTH_LONG).show();
							}else if(state6.equals("1")){
								Toast.makeText(PerfectDataActivity.this, "负责人qq已被其它用户使用，请联系客服！"
										, Toast.LENGTH_LONG).show();
							}

						} catch (JSONException e) {

							e.printStackTrace();
						}

					}
				});
	}

   /**
    * Sends every collected field in a single GET built by Interfaces.registerMaster. Only the
    * intro is URL-encoded here, as UTF-8, because it is free text; position and index are shifted
    * by one so that -1 becomes 0.
    */
   private void upload(){
	   try {
		   NetworkRequest.requestByGet(PerfectDataActivity.this, "正在提交....", Interfaces
				   .registerMaster(accounnt,password,
						   headImgPath, nickName, userName, mobile,
						   lincenseNumber, model2, brand, area, registerDate,
						   drivingLicenseNo, drivingLicenseImg2, driverLicenseNo,
						   driverLicenseImg2,operationLicenseNo,
						   operationLicenseImg2, idNo, idNoImg2,
						   position + 1, URLEncoder.encode(intro, "UTF-8"), index + 1, carDepartment,
						   seatAmount,referralCode,1,introImgOne,introImgTwo,
						   introImgThree,seatAmountImg2,introImgFour,introImgFive,
						   introImgSix,otherModel,otherSeat,idNoBackImg),
						   new OnNetworkResponseHandler() {

					@Override
					public void onResponse(String responseBody) {
						try {
							JSONObject jsonObject = new JSONObject(
									responseBody);

							int status = jsonObject.getInt("status");
							// id is read before status is checked, so a response without an id
							// lands in the catch block and no toast is shown.
							String id=jsonObject.getString("id");
							if (status == 1) {
								Toast.makeText(PerfectDataActivity.this,
										"注册成功！", Toast.LENGTH_SHORT)
										.show();
								// With a deposit chosen, the deposit payment starts next; with no
								// deposit, the user goes straight to the login screen.
								if (position != -1) {
									firstPaydesoit(id);
								} else {
									Intent intent1 = new Intent(
											PerfectDataActivity.this,
											LoginActivity.class);
									startActivity(intent1);
								}
							} else {
								Toast.makeText(PerfectDataActivity.this,
										"注册失败！", Toast.LENGTH_SHORT)
										.show();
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
    * Asks the server for a first-deposit order for the new account, using the one-based deposit
    * code, and opens the payment dialog with that order number.
    */
   private void firstPaydesoit(final String id){
	   NetworkRequest.requestByGet(this, "正在加载....", Interfaces.depositFirstPay(id,position+1),
				new OnNetworkResponseHandler() {
					@Override
					public void onResponse(String responseBody) {
						try {
							JSONObject jsonObject = new JSONObject(
									responseBody);
							int status = jsonObject.getInt("status");
							String orderNo=jsonObject.getString("orderNo");
							if(status==1){
								// The dialog is built only once; its amount is parsed from the
								// deposit label, e.g. "5000" becomes 5000.0. The deposit text is
								// not empty here because this runs only when position is not -1.
								if (dialog == null) {
									dialog = new PayWayDialog(
											PerfectDataActivity.this,
											R.style.ForgetDialog,orderNo,1,Double.parseDouble
											(master_tv_deposit.getText().toString().trim()));
									dialog.getWindow().setGravity(Gravity.BOTTOM);
									dialog.getWindow().setWindowAnimations(
											R.style.dialogAnimation); // 添加动画
								}
								dialog.show();
								WindowManager windowManager = getWindowManager();
								Display display = windowManager.getDefaultDisplay();
								WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
								// Widening must come after show() so the window attributes it
								// changes already exist, stretching the bottom sheet to the full
								// display width.
								lp.width = (int) display.getWidth(); 
								dialog.getWindow().setAttributes(lp);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});		
   }

	/**
	 * First server step: status 3 means the plate is taken, status 1 moves on to the account
	 * check, and any other status ends the chain without a message.
	 */
	private void licenseNoIsRepeat() {
		NetworkRequest.requestByGet(this, "正在检验....", Interfaces
				.isLicenseNoRepeat(lincenseNumber),
				new OnNetworkResponseHandler() {
					@Override
					public void onResponse(String responseBody) {
						try {
							JSONObject jsonObject = new JSONObject(
									responseBody);
							int status = jsonObject.getInt("status");
							if (status == 3) {
								Toast.makeText(PerfectDataActivity.this,
										"请确保车牌号是唯一的！", Toast.LENGTH_LONG)
										.show();
							} else if (status == 1) {
								verficationRegister();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Second server step: checks the account passed in from the previous screen, and goes on to
	 * the contact-duplicate check only on status 1.
	 */
	private void verficationRegister() {
		NetworkRequest.requestByGet(this, "正在提交....", Interfaces
				.isExitPWD(accounnt),
				new OnNetworkResponseHandler() {

					@Override
					public void onResponse(String responseBody) {
						try {
							JSONObject jsonObject = new JSONObject(responseBody);
							int status = jsonObject.getInt("status");
							if (status == 1 ) {
								checkIsRepeat();	
							} 

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				});

	}
	/**
	 * Binds the views and their click handlers, and seeds the date fields with today so the first
	 * date picker opens on the current day.
	 */
	private void initViews() {
		ll_master_tv_deposit = (LinearLayout) findViewById(R.id.ll_master_tv_deposit);
		ll_master_tv_deposit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showMoney();
			}
		});
		master_et_other_car_seat=(EditText) findViewById(R.id.master_et_other_car_seat);
		master_et_other_car_type=(EditText) findViewById(R.id.master_et_other_car_type);
		ll_perfect_master_other_car_seat=(LinearLayout) findViewById(R.id.ll_perfect_master_other_car_seat);
		ll_perfect_master_other_car_type=(LinearLayout) findViewById(R.id.ll_perfect_master_other_car_type);
		ll_master_perfect_data_intro = (LinearLayout) findViewById(R.id.ll_master_perfect_data_intro);
		// Views given this as their listener are handled by id in performClick.
		ll_master_perfect_data_intro.setOnClickListener(this);
		ll_master_register_model = (LinearLayout) findViewById(R.id.ll_master_register_model);
		ll_master_register_model.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showCarType();
			}
		});
		master_et_nickName = (EditText) findViewById(R.id.master_et_nickName);
		master_et_userName = (EditText) findViewById(R.id.master_et_userName);
		master_et_mobile = (EditText) findViewById(R.id.master_et_mobile);
		master_et_lincenseNumber = (EditText) findViewById(R.id.master_et_lincenseNumber);
		master_tv_model = (TextView) findViewById(R.id.master_tv_model);
			
		master_et_brand = (EditText) findViewById(R.id.master_et_brand);
		master_et_area = (TextView) findViewById(R.id.master_et_area);
		master_et_area.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PerfectDataActivity.this,
						CityPickerActivity.class);
				intent.putExtra("register", 1);
				// The city picker's result returns under 10071, where the display text and the
				// area code are set.
				startActivityForResult(intent, 10071);
			}
		});
	
		master_tv_idNo = (TextView) findViewById(R.id.master_tv_idNo);
		master_tv_idNo.setOnClickListener(this);
		master_tv_intro = (TextView) findViewById(R.id.master_tv_intro);

		master_tv_deposit = (TextView) findViewById(R.id.master_tv_deposit);
		master_tv_deposit.setOnClickListener(this);
		master_et_seatAmount=(TextView) findViewById(R.id.master_et_seatAmount);
		master_et_seatAmount.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PerfectDataActivity.this,
						DriveLicenseActivity.class);
				intent.putExtra("seatMoney", 1);
				intent.putExtra("number", master_et_seatAmount.getText().
						toString());
				// Passes the current seat amount and photo so the editor can show them; the result
				// returns under 10600.
				intent.putExtra("photo", seatAmountImg);
				startActivityForResult(intent, 10600);	
			}
		});
		master_et_referralCode = (EditText) findViewById(R.id.master_et_referralCode);
		master_et_carDepartment = (EditText) findViewById(R.id.master_et_carDepartment);
		master_tv_operationNature = (TextView) findViewById(R.id.master_tv_operationNature);
		master_tv_operationNature.setOnClickListener(this);
		master_tv_operationLicenseNo = (TextView) findViewById(R.id.master_tv_operationLicenseNo);
		master_tv_operationLicenseNo.setOnClickListener(this);
		master_tv_driverLicenseNo = (TextView) findViewById(R.id.master_tv_driverLicenseNo);
		master_tv_driverLicenseNo.setOnClickListener(this);
		master_tv_drivingLicenseNo = (TextView) findViewById(R.id.master_tv_drivingLicenseNo);
		drive_card = (LinearLayout) findViewById(R.id.drive_card);
		master_tv_registerDate = (TextView) findViewById(R.id.master_tv_registerDate);
		master_tv_registerDate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				new DatePickerDialog(PerfectDataActivity.this,
						mDateSetListener, mYear, mMonth, mDay).show();
			}

		});
		drive_card.setOnClickListener(this);

		commit = (TextView) findViewById(R.id.commit);
		commit.setOnClickListener(this);
		iv_master_header_image_edit_monster = (CircleImageView) findViewById(R.id
				.iv_master_header_image_edit_monster);
		iv_master_header_image_edit_monster.setOnClickListener(this);
		ll_master_header_image = (LinearLayout) findViewById(R.id
				.ll_master_header_image);
		ll_master_header_image.setOnClickListener(this);
		// 初始化创建日期
		Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 当DatePickerDialog关闭时，更新日期显示
	 */

	private OnDateSetListener mDateSetListener = new OnDateSetListener() {
		// The picked date is stored even when getDateFormat rejects it, so the next picker opens
		// on that date.
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			updateDisplay();
		}
	};

	/**
	 * 更新日期显示
	 */

	private void updateDisplay() {
		master_tv_registerDate
				.setText(getDateFormat(mYear, mMonth, mDay));
	}

	/**
	 * Returns the chosen day as yyyy-MM-dd, or an empty string with a toast when it lies after
	 * today. Both today and the chosen day are formatted and parsed back with the same day-only
	 * pattern, so picking today itself is not treated as later.
	 */
	public String getDateFormat(int year, int month, int day) {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.YEAR, year);
		c.set(Calendar.MONTH, month);
		c.set(Calendar.DAY_OF_MONTH, day);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String str = sdf.format(curDate);
		String text = sdf.format(c.getTime());
		Calendar startCalendar = AndroidDialogWidgets.getCalendarByFormat(
				"yyyy-MM-dd", str);
		Calendar endCalendar = AndroidDialogWidgets.getCalendarByFormat(
				"yyyy-MM-dd", text);
		// Example: picking tomorrow makes endCalendar later than startCalendar, so the label is
		// cleared and verification later sees an empty date.
		if (endCalendar.after(startCalendar)) {
			Toast.makeText(this, "注册日期不能大于当前日期！", Toast.LENGTH_SHORT).show();
			text = "";
		} 
		return text;
	}
    
	/**
	 * Taps are kept in the one-element array, which an anonymous class can change while the
	 * reference stays final, so Cancel leaves position as it was; only OK copies the choice in.
	 */
	private void showMoney() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				PerfectDataActivity.this);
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
	 * Works like showMoney: the choice is held in chosen and copied to index only on OK.
	 */
	private void showCarProperties(){
		AlertDialog.Builder builder = new AlertDialog.Builder(
				PerfectDataActivity.this);
		final int[] chosen = { index };
		builder.setSingleChoiceItems(carProperties, index,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						chosen[0] = which;

					}
				});
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				index = chosen[0];
				updateNew();
			}
		});

		builder.setTitle("车辆性质");
		builder.create().show();
	}
	private void updateNew() {
		if (index == -1) {
			Toast.makeText(this, "请选择车辆性质！", Toast.LENGTH_LONG).show();
		} else {
			master_tv_operationNature.setText(carProperties[index]);
		}
	}
	/**
	 * Example: OK on index 2 shows "3000". OK on index 6 resets position to -1 and clears the
	 * label, so upload sends 0 and no payment follows.
	 */
	private void update() {
		if (position == -1) {
			Toast.makeText(this, "请选择诚信保证金！", Toast.LENGTH_LONG).show();
		} else {
			if(position==6){
				position =-1;
				master_tv_deposit.setText("");
			}else{
				master_tv_deposit.setText(money[position].trim());
			}			
		}
	}
   private TextView master_tv_registerDate,master_tv_driverLicenseNo,master_tv_operationLicenseNo,
   master_tv_idNo,master_tv_intro,master_tv_drivingLicenseNo,
   master_tv_model,master_tv_operationNature,master_tv_deposit;
   private LinearLayout ll_master_header_image;
   /**
    * Card type being edited, 1 to 4; goPhoto sends it, and the 10000 result branch reads it to
    * decide which fields to fill, so it must not change while that screen is open.
    */
   private int m = 0;
   /**
    * The six duplicate flags last read by checkIsRepeat.
    */
   private String state1 = "",state2="",state3="",state4="",state5="",state6="";
   /**
    * Server paths and display paths of the intro images from the last 10020 result; both are
    * passed back when the intro editor is reopened.
    */
   private ArrayList<String> imgPath;
   private ArrayList<String> imgShowPath;
   private ArrayList<String> imgShowID = new ArrayList<String>();
   private ArrayList<String> imgID = new ArrayList<String>();
	/**
	 * Opens the card editor for card type m with its current number and photo paths, so earlier
	 * input is shown again; the result returns under request code 10000.
	 */
	private void goPhoto() {
		Intent intent_drive_license = new Intent(PerfectDataActivity.this,
				DriveLicenseActivity.class);
		intent_drive_license.putExtra("cardType", m);
		if (m == 1) {
			intent_drive_license.putExtra("number", master_tv_drivingLicenseNo.
					getText().toString());
			intent_drive_license.putExtra("photo", drivingLicenseImg);
			intent_drive_license.putExtra("photo2", drivingLicenseImg2);
		} else if (m == 2) {
			intent_drive_license.putExtra("number", master_tv_driverLicenseNo.
					getText().toString());
			intent_drive_license.putExtra("photo", driverLicenseImg);
			intent_drive_license.putExtra("photo2", driverLicenseImg2);
		} else if (m == 3) {
			intent_drive_license.putExtra("number", master_tv_operationLicenseNo.
					getText().toString());
			intent_drive_license.putExtra("photo", operationLicenseImg);
			intent_drive_license.putExtra("photo2", operationLicenseImg2);
		} else if (m == 4) {
			intent_drive_license.putExtra("number", master_tv_idNo.
					getText().toString());
			intent_drive_license.putExtra("photo", idNoImg);
			intent_drive_license.putExtra("photo2", idNoImg2);
			// The ID card alone also carries its back-side image paths, as photo5 and photo6.
			intent_drive_license.putExtra("photo5", idNoBackImg);
			intent_drive_license.putExtra("photo6", idNoBackShowImg);
			Log.i("photoGraph","photo："+idNoImg+"--->photo2："+idNoImg2+"--->photo3："+
			idNoBackImg+"--->photo4："+idNoBackShowImg);
		}
		startActivityForResult(intent_drive_license, 10000);
	}

	@Override
	public void performClick(View view) {
		super.performClick(view);
		// m is always set before goPhoto, because goPhoto and the later 10000 result both depend
		// on it.
		switch (view.getId()) {
        case R.id.ll_master_header_image:
			// The photo-source dialog is built once, at the bottom with an animation, and reused
			// on later clicks.
			if(phoneSettingDialog==null){
				phoneSettingDialog=
						new PhoneSettingDialog(this, R.style.callDialog);
				phoneSettingDialog.getWindow().setGravity(Gravity.BOTTOM);
				phoneSettingDialog.getWindow().setWindowAnimations(
						R.style.dialogAnimation); // 添加动画
			}
			phoneSettingDialog.show();
			break;
               case R.id.drive_card:
		       m = 1;
		       goPhoto();
		       break;
            case R.id.master_tv_driverLicenseNo:
			   m = 2;
			   goPhoto();
			   break;
            case R.id.master_tv_operationLicenseNo:
			   m = 3;
			   goPhoto();
			   break;
            case R.id.master_tv_idNo:
			   m = 4;
		        goPhoto();	
		        break;
            case R.id.ll_master_perfect_data_intro:
			    Intent intent2=new Intent(PerfectDataActivity.this,CarIntroActivity.class);
		        intent2.putExtra("info", intro);
		        intent2.putExtra("appType", 9);
		        // Both image lists are null until the intro editor has returned once.
		        intent2.putStringArrayListExtra("listImg", imgShowPath);
		        intent2.putStringArrayListExtra("listImg2", imgPath);
			    startActivityForResult(intent2, 10020);
	            break;
            case R.id.master_tv_operationNature:
			    showCarProperties();
			    break;
            case R.id.commit:
		     verification();
		     break;
           }

	}
	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so the header title is set again whenever the activity returns to
		// the foreground.
		initHeaderStyle(HeaderStyle.LEFT, "完善资料");
	}
    private String number;
    private String number1;
	private String number2;
	private String number3;
   private String registerDate,drivingLicenseNo,driverLicenseNo,operationLicenseNo,idNo;
   private String introImgOne="",introImgTwo="",introImgThree="",introImgFour="",
		    introImgFive="",introImgSix="";
   private String seatAmountImg="",seatAmountImg2="";
   private String otherModel="",otherSeat="";
   private String idNoBackImg="",idNoBackShowImg = "";

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent result) {
		// 9162 carries a picked image URI and starts cropping; 6709 carries the crop outcome
		// whatever its result code; 10 follows a camera shot.
		if (requestCode == 9162 && resultCode == Activity.RESULT_OK) {
			beginCrop(result.getData());
		} else if (requestCode == 6709) {
			handleCrop(resultCode, result);
		} else if (requestCode == 10 && resultCode == Activity.RESULT_OK) {// 拍照
			// The captured photo is read from a fixed a.jpg in the public Downloads folder, added
			// to the media store, and the returned content URI is passed to the cropper.
			File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),"a.jpg");
			Uri u;
			try {
				u = Uri.parse(MediaStore.Images.Media.insertImage(
						this.getContentResolver(), f.getAbsolutePath(), null,
						null));
				beginCrop(u);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

		} else if (requestCode == 10000 && resultCode == Activity.RESULT_OK) {
			if (m == 1) {
				master_tv_drivingLicenseNo.setText(result
						.getStringExtra("photoNumber"));
				// The number fields copy the returned number; the image pair photo and photo2 is
				// stored separately for each card type and sent with the registration.
				number = result.getStringExtra("photoNumber");
				drivingLicenseImg2 = result.getStringExtra("photo2");
				drivingLicenseImg = result.getStringExtra("photo");
			} else if (m == 2) {
				master_tv_driverLicenseNo.setText(result
						.getStringExtra("photoNumber"));
				number1 = result.getStringExtra("photoNumber");
				driverLicenseImg=result
						.getStringExtra("photo");
				driverLicenseImg2 = result.getStringExtra("photo2");
			} else if (m == 3) {
				master_tv_operationLicenseNo.setText(result
						.getStringExtra("photoNumber"));
				number2 = result.getStringExtra("photoNumber");
				operationLicenseImg = result.getStringExtra("photo");
				operationLicenseImg2 = result.getStringExtra("photo2");	
			} else if (m == 4) {
				master_tv_idNo.setText(result
						.getStringExtra("photoNumber"));
				number3 = result.getStringExtra("photoNumber");
				// The ID card also returns back-side images as photo3 and photo4, which are sent
				// again as photo5 and photo6 the next time goPhoto opens this card.
				idNoBackImg=result.getStringExtra("photo3");
				idNoBackShowImg=result.getStringExtra("photo4");
			    idNoImg = result.getStringExtra("photo");
				idNoImg2 = result.getStringExtra("photo2");
			}
		} else if (requestCode == 10020 && resultCode == Activity.RESULT_OK) {
			intro = result.getStringExtra("intro");
			// Long intros are shortened for display: an 8-character intro shows its first 5
			// characters followed by dots, while intro keeps the full text.
			if(result.getStringExtra("intro").length()>5){
				master_tv_intro.setText(result.getStringExtra("intro").substring(0, 5)+".....");
			}else{
				master_tv_intro.setText(result.getStringExtra("intro"));
			}
			imgPath=result.getStringArrayListExtra("imgPath");
			imgShowPath=result.getStringArrayListExtra("imgShowPath");
			// Lists of 1 to 6 paths fill the intro slots in order. Slots beyond the list size keep
			// their earlier values, and any other size changes no slot.
			if(imgPath.size()==1){
				introImgOne=imgPath.get(0);	
			   }else if(imgPath.size()==2){
				   introImgOne=imgPath.get(0);
				   introImgTwo=imgPath.get(1);
				   
			  }else if(imgPath.size()==3){
				  introImgOne=imgPath.get(0);
				  introImgTwo=imgPath.get(1);
				  introImgThree=imgPath.get(2);
				
			  }else if(imgPath.size()==4){
				  introImgOne=imgPath.get(0);
				  introImgTwo=imgPath.get(1);
				  introImgThree=imgPath.get(2);
				  introImgFour=imgPath.get(3);
				 
			  }else if(imgPath.size()==5){
				  introImgOne=imgPath.get(0);
				  introImgTwo=imgPath.get(1);
				  introImgThree=imgPath.get(2);
				  introImgFour=imgPath.get(3);
				  introImgFive=imgPath.get(4);
				 
			  }else if(imgPath.size()==6){
				  introImgOne=imgPath.get(0);
				  introImgTwo=imgPath.get(1);
				  introImgThree=imgPath.get(2);
				  introImgFour=imgPath.get(3);
				  introImgFive=imgPath.get(4);
				  introImgSix=imgPath.get(5);
			   }
		}else if (requestCode == 10071 && resultCode == Activity.RESULT_OK) {
			// The label joins province, area and city in that order, while area stores only the
			// returned code, which verification requires.
			master_et_area.setText(result
					.getStringExtra("province")
					+ result.getStringExtra("area")
					+ result.getStringExtra("city"));
			
			area = result
					.getStringExtra("code");
		}else if (requestCode == 10600 && resultCode == Activity.RESULT_OK) {
			master_et_seatAmount.setText(result.getStringExtra("photoNumber"));
			seatAmountImg=result.getStringExtra("photo");
			seatAmountImg2=result.getStringExtra("photo2");
			// The seat amount is sent both as the returned number and as the photo2 path.
			seatAmount=result.getStringExtra("photoNumber");
		}
	}

	// 裁剪
	File tempFile = null;

	/**
	 * OK uploads the cropped file, an error shows the crop library's message, and any other
	 * result, such as cancel, does nothing.
	 */
	private void handleCrop(int resultCode, Intent result) {
		if (resultCode == Activity.RESULT_OK) {
			uploadFile(tempFile);
		} else if (resultCode == Crop.RESULT_ERROR) {
			Toast.makeText(this, Crop.getError(result).getMessage(),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Every crop writes to the same cached cropped.png, overwriting the previous one; tempFile
	 * remembers it for handleCrop and the upload success handler.
	 */
	private void beginCrop(Uri source) {
		File file = new File(getCacheDir(), "cropped.png");
		tempFile = file;
		Uri outputUri = Uri.fromFile(file);
		new Crop(source).output(outputUri).asSquare().start(this);
	}
	
	// 上传文件
	public void uploadFile(File file) {
		// Shrinks the file in place before it is attached, so the upload sends the smaller image.
		uploadBitmapHandle(file);
		String url = Interfaces.uploadUrl();
		AsyncHttpClient httpClient = new AsyncHttpClient();
		RequestParams param = new RequestParams();
		try {
			// 添加参数
			param.put("imageFile", file, "image/png"); // 上传文件流
			Log.i("fileName", file.getAbsolutePath().toString());

			httpClient.post(url, param, new AsyncHttpResponseHandler() {

				@Override
				public void onStart() {
					// 上传开始
					super.onStart();
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers,
						byte[] responseBody) {
					// 上传成功后调用
					String str = new String(responseBody);
					Log.d("Dream", str);
					try {
						JSONObject jsonObject = new JSONObject(str);
						int status = jsonObject.getInt("status");
						if (status == 1) {
							// headImgPath changes only on status 1; otherwise it keeps its earlier
							// value, which starts as "".
							headImgPath = jsonObject.getString("imgPath");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
                       int degree = readPictureDegree(tempFile.getAbsolutePath());
		               BitmapFactory.Options opts = new BitmapFactory.Options();  
                       // The preview is decoded at half size, e.g. a 400x300 file becomes 200x150,
                       // then rotated by its EXIF angle before it is shown.
                       opts.inSampleSize = 2;
		               Bitmap cbitmap = BitmapFactory.decodeFile(tempFile.getAbsolutePath(), opts);
		               Bitmap newbitmap =rotaingImageView(degree, cbitmap);     
		               iv_master_header_image_edit_monster.setImageBitmap(newbitmap);
			        
                  }

				// 上传失败后台调用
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
	 * Rewrites the file only when the decoded image is wider or taller than 400 pixels; an
	 * undecodable file or one at most 400 on both sides is left as it is.
	 */
	private void uploadBitmapHandle(File file) {
		try {
			Bitmap bitmap = BitmapFactory
					.decodeStream(new FileInputStream(file));
			if (bitmap == null) {
				return;
			}
			int size = 400;
			if (bitmap.getWidth() > size || bitmap.getHeight() > size) {
				Matrix matrix = new Matrix();
				// The single factor 400/width is used for both axes, e.g. 800x600 becomes 400x300.
				matrix.postScale((float) (size * 1.0 / bitmap.getWidth()),
						(float) (size * 1.0 / bitmap.getWidth()));
				Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0,
						bitmap.getWidth(), bitmap.getHeight(), matrix,
						true);
				// PNG is lossless, so the quality value 10 is ignored by Android.
				resizeBmp.compress(Bitmap.CompressFormat.PNG, 10,
						new FileOutputStream(file));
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
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			// Only the three rotation tags map to an angle; normal, mirrored or missing
			// orientation and any read error give 0.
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
	 * 
	 * @param angle
	 * @param bitmap
	 * @return Bitmap
	 */
	public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
		// 旋转图片 动作
		Matrix matrix = new Matrix();
		// createBitmap applies this rotation, so a 90 or 270 degree turn swaps width and height,
		// e.g. 200x150 becomes 150x200.
		matrix.postRotate(angle);
		System.out.println("angle2=" + angle);
		// 创建新的图片
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return resizedBitmap;
	}

}
