/*
 * Describes a tour request: dates, area, group, guide language, gender, lead, and the requester's
 * name and image.
 */
package com.evbevex.model;

public class Tour {
	
	public String id;

	public int lead;

	public String language;

	public int role;

	public int consume;

	public String endDate;

	public String startDate;

	public int gender;

	public String area;

	public int team;

	public String imgPath;

	public String req;

	public int nation;
	/**
	 * 1 目的地 2 出发地
	 */
	public String reqArea;

	/**
	 * An int code. This class sets no range on it.
	 */
	public int type;

	public String imgShowPath;

	public String userName;
}
