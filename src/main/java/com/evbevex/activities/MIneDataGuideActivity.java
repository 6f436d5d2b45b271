/*
 * Shows a guide's profile, fetched from the server by the id passed in the launching Intent.
 * onCreate binds the views and starts the first request, and onResume requests again, so a fresh
 * launch sends two requests. Each response parses its "pdUser" field into a Company with Gson,
 * fills every label, and rebuilds the intro image lists that the intro row's click handlers pass
 * on. The header's right button and the intro row's behaviour depend on the "isFromOder" and
 * "isFromChat" extras: open a chat, or open the edit screen.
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

public class MIneDataGuideActivity extends HeaderActivityTwo {

	/**
	 * Raw JSON text of the response's "pdUser" field; it is kept between responses, so a parse
	 * failure leaves the previous value in place.
	 */
	private String pdCompany;
	/**
	 * Last parsed profile; it stays null until a response parses, and onRightClick relies on that.
	 */
	private Company company;
	private Intent intent;
	/**
	 * Guide id from the "id" extra, used to build the request URL through Interfaces.personalData.
	 */
	private String id;
	private LinearLayout ll_guider_self_introduce;//个人简介
	private CircleImageView iv_guider_header_image;//导游魅力照片

	private TextView mine_data_guider_tv_nickName;//昵称
	private TextView mine_data_guider_tv_userName;
	private TextView mine_data_guider_tv_gender;
	private TextView mine_data_guider_tv_age;
	private TextView mine_data_guider_tv_leadAge;
	private TextView mine_data_guider_tv_mobile;
	private TextView mine_data_guider_tv_qq;
	private TextView mine_data_guider_tv_area;
	private TextView mine_data_guider_tv_language;
	private TextView mine_data_guider_tv_level;
	private TextView mine_data_guider_tv_adeptLine;
	private TextView mine_data_guider_adeptNation;
	private TextView mine_data_guider_tv_haveLead;
	private TextView mine_data_guider_tv_deosit;//保证金
	private ImageView mine_data_guider_iv_isId;//身份认证
	private TextView mine_data_guider_tv_isId;//身份认证文字描述
	private ImageView mine_data_guider_iv_isGuide;//导游证认证
	private TextView mine_data_guider_tv_isGuide;//导游证认证文字描述
	private ImageView mine_data_guider_iv_isLead;//导师认证
	private TextView mine_data_guider_tv_isLead;//导师认证文字描述
	private TextView mine_data_guider_tv_intro;//个人简介


	/**
	 * Parallel to imgPath: the same index in both lists refers to one intro slot, and only slots
	 * with a usable show path are added.
	 */
	private ArrayList<String> imgShowPath = new ArrayList<String>();
	private ArrayList<String> imgPath = new ArrayList<String>();
	private String introImgOne="";
	private String introImgTwo="";
	private String introImgThree="";
	private String introImgFour="";
	private String introImgFive="";
	private String introImgSix="";
	/**
	 * Full intro text, or empty when there is none; it is sent as the "info" extra when the intro
	 * row is tapped.
	 */
	private String personalIntro="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_data_guide_activity);
		intent = getIntent();
		id = intent.getStringExtra("id");
		initViews();
		getInfo();
	}

	private void initViews() {

		ll_guider_self_introduce= (LinearLayout) findViewById(R.id.ll_guider_self_introduce);
		iv_guider_header_image= (CircleImageView) findViewById(R.id.iv_guider_header_image);
		mine_data_guider_tv_nickName= (TextView) findViewById(R.id.mine_data_guider_tv_nickName);
		mine_data_guider_tv_userName= (TextView) findViewById(R.id.mine_data_guider_tv_userName);
		mine_data_guider_tv_gender= (TextView) findViewById(R.id.mine_data_guider_tv_gender);
		mine_data_guider_tv_age= (TextView) findViewById(R.id.mine_data_guider_tv_age);
		mine_data_guider_tv_leadAge= (TextView) findViewById(R.id.mine_data_guider_tv_leadAge);
		mine_data_guider_tv_mobile= (TextView) findViewById(R.id.mine_data_guider_tv_mobile);
		mine_data_guider_tv_qq= (TextView) findViewById(R.id.mine_data_guider_tv_qq);
		mine_data_guider_tv_area= (TextView) findViewById(R.id.mine_data_guider_tv_area);
		mine_data_guider_tv_language= (TextView) findViewById(R.id.mine_data_guider_tv_language);
		mine_data_guider_tv_level= (TextView) findViewById(R.id.mine_data_guider_tv_level);
		mine_data_guider_tv_adeptLine= (TextView) findViewById(R.id.mine_data_guider_tv_adeptLine);
		mine_data_guider_adeptNation= (TextView) findViewById(R.id.mine_data_guider_adeptNation);
		mine_data_guider_tv_haveLead= (TextView) findViewById(R.id.mine_data_guider_tv_haveLead);
		mine_data_guider_tv_deosit= (TextView) findViewById(R.id.mine_data_guider_tv_deosit);
		mine_data_guider_iv_isId= (ImageView) findViewById(R.id.mine_data_guider_iv_isId);
		mine_data_guider_tv_isId= (TextView) findViewById(R.id.mine_data_guider_tv_isId);
		mine_data_guider_iv_isGuide= (ImageView) findViewById(R.id.mine_data_guider_iv_isGuide);
		mine_data_guider_tv_isGuide= (TextView) findViewById(R.id.mine_data_guider_tv_isGuide);
		mine_data_guider_iv_isLead= (ImageView) findViewById(R.id.mine_data_guider_iv_isLead);
		mine_data_guider_tv_isLead= (TextView) findViewById(R.id.mine_data_guider_tv_isLead);
		mine_data_guider_tv_intro= (TextView) findViewById(R.id.mine_data_guider_tv_intro);

	}

	/**
	 * Sends a GET for this guide's data with a loading message, then fills the screen from the
	 * response in the callback.
	 */
	private void getInfo() {
		NetworkRequest.requestByGet(this, "正在加载.....", Interfaces.personalData(id), new NetworkRequest.OnNetworkResponseHandler() {
					@Override
					public void onResponse(String responseBody) {
						try {
							JSONObject jsonObject=new JSONObject(responseBody);
							// If the body is not valid JSON or lacks "pdUser", the exception is
							// only printed and pdCompany keeps its earlier value, which is null on
							// the first load.
							pdCompany=jsonObject.getString("pdUser");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						Gson gson = new Gson();
						// Gson returns null for null input, so a first response that failed to
						// parse ends at the check below without touching the views.
						company= gson.fromJson(pdCompany, new TypeToken<Company>(){}.getType());
						if (company == null) {
							return;
						}

						// the request runs again on every resume, so start the image lists afresh
						imgShowPath.clear();
						imgPath.clear();

						// A slot counts only if its show path is neither empty nor the text
						// "null". For example, if slots one and three qualify and two does not,
						// the lists become [showOne, showThree] and [imgOne, imgThree], so the
						// indexes still pair up.
						if(!TextUtils.equals("null",company.introShowImgOne)&&!TextUtils.isEmpty(company.introShowImgOne)){
							imgShowPath.add(company.introShowImgOne);
							imgPath.add(company.introImgOne);
						}

						if(!TextUtils.equals("null",company.introShowImgTwo)&&!TextUtils.isEmpty(company.introShowImgTwo)){
							imgShowPath.add(company.introShowImgTwo);
							imgPath.add(company.introImgTwo);
						}

						if(!TextUtils.equals("null",company.introShowImgThree)&&!TextUtils.isEmpty(company.introShowImgThree)){
							imgShowPath.add(company.introShowImgThree);
							imgPath.add(company.introImgThree);
						}

						if(!TextUtils.equals("null",company.introShowImgFour)&&!TextUtils.isEmpty(company.introShowImgFour)){
							imgShowPath.add(company.introShowImgFour);
							imgPath.add(company.introImgFour);
						}

						if(!TextUtils.equals("null",company.introShowImgFive)&&!TextUtils.isEmpty(company.introShowImgFive)){
							imgShowPath.add(company.introShowImgFive);
							imgPath.add(company.introImgFive);
						}
						if(!TextUtils.equals("null",company.introShowImgSix)&&!TextUtils.isEmpty(company.introShowImgSix)){
							imgShowPath.add(company.introShowImgSix);
							imgPath.add(company.introImgSix);
						}

						introImgOne=company.introImgOne;
						introImgTwo=company.introImgTwo;
						introImgThree=company.introImgThree;
						introImgFour=company.introImgFour;
						introImgFive=company.introImgFive;
						introImgSix=company.introImgSix;

						// The server may send the text "null" for an empty intro, and that is
						// treated as no intro, as is a missing intro.
						if (company.intro == null || TextUtils.equals("null",company.intro)) {
							mine_data_guider_tv_intro.setText("暂无");
							personalIntro="";
						} else {
							// Long intros are cut to five characters plus "....", so "abcdefg"
							// shows as "abcde....".
							if (company.intro.length() > 5) {
								mine_data_guider_tv_intro.setText(company.intro.substring(0, 5) + "....");
							} else {
								mine_data_guider_tv_intro.setText(company.intro);
							}
							personalIntro=company.intro;
						}

						mine_data_guider_tv_userName.setText(company.userName);
						if(company.gender==1){
							mine_data_guider_tv_gender.setText("男");
						}else{
							mine_data_guider_tv_gender.setText("女");
						}
						// Zero or negative ages are shown as 0 with the years suffix.
						if(company.age<=0){
							mine_data_guider_tv_age.setText("0"+"岁");
						}else{
							mine_data_guider_tv_age.setText(company.age+"岁");
						}
						// Concatenating with "" turns the number into a String, because
						// TextView.setText(int) would treat an int as a resource id.
						mine_data_guider_tv_leadAge.setText(""+company.leadAge);
						mine_data_guider_tv_mobile.setText(company.mobile);
						mine_data_guider_tv_qq.setText(company.qq);
						SimpleImageLoadingListener simpleImageLoadingListener=new SimpleImageLoadingListener();
						// Loads the guide's photo into the round header view, with the header
						// drawable as the fallback.
						Tools.loadImageResourceNew(company.imgShowPath,iv_guider_header_image,simpleImageLoadingListener,com.evbevex.R.drawable.header);
						mine_data_guider_tv_language.setText(company.language);
						mine_data_guider_tv_level.setText(company.level);
						if (company.adeptLine == null || TextUtils.equals("null",company.adeptLine)) {
							mine_data_guider_tv_adeptLine.setText("暂无");
						} else {
							// Unlike the intro, the specialty route is cut to five characters with
							// no ellipsis added.
							if (company.adeptLine.length() > 5) {
								mine_data_guider_tv_adeptLine.setText(company.adeptLine.substring(0, 5));
							} else {
								mine_data_guider_tv_adeptLine.setText(company.adeptLine);
							}
						}
		
						// Codes 1 to 4 pick a label for the kind of guest the guide serves, and
						// any other value clears the text.
						if (company.adeptNation==1) {
							mine_data_guider_adeptNation.setText("外籍华侨");
						} else if(company.adeptNation==2){
							mine_data_guider_adeptNation.setText("外宾");
						}else if(company.adeptNation==3){
							mine_data_guider_adeptNation.setText("内宾");
						}else if(company.adeptNation==4){
							mine_data_guider_adeptNation.setText("均可");
						}else{
							mine_data_guider_adeptNation.setText("");
						}

						// haveLead arrives as a string, and only the exact text "1" counts as yes.
						if (TextUtils.equals("1",company.haveLead)) {
							mine_data_guider_tv_haveLead.setText("有");
						} else {
							mine_data_guider_tv_haveLead.setText("无");
						}
						mine_data_guider_tv_area.setText(company.areaName);


						// For each of the three checks (guide licence, tutor, identity), only the
						// value 1 shows the pass icon and text, and any other value shows the
						// close icon.
						if(company.isGuide==1){
							mine_data_guider_iv_isGuide.setImageResource(R.drawable.pass);//导游证认证
							mine_data_guider_tv_isGuide.setText("通过");
						}else{
							mine_data_guider_iv_isGuide.setImageResource(R.drawable.close);//导游证认证
							mine_data_guider_tv_isGuide.setText("未通过");
						}

						if(company.isLead==1){
							mine_data_guider_iv_isLead.setImageResource(R.drawable.pass);//导师认证
							mine_data_guider_tv_isLead.setText("通过");
						}else{
							mine_data_guider_iv_isLead.setImageResource(R.drawable.close);//导师认证
							mine_data_guider_tv_isLead.setText("未通过");
						}

						if(company.isId==1){
							mine_data_guider_iv_isId.setImageResource(R.drawable.pass);//身份认证
							mine_data_guider_tv_isId.setText("通过");
						}else{
							mine_data_guider_iv_isId.setImageResource(R.drawable.close);//身份认证
							mine_data_guider_tv_isId.setText("未通过");
						}

						// A zero isDeposit clears the amount. Otherwise the deposit code maps to a
						// shown amount, for example 4 to "5000", and a code outside 1 to 6 leaves
						// the label as it was.
						if(company.isDeposit==0){
							mine_data_guider_tv_deosit.setText("");
						}else{
							if(!TextUtils.isEmpty(""+company.deosit)) {

								if (company.deosit == 1) {
									mine_data_guider_tv_deosit.setText("1000");//保证金
								} else if (company.deosit == 2) {
									mine_data_guider_tv_deosit.setText("2000");//保证金
								}else if (company.deosit == 3) {
									mine_data_guider_tv_deosit.setText("3000");//保证金
								}else if (company.deosit == 4) {
									mine_data_guider_tv_deosit.setText("5000");//保证金
								}else if (company.deosit == 5) {
									mine_data_guider_tv_deosit.setText("8000");//保证金
								}else if (company.deosit == 6) {
									mine_data_guider_tv_deosit.setText("10000");//保证金
								}

							}
						}

						// Applies the same intro display rule again, so the label ends up as the
						// "None yet" text or the truncated intro.
						if (company.intro == null || TextUtils.equals("null",company.intro)) {
							mine_data_guider_tv_intro.setText("暂无");
						} else {
							if (company.intro.length() > 5) {
								mine_data_guider_tv_intro.setText(company.intro.substring(0, 5) + "....");
							} else {
								mine_data_guider_tv_intro.setText(company.intro);
							}
						}
					}
				}
		);
	}

	@Override
	protected void onStart() {
		// Sets up the header with both buttons and the page title each time the activity starts.
		super.onStart();
		initHeaderStyle(HeaderStyle.BOTH, "个人资料");
	}

	@Override
	protected void initHeaderView() {
		super.initHeaderView();

		if (intent.getIntExtra("isFromOder", 0) == 1) {
			right.setText("聊天");
			right.setTextSize(18);
			// The click handler reads personalIntro and both image lists when tapped, so it passes
			// whatever the most recent response stored, and "listImg" and "listImg2" keep their
			// index pairing.
			ll_guider_self_introduce.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(MIneDataGuideActivity.this,
							CarIntroActivity.class);
					intent.putExtra("info",
							personalIntro);
					intent.putExtra("appType", 8);
					intent.putStringArrayListExtra("listImg", imgShowPath);
					intent.putExtra("isFindPersonal", 1);
					intent.putStringArrayListExtra("listImg2", imgPath);
					startActivity(intent);
				}
			});
		} else if(intent.getIntExtra("isFromChat", 0)==1){
			right.setText("");
			ll_guider_self_introduce.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(MIneDataGuideActivity.this,
							CarIntroActivity.class);
					intent.putExtra("info",
							personalIntro);
					intent.putExtra("appType", 8);
					intent.putStringArrayListExtra("listImg", imgShowPath);
					intent.putExtra("isFindPersonal", 1);
					intent.putStringArrayListExtra("listImg2", imgPath);
					startActivity(intent);
				}
			});
		}else{
			// When the screen is opened from neither source, the button offers profile editing and
			// the intro row gets no click listener.
			right.setText("修改资料");
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
		getInfo();
	}

	@Override
	protected void onRightClick(View view) {
		// Branches on the same "isFromOder" extra as initHeaderView, so the action matches the
		// button text set there.
		super.onRightClick(view);
		if (intent.getIntExtra("isFromOder", 0) == 1) {
			// company is set only in the response callback, so a tap before the first load arrives
			// does nothing.
			if (company == null) {
				return;
			}
			// Adds the guide as a chat contact, using the chat account, id, name, photo and app
			// type from the last parsed profile.
			Tools.addFriend(this, company.huanxin, company.id, company.userName, company.imgShowPath, company.appType);
		} else {
			Intent intent = new Intent(this, EditDataGuideActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void performClick(View view) {
		super.performClick(view);
		switch (view.getId()) {
			default:
				break;
		}
	}
}
