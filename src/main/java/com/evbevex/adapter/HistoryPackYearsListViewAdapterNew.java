/*
 * Lists the current user's pack-year history records in rows. The constructor starts loading
 * through the base class's request, which uses getRequestUrl for the address and parse to turn the
 * response into PackYears items. getView then binds each item through a ViewHolder stored as the
 * row's tag.
 */
package com.evbevex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evbevex.R;
import com.evbevex.model.Fields;
import com.evbevex.model.PackYears;
import com.evbevex.network.Interfaces;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class HistoryPackYearsListViewAdapterNew extends
		CarRentalListViewBaseAdapter<PackYears> {


	private ViewHolder viewHolder;

	public HistoryPackYearsListViewAdapterNew(Context context) {
		super(context);
		request();
	}

	/**
	 * The page number is ignored, so every request goes to the same history address for
	 * Fields.USERID.
	 */
	@Override
	protected String getRequestUrl(int page) {
		return Interfaces.historyPackYears(Fields.USERID);
	}

	@Override
	protected List<PackYears> parse(String result) {
		Gson gson = new Gson();
		// The anonymous TypeToken subclass keeps the generic List<PackYears> type, so Gson builds
		// PackYears elements instead of untyped maps.
		return gson.fromJson(result, new TypeToken<List<PackYears>>() {
		}.getType());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater layoutInflater = LayoutInflater.from(mContext);
		ViewHolder holder;
		// Rows are inflated only when no recycled view is offered; recycled rows reuse the holder
		// saved in their tag, which avoids repeated findViewById calls.
		if (convertView == null) {
			convertView = layoutInflater.inflate(
					R.layout.pack_years_history_listview_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Gson gson = new Gson();
		PackYears packYears = getItem(position);
		holder.init(packYears);
		return convertView;
	}

	private class ViewHolder implements View.OnClickListener {
		public TextView history_pack_years_tv_licenseNo;
		public TextView history_pack_years_tv_year;
		public TextView history_pack_years_tv_time;

		public ViewHolder(View view) {

			history_pack_years_tv_licenseNo = (TextView) view
		.findViewById(R.id.history_pack_years_tv_licenseNo);
			history_pack_years_tv_year = (TextView) view
					.findViewById(R.id.history_pack_years_tv_year);
			history_pack_years_tv_time = (TextView) view
					.findViewById(R.id.history_pack_years_tv_time);

			// The holder is the row's click listener, and its onClick does nothing.
			view.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {

		}

		public void init(final PackYears PackYears) {
			history_pack_years_tv_year.setText(PackYears.year + "年");
			history_pack_years_tv_time.setText(PackYears.startDate + " 至 " + PackYears.endDate);
			// These app types show the user name instead of the licence plate
			if (Fields.APPTYPE == 8 || Fields.APPTYPE == 5
			|| Fields.APPTYPE == 6 || Fields.APPTYPE == 7){
				history_pack_years_tv_licenseNo.setText(PackYears.userName);
			}else if (android.text.TextUtils.equals("", PackYears.licenseNo)){
				history_pack_years_tv_licenseNo.setText("川A·572S2");
			}else{
				history_pack_years_tv_licenseNo.setText(PackYears.licenseNo);
			}
		}
	}
}
