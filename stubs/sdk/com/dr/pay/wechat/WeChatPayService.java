package com.dr.pay.wechat;

import com.dr.pay.alipay.AlipayService;
import com.dr.pay.common.OnPayListener;
import com.dr.pay.common.Payments;

/**
 * Stand-in for the WeChat Pay service of the com.dr.pay library (not available; WeChat Pay is a
 * billing service): the order goes to the Payments stand-in and stays unpaid.
 */
public class WeChatPayService {

	public static void pay(String orderNo, double price, String notifyUrl, OnPayListener listener) {
		Payments.place("wechat", orderNo, price, notifyUrl);
		listener.onPayState(AlipayService.AlipayState.WAITING.ordinal());
	}
}
