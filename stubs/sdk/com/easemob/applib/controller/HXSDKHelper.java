// Stand-in for the Easemob chat UI demo (not served): helper holding the notifier and logging out.
package com.easemob.applib.controller;

import com.easemob.EMCallBack;
import com.easemob.applib.model.HXNotifier;
import com.easemob.chat.EMChatManager;

public class HXSDKHelper {
	private static final HXSDKHelper instance = new HXSDKHelper();
	private final HXNotifier notifier = new HXNotifier();

	public static HXSDKHelper getInstance() {
		return instance;
	}

	public HXNotifier getNotifier() {
		return notifier;
	}

	public void logout(boolean unbindDeviceToken, EMCallBack callback) {
		// unbindDeviceToken is ignored here and the callback runs at once. The Easemob demo helper
		// passes the flag on to the SDK's logout.
		EMChatManager.getInstance().logout();
		if (callback != null) {
			callback.onSuccess();
		}
	}
}
