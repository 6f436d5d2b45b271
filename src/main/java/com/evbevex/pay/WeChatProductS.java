/*
 * Holds the fields of a WeChatPayService payment; MobilePay.wechat reads the trade number, price
 * and server address through the getters.
 */
package com.evbevex.pay;

/**
 * 微信支付的商品：名称、通知地址、价格、附加数据和订单号
 */
public class WeChatProductS {

	private String projectName;
	private String serverUrl;
	private double price;
	private String attach;
	private String outTradeNo;

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getServerUrl() {
		return serverUrl;
	}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setAttach(int a, int b, int c, int d, int e) {
		// Joins the five numbers with commas, so 1, 2, 3, 4, 5 gives "1,2,3,4,5".
		this.attach = a + "," + b + "," + c + "," + d + "," + e;
	}

	public String getOutTradeNo() {
		return outTradeNo;
	}

	public void setOutTradeNo(String outTradeNo) {
		this.outTradeNo = outTradeNo;
	}
}
