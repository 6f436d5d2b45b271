/*
 * Sends GET and POST requests through one shared AsyncHttpClient and routes every reply through
 * ResponseHandler. ResponseHandler dismisses the shared ProgressTips dialog and passes the body
 * text to the caller's OnNetworkResponseHandler. A GET shows the tip before sending; a POST never
 * shows one, but its reply still dismisses whatever tip is showing. On failure the handler is not
 * called, so callers only ever hear about success.
 */
package com.evbevex.network;

import android.content.Context;
import android.util.Log;

import com.evbevex.widget.ProgressTips;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

import java.net.URI;

/**
 * 访问服务端：请求在后台进行，响应的字符串在主线程交给 OnNetworkResponseHandler。
 * 请求失败时只关闭提示，不回调。
 */
public class NetworkRequest {

	private static AsyncHttpClient client = new AsyncHttpClient();

	public interface OnNetworkResponseHandler {
		/**
		 * 当接受到服务端的响应时调用此方法
		 *
		 * @param responseString 服务端响应的字符串
		 */
		void onResponse(String responseString);
	}

	/**
	 * GET 请求，progressText 不为空时请求期间显示加载提示。
	 */
	public static void requestByGet(Context context, String progressText, String url,
			OnNetworkResponseHandler handler) {
		ProgressTips.getInstance().show(context, progressText);
		// Spaces become %20 first because the URI constructor rejects them; a malformed address
		// throws, is logged here with the tip closed, and the caller's handler is never called.
		try {
			// 地址中的中文等字符按 UTF-8 编码后再发送
			client.get(new URI(url.replace(" ", "%20")).toASCIIString(), new ResponseHandler(handler));
		} catch (Exception e) {
			Log.e("NetworkRequest", url, e);
			ProgressTips.getInstance().dismiss();
		}
	}

	/**
	 * POST 表单请求，不显示提示。
	 */
	public static void requestByPost(String url, RequestParams params, OnNetworkResponseHandler handler) {
		// Success and failure go through the same ResponseHandler as GET, so a POST reply also
		// closes the shared tip.
		client.post(url, params, new ResponseHandler(handler));
	}

	private static class ResponseHandler extends AsyncHttpResponseHandler {

		private OnNetworkResponseHandler handler;

		ResponseHandler(OnNetworkResponseHandler handler) {
			this.handler = handler;
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			ProgressTips.getInstance().dismiss();
			// The body bytes are decoded with the platform default charset.
			handler.onResponse(new String(responseBody));
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			Log.e("NetworkRequest", "request failed: " + statusCode, error);
			ProgressTips.getInstance().dismiss();
		}
	}
}
