/*
 * Screen for deleting cars. A DeleteCarListviewAdapter, with pull-to-refresh turned off, lists the
 * cars and tracks which ones are selected. The confirm button opens a custom yes/no dialog. On
 * yes, the ids of the selected cars go to the server when at least one is selected, and a status
 * of 1 shows a toast and refreshes the adapter. The header's right button, labelled "取消", closes
 * the screen.
 */
package com.evbevex.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evbevex.R;
import com.evbevex.UserApplication;
import com.evbevex.adapter.DeleteCarListviewAdapter;
import com.evbevex.network.Interfaces;
import com.evbevex.network.NetworkRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除车辆页面
 */
public class DeleteCarActivity extends HeaderActivityTwo {

	private PullToRefreshListView pullToRefreshListView;
	private DeleteCarListviewAdapter adapter;
	private TextView delete_car_sure;
	private Dialog dialog_shuttle_student;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.delete_car_activity);
		initViews();
	}

	private void initViews() {
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.delete_car_listView);
		adapter = new DeleteCarListviewAdapter(this);
		// Pull gestures are off, so the widget acts as a plain list.
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		pullToRefreshListView.setAdapter(adapter);
		
		delete_car_sure = (TextView) findViewById(R.id.delete_car_sure);
		delete_car_sure.setOnClickListener(this);
	}

	@Override
	public void performClick(View v) {
		super.performClick(v);
		switch (v.getId()) {
		case R.id.delete_car_sure:
			// A new dialog is built on every click and replaces the one held in the field, which
			// the buttons below dismiss.
			dialog_shuttle_student = new AlertDialog.Builder(this).create();
			LinearLayout layout = (LinearLayout) LayoutInflater.from(this)
					.inflate(R.layout.shuttle_is_sure_dialog, null);
			TextView textView_cancel = (TextView) layout
					.findViewById(R.id.coach_shuttle_cancel);
			textView_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog_shuttle_student.dismiss();
				}
			});
			TextView textView_sure = (TextView) layout
					.findViewById(R.id.coach_shuttle_sure);
			textView_sure.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog_shuttle_student.dismiss();
					// Size can only be zero or more, so every tap on sure either deletes or shows
					// the "请选择车辆" toast, after the dialog is dismissed.
					if (adapter.getSelectCar().size() > 0) {
						deleteCar();
					}else if (adapter.getSelectCar().size() == 0) {
						Toast.makeText(DeleteCarActivity.this, "请选择车辆！！",
								Toast.LENGTH_SHORT).show();
					}
					
				}
			});
			dialog_shuttle_student.show();
			// The content is replaced after show(), because AlertDialog installs its own layout
			// when it is first shown and would otherwise overwrite this one.
			dialog_shuttle_student.getWindow().setContentView(layout);
			// Resets the application-wide static counter in UserApplication.
			UserApplication.backCount = 0;

			break;

		default:
			break;
		}
	}
	
	private void deleteCar() {
		// Sends the ids the adapter has collected for the selected cars.
		NetworkRequest.requestByGet(this, "正在删除车辆....", Interfaces.deleteCar(adapter.getList_carIds()), new NetworkRequest.OnNetworkResponseHandler() {
			
			@Override
			public void onResponse(String responseBody) {
				try {
					JSONObject jsonObj = new JSONObject(responseBody);
					int status = jsonObj.getInt("status");	
					if (status == 1) {
						Toast.makeText(DeleteCarActivity.this, "成功删除车辆！", Toast.LENGTH_LONG).show();
						// Any status other than 1 leaves the list unchanged and shows nothing.
						adapter.refreshUp(null);
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}				
			}
		});
	}
	
	@Override
	protected void initHeaderView() {
		super.initHeaderView();
		// Set after super so the header view that holds right already exists.
		right.setText("取消");
	}
	
	@Override
	protected void onRightClick(View v) {
		super.onRightClick(v);
		finish();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		initHeaderStyle(HeaderStyle.BOTH, "删除车辆");
	}
}
