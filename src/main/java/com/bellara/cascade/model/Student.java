/*
 * Carries a student's identity, contact details, pickup location and order details as serializable
 * public fields. It adds a check on whether the coordinates are set.
 */
package com.bellara.cascade.model;

import java.io.Serializable;

/**
 * 
 * 学员的情况
 * 
 */
@SuppressWarnings("serial")
public class Student implements Serializable{

	public int id;

	public String nickName;

	public String imageUrl;

	public String name;

	public String sex;

	public String telephone;

	public String mailbox;

	public String idNumber;

	public double longitude;
	public double latitude;
	public String addressName;
	public String checkAddress;
	public String beginTime;

	/**
	 * A boolean flag, not an int code like registration.
	 */
	public boolean isShuttle;

	public int registration;

	public String studentName;
	public int studentId;
	public int studentAge;
	public String studentImage;
	public String studentPhone;
	public String studentUrl;
	//推荐码
	public String recommendNo;
	/**
	 * 产品的类型
	 */
	public String productType;
	/**
	 * 产品的子类型
	 */
	public String productChildreType;

		public String productName;
	   public String orderState;
	public int orderId;

	/**
	 * 经纬度是否有效
	 * @return true 有效 false 无效
	 */
	public boolean invalid() {
		// True only when both longitude and latitude are nonzero. A student never given a location
		// keeps both at 0 and yields false.
		return longitude != 0 && latitude != 0;
	}

}
