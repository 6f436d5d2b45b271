/*
 * Binds a paged list of Require records to ListView rows. It extends the base adapter with two
 * methods: getRequestUrl builds each page's URL from Fields.USERID and the page number, and parse
 * turns a JSON array into Require objects with Gson. The constructor ends by calling request().
 * getView inflates a row or recycles one and hands the item at that position to the ViewHolder.
 * The holder's init maps the numeric codes rentType, type and payment to fixed labels and copies
 * the date and area strings.
 */
package com.evbevex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evbevex.R;
import com.evbevex.model.Fields;
import com.evbevex.model.Require;
import com.evbevex.network.Interfaces;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class MyOrderNotFinishedListviewAdapter extends CarRentalListViewBaseAdapter<Require> {

    private ViewHolder viewHolder;

    public MyOrderNotFinishedListviewAdapter(Context context) {
        super(context);
        request();
    }

    @Override
    protected String getRequestUrl(int page) {
        // The URL is built by the same myPublish call as in MyPublishListviewAdapterNew; only the
        // page number varies between calls.
        return Interfaces.myPublish(Fields.USERID, page);
    }

    @Override
    protected List<Require> parse(String json) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the List<Require> element type at runtime, so
        // Gson builds Require objects rather than generic maps.
        List<Require> products = gson.fromJson(json, new TypeToken<List<Require>>() {}.getType());
        return products;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewHolder holder;
        // A null contentView means no row is offered for reuse, so one is inflated and its holder
        // stored as the tag. Otherwise the holder saved earlier is reused, so init must overwrite
        // every label the previous item set.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.my_order_listview_item, null);
            holder = new ViewHolder(contentView);
            contentView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }
        Gson gson = new Gson();
        Require drivingSchoolList = getItem(position);
        holder.init(drivingSchoolList);
        return contentView;
    }

    private class ViewHolder implements View.OnClickListener {
        public TextView my_publish_item_reqType;
        public TextView my_publish_item_type;
        public TextView my_publish_item_time_startDate;
        public TextView my_publish_item_time_endDate;
        public TextView my_publish_item_area;
        public TextView my_publish_item_payment;
        public TextView my_publish_item_time;
        /**
         * Looks up each label once per inflated row, so recycled rows skip findViewById, and makes
         * the holder the row's click listener.
         */
        public ViewHolder(View view) {
            my_publish_item_reqType = (TextView)view.findViewById(R.id.my_publish_item_reqType);
            my_publish_item_type = (TextView)view.findViewById(R.id.my_publish_item_type);
            my_publish_item_time_startDate = (TextView)view.findViewById(R.id.my_publish_item_time_startDate);
            my_publish_item_time_endDate = (TextView)view.findViewById(R.id.my_publish_item_time_endDate);
            my_publish_item_area = (TextView)view.findViewById(R.id.my_publish_item_area);
            my_publish_item_payment = (TextView)view.findViewById(R.id.my_publish_item_payment);
            my_publish_item_time = (TextView)view.findViewById(R.id.my_publish_item_time);

            view.setOnClickListener(this);
        }

        public void init(Require car){
            // Any rentType other than 1, 2 or 3, such as 0 or 4, falls to the last branch, so this
            // label is always set and never carries over from a recycled row.
            if (car.rentType==1) {
                my_publish_item_reqType.setText("租车需求");

            } else if (car.rentType==2) {
                my_publish_item_reqType.setText("出租需求");

            } else if (car.rentType==3) {
                my_publish_item_reqType.setText("找导游");

            } else {
                my_publish_item_reqType.setText("我要带团");
            }
            // A type outside 1 to 6 clears the label.
            if (car.type==1) {
                my_publish_item_type.setText("返空");

            } else if (car.type==2) {
                my_publish_item_type.setText("接飞机");

            } else if (car.type==3) {
                my_publish_item_type.setText("送飞机");

            } else if (car.type==4) {
                my_publish_item_type.setText("接团");

            } else if (car.type==5) {
                my_publish_item_type.setText("接火车");

            } else if (car.type==6) {
                my_publish_item_type.setText("送火车");
            } else {
                my_publish_item_type.setText("");
            }
            // Dates and area are copied as given; the time label at the end shows startDate again
            // rather than a separate field.
            my_publish_item_time_startDate.setText(car.startDate);
            my_publish_item_time_endDate.setText(car.endDate);
            my_publish_item_area.setText(car.area);
            // A payment outside 1 to 3 leaves the old text in place.
            if (car.payment==1) {
                my_publish_item_payment.setText("定金 + 现付");
            } else if (car.payment==2) {
                my_publish_item_payment.setText("现金支付");
            } else if (car.payment==3) {
                my_publish_item_payment.setText("支付宝");
            }
            my_publish_item_time.setText(car.startDate);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
