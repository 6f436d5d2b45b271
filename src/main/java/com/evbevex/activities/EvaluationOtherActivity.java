/*
 * Lets the signed-in user rate and comment on the other party of an order. onCreate reads the
 * Company profile, the order id and the ids of both sides from the intent, then decides whom the
 * comment targets and which side is commenting. initViews fills a profile header with name, phone,
 * account-type label and verified-document list. A rating bar keeps level updated, and the submit
 * button checks the text before commitEvaluation sends level, the URL-encoded text and the ids in
 * a GET request. Success, the back button and the back key all open MyOrderActivityTwo and close
 * this screen.
 */
package com.evbevex.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evbevex.R;
import com.evbevex.model.Company;
import com.evbevex.model.Fields;
import com.evbevex.network.Interfaces;
import com.evbevex.network.NetworkRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluationOtherActivity extends Activity implements View.OnClickListener {

	private String acceptId;
	private Intent intent;
	private TextView tv_evaluation_userName_other;
	private TextView tv_evaluation_good;
	private TextView tv_evaluation_phone_other;
	private TextView tv_evaluation_certification_other;
	private TextView tv_evaluation_appType_other;
	private RatingBar rb_evaluation_other;
	private EditText et_evaluation_other;
	private TextView tv_commit_evaluation_other;
	private Company company;
	private String orderId;
	private int level;
	private int isEvaluate;
	private String publishId;
	private ImageButton back; // 返回

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.evaluation_other_activity); // 设置布局id
		intent = getIntent();
		// 获取intent
		acceptId = intent.getStringExtra("acceptId");
		// company is dereferenced throughout initViews, so the launching intent must carry a
		// Company under this key.
		company = (Company) intent.getSerializableExtra("company");
		orderId = intent.getStringExtra("orderId");
		publishId = intent.getStringExtra("publishId");
		// When the current user published the order, the comment targets acceptId from the intent
		// and isEvaluate is 1. Otherwise the current user is the acceptor, so the publisher
		// becomes the target and isEvaluate is 2. isEvaluate is passed unchanged to the submit
		// request.
		if (Fields.USERID.equals(publishId)) {
			isEvaluate = 1;
		} else {
			acceptId = publishId;
			isEvaluate = 2;
		}
		initViews();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first event of a held key navigates, since getRepeatCount is 0 only for the
		// initial press. The event is still passed on to the superclass afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			Intent intent = new Intent(EvaluationOtherActivity.this, MyOrderActivityTwo.class);
			startActivity(intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 全部初始化控件
	 */
	private void initViews() {

		back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Mirrors the back-key handling: the order list is opened explicitly and then this
				// screen is finished.
				Intent intent = new Intent(EvaluationOtherActivity.this, MyOrderActivityTwo.class);
				startActivity(intent);
				finish();
			}
		});
		// 用户名字
		tv_evaluation_userName_other = (TextView) findViewById(R.id.tv_evaluation_userName_other);
		// Falls back to contactName when userName is null or empty.
		if (!TextUtils.isEmpty(company.userName)) {
			tv_evaluation_userName_other.setText(company.userName);
		} else {
			tv_evaluation_userName_other.setText(company.contactName);
		}
		// 用户手机号
		tv_evaluation_phone_other = (TextView) findViewById(R.id.tv_evaluation_phone_other);
		tv_evaluation_phone_other.setText(company.mobile);
		// 用户的app类型
		tv_evaluation_appType_other = (TextView) findViewById(R.id.tv_evaluation_appType_other);
		if (!TextUtils.isEmpty(company.appType + "")) {
			// appType codes 1 to 8 map to fixed labels. Any other value sets no text, so the label
			// keeps whatever the layout gave it.
			if (company.appType == 1) { // 单车师傅
				tv_evaluation_appType_other.setText("单车师傅");
			} else if (company.appType == 2) { // 车队
				tv_evaluation_appType_other.setText("车队");
			} else if (company.appType == 3) { // 车主
				tv_evaluation_appType_other.setText("车主");
			} else if (company.appType == 4) { // 公司
				tv_evaluation_appType_other.setText("公司");
			} else if (company.appType == 5) { // 个人
				tv_evaluation_appType_other.setText("个人");
			} else if (company.appType == 6) { // 单位
				tv_evaluation_appType_other.setText("单位");
			} else if (company.appType == 7) { // 旅行社
				tv_evaluation_appType_other.setText("旅行社");
			} else if (company.appType == 8) { // 导游
				tv_evaluation_appType_other.setText("导游");
			}
		}
		// 官方认证的认证
		tv_evaluation_certification_other = (TextView) findViewById(R.id.tv_evaluation_certification_other);
		// Each account type checks its own set of 0/1 flags and lists the matching documents in a
		// fixed order. A flag value other than 0 or 1 matches no check and leaves the text empty.
		if (company.appType == 1) { // 单车师傅
			String certification = "";
			// The sixteen checks cover every 0/1 combination of isDriving, isDriver, isOperation
			// and isId, each with all four flags fixed, so at most one matches and their order
			// does not change the result. For example, isDriving 1, isDriver 0, isOperation 1,
			// isId 1 matches only the check that yields the driving, operation and ID labels.
			if (company.isDriving == 1 && company.isDriver == 0 && company.isOperation == 0 && company.isId == 0) {
				certification = "行驶证";
			}
			if (company.isDriving == 1 && company.isDriver == 1 && company.isOperation == 0 && company.isId == 0) {
				certification = "行驶证,驾驶证";
			}
			if (company.isDriving == 1 && company.isDriver == 1 && company.isOperation == 1 && company.isId == 0) {
				certification = "行驶证,驾驶证,运营证";
			}
			if (company.isDriving == 1 && company.isDriver == 1 && company.isOperation == 1 && company.isId == 1) {
				certification = "行驶证,驾驶证,运营证,身份证";
			}
			if (company.isDriving == 1 && company.isDriver == 0 && company.isOperation == 1 && company.isId == 1) {
				certification = "行驶证,运营证,身份证";
			}
			if (company.isDriving == 0 && company.isDriver == 1 && company.isOperation == 1 && company.isId == 1) {
				certification = "驾驶证,运营证,身份证";
			}
			if (company.isDriving == 1 && company.isDriver == 1 && company.isOperation == 0 && company.isId == 1) {
				certification = "行驶证,驾驶证,身份证";
			}
			if (company.isDriving == 0 && company.isDriver == 0 && company.isOperation == 1 && company.isId == 1) {
				certification = "运营证,身份证";
			}
			if (company.isDriving == 0 && company.isDriver == 0 && company.isOperation == 0 && company.isId == 1) {
				certification = "身份证";
			}
			if (company.isDriving == 0 && company.isDriver == 0 && company.isOperation == 0 && company.isId == 0) {
				certification = "";
			}
			if (company.isDriving == 1 && company.isDriver == 0 && company.isOperation == 0 && company.isId == 1) {
				certification = "行驶证,身份证";
			}
			if (company.isDriving == 0 && company.isDriver == 1 && company.isOperation == 0 && company.isId == 1) {
				certification = "驾驶证,身份证";
			}
			if (company.isDriving == 0 && company.isDriver == 1 && company.isOperation == 0 && company.isId == 0) {
				certification = "驾驶证";
			}
			if (company.isDriving == 1 && company.isDriver == 0 && company.isOperation == 1 && company.isId == 0) {
				certification = "行驶证,运营证";
			}
			if (company.isDriving == 0 && company.isDriver == 0 && company.isOperation == 1 && company.isId == 0) {
				certification = "运营证";
			}
			if (company.isDriving == 0 && company.isDriver == 1 && company.isOperation == 1 && company.isId == 0) {
				certification = "驾驶证,运营证";
			}
			tv_evaluation_certification_other.setText(certification);
		} else if (company.appType == 2) { // 车队
			// Types 2 and 3 depend on isChargeId alone and show the person-in-charge ID label only
			// when it is 1.
			if (company.isChargeId == 1) {
				tv_evaluation_certification_other.setText("负责人身份证");
			} else {
				tv_evaluation_certification_other.setText("");
			}
		} else if (company.appType == 3) { // 车主
			if (company.isChargeId == 1) {
				tv_evaluation_certification_other.setText("负责人身份证");
			} else {
				tv_evaluation_certification_other.setText("");
			}
		} else if (company.appType == 4) { // 公司
			String certification = "";
			// The eight checks cover every 0/1 combination of isPermit, isChargeId and isBusiness,
			// each fully specified, so at most one applies. Labels always appear in the order
			// permit, person-in-charge ID, business licence, and types 6 and 7 below use the same
			// table.
			if (company.isPermit == 1 && company.isChargeId == 0 && company.isBusiness == 0) {
				certification = "许可证";
			}
			if (company.isPermit == 1 && company.isChargeId == 1 && company.isBusiness == 0) {
				certification = "许可证,负责人身份证";
			}
			if (company.isPermit == 1 && company.isChargeId == 1 && company.isBusiness == 1) {
				certification = "许可证,负责人身份证,营业执照证";
			}
			if (company.isPermit == 0 && company.isChargeId == 1 && company.isBusiness == 1) {
				certification = "负责人身份证,营业执照证";
			}
			if (company.isPermit == 1 && company.isChargeId == 0 && company.isBusiness == 1) {
				certification = "许可证,营业执照证";
			}
			if (company.isPermit == 0 && company.isChargeId == 1 && company.isBusiness == 0) {
				certification = "负责人身份证";
			}
			if (company.isPermit == 0 && company.isChargeId == 0 && company.isBusiness == 1) {
				certification = "营业执照证";
			}
			if (company.isPermit == 0 && company.isChargeId == 0 && company.isBusiness == 0) {
				certification = "";
			}
			tv_evaluation_certification_other.setText(certification);
		} else if (company.appType == 5) { // 个人
			// Type 5 depends on isId alone.
			if (company.isId == 1) {
				tv_evaluation_certification_other.setText("身份证");
			} else {
				tv_evaluation_certification_other.setText("");
			}
		} else if (company.appType == 6) { // 单位
			String certification = "";
			if (company.isPermit == 1 && company.isChargeId == 0 && company.isBusiness == 0) {
				certification = "许可证";
			}
			if (company.isPermit == 1 && company.isChargeId == 1 && company.isBusiness == 0) {
				certification = "许可证,负责人身份证";
			}
			if (company.isPermit == 1 && company.isChargeId == 1 && company.isBusiness == 1) {
				certification = "许可证,负责人身份证,营业执照证";
			}
			if (company.isPermit == 0 && company.isChargeId == 1 && company.isBusiness == 1) {
				certification = "负责人身份证,营业执照证";
			}
			if (company.isPermit == 1 && company.isChargeId == 0 && company.isBusiness == 1) {
				certification = "许可证,营业执照证";
			}
			if (company.isPermit == 0 && company.isChargeId == 1 && company.isBusiness == 0) {
				certification = "负责人身份证";
			}
			if (company.isPermit == 0 && company.isChargeId == 0 && company.isBusiness == 1) {
				certification = "营业执照证";
			}
			if (company.isPermit == 0 && company.isChargeId == 0 && company.isBusiness == 0) {
				certification = "";
			}
			tv_evaluation_certification_other.setText(certification);
		} else if (company.appType == 7) { // 旅行社
			String certification = "";
			if (company.isPermit == 1 && company.isChargeId == 0 && company.isBusiness == 0) {
				certification = "许可证";
			}
			if (company.isPermit == 1 && company.isChargeId == 1 && company.isBusiness == 0) {
				certification = "许可证,负责人身份证";
			}
			if (company.isPermit == 1 && company.isChargeId == 1 && company.isBusiness == 1) {
				certification = "许可证,负责人身份证,营业执照证";
			}
			if (company.isPermit == 0 && company.isChargeId == 1 && company.isBusiness == 1) {
				certification = "负责人身份证,营业执照证";
			}
			if (company.isPermit == 1 && company.isChargeId == 0 && company.isBusiness == 1) {
				certification = "许可证,营业执照证";
			}
			if (company.isPermit == 0 && company.isChargeId == 1 && company.isBusiness == 0) {
				certification = "负责人身份证";
			}
			if (company.isPermit == 0 && company.isChargeId == 0 && company.isBusiness == 1) {
				certification = "营业执照证";
			}
			if (company.isPermit == 0 && company.isChargeId == 0 && company.isBusiness == 0) {
				certification = "";
			}
			tv_evaluation_certification_other.setText(certification);
		} else if (company.appType == 8) { // 导游
			String certification = "";
			// Guides follow the same pattern over isId, isGuide and isLead, in that label order.
			// For example, 0, 1, 1 gives the guide and leader certificate labels.
			if (company.isId == 1 && company.isGuide == 0 && company.isLead == 0) {
				certification = "身份证";
			}
			if (company.isId == 1 && company.isGuide == 1 && company.isLead == 0) {
				certification = "身份证,导游证";
			}
			if (company.isId == 1 && company.isGuide == 1 && company.isLead == 1) {
				certification = "身份证,导游证,领队证";
			}
			if (company.isId == 0 && company.isGuide == 1 && company.isLead == 1) {
				certification = "导游证,领队证";
			}
			if (company.isId == 1 && company.isGuide == 0 && company.isLead == 1) {
				certification = "身份证,领队证";
			}
			if (company.isId == 0 && company.isGuide == 1 && company.isLead == 0) {
				certification = "导游证";
			}
			if (company.isId == 0 && company.isGuide == 0 && company.isLead == 1) {
				certification = "领队证";
			}
			if (company.isId == 0 && company.isGuide == 0 && company.isLead == 0) {
				certification = "";
			}
			tv_evaluation_certification_other.setText(certification);
		}
		// 评分等级
		rb_evaluation_other = (RatingBar) findViewById(R.id.rb_evaluation_other);
		rb_evaluation_other = (RatingBar) findViewById(R.id.rb_evaluation_other);
		tv_evaluation_good = (TextView) findViewById(R.id.tv_evaluation_good);
		// 评论内容
		et_evaluation_other = (EditText) findViewById(R.id.et_evaluation_other);
		// This is the value submitted when the user never moves the rating bar. The listener below
		// overwrites it on every change.
		level = 4;
		// 提交评论
		tv_commit_evaluation_other = (TextView) findViewById(R.id.tv_commit_evaluation_other);
		tv_commit_evaluation_other.setOnClickListener(this);

		// 设置评分监听
		rb_evaluation_other.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				Log.i("ratingBar", rating + "");
				// Ratings above 3 are labelled good, and 3 or below bad. level is then the rating
				// rounded half up: 3.5 gives (int) 4.0 = 4, and 2.4 gives (int) 2.9 = 2.
				if (rating > 3) {
					tv_evaluation_good.setText("（好）");
				} else {
					tv_evaluation_good.setText("（差）");
				}
				level = (int) (rating + 0.5);
				Log.i("ratingBar", level + "");
			}
		});

	}

	/**
	 * 提交网络请求
	 */
	private void commitEvaluation() {
		try {
			// The trimmed comment text is URL-encoded as UTF-8 before it goes into the request
			// URL, so spaces, reserved characters and Chinese text are carried intact in the GET
			// query.
			NetworkRequest.requestByGet(EvaluationOtherActivity.this, "正在提交....",
					Interfaces.commitEvaluation(level,
							URLEncoder.encode((et_evaluation_other.getText().toString().trim()), "UTF-8"),
							Fields.USERID, acceptId, orderId, isEvaluate),
					new NetworkRequest.OnNetworkResponseHandler() {
						@Override
						public void onResponse(String responseBody) {
							try {
								JSONObject jsonObject = new JSONObject(responseBody);
								int status = jsonObject.getInt("status");
								// Only status 1 counts as success and returns to the order list.
								// Any other status keeps the screen open with its text so the user
								// can submit again, and a body that cannot be parsed is only
								// logged, with no message shown.
								if (status == 1) {
									Toast.makeText(EvaluationOtherActivity.this, "评论成功！", Toast.LENGTH_LONG).show();
									Intent intent = new Intent(EvaluationOtherActivity.this, MyOrderActivityTwo.class);
									startActivity(intent);
									finish();
								} else {
									Toast.makeText(EvaluationOtherActivity.this, "评论失败！", Toast.LENGTH_LONG).show();
								}

							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every Java platform must support, so encode is not expected to
			// throw here.
			e.printStackTrace();
		}
	}

	/**
	 * 验证输入的内容
	 */
	private void verification() {
		// Blank or whitespace-only text shows a prompt instead of sending, so a rating is never
		// submitted without text.
		if (!((et_evaluation_other.getText().toString().trim()).isEmpty())) { // 判空
			commitEvaluation();
		} else {
			Toast.makeText(EvaluationOtherActivity.this, "请输入评价内容！", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onClick(View v) {
		// Only the submit view registers this activity as its listener; the back button has its
		// own anonymous listener.
		switch (v.getId()) {
		case R.id.tv_commit_evaluation_other:
			verification();
			break;
		}
	}
}
