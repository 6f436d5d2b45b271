/*
 * Base for the edit-profile screens, sharing head-image handling, the intro-image slots and
 * submission. A subclass loads company, calls setIntroImg and passes its built URL to save. save
 * reports the result and then either finishes or, when no deposit was paid yet and a tier is
 * chosen, requests an order and opens the payment dialog. Head images go through beginCrop,
 * handleCrop and uploadFile. That path fills headImgPath and imgShowPath2 and shows the local crop
 * in the subclass's headerImage.
 */
package com.evbevex.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evbevex.R;
import com.evbevex.dialog.PayWayDialog;
import com.evbevex.model.Company;
import com.evbevex.model.Fields;
import com.evbevex.network.Interfaces;
import com.evbevex.network.NetworkRequest;
import com.evbevex.network.NetworkRequest.OnNetworkResponseHandler;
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
import java.util.ArrayList;

/**
 * 修改资料界面共用的部分：头像的裁剪、缩小和上传，提交修改和支付新选的保证金
 */
public abstract class EditDataActivity extends HeaderActivity {

	/**
	 * headImgPath is the server path sent on submit; imgShowPath2 is the display address from the
	 * latest upload and stays empty until one succeeds.
	 */
	protected String headImgPath = "", imgShowPath2 = "";
	protected File tempFile = null;
	/** 修改前的资料 */
	protected Company company;
	/** 新选的保证金档次（-1 没有选） */
	protected int position = -1;
	private PayWayDialog dialog;
	/** 简介图片：提交的路径、显示的地址，和按顺序提交的六个位置 */
	protected ArrayList<String> imgPath = new ArrayList<String>();
	protected ArrayList<String> imgShowPath = new ArrayList<String>();
	protected String[] introImg = {"", "", "", "", "", ""};

	/** 显示头像的控件 */
	protected abstract ImageView headerImage();

	/** 显示所选保证金金额的控件 */
	protected abstract TextView depositText();

	/** 取原有的简介图片（服务端的 "null" 表示没有） */
	protected void setIntroImg(Company company) {
		// Slots are paired by index, show[i] with img[i]. A slot is kept only when its display
		// address is set and not "null", and kept slots are packed to the front: e.g. with only
		// slots Two and Five set, introImg becomes {imgTwo, imgFive, "", "", "", ""}.
		String[] show = {company.introShowImgOne, company.introShowImgTwo, company.introShowImgThree,
				company.introShowImgFour, company.introShowImgFive, company.introShowImgSix};
		String[] img = {company.introImgOne, company.introImgTwo, company.introImgThree,
				company.introImgFour, company.introImgFive, company.introImgSix};
		for (int i = 0; i < 6; i++) {
			if (!TextUtils.equals("null", show[i]) && !TextUtils.isEmpty(show[i])) {
				imgShowPath.add(show[i]);
				imgPath.add(img[i]);
			}
		}
		setIntroImg();
	}

	/** 简介图片按顺序填入六个位置，没有的置空 */
	protected void setIntroImg() {
		for (int i = 0; i < 6; i++) {
			// Entries past the sixth are not copied into the slots.
			introImg[i] = i < imgPath.size() ? imgPath.get(i) : "";
		}
	}

	/** 提交修改；新选了保证金时先去支付，支付弹窗会关闭本页 */
	protected void save(String url) {
		NetworkRequest.requestByGet(this, "正在提交....", url, new OnNetworkResponseHandler() {
			@Override
			public void onResponse(String responseBody) {
				try {
					if (new JSONObject(responseBody).getInt("status") == 1) {
						Toast.makeText(EditDataActivity.this, "修改资料成功！", Toast.LENGTH_SHORT).show();
						if (!TextUtils.isEmpty(imgShowPath2)) {
							// The shared display address changes only when a head image was
							// uploaded on this screen.
							Fields.IMGSHOWPATH = imgShowPath2;
						}
						// Payment is offered only when the loaded profile shows no paid deposit
						// and a tier was chosen; otherwise the page just closes.
						if ((company.deosit == 0 || company.deosit == -1 || company.isDeposit == 0) && position != -1) {
							firstPaydesoit(Fields.USERID);
						} else {
							finish();
						}
					} else {
						Toast.makeText(EditDataActivity.this, "修改资料失败！", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void firstPaydesoit(String id) {
		// The tier is sent one-based: position 2 is tier 3.
		NetworkRequest.requestByGet(this, "正在加载....", Interfaces.depositFirstPay(id, position + 1), new OnNetworkResponseHandler() {
			@Override
			public void onResponse(String responseBody) {
				try {
					JSONObject jsonObject = new JSONObject(responseBody);
					int status = jsonObject.getInt("status");
					// orderNo is read before status, so a reply without it lands in the catch and
					// no dialog opens.
					String orderNo = jsonObject.getString("orderNo");
					if (status == 1) {
						dialog = new PayWayDialog(EditDataActivity.this, R.style.ForgetDialog, orderNo, 5,
								Double.parseDouble(depositText().getText().toString().trim()));
						dialog.getWindow().setGravity(Gravity.BOTTOM);
						dialog.getWindow().setWindowAnimations(R.style.dialogAnimation);
						dialog.show();
						Display d = getWindowManager().getDefaultDisplay();
						WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
						// Widens the shown dialog to the full display width.
						lp.width = d.getWidth();
						dialog.getWindow().setAttributes(lp);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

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
		// Head crops are forced square.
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
					// The local crop is shown whether or not the server accepted it, rotated by
					// the angle readPictureDegree reports and decoded at half width and height
					// through inSampleSize 2.
					int degree = PerfectDataCompanyActivity.readPictureDegree(tempFile.getAbsolutePath());
					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inSampleSize = 2;
					Bitmap cbitmap = BitmapFactory.decodeFile(tempFile.getAbsolutePath(), opts);
					headerImage().setImageBitmap(PerfectDataCompanyActivity.rotaingImageView(degree, cbitmap));
				}

				// A failed request keeps the previous paths and image and shows nothing.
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
			// Both axes are scaled by 400 over the width, e.g. 800x600 becomes 400x300, and the
			// result overwrites the file before it is posted.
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
