/*
 * Lets a user publish a hire vehicle supply in one of six kinds, held in type as 1 to 6: empty
 * return trip, airport pickup, airport drop-off, group tour, rail station pickup and rail station
 * drop-off. The filter bar switches kinds by clearing the form container, inflating that kind's
 * layout and rebinding a shared set of view fields. The payment index, note, area code and the
 * static car selection in Fields carry over across switches. Pressing commit starts a chain of GET
 * requests: isReduceCoin checks coin or package status, isSameTimePublish checks for a clashing
 * requirement, and only then does commit validate the form and send the kind's request, after
 * which isSuccess closes the activity. The area and the note come back from other activities
 * through onActivityResult, and the car comes from a dialog that getMyCar fills.
 */
package com.evbevex.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePopupWindow;
import com.evbevex.R;
import com.evbevex.UserApplication;
import com.evbevex.dialog.ReduceCoinDialog;
import com.evbevex.dialog.SelectCarDialog;
import com.evbevex.model.Company;
import com.evbevex.model.Fields;
import com.evbevex.model.Types;
import com.evbevex.network.Interfaces;
import com.evbevex.network.NetworkRequest;
import com.evbevex.network.Tools;
import com.evbevex.util.DateTimePickDialogUtil;
import com.evbevex.widget.AndroidDialogWidgets;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellara.cascade.activity.CityPickerActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 需求发布
 */

public class RequirementPublishActivity extends HeaderActivity {
    
    /**
     * Sets the layout before initViews because initViews looks up views with findViewById and
     * would find nothing without a content view. It also prepares initEndDateTime, which seeds the
     * date dialog used on older devices.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.requirement_publish_activity);
        id = UserApplication.getInstance().getClient().id;
        // The pattern writes year, month and day with Chinese unit characters and a 24-hour time.
        // This text goes only to DateTimePickDialogUtil, not to commit, which parses dates with
        // the "yyyy-MM-dd HH:mm" pattern instead.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        Long nowTime = System.currentTimeMillis();
        initEndDateTime = formatter.format(nowTime);
        // initViews also sets type to 1 and selects the first filter entry, so the activity opens
        // on the empty return trip form.
        initViews();

    }

    /**
     * 判断当前时间是否已发布同时间的需求
     */
    private void isSameTimePublish() {
        // Sends Fields.CARID together with the startDate and endDate fields, which isReduceCoin
        // refreshed from the date views just before the call. This request never reads the views
        // itself.
        NetworkRequest.requestByGet(this, "正在检验....",
                Interfaces.sameTimeIsPublish(Fields.CARID, startDate, endDate),
                new NetworkRequest.OnNetworkResponseHandler() {

                    @Override
                    public void onResponse(String responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);
                            int status = jsonObject.getInt("status");
                            // Only status 1 lets publishing go on into commit. Any other status
                            // ends the chain here without a message, and a body that is not valid
                            // JSON only prints a stack trace.
                            if (status == 1) {
                                commit();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 查询是否能发布需求
     */
    private void isReduceCoin() {
        // Sends an empty first argument with the user and car ids from Fields. Both status and
        // showPackageAndCoin must be present in the body, because getInt throws JSONException on a
        // missing key and the catch below then ends the flow with only a logged trace.
        NetworkRequest.requestByGet(this, "正在加载....",
                Interfaces.reduceCoin("", Fields.USERID, Fields.CARID),
                new NetworkRequest.OnNetworkResponseHandler() {

                    @Override
                    public void onResponse(String responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);
                            int showPackageAndCoin = jsonObject
                                    .getInt("showPackageAndCoin");
                            int status = jsonObject.getInt("status");
                            // A status other than 1 ignores showPackageAndCoin entirely, even
                            // though the value was already read above.
                            if (status == 1) {
                                if (showPackageAndCoin == 1) {
                                    // The dates are copied into fields here because
                                    // isSameTimePublish builds its URL from the startDate and
                                    // endDate fields rather than from the views.
                                    startDate = hire_request_tv_startDate
                                            .getText().toString().trim();
                                    endDate = hire_request_tv_endDate
                                            .getText().toString().trim();
                                    isSameTimePublish();

                                } else if (showPackageAndCoin == 2) {
                                    // showPackageAndCoin 2 takes exactly the same path as 1, so
                                    // both values let the user continue to the clash check.
                                    startDate = hire_request_tv_startDate
                                            .getText().toString().trim();
                                    endDate = hire_request_tv_endDate
                                            .getText().toString().trim();
                                    isSameTimePublish();

                                } else if (showPackageAndCoin == 3) {
                                    // showPackageAndCoin 3 shows a "not enough coins, please top
                                    // up" toast and stops. Any value other than 1, 2 or 3 stops
                                    // with no message.
                                    Toast.makeText(RequirementPublishActivity.this, "金币不足，请充值！", Toast.LENGTH_LONG).show();

                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }
    // 提交需求
    private void commit() {
        // Every input is read again from the currently bound views, because a filter switch in
        // performClick may have replaced them since the last read. remark is taken from noteInfo,
        // which holds the full note, and not from the remark TextView, which only shows a
        // shortened preview.
        area = hire_request_et_area.getText().toString().trim();
        reqArea = hire_request_et_reqArea.getText().toString().trim();
        startDate = hire_request_tv_startDate.getText().toString().trim();
        endDate = hire_request_tv_endDate.getText().toString().trim();
        carId = hire_request_et_carId.getText().toString().trim();
        remark = noteInfo;
        // The area and car checks run for every type before any type-specific rule. The area text
        // is filled by the city picker result in onActivityResult, and the car text by the confirm
        // handler in popDialog.
        if (area.isEmpty()) {
            Toast.makeText(RequirementPublishActivity.this, "您还没选择地区呢！！",
                    Toast.LENGTH_LONG).show();
            return;
        } else if (carId.isEmpty()) {
            Toast.makeText(RequirementPublishActivity.this, "您还没选择车辆呢！",
                    Toast.LENGTH_LONG).show();
            return;
        }
        // purpose is read for every type, but only the type 1 rules below check that it is
        // non-empty.
        purpose = hire_request_et_purpose.getText().toString().trim();
        // 返空
        if (type == 1 && startDate.isEmpty()) {
            Toast.makeText(RequirementPublishActivity.this, "请选择返空时间！",
                    Toast.LENGTH_LONG).show();
            return;
        } else if (type == 1 && endDate.isEmpty()) {
            Toast.makeText(RequirementPublishActivity.this, "请选择到达时间！",
                    Toast.LENGTH_LONG).show();
            return;
        }

        if (type == 1) {
            // Both strings are parsed with the same "yyyy-MM-dd HH:mm" pattern that getTime
            // writes, so a date picked through TimePopupWindow reads back unchanged.
            Calendar start = AndroidDialogWidgets.getCalendarByFormat("yyyy-MM-dd HH:mm",
                    startDate);
            Calendar end = AndroidDialogWidgets.getCalendarByFormat("yyyy-MM-dd HH:mm",
                    endDate);
            // Only an end strictly earlier than the start is rejected, so equal start and end
            // times pass. For example, a start of 10:00 and an end of 09:30 on the same day gives
            // the "start cannot be later than end" toast.
            if (end.before(start)) {
                Toast.makeText(this, "开始时间不能大于结束时间！", Toast.LENGTH_SHORT).show();
                return;
            }
            // Tools.getDaySub gets a per-type limit in days: 15 here, 10 for types 2, 3, 5 and 6,
            // and 30 for type 4. A false result stops the submit with a toast that names the same
            // limit, so any limit change must update both the number and the text.
            if (!Tools.getDaySub(startDate, endDate, 15)) {
                Toast.makeText(this, "起止时间差不能超过15天！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (reqArea.isEmpty()) {
                Toast.makeText(this, "请填写返空地点！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (purpose.isEmpty()) {
                Toast.makeText(this, "请填写目的地点！", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // 接机
        if (type == 2) {
            // For types 2 to 6 the strings are parsed before the placeholder comparison below. The
            // placeholder check still decides first whether a date was chosen.
            Calendar start = AndroidDialogWidgets.getCalendarByFormat("yyyy-MM-dd HH:mm",
                    startDate);
            Calendar end = AndroidDialogWidgets.getCalendarByFormat("yyyy-MM-dd HH:mm",
                    endDate);
            if (startDate.equals("开始时间")) {
                Toast.makeText(this, "请选择开始时间！", Toast.LENGTH_LONG).show();
                return;
            } else if (endDate.equals("结束时间")) {
                Toast.makeText(this, "请选择结束时间！", Toast.LENGTH_LONG).show();
                return;
            }
            if (end.before(start)) {
                Toast.makeText(this, "开始时间不能大于结束时间！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!Tools.getDaySub(startDate, endDate, 10)) {
                Toast.makeText(this, "起止时间差不能超过10天！", Toast.LENGTH_SHORT).show();
                return;
            }
            // Types 2 and 3 inflate the same plane layout, so both rely on
            // hire_request_et_get_plane_address, which the most recent plane case in performClick
            // bound.
            if (hire_request_et_get_plane_address.getText().toString().trim()
                    .isEmpty()) {
                Toast.makeText(RequirementPublishActivity.this, "请填写航站楼和机场名！",
                        Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // 送机
        if (type == 3) {

            // Type 3 repeats the type 2 rules exactly, including the 10-day limit and the airport
            // text. A change to one of the two must be mirrored in the other.
            Calendar start = AndroidDialogWidgets.getCalendarByFormat("yyyy-MM-dd HH:mm",
                    startDate);
            Calendar end = AndroidDialogWidgets.getCalendarByFormat("yyyy-MM-dd HH:mm",
                    endDate);
            if (startDate.equals("开始时间")) {
                Toast.makeText(this, "请选择开始时间！", Toast.LENGTH_LONG).show();
                return;
            } else if (endDate.equals("结束时间")) {
                Toast.makeText(this, "请选择结束时间！", Toast.LENGTH_LONG).show();
                return;
            }
            if (end.before(start)) {
                Toast.makeText(this, "开始时间不能大于结束时间！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!Tools.getDaySub(startDate, endDate, 10)) {
                Toast.makeText(this, "起止时间差不能超过10天！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (hire_request_et_get_plane_address.getText().toString().trim()
                    .isEmpty()) {
                Toast.makeText(RequirementPublishActivity.this, "请填写航站楼和机场名！",
                        Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // 组团
        if (type == 4) {
            // The group tour allows the widest span, 30 days. It has no address check; instead it
            // requires reqArea, shown to the user as the area the vehicle may be hired in.
            Calendar start = AndroidDialogWidgets.getCalendarByFormat("yyyy-MM-dd HH:mm",
                    startDate);
            Calendar end = AndroidDialogWidgets.getCalendarByFormat("yyyy-MM-dd HH:mm",
                    endDate);
            if (startDate.equals("开始时间")) {
                Toast.makeText(this, "请选择开始时间！", Toast.LENGTH_LONG).show();
                return;
            } else if (endDate.equals("结束时间")) {
                Toast.makeText(this, "请选择结束时间！", Toast.LENGTH_LONG).show();
                return;
            }
            if (end.before(start)) {
                Toast.makeText(this, "开始时间不能大于结束时间！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!Tools.getDaySub(startDate, endDate, 30)) {
                Toast.makeText(this, "起止时间差不能超过30天！", Toast.LENGTH_SHORT).show();
                return;
            }
            // reqArea was read at the top of commit from hire_request_et_reqArea, which the type 4
            // case in performClick rebinds to the team layout's own field.
            if (reqArea.isEmpty()) {
                Toast.makeText(this, "请填写随意出租区域！", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // 接高铁
        if (type == 5) {
            // Types 5 and 6 check the station text field from the train layout instead of the
            // airport field, again with a 10-day limit.
            Calendar start = AndroidDialogWidgets.getCalendarByFormat("yyyy-MM-dd HH:mm",
                    startDate);
            Calendar end = AndroidDialogWidgets.getCalendarByFormat("yyyy-MM-dd HH:mm",
                    endDate);
            if (startDate.equals("开始时间")) {
                Toast.makeText(this, "请选择开始时间！", Toast.LENGTH_LONG).show();
                return;
            } else if (endDate.equals("结束时间")) {
                Toast.makeText(this, "请选择结束时间！", Toast.LENGTH_LONG).show();
                return;
            }
            if (end.before(start)) {
                Toast.makeText(this, "开始时间不能大于结束时间！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!Tools.getDaySub(startDate, endDate, 10)) {
                Toast.makeText(this, "起止时间差不能超过10天！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (hire_request_et_get_train_address.getText().toString().trim()
                    .isEmpty()) {
                Toast.makeText(RequirementPublishActivity.this, "请填写站名和站台！",
                        Toast.LENGTH_SHORT).show();
                return;
            }

        }

        // 送高铁
        if (type == 6) {
            // Type 6 repeats the type 5 rules exactly, so the two must be changed together.
            Calendar start = AndroidDialogWidgets.getCalendarByFormat("yyyy-MM-dd HH:mm",
                    startDate);
            Calendar end = AndroidDialogWidgets.getCalendarByFormat("yyyy-MM-dd HH:mm",
                    endDate);
            if (startDate.equals("开始时间")) {
                Toast.makeText(this, "请选择开始时间！", Toast.LENGTH_LONG).show();
                return;
            } else if (endDate.equals("结束时间")) {
                Toast.makeText(this, "请选择结束时间！", Toast.LENGTH_LONG).show();
                return;
            }
            if (end.before(start)) {
                Toast.makeText(this, "开始时间不能大于结束时间！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!Tools.getDaySub(startDate, endDate, 10)) {
                Toast.makeText(this, "起止时间差不能超过10天！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (hire_request_et_get_train_address.getText().toString().trim()
                    .isEmpty()) {
                Toast.makeText(RequirementPublishActivity.this, "请填写站名和站台！",
                        Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // A value of -1 means no payment method was ever confirmed. Only the confirm button in
        // the payment dialog sets it.
        if (position == -1) {
            Toast.makeText(RequirementPublishActivity.this, "请选择付款方式！",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // 发布返空需求
        if (type == 1) {
            try {
                // The request sends Fields.CARID, not the carId text. position is a zero-based
                // dialog index, so position + 1 sends 1 to 7; for example, choosing 定金+现付 at index
                // 1 sends 2. Only remark is URL-encoded here. Every Java platform must support
                // UTF-8, so the catch below is only there to satisfy the checked exception.
                NetworkRequest.requestByGet(this, "正在提交...",
                        Interfaces.hireRequestBack(Fields.USERID, code, type, Fields.CARID,
                                startDate, endDate, reqArea, position + 1,
                                URLEncoder.encode(remark, "UTF-8"), purpose),
                        new NetworkRequest.OnNetworkResponseHandler() {

                            @Override
                            public void onResponse(String responseBody) {
                                isSuccess(responseBody);

                            }
                        });
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        } else if (type == 2) {
            // 接机提交
            address = hire_request_et_get_plane_address.getText().toString()
                    .trim();
            // The address is read just before sending. Types 2 and 3 both call
            // hireRequestGetPlane, and the type argument is what tells the two requests apart.
            try {
                NetworkRequest.requestByGet(this, "正在提交....",
                        Interfaces.hireRequestGetPlane(Fields.USERID, code, type,
                                Fields.CARID, startDate, endDate, position + 1,
                                URLEncoder.encode(remark, "UTF-8"), address),
                        new NetworkRequest.OnNetworkResponseHandler() {

                            @Override
                            public void onResponse(String responseBody) {
                                isSuccess(responseBody);

                            }
                        });
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        } else if (type == 3) {
            // 送机提交
            address = hire_request_et_get_plane_address.getText().toString()
                    .trim();
            try {
                NetworkRequest.requestByGet(this, "正在提交....",
                        Interfaces.hireRequestGetPlane(Fields.USERID, code, type,
                                Fields.CARID, startDate, endDate, position + 1,
                                URLEncoder.encode(remark, "UTF-8"), address),
                        new NetworkRequest.OnNetworkResponseHandler() {

                            @Override
                            public void onResponse(String responseBody) {
                                isSuccess(responseBody);

                            }
                        });
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        } else if (type == 4) {
            // 组团提交
            try {
                // The group tour request puts reqArea before the encoded remark and sends no
                // address.
                NetworkRequest.requestByGet(this, "正在提交....",
                        Interfaces.hireRequestGetTeam(Fields.USERID, code, type, Fields.CARID,
                                startDate, endDate, position + 1, reqArea,
                                URLEncoder.encode(remark, "UTF-8")),
                        new NetworkRequest.OnNetworkResponseHandler() {

                            @Override
                            public void onResponse(String responseBody) {
                                isSuccess(responseBody);

                            }
                        });
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        } else if (type == 5) {
            // 接高铁提交
            address = hire_request_et_get_train_address.getText().toString()
                    .trim();
            // The rail requests put the address before the encoded remark, the reverse of the
            // plane request's argument order, so the two helpers must not be swapped.
            try {
                NetworkRequest.requestByGet(this, "正在提交....",
                        Interfaces.hireRequestGetTrain(Fields.USERID, code, type,
                                Fields.CARID, startDate, endDate, position + 1,
                                address, URLEncoder.encode(remark, "UTF-8")),
                        new NetworkRequest.OnNetworkResponseHandler() {

                            @Override
                            public void onResponse(String responseBody) {
                                isSuccess(responseBody);

                            }
                        });
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if (type == 6) {
            // 送高铁提交
            address = hire_request_et_get_train_address.getText().toString()
                    .trim();
            try {
                NetworkRequest.requestByGet(this, "正在提交....",
                        Interfaces.hireRequestGetTrain(Fields.USERID, code, type,
                                Fields.CARID, startDate, endDate, position + 1,
                                address, URLEncoder.encode(remark, "UTF-8")),
                        new NetworkRequest.OnNetworkResponseHandler() {

                            @Override
                            public void onResponse(String responseBody) {
                                isSuccess(responseBody);

                            }
                        });
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Status 1 shows the success toast and calls finish, which closes the form. Any other status
     * leaves the form open without a message, and a body that is not valid JSON is only logged.
     */
    private void isSuccess(String responseBody) {
        try {
            JSONObject jsonObject = new JSONObject(responseBody);
            int status = jsonObject.getInt("status");
            if (status == 1) {
                Toast.makeText(RequirementPublishActivity.this, "发布供应车辆需求成功！",
                        Toast.LENGTH_LONG).show();
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The type argument is the caller's current type, and update uses it to choose which payment
     * label to refresh.
     */
    private void showPayment(final int type) {
        // 实例化builder
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // 给对话框添加事件处理
        final int[] chosen = {position};
        builder.setSingleChoiceItems(carPayment, position,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        chosen[0] = which;

                    }
                });
        builder.setNegativeButton("取消", null);
        // Only this confirm button writes position and refreshes the label. Cancel drops whatever
        // row was highlighted and keeps the earlier choice.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                position = chosen[0];
                update(type);
            }
        });
        builder.setTitle("付款方式");
        builder.create().show();

    }

    /**
     * 修改数据
     */
    private void update(int type) {
        // type -1 changes nothing. Types 1 to 5 each have their own label, and every other value,
        // 6 included, writes to the second rail payment label. For example, type 6 with position 4
        // shows 无定金+完团转款.
        if (type == -1)
            return;
        if (type == 1)
            hire_request_tv_payment.setText(carPayment[position].trim());
        else if (type == 2)
            tv_hire_require_publish_get_plane_payment
                    .setText(carPayment[position].trim());
        else if (type == 3)
            tv_hire_require_publish_get_plane_payment1
                    .setText(carPayment[position].trim());
        else if (type == 4)
            tv_hire_require_publish_get_team_payment
                    .setText(carPayment[position].trim());
        else if (type == 5)
            tv_hire_require_publish_get_train_payment
                    .setText(carPayment[position].trim());
        else
            tv_hire_require_publish_get_train_payment1
                    .setText(carPayment[position].trim());
    }

    /**
     * Binds the views that exist once per activity (commit, area and the filter bar), then
     * inflates the empty return trip form into ll_data_write and binds its fields. The filter case
     * for type 1 in performClick repeats the same form binding, so the two must stay in step.
     */
    private void initViews() {
        hire_request_tv_commit = (TextView) findViewById(R.id.hire_request_tv_commit);
        // The activity itself is the click listener. performClick has the matching case for this
        // id, which starts the publish chain.
        hire_request_tv_commit.setOnClickListener(this);
        // 选择地区
        hire_request_et_area = (TextView) findViewById(R.id.hire_request_et_area);
        hire_request_et_area.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent_choose_area = new Intent(
                        RequirementPublishActivity.this, CityPickerActivity.class);
                intent_choose_area.putExtra("register", 2);
                // Request code 10070 matches the area branch in onActivityResult, which fills this
                // view's text and the code field.
                startActivityForResult(intent_choose_area, 10070);
            }
        });
        ll_data_write = (LinearLayout) findViewById(R.id.ll_data_write);

        filter_requirement_publish = (LinearLayout) findViewById(R.id.filter_requirement_publish);
        // performClick selects values()[0] through values()[5] for the six filter ids, so the
        // order of the enum constants must match those cases.
        for (Types.PublishRequirmenTypes types : Types.PublishRequirmenTypes
                .values()) {
            types.init(filter_requirement_publish, this);
        }
        Types.PublishRequirmenTypes.FILTER_REQUIREMENT_PUBLISH_BACK
                .select(filter_requirement_publish);
        // The layout is inflated without a parent and then added to ll_data_write. performClick
        // uses the same pattern each time it swaps forms.
        View back_view = LayoutInflater.from(this).inflate(
                R.layout.requirement_publish_back_null, null);

        ll_hire_request_remark = (LinearLayout) back_view
                .findViewById(R.id.ll_hire_request_remark);
        hire_request_tv_startDate = (TextView) back_view
                .findViewById(R.id.hire_request_tv_startDate);
        hire_request_tv_endDate = (TextView) back_view
                .findViewById(R.id.hire_request_tv_endDate);
        hire_request_et_reqArea = (EditText) back_view
                .findViewById(R.id.hire_request_et_reqArea);
        ll_hire_back_null_payment = (LinearLayout) back_view
                .findViewById(R.id.ll_hire_back_null_payment);
        ll_hire_back_null_payment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showPayment(type);

            }
        });
        hire_request_tv_payment = (TextView) back_view
                .findViewById(R.id.hire_request_tv_payment);
        hire_request_tv_remark = (TextView) back_view
                .findViewById(R.id.hire_request_tv_remark);
        hire_request_et_purpose = (EditText) back_view
                .findViewById(R.id.hire_request_et_purpose);
        ll_hire_request_remark.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent_note = new Intent(RequirementPublishActivity.this,
                        NoteActivity.class);
                intent_note.putExtra("noteInfo", noteInfo);
                // Request code 10009 matches the note branch in onActivityResult. The current
                // noteInfo is passed along so the note screen can start from the existing text.
                startActivityForResult(intent_note, 10009);

            }
        });
        ll_data_write.addView(back_view);
        // chooseTime attaches listeners to whichever views the date fields point to at that
        // moment, so it must run after those fields are bound. Each filter case in performClick
        // calls it again after rebinding them.
        chooseTime();
        // type 1 matches the filter entry selected above. Payment and submit logic read this field
        // when they run.
        type = 1;
        hire_request_et_carId = (TextView) back_view
                .findViewById(R.id.hire_request_et_carId);

        // 车辆选择
        hire_request_et_carId.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getMyCar();
            }
        });

        // onStart writes to this view, and onStart runs after onCreate, so the view must be bound
        // here first.
        rental_tv_type = (TextView) findViewById(R.id.rental_tv_type);

    }

    /**
     * Replaced on every chooseTime call when the SDK level is above 20, so the popup's listener
     * always belongs to the most recent form.
     */
    TimePopupWindow pwTime;

    private void chooseTime() {
        // 添加选择时间的控件
        if (Build.VERSION.SDK_INT > 20) {
            pwTime = new TimePopupWindow(this, TimePopupWindow.Type.ALL);
            pwTime.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    Long chooseTime = date.getTime();
                    // A time earlier than the current moment is rejected with a toast and leaves
                    // the field unchanged. Later times are written in the getTime format.
                    if (chooseTime < System.currentTimeMillis()) {
                        Toast.makeText(RequirementPublishActivity.this, "日期不能小于当前日期！",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // dateType is 1 or 2 only after a click on a date view. Its initial value
                        // of 0 would write nothing.
                        if (dateType == 1) {
                            hire_request_tv_startDate.setText(getTime(date));
                        } else if (dateType == 2) {
                            hire_request_tv_endDate.setText(getTime(date));
                        }
                    }

                }
            });
            // 添加选择时间的控件
            hire_request_tv_startDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dateType = 1;
                    // The popup opens on the current time each time it is shown, not on the date
                    // already in the field.
                    pwTime.showAtLocation(hire_request_tv_startDate,
                            Gravity.BOTTOM, 0, 0, new Date());
                }
            });

            hire_request_tv_endDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dateType = 2;
                    pwTime.showAtLocation(hire_request_tv_endDate,
                            Gravity.BOTTOM, 0, 0, new Date());
                }
            });

        } else {
            hire_request_tv_startDate.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A new dialog is built on every click and seeded with initEndDateTime from
                    // onCreate. It is handed the start view to fill in.
                    DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
                            RequirementPublishActivity.this, initEndDateTime, 1);
                    dateTimePicKDialog
                            .dateTimePicKDialog(hire_request_tv_startDate);

                }
            });
            // The end field uses the same seed text as the start field, so both dialogs open on
            // the time the activity was created.
            hire_request_tv_endDate.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
                            RequirementPublishActivity.this, initEndDateTime, 1);
                    dateTimePicKDialog
                            .dateTimePicKDialog(hire_request_tv_endDate);
                }
            });
        }
    }


    /**
     * Each filter case clears ll_data_write, inflates its kind's layout, rebinds the shared fields
     * that layout has, attaches fresh listeners, calls chooseTime and finally sets type. Fields a
     * case does not rebind keep pointing at views from an earlier form. position, noteInfo, code
     * and the Fields car selection are not reset, so they carry over from the previous kind.
     */
    @Override
    public void performClick(View v) {
        super.performClick(v);
        switch (v.getId()) {
            case R.id.filter_require_publish_back:
                // 返回空车
                Types.PublishRequirmenTypes.values()[0].select(filter_requirement_publish);
                // Removing the old form discards anything typed into it. Only values already
                // stored in fields, such as noteInfo, position and code, carry over.
                ll_data_write.removeAllViews();
                View view = LayoutInflater.from(this).inflate(R.layout.requirement_publish_back_null, null);
                ll_data_write.addView(view);
                hire_request_et_carId = (TextView) view.findViewById(R.id.hire_request_et_carId);

                // 车辆选择
                hire_request_et_carId.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        getMyCar();
                    }
                });
                hire_request_tv_remark = (TextView) view.findViewById(R.id.hire_request_tv_remark);
                ll_hire_request_remark = (LinearLayout) view.findViewById(R.id.ll_hire_request_remark);
                hire_request_tv_startDate = (TextView) view.findViewById(R.id.hire_request_tv_startDate);
                hire_request_tv_endDate = (TextView) view.findViewById(R.id.hire_request_tv_endDate);
                hire_request_et_reqArea = (EditText) view.findViewById(R.id.hire_request_et_reqArea);
                ll_hire_back_null_payment = (LinearLayout) view
                        .findViewById(R.id.ll_hire_back_null_payment);
                ll_hire_back_null_payment.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        showPayment(type);

                    }
                });
                hire_request_tv_payment = (TextView) view
                        .findViewById(R.id.hire_request_tv_payment);

                hire_request_et_purpose = (EditText) view
                        .findViewById(R.id.hire_request_et_purpose);
                ll_hire_request_remark.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent_note = new Intent(RequirementPublishActivity.this
                                , NoteActivity.class);
                        intent_note.putExtra("noteInfo", noteInfo);
                        startActivityForResult(intent_note, 10009);

                    }
                });
                chooseTime();
                type = 1;
                break;
            case R.id.filter_require_publish_get_plane:
                // 接机
                Types.PublishRequirmenTypes.values()[1].select(filter_requirement_publish);
                ll_data_write.removeAllViews();
                // Types 2 and 3 inflate the same layout with the same ids. They differ only in
                // which payment field they bind and the type they set.
                View view_get_plane = LayoutInflater.from(this).inflate(R.layout.requirement_publish_get_planel,
                        null);
                ll_data_write.addView(view_get_plane);
                tv_hire_require_publish_get_plane_payment = (TextView) view_get_plane
                        .findViewById(R.id.tv_hire_require_publish_get_plane_payment);
                tv_hire_require_publish_get_plane_payment.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        showPayment(type);

                    }
                });
                // Rebinding the remark row and its TextView to this layout lets onActivityResult
                // write the note preview into the visible form instead of a discarded one.
                ll_hire_request_remark = (LinearLayout) view_get_plane
                        .findViewById(R.id.ll_hire_request_get_plane_remark);
                ll_hire_request_remark.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent_note = new Intent(RequirementPublishActivity.this
                                , NoteActivity.class);
                        intent_note.putExtra("noteInfo", noteInfo);
                        startActivityForResult(intent_note, 10009);
                    }
                });
                hire_request_tv_remark = (TextView) view_get_plane
                        .findViewById(R.id.hire_request_tv_get_plane_remark);
                hire_request_tv_startDate = (TextView) view_get_plane
                        .findViewById(R.id.get_plane_startDate);
                hire_request_tv_endDate = (TextView) view_get_plane
                        .findViewById(R.id.get_plane_endDate);

                // chooseTime must follow the date view rebinding just above, or its listeners
                // would attach to the removed form.
                chooseTime();
                hire_request_et_carId = (TextView) view_get_plane
                        .findViewById(R.id.hire_request_tv_get_plane_carId);
                // 车辆选择
                hire_request_et_carId.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        getMyCar();
                    }
                });
                hire_request_et_get_plane_address = (EditText) view_get_plane
                        .findViewById(R.id.hire_request_et_get_plane_address);
                // type is set last. The payment listener reads the type field at click time, not
                // at binding time, so showPayment receives this value.
                type = 2;

                break;
            case R.id.filter_require_publish_send_plane:
                // 送机
                Types.PublishRequirmenTypes.values()[2].select(filter_requirement_publish);
                ll_data_write.removeAllViews();
                View view_send_plane = LayoutInflater.from(this).inflate(R.layout.requirement_publish_get_planel,
                        null);
                ll_data_write.addView(view_send_plane);
                // A separate field from the one type 2 uses, so update(3) writes into this form's
                // payment label.
                tv_hire_require_publish_get_plane_payment1 = (TextView) view_send_plane
                        .findViewById(R.id.tv_hire_require_publish_get_plane_payment);
                tv_hire_require_publish_get_plane_payment1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        showPayment(type);

                    }
                });
                ll_hire_request_remark = (LinearLayout) view_send_plane
                        .findViewById(R.id.ll_hire_request_get_plane_remark);
                ll_hire_request_remark.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent_note = new Intent(RequirementPublishActivity.this
                                , NoteActivity.class);
                        intent_note.putExtra("noteInfo", noteInfo);
                        startActivityForResult(intent_note, 10009);

                    }
                });
                hire_request_tv_remark = (TextView) view_send_plane
                        .findViewById(R.id.hire_request_tv_get_plane_remark);
                hire_request_tv_startDate = (TextView) view_send_plane
                        .findViewById(R.id.get_plane_startDate);
                hire_request_tv_endDate = (TextView) view_send_plane
                        .findViewById(R.id.get_plane_endDate);

                chooseTime();
                hire_request_et_carId = (TextView) view_send_plane
                        .findViewById(R.id.hire_request_tv_get_plane_carId);
                // 车辆选择
                hire_request_et_carId.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        getMyCar();
                    }
                });
                hire_request_et_get_plane_address = (EditText) view_send_plane
                        .findViewById(R.id.hire_request_et_get_plane_address);
                type = 3;
                break;
            case R.id.filter_require_publish_get_team:
                // 组团
                Types.PublishRequirmenTypes.values()[3].select(filter_requirement_publish);
                ll_data_write.removeAllViews();
                // The group tour form has its own layout and ids and no address field. Its reqArea
                // field is rebound below for the type 4 check in commit.
                View view_get_team = LayoutInflater.from(this).inflate(R.layout.requirement_publish_get_teaml, null);
                ll_data_write.addView(view_get_team);
                tv_hire_require_publish_get_team_payment = (TextView) view_get_team
                        .findViewById(R.id.tv_hire_require_publish_get_team_payment);
                tv_hire_require_publish_get_team_payment.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        showPayment(type);

                    }
                });
                hire_request_et_carId = (TextView) view_get_team
                        .findViewById(R.id.hire_request_et_get_team_caiId);
                // 车辆选择
                hire_request_et_carId.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        getMyCar();
                    }
                });
                hire_request_tv_startDate = (TextView) view_get_team
                        .findViewById(R.id.hire_request_get_team_startDate);
                hire_request_tv_endDate = (TextView) view_get_team
                        .findViewById(R.id.hire_request_get_team_endDate);
                hire_request_et_reqArea = (EditText) view_get_team
                        .findViewById(R.id.hire_request_et_get_team_reqArea);
                hire_request_tv_remark = (TextView) view_get_team
                        .findViewById(R.id.hire_request_tv_get_team_remark);

                ll_hire_request_remark = (LinearLayout) view_get_team
                        .findViewById(R.id.ll_hire_request_get_team_remark);
                ll_hire_request_remark.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent_note = new Intent(RequirementPublishActivity.this
                                , NoteActivity.class);
                        intent_note.putExtra("noteInfo", noteInfo);
                        startActivityForResult(intent_note, 10009);

                    }
                });
                // As in the other cases, chooseTime runs after the team date views are bound.
                chooseTime();
                type = 4;
                break;
            case R.id.filter_require_publish_get_train:
                // 接高铁
                Types.PublishRequirmenTypes.values()[4].select(filter_requirement_publish);
                ll_data_write.removeAllViews();
                View view_get_train = LayoutInflater.from(this).inflate(R.layout.requirement_publish_get_train, null);
                ll_data_write.addView(view_get_train);
                tv_hire_require_publish_get_train_payment = (TextView) view_get_train
                        .findViewById(R.id.tv_hire_require_publish_get_train_payment);
                tv_hire_require_publish_get_train_payment.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        showPayment(type);
                    }
                });
                hire_request_et_carId = (TextView) view_get_train
                        .findViewById(R.id.hire_request_et_get_train_carId);
                // 车辆选择
                hire_request_et_carId.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        getMyCar();
                    }
                });
                hire_request_tv_startDate = (TextView) view_get_train
                        .findViewById(R.id.hire_request_tv_get_train_startDate);
                hire_request_tv_endDate = (TextView) view_get_train
                        .findViewById(R.id.hire_request_tv_get_train_endDate);
                hire_request_et_get_train_address = (EditText) view_get_train
                        .findViewById(R.id.hire_request_et_get_train_address);

                hire_request_tv_remark = (TextView) view_get_train
                        .findViewById(R.id.hire_request_tv_get_train_remark);

                // Looked up through the activity rather than view_get_train. The lookup succeeds
                // because view_get_train was already added to ll_data_write above.
                ll_hire_request_remark = (LinearLayout) findViewById(R.id.ll_hire_request_get_train_remark);
                ll_hire_request_remark.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent_note = new Intent(RequirementPublishActivity.this
                                , NoteActivity.class);
                        intent_note.putExtra("noteInfo", noteInfo);
                        startActivityForResult(intent_note, 10009);
                    }
                });
                chooseTime();
                type = 5;
                break;

            case R.id.filter_require_publish_send_train:
                // 送高铁
                Types.PublishRequirmenTypes.values()[5].select(filter_requirement_publish);
                ll_data_write.removeAllViews();
                View view_send_train = LayoutInflater.from(this).inflate(R.layout.requirement_publish_get_train,
                        null);
                ll_data_write.addView(view_send_train);
                // The second rail payment field is what update writes to for type 6.
                tv_hire_require_publish_get_train_payment1 = (TextView) view_send_train
                        .findViewById(R.id.tv_hire_require_publish_get_train_payment);
                tv_hire_require_publish_get_train_payment1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        showPayment(type);

                    }
                });
                hire_request_et_carId = (TextView) view_send_train
                        .findViewById(R.id.hire_request_et_get_train_carId);
                // 车辆选择
                hire_request_et_carId.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        getMyCar();
                    }
                });
                hire_request_tv_startDate = (TextView) view_send_train
                        .findViewById(R.id.hire_request_tv_get_train_startDate);
                hire_request_tv_endDate = (TextView) view_send_train
                        .findViewById(R.id.hire_request_tv_get_train_endDate);
                hire_request_et_get_train_address = (EditText) view_send_train
                        .findViewById(R.id.hire_request_et_get_train_address);
                ll_hire_request_remark = (LinearLayout) view_send_train
                        .findViewById(R.id.ll_hire_request_get_train_remark);
                hire_request_tv_remark = (TextView) view_send_train
                        .findViewById(R.id.hire_request_tv_get_train_remark);

                ll_hire_request_remark.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent_note = new Intent(RequirementPublishActivity.this
                                , NoteActivity.class);
                        intent_note.putExtra("noteInfo", noteInfo);
                        startActivityForResult(intent_note, 10009);
                    }
                });
                chooseTime();
                type = 6;
                break;
            case R.id.hire_request_tv_commit:
                // Commit does not validate here. It starts the coin check, and commit runs only
                // after both server checks return status 1.
                isReduceCoin();
                break;
            default:
                break;

        }

    }

    /**
     * 查询我的车辆
     */
    private void getMyCar() {
        // Fetches the user's cars. An empty list gives a toast; otherwise the list is parsed,
        // stored and shown in the selection dialog.
        NetworkRequest.requestByGet(this, "正在查询....", Interfaces.getMyCar(Fields.USERID),
                new NetworkRequest.OnNetworkResponseHandler() {

                    @Override
                    public void onResponse(String responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);
                            String list = jsonObject.getString("list");
                            // Only the exact text [] counts as empty here. Any other value of list
                            // goes to the Gson parse below.
                            if (TextUtils.equals("[]", list)) {
                                Toast.makeText(RequirementPublishActivity.this,
                                        "您还有没有车辆，快去添加车辆吧！",
                                        Toast.LENGTH_LONG).show();

                            } else {
                                Gson gson = new Gson();

                                // The TypeToken subclass keeps the generic List<Company> type at
                                // runtime so Gson builds Company elements. Gson's default List
                                // implementation is ArrayList, which is what makes the assignment
                                // work.
                                ArrayList<Company> l = gson.fromJson(
                                        list,
                                        new TypeToken<List<Company>>() {
                                        }.getType());
                                RequirementPublishActivity.this.list = l;
                                // carNos and carIds are parallel arrays sized to the list, so
                                // index i in both refers to the same car.
                                carNos = new String[RequirementPublishActivity.this.list.size()];
                                carIds = new String[RequirementPublishActivity.this.list.size()];
                                for (int i = 0; i < RequirementPublishActivity.this.list
                                        .size(); i++) {
                                    carIds[i] = RequirementPublishActivity.this.list
                                            .get(i).id;
                                    carNos[i] = RequirementPublishActivity.this.list
                                            .get(i).licenseNo
                                            + "   "
                                            + model;
                                }
                                popDialog();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });
    }
    /**
     * The first call clears the shared car selection in Fields and creates the dialog with the
     * list as it is at that moment. Later calls reuse the same dialog and do not clear Fields
     * again.
     */
    private void popDialog() {

        if (dialog_add_extra1 == null) {
            // The confirm handler below reads these static values to decide what to show, so they
            // start cleared before the dialog first appears.
            Fields.CARID = "";
            Fields.CARTYPE = 0;
            Fields.ISDRIVER = 0;
        }
        if (dialog_add_extra1 == null) {
            dialog_add_extra1 = new SelectCarDialog(
                    RequirementPublishActivity.this, R.style.callDialog,
                    RequirementPublishActivity.this.list);
            dialog_add_extra1
                    .setConfirmClickListener(new SelectCarDialog.OnConfirmOrderListener() {

                        @Override
                        public void onConfirmOrder(String caiId) {
                            // carId is overwritten from the car text view at the start of commit,
                            // and the requests send Fields.CARID, so this assignment does not
                            // reach the server.
                            carId = caiId;
                            // An empty Fields.CARID after confirm means no car was chosen. The car
                            // text is left as it was.
                            if (Fields.CARID.isEmpty()) {
                                Toast.makeText(RequirementPublishActivity.this,
                                        "您还没有选择车辆！", Toast.LENGTH_LONG).show();
                            } else {
                                // An ISDRIVER value of 0 blocks the car even when a type is known.
                                // In that case the field text is cleared, so commit() reports
                                // no car.
                                if (Fields.ISDRIVER == 0) {
                                    hire_request_et_carId.setText("");
                                    Toast.makeText(
                                            RequirementPublishActivity.this,
                                            "该车辆还没通过行驶证认证不能发布！",
                                            Toast.LENGTH_LONG).show();
                                } else if (Fields.CARTYPE == 1) {
                                    hire_request_et_carId
                                            .setText("大巴车（30座）");
                                } else if (Fields.CARTYPE == 2) {
                                    hire_request_et_carId
                                            .setText("大巴车（33座）");
                                } else if (Fields.CARTYPE == 3) {
                                    hire_request_et_carId
                                            .setText("大巴车（35座）");
                                } else if (Fields.CARTYPE == 4) {
                                    hire_request_et_carId
                                            .setText("大巴车（37座）");
                                } else if (Fields.CARTYPE == 5) {
                                    hire_request_et_carId
                                            .setText("大巴车（39座）");
                                } else if (Fields.CARTYPE == 6) {
                                    hire_request_et_carId
                                            .setText("大巴车（45座）");
                                } else if (Fields.CARTYPE == 7) {
                                    hire_request_et_carId
                                            .setText("大巴车（47座）");
                                } else if (Fields.CARTYPE == 8) {
                                    hire_request_et_carId
                                            .setText("大巴车（49座）");
                                } else if (Fields.CARTYPE == 9) {
                                    hire_request_et_carId
                                            .setText("大巴车（53座）");
                                } else if (Fields.CARTYPE == 10) {
                                    hire_request_et_carId
                                            .setText("大巴车（55座）");
                                } else if (Fields.CARTYPE == 11) {
                                    hire_request_et_carId
                                            .setText("大巴车（56座以上）");
                                } else if (Fields.CARTYPE == 12) {
                                    hire_request_et_carId.setText("中巴车（15座）");
                                } else if (Fields.CARTYPE == 13) {
                                    hire_request_et_carId.setText("中巴车（17座）");
                                } else if (Fields.CARTYPE == 14) {
                                    hire_request_et_carId.setText("中巴车（19座）");
                                } else if (Fields.CARTYPE == 15) {
                                    hire_request_et_carId.setText("中巴车（20座）");
                                } else if (Fields.CARTYPE == 16) {
                                    hire_request_et_carId.setText("中巴车（21座）");
                                } else if (Fields.CARTYPE == 17) {
                                    hire_request_et_carId.setText("中巴车（22座）");
                                } else if (Fields.CARTYPE == 18) {
                                    hire_request_et_carId.setText("中巴车（23座）");
                                } else if (Fields.CARTYPE == 19) {
                                    hire_request_et_carId.setText("中巴车（24座）");
                                } else if (Fields.CARTYPE == 20) {
                                    hire_request_et_carId.setText("中巴车（25座）");
                                } else if (Fields.CARTYPE == 21) {
                                    hire_request_et_carId.setText("商务车（7座）");
                                } else if (Fields.CARTYPE == 22) {
                                    hire_request_et_carId.setText("商务车（8座）");
                                } else if (Fields.CARTYPE == 23) {
                                    hire_request_et_carId.setText("商务车（9座）");
                                } else if (Fields.CARTYPE == 24) {
                                    hire_request_et_carId.setText("商务车（11座）");
                                } else if (Fields.CARTYPE == 25) {
                                    hire_request_et_carId.setText("商务车（12座）");
                                } else if (Fields.CARTYPE == 26) {
                                    hire_request_et_carId.setText("商务车（13座）");
                                } else if (Fields.CARTYPE == 27) {
                                    hire_request_et_carId.setText("商务车（14座）");
                                } else if (Fields.CARTYPE == 28) {
                                    hire_request_et_carId.setText("越野车（5座）");
                                } else if (Fields.CARTYPE == 29) {
                                    hire_request_et_carId.setText("越野车（7座）");
                                } else if (Fields.CARTYPE == 30) {
                                    hire_request_et_carId.setText("越野车（8座）");
                                } else if (Fields.CARTYPE == 31) {
                                    hire_request_et_carId.setText("轿车（10万以下）");
                                } else if (Fields.CARTYPE == 32) {
                                    hire_request_et_carId.setText("轿车（11-20万）");
                                } else if (Fields.CARTYPE == 33) {
                                    hire_request_et_carId.setText("轿车（21-30万）");
                                } else if (Fields.CARTYPE == 34) {
                                    hire_request_et_carId.setText("轿车（31-40万）");
                                } else if (Fields.CARTYPE == 35) {
                                    hire_request_et_carId.setText("轿车（41-50万）");
                                } else if (Fields.CARTYPE == 36) {
                                    hire_request_et_carId.setText("轿车（51-100万）");
                                } else if (Fields.CARTYPE == 37) {
                                    hire_request_et_carId.setText("轿车（100万以上）");
                                } else if (Fields.CARTYPE == 38) {
                                    hire_request_et_carId.setText("其他车型");
                                }
                            }
                        }
                    });
        }
        dialog_add_extra1.show();
    }
    /**
     * 选择车辆
     */
    private void showCarType() {
        // 实例化builder
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // 给对话框添加事件处理
        builder.setSingleChoiceItems(carNos, index,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        index = which;

                    }
                });
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                updateCarType();
            }
        });
        // 调整对话框的大小
        builder.setTitle("选择车辆");

        builder.create().getWindow();
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
        int height = (int) (d.getHeight() * 0.6); // 高度设置为屏幕的0.6
        builder.create().getWindow().setLayout(d.getWidth(), height);
        builder.create().show();

    }
    private void updateCarType() {
        hire_request_et_carId.setText(carNos[index]);
        carID = carIds[index];
    }

    /**
     * 处理备注和地区选择的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request codes 10009 (note) and 10070 (area) with RESULT_OK are handled. A cancelled
        // result keeps the earlier note and area.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10009 && resultCode == RESULT_OK) {
            noteInfo = data.getStringExtra("note");
            // The full note is kept in noteInfo for commit, and only the preview is shortened. For
            // example, a seven-character note shows its first five characters followed by "....",
            // while a note of exactly five characters is shown whole.
            if (noteInfo.length() > 5) {
                hire_request_tv_remark
                        .setText(data.getStringExtra("note").substring(0, 5)
                                + "....");
            } else {
                hire_request_tv_remark.setText(noteInfo);
            }
        } else if (requestCode == 10070 && resultCode == RESULT_OK) {
            // Shows province, then area, then city, in that order. The same result sets code,
            // which every publish request sends.
            hire_request_et_area.setText(data.getStringExtra("province")
                    + data.getStringExtra("area")
                    + data.getStringExtra("city"));
            code = data.getStringExtra("code");
        }
    }

    @Override
    protected void onStart() {
        // onStart runs every time the activity becomes visible again, so the header and the label
        // are reapplied after each return from the picker and note screens.
        super.onStart();
        initHeaderStyle(HeaderStyle.LEFT, "出租供应");
        // APPTYPE values 1 to 4 set the label to 出租方. Any other value leaves the layout's own text
        // in place.
        if (Fields.APPTYPE == 1 || Fields.APPTYPE == 2 || Fields.APPTYPE == 3
                || Fields.APPTYPE == 4) {
            rental_tv_type.setText("出租方");
        }

    }

    /**
     * 1 for the start field and 2 for the end field. The date view click listeners set it just
     * before the popup opens.
     */
    private int dateType;

    // 将时间转换为字符串
    public static String getTime(Date date) {
        // Writes zero-padded 24-hour text that commit parses back with the same pattern. A change
        // here must be matched by the pattern used in commit.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    // 地区
    private String area;
    // 车辆
    private String carId;
    // 返空地点
    private String reqArea;

    /**
     * Bound once in initViews and never rebound, so the area choice survives every form switch.
     */
    private TextView hire_request_et_area;
    /**
     * Rebound by every filter case to that form's car view. getMyCar's dialog writes into
     * whichever view it points at on confirm.
     */
    private TextView hire_request_et_carId;
    private EditText hire_request_et_reqArea;
    private EditText hire_request_et_purpose;
    private TextView hire_request_tv_payment;
    private TextView hire_request_tv_remark;
    // 开始时间
    private TextView hire_request_tv_startDate;
    // 结束时间
    private TextView hire_request_tv_endDate;
    private ReduceCoinDialog dialog_add_extra;
    // 选择车辆 dialog
    private SelectCarDialog dialog_add_extra1;
    // 接机地点
    private EditText hire_request_et_get_plane_address;
    // 高铁站地点
    private EditText hire_request_et_get_train_address;
    /**
     * Separate label fields for types 3 and 6, so update can tell those forms apart from types 2
     * and 5, which inflate the same layouts.
     */
    private TextView tv_hire_require_publish_get_plane_payment1;
    private TextView tv_hire_require_publish_get_train_payment1;

    /**
     * Bound in initViews and written in onStart.
     */
    private TextView rental_tv_type;
    

    // 提交
    private TextView hire_request_tv_commit;

    // 用户id
    private String id;
    // 车辆id
    private String carID;
    // 备注
    private String noteInfo = "";
    // 开始时间
    private String startDate = "";
    // 结束时间
    private String endDate = "";
    // 地理编码
    private String code = "";
    // 备注
    private String remark = "";
    /**
     * 我的车辆列表
     */
    private ArrayList<Company> list;
    private String model;
    // ⽬的地址
    private String purpose = "";

    private String address = "";
    // 备注 布局
    private LinearLayout ll_hire_request_remark = null;

    // 表单容器
    private LinearLayout ll_data_write;
    // 付款方式
    private LinearLayout ll_hire_back_null_payment;
    private LinearLayout ll_requirement_back;
    private String payment;

    /**
     * Seven payment options. position indexes this array, and position + 1 (1 to 7) is what the
     * requests send.
     */
    private String[] carPayment = {"定金+余款转帐", "定金+现付", "定金+现付+余额转款",
            "无定金+现付部分+余额转款", "无定金+完团转款", "无定金+完团现付", "其它"};
    private TextView tv_hire_require_publish_get_plane_payment;
    private TextView tv_hire_require_publish_get_team_payment;
    private TextView tv_hire_require_publish_get_train_payment;
    /**
     * 1 to 6 as described by the comments above each commit block. It is set by initViews and each
     * filter case, and read by commit, showPayment's callers and update.
     */
    private int type;
    // 需求类型筛选栏
    private LinearLayout filter_requirement_publish;
    // 付款方式编号
    private int position = -1;
    // 车辆编号
    private int index; 
    // 车辆列表
    private String[] carNos = new String[0]; 
    // 车辆ID
    private String[] carIds = new String[0];
    // 开始时间
    private String initStartDateTime = "2013年9月3日 14:44"; 
    // 选择器初始时间
    private String initEndDateTime = ""; 

    private int state = 0;

}
