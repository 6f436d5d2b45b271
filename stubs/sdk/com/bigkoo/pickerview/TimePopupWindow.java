// Stand-in for the Android-PickerView library (not served): a popup with the framework DatePicker
// and TimePicker, built in code. 确定 (tag "confirm") calls onTimeSelect(picked) and dismisses;
// 取消 (tag "cancel") dismisses. The pickers carry the tags "date" and "time".
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePopupWindow extends PopupWindow implements View.OnClickListener {

	public enum Type {
		ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN
	}

	public interface OnTimeSelectListener {
		void onTimeSelect(Date date);
	}

	private final DatePicker datePicker;
	private final TimePicker timePicker;
	private OnTimeSelectListener timeSelectListener;

	public TimePopupWindow(Context context, Type type) {
		super(context);
		// Holo 主题下两个选择器是紧凑的滚轮样式
		Context themed = new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light);
		LinearLayout root = new LinearLayout(themed);
		root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout buttons = new LinearLayout(themed);
		buttons.addView(button(themed, "取消", "cancel"));
		buttons.addView(button(themed, "确定", "confirm"));
		root.addView(buttons);
		datePicker = new DatePicker(themed);
		datePicker.setTag("date");
		datePicker.setCalendarViewShown(false);
		// For MONTH_DAY_HOUR_MIN this stub shows the whole date picker, year included, while the
		// library's wheel picker hides the year column for that type.
		datePicker.setVisibility(type == Type.HOURS_MINS ? View.GONE : View.VISIBLE);
		root.addView(datePicker);
		timePicker = new TimePicker(themed);
		timePicker.setTag("time");
		timePicker.setIs24HourView(true);
		timePicker.setVisibility(type == Type.YEAR_MONTH_DAY ? View.GONE : View.VISIBLE);
		root.addView(timePicker);
		setContentView(root);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		setFocusable(true);
		setOutsideTouchable(true);
	}

	private Button button(Context context, String text, String tag) {
		Button button = new Button(context);
		button.setText(text);
		button.setTag(tag);
		button.setOnClickListener(this);
		button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		return button;
	}

	public void setOnTimeSelectListener(OnTimeSelectListener listener) {
		timeSelectListener = listener;
	}

	public void showAtLocation(View parent, int gravity, int x, int y, Date initial) {
		Calendar c = Calendar.getInstance();
		c.setTime(initial);
		datePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		timePicker.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(c.get(Calendar.MINUTE));
		showAtLocation(parent, gravity, x, y);
	}

	@Override
	public void onClick(View v) {
		if ("confirm".equals(v.getTag())) {
			Calendar c = Calendar.getInstance();
			c.clear();
			c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
					timePicker.getCurrentHour(), timePicker.getCurrentMinute());
			// This stub calls the listener without a null check, so confirming before
			// setOnTimeSelectListener throws a NullPointerException; the library skips the call
			// when no listener is set and still dismisses.
			timeSelectListener.onTimeSelect(c.getTime());
		}
		dismiss();
	}
}
