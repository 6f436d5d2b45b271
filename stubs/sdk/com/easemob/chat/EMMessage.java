// Stand-in for the Easemob chat SDK (not served): a chat message. A received message is made with
// createReceiveMessage and setFrom; a sent one with createSendMessage (from = current user) and setReceipt.
package com.easemob.chat;

import java.util.UUID;

public class EMMessage {

	public enum ChatType {
		Chat, GroupChat
	}

	public enum Type {
		TXT, IMAGE, VOICE, LOCATION, FILE, VIDEO
	}

	public boolean isAcked;
	final boolean received;
	private final Type type;
	private final String msgId = UUID.randomUUID().toString();
	private String from;
	private String to;
	private ChatType chatType = ChatType.Chat;
	private long msgTime = System.currentTimeMillis();
	private MessageBody body;

	private EMMessage(Type type, boolean received) {
		this.type = type;
		this.received = received;
	}

	public static EMMessage createReceiveMessage(Type type) {
		return new EMMessage(type, true);
	}

	public static EMMessage createSendMessage(Type type) {
		EMMessage message = new EMMessage(type, false);
		message.from = EMChatManager.getInstance().getCurrentUser();
		return message;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getTo() {
		return to;
	}

	public void setReceipt(String to) {
		this.to = to;
	}

	public ChatType getChatType() {
		return chatType;
	}

	public void setChatType(ChatType chatType) {
		this.chatType = chatType;
	}

	public Type getType() {
		return type;
	}

	public String getMsgId() {
		return msgId;
	}

	public long getMsgTime() {
		return msgTime;
	}

	public void setMsgTime(long msgTime) {
		this.msgTime = msgTime;
	}

	public void addBody(MessageBody body) {
		this.body = body;
	}

	public MessageBody getBody() {
		return body;
	}
}
