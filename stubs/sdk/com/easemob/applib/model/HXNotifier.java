// Stand-in for the Easemob chat UI demo (not served): new-message notifier; it posts no notification.
package com.easemob.applib.model;

import com.easemob.chat.EMMessage;

public class HXNotifier {

	public void onNewMsg(EMMessage message) {
	}
}
