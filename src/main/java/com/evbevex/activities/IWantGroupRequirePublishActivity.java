/*
 * Collects a guide's request to lead a group and submits it to the server: roles, consumption
 * types, start and end time, guest type, payment method, area and a free-text requirement. Pickers
 * and dialogs fill the labels and the fields index, payIndex, code and tourReq, while the
 * checkboxes are read only at submit time. Pressing commit first reads both date texts and asks
 * the server through checkGuiderPublish whether that period is already published. Only on status 1
 * does it run commit, which validates the inputs and sends tourRequest. A success response shows a
 * toast and closes the activity.
 */
package com.evbevex.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePopupWindow;
import com.evbevex.R;
import com.evbevex.model.Fields;
import com.evbevex.network.Interfaces;
import com.evbevex.network.NetworkRequest;
import com.evbevex.network.Tools;
import com.evbevex.util.DateTimePickDialogUtil;
import com.evbevex.widget.AndroidDialogWidgets;
import com.bellara.cascade.activity.CityPickerActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class IWantGroupRequirePublishActivity extends HeaderActivity {
    private TextView tour_tv_startDate;// 开始时间
    private TextView tour_tv_endDate;// 结束时间
    private CheckBox tour_cb_one;// 角色
    private CheckBox tour_cb_two;// 角色
    private CheckBox tour_cb_three;// 角色
    private CheckBox tour_cb_four;// 角色
    /**
     * Weights of the four role boxes, set in commit to 1, 2, 4, 8 or 0, so their sum works as a
     * bitmask.
     */
    private int cb1;
    private int cb2;
    private int cb3;
    private int cb4;
    private CheckBox tour_cb_five;// 消费性质
    private CheckBox tour_cb_six;// 消费性质
    private CheckBox tour_cb_seven;// 消费性质
    private CheckBox tour_cb_eight;// 消费性质
    /**
     * Weights of the four consumption boxes, filled the same way as the role weights.
     */
    private int cb5;
    private int cb6;
    private int cb7;
    private int cb8;
    private TextView tour_tv_property;// 客人性质
    private LinearLayout ll_tour_property;// 客人性质
    private String[] properties = {"团队", "散客", "其它", "均可"};
    /**
     * Selected position in properties; -1 means nothing chosen, and both updateProperty and commit
     * test for it.
     */
    private int index = -1;
    private TextView tour_tv_req;// 特殊需求
    private LinearLayout ll_tour_req;// 特殊需求
    /**
     * Full special-requirement text returned by NoteActivity; the label shows at most five
     * characters of it, but this whole text is submitted.
     */
    private String tourReq = "";
    private TextView tour_tv_commit;// 提交

    /**
     * Bitmask sums computed in commit; for example, checking the first and third role boxes gives
     * 1 + 4 = 5.
     */
    private int role;// 角色
    private int consume;// 消费
    /**
     * Trimmed texts of the date labels, captured on the commit click; once a date is picked they
     * are in yyyy-MM-dd HH:mm.
     */
    private String startDate;
    private String endDate;
    private TextView lead_request_et_area;//地区

    private String[] carPayment = {"定金+余款转帐", "定金+现付", "定金+现付+余额转款",
            "无定金+现付部分+余额转款", "无定金+完团转款", "无定金+完团现付", "其它"};
    private TextView lead_require_publish_payment;//付款方式
    /**
     * Stays -1 until a payment choice is tapped, and is sent as payIndex + 1.
     */
    private int payIndex = -1;//付款方式index
    /**
     * Chooses which label the shared time popup writes to: 1 for start, 2 for end. It is set by
     * the click that opens the popup.
     */
    private int dateType;//日期类型
    /**
     * Area code from CityPickerActivity; it stays empty until a city is picked.
     */
    private String code = "";//所在地区code
    TimePopupWindow pwTime;
    private String initEndDateTime = ""; // 初始化开始时间

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i_want_group_require_publish_activity);
        // Formatted once here, so on older devices the pickers open at the time the screen was
        // created, not at the time of the tap.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        initEndDateTime = sdf.format(System.currentTimeMillis());
        initViews();
    }

    private void initViews() {
        // 开始时间
        tour_tv_startDate = (TextView) findViewById(R.id.tour_tv_startDate);
        // 结束时间
        tour_tv_endDate = (TextView) findViewById(R.id.tour_tv_endDate);
        // 角色
        tour_cb_one = (CheckBox) findViewById(R.id.tour_cb_one);
        // 角色
        tour_cb_two = (CheckBox) findViewById(R.id.tour_cb_two);
        // 角色
        tour_cb_three = (CheckBox) findViewById(R.id.tour_cb_three);
        // 角色
        tour_cb_four = (CheckBox) findViewById(R.id.tour_cb_four);
        // 消费性质
        tour_cb_five = (CheckBox) findViewById(R.id.tour_cb_five);
        // 消费性质
        tour_cb_six = (CheckBox) findViewById(R.id.tour_cb_six);
        // 消费性质
        tour_cb_seven = (CheckBox) findViewById(R.id.tour_cb_seven);
        // 消费性质
        tour_cb_eight = (CheckBox) findViewById(R.id.tour_cb_eight);
        // This must run after both date labels are looked up, because it attaches their click
        // listeners.
        chooseTime();
        // 客人性质容器
        ll_tour_property = (LinearLayout) findViewById(R.id.ll_tour_property);
        ll_tour_property.setOnClickListener(this);
        // 客人性质
        tour_tv_property = (TextView) findViewById(R.id.tour_tv_property);
        // 特殊需求容器
        ll_tour_req = (LinearLayout) findViewById(R.id.ll_tour_req);
        ll_tour_req.setOnClickListener(this);
        // 特殊需求
        tour_tv_req = (TextView) findViewById(R.id.tour_tv_req);
        // 提交
        tour_tv_commit = (TextView) findViewById(R.id.tour_tv_commit);
        //地区
        lead_request_et_area = (TextView) findViewById(R.id.lead_request_et_area);
        // Opens the city picker with request code 10200, which onActivityResult matches to fill
        // the area label and code.
        lead_request_et_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IWantGroupRequirePublishActivity.this, CityPickerActivity.class);
                intent.putExtra("register", 2);
                startActivityForResult(intent, 10200);
            }
        });
        tour_tv_commit.setOnClickListener(this);
        //付款方式
        lead_require_publish_payment = (TextView) findViewById(R.id.lead_require_publish_payment);
        lead_require_publish_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPayment();
            }
        });
    }

    /**
     * 弹出付款方式
     */
    private void showPayment() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        // Passing payIndex pre-checks the last choice, and -1 checks none. A tap stores the
        // position at once; the label changes only when OK calls update.
        dialog.setSingleChoiceItems(carPayment, payIndex, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                payIndex = which;
            }
        });
        dialog.setNegativeButton("取消", null);
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                update();
            }
        });
        dialog.setTitle("付款方式");
        dialog.create().show();
    }

    /**
     * 更新付款方式
     */
    private void update() {
        // Reached only from OK; if no item was ever tapped, payIndex is still -1 and the label
        // keeps its old text.
        if (payIndex == -1) {
            Toast.makeText(this, "请选择付款方式！", Toast.LENGTH_LONG).show();
        } else {
            lead_require_publish_payment.setText(carPayment[payIndex].trim());
        }
    }

    @Override
    public void performClick(View view) {
        super.performClick(view);
        // Dispatches by view id: the guest-type row, the requirement row and the commit button are
        // the ids handled here.
        switch (view.getId()) {
            case R.id.ll_tour_property:// 客人性质
                showProperty();
                break;
            case R.id.ll_tour_req:// 特殊需求
                Intent intentNote = new Intent(this, NoteActivity.class);
                intentNote.putExtra("noteInfo", tourReq);
                intentNote.putExtra("rentType", 2);
                // Request code 10014 is matched in onActivityResult to receive the edited note.
                startActivityForResult(intentNote, 10014);// 请求码
                break;
            case R.id.tour_tv_commit:// 提交
                // Dates are captured before the network check, so checkGuiderPublish and commit
                // both use the values shown at this moment.
                startDate = tour_tv_startDate.getText().toString().trim();// 开始时间
                endDate = tour_tv_endDate.getText().toString().trim();// 结束时间
                checkGuiderPublish();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled note or city picker keeps the previous values.
        if (requestCode == 10014 && resultCode == RESULT_OK) {
            tourReq = data.getStringExtra("note");// 特殊需求
            // Longer texts are cut for display. For example, a seven-character note shows its
            // first five characters followed by four dots, while tourReq keeps the whole text.
            if (tourReq.length() > 5) {
                tour_tv_req.setText(tourReq.substring(0, 5) + "....");
            } else {
                tour_tv_req.setText(tourReq);
            }
        } else if (requestCode == 10200 && resultCode == RESULT_OK) {
            // The label joins province, area and city in that order, with no separators.
            lead_request_et_area.setText(data.getStringExtra("province") + data.getStringExtra("area") + data.getStringExtra("city"));
            code = data.getStringExtra("code");
        }
    }

    /**
     * 弹出客人性质
     */
    private void showProperty() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        // Follows the same pattern as showPayment: index changes on tap, and the label changes
        // only on OK through updateProperty.
        dialog.setSingleChoiceItems(properties, index, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                index = which;
            }
        });
        dialog.setNegativeButton("取消", null);
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                updateProperty();
            }
        });
        dialog.setTitle("客人性质");
        dialog.create().show();
    }

    /**
     * 更新客人性质
     */
    private void updateProperty() {
        if (index == -1) {
            Toast.makeText(this, "请选择客人性质！", Toast.LENGTH_LONG).show();
        } else {
            tour_tv_property.setText(properties[index]);
        }
    }

    /**
     * 提交我要带团需求
     */
    private void commit() {
        // Each checked box adds its own power of two, so every combination of the four roles gives
        // a distinct sum from 1 to 15. The consumption boxes below work the same way.
        if (tour_cb_one.isChecked()) {
            cb1 = 1;
        } else {
            cb1 = 0;
        }
        if (tour_cb_two.isChecked()) {
            cb2 = 2;
        } else {
            cb2 = 0;
        }
        if (tour_cb_three.isChecked()) {
            cb3 = 4;
        } else {
            cb3 = 0;
        }
        if (tour_cb_four.isChecked()) {
            cb4 = 8;
        } else {
            cb4 = 0;
        }
        if (tour_cb_five.isChecked()) {
            cb5 = 1;
        } else {
            cb5 = 0;
        }
        if (tour_cb_six.isChecked()) {
            cb6 = 2;
        } else {
            cb6 = 0;
        }
        if (tour_cb_seven.isChecked()) {
            cb7 = 4;
        } else {
            cb7 = 0;
        }
        if (tour_cb_eight.isChecked()) {
            cb8 = 8;
        } else {
            cb8 = 0;
        }
        role = cb1 + cb2 + cb3 + cb4;// 角色
        consume = cb5 + cb6 + cb7 + cb8; // 消费特色
        // Checks run in a fixed order and stop at the first failure, which gets its own toast;
        // nothing is sent until all of them pass.
        if (role == 0) {
            Toast.makeText(this, "请选择角色！", Toast.LENGTH_LONG).show();
        } else if (consume == 0) {
            Toast.makeText(this, "请选择消费性质！", Toast.LENGTH_LONG).show();
        } else if (lead_request_et_area.getText().toString().isEmpty()) {
            Toast.makeText(this, "请选择地区！", Toast.LENGTH_LONG).show();
        } else {

            // Parsed with the same pattern getTime writes. Equal start and end times pass the
            // order check, because before is false for them.
            Calendar startCalendar = AndroidDialogWidgets.getCalendarByFormat("yyyy-MM-dd HH:mm",
                    startDate);
            Calendar endCalendar = AndroidDialogWidgets.getCalendarByFormat("yyyy-MM-dd HH:mm",
                    endDate);
            // A label still holding its placeholder text means no date was picked.
            if (tour_tv_startDate.getText().toString().trim().equals("开始时间")) {
                Toast.makeText(this, "请选择开始时间！", Toast.LENGTH_LONG)
                        .show();
            } else if (tour_tv_endDate.getText().toString().equals("结束时间")) {
                Toast.makeText(this, "请选择结束时间！", Toast.LENGTH_LONG)
                        .show();
            } else if (endCalendar.before(startCalendar)) {
                Toast.makeText(this, "开始时间不能大于结束时间！", Toast.LENGTH_SHORT)
                        .show();
            } else if (!Tools.getDaySub(startDate, endDate, 30)) {
                Toast.makeText(this, "起止时间差不能超过30天！", Toast.LENGTH_SHORT)
                        .show();
            } else if (index == -1) {
                Toast.makeText(this, "请选择擅长客人性质！", Toast.LENGTH_SHORT)
                        .show();
            }
            else if(payIndex==-1){
                Toast.makeText(this, "请选择付款方式！",Toast.LENGTH_SHORT).show();
            }
            else {
                try {
                    // Guest type and payment are sent 1-based; for example, 散客 at position 1 is
                    // sent as 2. The note is URL-encoded as UTF-8 before it is handed to
                    // Interfaces.tourRequest.
                    NetworkRequest.requestByGet(this, "正在提交....",
                            Interfaces.tourRequest(Fields.USERID, role,
                                    consume, startDate, endDate, index + 1, payIndex + 1,
                                    URLEncoder.encode(tourReq, "UTF-8"), code),
                            new NetworkRequest.OnNetworkResponseHandler() {
                                @Override
                                public void onResponse(String responseBody) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(
                                                responseBody);
                                        int status = jsonObject
                                                .getInt("status");
                                        // Only status 1 gives feedback and closes the screen; any
                                        // other status leaves the form open without a message.
                                        if (status == 1) {
                                            Toast.makeText(
                                                    IWantGroupRequirePublishActivity.this,
                                                    "发布我要带团需求成功！", Toast.LENGTH_LONG)
                                                    .show();
                                            finish();
                                        }
                                    } catch (JSONException e) {
                                        // A malformed response body is only logged.
                                        e.printStackTrace();
                                    }
                                }
                            });
                } catch (UnsupportedEncodingException e1) {
                    // Every Java platform must support UTF-8, so this branch is not expected to
                    // run.
                    e1.printStackTrace();
                }

            }
        }
    }

    /**
     * 检查导游是否重复发布我要带团
     */
    private void checkGuiderPublish() {
        // Runs before any form validation. The server is queried with the raw date texts; only
        // status 1 leads on to commit, and any other status shows the duplicate-period toast.
        NetworkRequest.requestByGet(this, "正在提交....",
                Interfaces.checkGuiderPublish(Fields.USERID, startDate,
                        endDate), new NetworkRequest.OnNetworkResponseHandler() {
            @Override
            public void onResponse(String responseBody) {
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    int status = jsonObject.getInt("status");
                    if (status == 1) {
                        commit();
                    } else {
                        Toast.makeText(IWantGroupRequirePublishActivity.this, "同一时间段内不能重复发布我要带团！", Toast.LENGTH_LONG).show();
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
        // The header is set in onStart, so it is applied again each time the activity becomes
        // visible.
        initHeaderStyle(HeaderStyle.LEFT, "我要带团");
    }

    /**
     * 选择时间控件初始化
     */
    private void chooseTime() {
        // API levels above KITKAT_WATCH share one TimePopupWindow between both labels. Older
        // levels build a DateTimePickDialogUtil on each click, and it writes straight into the
        // tapped label.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            pwTime = new TimePopupWindow(this, TimePopupWindow.Type.ALL);

            //时间选择后回调
            pwTime.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    Long dateLong = date.getTime();
                    // Times earlier than now are rejected and leave both labels unchanged;
                    // otherwise dateType picks the label to fill.
                    if(dateLong<System.currentTimeMillis()){
                        Toast.makeText(IWantGroupRequirePublishActivity.this, "日期不能小于当前日期！", Toast.LENGTH_SHORT).show();
                    }else {
                        if (dateType == 1) {
                            tour_tv_startDate.setText(getTime(date));
                        } else if (dateType == 2) {
                            tour_tv_endDate.setText(getTime(date));
                        }
                    }
                }
            });

            //弹出选择时间
            tour_tv_startDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dateType must be set before the popup is shown, because the shared listener
                    // reads it when a time is chosen.
                    dateType = 1;
                    pwTime.showAtLocation(tour_tv_startDate, Gravity.BOTTOM, 0, 0, new Date());
                }
            });
            //弹出选择时间
            tour_tv_endDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dateType = 2;
                    pwTime.showAtLocation(tour_tv_endDate, Gravity.BOTTOM, 0, 0, new Date());
                }
            });
        } else {
            tour_tv_startDate.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The older dialog gets initEndDateTime as its starting value, not the label's
                    // current text.
                    DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
                            IWantGroupRequirePublishActivity.this,
                            initEndDateTime, 1);
                    dateTimePicKDialog.dateTimePicKDialog(tour_tv_startDate);
                }
            });
            tour_tv_endDate.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
                            IWantGroupRequirePublishActivity.this,
                            initEndDateTime, 1);
                    dateTimePicKDialog.dateTimePicKDialog(tour_tv_endDate);
                }
            });
        }
    }

    /***
     * 格式化时间
     *
     * @param date
     * @return
     */
    public static String getTime(Date date) {
        // This pattern must match the one commit parses with, so dates picked here compare
        // correctly there.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }
}
