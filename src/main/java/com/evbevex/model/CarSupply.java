/*
 * Describes a vehicle supply listing, with its route, date range, operation type, remark and the
 * publishing user's details.
 */
package com.evbevex.model;

public class CarSupply {

	public int model;
	
	public String route;
	
	public String startDate;
	
	public String endDate;
	
	public int operationType;
	
	public String remark;

	public String id;
	public String userId;
	public int appType;
	public String userName;
	public String imgShowPath;
	public String reqArea;
	public String title;
	public String content;
	public String releaseDate;
}
