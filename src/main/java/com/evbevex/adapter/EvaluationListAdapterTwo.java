/*
 * Shows a list of evaluations, each with the evaluator's name, the evaluation text and the
 * evaluator's avatar. The constructor calls the inherited request(). getRequestUrl and parse
 * supply the address and turn the reply into Evaluation objects. getView then binds each one
 * through a ViewHolder kept in the row's tag.
 */
package com.evbevex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evbevex.R;
import com.evbevex.model.Company;
import com.evbevex.model.Evaluation;
import com.evbevex.model.Fields;
import com.evbevex.network.Interfaces;
import com.evbevex.network.Tools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class EvaluationListAdapterTwo extends
		CarRentalListViewBaseAdapter<Evaluation> {
	private ViewHolder viewHolder;
	private String list_carIds;
	private ArrayList<Company> students;

	public EvaluationListAdapterTwo(Context ctx) {
		super(ctx);
		request();
	}

	@Override
	protected String getRequestUrl(int page) {
		// The page argument is ignored; the URL comes from Interfaces.getMyCar with the static
		// Fields.USERID.
		return Interfaces.getMyCar(Fields.USERID);
	}

	@Override
	protected List<Evaluation> parse(String json) {
		Gson gson = new Gson();

		// Gson reads the reply as a JSON array of Evaluation; the TypeToken keeps the element
		// type.
		List<Evaluation> list = gson.fromJson(json,
				new TypeToken<ArrayList<Evaluation>>() {
				}.getType());

		return list;
	}

	/**
	 * 自定义ViewHolder解析convertView
	 * 
	 */
	private class ViewHolder implements View.OnClickListener  {
		private View view;

		public TextView my_car_item_brand;
		public TextView my_car_item_userName;
		public TextView my_car_item_mobile;
		public CheckBox delete_car_listView_cb;
		public TextView tv_rental_evaluation_list_item_userName;
		public TextView tv_rental_evaluation_list_item_content;
		public CircleImageView iv_rental_evaluation_list_item_header;

		public Company mStudent;

		public ViewHolder(View view) {
			this.view = view;

			this.tv_rental_evaluation_list_item_userName = (TextView) view.findViewById(R.id.tv_rental_evaluation_list_item_userName);
			this.tv_rental_evaluation_list_item_content = (TextView) view.findViewById(R.id.tv_rental_evaluation_list_item_content);
			
			this.my_car_item_brand = (TextView) view
					.findViewById(R.id.my_car_item_brand);
			this.my_car_item_userName = (TextView) view
					.findViewById(R.id.my_car_item_userName);
			this.my_car_item_mobile = (TextView) view
					.findViewById(R.id.my_car_item_mobile);
 this.delete_car_listView_cb = (CheckBox) view
					.findViewById(R.id.delete_car_listView_cb);
			this.iv_rental_evaluation_list_item_header = (CircleImageView) view
					.findViewById(R.id.iv_rental_evaluation_list_item_header);
			view.findViewById(R.id.item).setOnClickListener(this);
		}

		public void init(Evaluation s) {
			
			// The shown name falls back to the evaluator's contactName when userName is null or
			// empty, since TextUtils.isEmpty treats both the same. evaluateUser itself has to be
			// non-null here.
			if(TextUtils.isEmpty(s.evaluateUser.userName)){
				tv_rental_evaluation_list_item_userName.setText(s.evaluateUser.contactName);
			}else{
				tv_rental_evaluation_list_item_userName.setText(s.evaluateUser.userName);
			}
			
			tv_rental_evaluation_list_item_content.setText(s.evaluate);
			
			view.findViewById(R.id.item).setTag(mStudent);

			// mStudent is never assigned in this class, so the box stays unchecked while it is
			// null. The tag set above stores that same value.
			delete_car_listView_cb.setChecked(mStudent != null && mStudent.isShuttle);
			
			SimpleImageLoadingListener simpleImageLoadingListener = new SimpleImageLoadingListener();

			// The avatar path is taken from the evaluator, not the evaluation, and
			// R.drawable.header is passed as the drawable argument.
			Tools.loadImageResourceNew(s.evaluateUser.imgShowPath,
					iv_rental_evaluation_list_item_header,
					simpleImageLoadingListener,
					R.drawable.header);
		}

		@Override
		public void onClick(View view) {

		}

	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		LayoutInflater layoutInflater = LayoutInflater.from(mContext);

		// A view is inflated and given a holder only when none is recycled. Otherwise the holder
		// in its tag is reused, which relies on recycled views coming from this same layout.
		if (null == contentView) {
			contentView = layoutInflater.inflate(R.layout.evaluation_list_item_layout, null);
			viewHolder = new ViewHolder(contentView);
			contentView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) contentView.getTag();
		}
		Gson gson = new Gson();
		// getItem comes from the typed base adapter and returns an Evaluation, so it reaches init
		// without a cast.
		Evaluation drivingSchoolList = getItem(position);

		viewHolder.init(drivingSchoolList);

		return contentView;
	}
}
