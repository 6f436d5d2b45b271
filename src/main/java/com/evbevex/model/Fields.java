/*
 * Shares app-wide values through static members. These are constant action and message-type
 * strings, mutable statics for the current user's ids, account, credentials and chat login,
 * attention-state flags that start at 1, paging constants, and tables of vehicle model labels. The
 * non-final statics are process-wide shared state, and whichever code assigns one last wins. Until
 * then object fields read null and int fields read 0, unless given an initial value.
 */
package com.evbevex.model;

/**
 * @ClassName: Fields
 * @Description 应用程序中共公的变量可放这里
 *
 */
public class Fields {

	//广播
	public static final String MESSAGE_BROADCASET_ACTION = "user.message.action";

	/**百度推送广播事件*/
	public static final String PUSH_BROADCASET_ACTION = "baidu.com.edrive.bus.push.action";
	/**公共消息*/
	public static final String PUBLIC_MESSAGE = "public_message";
	/**预约教练员*/
	public static final String RESERVE_TEACHER = "reserve_teacher";
	/**教练员抢单*/
	public static final String TEACHER_GRAB_ORDER = "teacher_grab_order";
	/** 学员响应订单*/
	public static final String STUDENT_RESPONSE_ORDER = "student_response_order";



	/** student id */
	public static int STUDENTID;
	
	/**保存教练员的id*/
	public static int TEACHERID;
	
	/**学员的账号码*/
	public static String ACCOUNT;

	/**
	 * 日志的TAG
	 */
	public static String TAG = "Student";

	/**
	 * 
	 * 驾校的关注状态(0表示未关注，1表示已经关注)
	 * 
	 */
	public static int SCHOOL_ATTENTION_STATE = 1;

	/**
	 * 教练员的关注状态(0表示未关注，1表示已经关注)
	 */
	public static int COACH_ATTENTION_STATE = 1;

	/**
	 * 商品的关注状态(0表示未关注，1表示已经关注)
	 */
	public static int PRODUCT_ATTENTION_STATE = 1;



	/**
	 * 驾校item的关注状态(0表示未关注，1表示已经关注)
	 */
	public static int SCHOOL_LIST_ITEM_ATTENTION = 1;


	/**
	 * 每次请求的数量
	 */
	public final static int PAGE_COUNT = 10;
	
	/**
	 * Assigned at run time. It stays null until some code sets it.
	 */
	public static String PHONE_NUMBER;
	public static String NAME;
	
	 
	
	public static String MAIL_BOX;

	public static String IMAGEURL;

	/**第几页*/
	public static final int PAGE = 1;
	/**
	 * Like the other user statics, these keep whatever value was last assigned for the life of the
	 * process.
	 */
	public static String USERNAME;
	public static String PASSWORD;
	public static String USERID;

	/**支付成功*/
	public static final String PAY_SUCCESS = "pay_success";

	/**申请提交成功*/
	public static final String APPLY_SUCCESS = "apply_success";

	/**订单状态改变*/
	public static final String PRODUCT_ORDER_STATE_CHANGE = "product_order_state_change";

	/**充值vip成功*/
	public static final String PAY_VIP_SUCCESS = "pay_vip_success";

	/**支付陪练币成功*/
	public static final String PAY_NUM_SUCCESS = "pay_num_success";

	/**用户类型：1师傅 2车队 3车主 4公司 5个人 6单位 7旅行社 8导游*/
	public static int APPTYPE;
	/**扣金币时是否不再提醒（登录返回的flag，1不再提醒）*/
	public static int ISREDUCE;
	/**环信账号和密码*/
	public static String HUANXIN;
	public static String HUANXINPWD;
	/**头像地址*/
	public static String IMGSHOWPATH;
	/**选中车辆的车型、id和是否验证驾驶证*/
	public static int CARTYPE;
	/**
	 * Starts as an empty string, unlike the other String statics, which start null.
	 */
	public static String CARID = "";
	public static int ISDRIVER;

	/**车型列表：第0项为整类，其余依次对应车型编号*/
	public static final String[] BIGBUS = {"全部大巴车", "大巴车（30座）", "大巴车（33座）", "大巴车（35座）", "大巴车（37座）", "大巴车（39座）",
			"大巴车（45座）", "大巴车（47座）", "大巴车（49座）", "大巴车（53座）", "大巴车（55座）", "大巴车（56座以上）"};
	/**
	 * final fixes only the array reference. Any caller can still overwrite its elements.
	 */
	public static final String[] MIDDLEBUS = {"全部中巴车", "中巴车（15座）", "中巴车（17座）", "中巴车（19座）", "中巴车（20座）", "中巴车（21座）",
			"中巴车（22座）", "中巴车（23座）", "中巴车（24座）", "中巴车（25座）"};
	public static final String[] COMMERCIALCAR = {"全部商务车", "商务车（7座）", "商务车（8座）", "商务车（9座）", "商务车（11座）", "商务车（12座）",
			"商务车（13座）", "商务车（14座）"};
	public static final String[] OFFROADCAR = {"全部越野车", "越野车（5座）", "越野车（7座）", "越野车（8座）"};
	/**
	 * Eight labels, so indices run from 0 to 7.
	 */
	public static final String[] CAR = {"全部轿车", "轿车（10万以下）", "轿车（11-20万）", "轿车（21-30万）", "轿车（31-40万）",
			"轿车（41-50万）", "轿车（51-100万）", "轿车（100万以上）"};
	/**
	 * Holds a single entry, so its only valid index is 0.
	 */
	public static final String[] OTHERCAR = {"其他车型"};
}
