/*
 * Holds static helpers used across screens: image loading through ImageLoader, a check on the span
 * between two time strings, bitmap decoding at a reduced sample size, phone and plate patterns,
 * dialing, and adding a friend. The helpers share no state. addFriend is the only one that talks
 * to the server, through NetworkRequest, and its outcome arrives later on the response callback.
 */
package com.evbevex.network;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.Toast;

import com.easemob.chatuidemo.activity.ChatActivity;
import com.evbevex.model.Fields;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.regex.Pattern;

public class Tools {

	/**
	 * 异步加载网络图片；地址为空、加载中或加载失败时显示 defaultResId。
	 */
	public static void loadImageResourceNew(String uri, ImageView imageView, ImageLoadingListener listener,
			int defaultResId) {
		// Loaded images are kept in both the memory and the disk cache.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(defaultResId)
				.showImageForEmptyUri(defaultResId)
				.showImageOnFail(defaultResId)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
		ImageLoader.getInstance().displayImage(uri, imageView, options, listener);
	}

	/**
	 * 起止时间（yyyy-MM-dd HH:mm）相差不超过 days 天时返回 true
	 */
	public static boolean getDaySub(String start, String end, int days) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			// A parse failure of either string returns false; an end before the start gives a
			// negative span and so returns true.
			long ms = format.parse(end).getTime() - format.parse(start).getTime();
			// The 24L makes the product long, so large day counts do not overflow int; days = 3
			// allows up to 259,200,000 ms.
			return ms <= days * 24L * 60 * 60 * 1000;
		} catch (ParseException e) {
			return false;
		}
	}

	/**
	 * 按显示尺寸缩小采样后解码图片资源
	 */
	public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first decode only fills outWidth and outHeight, without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, resId, options);
		int inSampleSize = 1;
		// Doubles the sample size while halving once more still keeps both sides at or above the
		// request. For example, a 2000×1500 resource asked at 400×300 stops at 4 (500×375),
		// because 8 would give 250 wide.
		while (options.outHeight / (inSampleSize * 2) >= reqHeight && options.outWidth / (inSampleSize * 2) >= reqWidth) {
			inSampleSize *= 2;
		}
		options.inSampleSize = inSampleSize;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(res, resId, options);
	}

	/** 手机号 */
	public static boolean isMobileNO(String mobiles) {
		// Pattern.matches needs the whole string to match. The string must be eleven digits: a 1,
		// then 3, 4, 5, 7, 8 or 9, then one more digit (any digit but 4 after 15), then eight
		// digits.
		return Pattern.matches("^((13[0-9])|(14[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$", mobiles);
	}

	/** 车牌号：省份简称、字母和五位字母或数字 */
	public static boolean isCarnumberNO(String carNumber) {
		return Pattern.matches("^[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5}$", carNumber);
	}

	/** 拨打电话 */
	public static void playPhone(Context context, String number) {
		// ACTION_DIAL only fills the dialer with the number; NEW_TASK lets a non-Activity context
		// start it.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 加为好友后打开聊天
	 */
	public static void addFriend(final Context context, final String huanxin, final String id,
			final String userName, final String imgShowPath, final int appType) {
		NetworkRequest.requestByGet(context, "正在添加好友....", Interfaces.addFriend(Fields.USERID, id),
				new NetworkRequest.OnNetworkResponseHandler() {
					@Override
					public void onResponse(String responseBody) {
						try {
							// Status 1 opens the chat with the friend's details as extras, and 3
							// shows a failure toast. Any other status does nothing, and
							// unparseable JSON is only printed.
							int status = new JSONObject(responseBody).getInt("status");
							if (status == 1) {
								context.startActivity(new Intent(context, ChatActivity.class)
										.putExtra("userId", huanxin)
										.putExtra("userName", userName)
										.putExtra("headerPath", imgShowPath)
										.putExtra("id", id)
										.putExtra("appType", appType));
							} else if (status == 3) {
								Toast.makeText(context, "添加好友失败！", Toast.LENGTH_LONG).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/** 判断用户的车型和需求的车型是否相同 */
	public static boolean checkCarType(int requireModel, int carType) {
		return requireModel == carType;
	}
}
