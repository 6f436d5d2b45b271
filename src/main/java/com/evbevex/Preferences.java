/*
 * Keeps one shared wrapper around the private "EDrive" SharedPreferences file, holding the login
 * phone and id, account credentials and Baidu push ids. Every write goes through an editor and
 * commits synchronously. getUser rebuilds a Client from the stored values, and clearUser blanks
 * them. The static counters are plain public fields that this class never reads or writes.
 */
package com.evbevex;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.evbevex.model.Client;

public class Preferences {

	public static final String LOGIN_ID = "login_id";
	public static final String USERNAME = "username";
	public static final String PHONE = "phone";
	public static final String PASSWORD = "password";
	public static final String BAIDU_USERID = "baidu_userId";
	public static final String BAIDU_CHANNELID = "baidu_channelid";
	/**
	 * Created on the first getInstance call and kept for the life of the process, along with the
	 * context it was built from.
	 */
	private static Preferences instance;

	private Context context;
	private SharedPreferences share;

	// 关闭评价窗口计数器
	public static int COMMENT_TIMES = 0;
	/**
	 * 投诉关闭计数器
	 */
	public static int COMPLAINT_TIMES = 0;
	/**
	 * 驾校关闭计数器
	 */
	public static int COMMENT_SCHOOL_TIMES = 0;
	/**
	 * 免费关闭计数器
	 */
	public static int COMMENT_PRODUCT_TIMES = 0;

	private Preferences(Context context) {
		this.context = context;
		share = context.getSharedPreferences("EDrive",
				context.MODE_PRIVATE);
	}

	/**
	 * 保存数据
	 */
	public void putString(String key, String value) {
		SharedPreferences.Editor editor = share.edit();
		editor.putString(key, value);
		// commit() writes synchronously on the calling thread, so a later getValue sees the new
		// value at once.
		editor.commit();
	}


	/**
	 * 获取已经完善的档案的用户
	 */
	public Client getUser() {
		// Always returns a new, non-null Client; a missing key reads back as "", so a logged-out
		// state gives empty phone and id.
		Client user = new Client();
		user.phone = getValue(PHONE);
		user.id = getValue(LOGIN_ID);
		return user;
	}

	/**
	 * 清楚用户
	 */
	public void clearUser() {
		// Keys are overwritten with "" rather than removed, which getValue cannot tell apart from
		// never having been set.
		putString(PHONE, "");
		putString(LOGIN_ID, "");
	}

	// 设置配置账号信息
	public void setAccount(String userName, String passWord) {
		SharedPreferences.Editor editor = share.edit();
		// These keys are literal "userName" and "passWord", not the USERNAME and PASSWORD
		// constants, so getValue(USERNAME) reads a different entry.
		editor.putString("userName", userName);
		editor.putString("passWord", passWord);
		editor.commit();

	}

	// 检查账号信息是否完整
	public boolean isValidAccount() {
		String userName = share.getString("userName", "");
		String passWord = share.getString("passWord", "");
		if ((TextUtils.isEmpty(userName))
				|| (TextUtils.isEmpty(passWord))) {
			return false;
		} else
			return true;
	}

	public String getValue(String key) {
		return share.getString(key, "");
	}

	/**
	 * Not synchronized; later calls ignore their context argument and return the instance built
	 * from the first one.
	 */
	public static Preferences getInstance(Context context) {
		if (instance == null) {
			instance = new Preferences(context);
		}
		return instance;
	}

	public void putBaiduPush(String channelId, String userId) {
		putString(BAIDU_CHANNELID, channelId);
		putString(BAIDU_USERID, userId);
	}
}
