/*
 * Shows one user's profile as a read-only screen. onCreate reads the id extra and binds every
 * view, then getInfo fetches the profile by that id, decodes its pdUser string into a Company and
 * fills the views, turning numeric codes into labels. getInfo runs again in onResume, and each
 * response rebuilds the two image lists from scratch. The isFromOder and isFromChat extras set the
 * header's right button text and decide whether the car intro row opens CarIntroActivity. The
 * right button either adds the shown user as a friend, using the parsed Company, or opens
 * EditMonsterDataActivity.
 */
package com.evbevex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evbevex.R;
import com.evbevex.model.Company;
import com.evbevex.network.Interfaces;
import com.evbevex.network.NetworkRequest;
import com.evbevex.network.Tools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MineDataMasterActivity extends HeaderActivityTwo {

    /**
     * Launch intent, kept so onRightClick and the header setup can read the isFromOder and
     * isFromChat flags after onCreate.
     */
    private Intent intent;

    /**
     * 车辆介绍
     */
    private LinearLayout ll_car_intro_master;

    private TextView mine_master_et_car_type;
    private TextView mine_master_et_other_car_seat;
    /**
     * Rows for a custom model and seat count. They are made visible only when the model code is
     * 38, and nothing in this class hides them again.
     */
    private LinearLayout ll_mine_master_other_car_seat;
    private LinearLayout ll_mine_master_other_car_type;

    private ImageView edit_data_master_iv_isSeat;//车型和座位
    private TextView edit_data_master_tv_isSeat;

    private CircleImageView iv_master_header_image_monster;
    private TextView edit_data_master_tv_nickName;
    private TextView edit_data_master_tv_userName;
    private TextView edit_data_master_tv_mobile;
    private TextView edit_data_master_tv_licenseNo;
    private TextView edit_data_master_tv_model;
    private TextView edit_data_master_tv_area;
    private TextView edit_data_master_tv_brand;
    private TextView edit_data_master_tv_registerDate;

    private ImageView edit_data_master_iv_isDriving;
    private TextView edit_data_master_tv_isDriving;

    private ImageView edit_data_master_iv_isDriver;
    private TextView edit_data_master_tv_isDriver;

    private ImageView edit_data_master_iv_isBusiness;
    private TextView edit_data_master_tv_isBusiness;

    private ImageView edit_data_master_iv_isId;
    private TextView edit_data_master_tv_isId;

    private TextView edit_data_master_tv_deosit;
    private TextView edit_data_master_tv_intro;
    private TextView edit_data_master_tv_operationNature;
    private TextView edit_data_master_tv_carDepartment;
    private TextView edit_data_master_tv_seatAmount;

    /**
     * The id extra, read once in onCreate and reused by every getInfo call to build the request
     * through Interfaces.personalData.
     */
    private String id;
    private String pdCompany;

    private String introImgOne = "";
    private String introImgTwo = "";
    private String introImgThree = "";
    private String introImgFour = "";
    private String introImgFive = "";
    private String introImgSix = "";
    /**
     * Holds the full intro text, while the view shows at most five characters of it, so
     * CarIntroActivity receives the whole description.
     */
    private String intro = "";//车的描述

    /**
     * Last parsed profile. It is null until the first response arrives, and onRightClick reads its
     * fields.
     */
    private Company company;
    /**
     * These lists stay index-aligned: list_carImg holds the display URL and imgPath the matching
     * stored path for each filled photo slot, in slot order One to Six, so each holds at most six
     * entries.
     */
    private ArrayList<String> list_carImg = new ArrayList<String>();
    private ArrayList<String> imgPath = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_data_master_activity);

        // id is taken from the launch intent only here, so later reloads always fetch the same
        // profile.
        intent = getIntent();
        id = intent.getStringExtra("id");
        // Views are bound before the request so the response callback finds every field set.
        initViews();
        getInfo();
    }

    /**
     * Binds each view field to its layout view. It must run before any getInfo response is
     * handled, because the callback writes to these fields.
     */
    private void initViews() {
        ll_car_intro_master = (LinearLayout) findViewById(R.id.ll_car_intro_master);
        mine_master_et_car_type = (TextView) findViewById(R.id.mine_master_et_car_type);
        mine_master_et_other_car_seat = (TextView) findViewById(R.id.mine_master_et_other_car_seat);
        ll_mine_master_other_car_seat = (LinearLayout) findViewById(R.id.ll_mine_master_other_car_seat);
        ll_mine_master_other_car_type = (LinearLayout) findViewById(R.id.ll_mine_master_other_car_type);

        edit_data_master_iv_isSeat = (ImageView)findViewById(R.id.edit_data_master_iv_isSeat);
        edit_data_master_tv_isSeat = (TextView)findViewById(R.id.edit_data_master_tv_isSeat);

        iv_master_header_image_monster = (CircleImageView) findViewById(R.id.iv_master_header_image_monster);
        edit_data_master_tv_nickName = (TextView) findViewById(R.id.edit_data_master_tv_nickName);
        edit_data_master_tv_userName = (TextView) findViewById(R.id.edit_data_master_tv_userName);
        edit_data_master_tv_mobile = (TextView) findViewById(R.id.edit_data_master_tv_mobile);
        edit_data_master_tv_licenseNo = (TextView) findViewById(R.id.edit_data_master_tv_licenseNo);

        edit_data_master_tv_model = (TextView) findViewById(R.id.edit_data_master_tv_model);
        edit_data_master_tv_area = (TextView) findViewById(R.id.edit_data_master_tv_area);
        edit_data_master_tv_brand = (TextView) findViewById(R.id.edit_data_master_tv_brand);
        edit_data_master_tv_registerDate = (TextView) findViewById(R.id.edit_data_master_tv_registerDate);

        edit_data_master_iv_isDriving = (ImageView) findViewById(R.id.edit_data_master_iv_isDriving);
        edit_data_master_tv_isDriving = (TextView) findViewById(R.id.edit_data_master_tv_isDriving);

        edit_data_master_iv_isDriver = (ImageView) findViewById(R.id.edit_data_master_iv_isDriver);
        edit_data_master_tv_isDriver = (TextView) findViewById(R.id.edit_data_master_tv_isDriver);

        edit_data_master_iv_isBusiness = (ImageView) findViewById(R.id.edit_data_master_iv_isBusiness);
        edit_data_master_tv_isBusiness = (TextView) findViewById(R.id.edit_data_master_tv_isBusiness);

        edit_data_master_iv_isId = (ImageView) findViewById(R.id.edit_data_master_iv_isId);
        edit_data_master_tv_isId = (TextView) findViewById(R.id.edit_data_master_tv_isId);

        edit_data_master_tv_deosit = (TextView) findViewById(R.id.edit_data_master_tv_deosit);
        edit_data_master_tv_intro = (TextView) findViewById(R.id.edit_data_master_tv_intro);

        edit_data_master_tv_operationNature = (TextView) findViewById(R.id.edit_data_master_tv_operationNature);
        edit_data_master_tv_carDepartment = (TextView) findViewById(R.id.edit_data_master_tv_carDepartment);
        edit_data_master_tv_seatAmount = (TextView) findViewById(R.id.edit_data_master_tv_seatAmount);
    }

    /**
     * Fetches the profile for id and repaints the whole screen from it. It runs from both onCreate
     * and onResume, so the first open issues the request twice, and each run must fully replace
     * what the previous one left.
     */
    private void getInfo() {
        // Sends a GET with a loading message. Everything inside onResponse runs only once the body
        // arrives, so company stays unset until then.
        NetworkRequest.requestByGet(this, "正在加载.....", Interfaces.personalData(id),new NetworkRequest.OnNetworkResponseHandler() {

            @Override
            public void onResponse(String responseBody) {
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    // If parsing fails, the response is ignored and the screen keeps what it
                    // already shows.
                    pdCompany = jsonObject.getString("pdUser");
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                // The pdUser value is itself a JSON string, which Gson decodes into a Company.
                Gson gson = new Gson();
                company = gson.fromJson(pdCompany,
                        new TypeToken<Company>() {
                        }.getType());
                // 每次加载都重新填充图片列表
                list_carImg.clear();
                imgPath.clear();
                // A photo slot is kept only if its display URL is neither empty nor the literal
                // text "null", and its stored path goes in at the same index. Example: if only
                // slots Two and Five have URLs, each list ends with two entries, with index 0 from
                // Two and index 1 from Five.
                if (!TextUtils.equals("null",company.introShowImgOne)
                        &&!TextUtils.isEmpty(company.introShowImgOne)) {
                    list_carImg.add(company.introShowImgOne);
                    imgPath.add(company.introImgOne);
                }
                if (!TextUtils.equals("null",company.introShowImgTwo)
                        &&!TextUtils.isEmpty(company.introShowImgTwo)) {
                    list_carImg.add(company.introShowImgTwo);
                    imgPath.add(company.introImgTwo);
                }
                if (!TextUtils.equals("null",company.introShowImgThree)
                        &&!TextUtils.isEmpty(company.introShowImgThree)) {
                    list_carImg.add(company.introShowImgThree);
                    imgPath.add(company.introImgThree);
                }
                if (!TextUtils.equals("null",company.introShowImgFour)
                        &&!TextUtils.isEmpty(company.introShowImgFour)) {
                    list_carImg.add(company.introShowImgFour);
                    imgPath.add(company.introImgFour);
                }
                if (!TextUtils.equals("null",company.introShowImgFive)
                        &&!TextUtils.isEmpty(company.introShowImgFive)) {
                    list_carImg.add(company.introShowImgFive);
                    imgPath.add(company.introImgFive);
                }
                if (!TextUtils.equals("null",company.introShowImgSix)
                        &&!TextUtils.isEmpty(company.introShowImgSix)) {
                    list_carImg.add(company.introShowImgSix);
                    imgPath.add(company.introImgSix);
                }
                introImgOne = company.introImgOne;
                introImgTwo = company.introImgTwo;
                introImgThree = company.introImgThree;
                introImgFour = company.introImgFour;
                introImgFive = company.introImgFive;
                introImgSix = company.introImgSix;

                edit_data_master_tv_userName.setText(company.userName);
                edit_data_master_tv_mobile.setText(company.mobile);
                edit_data_master_tv_licenseNo.setText(company.licenseNo);
                edit_data_master_tv_brand.setText(company.brand);
                edit_data_master_tv_area.setText(company.areaName);

                SimpleImageLoadingListener simpleImageLoadingListener = new SimpleImageLoadingListener();
                Tools.loadImageResourceNew(company.imgShowPath, iv_master_header_image_monster, simpleImageLoadingListener, R.drawable.header);

                // Each verification flag works the same way: exactly 1 shows the pass icon with
                // 通过, and any other value shows the close icon with 未通过.
                if (company.isDriving == 1){
                    edit_data_master_iv_isDriving.setImageResource(R.drawable.pass);
                    edit_data_master_tv_isDriving.setText("通过");
                } else {
                    edit_data_master_iv_isDriving.setImageResource(R.drawable.close);
                    edit_data_master_tv_isDriving.setText("未通过");
                }
                if (company.isDriver == 1){
                    edit_data_master_iv_isDriver.setImageResource(R.drawable.pass);
                    edit_data_master_tv_isDriver.setText("通过");
                } else {
                    edit_data_master_iv_isDriver.setImageResource(R.drawable.close);
                    edit_data_master_tv_isDriver.setText("未通过");
                }
                if (company.isOperation == 1){
                    edit_data_master_iv_isBusiness.setImageResource(R.drawable.pass);
                    edit_data_master_tv_isBusiness.setText("通过");
                } else {
                    edit_data_master_iv_isBusiness.setImageResource(R.drawable.close);
                    edit_data_master_tv_isBusiness.setText("未通过");
                }
                if (company.isId == 1){
                    edit_data_master_iv_isId.setImageResource(R.drawable.pass);
                    edit_data_master_tv_isId.setText("通过");
                } else {
                    edit_data_master_iv_isId.setImageResource(R.drawable.close);
                    edit_data_master_tv_isId.setText("未通过");
                }

                // The seat check follows the same pass or close rule as the four flags above.
                if (company.isSeat == 1){
                    edit_data_master_iv_isSeat.setImageResource(R.drawable.pass);
                    edit_data_master_tv_isSeat.setText("通过");
                }else{
                    edit_data_master_iv_isSeat.setImageResource(R.drawable.close);
                    edit_data_master_tv_isSeat.setText("未通过");
                }

                // An isDeposit of 0 clears the amount. Otherwise deosit codes 1 to 6 map to fixed
                // sums; for example, code 4 shows 5000元. A code of -1 or any other code leaves the
                // previous text in place instead of clearing it.
                if(company.isDeposit == 0 ){
                    edit_data_master_tv_deosit.setText("");
                }else if (!TextUtils.isEmpty(company.deosit+"")&&!TextUtils.equals("-1",company.deosit+"")){
                    if (company.deosit == 1){
                        edit_data_master_tv_deosit.setText("1000元");
                    } else if (company.deosit == 2){
                        edit_data_master_tv_deosit.setText("2000元");
                    } else if (company.deosit == 3){
                        edit_data_master_tv_deosit.setText("3000元");
                    } else if (company.deosit == 4){
                        edit_data_master_tv_deosit.setText("5000元");
                    } else if (company.deosit == 5){
                        edit_data_master_tv_deosit.setText("8000元");
                    } else if (company.deosit == 6){
                        edit_data_master_tv_deosit.setText("10000元");
                    }
                }

                // Only the literal text "null" counts as having no intro here. Longer text is cut
                // to its first five characters plus four dots, so an eight-character intro shows
                // characters one to five followed by "....".
                if(TextUtils.equals("null",company.intro)){
                    edit_data_master_tv_intro.setText("暂无");
                }else if (company.intro.length() > 5){
                    edit_data_master_tv_intro.setText(company.intro.substring(0,5)+"....");
                }else{
                    edit_data_master_tv_intro.setText(company.intro);
                }
                // The full text is kept for the car intro screen, however it was shortened for
                // display.
                intro = company.intro;
                // A registerDate of the literal text "null" is shown as blank; any other value is
                // shown as given.
                if(TextUtils.equals("null",company.registerDate)){
                    edit_data_master_tv_registerDate.setText("");
                }else{
                    edit_data_master_tv_registerDate.setText(company.registerDate);
                }
                // Codes 1 to 4 map to operation types, and any other code blanks the text.
                if(!TextUtils.isEmpty(company.operationNature+"")){
                    if (company.operationNature == 1){
                        edit_data_master_tv_operationNature.setText("上网旅游车");
                    }else if (company.operationNature == 2){
                        edit_data_master_tv_operationNature.setText("不上网旅游车");
                    }else if (company.operationNature == 3){
                        edit_data_master_tv_operationNature.setText("租赁车");
                    }else if (company.operationNature == 4){
                        edit_data_master_tv_operationNature.setText("其它");
                    }else {
                        edit_data_master_tv_operationNature.setText("");
                    }
                }
                edit_data_master_tv_carDepartment.setText(company.carDepartment);
                // The + "" turns the seat count into a String before it is set on the view.
                edit_data_master_tv_seatAmount.setText(company.seatAmount + "");//车座数
                // Model codes 1 to 38 map to fixed vehicle labels grouped by body type and seat
                // count or price band; for example, code 9 shows 大巴车（53座）. A code outside 1 to 38
                // leaves the previous text unchanged.
                if (company.model == 1){
                    edit_data_master_tv_model.setText("大巴车（30座）");
                } else if (company.model == 2){
                    edit_data_master_tv_model.setText("大巴车（33座）");
                } else if (company.model == 3){
                    edit_data_master_tv_model.setText("大巴车（35座）");
                } else if (company.model == 4){
                    edit_data_master_tv_model.setText("大巴车（37座）");
                } else if (company.model == 5){
                    edit_data_master_tv_model.setText("大巴车（39座）");
                } else if (company.model == 6){
                    edit_data_master_tv_model.setText("大巴车（45座）");
                } else if (company.model == 7){
                    edit_data_master_tv_model.setText("大巴车（47座）");
                } else if (company.model == 8){
                    edit_data_master_tv_model.setText("大巴车（49座）");
                } else if (company.model == 9){
                    edit_data_master_tv_model.setText("大巴车（53座）");
                } else if (company.model == 10){
                    edit_data_master_tv_model.setText("大巴车（55座）");
                } else if (company.model == 11){
                    edit_data_master_tv_model.setText("大巴车（56座以上）");
                } else if (company.model == 12){
                    edit_data_master_tv_model.setText("中巴车（15座）");
                } else if (company.model == 13){
                    edit_data_master_tv_model.setText("中巴车（17座）");
                } else if (company.model == 14){
                    edit_data_master_tv_model.setText("中巴车（19座）");
                } else if (company.model == 15){
                    edit_data_master_tv_model.setText("中巴车（20座）");
                } else if (company.model == 16){
                    edit_data_master_tv_model.setText("中巴车（21座）");
                } else if (company.model == 17){
                    edit_data_master_tv_model.setText("中巴车（22座）");
                } else if (company.model == 18){
                    edit_data_master_tv_model.setText("中巴车（23座）");
                } else if (company.model == 19){
                    edit_data_master_tv_model.setText("中巴车（24座）");
                } else if (company.model == 20){
                    edit_data_master_tv_model.setText("中巴车（25座）");
                } else if (company.model == 21){
                    edit_data_master_tv_model.setText("商务车（7座）");
                } else if (company.model == 22){
                    edit_data_master_tv_model.setText("商务车（8座）");
                } else if (company.model == 23){
                    edit_data_master_tv_model.setText("商务车（9座）");
                } else if (company.model == 24){
                    edit_data_master_tv_model.setText("商务车（11座）");
                } else if (company.model == 25){
                    edit_data_master_tv_model.setText("商务车（12座）");
                } else if (company.model == 26){
                    edit_data_master_tv_model.setText("商务车（13座）");
                } else if (company.model == 27){
                    edit_data_master_tv_model.setText("商务车（14座）");
                } else if (company.model == 28){
                    edit_data_master_tv_model.setText("越野车（5座）");
                } else if (company.model == 29){
                    edit_data_master_tv_model.setText("越野车（7座）");
                } else if (company.model == 30){
                    edit_data_master_tv_model.setText("越野车（8座）");
                } else if (company.model == 31){
                    edit_data_master_tv_model.setText("轿车（10万以下）");
                } else if (company.model == 32){
                    edit_data_master_tv_model.setText("轿车（11-20万）");
                } else if (company.model == 33){
                    edit_data_master_tv_model.setText("轿车（21-30万）");
                } else if (company.model == 34){
                    edit_data_master_tv_model.setText("轿车（31-40万）");
                } else if (company.model == 35){
                    edit_data_master_tv_model.setText("轿车（41-50万）");
                } else if (company.model == 36){
                    edit_data_master_tv_model.setText("轿车（51-100万）");
                } else if (company.model == 37){
                    edit_data_master_tv_model.setText("轿车（100万以上）");
                } else if (company.model == 38){
                    edit_data_master_tv_model.setText("其他车型");
                }

                // Code 38 is the catch-all model, so the custom model name and seat count rows are
                // shown and filled from otherModel and otherSeat.
                if (company.model == 38){
                    ll_mine_master_other_car_type.setVisibility(View.VISIBLE);
                    ll_mine_master_other_car_seat.setVisibility(View.VISIBLE);
                    mine_master_et_car_type.setText(company.otherModel);
                    mine_master_et_other_car_seat.setText(company.otherSeat);
                }
            }
        });
    }

    @Override
    public void performClick(View v) {
        super.performClick(v);
        v.getId();
    }

    @Override
    protected void onRightClick(View view) {
        super.onRightClick(view);
        // When the screen was opened with isFromOder 1, the right button adds the shown user as a
        // friend from the parsed company's fields, so a response must already have set company. In
        // every other mode it opens the profile editor.
        if (intent.getIntExtra("isFromOder",0) == 1){
            Tools.addFriend(this,company.huanxin,company.id,company.userName,company.imgShowPath,company.appType);
        }else{
            // This local Intent shadows the field, and the launch intent is left untouched.
            Intent intent = new Intent(this, EditMonsterDataActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the profile each time the activity resumes, including the first resume right
        // after onCreate.
        getInfo();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sets the header style and the 个人资料 title on each start.
        initHeaderStyle(HeaderActivityTwo.HeaderStyle.BOTH,
                "个人资料");
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        left.setImageResource(R.drawable.arrow_back);
        // Three modes come from the launch extras. From an order, the right button reads 聊天 at
        // size 18 and the car intro row becomes clickable. From a chat, the right text is blank
        // and the row behaves the same way. Otherwise the right button reads 修改资料.
        if (intent.getIntExtra("isFromOder",0) == 1) {
            right.setText("聊天");
            right.setTextSize(18);
            //车辆介绍
            ll_car_intro_master.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // intro and both image lists are read when the row is tapped, so the latest
                    // loaded profile is sent. appType 9 and isFindPersonal 1 are fixed values,
                    // listImg carries the display URLs and listImg2 the aligned stored paths.
                    Intent intent = new Intent(MineDataMasterActivity.this, CarIntroActivity.class);
                    intent.putExtra("info", intro);
                    intent.putExtra("appType", 9);
                    intent.putStringArrayListExtra("listImg", list_carImg);
                    intent.putExtra("isFindPersonal",1);
                    intent.putStringArrayListExtra("listImg2", imgPath);
                    startActivity(intent);
                }
            });
        }else if (intent.getIntExtra("isFromChat",0) == 1) {
            right.setText("");
            //车辆介绍
            ll_car_intro_master.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the same extras as the order case, read at tap time.
                    Intent intent = new Intent(MineDataMasterActivity.this, CarIntroActivity.class);
                    intent.putExtra("info", intro);
                    intent.putExtra("appType", 9);
                    intent.putStringArrayListExtra("listImg", list_carImg);
                    intent.putExtra("isFindPersonal",1);
                    intent.putStringArrayListExtra("listImg2", imgPath);
                    startActivity(intent);
                }
            });
        }else{
            // In this mode no click listener is attached to the car intro row.
            right.setText("修改资料");
        }
    }

}
