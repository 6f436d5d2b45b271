/*
 * Lists the current user's cars and lets the user mark any number of them for removal. The
 * constructor calls the inherited request(), and getRequestUrl and parse are the hooks overridden
 * here. Each row's ViewHolder binds a Company, stores it as the tag of the row's item view, and
 * flips its isShuttle flag when that view is tapped. Selection therefore lives on the Company
 * objects in data, not in the views. getList_carIds and getSelectCar read those flags back, and
 * deleteCar removes the entries that getSelectCar last collected.
 */
package com.evbevex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evbevex.R;
import com.evbevex.model.Company;
import com.evbevex.model.Fields;
import com.evbevex.network.Interfaces;
import com.evbevex.network.Tools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class DeleteCarListviewAdapter extends
		CarRentalListViewBaseAdapter<Company> {
	/**
	 * Holds the holder bound most recently; each getView call overwrites it.
	 */
	private ViewHolder viewHolder;
	private String list_carIds;

	public DeleteCarListviewAdapter(Context ctx) {
		super(ctx);
		request();
	}

	@Override
	protected String getRequestUrl(int page) {
		// The page number is ignored: every page builds the same URL from the static
		// Fields.USERID, so the user id has to be set before request() runs.
		return Interfaces.getMyCar(Fields.USERID);
	}

	@Override
	protected List<Company> parse(String json) {
		Gson gson = new Gson();

		// The reply is parsed as a JSON array of Company through a TypeToken, which keeps the
		// generic element type that a plain class literal would lose.
		List<Company> list = gson.fromJson(json,
				new TypeToken<List<Company>>() {
				}.getType());

		return list;
	}

	/**
	 * 自定义ViewHolder解析convertView
	 * 
	 */
	private class ViewHolder implements View.OnClickListener  {
		private View view;

		public TextView my_car_item_licenseNo;
		public TextView my_car_item_model;
		public TextView my_car_item_brand;
		public TextView my_car_item_userName;
		public TextView my_car_item_mobile;
		public CheckBox delete_car_listView_cb;
		public CircleImageView iv_header_image_choose_car;

		/**
		 * The Company bound last. init sets it and also stores it as the item view's tag, which
		 * onClick reads back.
		 */
		public Company mStudent;

		public ViewHolder(View view) {
			this.view = view;

			this.my_car_item_licenseNo = (TextView) view
					.findViewById(R.id.my_car_item_licenseNo);
			this.my_car_item_model = (TextView) view
					.findViewById(R.id.my_car_item_model);
			this.my_car_item_brand = (TextView) view
					.findViewById(R.id.my_car_item_brand);
			this.my_car_item_userName = (TextView) view
					.findViewById(R.id.my_car_item_userName);
			this.my_car_item_mobile = (TextView) view
					.findViewById(R.id.my_car_item_mobile);
 this.delete_car_listView_cb = (CheckBox) view
					.findViewById(R.id.delete_car_listView_cb);		this.iv_header_image_choose_car = (CircleImageView) view
					.findViewById(R.id.iv_header_image_choose_car);
			// The whole item area, not the checkbox, carries the listener that flips selection.
			view.findViewById(R.id.item).setOnClickListener(this);
		}

		public void init(Company s) {
			mStudent = s;
			my_car_item_licenseNo.setText(s.licenseNo);
			if(s.model==1){
				my_car_item_model.setText("大巴车（30座）");
			}
			else if(s.model==2){
				my_car_item_model.setText("大巴车（33座）");
			}
			else if(s.model==3){
				my_car_item_model.setText("大巴车（35座）");
			}
			else if(s.model==4){
				my_car_item_model.setText("大巴车（37座）");
			}
			else if(s.model==5){
				my_car_item_model.setText("大巴车（39座）");
			}
			else if(s.model==6){
				my_car_item_model.setText("大巴车（45座）");
			}
			else if(s.model==7){
				my_car_item_model.setText("大巴车（47座）");
			}
			else if(s.model==8){
				my_car_item_model.setText("大巴车（49座）");
			}
			else if(s.model==9){
				my_car_item_model.setText("大巴车（53座）");
			}
			else if(s.model==10){
				my_car_item_model.setText("大巴车（55座）");
			}
			else if(s.model==11){
				my_car_item_model.setText("大巴车（56座以上）");
			}
			else if(s.model==12){
				my_car_item_model.setText("中巴车（15座）");
			}
			else if(s.model==13){
				my_car_item_model.setText("中巴车（17座）");
			}
			else if(s.model==14){
				my_car_item_model.setText("中巴车（19座）");
			}
			else if(s.model==15){
				my_car_item_model.setText("中巴车（20座）");
			}
			else if(s.model==16){
				my_car_item_model.setText("中巴车（21座）");
			}
			else if(s.model==17){
				my_car_item_model.setText("中巴车（22座）");
			}
			else if(s.model==18){
				my_car_item_model.setText("中巴车（23座）");
			}
			else if(s.model==19){
				my_car_item_model.setText("中巴车（24座）");
			}
			else if(s.model==20){
				my_car_item_model.setText("中巴车（25座）");
			}
			else if(s.model==21){
				my_car_item_model.setText("商务车（7座）");
			}
			else if(s.model==22){
				my_car_item_model.setText("商务车（8座）");
			}
			else if(s.model==23){
				my_car_item_model.setText("商务车（9座）");
			}
			else if(s.model==24){
				my_car_item_model.setText("商务车（11座）");
			}
			else if(s.model==25){
				my_car_item_model.setText("商务车（12座）");
			}
			else if(s.model==26){
				my_car_item_model.setText("商务车（13座）");
			}
			else if(s.model==27){
				my_car_item_model.setText("商务车（14座）");
			}
			else if(s.model==28){
				my_car_item_model.setText("越野车（5座）");
			}
			else if(s.model==29){
				my_car_item_model.setText("越野车（7座）");
			}
			else if(s.model==30){
				my_car_item_model.setText("越野车（8座）");
			}
			else if(s.model==31){
				my_car_item_model.setText("轿车（10万以下）");
			}
			else if(s.model==32){
				my_car_item_model.setText("轿车（11-20万）");
			}
			else if(s.model==33){
				my_car_item_model.setText("轿车（21-30万）");
			}
			else if(s.model==34){
				my_car_item_model.setText("轿车（31-40万）");
			}
			else if(s.model==35){
				my_car_item_model.setText("轿车（41-50万）");
			}
			else if(s.model==36){
				my_car_item_model.setText("轿车（51-100万）");
			}
			else if(s.model==37){
				my_car_item_model.setText("轿车（100万以上）");
			}
			else if(s.model==38){
				my_car_item_model.setText("其他车型");
			}
			my_car_item_brand.setText(s.brand);
			my_car_item_userName.setText(s.userName);
			my_car_item_mobile.setText(s.mobile);
			
			// Tagging the item view with the bound Company lets the listener find the right object
			// after the view is recycled for another row.
			view.findViewById(R.id.item).setTag(mStudent);

			// The checkbox only mirrors isShuttle and is rewritten on every bind, so the flag on
			// the Company is the state that persists.
			delete_car_listView_cb.setChecked(mStudent.isShuttle);
			
			SimpleImageLoadingListener simpleImageLoadingListener = new SimpleImageLoadingListener();

			Tools.loadImageResourceNew(s.imgShowPath,
					iv_header_image_choose_car,
					simpleImageLoadingListener,
					R.drawable.header);
		}

		@Override
		public void onClick(View view) {

			// The clicked view is the item view itself, and findViewById matches a view's own id,
			// so this returns that view; its tag is the Company bound to this row.
			Company s = (Company) view.findViewById(R.id.item).getTag();

			// Flipping the flag and redrawing lets init re-tick the checkbox from the new value.
			s.isShuttle=!s.isShuttle;
			notifyDataSetChanged();
		}

	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		LayoutInflater layoutInflater = LayoutInflater.from(mContext);

		// Holders are built only for newly inflated rows, so the item click listener is wired once
		// per view; init rebinds the data every time.
		if (null == contentView) {
			contentView = layoutInflater.inflate(R.layout.delete_car_list_view_item, null);
			viewHolder = new ViewHolder(contentView);
			contentView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) contentView.getTag();
		}
		Gson gson = new Gson();
		Company drivingSchoolList = getItem(position);

		viewHolder.init(drivingSchoolList);

		return contentView;
	}

	/**
	 * Joins the ids of flagged cars with commas. With ids 5 and 8 flagged, the loop builds "5,8,"
	 * and the substring drops the last comma, giving "5,8".
	 */
	public String getList_carIds(){
		list_carIds="";
		for(Company c : data){
			if(c.isShuttle){
				list_carIds+=c.id+",";
			}
		}
		// nothing selected: no trailing comma to strip
		if(list_carIds.length()==0){
			return list_carIds;
		}
		return list_carIds.substring(0, list_carIds.length()-1);
	}
	private ArrayList<Company> students;
	/**
	 * Builds a new list of the flagged cars on each call and keeps it in students for deleteCar.
	 */
	public ArrayList<Company> getSelectCar(){
		students=new ArrayList<Company>();
		for(Company c : data){
			if(c.isShuttle){
				students.add(c);
			}
		}
		return students;
	}
	
	/**
	 * Removes from data the cars collected by the latest getSelectCar call, so that call has to
	 * come first; flags changed after it are not seen here. refreshUp(null) on the base adapter
	 * follows the removal.
	 */
	public void deleteCar(){
		for(int i = 0;i<students.size();i++){
			data.remove(students.get(i));
		}
		refreshUp(null);
	}
}
