/*
 * Collects the Easemob conversations that hold at least one message and returns them as a new
 * list, newest first.
 */
package com.evbevex.im;

import android.content.Context;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;

/**
 * 环信会话工具
 */
public class IMTools {
	private Context context;

	public IMTools(Context context) {
		this.context = context;
	}

	/**
	 * 获取有消息的会话，按最后一条消息的时间排序，最新的在前
	 */
	public List<EMConversation> loadConversationsWithRecentChat() {
		Hashtable<String, EMConversation> conversations = EMChatManager.getInstance().getAllConversations();
		List<EMConversation> list = new ArrayList<EMConversation>();
		// 收消息的线程会同时改动这张表
		synchronized (conversations) {
			for (EMConversation conversation : conversations.values()) {
				// Empty conversations are skipped, so each conversation that gets sorted has a
				// last message to compare.
				if (conversation.getMsgCount() > 0) {
					list.add(conversation);
				}
			}
		}
		Collections.sort(list, new Comparator<EMConversation>() {
			@Override
			public int compare(EMConversation c1, EMConversation c2) {
				long t1 = c1.getLastMessage().getMsgTime();
				long t2 = c2.getLastMessage().getMsgTime();
				// Descending order: with times 100 and 200, the one at 200 comes first; comparing
				// the values avoids casting a long difference to int.
				return t1 == t2 ? 0 : (t1 < t2 ? 1 : -1);
			}
		});
		return list;
	}
}
