/*
 * Describes a posted requirement with its vehicle, route, dates, area, payment and order flags. It
 * also carries the list of users attached to it.
 */
package com.evbevex.model;

import java.util.ArrayList;

public class Require {
	public int isBill;
	/**
	 * Name kept as spelled. It is a plain string with no checks.
	 */
	public String trianNo;
	public int rentType;

	/**
	 * type 车类型
	 */
	public int type;
	public int team;
	public int model;
	public int consume;
	public String id;
	public String purpose;
	public String req;
	public String req_id;
	public String area;
	public String route;
	public String remark;
	public String startDate;
	public String endDate;
	public String userName;
	public int nation;
	public int payment;
	public String userId;
	public String backAddress;
	public String imgPath;
	/**
	 * req_area 1 目的地 2 出发地
	 */
	public String reqArea;
	/**
	 * operationType 0 运营 1 非运营
	 */
	public int operationType;

	/**
	 * Holds Company objects from this package. It defaults to null, so check it before iterating.
	 */
	public ArrayList<Company> listUser;

	public int reqType;
	public int role;
	public int gender;
	public int lead;
	/**
	 * Plain int flags. This class gives their values no meaning and does not check them.
	 */
	public int isOrder;
	public int isConfirmOrder;
	public String address;
	public String cArea;
	public String createDate;
	public String licenseNo;
	public String otherModel;
	public String otherSeat;
}
