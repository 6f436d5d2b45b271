/*
 * Both choices close the dialog first and then start their intent from the host activity, so
 * results return to that activity rather than to the dialog.
 */
package com.evbevex.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.evbevex.R;
import com.soundcloud.android.crop.Crop;

import java.io.File;

/**
 * 选择图片来源的弹窗：拍照（请求码 10，照片存到下载目录的 a.jpg）、从相册选择（Crop.REQUEST_PICK）、取消。
 * 结果由宿主 Activity 的 onActivityResult 处理。
 */
public class PhoneSettingDialog extends Dialog implements View.OnClickListener {

	private Activity activity;

	public PhoneSettingDialog(Activity activity, int theme) {
		super(activity, theme);
		this.activity = activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_setting_dialog);
		// Makes the dialog full screen width, with its height following the content.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		findViewById(R.id.tv_phone_setting_camera).setOnClickListener(this);
		findViewById(R.id.tv_phone_setting_album).setOnClickListener(this);
		findViewById(R.id.tv_phone_setting_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		switch (v.getId()) {
			case R.id.tv_phone_setting_camera:
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// With EXTRA_OUTPUT the camera writes the full picture to this file, so when
				// request 10 returns the photo is in that file; each capture overwrites the same
				// a.jpg.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
						Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "a.jpg")));
				activity.startActivityForResult(intent, 10);
				break;
			case R.id.tv_phone_setting_album:
				Crop.pickImage(activity);
				break;
		}
	}
}
