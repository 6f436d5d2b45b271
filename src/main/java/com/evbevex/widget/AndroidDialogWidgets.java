/*
 * Parses a date text into a Calendar by a caller-given SimpleDateFormat pattern, falling back to
 * the current time.
 */
package com.evbevex.widget;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AndroidDialogWidgets {

	/**
	 * 按 pattern 解析 text；解析不了（如“开始时间”或空串）时返回当前时间，从不返回 null。
	 */
	public static Calendar getCalendarByFormat(String pattern, String text) {
		Calendar c = Calendar.getInstance();
		try {
			c.setTime(new SimpleDateFormat(pattern).parse(text));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return c;
	}
}
