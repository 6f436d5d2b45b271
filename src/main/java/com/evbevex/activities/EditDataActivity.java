package com.evbevex.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.Toast;

import com.evbevex.network.Interfaces;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.soundcloud.android.crop.Crop;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * 修改资料界面共用的头像处理：裁剪、缩小、上传，成功后显示本地裁剪的图片
 */
public abstract class EditDataActivity extends HeaderActivity {

	protected String headImgPath = "", imgShowPath2 = "";
	protected File tempFile = null;

	/** 显示头像的控件 */
	protected abstract ImageView headerImage();

	protected void handleCrop(int resultCode, Intent result) {
		if (resultCode == RESULT_OK) {
			uploadFile(tempFile);
		} else if (resultCode == Crop.RESULT_ERROR) {
			Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	protected void beginCrop(Uri source) {
		File file = new File(getCacheDir(), "cropped");
		tempFile = file;
		new Crop(source).output(Uri.fromFile(file)).asSquare().start(this);
	}

	// 上传头像，成功后显示本地裁剪的图片
	public void uploadFile(File file) {
		uploadBitmapHandle(file);
		RequestParams param = new RequestParams();
		try {
			param.put("imageFile", file, "image/png");
			new AsyncHttpClient().post(Interfaces.uploadUrl(), param, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					try {
						JSONObject res = new JSONObject(new String(responseBody));
						if (res.getInt("status") == 1) {
							headImgPath = res.getString("imgPath");
							imgShowPath2 = res.getString("imgShowPath");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					int degree = PerfectDataCompanyActivity.readPictureDegree(tempFile.getAbsolutePath());
					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inSampleSize = 2;
					Bitmap cbitmap = BitmapFactory.decodeFile(tempFile.getAbsolutePath(), opts);
					headerImage().setImageBitmap(PerfectDataCompanyActivity.rotaingImageView(degree, cbitmap));
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				}
			});
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(this, "上传文件不存在！", Toast.LENGTH_SHORT).show();
		}
	}

	// 大于 400 像素时缩小后再上传
	private void uploadBitmapHandle(File file) {
		try {
			Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(file));
			if (bitmap != null && (bitmap.getWidth() > 400 || bitmap.getHeight() > 400)) {
				Matrix matrix = new Matrix();
				matrix.postScale((float) (400 * 1.0 / bitmap.getWidth()), (float) (400 * 1.0 / bitmap.getWidth()));
				Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
				resizeBmp.compress(Bitmap.CompressFormat.PNG, 10, new FileOutputStream(file));
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}
}
