// Stand-in for the Easemob chat SDK (not served): the chat service, held in memory in the app process.
// Entries for the backend replacement, tests and runs (they stand for the chat server and other users):
//   createAccountOnServer(String user, String pwd)  registers an account (an existing name is replaced);
//                                                     login succeeds only for a registered user and password.
//   importMessage(EMMessage msg, boolean unread)     delivers a message: it is stored in the conversation
//                                                     with its sender (group id for a group message, receipt
//                                                     for a sent one), counted unread if asked, and the ordered
//                                                     broadcast getNewMessageBroadcastAction() (extras "msgid",
//                                                     "from", "type" = Type ordinal) is sent to the app through
//                                                     the context given by EMChat.getInstance().init(Context).
package com.easemob.chat;

import android.content.Context;
import android.content.Intent;

import com.easemob.EMCallBack;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class EMChatManager {
	private static final EMChatManager instance = new EMChatManager();
	private final Map<String, String> accounts = new HashMap<String, String>();
	private final Hashtable<String, EMConversation> conversations = new Hashtable<String, EMConversation>();
	private final EMChatOptions chatOptions = new EMChatOptions();
	private String currentUser;
	Context appContext;

	public static EMChatManager getInstance() {
		return instance;
	}

	public synchronized void createAccountOnServer(String user, String pwd) {
		accounts.put(user, pwd);
	}

	public void login(String user, String pwd, EMCallBack callback) {
		synchronized (this) {
			if (pwd == null || !pwd.equals(accounts.get(user))) {
				callback.onError(-1, "用户名或密码错误");
				return;
			}
			currentUser = user;
		}
		callback.onSuccess();
	}

	public synchronized void logout() {
		currentUser = null;
	}

	public synchronized String getCurrentUser() {
		return currentUser;
	}

	public String getNewMessageBroadcastAction() {
		return "com.easemob.chat.NEW_MESSAGE";
	}

	public String getAckMessageBroadcastAction() {
		return "com.easemob.chat.ACK_MESSAGE";
	}

	public EMChatOptions getChatOptions() {
		return chatOptions;
	}

	public int getUnreadMsgsCount() {
		int count = 0;
		synchronized (conversations) {
			for (EMConversation conversation : conversations.values()) {
				count += conversation.getUnreadMsgCount();
			}
		}
		return count;
	}

	public EMConversation getConversation(String username) {
		synchronized (conversations) {
			EMConversation conversation = conversations.get(username);
			if (conversation == null) {
				conversation = new EMConversation(username);
				conversations.put(username, conversation);
			}
			return conversation;
		}
	}

	public EMMessage getMessage(String msgId) {
		synchronized (conversations) {
			for (EMConversation conversation : conversations.values()) {
				EMMessage message = conversation.getMessage(msgId);
				if (message != null) {
					return message;
				}
			}
		}
		return null;
	}

	/**
	 * Empty here because conversations live only in this process's memory. The Easemob SDK loads
	 * them from its local store.
	 */
	public void loadAllConversations() {
	}

	/**
	 * Always true here, and the nick is not kept. The Easemob SDK sends the nick to its server.
	 */
	public boolean updateCurrentUserNick(String nick) {
		return true;
	}

	public Hashtable<String, EMConversation> getAllConversations() {
		return conversations;
	}

	public void importMessage(EMMessage msg, boolean unread) {
		String username = msg.getChatType() == EMMessage.ChatType.Chat && msg.received ? msg.getFrom() : msg.getTo();
		getConversation(username).addMessage(msg, unread);
		Intent intent = new Intent(getNewMessageBroadcastAction())
				.setPackage(appContext.getPackageName())
				.putExtra("msgid", msg.getMsgId())
				.putExtra("from", msg.getFrom())
				.putExtra("type", msg.getType().ordinal());
		appContext.sendOrderedBroadcast(intent, null);
	}
}
