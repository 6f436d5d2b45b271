/*
 * Collects a phone number, password, SMS code, user type and agreement consent, checks them on the
 * device, and passes the account data to a profile-completion screen chosen by user type. Tapping
 * the code button first asks the server whether the number is already registered. Only a status of
 * 1 leads to sendSMS, which creates a code, stores it and the phone number in fields, sends it
 * through SMSTools and starts a 60-tick countdown in the handler. register() later compares the
 * typed code and number against those stored fields, so it can only succeed after a code was sent
 * and before the countdown clears it. The code button's enabled state is set by afterTextChanged
 * and by the countdown.
 */
package com.evbevex.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.evbevex.R;
import com.evbevex.network.Interfaces;
import com.evbevex.network.MD5Util;
import com.evbevex.network.NetworkRequest;
import com.evbevex.widget.SMSTools;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册页面
 */
public class RegisterActivity extends Activity implements TextWatcher, View.OnClickListener {
    private String phonenumber;//手机号码
    private CheckBox cb_register;//同意协议的选择
    private int cb_state;//是否同意协议（0：未选中，1：选中）
    private TextView register_sure;//注册页面确定按钮
    private ImageButton back;//返回按钮
    private TextView tv_use_term;//注册页面转向使用条款
    private int i;                    //选择的用户类型（对应rb_one至rb_eight，取值1-8）
    private RadioGroup rg_register;//注册页面选择用户类型
    private TextView time;//计时控件
    /**
     * Set by sendSMS from the untrimmed phone field. register() requires the typed number to equal
     * it exactly, so changing the number after sending needs a new code.
     */
    private String phone;//发送验证码时的手机号
    /**
     * Null until the first send and replaced on each send. It is set to empty when the countdown
     * ends, so a typed code can only match while the countdown runs.
     */
    private String code;//验证码
    private EditText et_register_phone;                                            //电话号码
    private EditText et_register_passwd;                                            //输入密码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_activity_new);
        initViews();
    }

    /**
     * Drives the resend countdown. Each message redraws the label and, while count stays positive,
     * posts the next message one second later, so one runTime call starts one chain of delayed
     * messages.
     */
    private Handler handler = new Handler() {
        // Lives inside the handler and carries over between countdowns; it is reset to 60 only
        // when a countdown finishes.
        private int count = 60;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            time.setText(getString(R.string.time_format, count));
            time.setBackgroundColor(Color.parseColor("#cccccc"));
            // The value is shown before it is decremented. The first tick shows 60; after the tick
            // that shows 1, count reaches 0 and the else branch runs, giving 60 ticks about one
            // second apart.
            count--;
            if (count > 0) {
                handler.sendEmptyMessageDelayed(1, 1000);
            } else {
                count = 60;
                // Clearing the stored code makes any code entered after expiry fail the comparison
                // in register().
                code = "";
                time.setEnabled(true);
                time.setText("重新发送验证码");
                time.setBackgroundColor(Color.parseColor("#cccccc"));
            }
        }
    };

    public void runTime() {
        // Disabled so the button cannot start another request while counting; the first tick
        // arrives after one second.
        time.setEnabled(false);
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * 获取验证码
     */
    private void sendSMS() {
        phone = getPhone();
        // The code is created on the device and kept in a field. SMSTools only delivers it, and
        // register() checks the typed code against this stored copy.
        code = SMSTools.generatorCode();
        SMSTools.getSmsCode(phone, code);
        runTime();
    }

    /**
     * Returns the raw, untrimmed text. register() reads the same field untrimmed, so both sides of
     * the phone comparison have the same form.
     */
    private String getPhone() {
        String phone = ((EditText) findViewById(R.id.et_register_phone)).getText()
                .toString();
        return phone;
    }

    private void initViews() {
        back = (ImageButton) findViewById(R.id.back);
        back.setOnClickListener(this);
        tv_use_term = (TextView) findViewById(R.id.tv_use_term);
        tv_use_term.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegisterActivity.this, UserTermActivity.class);
                startActivity(intent);
            }
        });
        et_register_passwd = (EditText) findViewById(R.id.et_register_passwd);
        et_register_phone = (EditText) findViewById(R.id.et_register_phone);

        cb_register = (CheckBox) findViewById(R.id.cb_register);
        // Copies the checkbox state into cb_state, which register() checks. Because this listener
        // is attached before the setChecked(true) call below, that call sets cb_state to 1
        // whenever it changes the state.
        cb_register.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    cb_state = 1;
                } else {
                    cb_state = 0;
                }
            }
        });
        time = (TextView) findViewById(R.id.time);
        time.setOnClickListener(this);
        // The code button starts disabled; afterTextChanged enables it only once an 11-digit
        // number is typed.
        time.setText(getString(R.string.login_code));
        time.setEnabled(false);
        time.setBackgroundColor(Color.parseColor("#FF7800"));
        ((EditText) findViewById(R.id.et_register_phone)).addTextChangedListener(this);
        rg_register = (RadioGroup) findViewById(R.id.rg_register);
        // The first option is checked before the listener is attached, so that change is not
        // reported. i is therefore set to 1 by hand to match.
        RadioButton iv_radio = (RadioButton) rg_register.getChildAt(0);
        iv_radio.setChecked(true);
        i = 1;
        rg_register.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each radio id to a user type from 1 to 8; an id not listed leaves i
                // unchanged.
                switch (checkedId) {
                    case R.id.rb_one:
                        i = 1;
                        break;

                    case R.id.rb_two:
                        i = 2;
                        break;

                    case R.id.rb_three:
                        i = 3;
                        break;

                    case R.id.rb_four:
                        i = 4;
                        break;

                    case R.id.rb_five:
                        i = 5;
                        break;

                    case R.id.rb_six:
                        i = 6;
                        break;

                    case R.id.rb_seven:
                        i = 7;
                        break;

                    case R.id.rb_eight:
                        i = 8;
                        break;

                    default:
                        break;
                }
            }
        });
        register_sure = (TextView) findViewById(R.id.register_sure);
        register_sure.setOnClickListener(this);
        cb_register = (CheckBox) findViewById(R.id.cb_register);
        // The agreement starts accepted, and cb_state follows through the listener attached above.
        cb_register.setChecked(true);
    }

    /**
     * 获取注册信息
     */
    private Bundle getValue() {
        Bundle bundle = new Bundle();
        // appType carries the user type, and the bundle holds only the MD5 hash of the trimmed
        // password, not its plain text.
        bundle.putInt("appType", i);
        bundle.putString("account", et_register_phone.getText().toString().trim());
        bundle.putString("passwd", MD5Util.MD5encryption(et_register_passwd.getText().toString().trim()));
        return bundle;
    }

    private void judgeIsRegister() {
        // Asks the server, with a GET that shows a progress message, whether the trimmed phone
        // number is already registered. The SMS is sent only from the response.
        NetworkRequest.requestByGet(this, "正在提交....", Interfaces.judgeIsRegister(et_register_phone.getText().toString().trim()), new NetworkRequest.OnNetworkResponseHandler() {

            @Override
            public void onResponse(String responseBody) {
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    int status = jsonObject.getInt("status");
                    // Status 1 sends the code, and statuses 2 and 4 show a failure toast. Any
                    // other status, or a JSON parse error, shows nothing and sends no code.
                    if (status == 1) {
                        sendSMS();

                    } else if (status == 2) {
                        Toast mToast = Toast.makeText(RegisterActivity.this, "查询失败!", Toast.LENGTH_LONG);
                        mToast.show();
                    } else if (status == 4) {
                        Toast mToast = Toast.makeText(RegisterActivity.this, "该帐户已存在!", Toast.LENGTH_LONG);
                        mToast.show();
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
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Enables the code button only for exactly 11 digits after trimming. For example,
        // 13812345678 enables it, while 1381234567 or 1381234567a disables it. The stricter prefix
        // check runs later in isMobileNO.
        if (TextUtils.getTrimmedLength(s.toString()) == 11 && TextUtils.isDigitsOnly(s.toString())) {
            time.setEnabled(true);
        } else {
            time.setEnabled(false);
        }
    }

    /**
     * 校验输入后按用户类型进入完善资料页面
     */
    public void register() {
        phonenumber = ((TextView) findViewById(R.id.et_register_phone)).getText()
                .toString();
        // Rejects empty input first, then anything that fails isMobileNO.
        if (TextUtils.isEmpty(phonenumber) || !isMobileNO(phonenumber)) {
            Toast.makeText(this, "请输入正确手机号码", Toast.LENGTH_LONG).show();
            return;
        }

        // This local variable shadows the code field, so the field is read below as this.code.
        String code = ((TextView) findViewById(R.id.code)).getText().toString();

        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_LONG).show();
            return;
        }

        // If no code was ever sent, this.code is null and any non-empty entry fails here. After
        // the countdown it is empty, and entries fail as well.
        if (!TextUtils.equals(code, this.code)) {
            Toast.makeText(this, "验证码错误", Toast.LENGTH_LONG).show();
            return;
        }

        // Stops a code requested for one number from being used to register a different number.
        if (!TextUtils.equals(phonenumber, phone)) {
            Toast.makeText(this, "手机号码与发送验证码的手机号码不一致", Toast.LENGTH_LONG).show();
            return;
        }

        if (cb_state == 0) {
            Toast.makeText(this, "请同意协议内容！", Toast.LENGTH_LONG).show();
            return;
        }

        // Checked last, after the code and the agreement; only then is a profile screen chosen by
        // user type.
        if (et_register_passwd.getText().toString().isEmpty()) {
            Toast.makeText(this, "请输入密码！", Toast.LENGTH_LONG).show();
            return;
        } else {
            // Type 1 goes to PerfectDataActivity. Types 2, 3, 4, 6 and 7 share
            // PerfectDataCompanyActivity, which also gets the type in the company extra. Type 5
            // goes to PerfectDataPersonalActivity, and the remaining value 8 reaches
            // PerfectDataGuideActivity through the else branch.
            if (i == 1) {
                Intent intent_perfect_data = new Intent(RegisterActivity.this, PerfectDataActivity.class);


                intent_perfect_data.putExtras(getValue());

                startActivity(intent_perfect_data);
            } else if (i == 2 || i == 3 || i == 4 || i == 6 || i == 7) {
                Intent intent_perfect_data = new Intent(RegisterActivity.this, PerfectDataCompanyActivity.class);
                intent_perfect_data.putExtra("company", i);

                intent_perfect_data.putExtras(getValue());

                startActivity(intent_perfect_data);
            } else if (i == 5) {
                Intent intent_personal = new Intent(RegisterActivity.this, PerfectDataPersonalActivity.class);

                intent_personal.putExtras(getValue());

                startActivity(intent_personal);
            } else {
                Intent intent_guide = new Intent(RegisterActivity.this, PerfectDataGuideActivity.class);


                intent_guide.putExtras(getValue());

                startActivity(intent_guide);
            }
        }
    }

    /**
     * 校验手机号码格式
     */
    public boolean isMobileNO(String mobiles) {
        // Accepts exactly 11 digits. The number must start with 13, 14, 17, 18 or 19 followed by
        // any digit, or with 15 followed by any digit but 4, and then have 8 more digits. For
        // example, 13812345678 matches, while 15412345678 and 12812345678 do not.
        Pattern p = Pattern.compile("^((13[0-9])|(14[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$");

        Matcher m = p.matcher(mobiles);

        return m.matches();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back opens LoginActivity and finishes this screen, rather than only leaving it.
            case R.id.back:
                Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.time:
                judgeIsRegister();
                break;

            case R.id.register_sure:
                register();
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the first press of the back key, opens LoginActivity and finishes; the event still
        // goes to the default handler afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
