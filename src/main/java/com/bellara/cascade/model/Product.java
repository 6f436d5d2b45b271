/*
 * Describes a product together with an order placed on it and the student tied to that order, as
 * public fields. Prices, counts and scores sit beside the descriptive strings.
 */
package com.bellara.cascade.model;

public class Product {
	/**
	 * 
	 * orderId:订单的id
	 * 
	 * productImageUrl:商品的图片url
	 * 
	 * productName:商品的名称
	 * 
	 * orderState:订单的状态
	 * 
	 * isBidding:商品（投诉）指标可否出价
	 * 
	 * productId:商品的id
	 * 
	 * defaultState:订单的默认状态
	 * 
	 * buyTime:商品的购买时间
	 * 
	 * schoolName:商品的驾校名字
	 * 
	 * studentName:学员的名字
	 * 
	 * studentUrl:学员的图片url
	 * 
	 * releaseTime:学员的发布时间
	 * 
	 * studentSex:学员的性别
	 * 
	 * studentReleaseType:学员的发布的类型
	 * 
	 * studentAge:学员的年龄
	 * 
	 * 
	 * 
	 */

	
	public int productId;
	
	public int orderId;

	public int attentionId;
	
	public String productImageUrl;
	
	public String productName;

	public String orderState;
	
	/**
	 * Kept as a String rather than a boolean, so callers compare text values.
	 */
	public String isBidding;
	
	public String defaultState;
	
	public String buyTime;
	
	public String schoolName;
	
	public String studentName;
	
	public String studentUrl;
	
	public String releaseTime;
	
	public String studentSex;
	
	public String studentReleaseType;
	
	public int studentAge;


	public String imageUrl;
	
	public String productType;
	
	public int biddingCount;
	
	public int salesCount;
	
	/**
	 * Boxed Double, so it may be null, whereas the int counts and scores default to 0.
	 */
	public Double productPrice;
	
	public String productChildreType;
	 
	
	public int salesStudent;
	
	public int evaluationCount;
	
	/**
	 * Stored as an int, while Coach keeps its evaluationScore as a float.
	 */
	public int evaluationScore;
	
	public String productIntroduce;
	 
	public String teachCarType;
	
	public String name;

}
