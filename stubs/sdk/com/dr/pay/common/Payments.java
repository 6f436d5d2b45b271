package com.dr.pay.common;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the payment providers behind the com.dr.pay library (Alipay, WeChat Pay), which
 * are billing services and not available here. A payment the app starts is only placed: nobody
 * has paid, so the app is told it waits. Only pay(orderNo), called by a test or a run as the payer,
 * pays an order; then, as the provider would, it calls the order's notify URL on the backend with
 * out_trade_no, total_fee and trade_status=TRADE_SUCCESS.
 */
public class Payments {

	public static class Order {
		public final String channel;
		public final String orderNo;
		public final double amount;
		public final String notifyUrl;
		public boolean paid;

		Order(String channel, String orderNo, double amount, String notifyUrl) {
			this.channel = channel;
			this.orderNo = orderNo;
			this.amount = amount;
			this.notifyUrl = notifyUrl;
		}
	}

	private static final Map<String, Order> orders = new LinkedHashMap<String, Order>();

	/** The provider takes the order of the app; it stays unpaid. */
	public static synchronized void place(String channel, String orderNo, double amount, String notifyUrl) {
		orders.put(orderNo, new Order(channel, orderNo, amount, notifyUrl));
	}

	/** The order the app placed last, or null. */
	public static synchronized Order last() {
		Order last = null;
		for (Order order : orders.values()) {
			last = order;
		}
		return last;
	}

	/** The payer pays the order: the provider notifies the backend. False when no such order was placed. */
	public static synchronized boolean pay(String orderNo) throws IOException {
		Order order = orders.get(orderNo);
		if (order == null) {
			return false;
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(order.notifyUrl + "?out_trade_no=" + orderNo
				+ "&total_fee=" + order.amount + "&trade_status=TRADE_SUCCESS").openConnection();
		order.paid = connection.getResponseCode() == 200;
		connection.disconnect();
		return order.paid;
	}
}
