/*
 * Evaluation screen for an order. It reads the accepting user's id, a Company, the order id and
 * the publisher id from the intent, then works out which party is being rated. It shows the
 * company's name, phone, experience and certificate labels. A rating bar sets the score, and the
 * button submits the trimmed review text, URL-encoded, with the score and ids. Success, the back
 * key and the back button all open MyOrderActivityTwo and finish this screen.
 */
package com.evbevex.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
 * Lets a user rate and review the other side of an order after it is done.
 */
public class EvaluationGuiderActivity extends Activity implements View.OnClickListener {

	private Intent intent;
	private EditText et_evaluation_guider;
	private TextView tv_commit_evaluation_guider;
	private ImageButton back;
	private RatingBar rb_evaluation_guider;
	/**
	 * Score sent with the evaluation; it defaults to 4 and is updated from the rating bar.
	 */
	private int level;
	private String acceptId;
	private Company company;
	private String orderId;
	private TextView tv_evaluation_good;
	private TextView tv_evaluation_userName_guider;
	private TextView tv_evaluation_phone_guider;
	private TextView tv_evaluation_leadAge_guider;
	private TextView tv_evaluation_guider_certification;
	
	private String publishId;
	
	/**
	 * 1 when the signed-in user published the order, 2 otherwise; sent to the server as-is.
	 */
	private int isEvaluate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.evaluation_guider_activity);
		
		intent = getIntent();
		acceptId = intent.getStringExtra("acceptId");
		company = (Company) intent.getSerializableExtra("company");
		orderId = intent.getStringExtra("orderId");
		publishId = intent.getStringExtra("publishId");
		
		// If the signed-in user published the order, the acceptor is rated (isEvaluate 1).
		// Otherwise acceptId is overwritten with publishId, so the publisher is rated (isEvaluate
		// 2).
		if (Fields.USERID.equals(publishId)) {
			isEvaluate = 1;
		}else {
			acceptId = publishId;
			isEvaluate = 2;
		}
		
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 means only the first event of a held key opens the order list, so a
		// long press does not start it several times.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			Intent intent = new Intent(this, MyOrderActivityTwo.class);
			startActivity(intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void initViews() {
		back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(EvaluationGuiderActivity.this,
						MyOrderActivityTwo.class);
				startActivity(intent);
				finish();
			}
		});
		tv_evaluation_userName_guider = (TextView) findViewById(R.id.tv_evaluation_userName_guider);
		tv_evaluation_userName_guider.setText(company.userName);
		tv_evaluation_phone_guider = (TextView) findViewById(R.id.tv_evaluation_phone_guider);
		tv_evaluation_phone_guider.setText(company.mobile);
		tv_evaluation_leadAge_guider = (TextView) findViewById(R.id.tv_evaluation_leadAge_guider);
		tv_evaluation_leadAge_guider.setText(company.leadAge);
		tv_evaluation_guider_certification = (TextView) findViewById(R.id.tv_evaluation_guider_certification);
		String certification = "";
		// The eight checks cover each 0/1 combination of the three flags and cannot overlap, so
		// their order does not matter; e.g. isId=1, isGuide=0, isLead=1 gives "身份证,领队证". Any flag
		// value other than 0 or 1 matches none of them and leaves the label "".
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
		tv_evaluation_guider_certification.setText(certification);
		rb_evaluation_guider = (RatingBar) findViewById(R.id.rb_evaluation_guider);
		tv_evaluation_good = (TextView) findViewById(R.id.tv_evaluation_good);
		et_evaluation_guider = (EditText) findViewById(R.id.et_evaluation_guider);
		// Score that is sent when the user never moves the rating bar.
		level = 4;
		tv_commit_evaluation_guider = (TextView) findViewById(R.id.tv_commit_evaluation_guider);
		tv_commit_evaluation_guider.setOnClickListener(this);
		
		rb_evaluation_guider.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {
                Log.i("ratingBar", "" + rating);
                // A rating of exactly 3.0 counts as "（差）"; only values above 3 show "（好）".
                if (rating>3) {
					tv_evaluation_good.setText("（好）");
                }else {
                	tv_evaluation_good.setText("（差）");
				}
                // Adding 0.5 before the int cast rounds non-negative ratings half up, e.g. 3.5
                // gives 4, 2.5 gives 3, and 0 stays 0.
                level = (int) (rating + 0.5);
                Log.i("ratingBar", "" + level);
            }
        });
	}

	private void commitEvaluation() {
		try {
			// The trimmed text is URL-encoded as UTF-8 so it can sit in a GET query, e.g. a space
			// becomes "+". Fields.USERID is sent as the evaluator.
			NetworkRequest.requestByGet(this, "正在提交....", Interfaces.commitEvaluation(
					level, URLEncoder.encode(et_evaluation_guider.getText()
							.toString().trim(), "UTF-8"), Fields.USERID,
					acceptId, orderId,isEvaluate),
					new NetworkRequest.OnNetworkResponseHandler() {
						@Override
						public void onResponse(String responseBody) {
							try {
								JSONObject jsonObj = new JSONObject(
										responseBody);
								int status = jsonObj.getInt("status");
								// Only status 1 leaves the screen; any other status shows "评论失败"
								// and keeps the screen open so the user can resubmit.
								if (status == 1) {
									Toast.makeText(
											EvaluationGuiderActivity.this,
											"评论成功！", 1).show();
									Intent intent = new Intent(
											EvaluationGuiderActivity.this,
											MyOrderActivityTwo.class);
									startActivity(intent);
									finish();
								}else {
									Toast.makeText(
											EvaluationGuiderActivity.this,
											"评论失败！", 1).show();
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

	private void verification() {
		// Text is trimmed first, so whitespace-only input counts as empty and is refused.
		if (!et_evaluation_guider.getText().toString().trim().isEmpty()) {
			commitEvaluation();
		} else {
			Toast.makeText(this, "请输入评价内容！", 1).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_commit_evaluation_guider:
			verification();
			break;
		default:
			break;
		}
	}
}
