/*
 * Lists the given cars in a dialog that ignores outside taps. ChooseCarAdapter stores the choice
 * in static Fields, so this dialog holds no selection of its own. Confirm closes the dialog and
 * passes whatever Fields.CARID holds at that moment to the listener; cancel only closes it.
 */
package com.evbevex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evbevex.R;
import com.evbevex.adapter.ChooseCarAdapter;
import com.evbevex.model.Company;
import com.evbevex.model.Fields;

import java.util.ArrayList;

/**
 * 选择车辆的弹窗：ChooseCarAdapter 把选中的车写进 Fields.CARID/CARTYPE/ISDRIVER，
 * 确定时关闭弹窗并把 Fields.CARID 交给监听器。
 */
public class SelectCarDialog extends Dialog implements View.OnClickListener {

	private ListView lv_select_car;
	private ArrayList<Company> list;
	private OnConfirmOrderListener onConfirmOrderListener;

	public SelectCarDialog(Context context, int theme, ArrayList<Company> list) {
		super(context, theme);
		this.list = list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_car_dialog);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Only the two buttons close it on touch; the back key still cancels by default.
		setCanceledOnTouchOutside(false);
		lv_select_car = (ListView) findViewById(R.id.lv_select_car);
		findViewById(R.id.tv_select_car_sure).setOnClickListener(this);
		findViewById(R.id.tv_select_car_cancel).setOnClickListener(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// 每次显示都从未选中开始，和调用方清空 Fields.CARID 一致
		lv_select_car.setAdapter(new ChooseCarAdapter(getContext(), list));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_select_car_cancel:
				dismiss();
				break;
			case R.id.tv_select_car_sure:
				dismiss();
				if (onConfirmOrderListener != null) {
					// The value is whatever ChooseCarAdapter stored last, or the caller's earlier
					// value if no car was tapped.
					onConfirmOrderListener.onConfirmOrder(Fields.CARID);
				}
				break;
		}
	}

	public interface OnConfirmOrderListener {
		void onConfirmOrder(String carId);
	}

	/**
	 * With no listener set, confirm just closes the dialog.
	 */
	public void setConfirmClickListener(OnConfirmOrderListener onClickListener) {
		onConfirmOrderListener = onClickListener;
	}
}
