/*
 * Shows one group's friends as chat rows. Name and avatar come from the Company; the last message
 * digest and the unread count come from the Easemob conversation whose user name equals the
 * friend's huanxin id. The friend list and the conversations are replaced separately through
 * updateEmployChat and updateEMConversation, and each one refreshes the list. After a conversation
 * update, the unread counts of this group's friends are added up and passed back with the group
 * number.
 */
package com.evbevex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.easemob.chatuidemo.utils.CommonUtils;
import com.evbevex.R;
import com.evbevex.model.Company;
import com.evbevex.network.Tools;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的消息：一组好友（group 1-8：师傅、车队、车主、公司、个人、单位、旅行社、导游），
 * 每行显示与该好友会话的最后一条消息和未读数。
 */
public class MyMessageListViewAdapter extends BaseAdapter {

	/**
	 * 会话更新后回传本组的未读消息总数
	 */
	public interface OnNeedNumberCallback {
		void onCallback(int group, int number);
	}

	private Context context;
	private ArrayList<Company> list;
	/**
	 * Only echoed back through the callback; it does not filter rows.
	 */
	private int group;
	// 环信 id -> 会话
	private Map<String, EMConversation> conversations = new HashMap<String, EMConversation>();
	private OnNeedNumberCallback onNeedNumberCallback;

	public MyMessageListViewAdapter(Context context, ArrayList<Company> list, int group) {
		this.context = context;
		// getCount and the unread sum iterate this list directly, so it must be non-null before
		// the adapter is shown or updated.
		this.list = list;
		this.group = group;
	}

	public void updateEmployChat(ArrayList<Company> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public void updateEMConversation(List<EMConversation> emConversations) {
		// The map is rebuilt from scratch, so a friend whose conversation is missing from the new
		// list loses its message and badge.
		conversations.clear();
		for (EMConversation conversation : emConversations) {
			// Keyed by user name; if two conversations share a name, the later one wins.
			conversations.put(conversation.getUserName(), conversation);
		}
		notifyDataSetChanged();
		// Without a callback the unread total is not computed at all.
		if (onNeedNumberCallback != null) {
			int number = 0;
			// Only friends in this list count. For example, friends with 2 and 3 unread plus one
			// with no conversation give 5.
			for (Company c : list) {
				EMConversation conversation = conversations.get(c.huanxin);
				if (conversation != null) {
					number += conversation.getUnreadMsgCount();
				}
			}
			onNeedNumberCallback.onCallback(group, number);
		}
	}

	public void setOnNeedNumberCallback(OnNeedNumberCallback callback) {
		this.onNeedNumberCallback = callback;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.my_message_listview_item, null);
			holder = new ViewHolder();
			holder.iv_my_message_item_header = (CircleImageView) convertView.findViewById(R.id.iv_my_message_item_header);
			holder.tv_my_message_item_userName = (TextView) convertView.findViewById(R.id.tv_my_message_item_userName);
			holder.tv_my_message_item_message = (TextView) convertView.findViewById(R.id.tv_my_message_item_message);
			holder.tv_my_message_item_unread = (TextView) convertView.findViewById(R.id.tv_my_message_item_unread);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Company friend = list.get(position);
		holder.tv_my_message_item_userName.setText(friend.userName);
		Tools.loadImageResourceNew(friend.imgShowPath, holder.iv_my_message_item_header,
				new SimpleImageLoadingListener(), R.drawable.header);

		// A friend with no matching conversation gets an empty message and no badge; both views
		// are set on every bind because rows are recycled.
		EMConversation conversation = conversations.get(friend.huanxin);
		if (conversation != null) {
			holder.tv_my_message_item_message.setText(CommonUtils.getMessageDigest(conversation.getLastMessage(), context));
		} else {
			holder.tv_my_message_item_message.setText("");
		}
		// The badge is shown only when the count is above zero.
		if (conversation != null && conversation.getUnreadMsgCount() > 0) {
			holder.tv_my_message_item_unread.setText(String.valueOf(conversation.getUnreadMsgCount()));
			holder.tv_my_message_item_unread.setVisibility(View.VISIBLE);
		} else {
			holder.tv_my_message_item_unread.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Filled once when a row is inflated and kept in the row's tag.
	 */
	private static class ViewHolder {
		CircleImageView iv_my_message_item_header;
		TextView tv_my_message_item_userName;
		TextView tv_my_message_item_message;
		TextView tv_my_message_item_unread;
	}
}
