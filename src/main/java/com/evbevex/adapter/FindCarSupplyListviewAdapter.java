/*
 * Shows a paged list of car-supply posts and opens a post's details after server-side checks. The
 * filter setters (purposeRefresh, refresh, modelSelect, routeRefresh, operaRefresh, dateRefresh)
 * store filter values and then call refreshUp(null). getRequestUrl turns the stored values into a
 * page URL, and parse decodes the response into CarSupply rows. getView binds each row through a
 * ViewHolder. A row tap chains a certification request, then a coin-deduction request, and then
 * starts one of two detail activities, directly or through a ReduceCoinDialog. That dialog is
 * created once and kept in dialog_add_extra, and it reads the tapped row from the isType,
 * isPosition and isId fields rather than from captured values.
 */
package com.evbevex.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evbevex.R;
import com.evbevex.activities.SupplyCarDemandDetailsActivity;
import com.evbevex.activities.SupplyCarDemandDetailsCompanyActivity;
import com.evbevex.dialog.ReduceCoinDialog;
import com.evbevex.model.CarSupply;
import com.evbevex.model.Fields;
import com.evbevex.model.Types;
import com.evbevex.network.Interfaces;
import com.evbevex.network.NetworkRequest;
import com.evbevex.network.Tools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FindCarSupplyListviewAdapter extends CarRentalListViewBaseAdapter<CarSupply> {

    /**
     * Assigned only in the constructor. Ordinal 0 means every publisher type: the URL then sends
     * -1 and each row picks its label from the post's own appType. Ordinals 1 to 4 are sent as-is
     * and also fix the row label.
     */
    private Types.FindSupplyCarTypes type;//发布人类型：全部，单车师傅，车队，车主，公司
    /**
     * -1 means no purpose filter. The setters store the selector index minus one, with index 1
     * meaning -1. The value is sent as a string, so -1 becomes "-1".
     */
    private int purpose = -1;// 需求
    private String startDate = "";// 起始时间
    private String endDate = "";// 结束时间
    private String route = "";// 路线
    /**
     * -1 means no model filter. modelSelect stores the index minus one, and getRequestUrl also
     * rewrites a stored 0 to -1.
     */
    private int typeCar;//车型
    /**
     * Location code, set only in the constructor and passed first to Interfaces.carSupply on every
     * page request.
     */
    private String code = ""; // 地点
    private ViewHolder viewHolder;
    /**
     * Created on the first response that asks for the popup, then reused for every later tap. Its
     * confirm listener is registered only at creation, so it must read the tapped row from the
     * shared is* fields.
     */
    private ReduceCoinDialog dialog_add_extra;

    /**
     * Same encoding as typeCar: -1 means no filter. As an int field it starts at 0 until a setter
     * runs, and getRequestUrl turns that 0 into -1.
     */
    private int operationReq;//运营类型
    /**
     * Copies of the tapped row's appType, written when the coin-check response arrives. The dialog
     * listener reads this field together with isPosition and isId.
     */
    private int isType;
    private int isPosition;
    private String isId = "";

    /**
     * 按需求筛选，同时重置车型和运营类型
     * @param type
     */
    public void purposeRefresh(int type) {
        // Maps the selector index to the server value: index 1 becomes -1 (any purpose), and index
        // 3 becomes 2.
        if(type==1){
            this.purpose=-1;
        }else {
            this.purpose = type-1;
        }
        // Choosing a purpose clears the model and operation filters, but dates and route are kept.
        this.typeCar = -1;
        this.operationReq = -1;
        refreshUp(null);
    }

    /** 重置所有筛选条件并刷新列表 */
    public void refresh() {
        // Clears every filter the setters control. type and code are left alone because only the
        // constructor sets them.
        this.purpose = -1;
        this.startDate = "";
        this.endDate = "";
        this.route = "";
        this.operationReq = -1;
        this.typeCar = -1;
        // Runs after all fields are reset, so the reload is built from the cleared values.
        refreshUp(null);
    }

    /**
     * 车型选择
     *
     * @param model
     */
    public void modelSelect(int model) {
        // Index 1 means any model (-1); otherwise the index minus one is stored, so index 5 sends
        // 4.
        if(model == 1){
            this.typeCar=-1;
        }else {
            this.typeCar = model - 1;
        }
        refreshUp(null);
    }

    /** 路线刷新 */
    public void routeRefresh(String route) {
        // Stores the route string as given, with no trimming, and reloads.
        this.route = route;
        refreshUp(null);
    }

    /**
     * Same mapping as modelSelect: index 1 becomes -1 and index 2 becomes 1. Only the operation
     * filter changes; other filters stay as they were.
     */
    public void operaRefresh(int operation) {
        if(operation == 1){
            this.operationReq = -1;
        }else {
            this.operationReq=operation-1;
        }
        refreshUp(null);
    }
    /**
     * Both bounds are replaced together and sent as given; refresh() resets them to empty strings.
     */
    public void dateRefresh(String start, String end) {
        this.startDate = start;
        this.endDate = end;
        refreshUp(null);
    }

    @Override
    protected String getRequestUrl(int page) {
        // Rewrites 0 to -1 in the field itself, not just for this URL, so later pages and later
        // filter changes keep -1.
        if(operationReq == 0){
            operationReq=-1;
        }
        // Example: a constructor given typeCar 0 sends -1 on the first page, and the field stays
        // -1 afterwards.
        if(typeCar == 0){
            this.typeCar=-1;
        }
        //FindSupplyCarTypes{ 全部，单车师傅，车队，车主，公司 };
        String url = type.ordinal() == 0 ?
                Interfaces.carSupply(code, purpose + "" , -1, startDate,endDate,route,operationReq,typeCar, page):
                Interfaces.carSupply(code, purpose + "" ,type.ordinal(),startDate,endDate,route,operationReq,typeCar,page);

        // The URL above sends -1 as publisher type when type.ordinal() is 0; otherwise it sends
        // the ordinal, so ordinal 2 sends 2. All other arguments are identical in both calls, and
        // page comes from the caller.
        return url;
    }

    @Override
    protected List<CarSupply> parse(String json) {
        Gson gson = new Gson();
        // The anonymous TypeToken keeps the List<CarSupply> element type, which List.class alone
        // would lose at runtime. Malformed JSON makes Gson throw an unchecked JsonSyntaxException,
        // which this method does not catch.
        List<CarSupply> travelCarList = gson.fromJson(json, new TypeToken<List<CarSupply>>() {
        }.getType());
        return travelCarList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater=LayoutInflater.from(mContext);
        ViewHolder viewHolder;
        // A new row view is inflated only when there is no recycled view. The holder is stored in
        // the view's tag, so the findViewById lookups happen once per row view, not once per bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.car_supply_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else viewHolder = (ViewHolder) convertView.getTag();
        Gson gson=new Gson();
        // getItem returns Object, so the cast assumes every list item is a CarSupply, as parse
        // produces.
        final CarSupply drivingSchoolList = (CarSupply) getItem(position);
        // Rebinds every shown field because a recycled view still shows the previous row's values
        // until init overwrites them.
        viewHolder.init(drivingSchoolList, position);

        return convertView;
    }

    /**
     * Holds one row's views and the data last bound to it. The row view's click listener is this
     * holder, so a tap acts on whatever carSupply, id, appType and position1 init stored last.
     */
    private class ViewHolder implements View.OnClickListener{

        public TextView car_supply_time_startDate,car_supply_time_endDate,car_supply_model,car_supply_operationType,car_supply_remark;
        public LinearLayout ll_supply_car_type;
        public TextView tv_supply_car_type_name,company;
        public CircleImageView iv_header_image_supply_car_list_item;
        public CarSupply carSupply;
        public int position1;
        public String id;
        public int appType;
        public TextView tv_route_lessor;

        public ViewHolder(View convertViews) {
            car_supply_time_startDate=(TextView) convertViews.findViewById(R.id.car_supply_time_startDate);
            car_supply_time_endDate=(TextView) convertViews.findViewById(R.id.car_supply_time_endDate);
            car_supply_model=(TextView) convertViews.findViewById(R.id.car_supply_model);
            car_supply_operationType=(TextView) convertViews.findViewById(R.id.car_supply_operationType);
            car_supply_remark=(TextView) convertViews.findViewById(R.id.car_supply_remark);
            ll_supply_car_type=(LinearLayout) convertViews.findViewById(R.id.ll_supply_car_type);
            tv_supply_car_type_name=(TextView) convertViews.findViewById(R.id.tv_supply_car_type_name);
            iv_header_image_supply_car_list_item=(CircleImageView) convertViews.findViewById(R.id.iv_header_image_supply_car_list_item);
            company=(TextView) convertViews.findViewById(R.id.company);
            tv_route_lessor=(TextView) convertViews.findViewById(R.id.tv_route_lessor);
            // Registered once here, which is enough because the holder stays attached to the same
            // view across rebinds.
            convertViews.setOnClickListener(this);
        }

        public void init(final CarSupply car,int position){
            // Stored so onClick can read the publisher's userId later, after recycling has
            // possibly rebound this holder.
            carSupply=car;
            position1=position;
            id=car.id;
            appType=car.appType;

            // Setting any click listener makes this child clickable, so taps on it are taken by
            // this listener and do not reach the row's own listener.
            tv_route_lessor.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                }
            });

            // Every bind starts the remark collapsed to two lines with a trailing ellipsis,
            // whatever state the view was left in.
            car_supply_remark.setMaxLines(2);
            car_supply_remark.setEllipsize(TextUtils.TruncateAt.END);
            // Toggles the remark between five lines without ellipsis and two lines with ellipsis.
            // The state is the adapter-level flag, which starts true, meaning the next tap
            // expands. Like the route view, this clickable remark keeps its taps from reaching the
            // row listener.
            car_supply_remark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (flag) {
                        flag = false;
                        car_supply_remark.setEllipsize(null); // 展开
                        car_supply_remark.setMaxLines(5);
                    } else {
                        flag = true;
                        car_supply_remark.setEllipsize(TextUtils.TruncateAt.END); // 收缩
                        car_supply_remark.setMaxLines(2);
                    }
                }
            });

            // Ordinals 1 to 4 show the owner row and a fixed label matching the filter. Ordinal 0
            // uses the post's appType 1 to 4 in the same order, so appType 3 under the
            // all-publishers filter gets the third label. Any other appType leaves the label as it
            // was.
            if (type.ordinal() == 1) {
                ll_supply_car_type.setVisibility(View.VISIBLE);
                tv_supply_car_type_name.setText("单车师傅：");
                company.setText(car.userName);
            }else if(type.ordinal() == 2) {
                ll_supply_car_type.setVisibility(View.VISIBLE);
                tv_supply_car_type_name.setText("车队：");
                company.setText(car.userName);
            }else if(type.ordinal() == 3) {
                ll_supply_car_type.setVisibility(View.VISIBLE);
                tv_supply_car_type_name.setText("车主：");
                company.setText(car.userName);
            }else if(type.ordinal() == 4) {
                ll_supply_car_type.setVisibility(View.VISIBLE);
                tv_supply_car_type_name.setText("公司：");
                company.setText(car.userName);
            }else if(type.ordinal() == 0) {
                if(car.appType == 1){
                    tv_supply_car_type_name.setText("单车师傅：");
                }else if(car.appType == 2){
                    tv_supply_car_type_name.setText("车队：");
                }else if(car.appType == 3){
                    tv_supply_car_type_name.setText("车主：");
                }else if(car.appType == 4){
                    tv_supply_car_type_name.setText("公司：");
                }
                company.setText(car.userName);
            }

            // Dates are shown exactly as the server sent them; no parsing or formatting is done.
            car_supply_time_startDate.setText(car.startDate);
            car_supply_time_endDate.setText(car.endDate);

            // The check on "" + car.operationType always passes because the string is never empty,
            // so the codes below decide the label. Codes 1 to 4 each set one label; any other code
            // leaves the previous text in place.
            if(!TextUtils.isEmpty("" + car.operationType)){
                if(car.operationType == 1){
                    car_supply_operationType.setText("上网旅游车");
                }else if(car.operationType == 2){
                    car_supply_operationType.setText("不上网旅游车");
                }else if(car.operationType == 3){
                    car_supply_operationType.setText("租赁车");
                }else if(car.operationType == 4){
                    car_supply_operationType.setText("其它");
                }
            }

            // The remark view shows reqArea, the post's area text, and the expand/collapse toggle
            // above applies to it.
            car_supply_remark.setText(car.reqArea);

            // Post model codes 1 to 38 each map to one fixed label; for example, 12 gives
            // "中巴车（15座）". A code outside that range leaves the view's previous text. These codes
            // come from the post and are not the selector-minus-one values stored in typeCar.
            if(car.model == 1){
                car_supply_model.setText("大巴车（30座）");
            }else if(car.model == 2){
                car_supply_model.setText("大巴车（33座）");
            }else if(car.model == 3){
                car_supply_model.setText("大巴车（35座）");
            }else if(car.model == 4){
                car_supply_model.setText("大巴车（37座）");
            }else if(car.model == 5){
                car_supply_model.setText("大巴车（39座）");
            }else if(car.model == 6){
                car_supply_model.setText("大巴车（45座）");
            }else if(car.model == 7){
                car_supply_model.setText("大巴车（47座）");
            }else if(car.model == 8){
                car_supply_model.setText("大巴车（49座）");
            }else if(car.model == 9){
                car_supply_model.setText("大巴车（53座）");
            }else if(car.model == 10){
                car_supply_model.setText("大巴车（55座）");
            }else if(car.model == 11){
                car_supply_model.setText("大巴车（56座以上）");
            }else if(car.model == 12){
                car_supply_model.setText("中巴车（15座）");
            }else if(car.model == 13){
                car_supply_model.setText("中巴车（17座）");
            }else if(car.model == 14){
                car_supply_model.setText("中巴车（19座）");
            }else if(car.model == 15){
                car_supply_model.setText("中巴车（20座）");
            }else if(car.model == 16){
                car_supply_model.setText("中巴车（21座）");
            }else if(car.model == 17){
                car_supply_model.setText("中巴车（22座）");
            }else if(car.model == 18){
                car_supply_model.setText("中巴车（23座）");
            }else if(car.model == 19){
                car_supply_model.setText("中巴车（24座）");
            }else if(car.model == 20){
                car_supply_model.setText("中巴车（25座）");
            }else if(car.model == 21){
                car_supply_model.setText("商务车（7座）");
            }else if(car.model == 22){
                car_supply_model.setText("商务车（8座）");
            }else if(car.model == 23){
                car_supply_model.setText("商务车（9座）");
            }else if(car.model == 24){
                car_supply_model.setText("商务车（11座）");
            }else if(car.model == 25){
                car_supply_model.setText("商务车（12座）");
            }else if(car.model == 26){
                car_supply_model.setText("商务车（13座）");
            }else if(car.model == 27){
                car_supply_model.setText("商务车（14座）");
            }else if(car.model == 28){
                car_supply_model.setText("越野车（5座）");
            }else if(car.model == 29){
                car_supply_model.setText("越野车（7座）");
            }else if(car.model == 30){
                car_supply_model.setText("越野车（8座）");
            }else if(car.model == 31){
                car_supply_model.setText("轿车（10万以下）");
            }else if(car.model == 32){
                car_supply_model.setText("轿车（11-20万）");
            }else if(car.model == 33){
                car_supply_model.setText("轿车（21-30万）");
            }else if(car.model == 34){
                car_supply_model.setText("轿车（31-40万）");
            }else if(car.model == 35){
                car_supply_model.setText("轿车（41-50万）");
            }else if(car.model == 36){
                car_supply_model.setText("轿车（51-100万）");
            }else if(car.model == 37){
                car_supply_model.setText("轿车（100万以上）");
            }else if(car.model == 38){
                car_supply_model.setText("其他车型");
            }
            // A fresh listener is made on each bind and passed to Tools.loadImageResourceNew
            // together with the post's image path and R.drawable.header.
            SimpleImageLoadingListener animateFirstListener = new SimpleImageLoadingListener();
            Tools.loadImageResourceNew(car.imgShowPath, iv_header_image_supply_car_list_item,animateFirstListener,R.drawable.header);

        }

        @Override
        public void onClick(View view) {
            // Each tap makes two requests in sequence: certification for Fields.USERID, then, only
            // if both status and isCheck are 1, the coin check for this post. A JSONException at
            // either step, such as a missing key, is only printed, so the tap ends with no
            // message.
            Log.i("carSupplyID", "第" + position1 + "项查找出租方需求ID："+id);
        // 先检查认证状态，再检查是否需要扣除金币
        NetworkRequest.requestByGet(mContext, "正在加载...", Interfaces.certificationIsPass(Fields.USERID), new NetworkRequest.OnNetworkResponseHandler() {
            @Override
            public void onResponse(String responseBody) {
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    int status=jsonObject.getInt("status");//返回状态 1：成功
                    int isCheck=jsonObject.getInt("isCheck");//1：已通过认证
                    if(status==1 && isCheck==1){
                            // Sends the post id, the current user and the publisher's userId. The
                            // response decides between opening details, asking through the dialog,
                            // or reporting too few coins.
                            NetworkRequest.requestByGet(mContext, "正在加载....", Interfaces.reduceCoin(id, Fields.USERID,carSupply.userId), new NetworkRequest.OnNetworkResponseHandler() {
                                    @Override
                                    public void onResponse(String responseBody) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(responseBody);
                                            // By the response's own comment: 1 means continue to
                                            // details, 2 means show the deduction popup, 3 means
                                            // not enough coins.
                                            int showPackageAndCoin=jsonObject.getInt("showPackageAndCoin");//是否在弹出扣除金币框返回值1：继续查看2：弹出框3：金币不足
                                            // Copied into adapter fields before branching because
                                            // the shared dialog listener, created for an earlier
                                            // tap, can only see this tap through these fields.
                                            isType = appType;
                                            isPosition = position1;
                                            isId = id;
                                            Log.i("showPackageAndCoin1","第"+position1+"项订单ID为："+id+"----->订单类型为："+appType+"----->是否弹出扣除金币框返回的值："+showPackageAndCoin);
                                            int status=jsonObject.getInt("status");//返回状态 1：成功
                                            // Any status other than 1 ends the tap silently,
                                            // whatever showPackageAndCoin holds.
                                            if(status==1){
                                                if(showPackageAndCoin==1){
                                                    //继续查看
                                                    if (type.ordinal() == 0) {
                                                        if (isType == 1) {
                                                            // Code 1 goes straight to details. Both arms of the
                                                            // ordinal check build the same intents: appType 1
                                                            // opens SupplyCarDemandDetailsActivity with id and
                                                            // position. Any other appType opens
                                                            // SupplyCarDemandDetailsCompanyActivity, which also
                                                            // gets appType as "types".
                                                            Intent intent_details = new Intent(mContext,
                                                                    SupplyCarDemandDetailsActivity.class);
                                                            intent_details.putExtra("id", isId);
                                                            intent_details.putExtra("position", position1);
                                                            mContext.startActivity(intent_details);
                                                        } else {
                                                            Intent intent_details = new Intent(mContext,
                                                                    SupplyCarDemandDetailsCompanyActivity.class);
                                                            intent_details.putExtra("id", isId);
                                                            intent_details.putExtra("types", appType);
                                                            intent_details.putExtra("position", position1);
                                                            mContext.startActivity(intent_details);
                                                        }
                                                    }else {
                                                        if(isType==1){
                                                            Intent intent_details=new Intent(mContext, SupplyCarDemandDetailsActivity.class);
                                                            intent_details.putExtra("id", isId);
                                                            intent_details.putExtra("position", position1);
                                                            mContext.startActivity(intent_details);
                                                        }else {
                                                            Intent intent_details = new Intent(mContext, SupplyCarDemandDetailsCompanyActivity.class);
                                                            intent_details.putExtra("id", isId);
                                                            intent_details.putExtra("types", appType);
                                                            intent_details.putExtra("position", position1);
                                                            mContext.startActivity(intent_details);
                                                        }
                                                    }
                                                }else if(showPackageAndCoin==2){
                                                    //弹出框
                                                    if(Fields.ISREDUCE==0){
                                                        //显示
                                                        if (dialog_add_extra == null) {
                                                            // Built only on the first popup. A dialog already
                                                            // created by popDialog is reused as-is, and this
                                                            // listener is then never attached, because both
                                                            // paths register a listener only when the field is
                                                            // null.
                                                            dialog_add_extra = new ReduceCoinDialog(mContext,
                                                                    R.style.callDialog,0);
                                                            dialog_add_extra.setConfirmClickListener(new ReduceCoinDialog.OnConfirmOrderListener() {
                                                                @Override
                                                                public void onConfirmOrder(int is) {
                                                                    // When the dialog reports 1, a changeDefaultChoice
                                                                    // request is sent, and on status 1 Fields.ISREDUCE
                                                                    // takes the returned flag. Details open below
                                                                    // without waiting for that response.
                                                                    if (is == 1) {
                                                                        NetworkRequest.requestByGet(mContext, "正在加载....", Interfaces.changeDefaultChoice(Fields.USERID), new NetworkRequest.OnNetworkResponseHandler() {
                                                                            @Override
                                                                            public void onResponse(String responseBody) {
                                                                                try {
                                                                                    JSONObject jsonObject = new JSONObject(responseBody);
                                                                                    int status=jsonObject.getInt("status");//返回状态 1：成功
                                                                                    if (status==1){//成功
                                                                                        Toast.makeText(mContext, "设置不再提醒成功", Toast.LENGTH_LONG).show();
                                                                                        Fields.ISREDUCE= jsonObject.getInt("flag");
                                                                                    }
                                                                                } catch (JSONException e) {
                                                                                    e.printStackTrace();
                                                                                }
                                                                            }
                                                                        });
                                                                    }
                                                                    // Opens details whatever value the dialog passed. It
                                                                    // uses isType and isPosition instead of this
                                                                    // holder's appType and position1, because this
                                                                    // listener belongs to the holder that first built
                                                                    // the dialog, and that holder may now be bound to
                                                                    // another row.
                                                                    if (type.ordinal() == 0) {
                                                                        if (isType == 1) {
                                                                            Intent intent_details = new Intent(mContext,
                                                                                    SupplyCarDemandDetailsActivity.class);
                                                                            Log.i("showPackageAndCoin1","第"+position1+"项跳转传值Id："+id);
                                                                            intent_details.putExtra("id", isId);
                                                                            intent_details.putExtra("position", isPosition);
                                                                            mContext.startActivity(intent_details);
                                                                        } else {
                                                                            Intent intent_details = new Intent(mContext,
                                                                                    SupplyCarDemandDetailsCompanyActivity.class);
                                                                            intent_details.putExtra("id", isId);
                                                                            intent_details.putExtra("types", isType);
                                                                            intent_details.putExtra("position", isPosition);
                                                                            mContext.startActivity(intent_details);
                                                                        }
                                                                    }else {
                                                                        if(isType==1){
                                                                            Intent intent_details=new Intent(mContext, SupplyCarDemandDetailsActivity.class);
                                                                            intent_details.putExtra("id", isId);
                                                                            intent_details.putExtra("position", isPosition);
                                                                            mContext.startActivity(intent_details);
                                                                        }else {
                                                                            Intent intent_details = new Intent(mContext, SupplyCarDemandDetailsCompanyActivity.class);
                                                                            intent_details.putExtra("id", isId);
                                                                            intent_details.putExtra("types", isType);
                                                                            intent_details.putExtra("position", isPosition);
                                                                            mContext.startActivity(intent_details);
                                                                        }
                                                                    }
                                                                }
                                                            });
                                                        }
                                                        // Shown on every code-2 response while
                                                        // Fields.ISREDUCE is 0; the same instance is reused
                                                        // each time.
                                                        dialog_add_extra.show();
                                                    }else if(Fields.ISREDUCE==1){
                                                        //不显示
                                                        if (type.ordinal() == 0) {
                                                            // With ISREDUCE 1 the popup is skipped and details
                                                            // open directly, with the same routing as code 1.
                                                            // Any ISREDUCE value other than 0 or 1 opens
                                                            // nothing.
                                                            if (isType == 1) {
                                                                Intent intent_details = new Intent(mContext,
                                                                        SupplyCarDemandDetailsActivity.class);
                                                                intent_details.putExtra("id", isId);
                                                                intent_details.putExtra("position", position1);
                                                                mContext.startActivity(intent_details);
                                                            } else {
                                                                Intent intent_details = new Intent(mContext,
                                                                        SupplyCarDemandDetailsCompanyActivity.class);
                                                                intent_details.putExtra("id", isId);
                                                                intent_details.putExtra("types", appType);
                                                                intent_details.putExtra("position", position1);
                                                                mContext.startActivity(intent_details);
                                                            }
                                                        }else {
                                                            if(isType==1){
                                                                Intent intent_details=new Intent(mContext, SupplyCarDemandDetailsActivity.class);
                                                                intent_details.putExtra("id", isId);
                                                                intent_details.putExtra("position", position1);
                                                                mContext.startActivity(intent_details);
                                                            }else {
                                                                Intent intent_details = new Intent(mContext, SupplyCarDemandDetailsCompanyActivity.class);
                                                                intent_details.putExtra("id", isId);
                                                                intent_details.putExtra("types", appType);
                                                                intent_details.putExtra("position", position1);
                                                                mContext.startActivity(intent_details);
                                                            }
                                                        }
                                                    }
                                                }else if(showPackageAndCoin==3){
                                                    // Code 3 only shows a recharge toast and opens no
                                                    // details. Any other code does nothing.
                                                    Toast.makeText(mContext, "金币不足，请充值！", Toast.LENGTH_LONG).show();
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    }else {
                        // Shown when status or isCheck is anything other than 1.
                        Toast.makeText(mContext, "您还未通过任何一项认证，请前去认证其中一项认证信息！", Toast.LENGTH_LONG).show();
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        });
        }
    }
    /**
     * Single remark-toggle state for the whole adapter, read and flipped by every row's remark
     * listener.
     */
    Boolean flag=true;

    private void gotoDetails(CarSupply carSupply,int position){
        // Uses the same appType routing as the tap handler, but with no network checks and no
        // "position" extra: appType 1 opens SupplyCarDemandDetailsActivity, and anything else
        // opens the company activity with "types".
        Log.i("appType1","第"+position+"项的发布人类型："+carSupply.appType);
        if (type.ordinal() == 0) {
            if (carSupply.appType == 1) {
                Intent intent_details = new Intent(mContext,
                        SupplyCarDemandDetailsActivity.class);
                intent_details.putExtra("id", carSupply.id);
                mContext.startActivity(intent_details);
            } else {
                Intent intent_details = new Intent(mContext,
                        SupplyCarDemandDetailsCompanyActivity.class);
                intent_details.putExtra("id", carSupply.id);
                intent_details.putExtra("types", carSupply.appType);
                mContext.startActivity(intent_details);
            }
        }else {
            if(carSupply.appType==1){
                Intent intent_details=new Intent(mContext, SupplyCarDemandDetailsActivity.class);
                intent_details.putExtra("id", carSupply.id);
                mContext.startActivity(intent_details);
            }else {
                Intent intent_details = new Intent(mContext, SupplyCarDemandDetailsCompanyActivity.class);
                intent_details.putExtra("id", carSupply.id);
                intent_details.putExtra("types", carSupply.appType);
                mContext.startActivity(intent_details);
            }
        }
    }

    private void popDialog(CarSupply carSupply){
        // Shares dialog_add_extra with the tap handler, so whichever path creates the dialog first
        // decides which confirm listener it keeps.
        if (dialog_add_extra == null) {
            dialog_add_extra = new ReduceCoinDialog(mContext,
                    R.style.callDialog,0);
            dialog_add_extra.setConfirmClickListener(new ReduceCoinDialog.OnConfirmOrderListener() {
                @Override
                public void onConfirmOrder(int is) {

                }
            });
        }
        dialog_add_extra.show();
    }

    private void changeChoice(){
        // Same request and handling as the dialog's choice-1 branch: on status 1 it shows a toast
        // and copies the server's "flag" into Fields.ISREDUCE.
        NetworkRequest.requestByGet(mContext, "正在加载....", Interfaces.changeDefaultChoice(Fields.USERID), new NetworkRequest.OnNetworkResponseHandler() {
            @Override
            public void onResponse(String responseBody) {
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    int status=jsonObject.getInt("status");//返回状态 1：成功
                    if (status==1){//成功
                        Toast.makeText(mContext, "设置不再提醒成功", Toast.LENGTH_LONG).show();
                        Fields.ISREDUCE= jsonObject.getInt("flag");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void isReduceCoin(final CarSupply carSupply){

        // Sends an empty string where the tap handler sends the publisher's userId. The response
        // is read with the same status and showPackageAndCoin keys, and code 3 gives the recharge
        // toast.
        NetworkRequest.requestByGet(mContext, "正在加载....", Interfaces.reduceCoin(carSupply.id, Fields.USERID,""), new NetworkRequest.OnNetworkResponseHandler() {
                    @Override
                    public void onResponse(String responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);
                            int showPackageAndCoin=jsonObject.getInt("showPackageAndCoin");//是否在弹出扣除金币框返回值1：继续查看2：弹出框3：金币不足
                            int status=jsonObject.getInt("status");//返回状态 1：成功
                            if(status==1){
                                if(showPackageAndCoin==1){
                                    //继续查看

                                }else if(showPackageAndCoin==2){
                                    //弹出框
                                    if(Fields.ISREDUCE==0){
                                        //显示

                                    }else if(Fields.ISREDUCE==1){
                                        //不显示

                                    }
                                }else if(showPackageAndCoin==3){
                                    Toast.makeText(mContext, "金币不足，请充值！", Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public FindCarSupplyListviewAdapter(Context context, int purpose,
                                        Types.FindSupplyCarTypes type,int typeCar, String code) {
        super(context);
        // Fields are assigned before request() so the first page URL is built from them. purpose
        // and typeCar are stored raw here, not shifted by one as the setters do, and operationReq
        // is still its default 0, which getRequestUrl then sends as -1.
        this.purpose = purpose;
        this.type = type;
        this.typeCar = typeCar;
        this.code = code;
        request();
    }

}
