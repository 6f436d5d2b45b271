package com.bellara.cascade.model;

import java.io.Serializable;

/**
 * 未完成的订单信息
 */
public class NotFinishedOrder implements Serializable {
	public String id;
	public String reqId;
	public int type;
	public String reqUserId;
	public String acceptId;
	/**
	 * This is com.evbevex.model.Company, not the Company class in this package.
	 */
	public com.evbevex.model.Company pReq;
	public com.evbevex.model.Company pdPublish;
	public com.evbevex.model.Company pdCar;
	public com.evbevex.model.Company pdUser;
	public int isEvaluate;
	public int numOfAccept;//接单数量
	public String orderNo;
	public String createDate;
}
