/*
 * Describes a guide's name, gender, adeptLine route, consume value and date range.
 */
package com.evbevex.model;

public class Guider {

	public String userName;
	public int gender;
	public String adeptLine;
	public int consume;
	public String startDate;
	public String endDate;

	public String id;
	public String imgShowPath;
}
