/*
 * Builds and shows an AlertDialog holding a DatePicker and, for type 1, a TimePicker, both preset
 * from the initial text. Confirming writes the picked values into the given TextView, and
 * cancelling leaves it unchanged. The constructor only stores its arguments. Each
 * dateTimePicKDialog call builds new pickers and returns a dialog that is already shown.
 */
package com.evbevex.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期时间选择对话框（API 20 及以下使用）。type 1：日期+时间，写入 "yyyy-MM-dd HH:mm"；
 * type 2：只选日期，写入 "yyyy-MM-dd"。
 */
public class DateTimePickDialogUtil {
	private Activity activity;
	private String initDateTime;
	private int type;

	/**
	 * @param initDateTime 初始时间，格式 "yyyy年MM月dd日 HH:mm"
	 */
	public DateTimePickDialogUtil(Activity activity, String initDateTime, int type) {
		this.activity = activity;
		this.initDateTime = initDateTime;
		this.type = type;
	}

	public AlertDialog dateTimePicKDialog(final TextView inputDate) {
		final Calendar calendar = Calendar.getInstance();
		try {
			// If the initial text does not parse, the calendar keeps the current time and the
			// pickers start there.
			calendar.setTime(new SimpleDateFormat("yyyy年MM月dd日 HH:mm").parse(initDateTime));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		final DatePicker datePicker = new DatePicker(activity);
		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), null);
		layout.addView(datePicker);
		// The time picker is set up for every type so the confirm handler can always read it; only
		// type 1 puts it on screen.
		final TimePicker timePicker = new TimePicker(activity);
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
		if (type == 1) {
			layout.addView(timePicker);
		}

		return new AlertDialog.Builder(activity)
				.setTitle(type == 1 ? "选择日期和时间" : "选择日期")
				.setView(layout)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// DatePicker and Calendar both count months from 0, so month 2 on the
						// picker is written as 03. For any type other than 1, the hidden picker's
						// hour and minute are still set, but the date-only pattern drops them.
						calendar.set(datePicker.getYear(), datePicker.getMonth(),
								datePicker.getDayOfMonth(), timePicker.getCurrentHour(),
								timePicker.getCurrentMinute());
						String pattern = type == 1 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
						inputDate.setText(new SimpleDateFormat(pattern).format(calendar.getTime()));
					}
				})
				.setNegativeButton("取消", null)
				.show();
	}
}
