/*
 * Shows one user's profile, fetched from the server with the id passed in the launching intent.
 * getInfo sends a GET request, reads the "pdUser" field as a JSON string and turns it into a
 * Company with Gson. It then fills the text views, the header image, the verification badge, the
 * intro preview and the deposit label, and rebuilds the two intro image lists. The header's right
 * button and the intro row depend on the intent extras "isFromOder" and "isFromChat". They either
 * start a chat, open CarIntroActivity with the intro and images, or open the edit screen.
 */
package com.evbevex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evbevex.R;
import com.evbevex.dialog.PhoneSettingDialog;
import com.evbevex.model.Company;
import com.evbevex.network.Interfaces;
import com.evbevex.network.NetworkRequest;
import com.evbevex.network.Tools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MineDataPerosnalActivity extends HeaderActivityTwo{

	private  String id;//个人的id
	/**
	 * Kept in step with imgPath: index i of both lists comes from the same intro slot, and both
	 * are sent to CarIntroActivity together.
	 */
	private ArrayList<String> imgShowPath=new ArrayList<String>();//要显示的图标路径
	private ArrayList<String> imgPath=new ArrayList<String>();
	private PhoneSettingDialog dialog;
	private String introImgOne="";
	private String introImgTwo="";
	private String introImgThree="";
	private String introImgFour="";
	private String introImgFive="";
	private String introImgSix="";

	/**
	 * Holds the full intro text from the last response; the intro row click passes it as "info",
	 * while the text view shows only a cut preview.
	 */
	private String intro="";//简介要传
	private String pdCompany;
	/**
	 * Stays null until a response parses into a Company; onRightClick reads its fields in the chat
	 * case.
	 */
	private Company company;
	private TextView personal_data_tv_nickName,personal_data_tv_userName,
			personal_data_tv_gender,personal_data_tv_mobile,personal_data_tv_phone,
			personal_data_tv_qq,personal_data_tv_area,personal_data_tv_isId,
			personal_data_tv_intro,mine_data_personal_tv_deosit;
	private ImageView  personal_data_iv_isId;

	private CircleImageView iv_mine_header_image;// 头像
	private LinearLayout ll_mine_header;

	private  Intent intent;

	private LinearLayout ll_personal_intro;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_data_activity);
		intent=getIntent();
		// Builds the request URL in getInfo through Interfaces.personalData.
		id=intent.getStringExtra("id");
		initViews();
		// onResume also calls getInfo, and Android runs onResume right after onCreate, so the
		// profile is requested twice when the screen opens.
		getInfo();
	}

	//初始化视图
	private void initViews() {
		ll_personal_intro = (LinearLayout) findViewById(R.id.ll_personal_intro);
		mine_data_personal_tv_deosit = (TextView) findViewById(R.id.mine_data_personal_tv_deosit);
		iv_mine_header_image = (CircleImageView) findViewById(R.id.iv_mine_header_image);
		ll_mine_header = (LinearLayout) findViewById(R.id.ll_mine_header);
		ll_mine_header.setOnClickListener(this);

		personal_data_tv_nickName = (TextView) findViewById(R.id.personal_data_tv_nickName);
		personal_data_tv_userName = (TextView) findViewById(R.id.personal_data_tv_userName);
		personal_data_tv_gender = (TextView) findViewById(R.id.personal_data_tv_gender);
		personal_data_tv_mobile = (TextView) findViewById(R.id.personal_data_tv_mobile);
		personal_data_tv_phone = (TextView) findViewById(R.id.personal_data_tv_phone);
		personal_data_tv_qq = (TextView) findViewById(R.id.personal_data_tv_qq);
		personal_data_tv_area = (TextView) findViewById(R.id.personal_data_tv_area);
		personal_data_iv_isId = (ImageView) findViewById(R.id.personal_data_iv_isId);
		personal_data_tv_isId = (TextView) findViewById(R.id.personal_data_tv_isId);
		personal_data_tv_intro = (TextView) findViewById(R.id.personal_data_tv_intro);
	}

	/**
	 * 得到个人信息
	 */
	private  void  getInfo(){
		NetworkRequest.requestByGet(this,"正在加载.....", Interfaces.personalData(id), new NetworkRequest.OnNetworkResponseHandler() {
			@Override
			public void onResponse(final String responseBody) {
				try {
					JSONObject jsonObject = new JSONObject(responseBody);
					// The user record arrives as a string nested inside the response and is parsed
					// separately below. If the key is missing, the JSONException returns before
					// any view is touched.
					pdCompany = jsonObject.getString("pdUser");
				} catch (JSONException e) {
					e.printStackTrace();
					return;
				}

				Gson gson = new Gson();
				company = gson.fromJson(pdCompany, new TypeToken<Company>() {}.getType());
				// Gson returns null when the field holds JSON null, so the views keep their
				// earlier content.
				if (company == null) {
					return;
				}

				// 每次刷新（onResume）时重新填充，避免图片重复
				imgShowPath.clear();
				imgPath.clear();

				// A slot counts only when its display path is neither empty nor the text "null".
				// Its second path is added even if empty, so the lists stay the same length. For
				// example, if only slots Two and Five have display paths, each list ends with two
				// entries, Two then Five.
				if (!TextUtils.equals("null",company.introShowImgOne)&&!TextUtils.isEmpty(company.introShowImgOne)){
					imgShowPath.add(company.introShowImgOne);
					imgPath.add(company.introImgOne);
				}

				if (!TextUtils.equals("null",company.introShowImgTwo)&&!TextUtils.isEmpty(company.introShowImgTwo)){
					imgShowPath.add(company.introShowImgTwo);
					imgPath.add(company.introImgTwo);
				}

				if (!TextUtils.equals("null",company.introShowImgThree)&&!TextUtils.isEmpty(company.introShowImgThree)){
					imgShowPath.add(company.introShowImgThree);
					imgPath.add(company.introImgThree);
				}

				if (!TextUtils.equals("null",company.introShowImgFour)&&!TextUtils.isEmpty(company.introShowImgFour)){
					imgShowPath.add(company.introShowImgFour);
					imgPath.add(company.introImgFour);
				}

				if (!TextUtils.equals("null",company.introShowImgFive)&&!TextUtils.isEmpty(company.introShowImgFive)){
					imgShowPath.add(company.introShowImgFive);
					imgPath.add(company.introImgFive);
				}

				if (!TextUtils.equals("null", company.introShowImgSix)&& !TextUtils.isEmpty(company.introShowImgSix)){
					imgShowPath.add(company.introShowImgSix);
					imgPath.add(company.introImgSix);
				}

				introImgOne = company.introImgOne;
				introImgTwo = company.introImgTwo;
				introImgThree = company.introImgThree;
				introImgFour = company.introImgFour;
				introImgFive = company.introImgFive;
				introImgSix = company.introImgSix;




				personal_data_tv_userName.setText(company.userName);
				if (!TextUtils.isEmpty(company.gender + "")){
					// Gender 1 shows male; any other number shows female.
					if (company.gender == 1){
						personal_data_tv_gender.setText("男");
					}else {
						personal_data_tv_gender.setText("女");

					}
				}
				personal_data_tv_mobile.setText(company.mobile);
				SimpleImageLoadingListener imageListener = new SimpleImageLoadingListener();
				// Loads the avatar from the user's image path into the round view, passing
				// R.drawable.header as the default image.
				Tools.loadImageResourceNew(company.imgShowPath,iv_mine_header_image,imageListener,R.drawable.header);
				personal_data_tv_phone.setText(company.phone);
				personal_data_tv_qq.setText(company.qq);
				personal_data_tv_area.setText(company.areaName);
				// Only isId 1 counts as verified; every other value shows the failed icon and
				// text.
				if (company.isId == 1) {
					personal_data_iv_isId.setImageResource(R.drawable.pass);
					personal_data_tv_isId.setText("通过");
				} else {
					personal_data_iv_isId.setImageResource(R.drawable.close);
					personal_data_tv_isId.setText("未通过");
				}

				// A missing or literal text "null" intro means no intro. Longer intros are cut to five
				// characters, e.g. "abcdefgh" shows "abcde....".
				if (company.intro == null || TextUtils.equals("null",company.intro)){
					personal_data_tv_intro.setText("暂无");
				}else {
					if (company.intro.length() > 5) {
						personal_data_tv_intro.setText(company.intro.substring(0, 5) + "....");
					} else {
						personal_data_tv_intro.setText(company.intro);
					}
				}
				intro = company.intro;






				// With isDeposit 0 the label is cleared. A deposit code of -1 leaves the label as
				// it was. Codes 1 to 6 map to fixed amounts that don't rise evenly: code 4 is 5000
				// and code 5 is 8000. Any other code also leaves the label unchanged.
				if (company.isDeposit == 0) {
					mine_data_personal_tv_deosit.setText("");
				} else if (TextUtils.isEmpty(company.deosit + "") || TextUtils.equals("-1", company.deosit + "")) {
				} else {
					if (company.deosit == 1) {
						mine_data_personal_tv_deosit.setText("1000元");
					} else if (company.deosit == 2) {
						mine_data_personal_tv_deosit.setText("2000元");
					} else if (company.deosit == 3) {
						mine_data_personal_tv_deosit.setText("3000元");
					} else if (company.deosit == 4) {
						mine_data_personal_tv_deosit.setText("5000元");
					} else if (company.deosit == 5) {
						mine_data_personal_tv_deosit.setText("8000元");
					} else if (company.deosit == 6) {
						mine_data_personal_tv_deosit.setText("10000元");
					}
				}

			}
		});
	}




	@Override
	public void performClick(View v) {
		super.performClick(v);
		v.getId();
	}


	@Override
	protected void onRightClick(View v) {
		super.onRightClick(v);
		// When opened from an order, the right button adds the loaded user as a chat friend using
		// their chat id, id, name, avatar and app type. Otherwise it opens the edit screen for the
		// user's own data.
		if (intent.getIntExtra("isFromOder", 0)==1){
			Tools.addFriend(this, company.huanxin, company.id, company.userName, company.imgShowPath, company.appType);

		}else {
			Intent intent=new Intent(this, EditPersonalDataActivity.class);
			startActivity(intent);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on each return to the screen, so changes made in the edit screen show up here.
		// The lists are cleared in getInfo, so repeated loads don't pile up images.
		getInfo();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Sets up the header with both side controls and the profile title.
		initHeaderStyle(HeaderStyle.BOTH, "个人资料");
	}

	@Override
	protected void initHeaderView() {
		super.initHeaderView();
		left.setImageResource(R.drawable.arrow_back);
		// "isFromOder" is checked first, so it wins when both extras are set. The intro row gets a
		// click listener only in the order and chat cases. Each listener sends imgShowPath and
		// imgPath as they are at click time, so they reflect the latest getInfo.
		if (intent.getIntExtra("isFromOder", 0)==1){
			right.setText("聊天");
			right.setTextSize(18);

			ll_personal_intro.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(MineDataPerosnalActivity.this,
							CarIntroActivity.class);
					intent.putExtra("info", intro);
					intent.putExtra("appType", 5);
					intent.putExtra("isFindPersonal", 1);
					intent.putStringArrayListExtra("listImg", imgShowPath);
					intent.putStringArrayListExtra("listImg2", imgPath);
					startActivity(intent);
				}
			});

		}else if (intent.getIntExtra("isFromChat", 0)==1){
			// In the chat case the right button shows no text.
			right.setText("");
			ll_personal_intro.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(MineDataPerosnalActivity.this,
							CarIntroActivity.class);
					intent.putExtra("info", intro);
					intent.putExtra("appType", 5);
					intent.putExtra("isFindPersonal", 1);
					intent.putStringArrayListExtra("listImg", imgShowPath);
					intent.putStringArrayListExtra("listImg2", imgPath);
					startActivity(intent);
				}
			});
		}else {
			// In the default case the right button reads "edit data", and onRightClick opens
			// EditPersonalDataActivity.
			right.setText("修改资料");
		}
	}
}
