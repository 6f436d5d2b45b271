// Stand-in for the Easemob chat UI demo (not served): keeps the logged-in chat user. Unlike the demo's
// class it is not an Application; the app's Application is com.evbevex.UserApplication.
package com.easemob.chatuidemo;

public class DemoApplication {
	private static final DemoApplication instance = new DemoApplication();
	public static String currentUserNick = "";
	private String userName;
	private String password;

	public static DemoApplication getInstance() {
		return instance;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
