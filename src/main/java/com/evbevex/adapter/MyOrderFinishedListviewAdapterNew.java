/*
 * Shows the current user's finished orders in a list, one row per NotFinishedOrder. The base
 * adapter gets its URL from getRequestUrl with a start offset and passes the response text to
 * parse, which turns a JSON array into order objects. The constructor calls request as soon as the
 * adapter is built. getView recycles row views through a ViewHolder stored as the view's tag. Each
 * holder's init copies one order's lessor (pdUser) and request (pReq) fields into text views,
 * turning numeric codes into fixed labels.
 */
package com.evbevex.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evbevex.R;
import com.evbevex.activities.EvaluationLessorActivity;
import com.evbevex.model.Company;
import com.evbevex.model.Fields;
import com.evbevex.network.Interfaces;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellara.cascade.model.NotFinishedOrder;

import java.util.List;

/**
 * 我的订单--已完成
 */
public class MyOrderFinishedListviewAdapterNew extends CarRentalListViewBaseAdapter<NotFinishedOrder> {


    private ViewHolder viewHolder;

    public MyOrderFinishedListviewAdapterNew(Context context) {
        super(context);
        // The first load is requested inside the constructor, before caller code runs.
        // getRequestUrl reads only the static Fields.USERID and its argument, so it does not
        // depend on instance fields set later.
        request();
    }

    @Override
    protected String getRequestUrl(int start) {
        // start is passed through unchanged, together with the user id read from Fields.USERID at
        // call time.
        return Interfaces.getFinishedOrderList(Fields.USERID, start);
    }

    @Override
    protected List<NotFinishedOrder> parse(String result) {

        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic List<NotFinishedOrder> type at
        // runtime, which Gson needs in order to build NotFinishedOrder elements. Malformed JSON
        // makes Gson throw a JsonSyntaxException.
        List<NotFinishedOrder> pReqList = gson.fromJson(result, new TypeToken<List<NotFinishedOrder>>() {
        }.getType());

        return pReqList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        ViewHolder holder;

        // A row is inflated only when no recycled view is offered. The holder is kept as the
        // view's tag, so a reused view skips the findViewById lookups.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.my_order_finished_listview_item_rental, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Gson gson = new Gson();

        NotFinishedOrder drivingSchoolList = getItem(position);
        // Binding runs on every call, so a recycled row gets the current position's acceptId and
        // company.
        holder.init(drivingSchoolList);

        return convertView;
    }

    private class ViewHolder implements View.OnClickListener {

        public TextView tv_my_order_finished_item_type;
        public TextView tv_my_order_finished_item_rentType;
        public TextView tv_my_order_finished_item_startDate;
        public TextView tv_my_order_finished_item_endDate;
        public TextView tv_my_order_finished_item_area;
        public TextView tv_my_order_finished_item_payment;
        public TextView tv_my_order_finished_item_lessorInfo;
        public TextView tv_my_order_finished_item_contactName;
        public TextView tv_my_order_finished_item_phone;
        public TextView tv_my_order_finished_item_licenseNo;
        public TextView tv_my_order_finished_item_model;
        public TextView tv_my_order_finished_item_operaNatural;
        public TextView tv_go_to_evaluation;
        public TextView tv_my_order_finished_item_route;
        public String acceptId;
        public Company company;

        public ViewHolder(View itemView) {
            tv_my_order_finished_item_type = (TextView) itemView.findViewById(R.id.tv_my_order_finished_item_type);
            tv_my_order_finished_item_rentType = (TextView) itemView.findViewById(R.id.tv_my_order_finished_item_rentType);
            tv_my_order_finished_item_startDate = (TextView) itemView.findViewById(R.id.tv_my_order_finished_item_startDate);
            tv_my_order_finished_item_endDate = (TextView) itemView.findViewById(R.id.tv_my_order_finished_item_endDate);
            tv_my_order_finished_item_area = (TextView) itemView.findViewById(R.id.tv_my_order_finished_item_area);
            tv_my_order_finished_item_payment = (TextView) itemView.findViewById(R.id.tv_my_order_finished_item_payment);
            tv_my_order_finished_item_lessorInfo = (TextView) itemView.findViewById(R.id.tv_my_order_finished_item_lessorInfo);

            //出租方信息
            tv_my_order_finished_item_contactName = (TextView) itemView.findViewById(R.id.tv_my_order_finished_item_contactName);
            tv_my_order_finished_item_phone = (TextView) itemView.findViewById(R.id.tv_my_order_finished_item_phone);
            tv_my_order_finished_item_licenseNo = (TextView) itemView.findViewById(R.id.tv_my_order_finished_item_licenseNo);
            tv_my_order_finished_item_model = (TextView) itemView.findViewById(R.id.tv_my_order_finished_item_model);
            tv_my_order_finished_item_operaNatural = (TextView) itemView.findViewById(R.id.tv_my_order_finished_item_hire_operaNatural);
            tv_go_to_evaluation = (TextView) itemView.findViewById(R.id.tv_go_to_evaluation);
            tv_my_order_finished_item_route = (TextView) itemView.findViewById(R.id.tv_my_order_finished_item_route);
            // The listener reads the holder's acceptId and company when clicked, not when created.
            // After recycling, it therefore sends the values from the latest init call.
            tv_go_to_evaluation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent_to_valuate = new Intent(mContext, EvaluationLessorActivity.class);
                    intent_to_valuate.putExtra("acceptId", acceptId);
                    intent_to_valuate.putExtra("company", company);
                    mContext.startActivity(intent_to_valuate);

                }
            });

            itemView.setOnClickListener(this);
        }

        /**
         * car.pdUser and car.pReq are dereferenced without checks, so either being null throws
         * NullPointerException.
         */
        public void init(NotFinishedOrder car) {
            acceptId = car.acceptId;
            company = car.pdUser;
            tv_my_order_finished_item_contactName.setText(car.pdUser.contactName);
            tv_my_order_finished_item_phone.setText(car.pdUser.phone);
            tv_my_order_finished_item_licenseNo.setText(car.pdUser.licenseNo);
            tv_my_order_finished_item_route.setText(car.pReq.route);
            // Codes 1 to 4 each get a label. Any other code sets no text, so the view keeps what
            // it already showed.
            if (car.pdUser.operationNature == 1) {
                tv_my_order_finished_item_operaNatural.setText("上网旅游车");
            } else if (car.pdUser.operationNature == 2) {
                tv_my_order_finished_item_operaNatural.setText("不上网旅游车");
            } else if (car.pdUser.operationNature == 3) {
                tv_my_order_finished_item_operaNatural.setText("租赁车");
            } else if (car.pdUser.operationNature == 4) {
                tv_my_order_finished_item_operaNatural.setText("其它");
            }

            // model is two-way: code 1 gets the bus label and every other value, including 0, gets
            // the sedan label.
            if (car.pdUser.model == 1) {
                tv_my_order_finished_item_model.setText("大巴车（30座）");
            } else {
                tv_my_order_finished_item_model.setText("轿车 100 万以上");
            }


            // TextUtils.isEmpty is true for null as well as "", so a missing date or area leaves
            // its view unchanged.
            if (!TextUtils.isEmpty(car.pReq.startDate)) {
                tv_my_order_finished_item_startDate.setText(car.pReq.startDate);
            }
            if (!TextUtils.isEmpty(car.pReq.endDate)) {
                tv_my_order_finished_item_endDate.setText(car.pReq.endDate);
            }
            if (!TextUtils.isEmpty(car.pReq.area)) {
                tv_my_order_finished_item_area.setText(car.pReq.area);
            }

            // Codes 1 to 6 get fixed labels and any other value falls to the last branch, so this
            // view always receives text.
            if (car.pReq.payment == 1) {
                tv_my_order_finished_item_payment.setText("定金+余款转帐");
            } else if (car.pReq.payment == 2) {
                tv_my_order_finished_item_payment.setText("定金+现付");
            } else if (car.pReq.payment == 3) {
                tv_my_order_finished_item_payment.setText("定金+现付+余额转款");
            } else if (car.pReq.payment == 4) {
                tv_my_order_finished_item_payment.setText("无定金+现付部分+余额转款");
            } else if (car.pReq.payment == 5) {
                tv_my_order_finished_item_payment.setText("无定金+完团转款");
            } else if (car.pReq.payment == 6) {
                tv_my_order_finished_item_payment.setText("无定金+完团现付");
            } else {
                tv_my_order_finished_item_payment.setText("其它");
            }


            // Codes 1 to 6 are mapped with no fallback branch, so other codes leave the rent type
            // view's existing text.
            if (car.pReq.type == 1) {
                tv_my_order_finished_item_rentType.setText("返空");
            } else if (car.pReq.type == 2) {
                tv_my_order_finished_item_rentType.setText("接飞机");
            } else if (car.pReq.type == 3) {
                tv_my_order_finished_item_rentType.setText("送飞机");
            } else if (car.pReq.type == 4) {
                tv_my_order_finished_item_rentType.setText("接团");
            } else if (car.pReq.type == 5) {
                tv_my_order_finished_item_rentType.setText("接火车");
            } else if (car.pReq.type == 6) {
                tv_my_order_finished_item_rentType.setText("送火车");
            }

        }

        @Override
        public void onClick(View v) {

        }
    }
}
