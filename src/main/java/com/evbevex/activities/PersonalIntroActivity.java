/*
 * Edits an introduction text: the screen opens with the "intro" extra filled in, and on commit
 * returns the trimmed text to the caller under "info" with RESULT_OK before finishing. The
 * "appType" extra, 0 when absent, only chooses the header title.
 */
package com.evbevex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evbevex.R;

public class PersonalIntroActivity extends HeaderActivity {

	private TextView personal_intro_tv_commit;

	private String intro;
	private EditText et_personal_intro;
    private int appType;
    private Intent intent;
  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_intro_activity);
		intent = this.getIntent();
		intro = intent.getStringExtra("intro");
		appType = intent.getIntExtra("appType", 0);
		initViews();

	}

	private void initViews() {

		et_personal_intro = (EditText) this
				.findViewById(R.id.et_personal_intro);
		et_personal_intro.setText(intro);

		personal_intro_tv_commit = (TextView) this
				.findViewById(R.id.personal_intro_tv_commit);

		personal_intro_tv_commit.setOnClickListener(this);

	}

	@Override
	public void performClick(View view) {
		super.performClick(view);

		switch (view.getId()) {
		case R.id.personal_intro_tv_commit:
			// The reply is a new Intent, distinct from the field holding the launching one.
			Intent intent = new Intent();
			intent.putExtra("info", et_personal_intro.getText().toString()
					.trim());
			this.setResult(RESULT_OK, intent);
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		// 1 personal, 2 fleet, 3 car owner, 4 company, 6 organisation, 7 travel agency; any other
		// value, including the default 0, gets the generic title.
		if (appType == 2) {
			initHeaderStyle(HeaderStyle.LEFT, "车队简介");
	 
		} else if (appType == 3) {
			initHeaderStyle(HeaderStyle.LEFT, "车主简介");
		} else if (appType == 4) {
			initHeaderStyle(HeaderStyle.LEFT, "公司简介");
		} else if (appType == 6){
			initHeaderStyle(HeaderStyle.LEFT, "单位简介");
		} else if (appType == 7){
			initHeaderStyle(HeaderStyle.LEFT, "旅行社简介");
		} else if(appType == 1){
			initHeaderStyle(HeaderStyle.LEFT, "个人简介");
		}
			else {
			initHeaderStyle(HeaderStyle.LEFT, "简介");
		}
	}
}
