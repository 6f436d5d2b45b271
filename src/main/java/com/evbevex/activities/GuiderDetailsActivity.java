/*
 * Shows one guide requirement, fetched by the id passed in the launching Intent. onCreate binds
 * every view first, then getInfo sends a GET whose JSON reply holds three parts, which Gson turns
 * into require, company and list_evaluation before every label, icon, image and the first comment
 * are filled. Those three fields are shared state: the click handlers for dialing, ordering,
 * adding a friend and opening images all read them when tapped. Ordering runs as a chain: the
 * order button, then isRepeatGetOrder, then addOrder, which closes the screen on success. Adding a
 * friend opens the chat screen when the server returns status 1.
 */
package com.evbevex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evbevex.R;
import com.evbevex.model.Company;
import com.evbevex.model.Evaluation;
import com.evbevex.model.Fields;
import com.evbevex.model.Require;
import com.evbevex.network.Interfaces;
import com.evbevex.network.NetworkRequest;
import com.evbevex.network.NetworkRequest.OnNetworkResponseHandler;
import com.evbevex.network.Tools;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 导游详情界面
 */
public class GuiderDetailsActivity extends HeaderActivity {

	/**
	 * Requirement and guide attribute labels; all are filled only inside the getInfo response
	 * handler.
	 */
	private TextView guider_details_tv_leadAge,// 领队年龄
			guider_details_tv_level,// 等级
			guider_details_tv_team,// 团队或散客
			guider_details_tv_deosit,// 保证金
			guider_details_tv_adeptLine,// 擅长路线
			guider_details_tv_intro,// 自我介绍
			guider_details_tv_remark;// 约束条件

	private TextView guider_details_tv_userName,// 企业名称
			guider_details_tv_contactName,// 联系人
			guider_details_tv_mobile,// 手机号码
			guider_details_tv_age,// 年龄
			guider_details_tv_isId,// 身份证认证
			guider_details_tv_isGuide,// 导游证认证
			guider_details_tv_isLead,// 领队证认证
	guider_details_tv_gender;// 性别

	/**
	 * Action and schedule views; the order and message buttons are hidden when the poster's id
	 * equals the logged-in user's id.
	 */
	private TextView guider_details_tv_add_order,// 下单
			guider_details_tv_payment,// （付款方式）
			guider_details_startDate,// 开始日期
			guider_details_endDate,// 结束日期
			tv_guider_send_message;// 增加好友
	private TextView guider_details_tv_evaluation_more;// 评论更多

	/**
	 * When the comment list is empty, the comment block is hidden and the placeholder is shown;
	 * the mobile row dials the poster's number when tapped.
	 */
	private LinearLayout no_evaluation_lessor_guider, ll_guider_details_tv_mobile, ll_guider_details_evaluation;
	private CircleImageView iv_header_image_guider_details;// 企业头像
	private CircleImageView guider_details_iv_evaluation_header;// 评论头像
	private ImageView guider_details_iv_gender,// 性别
			guider_details_iv_isId,// 身份证认证
			guider_details_iv_isGuide,// 导游证认证
			guider_details_iv_isLead;// 领队证认证
	/**
	 * Up to six intro images. Each is set INVISIBLE when its path is empty, so it keeps its layout
	 * space, and tapping one opens the full-size viewer.
	 */
	private ImageView iv_guider_details_carIntro_imgOne, iv_guider_details_carIntro_imgTwo,
			iv_guider_details_carIntro_imgThree, iv_guider_details_carIntro_imgFour,
			iv_guider_details_carIntro_imgFive, iv_guider_details_carIntro_imgSix;// 车辆大图

	/**
	 * Made VISIBLE only when the fourth image path is non-empty; no code in this class hides it.
	 */
	private LinearLayout ll_iv_guider_details_carIntro;// 车辆大图总的父布局

	private RatingBar guider_details_rb_evaluation;// 评分
	private TextView guider_details_tv_evaluation_userName,// 用户名
			guider_details_tv_evaluation_content;// 评论内容

	private Intent intent;
	/**
	 * Requirement id from the launching Intent's "id" extra; it is used for the detail request and
	 * passed on to the more-comments screen.
	 */
	private String id;
	/**
	 * company, require and list_evaluation are assigned only by the getInfo response; the click
	 * handlers read them when tapped.
	 */
	private Company company;
	private Require require;// 需求实体类
	private ArrayList<Evaluation> list_evaluation;// 评价列表
	private int appType;

	// 原生数据
	private String pdDetail, pdCompany, evaluation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initViews must run before getInfo, because the response handler writes into the views it
		// binds.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guider_details_activity);
		// 初始化控件
		initViews();
		intent = getIntent();
		id = intent.getStringExtra("id");
		getInfo();
	}

	private void getInfo() {
		// Fetches the details for id as seen by the current user (Fields.USERID) and fills the
		// whole screen in the callback, showing the given loading text while it waits.
		NetworkRequest.requestByGet(this, "正在加载....", Interfaces.iWantGuideDetails(id, Fields.USERID),
				new OnNetworkResponseHandler() {
					@Override
					public void onResponse(String responseBody) {
						try {
							// The reply is an object with keys pdDetail, pdCompany and lstComment;
							// each value is read as JSON text here and parsed by Gson below.
							JSONObject jsonObject = new JSONObject(responseBody);
							pdDetail = jsonObject.getString("pdDetail");
							pdCompany = jsonObject.getString("pdCompany");
							evaluation = jsonObject.getString("lstComment");
						} catch (JSONException e) {
							e.printStackTrace();
							// If any key is missing or the body is not valid JSON, the handler
							// stops here, so the views keep their layout defaults and no listeners
							// are attached to the images.
							return;
						}
						Gson gson = new Gson();
						// TypeToken keeps the generic element type, which the
						// ArrayList<Evaluation> parse needs; the two single-object parses use the
						// same form.
						require = gson.fromJson(pdDetail, new TypeToken<Require>() {
						}.getType());
						company = gson.fromJson(pdCompany, new TypeToken<Company>() {
						}.getType());
						list_evaluation = gson.fromJson(evaluation, new TypeToken<ArrayList<Evaluation>>() {
						}.getType());
						// This one listener is reused for the header avatar, intro images two to
						// six and the comment avatar; image one gets its own.
						SimpleImageLoadingListener animateFirstListener = new SimpleImageLoadingListener();
						Tools.loadImageResourceNew(company.imgShowPath, iv_header_image_guider_details,
								animateFirstListener, R.drawable.header);
						appType = company.appType;
						guider_details_tv_userName.setText(company.userName);
						// For appType 1, 8 or 5 the contact field repeats userName; any other
						// appType shows contactName.
						if (company.appType == 1 || company.appType == 8 || company.appType == 5) {
							guider_details_tv_contactName.setText(company.userName);
						} else {
							guider_details_tv_contactName.setText(company.contactName);
						}
						guider_details_tv_mobile.setText(company.mobile);
						// An age of -1 shows blank; otherwise, for example, 30 shows as "30岁".
						if (company.age == -1) {
							guider_details_tv_age.setText("");
						} else {
							guider_details_tv_age.setText(company.age + "岁");
						}
						guider_details_tv_leadAge.setText(company.leadAge);

						// Appending "" passes text rather than a number; if level is an int,
						// setText(int) would instead look it up as a string resource id.
						guider_details_tv_level.setText(company.level + "");
						// When isDeposit is 0 the label shows "0" whatever deosit holds. Otherwise
						// the code maps to an amount, e.g. deosit 4 gives "5000", and a code
						// outside 1 to 6 leaves the text unchanged.
						if (company.isDeposit == 0) {
							guider_details_tv_deosit.setText("0");
						} else {
							// 保证金:0:无;1:1000;2:2000;3:3000;4:5000;5:8000;6:10000
							if (company.deosit == 1) {
								guider_details_tv_deosit.setText("1000");
							} else if (company.deosit == 2) {
								guider_details_tv_deosit.setText("2000");
							} else if (company.deosit == 3) {
								guider_details_tv_deosit.setText("3000");
							} else if (company.deosit == 4) {
								guider_details_tv_deosit.setText("5000");
							} else if (company.deosit == 5) {
								guider_details_tv_deosit.setText("8000");
							} else if (company.deosit == 6) {
								guider_details_tv_deosit.setText("10000");
							}
						}
						// Both an empty string and the literal text "null" show as blank.
						if ("".equals(company.adeptLine) || "null".equals(company.adeptLine)) {
							guider_details_tv_adeptLine.setText("");
						} else {
							guider_details_tv_adeptLine.setText(company.adeptLine);
						}

						// For each of the three certificates, only the value 1 counts as passed;
						// any other value shows the close icon and "未通过".
						if (company.isId == 1) {
							guider_details_iv_isId.setImageResource(R.drawable.pass);
							guider_details_tv_isId.setText("通过");
						} else {
							guider_details_iv_isId.setImageResource(R.drawable.close);
							guider_details_tv_isId.setText("未通过");
						}
						if (company.isGuide == 1) {
							guider_details_iv_isGuide.setImageResource(R.drawable.pass);
							guider_details_tv_isGuide.setText("通过");
						} else {
							guider_details_iv_isGuide.setImageResource(R.drawable.close);
							guider_details_tv_isGuide.setText("未通过");
						}
						if (company.isLead == 1) {
							guider_details_iv_isLead.setImageResource(R.drawable.pass);
							guider_details_tv_isLead.setText("通过");
						} else {
							guider_details_iv_isLead.setImageResource(R.drawable.close);
							guider_details_tv_isLead.setText("未通过");
						}
						guider_details_tv_intro.setText(company.intro);
						guider_details_tv_remark.setText(require.req);
						// 性别:1为男，2为女
						if (company.gender == 1) {
							guider_details_iv_gender.setImageResource(R.drawable.boy);
						} else {
							guider_details_iv_gender.setImageResource(R.drawable.girl);
						}
						guider_details_startDate.setText(require.startDate);
						guider_details_endDate.setText(require.endDate);
						// 团队散客等
						if (require.team == 1) {
							guider_details_tv_team.setText("团队");
						} else if (require.team == 2) {
							guider_details_tv_team.setText("散客");
						} else if (require.team == 3) {
							guider_details_tv_team.setText("其它");
						} else if (require.team == 4) {
							guider_details_tv_team.setText("均可");
						}
						// 付款方式
						if (require.payment == 1) {
							guider_details_tv_payment.setText("定金+余款转帐");
						} else if (require.payment == 2) {
							guider_details_tv_payment.setText("定金+现付");
						} else if (require.payment == 3) {
							guider_details_tv_payment.setText("定金+现付+余额转款");
						} else if (require.payment == 4) {
							guider_details_tv_payment.setText("无定金+现付部分+余额转款");
						} else if (require.payment == 5) {
							guider_details_tv_payment.setText("无定金+完团转款");
						} else if (require.payment == 6) {
							guider_details_tv_payment.setText("无定金+完团现付");
						} else if (require.payment == 7) {
							guider_details_tv_payment.setText("其它");
						}
						String id_text_mobile = company.id;// 发布本需求用户的id
						// Both buttons are hidden when you view your own posting; the order click
						// handler checks the same condition again.
						if (id_text_mobile.equals(Fields.USERID)) {
							tv_guider_send_message.setVisibility(View.GONE);
							// 下订单按钮隐藏（不能给自己下单）
							guider_details_tv_add_order.setVisibility(View.GONE);
						} else {
							tv_guider_send_message.setVisibility(View.VISIBLE);
							guider_details_tv_add_order.setVisibility(View.VISIBLE);
						}

						if (company.gender == 1) {
							guider_details_tv_gender.setText("限男性");
						} else if (company.gender == 2) {
							guider_details_tv_gender.setText("限女性");
						} else if (company.gender == 3) {
							guider_details_tv_gender.setText("男女不限");
						}
						// 加载大图
						if (!TextUtils.isEmpty(company.introShowImgOne)) {
							SimpleImageLoadingListener animateFirstListener1 = new SimpleImageLoadingListener();
							Tools.loadImageResourceNew(company.introShowImgOne, iv_guider_details_carIntro_imgOne,
									animateFirstListener1, R.drawable.car_info);
						} else {
							iv_guider_details_carIntro_imgOne.setVisibility(View.INVISIBLE);
						}
						if (!TextUtils.isEmpty(company.introShowImgTwo)) {
							Tools.loadImageResourceNew(company.introShowImgTwo, iv_guider_details_carIntro_imgTwo,
									animateFirstListener, R.drawable.car_info);
						} else {
							iv_guider_details_carIntro_imgTwo.setVisibility(View.INVISIBLE);
						}
						if (!TextUtils.isEmpty(company.introShowImgThree)) {
							Tools.loadImageResourceNew(company.introShowImgThree, iv_guider_details_carIntro_imgThree,
									animateFirstListener, R.drawable.car_info);
						} else {
							iv_guider_details_carIntro_imgThree.setVisibility(View.INVISIBLE);
						}
						if (!TextUtils.isEmpty(company.introShowImgFour)) {
							// Only the fourth image makes the container visible.
							ll_iv_guider_details_carIntro.setVisibility(View.VISIBLE);
							Tools.loadImageResourceNew(company.introShowImgFour, iv_guider_details_carIntro_imgFour,
									animateFirstListener, R.drawable.car_info);
						} else {
							iv_guider_details_carIntro_imgFour.setVisibility(View.INVISIBLE);
						}
						if (!TextUtils.isEmpty(company.introShowImgFive)) {
							Tools.loadImageResourceNew(company.introShowImgFive, iv_guider_details_carIntro_imgFive,
									animateFirstListener, R.drawable.car_info);
						} else {
							iv_guider_details_carIntro_imgFive.setVisibility(View.INVISIBLE);
						}
						if (!TextUtils.isEmpty(company.introShowImgSix)) {
							Tools.loadImageResourceNew(company.introShowImgSix, iv_guider_details_carIntro_imgSix,
									animateFirstListener, R.drawable.car_info);
						} else {
							iv_guider_details_carIntro_imgSix.setVisibility(View.INVISIBLE);
						}

						// 评论加载
						if (list_evaluation.size() > 0) {
							no_evaluation_lessor_guider.setVisibility(View.GONE);
							Tools.loadImageResourceNew(list_evaluation.get(0).evaluateUser.imgShowPath,
									guider_details_iv_evaluation_header, animateFirstListener, R.drawable.header);
							guider_details_rb_evaluation.setNumStars(list_evaluation.get(0).level);
							// Falls back to contactName when the reviewer has no userName.
							if (TextUtils.isEmpty(list_evaluation.get(0).evaluateUser.userName)) {
								guider_details_tv_evaluation_userName
										.setText(list_evaluation.get(0).evaluateUser.contactName);
							} else {
								guider_details_tv_evaluation_userName.setText(list_evaluation.get(0).evaluateUser.userName);
							}
							guider_details_tv_evaluation_content.setText(list_evaluation.get(0).evaluate);
						} else {
							ll_guider_details_evaluation.setVisibility(View.GONE);
							no_evaluation_lessor_guider.setVisibility(View.VISIBLE);
						}

						// The listeners are attached only after a successful load, and each reads
						// its path from company when tapped.
						iv_guider_details_carIntro_imgOne.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								goToBigImg(company.introShowImgOne);
							}
						});
						iv_guider_details_carIntro_imgTwo.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								goToBigImg(company.introShowImgTwo);
							}
						});
						iv_guider_details_carIntro_imgThree.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								goToBigImg(company.introShowImgThree);
							}
						});
						iv_guider_details_carIntro_imgFour.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								goToBigImg(company.introShowImgFour);
							}
						});
						iv_guider_details_carIntro_imgFive.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								goToBigImg(company.introShowImgFive);
							}
						});
						iv_guider_details_carIntro_imgSix.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								goToBigImg(company.introShowImgSix);
							}
						});
					}
				});
	}

	private void goToBigImg(String imgPath) {
		// Opens the full-size viewer, passing the image path under the "imgPath" extra.
		Intent intent = new Intent(this, ShowBigImgActivity.class);
		intent.putExtra("imgPath", imgPath);
		startActivity(intent);
	}

	private void initViews() {
		// Binds every view. The listeners set here read company and require only at click time,
		// after getInfo has filled them.
		no_evaluation_lessor_guider = (LinearLayout) findViewById(R.id.no_evaluation_lessor_guider);
		ll_guider_details_tv_mobile = (LinearLayout) findViewById(R.id.ll_guider_details_tv_mobile);
		ll_guider_details_tv_mobile.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Dials the poster's mobile number, taken from company when tapped.
				Tools.playPhone(GuiderDetailsActivity.this, company.mobile);
			}
		});
		ll_guider_details_evaluation = (LinearLayout) findViewById(R.id.ll_guider_details_evaluation);
		guider_details_rb_evaluation = (RatingBar) findViewById(R.id.guider_details_rb_evaluation);
		guider_details_tv_evaluation_content = (TextView) findViewById(R.id.guider_details_tv_evaluation_content);
		guider_details_tv_evaluation_userName = (TextView) findViewById(R.id.guider_details_tv_evaluation_userName);
		guider_details_iv_evaluation_header = (CircleImageView) findViewById(R.id.guider_details_iv_evaluation_header);
		// 点击更多评论跳转
		guider_details_tv_evaluation_more = (TextView) findViewById(R.id.guider_details_tv_evaluation_more);
		guider_details_tv_evaluation_more.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Opens the full comment list for this requirement id; the "type" value "guider"
				// tells that screen which kind of comments to load.
				Intent intent = new Intent(GuiderDetailsActivity.this, EvaluationMoreListActivity.class);
				intent.putExtra("id", id);
				intent.putExtra("type", "guider");
				startActivity(intent);
			}
		});
		iv_guider_details_carIntro_imgOne = (ImageView) findViewById(R.id.iv_guider_details_carIntro_imgOne);
		iv_guider_details_carIntro_imgTwo = (ImageView) findViewById(R.id.iv_guider_details_carIntro_imgTwo);
		iv_guider_details_carIntro_imgThree = (ImageView) findViewById(R.id.iv_guider_details_carIntro_imgThree);
		iv_guider_details_carIntro_imgFour = (ImageView) findViewById(R.id.iv_guider_details_carIntro_imgFour);
		iv_guider_details_carIntro_imgFive = (ImageView) findViewById(R.id.iv_guider_details_carIntro_imgFive);
		iv_guider_details_carIntro_imgSix = (ImageView) findViewById(R.id.iv_guider_details_carIntro_imgSix);
		ll_iv_guider_details_carIntro = (LinearLayout) findViewById(R.id.ll_iv_guider_details_carIntro);
		guider_details_tv_gender = (TextView) findViewById(R.id.guider_details_tv_gender);
		iv_header_image_guider_details = (CircleImageView) findViewById(R.id.iv_header_image_guider_details);
		guider_details_tv_payment = (TextView) findViewById(R.id.guider_details_tv_payment);

		guider_details_tv_userName = (TextView) findViewById(R.id.guider_details_tv_userName);
		guider_details_iv_gender = (ImageView) findViewById(R.id.guider_details_iv_gender);
		guider_details_tv_contactName = (TextView) findViewById(R.id.guider_details_tv_contactName);
		guider_details_tv_mobile = (TextView) findViewById(R.id.guider_details_tv_mobile);
		guider_details_tv_age = (TextView) findViewById(R.id.guider_details_tv_age);
		guider_details_tv_leadAge = (TextView) findViewById(R.id.guider_details_tv_leadAge);

		guider_details_tv_level = (TextView) findViewById(R.id.guider_details_tv_level);
		guider_details_tv_team = (TextView) findViewById(R.id.guider_details_tv_team);
		guider_details_tv_deosit = (TextView) findViewById(R.id.guider_details_tv_deosit);
		guider_details_tv_adeptLine = (TextView) findViewById(R.id.guider_details_tv_adeptLine);

		guider_details_iv_isId = (ImageView) findViewById(R.id.guider_details_iv_isId);
		guider_details_tv_isId = (TextView) findViewById(R.id.guider_details_tv_isId);
		guider_details_iv_isGuide = (ImageView) findViewById(R.id.guider_details_iv_isGuide);
		guider_details_tv_isGuide = (TextView) findViewById(R.id.guider_details_tv_isGuide);
		guider_details_iv_isLead = (ImageView) findViewById(R.id.guider_details_iv_isLead);
		guider_details_tv_isLead = (TextView) findViewById(R.id.guider_details_tv_isLead);
		guider_details_tv_intro = (TextView) findViewById(R.id.guider_details_tv_intro);
		guider_details_tv_remark = (TextView) findViewById(R.id.guider_details_tv_remark);

		guider_details_startDate = (TextView) findViewById(R.id.guider_details_startDate);
		guider_details_endDate = (TextView) findViewById(R.id.guider_details_endDate);
		guider_details_tv_add_order = (TextView) findViewById(R.id.guider_details_tv_add_order);
		guider_details_tv_add_order.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Ordering needs someone else's posting and Fields.APPTYPE greater than 0 and not
				// 8. For example, APPTYPE 0 or 8 shows the toast, while 3 goes on to the duplicate
				// check.
				if (!company.id.equals(Fields.USERID)) {
					if (Fields.APPTYPE != 8 && Fields.APPTYPE > 0) {
						isRepeatGetOrder();
					} else {
						Toast.makeText(GuiderDetailsActivity.this, "只有租车方和出租方才能接单！", Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(GuiderDetailsActivity.this, "不能对自己所发布的需求下单！", Toast.LENGTH_LONG).show();
				}
			}
		});

		tv_guider_send_message = (TextView) findViewById(R.id.tv_guider_send_message);
		// Sends a friend request to the poster; on success addFriend opens the chat.
		tv_guider_send_message.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				addFriend();
			}
		});
	}

	// 增加好友方法
	private void addFriend() {
		// Asks the server to link the current user with the poster. Status 1 opens ChatActivity
		// with the poster's chat id (huanxin), name, avatar, id and appType. Status 3 shows a
		// failure toast, and any other status or bad JSON does nothing visible.
		NetworkRequest.requestByGet(this, "正在添加好友....", Interfaces.addFriend(Fields.USERID, company.id),
				new OnNetworkResponseHandler() {
					@Override
					public void onResponse(String responseBody) {
						int status;
						try {
							JSONObject jsonObject = new JSONObject(responseBody);
							status = jsonObject.getInt("status");
							// 1:添加好友成功,跳转至聊天界面 3:添加好友失败
							if (status == 1) {
								startActivity(new Intent(GuiderDetailsActivity.this, ChatActivity.class)
										.putExtra("userId", company.huanxin).putExtra("userName", company.userName)
										.putExtra("headerPath", company.imgShowPath).putExtra("id", company.id)
										.putExtra("appType", company.appType));
							} else if (status == 3) {
								Toast.makeText(GuiderDetailsActivity.this, "添加好友失败！", Toast.LENGTH_LONG).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 验证当前用户是否已经对改需求下过订单
	 */
	private void isRepeatGetOrder() {
		// Status 1 means no order exists yet, so it goes on to addOrder; status 3 shows "不能重复提交！".
		// Any other status or bad JSON ends silently.
		NetworkRequest.requestByGet(GuiderDetailsActivity.this, "正在检验...",
				Interfaces.isRepeatGetOrder(require.id, Fields.USERID), new OnNetworkResponseHandler() {
					@Override
					public void onResponse(String responseBody) {
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(responseBody);
							int status = jsonObject.getInt("status");
							if (status == 1) {
								addOrder();
							} else if (status == 3) {
								Toast.makeText(GuiderDetailsActivity.this, "不能重复提交！", Toast.LENGTH_LONG).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 对该需求下单，成功后关闭界面
	 */
	private void addOrder() {
		// Sends the requirement's reqType, req_id and id with the current user id, and passes ""
		// as the last argument. Only status 1 is handled: it shows a toast and finish() closes the
		// screen. Any other status leaves the screen as it is, with no message.
		NetworkRequest.requestByGet(GuiderDetailsActivity.this, "正在下单",
				Interfaces.addOrder(require.reqType, require.req_id, require.id, Fields.USERID, ""),
				new OnNetworkResponseHandler() {
					@Override
					public void onResponse(String responseBody) {
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(responseBody);
							int status = jsonObject.getInt("status");
							if (status == 1) {
								Toast.makeText(GuiderDetailsActivity.this, "等待对方确认！", Toast.LENGTH_LONG).show();
								finish();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so the header with its left style and title is set again after
		// returning from the chat, viewer or comment screens.
		initHeaderStyle(HeaderStyle.LEFT, "导游详情");
	}
}
