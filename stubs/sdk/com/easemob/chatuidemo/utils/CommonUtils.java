// Stand-in for the Easemob chat UI demo (not served): one-line summary of a message.
package com.easemob.chatuidemo.utils;

import android.content.Context;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

public class CommonUtils {

	public static String getMessageDigest(EMMessage message, Context context) {
		switch (message.getType()) {
		case TXT:
			return ((TextMessageBody) message.getBody()).getMessage();
		case IMAGE:
			return "[图片]";
		case VOICE:
			return "[语音]";
		case LOCATION:
			return "[位置]";
		case VIDEO:
			return "[视频]";
		default:
			return "[文件]";
		}
	}
}
