/*
 * Forwards a server-made order to AlipayService or WeChatPayService; the outcome reaches the
 * caller's OnPayListener.
 */
package com.evbevex.pay;

import android.app.Activity;

import com.dr.pay.alipay.AlipayService;
import com.dr.pay.common.OnPayListener;
import com.dr.pay.wechat.WeChatPayService;

/**
 * 手机支付：服务端已生成订单号，支付结果由支付平台通知服务端（notifyUrl）
 */
public class MobilePay {

	/** 支付宝支付 */
	public static void alipay(Activity activity, float money, String orderNo, OnPayListener listener, String notifyUrl) {
		AlipayService.pay(orderNo, money, notifyUrl, listener);
	}

	/** 微信支付 */
	public static void wechat(Activity activity, WeChatProductS product, OnPayListener listener) {
		// Only the trade number, price and server address are taken from the product.
		WeChatPayService.pay(product.getOutTradeNo(), product.getPrice(), product.getServerUrl(), listener);
	}
}
