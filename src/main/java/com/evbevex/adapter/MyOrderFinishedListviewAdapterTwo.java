/*
 * Shows a paged list of finished orders in a ListView, using four row layouts chosen from each
 * order's numeric type. The base adapter is given two hooks: getRequestUrl builds the page URL
 * from the current user id and page number, and parse turns the response text into
 * NotFinishedOrder items. For each row, getItemViewType maps the order's type to a view type from
 * 0 to 3. getView then sends the row to the matching creat…Require method, which inflates the
 * layout once, keeps a holder in the view's tag and rebinds it on every call. Each holder turns
 * numeric codes from pReq and pdUser into label text, and remembers the bound order's acceptId and
 * pdUser so its evaluation button opens EvaluationLessorActivity for that order.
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
 * Extends the generic list adapter with NotFinishedOrder as the item type, so getItem returns
 * orders without a cast. The four holder classes are inner, not static, because their click
 * handlers need the adapter's mContext to start the evaluation activity.
 */
public class MyOrderFinishedListviewAdapterTwo extends CarRentalListViewBaseAdapter<NotFinishedOrder> {

    private NotFinishedOrder notFinishedOrder1;
    private NotFinishedOrder notFinishedOrder2;
    private NotFinishedOrder notFinishedOrder3;
    private NotFinishedOrder notFinishedOrder4;
    private ViewHolder viewHolder;


    /**
     * Calls the base class's request() as the last step of construction, after super(context) has
     * run, so no separate call is needed to begin it.
     */
    public MyOrderFinishedListviewAdapterTwo(Context context) {
        super(context);
        this.request();
    }

    /**
     * 下拉刷新，重新请求数据
     */
    public void refresh() {
        // Passes null to the base class's refreshUp; this gives callers a public entry point that
        // needs no argument.
        this.refreshUp(null);
    }

    /**
     * Given the page number to fetch, Interfaces builds the URL from the static Fields.USERID and
     * that number. The list therefore follows whichever user id Fields holds at the moment each
     * page is requested, not when the adapter was created.
     */
    @Override
    protected String getRequestUrl(int pageNo) {

        return Interfaces.getFinishedOrderList(Fields.USERID, pageNo);
    }

    @Override
    protected List<NotFinishedOrder> parse(String result) {
        // parse overrides the base hook that turns one raw response body into the items of a page.
        Gson gson = new Gson();

        // The anonymous TypeToken subclass keeps the full generic type List<NotFinishedOrder> at
        // runtime. Passing a plain List.class would make Gson build generic maps instead of
        // NotFinishedOrder objects. Gson returns null for an empty string and throws
        // JsonSyntaxException for text that is not valid JSON.
        List<NotFinishedOrder> notFinishedOrders = gson.fromJson(result, new TypeToken<List<NotFinishedOrder>>() {
        }.getType());
        return notFinishedOrders;
    }
    //重写 getViewTypeCount() 和 getItemViewType() 方法
    @Override
    public int  getViewTypeCount(){
        // Must equal the number of distinct values getItemViewType can return, 0 to 3. ListView
        // keeps a separate recycle pool for each type, and that is what lets every creat…Require
        // method cast a recycled view's tag to its own holder class.
        return 4;
    }

    @Override
    public int getItemViewType(int position){
        // getItem must return a non-null order for every position, because its type field is read
        // without a check.
        NotFinishedOrder company = getItem(position);
        // The starting value 1 is never returned, since every branch below assigns viewType.
        // Trace: type 1 gives 0 (rental layout), 2 gives 1 (lessor layout), 3 gives 2 (guider
        // layout), and 0, 4 or any other value falls through to 3 (lead layout).
        int viewType = 1;
        if (company.type == 1) {
            //租车
            viewType = 0;
        } else if (company.type == 2) {
            viewType = 1;
        } else if (company.type == 3) {
            viewType = 2;
        }else {
            //领队
            viewType = 3;
        }
            return viewType;
    }
/**
 * Builds a row of view type 0. When convertView is null, the rental layout is inflated and a new
 * ViewHolder, which looks up every TextView once, is stored as the view's tag. Otherwise the
 * existing tag is reused. That cast only holds because ListView passes back views of the same
 * type.
 */
private  View creatRentalRequire(int position, View convertView, ViewGroup parent) {
    ViewHolder vh ;
    LayoutInflater inflater = LayoutInflater.from(mContext);
    if(convertView == null){
    // No parent is given as root, so the inflated view is returned unattached; ListView adds
    // whatever getView returns to itself.
    convertView =  inflater.inflate(R.layout.my_order_finished_listview_item_rental, null );
    vh = new ViewHolder(convertView);
    convertView.setTag(vh);
    } else {
        vh = (ViewHolder) convertView.getTag();
    }

    Gson gson = new Gson();
    NotFinishedOrder drivingSchoolList = getItem(position);
    // init has to run on every call, whether the view is new or recycled, because a recycled
    // holder still shows the order it was last bound to.
    vh.init(drivingSchoolList);
    return convertView;
}
    /**
     * Same inflate-or-reuse pattern as the rental row, for view type 2 with the guider layout and
     * ViewHolderFindGuider.
     */
    private  View creatFindGuiderRequire(int position, View convertView, ViewGroup parent) {
        ViewHolderFindGuider vh ;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if(convertView == null){
            convertView =  inflater.inflate(R.layout.my_order_finished_listview_item_guider, null );
            vh = new ViewHolderFindGuider(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolderFindGuider) convertView.getTag();
        }
        Gson gson = new Gson();
        NotFinishedOrder drivingSchoolList = getItem(position);
        // init2 also overwrites the holder's acceptId and company, so the evaluation button acts
        // on the order now shown in this row.
        vh.init2(drivingSchoolList);
        return convertView;
    }
    /**
     * Same pattern for view type 1, with the lessor layout and ViewHolderLessor.
     */
    private  View creatLessorRequire(int position, View convertView, ViewGroup parent) {
        ViewHolderLessor vh ;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if(convertView == null){
            convertView =  inflater.inflate(R.layout.my_order_finished_listview_item_lessor, null );
            vh = new ViewHolderLessor(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolderLessor) convertView.getTag();
        }

        Gson gson = new Gson();
        NotFinishedOrder drivingSchoolList = getItem(position);
        // Rebinding here keeps the holder's acceptId and company in step with the order at this
        // position.
        vh.init3(drivingSchoolList);
        return convertView;
    }
    /**
     * Same pattern for view type 3, with the lead layout and ViewHolderLead.
     */
    private  View creatLeadRequire(int position, View convertView, ViewGroup parent) {
        ViewHolderLead vh ;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if(convertView == null){
            convertView =  inflater.inflate(R.layout.my_order_finished_listview_item_lead, null );
            vh = new ViewHolderLead(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolderLead) convertView.getTag();
        }
        Gson gson = new Gson();
        NotFinishedOrder drivingSchoolList = getItem(position);
        vh.init4(drivingSchoolList);
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
            // The dispatch below must agree with getItemViewType: 0 rental, 1 lessor, 2 guider, 3
            // lead. If the two disagreed, a recycled view of one layout would reach a method
            // expecting another, and the tag cast would throw ClassCastException.
            int type = getItemViewType(position);
        if (type == 0) {//租车
            return creatRentalRequire(position,convertView,parent);
        }else if (type == 1){

            return creatLessorRequire(position,convertView,parent);
        }else if (type == 2){
            return creatFindGuiderRequire(position,convertView,parent);
        }else{ //领队
            // Only view type 3 reaches this branch, because getItemViewType returns nothing
            // outside 0 to 3.
            return creatLeadRequire(position,convertView,parent);
        }
    }

    /**
     * Holder for the rental layout. Besides its TextViews, it carries acceptId and company from
     * the last bound order. Those two fields are read only when the evaluation button is clicked,
     * so init must refresh them on every bind, before the row can be tapped.
     */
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
        public TextView tv_my_order_finished_item_operaNature;
        public TextView tv_my_order_finished_item_sit_insurance;
        public TextView tv_my_order_finished_item_date;
        public TextView tv_my_order_finished_item_time;
        public TextView tv_divider;
        /**
         * Set by init from car.acceptId; sent as the acceptId extra when the evaluation button is
         * clicked.
         */
        public String acceptId;
        /**
         * Set by init to car.pdUser. init also reads its model code to pick the vehicle label.
         */
        public Company company;

        public ViewHolder(View view) {
            tv_my_order_finished_item_type = (TextView) view.findViewById(R.id.tv_my_order_finished_item_type);
            tv_my_order_finished_item_rentType = (TextView) view.findViewById(R.id.tv_my_order_finished_item_rentType);
            tv_my_order_finished_item_startDate = (TextView) view.findViewById(R.id.tv_my_order_finished_item_startDate);
            tv_my_order_finished_item_endDate = (TextView) view.findViewById(R.id.tv_my_order_finished_item_endDate);
            tv_my_order_finished_item_area = (TextView) view.findViewById(R.id.tv_my_order_finished_item_area);
            tv_my_order_finished_item_payment = (TextView) view.findViewById(R.id.tv_my_order_finished_item_payment);
            tv_my_order_finished_item_lessorInfo = (TextView) view.findViewById(R.id.tv_my_order_finished_item_lessorInfo);
            tv_my_order_finished_item_contactName = (TextView) view.findViewById(R.id.tv_my_order_finished_item_contactName);
            tv_my_order_finished_item_phone = (TextView) view.findViewById(R.id.tv_my_order_finished_item_phone);
            tv_my_order_finished_item_licenseNo = (TextView) view.findViewById(R.id.tv_my_order_finished_item_licenseNo);
            tv_my_order_finished_item_model = (TextView) view.findViewById(R.id.tv_my_order_finished_item_model);
            // The field name and the resource id differ here: this field is looked up under the
            // hire_operaNatural id.
            tv_my_order_finished_item_operaNatural = (TextView) view.findViewById(R.id.tv_my_order_finished_item_hire_operaNatural);
            tv_go_to_evaluation = (TextView) view.findViewById(R.id.tv_go_to_evaluation);
            tv_my_order_finished_item_route = (TextView) view.findViewById(R.id.tv_my_order_finished_item_route);
            tv_my_order_finished_item_operaNature = (TextView) view.findViewById(R.id.tv_my_order_finished_item_operaNature);
            tv_my_order_finished_item_sit_insurance = (TextView) view.findViewById(R.id.tv_my_order_finished_item_sit_insurance);
            tv_my_order_finished_item_date = (TextView) view.findViewById(R.id.tv_my_order_finished_item_date);
            tv_my_order_finished_item_time = (TextView) view.findViewById(R.id.tv_my_order_finished_item_time);
            // A separator shown between the start and end dates; init hides it when only one date
            // is shown.
            tv_divider = (TextView) view.findViewById(R.id.tv_divider);

            // The listener is created once per inflated view, but it reads acceptId and company at
            // click time. It therefore always sends the order this holder was most recently bound
            // to, even after the view has been recycled many times.
            tv_go_to_evaluation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent_to_valuate = new Intent(MyOrderFinishedListviewAdapterTwo.this.mContext, EvaluationLessorActivity.class);
                    intent_to_valuate.putExtra("acceptId", acceptId);
                    // putExtra with a Company compiles only because Company is Serializable or
                    // Parcelable. The order's id and the pdUser object go under the keys acceptId
                    // and company.
                    intent_to_valuate.putExtra("company", ViewHolder.this.company);
                    MyOrderFinishedListviewAdapterTwo.this.mContext.startActivity(intent_to_valuate);
                }
            });
            // Registers the holder itself as the row's click listener; its onClick body is empty,
            // so tapping the row outside the button triggers nothing here.
            view.setOnClickListener(this);


        }

        /**
         * Preconditions: car.pdUser and car.pReq must be non-null, and pdUser.seatAmount must be
         * non-null, because each is dereferenced without a check. The method sets label text from
         * numeric codes, and several chains have no fallback branch.
         */
        public void init(NotFinishedOrder car) {
            acceptId = car.acceptId;
            company = car.pdUser;
            // appType 1 shows the person's userName, and every other appType shows contactName.
            // The lessor and lead holders pick userName for different appType values.
            if (car.pdUser.appType == 1) {
                tv_my_order_finished_item_contactName.setText(car.pdUser.userName);

            } else {
                tv_my_order_finished_item_contactName.setText(car.pdUser.contactName);
            }
            tv_my_order_finished_item_phone.setText(car.pdUser.mobile);
            tv_my_order_finished_item_licenseNo.setText(car.pdUser.licenseNo);
            tv_my_order_finished_item_route.setText(car.pReq.route);
            // An empty seatAmount sets an explicit empty text rather than skipping the call, so a
            // recycled row never keeps a previous order's seat amount.
            if (car.pdUser.seatAmount.isEmpty()){
                tv_my_order_finished_item_sit_insurance.setText("");
            }else{
                tv_my_order_finished_item_sit_insurance.setText(car.pdUser.seatAmount+"");

            }
            tv_my_order_finished_item_date.setText(car.createDate);
            // operationType codes 1 to 4 have their own labels. 0, 5 and every other value fall to
            // the final branch, so this TextView is always set.
            if (car.pReq.operationType==1) {//上网旅游车
                tv_my_order_finished_item_operaNature.setText("上网旅游车");
            }else if (car.pReq.operationType==2) {//不上网旅游车
                tv_my_order_finished_item_operaNature.setText("不上网旅游车");
            }else if (car.pReq.operationType==3){//租赁车
                tv_my_order_finished_item_operaNature.setText("租赁车");
            }else if (car.pReq.operationType==4){
                tv_my_order_finished_item_operaNature.setText("其它");
            }else{
                tv_my_order_finished_item_operaNature.setText("不限");
            }
            //  {1:"大巴车（30座）",2:"大巴车（33座）",3:"大巴车（35座）",
            // 4:"大巴车（37座）",5:"大巴车（39座）",
            //   6:"大巴车（45座）",7:"大巴车（47座）",8:"大巴车（49座）",9:"大巴车（53座）",10:"大巴车（55座）",
            // 11:"大巴车（56座以上）",12:"中巴车（15座）",13:"中巴车（17座）",14:"中巴车（19座）"
            // ,15:"中巴车（20座）",16:"中巴车（21座）",17:"中巴车（22座）",18:"中巴车（23座）",19:"中巴车（24座）",20:"中巴车（25座）",
            // 21:"商务车（7座）",22:"商务车（8座）",23:"商务车（9座）",24:"商务车（11座）",25:"商务车（12座）",26:"商务车（13座）",
            // 27:"商务车（14座）",28:"越野车（5座）",29:"越野车（7座）",30:"越野车（8座）",31:"轿车（10万以下）",32:"轿车（11-20万）",
            // 33:"轿车（21-30万）",34:"轿车（31-40万）",35:"轿车（41-50万）",36:"轿车（51-100万）",37:"轿车（100万以上）",
            // 38:"其他车型"}
            if (company.model == 1){
                // The model code is read from company, which is car.pdUser, not from pReq as in
                // the lessor holder. Codes 1 to 38 follow the table above. Any other value matches
                // no branch, so setText is never called and the TextView keeps whatever text it
                // showed before.
                tv_my_order_finished_item_model.setText("大巴车（30座）");
            }else if (company.model == 2){
                tv_my_order_finished_item_model.setText("大巴车（33座）");
            }else if (company.model == 3){
                tv_my_order_finished_item_model.setText("大巴车（35座）");
            }else if (company.model == 4){
                tv_my_order_finished_item_model.setText("大巴车（37座）");
            }else if (company.model == 5){
                tv_my_order_finished_item_model.setText("大巴车（39座）");
            }else if (company.model == 6){
                tv_my_order_finished_item_model.setText("大巴车（45座）");
            }else if (company.model == 7){
                tv_my_order_finished_item_model.setText("大巴车（47座）");
            }else if (company.model == 8){
                tv_my_order_finished_item_model.setText("大巴车（49座）");
            }else if (company.model == 9){
                tv_my_order_finished_item_model.setText("大巴车（53座）");
            }else if (company.model == 10){
                tv_my_order_finished_item_model.setText("大巴车（55座）");
            }else if (company.model == 11){
                tv_my_order_finished_item_model.setText("大巴车（56座以上）");
            }else if (company.model == 12){
                tv_my_order_finished_item_model.setText("中巴车（15座）");
            }else if (company.model == 13){
                tv_my_order_finished_item_model.setText("中巴车（17座）");
            }else if (company.model == 14){
                tv_my_order_finished_item_model.setText("中巴车（19座）");
            }else if (company.model == 15){
                tv_my_order_finished_item_model.setText("中巴车（20座）");
            }else if (company.model == 16){
                tv_my_order_finished_item_model.setText("中巴车（21座）");
            }else if (company.model == 17){
                tv_my_order_finished_item_model.setText("中巴车（22座）");
            }else if (company.model == 18){
                tv_my_order_finished_item_model.setText("中巴车（23座）");
            }else if (company.model == 19){
                tv_my_order_finished_item_model.setText("中巴车（24座）");
            }else if (company.model == 20){
                tv_my_order_finished_item_model.setText("中巴车（25座）");
            }else if (company.model == 21){
                tv_my_order_finished_item_model.setText("商务车（7座）");
            }else if (company.model == 22){
                tv_my_order_finished_item_model.setText("商务车（8座）");
            }else if (company.model == 23){
                tv_my_order_finished_item_model.setText("商务车（9座）");
            }else if (company.model == 24){
                tv_my_order_finished_item_model.setText("商务车（11座）");
            }else if (company.model == 25){
                tv_my_order_finished_item_model.setText("商务车（12座）");
            }else if (company.model == 26){
                tv_my_order_finished_item_model.setText("商务车（13座）");
            }else if (company.model == 27){
                tv_my_order_finished_item_model.setText("商务车（14座）");
            }else if (company.model == 28){
                tv_my_order_finished_item_model.setText("越野车（5座）");
            }else if (company.model == 29){
                tv_my_order_finished_item_model.setText("越野车（7座）");
            }else if (company.model == 30){
                tv_my_order_finished_item_model.setText("越野车（8座）");
            }else if (company.model == 31){
                tv_my_order_finished_item_model.setText("轿车（10万以下）");
            }else if (company.model == 32){
                tv_my_order_finished_item_model.setText("轿车（11-20万）");
            }else if (company.model == 33){
                tv_my_order_finished_item_model.setText("轿车（21-30万）");
            }else if (company.model == 34){
                tv_my_order_finished_item_model.setText("轿车（31-40万）");
            }else if (company.model == 35){
                tv_my_order_finished_item_model.setText("轿车（41-50万）");
            }else if (company.model == 36){
                tv_my_order_finished_item_model.setText("轿车（51-100万）");
            }else if (company.model == 37){
                tv_my_order_finished_item_model.setText("轿车（100万以上）");
            }else if (company.model == 38){
                tv_my_order_finished_item_model.setText("其他车型");
            }

//             1：返空，2：接飞机，3：送飞机，4：接团,5：接火车,6：送火车;
            if (car.pReq.rentType == 1) {
                // rentType decides how the time is laid out. Values 1 and 4 show a range with
                // start date, divider and end date under one caption. Values 2, 3, 5 and 6 hide
                // the start date and divider and show the end date alone under another caption.
                // Each branch sets visibility in both directions because the view may come back
                // from a row of the other kind. A value outside 1 to 6 changes none of these
                // views.
                tv_my_order_finished_item_rentType.setText("返空");
                tv_my_order_finished_item_time.setText("租车时间：");
                tv_my_order_finished_item_startDate.setText(car.pReq.startDate);
                tv_my_order_finished_item_startDate.setVisibility(View.VISIBLE);
                tv_my_order_finished_item_endDate.setVisibility(View.VISIBLE);
                tv_my_order_finished_item_endDate.setText(car.pReq.endDate);
                tv_divider.setVisibility(View.VISIBLE);
            } else if (car.pReq.rentType == 2) {
                tv_my_order_finished_item_rentType.setText("接飞机");
                tv_my_order_finished_item_time.setText("到达时间：");
                // The end date's visibility is left alone in the single-date branches. It is still
                // visible because no branch ever hides it.
                tv_divider.setVisibility(View.GONE);
                tv_my_order_finished_item_startDate.setVisibility(View.GONE);
                tv_my_order_finished_item_endDate.setText(car.pReq.endDate);
            } else if (car.pReq.rentType == 3) {
                tv_my_order_finished_item_rentType.setText("送飞机");
                tv_my_order_finished_item_time.setText("到达时间：");
                tv_divider.setVisibility(View.GONE);
                tv_my_order_finished_item_startDate.setVisibility(View.GONE);
                tv_my_order_finished_item_endDate.setText(car.pReq.endDate);
            } else if (car.pReq.rentType == 4) {
                tv_my_order_finished_item_rentType.setText("接团");
                tv_my_order_finished_item_time.setText("租车时间：");
                tv_my_order_finished_item_startDate.setText(car.pReq.startDate);
                tv_my_order_finished_item_startDate.setVisibility(View.VISIBLE);
                tv_my_order_finished_item_endDate.setVisibility(View.VISIBLE);
                tv_divider.setVisibility(View.VISIBLE);
                tv_my_order_finished_item_endDate.setText(car.pReq.endDate);
            } else if (car.pReq.rentType == 5) {
                tv_my_order_finished_item_rentType.setText("接火车");
                tv_my_order_finished_item_time.setText("到达时间：");
                tv_divider.setVisibility(View.GONE);
                tv_my_order_finished_item_startDate.setVisibility(View.GONE);
                tv_my_order_finished_item_endDate.setText(car.pReq.endDate);
            } else if (car.pReq.rentType == 6) {
                tv_my_order_finished_item_rentType.setText("送火车");
                tv_my_order_finished_item_time.setText("到达时间：");
                tv_divider.setVisibility(View.GONE);
                tv_my_order_finished_item_startDate.setVisibility(View.GONE);
                tv_my_order_finished_item_endDate.setText(car.pReq.endDate);
            }
            // When area is null or empty, the area TextView is not set at all and keeps any
            // earlier text.
            if (!TextUtils.isEmpty(car.pReq.area)) {
                tv_my_order_finished_item_area.setText(car.pReq.cArea);
            }

//                             1：定金+余款转帐，2：定金+现付，3：定金+现付+余额转款，4：无定金+现付部分+余额转款，5：无定金+完团转款 6：无定金+完团现付 ;
            if (car.pReq.payment == 1) {
                // Payment codes 1 to 6 follow the list above. Every other code shows the catch-all
                // label, so this field is always set.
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
            // This chain runs after the rentType chain and writes the same label TextView. When
            // pReq.type is 1 to 6, its label replaces the one chosen from rentType, while the
            // caption and date visibility still come from rentType. Example: rentType 1 with type
            // 2 shows both dates under the range caption, but the label 接飞机.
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

        /**
         * Empty body; the constructor registers it on the row view only.
         */
        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Holder for the guider layout, bound by init2. Like the others, it keeps acceptId and company
     * from the last bind for its evaluation button.
     */
    private class ViewHolderFindGuider implements View.OnClickListener {
        public TextView tv_my_order_finished_item_guider_date;
        public TextView tv_my_order_finished_item_guider_rentType;
        public TextView tv_my_order_finished_item_guider_startDate;
        public TextView tv_my_order_finished_item_guider_endDate;
        public TextView tv_my_order_finished_item_guider_area;
        public TextView tv_my_order_finished_item_guider_leadAge;
        public TextView tv_my_order_finished_item_guider_gender;
        public TextView tv_my_order_finished_item_guider_payment;
        public TextView tv_my_order_finished_item_guider_userName;
        public TextView tv_my_order_finished_item_guider_phone;
        public TextView tv_my_order_finished_item_guider_user_leadAge;
        public TextView tv_my_order_finished_item_licenseNo;
        public TextView tv_go_to_evaluation1;
        public String acceptId;
        public Company company;

        public ViewHolderFindGuider(View view) {
            tv_my_order_finished_item_guider_date = (TextView) view.findViewById(R.id.tv_my_order_finished_item_guider_date);
            tv_my_order_finished_item_guider_rentType = (TextView) view.findViewById(R.id.tv_my_order_finished_item_guider_rentType);
            tv_my_order_finished_item_guider_startDate = (TextView) view.findViewById(R.id.tv_my_order_finished_item_guider_startDate);
            tv_my_order_finished_item_guider_endDate = (TextView) view.findViewById(R.id.tv_my_order_finished_item_guider_endDate);
            tv_my_order_finished_item_guider_area = (TextView) view.findViewById(R.id.tv_my_order_finished_item_guider_area);
            tv_my_order_finished_item_guider_leadAge = (TextView) view.findViewById(R.id.tv_my_order_finished_item_guider_leadAge);
            tv_my_order_finished_item_guider_gender = (TextView) view.findViewById(R.id.tv_my_order_finished_item_guider_gender);
            tv_my_order_finished_item_guider_payment = (TextView) view.findViewById(R.id.tv_my_order_finished_item_guider_payment);
            tv_my_order_finished_item_guider_userName = (TextView) view.findViewById(R.id.tv_my_order_finished_item_guider_userName);
            tv_my_order_finished_item_guider_phone = (TextView) view.findViewById(R.id.tv_my_order_finished_item_guider_phone);
            tv_my_order_finished_item_guider_user_leadAge = (TextView) view.findViewById(R.id.tv_my_order_finished_item_guider_user_leadAge);
            tv_my_order_finished_item_licenseNo = (TextView) view.findViewById(R.id.tv_my_order_finished_item_licenseNo);
            // Every layout uses the same tv_go_to_evaluation id. Each holder looks it up in its
            // own inflated view, so the ids do not clash.
            tv_go_to_evaluation1 = (TextView) view.findViewById(R.id.tv_go_to_evaluation);
            tv_go_to_evaluation1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same extras as the rental holder, read from this holder's own fields at
                    // click time.
                    Intent intent_to_valuate = new Intent(MyOrderFinishedListviewAdapterTwo.this.mContext, EvaluationLessorActivity.class);
                    intent_to_valuate.putExtra("acceptId", acceptId);
                    intent_to_valuate.putExtra("company", ViewHolderFindGuider.this.company);
                    MyOrderFinishedListviewAdapterTwo.this.mContext.startActivity(intent_to_valuate);
                }
            });
            view.setOnClickListener(this);
        }

        /**
         * Preconditions: car.pReq and car.pdUser must be non-null, since both are dereferenced
         * without checks.
         */
        public void init2(NotFinishedOrder car) {
            acceptId = car.acceptId;
            company = car.pdUser;
            tv_my_order_finished_item_guider_date.setText(car.createDate);
            // Role codes 1 to 4 have labels. Any other value leaves the TextView with its previous
            // text, because there is no fallback branch.
            if (car.pReq.role == 1) {
                tv_my_order_finished_item_guider_rentType.setText("地接（省内导游）");
            } else if (car.pReq.role == 2) {
                tv_my_order_finished_item_guider_rentType.setText("全陪（国内导游）");
            } else if (car.pReq.role == 3) {
                tv_my_order_finished_item_guider_rentType.setText("领队（出国旅游）");
            } else if (car.pReq.role == 4) {
                tv_my_order_finished_item_guider_rentType.setText("景区讲解");
            }
            tv_my_order_finished_item_guider_startDate.setText(car.pReq.startDate);
            tv_my_order_finished_item_guider_endDate.setText(car.pReq.endDate);
            // This layout shows pReq.reqArea, while the rental and lessor rows show cArea.
            tv_my_order_finished_item_guider_area.setText(car.pReq.reqArea);
            // lead codes 1 to 4 map to minimum years of experience, and gender codes 1 to 3 follow
            // below. Neither chain has a fallback, so other values leave the old text in place.
            if (car.pReq.lead == 1) {
                tv_my_order_finished_item_guider_leadAge.setText("一年以上");
            } else if (car.pReq.lead == 2) {
                tv_my_order_finished_item_guider_leadAge.setText("两年以上");
            } else if (car.pReq.lead == 3) {
                tv_my_order_finished_item_guider_leadAge.setText("五年以上");
            } else if (car.pReq.lead == 4) {
                tv_my_order_finished_item_guider_leadAge.setText("十年以上");
            }
            if (car.pReq.gender == 1) {
                tv_my_order_finished_item_guider_gender.setText("限男性");
            } else if (car.pReq.gender == 2) {
                tv_my_order_finished_item_guider_gender.setText("限女性");
            } else if (car.pReq.gender == 3) {
                tv_my_order_finished_item_guider_gender.setText("男女不限");
            }
            // Same payment mapping as the other holders, with the catch-all label for codes
            // outside 1 to 6.
            if (car.pReq.payment == 1) {
                tv_my_order_finished_item_guider_payment.setText("定金+余款转帐");
            } else if (car.pReq.payment == 2) {
                tv_my_order_finished_item_guider_payment.setText("定金+现付");
            } else if (car.pReq.payment == 3) {
                tv_my_order_finished_item_guider_payment.setText("定金+现付+余额转款");
            } else if (car.pReq.payment == 4) {
                tv_my_order_finished_item_guider_payment.setText("无定金+现付部分+余额转款");
            } else if (car.pReq.payment == 5) {
                tv_my_order_finished_item_guider_payment.setText("无定金+完团转款");
            } else if (car.pReq.payment == 6) {
                tv_my_order_finished_item_guider_payment.setText("无定金+完团现付");
            } else {
                tv_my_order_finished_item_guider_payment.setText("其它");
            }
            tv_my_order_finished_item_guider_userName.setText(car.pdUser.userName);
            tv_my_order_finished_item_guider_phone.setText(car.pdUser.mobile);
            // Concatenating with the empty strings makes the argument a String, so setText treats
            // it as text. If leadAge is an int, a bare value would pick the setText(int) overload,
            // which looks the number up as a string resource id.
            tv_my_order_finished_item_guider_user_leadAge.setText(car.pdUser.leadAge + "" + "");
            // Eight independent if statements, one for each 0-or-1 combination of isId, isGuide
            // and isLead. The conditions exclude one another, so at most one assigns. Example:
            // isId 1, isGuide 0, isLead 1 gives 身份证,领队证. If any flag is outside 0 and 1, none
            // matches and the text stays empty.
            String verification = "";
            if (car.pdUser.isId == 1 && car.pdUser.isGuide == 0 && car.pdUser.isLead == 0) {//导游
                verification = "身份证";
            }
            if (car.pdUser.isId == 1 && car.pdUser.isGuide == 1 && car.pdUser.isLead == 0) {
                verification = "身份证,导游证";
            }
            if (car.pdUser.isId == 1 && car.pdUser.isGuide == 1 && car.pdUser.isLead == 1) {
                verification = "身份证,导游证,领队证";
            }
            if (car.pdUser.isId == 0 && car.pdUser.isGuide == 1 && car.pdUser.isLead == 1) {
                verification = "导游证,领队证";
            }
            if (car.pdUser.isId == 1 && car.pdUser.isGuide == 0 && car.pdUser.isLead == 1) {
                verification = "身份证,领队证";
            }
            if (car.pdUser.isId == 0 && car.pdUser.isGuide == 1 && car.pdUser.isLead == 0) {
                verification = "导游证";
            }
            if (car.pdUser.isId == 0 && car.pdUser.isGuide == 0 && car.pdUser.isLead == 1) {
                verification = "领队证";
            }
            if (car.pdUser.isId == 0 && car.pdUser.isGuide == 0 && car.pdUser.isLead == 0) {
                verification = "";
            }
            // Always called, so a recycled row never keeps an earlier guider's list.
            tv_my_order_finished_item_licenseNo.setText(verification);
        }

        @Override
        public void onClick(View v) {

        }
    }
    /**
     * Holder for the lessor layout, bound by init3. Besides the TextViews, it carries acceptId and
     * company for its evaluation button, refreshed on every bind.
     */
    private class ViewHolderLessor implements View.OnClickListener {
        public TextView tv_my_order_finished_item_lessor_date;
        public TextView tv_my_order_finished_item_lessor_rentType;
        public TextView tv_my_order_finished_item_lessor_licenseNo;
        public TextView tv_my_order_finished_item_lessor_startDate;
        public TextView tv_my_order_finished_item_lessor_endDate;
        public TextView tv_my_order_finished_item_lessor_area;
        public TextView tv_my_order_finished_item_lessor_payment;
        public TextView tv_my_order_finished_item_contactName;
        public TextView tv_my_order_finished_item_lessor_phone;
        public TextView tv_my_order_finished_item_hire_type;
        public TextView tv_my_order_finished_item_verification;
        public TextView tv_my_order_finished_item_lessor_model;
        public TextView tv_my_order_finished_item_lessor_time;
        public TextView tv_divider;
        public TextView tv_go_to_evaluation2;
        public String acceptId;
        public Company company;



        public ViewHolderLessor(View view) {
            tv_my_order_finished_item_lessor_date = (TextView) view.findViewById(R.id.tv_my_order_finished_item_lessor_date);
            tv_my_order_finished_item_lessor_rentType = (TextView) view.findViewById(R.id.tv_my_order_finished_item_lessor_rentType);
            tv_my_order_finished_item_lessor_licenseNo = (TextView) view.findViewById(R.id.tv_my_order_finished_item_lessor_licenseNo);
            tv_my_order_finished_item_lessor_startDate = (TextView) view.findViewById(R.id.tv_my_order_finished_item_lessor_startDate);
            tv_my_order_finished_item_lessor_endDate = (TextView) view.findViewById(R.id.tv_my_order_finished_item_lessor_endDate);
            tv_my_order_finished_item_lessor_area = (TextView) view.findViewById(R.id.tv_my_order_finished_item_lessor_area);
            tv_my_order_finished_item_lessor_payment = (TextView) view.findViewById(R.id.tv_my_order_finished_item_lessor_payment);
            tv_my_order_finished_item_contactName = (TextView) view.findViewById(R.id.tv_my_order_finished_item_contactName);
            tv_my_order_finished_item_lessor_phone = (TextView) view.findViewById(R.id.tv_my_order_finished_item_lessor_phone);
            tv_my_order_finished_item_hire_type = (TextView) view.findViewById(R.id.tv_my_order_finished_item_hire_type);
            tv_my_order_finished_item_verification = (TextView) view.findViewById(R.id.tv_my_order_finished_item_verification);
            tv_my_order_finished_item_lessor_model = (TextView) view.findViewById(R.id.tv_my_order_finished_item_lessor_model);
            tv_my_order_finished_item_lessor_time = (TextView) view.findViewById(R.id.tv_my_order_finished_item_lessor_time);
            // The divider between the two dates; init3 hides it together with the start date for
            // single-date rent types.
            tv_divider = (TextView) view.findViewById(R.id.tv_divider);
            tv_go_to_evaluation2 = (TextView) view.findViewById(R.id.tv_go_to_evaluation);
            tv_go_to_evaluation2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds the same intent as the other holders, using this holder's acceptId
                    // and company as they stand at click time.
                    Intent intent_to_valuate = new Intent(MyOrderFinishedListviewAdapterTwo.this.mContext, EvaluationLessorActivity.class);
                    intent_to_valuate.putExtra("acceptId", acceptId);
                    intent_to_valuate.putExtra("company", ViewHolderLessor.this.company);
                    MyOrderFinishedListviewAdapterTwo.this.mContext.startActivity(intent_to_valuate);
                }
            });
            // The row view gets this holder as its click listener, whose onClick does nothing.
            view.setOnClickListener(this);
        }

        /**
         * Preconditions: car.pReq and car.pdUser must be non-null. The order of steps matters:
         * dates are filled before the rentType chain adjusts their visibility, and the
         * verification text is cleared before the appType chain may set it.
         */
        public void init3(NotFinishedOrder car) {
            acceptId = car.acceptId;
            company = car.pdUser;
            tv_my_order_finished_item_lessor_date.setText(car.createDate);

            // The label comes from pReq.type, codes 1 to 6. Other values leave the previous label,
            // since there is no fallback.
            if (car.pReq.type == 1) {
                tv_my_order_finished_item_lessor_rentType.setText("返空");
            } else if (car.pReq.type == 2) {
                tv_my_order_finished_item_lessor_rentType.setText("接飞机");
            } else if (car.pReq.type == 3) {
                tv_my_order_finished_item_lessor_rentType.setText("送飞机");
            } else if (car.pReq.type == 4) {
                tv_my_order_finished_item_lessor_rentType.setText("接团");
            } else if (car.pReq.type == 5) {
                tv_my_order_finished_item_lessor_rentType.setText("接火车");
            } else if (car.pReq.type == 6) {
                tv_my_order_finished_item_lessor_rentType.setText("送火车");
            }
            // The licence number here comes from pReq, while the rental holder reads it from
            // pdUser.
            tv_my_order_finished_item_lessor_licenseNo.setText(car.pReq.licenseNo);
            // Both dates are written before the rentType chain, so they hold this order's values
            // even when rentType is outside 1 to 6. The chain then only picks the caption and
            // visibility, and in the range cases writes the same dates again.
            tv_my_order_finished_item_lessor_startDate.setText(car.pReq.startDate);
            tv_my_order_finished_item_lessor_endDate.setText(car.pReq.endDate);
            // Same split as the rental holder: 1 and 4 show a date range with divider, 2, 3, 5 and
            // 6 hide the start date and divider.
            if (car.pReq.rentType == 1) {// 1:返空,2:接机,3:送机,4:接团,5:接火车,6：送火车
                tv_my_order_finished_item_lessor_time.setText("租车时间：");
                tv_my_order_finished_item_lessor_startDate.setText(car.pReq.startDate);
                tv_my_order_finished_item_lessor_startDate.setVisibility(View.VISIBLE);
                tv_my_order_finished_item_lessor_endDate.setVisibility(View.VISIBLE);
                tv_divider.setVisibility(View.VISIBLE);
                tv_my_order_finished_item_lessor_endDate.setText(car.pReq.endDate);
            } else if (car.pReq.rentType == 2) {
                tv_my_order_finished_item_lessor_time.setText("到达时间：");
                tv_divider.setVisibility(View.GONE);
                tv_my_order_finished_item_lessor_startDate.setVisibility(View.GONE);
                tv_my_order_finished_item_lessor_endDate.setText(car.pReq.endDate);
            } else if (car.pReq.rentType == 3) {
                tv_my_order_finished_item_lessor_time.setText("到达时间：");
                tv_divider.setVisibility(View.GONE);
                tv_my_order_finished_item_lessor_startDate.setVisibility(View.GONE);
                tv_my_order_finished_item_lessor_endDate.setText(car.pReq.endDate);
            } else if (car.pReq.rentType == 4) {
                tv_my_order_finished_item_lessor_time.setText("租车时间：");
                tv_my_order_finished_item_lessor_startDate.setText(car.pReq.startDate);
                tv_my_order_finished_item_lessor_startDate.setVisibility(View.VISIBLE);
                tv_my_order_finished_item_lessor_endDate.setVisibility(View.VISIBLE);
                tv_divider.setVisibility(View.VISIBLE);
                tv_my_order_finished_item_lessor_endDate.setText(car.pReq.endDate);
            } else if (car.pReq.rentType == 5) {
                tv_my_order_finished_item_lessor_time.setText("到达时间：");
                tv_divider.setVisibility(View.GONE);
                tv_my_order_finished_item_lessor_startDate.setVisibility(View.GONE);
                tv_my_order_finished_item_lessor_endDate.setText(car.pReq.endDate);
            } else if (car.pReq.rentType == 6) {
                tv_my_order_finished_item_lessor_time.setText("到达时间：");
                tv_divider.setVisibility(View.GONE);
                tv_my_order_finished_item_lessor_startDate.setVisibility(View.GONE);
                tv_my_order_finished_item_lessor_endDate.setText(car.pReq.endDate);
            }
            // cArea is written without a check here, so an order with no area shows whatever cArea
            // holds.
            tv_my_order_finished_item_lessor_area.setText(car.pReq.cArea);
            // Payment codes 1 to 6 have labels; the catch-all branch keeps this field set for
            // every order.
            if (car.pReq.payment == 1) {
                tv_my_order_finished_item_lessor_payment.setText("定金+余款转帐");
            } else if (car.pReq.payment == 2) {
                tv_my_order_finished_item_lessor_payment.setText("定金+现付");
            } else if (car.pReq.payment == 3) {
                tv_my_order_finished_item_lessor_payment.setText("定金+现付+余额转款");
            } else if (car.pReq.payment == 4) {
                tv_my_order_finished_item_lessor_payment.setText("无定金+现付部分+余额转款");
            } else if (car.pReq.payment == 5) {
                tv_my_order_finished_item_lessor_payment.setText("无定金+完团转款");
            } else if (car.pReq.payment == 6) {
                tv_my_order_finished_item_lessor_payment.setText("无定金+完团现付");
            } else {
                tv_my_order_finished_item_lessor_payment.setText("其它");
            }
            // appType 5 and 8 show userName, and every other value, including 1, shows
            // contactName. The rental holder uses userName only for appType 1.
            if (car.pdUser.appType == 5) {//如果是个人
                tv_my_order_finished_item_contactName.setText(car.pdUser.userName);
            } else if (car.pdUser.appType == 8) {//导游
                tv_my_order_finished_item_contactName.setText(car.pdUser.userName);
            } else {
                tv_my_order_finished_item_contactName.setText(car.pdUser.contactName);
            }
            tv_my_order_finished_item_lessor_phone.setText(car.pdUser.mobile);


            // The verification text is listed only for appType 5, 6, 7 and 8; the other types show
            // none.
            tv_my_order_finished_item_verification.setText("");
            // appType 1 to 8 each set a hire-type label. A value outside that range sets none, so
            // the hire-type TextView keeps its earlier text, while the verification text is
            // already empty.
            if (car.pdUser.appType == 5) {//如果是个人
                tv_my_order_finished_item_hire_type.setText("个人");
                if (car.pdUser.isId == 1) {
                    tv_my_order_finished_item_verification.setText("身份证");
                } else {
                    tv_my_order_finished_item_verification.setText("");
                }
            } else if (car.pdUser.appType == 1) {
                tv_my_order_finished_item_hire_type.setText("单车师傅");
            } else if (car.pdUser.appType == 2) {
                tv_my_order_finished_item_hire_type.setText("车队");
            } else if (car.pdUser.appType == 3) {

                tv_my_order_finished_item_hire_type.setText("车主");
            } else if (car.pdUser.appType == 4) {
                tv_my_order_finished_item_hire_type.setText("公司");
            } else if (car.pdUser.appType == 6) {
                tv_my_order_finished_item_hire_type.setText("单位");
                // Eight combinations of isPermit, isId and isBusiness, each 0 or 1, select the
                // list. Here the middle flag is isId, while the travel-agency branch below and the
                // lead holder's appType 6 use isChargeId. Example: isPermit 1, isId 0, isBusiness
                // 1 gives 许可证,营业执照证.
                String verification = "";
                if (car.pdUser.isPermit == 1 && car.pdUser.isId == 0 && car.pdUser.isBusiness == 0) {
                    verification = "许可证";
                }
                if (car.pdUser.isPermit == 1 && car.pdUser.isId == 1 && car.pdUser.isBusiness == 0) {
                    verification = "许可证,身份证";
                }
                if (car.pdUser.isPermit == 1 && car.pdUser.isId == 1 && car.pdUser.isBusiness == 1) {
                    verification = "许可证,身份证,营业执照证";
                }
                if (car.pdUser.isPermit == 0 && car.pdUser.isId == 1 && car.pdUser.isBusiness == 1) {
                    verification = "身份证,营业执照证";
                }
                if (car.pdUser.isPermit == 1 && car.pdUser.isId == 0 && car.pdUser.isBusiness == 1) {
                    verification = "许可证,营业执照证";
                }
                if (car.pdUser.isPermit == 0 && car.pdUser.isId == 0 && car.pdUser.isBusiness == 1) {
                    verification = "营业执照证";
                }
                if (car.pdUser.isPermit == 0 && car.pdUser.isId == 1 && car.pdUser.isBusiness == 0) {
                    verification = "身份证";
                }
                if (car.pdUser.isPermit == 0 && car.pdUser.isId == 0 && car.pdUser.isBusiness == 0) {
                    verification = "";
                }

                tv_my_order_finished_item_verification.setText(verification);
            } else if (car.pdUser.appType == 7) {
                tv_my_order_finished_item_hire_type.setText("旅行社");
                // Same eight-way selection, but over isPermit, isChargeId and isBusiness. Example:
                // isPermit 0, isChargeId 1, isBusiness 1 gives 负责人身份证,营业执照证. If any flag is
                // outside 0 and 1, nothing matches and the empty default is shown.
                String verification = "";
                if (car.pdUser.isPermit == 1 && car.pdUser.isChargeId == 0 && car.pdUser.isBusiness == 0) {
                    verification = "许可证";
                }
                if (car.pdUser.isPermit == 1 && car.pdUser.isChargeId == 1 && car.pdUser.isBusiness == 0) {
                    verification = "许可证,负责人身份证";
                }
                if (car.pdUser.isPermit == 1 && car.pdUser.isChargeId == 1 && car.pdUser.isBusiness == 1) {
                    verification = "许可证,负责人身份证,营业执照证";
                }
                if (car.pdUser.isPermit == 0 && car.pdUser.isChargeId == 1 && car.pdUser.isBusiness == 1) {
                    verification = "负责人身份证,营业执照证";
                }
                if (car.pdUser.isPermit == 1 && car.pdUser.isChargeId == 0 && car.pdUser.isBusiness == 1) {
                    verification = "许可证,营业执照证";
                }
                if (car.pdUser.isPermit == 0 && car.pdUser.isChargeId == 0 && car.pdUser.isBusiness == 1) {
                    verification = "营业执照证";
                }
                if (car.pdUser.isPermit == 0 && car.pdUser.isChargeId == 1 && car.pdUser.isBusiness == 0) {
                    verification = "负责人身份证";
                }
                if (car.pdUser.isPermit == 0 && car.pdUser.isChargeId == 0 && car.pdUser.isBusiness == 0) {
                    verification = "";
                }
                tv_my_order_finished_item_verification.setText(verification);
            } else if (car.pdUser.appType == 8) {
                tv_my_order_finished_item_hire_type.setText("导游");
                // Same isId, isGuide and isLead table as the guider holder. Example: all three at
                // 1 gives 身份证,导游证,领队证.
                String verification = "";
                if (car.pdUser.isId == 1 && car.pdUser.isGuide == 0 && car.pdUser.isLead == 0) {
                    verification = "身份证";
                }
                if (car.pdUser.isId == 1 && car.pdUser.isGuide == 1 && car.pdUser.isLead == 0) {
                    verification = "身份证,导游证";
                }
                if (car.pdUser.isId == 1 && car.pdUser.isGuide == 1 && car.pdUser.isLead == 1) {
                    verification = "身份证,导游证,领队证";
                }
                if (car.pdUser.isId == 0 && car.pdUser.isGuide == 1 && car.pdUser.isLead == 1) {
                    verification = "导游证,领队证";
                }
                if (car.pdUser.isId == 1 && car.pdUser.isGuide == 0 && car.pdUser.isLead == 1) {
                    verification = "身份证,领队证";
                }
                if (car.pdUser.isId == 0 && car.pdUser.isGuide == 1 && car.pdUser.isLead == 0) {
                    verification = "导游证";
                }
                if (car.pdUser.isId == 0 && car.pdUser.isGuide == 0 && car.pdUser.isLead == 1) {
                    verification = "领队证";
                }
                if (car.pdUser.isId == 0 && car.pdUser.isGuide == 0 && car.pdUser.isLead == 0) {
                    verification = "";
                }
                tv_my_order_finished_item_verification.setText(verification);
            }

//            {1:"大巴车（30座）",2:"大巴车（33座）",3:"大巴车（35座）",
// 4:"大巴车（37座）",5:"大巴车（39座）",
//   6:"大巴车（45座）",7:"大巴车（47座）",8:"大巴车（49座）",9:"大巴车（53座）",10:"大巴车（55座）",
// 11:"大巴车（56座以上）",12:"中巴车（15座）",13:"中巴车（17座）",14:"中巴车（19座）"
// ,15:"中巴车（20座）",16:"中巴车（21座）",17:"中巴车（22座）",18:"中巴车（23座）",19:"中巴车（24座）",20:"中巴车（25座）",
// 21:"商务车（7座）",22:"商务车（8座）",23:"商务车（9座）",24:"商务车（11座）",25:"商务车（12座）",26:"商务车（13座）",
// 27:"商务车（14座）",28:"越野车（5座）",29:"越野车（7座）",30:"越野车（8座）",31:"轿车（10万以下）",32:"轿车（11-20万）",
// 33:"轿车（21-30万）",34:"轿车（31-40万）",35:"轿车（41-50万）",36:"轿车（51-100万）",37:"轿车（100万以上）",
// 38:"其他车型"}

            if (car.pReq.model == 1) {
                // The model code comes from pReq here, with the same 1 to 38 table as above. Any
                // other value skips every branch and leaves the previous text in the TextView.
                tv_my_order_finished_item_lessor_model.setText("大巴车（30座）");
            } else if (car.pReq.model == 2) {
                tv_my_order_finished_item_lessor_model.setText("大巴车（33座）");
            } else if (car.pReq.model == 3) {
                tv_my_order_finished_item_lessor_model.setText("大巴车（35座）");
            } else if (car.pReq.model == 4) {
                tv_my_order_finished_item_lessor_model.setText("大巴车（37座）");
            } else if (car.pReq.model == 5) {
                tv_my_order_finished_item_lessor_model.setText("大巴车（39座）");
            } else if (car.pReq.model == 6) {
                tv_my_order_finished_item_lessor_model.setText("大巴车（45座）");
            } else if (car.pReq.model == 7) {
                tv_my_order_finished_item_lessor_model.setText("大巴车（47座）");
            } else if (car.pReq.model == 8) {
                tv_my_order_finished_item_lessor_model.setText("大巴车（49座）");
            } else if (car.pReq.model == 9) {
                tv_my_order_finished_item_lessor_model.setText("大巴车（53座）");
            } else if (car.pReq.model == 10) {
                tv_my_order_finished_item_lessor_model.setText("大巴车（55座）");
            } else if (car.pReq.model == 11) {
                tv_my_order_finished_item_lessor_model.setText("大巴车（56座以上）");
            } else if (car.pReq.model == 12) {
                tv_my_order_finished_item_lessor_model.setText("中巴车（15座）");
            } else if (car.pReq.model == 13) {
                tv_my_order_finished_item_lessor_model.setText("中巴车（17座）");
            } else if (car.pReq.model == 14) {
                tv_my_order_finished_item_lessor_model.setText("中巴车（19座）");
            } else if (car.pReq.model == 15) {
                tv_my_order_finished_item_lessor_model.setText("中巴车（20座）");
            } else if (car.pReq.model == 16) {
                tv_my_order_finished_item_lessor_model.setText("中巴车（21座）");
            } else if (car.pReq.model == 17) {
                tv_my_order_finished_item_lessor_model.setText("中巴车（22座）");
            } else if (car.pReq.model == 18) {
                tv_my_order_finished_item_lessor_model.setText("中巴车（23座）");
            } else if (car.pReq.model == 19) {
                tv_my_order_finished_item_lessor_model.setText("中巴车（24座）");
            } else if (car.pReq.model == 20) {
                tv_my_order_finished_item_lessor_model.setText("中巴车（25座）");
            } else if (car.pReq.model == 21) {
                tv_my_order_finished_item_lessor_model.setText("商务车（7座）");
            } else if (car.pReq.model == 22) {
                tv_my_order_finished_item_lessor_model.setText("商务车（8座）");
            } else if (car.pReq.model == 23) {
                tv_my_order_finished_item_lessor_model.setText("商务车（9座）");
            } else if (car.pReq.model == 24) {
                tv_my_order_finished_item_lessor_model.setText("商务车（11座）");
            } else if (car.pReq.model == 25) {
                tv_my_order_finished_item_lessor_model.setText("商务车（12座）");
            } else if (car.pReq.model == 26) {
                tv_my_order_finished_item_lessor_model.setText("商务车（13座）");
            } else if (car.pReq.model == 27) {
                tv_my_order_finished_item_lessor_model.setText("商务车（14座）");
            } else if (car.pReq.model == 28) {
                tv_my_order_finished_item_lessor_model.setText("越野车（5座）");
            } else if (car.pReq.model == 29) {
                tv_my_order_finished_item_lessor_model.setText("越野车（7座）");
            } else if (car.pReq.model == 30) {
                tv_my_order_finished_item_lessor_model.setText("越野车（8座）");
            } else if (car.pReq.model == 31) {
                tv_my_order_finished_item_lessor_model.setText("轿车（10万以下）");
            } else if (car.pReq.model == 32) {
                tv_my_order_finished_item_lessor_model.setText("轿车（11-20万）");
            } else if (car.pReq.model == 33) {
                tv_my_order_finished_item_lessor_model.setText("轿车（21-30万）");
            } else if (car.pReq.model == 34) {
                tv_my_order_finished_item_lessor_model.setText("轿车（31-40万）");
            } else if (car.pReq.model == 35) {
                tv_my_order_finished_item_lessor_model.setText("轿车（41-50万）");
            } else if (car.pReq.model == 36) {
                tv_my_order_finished_item_lessor_model.setText("轿车（51-100万）");
            } else if (car.pReq.model == 37) {
                tv_my_order_finished_item_lessor_model.setText("轿车（100万以上）");
            } else if (car.pReq.model == 38) {
                tv_my_order_finished_item_lessor_model.setText("其他车型");
            }


        }

        @Override
        public void onClick(View v) {

        }
    }
    /**
     * Holder for the lead layout, bound by init4. The identity flags it reads depend on
     * pdUser.appType, and it carries acceptId and company for the evaluation button.
     */
    private class ViewHolderLead implements View.OnClickListener {
        public TextView tv_my_order_finished_item_lead_date;
        public TextView tv_my_order_finished_item_lead_rentType;
        public TextView tv_my_order_finished_item_lead_startDate;
        public TextView tv_my_order_finished_item_lead_endDate;
        public TextView tv_my_order_finished_item_lead_consume;
        public TextView tv_my_order_finished_item_lead_payment;
        public TextView tv_my_order_finished_item_lead_team;
        public TextView tv_my_order_finished_item_userName;
        public TextView tv_my_order_finished_item_phone;
        public TextView tv_my_order_finished_item_lead_hire_type;
        public TextView tv_my_order_finished_item_lead_verification;
        public TextView tv_go_to_evaluation3;
        public String acceptId;
        public Company company;

        /**
         * Looks up each TextView once and wires the evaluation button; the button's listener reads
         * acceptId and company only when clicked.
         */
        public ViewHolderLead(View view) {
            tv_my_order_finished_item_lead_date = (TextView) view.findViewById(R.id.tv_my_order_finished_item_lead_date);
            tv_my_order_finished_item_lead_rentType = (TextView) view.findViewById(R.id.tv_my_order_finished_item_lead_rentType);
            tv_my_order_finished_item_lead_startDate = (TextView) view.findViewById(R.id.tv_my_order_finished_item_lead_startDate);
            tv_my_order_finished_item_lead_endDate = (TextView) view.findViewById(R.id.tv_my_order_finished_item_lead_endDate);
            tv_my_order_finished_item_lead_consume = (TextView) view.findViewById(R.id.tv_my_order_finished_item_lead_consume);
            tv_my_order_finished_item_lead_payment = (TextView) view.findViewById(R.id.tv_my_order_finished_item_lead_payment);
            tv_my_order_finished_item_lead_team = (TextView) view.findViewById(R.id.tv_my_order_finished_item_lead_team);
            tv_my_order_finished_item_userName = (TextView) view.findViewById(R.id.tv_my_order_finished_item_userName);
            tv_my_order_finished_item_phone = (TextView) view.findViewById(R.id.tv_my_order_finished_item_phone);
            tv_my_order_finished_item_lead_hire_type = (TextView) view.findViewById(R.id.tv_my_order_finished_item_lead_hire_type);
            tv_my_order_finished_item_lead_verification = (TextView) view.findViewById(R.id.tv_my_order_finished_item_lead_verification);
            tv_go_to_evaluation3 = (TextView) view.findViewById(R.id.tv_go_to_evaluation);
            tv_go_to_evaluation3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same intent and extras as the other holders, taken from this holder's fields
                    // at click time.
                    Intent intent_to_valuate = new Intent(MyOrderFinishedListviewAdapterTwo.this.mContext, EvaluationLessorActivity.class);
                    intent_to_valuate.putExtra("acceptId", acceptId);
                    intent_to_valuate.putExtra("company", ViewHolderLead.this.company);
                    MyOrderFinishedListviewAdapterTwo.this.mContext.startActivity(intent_to_valuate);
                }
            });
        }

        /**
         * Preconditions: car.pReq and car.pdUser must be non-null. Several chains below have no
         * fallback, so an unknown code leaves the previous row's text in place.
         */
        public void init4(NotFinishedOrder car) {
            acceptId = car.acceptId;
            company = car.pdUser;
            // The role codes below act as sums of four single roles worth 1, 2, 4 and 8. Code 3 =
            // 1 + 2 shows the labels of 1 and 2 together, and 13 = 1 + 4 + 8 shows 地接,领队,景区讲解.
            // Codes outside 1 to 15 set nothing.
            tv_my_order_finished_item_lead_date.setText(car.createDate);
            //角色
                if (car.pReq.role == 1) {
                tv_my_order_finished_item_lead_rentType.setText("地接");
            } else if (car.pReq.role == 2) {
                tv_my_order_finished_item_lead_rentType.setText("全陪");
            } else if (car.pReq.role == 3) {
                tv_my_order_finished_item_lead_rentType.setText("地接,全陪");
            } else if (car.pReq.role == 4) {
                tv_my_order_finished_item_lead_rentType.setText("领队");
            } else if (car.pReq.role == 5) {
                tv_my_order_finished_item_lead_rentType.setText("地接,领队");
            }else if (car.pReq.role == 6) {
                    tv_my_order_finished_item_lead_rentType.setText("全陪,领队");
            }else if (car.pReq.role == 7) {
                    tv_my_order_finished_item_lead_rentType.setText("全陪,,领队，地接");
            }else if (car.pReq.role == 8) {
                tv_my_order_finished_item_lead_rentType.setText("景区讲解");
            }else if (car.pReq.role == 9) {
                tv_my_order_finished_item_lead_rentType.setText("地接,景区讲解");
            }else if (car.pReq.role == 10) {
                tv_my_order_finished_item_lead_rentType.setText("全陪,景区讲解");
            }else if (car.pReq.role == 11) {
                tv_my_order_finished_item_lead_rentType.setText("地接,全陪,景区讲解");
            }else if (car.pReq.role == 12) {
                tv_my_order_finished_item_lead_rentType.setText("领队,景区讲解");
            }else if (car.pReq.role == 13) {
                tv_my_order_finished_item_lead_rentType.setText("地接,领队,景区讲解");
            }else if (car.pReq.role == 14) {
                tv_my_order_finished_item_lead_rentType.setText("全陪,领队,景区讲解");
            }else if (car.pReq.role == 15) {
                tv_my_order_finished_item_lead_rentType.setText("地接,全陪,领队,景区讲解");
            }
                // Both dates are always shown for this layout; no visibility is changed here.
                tv_my_order_finished_item_lead_startDate.setText(car.pReq.startDate);
                tv_my_order_finished_item_lead_endDate.setText(car.pReq.endDate);
                //    1：购物+自费，2：只自费，3：购物+自费，只自费，4：只团购，5：购物+自费，只团购，6：只自费，只团购，7:只自费，只团购，购物+自费 ,8：纯玩儿,9:购物+自费，纯玩儿,10:只自费，纯玩儿,11:购物+自费，只自费，纯玩儿,12：只团购，纯玩儿,13：购物+自费，只团购，纯玩儿,14:只自费，只团购，纯玩儿;
                if (car.pReq.consume == 1) {
                    // Consume codes also combine the single options worth 1, 2, 4 and 8 as sums.
                    // Example: 13 = 1 + 4 + 8 shows 购物+自费，只团购，纯玩儿. Codes outside 1 to 15 leave the
                    // TextView unchanged.
                    tv_my_order_finished_item_lead_consume.setText("购物+自费");
                } else if (car.pReq.consume == 2) {
                    tv_my_order_finished_item_lead_consume.setText("只自费");
                } else if (car.pReq.consume == 3) {
                    tv_my_order_finished_item_lead_consume.setText("购物+自费，只自费");
                } else if (car.pReq.consume == 4) {
                    tv_my_order_finished_item_lead_consume.setText("只团购");
                } else if (car.pReq.consume == 5) {
                    tv_my_order_finished_item_lead_consume.setText("购物+自费，只团购");
                } else if (car.pReq.consume == 6) {
                    tv_my_order_finished_item_lead_consume.setText("只自费，只团购");
                }else if (car.pReq.consume == 7) {
                    tv_my_order_finished_item_lead_consume.setText("只自费，只团购，购物+自费");
                }else if (car.pReq.consume == 8) {
                    tv_my_order_finished_item_lead_consume.setText("纯玩儿");
                }else if (car.pReq.consume == 9) {
                    tv_my_order_finished_item_lead_consume.setText("购物+自费，纯玩儿");
                }else if (car.pReq.consume == 10) {
                    tv_my_order_finished_item_lead_consume.setText("只自费，纯玩儿");
                }else if (car.pReq.consume == 11) {
                    tv_my_order_finished_item_lead_consume.setText("购物+自费，只自费，纯玩儿");
                }else if (car.pReq.consume == 12) {
                    tv_my_order_finished_item_lead_consume.setText("只团购，纯玩儿");
                }else if (car.pReq.consume == 13) {
                    tv_my_order_finished_item_lead_consume.setText("购物+自费，只团购，纯玩儿");
                }else if (car.pReq.consume == 14) {
                    tv_my_order_finished_item_lead_consume.setText("只自费，只团购，纯玩儿");
                }else if (car.pReq.consume == 15) {
                    tv_my_order_finished_item_lead_consume.setText("只自费，只团购，购物+自费，纯玩儿");
                }
                //1：定金+余款转帐，2：定金+现付，3：定金+现付+余额转款，4：无定金+现付部分+余额转款，5：无定金+完团转款 6：无定金+完团现付 ;
                if (car.pReq.payment == 1) {
                    // Payment uses the same 1 to 6 table as the other holders; the final branch
                    // keeps the field set for any other code.
                    tv_my_order_finished_item_lead_payment.setText("定金+余款转帐");
                } else if (car.pReq.payment == 2) {
                    tv_my_order_finished_item_lead_payment.setText("定金+现付");
                } else if (car.pReq.payment == 3) {
                    tv_my_order_finished_item_lead_payment.setText("定金+现付+余额转款");
                } else if (car.pReq.payment == 4) {
                    tv_my_order_finished_item_lead_payment.setText("无定金+现付部分+余额转款");
                } else if (car.pReq.payment == 5) {
                    tv_my_order_finished_item_lead_payment.setText("无定金+完团转款");
                } else if (car.pReq.payment == 6) {
                    tv_my_order_finished_item_lead_payment.setText("无定金+完团现付");
                } else {
                    tv_my_order_finished_item_lead_payment.setText("其它");
                }
                //  1：团队，2：散客，3：其它;
                if (car.pReq.team == 1) {
                    // Team codes 1 to 3 have labels, and there is no fallback branch.
                    tv_my_order_finished_item_lead_team.setText("团队");
                }else if (car.pReq.team== 2) {
                    tv_my_order_finished_item_lead_team.setText("散客");
                }else if (car.pReq.team == 3) {
                tv_my_order_finished_item_lead_team.setText("其它");
            }

                // appType 5 and 1 show userName, all others contactName. This pairing differs from
                // the rental holder (1 only) and the lessor holder (5 and 8).
                if (car.pdUser.appType == 5 || car.pdUser.appType == 1) {
                    tv_my_order_finished_item_userName.setText(car.pdUser.userName);
                }  else {
                    tv_my_order_finished_item_userName.setText(car.pdUser.contactName);
                }
                tv_my_order_finished_item_phone.setText(car.pdUser.mobile);
            // The hire type and its verification list are chosen by appType 1 to 7. Neither
            // TextView is cleared first, so appType 8 or any other value leaves both showing the
            // text from the order previously bound to this view.
            if (car.pdUser.appType == 1) {//单车
                tv_my_order_finished_item_lead_hire_type.setText("单车师傅");
                String verification = "";
                // Sixteen independent if statements cover every 0-or-1 combination of isDriving,
                // isDriver, isOperation and isId, and only one can match. The listed items always
                // keep the order 行驶证, 驾驶证, 运营证, 身份证. Example: isDriving 1, isDriver 0, isOperation
                // 1, isId 1 gives 行驶证,运营证,身份证.
                if (car.pdUser.isDriving == 1 && car.pdUser.isDriver == 0 && car.pdUser.isOperation == 0&& car.pdUser.isId==0) {
                    verification = "行驶证";
                }
                if (car.pdUser.isDriving == 1 && car.pdUser.isDriver == 1 && car.pdUser.isOperation == 0&& car.pdUser.isId==0) {
                    verification = "行驶证,驾驶证";
                }
                if (car.pdUser.isDriving == 1 && car.pdUser.isDriver == 1 && car.pdUser.isOperation == 1&& car.pdUser.isId==0) {
                    verification = "行驶证,驾驶证,运营证";
                }
                if (car.pdUser.isDriving == 1 && car.pdUser.isDriver == 1 && car.pdUser.isOperation == 1&& car.pdUser.isId==1) {
                    verification = "行驶证,驾驶证,运营证,身份证";
                }
                if (car.pdUser.isDriving == 1 && car.pdUser.isDriver == 0 && car.pdUser.isOperation == 1&& car.pdUser.isId==1) {
                    verification = "行驶证,运营证,身份证";
                }
                if (car.pdUser.isDriving == 0 && car.pdUser.isDriver == 1 && car.pdUser.isOperation == 1 && car.pdUser.isId == 1) {
                    verification = "驾驶证,运营证,身份证";
                }
                if (car.pdUser.isDriving == 1 && car.pdUser.isDriver == 1 && car.pdUser.isOperation == 0 && car.pdUser.isId == 1) {
                    verification = "行驶证,驾驶证,身份证";
                }
                if (car.pdUser.isDriving == 0 && car.pdUser.isDriver == 0 && car.pdUser.isOperation == 1 && car.pdUser.isId == 1) {
                    verification = "运营证,身份证";
                }
                if (car.pdUser.isDriving == 0 && car.pdUser.isDriver == 0 && car.pdUser.isOperation == 0 && car.pdUser.isId == 1) {
                    verification = "身份证";
                }
                if (car.pdUser.isDriving == 0 && car.pdUser.isDriver == 0 && car.pdUser.isOperation == 0 && car.pdUser.isId == 0) {
                    verification = "";
                }
                if (car.pdUser.isDriving == 1 && car.pdUser.isDriver == 0 && car.pdUser.isOperation == 0 && car.pdUser.isId == 1) {
                    verification = "行驶证,身份证";
                }
                if (car.pdUser.isDriving == 0 && car.pdUser.isDriver == 1 && car.pdUser.isOperation == 0 && car.pdUser.isId == 1) {
                    verification = "驾驶证,身份证";
                }
                if (car.pdUser.isDriving == 0 && car.pdUser.isDriver == 1 && car.pdUser.isOperation == 0 && car.pdUser.isId == 0) {
                    verification = "驾驶证";
                }
                if (car.pdUser.isDriving == 1 && car.pdUser.isDriver == 0 && car.pdUser.isOperation == 1 && car.pdUser.isId == 0) {
                    verification = "行驶证,运营证";
                }
                if (car.pdUser.isDriving == 0 && car.pdUser.isDriver == 0 && car.pdUser.isOperation == 1 && car.pdUser.isId == 0) {
                    verification = "运营证";
                }
                if (car.pdUser.isDriving == 0 && car.pdUser.isDriver == 1 && car.pdUser.isOperation == 1 && car.pdUser.isId == 0) {
                    verification = "驾驶证,运营证";
                }
                // A flag outside 0 and 1 matches none of the sixteen cases, so the empty default
                // is written.
                tv_my_order_finished_item_lead_verification.setText(verification);
            } else if (car.pdUser.appType == 2) {
                // appType 2 and 3 show one item at most, driven only by isChargeId; every other
                // value of that flag clears the text.
                tv_my_order_finished_item_lead_hire_type.setText("车队");
                if (car.pdUser.isChargeId == 1) {
                    tv_my_order_finished_item_lead_verification.setText("负责人身份证");
                } else {
                    tv_my_order_finished_item_lead_verification.setText("");
                }
            } else if (car.pdUser.appType == 3) {
                tv_my_order_finished_item_lead_hire_type.setText("车主");
                if (car.pdUser.isChargeId == 1) {
                    tv_my_order_finished_item_lead_verification.setText("负责人身份证");
                } else {
                    tv_my_order_finished_item_lead_verification.setText("");
                }
            } else if (car.pdUser.appType == 4) {//公司
                tv_my_order_finished_item_lead_hire_type.setText("公司");
                // For appType 4, 6 and 7 the lists are chosen by isPermit, isChargeId and
                // isBusiness, one list for each 0-or-1 combination. When a flag has any other
                // value, the list stays empty.
                String verification = "";
                if (car.pdUser.isPermit == 1 && car.pdUser.isChargeId == 0 && car.pdUser.isBusiness == 0) {
                    verification = "许可证";
                }
                if (car.pdUser.isPermit == 1 && car.pdUser.isChargeId == 1 && car.pdUser.isBusiness == 0) {
                    verification = "许可证,负责人身份证";
                }
                if (car.pdUser.isPermit == 1 && car.pdUser.isChargeId == 1 && car.pdUser.isBusiness == 1) {
                    verification = "许可证,负责人身份证,营业执照证";
                }
                if (car.pdUser.isPermit == 0 && car.pdUser.isChargeId == 1 && car.pdUser.isBusiness == 1) {
                    verification = "负责人身份证,营业执照证";
                }
                if (car.pdUser.isPermit == 1 && car.pdUser.isChargeId == 0 && car.pdUser.isBusiness == 1) {
                    verification = "许可证,营业执照证";
                }
                if (car.pdUser.isPermit == 0 && car.pdUser.isChargeId == 1 && car.pdUser.isBusiness == 0) {
                    verification = "负责人身份证";
                }
                if (car.pdUser.isPermit == 0 && car.pdUser.isChargeId == 0 && car.pdUser.isBusiness == 1) {
                    verification = "营业执照证";
                }
                if (car.pdUser.isPermit == 0 && car.pdUser.isChargeId == 0 && car.pdUser.isBusiness == 0) {
                    verification = "";
                }
                tv_my_order_finished_item_lead_verification.setText(verification);
            } else if (car.pdUser.appType == 5) {//个人
                // appType 5 lists the identity card only when isId is 1, and clears the text
                // otherwise.
                tv_my_order_finished_item_lead_hire_type.setText("个人");
                if (car.pdUser.isId == 1){
                    tv_my_order_finished_item_lead_verification.setText("身份证");
                }else{
                    tv_my_order_finished_item_lead_verification.setText("");
                }

            } else if (car.pdUser.appType == 6) {//单位
                // For appType 6, this holder tests isChargeId, while the lessor holder tests isId
                // for the same appType. Example: isPermit 1, isChargeId 1, isBusiness 0 gives
                // 许可证,负责人身份证.
                tv_my_order_finished_item_lead_hire_type.setText("单位");
                String verification = "";
                if (car.pdUser.isPermit == 1 && car.pdUser.isChargeId == 0 && car.pdUser.isBusiness == 0) {
                    verification = "许可证";
                }
                if (car.pdUser.isPermit == 1 && car.pdUser.isChargeId == 1 && car.pdUser.isBusiness == 0) {
                    verification = "许可证,负责人身份证";
                }
                if (car.pdUser.isPermit == 1 && car.pdUser.isChargeId == 1 && car.pdUser.isBusiness == 1) {
                    verification = "许可证,负责人身份证,营业执照证";
                }
                if (car.pdUser.isPermit == 0 && car.pdUser.isChargeId == 1 && car.pdUser.isBusiness == 1) {
                    verification = "负责人身份证,营业执照证";
                }
                if (car.pdUser.isPermit == 1 && car.pdUser.isChargeId == 0 && car.pdUser.isBusiness == 1) {
                    verification = "许可证,营业执照证";
                }
                if (car.pdUser.isPermit == 0 && car.pdUser.isChargeId == 1 && car.pdUser.isBusiness == 0) {
                    verification = "负责人身份证";
                }
                if (car.pdUser.isPermit == 0 && car.pdUser.isChargeId == 0 && car.pdUser.isBusiness == 1) {
                    verification = "营业执照证";
                }
                if (car.pdUser.isPermit == 0 && car.pdUser.isChargeId == 0 && car.pdUser.isBusiness == 0) {
                    verification = "";
                }
                tv_my_order_finished_item_lead_verification.setText(verification);
            } else if (car.pdUser.appType == 7) {//旅行社
                // Same table as appType 4 and 6. Example: all three flags at 1 gives
                // 许可证,负责人身份证,营业执照证.
                tv_my_order_finished_item_lead_hire_type.setText("旅行社");
                String verification = "";
                if (car.pdUser.isPermit == 1 && car.pdUser.isChargeId == 0 && car.pdUser.isBusiness == 0) {
                    verification = "许可证";
                }
                if (car.pdUser.isPermit == 1 && car.pdUser.isChargeId == 1 && car.pdUser.isBusiness == 0) {
                    verification = "许可证,负责人身份证";
                }
                if (car.pdUser.isPermit == 1 && car.pdUser.isChargeId == 1 && car.pdUser.isBusiness == 1) {
                    verification = "许可证,负责人身份证,营业执照证";
                }
                if (car.pdUser.isPermit == 0 && car.pdUser.isChargeId == 1 && car.pdUser.isBusiness == 1) {
                    verification = "负责人身份证,营业执照证";
                }
                if (car.pdUser.isPermit == 1 && car.pdUser.isChargeId == 0 && car.pdUser.isBusiness == 1) {
                    verification = "许可证,营业执照证";
                }
                if (car.pdUser.isPermit == 0 && car.pdUser.isChargeId == 1 && car.pdUser.isBusiness == 0) {
                    verification = "负责人身份证";
                }
                if (car.pdUser.isPermit == 0 && car.pdUser.isChargeId == 0 && car.pdUser.isBusiness == 1) {
                    verification = "营业执照证";
                }
                if (car.pdUser.isPermit == 0 && car.pdUser.isChargeId == 0 && car.pdUser.isBusiness == 0) {
                    verification = "";
                }
                tv_my_order_finished_item_lead_verification.setText(verification);
            }
        }

        @Override
        public void onClick(View v) {

        }
    }
}
