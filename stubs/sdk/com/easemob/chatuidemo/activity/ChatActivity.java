// Stand-in for the chat screen of the Easemob chat UI demo (not served): built in code, it shows who
// the chat is with (userName, or userId / groupId when it is empty) and the conversation's messages
// as lines of text; opening it marks that conversation read. Sending is not offered.
package com.easemob.chatuidemo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chatuidemo.utils.CommonUtils;

public class ChatActivity extends Activity {
	public static final int CHATTYPE_SINGLE = 1;
	public static final int CHATTYPE_GROUP = 2;
	public static ChatActivity activityInstance;
	private String toChatUsername;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityInstance = this;
		Intent intent = getIntent();
		if (intent.getIntExtra("chatType", CHATTYPE_SINGLE) == CHATTYPE_GROUP) {
			toChatUsername = intent.getStringExtra("groupId");
		} else {
			toChatUsername = intent.getStringExtra("userId");
		}
		String userName = intent.getStringExtra("userName");
		EMConversation conversation = EMChatManager.getInstance().getConversation(toChatUsername);
		conversation.resetUnreadMsgCount();

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(this);
		title.setTextSize(18);
		title.setText(TextUtils.isEmpty(userName) ? toChatUsername : userName);
		layout.addView(title);
		for (EMMessage message : conversation.getAllMessages()) {
			TextView line = new TextView(this);
			line.setText(message.getFrom() + ": " + CommonUtils.getMessageDigest(message, this));
			layout.addView(line);
		}
		ScrollView scrollView = new ScrollView(this);
		scrollView.addView(layout);
		setContentView(scrollView);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (activityInstance == this) {
			activityInstance = null;
		}
	}

	public String getToChatUsername() {
		return toChatUsername;
	}
}
