/*
 * Shows one posted rental requirement with the publisher's profile, verification badges, car
 * photos, deposit and first evaluation, and lets another user message the publisher or take the
 * order. onCreate reads the "types" and "id" extras. initViews binds the views and picks labels
 * and rows from types. getInfo then fetches the detail JSON and fills the screen from the parsed
 * Require, Company and Evaluation list. The require and company fields stay null until that
 * response is parsed, and the order, chat and call handlers read them when clicked. Taking an
 * order runs as a chain of GET requests: a duplicate check, the user's car list, a car selection
 * dialog, then the order itself.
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
import com.evbevex.dialog.SelectCarDialog;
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

public class RequireDetailsActivity extends HeaderActivity {
    /**
     * Requirement id from the launching intent. It keys the detail request in getInfo and is
     * passed on to the evaluation list screen.
     */
    private String id;
    private TextView car_seat, tv_rent_require_type_name;
    private TextView tv_rental_details_contact;// 联系人之类
    private RatingBar rb_rental_require_details_evaluation;
    private TextView tv_publish_address_rental;// 接机，送机的标题 出发地点 or 地点
    private TextView rental_require_details_address;// 接机，送机的 出发地点 or 地点

    private LinearLayout ll_rental_detailes_evaluation;// 评价用户的总布局 可以隐藏的
    private TextView tv_rental_require_details_evaluation_userName;
    private TextView tv_rental_require_details_evaluation_content;
    private CircleImageView iv_rental_require_details_evaluation;
    /**
     * View shown in place of the evaluation block when the evaluation list comes back empty.
     */
    private LinearLayout no_evaluation_rental;
    private CircleImageView iv_header_image_rental_require_details;
    private ImageView iv_rental_details_carIntro_master_imgOne;
    private ImageView iv_rental_details_carIntro_master_imgTwo;
    private ImageView iv_rental_details_carIntro_master_imgThree;
    private ImageView iv_rental_details_carIntro_master_imgFour;
    private ImageView iv_rental_details_carIntro_master_imgFive;
    private ImageView iv_rental_details_carIntro_master_imgSix;
    /**
     * Photo container whose visibility getInfo switches on only from the fourth photo path.
     */
    private LinearLayout ll_iv_rental_details_carIntro_master;
    private LinearLayout ll_rent_require_details_type;
    private LinearLayout ll_rental_require_details_mobile;
    /**
     * Verification and contact rows whose visibility initViews sets from types before any data
     * arrives.
     */
    private LinearLayout ll_require_details_rental_guider, ll_require_details_rental_lead, ll_require_details_contactname;
    private LinearLayout ll_require_details_rental_permit, ll_require_details_rental_id, ll_require_details_rental_bussiness, ll_require_details_rental_chargeId;
    private LinearLayout ll_rental_require_details_otherSeat;
    private LinearLayout ll_rental_require_details_otherType;
    private TextView rental_require_details_otherType, rental_require_details_otherSeat, rental_car_details_tv_desoit;
    private TextView rental_require_details_startDate, rental_car_details_tv_intro;
    public TextView rental_require_details_endDate;
    private TextView rental_require_details_operationType;
    private TextView rental_require_details_contactName, rental_require_details_mobile, rental_require_details_qq, rental_require_details_type;
    private TextView rental_require_details_consume, rental_require_details_team;
    private TextView rental_require_details_payment;
    /**
     * The current user's cars, parsed in getMrCar from the "list" value of the response and handed
     * to the selection dialog when that dialog is first built.
     */
    private ArrayList<Company> list;
    /**
     * Evaluations from the detail response. Only the element at index 0 is displayed, and an empty
     * list switches to the no-evaluation view.
     */
    private ArrayList<Evaluation> list_evaluation;
    private TextView tv_require_details_type, tv_require_details_userName, tv_rent_require_add_order, tv_rent_require_details_send_MSG;
    private TextView rental_require_details_tv_isBusiness, rental_require_details_tv_isChargeId, rental_require_details_tv_isGuide, rental_require_details_tv_isId, rental_require_details_tv_isPermit, rental_require_details_tv_lead;
    private TextView rental_require_details_tv_req;
    private TextView tv_rental_require_details_evaluation_more;
    /**
     * The launching intent, kept from onCreate. The evaluation list click handler declares its own
     * local Intent, which shadows this field inside that handler.
     */
    private Intent intent;
    private ImageView rental_require_details_iv_isBusiness;
    private ImageView rental_require_details_iv_isChargeId;
    private ImageView rental_require_details_iv_isGuide;
    private ImageView rental_require_details_iv_isId;
    private ImageView rental_require_details_iv_isPermit;
    private ImageView rental_require_details_iv_lead;
    /**
     * Display variant from the "types" extra, -1 when the extra is absent. initViews uses it to
     * choose the name labels and which verification rows appear.
     */
    private int types;
    /**
     * Created lazily on the first popDialog call and reused by every later call.
     */
    private SelectCarDialog dialog_add_extra;
    /**
     * select holds the raw JSON text of the car list. carId receives the id passed back by the
     * dialog's confirm callback.
     */
    private String select, carId;
    /**
     * Raw JSON strings for the requirement, the publisher and the comment list, read in getInfo
     * before Gson parses them.
     */
    private String pdDetail, pdCompany, evaluation;
    /**
     * Both stay null until the detail response has been parsed. The order, chat and call handlers
     * dereference them at click time, so those actions depend on getInfo having finished.
     */
    private Require require;
    private Company company;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.requie_details_activity);
        // types and id must be read before initViews, because initViews branches on types and the
        // evaluation link reads id. getInfo comes last because its callback writes into the views
        // that initViews binds.
        intent = getIntent();
        types = intent.getIntExtra("types", -1);
        id = intent.getStringExtra("id");
        initViews();
        getInfo();
    }

    /**
     * Binds every view from the layout and wires the click handlers that do not depend on the
     * server data. Content from the response is filled later in getInfo, so the label and
     * visibility choices made here depend only on types.
     */
    private void initViews() {
        tv_publish_address_rental = (TextView) findViewById(R.id.tv_publish_address_rental);
        rental_require_details_address = (TextView) findViewById(R.id.rental_require_details_address);
        ll_rental_require_details_otherSeat = (LinearLayout) findViewById(R.id.ll_rental_require_details_otherSeat);
        ll_rental_require_details_otherType = (LinearLayout) findViewById(R.id.ll_rental_require_details_otherType);
        rental_require_details_otherType = (TextView) findViewById(R.id.rental_require_details_otherType);
        rental_require_details_otherSeat = (TextView) findViewById(R.id.rental_require_details_otherSeat);
        no_evaluation_rental = (LinearLayout) findViewById(R.id.no_evaluation_rental);
        rental_car_details_tv_desoit = (TextView) findViewById(R.id.rental_car_details_tv_desoit);
        ll_rental_require_details_mobile = (LinearLayout) findViewById(R.id.ll_rental_require_details_mobile);
        // The call handler reads company.mobile at click time, so it works only after getInfo has
        // parsed the publisher.
        ll_rental_require_details_mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.playPhone(RequireDetailsActivity.this, company.mobile);
            }
        });
        tv_rental_details_contact = (TextView) findViewById(R.id.tv_rental_details_contact);
        ll_rental_detailes_evaluation = (LinearLayout) findViewById(R.id.ll_rental_detailes_evaluation);

        rental_require_details_iv_lead = (ImageView) findViewById(R.id.rental_require_details_iv_lead);
        rental_require_details_tv_lead = (TextView) findViewById(R.id.rental_require_details_tv_lead);
        rental_require_details_tv_isGuide = (TextView) findViewById(R.id.rental_require_details_tv_isGuide);
        rental_require_details_iv_isGuide = (ImageView) findViewById(R.id.rental_require_details_iv_isGuide);
        ll_require_details_rental_guider = (LinearLayout) findViewById(R.id.ll_require_details_rental_guider);
        ll_require_details_rental_lead = (LinearLayout) findViewById(R.id.ll_require_details_rental_lead);
        ll_require_details_contactname = (LinearLayout) findViewById(R.id.ll_require_details_contactname);
        rental_require_details_iv_isPermit = (ImageView) findViewById(R.id.rental_require_details_iv_isPermit);
        rental_require_details_tv_isPermit = (TextView) findViewById(R.id.rental_require_details_tv_isPermit);
        ll_require_details_rental_permit = (LinearLayout) findViewById(R.id.ll_require_details_rental_permit);
        rental_require_details_iv_isId = (ImageView) findViewById(R.id.rental_require_details_iv_isId);
        rental_require_details_tv_isId = (TextView) findViewById(R.id.rental_require_details_tv_isId);
        ll_require_details_rental_id = (LinearLayout) findViewById(R.id.ll_require_details_rental_id);
        ll_require_details_rental_bussiness = (LinearLayout) findViewById(R.id.ll_require_details_rental_bussiness);
        ll_require_details_rental_chargeId = (LinearLayout) findViewById(R.id.ll_require_details_rental_chargeId);

        tv_rental_require_details_evaluation_more = (TextView) findViewById(R.id.tv_rental_require_details_evaluation_more);
        // Opens the evaluation list for this requirement, passing the same id together with the
        // fixed type value "rental".
        tv_rental_require_details_evaluation_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RequireDetailsActivity.this, EvaluationMoreListActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("type", "rental");
                startActivity(intent);
            }
        });

        iv_rental_require_details_evaluation = (CircleImageView) findViewById(R.id.iv_rental_require_details_evaluation);
        rb_rental_require_details_evaluation = (RatingBar) findViewById(R.id.rb_rental_require_details_evaluation);
        tv_rental_require_details_evaluation_userName = (TextView) findViewById(R.id.tv_rental_require_details_evaluation_userName);
        tv_rental_require_details_evaluation_content = (TextView) findViewById(R.id.tv_rental_require_details_evaluation_content);

        iv_rental_details_carIntro_master_imgOne = (ImageView) findViewById(R.id.iv_rental_details_carIntro_master_imgOne);
        iv_rental_details_carIntro_master_imgTwo = (ImageView) findViewById(R.id.iv_rental_details_carIntro_master_imgTwo);
        iv_rental_details_carIntro_master_imgThree = (ImageView) findViewById(R.id.iv_rental_details_carIntro_master_imgThree);
        iv_rental_details_carIntro_master_imgFour = (ImageView) findViewById(R.id.iv_rental_details_carIntro_master_imgFour);
        iv_rental_details_carIntro_master_imgFive = (ImageView) findViewById(R.id.iv_rental_details_carIntro_master_imgFive);
        iv_rental_details_carIntro_master_imgSix = (ImageView) findViewById(R.id.iv_rental_details_carIntro_master_imgSix);
        ll_iv_rental_details_carIntro_master = (LinearLayout) findViewById(R.id.ll_iv_rental_details_carIntro_master);
        rental_car_details_tv_intro = (TextView) findViewById(R.id.rental_car_details_tv_intro);

        iv_header_image_rental_require_details = (CircleImageView) findViewById(R.id.iv_header_image_rental_require_details);
        car_seat = (TextView) findViewById(R.id.car_seat);
        ll_rent_require_details_type = (LinearLayout) findViewById(R.id.ll_rent_require_details_type);
        tv_rent_require_type_name = (TextView) findViewById(R.id.tv_rent_require_type_name);
        // types 0 and 2 get the same setup: the permit row is shown and the labels read as name
        // and contact. types 1 hides the business and charge-id rows and shows the guide, lead and
        // id rows. Any other value, including the default -1, takes the last branch, which matches
        // types 1 except that the guide and lead rows are not made visible. For example, types 5
        // shows only the id row among those three.
        if (types == 0) {
            tv_rent_require_type_name.setText("名称：");
            ll_require_details_rental_permit.setVisibility(View.VISIBLE);
            tv_rental_details_contact.setText("联系人：");
        } else if (types == 1) {
            ll_require_details_rental_bussiness.setVisibility(View.GONE);
            ll_require_details_rental_chargeId.setVisibility(View.GONE);
            tv_rent_require_type_name.setText("昵称：");
            tv_rental_details_contact.setText("名称：");
            ll_require_details_rental_guider.setVisibility(View.VISIBLE);
            ll_require_details_rental_lead.setVisibility(View.VISIBLE);
            ll_require_details_rental_id.setVisibility(View.VISIBLE);
        } else if (types == 2) {
            tv_rent_require_type_name.setText("名称：");
            ll_require_details_rental_permit.setVisibility(View.VISIBLE);
            tv_rental_details_contact.setText("联系人：");
        } else {
            ll_require_details_rental_bussiness.setVisibility(View.GONE);
            ll_require_details_rental_chargeId.setVisibility(View.GONE);
            ll_require_details_rental_id.setVisibility(View.VISIBLE);
            tv_rent_require_type_name.setText("昵称：");
            tv_rental_details_contact.setText("名称：");
        }

        rental_require_details_startDate = (TextView) findViewById(R.id.rental_require_details_startDate);
        rental_require_details_endDate = (TextView) findViewById(R.id.rental_require_details_endDate);
        rental_require_details_operationType = (TextView) findViewById(R.id.rental_require_details_operationType);
        rental_require_details_contactName = (TextView) findViewById(R.id.rental_require_details_contactName);
        rental_require_details_mobile = (TextView) findViewById(R.id.rental_require_details_mobile);
        rental_require_details_qq = (TextView) findViewById(R.id.rental_require_details_qq);
        rental_require_details_type = (TextView) findViewById(R.id.rental_require_details_type);

        rental_require_details_consume = (TextView) findViewById(R.id.rental_require_details_consume);
        rental_require_details_team = (TextView) findViewById(R.id.rental_require_details_team);
        rental_require_details_payment = (TextView) findViewById(R.id.rental_require_details_payment);

        rental_require_details_iv_isChargeId = (ImageView) findViewById(R.id.rental_require_details_iv_isChargeId);
        rental_require_details_tv_isChargeId = (TextView) findViewById(R.id.rental_require_details_tv_isChargeId);
        rental_require_details_iv_isBusiness = (ImageView) findViewById(R.id.rental_require_details_iv_isBusiness);
        rental_require_details_tv_isBusiness = (TextView) findViewById(R.id.rental_require_details_tv_isBusiness);
        rental_require_details_tv_req = (TextView) findViewById(R.id.rental_require_details_tv_req);
        tv_rent_require_add_order = (TextView) findViewById(R.id.tv_rent_require_add_order);
        // The order button refuses the publisher's own requirement, then allows only users whose
        // Fields.APPTYPE is 1 to 4; anyone else gets a toast. The accepted path starts the request
        // chain at isRepeatGetOrder.
        tv_rent_require_add_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (company.id.equals(Fields.USERID)) {
                    Toast.makeText(RequireDetailsActivity.this, "不能对自己所发布的需求下单！", Toast.LENGTH_LONG).show();
                } else {
                    // 判断公司类型
                    if (Fields.APPTYPE == 1 || Fields.APPTYPE == 2 || Fields.APPTYPE == 3 ||
                            Fields.APPTYPE == 4) {
                        // 判断接单人是否是重复提交
                        isRepeatGetOrder();
                    } else {
                        Toast.makeText(RequireDetailsActivity.this, "只有出租方才能下单！", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        tv_require_details_type = (TextView) findViewById(R.id.tv_require_details_type);
        tv_require_details_userName = (TextView) findViewById(R.id.tv_require_details_userName);
        tv_rent_require_details_send_MSG = (TextView) findViewById(R.id.tv_rent_require_details_send_MSG);
        // Messaging first asks the server to add the publisher as a friend. The chat screen opens
        // only from that response, not directly from this click.
        tv_rent_require_details_send_MSG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFriend();
            }
        });
    }

    /**
     * Shows the car selection dialog. The dialog is built with the list held at its first call and
     * is reused on later calls, so its confirm listener is attached only once.
     */
    private void popDialog() {
        // The confirm check reads this shared Fields.CARID, not the caiId argument. Because of the
        // reset here, an order goes ahead only if a car id is written into Fields.CARID after this
        // point.
        Fields.CARID = "";
        if (dialog_add_extra == null) {
            dialog_add_extra = new SelectCarDialog(this, R.style.callDialog, list);
            dialog_add_extra.setConfirmClickListener(new SelectCarDialog.OnConfirmOrderListener() {
                @Override
                public void onConfirmOrder(String caiId) {
                    carId = caiId;
                    if (Fields.CARID.isEmpty()) {
                        Toast.makeText(RequireDetailsActivity.this, "您还没有选择车辆，不能接单！", Toast.LENGTH_LONG).show();
                    } else {
                        // 判断用户的空间车型和发布需求的车型是否相同
                        if (Tools.checkCarType(require.model, Fields.CARTYPE)) {
                            addOrder();
                        } else {
                            Toast.makeText(RequireDetailsActivity.this,
                                    "车型不匹配，请重新选择车辆！", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });
        }
        dialog_add_extra.show();
    }

    /**
     * 查询用户的车辆信息
     */
    private void getMrCar() {
        // Fetches the current user's cars. The "list" value is parsed into Company objects. An
        // empty list stops with a toast, and a non-empty one opens the selection dialog. A
        // JSONException, such as a missing "list" key, is printed and nothing else happens.
        NetworkRequest.requestByGet(this, "正在加载....",
                Interfaces.getMyCar(Fields.USERID),
                new NetworkRequest.OnNetworkResponseHandler() {
                    @Override
                    public void onResponse(String responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);
                            // getString returns the JSON array as text, which Gson then parses
                            // into the typed list on the next step.
                            select = jsonObject.getString("list");
                            Gson gson = new Gson();
                            list = gson.fromJson(select, new TypeToken<ArrayList<Company>>() {
                            }.getType());
                            if (!list.isEmpty()) {
                                popDialog();
                            } else {
                                Toast.makeText(RequireDetailsActivity.this,
                                        "您还没有车辆，不能接单！", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 添加好友
     */
    private void addFriend() {
        // Sends a friend request from Fields.USERID to the publisher's id. Status 1 opens the chat
        // screen with company.huanxin as userId plus the publisher's user name, avatar path, id
        // and appType as extras. Status 3 shows a failure toast. Any other status or a parse error
        // leaves the screen as it is.
        NetworkRequest.requestByGet(this, "正在添加好友....",
                Interfaces.addFriend(Fields.USERID, company.id),
                new NetworkRequest.OnNetworkResponseHandler() {
                    @Override
                    public void onResponse(String responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);
                            int status = jsonObject.getInt("status");
                            if (status == 1) {
                                startActivity(new Intent(RequireDetailsActivity.this, ChatActivity.class)
                                        .putExtra("userId", company.huanxin)
                                        .putExtra("userName", company.userName)
                                        .putExtra("headerPath", company.imgShowPath)
                                        .putExtra("id", company.id)
                                        .putExtra("appType", company.appType));
                            } else if (status == 3) {
                                Toast.makeText(RequireDetailsActivity.this, "添加好友失败！", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 判断接单人是否是重复提交
     */
    private void isRepeatGetOrder() {
        // Asks the server whether this user has already taken the requirement identified by
        // require.id. Status 1 continues to getMrCar and status 3 shows the duplicate toast. Other
        // statuses and parse errors end the chain silently.
        NetworkRequest.requestByGet(this, "正在检验...",
                Interfaces.isRepeatGetOrder(require.id, Fields.USERID),
                new NetworkRequest.OnNetworkResponseHandler() {
                    @Override
                    public void onResponse(String responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);
                            int status = jsonObject.getInt("status");
                            if (status == 1) {//可以正常提交订单
                                getMrCar();// 正常下单
                            } else if (status == 3) {
                                Toast.makeText(RequireDetailsActivity.this, "不能重复提交！", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 下单
     */
    private void addOrder() {
        // Submits the order with the requirement's reqType, req_id and id plus the user id and
        // Fields.CARID. Only status 1 is handled: a toast is shown, then finish closes this
        // screen. Other statuses give no feedback and leave the screen open.
        NetworkRequest.requestByGet(this, "正在下单",
                Interfaces.addOrder(require.reqType, require.req_id, require.id, Fields.USERID, Fields.CARID),
                new NetworkRequest.OnNetworkResponseHandler() {
                    @Override
                    public void onResponse(String responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);
                            int status = jsonObject.getInt("status");
                            if (status == 1) {//可以提交订单 等待确认
                                Toast.makeText(RequireDetailsActivity.this, "等待对方确认！", Toast.LENGTH_LONG).show();
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getInfo() {
        // Loads the requirement detail for id as seen by Fields.USERID and fills the whole screen
        // in one callback. Parsing comes first, then photos, requirement codes, badges and contact
        // data. The evaluation and deposit follow, and the photo click handlers and model-specific
        // rows come last.
        NetworkRequest.requestByGet(this, "正在加载....",
                Interfaces.rentalRequireDetails(id, Fields.USERID),
                new NetworkRequest.OnNetworkResponseHandler() {
                    @Override
                    public void onResponse(String responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);
                            // Each value is read as a raw JSON string and parsed by Gson below. If
                            // a key is missing, the exception is printed and the response is not
                            // used.
                            pdDetail = jsonObject.getString("pdDetail");
                            pdCompany = jsonObject.getString("pdCompany");
                            evaluation = jsonObject.getString("lstComment");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        // Gson turns each raw string into its model type. The code below
                        // dereferences require, company and list_evaluation without null checks,
                        // so all three must parse to objects.
                        Gson gson = new Gson();
                        require = gson.fromJson(pdDetail, new TypeToken<Require>() {
                        }.getType());
                        company = gson.fromJson(pdCompany, new TypeToken<Company>() {
                        }.getType());
                        list_evaluation = gson.fromJson(evaluation, new TypeToken<ArrayList<Evaluation>>() {
                        }.getType());
                        SimpleImageLoadingListener simpleImageLoadingListener = new SimpleImageLoadingListener();

                        // Each of the six photo slots loads its path with car_info as the
                        // placeholder drawable, or turns INVISIBLE when the path is empty, which
                        // keeps its space in the layout. An invisible view receives no touch
                        // events, so the big-image handlers set further down do not fire for empty
                        // slots.
                        if (!TextUtils.isEmpty(company.introShowImgOne)) {
                            Tools.loadImageResourceNew(company.introShowImgOne, iv_rental_details_carIntro_master_imgOne,
                                    simpleImageLoadingListener, R.drawable.car_info);
                        } else {
                            iv_rental_details_carIntro_master_imgOne.setVisibility(View.INVISIBLE);
                        }
                        if (!TextUtils.isEmpty(company.introShowImgTwo)) {
                            Tools.loadImageResourceNew(company.introShowImgTwo, iv_rental_details_carIntro_master_imgTwo,
                                    simpleImageLoadingListener, R.drawable.car_info);
                        } else {
                            iv_rental_details_carIntro_master_imgTwo.setVisibility(View.INVISIBLE);
                        }
                        if (!TextUtils.isEmpty(company.introShowImgThree)) {
                            Tools.loadImageResourceNew(company.introShowImgThree, iv_rental_details_carIntro_master_imgThree,
                                    simpleImageLoadingListener, R.drawable.car_info);
                        } else {
                            iv_rental_details_carIntro_master_imgThree.setVisibility(View.INVISIBLE);
                        }
                        if (!TextUtils.isEmpty(company.introShowImgFour)) {
                            // Only this check on the fourth path makes the container visible; a
                            // fifth or sixth path alone does not show it.
                            ll_iv_rental_details_carIntro_master.setVisibility(View.VISIBLE);
                            Tools.loadImageResourceNew(company.introShowImgFour, iv_rental_details_carIntro_master_imgFour,
                                    simpleImageLoadingListener, R.drawable.car_info);
                        } else {
                            iv_rental_details_carIntro_master_imgFour.setVisibility(View.INVISIBLE);
                        }
                        if (!TextUtils.isEmpty(company.introShowImgFive)) {
                            Tools.loadImageResourceNew(company.introShowImgFive, iv_rental_details_carIntro_master_imgFive,
                                    simpleImageLoadingListener, R.drawable.car_info);
                        } else {
                            iv_rental_details_carIntro_master_imgFive.setVisibility(View.INVISIBLE);
                        }
                        if (!TextUtils.isEmpty(company.introShowImgSix)) {
                            Tools.loadImageResourceNew(company.introShowImgSix, iv_rental_details_carIntro_master_imgSix,
                                    simpleImageLoadingListener, R.drawable.car_info);
                        } else {
                            iv_rental_details_carIntro_master_imgSix.setVisibility(View.INVISIBLE);
                        }

                        rental_car_details_tv_intro.setText(company.intro);// 车的介绍
                        rental_require_details_startDate.setText(require.startDate);//出发日期
                        rental_require_details_endDate.setText(require.endDate);//结束日期
                        if (!TextUtils.isEmpty("" + require.operationType)) {
                            // operationType codes 1 to 4 and -1 map to fixed labels. Any other
                            // value leaves the text as set in the layout.
                            if (require.operationType == 1) {
                                rental_require_details_operationType.setText("上网旅游车");
                            } else if (require.operationType == 2) {
                                rental_require_details_operationType.setText("不上网旅游车");
                            } else if (require.operationType == 3) {
                                rental_require_details_operationType.setText("租赁车");
                            } else if (require.operationType == 4) {
                                rental_require_details_operationType.setText("其它");
                            } else if (require.operationType == -1) {
                                rental_require_details_operationType.setText("不限");
                            }
                        }
                        if (!TextUtils.isEmpty("" + require.consume)) {
                            // consume codes 1 to 4 map to labels and any other value clears the
                            // text.
                            if (require.consume == 1) {
                                rental_require_details_consume.setText("购物 + 自费");
                            } else if (require.consume == 2) {
                                rental_require_details_consume.setText("可参加自费");
                            } else if (require.consume == 3) {
                                rental_require_details_consume.setText("其它");
                            } else if (require.consume == 4) {
                                rental_require_details_consume.setText("纯玩");
                            } else {
                                rental_require_details_consume.setText("");
                            }
                        }
                        if (!TextUtils.isEmpty("" + require.team)) {
                            // team codes 1 to 3 map to labels and any other value clears the text.
                            if (require.team == 1) {
                                rental_require_details_team.setText("团队");
                            } else if (require.team == 2) {
                                rental_require_details_team.setText("散客");
                            } else if (require.team == 3) {
                                rental_require_details_team.setText("其它");
                            } else {
                                rental_require_details_team.setText("");
                            }
                        }
                        if (!TextUtils.isEmpty("" + require.payment)) {
                            // payment codes 1 to 6 each have a label. Any other value, including
                            // 0, falls to the final branch and shows the label for other.
                            if (require.payment == 1) {
                                rental_require_details_payment.setText("定金+余款转帐");
                            } else if (require.payment == 2) {
                                rental_require_details_payment.setText("定金+现付");
                            } else if (require.payment == 3) {
                                rental_require_details_payment.setText("定金+现付+余额转款");
                            } else if (require.payment == 4) {
                                rental_require_details_payment.setText("无定金+现付部分+余额转款");
                            } else if (require.payment == 5) {
                                rental_require_details_payment.setText("无定金+完团转款");
                            } else if (require.payment == 6) {
                                rental_require_details_payment.setText("无定金+完团现付");
                            } else {
                                rental_require_details_payment.setText("其它");
                            }
                        }
                        if (!TextUtils.isEmpty("" + require.type)) {
                            // type codes 1 to 6 set the requirement type. Codes 2 and 3 also
                            // relabel the address heading as an airport name, codes 5 and 6
                            // relabel it as a station name, and codes 1 and 4 keep the layout's
                            // heading. For example, type 5 shows the train pickup label with a
                            // station heading above require.address.
                            if (require.type == 1) {
                                rental_require_details_type.setText("返空");
                            } else if (require.type == 2) {
                                rental_require_details_type.setText("接飞机");
                                tv_publish_address_rental.setText("机场名称：");
                            } else if (require.type == 3) {
                                rental_require_details_type.setText("送飞机");
                                tv_publish_address_rental.setText("机场名称：");
                            } else if (require.type == 4) {
                                rental_require_details_type.setText("随意租车");
                            } else if (require.type == 5) {
                                rental_require_details_type.setText("接火车");
                                tv_publish_address_rental.setText("车站名称：");
                            } else if (require.type == 6) {
                                rental_require_details_type.setText("送火车");
                                tv_publish_address_rental.setText("车站名称：");
                            }
                        }
                        // All six verification badges follow one rule: the value 1 shows the pass
                        // icon and the passed text, and any other value shows the close icon and
                        // the not-passed text. Which of these rows are visible was decided earlier
                        // from types.
                        if (company.isChargeId == 1) {
                            rental_require_details_iv_isChargeId.setImageResource(R.drawable.pass);
                            rental_require_details_tv_isChargeId.setText("通过");
                        } else {
                            rental_require_details_iv_isChargeId.setImageResource(R.drawable.close);
                            rental_require_details_tv_isChargeId.setText("未通过");
                        }
                        if (company.isBusiness == 1) {
                            rental_require_details_iv_isBusiness.setImageResource(R.drawable.pass);
                            rental_require_details_tv_isBusiness.setText("通过");
                        } else {
                            rental_require_details_iv_isBusiness.setImageResource(R.drawable.close);
                            rental_require_details_tv_isBusiness.setText("未通过");
                        }
                        if (company.isId == 1) {
                            rental_require_details_tv_isId.setText("通过");
                            rental_require_details_iv_isId.setImageResource(R.drawable.pass);
                        } else {
                            rental_require_details_iv_isId.setImageResource(R.drawable.close);
                            rental_require_details_tv_isId.setText("未通过");
                        }
                        if (company.isPermit == 1) {
                            rental_require_details_tv_isPermit.setText("通过");
                            rental_require_details_iv_isPermit.setImageResource(R.drawable.pass);
                        } else {
                            rental_require_details_tv_isPermit.setText("未通过");
                            rental_require_details_iv_isPermit.setImageResource(R.drawable.close);
                        }
                        if (company.isGuide == 1) {
                            rental_require_details_tv_isGuide.setText("通过");
                            rental_require_details_iv_isGuide.setImageResource(R.drawable.pass);
                        } else {
                            rental_require_details_tv_isGuide.setText("未通过");
                            rental_require_details_iv_isGuide.setImageResource(R.drawable.close);
                        }
                        if (company.isLead == 1) {
                            rental_require_details_tv_lead.setText("通过");
                            rental_require_details_iv_lead.setImageResource(R.drawable.pass);
                        } else {
                            rental_require_details_tv_lead.setText("未通过");
                            rental_require_details_iv_lead.setImageResource(R.drawable.close);
                        }
                        // The special requirement is blanked when the server sends the literal
                        // text "null" instead of a value.
                        if (TextUtils.equals("null", require.req)) {// 特殊要求
                            rental_require_details_tv_req.setText("");
                        } else {
                            rental_require_details_tv_req.setText(require.req);
                        }

                        // display some variable data by judging the appType
                        if (company.appType == 5 || company.appType == 8) {
                            tv_require_details_type.setText(company.nickName);
                        } else {
                            tv_require_details_type.setText(company.userName);
                        }
                        tv_require_details_userName.setText(company.userName);
                        // For the same appType 5 or 8, the contact row shows userName; for other
                        // appTypes it shows contactName. tv_require_details_userName shows
                        // userName in both cases.
                        if (company.appType == 5 || company.appType == 8) {
                            rental_require_details_contactName.setText(company.userName);
                        } else {
                            rental_require_details_contactName.setText(company.contactName);
                        }
                        rental_require_details_mobile.setText(company.mobile);
                        // The listener attached here has an empty body; setting it makes the
                        // number view clickable without adding an action.
                        rental_require_details_mobile.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        rental_require_details_qq.setText(company.qq);


                        // When the publisher is the current user, both action buttons are hidden.
                        // The self check in the order handler covers the same case a second time.
                        if (company.id.equals(Fields.USERID)) {
                            tv_rent_require_details_send_MSG.setVisibility(View.GONE);
                            tv_rent_require_add_order.setVisibility(View.GONE);
                        } else {
                            tv_rent_require_details_send_MSG.setVisibility(View.VISIBLE);
                            tv_rent_require_add_order.setVisibility(View.VISIBLE);
                        }

                        // model codes 1 to 38 map to a body type with a seat count or price band,
                        // with code 38 for other models. Values outside that range leave the
                        // layout's text in place.
                        if (!TextUtils.isEmpty("" + require.model)) {
                            if (require.model == 1) {
                                car_seat.setText("大巴车（30座）");
                            } else if (require.model == 2) {
                                car_seat.setText("大巴车（33座）");
                            } else if (require.model == 3) {
                                car_seat.setText("大巴车（35座）");
                            } else if (require.model == 4) {
                                car_seat.setText("大巴车（37座）");
                            } else if (require.model == 5) {
                                car_seat.setText("大巴车（39座）");
                            } else if (require.model == 6) {
                                car_seat.setText("大巴车（45座）");
                            } else if (require.model == 7) {
                                car_seat.setText("大巴车（47座）");
                            } else if (require.model == 8) {
                                car_seat.setText("大巴车（49座）");
                            } else if (require.model == 9) {
                                car_seat.setText("大巴车（53座）");
                            } else if (require.model == 10) {
                                car_seat.setText("大巴车（55座）");
                            } else if (require.model == 11) {
                                car_seat.setText("大巴车（56座以上）");
                            } else if (require.model == 12) {
                                car_seat.setText("中巴车（15座）");
                            } else if (require.model == 13) {
                                car_seat.setText("中巴车（17座）");
                            } else if (require.model == 14) {
                                car_seat.setText("中巴车（19座）");
                            } else if (require.model == 15) {
                                car_seat.setText("中巴车（20座）");
                            } else if (require.model == 16) {
                                car_seat.setText("中巴车（21座）");
                            } else if (require.model == 17) {
                                car_seat.setText("中巴车（22座）");
                            } else if (require.model == 18) {
                                car_seat.setText("中巴车（23座）");
                            } else if (require.model == 19) {
                                car_seat.setText("中巴车（24座）");
                            } else if (require.model == 20) {
                                car_seat.setText("中巴车（25座）");
                            } else if (require.model == 21) {
                                car_seat.setText("商务车（7座）");
                            } else if (require.model == 22) {
                                car_seat.setText("商务车（8座）");
                            } else if (require.model == 23) {
                                car_seat.setText("商务车（9座）");
                            } else if (require.model == 24) {
                                car_seat.setText("商务车（11座）");
                            } else if (require.model == 25) {
                                car_seat.setText("商务车（12座）");
                            } else if (require.model == 26) {
                                car_seat.setText("商务车（13座）");
                            } else if (require.model == 27) {
                                car_seat.setText("商务车（14座）");
                            } else if (require.model == 28) {
                                car_seat.setText("越野车（5座）");
                            } else if (require.model == 29) {
                                car_seat.setText("越野车（7座）");
                            } else if (require.model == 30) {
                                car_seat.setText("越野车（8座）");
                            } else if (require.model == 31) {
                                car_seat.setText("轿车（10万以下）");
                            } else if (require.model == 32) {
                                car_seat.setText("轿车（11-20万）");
                            } else if (require.model == 33) {
                                car_seat.setText("轿车（21-30万）");
                            } else if (require.model == 34) {
                                car_seat.setText("轿车（31-40万）");
                            } else if (require.model == 35) {
                                car_seat.setText("轿车（41-50万）");
                            } else if (require.model == 36) {
                                car_seat.setText("轿车（51-100万）");
                            } else if (require.model == 37) {
                                car_seat.setText("轿车（100万以上）");
                            } else if (require.model == 38) {
                                car_seat.setText("其他车型");
                            }
                        }

                        // The publisher's avatar is loaded with header as the placeholder, without
                        // the emptiness check used for the photo slots.
                        Tools.loadImageResourceNew(company.imgShowPath, iv_header_image_rental_require_details,
                                simpleImageLoadingListener, R.drawable.header);

                        // Only the first evaluation is displayed: its author's avatar, a star
                        // count equal to its level, and its text. The author is shown by userName,
                        // or by contactName when userName is empty. An empty list hides the
                        // evaluation block and shows the no-evaluation view.
                        if (list_evaluation.size() > 0) {
                            no_evaluation_rental.setVisibility(View.GONE);
                            Tools.loadImageResourceNew(list_evaluation.get(0).evaluateUser.imgShowPath,
                                    iv_rental_require_details_evaluation, simpleImageLoadingListener, R.drawable.header);
                            // setNumStars changes how many stars the bar draws, so a level of 4
                            // gives a bar of four stars.
                            rb_rental_require_details_evaluation.setNumStars(list_evaluation.get(0).level);

                            if (TextUtils.isEmpty(list_evaluation.get(0).evaluateUser.userName)) {
                                tv_rental_require_details_evaluation_userName.setText(list_evaluation.get(0).evaluateUser.contactName);
                            } else {
                                tv_rental_require_details_evaluation_userName.setText(list_evaluation.get(0).evaluateUser.userName);
                            }
                            tv_rental_require_details_evaluation_content.setText(list_evaluation.get(0).evaluate);
                        } else {
                            ll_rental_detailes_evaluation.setVisibility(View.GONE);
                            no_evaluation_rental.setVisibility(View.VISIBLE);
                        }
                        // isDeposit 0 shows 0. Otherwise, deosit codes 1 to 6 map to 1000, 2000,
                        // 3000, 5000, 8000 and 10000 yuan, so code 4 shows 5000元. Codes outside 1
                        // to 6 leave the text unchanged.
                        if (company.isDeposit == 0) {
                            rental_car_details_tv_desoit.setText("0");
                        } else {
                            if (company.deosit == 1) {
                                rental_car_details_tv_desoit.setText("1000元");
                            } else if (company.deosit == 2) {
                                rental_car_details_tv_desoit.setText("2000元");
                            } else if (company.deosit == 3) {
                                rental_car_details_tv_desoit.setText("3000元");
                            } else if (company.deosit == 4) {
                                rental_car_details_tv_desoit.setText("5000元");
                            } else if (company.deosit == 5) {
                                rental_car_details_tv_desoit.setText("8000元");
                            } else if (company.deosit == 6) {
                                rental_car_details_tv_desoit.setText("10000元");
                            }
                        }


                        // 参观车型大图
                        iv_rental_details_carIntro_master_imgOne.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each photo handler reads its path from company when clicked and
                                // hands it to goToBigImg.
                                goToBigImg(company.introShowImgOne);
                            }
                        });
                        iv_rental_details_carIntro_master_imgTwo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goToBigImg(company.introShowImgTwo);
                            }
                        });
                        iv_rental_details_carIntro_master_imgThree.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goToBigImg(company.introShowImgThree);
                            }
                        });
                        iv_rental_details_carIntro_master_imgFour.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goToBigImg(company.introShowImgFour);
                            }
                        });
                        iv_rental_details_carIntro_master_imgFive.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goToBigImg(company.introShowImgFive);
                            }
                        });
                        iv_rental_details_carIntro_master_imgSix.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goToBigImg(company.introShowImgSix);
                            }
                        });

                        // other types
                        if (company.model == 38) {
                            // These rows appear only when the publisher's model is 38, and they
                            // show the free-text model and seat values. The car_seat text above is
                            // driven by require.model, not by this field.
                            ll_rental_require_details_otherSeat.setVisibility(View.VISIBLE);
                            ll_rental_require_details_otherType.setVisibility(View.VISIBLE);
                            rental_require_details_otherType.setText(company.otherModel);
                            rental_require_details_otherSeat.setText(company.otherSeat);
                        }
                        // The address text is set last. Its heading was chosen by the type mapping
                        // above, or kept from the layout for the other type codes.
                        rental_require_details_address.setText(require.address);
                    }
                });
    }

    /**
     * Opens the full-size image screen with the given path under the "imgPath" extra.
     */
    private void goToBigImg(String imgPath) {
        Intent intent = new Intent(RequireDetailsActivity.this, ShowBigImgActivity.class);
        intent.putExtra("imgPath", imgPath);
        startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The header is set up on every start, not only on creation, with the left style and the
        // requirement details title.
        initHeaderStyle(HeaderStyle.LEFT, "需求详情");
    }
}
