/*
 * Payment-method dialog that starts an Alipay or WeChat payment for one order, choosing the server
 * URL and product label from payWay. Both buttons share the same branching: 1 and 5 pay a deposit,
 * 2 a coin recharge, and anything else a yearly product. After starting the payment the dialog
 * closes, and depending on payWay the host activity is finished or LoginActivity is opened.
 */
package com.evbevex.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.evbevex.R;
import com.evbevex.activities.LoginActivity;
import com.evbevex.network.Interfaces;
import com.evbevex.pay.MobilePay;
import com.evbevex.pay.WeChatProductS;
import com.dr.pay.alipay.AlipayService;
import com.dr.pay.common.OnPayListener;

/**
 * 描述: 支付方式弹出框<br>
 */
public class PayWayDialog extends Dialog implements View.OnClickListener, OnPayListener {
    public Activity activity;
    public static final int TAKE_PICTURE = 10;
    private double money;
    /**
     * Selects the payment purpose. The one-argument constructor leaves it 0, which falls into the
     * yearly-product branch with no order number.
     */
    private int payWay = 0;
    private String orderNo;

    public PayWayDialog(Activity context) {
        super(context);
        activity = context;
    }

    /**
     * money is the amount passed to both providers. orderNo becomes the WeChat out-trade number
     * and the Alipay order number.
     */
    public PayWayDialog(Activity context, int theme, String orderNo, int payWay, double money) {
        super(context, theme);
        activity = context;
        this.orderNo = orderNo;
        this.payWay = payWay;
        this.money = money;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_dialog_layout);
        findViewById(R.id.alipay).setOnClickListener(this);
        findViewById(R.id.wechat).setOnClickListener(this);
        setCanceledOnTouchOutside(false);

    }

    @Override
    public void show() {
        super.show();
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth();
        getWindow().setAttributes(lp);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.alipay:

                // For payWay 1 this branch opens LoginActivity without finishing the host
                // activity, whereas the WeChat branch for 1 also finishes it.
                if (payWay == 1) {
                    alipay(orderNo, Interfaces.DESPOITPAYURL);

                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);

                } else if (payWay == 5) {

                    alipay(orderNo, Interfaces.DESPOITPAYURL);

                    activity.finish();
                } else if (payWay == 2) {
                    alipay(orderNo, Interfaces.COINRECHARGEPAYURL_ALI);
                } else {

                    // Any payWay other than 1, 5 or 2, including the default 0, uses the general
                    // Alipay URL.
                    alipay(orderNo, Interfaces.ALI_PAY_URL);
                }

                // The dialog closes after MobilePay.alipay returns, in every branch.
                dismiss();

                break;
            case R.id.wechat:
                // One product object per tap. Each branch sets the label, server URL, price,
                // attach values and order number before handing it to MobilePay.wechat with this
                // dialog as the listener.
                final WeChatProductS weChatProductS = new WeChatProductS();

                if (payWay == 1) {
                    weChatProductS.setProjectName("购买诚信保证金");
                    weChatProductS.setServerUrl(Interfaces.WECHATDEPSPOITPAYURL);
                    weChatProductS.setPrice(money);
                    weChatProductS.setAttach(0, 0, 0, 0, 0);
                    weChatProductS.setOutTradeNo(orderNo);
                    MobilePay.wechat(activity, weChatProductS, this);

                    dismiss();
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                } else if (payWay == 5) {

                    weChatProductS.setProjectName("购买诚信保证金");
                    weChatProductS.setServerUrl(Interfaces.WECHATDEPSPOITPAYURL);
                    weChatProductS.setPrice(money);
                    weChatProductS.setAttach(0, 0, 0, 0, 0);
                    weChatProductS.setOutTradeNo(orderNo);
                    MobilePay.wechat(activity, weChatProductS, this);
                    dismiss();
                    activity.finish();
                } else if (payWay == 2) {
                    // Coin recharge is the only WeChat branch that leaves the host activity
                    // running.
                    weChatProductS.setProjectName("金币充值");
                    weChatProductS.setServerUrl(Interfaces.COINRECHARGEPAYURL_WECHAT);
                    weChatProductS.setPrice(money);
                    weChatProductS.setAttach(0, 0, 0, 0, 0);
                    weChatProductS.setOutTradeNo(orderNo);
                    MobilePay.wechat(activity, weChatProductS, this);
                    dismiss();
                } else {

                    weChatProductS.setProjectName("购买包年产品");
                    weChatProductS.setServerUrl(Interfaces.PAY_URL);
                    weChatProductS.setPrice(money);
                    weChatProductS.setAttach(0, 0, 0, 0, 0);
                    weChatProductS.setOutTradeNo(orderNo);
                    MobilePay.wechat(activity, weChatProductS, this);

                    dismiss();
                    activity.finish();
                }

                break;
        }
    }

    /**
     * 支付宝
     */
    private void alipay(String orderNo, String pay) {
        // Alipay receives the amount narrowed from double to float, along with the URL chosen by
        // the caller.
        MobilePay.alipay(activity, (float) money, orderNo, new OnPayListener() {

            @Override
            public void onPayState(int state) {
                if (state == AlipayService.AlipayState.SUCCESS.ordinal()
                        || state != AlipayService.AlipayState.FAILED.ordinal()) {
                }
            }
        }, pay);
    }

    @Override
    public void onPayState(int state) {
    }

}
