// Stand-in for the Easemob chat SDK (not served): builds the Intent a message notification opens.
package com.easemob.chat;

import android.content.Intent;

public interface OnNotificationClickListener {
	Intent onNotificationClick(EMMessage message);
}
