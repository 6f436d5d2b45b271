/*
 * Shows a rating screen for one order and sends the user's star rating and written review to the
 * server. onCreate reads the order, publish and accept ids and a Company object (kept as
 * companyMaster) from the launching Intent, then decides from the current user id which side of
 * the order is evaluating. initViews binds the layout, fills read-only labels from companyMaster
 * (documents held, contact, plate, vehicle model, operation type, seat amount) and keeps the level
 * field in step with the rating bar. Tapping the commit button runs verification, which calls
 * commitEvaluation only when the review text is non-blank. A reply whose JSON status is 1 returns
 * to MyOrderActivityTwo. The on-screen back button and the hardware back key also open that screen
 * and finish this one.
 */
package com.evbevex.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evbevex.R;
import com.evbevex.model.Company;
import com.evbevex.model.Fields;
import com.evbevex.network.Interfaces;
import com.evbevex.network.NetworkRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener only for the commit button; the back button gets its own
 * anonymous listener in initViews, so it never reaches onClick.
 */
public class EvaluationLessorActivity extends Activity implements View.OnClickListener {
    private ImageButton back;
    private TextView tv_evaluation_lessor_certification, tv_evaluation_operationNature, tv_evaluation_seatAccount;
    private RatingBar rb_evaluation;
    private TextView tv_evaluation_good;
    private EditText et_evaluation;
    /**
     * Star level sent with the review. initViews sets it to 4 and the rating-bar listener replaces
     * it with the rounded rating, so a bar the user never touches still submits 4.
     */
    private int level;
    private TextView tv_commit_evaluation;
    private Intent intent;
    /**
     * Party id sent to the server as acceptId. It comes from the Intent, but onCreate overwrites
     * it with publishId when the current user did not publish the order.
     */
    private String acceptId;
    private Company company;
    private String orderId;
    private String publishId;
    /**
     * 1 when the current user published the order, 2 otherwise; commitEvaluation sends it
     * unchanged so the request carries which side is evaluating.
     */
    private int isEvaluate;
    /**
     * Source of every read-only label in initViews. It is read from the "companyMonster" extra and
     * dereferenced there without a null check, so the launching Intent must carry it.
     */
    private Company companyMaster;
    private TextView tv_evaluation_contactName, tv_evaluation_phone, tv_evaluation_licenseNo, tv_evaluation_model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before initViews, because every findViewById call there looks
        // up views inside it.
        setContentView(R.layout.evaluation_lessor_activity);
        intent = getIntent();
        // A missing extra yields null here; none of these ids are checked before they are sent
        // with the review.
        acceptId = intent.getStringExtra("acceptId");
        company = (Company) intent.getSerializableExtra("company");
        orderId = intent.getStringExtra("orderId");
        publishId = intent.getStringExtra("publishId");
        companyMaster = (Company) intent.getSerializableExtra("companyMonster");
        // Fields.USERID is the receiver of equals, so a null publishId does not throw; it falls to
        // the else branch and counts as isEvaluate 2.
        if (Fields.USERID.equals(publishId)) {
            //说明这个订单是这个人的发布单
            isEvaluate = 1;
        } else {
            // The user is not the publisher, so the publisher becomes the id sent as acceptId, and
            // the accept id from the Intent is dropped.
            acceptId = publishId;
            isEvaluate = 2;
        }
        // Runs after acceptId and isEvaluate are settled, although initViews itself reads only
        // companyMaster and the views.
        initViews();
    }

    @Override
    public boolean onKeyDown ( int keyCode,KeyEvent event){
        // A repeat count of 0 limits this to the first down event of a held key, so holding back
        // opens the order list once, not on every repeat.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Intent intent = new Intent(this, MyOrderActivityTwo.class);
            startActivity(intent);
            finish();
        }
        // The event is still passed to the default handler after the order list is started, and
        // its result is what the method returns.
        return super.onKeyDown(keyCode, event);
    }

    private void initViews() {
        back = (ImageButton) findViewById(R.id.back);
        // Same navigation as the hardware back key: open the order list, then finish so this
        // screen leaves the back stack.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EvaluationLessorActivity.this, MyOrderActivityTwo.class);
                startActivity(intent);
                finish();
            }
        });
        tv_evaluation_lessor_certification = (TextView) findViewById(R.id.tv_evaluation_lessor_certification);
        tv_evaluation_operationNature = (TextView) findViewById(R.id.tv_evaluation_operationNature);
        tv_evaluation_seatAccount = (TextView) findViewById(R.id.tv_evaluation_seatAccount);
        rb_evaluation = (RatingBar) findViewById(R.id.rb_evaluation);
        tv_evaluation_good = (TextView) findViewById(R.id.tv_evaluation_good);
        et_evaluation = (EditText) findViewById(R.id.et_evaluation);
        // Default level used when the user submits without moving the rating bar.
        level = 4;
        tv_commit_evaluation = (TextView) findViewById(R.id.tv_commit_evaluation);
        tv_commit_evaluation.setOnClickListener(this);
        // Fires on every rating change, from the user or from code, and is the only place level is
        // updated after the default.
        rb_evaluation.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                Log.i("ratingBar", rating + "");
                // The threshold is strict: 3.5 or more shows the good label, and 3 or less shows
                // the poor one.
                if (rating > 3) {
                    tv_evaluation_good.setText("（好）");
                } else {
                    tv_evaluation_good.setText("（差）");
                }
                // Adding 0.5 before the int cast rounds half up for the non-negative values a
                // RatingBar gives: 3.5 becomes 4.0 and then 4, and 2.4 becomes 2.9 and truncates
                // to 2.
                level = (int) (rating + 0.5);
                Log.i("ratingBar", level + "");
            }
        });

        // appType 1 takes the model, licence number, operation type and seat amount straight from
        // companyMaster. Any other appType takes them from companyMaster.pdPublishCar in the else
        // branch, which then must be non-null.
        if (companyMaster.appType == 1) {//精确化类型为车 整理车的证件
            if (companyMaster.appType == 1) {
                // The ifs below each test one of the 16 combinations of the 0/1 flags isDriving,
                // isDriver, isOperation and isId. Since the combinations are all different, at
                // most one assigns m, and a flag outside 0 and 1 leaves m empty. Names always
                // appear in flag order, comma-separated without spaces. For example, flags 1,0,1,1
                // match only the check that lists the isDriving, isOperation and isId documents.
                String m = "";

                if (companyMaster.isDriving == 1 && companyMaster.isDriver == 0 && companyMaster.isOperation == 0 && companyMaster.isId == 0) {
                    m = "行驶证";
                }
                if (companyMaster.isDriving == 1 && companyMaster.isDriver == 1 && companyMaster.isOperation == 0 && companyMaster.isId == 0) {
                    m = "行驶证,驾驶证";
                }
                if (companyMaster.isDriving == 1 && companyMaster.isDriver == 1 && companyMaster.isOperation == 1 && companyMaster.isId == 0) {
                    m = "行驶证,驾驶证,运营证";
                }
                if (companyMaster.isDriving == 1 && companyMaster.isDriver == 1 && companyMaster.isOperation == 1 && companyMaster.isId == 1) {
                    m = "行驶证,驾驶证,运营证,身份证";
                }
                if (companyMaster.isDriving == 1 && companyMaster.isDriver == 0 && companyMaster.isOperation == 1 && companyMaster.isId == 1) {
                    m = "行驶证,运营证,身份证";
                }
                if (companyMaster.isDriving == 0 && companyMaster.isDriver == 1 && companyMaster.isOperation == 1 && companyMaster.isId == 1) {
                    m = "驾驶证,运营证,身份证";
                }
                if (companyMaster.isDriving == 1 && companyMaster.isDriver == 1 && companyMaster.isOperation == 0 && companyMaster.isId == 1) {
                    m = "行驶证,驾驶证,身份证";
                }
                if (companyMaster.isDriving == 0 && companyMaster.isDriver == 0 && companyMaster.isOperation == 1 && companyMaster.isId == 1) {
                    m = "运营证,身份证";
                }
                if (companyMaster.isDriving == 0 && companyMaster.isDriver == 0 && companyMaster.isOperation == 0 && companyMaster.isId == 1) {
                    m = "身份证";
                }
                if (companyMaster.isDriving == 0 && companyMaster.isDriver == 0 && companyMaster.isOperation == 0 && companyMaster.isId == 0) {
                    m = "";
                }
                if (companyMaster.isDriving == 1 && companyMaster.isDriver == 0 && companyMaster.isOperation == 0 && companyMaster.isId == 1) {
                    m = "行驶证,身份证";
                }
                if (companyMaster.isDriving == 0 && companyMaster.isDriver == 1 && companyMaster.isOperation == 0 && companyMaster.isId == 1) {
                    m = "驾驶证,身份证";
                }
                if (companyMaster.isDriving == 0 && companyMaster.isDriver == 1 && companyMaster.isOperation == 0 && companyMaster.isId == 0) {
                    m = "驾驶证";
                }
                if (companyMaster.isDriving == 1 && companyMaster.isDriver == 0 && companyMaster.isOperation == 1 && companyMaster.isId == 0) {
                    m = "行驶证,运营证";
                }
                if (companyMaster.isDriving == 0 && companyMaster.isDriver == 0 && companyMaster.isOperation == 1 && companyMaster.isId == 0) {
                    m = "运营证";
                }
                if (companyMaster.isDriving == 0 && companyMaster.isDriver == 1 && companyMaster.isOperation == 1 && companyMaster.isId == 0) {
                    m = "驾驶证,运营证";
                }

                // Shows the joined list; an empty m clears the label.
                tv_evaluation_lessor_certification.setText(m);
            } else if (companyMaster.appType == 2) {

                // For this type only isChargeId matters: 1 shows the single responsible-person ID
                // label, and any other value clears the text.
                if (companyMaster.isChargeId == 1) {
                    tv_evaluation_lessor_certification.setText("负责人身份证");
                } else {
                    tv_evaluation_lessor_certification.setText("");
                }
            } else if (companyMaster.appType == 3) {
                if (companyMaster.isChargeId == 1) {
                    tv_evaluation_lessor_certification.setText("负责人身份证");
                } else {
                    tv_evaluation_lessor_certification.setText("");
                }
            } else if (companyMaster.appType == 4) {
                // Same scheme as the four-flag list, over the 8 combinations of isPermit,
                // isChargeId and isBusiness, with names in that flag order. For example, 0,1,1
                // gives the responsible-person ID followed by the business licence.
                String g = "";

                if (companyMaster.isPermit == 1 && companyMaster.isChargeId == 0 && companyMaster.isBusiness == 0) {
                    g = "许可证";
                }
                if (companyMaster.isPermit == 1 && companyMaster.isChargeId == 1 && companyMaster.isBusiness == 0) {
                    g = "许可证,负责人身份证";
                }
                if (companyMaster.isPermit == 1 && companyMaster.isChargeId == 1 && companyMaster.isBusiness == 1) {
                    g = "许可证,负责人身份证,营业执照证";
                }
                if (companyMaster.isPermit == 0 && companyMaster.isChargeId == 1 && companyMaster.isBusiness == 1) {
                    g = "负责人身份证,营业执照证";
                }
                if (companyMaster.isPermit == 1 && companyMaster.isChargeId == 0 && companyMaster.isBusiness == 1) {
                    g = "许可证,营业执照证";
                }
                if (companyMaster.isPermit == 0 && companyMaster.isChargeId == 1 && companyMaster.isBusiness == 0) {
                    g = "负责人身份证";
                }
                if (companyMaster.isPermit == 0 && companyMaster.isChargeId == 0 && companyMaster.isBusiness == 1) {
                    g = "营业执照证";
                }
                if (companyMaster.isPermit == 0 && companyMaster.isChargeId == 0 && companyMaster.isBusiness == 0) {
                    g = "";
                }
                tv_evaluation_lessor_certification.setText(g);
            }
            // contactName is preferred. TextUtils.isEmpty treats null and "" alike, and either one
            // falls back to userName.
            tv_evaluation_contactName = (TextView) findViewById(R.id.tv_evaluation_contactName);
            if (TextUtils.isEmpty(companyMaster.contactName)) {
                tv_evaluation_contactName.setText(companyMaster.userName);
            } else {
                tv_evaluation_contactName.setText(companyMaster.contactName);
            }
            tv_evaluation_phone = (TextView) findViewById(R.id.tv_evaluation_phone);
            // The mobile number is shown as stored, with no formatting or null fallback.
            tv_evaluation_phone.setText(companyMaster.mobile);
            tv_evaluation_licenseNo = (TextView) findViewById(R.id.tv_evaluation_licenseNo);
            tv_evaluation_licenseNo.setText(companyMaster.licenseNo);
            tv_evaluation_model = (TextView) findViewById(R.id.tv_evaluation_model);
            // Model codes 1 to 38 map to fixed labels: 1–11 large coaches, 12–20 minibuses, 21–27
            // business vans, 28–30 off-road vehicles, 31–37 cars by price band, and 38 other. Any
            // other code leaves the label with its layout text. For example, code 24 shows the
            // 11-seat business van label.
            if (!TextUtils.isEmpty(companyMaster.model + "")) {
                if (companyMaster.model == 1) {
                    tv_evaluation_model.setText("大巴车（30座）");
                } else if (companyMaster.model == 2) {
                    tv_evaluation_model.setText("大巴车（33座）");
                } else if (companyMaster.model == 3) {
                    tv_evaluation_model.setText("大巴车（35座）");
                } else if (companyMaster.model == 4) {
                    tv_evaluation_model.setText("大巴车（37座）");
                } else if (companyMaster.model == 5) {
                    tv_evaluation_model.setText("大巴车（39座）");
                } else if (companyMaster.model == 6) {
                    tv_evaluation_model.setText("大巴车（45座）");
                } else if (companyMaster.model == 7) {
                    tv_evaluation_model.setText("大巴车（47座）");
                } else if (companyMaster.model == 8) {
                    tv_evaluation_model.setText("大巴车（49座）");
                } else if (companyMaster.model == 9) {
                    tv_evaluation_model.setText("大巴车（53座）");
                } else if (companyMaster.model == 10) {
                    tv_evaluation_model.setText("大巴车（55座）");
                } else if (companyMaster.model == 11) {
                    tv_evaluation_model.setText("大巴车（56座以上）");
                } else if (companyMaster.model == 12) {
                    tv_evaluation_model.setText("中巴车（15座）");
                } else if (companyMaster.model == 13) {
                    tv_evaluation_model.setText("中巴车（17座）");
                } else if (companyMaster.model == 14) {
                    tv_evaluation_model.setText("中巴车（19座）");
                } else if (companyMaster.model == 15) {
                    tv_evaluation_model.setText("中巴车（20座）");
                } else if (companyMaster.model == 16) {
                    tv_evaluation_model.setText("中巴车（21座）");
                } else if (companyMaster.model == 17) {
                    tv_evaluation_model.setText("中巴车（22座）");
                } else if (companyMaster.model == 18) {
                    tv_evaluation_model.setText("中巴车（23座）");
                } else if (companyMaster.model == 19) {
                    tv_evaluation_model.setText("中巴车（24座）");
                } else if (companyMaster.model == 20) {
                    tv_evaluation_model.setText("中巴车（25座）");
                } else if (companyMaster.model == 21) {
                    tv_evaluation_model.setText("商务车（7座）");
                } else if (companyMaster.model == 22) {
                    tv_evaluation_model.setText("商务车（8座）");
                } else if (companyMaster.model == 23) {
                    tv_evaluation_model.setText("商务车（9座）");
                } else if (companyMaster.model == 24) {
                    tv_evaluation_model.setText("商务车（11座）");
                } else if (companyMaster.model == 25) {
                    tv_evaluation_model.setText("商务车（12座）");
                } else if (companyMaster.model == 26) {
                    tv_evaluation_model.setText("商务车（13座）");
                } else if (companyMaster.model == 27) {
                    tv_evaluation_model.setText("商务车（14座）");
                } else if (companyMaster.model == 28) {
                    tv_evaluation_model.setText("越野车（5座）");
                } else if (companyMaster.model == 29) {
                    tv_evaluation_model.setText("越野车（7座）");
                } else if (companyMaster.model == 30) {
                    tv_evaluation_model.setText("越野车（8座）");
                } else if (companyMaster.model == 31) {
                    tv_evaluation_model.setText("轿车（10万以下）");
                } else if (companyMaster.model == 32) {
                    tv_evaluation_model.setText("轿车（11-20万）");
                } else if (companyMaster.model == 33) {
                    tv_evaluation_model.setText("轿车（21-30万）");
                } else if (companyMaster.model == 34) {
                    tv_evaluation_model.setText("轿车（31-40万）");
                } else if (companyMaster.model == 35) {
                    tv_evaluation_model.setText("轿车（41-50万）");
                } else if (companyMaster.model == 36) {
                    tv_evaluation_model.setText("轿车（51-100万）");
                } else if (companyMaster.model == 37) {
                    tv_evaluation_model.setText("轿车（100万以上）");
                } else if (companyMaster.model == 38) {
                    tv_evaluation_model.setText("其他车型");
                }
            }
            // Operation type codes 1 to 4 each set one label; any other value leaves the layout
            // text in place.
            if (companyMaster.operationNature == 1) {
                tv_evaluation_operationNature.setText("上网旅游车");
            } else if (companyMaster.operationNature == 2) {
                tv_evaluation_operationNature.setText("不上旅游车");
            } else if (companyMaster.operationNature == 3) {
                tv_evaluation_operationNature.setText("租赁车");
            } else if (companyMaster.operationNature == 4) {
                tv_evaluation_operationNature.setText("其它");
            }

            // isSeat 0 shows a plain "0". Otherwise seatAmount is shown with the ten-thousand unit
            // appended, so seatAmount 50 appears as "50万".
            if (companyMaster.isSeat == 0) {
                tv_evaluation_seatAccount.setText("0");
            } else {
                tv_evaluation_seatAccount.setText(companyMaster.seatAmount + "万");
            }
        } else {
            // Same label filling as above, but licence number, model, operation type and seat data
            // are read from pdPublishCar. The document flags, contact name and mobile number still
            // come from companyMaster itself.
            if (companyMaster.appType == 1) {
                String m = "";

                if (companyMaster.isDriving == 1 && companyMaster.isDriver == 0 && companyMaster.isOperation == 0 && companyMaster.isId == 0) {
                    m = "行驶证";
                }
                if (companyMaster.isDriving == 1 && companyMaster.isDriver == 1 && companyMaster.isOperation == 0 && companyMaster.isId == 0) {
                    m = "行驶证,驾驶证";
                }
                if (companyMaster.isDriving == 1 && companyMaster.isDriver == 1 && companyMaster.isOperation == 1 && companyMaster.isId == 0) {
                    m = "行驶证,驾驶证,运营证";
                }
                if (companyMaster.isDriving == 1 && companyMaster.isDriver == 1 && companyMaster.isOperation == 1 && companyMaster.isId == 1) {
                    m = "行驶证,驾驶证,运营证,身份证";
                }
                if (companyMaster.isDriving == 1 && companyMaster.isDriver == 0 && companyMaster.isOperation == 1 && companyMaster.isId == 1) {
                    m = "行驶证,运营证,身份证";
                }
                if (companyMaster.isDriving == 0 && companyMaster.isDriver == 1 && companyMaster.isOperation == 1 && companyMaster.isId == 1) {
                    m = "驾驶证,运营证,身份证";
                }
                if (companyMaster.isDriving == 1 && companyMaster.isDriver == 1 && companyMaster.isOperation == 0 && companyMaster.isId == 1) {
                    m = "行驶证,驾驶证,身份证";
                }
                if (companyMaster.isDriving == 0 && companyMaster.isDriver == 0 && companyMaster.isOperation == 1 && companyMaster.isId == 1) {
                    m = "运营证,身份证";
                }
                if (companyMaster.isDriving == 0 && companyMaster.isDriver == 0 && companyMaster.isOperation == 0 && companyMaster.isId == 1) {
                    m = "身份证";
                }
                if (companyMaster.isDriving == 0 && companyMaster.isDriver == 0 && companyMaster.isOperation == 0 && companyMaster.isId == 0) {
                    m = "";
                }
                if (companyMaster.isDriving == 1 && companyMaster.isDriver == 0 && companyMaster.isOperation == 0 && companyMaster.isId == 1) {
                    m = "行驶证,身份证";
                }
                if (companyMaster.isDriving == 0 && companyMaster.isDriver == 1 && companyMaster.isOperation == 0 && companyMaster.isId == 1) {
                    m = "驾驶证,身份证";
                }
                if (companyMaster.isDriving == 0 && companyMaster.isDriver == 1 && companyMaster.isOperation == 0 && companyMaster.isId == 0) {
                    m = "驾驶证";
                }
                if (companyMaster.isDriving == 1 && companyMaster.isDriver == 0 && companyMaster.isOperation == 1 && companyMaster.isId == 0) {
                    m = "行驶证,运营证";
                }
                if (companyMaster.isDriving == 0 && companyMaster.isDriver == 0 && companyMaster.isOperation == 1 && companyMaster.isId == 0) {
                    m = "运营证";
                }
                if (companyMaster.isDriving == 0 && companyMaster.isDriver == 1 && companyMaster.isOperation == 1 && companyMaster.isId == 0) {
                    m = "驾驶证,运营证";
                }

                // Shows the joined list from the flag checks above; an empty m clears the label.
                tv_evaluation_lessor_certification.setText(m);
            } else if (companyMaster.appType == 2) {

                if (companyMaster.isChargeId == 1) {
                    tv_evaluation_lessor_certification.setText("负责人身份证");
                } else {
                    tv_evaluation_lessor_certification.setText("");
                }
            } else if (companyMaster.appType == 3) {
                if (companyMaster.isChargeId == 1) {
                    tv_evaluation_lessor_certification.setText("负责人身份证");
                } else {
                    tv_evaluation_lessor_certification.setText("");
                }
            } else if (companyMaster.appType == 4) {
                String g = "";

                if (companyMaster.isPermit == 1 && companyMaster.isChargeId == 0 && companyMaster.isBusiness == 0) {
                    g = "许可证";
                }
                if (companyMaster.isPermit == 1 && companyMaster.isChargeId == 1 && companyMaster.isBusiness == 0) {
                    g = "许可证,负责人身份证";
                }
                if (companyMaster.isPermit == 1 && companyMaster.isChargeId == 1 && companyMaster.isBusiness == 1) {
                    g = "许可证,负责人身份证,营业执照证";
                }
                if (companyMaster.isPermit == 0 && companyMaster.isChargeId == 1 && companyMaster.isBusiness == 1) {
                    g = "负责人身份证,营业执照证";
                }
                if (companyMaster.isPermit == 1 && companyMaster.isChargeId == 0 && companyMaster.isBusiness == 1) {
                    g = "许可证,营业执照证";
                }
                if (companyMaster.isPermit == 0 && companyMaster.isChargeId == 1 && companyMaster.isBusiness == 0) {
                    g = "负责人身份证";
                }
                if (companyMaster.isPermit == 0 && companyMaster.isChargeId == 0 && companyMaster.isBusiness == 1) {
                    g = "营业执照证";
                }
                if (companyMaster.isPermit == 0 && companyMaster.isChargeId == 0 && companyMaster.isBusiness == 0) {
                    g = "";
                }
                // Shows the joined list from the three-flag checks above; an empty g clears the
                // label.
                tv_evaluation_lessor_certification.setText(g);
            }
            tv_evaluation_contactName = (TextView) findViewById(R.id.tv_evaluation_contactName);
            // Contact falls back to userName when contactName is null or empty, as in the appType
            // 1 branch.
            if (TextUtils.isEmpty(companyMaster.contactName)) {
                tv_evaluation_contactName.setText(companyMaster.userName);
            } else {
                tv_evaluation_contactName.setText(companyMaster.contactName);
            }
            tv_evaluation_phone = (TextView) findViewById(R.id.tv_evaluation_phone);
            tv_evaluation_phone.setText(companyMaster.mobile);
            tv_evaluation_licenseNo = (TextView) findViewById(R.id.tv_evaluation_licenseNo);
            // Unlike the appType 1 branch, the plate number here comes from the published car
            // record, not from companyMaster.
            tv_evaluation_licenseNo.setText(companyMaster.pdPublishCar.licenseNo);
            tv_evaluation_model = (TextView) findViewById(R.id.tv_evaluation_model);
            // Same code-to-label table as the appType 1 branch, applied to pdPublishCar.model;
            // unmatched codes leave the label unchanged.
            if (!TextUtils.isEmpty(companyMaster.pdPublishCar.model + "")) {
                if (companyMaster.pdPublishCar.model == 1) {
                    tv_evaluation_model.setText("大巴车（30座）");
                } else if (companyMaster.pdPublishCar.model == 2) {
                    tv_evaluation_model.setText("大巴车（33座）");
                } else if (companyMaster.pdPublishCar.model == 3) {
                    tv_evaluation_model.setText("大巴车（35座）");
                } else if (companyMaster.pdPublishCar.model == 4) {
                    tv_evaluation_model.setText("大巴车（37座）");
                } else if (companyMaster.pdPublishCar.model == 5) {
                    tv_evaluation_model.setText("大巴车（39座）");
                } else if (companyMaster.pdPublishCar.model == 6) {
                    tv_evaluation_model.setText("大巴车（45座）");
                } else if (companyMaster.pdPublishCar.model == 7) {
                    tv_evaluation_model.setText("大巴车（47座）");
                } else if (companyMaster.pdPublishCar.model == 8) {
                    tv_evaluation_model.setText("大巴车（49座）");
                } else if (companyMaster.pdPublishCar.model == 9) {
                    tv_evaluation_model.setText("大巴车（53座）");
                } else if (companyMaster.pdPublishCar.model == 10) {
                    tv_evaluation_model.setText("大巴车（55座）");
                } else if (companyMaster.pdPublishCar.model == 11) {
                    tv_evaluation_model.setText("大巴车（56座以上）");
                } else if (companyMaster.pdPublishCar.model == 12) {
                    tv_evaluation_model.setText("中巴车（15座）");
                } else if (companyMaster.pdPublishCar.model == 13) {
                    tv_evaluation_model.setText("中巴车（17座）");
                } else if (companyMaster.pdPublishCar.model == 14) {
                    tv_evaluation_model.setText("中巴车（19座）");
                } else if (companyMaster.pdPublishCar.model == 15) {
                    tv_evaluation_model.setText("中巴车（20座）");
                } else if (companyMaster.pdPublishCar.model == 16) {
                    tv_evaluation_model.setText("中巴车（21座）");
                } else if (companyMaster.pdPublishCar.model == 17) {
                    tv_evaluation_model.setText("中巴车（22座）");
                } else if (companyMaster.pdPublishCar.model == 18) {
                    tv_evaluation_model.setText("中巴车（23座）");
                } else if (companyMaster.pdPublishCar.model == 19) {
                    tv_evaluation_model.setText("中巴车（24座）");
                } else if (companyMaster.pdPublishCar.model == 20) {
                    tv_evaluation_model.setText("中巴车（25座）");
                } else if (companyMaster.pdPublishCar.model == 21) {
                    tv_evaluation_model.setText("商务车（7座）");
                } else if (companyMaster.pdPublishCar.model == 22) {
                    tv_evaluation_model.setText("商务车（8座）");
                } else if (companyMaster.pdPublishCar.model == 23) {
                    tv_evaluation_model.setText("商务车（9座）");
                } else if (companyMaster.pdPublishCar.model == 24) {
                    tv_evaluation_model.setText("商务车（11座）");
                } else if (companyMaster.pdPublishCar.model == 25) {
                    tv_evaluation_model.setText("商务车（12座）");
                } else if (companyMaster.pdPublishCar.model == 26) {
                    tv_evaluation_model.setText("商务车（13座）");
                } else if (companyMaster.pdPublishCar.model == 27) {
                    tv_evaluation_model.setText("商务车（14座）");
                } else if (companyMaster.pdPublishCar.model == 28) {
                    tv_evaluation_model.setText("越野车（5座）");
                } else if (companyMaster.pdPublishCar.model == 29) {
                    tv_evaluation_model.setText("越野车（7座）");
                } else if (companyMaster.pdPublishCar.model == 30) {
                    tv_evaluation_model.setText("越野车（8座）");
                } else if (companyMaster.pdPublishCar.model == 31) {
                    tv_evaluation_model.setText("轿车（10万以下）");
                } else if (companyMaster.pdPublishCar.model == 32) {
                    tv_evaluation_model.setText("轿车（11-20万）");
                } else if (companyMaster.pdPublishCar.model == 33) {
                    tv_evaluation_model.setText("轿车（21-30万）");
                } else if (companyMaster.pdPublishCar.model == 34) {
                    tv_evaluation_model.setText("轿车（31-40万）");
                } else if (companyMaster.pdPublishCar.model == 35) {
                    tv_evaluation_model.setText("轿车（41-50万）");
                } else if (companyMaster.pdPublishCar.model == 36) {
                    tv_evaluation_model.setText("轿车（51-100万）");
                } else if (companyMaster.pdPublishCar.model == 37) {
                    tv_evaluation_model.setText("轿车（100万以上）");
                } else if (companyMaster.pdPublishCar.model == 38) {
                    tv_evaluation_model.setText("其他车型");
                }
            }
            // Operation type is read from the published car record; codes outside 1 to 4 set
            // nothing.
            if (companyMaster.pdPublishCar.operationNature == 1) {
                tv_evaluation_operationNature.setText("上网旅游车");
            } else if (companyMaster.pdPublishCar.operationNature == 2) {
                tv_evaluation_operationNature.setText("不上旅游车");
            } else if (companyMaster.pdPublishCar.operationNature == 3) {
                tv_evaluation_operationNature.setText("租赁车");
            } else if (companyMaster.pdPublishCar.operationNature == 4) {
                tv_evaluation_operationNature.setText("其它");
            }

            // Seat amount from the published car record, with "0" when isSeat is 0 and the
            // ten-thousand unit otherwise.
            if (companyMaster.pdPublishCar.isSeat == 0) {
                tv_evaluation_seatAccount.setText("0");
            } else {
                tv_evaluation_seatAccount.setText(companyMaster.pdPublishCar.seatAmount + "万");
            }
        }

    }


    /**
     * Builds the submit request from level, the review text, the current user id, acceptId,
     * orderId and isEvaluate, then sends it with NetworkRequest.requestByGet, passing a progress
     * message. The reply is handled in the callback below, so this method returns before the
     * outcome is known.
     */
    private void commitEvaluation() {
        try {
            // The trimmed review is URL-encoded as UTF-8 because it travels in a GET request. Java
            // always supports UTF-8, so the UnsupportedEncodingException catch is not reached in
            // practice.
            NetworkRequest.requestByGet(this, "正在提交....", Interfaces.commitEvaluation(level, URLEncoder.encode(et_evaluation.getText().toString().trim(), "UTF-8"), Fields.USERID, acceptId, orderId, isEvaluate), new NetworkRequest.OnNetworkResponseHandler() {
                @Override
                public void onResponse(String responseBody) {
                    try {
                        // A reply body that is not JSON, or has no integer "status" field, throws
                        // JSONException and ends in the catch below.
                        JSONObject jsonObject = new JSONObject(responseBody);
                        int status = jsonObject.getInt("status");
                        // Only status 1 counts as success; every other value, including 0 or
                        // negative codes, shows the failure toast and keeps the user on this
                        // screen so they can retry.
                        if (status == 1) {
                            Toast.makeText(EvaluationLessorActivity.this, "评论成功！", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(EvaluationLessorActivity.this, MyOrderActivityTwo.class);
                            startActivity(intent);
                            // Finishing after starting the order list removes this screen, so back
                            // from the list does not return to a review that was already sent.
                            finish();
                        } else {
                            Toast.makeText(EvaluationLessorActivity.this, "评论失败！", Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        // A malformed reply is only logged; the user sees no toast and stays on
                        // the screen.
                        e.printStackTrace();
                    }
                }

            });
        } catch (UnsupportedEncodingException e) {
            // Only the stack trace is printed, with no request sent and no message shown.
            e.printStackTrace();
        }
    }

    /**
     * Guard run on each commit tap; it checks only the text, since level always holds a value.
     */
    private void verification() {
        // Trimming first means whitespace-only input counts as empty and shows the prompt instead
        // of sending.
        if (!et_evaluation.getText().toString().trim().isEmpty()) {
            commitEvaluation();
        } else {
            Toast.makeText(this, "请输入评价内容！", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onClick(View v) {
        // Only the commit button is registered with this listener, so its id is the single case
        // handled; any other id does nothing.
        switch (v.getId()) {
            case R.id.tv_commit_evaluation:
                verification();
                break;
        }
    }
}
