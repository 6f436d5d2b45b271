/*
 * Shows the user's coin balance and sells a one- to four-year package. onCreate builds the views
 * and loads the four yearly fees once, and onResume reloads the balance. The radio group keeps
 * `year` and the total label in step with the loaded fee list. Pressing the rental button asks the
 * server for a prepay order for `year`; on success a PayWayDialog opens at the bottom, full screen
 * width, with the order number and the amount read back from the total label. That label therefore
 * has to keep its "<fee> 元" form. The header's right button opens the package history.
 */
package com.evbevex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.evbevex.R;
import com.evbevex.dialog.PayWayDialog;
import com.evbevex.model.Coin;
import com.evbevex.model.Fields;
import com.evbevex.network.Interfaces;
import com.evbevex.network.NetworkRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyMoneyActivityRental extends HeaderActivityTwo {

    private TextView my_cion,i_want_pack_years,tv_my_coin_rental_one_year,tv_my_coin_rental_two_year,
    tv_my_coin_rental_three_year,tv_my_coin_rental_four_year,i_want_pack_years_rental,tv_my_coin_rental_total,
    tv_coin_recharge;

    private RadioButton rb_my_coin_pack_years_one,rb_my_coin_pack_years_two,rb_my_coin_pack_years_three,rb_my_coin_pack_years_four;

    private RadioGroup rg_my_coin_pack_years;

    /**
     * `yearData` is the raw text of the "list" field. `year` holds "1" to "4": it is sent with the
     * prepay request, and minus one it indexes `list`.
     */
    private String yearData,year;

    /**
     * Stays null until getPackYearData has parsed a response. Once set, it is read at indexes 0 to
     * 3, so it must hold at least four entries.
     */
    private ArrayList<Coin> list;

    private int coin;

    /**
     * Raw text of the "coin" field from the latest balance response, before Gson parses it into
     * `c`.
     */
    private String string;

    private Coin c;

    /**
     * Created anew on each successful prepay response, and only then.
     */
    private PayWayDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_money_activity_rental);
        initViews();
        // Fees are fetched once per creation, while the balance is fetched in onResume. Coming
        // back from CoinRechargeActivity therefore refreshes the balance but not the fees.
        getPackYearData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the balance label reflects any recharge made
        // in another screen.
        getInfo();
    }

    private void initViews(){
        my_cion= (TextView) findViewById(R.id.my_cion);
        rg_my_coin_pack_years = ((RadioGroup) findViewById(R.id.rg_my_coin_pack_years));
        ((RadioButton) rg_my_coin_pack_years.getChildAt(0)).setChecked(true);
        // Matches the first radio button checked just above. The change listener is attached
        // later, so that default check does not run it, and `year` has to be set here by hand.
        year = "1";
        rb_my_coin_pack_years_one= (RadioButton) findViewById(R.id.rb_my_coin_pack_years_one);
        rb_my_coin_pack_years_two= (RadioButton) findViewById(R.id.rb_my_coin_pack_years_two);
        rb_my_coin_pack_years_three= (RadioButton) findViewById(R.id.rb_my_coin_pack_years_three);
        rb_my_coin_pack_years_four= (RadioButton) findViewById(R.id.rb_my_coin_pack_years_four);
        tv_my_coin_rental_total= (TextView) findViewById(R.id.tv_my_coin_rental_total);
        tv_coin_recharge= (TextView) findViewById(R.id.tv_coin_recharge);
        tv_coin_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyMoneyActivityRental.this, CoinRechargeActivity.class);
                startActivity(intent);
            }
        });
        // Each case reads list.get(n) only once list is set, since a tap can land before
        // getPackYearData has answered.
        rg_my_coin_pack_years.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rb_my_coin_pack_years_one:
                        if (list == null) {} else if (Fields.APPTYPE==7)
                        {
                            tv_my_coin_rental_total.setText(list.get(0).fee+" 元");
                        }else {
                            tv_my_coin_rental_total.setText(list.get(0).fee+" 元");
                        }
                        // `year` is updated even when `list` is still null. The later fee response
                        // then uses it to pick the total, so a year chosen early is not lost.
                        year="1";
                        break;
                    case R.id.rb_my_coin_pack_years_two:
                        if (list == null) {} else if (Fields.APPTYPE==7)
                        {
                            tv_my_coin_rental_total.setText(list.get(1).fee+" 元");
                        }else {
                            tv_my_coin_rental_total.setText(list.get(1).fee+" 元");
                        }
                        year="2";
                        break;
                    case R.id.rb_my_coin_pack_years_three:
                        if (list == null) {} else if (Fields.APPTYPE==7)
                        {
                            tv_my_coin_rental_total.setText(list.get(2).fee+" 元");
                        }else {
                            tv_my_coin_rental_total.setText(list.get(2).fee+" 元");
                        }
                        year="3";
                        break;
                    case R.id.rb_my_coin_pack_years_four:
                        if (list == null) {} else if (Fields.APPTYPE==7)
                        {
                            tv_my_coin_rental_total.setText(list.get(3).fee+" 元");
                        }else {
                            tv_my_coin_rental_total.setText(list.get(3).fee+" 元");
                        }
                        year="4";
                        break;
                }
            }
        });
        i_want_pack_years_rental= (TextView) findViewById(R.id.i_want_pack_years_rental);
        // performClick below maps this view's id to getWXPrePay.
        i_want_pack_years_rental.setOnClickListener(this);
        tv_my_coin_rental_one_year= (TextView) findViewById(R.id.tv_my_coin_rental_one_year);
        tv_my_coin_rental_two_year= (TextView) findViewById(R.id.tv_my_coin_rental_two_year);
        tv_my_coin_rental_three_year= (TextView) findViewById(R.id.tv_my_coin_rental_three_year);
        tv_my_coin_rental_four_year= (TextView) findViewById(R.id.tv_my_coin_rental_four_year);
    }

    private void getInfo()
    {
        // The response's "coin" field is parsed twice: first taken as text, then parsed by Gson
        // into a Coin whose `coin` value is shown with the 枚 suffix. On a JSONException it returns
        // and leaves the label unchanged.
        NetworkRequest.requestByGet(this, "正在加载.....", Interfaces.myCoin(Fields.USERID), new NetworkRequest.OnNetworkResponseHandler() {
            @Override
            public void onResponse(String t) {
                try {
                    JSONObject jsonObject=new JSONObject(t);
                    string = jsonObject.getString("coin");
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                Gson gson=new Gson();
                c = gson.fromJson(string,new TypeToken<Coin>(){}.getType());
                my_cion.setText(c.coin+"枚");
            }
        });
    }

    /**
     * Fills the four fee labels and the total. The total follows the checked year, which is
     * "1 year" by default.
     */
    private void getPackYearData()
    {
        // The total uses `year`, not a fixed index, because the user may have picked a year before
        // this response arrived. For example, with year "3" the total shows list.get(2).fee.
        NetworkRequest.requestByGet(this, "正在加载....", Interfaces.getPackYearsConfig(Fields.USERID), new NetworkRequest.OnNetworkResponseHandler() {
            @Override
            public void onResponse(String t) {
                try {
                    JSONObject jsonObject=new JSONObject(t);
                    yearData = jsonObject.getString("list");
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                Gson gson = new Gson();
                list = gson.fromJson(yearData,new TypeToken<ArrayList<Coin>>(){}.getType());
                tv_my_coin_rental_one_year.setText(list.get(0).fee+" 元");
                tv_my_coin_rental_two_year.setText(list.get(1).fee+" 元");
                tv_my_coin_rental_three_year.setText(list.get(2).fee+" 元");
                tv_my_coin_rental_four_year.setText(list.get(3).fee+" 元");
                tv_my_coin_rental_total.setText(list.get(Integer.parseInt(year) - 1).fee+" 元");
            }
        });
    }

    @Override
    public void performClick(View v) {
        super.performClick(v);
        // Only the rental button's id is handled here. Other ids reaching this method do nothing
        // beyond the superclass call.
        switch (v.getId()){
            case R.id.i_want_pack_years_rental:
                getWXPrePay();
                break;
        }
    }

    private void getWXPrePay()
    {
        // Sends the currently chosen `year` with an empty first argument and the user id. The
        // amount shown in the dialog is taken later from the total label, not from this request.
        NetworkRequest.requestByGet(this, "正在加载....", Interfaces.getWXPreUrl("",year,Fields.USERID), new NetworkRequest.OnNetworkResponseHandler() {
            @Override
            public void onResponse(String t) {
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    // `orderNo` is read before `status` is checked. A response without "orderNo"
                    // therefore throws into the catch, and no toast is shown even when the status
                    // is not 1.
                    int status = jsonObject.getInt("status");
                    String orderNo = jsonObject.getString("orderNo");
                    // For example, a total label of "128.0 元" is trimmed, loses its last two
                    // characters and is parsed to 128.0. A label that does not end in " 元" would
                    // give a wrong number or a NumberFormatException.
                    if (status==1) {
                        // 金额取自总价文本，去掉末尾的“ 元”
                        dialog = new PayWayDialog(MyMoneyActivityRental.this, R.style.ForgetDialog, orderNo, 0, Double.parseDouble((tv_my_coin_rental_total.getText()).toString().trim().substring(0,tv_my_coin_rental_total.getText().toString().trim().
                                length()-2)));
                        dialog.getWindow().setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
                        dialog.getWindow().setWindowAnimations(R.style.dialogAnimation);
                        dialog.show();
                        WindowManager manager = getWindowManager();
                        Display d = manager.getDefaultDisplay(); // 获取屏幕宽、高用
                        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
                        // Display.getWidth() gives the default display's width in pixels. It is
                        // written into the dialog's layout params and applied with setAttributes.
                        lp.width = d.getWidth(); // 宽度填充屏幕
                        dialog.getWindow().setAttributes(lp);
                    }else {
                        Toast.makeText(MyMoneyActivityRental.this,"预支付失败！",Toast.LENGTH_LONG).show();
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
        // Runs on every start, so the header style and title are applied again each time the
        // screen becomes visible.
        initHeaderStyle(HeaderStyle.BOTH,"我的资金");
    }

    @Override
    protected void onRightClick(View v) {
        super.onRightClick(v);
        // Uses the header's right button, whose label initHeaderView sets to 历史包年.
        Intent intent_history = new Intent(MyMoneyActivityRental.this, HistoryPackYearsActivity.class);
        startActivity(intent_history);
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        right.setText("历史包年");
    }
}
