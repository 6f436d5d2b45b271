/*
 * Builds the request URLs for the app's server endpoints and reads single fields out of JSON
 * replies. Each builder method appends an endpoint path and a query string to the static SERVER
 * base. Arguments are joined verbatim, with no escaping, so a null String argument appears as the
 * text null and an int or double appears in its decimal form. Families of builders share one
 * endpoint, such as register.do, updateUserInfo.do, hireReq.do, rentReq.do, findRent.do and
 * findHire.do, and differ only in which keys they add. The payment URL constants are fixed when
 * the class initialises, whereas the builders read SERVER on each call.
 */
package com.evbevex.network;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, and the only shared state is a set of public, non-final URL strings. No
 * method writes any of them, so the builders can be called in any order once the class is loaded.
 */
public class Interfaces {
	
	/** 服务端地址，可用系统属性 evbevex.server 另行指定 */
	public static String SERVER = System.getProperty("evbevex.server", "http://203.0.113.22:9080/car/app/service");

	/**
	 * Concatenated once during class initialisation, right after SERVER is read, so the system
	 * property must be set before the class is first used. Assigning SERVER later changes what the
	 * builder methods return but leaves this value on the first base. For example, after SERVER is
	 * set to a base B2, LoginUrl uses B2 while this field still starts with the original base.
	 */
	public static String PAY_URL = SERVER + "/WechatResults.do";

	/**
	 * Built the same way and at the same moment as PAY_URL, so it keeps the SERVER value seen at
	 * class initialisation.
	 */
	public static String ALI_PAY_URL = SERVER + "/AlipayResultMessages.do";

	/**
	 * Another string frozen at class load; being public and non-final, it can be reassigned by any
	 * code without affecting SERVER.
	 */
	public static String DESPOITPAYURL = SERVER + "/depositAlipayResultMessages.do";

	/**
	 * Derived from SERVER at the same moment as the other constants and never recomputed.
	 */
	public static String WECHATDEPSPOITPAYURL = SERVER + "/depositWechatResults.do";

	/**
	 * Fixed at class initialisation, like the rest of this group of constants.
	 */
	public static String COINRECHARGEPAYURL_ALI = SERVER + "/coinAlipayResultMessages.do";

	/**
	 * The last of the constants built from the initial SERVER value.
	 */
	public static String COINRECHARGEPAYURL_WECHAT = SERVER + "/coinWechatResults.do";



	/**
	 * Returns SERVER plus /login.do with the account and passwd query keys. With name u1 and
	 * password p1, the result ends in /login.do?account=u1&passwd=p1.
	 */
	public static String LoginUrl(String name, String password) {

		return SERVER + "/login.do?account=" + name + "&passwd=" + password;

	}

	/**
	 * Builds the isCheck.do request for a single id. The answer to the check is whatever the
	 * server sends back for this URL.
	 */
	public static String certificationIsPass(String id) {

		return SERVER + "/isCheck.do?id=" + id;
	}

	/**
	 * 修改密码的接口
	 */
	public static String resetPassword(String account, String passwd) {
		// The new password is sent under the passwd key, the same key name LoginUrl uses, next to
		// the account it applies to.
		return SERVER + "/resetPasswd.do?account=" + account + "&passwd=" + passwd;

	}

	/**
	 * 代币充值预生成订单
	 */
	public static String coinRechargePrePay(String id, int type) {
		// The int type argument is sent under the key num, not type. coinRechargePrePay("u1", 3)
		// ends in /coinPayment.do?id=u1&num=3.
		return SERVER + "/coinPayment.do?id=" + id + "&num=" + type;
	}


	/**
	 * 判断租车的该时间段是否已有发布
	 */
	public static String sameTimeIsPublish(String id, String st, String end) {
		// id is sent as carId, and st and end as startDate and endDate. The dates pass through in
		// whatever text form the caller formatted them.
		return SERVER + "/checkHireReq.do?carId=" + id + "&startDate=" + st + "&endDate=" + end;
	}

	/**
	 * 判断租车是否重复发布
	 */
	public static String checkNoIsRepeat(String id, int type, String modelId) {
		// Parameter names and keys differ here: id goes out as no, the int type as type, and
		// modelId as id. checkNoIsRepeat("A1", 2, "9") gives
		// /checkNoIsExitByType.do?no=A1&type=2&id=9.
		return SERVER + "/checkNoIsExitByType.do?no=" + id + "&type=" + type + "&id=" + modelId;
	}

	/**
	 * 判断导游的车辆在该时间段是否已有租车
	 */
	public static String checkGuiderPublish(String guiderid, String st, String end) {
		// guiderid is sent as id. The date pair uses the same startDate and endDate keys as
		// sameTimeIsPublish, but on checkGuide.do.
		return SERVER + "/checkGuide.do?id=" + guiderid + "&startDate=" + st + "&endDate=" + end;
	}

	/**
	 * 判断旅行社类用户的手机、电话、QQ等是否已注册
	 */
	public static String checkNoIsrepeatCompany(String mobile, String phone, String chargeMobile, String chargePhone, String qq, String chargeQq, String id) {
		// All seven values are always sent, each under a key named like its parameter. An argument
		// left null is still sent, as the text null.
		return SERVER + "/checkNoIsExitByTypeInPackage.do?mobile=" + mobile + "&phone=" + phone + "&chargeMobile=" + chargeMobile + "&chargePhone=" + chargePhone + "&qq=" + qq + "&chargeQq=" + chargeQq + "&id=" + id;
	}

	/**
	 * 导游用户支付车辆押金预生成订单（点击套餐支付生成订单）
	 */
	public static String depositFirstPay(String id, int payType) {
		// payType is sent under the key deposit, so depositFirstPay("u1", 1) ends in
		// /depositPayment.do?id=u1&deposit=1.
		return SERVER + "/depositPayment.do?id=" + id + "&deposit=" + payType;
	}


	/**
	 * Takes no arguments and adds no query string; the result is the bare findAdList.do path on
	 * the current SERVER.
	 */
	public static String getBannerList() {
		return SERVER + "/findAdList.do";
	}

	/**
	 * Produces exactly the same URL as isExitPWD for the same value, since both hit isExit.do with
	 * the account key; id is sent as account.
	 */
	public static String judgeIsRegister(String id) {
		return SERVER + "/isExit.do?account=" + id;
	}

	/**
	 * id goes out as userId and frindId as friendId. The two are not compared, so passing the same
	 * id twice still yields a URL.
	 */
	public static String addFriend(String id, String frindId) {
		return SERVER + "/addFriend.do?userId=" + id + "&friendId=" + frindId;
	}

	/**
	 * One-key request on myFriend.do, keyed by the user id.
	 */
	public static String getFriendList(String id) {
		return SERVER + "/myFriend.do?id=" + id;
	}

	/**
	 * Pages through forumList.do: exchangeCenter(2, 1) ends in /forumList.do?appType=2&page=1.
	 * Page numbers are sent as given, with no check on zero or negative values.
	 */
	public static String exchangeCenter(int type, int page) {
		return SERVER + "/forumList.do?appType=" + type + "&page=" + page;
	}

	/**
	 * type is sent under the id key. myCoin builds the identical URL on findPackageConfig.do, so
	 * the two methods differ only in their parameter name.
	 */
	public static String getPackYearsConfig(String type) {
		return SERVER + "/findPackageConfig.do?id=" + type;
	}


	/**
	 * Uses isNotExit.do, the counterpart of the isExit.do path in isExitPWD, with the same single
	 * account key.
	 */
	public static String forgetPWD(String account) {
		return SERVER + "/isNotExit.do?account=" + account;
	}

	/**
	 * Returns the same string as judgeIsRegister for the same account text.
	 */
	public static String isExitPWD(String account) {
		return SERVER + "/isExit.do?account=" + account;
	}

	/**
	 * 判断车牌号是否已被他人注册
	 */
	public static String isLicenseNoRepeat(String licenseNo) {
		// The plate number goes out unchanged under licenseNo; letters, spaces or non-ASCII
		// characters in it are appended as they are.
		return SERVER + "/checkCarIsExist.do?licenseNo=" + licenseNo;
	}

	/**
	 * 判断是否重复抢单（包括接受和拒绝）
	 */
	public static String isRepeatGetOrder(String userId, String reqId) {
		return SERVER + "/isAcceptOrder.do?reqId=" + userId + "&receiveId=" + reqId;
	}

	/**
	 * 删除我的车辆信息
	 */
	public static String deleteCar(String id) {
		// Building the URL deletes nothing. The car is removed only when a request to this URL is
		// sent, with the id under the key carId.
		return SERVER + "/deleteCar.do?carId=" + id;
	}

	/**
	 * 从订单中删除订单
	 */
	public static String deleteOrder(String orderId) {
		// orderId goes out under the plain id key of deleteOrder.do.
		return SERVER + "/deleteOrder.do?id=" + orderId;
	}


	/**
	 * 发帖
	 */
	public static String post(int type, String id, String title, String content) {
		// Title and content are placed directly in the query string, so a long post produces a
		// long URL. type is sent as appType, the same key exchangeCenter uses when listing posts.
		return SERVER + "/releaseForum.do?appType=" + type + "&id=" + id + "&title=" + title + "&content=" + content;
	}

	/**
	 * 第三方支付进入支付界面前生成订单号的接口
	 */
	public static String getWXPreUrl(String carID, String packType, String id) {
		// carID is sent under the plural key carIds and packType under years, with the user id
		// last.
		return SERVER + "/OrderPayment.do?carIds=" + carID + "&years=" + packType + "&id=" + id;
	}

	/**
	 * 抢单成功后添加订单
	 */
	public static String addOrder(int type, String userID, String carID, String receiverID, String carType) {
		// Most values map to keys whose names differ from the parameters: userID goes to
		// reqUserId, carID to reqId, receiverID to receiveId, and carType to carId. Only type
		// keeps its name.
		return SERVER + "/addOrder.do?type=" + type + "&reqUserId=" + userID + "&reqId=" + carID + "&receiveId=" + receiverID + "&carId=" + carType;
	}

	/**
	 * 意见反馈的接口
	 */
	public static String userFeedBack(String id, String content) {
		// The feedback text is sent in the query as content, next to the sender's id.
		return SERVER + "/commitCallback.do?id=" + id + "&content=" + content;
	}

	/**
	 * 钥匙大师注册
	 */
	public static String registerMaster(String name, String pwd, String imgName, String nickName,
										String realName, String phoneNo, String licenseNo, int anInt, String show, String citeName,
										String date, String personalLicenseNo, String pesonalLicenseImg, String commericalNo,
										String commericalImgName, String drivingNo, String drivingImgName, String idcard, String idcardName,
										int deposit, String introduce, int type, String depart, String seatAmoutNo, String invite, int appType, String carImg1, String carImg2,
										String carImg3, String carImg4, String carImg5, String carImg6, String carImg7, String otherCarBrand, String otherCarTypes, String idcardBackName) {
		// Builds one register.do query from 36 values. Besides plain renames (name to account,
		// realName to userName, anInt to model, show to brand, citeName to area), carImg1 to
		// carImg3 go to introImgOne to introImgThree. carImg4 goes to seatAmountImg, carImg5 to
		// carImg7 go to introImgFour to introImgSix, and idcardBackName goes to idNoBackImg.
		return SERVER + "/register.do?account=" + name + "&password=" + pwd + "&headImgPath=" + imgName + "&nickName=" + nickName +
				"&userName=" + realName + "&mobile=" + phoneNo + "&licenseNo=" + licenseNo + "&model=" + anInt + "&brand=" + show + "&area=" + citeName + "&registerDate=" + date +
				"&drivingLicenseNo=" + personalLicenseNo + "&drivingLicenseImg=" + pesonalLicenseImg + "&driverLicenseNo=" + commericalNo + "&driverLicenseImg=" +
				commericalImgName + "&operationLicenseNo=" + drivingNo + "&operationLicenseImg=" + drivingImgName + "&idNo=" + idcard + "&idNoImg=" + idcardName +
				"&deposit=" + deposit + "&intro=" + introduce + "&operationNature=" + type + "&carDepartment=" + depart + "&seatAmount=" + seatAmoutNo +
				"&referralCode=" + invite + "&appType=" + appType + "&introImgOne=" + carImg1 + "&introImgTwo=" + carImg2 + "&introImgThree=" + carImg3 +
				"&seatAmountImg=" + carImg4 + "&introImgFour=" + carImg5 + "&introImgFive=" + carImg6 + "&introImgSix=" + carImg7 +
				"&otherModel=" + otherCarBrand + "&otherSeat=" + otherCarTypes + "&idNoBackImg=" + idcardBackName;
	}


	/**
	 * Sends the same keys as registerMaster, except that it targets addCar.do, puts id first and
	 * has no idNoBackImg key. seatAmoutNo is a double here, so a value of 7 is written as
	 * seatAmount=7.0, whereas registerMaster and the update builders send the caller's own text.
	 */
	public static String addCar(String id, String name, String pwd, String imgName, String nickName,
								String realName, String phoneNo, String licenseNo, int anInt, String show, String citeName,
								String date, String personalLicenseNo, String pesonalLicenseImg, String commericalNo,
								String commericalImgName, String drivingNo, String drivingImgName, String idcard, String idcardName,
								int deposit, String introduce, int type, String depart, double seatAmoutNo, String invite, int appType, String carImg1, String carImg2,
								String carImg3, String carImg4, String carImg5, String carImg6, String carImg7, String otherCarBrand, String otherCarTypes) {
		return SERVER + "/addCar.do?id=" + id + "&account=" + name + "&password=" + pwd + "&headImgPath=" + imgName + "&nickName=" + nickName +
				"&userName=" + realName + "&mobile=" + phoneNo + "&licenseNo=" + licenseNo + "&model=" + anInt + "&brand=" + show + "&area=" + citeName + "&registerDate=" + date +
				"&drivingLicenseNo=" + personalLicenseNo + "&drivingLicenseImg=" + pesonalLicenseImg + "&driverLicenseNo=" + commericalNo + "&driverLicenseImg=" +
				commericalImgName + "&operationLicenseNo=" + drivingNo + "&operationLicenseImg=" + drivingImgName + "&idNo=" + idcard + "&idNoImg=" + idcardName +
				"&deposit=" + deposit + "&intro=" + introduce + "&operationNature=" + type + "&carDepartment=" + depart + "&seatAmount=" + seatAmoutNo +
				"&referralCode=" + invite + "&appType=" + appType + "&introImgOne=" + carImg1 + "&introImgTwo=" + carImg2 + "&introImgThree=" + carImg3 +
				"&seatAmountImg=" + carImg4 + "&introImgFour=" + carImg5 + "&introImgFive=" + carImg6 + "&introImgSix=" + carImg7 +
				"&otherModel=" + otherCarBrand + "&otherSeat=" + otherCarTypes;
	}


	/**
	 * 修改车辆的所有信息
	 */
	public static String updateCarData(String id, String name, String pwd, String imgName, String nickName,
									   String realName, String phoneNo, String licenseNo, int anInt, String show, String citeName,
									   String date, String personalLicenseNo, String pesonalLicenseImg, String commericalNo,
									   String commericalImgName, String drivingNo, String drivingImgName, String idcard, String idcardName,
									   int deposit, String introduce, int type, String depart, String seatAmoutNo, String invite, int appType, String carImg1, String carImg2,
									   String carImg3, String carImg4, String carImg5, String carImg6, String carImg7, String otherCarBrand, String otherCarTypes) {
		// Shares updateUserInfo.do with the other profile update builders. For equal arguments it
		// returns exactly the same string as updateMaster. It resends every field, including
		// account and password, not only the changed ones.
		return SERVER + "/updateUserInfo.do?id=" + id + "&account=" + name + "&password=" + pwd + "&headImgPath=" + imgName + "&nickName=" + nickName +
				"&userName=" + realName + "&mobile=" + phoneNo + "&licenseNo=" + licenseNo + "&model=" + anInt + "&brand=" + show + "&area=" + citeName + "&registerDate=" + date +
				"&drivingLicenseNo=" + personalLicenseNo + "&drivingLicenseImg=" + pesonalLicenseImg + "&driverLicenseNo=" + commericalNo + "&driverLicenseImg=" +
				commericalImgName + "&operationLicenseNo=" + drivingNo + "&operationLicenseImg=" + drivingImgName + "&idNo=" + idcard + "&idNoImg=" + idcardName +
				"&deposit=" + deposit + "&intro=" + introduce + "&operationNature=" + type + "&carDepartment=" + depart + "&seatAmount=" + seatAmoutNo +
				"&referralCode=" + invite + "&appType=" + appType + "&introImgOne=" + carImg1 + "&introImgTwo=" + carImg2 + "&introImgThree=" + carImg3 +
				"&seatAmountImg=" + carImg4 + "&introImgFour=" + carImg5 + "&introImgFive=" + carImg6 + "&introImgSix=" + carImg7 +
				"&otherModel=" + otherCarBrand + "&otherSeat=" + otherCarTypes;
	}


	/**
	 * 钥匙大师修改资料
	 */
	public static String updateMaster(String id, String name, String pwd, String imgName, String nickName,
									  String realName, String phoneNo, String licenseNo, int anInt, String show, String citeName,
									  String date, String personalLicenseNo, String pesonalLicenseImg, String commericalNo,
									  String commericalImgName, String drivingNo, String drivingImgName, String idcard, String idcardName,
									  int deposit, String introduce, int type, String depart, String seatAmoutNo, String invite, int appType, String carImg1, String carImg2,
									  String carImg3, String carImg4, String carImg5, String carImg6, String carImg7, String otherCarBrand, String otherCarTypes) {
		// Same key list as registerMaster after a leading id, minus idNoBackImg. The image
		// arguments keep the same placement, with carImg4 sent as seatAmountImg.
		return SERVER + "/updateUserInfo.do?id=" + id + "&account=" + name + "&password=" + pwd + "&headImgPath=" + imgName + "&nickName=" + nickName +
				"&userName=" + realName + "&mobile=" + phoneNo + "&licenseNo=" + licenseNo + "&model=" + anInt + "&brand=" + show + "&area=" + citeName + "&registerDate=" + date +
				"&drivingLicenseNo=" + personalLicenseNo + "&drivingLicenseImg=" + pesonalLicenseImg + "&driverLicenseNo=" + commericalNo + "&driverLicenseImg=" +
				commericalImgName + "&operationLicenseNo=" + drivingNo + "&operationLicenseImg=" + drivingImgName + "&idNo=" + idcard + "&idNoImg=" + idcardName +
				"&deposit=" + deposit + "&intro=" + introduce + "&operationNature=" + type + "&carDepartment=" + depart + "&seatAmount=" + seatAmoutNo +
				"&referralCode=" + invite + "&appType=" + appType + "&introImgOne=" + carImg1 + "&introImgTwo=" + carImg2 + "&introImgThree=" + carImg3 +
				"&seatAmountImg=" + carImg4 + "&introImgFour=" + carImg5 + "&introImgFive=" + carImg6 + "&introImgSix=" + carImg7 +
				"&otherModel=" + otherCarBrand + "&otherSeat=" + otherCarTypes;
	}


	/**
	 * 注册个人
	 */
	public static String registerPersonal(String name, String pwd, String header, String nickName,
										  String realName, int sex, String bPhoneNo, String phoneNo, String qq, String citeName,
										  String idcard, String idcardName, String introduce, String invite, int appType, int deposit,
										  String carImg1, String carImg2, String carImg3, String carImg4, String carImg5, String carImg6, String idcardBackName) {
		// Personal accounts send gender as an int, plus both phone (from bPhoneNo) and mobile
		// (from phoneNo). The six images map in order to introImgOne through introImgSix, with no
		// seatAmountImg key.
		return SERVER + "/register.do?account=" + name + "&password=" + pwd + "&headImgPath=" + header + "&nickName=" + nickName +
				"&userName=" + realName + "&gender=" + sex + "&phone=" + bPhoneNo + "&mobile=" + phoneNo + "&qq=" + qq + "&area=" + citeName + "&idNo=" + idcard +
				"&idNoImg=" + idcardName + "&intro=" + introduce + "&referralCode=" + invite + "&appType=" + appType + "&deposit=" + deposit + "&introImgOne=" +
				carImg1 + "&introImgTwo=" + carImg2 + "&introImgThree=" + carImg3 + "&introImgFour=" + carImg4 + "&introImgFive=" + carImg5 + "&introImgSix=" +
				carImg6 + "&idNoBackImg=" + idcardBackName;
	}

	/**
	 * 导游注册接口
	 */
	public static String registerGuider(String otherGuiderName, String otherGuiderPwd, String otherGuiderImg, String nickName,
										String realName, int sex, String guiderOldNo, String nationNo, String guiderQQ, String guiderAddress,
										String line, String attribute, String level, int isLeadNo, int isForeiegnNo, int deposit, String guiderCardNo, String guiderCardImg,
										String guiderCertificateNo, String guiderCertificateImg, String guiderLeadNo, String guiderLeadImg, String introduce, String invite,
										int appType, int age, String carImg1, String carImg2, String carImg3, String carImg4, String carImg5, String carImg6, String guiderCardBackImg) {
		// Guide registration adds age and the guide and lead licence keys. guiderOldNo is sent as
		// leadAge, nationNo as mobile and guiderCardNo as idNo. The six images map in order to
		// introImgOne to introImgSix, and guiderCardBackImg is sent as idNoBackImg.
		return SERVER + "/register.do?account=" + otherGuiderName + "&password=" + otherGuiderPwd + "&headImgPath=" + otherGuiderImg + "&nickName=" + nickName + "&userName=" + realName + "&gender=" + sex + "&leadAge=" + guiderOldNo + "&mobile=" + nationNo + "&qq=" + guiderQQ + "&area=" + guiderAddress + "&language=" + line +
				"&level=" + attribute + "&adeptLine=" + level + "&adeptNation=" + isLeadNo + "&haveLead=" + isForeiegnNo + "&deposit=" + deposit + "&idNo=" + guiderCardNo + "&idNoImg=" + guiderCardImg + "&guideLicenseNo=" +
				guiderCertificateNo + "&guideLicenseImg=" + guiderCertificateImg + "&leadLicenseNo=" + guiderLeadNo + "&leadLicenseImg=" + guiderLeadImg +
				"&intro=" + introduce + "&referralCode=" + invite + "&appType=" + appType + "&age=" + age + "&introImgOne=" + carImg1 + "&introImgTwo=" + carImg2 +
				"&introImgThree=" + carImg3 + "&introImgFour=" + carImg4 + "&introImgFive=" + carImg5 + "&introImgSix=" + carImg6 + "&idNoBackImg=" + guiderCardBackImg;
	}


	/**
	 * 导游修改自己的资料
	 */

	public static String updateGuiderData(String guiderID, String otherGuiderName, String otherGuiderPwd, String otherGuiderImg, String nickName,
										  String realName, int sex, String guiderOldNo, String nationNo, String guiderQQ, String guiderAddress,
										  String line, String attribute, String level, int isLeadNo, int isForeiegnNo, int deposit, String guiderCardNo, String guiderCardImg,
										  String guiderCertificateNo, String guiderCertificateImg, String guiderLeadNo, String guiderLeadImg, String introduce, String invite,
										  int appType, int age, String carImg1, String carImg2, String carImg3, String carImg4, String carImg5, String carImg6, String guiderCardBackImg) {
		// Identical to the registerGuider query apart from the updateUserInfo.do path and a
		// leading id taken from guiderID. Changing a key in one of the two methods leaves the
		// other unchanged.
		return SERVER + "/updateUserInfo.do?id=" + guiderID + "&account=" + otherGuiderName + "&password=" + otherGuiderPwd + "&headImgPath=" + otherGuiderImg + "&nickName=" + nickName + "&userName=" + realName + "&gender=" + sex + "&leadAge=" + guiderOldNo + "&mobile=" + nationNo + "&qq=" + guiderQQ + "&area=" + guiderAddress + "&language=" + line +
				"&level=" + attribute + "&adeptLine=" + level + "&adeptNation=" + isLeadNo + "&haveLead=" + isForeiegnNo + "&deposit=" + deposit + "&idNo=" + guiderCardNo + "&idNoImg=" + guiderCardImg + "&guideLicenseNo=" +
				guiderCertificateNo + "&guideLicenseImg=" + guiderCertificateImg + "&leadLicenseNo=" + guiderLeadNo + "&leadLicenseImg=" + guiderLeadImg +
				"&intro=" + introduce + "&referralCode=" + invite + "&appType=" + appType + "&age=" + age + "&introImgOne=" + carImg1 + "&introImgTwo=" + carImg2 +
				"&introImgThree=" + carImg3 + "&introImgFour=" + carImg4 + "&introImgFive=" + carImg5 + "&introImgSix=" + carImg6 + "&idNoBackImg=" + guiderCardBackImg;
	}


	/**
	 * 注册车队的接口
	 */

	public static String registerCarTeam(String otherCorpName, String pwd, String headerImg, String corpName, String connectName,
										 String corpPhone, String corpMobile, String corpQQ, String corpAddress, String corperateName, String corpPhoneNo,
										 String corpQQ2, String corpMobilePhoneNo, String corperateCardNo, String corpCardImg, String corpAddressImg, int fivethousandNo, String introduce,
										 String invite, int appType, String carImg1, String carImg2, String carImg3, String carImg4, String carImg5, String carImg6, String guiderCardBackImg) {
		// Organisation-style registration: corpName is sent as userName, connectName as
		// contactName, corpCardImg as chargeIdFrontImg and guiderCardBackImg as chargeIdBackImg.
		// fivethousandNo fills the deposit key, and no nickName key is sent.
		return SERVER + "/register.do?account=" + otherCorpName + "&password=" + pwd + "&headImgPath=" + headerImg + "&userName=" + corpName + "&contactName=" + connectName + "&phone=" + corpPhone + "&mobile=" + corpMobile + "&qq=" + corpQQ + "&area=" + corpAddress + "&chargeName=" + corperateName + "&chargePhone=" + corpPhoneNo + "&chargeMobile=" + corpQQ2 +
				"&chargeqq=" + corpMobilePhoneNo + "&chargeIdNo=" + corperateCardNo + "&chargeIdFrontImg=" + corpCardImg + "&businessAddress=" + corpAddressImg + "&deposit=" +
				fivethousandNo + "&intro=" + introduce + "&referralCode=" + invite + "&appType=" + appType + "&introImgOne=" + carImg1 + "&introImgTwo=" + carImg2 + "&introImgThree=" +
				carImg3 + "&introImgFour=" + carImg4 + "&introImgFive=" + carImg5 + "&introImgSix=" + carImg6 + "&chargeIdBackImg=" + guiderCardBackImg;
	}


	/**
	 * 车队修改资料接口
	 */
	public static String updateCarTeamData(String id, String otherCorpName, String pwd, String headerImg, String corpName, String connectName,
										   String corpPhone, String corpMobile, String corpQQ, String corpAddress, String corperateName, String corpPhoneNo,
										   String corpQQ2, String corpMobilePhoneNo, String corperateCardNo, String corpCardImg, String corpAddressImg, int fivethousandNo, String introduce,
										   String invite, int appType, int isChoose, String carImg1, String carImg2, String carImg3, String carImg4, String carImg5, String carImg6, String guiderCardBackImg) {
		// Adds two things to the registerCarTeam query: the leading id, and carSize, filled from
		// isChoose and placed after appType.
		return SERVER + "/updateUserInfo.do?id=" + id + "&account=" + otherCorpName + "&password=" + pwd + "&headImgPath=" + headerImg + "&userName=" + corpName + "&contactName=" + connectName + "&phone=" + corpPhone + "&mobile=" + corpMobile + "&qq=" + corpQQ + "&area=" + corpAddress + "&chargeName=" + corperateName + "&chargePhone=" + corpPhoneNo + "&chargeMobile=" + corpQQ2 +
				"&chargeqq=" + corpMobilePhoneNo + "&chargeIdNo=" + corperateCardNo + "&chargeIdFrontImg=" + corpCardImg + "&businessAddress=" + corpAddressImg + "&deposit=" +
				fivethousandNo + "&intro=" + introduce + "&referralCode=" + invite + "&appType=" + appType + "&carSize=" + isChoose + "&introImgOne=" + carImg1 + "&introImgTwo=" + carImg2 + "&introImgThree=" +
				carImg3 + "&introImgFour=" + carImg4 + "&introImgFive=" + carImg5 + "&introImgSix=" + carImg6 + "&chargeIdBackImg=" + guiderCardBackImg;
	}


	/**
	 * 车主注册接口
	 */
	public static String registerCarOwner(String otherCorpName, String pwd, String headerImg, String corpName, String connectName,
										  String corpPhone, String corpMobile, String corpQQ, String corpAddress, String corperateName, String corpPhoneNo,
										  String corpQQ2, String corpMobilePhoneNo, String corperateCardNo, String corpCardImg, String corpAddressImg, int fivethousandNo, String introduce,
										  String invite, int appType, String carImg1, String carImg2, String carImg3, String carImg4, String carImg5, String carImg6, String guiderCardBackImg) {
		// Builds a query identical in path and keys to registerCarTeam, so with the same arguments
		// both methods return equal strings.
		return SERVER + "/register.do?account=" + otherCorpName + "&password=" + pwd + "&headImgPath=" + headerImg + "&userName=" + corpName + "&contactName=" + connectName + "&phone=" + corpPhone + "&mobile=" + corpMobile + "&qq=" + corpQQ + "&area=" + corpAddress + "&chargeName=" + corperateName + "&chargePhone=" + corpPhoneNo + "&chargeMobile=" + corpQQ2 +
				"&chargeqq=" + corpMobilePhoneNo + "&chargeIdNo=" + corperateCardNo + "&chargeIdFrontImg=" + corpCardImg + "&businessAddress=" + corpAddressImg + "&deposit=" +
				fivethousandNo + "&intro=" + introduce + "&referralCode=" + invite + "&appType=" + appType + "&introImgOne=" + carImg1 + "&introImgTwo=" + carImg2 + "&introImgThree=" +
				carImg3 + "&introImgFour=" + carImg4 + "&introImgFive=" + carImg5 + "&introImgSix=" + carImg6 + "&chargeIdBackImg=" + guiderCardBackImg;
	}


	/**
	 * 车主修改资料接口
	 */
	public static String updateCarOwnerData(String id, String otherCorpName, String pwd, String headerImg, String corpName, String connectName,
											String corpPhone, String corpMobile, String corpQQ, String corpAddress, String corperateName, String corpPhoneNo,
											String corpQQ2, String corpMobilePhoneNo, String corperateCardNo, String corpCardImg, String corpAddressImg, int fivethousandNo, String introduce,
											String invite, int appType, int isChoose, String carImg1, String carImg2, String carImg3, String carImg4, String carImg5, String carImg6, String guiderCardBackImg) {
		// Matches updateCarTeamData exactly, carSize included.
		return SERVER + "/updateUserInfo.do?id=" + id + "&account=" + otherCorpName + "&password=" + pwd + "&headImgPath=" + headerImg + "&userName=" + corpName + "&contactName=" + connectName + "&phone=" + corpPhone + "&mobile=" + corpMobile + "&qq=" + corpQQ + "&area=" + corpAddress + "&chargeName=" + corperateName + "&chargePhone=" + corpPhoneNo + "&chargeMobile=" + corpQQ2 +
				"&chargeqq=" + corpMobilePhoneNo + "&chargeIdNo=" + corperateCardNo + "&chargeIdFrontImg=" + corpCardImg + "&businessAddress=" + corpAddressImg + "&deposit=" +
				fivethousandNo + "&intro=" + introduce + "&referralCode=" + invite + "&appType=" + appType + "&carSize=" + isChoose + "&introImgOne=" + carImg1 + "&introImgTwo=" + carImg2 + "&introImgThree=" +
				carImg3 + "&introImgFour=" + carImg4 + "&introImgFive=" + carImg5 + "&introImgSix=" + carImg6 + "&chargeIdBackImg=" + guiderCardBackImg;
	}


	/**
	 * 租车公司的注册接口
	 */

	public static String registerCompany(String otherCorpName, String pwd, String headerImg, String corpName, String connectName,
										 String corpPhone, String corpMobile, String corpQQ, String corpAddress, String corperateName, String corpPhoneNo,
										 String corpQQ2, String corpMobilePhoneNo, String corpLicense, String corpLicenseImg, String corperateCardNo, String corpCardImg,
										 String operateLicense, String operateCardImg, String corpAddressImg, int fivethousandNo, String introduce,
										 String invite, int appType, String carImg1, String carImg2, String carImg3, String carImg4, String carImg5, String carImg6, String guiderCardBackImg) {
		// Extends the organisation key set with permit and permitImg (from corpLicense and
		// corpLicenseImg) and with businessLicense and businessLicenseImg (from operateLicense and
		// operateCardImg).
		return SERVER + "/register.do?account=" + otherCorpName + "&password=" + pwd + "&headImgPath=" + headerImg + "&userName=" + corpName + "&contactName=" + connectName + "&phone=" + corpPhone + "&mobile=" + corpMobile + "&qq=" + corpQQ + "&area=" + corpAddress + "&chargeName=" + corperateName + "&chargePhone=" + corpPhoneNo + "&chargeMobile=" + corpQQ2 +
				"&chargeqq=" + corpMobilePhoneNo + "&permit=" + corpLicense + "&permitImg=" + corpLicenseImg + "&chargeIdNo=" + corperateCardNo
				+ "&chargeIdFrontImg=" + corpCardImg + "&businessLicense=" + operateLicense + "&businessLicenseImg=" + operateCardImg + "&businessAddress=" + corpAddressImg + "&deposit=" +
				fivethousandNo + "&intro=" + introduce + "&referralCode=" + invite + "&appType=" + appType + "&introImgOne=" + carImg1 + "&introImgTwo=" + carImg2 + "&introImgThree=" +
				carImg3 + "&introImgFour=" + carImg4 + "&introImgFive=" + carImg5 + "&introImgSix=" + carImg6 + "&chargeIdBackImg=" + guiderCardBackImg;
	}


	/**
	 * 租车公司的修改资料接口
	 */

	public static String updateCompanyData(String id, String otherCorpName, String pwd, String headerImg, String corpName, String connectName,
										   String corpPhone, String corpMobile, String corpQQ, String corpAddress, String corperateName, String corpPhoneNo,
										   String corpQQ2, String corpMobilePhoneNo, String corpLicense, String corpLicenseImg, String corperateCardNo, String corpCardImg,
										   String operateLicense, String operateCardImg, String corpAddressImg, int fivethousandNo, String introduce,
										   String invite, int appType, int isChoosed, String carImg1, String carImg2, String carImg3, String carImg4, String carImg5, String carImg6, String guiderCardBackImg) {
		// Sends carSize from isChoosed, like the car team and car owner updates that take a choice
		// flag.
		return SERVER + "/updateUserInfo.do?id=" + id + "&account=" + otherCorpName + "&password=" + pwd + "&headImgPath=" + headerImg + "&userName=" + corpName + "&contactName=" + connectName + "&phone=" + corpPhone + "&mobile=" + corpMobile + "&qq=" + corpQQ + "&area=" + corpAddress + "&chargeName=" + corperateName + "&chargePhone=" + corpPhoneNo + "&chargeMobile=" + corpQQ2 +
				"&chargeqq=" + corpMobilePhoneNo + "&permit=" + corpLicense + "&permitImg=" + corpLicenseImg + "&chargeIdNo=" + corperateCardNo
				+ "&chargeIdFrontImg=" + corpCardImg + "&businessLicense=" + operateLicense + "&businessLicenseImg=" + operateCardImg + "&businessAddress=" + corpAddressImg + "&deposit=" +
				fivethousandNo + "&intro=" + introduce + "&referralCode=" + invite + "&appType=" + appType + "&carSize=" + isChoosed + "&introImgOne=" + carImg1 + "&introImgTwo=" + carImg2 + "&introImgThree=" +
				carImg3 + "&introImgFour=" + carImg4 + "&introImgFive=" + carImg5 + "&introImgSix=" + carImg6 + "&chargeIdBackImg=" + guiderCardBackImg;
	}


	/**
	 * 汽车租赁单位注册接口
	 */
	public static String registerUnit(String otherCorpName, String pwd, String headerImg, String corpName, String connectName,
									  String corpPhone, String corpMobile, String corpQQ, String corpAddress, String corperateName, String corpPhoneNo,
									  String corpQQ2, String corpMobilePhoneNo, String corpLicense, String corpLicenseImg, String corperateCardNo, String corpCardImg,
									  String operateLicense, String operateCardImg, String corpAddressImg, int fivethousandNo, String introduce,
									  String invite, int appType, String carImg1, String carImg2, String carImg3, String carImg4, String carImg5, String carImg6, String guiderCardBackImg) {
		// Same path and key list as registerCompany and registerTravelAgency, so the three return
		// equal strings for equal arguments.
		return SERVER + "/register.do?account=" + otherCorpName + "&password=" + pwd + "&headImgPath=" + headerImg + "&userName=" + corpName + "&contactName=" + connectName + "&phone=" + corpPhone + "&mobile=" + corpMobile + "&qq=" + corpQQ + "&area=" + corpAddress + "&chargeName=" + corperateName + "&chargePhone=" + corpPhoneNo + "&chargeMobile=" + corpQQ2 +
				"&chargeqq=" + corpMobilePhoneNo + "&permit=" + corpLicense + "&permitImg=" + corpLicenseImg + "&chargeIdNo=" + corperateCardNo
				+ "&chargeIdFrontImg=" + corpCardImg + "&businessLicense=" + operateLicense + "&businessLicenseImg=" + operateCardImg + "&businessAddress=" + corpAddressImg + "&deposit=" +
				fivethousandNo + "&intro=" + introduce + "&referralCode=" + invite + "&appType=" + appType + "&introImgOne=" + carImg1 + "&introImgTwo=" + carImg2 + "&introImgThree=" +
				carImg3 + "&introImgFour=" + carImg4 + "&introImgFive=" + carImg5 + "&introImgSix=" + carImg6 + "&chargeIdBackImg=" + guiderCardBackImg;
	}


	/**
	 * 修改汽车租赁单位的所有资料
	 */
	public static String updateUnitData(String id, String otherCorpName, String pwd, String headerImg, String corpName, String connectName,
										String corpPhone, String corpMobile, String corpQQ, String corpAddress, String corperateName, String corpPhoneNo,
										String corpQQ2, String corpMobilePhoneNo, String corpLicense, String corpLicenseImg, String corperateCardNo, String corpCardImg,
										String operateLicense, String operateCardImg, String corpAddressImg, int fivethousandNo, String introduce,
										String invite, int appType, String carImg1, String carImg2, String carImg3, String carImg4, String carImg5, String carImg6, String guiderCardBackImg) {
		// Unlike updateCompanyData, this update has no int choice parameter and sends no carSize
		// key.
		return SERVER + "/updateUserInfo.do?id=" + id + "&account=" + otherCorpName + "&password=" + pwd + "&headImgPath=" + headerImg + "&userName=" + corpName + "&contactName=" + connectName + "&phone=" + corpPhone + "&mobile=" + corpMobile + "&qq=" + corpQQ + "&area=" + corpAddress + "&chargeName=" + corperateName + "&chargePhone=" + corpPhoneNo + "&chargeMobile=" + corpQQ2 +
				"&chargeqq=" + corpMobilePhoneNo + "&permit=" + corpLicense + "&permitImg=" + corpLicenseImg + "&chargeIdNo=" + corperateCardNo
				+ "&chargeIdFrontImg=" + corpCardImg + "&businessLicense=" + operateLicense + "&businessLicenseImg=" + operateCardImg + "&businessAddress=" + corpAddressImg + "&deposit=" +
				fivethousandNo + "&intro=" + introduce + "&referralCode=" + invite + "&appType=" + appType + "&introImgOne=" + carImg1 + "&introImgTwo=" + carImg2 + "&introImgThree=" +
				carImg3 + "&introImgFour=" + carImg4 + "&introImgFive=" + carImg5 + "&introImgSix=" + carImg6 + "&chargeIdBackImg=" + guiderCardBackImg;
	}


	/**
	 * 旅行社注册接口
	 */
	public static String registerTravelAgency(String otherCorpName, String pwd, String headerImg, String corpName, String connectName,
											  String corpPhone, String corpMobile, String corpQQ, String corpAddress, String corperateName, String corpPhoneNo,
											  String corpQQ2, String corpMobilePhoneNo, String corpLicense, String corpLicenseImg, String corperateCardNo, String corpCardImg,
											  String operateLicense, String operateCardImg, String corpAddressImg, int fivethousandNo, String introduce,
											  String invite, int appType, String carImg1, String carImg2, String carImg3, String carImg4, String carImg5, String carImg6, String guiderCardBackImg) {
		// A third copy of the registerCompany query. Because the keys and path are the same,
		// account kinds can differ only through the argument values, such as appType.
		return SERVER + "/register.do?account=" + otherCorpName + "&password=" + pwd + "&headImgPath=" + headerImg + "&userName=" + corpName + "&contactName=" + connectName + "&phone=" + corpPhone + "&mobile=" + corpMobile + "&qq=" + corpQQ + "&area=" + corpAddress + "&chargeName=" + corperateName + "&chargePhone=" + corpPhoneNo + "&chargeMobile=" + corpQQ2 +
				"&chargeqq=" + corpMobilePhoneNo + "&permit=" + corpLicense + "&permitImg=" + corpLicenseImg + "&chargeIdNo=" + corperateCardNo
				+ "&chargeIdFrontImg=" + corpCardImg + "&businessLicense=" + operateLicense + "&businessLicenseImg=" + operateCardImg + "&businessAddress=" + corpAddressImg + "&deposit=" +
				fivethousandNo + "&intro=" + introduce + "&referralCode=" + invite + "&appType=" + appType + "&introImgOne=" + carImg1 + "&introImgTwo=" + carImg2 + "&introImgThree=" +
				carImg3 + "&introImgFour=" + carImg4 + "&introImgFive=" + carImg5 + "&introImgSix=" + carImg6 + "&chargeIdBackImg=" + guiderCardBackImg;
	}


	/**
	 * 修改旅行社的所有资料
	 */

	public static String updateTravelAgencyData(String id, String otherCorpName, String pwd, String headerImg, String corpName, String connectName,
												String corpPhone, String corpMobile, String corpQQ, String corpAddress, String corperateName, String corpPhoneNo,
												String corpQQ2, String corpMobilePhoneNo, String corpLicense, String corpLicenseImg, String corperateCardNo, String corpCardImg,
												String operateLicense, String operateCardImg, String corpAddressImg, int fivethousandNo, String introduce,
												String invite, int appType, String carImg1, String carImg2, String carImg3, String carImg4, String carImg5, String carImg6, String guiderCardBackImg) {
		// Matches updateUnitData key for key, again without carSize.
		return SERVER + "/updateUserInfo.do?id=" + id + "&account=" + otherCorpName + "&password=" + pwd + "&headImgPath=" + headerImg + "&userName=" + corpName + "&contactName=" + connectName + "&phone=" + corpPhone + "&mobile=" + corpMobile + "&qq=" + corpQQ + "&area=" + corpAddress + "&chargeName=" + corperateName + "&chargePhone=" + corpPhoneNo + "&chargeMobile=" + corpQQ2 +
				"&chargeqq=" + corpMobilePhoneNo + "&permit=" + corpLicense + "&permitImg=" + corpLicenseImg + "&chargeIdNo=" + corperateCardNo
				+ "&chargeIdFrontImg=" + corpCardImg + "&businessLicense=" + operateLicense + "&businessLicenseImg=" + operateCardImg + "&businessAddress=" + corpAddressImg + "&deposit=" +
				fivethousandNo + "&intro=" + introduce + "&referralCode=" + invite + "&appType=" + appType + "&introImgOne=" + carImg1 + "&introImgTwo=" + carImg2 + "&introImgThree=" +
				carImg3 + "&introImgFour=" + carImg4 + "&introImgFive=" + carImg5 + "&introImgSix=" + carImg6 + "&chargeIdBackImg=" + guiderCardBackImg;
	}

	/**
	 * 租车发布的接口
	 */

	public static String hireRequestBack(String id, String area, int type, String carId, String startDate,
										 String endDate, String reqArea, int payment, String remark, String purpose) {
		// All the hireReq.do builders share id, area, type, carId, startDate, endDate, payment and
		// remark. This one also sends reqArea and purpose. Interfaces.SERVER is the same field as
		// SERVER.
		return Interfaces.SERVER + "/hireReq.do?id=" + id + "&area=" + area + "&type=" + type + "&carId="
				+ carId + "&startDate=" + startDate + "&endDate=" + endDate + "&reqArea=" + reqArea + "&payment=" + payment + "&remark=" + remark + "&purpose=" + purpose;

	}


	/**
	 * 机场租车
	 */
	public static String hireRequestGetPlane(String id, String area, int type, String carId, String startDate,
											 String endDate, int payment, String remark, String address) {
		// Replaces reqArea and purpose with a single address key, appended last.
		return Interfaces.SERVER + "/hireReq.do?id=" + id + "&area=" + area + "&type=" + type + "&carId="
				+ carId + "&startDate=" + startDate + "&endDate=" + endDate + "&payment=" + payment + "&remark=" + remark + "&address=" + address;
	}

	/**
	 * 团队租车
	 */

	public static String hireRequestGetTeam(String id, String area, int type, String carId, String startDate,
											String endDate, int payment, String reqArea, String remark) {
		// Sends reqArea but no purpose or address; remark comes last.
		return Interfaces.SERVER + "/hireReq.do?id=" + id + "&area=" + area + "&type=" + type + "&carId="
				+ carId + "&startDate=" + startDate + "&endDate=" + endDate + "&payment=" + payment + "&reqArea=" + reqArea + "&remark=" + remark;
	}


	/**
	 * 站点租车发布的接口
	 */
	public static String hireRequestGetTrain(String id, String area, int type, String carId, String startDate,
											 String endDate, int payment, String address, String remark) {
		// Same key set as hireRequestGetPlane, but address is placed before remark; the order of
		// keys does not change which values are sent.
		return Interfaces.SERVER + "/hireReq.do?id=" + id + "&area=" + area + "&type=" + type + "&carId="
				+ carId + "&startDate=" + startDate + "&endDate=" + endDate + "&payment=" + payment + "&address=" + address + "&remark="
				+ remark;
	}

	/**
	 * 用车发布的接口
	 */

	public static String rentRequestBack(String id, String area, int type, String startDate, String endDate, int operationReq, int payment, int isBill, String req, String backAddress, String purpose, int model, String otherModel, String otherSeat) {
		// The fullest rentReq.do query. The int fields operationReq, payment, isBill and model are
		// sent as decimal numbers, and otherModel and otherSeat always follow model, even when
		// they are empty.
		return SERVER + "/rentReq.do?id=" + id + "&area=" + area + "&type=" + type + "&startDate=" + startDate
				+ "&endDate=" + endDate + "&operationReq=" + operationReq + "&payment=" + payment + "&isBill="
				+ isBill + "&req=" + req + "&backAddress=" + backAddress
				+ "&purpose=" + purpose + "&model=" + model + "&otherModel=" + otherModel + "&otherSeat=" + otherSeat;

	}

	//机场接机

	public static String rentRequestGetPlane(String userID, String chooseCity, int isChoose, String pick, int num, int use,
											 String remark, String name, String trainNumber, String bussnessCard, int carId, String brand, String carType) {
		// Sends no startDate; pick fills endDate. num is sent as payment, use as isBill, remark as
		// req, name as address, trainNumber as trainNo and bussnessCard as platform. carId, brand
		// and carType fill model, otherModel and otherSeat.
		return SERVER + "/rentReq.do?id=" + userID + "&area=" + chooseCity + "&type=" + isChoose + "&endDate=" + pick + "&payment="
				+ num + "&isBill=" + use + "&req=" + remark + "&address="
				+ name + "&trainNo=" + trainNumber
				+ "&platform=" + bussnessCard + "&model=" + carId + "&otherModel=" + brand + "&otherSeat=" + carType;

	}

	/**
	 * 团队用车
	 */

	public static String rentRequestGetTeam(String userID, String chooseCity, int isChoose, String startDate, String endDate, int day, int num, int consume, int day2, String remark, int num1, int use, String reason, int carId, String brand, String carType) {
		// Sixteen arguments map onto keys by position rather than by name: day goes to nation, num
		// to operationReq, day2 to team, remark to route, num1 to payment, use to isBill and
		// reason to req.
		return SERVER + "/rentReq.do?id=" + userID + "&area=" + chooseCity + "&type=" + isChoose + "&startDate=" + startDate
				+ "&endDate=" + endDate + "&nation=" + day + "&operationReq=" + num + "&consume=" + consume + "&team="
				+ day2 + "&route=" + remark + "&payment="
				+ num1 + "&isBill=" + use + "&req=" + reason + "&model="
				+ carId + "&otherModel=" + brand + "&otherSeat=" + carType;
	}

	/**
	 * 站点用车
	 */

	public static String rentRequestGetTrain(String userID, String chooseCity, int isChoose, String pick, String remark, String name, String date, int num, int use, String reason, int carId, String brand, String carType) {
		// Like the airport builder, it sends no startDate: pick fills endDate, remark fills
		// address, name fills trainNo and date fills platform.
		return SERVER + "/rentReq.do?id=" + userID + "&area=" + chooseCity + "&type=" + isChoose + "&endDate=" + pick
				+ "&address=" + remark + "&trainNo=" + name + "&platform=" + date + "&payment=" + num
				+ "&isBill=" + use + "&req=" + reason + "&model=" + carId + "&otherModel=" + brand
				+ "&otherSeat=" + carType;

	}


	/**
	 * 导游发布的接口
	 */

	public static String findGuiderPublishRequest(String id, String area, int role, int consume, String startDate, String endDate, String route,
												  int gender, int lead, String language, int nation, int payment, int team, String req) {

		// All 14 arguments go to guideReq.do under keys of the same name, in declaration order.
		// The ints role, consume, gender, lead, nation, payment and team are sent as plain
		// numbers.
		return Interfaces.SERVER + "/guideReq.do?id=" + id + "&area=" + area + "&role=" + role + "&consume=" + consume +
				"&startDate=" + startDate + "&endDate=" + endDate + "&route=" + route + "&gender="
				+ gender + "&lead=" + lead
				+ "&language=" + language + "&nation=" + nation + "&payment=" + payment
				+ "&team=" + team + "&req=" + req;

	}


	/**
	 * 周边游接口
	 */
	public static String tourRequest(String id, int startAddress, int start, String startDate, String endDate, int Peolple, int price, String remark, String leader) {
		// Uses leadReq.do: startAddress is sent as role, start as consume, Peolple as team, price
		// as payment and leader as area.
		return Interfaces.SERVER + "/leadReq.do?id=" + id + "&role=" + startAddress + "&consume=" + start + "&startDate="
				+ startDate + "&endDate=" + endDate + "&team=" + Peolple + "&payment=" + price +
				"&remark=" + remark + "&area=" + leader;
	}

	/**
	 * 我要导游列表
	 */
	public static String iWantGuide(String start_id, int daijinquan, String tv_start, String tv_end, String country, int total, int sex, int page) {
		// Shares its signature with findGuider and differs only by path: findLead.do here,
		// findGuide.do there. start_id goes to areaId, daijinquan to role, tv_start and tv_end to
		// the date keys, country to route, total to consume and sex to gender.
		return Interfaces.SERVER + "/findLead.do?areaId=" + start_id + "&role=" + daijinquan + "&startDate=" + tv_start + "&endDate=" + tv_end + "&route="
				+ country + "&consume=" + total + "&gender=" + sex + "&page=" + page;
	}
	  
	  /*导游供应列表*/

	public static String findGuider(String start_id, int daijinquan, String tv_start, String tv_end, String country, int total, int sex, int page) {
		// Key mapping identical to iWantGuide; only the endpoint differs.
		return Interfaces.SERVER + "/findGuide.do?areaId=" + start_id + "&role=" + daijinquan + "&startDate=" + tv_start + "&endDate=" + tv_end + "&route="
				+ country + "&consume=" + total + "&gender=" + sex + "&page=" + page;
	}

	/*车辆供应的列表信息*/
	public static String carSupply(String areaId, String purpose, int role, String startDate, String endDate, String route, int operationReq, int type, int page) {
		// The only findRent.do builder that sends page; carSupplyOp, carSupplyBoth and
		// carSupplyCarType each send a subset of these keys and no page. For example, carSupply(a,
		// p, 1, s, e, r, 2, 3, 0) ends in role=1, then the dates and route, then
		// operationReq=2&type=3&page=0.
		return Interfaces.SERVER + "/findRent.do?areaId=" + areaId + "&purpose=" + purpose + "&role=" + role + "&startDate="
				+ startDate + "&endDate=" + endDate + "&route=" + route + "&operationReq=" + operationReq + "&type=" + type + "&page=" + page;
	}
	

  /*设为默认选项的接口*/

	public static String changeDefaultChoice(String id) {
		// Single-key request; which record becomes the default is decided by the server from this
		// id.
		return Interfaces.SERVER + "/changeDefaultChoice.do?id=" + id;
	}

	/*首页面的车辆供应列表信息*/

	public static String carSupply2(String start_id, String tv_start, int daijinquan, String end_id, String tv_end, String tv_end_option, int carid, int type) {
		// Targets findRentForIndex.do with the full filter set but no page key.
		return Interfaces.SERVER + "/findRentForIndex.do?areaId=" + start_id + "&purpose=" + tv_start + "&role=" + daijinquan + "&startDate="
				+ end_id + "&endDate=" + tv_end + "&route=" + tv_end_option + "&operationReq=" + carid + "&type=" + type;
	}

	//根据其他车型选出的车辆供应信息

	public static String carSupplyOp(String areaId, String purpose, int role, String startDate, String endDate, String route, int type) {
		// Filters by type but omits operationReq and page.
		return Interfaces.SERVER + "/findRent.do?areaId=" + areaId + "&purpose=" + purpose + "&role=" + role + "&startDate="
				+ startDate + "&endDate=" + endDate + "&route=" + route + "&type=" + type;
	}
	//根据出租角色和操作类型选出的车辆供应信息

	public static String carSupplyBoth(String areaId, String purpose, int role, String startDate, String endDate, String route) {
		// Sends only the six shared filters, with neither operationReq nor type.
		return Interfaces.SERVER + "/findRent.do?areaId=" + areaId + "&purpose=" + purpose + "&role=" + role + "&startDate="
				+ startDate + "&endDate=" + endDate + "&route=" + route;
	}
	//根据车辆类型选出的车辆供应列表

	public static String carSupplyCarType(String areaId, String purpose, int role, String startDate, String endDate, String route, int operationReq) {
		// Filters by operationReq but omits type and page.
		return Interfaces.SERVER + "/findRent.do?areaId=" + areaId + "&purpose=" + purpose + "&role=" + role + "&startDate="
				+ startDate + "&endDate=" + endDate + "&route=" + route + "&operationReq=" + operationReq;
	}
	//用车需求的列表信息

	public static String rentalRequire(String areaId, String purpose, int role, String startDate, String endDate, String route, int operationReq, int type, int page) {
		// Mirrors carSupply on findHire.do instead of findRent.do, with the same nine keys,
		// including page.
		return Interfaces.SERVER + "/findHire.do?areaId=" + areaId + "&purpose=" + purpose + "&role=" + role + "&startDate="
				+ startDate + "&endDate=" + endDate + "&route=" + route + "&operationReq=" + operationReq + "&type=" + type + "&page=" + page;
	}

	//首页面的用车需求网络请求数据

	public static String rentalRequire2(String start_id, String tv_start, int daijinquan, String end_id, String tv_end, String tv_end_option, int carid, int type) {
		// The findHireForIndex.do counterpart of carSupply2, again without page.
		return Interfaces.SERVER + "/findHireForIndex.do?areaId=" + start_id + "&purpose=" + tv_start + "&role=" + daijinquan + "&startDate="
				+ end_id + "&endDate=" + tv_end + "&route=" + tv_end_option + "&operationReq=" + carid + "&type=" + type;
	}
	// 其他车型的用车需求数据

	public static String rentalRequireOp(String start_id, String tv_start, int daijinquan, String end_id, String tv_end, String tv_end_option, int carid) {
		// The int carid is sent under the key type here, while rentalRequireCArType sends its
		// carid under operationReq.
		return Interfaces.SERVER + "/findHire.do?areaId=" + start_id + "&purpose=" + tv_start + "&role=" + daijinquan + "&startDate="
				+ end_id + "&endDate=" + tv_end + "&route=" + tv_end_option + "&type=" + carid;
	}

	//其他车型首页面的用车需求接口数据

	public static String rentalRequireOp2(String start_id, String tv_start, int daijinquan, String end_id, String tv_end, String tv_end_option, int carid) {
		// Same key set as rentalRequireOp but on the index path, so carid again fills type.
		return Interfaces.SERVER + "/findHireForIndex.do?areaId=" + start_id + "&purpose=" + tv_start + "&role=" + daijinquan + "&startDate="
				+ end_id + "&endDate=" + tv_end + "&route=" + tv_end_option + "&type=" + carid;
	}

	//根据车辆类型选出的用车需求数据列表
	public static String rentalRequireCArType(String start_id, String tv_start, int daijinquan, String end_id, String tv_end, String tv_end_option, int carid) {
		// carid fills operationReq, and no type key is sent.
		return Interfaces.SERVER + "/findHire.do?areaId=" + start_id + "&purpose=" + tv_start + "&role=" + daijinquan + "&startDate="
				+ end_id + "&endDate=" + tv_end + "&route=" + tv_end_option + "&operationReq=" + carid;
	}

	//根据出租角色和操作类型选出的用车需求数据列表

	public static String rentalRequireBoth(String start_id, String tv_start, int daijinquan, String end_id, String tv_end, String tv_end_option) {
		// Only the six shared filters, matching carSupplyBoth on the findHire.do path.
		return Interfaces.SERVER + "/findHire.do?areaId=" + start_id + "&purpose=" + tv_start + "&role=" + daijinquan + "&startDate="
				+ end_id + "&endDate=" + tv_end + "&route=" + tv_end_option;
	}
	//需求详情的接口

	public static String rentalRequireDetails(String start_id, String tv_word) {
		// start_id is sent as id and tv_word as userId on findRentDetail.do; supplyCarDetails uses
		// the same two keys on findHireDetail.do.
		return Interfaces.SERVER + "/findRentDetail.do?id=" + start_id + "&userId=" + tv_word;
	}
	

  /*查找出省的接口数据*/

	public static String getProvince() {
		// Takes no filter; the province list comes from the bare path.
		return Interfaces.SERVER + "/findProvince.do";
	}


	/**
	 * 获取城市列表的接口
	 */
	public static String getCity() {
		// For a given SERVER, every call returns the same URL, since no province or other filter
		// is passed.
		return Interfaces.SERVER + "/findCity.do";
	}

	/**
	 * 获取地区的列表
	 */

	public static String getArea() {
		// Parameterless, like getProvince and getCity.
		return Interfaces.SERVER + "/findArea.do";
	}

	/*个人用户修改资料的接口数据*/

	public static String editPersonalData(String id, String account, String password, String headImgPath, String nickName, String userName, int gender, String phone, String mobile, String qq, String area, String idNo, String idNoImg, String intro, String referralCode, int appType, String introImgOne, String introImgTwo, String introImgThree, String introImgFour, String introImgFive, String introImgSix, int deposit, String idNoBackImg) {
		// Update form of registerPersonal on updateUserInfo.do. The parameters already carry the
		// key names. deposit is placed after introImgSix rather than after appType, and
		// idNoBackImg comes last.
		return Interfaces.SERVER + "/updateUserInfo.do?id=" + id + "&account=" + account + "&password=" + password + "&headImgPath=" + headImgPath + "&nickName=" + nickName +
				"&userName=" + userName + "&gender=" + gender + "&phone=" + phone + "&mobile=" + mobile + "&qq=" + qq + "&area=" + area +
				"&idNo=" + idNo + "&idNoImg=" + idNoImg + "&intro=" + intro + "&referralCode=" +
				referralCode + "&appType=" + appType + "&introImgOne=" + introImgOne + "&introImgTwo=" + introImgTwo + "&introImgThree="
				+ introImgThree + "&introImgFour=" + introImgFour + "&introImgFive=" + introImgFive + "&introImgSix=" + introImgSix + "&deposit=" +
				deposit + "&idNoBackImg=" + idNoBackImg;

	}


	//未完成订单列表
	public static String getNotFinshedorderList(String id, int page) {
		// Paged form of myOrderNotFinish: both use getMyOrder.do with id, and only this one adds
		// page.
		return Interfaces.SERVER + "/getMyOrder.do?id=" + id + "&page=" + page;
	}

	//已完成订单列表
	public static String getFinishedOrderList(String id, int page) {
		// Uses myOrderHistory.do with the same id and page keys as getNotFinshedorderList.
		return Interfaces.SERVER + "/myOrderHistory.do?id=" + id + "&page=" + page;
	}

	//提交评价的接口
	public static String commitEvaluation(int level, String tv_word, String id, String userId, String orderId, int isEvaluate) {
		// level and isEvaluate are ints. tv_word is sent as evaluate, id as evaluateId and userId
		// as rateId, and orderId ties the evaluation to an order.
		return Interfaces.SERVER + "/addEvaluate.do?level=" + level + "&evaluate=" + tv_word + "&evaluateId=" + id + "&rateId=" + userId
				+ "&orderId=" + orderId + "&isEvaluate=" + isEvaluate;

	}

	//我的代币的网络请求数据

	public static String myCoin(String id) {
		// Returns the same URL as getPackYearsConfig for the same id.
		return Interfaces.SERVER + "/findPackageConfig.do?id=" + id;
	}

	//我的发布信息数据

	public static String myPublish(String id, int page) {
		// Paged list on findMyReq.do, keyed by id.
		return Interfaces.SERVER + "/findMyReq.do?id=" + id + "&page=" + page;
	}


	/*减去套餐里面的代币的数量*/

	public static String reduceCoin(String id, String userId, String carId) {
		// Building this URL changes nothing. Any change on the server happens only when a request
		// to checkReduceCoin.do is sent with these three ids.
		return Interfaces.SERVER + "/checkReduceCoin.do?id=" + id + "&userId=" + userId + "&carId=" + carId;
	}


	/*删除我已经发布的信息的请求*/

	public static String deleteMyPublish(String id, int reqType) {
		// reqType is sent as an int next to the id of the published item.
		return Interfaces.SERVER + "/delReq.do?id=" + id + "&reqType=" + reqType;
	}

	/*点击车辆供应列表item请求的数据*/

	public static String supplyCarDetails(String id, String userID) {
		// userID goes out as userId alongside id, on the findHireDetail.do path.
		return Interfaces.SERVER + "/findHireDetail.do?id=" + id + "&userId=" + userID;

	}


	/*点击导游供应item后请求详情*/

	public static String guiderDetails(String id, String carId) {
		// The second parameter, carId, is sent under the key userId.
		return Interfaces.SERVER + "/findGuideDetail.do?id=" + id + "&userId=" + carId;
	}

	/*点击我要导游列表item后弹出请求*/
	public static String iWantGuideDetails(String userId, String rateId) {
		// userId is sent as id and rateId as userId on findLeadDetail.do.
		return Interfaces.SERVER + "/findLeadDetail.do?id=" + userId + "&userId=" + rateId;
	}

	/*上传图片请求*/
	public static String uploadUrl() {
		// Returns only the endpoint, with no query string.
		return Interfaces.SERVER + "/uploadImg.do";
	}

	//查询历史套餐基本信息
	public static String historyPackYears(String id) {
		// findPackageInfo.do is a different path from the findPackageConfig.do used by
		// getPackYearsConfig and myCoin.
		return Interfaces.SERVER + "/findPackageInfo.do?id=" + id;
	}

	//查询未完成所有订单
	public static String myOrderNotFinish(String id) {
		// Unpaged form of getNotFinshedorderList; no page key is added.
		return Interfaces.SERVER + "/getMyOrder.do?id=" + id;
	}

	//点击未完成具体分类订单请求
	public static String myOrderPersonNotFinish(String userId, int type, int page) {
		// The int type goes out as appType, the same key name the forum builders use.
		return Interfaces.SERVER + "/myOrderReceiverList.do?id=" + userId + "&appType=" + type + "&page=" + page;
	}

	//未完成订单里面点击成交
	public static String confirmOrder(String orderId, String acceptId, String carId) {
		// orderId becomes id, while acceptId and carId keep their names.
		return Interfaces.SERVER + "/confirmOreder.do?id=" + orderId + "&acceptId=" + acceptId + "&carId=" + carId;
	}

	//查找我的车的请求
	public static String getMyCar(String id) {
		// Single-key request on getMyCarList.do.
		return Interfaces.SERVER + "/getMyCarList.do?id=" + id;

	}

	//个人中心的网络请求
	public static String personalData(String id) {
		// Fetches by id from appUserInfo.do; single fields of the reply can be read with getJson
		// or getIntJson.
		return Interfaces.SERVER + "/appUserInfo.do?id=" + id;

	}

	/**
	 * Returns the int stored under flag, or 0 when the text is not a JSON object or the key is
	 * missing, because getInt throws JSONException in both cases. A stored 0 and a failure
	 * therefore look the same to the caller. For example, {"code":1} with flag code gives 1, while
	 * {"msg":"ok"} with the same flag gives 0.
	 */
	public static int getIntJson(String json, String flag) {
		// Default that survives whenever parsing or lookup fails.
		int value = 0;
		// A new JSONObject is built on each call, so reading several keys from one reply parses it
		// once per key.
		try {
			JSONObject jsonObj = new JSONObject(json);
			value = jsonObj.getInt(flag);
		} catch (JSONException e) {
			// The exception is printed to standard error and swallowed, so a JSONException never
			// escapes this method.
			e.printStackTrace();
		}
		return value;
	}
	/**
	 * Same parsing as getIntJson, but returns the string under flag, or null when the text does
	 * not parse or the key is absent. For example, {"msg":"ok"} with flag msg gives ok, while {}
	 * gives null.
	 */
	public static String getJson(String json, String flag) {
		String value = null;
		try {
			JSONObject jsonObj = new JSONObject(json);
			// Checking has first sends a missing key down the null path without raising and
			// printing an exception.
			if (jsonObj.has(flag))
				value = jsonObj.getString(flag);
		} catch (JSONException e) {
			// As in getIntJson, a parse failure reaches only standard error, and the null default
			// is returned.
			e.printStackTrace();
		}
		return value;
	}
}
