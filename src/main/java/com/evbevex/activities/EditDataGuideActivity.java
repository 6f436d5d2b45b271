/*
 * Loads the profile of the user given by Fields.USERID into an editing form, lets the user change
 * it, and sends it back to the server. onCreate builds the views and calls getInfo, whose response
 * fills both the widgets and a set of backing fields (area, lineDta, personalIntro, nation,
 * position and the certificate image paths); these fields, not the widget text, are what get saved
 * wherever the label differs from the stored value. Sub-pages for certificates, adept lines, the
 * self-introduction and the city are started for a result, and onActivityResult writes their data
 * back into the same fields. Submitting calls checkIsRepeat, which calls verification only when
 * the duplicate check passes; verification validates the form and hands the update request to
 * save.
 */
package com.evbevex.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
 * 导游修改资料
 */
public class EditDataGuideActivity extends EditDataActivity {

	private LinearLayout ll_guider_license_sure, ll_tour_guide_certificate, ll_guider_leader_certification;
	private CircleImageView iv_guider_header_image;
	private EditText guider_et_nickName, guider_et_userName, guider_et_age, guider_et_leadAge, guider_et_mobile;
	private EditText guider_et_qq, guider_et_language, guider_et_level, guider_et_referralCode;
	private RadioGroup guider_rg_sex, guider_rg_haveLead;
	private TextView guider_et_area, guider_tv_adeptLine, guider_et_adeptNation, guider_tv_deposit;
	private TextView guider_tv_license, guider_tv_tour_certification_number, guider_tv_leader_certification_number;
	private TextView guider_self_introduce;
	private PhoneSettingDialog phoneSettingDialog;
	/**
	 * Sent with the update and kept in step with guider_rg_sex by its listener: 1 when
	 * guider_rb_boy is checked, 2 for guider_rb_girl.
	 */
	private int gender = 1;
	/**
	 * Same scheme for guider_rg_haveLead: 1 for guider_rb_yes, 2 for guider_rb_no.
	 */
	private int haveLead = 2;
	/**
	 * Tells goPhoto and the 10002 result branch which certificate to work on (1, 2 or 3, as listed
	 * above goPhoto); performClick sets it just before goPhoto.
	 */
	private int guider;
	/**
	 * area holds the region code that is saved, while the label shows names. lineDta and
	 * personalIntro hold the full text behind shortened labels, and they start empty so the
	 * isEmpty check and the URL encoding receive a string.
	 */
	private String area, lineDta = "", personalIntro = "";
	/**
	 * Each certificate keeps two paths. getInfo fills idNoImg from idFrontShowImg and idNoImg2
	 * from idFrontImg. Only the second path of each pair, plus idNoBackImg, goes into the update
	 * request, while the picker page receives both.
	 */
	private String idNoImg, idNoImg2, idNoBackImg, idNoBackShowImg;
	private String guideLicenseImg, guideLicenseImg2, leadLicenseImg, leadLicenseImg2;
	private String[] nations = {"外籍华侨", "外宾", "内宾", "均可"};
	/**
	 * An index into nations. The server value is index + 1, so 1..4 map to 0..3, and -1 means
	 * nothing has been chosen yet.
	 */
	private int nation = -1;// 客人国籍
	/**
	 * Padded with leading spaces for the dialog list; the labels use trim(). Index 6 means no
	 * deposit and clears the choice in showMoney.
	 */
	private String[] money = {"          1000", "          2000", "          3000", "          5000", "          8000", "          10000", "         无"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.perfect_data_activity_guide);
		// The views must exist before getInfo, because its response writes straight into them.
		initViews();
		getInfo();
	}

	private void initViews() {
		// Clicks on views registered with this are routed by HeaderActivity.onClick to
		// performClick below.
		findViewById(R.id.ll_guider_self_introduce).setOnClickListener(this);
		findViewById(R.id.ll_guider_header_image).setOnClickListener(this);
		iv_guider_header_image = (CircleImageView) findViewById(R.id.iv_guider_header_image);
		guider_et_nickName = (EditText) findViewById(R.id.guider_et_nickName);
		guider_et_userName = (EditText) findViewById(R.id.guider_et_userName);
		guider_rg_sex = (RadioGroup) findViewById(R.id.guider_rg_sex);
		// Also fires when getInfo checks a button in code, so gender follows the loaded profile.
		guider_rg_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.guider_rb_boy) {
					gender = 1;
				} else if (checkedId == R.id.guider_rb_girl) {
					gender = 2;
				}
			}
		});
		// 年龄、导游级别最多 3 位
		guider_et_age = (EditText) findViewById(R.id.guider_et_age);
		guider_et_age.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
		guider_et_leadAge = (EditText) findViewById(R.id.guider_et_leadAge);
		guider_et_mobile = (EditText) findViewById(R.id.guider_et_mobile);
		guider_et_qq = (EditText) findViewById(R.id.guider_et_qq);
		guider_et_area = (TextView) findViewById(R.id.guider_et_area);
		guider_et_area.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(EditDataGuideActivity.this, CityPickerActivity.class);
				// The picker replies under request code 10110, and onActivityResult stores its
				// code in area.
				intent.putExtra("register", 3);
				startActivityForResult(intent, 10110);
			}
		});
		guider_et_language = (EditText) findViewById(R.id.guider_et_language);
		guider_et_level = (EditText) findViewById(R.id.guider_et_level);
		guider_et_level.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
		guider_tv_adeptLine = (TextView) findViewById(R.id.guider_tv_adeptLine);
		guider_et_adeptNation = (TextView) findViewById(R.id.guider_et_adeptNation);
		guider_et_adeptNation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showNation();
			}
		});
		guider_rg_haveLead = (RadioGroup) findViewById(R.id.guider_rg_haveLead);
		guider_rg_haveLead.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.guider_rb_yes) {
					haveLead = 1;
				} else if (checkedId == R.id.guider_rb_no) {
					haveLead = 2;
				}
			}
		});
		guider_tv_deposit = (TextView) findViewById(R.id.guider_tv_deposit);
		findViewById(R.id.ll_guider_deposit).setOnClickListener(this);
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
		// Filled by getInfo and sent on save, but never shown.
		guider_et_referralCode.setVisibility(View.GONE);
		findViewById(R.id.tv_guider_commit).setOnClickListener(this);
		findViewById(R.id.ll_guider_good_at_line).setOnClickListener(this);
	}

	// 获取用户数据
	private void getInfo() {
		NetworkRequest.requestByGet(this, "正在加载.....", Interfaces.personalData(Fields.USERID), new OnNetworkResponseHandler() {
			@Override
			public void onResponse(String responseBody) {
				try {
					// The profile is a JSON string under "pdUser", which Gson maps onto Company.
					// On a parse error the method returns before it touches any view.
					company = new Gson().fromJson(new JSONObject(responseBody).getString("pdUser"), Company.class);
				} catch (JSONException e) {
					e.printStackTrace();
					return;
				}
				Tools.loadImageResourceNew(company.imgShowPath, iv_guider_header_image, new SimpleImageLoadingListener(), R.drawable.header);
				// headImgPath keeps the stored path for saving, while the image view loads
				// imgShowPath.
				headImgPath = company.imgPath;
				guider_et_nickName.setText(company.nickName);
				guider_et_userName.setText(company.userName);
				((RadioButton) guider_rg_sex.getChildAt(company.gender == 1 ? 0 : 1)).setChecked(true);
				// An age of 0 or less shows as an empty box instead of "0".
				guider_et_age.setText(company.age > 0 ? "" + company.age : "");
				guider_et_leadAge.setText(company.leadAge);
				guider_et_mobile.setText(company.mobile);
				guider_et_qq.setText(company.qq);
				guider_et_area.setText(company.areaName);
				area = company.area;
				guider_et_language.setText(company.language);
				guider_et_level.setText(company.level);
				// A literal "null" is treated like an empty line list. The label shows at most
				// five characters: a 9-character list shows its first 5 followed by ".....", while
				// lineDta keeps the full text for saving.
				if (!TextUtils.equals("null", company.adeptLine) && !TextUtils.isEmpty(company.adeptLine)) {
					lineDta = company.adeptLine;
					guider_tv_adeptLine.setText(lineDta.length() > 5 ? lineDta.substring(0, 5) + "....." : lineDta);
				}
				// The range check keeps nations[nation] in bounds. For example, adeptNation 3
				// gives nation 2 and the label "内宾".
				if (company.adeptNation >= 1 && company.adeptNation <= 4) {
					nation = company.adeptNation - 1;
					guider_et_adeptNation.setText(nations[nation]);
				}
				((RadioButton) guider_rg_haveLead.getChildAt(TextUtils.equals("1", company.haveLead) ? 0 : 1)).setChecked(true);
				guider_tv_license.setText(company.idNo);
				idNoImg = company.idFrontShowImg;
				idNoImg2 = company.idFrontImg;
				idNoBackImg = company.idBackImg;
				idNoBackShowImg = company.idBackShowImg;
				guider_tv_tour_certification_number.setText(company.guideLicenseNo);
				guideLicenseImg2 = company.guideLicenseImg;
				guider_tv_leader_certification_number.setText(company.leadLicenseNo);
				leadLicenseImg2 = company.leadLicenseImg;
				guider_et_referralCode.setText(company.referralCode);
				// 已认证的证件不能再改
				if (company.isId == 1) {
					ll_guider_license_sure.setEnabled(false);
				}
				if (company.isGuide == 1) {
					ll_tour_guide_certificate.setEnabled(false);
				}
				if (company.isLead == 1) {
					ll_guider_leader_certification.setEnabled(false);
				}
				// For example, deosit 4 gives position 3 and the label "5000" after trim. position
				// is later sent as position + 1.
				if (company.isDeposit != 0 && company.deosit >= 1 && company.deosit <= 6) {
					position = company.deosit - 1;
					guider_tv_deposit.setText(money[position].trim());
				}
				// 服务端的 "null" 表示没有简介
				if (TextUtils.equals("null", company.intro) || TextUtils.isEmpty(company.intro)) {
					personalIntro = "";
					guider_self_introduce.setText("暂无");
				} else {
					personalIntro = company.intro;
					guider_self_introduce.setText(personalIntro.length() > 5 ? personalIntro.substring(0, 5) + "....." : personalIntro);
				}
				// Gives the company to the inherited setIntroImg. onActivityResult calls the
				// no-argument form after the intro page returns.
				setIntroImg(company);
			}
		});
	}

	private void showNation() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// A checkedItem of -1 shows the list with nothing ticked. Each tap writes nation at once,
		// and the positive button then only refreshes the label or warns when nothing was ever
		// chosen.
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
				if (nation == -1) {
					Toast.makeText(EditDataGuideActivity.this, "请选择擅长客人国籍！", Toast.LENGTH_LONG).show();
				} else {
					guider_et_adeptNation.setText(nations[nation]);
				}
			}
		});
		builder.setTitle("客人国籍");
		builder.create().show();
	}

	private void showMoney() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The tap is held in a one-element final array so the inner listeners can write to it. It
		// is copied into position only on 确定, so 取消 leaves position unchanged.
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
				// -1 means nothing was picked. Index 6, the last item, resets position to -1 and
				// clears the label, so the save sends 0.
				if (position == -1) {
					Toast.makeText(EditDataGuideActivity.this, "请选择诚信保证金！", Toast.LENGTH_LONG).show();
				} else if (position == 6) {
					position = -1;
					guider_tv_deposit.setText("");
				} else {
					guider_tv_deposit.setText(money[position].trim());
				}
			}
		});
		builder.setTitle("诚信保证金");
		builder.create().show();
	}

	// 校验手机号和 QQ 是否被其它用户使用
	private void checkIsRepeat() {
		// These trimmed values are passed on to verification, so the check and the save use the
		// same text.
		final String mobile = guider_et_mobile.getText().toString().trim();
		final String qq = guider_et_qq.getText().toString().trim();
		// Only the mobile and the QQ are checked; the other parameters are passed as empty
		// strings.
		NetworkRequest.requestByGet(this, "正在提交....", Interfaces.checkNoIsrepeatCompany(mobile, "", "", "", qq, "", Fields.USERID),
				new OnNetworkResponseHandler() {
			@Override
			public void onResponse(String responseBody) {
				try {
					// isExit is read at fixed character positions 0, 2, 4, 6, 8 and 10, and all
					// six must be "0" to go on. Index 0 selects the mobile message and index 8 the
					// QQ message, so "1" at both positions shows only the mobile one. A nonzero
					// flag at any other position shows no message.
					String isExit = new JSONObject(responseBody).getString("isExit");
					String state1 = isExit.substring(0, 1);
					String state5 = isExit.substring(8, 9);
					if (state1.equals("0") && isExit.substring(2, 3).equals("0") && isExit.substring(4, 5).equals("0")
							&& isExit.substring(6, 7).equals("0") && state5.equals("0") && isExit.substring(10, 11).equals("0")) {
						verification(mobile, qq);
					} else if (state1.equals("1")) {
						Toast.makeText(EditDataGuideActivity.this, "手机号码已被其它用户使用，请联系客服！", Toast.LENGTH_LONG).show();
					} else if (state5.equals("1")) {
						Toast.makeText(EditDataGuideActivity.this, "qq已被其它用户使用，请联系客服！", Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void verification(String mobile, String qq) {
		String nickName = guider_et_nickName.getText().toString().trim();
		String userName = guider_et_userName.getText().toString().trim();
		String age = guider_et_age.getText().toString().trim();
		String leadAge = guider_et_leadAge.getText().toString().trim();
		String language = guider_et_language.getText().toString().trim();
		String level = guider_et_level.getText().toString().trim();
		String adeptNation = guider_et_adeptNation.getText().toString();
		// The checks stop at the first failure, so only one toast appears. The order is age, lead
		// age, then the required fields (area and lineDta come from backing fields), then the
		// mobile format.
		if (age.isEmpty()) {
			Toast.makeText(this, "请输入年龄！", Toast.LENGTH_LONG).show();
		} else if (leadAge.isEmpty()) {
			Toast.makeText(this, "请输入带团年龄！", Toast.LENGTH_LONG).show();
		} else if (userName.isEmpty() || mobile.isEmpty() || qq.isEmpty() || TextUtils.isEmpty(area) || language.isEmpty()
				|| level.isEmpty() || lineDta.isEmpty() || adeptNation.isEmpty()) {
			Toast.makeText(this, "带*号为必填项！", Toast.LENGTH_LONG).show();
		} else if (!Tools.isMobileNO(mobile)) {
			Toast.makeText(this, "请输入正确手机号！", Toast.LENGTH_LONG).show();
		} else {
			try {
				// lineDta and personalIntro are URL-encoded as UTF-8 before going into the
				// request; UTF-8 is a standard charset, so the catch is not expected to run.
				// nation and position are sent 1-based, with 0 when unset, and only the stored
				// image paths are sent, not the display ones.
				save(Interfaces.updateGuiderData(Fields.USERID, Fields.ACCOUNT, Fields.PASSWORD, headImgPath, nickName, userName, gender,
						leadAge, mobile, qq, area, language, level, URLEncoder.encode(lineDta, "UTF-8"), nation + 1, haveLead, position + 1,
						guider_tv_license.getText().toString().trim(), idNoImg2,
						guider_tv_tour_certification_number.getText().toString().trim(), guideLicenseImg2,
						guider_tv_leader_certification_number.getText().toString().trim(), leadLicenseImg2,
						URLEncoder.encode(personalIntro, "UTF-8"), guider_et_referralCode.getText().toString().trim(), 8,
						Integer.parseInt(age), introImg[0], introImg[1], introImg[2], introImg[3], introImg[4], introImg[5], idNoBackImg));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// LEFT leaves the right header button invisible.
		initHeaderStyle(HeaderStyle.LEFT, "修改资料");
	}

	@Override
	public void performClick(View view) {
		// The base class handles the click first, then the switch handles this layout's ids.
		super.performClick(view);
		switch (view.getId()) {
			case R.id.ll_guider_header_image:
				// The photo dialog is built once, placed at the bottom with its animation, and
				// reused on later taps.
				if (phoneSettingDialog == null) {
					phoneSettingDialog = new PhoneSettingDialog(this, R.style.callDialog);
					phoneSettingDialog.getWindow().setGravity(Gravity.BOTTOM);
					phoneSettingDialog.getWindow().setWindowAnimations(R.style.dialogAnimation);
				}
				phoneSettingDialog.show();
				break;
			case R.id.ll_guider_good_at_line:
				Intent intent_good_ad_line = new Intent(this, GoodAtLineActivity.class);
				// The current line text is passed so the page starts from it; the reply comes back
				// under 10003.
				intent_good_ad_line.putExtra("lineData", lineDta);
				startActivityForResult(intent_good_ad_line, 10003);
				break;
			case R.id.ll_guider_deposit:
				// 已交保证金时不能再选
				if (company.deosit == 0 || company.deosit == -1 || company.isDeposit == 0) {
					showMoney();
				}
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
				Intent intent1 = new Intent(this, CarIntroActivity.class);
				// Sends the current intro and both image path lists; the reply under 10007
				// replaces all three.
				intent1.putExtra("info", personalIntro);
				intent1.putExtra("appType", 8);
				intent1.putStringArrayListExtra("listImg", imgShowPath);
				intent1.putStringArrayListExtra("listImg2", imgPath);
				startActivityForResult(intent1, 10007);
				break;
			case R.id.tv_guider_commit:
				// Submitting starts with the duplicate check, and saving happens only from inside
				// its response.
				checkIsRepeat();
				break;
			default:
				break;
		}
	}

	/** guider：1 身份证，2 导游证，3 领队证 */
	private void goPhoto() {
		// All three certificates share one page, told apart by the "guider" extra. Only the ID
		// card also sends back-side paths, as photo5 and photo6.
		Intent intent = new Intent(this, DriveLicenseActivity.class);
		intent.putExtra("guider", guider);
		if (guider == 1) {
			intent.putExtra("guideNum", guider_tv_license.getText().toString());
			intent.putExtra("photo", idNoImg);
			intent.putExtra("photo2", idNoImg2);
			intent.putExtra("photo5", idNoBackImg);
			intent.putExtra("photo6", idNoBackShowImg);
		} else if (guider == 2) {
			intent.putExtra("guideNum", guider_tv_tour_certification_number.getText().toString());
			intent.putExtra("photo", guideLicenseImg);
			intent.putExtra("photo2", guideLicenseImg2);
		} else {
			intent.putExtra("guideNum", guider_tv_leader_certification_number.getText().toString());
			intent.putExtra("photo", leadLicenseImg);
			intent.putExtra("photo2", leadLicenseImg2);
		}
		startActivityForResult(intent, 10002);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent result) {
		// Crop requests go to the inherited beginCrop and handleCrop. The crop result is passed on
		// whatever its result code.
		if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
			beginCrop(result.getData());
		} else if (requestCode == Crop.REQUEST_CROP) {
			handleCrop(resultCode, result);
		} else if (requestCode == 10 && resultCode == RESULT_OK) {
			// Request 10 reads "a.jpg" from the public Downloads directory, inserts it into
			// MediaStore and crops the returned URI. A missing file ends in the caught
			// FileNotFoundException.
			File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "a.jpg");
			try {
				beginCrop(Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), f.getAbsolutePath(), null, null)));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		} else if (requestCode == 10002 && resultCode == RESULT_OK) {// 资质
			// Depends on guider still holding the value set before goPhoto. The ID card's
			// back-side paths return as photo3 and photo4, although they went out as photo5 and
			// photo6.
			if (guider == 1) {
				guider_tv_license.setText(result.getStringExtra("photoNumber"));
				idNoImg = result.getStringExtra("photo");
				idNoImg2 = result.getStringExtra("photo2");
				idNoBackImg = result.getStringExtra("photo3");
				idNoBackShowImg = result.getStringExtra("photo4");
			} else if (guider == 2) {
				guider_tv_tour_certification_number.setText(result.getStringExtra("photoNumber"));
				guideLicenseImg = result.getStringExtra("photo");
				guideLicenseImg2 = result.getStringExtra("photo2");
			} else {
				guider_tv_leader_certification_number.setText(result.getStringExtra("photoNumber"));
				leadLicenseImg = result.getStringExtra("photo");
				leadLicenseImg2 = result.getStringExtra("photo2");
			}
		} else if (requestCode == 10003 && resultCode == RESULT_OK) {// 擅长线路
			lineDta = result.getStringExtra("LineText");
			// Uses the same five-character label rule as getInfo.
			guider_tv_adeptLine.setText(lineDta.length() > 5 ? lineDta.substring(0, 5) + "....." : lineDta);
		} else if (requestCode == 10007 && resultCode == RESULT_OK) {// 自我介绍
			personalIntro = result.getStringExtra("intro");
			guider_self_introduce.setText(personalIntro.length() > 5 ? personalIntro.substring(0, 5) + "....." : personalIntro);
			imgPath = result.getStringArrayListExtra("imgPath");
			imgShowPath = result.getStringArrayListExtra("imgShowPath");
			// Rebuilds the intro images from the lists just received.
			setIntroImg();
		} else if (requestCode == 10110 && resultCode == RESULT_OK) {
			// The label joins the province, area and city extras in that order, while area stores
			// the "code" extra, which is what gets saved.
			guider_et_area.setText(result.getStringExtra("province") + result.getStringExtra("area") + result.getStringExtra("city"));
			area = result.getStringExtra("code");
		}
	}

	@Override
	protected ImageView headerImage() {
		// Gives the parent class this layout's header image view.
		return iv_guider_header_image;
	}

	@Override
	protected TextView depositText() {
		// Gives the parent class this layout's deposit label.
		return guider_tv_deposit;
	}
}
