/*
 * Collects a request for a tour guide through a form and sends it to the server as a GET request.
 * initViews finds the views and wires the role and consumption rows, the date pickers, the
 * single-choice dialogs and the sub-screens, and performClick dispatches clicks by view id. Each
 * choice dialog stores its index in a field, and its confirm button copies the chosen label into a
 * TextView. The trip text, the note and the area code come back through onActivityResult. commit
 * runs its checks in a fixed order, shows the first failure as a toast, and otherwise submits; a
 * reply with status 1 closes the screen.
 */
package com.evbevex.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePopupWindow;
import com.evbevex.R;
import com.evbevex.model.Fields;
import com.evbevex.model.Types;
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

/**
 * 找导游（需求发布）Activity
 */
public class FindGuiderRequirePublishActivity extends HeaderActivity {
    // 角色
    private LinearLayout filter_find_guider_requirement_publish_role;
    // 消费
    private LinearLayout filter_find_guider_requirement_publish_consumption;
    /**
     * Role code sent unchanged to the server: 1, 2, 4 or 8, set in performClick, with 1 set in
     * initViews to match the preselected row.
     */
    private int role;
    /**
     * Consumption code, using the same 1/2/4/8 scheme as role and also starting at 1.
     */
    private int consume;
    private int sex;

    private TextView find_guider_publish_et_area;

    private TextView find_guider_publish_tv_startDate;

    private TextView find_guider_publish_tv_endDate;

    private LinearLayout ll_find_guider_publish_trip;
    private TextView find_guider_publish_tv_trip;

    private LinearLayout ll_find_guider_publish_gender;
    private TextView find_guider_publish_tv_gender;

    private LinearLayout ll_find_guider_publish_age;

    private TextView find_guider_publish_age;

    private EditText find_guider_publish_et_language;

    private EditText find_guider_publish_guest_nation;

    private LinearLayout ll_find_guider_publish_guest_nation, ll_find_guider_publish_guest_property,
            ll_find_guider_publish_req;

    private TextView find_guider_publish_tv_guest_nation, find_guider_publish_tv_guest_property,
            find_guider_publish_tv_req;

    private TextView find_guider_publish_tv_commit;

    /**********数据**********/
    private String area;
    private String startDate;
    private String endDate;
    /**
     * Full trip text returned by GoodAtLineActivity; commit treats the empty string as not filled
     * in and refuses to submit.
     */
    private String infomation = "";
    /**
     * Gender labels; position holds the chosen index, and -1 means nothing chosen. It is sent as
     * position + 1, so the server receives 1 to 3.
     */
    private String[] gender = {"限男性", "限女性", "男女均可"};
    private int position = -1;
    /**
     * Guide-experience labels indexed by point, sent as point + 1 (1 to 4).
     */
    private String[] groupAge = {"一年以上", "两年以上", "五年以上", "十年以上"};
    private int point = -1;
    /**
     * Language text, read from its EditText only when commit runs.
     */
    private String laguage = "";
    /**
     * Guest-type labels indexed by index, sent as index + 1.
     */
    private String[] properties = {"团队", "散客", "其它"};
    private int index = -1;
    /**
     * Optional guide requirements from NoteActivity; it may stay empty and is still URL-encoded
     * and sent.
     */
    private String guiderReq = "";
    /**
     * Guest-nationality labels indexed by nation, sent as nation + 1.
     */
    private String[] nations = {"外籍华侨", "外宾", "内宾"};
    private int nation = -1;
    /**
     * Payment-method labels indexed by payIndex; the last entry, at index 6, is sent as 7.
     */
    private String[] carPayment = {"定金+余款转帐", "定金+现付", "定金+现付+余额转款", "无定金+现付部分+余额转款",
            "无定金+完团转款", "无定金+完团现付", "其它"};
    private int payIndex = -1;
    /**
     * Created in chooseTime only when SDK_INT is above 20; on older devices it stays null.
     */
    TimePopupWindow pwTime;
    /**
     * Set to 1 or 2 just before the shared popup opens, so its single listener knows whether to
     * fill the start or the end field.
     */
    private int dateType;
    private TextView find_guider_require_publish_payment;
    /**
     * Area code returned by the city picker, sent as it is; it stays empty until an area is
     * picked.
     */
    private String code="";
    // 日期选择对话框的初始时间
    private String initEndDateTime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_guider_require_publish_activity);
        // Formats the current time, e.g. "2 pm" becomes a "... 14:00" string in this pattern;
        // older devices use it as the initial time of their date dialogs.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        initEndDateTime = sdf.format(System.currentTimeMillis());
        initViews();
    }

    private void initViews() {
        // 角色
        filter_find_guider_requirement_publish_role = (LinearLayout) findViewById(R.id.filter_find_guider_requirement_publish_role);
        // Hands the role container and this activity to every role constant's init, before any of
        // them is selected.
        for (Types.FindGuiderPublishRequirmenRoleTypes type : Types.FindGuiderPublishRequirmenRoleTypes.values()) {
            type.init(filter_find_guider_requirement_publish_role, this);
        }
        // Preselects the first role row so the screen agrees with the default role = 1 set below.
        Types.FindGuiderPublishRequirmenRoleTypes.FILTER_FIND_GUIDER_REQUIREMENT_PUBLISH_BOLE_GROUND.select(filter_find_guider_requirement_publish_role);
        // 消费
        filter_find_guider_requirement_publish_consumption = (LinearLayout) findViewById(R.id.filter_find_guider_requirement_publish_consumption);
        for (Types.FindGuiderPublishRequirmenConsumptionTypes type : Types.FindGuiderPublishRequirmenConsumptionTypes.values()) {
            type.init(filter_find_guider_requirement_publish_consumption, this);
        }
        // Preselects the shopping consumption row, which matches consume = 1.
        Types.FindGuiderPublishRequirmenConsumptionTypes.FILTER_FIND_GUIDER_REQUIREMENT_PUBLISH_CONSUMPTION_SHOP.select(filter_find_guider_requirement_publish_consumption);

        // These defaults must stay in step with the rows preselected above; otherwise the server
        // would get a code that the screen does not show.
        role = 1;
        consume = 1;
        find_guider_publish_et_area = (TextView) findViewById(R.id.find_guider_publish_et_area);

        find_guider_publish_tv_startDate = (TextView) findViewById(R.id.find_guider_publish_tv_startDate);
        find_guider_publish_tv_endDate = (TextView) findViewById(R.id.find_guider_publish_tv_endDate);
        // Must run after both date TextViews are found, because it attaches click listeners to
        // them.
        chooseTime();

        ll_find_guider_publish_trip = (LinearLayout) findViewById(R.id.ll_find_guider_publish_trip);
        // The switch in performClick handles this row's id, as it does for the other rows given
        // this as their listener.
        ll_find_guider_publish_trip.setOnClickListener(this);
        find_guider_publish_tv_trip = (TextView) findViewById(R.id.find_guider_publish_tv_trip);

        ll_find_guider_publish_gender = (LinearLayout) findViewById(R.id.ll_find_guider_publish_gender);
        ll_find_guider_publish_gender.setOnClickListener(this);
        find_guider_publish_tv_gender = (TextView) findViewById(R.id.find_guider_publish_tv_gender);
        ll_find_guider_publish_age = (LinearLayout) findViewById(R.id.ll_find_guider_publish_age);
        ll_find_guider_publish_age.setOnClickListener(this);
        find_guider_publish_age = (TextView) findViewById(R.id.find_guider_publish_age);
        find_guider_publish_et_language = (EditText) findViewById(R.id.find_guider_publish_et_language);
        ll_find_guider_publish_guest_property = (LinearLayout) findViewById(R.id.ll_find_guider_publish_guest_property);
        ll_find_guider_publish_guest_property.setOnClickListener(this);
        find_guider_publish_tv_guest_property = (TextView) findViewById(R.id.find_guider_publish_tv_guest_property);
        ll_find_guider_publish_req = (LinearLayout) findViewById(R.id.ll_find_guider_publish_req);
        ll_find_guider_publish_req.setOnClickListener(this);
        find_guider_publish_tv_req = (TextView) findViewById(R.id.find_guider_publish_tv_req);
        ll_find_guider_publish_guest_nation = (LinearLayout) findViewById(R.id.ll_find_guider_publish_guest_nation);
        ll_find_guider_publish_guest_nation.setOnClickListener(this);
        find_guider_publish_tv_guest_nation = (TextView) findViewById(R.id.find_guider_publish_tv_guest_nation);
        find_guider_publish_tv_commit = (TextView) findViewById(R.id.find_guider_publish_tv_commit);
        find_guider_publish_tv_commit.setOnClickListener(this);
        find_guider_publish_et_area = (TextView) findViewById(R.id.find_guider_publish_et_area);
        find_guider_publish_et_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the city picker with request code 10072; onActivityResult reads province,
                // area, city and code back from it.
                Intent intent_choose_area = new Intent(FindGuiderRequirePublishActivity.this, CityPickerActivity.class);
                intent_choose_area.putExtra("register", 2);
                startActivityForResult(intent_choose_area, 10072);
            }
        });
        //付款方式
        find_guider_require_publish_payment = (TextView) findViewById(R.id.find_guider_require_publish_payment);
        find_guider_require_publish_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPayment();

            }
        });


    }
    //付款方式选择
    private void showPayment() {
        // The checked item starts at payIndex, so -1 shows nothing checked; tapping an item sets
        // payIndex at once, and the confirm button only refreshes the label.
        new AlertDialog.Builder(this).setSingleChoiceItems(carPayment, payIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                payIndex = which;
            }
        }).setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                update();
            }
        }).setTitle("付款方式").create().show();
    }

    private void update() {
        // Guards against confirming without a choice, which would otherwise index the array with
        // -1.
        if (payIndex != -1) {
            find_guider_require_publish_payment.setText(carPayment[payIndex].trim());
        }
    }

    private void showGender() {
        // Same pattern as the payment dialog: a tap stores the index in position, and confirm
        // copies the label through updateGender.
        new AlertDialog.Builder(this).setSingleChoiceItems(gender, position, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                position = which;
            }
        }).setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                updateGender();
            }
        }).setTitle("要求性别").create().show();
    }

    private void showNation() {
        // Tapping stores the index in nation; confirm writes the label through updateNation.
        new AlertDialog.Builder(this).setSingleChoiceItems(nations, nation, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                nation = which;
            }
        }).setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                updateNation();
            }
        }).setTitle("客人国籍").create().show();
    }

    private void updateNation() {
        if (nation != -1) {
            find_guider_publish_tv_guest_nation.setText(nations[nation]);
        }
    }

    private void showProperty() {
        // Tapping stores the index in index; confirm writes the label through updateProperty.
        new AlertDialog.Builder(this).setSingleChoiceItems(properties, index, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                index = which;
            }
        }).setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                updateProperty();
            }
        }).setTitle("客人性质").create().show();
    }

    private void updateProperty() {
        if (index != -1) {
            find_guider_publish_tv_guest_property.setText(properties[index]);
        }
    }

    private void showAge() {
        // Tapping stores the index in point; confirm writes the label through updateAge.
        new AlertDialog.Builder(this).setSingleChoiceItems(groupAge, point, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                point = which;
            }
        }).setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                updateAge();
            }
        }).setTitle("要求团龄").create().show();
    }

    private void updateAge() {
        if (point != -1) {
            find_guider_publish_age.setText(groupAge[point]);
        }
    }

    private void updateGender() {
        if (position != -1) {
            find_guider_publish_tv_gender.setText(gender[position]);
        }
    }

    private void commit() {
        // Takes the current text of every field at submit time; the dates are whatever the pickers
        // last wrote, or the placeholder text.
        area = find_guider_publish_et_area.getText().toString().trim();
        startDate = find_guider_publish_tv_startDate.getText().toString().trim();
        endDate = find_guider_publish_tv_endDate.getText().toString().trim();
        laguage = find_guider_publish_et_language.getText().toString().trim();

        // The area is checked first; each later check runs only if every earlier one passed, so
        // the user sees one message at a time.
        if (area.isEmpty()) {
            Toast.makeText(this, "请选择地区！", Toast.LENGTH_LONG).show();
        } else {
            // Both dates are parsed in the same "yyyy-MM-dd HH:mm" pattern that getTime writes.
            Calendar startCalendar = AndroidDialogWidgets.getCalendarByFormat("yyyy-MM-dd HH:mm", startDate);
            Calendar endCalendar = AndroidDialogWidgets.getCalendarByFormat("yyyy-MM-dd HH:mm", endDate);

            // A label that still reads its placeholder means that no date was picked.
            if (startDate.equals("开始时间")) {
                Toast.makeText(this, "请选择开始时间！", Toast.LENGTH_LONG).show();
            } else if (endDate.equals("结束时间")) {
                Toast.makeText(this, "请选择结束时间！", Toast.LENGTH_LONG).show();
            } else if (endCalendar.before(startCalendar)) {
                Toast.makeText(this, "开始时间不能大于结束时间！", Toast.LENGTH_SHORT).show();
            }  else if (!Tools.getDaySub(startDate, endDate, 30)) {
                Toast.makeText(this, "起止时间差不能超过30天！", Toast.LENGTH_SHORT).show();
            } else if (infomation.isEmpty()) {
                Toast.makeText(this, "请填写大概行程！", Toast.LENGTH_SHORT).show();
            } else if (position == -1) {
                Toast.makeText(this, "请选择性别！", Toast.LENGTH_SHORT).show();
            } else if (point == -1) {
                Toast.makeText(this, "请选择团龄！", Toast.LENGTH_SHORT).show();
            } else if (nation == -1) {
                Toast.makeText(this, "请选择国籍！", Toast.LENGTH_SHORT).show();
            } else if(payIndex == -1){
                Toast.makeText(this, "请选择支付方式！",Toast.LENGTH_SHORT).show();
            } else if (index == -1) {
                Toast.makeText(this, "请选择客人性质！", Toast.LENGTH_SHORT).show();
            } else if (payIndex == -1) {
                Toast.makeText(this, "请选择付款方式！", Toast.LENGTH_SHORT).show();
            } else if (laguage.isEmpty()) {
                Toast.makeText(this, "请填写语种！", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    // Raw role, consume and area code go first, then the unencoded dates, then the
                    // encoded trip text and the indices shifted by one, e.g. gender index 0 is
                    // sent as 1. The language and the requirements are UTF-8 URL-encoded, because
                    // they are free text inside a query string.
                    NetworkRequest.requestByGet(this, "正在提交....", Interfaces.findGuiderPublishRequest(Fields.USERID, code, role, consume, startDate, endDate,
                            URLEncoder.encode(infomation, "UTF-8"), position + 1, point + 1, URLEncoder.encode(laguage, "UTF-8"), nation + 1, payIndex + 1, index + 1, URLEncoder.encode(guiderReq, "UTF-8")), new NetworkRequest.OnNetworkResponseHandler() {
                        @Override
                        public void onResponse(String responseBody) {
                            try {
                                JSONObject jsonObject = new JSONObject(responseBody);
                                int status = jsonObject.getInt("status");
                                // Only status 1 shows the success toast and closes the screen; any
                                // other status, or an unparsable body, leaves the form open with
                                // no message.
                                if (status == 1) {
                                    Toast.makeText(FindGuiderRequirePublishActivity.this, "发布找导游需求成功！", Toast.LENGTH_LONG).show();
                                    finish();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }


            }

        }
    }

    private void chooseTime() {
        // Above SDK 20 one shared TimePopupWindow serves both fields; otherwise each click builds
        // a fresh DateTimePickDialogUtil.
        if (Build.VERSION.SDK_INT > 20) {
            //时间选择器
            pwTime = new TimePopupWindow(this, TimePopupWindow.Type.ALL);
            //时间选择后回调
            pwTime.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    Long l = date.getTime();
                    // Compares the picked time with the clock at the moment of selection, so the
                    // current minute already counts as past once it has begun.
                    if (l < System.currentTimeMillis()) {
                        Toast.makeText(FindGuiderRequirePublishActivity.this, "日期不能小于当前日期！", Toast.LENGTH_SHORT).show();
                    } else {
                        // dateType was set by whichever field opened the popup; a value other than
                        // 1 or 2 would leave both fields unchanged.
                        if (dateType == 1) {
                            find_guider_publish_tv_startDate.setText(getTime(date));
                        } else if (dateType == 2) {
                            find_guider_publish_tv_endDate.setText(getTime(date));
                        }
                    }
                }
            });
            find_guider_publish_tv_startDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dateType = 1;
                    // Opens the popup at the bottom, starting at the current time.
                    pwTime.showAtLocation(find_guider_publish_tv_startDate, Gravity.BOTTOM, 0, 0, new Date());
                }
            });
            find_guider_publish_tv_endDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dateType = 2;
                    pwTime.showAtLocation(find_guider_publish_tv_endDate, Gravity.BOTTOM, 0, 0, new Date());
                }
            });
        } else {
            find_guider_publish_tv_startDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Seeds the dialog with initEndDateTime and hands it the start TextView, which
                    // the dialog then fills itself.
                    DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(FindGuiderRequirePublishActivity.this, initEndDateTime, 1);
                    dateTimePicKDialog.dateTimePicKDialog(find_guider_publish_tv_startDate);
                }
            });
            find_guider_publish_tv_endDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same as the start field, but it targets the end TextView.
                    DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(FindGuiderRequirePublishActivity.this, initEndDateTime, 1);
                    dateTimePicKDialog.dateTimePicKDialog(find_guider_publish_tv_endDate);
                }
            });
        }
    }

    /**
     * Produces the exact pattern that commit parses; for example, five past two in the afternoon
     * becomes "... 14:05".
     */
    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 10012 is the trip editor; the full text is kept in infomation, and the label shows
        // only the first five characters plus dots, e.g. an 8-character text shows 5 characters
        // and ".....".
        if (requestCode == 10012 && resultCode == Activity.RESULT_OK) {
            infomation = data.getStringExtra("LineText");
            if (infomation.length() > 5) {
                find_guider_publish_tv_trip.setText(infomation.substring(0, 5) + ".....");
            } else {
                find_guider_publish_tv_trip.setText(infomation);
            }
        } else if (requestCode == 10013 && resultCode == Activity.RESULT_OK) {
            // Code 10013 is the note screen; it is shortened the same way, but with four dots.
            guiderReq = data.getStringExtra("note");
            if (guiderReq.length() > 5) {
                find_guider_publish_tv_req.setText(guiderReq.substring(0, 5) + "....");
            } else {
                find_guider_publish_tv_req.setText(guiderReq);
            }
        } else if (requestCode == 10072 && resultCode == RESULT_OK) {
            // The label joins province, area and city in that order, and the code is stored
            // separately for the request.
            find_guider_publish_et_area.setText(data.getStringExtra("province") + data.getStringExtra("area") + data.getStringExtra("city"));
            code = data.getStringExtra("code");
        }

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Sets the left-style header with its title each time the screen starts.
        initHeaderStyle(HeaderStyle.LEFT, "请导游");
    }

    @Override
    public void performClick(View view) {
        // Lets the base class handle the click first; this switch then acts on ids specific to
        // this screen.
        super.performClick(view);
        switch (view.getId()) {
            case R.id.filter_find_guider_requirement_publish_role_ground:
                // values()[n] relies on the enum's declaration order matching these rows; the role
                // codes 1, 2, 4 and 8 are set alongside.
                Types.FindGuiderPublishRequirmenRoleTypes.values()[0].select(filter_find_guider_requirement_publish_role);
                role = 1;
                break;
            case R.id.filter_find_guider_requirement_publish_role_all:
                Types.FindGuiderPublishRequirmenRoleTypes.values()[1].select(filter_find_guider_requirement_publish_role);
                role = 2;
                break;
            case R.id.filter_find_guider_requirement_publish_role_leader:
                Types.FindGuiderPublishRequirmenRoleTypes.values()[2].select(filter_find_guider_requirement_publish_role);
                role = 4;
                break;
            case R.id.filter_find_guider_requirement_publish_role_scenic_spot:
                Types.FindGuiderPublishRequirmenRoleTypes.values()[3].select(filter_find_guider_requirement_publish_role);
                role = 8;
                break;
            case R.id.filter_find_guider_requirement_publish_consumption_shopping:
                // The consumption rows use the same order-dependent lookup, with codes 1, 2, 4 and
                // 8.
                Types.FindGuiderPublishRequirmenConsumptionTypes.values()[0].select(filter_find_guider_requirement_publish_consumption);
                consume = 1;
                break;
            case R.id.filter_find_guider_requirement_publish_consumption_only_own:
                Types.FindGuiderPublishRequirmenConsumptionTypes.values()[1].select(filter_find_guider_requirement_publish_consumption);
                consume = 2;
                break;
            case R.id.filter_find_guider_requirement_publish_consumption_only_team:
                Types.FindGuiderPublishRequirmenConsumptionTypes.values()[2].select(filter_find_guider_requirement_publish_consumption);
                consume = 4;
                break;
            case R.id.filter_find_guider_requirement_publish_consumption_just_fun:
                Types.FindGuiderPublishRequirmenConsumptionTypes.values()[3].select(filter_find_guider_requirement_publish_consumption);
                consume = 8;
                break;
            case R.id.ll_find_guider_publish_trip:
                Intent intent = new Intent(this, GoodAtLineActivity.class);
                // Passes the current trip text so the editor opens with it, with "trip" = 1; the
                // result returns under 10012.
                intent.putExtra("lineData", infomation);
                intent.putExtra("trip", 1);
                startActivityForResult(intent, 10012);
                break;
            case R.id.ll_find_guider_publish_gender:
                showGender();
                break;
            case R.id.ll_find_guider_publish_age:
                showAge();
                break;
            case R.id.ll_find_guider_publish_guest_nation:
                showNation();
                break;
            case R.id.ll_find_guider_publish_guest_property:
                showProperty();
                break;
            case R.id.ll_find_guider_publish_req:
                Intent intent1 = new Intent(this, NoteActivity.class);
                // Opens the note screen with "rentType" = 1 and the current requirements; the
                // result returns under 10013.
                intent1.putExtra("rentType", 1);
                intent1.putExtra("noteInfo", guiderReq);
                startActivityForResult(intent1, 10013);
                break;
            case R.id.find_guider_publish_tv_commit:
                // All validation and the network call happen in commit; a failed check only shows
                // a toast.
                commit();
                break;
            default:
                break;
        }
    }
}
