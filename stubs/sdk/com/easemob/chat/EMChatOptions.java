// Stand-in for the Easemob chat SDK (not served): chat options; the in-memory service only keeps them.
package com.easemob.chat;

public class EMChatOptions {
	private boolean requireAck;
	private OnNotificationClickListener notificationClickListener;

	public void setRequireAck(boolean requireAck) {
		this.requireAck = requireAck;
	}

	public void setOnNotificationClickListener(OnNotificationClickListener listener) {
		notificationClickListener = listener;
	}
}
