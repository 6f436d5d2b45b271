/*
 * Lets the user enter a document number (or a seat count) and upload a front photo, plus a back
 * photo for ID cards, then hands the number and photo paths back to the caller. onCreate picks the
 * title, the sample-image type imgType and hasBack from whichever extra is present, then fills in
 * the number and the existing photos. Tapping an upload label records side and opens the photo
 * dialog. Picked or camera images go through beginCrop, handleCrop and uploadFile, and the reply
 * fills the front or back pair according to side. commit checks the number and that each needed
 * side has an upload path before returning RESULT_OK.
 */
package com.evbevex.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evbevex.R;
import com.evbevex.dialog.PhoneSettingDialog;
import com.evbevex.network.Interfaces;
import com.evbevex.network.Tools;
import com.evbevex.widget.IDCardValid;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.soundcloud.android.crop.Crop;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * 证件号码和证件照片（或座位数和座位照片）。
 * 证件由传入的 "seatMoney" / "cardType" / "add" / "share" / "guider" / "personal" 决定；
 * 返回 photoNumber，正面 photo（显示地址）和 photo2（上传地址），身份证反面 photo3（上传地址）和 photo4（显示地址）。
 */
public class DriveLicenseActivity extends HeaderActivity {

	private EditText et_drive_license_number;
	private ImageView iv_drive_license_front, iv_drive_license_back;
	private TextView tv_drive_license_front;
	private PhoneSettingDialog phoneSettingDialog;

	private String title;
	private int imgType; // ShowBigImgActivity 的示例图类型
	private boolean hasBack; // 身份证需要反面照片
	private String photo, photo2, photo3, photo4;
	private int side = 1; // 正在上传的一面：1 正面 2 反面
	private File tempFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drive_license_activity);
		Intent intent = getIntent();
		String number;
		// Extras are tested in this order and only the first one present counts; with none of them
		// the screen is for a personal ID card.
		if (intent.hasExtra("seatMoney")) {
			title = "座位数";
			imgType = 13;
			number = intent.getStringExtra("number");
		} else if (intent.hasExtra("cardType")) {
			initCard(intent.getIntExtra("cardType", 0));
			// Only the cardType branch derives hasBack from the card type; the add branch leaves
			// it false, so only a front photo is asked for there.
			hasBack = imgType == 6;
			number = intent.getStringExtra("number");
		} else if (intent.hasExtra("add")) {
			initCard(intent.getIntExtra("add", 0));
			number = intent.getStringExtra("addNum");
		} else if (intent.hasExtra("share")) {
			int share = intent.getIntExtra("share", 0);
			if (share == 1) {
				title = "道路运输经营许可证";
				imgType = 10;
			} else if (share == 2) {
				title = "负责人身份证";
				imgType = 6;
				hasBack = true;
			} else {
				title = "营业执照";
				imgType = 9;
			}
			number = intent.getStringExtra("shareNum");
		} else if (intent.hasExtra("guider")) {
			int guider = intent.getIntExtra("guider", 0);
			if (guider == 1) {
				title = "身份证";
				imgType = 6;
				hasBack = true;
			} else if (guider == 2) {
				title = "导游证";
				imgType = 11;
			} else {
				title = "领队证";
				imgType = 12;
			}
			number = intent.getStringExtra("guideNum");
		} else {
			title = "身份证";
			imgType = 6;
			hasBack = true;
			number = intent.getStringExtra("personNum");
		}
		photo = intent.getStringExtra("photo");
		photo2 = intent.getStringExtra("photo2");
		// The caller passes the back pair as photo5 (upload path) and photo6 (display address).
		photo3 = intent.getStringExtra("photo5");
		photo4 = intent.getStringExtra("photo6");
		// 没有上传地址的照片不能提交，需要重新上传
		if (TextUtils.isEmpty(photo2)) {
			photo = "";
		}
		if (TextUtils.isEmpty(photo3)) {
			photo4 = "";
		}

		et_drive_license_number = (EditText) findViewById(R.id.et_drive_license_number);
		iv_drive_license_front = (ImageView) findViewById(R.id.iv_drive_license_front);
		iv_drive_license_back = (ImageView) findViewById(R.id.iv_drive_license_back);
		tv_drive_license_front = (TextView) findViewById(R.id.tv_drive_license_front);
		iv_drive_license_front.setOnClickListener(this);
		iv_drive_license_back.setOnClickListener(this);
		tv_drive_license_front.setOnClickListener(this);
		findViewById(R.id.tv_drive_license_back).setOnClickListener(this);
		findViewById(R.id.tv_drive_license_commit).setOnClickListener(this);
		// imgType 13 is the seat-count case, which takes digits only.
		if (imgType == 13) {
			et_drive_license_number.setInputType(InputType.TYPE_CLASS_NUMBER);
			et_drive_license_number.setHint("请输入座位数");
		} else {
			et_drive_license_number.setHint("请输入" + title + "号码");
		}
		if (hasBack) {
			tv_drive_license_front.setText("上传正面照片");
			findViewById(R.id.ll_drive_license_back).setVisibility(View.VISIBLE);
		}
		et_drive_license_number.setText(number);
		showPhotos();
	}

	/** 1 行驶证 2 驾驶证 3 营运证 4 身份证 */
	private void initCard(int type) {
		// Any other value, including the default 0 from a missing extra, falls through to the ID
		// card with imgType 6.
		if (type == 1) {
			title = "行驶证";
			imgType = 3;
		} else if (type == 2) {
			title = "驾驶证";
			imgType = 4;
		} else if (type == 3) {
			title = "营运证";
			imgType = 5;
		} else {
			title = "身份证";
			imgType = 6;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		initHeaderStyle(HeaderStyle.LEFT, title);
	}

	private void showPhotos() {
		SimpleImageLoadingListener listener = new SimpleImageLoadingListener();
		Tools.loadImageResourceNew(photo, iv_drive_license_front, listener, R.drawable.default_image);
		Tools.loadImageResourceNew(photo4, iv_drive_license_back, listener, R.drawable.default_image);
	}

	@Override
	public void performClick(View v) {
		super.performClick(v);
		switch (v.getId()) {
			case R.id.iv_drive_license_front: // 查看大图，没有照片时显示示例
				showBigImg(photo, 0);
				break;
			case R.id.iv_drive_license_back:
				// fromBackID 1 tells the big-image screen it shows the back photo; 0 is the front.
				showBigImg(photo4, 1);
				break;
			case R.id.tv_drive_license_front:
				// side is read later in the upload callback to choose which pair of fields
				// receives the server paths.
				side = 1;
				showPhoneSetting();
				break;
			case R.id.tv_drive_license_back:
				side = 2;
				showPhoneSetting();
				break;
			case R.id.tv_drive_license_commit:
				commit();
				break;
		}
	}

	private void showBigImg(String imgPath, int fromBackID) {
		Intent intent = new Intent(this, ShowBigImgActivity.class);
		intent.putExtra("imgPath", imgPath);
		intent.putExtra("FromRegister", 1);
		intent.putExtra("isNoImgType", imgType);
		intent.putExtra("FromBackID", fromBackID);
		// Request code 11 comes back in onActivityResult when the big-image screen reports a
		// deleted photo.
		startActivityForResult(intent, 11);
	}

	private void showPhoneSetting() {
		if (phoneSettingDialog == null) {
			phoneSettingDialog = new PhoneSettingDialog(this, R.style.callDialog);
			phoneSettingDialog.getWindow().setGravity(Gravity.BOTTOM);
			phoneSettingDialog.getWindow().setWindowAnimations(R.style.dialogAnimation);
		}
		phoneSettingDialog.show();
	}

	private void commit() {
		String number = et_drive_license_number.getText().toString().trim();
		// Checks run in order and only the first failure is shown; the empty-number toast reuses
		// the hint, e.g. "请输入座位数！".
		if (number.isEmpty()) {
			Toast.makeText(this, et_drive_license_number.getHint() + "！", Toast.LENGTH_SHORT).show();
		} else if (imgType == 6 && !IDCardValid.isValidIDCard(number)) {
			Toast.makeText(this, "请输入正确的身份证号码！", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(photo2)) {
			Toast.makeText(this, "请上传照片！", Toast.LENGTH_SHORT).show();
		} else if (hasBack && TextUtils.isEmpty(photo3)) {
			Toast.makeText(this, "请上传反面照片！", Toast.LENGTH_SHORT).show();
		} else {
			Intent data = new Intent();
			data.putExtra("photoNumber", number);
			// photo3 stays null when no back upload path was passed in or uploaded.
			data.putExtra("photo", photo);
			data.putExtra("photo2", photo2);
			data.putExtra("photo3", photo3);
			data.putExtra("photo4", photo4);
			setResult(RESULT_OK, data);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent result) {
		// A picked image and a camera shot both end in beginCrop; the crop result is handled for
		// every result code so that a crop error can be shown.
		if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
			beginCrop(result.getData());
		} else if (requestCode == Crop.REQUEST_CROP) {
			handleCrop(resultCode, result);
		} else if (requestCode == 10 && resultCode == RESULT_OK) { // 拍照
			// The camera result is read from a fixed file a.jpg in the public Downloads folder and
			// added to the media store to get a content Uri for the cropper.
			File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "a.jpg");
			try {
				beginCrop(Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(),
						f.getAbsolutePath(), null, null)));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		} else if (requestCode == 11 && resultCode == RESULT_OK) { // 大图界面删除了照片
			// isDeleteImg 2 means the back photo was deleted; any other value clears the front
			// pair.
			if (result.getIntExtra("isDeleteImg", 0) == 2) {
				photo3 = "";
				photo4 = "";
			} else {
				photo = "";
				photo2 = "";
			}
			showPhotos();
		}
	}

	private void beginCrop(Uri source) {
		// The cropped output always goes to the same cache file, so each new crop replaces the
		// last one.
		tempFile = new File(getCacheDir(), "cropped.png");
		new Crop(source).output(Uri.fromFile(tempFile)).start(this);
	}

	private void handleCrop(int resultCode, Intent result) {
		if (resultCode == RESULT_OK) {
			uploadFile(tempFile);
		} else if (resultCode == Crop.RESULT_ERROR) {
			Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	// 上传文件，返回的 imgPath 用于提交，imgShowPath 用于显示
	private void uploadFile(File file) {
		// Shrinking runs before the file is attached, so the smaller image is what gets posted.
		uploadBitmapHandle(file);
		AsyncHttpClient httpClient = new AsyncHttpClient();
		RequestParams param = new RequestParams();
		try {
			param.put("imageFile", file, "image/png");
			httpClient.post(Interfaces.uploadUrl(), param, new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					try {
						JSONObject jsonObject = new JSONObject(new String(responseBody));
						if (jsonObject.getInt("status") == 1) {
							// side at reply time decides the target: with side 2, the reply's
							// imgPath goes to photo3 and imgShowPath to photo4.
							if (side == 1) {
								photo2 = jsonObject.getString("imgPath");
								photo = jsonObject.getString("imgShowPath");
							} else {
								photo3 = jsonObject.getString("imgPath");
								photo4 = jsonObject.getString("imgShowPath");
							}
							showPhotos();
						} else {
							Toast.makeText(DriveLicenseActivity.this, "上传失败！", Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					// Network failures and non-1 statuses show the same toast, and the stored
					// paths stay as they were.
					Toast.makeText(DriveLicenseActivity.this, "上传失败！", Toast.LENGTH_SHORT).show();
				}
			});
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(this, "上传文件不存在！", Toast.LENGTH_SHORT).show();
		}
	}

	// 长边超过 400 像素时缩小后覆盖原文件
	private void uploadBitmapHandle(File file) {
		try {
			Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(file));
			if (bitmap == null) {
				return;
			}
			int size = 400;
			// Scaling both axes by size/max keeps the aspect ratio and makes the longer side 400,
			// e.g. 1200x800 becomes about 400x267; images already within 400 pixels are left
			// untouched.
			int max = Math.max(bitmap.getWidth(), bitmap.getHeight());
			if (max > size) {
				Matrix matrix = new Matrix();
				matrix.postScale(size * 1f / max, size * 1f / max);
				Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
				// The scaled bitmap is written back over the same file, replacing the cropped
				// image.
				resizeBmp.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(file));
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}
}
