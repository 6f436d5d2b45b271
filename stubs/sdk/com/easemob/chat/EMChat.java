// Stand-in for the Easemob chat SDK (not served). init(Context) gives the in-memory chat service
// the application context it sends its new-message broadcasts with: call
// EMChat.getInstance().init(this) from the Application's onCreate, as with the SDK.
package com.easemob.chat;

import android.content.Context;

public class EMChat {
	private static final EMChat instance = new EMChat();

	public static EMChat getInstance() {
		return instance;
	}

	public void init(Context context) {
		EMChatManager.getInstance().appContext = context.getApplicationContext();
	}

	public void setAppInited() {
	}
}
