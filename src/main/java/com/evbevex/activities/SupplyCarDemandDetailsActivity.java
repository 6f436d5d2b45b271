/*
 * Shows the details of one supply-car listing. onCreate binds every view, reads the listing id
 * from the launching intent and calls getInfo. The getInfo callback parses four JSON strings into
 * a Require, two Company objects and a list of Evaluation, then fills the views. The parsed
 * require, company and car fields are shared state that later click handlers read, so the phone,
 * order, message and image handlers depend on that response having arrived. Placing an order is a
 * chain of two requests: isRepeatGetOrder asks the server whether this user may order, and only
 * its success status leads to addOrder, which closes the screen on success.
 */
package com.evbevex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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

/**
 * State is filled in two phases: views and data-independent listeners in initViews, then data
 * fields and texts in the getInfo callback. The title bar comes from HeaderActivity through
 * initHeaderStyle in onStart.
 */
public class SupplyCarDemandDetailsActivity extends HeaderActivity {

    /**
     * Listing record parsed from pdDetail. It stays null until getInfo's response is parsed, and
     * isRepeatGetOrder and addOrder read their request ids from it.
     */
    private Require require;
    private CircleImageView iv_header_image_supply_car_details_master;
    private TextView supply_car_details_tv_startDate;
    private TextView supply_car_details_tv_endDate;
    private TextView supply_car_details_tv_model;
    private TextView supply_car_details_tv_operationType;
    private TextView supply_car_details_tv_area;
    private TextView supply_car_details_tv_type;
    private TextView supply_car_details_tv_userName;
    private TextView supply_car_details_tv_mobile;
    private ImageView supply_car_details_iv_isId;
    private TextView supply_car_details_tv_isId;
    private ImageView supply_car_details_iv_isDriving;
    private TextView supply_car_details_tv_isDriving;
    private ImageView supply_car_details_iv_isDriver;
    private TextView supply_car_details_tv_isDriver;
    private TextView supply_car_details_tv_seatAmount;
    private TextView supply_car_details_tv_carDepartment;
    private TextView supply_car_details_tv_intro;
    private TextView supply_car_details_tv_carDepartment_new;
    private TextView supply_car_details_tv_remark;
    private TextView supply_car_details_tv_licenseNo;
    private TextView tv_supply_car_details_address;
    private ImageView iv_supply_car_details_carIntro_master_imgOne;
    private ImageView iv_supply_car_details_carIntro_master_imgTwo;
    private ImageView iv_supply_car_details_carIntro_master_imgThree;
    private TextView supply_car_details_tv_nickName;
    private TextView supply_car_details_tv_brand;
    private TextView tv_supply_car_master_send_message;
    private TextView supply_car_details_tv_desoit;
    private TextView supply_car_details_tv_evaluation_more;
    private CircleImageView supply_car_details_iv_evaluation_header;
    private TextView supply_car_details_tv_evaluation_userName;
    private TextView supply_car_details_tv_evaluation_content;
    private RatingBar supply_car_details_rb_evaluation;
    private LinearLayout ll_supply_car_details_evaluation;
    private LinearLayout no_evaluation_lessor_master;
    private ImageView iv_supply_car_details_carIntro_master_imgFour;
    private ImageView iv_supply_car_details_carIntro_master_imgFive;
    private ImageView iv_supply_car_details_carIntro_master_imgSix;
    private TextView tv_car_age;
    private LinearLayout ll_iv_supply_car_details_carIntro_master;
    private ImageView supply_car_details_iv_isSeat;
    private TextView supply_car_details_tv_isSeat;
    private ImageView supply_car_details_iv_isOperation;
    private TextView supply_car_details_tv_isOperation;
    /**
     * Listing id from the launching intent's "id" extra. It is sent with the details request and
     * passed on to the more-evaluations screen.
     */
    private String id;
    /**
     * Raw JSON text of the response's entries, held between the JSONObject read and the Gson
     * conversion.
     */
    private String pdDetail;
    private String pdCompany;
    private String pdCar;
    private String evaluation;
    /**
     * Publisher of the listing. Its id is compared with the logged-in user to hide self-actions,
     * and it supplies the friend-request target and the chat extras.
     */
    private Company company;
    /**
     * Vehicle record, parsed into the same Company type as the publisher. It supplies the model
     * code, certification flags, deposit, images and the number dialled from the mobile row.
     */
    private Company car;
    /**
     * Evaluations parsed from lstComment. Only the first entry is rendered on this screen.
     */
    private ArrayList<Evaluation> list_evaluation;
    private LinearLayout ll_supply_car_details_tv_mobile;
    private TextView tv_hire_require_moster_add_order;
    private LinearLayout ll_supply_car_details_other_car_type;
    private TextView supply_car_details_tv_other_car_type;
    private LinearLayout ll_supply_car_details_other_car_seat;
    private TextView supply_car_details_tv_other_car_seat;
    /**
     * Copy of Fields.APPTYPE taken once in initViews and checked when the order button is tapped.
     */
    private int appType;
    private Intent intent;
    private TextView tv_publish_address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because every findViewById there resolves
        // against it.
        setContentView(R.layout.supply_car_demand_details_activity);
        // Views and listeners are bound before the request starts, so the response callback always
        // finds its target views in place.
        initViews();
        intent = getIntent();
        // A missing extra leaves id null, and that value still goes into both the details request
        // and the more-evaluations intent.
        id = intent.getStringExtra("id");
        // Debug log only. The position extra defaults to 0 when absent and is read nowhere else.
        Log.i("showPackageAndCoin1", "第" + intent.getIntExtra("position", 0) + "项订单ID为：" + id + "---->master详情界面");
        getInfo();
    }
    /**
     * Fetches the listing for the current user. The callback stores the results in fields and
     * writes them into views, and nothing is returned.
     */
    private void getInfo() {
        NetworkRequest.requestByGet(this, "正在加载....", Interfaces.supplyCarDetails(id, Fields.USERID),
                new NetworkRequest.OnNetworkResponseHandler() {
                    @Override
                    public void onResponse(String responseBody) {
                        // The four strings are read in order. If any key is missing, the
                        // JSONException is caught and the response is not shown. Everything below
                        // this block dereferences the parsed objects.
                        JSONObject jsonObject = null;
                        // After an early return from the catch below, require, company, car and
                        // list_evaluation stay null and every view keeps its layout default.
                        try {
                            jsonObject = new JSONObject(responseBody);
                            pdDetail = jsonObject.getString("pdDetail");
                            pdCompany = jsonObject.getString("pdCompany");
                            pdCar = jsonObject.getString("pdCar");
                            evaluation = jsonObject.getString("lstComment");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        //转换为对象
                        Gson gson = new Gson();
                        // Each anonymous TypeToken subclass carries its full generic type to Gson,
                        // which is what lets the ArrayList<Evaluation> call below keep its element
                        // type at runtime.
                        require = gson.fromJson(pdDetail, new TypeToken<Require>() {
                        }.getType());
                        company = gson.fromJson(pdCompany, new TypeToken<Company>() {
                        }.getType());
                        // pdCar goes into Company as well, so vehicle fields such as model, isId
                        // and deosit are read from that class.
                        car = gson.fromJson(pdCar, new TypeToken<Company>() {
                        }.getType());
                        // An empty list is possible; the evaluation section further down switches
                        // to its placeholder in that case.
                        list_evaluation = gson.fromJson(evaluation, new TypeToken<ArrayList<Evaluation>>() {
                        }.getType());
                        //赋值
                        //用车开始时间
                        supply_car_details_tv_startDate.setText(require.startDate);
                        //用车结束时间
                        supply_car_details_tv_endDate.setText(require.endDate);
                        //大小车：车型
                        if (!TextUtils.isEmpty(require.model + "")) {
                            // Model codes map one-to-one to labels. Codes 1 to 11 are large-bus
                            // seat counts, 12 to 20 medium buses, 21 to 27 business vans, 28 to 30
                            // off-road vehicles, 31 to 37 sedan price bands and 38 the catch-all.
                            // For example, code 6 shows the 45-seat large-bus label. Any value
                            // outside 1 to 38 leaves the view's text as laid out.
                            if (car.model == 1) {
                                supply_car_details_tv_model.setText("大巴车（30座）");
                            } else if (car.model == 2) {
                                supply_car_details_tv_model.setText("大巴车（33座）");
                            } else if (car.model == 3) {
                                supply_car_details_tv_model.setText("大巴车（35座）");
                            } else if (car.model == 4) {
                                supply_car_details_tv_model.setText("大巴车（37座）");
                            } else if (car.model == 5) {
                                supply_car_details_tv_model.setText("大巴车（39座）");
                            } else if (car.model == 6) {
                                supply_car_details_tv_model.setText("大巴车（45座）");
                            } else if (car.model == 7) {
                                supply_car_details_tv_model.setText("大巴车（47座）");
                            } else if (car.model == 8) {
                                supply_car_details_tv_model.setText("大巴车（49座）");
                            } else if (car.model == 9) {
                                supply_car_details_tv_model.setText("大巴车（53座）");
                            } else if (car.model == 10) {
                                supply_car_details_tv_model.setText("大巴车（55座）");
                            } else if (car.model == 11) {
                                supply_car_details_tv_model.setText("大巴车（56座以上）");
                            } else if (car.model == 12) {
                                supply_car_details_tv_model.setText("中巴车（15座）");
                            } else if (car.model == 13) {
                                supply_car_details_tv_model.setText("中巴车（17座）");
                            } else if (car.model == 14) {
                                supply_car_details_tv_model.setText("中巴车（19座）");
                            } else if (car.model == 15) {
                                supply_car_details_tv_model.setText("中巴车（20座）");
                            } else if (car.model == 16) {
                                supply_car_details_tv_model.setText("中巴车（21座）");
                            } else if (car.model == 17) {
                                supply_car_details_tv_model.setText("中巴车（22座）");
                            } else if (car.model == 18) {
                                supply_car_details_tv_model.setText("中巴车（23座）");
                            } else if (car.model == 19) {
                                supply_car_details_tv_model.setText("中巴车（24座）");
                            } else if (car.model == 20) {
                                supply_car_details_tv_model.setText("中巴车（25座）");
                            } else if (car.model == 21) {
                                supply_car_details_tv_model.setText("商务车（7座）");
                            } else if (car.model == 22) {
                                supply_car_details_tv_model.setText("商务车（8座）");
                            } else if (car.model == 23) {
                                supply_car_details_tv_model.setText("商务车（9座）");
                            } else if (car.model == 24) {
                                supply_car_details_tv_model.setText("商务车（11座）");
                            } else if (car.model == 25) {
                                supply_car_details_tv_model.setText("商务车（12座）");
                            } else if (car.model == 26) {
                                supply_car_details_tv_model.setText("商务车（13座）");
                            } else if (car.model == 27) {
                                supply_car_details_tv_model.setText("商务车（14座）");
                            } else if (car.model == 28) {
                                supply_car_details_tv_model.setText("越野车（5座）");
                            } else if (car.model == 29) {
                                supply_car_details_tv_model.setText("越野车（7座）");
                            } else if (car.model == 30) {
                                supply_car_details_tv_model.setText("越野车（8座）");
                            } else if (car.model == 31) {
                                supply_car_details_tv_model.setText("轿车（10万以下）");
                            } else if (car.model == 32) {
                                supply_car_details_tv_model.setText("轿车（11-20万）");
                            } else if (car.model == 33) {
                                supply_car_details_tv_model.setText("轿车（21-30万）");
                            } else if (car.model == 34) {
                                supply_car_details_tv_model.setText("轿车（31-40万）");
                            } else if (car.model == 35) {
                                supply_car_details_tv_model.setText("轿车（41-50万）");
                            } else if (car.model == 36) {
                                supply_car_details_tv_model.setText("轿车（51-100万）");
                            } else if (car.model == 37) {
                                supply_car_details_tv_model.setText("轿车（100万以上）");
                            } else if (car.model == 38) {
                                supply_car_details_tv_model.setText("其他车型");
                            }
                        }
                        //其他车型
                        if (car.model == 38) {
                            ll_supply_car_details_other_car_type.setVisibility(View.VISIBLE);
                            ll_supply_car_details_other_car_seat.setVisibility(View.VISIBLE);
                            supply_car_details_tv_other_car_type.setText(car.otherModel);
                            supply_car_details_tv_other_car_seat.setText(car.otherSeat);
                        }
                        //运营类型
                        if (!TextUtils.isEmpty(require.operationType + "")) {
                            // Codes 1 to 4 select one of four operation-type labels. Any other
                            // value leaves the view unchanged.
                            if (require.operationType == 1) {
                                supply_car_details_tv_operationType.setText("上网旅游车");
                            } else if (require.operationType == 2) {
                                supply_car_details_tv_operationType.setText("不上网旅游车");
                            } else if (require.operationType == 3) {
                                supply_car_details_tv_operationType.setText("租赁车");
                            } else if (require.operationType == 4) {
                                supply_car_details_tv_operationType.setText("其它");
                            }
                        }
                        //区域
                        supply_car_details_tv_area.setText(require.cArea);
                        //机场类型
                        if (!TextUtils.isEmpty(require.type + "")) {
                            // Besides setting the type label, codes 2 and 3 also rename the
                            // address caption for an airport, and codes 5 and 6 rename it for a
                            // station. Codes 1 and 4 keep the layout's caption, so the address row
                            // below reads according to this choice.
                            if (require.type == 1) {
                                supply_car_details_tv_type.setText("返空");
                            } else if (require.type == 2) {
                                supply_car_details_tv_type.setText("接飞机");
                                tv_publish_address.setText("机场名称：");
                            } else if (require.type == 3) {
                                supply_car_details_tv_type.setText("送飞机");
                                tv_publish_address.setText("机场名称：");
                            } else if (require.type == 4) {
                                supply_car_details_tv_type.setText("随意租车");
                            } else if (require.type == 5) {
                                supply_car_details_tv_type.setText("接火车");
                                tv_publish_address.setText("车站名称：");
                            } else if (require.type == 6) {
                                supply_car_details_tv_type.setText("送火车");
                                tv_publish_address.setText("车站名称：");
                            }
                        }
                        //联系人
                        supply_car_details_tv_userName.setText(require.userName);
                        //发布需求地址
                        if (require.rentType == 1) {
                            tv_supply_car_details_address.setText(require.purpose);
                        } else if (require.rentType == 2 || require.rentType == 3 || require.rentType == 5 || require.rentType == 6) {
                            tv_supply_car_details_address.setText(require.address);
                        } else if (require.rentType == 4) {
                            tv_supply_car_details_address.setText(require.reqArea);
                        }
                        //运营以及司机手机号
                        if (!TextUtils.isEmpty(car.mobile)) {
                            supply_car_details_tv_mobile.setText(car.mobile);
                            supply_car_details_tv_mobile.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                        }
                        //身份认证状态
                        if (car.isId == 1) {
                            supply_car_details_tv_isId.setText("通过");
                            supply_car_details_iv_isId.setImageResource(R.drawable.pass);
                        } else {
                            supply_car_details_tv_isId.setText("未通过");
                            supply_car_details_iv_isId.setImageResource(R.drawable.close);
                        }
                        //行驶认证状态
                        if (car.isDriving == 1) {
                            supply_car_details_tv_isDriving.setText("通过");
                            supply_car_details_iv_isDriving.setImageResource(R.drawable.pass);
                        } else {
                            supply_car_details_tv_isDriving.setText("未通过");
                            supply_car_details_iv_isDriving.setImageResource(R.drawable.close);

                        }
                        //驾驶证认证状态
                        if (car.isDriver == 1) {
                            supply_car_details_tv_isDriver.setText("通过");
                            supply_car_details_iv_isDriver.setImageResource(R.drawable.pass);

                        } else {
                            supply_car_details_tv_isDriver.setText("未通过");
                            supply_car_details_iv_isDriver.setImageResource(R.drawable.close);

                        }
                        //营运证状态
                        if (car.isOperation == 1) {
                            supply_car_details_tv_isOperation.setText("通过");
                            supply_car_details_iv_isOperation.setImageResource(R.drawable.pass);
                        } else {
                            supply_car_details_tv_isOperation.setText("未通过");
                            supply_car_details_iv_isOperation.setImageResource(R.drawable.close);

                        }
                        //道路运输经营许可证状态
                        if (car.isSeat == 1) {
                            supply_car_details_tv_isSeat.setText("通过");
                            supply_car_details_iv_isSeat.setImageResource(R.drawable.pass);
                        } else {
                            supply_car_details_tv_isSeat.setText("未通过");
                            supply_car_details_iv_isSeat.setImageResource(R.drawable.close);

                        }
                        //座位险
                        if (car.isSeat == 0) {
                            supply_car_details_tv_seatAmount.setText("0");
                        } else {
                            supply_car_details_tv_seatAmount.setText(car.seatAmount + "万");
                        }
                        //车辆停靠区域
                        supply_car_details_tv_carDepartment.setText(car.carDepartment);
                        //车辆描述
                        supply_car_details_tv_intro.setText(car.intro);
                        //备注
                        supply_car_details_tv_remark.setText(require.remark);
                        //车辆停靠城市
                        supply_car_details_tv_carDepartment_new.setText(car.carDepartment);
                        //车辆行驶证号
                        supply_car_details_tv_licenseNo.setText(car.licenseNo);
                        //车辆介绍图片
                        SimpleImageLoadingListener animate = new SimpleImageLoadingListener();
                        // An empty path makes its slot INVISIBLE rather than GONE, so the
                        // remaining images keep their positions in the row. A non-empty path is
                        // handed to Tools.loadImageResourceNew together with R.drawable.car_info.
                        if (!TextUtils.isEmpty(car.introShowImgOne)) {
                            Tools.loadImageResourceNew(car.introShowImgOne, iv_supply_car_details_carIntro_master_imgOne, animate, R.drawable.car_info);
                        } else {
                            iv_supply_car_details_carIntro_master_imgOne.setVisibility(View.INVISIBLE);
                        }
                        if (!TextUtils.isEmpty(car.introShowImgTwo)) {
                            Tools.loadImageResourceNew(car.introShowImgTwo, iv_supply_car_details_carIntro_master_imgTwo, animate, R.drawable.car_info);
                        } else {
                            iv_supply_car_details_carIntro_master_imgTwo.setVisibility(View.INVISIBLE);
                        }
                        if (!TextUtils.isEmpty(car.introShowImgThree)) {
                            Tools.loadImageResourceNew(car.introShowImgThree, iv_supply_car_details_carIntro_master_imgThree, animate, R.drawable.car_info);
                        } else {
                            iv_supply_car_details_carIntro_master_imgThree.setVisibility(View.INVISIBLE);
                        }
                        // Only a non-empty fourth image makes the second image row visible. Images
                        // five and six alone leave that row with its layout visibility.
                        if (!TextUtils.isEmpty(car.introShowImgFour)) {
                            ll_iv_supply_car_details_carIntro_master.setVisibility(View.VISIBLE);
                            Tools.loadImageResourceNew(car.introShowImgFour, iv_supply_car_details_carIntro_master_imgFour, animate, R.drawable.car_info);
                        } else {
                            iv_supply_car_details_carIntro_master_imgFour.setVisibility(View.INVISIBLE);
                        }
                        if (!TextUtils.isEmpty(car.introShowImgFive)) {
                            Tools.loadImageResourceNew(car.introShowImgFive, iv_supply_car_details_carIntro_master_imgFive, animate, R.drawable.car_info);
                        } else {
                            iv_supply_car_details_carIntro_master_imgFive.setVisibility(View.INVISIBLE);
                        }
                        if (!TextUtils.isEmpty(car.introShowImgSix)) {
                            Tools.loadImageResourceNew(car.introShowImgSix, iv_supply_car_details_carIntro_master_imgSix, animate, R.drawable.car_info);
                        } else {
                            iv_supply_car_details_carIntro_master_imgSix.setVisibility(View.INVISIBLE);
                        }
                        //车龄
                        if (car.carAge == 0) {
                            tv_car_age.setText("0年");
                        } else {
                            tv_car_age.setText(car.carAge + "年");
                        }

                        //头像
                        Tools.loadImageResourceNew(car.imgShowPath, iv_header_image_supply_car_details_master, animate, R.drawable.header);
                        //品牌型号
                        supply_car_details_tv_brand.setText(car.brand);
                        //车辆昵称
                        supply_car_details_tv_nickName.setText(car.nickName);

                        // When the publisher id equals the logged-in user id, both action buttons
                        // are removed with GONE; otherwise they are made visible. Their final
                        // state therefore depends on this response.
                        if (company.id.equals(Fields.USERID)) {
                            tv_supply_car_master_send_message.setVisibility(View.GONE);
                            tv_hire_require_moster_add_order.setVisibility(View.GONE);
                        } else {
                            tv_supply_car_master_send_message.setVisibility(View.VISIBLE);
                            tv_hire_require_moster_add_order.setVisibility(View.VISIBLE);
                        }
                        //评价列表
                        if (list_evaluation.size() > 0) {
                            no_evaluation_lessor_master.setVisibility(View.GONE);
                            Tools.loadImageResourceNew(list_evaluation.get(0).evaluateUser.imgShowPath, supply_car_details_iv_evaluation_header, animate, R.drawable.header);
                            // setNumStars sets how many stars the bar has, taken from level. A
                            // level of 4 draws four stars.
                            supply_car_details_rb_evaluation.setNumStars(list_evaluation.get(0).level);
                            // The evaluator's contactName is used when userName is null or empty,
                            // since TextUtils.isEmpty treats both alike.
                            if (TextUtils.isEmpty(list_evaluation.get(0).evaluateUser.userName)) {
                                supply_car_details_tv_evaluation_userName.setText(list_evaluation.get(0).evaluateUser.contactName);
                            } else {
                                supply_car_details_tv_evaluation_userName.setText(list_evaluation.get(0).evaluateUser.userName);
                            }
                            supply_car_details_tv_evaluation_content.setText(list_evaluation.get(0).evaluate);
                        } else {
                            no_evaluation_lessor_master.setVisibility(View.VISIBLE);
                            ll_supply_car_details_evaluation.setVisibility(View.GONE);
                        }
                        //是否交押金
                        if (car.isDeposit == 0) {
                            supply_car_details_tv_desoit.setText("0");
                        } else {
                            if (car.deosit == 1) {
                                supply_car_details_tv_desoit.setText("1000 元");
                            } else if (car.deosit == 2) {
                                supply_car_details_tv_desoit.setText("2000 元");
                            } else if (car.deosit == 3) {
                                supply_car_details_tv_desoit.setText("3000 元");
                            } else if (car.deosit == 4) {
                                supply_car_details_tv_desoit.setText("5000 元");
                            } else if (car.deosit == 5) {
                                supply_car_details_tv_desoit.setText("8000 元");
                            } else if (car.deosit == 6) {
                                supply_car_details_tv_desoit.setText("10000 元");
                            }
                        }

                        //车辆介绍大图显示
                        iv_supply_car_details_carIntro_master_imgOne.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goToBigImg(car.introShowImgOne);
                            }
                        });
                        iv_supply_car_details_carIntro_master_imgTwo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goToBigImg(car.introShowImgTwo);
                            }
                        });
                        iv_supply_car_details_carIntro_master_imgThree.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goToBigImg(car.introShowImgThree);
                            }
                        });
                        iv_supply_car_details_carIntro_master_imgFour.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goToBigImg(car.introShowImgFour);
                            }
                        });
                        iv_supply_car_details_carIntro_master_imgFive.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goToBigImg(car.introShowImgFive);
                            }
                        });
                        iv_supply_car_details_carIntro_master_imgSix.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goToBigImg(car.introShowImgSix);
                            }
                        });
                    }
                });
    }
    /**
     * Opens ShowBigImgActivity with the given path under the imgPath extra. The path is passed as
     * is, with no checking here.
     */
    private void goToBigImg(String imgPath) {
        Intent intent = new Intent(SupplyCarDemandDetailsActivity.this, ShowBigImgActivity.class);
        intent.putExtra("imgPath", imgPath);
        startActivity(intent);
    }
    /**
     * Binds every view and registers the listeners that need no loaded data. It must run after
     * setContentView and before getInfo, because the getInfo callback writes into these fields.
     */
    private void initViews() {

        //apptype
        appType = Fields.APPTYPE;

        tv_publish_address = (TextView) findViewById(R.id.tv_publish_address);
        supply_car_details_tv_other_car_seat = (TextView) findViewById(R.id.supply_car_details_tv_other_car_seat);
        supply_car_details_tv_other_car_type = (TextView) findViewById(R.id.supply_car_details_tv_other_car_type);
        ll_supply_car_details_other_car_seat = (LinearLayout) findViewById(R.id.ll_supply_car_details_other_car_seat);
        ll_supply_car_details_other_car_type = (LinearLayout) findViewById(R.id.ll_supply_car_details_other_car_type);
        no_evaluation_lessor_master = (LinearLayout) findViewById(R.id.no_evaluation_lessor_master);
        ll_supply_car_details_tv_mobile = (LinearLayout) findViewById(R.id.ll_supply_car_details_tv_mobile);
        // The whole mobile row dials car.mobile, which is set only once getInfo's response has
        // been parsed.
        ll_supply_car_details_tv_mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.playPhone(SupplyCarDemandDetailsActivity.this, car.mobile);
            }
        });
        tv_supply_car_details_address = (TextView) findViewById(R.id.tv_supply_car_details_address);
        ll_supply_car_details_evaluation = (LinearLayout) findViewById(R.id.ll_supply_car_details_evaluation);
        supply_car_details_tv_desoit = (TextView) findViewById(R.id.supply_car_details_tv_desoit);
        supply_car_details_tv_evaluation_more = (TextView) findViewById(R.id.supply_car_details_tv_evaluation_more);
        // Opens the more-evaluations list with the listing id and the type string supply. It uses
        // id from the intent, so it does not wait for the details to load.
        supply_car_details_tv_evaluation_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SupplyCarDemandDetailsActivity.this, EvaluationMoreListActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("type", "supply");
                startActivity(intent);
            }
        });
        supply_car_details_iv_evaluation_header = (CircleImageView) findViewById(R.id.supply_car_details_iv_evaluation_header);
        supply_car_details_tv_evaluation_userName = (TextView) findViewById(R.id.supply_car_details_tv_evaluation_userName);
        supply_car_details_tv_evaluation_content = (TextView) findViewById(R.id.supply_car_details_tv_evaluation_content);
        supply_car_details_rb_evaluation = (RatingBar) findViewById(R.id.supply_car_details_rb_evaluation);
        iv_supply_car_details_carIntro_master_imgFour = (ImageView) findViewById(R.id.iv_supply_car_details_carIntro_master_imgFour);
        iv_supply_car_details_carIntro_master_imgFive = (ImageView) findViewById(R.id.iv_supply_car_details_carIntro_master_imgFive);
        iv_supply_car_details_carIntro_master_imgSix = (ImageView) findViewById(R.id.iv_supply_car_details_carIntro_master_imgSix);
        ll_iv_supply_car_details_carIntro_master = (LinearLayout) findViewById(R.id.ll_iv_supply_car_details_carIntro_master);
        supply_car_details_iv_isSeat = (ImageView) findViewById(R.id.supply_car_details_iv_isSeat);
        supply_car_details_tv_isSeat = (TextView) findViewById(R.id.supply_car_details_tv_isSeat);
        supply_car_details_tv_nickName = (TextView) findViewById(R.id.supply_car_details_tv_nickName);
        supply_car_details_tv_brand = (TextView) findViewById(R.id.supply_car_details_tv_brand);
        tv_car_age = (TextView) findViewById(R.id.tv_car_age);
        supply_car_details_iv_isOperation = (ImageView) findViewById(R.id.supply_car_details_iv_isOperation);
        supply_car_details_tv_isOperation = (TextView) findViewById(R.id.supply_car_details_tv_isOperation);
        iv_header_image_supply_car_details_master = (CircleImageView) findViewById(R.id.iv_header_image_supply_car_details_master);
        iv_supply_car_details_carIntro_master_imgOne = (ImageView) findViewById(R.id.iv_supply_car_details_carIntro_master_imgOne);
        iv_supply_car_details_carIntro_master_imgTwo = (ImageView) findViewById(R.id.iv_supply_car_details_carIntro_master_imgTwo);
        iv_supply_car_details_carIntro_master_imgThree = (ImageView) findViewById(R.id.iv_supply_car_details_carIntro_master_imgThree);
        supply_car_details_tv_startDate = (TextView) findViewById(R.id.supply_car_details_tv_startDate);
        supply_car_details_tv_endDate = (TextView) findViewById(R.id.supply_car_details_tv_endDate);
        supply_car_details_tv_model = (TextView) findViewById(R.id.supply_car_details_tv_model);
        supply_car_details_tv_operationType = (TextView) findViewById(R.id.supply_car_details_tv_operationType);
        supply_car_details_tv_area = (TextView) findViewById(R.id.supply_car_details_tv_area);
        supply_car_details_tv_type = (TextView) findViewById(R.id.supply_car_details_tv_type);
        supply_car_details_tv_userName = (TextView) findViewById(R.id.supply_car_details_tv_userName);
        supply_car_details_tv_mobile = (TextView) findViewById(R.id.supply_car_details_tv_mobile);
        supply_car_details_tv_isId = (TextView) findViewById(R.id.supply_car_details_tv_isId);
        supply_car_details_iv_isId = (ImageView) findViewById(R.id.supply_car_details_iv_isId);
        supply_car_details_tv_isDriving = (TextView) findViewById(R.id.supply_car_details_tv_isDriving);
        supply_car_details_iv_isDriving = (ImageView) findViewById(R.id.supply_car_details_iv_isDriving);
        supply_car_details_iv_isDriver = (ImageView) findViewById(R.id.supply_car_details_iv_isDriver);
        supply_car_details_tv_isDriver = (TextView) findViewById(R.id.supply_car_details_tv_isDriver);
        supply_car_details_tv_seatAmount = (TextView) findViewById(R.id.supply_car_details_tv_seatAmount);
        supply_car_details_tv_carDepartment = (TextView) findViewById(R.id.supply_car_details_tv_carDepartment);
        supply_car_details_tv_intro = (TextView) findViewById(R.id.supply_car_details_tv_intro);
        supply_car_details_tv_remark = (TextView) findViewById(R.id.supply_car_details_tv_remark);
        supply_car_details_tv_carDepartment_new = (TextView) findViewById(R.id.supply_car_details_tv_carDepartment_new);
        tv_hire_require_moster_add_order = (TextView) findViewById(R.id.tv_hire_require_moster_add_order);
        supply_car_details_tv_licenseNo = (TextView) findViewById(R.id.supply_car_details_tv_licenseNo);
        // A listing published by the logged-in user is refused with a toast. Otherwise only app
        // types 5, 6, 7 and 8 go on to the repeat-order check, and every other type gets a toast
        // instead. The company comparison needs getInfo's response to have been parsed.
        tv_hire_require_moster_add_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (company.id.equals(Fields.USERID)) {
                    Toast.makeText(SupplyCarDemandDetailsActivity.this, "不能对自己所发布的需求下单！", Toast.LENGTH_LONG).show();
                } else {
                    if (appType == 8 || appType == 5 || appType == 6 || appType == 7) {
                        isRepeatGetOrder();
                    } else {
                        Toast.makeText(SupplyCarDemandDetailsActivity.this, "只有导游和租车方才能接单！！", Toast.LENGTH_LONG).show();
                    }
                }
            }

        });
        tv_supply_car_master_send_message = (TextView) findViewById(R.id.tv_supply_car_master_send_message);
        // A message is sent by first adding the publisher as a friend; the chat opens only from
        // that request's callback.
        tv_supply_car_master_send_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFriend();
            }
        });

    }
    /**
     * Sends the current user id and the publisher id. Status 1 opens ChatActivity with the
     * publisher's huanxin id, name, image path, id and app type. Status 3 shows a failure toast.
     * Any other status, or a body without an integer status, gives no visible result.
     */
    private void addFriend() {
        NetworkRequest.requestByGet(this, "正在添加好友....", Interfaces.addFriend(Fields.USERID, company.id),
                new NetworkRequest.OnNetworkResponseHandler() {
                    @Override
                    public void onResponse(String responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);
                            int status = jsonObject.getInt("status");
                            if (status == 1) {
                                startActivity(new Intent(SupplyCarDemandDetailsActivity.this, ChatActivity.class)
                                        .putExtra("userId", company.huanxin)
                                        .putExtra("userName", company.userName)
                                        .putExtra("headerPath", company.imgShowPath)
                                        .putExtra("id", company.id)
                                        .putExtra("appType", company.appType));
                            } else if (status == 3) {
                                Toast.makeText(SupplyCarDemandDetailsActivity.this, "添加好友失败！", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

    }
    //判断是否可以重复下单
    private void isRepeatGetOrder() {
        // Asks whether this user may order listing require.id. Status 1 continues to addOrder and
        // status 3 shows the no-repeat toast; other statuses and malformed bodies are silent.
        // require must already be parsed.
        NetworkRequest.requestByGet(this, "正在检验...", Interfaces.isRepeatGetOrder(require.id, Fields.USERID),
                new NetworkRequest.OnNetworkResponseHandler() {
                    @Override
                    public void onResponse(String responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);
                            int status = jsonObject.getInt("status");
                            if (status == 1) {
                                addOrder();
                            } else if (status == 3) {
                                Toast.makeText(SupplyCarDemandDetailsActivity.this, "不能重复提交！", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    //下单
    private void addOrder() {
        // Sends reqType, req_id and id from the listing, plus the user id, with an empty string as
        // the last argument. Only status 1 gives feedback: a toast followed by finish(). Any other
        // status leaves the screen open without a message.
        NetworkRequest.requestByGet(this, "正在下单", Interfaces.addOrder(require.reqType, require.req_id, require.id, Fields.USERID, ""), new NetworkRequest.OnNetworkResponseHandler() {
            @Override
            public void onResponse(String responseBody) {
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    int status = jsonObject.getInt("status");
                    if (status == 1) {
                        Toast.makeText(SupplyCarDemandDetailsActivity.this, "等待对方确认！", Toast.LENGTH_LONG).show();
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, after super.onStart, setting the header to the left style with the
        // requirement-details title.
        initHeaderStyle(HeaderStyle.LEFT, "需求详情");
    }

}
