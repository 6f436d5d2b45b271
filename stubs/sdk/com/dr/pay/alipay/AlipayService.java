package com.dr.pay.alipay;

import com.dr.pay.common.OnPayListener;
import com.dr.pay.common.Payments;

/**
 * Stand-in for the Alipay service of the com.dr.pay library (not available; Alipay is a billing
 * service): the order goes to the Payments stand-in and stays unpaid, so the state is WAITING.
 */
public class AlipayService {

	public enum AlipayState {
		SUCCESS, FAILED, WAITING
	}

	public static void pay(String orderNo, float amount, String notifyUrl, OnPayListener listener) {
		Payments.place("alipay", orderNo, amount, notifyUrl);
		listener.onPayState(AlipayState.WAITING.ordinal());
	}
}
