/*
 * Shows one guide requirement, loaded by the id passed in the starting intent, and lets another
 * user message its poster or take the order. onCreate binds the views first and then calls
 * getInfo. getInfo's GET response holds three JSON strings, which Gson turns into require, company
 * and list_evaluation before the screen is filled. require and company stay null until that
 * response arrives, so both buttons check company for null first. Taking the order runs two
 * requests in a chain: isRepeatGetOrder, then addOrder, which closes the screen on success.
 */
package com.evbevex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evbevex.R;
import com.evbevex.model.Company;
import com.evbevex.model.Evaluation;
import com.evbevex.model.Fields;
import com.evbevex.model.Require;
import com.evbevex.network.Interfaces;
import com.evbevex.network.NetworkRequest;
import com.evbevex.network.Tools;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/*导游需求详情*/
public class IWanGuideDetailsActivity extends HeaderActivity{


    /**
     * Placeholder shown when the response has no evaluations and hidden when at least one exists.
     */
    private LinearLayout no_evaluation_lessor_lead;
    /*定金*/
    private TextView lead_details_tv_deosit;
    /*评价*/
    private LinearLayout ll_lead_details_evaluation;
    /**
     * Only the first evaluation in list_evaluation is previewed in these views; the full list
     * opens from lead_details_tv_evaluation_more.
     */
    private RatingBar lead_details_rb_evaluation;
    private TextView lead_details_tv_evaluation_content;
    private TextView lead_details_tv_evaluation_userName;
    private CircleImageView lead_details_iv_evaluation_header;
    private TextView lead_details_tv_evaluation_more;
    /*导游信息*/
    private LinearLayout ll_iv_lead_details_carIntro;
    /**
     * Six intro image slots filled from company.introShowImgOne through introShowImgSix. An empty
     * or null path makes a slot INVISIBLE rather than GONE, so the row keeps its spacing.
     */
    private ImageView iv_lead_details_carIntro_imgOne;
    private ImageView iv_lead_details_carIntro_imgTwo;
    private ImageView iv_lead_details_carIntro_imgThree;
    private ImageView iv_lead_details_carIntro_imgFour;
    private ImageView iv_lead_details_carIntro_imgFive;
    private ImageView iv_lead_details_carIntro_imgSix;
    private TextView lead_details_tv_intro;
    /*导游需求信息*/
    private CircleImageView iv_header_image_lead_details;
    /**
     * Requirement views. Most are set from numeric codes in require, and a code with no matching
     * branch leaves the layout's default text in place.
     */
    private TextView i_want_guide_details_tv_startDate;
    private TextView i_want_guide_details_tv_endDate;
    private TextView i_want_guide_details_tv_type;
    private TextView i_want_guide_details_tv_leadAge;
    private TextView i_want_guide_details_tv_nation;
    private TextView i_want_guide_details_tv_consume;
    private TextView i_want_guide_details_tv_req;
    private TextView i_want_guide_details_tv_route;
    private TextView i_want_guide_details_tv_payment;
    /*接单*/
    private TextView i_want_guide_details_tv_add_order;
    /*私信*/
    private TextView tv_lead_send_message;

    /**
     * Raw JSON text of the nested pdDetail, pdCompany and lstComment values, kept between the
     * org.json read and the Gson parse.
     */
    private String pdDetail;
    private String pdCompany;
    private String evaluation;

    /**
     * Null until getInfo's response is parsed, and never reset afterwards; the click handlers rely
     * on company being non-null as the sign that data has loaded.
     */
    private Require require;
    private Company company;
    private ArrayList<Evaluation> list_evaluation;
    private int appType;
    /**
     * Requirement id from the "id" extra; used for the detail request and forwarded to the
     * evaluation list screen.
     */
    private String id;

    private Intent intent;

    /**
     * initViews must run before getInfo, because the response handler writes into the view fields
     * that initViews assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i_want_guide_dtails_activity);
        initViews();

        intent = getIntent();
        id = intent.getStringExtra("id");
        getInfo();
    }

    /**
     * Requests the detail for id as seen by Fields.USERID, then fills every section, sets the
     * visibility of the message and order buttons, and attaches the image click handlers.
     */
    private void getInfo(){
        NetworkRequest.requestByGet(this,"正在加载.....", Interfaces.guiderDetails(id,Fields.USERID),new NetworkRequest.OnNetworkResponseHandler(){
            @Override
            public void onResponse(String responseBody) {
                // getString throws if any of the three keys is missing. The early return then
                // leaves require and company null, so the screen stays unfilled and both buttons
                // do nothing.
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    pdDetail = jsonObject.getString("pdDetail");
                    pdCompany = jsonObject.getString("pdCompany");
                    evaluation = jsonObject.getString("lstComment");

                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                // Each nested value arrives as a JSON string, not a nested object, so it is parsed
                // again into its model type.
                Gson gson = new Gson();
                require = gson.fromJson(pdDetail, new TypeToken<Require>() {
                }.getType());

                company = gson.fromJson(pdCompany, new TypeToken<Company>() {
                }.getType());

                list_evaluation = gson.fromJson(evaluation, new TypeToken<ArrayList<Evaluation>>() {
                }.getType());

                appType = company.appType;

                lead_details_tv_intro.setText(company.intro);

                i_want_guide_details_tv_endDate.setText(require.endDate);
                i_want_guide_details_tv_startDate.setText(require.startDate);

                // A missing route comes through as the literal text "null", not as a Java null, so
                // it is compared as a string and replaced with 暂无. Any other value is shown
                // verbatim.
                if(TextUtils.equals("null",require.reqArea)){
                    i_want_guide_details_tv_route.setText("暂无");
                }else {
                    i_want_guide_details_tv_route.setText(require.reqArea);
                }

                // Experience code to label: 1 one year, 2 two years, 3 five years, 4 ten years or
                // more. For example, lead 3 shows 五年以上.
                if(require.lead==1){
                    i_want_guide_details_tv_leadAge.setText("一年以上");
                }else if (require.lead==2){
                    i_want_guide_details_tv_leadAge.setText("两年以上");
                }else if (require.lead==3){
                    i_want_guide_details_tv_leadAge.setText("五年以上");
                }else if (require.lead==4){
                    i_want_guide_details_tv_leadAge.setText("十年以上");
                }

                // The team code picks the group label: 1 团队, 2 散客, 3 其它, 4 均可.
                if(!TextUtils.isEmpty(""+require.nation)){
                    if(require.team==1){
                        i_want_guide_details_tv_nation.setText("团队");
                    }else if (require.team==2){
                        i_want_guide_details_tv_nation.setText("散客");
                    }else if (require.team==3){
                        i_want_guide_details_tv_nation.setText("其它");
                    }else if (require.team==4){
                        i_want_guide_details_tv_nation.setText("均可");
                    }
                }

                // Consume codes are matched exactly against 1, 2, 4 and 8. A value such as 3
                // matches no branch and leaves the view unchanged.
                if(!TextUtils.isEmpty(""+require.consume)){
                    if(require.consume==1){
                        i_want_guide_details_tv_consume.setText("购物 + 自费");
                    }else if (require.consume==2){
                        i_want_guide_details_tv_consume.setText("可参加自费");
                    }else if (require.consume==4){
                        i_want_guide_details_tv_consume.setText("其它");
                    }else if (require.consume==8){
                        i_want_guide_details_tv_consume.setText("纯玩");
                    }
                }

                // Same literal "null" handling as the route, applied to the free-text requirement.
                if(TextUtils.equals("null",require.req)){
                    i_want_guide_details_tv_req.setText("暂无");
                }else {
                    i_want_guide_details_tv_req.setText(require.req);
                }

                /*性别要求与支付方式*/
                if(require.gender==1){
                    // Gender codes: 1 male only, 2 female only, 3 either. Other values keep the
                    // default text.
                    i_want_guide_details_tv_type.setText("限男性");
                }else if (require.gender==2){
                    i_want_guide_details_tv_type.setText("限女性");
                }else if (require.gender==3){
                    i_want_guide_details_tv_type.setText("男女不限");
                }
                // Unlike the fields above, payment always receives a label: codes 1 to 6 pick a
                // scheme, and any other value, including 0, shows 其它.
                if(require.payment==1){
                    i_want_guide_details_tv_payment.setText("定金+余款转帐");
                }else if(require.payment==2){
                    i_want_guide_details_tv_payment.setText("定金+现付");
                }else if (require.payment==3){
                    i_want_guide_details_tv_payment.setText("定金+现付+余额转款");
                }else if (require.payment==4){
                    i_want_guide_details_tv_payment.setText("无定金+现付部分+余额转款");
                }else if (require.payment==5){
                    i_want_guide_details_tv_payment.setText("无定金+完团转款");
                }else if(require.payment==6){
                    i_want_guide_details_tv_payment.setText("无定金+完团现付");
                }else {
                    i_want_guide_details_tv_payment.setText("其它");
                }

                // Both action buttons are hidden when the poster's id equals the logged-in user's
                // id, so users cannot message or take their own posting from here.
                if(company.id.equals(Fields.USERID)){
                    tv_lead_send_message.setVisibility(View.GONE);
                    i_want_guide_details_tv_add_order.setVisibility(View.GONE);
                }else {
                    tv_lead_send_message.setVisibility(View.VISIBLE);
                    i_want_guide_details_tv_add_order.setVisibility(View.VISIBLE);
                }
                // One listener instance is shared by all image loads on this screen.
                SimpleImageLoadingListener simpleImageLoadingListener = new SimpleImageLoadingListener();
                /*加载头像*/
                Tools.loadImageResourceNew(company.imgShowPath, iv_header_image_lead_details, simpleImageLoadingListener, R.drawable.header);
                /*加载简介图片*/
                if(!TextUtils.isEmpty(company.introShowImgOne)){
                    // Each intro slot is loaded with car_info as the fallback drawable when its
                    // path is non-empty, and made INVISIBLE otherwise.
                    Tools.loadImageResourceNew(company.introShowImgOne, iv_lead_details_carIntro_imgOne, simpleImageLoadingListener,
                            R.drawable.car_info);
                }else {
                    iv_lead_details_carIntro_imgOne.setVisibility(View.INVISIBLE);
                }

                if(!TextUtils.isEmpty(company.introShowImgTwo)){
                    Tools.loadImageResourceNew(company.introShowImgTwo, iv_lead_details_carIntro_imgTwo, simpleImageLoadingListener,
                            R.drawable.car_info);
                }else {
                    iv_lead_details_carIntro_imgTwo.setVisibility(View.INVISIBLE);
                }

                if(!TextUtils.isEmpty(company.introShowImgThree)){
                    Tools.loadImageResourceNew(company.introShowImgThree, iv_lead_details_carIntro_imgThree, simpleImageLoadingListener,
                            R.drawable.car_info);
                }else {
                    iv_lead_details_carIntro_imgThree.setVisibility(View.INVISIBLE);
                }

                // Only the fourth slot's branch switches the container ll_iv_lead_details_carIntro
                // to VISIBLE. That container's visibility therefore depends solely on
                // introShowImgFour being non-empty.
                if(!TextUtils.isEmpty(company.introShowImgFour)){
                    ll_iv_lead_details_carIntro.setVisibility(View.VISIBLE);
                    Tools.loadImageResourceNew(company.introShowImgFour, iv_lead_details_carIntro_imgFour, simpleImageLoadingListener,
                            R.drawable.car_info);
                }else {
                    iv_lead_details_carIntro_imgFour.setVisibility(View.INVISIBLE);
                }

                if(!TextUtils.isEmpty(company.introShowImgFive)){
                    Tools.loadImageResourceNew(company.introShowImgFive, iv_lead_details_carIntro_imgFive, simpleImageLoadingListener,
                            R.drawable.car_info);
                }else {
                    iv_lead_details_carIntro_imgFive.setVisibility(View.INVISIBLE);
                }

                if(!TextUtils.isEmpty(company.introShowImgSix)){
                    Tools.loadImageResourceNew(company.introShowImgSix, iv_lead_details_carIntro_imgSix, simpleImageLoadingListener,
                            R.drawable.car_info);
                }else {
                    iv_lead_details_carIntro_imgSix.setVisibility(View.INVISIBLE);
                }

                /*加载评价*/
                if(list_evaluation.size()>0){
                    // With one or more evaluations, the placeholder is hidden and the first entry
                    // fills the preview. The else branch hides the whole preview block and shows
                    // the placeholder instead.
                    no_evaluation_lessor_lead.setVisibility(View.GONE);
                    Tools.loadImageResourceNew(list_evaluation.get(0).evaluateUser.imgShowPath, lead_details_iv_evaluation_header, simpleImageLoadingListener,
                            R.drawable.header);
                    // setNumStars sets how many stars the bar draws, so an evaluation level of 4
                    // yields a four-star bar.
                    lead_details_rb_evaluation.setNumStars(list_evaluation.get(0).level);
                    // Falls back to the reviewer's contactName when userName is empty or null.
                    if (TextUtils.isEmpty(list_evaluation.get(0).evaluateUser.userName)) {
                        lead_details_tv_evaluation_userName.setText(list_evaluation.get(0).evaluateUser.contactName);
                    } else {
                        lead_details_tv_evaluation_userName.setText(list_evaluation.get(0).evaluateUser.userName);
                    }
                    lead_details_tv_evaluation_content.setText(list_evaluation.get(0).evaluate);
                }else {
                    ll_lead_details_evaluation.setVisibility(View.GONE);
                    no_evaluation_lessor_lead.setVisibility(View.VISIBLE);
                }

                /*判断是否缴纳定金*/
                if(company.isDeposit==0){
                    // isDeposit 0 shows "0" whatever deosit holds. Otherwise deosit codes 1 to 6
                    // map to 1000, 2000, 3000, 5000, 8000 and 10000 yuan. The step is not linear:
                    // code 4 gives 5000元, not 4000. Any other code leaves the text unchanged.
                    lead_details_tv_deosit.setText("0");
                }else if(company.deosit==1){
                    lead_details_tv_deosit.setText("1000元");
                }else if(company.deosit==2){
                    lead_details_tv_deosit.setText("2000元");
                }else if(company.deosit==3){
                    lead_details_tv_deosit.setText("3000元");
                }else if(company.deosit==4){
                    lead_details_tv_deosit.setText("5000元");
                }else if(company.deosit==5){
                    lead_details_tv_deosit.setText("8000元");
                }else if(company.deosit==6){
                    lead_details_tv_deosit.setText("10000元");
                }

                // Click handlers are attached only after data has loaded, so tapping a slot
                // earlier does nothing. Each handler reads the matching company path at tap time.
                iv_lead_details_carIntro_imgOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToBigImg(company.introShowImgOne);
                    }
                });

                iv_lead_details_carIntro_imgTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToBigImg(company.introShowImgTwo);
                    }
                });

                iv_lead_details_carIntro_imgThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToBigImg(company.introShowImgThree);
                    }
                });

                iv_lead_details_carIntro_imgFour.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToBigImg(company.introShowImgFour);
                    }
                });

                iv_lead_details_carIntro_imgFive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToBigImg(company.introShowImgFive);
                    }
                });

                iv_lead_details_carIntro_imgSix.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToBigImg(company.introShowImgSix);
                    }
                });
            }
        });
    }

    /**
     * Opens ShowBigImgActivity with the path under the "imgPath" extra. The path is passed as
     * given, without a check.
     */
    private void goToBigImg(String imgPath){
        Intent intent = new Intent(this,ShowBigImgActivity.class);
        intent.putExtra("imgPath",imgPath);
        startActivity(intent);
    }

    /**
     * Binds every view field and attaches the three click handlers. The two action handlers read
     * company and require, which stay null until getInfo's response arrives.
     */
    private void initViews(){
        no_evaluation_lessor_lead= (LinearLayout) findViewById(R.id.no_evaluation_lessor_lead);
        /*定金*/
        lead_details_tv_deosit= (TextView) findViewById(R.id.lead_details_tv_deosit);

        /*评价*/
        ll_lead_details_evaluation= (LinearLayout) findViewById(R.id.ll_lead_details_evaluation);
        lead_details_rb_evaluation= (RatingBar) findViewById(R.id.lead_details_rb_evaluation);
        lead_details_tv_evaluation_content= (TextView) findViewById(R.id.lead_details_tv_evaluation_content);
        lead_details_tv_evaluation_userName= (TextView) findViewById(R.id.lead_details_tv_evaluation_userName);
        lead_details_iv_evaluation_header= (CircleImageView) findViewById(R.id.lead_details_iv_evaluation_header);
        lead_details_tv_evaluation_more= (TextView) findViewById(R.id.lead_details_tv_evaluation_more);
        // Passes the same requirement id with type "lead", so the list screen knows which kind of
        // record to fetch evaluations for.
        lead_details_tv_evaluation_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IWanGuideDetailsActivity.this,EvaluationMoreListActivity.class);
                intent.putExtra("id",id);
                intent.putExtra("type","lead");
                startActivity(intent);
            }
        });

        /*导游信息*/
        ll_iv_lead_details_carIntro= (LinearLayout) findViewById(R.id.ll_iv_lead_details_carIntro);
        iv_lead_details_carIntro_imgOne= (ImageView) findViewById(R.id.iv_lead_details_carIntro_imgOne);
        iv_lead_details_carIntro_imgTwo= (ImageView) findViewById(R.id.iv_lead_details_carIntro_imgTwo);
        iv_lead_details_carIntro_imgThree= (ImageView) findViewById(R.id.iv_lead_details_carIntro_imgThree);
        iv_lead_details_carIntro_imgFour= (ImageView) findViewById(R.id.iv_lead_details_carIntro_imgFour);
        iv_lead_details_carIntro_imgFive= (ImageView) findViewById(R.id.iv_lead_details_carIntro_imgFive);
        iv_lead_details_carIntro_imgSix= (ImageView) findViewById(R.id.iv_lead_details_carIntro_imgSix);
        lead_details_tv_intro= (TextView) findViewById(R.id.lead_details_tv_intro);

        /*导游需求信息*/
        iv_header_image_lead_details= (CircleImageView) findViewById(R.id.iv_header_image_lead_details);
        i_want_guide_details_tv_startDate= (TextView) findViewById(R.id.i_want_guide_details_tv_startDate);
        i_want_guide_details_tv_endDate= (TextView) findViewById(R.id.i_want_guide_details_tv_endDate);
        i_want_guide_details_tv_type= (TextView) findViewById(R.id.i_want_guide_details_tv_type);
        i_want_guide_details_tv_leadAge= (TextView) findViewById(R.id.i_want_guide_details_tv_leadAge);
        i_want_guide_details_tv_nation= (TextView) findViewById(R.id.i_want_guide_details_tv_nation);
        i_want_guide_details_tv_consume= (TextView) findViewById(R.id.i_want_guide_details_tv_consume);
        i_want_guide_details_tv_req= (TextView) findViewById(R.id.i_want_guide_details_tv_req);
        i_want_guide_details_tv_route= (TextView) findViewById(R.id.i_want_guide_details_tv_route);
        i_want_guide_details_tv_payment= (TextView) findViewById(R.id.i_want_guide_details_tv_payment);

        /**接单*/
        i_want_guide_details_tv_add_order= (TextView) findViewById(R.id.i_want_guide_details_tv_add_order);
        // Checks run in order: nothing happens before data loads; taking one's own posting shows a
        // toast; only accounts with Fields.APPTYPE 8, called guides in the toast, reach the
        // duplicate check. Every other type gets the 只有导游才能接单 toast.
        i_want_guide_details_tv_add_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(company==null){
                    return;
                }
                if(company.id.equals(Fields.USERID)){
                    Toast.makeText(IWanGuideDetailsActivity.this,"不能对自己所发布的需求下单！",Toast.LENGTH_LONG).show();
                }else {
                    if(Fields.APPTYPE==8){
                        isRepeatGetOrder();
                    }else {
                        Toast.makeText(IWanGuideDetailsActivity.this,"只有导游才能接单",Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        /*私信*/
        tv_lead_send_message= (TextView) findViewById(R.id.tv_lead_send_message);
        // Messaging needs company loaded, because addFriend sends company.id and the chat screen
        // takes its identity fields.
        tv_lead_send_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(company==null){
                    return;
                }
                addFriend();
            }
        });
    }

    /**
     * Registers the poster as a friend of the current user, then opens the chat. Status 1 opens
     * ChatActivity with the poster's huanxin id, name, avatar path, id and appType. Status 3 shows
     * a failure toast. Any other status, or unparsable JSON, does nothing visible.
     */
    private void addFriend(){
        NetworkRequest.requestByGet(this,"正在添加好友....", Interfaces.addFriend(Fields.USERID,company.id),new NetworkRequest.OnNetworkResponseHandler(){
            @Override
            public void onResponse(String responseBody) {
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    int status = jsonObject.getInt("status");
                    if(status==1){
                        startActivity(new Intent(IWanGuideDetailsActivity.this, ChatActivity.class).putExtra("userId", company.huanxin)
                                .putExtra("userName", company.userName).putExtra("headerPath", company.imgShowPath)
                                .putExtra("id", company.id).putExtra("appType",company.appType));
                    }else if(status==3){
                        Toast.makeText(IWanGuideDetailsActivity.this,"添加好友失败！",Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * 是否重复提交订单
     */
    private void isRepeatGetOrder(){
        // First step of taking an order. Status 1 continues to addOrder and status 3 reports a
        // duplicate; other statuses are ignored. require is assigned before company in getInfo, so
        // the non-null company check in the caller means require has been set too.
        NetworkRequest.requestByGet(this,  "正在检验...", Interfaces.isRepeatGetOrder(require.id, Fields.USERID), new NetworkRequest.OnNetworkResponseHandler() {
            @Override
            public void onResponse(String responseBody) {
                try {
                    JSONObject object=new JSONObject(responseBody);
                    int status=object.getInt("status");
                    if(status==1){
                        addOrder();
                    }else if(status==3){
                        Toast.makeText(IWanGuideDetailsActivity.this,"不能重复提交！",Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 接单
     */
    private void addOrder(){
        // Submits the order with the requirement's reqType, req_id and id, the current user id,
        // and an empty final argument. On status 1 it shows 等待对方确认 and closes the screen. Any
        // other status leaves the screen open with no message.
        NetworkRequest.requestByGet(this , "正在下单", Interfaces.addOrder(require.reqType, require.req_id, require.id, Fields.USERID, ""), new NetworkRequest.OnNetworkResponseHandler() {
            @Override
            public void onResponse(String responseBody) {
                try {
                    JSONObject object=new JSONObject(responseBody);
                    int status=object.getInt("status");
                    if(status==1){
                        Toast.makeText(IWanGuideDetailsActivity.this, "等待对方确认！", Toast.LENGTH_LONG).show();
                        finish();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The header is set up again each time the screen becomes visible, not only once in onCreate.
     */
    @Override
    protected void onStart() {
        super.onStart();
        initHeaderStyle(HeaderStyle.LEFT,"需求详情");
    }
}
