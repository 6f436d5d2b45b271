/*
 * Shows a network-fed list of CarSupply posts. The overridden getRequestUrl and parse supply each
 * page's address, built from appType and the page number, and turn the JSON array in the reply
 * into CarSupply objects. getView builds each row from exchange_center_listview_item and binds it
 * through a ViewHolder kept in the row's tag, so recycled rows skip the findViewById lookups. The
 * constructor sets appType before calling request(), so any address built during that first call
 * already sees it.
 */
package com.evbevex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evbevex.R;
import com.evbevex.model.CarSupply;
import com.evbevex.model.Types;
import com.evbevex.network.Interfaces;
import com.evbevex.network.Tools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ExchangeCenterListViewAdapter extends CarRentalListViewBaseAdapter<CarSupply> {
	private String startDate = "";
	private String endDate = "";
	private String route = "";
	private String code = "";	
	private int purpose;
	private int typeCar;
	private int operationReq;
	private Types.SupplyCarTypes type;	
	private ViewHolder viewHolder;
	private int appType;

	public ExchangeCenterListViewAdapter(Context context,int appType) {
		super(context);
		this.appType=appType;		
		this.request();
	}
    public void refresh(){
    	this.refreshUp(null);
    }
	@Override
	protected String getRequestUrl(int page) {		
		return Interfaces.exchangeCenter(appType,page);
	}

	@Override
	protected List<CarSupply> parse(String result) {
		
	    Gson gson = new Gson();
		// The anonymous TypeToken subclass keeps the generic List<CarSupply> type at runtime; with
		// a plain List.class, Gson would fill the list with maps instead of CarSupply objects.
		return gson.fromJson(result, new TypeToken<List<CarSupply>>(){}.getType());

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(mContext);		
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.exchange_center_listview_item,
						null);
			holder = new ViewHolder(convertView);			
			// The holder is stored on the row so that a recycled convertView returns it through
			// getTag().
			convertView.setTag(holder);
			
		} else {
			holder = (ViewHolder) convertView.getTag();
		
			
		}
		Gson gson = new Gson();
		CarSupply drivingSchoolList = getItem(position);
		// init sets all four texts and the image on every call, so a recycled row never keeps data
		// from the item it showed before.
		holder.init(drivingSchoolList);
		return convertView;
	}
     
	private class ViewHolder implements android.view.View.OnClickListener {
		public CircleImageView exchange_center_iv_evaluation_header;
		public TextView tv_exchange_center_userName;
		public TextView tv_exchange_center_releaseTime;
		public TextView tv_exchange_center_title;
		public TextView tv_exchange_center_content;
		public ViewHolder(View view) {			
			this.tv_exchange_center_userName = (TextView) view
					.findViewById(R.id.tv_exchange_center_userName);						
			this.tv_exchange_center_releaseTime = (TextView) view
					.findViewById(R.id.tv_exchange_center_releaseTime);
			this.tv_exchange_center_title = (TextView) view
					.findViewById(R.id.tv_exchange_center_title);
			this.tv_exchange_center_content = (TextView) view
					.findViewById(R.id.tv_exchange_center_content);
			
			this.exchange_center_iv_evaluation_header = (CircleImageView) view
					.findViewById(R.id.exchange_center_iv_evaluation_header);
			
			// The whole row, not a single child view, receives clicks through this holder.
			view.setOnClickListener(this);

		}

		public void init(CarSupply car) {			
			this.tv_exchange_center_releaseTime.setText(car.releaseDate);
			this.tv_exchange_center_title.setText(car.title);
			this.tv_exchange_center_content.setText(car.content);
			this.tv_exchange_center_userName.setText(car.userName);
			// SimpleImageLoadingListener's callbacks are empty, so this listener only satisfies
			// the loader's parameter.
			SimpleImageLoadingListener simpleImageLoadingListener = new SimpleImageLoadingListener();
			// Start to load picture
			Tools.loadImageResourceNew(car.imgShowPath, this.exchange_center_iv_evaluation_header,simpleImageLoadingListener,R.drawable.header);
			
		}

		@Override
		public void onClick(View v) {			

		}
	}
}
