/*
 * Binds each evaluation to a row with the reviewer's name, the text and a round avatar, and reuses
 * rows through a ViewHolder kept in the view tag. The list is fixed at construction, and positions
 * serve as ids.
 */
package com.evbevex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evbevex.R;
import com.evbevex.model.Evaluation;
import com.evbevex.network.Tools;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * 评价列表；list 为 null 时按空列表处理
 */
public class EvaluationListAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<Evaluation> list;

	public EvaluationListAdapter(Context context, ArrayList<Evaluation> list) {
		mContext = context;
		// Null becomes an empty list, so getCount returns 0 instead of failing.
		this.list = list == null ? new ArrayList<Evaluation>() : list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Evaluation getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when the list changes.
		return position;
	}

	/**
	 * 自定义ViewHolder解析convertView
	 */
	private class ViewHolder {
		public TextView tv_rental_evaluation_list_item_userName;
		public TextView tv_rental_evaluation_list_item_content;
		public CircleImageView iv_rental_evaluation_list_item_header;

		public ViewHolder(View view) {
			this.tv_rental_evaluation_list_item_userName = (TextView) view.findViewById(R.id.tv_rental_evaluation_list_item_userName);
			this.tv_rental_evaluation_list_item_content = (TextView) view.findViewById(R.id.tv_rental_evaluation_list_item_content);
			this.iv_rental_evaluation_list_item_header = (CircleImageView) view
					.findViewById(R.id.iv_rental_evaluation_list_item_header);
		}

		public void init(Evaluation s) {
			// 评价人没有 userName 时显示 contactName
			if (TextUtils.isEmpty(s.evaluateUser.userName)) {
				tv_rental_evaluation_list_item_userName.setText(s.evaluateUser.contactName);
			} else {
				tv_rental_evaluation_list_item_userName.setText(s.evaluateUser.userName);
			}
			tv_rental_evaluation_list_item_content.setText(s.evaluate);

			// The avatar is requested again on every bind, so a recycled row is given the current
			// reviewer's picture path.
			Tools.loadImageResourceNew(s.evaluateUser.imgShowPath,
					iv_rental_evaluation_list_item_header,
					new SimpleImageLoadingListener(),
					R.drawable.header);
		}
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A row is inflated only when no recycled view is offered; otherwise the holder saved in
		// its tag is reused, so the findViewById lookups run once per row view.
		if (null == contentView) {
			contentView = LayoutInflater.from(mContext).inflate(R.layout.evaluation_list_item_layout, null);
			viewHolder = new ViewHolder(contentView);
			contentView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) contentView.getTag();
		}
		viewHolder.init(getItem(position));
		return contentView;
	}
}
