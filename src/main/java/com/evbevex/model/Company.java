/*
 * Holds one user's full profile as serializable public fields: identity, licences and their image
 * paths, insurance, business details and vehicle data. Many qualifications appear as an int flag
 * beside string number and image fields, for example isPermit with permit and permitImg. Instances
 * nest. pdPublishCar holds another Company, and NotFinishedOrder holds several of them.
 */
package com.evbevex.model;

import java.io.Serializable;

public class Company implements Serializable {
	public String id;
	public int age;
	public String area;
	public String brand;
	public String carDepartment;
	public String drivingLicenseNo;
	public String endDate;
	public int gender;
	public String idNo;
	public String language;
	public String licenseNo;
	public int model;
	public String mobile;
	public String nickName;
	public int operationNature;
	public String phone;
	public String qq;
	public String registerDate;
	public String startDate;
	public String userName;
	public int isPermit;
	public String permit;
	public String permitImg;// 许可证图片
	public String guideLicenseNo;
	public String guideLicenseImg;
	public int isChargeId;
	public String chargeIdNo;
	public String chargeIdFrontImg;
	public String chargeIdBackImg;
	public String adeptLine;
	public int adeptNation;
	public String leadLicenseNo;
	public String leadLicenseImg;
	public String leadAge;
	public String businessLicense;
	public String businessLicenseImg;
	public String businessAddress;
	public String drivingLicenseImg;// 行驶证图片
	public int isDeposit;
	public int deosit;// 意外险
	public int isSeat;
	public String seatAmount;// 座位险
	public String seatAmountImg;
	public int isOperation;
	public String operationLicenseNo;
	public String operationLicenseImg;// 运营证图片
	public int isDriving;
	public String account;
	public int coin;
	public int carSize;
	public int appType;
	public String level;
	public String contactName;// 联系人姓名
	public String chargeMobile;// 负责人电话
	public int isBusiness;//是否有营业执照
	public String intro;
	public String haveLead;
	public String referralCode;//推荐码
	public int state;
	/**
	 * 上班:
	 * 1
	 * 下班:
	 * 2
	 * 接单:
	 * 3
	 * <p>
	 * 司机上/下班状态
	 */
	public int isDriver;

	public String chargeName;   // 负责人姓名
	public String chargePhone;
	public String chargeQq;
	public String createDate;
	public String editDate;

	public int isId;
	public int isGuide;
	public int isLead;
	public String idFrontImg;

	public String idBackImg;
	public String imgPath;
	/**
	 * These two fields are separate from driverLicenseNo and driverLicenseImg below. This class
	 * does not keep the two pairs in step.
	 */
	public String driver_licenseNo;
	public String driver_licenseImg;

	/**
	 * A boolean, unlike the int is-flags such as isPermit and isDeposit.
	 */
	public boolean isShuttle;

	public String huanxin;
	public String imgShowPath;
	public String areaName;
	public String cArea;
	public String reqArea;
	public String route;
	public int carAge;
	public int consume;
	public int lead;
	public int operationType;
	public int payment;
	public int rentType;
	public int role;
	public int team;
	public int type;
	public String otherModel;
	public String otherSeat;
	public String driverLicenseNo;
	public String driverLicenseImg;
	public String driverLicenseShowImg;
	public String drivingLicenseShowImg;
	public String operationLicenseShowImg;
	public String seatAmountShowImg;
	public String idFrontShowImg;
	public String idBackShowImg;
	/**
	 * Six numbered intro image paths, each matched by an introShowImg field of the same number
	 * below.
	 */
	public String introImgOne;
	public String introImgTwo;
	public String introImgThree;
	public String introImgFour;
	public String introImgFive;
	public String introImgSix;
	public String introShowImgOne;
	public String introShowImgTwo;
	public String introShowImgThree;
	public String introShowImgFour;
	public String introShowImgFive;
	public String introShowImgSix;
	/** 订单里发布方的车辆 */
	public Company pdPublishCar;
	/** 列表中的行号，不来自服务端 */
	public transient int y;
}
