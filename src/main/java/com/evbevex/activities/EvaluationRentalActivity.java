/*
 * Lets the user star-rate and comment on the other party of an order, then returns to
 * MyOrderActivityTwo. onCreate reads the intent extras and decides which id is rated and which
 * evaluation direction flag is sent. initViews fills the contact and certificate labels from the
 * Company and wires the rating bar and submit button. Submitting runs onClick, then verification,
 * then commitEvaluation, which reads level, acceptId and isEvaluate as earlier steps left them.
 * The back key, the back button and a successful submit all open MyOrderActivityTwo and finish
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

/**
 * 出租评论
 */
public class EvaluationRentalActivity extends Activity implements View.OnClickListener {
	private Intent intent;
	private Company company;
	/**
	 * After onCreate, acceptId holds the extra "acceptId" only when the current user published the
	 * order; otherwise it holds publishId, and it is sent as the rated id.
	 */
	private String acceptId, orderId, publishId;

	// 出租评论界面
	private TextView tv_evaluation_contactName_rental, tv_evaluation_phone_rental, tv_evaluation_appType_rental,
			tv_evaluation_rental_certification, tv_evaluation_good, tv_commit_evaluation_rental;
	private RatingBar rb_evaluation_rental;
	private EditText et_evaluation_rental;
	/**
	 * Star value sent to the server: set to 4 in initViews and replaced by the rounded rating
	 * whenever the bar changes.
	 */
	private int level;
	/**
	 * 1 when the current user id equals publishId, otherwise 2; passed as the last argument of the
	 * submit request.
	 */
	private int isEvaluate;
	private ImageButton back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.evaluation_rental_activity);
		intent = getIntent();
		acceptId = intent.getStringExtra("acceptId");
		// initViews dereferences company at once, so this extra must be present or the screen
		// fails while starting.
		company = (Company) intent.getSerializableExtra("company");
		orderId = intent.getStringExtra("orderId");
		publishId = intent.getStringExtra("publishId");
		// The current user is the publisher: keep the extra acceptId and flag 1. Otherwise the
		// publisher becomes the rated party and the flag is 2.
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
		// Only the first back event navigates; repeats from a held key (repeat count above 0) skip
		// it and go straight to the super call.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			Intent intent = new Intent(EvaluationRentalActivity.this, MyOrderActivityTwo.class);
			startActivity(intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		// 返回
		back = (ImageButton) findViewById(R.id.back);
		// Mirrors the hardware back key so both exits land on the order list instead of just
		// popping this screen.
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(EvaluationRentalActivity.this, MyOrderActivityTwo.class);
				startActivity(intent);
				finish();
			}
		});

		tv_evaluation_contactName_rental = (TextView) findViewById(R.id.tv_evaluation_contactName_rental);
		// TextUtils.isEmpty is true for null as well as "", so a missing contact name falls back
		// to userName.
		if (TextUtils.isEmpty(company.contactName)) {
			tv_evaluation_contactName_rental.setText(company.userName);
		} else {
			tv_evaluation_contactName_rental.setText(company.contactName);
		}

		tv_evaluation_phone_rental = (TextView) findViewById(R.id.tv_evaluation_phone_rental);
		tv_evaluation_phone_rental.setText(company.mobile);

		tv_evaluation_appType_rental = (TextView) findViewById(R.id.tv_evaluation_appType_rental);
		tv_evaluation_rental_certification = (TextView) findViewById(R.id.tv_evaluation_rental_certification);
		// appType chooses the role label and the certificate text; an appType outside 1 to 8 sets
		// neither view and leaves the layout's text. For drivers the 16 checks below cover every
		// 0/1 combination of isDriving, isDriver, isOperation and isId, and each is exclusive, so
		// at most one assigns str. Names always appear in the order 行驶证, 驾驶证, 运营证, 身份证. Example:
		// 1,0,1,1 gives "行驶证,运营证,身份证". A flag outside 0/1 matches nothing and leaves str empty.
		if (company.appType == 1) {// 司机
			tv_evaluation_appType_rental.setText("师傅");
			String str = "";
			if (company.isDriving == 1 && company.isDriver == 0 && company.isOperation == 0 && company.isId == 0) {
				str = "行驶证";
			}
			if (company.isDriving == 1 && company.isDriver == 1 && company.isOperation == 0 && company.isId == 0) {
				str = "行驶证,驾驶证";
			}
			if (company.isDriving == 1 && company.isDriver == 1 && company.isOperation == 1 && company.isId == 0) {
				str = "行驶证,驾驶证,运营证";
			}
			if (company.isDriving == 1 && company.isDriver == 1 && company.isOperation == 1 && company.isId == 1) {
				str = "行驶证,驾驶证,运营证,身份证";
			}
			if (company.isDriving == 1 && company.isDriver == 0 && company.isOperation == 1 && company.isId == 1) {
				str = "行驶证,运营证,身份证";
			}
			if (company.isDriving == 0 && company.isDriver == 1 && company.isOperation == 1 && company.isId == 1) {
				str = "驾驶证,运营证,身份证";
			}
			if (company.isDriving == 1 && company.isDriver == 1 && company.isOperation == 0 && company.isId == 1) {
				str = "行驶证,驾驶证,身份证";
			}
			if (company.isDriving == 0 && company.isDriver == 0 && company.isOperation == 1 && company.isId == 1) {
				str = "运营证,身份证";
			}
			if (company.isDriving == 0 && company.isDriver == 0 && company.isOperation == 0 && company.isId == 1) {
				str = "身份证";
			}
			if (company.isDriving == 0 && company.isDriver == 0 && company.isOperation == 0 && company.isId == 0) {
				str = "";
			}
			if (company.isDriving == 1 && company.isDriver == 0 && company.isOperation == 0 && company.isId == 1) {
				str = "行驶证,身份证";
			}
			if (company.isDriving == 0 && company.isDriver == 1 && company.isOperation == 0 && company.isId == 1) {
				str = "驾驶证,身份证";
			}
			if (company.isDriving == 0 && company.isDriver == 1 && company.isOperation == 0 && company.isId == 0) {
				str = "驾驶证";
			}
			if (company.isDriving == 1 && company.isDriver == 0 && company.isOperation == 1 && company.isId == 0) {
				str = "行驶证,运营证";
			}
			if (company.isDriving == 0 && company.isDriver == 0 && company.isOperation == 1 && company.isId == 0) {
				str = "运营证";
			}
			if (company.isDriving == 0 && company.isDriver == 1 && company.isOperation == 1 && company.isId == 0) {
				str = "驾驶证,运营证";
			}
			tv_evaluation_rental_certification.setText(str);
		} else if (company.appType == 2) {// 车队
			tv_evaluation_appType_rental.setText("车队");
			// Fleets (2) and owners (3) show only the responsible person's ID certificate, and
			// only when isChargeId is 1.
			if (company.isChargeId == 1) {
				tv_evaluation_rental_certification.setText("负责人身份证");
			} else {
				tv_evaluation_rental_certification.setText("");
			}
		} else if (company.appType == 3) {// 车主
			tv_evaluation_appType_rental.setText("车主");
			if (company.isChargeId == 1) {
				tv_evaluation_rental_certification.setText("负责人身份证");
			} else {
				tv_evaluation_rental_certification.setText("");
			}
		} else if (company.appType == 4) {// 公司
			tv_evaluation_appType_rental.setText("公司");
			// The eight checks cover every 0/1 combination of isPermit, isChargeId and isBusiness,
			// listed in that order; for example 1,0,1 gives "许可证,营业执照证". The same table is
			// repeated for appType 6 and 7, so a change here must be made in all three.
			String str = "";
			if (company.isPermit == 1 && company.isChargeId == 0 && company.isBusiness == 0) {
				str = "许可证";
			}
			if (company.isPermit == 1 && company.isChargeId == 1 && company.isBusiness == 0) {
				str = "许可证,负责人身份证";
			}
			if (company.isPermit == 1 && company.isChargeId == 1 && company.isBusiness == 1) {
				str = "许可证,负责人身份证,营业执照证";
			}
			if (company.isPermit == 0 && company.isChargeId == 1 && company.isBusiness == 1) {
				str = "负责人身份证,营业执照证";
			}
			if (company.isPermit == 1 && company.isChargeId == 0 && company.isBusiness == 1) {
				str = "许可证,营业执照证";
			}
			if (company.isPermit == 0 && company.isChargeId == 1 && company.isBusiness == 0) {
				str = "负责人身份证";
			}
			if (company.isPermit == 0 && company.isChargeId == 0 && company.isBusiness == 1) {
				str = "营业执照证";
			}
			if (company.isPermit == 0 && company.isChargeId == 0 && company.isBusiness == 0) {
				str = "";
			}
			tv_evaluation_rental_certification.setText(str);
		} else if (company.appType == 5) {// 个人
			tv_evaluation_appType_rental.setText("个人");
			// Individuals show 身份证 only when isId is 1, otherwise an empty string.
			if (company.isId == 1) {
				tv_evaluation_rental_certification.setText("身份证");
			} else {
				tv_evaluation_rental_certification.setText("");
			}
		} else if (company.appType == 6) {// 单位
			tv_evaluation_appType_rental.setText("单位");
			String str = "";
			if (company.isPermit == 1 && company.isChargeId == 0 && company.isBusiness == 0) {
				str = "许可证";
			}
			if (company.isPermit == 1 && company.isChargeId == 1 && company.isBusiness == 0) {
				str = "许可证,负责人身份证";
			}
			if (company.isPermit == 1 && company.isChargeId == 1 && company.isBusiness == 1) {
				str = "许可证,负责人身份证,营业执照证";
			}
			if (company.isPermit == 0 && company.isChargeId == 1 && company.isBusiness == 1) {
				str = "负责人身份证,营业执照证";
			}
			if (company.isPermit == 1 && company.isChargeId == 0 && company.isBusiness == 1) {
				str = "许可证,营业执照证";
			}
			if (company.isPermit == 0 && company.isChargeId == 1 && company.isBusiness == 0) {
				str = "负责人身份证";
			}
			if (company.isPermit == 0 && company.isChargeId == 0 && company.isBusiness == 1) {
				str = "营业执照证";
			}
			if (company.isPermit == 0 && company.isChargeId == 0 && company.isBusiness == 0) {
				str = "";
			}
			tv_evaluation_rental_certification.setText(str);
		} else if (company.appType == 7) {// 旅行社
			tv_evaluation_appType_rental.setText("旅行社");
			String str = "";
			if (company.isPermit == 1 && company.isChargeId == 0 && company.isBusiness == 0) {
				str = "许可证";
			}
			if (company.isPermit == 1 && company.isChargeId == 1 && company.isBusiness == 0) {
				str = "许可证,负责人身份证";
			}
			if (company.isPermit == 1 && company.isChargeId == 1 && company.isBusiness == 1) {
				str = "许可证,负责人身份证,营业执照证";
			}
			if (company.isPermit == 0 && company.isChargeId == 1 && company.isBusiness == 1) {
				str = "负责人身份证,营业执照证";
			}
			if (company.isPermit == 1 && company.isChargeId == 0 && company.isBusiness == 1) {
				str = "许可证,营业执照证";
			}
			if (company.isPermit == 0 && company.isChargeId == 1 && company.isBusiness == 0) {
				str = "负责人身份证";
			}
			if (company.isPermit == 0 && company.isChargeId == 0 && company.isBusiness == 1) {
				str = "营业执照证";
			}
			if (company.isPermit == 0 && company.isChargeId == 0 && company.isBusiness == 0) {
				str = "";
			}
			tv_evaluation_rental_certification.setText(str);
		} else if (company.appType == 8) {// 导游
			tv_evaluation_appType_rental.setText("导游");
			// The eight checks cover every 0/1 combination of isId, isGuide and isLead, listed in
			// that order; for example 0,1,1 gives "导游证,领队证".
			String str = "";
			if (company.isId == 1 && company.isGuide == 0 && company.isLead == 0) {
				str = "身份证";
			}
			if (company.isId == 1 && company.isGuide == 1 && company.isLead == 0) {
				str = "身份证,导游证";
			}
			if (company.isId == 1 && company.isGuide == 1 && company.isLead == 1) {
				str = "身份证,导游证,领队证";
			}
			if (company.isId == 0 && company.isGuide == 1 && company.isLead == 1) {
				str = "导游证,领队证";
			}
			if (company.isId == 1 && company.isGuide == 0 && company.isLead == 1) {
				str = "身份证,领队证";
			}
			if (company.isId == 0 && company.isGuide == 1 && company.isLead == 0) {
				str = "导游证";
			}
			if (company.isId == 0 && company.isGuide == 0 && company.isLead == 1) {
				str = "领队证";
			}
			if (company.isId == 0 && company.isGuide == 0 && company.isLead == 0) {
				str = "";
			}
			tv_evaluation_rental_certification.setText(str);
		}
		rb_evaluation_rental = (RatingBar) findViewById(R.id.rb_evaluation_rental);
		tv_evaluation_good = (TextView) findViewById(R.id.tv_evaluation_good);
		et_evaluation_rental = (EditText) findViewById(R.id.et_evaluation_rental);
		tv_commit_evaluation_rental = (TextView) findViewById(R.id.tv_commit_evaluation_rental);
		// Right after this, level is set to 4. The rating listener fires only on a change, so a
		// submit without touching the stars sends 4.
		tv_commit_evaluation_rental.setOnClickListener(this);
		// 默认星级
		level = 4;
		// 星级评分监听
		rb_evaluation_rental.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				Log.i("ratingBar", rating + "");
				// Only ratings above 3.0 count as good; exactly 3 stars shows the bad label.
				if (rating > 3.0) {
					tv_evaluation_good.setText("（好）");
				} else {
					tv_evaluation_good.setText("（差）");
				}
				// Rounds half up: 3.5 becomes 4, 2.4 becomes 2, and 0 stays 0.
				level = (int) (rating + 0.5);
				Log.i("ratingBar", level + "");
			}
		});
	}

	/**
	 * 提交评论
	 */
	private void commitEvaluation() {
		// The comment is trimmed and URL-encoded as UTF-8 before it goes into the GET request; the
		// checked exception from URLEncoder is only logged. Only a response with status 1 counts
		// as success and leaves the screen. Any other status shows a failure toast and keeps the
		// text for another try. An unparsable body or a missing status only prints a stack trace,
		// with no message to the user.
		try {
			NetworkRequest.requestByGet(this, "正在提交....",
					Interfaces.commitEvaluation(level,
							URLEncoder.encode(et_evaluation_rental.getText().toString().trim(), "UTF-8"), Fields.USERID,
							acceptId, orderId, isEvaluate),
					new NetworkRequest.OnNetworkResponseHandler() {

						@Override
						public void onResponse(String responseBody) {
							JSONObject jObject;
							try {
								jObject = new JSONObject(responseBody);
								int status = jObject.getInt("status");
								if (status == 1) {
									Toast.makeText(EvaluationRentalActivity.this, "评论成功！", Toast.LENGTH_LONG).show();
									Intent intent = new Intent(EvaluationRentalActivity.this,
											MyOrderActivityTwo.class);
									startActivity(intent);
									finish();
								} else {
									Toast.makeText(EvaluationRentalActivity.this, "评论失败！", Toast.LENGTH_LONG).show();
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
	 * 判断评论输入框是否为空
	 */
	private void verification() {
		// Whitespace-only text is rejected here, so commitEvaluation never sends an empty comment.
		if (!et_evaluation_rental.getText().toString().trim().isEmpty()) {
			commitEvaluation();
		} else {
			Toast.makeText(this, "请输入评价内容！", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onClick(View v) {
		// Only the submit view is registered with this listener; any other id is ignored.
		switch (v.getId()) {
		case R.id.tv_commit_evaluation_rental:// 提交评价
			verification();
			break;
		default:
			break;
		}
	}
}
