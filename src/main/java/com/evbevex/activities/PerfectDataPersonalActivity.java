/*
 * Registration form for a personal account: the user fills in contact fields, a city code, ID
 * photos, an intro with up to six images, a cropped avatar and an optional deposit tier, then
 * submits. Submitting runs a fixed chain of GET requests: a duplicate check on mobile, phone and
 * qq, local field validation, an account check, the registration call, and, when a tier was
 * chosen, a deposit order whose payment dialog opens at the bottom of the screen. The other
 * screens and the crop library return data through onActivityResult, which stores it in fields
 * that commit() later sends. The avatar is cropped to a cache file, shrunk in place, uploaded, and
 * the returned server path is kept in headImgPath.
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

public class PerfectDataPersonalActivity extends HeaderActivity {
	private Intent intent;
	private Bundle bundle;
	private CircleImageView iv_personal_header_image;
	private LinearLayout ll_personal_header_image, ll_personal_intro,
			ll_personal_card_sure, ll_personal_deposit;
	private TextView tv_personal_commit, personal_tv_idNo,
			personal_tv_intro, personal_et_area;
	public TextView personal_tv_deposit;
	private EditText personal_et_nickName, personal_et_userName,
			personal_et_referralCode, personal_et_phone, personal_et_mobile,
			personal_et_qq;
	private RadioGroup personal_rg_sex;
	/**
	 * gender starts as 1 because initViews checks the first radio button. position is the selected
	 * index into money, or -1 for no deposit; commit() and firstPaydesoit() send it as position +
	 * 1.
	 */
	private int gender, position = -1;
	private String nickName = "", userName, mobile, phone, qq, idNo,
			idNoImg = "", idNoImg2 = "", intro = "", referralCode,
			area;
	private PhoneSettingDialog phoneSettingDialog;
	/**
	 * The leading spaces only pad the dialog rows and are trimmed before display and parsing. The
	 * last entry, index 6, is the "no deposit" choice that update() maps back to -1.
	 */
	private String[] money = { "          1000", "          2000",
			"          3000", "          5000", "          8000",
			"          10000", "         无" };
	private String headImgPath, account, password;
	private PayWayDialog dialog;
	/**
	 * Six fixed slots for intro image paths, filled from imgPath in onActivityResult. The state
	 * fields hold the six one-character flags read by checkIsRepeat.
	 */
	private String introImgOne = "", introImgTwo = "", introImgThree = "",
			introImgFour = "", introImgFive = "", introImgSix = "",
			state1 = "", state2 = "", state3 = "", state4 = "", state5 = "",
			state6 = "";
	private ArrayList<String> imgPath;
	private ArrayList<String> imgShowPath;
	/**
	 * personal holds the ID number returned by DriveLicenseActivity and is passed back to that
	 * screen as personNum when it is reopened.
	 */
	private String idNoBackImg = "", idNoBackShowImg = "",personal;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.perfect_data_activity_personal);
		intent = getIntent();
		bundle = intent.getExtras();

		// getExtras() returns null when the launching Intent has no extras, so the caller must
		// always supply account and passwd; both are sent unchanged by verficationRegister and
		// commit.
		account = bundle.getString("account");
		password = bundle.getString("passwd");

		initViews();
	}

	private void showMoney() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// A one-element array lets the anonymous listener change the pending choice. position
		// changes only on the positive button, so Cancel keeps the earlier tier.
		final int[] chosen = { position };
		builder.setSingleChoiceItems(money, position,
				new DialogInterface.OnClickListener() {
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

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	private void update() {
		// Confirming without picking a row leaves position at -1 and only shows a toast.
		if (position == -1) {
			Toast.makeText(this, "请选择诚信保证金！", Toast.LENGTH_SHORT).show();
		} else if (position == 6) {
			// Index 6 means no deposit, so position goes back to -1. commit() then goes straight
			// to login and never calls firstPaydesoit.
			position = -1;
			personal_tv_deposit.setText("");
		} else {
			// For example, index 2 shows "3000"; firstPaydesoit later parses this text as the
			// amount 3000.0 and sends tier 3.
			personal_tv_deposit.setText(money[position].trim());
		}
	}

	private void initViews() {
		ll_personal_deposit = (LinearLayout) findViewById(R.id.ll_personal_deposit);
		ll_personal_deposit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showMoney();
			}
		});
		ll_personal_intro = (LinearLayout) findViewById(R.id.ll_personal_intro);
		ll_personal_intro.setOnClickListener(this);
		iv_personal_header_image = (CircleImageView) findViewById(R.id.iv_personal_header_image);
		ll_personal_header_image = (LinearLayout) findViewById(R.id.ll_personal_header_image);
		ll_personal_header_image.setOnClickListener(this);
		personal_et_nickName = (EditText) findViewById(R.id.personal_et_nickName);
		personal_et_userName = (EditText) findViewById(R.id.personal_et_userName);
		personal_rg_sex = (RadioGroup) findViewById(R.id.personal_rg_sex);
		// Checking the first child by hand matches the gender = 1 default below, because the
		// change listener does not run for this initial state.
		RadioButton radioButton = (RadioButton) personal_rg_sex.getChildAt(0);
		radioButton.setChecked(true);
		gender = 1;

		personal_rg_sex
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						switch (checkedId) {
						case R.id.personal_rb_boy:
							gender = 1;
							break;
						case R.id.personal_rb_girl:
							gender = 2;
							break;
						default:
							break;
						}
					}

				});

		personal_et_referralCode = (EditText) findViewById(R.id.personal_et_referralCode);// 推荐码
		personal_tv_intro = (TextView) findViewById(R.id.personal_tv_intro);
		personal_et_phone = (EditText) findViewById(R.id.personal_et_phone);
		personal_et_mobile = (EditText) findViewById(R.id.personal_et_mobile);
		personal_et_qq = (EditText) findViewById(R.id.personal_et_qq);
		personal_et_area = (TextView) findViewById(R.id.personal_et_area);
		personal_et_area.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PerfectDataPersonalActivity.this,
						CityPickerActivity.class);
				intent.putExtra("register", 1);
				// Request code 10111 brings back province, area, city and code. Only the code is
				// stored in area; the three names are joined for display.
				startActivityForResult(intent, 10111);
			}
		});
		personal_tv_idNo = (TextView) findViewById(R.id.personal_tv_idNo);
		tv_personal_commit = (TextView) findViewById(R.id.tv_personal_commit);
		tv_personal_commit.setOnClickListener(this);
		ll_personal_card_sure = (LinearLayout) findViewById(R.id.ll_personal_card_sure);
		ll_personal_card_sure.setOnClickListener(this);

		personal_tv_deposit = (TextView) findViewById(R.id.personal_tv_deposit);
		personal_tv_deposit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
	}

	private void checkIsRepeat() {
		// The four empty strings fill parameters this form does not collect. The reply must be
		// valid JSON with an isExit string, or the JSONException is printed and nothing else
		// happens.
		NetworkRequest.requestByGet(PerfectDataPersonalActivity.this,
				"正在提交....", Interfaces.checkNoIsrepeatCompany(mobile, phone,
						"", "", qq, "", ""),
				new NetworkRequest.OnNetworkResponseHandler() {

					@Override
					public void onResponse(String responseBody) {
						try {
							JSONObject jsonObject = new JSONObject(responseBody);
							String isExit = jsonObject.getString("isExit");
							// The six flags are read from the even positions 0, 2, 4, 6, 8 and 10,
							// so isExit needs at least 11 characters. Validation continues only
							// when all six are "0"; otherwise the first flag equal to "1" picks
							// the toast, and a flag with any other value shows nothing.
							state1 = isExit.substring(0, 1);
							state2 = isExit.substring(2, 3);
							state3 = isExit.substring(4, 5);
							state4 = isExit.substring(6, 7);
							state5 = isExit.substring(8, 9);
							state6 = isExit.substring(10, 11);
							Log.i("state", state1 + state2 + state3 + state4
									+ state5 + state6);
							if (state1.equals("0") && state2.equals("0")
									&& state3.equals("0") && state4.equals("0")
									&& state5.equals("0")
									&& state6.equals("0")) {
								verification();
							} else if (state1.equals("1")) {
								Toast.makeText(PerfectDataPersonalActivity.this,
										"手机号码已被其它用户使用，请联系客服！", 1).show();
							} else if (state2.equals("1")) {
								Toast.makeText(PerfectDataPersonalActivity.this,
										"电话号码已被其它用户使用，请联系客服！", 1).show();
							} else if (state3.equals("1")) {
								Toast.makeText(PerfectDataPersonalActivity.this,
										"负责人手机号码已被其它用户使用，请联系客服！", 1)
										.show();
							} else if (state4.equals("1")) {
								Toast.makeText(PerfectDataPersonalActivity.this,
										"负责人电话号码已被其它用户使用，请联系客服！", 1)
										.show();
							} else if (state5.equals("1")) {
								Toast.makeText(PerfectDataPersonalActivity.this,
										"qq已被其它用户使用，请联系客服！", 1).show();
							} else if (state6.equals("1")) {
								Toast.makeText(PerfectDataPersonalActivity.this,
										"负责人qq已被其它用户使用，请联系客服！", 1).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	private void verification() {
		// verification re-reads every field, including the three already read in performClick, so
		// the values sent by commit() match what is on screen at this moment.
		nickName = personal_et_nickName.getText().toString().trim();
		userName = personal_et_userName.getText().toString().trim();
		phone = personal_et_phone.getText().toString().trim();
		mobile = personal_et_mobile.getText().toString().trim();
		qq = personal_et_qq.getText().toString().trim();
		idNo = personal_tv_idNo.getText().toString().trim();
		referralCode = personal_et_referralCode.getText().toString().trim();
		// area is null until the city picker returns, so the null test must come before isEmpty().
		// nickName, idNo and referralCode are optional and may be empty.
		if (userName.isEmpty() || gender == 0 || phone.isEmpty()
				|| mobile.isEmpty() || qq.isEmpty() || area == null
				|| area.isEmpty()) {
			Toast.makeText(this, "带*号为必填项！", 1).show();
		} else {
			if (!Tools.isMobileNO(mobile)) {
				Toast.makeText(this, "请输入正确手机号！", 1).show();
			} else {
				verficationRegister();
			}
		}
	}

	private void verficationRegister() {
		// Only status 1 continues to commit(); any other status stops the chain without a message.
		NetworkRequest.requestByGet(PerfectDataPersonalActivity.this,
				"正在提交....", Interfaces.isExitPWD(account),
				new NetworkRequest.OnNetworkResponseHandler() {
					@Override
					public void onResponse(String responseBody) {
						try {
							JSONObject jsonObject = new JSONObject(
									responseBody);
							int status = jsonObject.getInt("status");
							if (status == 1) {
								commit();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	private void commit() {
		try {
			// intro is URL-encoded as UTF-8 here; the other strings are passed as they are. With
			// no tier chosen, position + 1 sends 0; tiers send 1 to 6.
			NetworkRequest.requestByGet(PerfectDataPersonalActivity.this,
					"正在提交....", Interfaces.registerPersonal(account, password,
							headImgPath, nickName, userName, gender, phone,
							mobile, qq, area, idNo, idNoImg2, URLEncoder
									.encode(intro, "UTF-8"), referralCode, 5,
							position + 1, introImgOne, introImgTwo,
							introImgThree, introImgFour, introImgFive,
							introImgSix, idNoBackImg),
					new NetworkRequest.OnNetworkResponseHandler() {
						@Override
						public void onResponse(String responseBody) {
							try {
								JSONObject jsonObject = new JSONObject(
										responseBody);
								int status = jsonObject.getInt("status");
								// id is read before status is checked, so a reply without id
								// throws JSONException and shows neither the success nor the
								// failure toast.
								String id = jsonObject.getString("id");
								if (status == 1) {
									Toast
											.makeText(
													PerfectDataPersonalActivity.this,
													"注册成功！", Toast.LENGTH_SHORT)
											.show();
									// With a chosen tier the activity stays open so the payment
									// dialog can show; otherwise it opens the login screen and
									// finishes.
									if (position != -1) {
										firstPaydesoit(id);
									} else {
										Intent intent = new Intent(
												PerfectDataPersonalActivity.this,
												LoginActivity.class);
										startActivity(intent);
										finish();
									}
								} else {
									Toast.makeText(
											PerfectDataPersonalActivity.this,
											"注册失败！", Toast.LENGTH_SHORT).show();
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
	 * The amount comes from personal_tv_deposit, not from money, so the deposit text must still
	 * hold a number when this reply arrives.
	 */
	private void firstPaydesoit(String id) {
		NetworkRequest.requestByGet(PerfectDataPersonalActivity.this,
				"正在加载....", Interfaces.depositFirstPay(id, position + 1),
				new NetworkRequest.OnNetworkResponseHandler() {
					@Override
					public void onResponse(String responseBody) {
						try {
							JSONObject jsonObject = new JSONObject(
									responseBody);
							int status = jsonObject.getInt("status");
							String orderNo = jsonObject.getString("orderNo");
							if (status == 1) {
								// The dialog is built only the first time. Later calls show the
								// same instance, which still holds the first orderNo and amount.
								if (dialog == null) {
									dialog = new PayWayDialog(
											PerfectDataPersonalActivity.this,
											R.style.ForgetDialog, orderNo, 1,
											Double
													.parseDouble(personal_tv_deposit
															.getText()
															.toString().trim()));
									dialog.getWindow().setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
									dialog.getWindow().setWindowAnimations(
											R.style.dialogAnimation);
								}
								dialog.show();
								WindowManager m = getWindowManager();
								Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
								android.view.WindowManager.LayoutParams p = dialog
										.getWindow().getAttributes(); // 获取对话框当前的参数值
								// The width is set after show(); d.getWidth() gives the display
								// width in pixels, so the sheet spans the whole screen.
								p.width = d.getWidth(); // 宽度设置为屏幕
								dialog.getWindow().setAttributes(p); // 设置生效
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
		case R.id.ll_personal_header_image:
			// The photo dialog is created once and reused, so its style and animation are set only
			// on creation.
			if (phoneSettingDialog == null) {
				phoneSettingDialog = new PhoneSettingDialog(
						PerfectDataPersonalActivity.this, R.style.callDialog);
				phoneSettingDialog.getWindow().setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
				phoneSettingDialog.getWindow().setWindowAnimations(
						R.style.dialogAnimation);
			}
			phoneSettingDialog.show();
			break;
		case R.id.ll_personal_card_sure:
			// Previously returned ID data goes back under its keys, so the license screen can
			// start with what was captured before.
			Intent intent = new Intent(PerfectDataPersonalActivity.this,
					DriveLicenseActivity.class);
			intent.putExtra("personal", 1);
			intent.putExtra("personNum", personal);
			intent.putExtra("photo", idNoImg);
			intent.putExtra("photo2", idNoImg2);
			intent.putExtra("photo5", idNoBackImg);
			intent.putExtra("photo6", idNoBackShowImg);
			startActivityForResult(intent, 10001);
			break;
		case R.id.ll_personal_intro:
			Intent intent1 = new Intent(PerfectDataPersonalActivity.this,
					CarIntroActivity.class);
			intent1.putExtra("info", intro);
			intent1.putExtra("appType", 5);
			intent1.putStringArrayListExtra("listImg", imgShowPath);
			intent1.putStringArrayListExtra("listImg2", imgPath);
			startActivityForResult(intent1, 10006);
			break;
		case R.id.tv_personal_commit:
			// Only these three values are needed for the duplicate check; verification reads all
			// the fields again once that check passes.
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
		initHeaderStyle(HeaderActivity.HeaderStyle.LEFT, "完善资料信息");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent result) {
		// 从相册返回的数据
		if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
			// A picked gallery image goes straight to cropping; a cancelled pick is ignored.
			beginCrop(result.getData());
		} else if (requestCode == Crop.REQUEST_CROP) {
			// The crop result is passed on whatever resultCode it has; handleCrop ignores a
			// cancel.
			handleCrop(resultCode, result);
		} else if (requestCode == 10 && resultCode == RESULT_OK) {
			// 拍照返回的数据
			File f = new File(Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_DOWNLOADS), "a.jpg");
			// The camera result is read from a fixed file in the public Downloads folder. It is
			// added to MediaStore first, so the returned content Uri can be given to the cropper.
			try {
				Uri u = Uri.parse(MediaStore.Images.Media.insertImage(
						getContentResolver(), f.getAbsolutePath(), null, null));
				beginCrop(u);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

		} else if (requestCode == 10001) {// 返回驾驶证、身份证信息
			// photoNumber fills both the label and personal; photo3 and photo4 are stored as the
			// back-side image paths.
			if (resultCode == RESULT_OK) {
				personal_tv_idNo.setText(result.getStringExtra("photoNumber"));
				personal = result.getStringExtra("photoNumber");
				idNoImg = result.getStringExtra("photo");
				idNoImg2 = result.getStringExtra("photo2");
				idNoBackImg = result.getStringExtra("photo3");
				idNoBackShowImg = result.getStringExtra("photo4");
			}
		} else if (requestCode == 10006 && resultCode == RESULT_OK) {
			// Intros longer than five characters are cut for the label; for example "abcdefg"
			// shows as "abcde.....", while the full text stays in intro.
			intro = result.getStringExtra("intro");
			if (intro.length() > 5) {
				personal_tv_intro.setText(result.getStringExtra("intro")
						.substring(0, 5) + ".....");
			} else {
				personal_tv_intro.setText(result.getStringExtra("intro"));
			}
			// imgPath holds the paths sent to the server and imgShowPath the ones given back to
			// CarIntroActivity; both must come back non-null, because size() is called on imgPath.
			imgPath = result.getStringArrayListExtra("imgPath");
			imgShowPath = result.getStringArrayListExtra("imgShowPath");
			// All six slots are cleared first, so an edited intro with fewer images leaves no
			// stale paths. A list of 0 or more than 6 entries leaves every slot empty.
			introImgOne = "";
			introImgTwo = "";
			introImgThree = "";
			introImgFour = "";
			introImgFive = "";
			introImgSix = "";

			if (imgPath.size() == 1) {
				introImgOne = imgPath.get(0);
			} else if (imgPath.size() == 2) {
				introImgOne = imgPath.get(0);
				introImgTwo = imgPath.get(1);
			} else if (imgPath.size() == 3) {
				introImgOne = imgPath.get(0);
				introImgTwo = imgPath.get(1);
				introImgThree = imgPath.get(2);
			} else if (imgPath.size() == 4) {
				introImgOne = imgPath.get(0);
				introImgTwo = imgPath.get(1);
				introImgThree = imgPath.get(2);
				introImgFour = imgPath.get(3);
			} else if (imgPath.size() == 5) {
				introImgOne = imgPath.get(0);
				introImgTwo = imgPath.get(1);
				introImgThree = imgPath.get(2);
				introImgFour = imgPath.get(3);
				introImgFive = imgPath.get(4);
			} else if (imgPath.size() == 6) {
				introImgOne = imgPath.get(0);
				introImgTwo = imgPath.get(1);
				introImgThree = imgPath.get(2);
				introImgFour = imgPath.get(3);
				introImgFive = imgPath.get(4);
				introImgSix = imgPath.get(5);
			}

		} else if (requestCode == 10111 && resultCode == RESULT_OK) {
			personal_et_area.setText(result.getStringExtra("province")
					+ result.getStringExtra("area")
					+ result.getStringExtra("city"));
			// Only the picker's code is sent to the server; the joined names are for display only.
			area = result.getStringExtra("code");
		}
	}

	private void handleCrop(int resultCode, Intent result) {
		if (resultCode == RESULT_OK) {
			// The cropped image is always tempFile, which beginCrop set before the crop started.
			uploadFile(tempFile);
		} else if (resultCode == Crop.RESULT_ERROR) {
			Toast.makeText(this, Crop.getError(result).getMessage(),
					Toast.LENGTH_SHORT).show();
		}
	}

	File tempFile = null;

	private void beginCrop(Uri source) {
		// Each crop writes to the same cache file, "cropped", replacing the last one; uploadFile
		// and the preview both read this file.
		tempFile = new File(getCacheDir(), "cropped");
		Uri outputUri = Uri.fromFile(tempFile);
		new Crop(source).output(outputUri).asSquare().start(this);
	}

	/**
	 * 上传当个文件
	 */
	public void uploadFile(File file) {

		// The file is shrunk in place before upload, so the server gets the smaller version. The
		// PNG MIME type below matches what uploadBitmapHandle writes.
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
					try {
						JSONObject jsonObject = new JSONObject(str);
						int status = jsonObject.getInt("status");
						if (status == 1) {
							// headImgPath changes only on status 1; otherwise it keeps its earlier
							// value, null at first, and commit() sends that.
							headImgPath = jsonObject.getString("imgPath");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// The preview is drawn even when status is not 1. It is decoded at half width
					// and height (inSampleSize 2) and rotated by the EXIF angle of the file.
					int degree = readPictureDegree(tempFile.getAbsolutePath());
					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inSampleSize = 2;// 采样率 默认为1
					Bitmap cbitmap = BitmapFactory.decodeFile(
							tempFile.getAbsolutePath(), opts);
					Bitmap newbitmap = rotaingImageView(degree, cbitmap);
					iv_personal_header_image.setImageBitmap(newbitmap); // 将裁剪好的bitmap显示在ImageView实现实时预览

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
	 * 上传图片时处理图片
	 * 
	 * @param file
	 */
	private void uploadBitmapHandle(File file) {
		// Only images wider or taller than 400 pixels are rewritten; smaller files are left alone.
		// A file that cannot be decoded gives a null bitmap and is skipped.
		try {
			Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(file));
			if (null != bitmap) {
				int size = 400;
				if (bitmap.getWidth() > size || bitmap.getHeight() > size) {
					Matrix matrix = new Matrix();
					// Both axes use the same factor, 400 divided by the width. For example,
					// 800x600 scales by 0.5 to 400x300, and 600x1200 scales by about 0.667 to
					// 400x800.
					matrix.postScale((float) (size * 1.0 / bitmap.getWidth()),
							(float) (size * 1.0 / bitmap.getWidth()));
					Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0,
							bitmap.getWidth(), bitmap.getHeight(), matrix, true);
					// PNG is lossless, so Bitmap.compress ignores the quality value of 10 for this
					// format.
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
		// The result is 0 when the file has no orientation tag, on an IOException, or for any
		// orientation other than the three pure rotations.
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
	 * 
	 * @param angle
	 * 
	 * @param bitmap
	 * 
	 * @return Bitmap
	 */
	public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
		// 旋转图片 动作
		Matrix matrix = new Matrix();

		// An angle of 0 gives an identity matrix, so createBitmap returns an image the same size
		// as the input; 90 or 270 swaps width and height.
		matrix.postRotate(angle);
		System.out.println("angle2=" + angle);
		// 创建新的图片
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return resizedBitmap;
	}
}
