/*
 * Lets the user edit an introduction text and up to six images, then hands both back to the
 * calling screen. onCreate copies the incoming display URLs and storage paths into lists, and
 * initViews and refreshView lay them out as thumbnails: the first three go in one row and the rest
 * in a second row. Tapping a thumbnail opens ShowBigImgActivity under request code 11112, and a
 * delete result removes that rank from every list. A new image passes through onActivityResult,
 * beginCrop and handleCrop to uploadFile, whose success callback appends the server paths and a
 * thumbnail. The commit button returns the text and both path lists with RESULT_OK.
 */
package com.evbevex.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evbevex.R;
import com.evbevex.dialog.PhoneSettingDialog;
import com.evbevex.network.Interfaces;
import com.evbevex.network.Tools;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps list_iv, list_imgShowPath2, list_imgPath and list_imgShowPath aligned by index, so one
 * rank names the same image in all four. Deletion and upload both change all four lists together.
 */
public class CarIntroActivity extends HeaderActivity {

	/**
	 * ll_img_group wraps the second row, ll_picture_group2, and is shown only while some image
	 * sits at index 3 or higher.
	 */
	private LinearLayout ll, ll_img_group, ll_picture_group2,
			ll_picture_group; // 三张图片以上父容器
	private PhoneSettingDialog phoneSettingDialog; // 选择相册、图片、取消的弹窗
	private TextView tv_add_picture_commit; // 发布
	private EditText et_intro_word; // 简介文字
	private ImageView iv_add_picture, // 3张图以下的‘+’图标
			iv_add_picture2, // 3张图以上的‘+’图标
			imageView; // 新上传图片显示
	private Intent intent; // 从上一个类传递过来的intent
	/**
	 * Set only by a successful upload response whose status is 1, then appended to list_imgPath.
	 */
	private String headImgPath; // 单次上传的图片存储路径
	/**
	 * Points at the cache file that beginCrop names. handleCrop uploads it, and the upload
	 * callback decodes it again for the thumbnail.
	 */
	File tempFile = null; // 裁剪后存在本地的图片文件
	private String intro; // 简介字段
	/**
	 * i is shared: initViews and refreshView use it as their loop counter and leave it equal to
	 * the image count, and onStart reads it afterwards.
	 */
	private int i, i1, appType; // appType为模块类型ID，决定标题；i为图片循环计数
	private TextView pic; // 三张以上有更多选项提示
	/**
	 * list_iv holds one view per image in display order, and refreshView re-adds these same views
	 * rather than creating new ones.
	 */
	private ArrayList<ImageView> list_imageView, // 存放本次新上传的图片对象
			list_iv; // 存放所有上传图片对象
	private ArrayList<String> list_imgShowPath, // 存所有显示URL
			list_imgPath; // 存所有图片URL
	private String imgShowPath; // 单次上传的图片URL
	private ArrayList<String> list_imgShowPath1, // 从上个类收传递过来的图片显示URL的集合
			list_imgShowPath3; // 从上个类收传递过来的图片URL的集合
	private ArrayList<String> list_imgShowPath2, // 从上个类收传递过来的图片显示URL的集合
			list_imgShowPath4; // 自定义的图片存储集合
	private HashMap<Integer, ImageView> hashMap;

	private int isDeleteImg; // 是否删除图片
	private int imgNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_intro_layout);
		list_imgPath = new ArrayList<String>();
		list_imageView = new ArrayList<ImageView>();
		list_iv = new ArrayList<ImageView>();
		list_imgShowPath = new ArrayList<String>();
		hashMap = new HashMap<Integer, ImageView>();
		intent = getIntent();
		intro = intent.getStringExtra("info");// 传递过来的简介字段
		appType = intent.getIntExtra("appType", 0);// 传递过来的标识符

		list_imgShowPath1 = intent.getStringArrayListExtra("listImg");// 传递过来的图片显示路径集合
		list_imgShowPath3 = intent.getStringArrayListExtra("listImg2");// 传递过来的图片存储路径集合

		list_imgShowPath2 = new ArrayList<String>();// 自定义图片显示路径集合
		list_imgShowPath4 = new ArrayList<String>();// 自定义的图片存储集合

		// The incoming images are copied only when both extras are present; if either is missing,
		// the screen starts with no images.
		if (list_imgShowPath1 != null && list_imgShowPath3 != null) {
			// Each display URL goes into two lists: list_imgShowPath2 drives the layout and the
			// big-image screen, while list_imgShowPath is returned on commit.
			for (String imgPath : list_imgShowPath1) {
				list_imgShowPath2.add(imgPath);
				list_imgShowPath.add(imgPath);
			}
			for (String imgPath : list_imgShowPath3) {
				list_imgPath.add(imgPath);
			}
		}
		initViews();
	}

	/**
	 * 控件初始化、事件绑定
	 */
	private void initViews() {
		pic = (TextView) findViewById(R.id.pic);
		ll = (LinearLayout) findViewById(R.id.ll);
		iv_add_picture2 = (ImageView) findViewById(R.id.iv_add_picture2);// 获取3张以上‘+’号按钮
		iv_add_picture2.setOnClickListener(this);
		ll_img_group = (LinearLayout) findViewById(R.id.ll_img_group);
		ll_picture_group2 = (LinearLayout) findViewById(R.id.ll_picture_group2);

		et_intro_word = (EditText) findViewById(R.id.et_intro_word);
		et_intro_word.setText(intro);// 简介更改信息
		iv_add_picture = (ImageView) findViewById(R.id.iv_add_picture);// 获取3张以下‘+’号按钮
		iv_add_picture.setOnClickListener(this);
		ll_picture_group = (LinearLayout) findViewById(R.id.ll_picture_group);
		tv_add_picture_commit = (TextView) findViewById(R.id.tv_add_picture_commit);
		tv_add_picture_commit.setOnClickListener(this);
		// Builds one view per incoming URL and puts indexes 0 to 2 in the first row and 3 and up
		// in the second. refreshView then clears both rows and lays the same views out again with
		// click handlers.
		if (list_imgShowPath2.size() > 0) {

			for (i = 0; i < list_imgShowPath2.size(); i++) {
				final ImageView imageView1 = new ImageView(this);
				// A width of 0 with weight 1 shares the row width equally among its thumbnails,
				// each 200 pixels high.
				android.widget.LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
						0, 200, 1);
				imageView1.setLayoutParams(layout);
				SimpleImageLoadingListener simpleImageLoadingListener = new SimpleImageLoadingListener();
				Tools.loadImageResourceNew(list_imgShowPath2.get(i), imageView1,
						simpleImageLoadingListener, R.drawable.header);

				if (i > 2) {
					ll_img_group.setVisibility(LinearLayout.VISIBLE);
					iv_add_picture.setVisibility(ImageView.GONE);
					ll_picture_group2.addView(imageView1);
				} else {
					ll_img_group.setVisibility(LinearLayout.GONE);
					iv_add_picture2.setVisibility(ImageView.VISIBLE);
					ll_picture_group.addView(imageView1);

				}
				// The sixth image (index 5) hides the second add button, which matches the
				// six-image limit checked in performClick.
				if (i == 5) {
					iv_add_picture2.setVisibility(ImageView.GONE);
				}
				list_iv.add(imageView1);
			}
			refreshView();
		}
	}

	/**
	 * 图片跳转显示
	 * 
	 * ShowBigImgActivity
	 * 
	 * @param rank
	 */
	private void pictureDelete(int rank) {
		// Shows the image at this rank full size. The rank travels with the intent so that a
		// delete result under request 11112 can remove the same index from all lists.
		Intent intent = new Intent(CarIntroActivity.this,
				ShowBigImgActivity.class);
		intent.putExtra("FromRegister", 1);
		intent.putExtra("rank", rank);
		intent.putExtra("imgPath", list_imgShowPath2.get(rank));
		startActivityForResult(intent, 11112);
	}

	/**
	 * 删除一张图片刷新布局
	 */
	private void refreshView() {
		// Both rows are emptied first because the views in list_iv may already be attached, and
		// adding a view that still has a parent throws IllegalStateException.
		ll_picture_group.removeAllViews();
		ll_picture_group2.removeAllViews();
		ll_img_group.setVisibility(View.GONE);
		if (list_imgShowPath2.size() > 0) {

			// Reads list_iv.get(i) for every display URL, so list_iv must hold at least as many
			// views as list_imgShowPath2 has entries.
			for (i = 0; i < list_imgShowPath2.size(); i++) {
				ImageView imageView1 = list_iv.get(i);
				android.widget.LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
						0, 200, 1);
				imageView1.setLayoutParams(layout);
				SimpleImageLoadingListener simpleImageLoadingListener = new SimpleImageLoadingListener();
				Tools.loadImageResourceNew(list_imgShowPath2.get(i), imageView1,
						simpleImageLoadingListener, R.drawable.header);

				// For example, with five images, indexes 0 to 2 fill the first row and indexes 3
				// and 4 fill the second, and the second row group is made visible.
				if (i > 2) {
					ll_img_group.setVisibility(LinearLayout.VISIBLE);
					iv_add_picture.setVisibility(ImageView.GONE);
					ll_picture_group2.addView(imageView1);
				} else {
					ll_img_group.setVisibility(LinearLayout.GONE);
					iv_add_picture2.setVisibility(ImageView.VISIBLE);
					ll_picture_group.addView(imageView1);
				}
				if (i == 5) {
					iv_add_picture2.setVisibility(ImageView.GONE);
				}
			}
			// After the loop, i equals the image count. When exactly three images remain, for
			// example after deleting the fourth of four, the first add button is shown again,
			// because the loop's else branch never turns it on.
			if (i == 3) {
				iv_add_picture.setVisibility(ImageView.VISIBLE);
			}
			// Binds view k to pictureDelete(k) for every k below the list size. Each rank is fixed
			// when the listener is created, so after a removal the listeners must be bound again
			// for the shifted positions, which refreshView does on each call.
			if (list_iv.size() != 0) {
				if (list_iv.size() == 1) {
					ImageView imageView1 = list_iv.get(0);
					imageView1.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							pictureDelete(0);
						}
					});
				} else if (list_iv.size() == 2) {
					ImageView imageView1 = list_iv.get(0);
					imageView1.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							pictureDelete(0);
						}
					});
					ImageView imageView2 = list_iv.get(1);
					imageView2.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							pictureDelete(1);
						}
					});
				} else if (list_iv.size() == 3) {
					ImageView imageView1 = list_iv.get(0);
					imageView1.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							pictureDelete(0);
						}
					});
					ImageView imageView2 = list_iv.get(1);
					imageView2.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							pictureDelete(1);
						}
					});
					ImageView imageView3 = list_iv.get(2);
					imageView3.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							pictureDelete(2);
						}
					});
				} else if (list_iv.size() == 4) {
					ImageView imageView1 = list_iv.get(0);
					imageView1.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							pictureDelete(0);
						}
					});
					ImageView imageView2 = list_iv.get(1);
					imageView2.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							pictureDelete(1);
						}
					});
					ImageView imageView3 = list_iv.get(2);
					imageView3.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							pictureDelete(2);
						}
					});
					ImageView imageView4 = list_iv.get(3);
					imageView4.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							pictureDelete(3);
						}
					});
				} else if (list_iv.size() == 5) {
					ImageView imageView1 = list_iv.get(0);
					imageView1.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							pictureDelete(0);
						}
					});
					ImageView imageView2 = list_iv.get(1);
					imageView2.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							pictureDelete(1);
						}
					});
					ImageView imageView3 = list_iv.get(2);
					imageView3.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							pictureDelete(2);
						}
					});
					ImageView imageView4 = list_iv.get(3);
					imageView4.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							pictureDelete(3);
						}
					});
					ImageView imageView5 = list_iv.get(4);
					imageView5.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							pictureDelete(4);
						}
					});
				} else if (list_iv.size() == 6) {
					ImageView imageView1 = list_iv.get(0);
					imageView1.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							pictureDelete(0);
						}
					});
					ImageView imageView2 = list_iv.get(1);
					imageView2.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							pictureDelete(1);
						}
					});
					ImageView imageView3 = list_iv.get(2);
					imageView3.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							pictureDelete(2);
						}
					});
					ImageView imageView4 = list_iv.get(3);
					imageView4.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							pictureDelete(3);
						}
					});
					ImageView imageView5 = list_iv.get(4);
					imageView5.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							pictureDelete(4);
						}
					});
					ImageView imageView6 = list_iv.get(5);
					imageView6.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							pictureDelete(5);
						}
					});

				}
			}
		}
	}

	/**
	 * 删除照片对话框
	 * 
	 * @param view
	 * @param i
	 */
	private void popDeleteDialog(final View view, final int i) {
		android.app.AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				list_imgPath.remove(i);
				view.setVisibility(View.GONE);
				list_imgShowPath.remove(i);

			}
		});
		builder.setTitle("删除照片");
		builder.setMessage("确定删除这张照片？");
		builder.create().show();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	public void performClick(View v) {
		super.performClick(v);
		switch (v.getId()) {

		case R.id.iv_add_picture2:// 3张以上按钮
			// The six-image limit is counted on list_imgPath, the storage paths that are returned
			// on commit.
			if (list_imgPath.size() == 6) {
				Toast.makeText(this, "最多只能上传六张图片！", Toast.LENGTH_LONG).show();

			} else {
				// The picker dialog is created once, anchored at the bottom with its animation
				// style, and reused on later taps.
				if (phoneSettingDialog == null) {
					phoneSettingDialog = new PhoneSettingDialog(this,
							R.style.callDialog);
					phoneSettingDialog.getWindow().setGravity(
							Gravity.BOTTOM);
					phoneSettingDialog.getWindow().setWindowAnimations(
							R.style.dialogAnimation);
				}
				phoneSettingDialog.show();
			}
			break;
		case R.id.iv_add_picture:// 3张以下按钮
			// Once three or more images exist, the first add button gives way to the second row
			// group before the picker opens.
			if (list_imgPath.size() > 2) {
				iv_add_picture.setVisibility(ImageView.GONE);

				ll_img_group.setVisibility(LinearLayout.VISIBLE);
				ll.refreshDrawableState();// 刷新

			}
			if (phoneSettingDialog == null) {
				phoneSettingDialog = new PhoneSettingDialog(this,
						R.style.callDialog);
				phoneSettingDialog.getWindow().setGravity(Gravity.BOTTOM);
				phoneSettingDialog.getWindow().setWindowAnimations(
						R.style.dialogAnimation);
			}
			phoneSettingDialog.show();
			break;
		case R.id.tv_add_picture_commit:// 发布
			// Commit needs non-empty text and at least one image. Otherwise it shows a toast and
			// stays on the screen.
			if (et_intro_word.getText().toString().isEmpty()) {
				Toast.makeText(this, "请输入文字简介！", Toast.LENGTH_LONG).show();

			} else if (list_imgPath.isEmpty()) {
				Toast.makeText(this, "请输入图片简介！", Toast.LENGTH_LONG).show();

			} else {
				// Returns the edited text, the storage paths and the display paths under the keys
				// "intro", "imgPath" and "imgShowPath", then closes the screen.
				Intent intent = new Intent();
				intent.putExtra("intro", et_intro_word.getText().toString());// 返回简介字段
				intent.putStringArrayListExtra("imgPath", list_imgPath);// 图片存储路径
				intent.putStringArrayListExtra("imgShowPath",
						list_imgShowPath);// 图片显示路径
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The header title depends on appType. Values 1 and 5 share a title, and any other value,
		// including the default 0, gets the generic title.
		if (appType == 2) {
			initHeaderStyle(com.evbevex.activities.HeaderActivity.HeaderStyle.LEFT,
					"车队简介");

		} else if (appType == 3) {
			initHeaderStyle(com.evbevex.activities.HeaderActivity.HeaderStyle.LEFT,
					"车主简介");

		} else if (appType == 4) {
			initHeaderStyle(com.evbevex.activities.HeaderActivity.HeaderStyle.LEFT,
					"公司简介");

		} else if (appType == 6) {
			initHeaderStyle(com.evbevex.activities.HeaderActivity.HeaderStyle.LEFT,
					"单位简介");

		} else if (appType == 7) {
			initHeaderStyle(com.evbevex.activities.HeaderActivity.HeaderStyle.LEFT,
					"旅行社简介");

		} else if (appType == 1) {
			initHeaderStyle(com.evbevex.activities.HeaderActivity.HeaderStyle.LEFT,
					"个人简介");

		} else if (appType == 5) {
			initHeaderStyle(com.evbevex.activities.HeaderActivity.HeaderStyle.LEFT,
					"个人简介");

		} else if (appType == 9) {
			initHeaderStyle(com.evbevex.activities.HeaderActivity.HeaderStyle.LEFT,
					"车辆简介");

		} else if (appType == 8) {
			initHeaderStyle(com.evbevex.activities.HeaderActivity.HeaderStyle.LEFT,
					"导游简介");

		} else {
			initHeaderStyle(com.evbevex.activities.HeaderActivity.HeaderStyle.LEFT,
					"简介");

		}

		if (i < 3) {
			ImageView imageView;
			for (int i = 0; i < 3; i++) {
				imageView = new ImageView(this);
				imageView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(CarIntroActivity.this,
								ShowBigImgActivity.class);
						intent.putExtra("FromRegister", 1);
						intent.putExtra("rank", CarIntroActivity.this.i);
						startActivityForResult(intent, 11112);
					}
				});
			}
		} else {

			ImageView imageView;
			for (int i = 0; i < 3; i++) {
				imageView = new ImageView(this);
				imageView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});

			}
			for (int i = 0; i < 3; i++) {
				imageView = new ImageView(this);
				imageView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});

			}
		}
		// With isFindPersonal set to 1 the screen is read-only: the text is disabled and its hint
		// cleared, and the add buttons, commit button and hint label are hidden. This runs in
		// onStart, so it is applied again each time the screen starts.
		if (getIntent().getIntExtra("isFindPersonal", 0) == 1) {
			et_intro_word.setEnabled(false);
			et_intro_word.setHint("");
			iv_add_picture.setVisibility(View.GONE);
			iv_add_picture2.setVisibility(View.GONE);
			tv_add_picture_commit.setVisibility(View.GONE);
			pic.setVisibility(View.GONE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent result) {
		// A picked image is cropped first, and only the crop result leads to an upload.
		if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) { // 如果请求码是选图并且返回是OK
			beginCrop(result.getData()); // 打开剪切界面
		} else if (requestCode == Crop.REQUEST_CROP) { // 如果请求码是CropImage
			handleCrop(resultCode, result); // 处理图片
		} else if (requestCode == 10 && resultCode == RESULT_OK) { // 如果请求码是10并且返回是OK
			File f = new File(Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_DOWNLOADS), "a.jpg");
			Uri u;
			try {
				u = Uri.parse(MediaStore.Images.Media.insertImage(
						getContentResolver(), f.getAbsolutePath(), null, null)); // 从所给的卡中读取图片
				beginCrop(u);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		} else if (requestCode == 11112) {
			if (resultCode == RESULT_OK) {
				isDeleteImg = result.getIntExtra("isDeleteImg",
						0);

				if (isDeleteImg == 1) {
					// getIntExtra returns an int, so ArrayList.remove(int) removes by position,
					// not by matching value. The rank defaults to 0 when the extra is absent.
					list_iv.remove(result.getIntExtra("rank", 0));
					list_imgShowPath2.remove(result.getIntExtra("rank", 0));
					list_imgPath.remove(result.getIntExtra("rank", 0));
					list_imgShowPath.remove(result.getIntExtra("rank", 0));
					refreshView();
				}
			}
		}
	}

	/**
	 * 处理剪切结果
	 * 
	 * @param resultCode
	 * @param result
	 */
	private void handleCrop(int resultCode, Intent result) {
		// tempFile must already point at the crop output, which beginCrop sets before it starts
		// the cropper.
		if (resultCode == RESULT_OK) {
			/* 上传裁剪后的图片到服务器 */
			uploadFile(tempFile);
		} else if (resultCode == Crop.RESULT_ERROR) {
			Toast.makeText(this, Crop.getError(result).getMessage(),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 打开剪切界面
	 * 
	 * @param source
	 */
	private void beginCrop(Uri source) {

		// The crop output always goes to cropped.png in the cache folder, so each crop overwrites
		// the previous one. tempFile is set before the cropper starts because handleCrop and the
		// upload callback read it later. asSquare fixes the aspect ratio at 1:1.
		File f = new File(getCacheDir(), "cropped.png");
		tempFile = f;
		Uri outputUri = Uri.fromFile(f);
		new Crop(source).output(outputUri).asSquare().start(this);
	}

	/**
	 * 上传图片
	 * 
	 * @param file
	 *            上传文件
	 */
	public void uploadFile(File file) {
		// Shrinks the file in place before it is attached, so the smaller version is what gets
		// sent.
		uploadBitmapHandle(file);
		String url = Interfaces.uploadUrl();
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		try {
			// Sends the file as a multipart field named imageFile with type image/png. If put
			// throws FileNotFoundException, the catch below shows a toast and no request is made.
			params.put("imageFile", file, "image/png");
			Log.i("fileName", file.getAbsolutePath().toString());
			client.post(url, params, new AsyncHttpResponseHandler() {
				@Override
				public void onStart() {
					super.onStart();
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers,
						byte[] responseBody) {
					String responseString = new String(responseBody);
					Log.d("Dream", responseString);
					try {
						JSONObject jsonObject = new JSONObject(responseString);
						int status = jsonObject.getInt("status");
						// The two path fields are updated only when the response status is 1. A
						// JSON parse error is logged and the steps below still run.
						if (status == 1) {
							headImgPath = jsonObject.getString("imgPath");
							imgShowPath = jsonObject.getString("imgShowPath");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

					// Decodes the local crop at half size (inSampleSize 2 turns 400x400 into
					// 200x200) and rotates it by its EXIF angle for the thumbnail.
					int degree = readPictureDegree(tempFile.getAbsolutePath());
					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inSampleSize = 2;
					Bitmap cbitmap = BitmapFactory.decodeFile(
							tempFile.getAbsolutePath(), opts);
					Bitmap newbitmap = rotaingImageView(degree, cbitmap);
					// Both path lists and, further down, list_iv and list_imgShowPath2 get one
					// entry each, which keeps the four lists the same length.
					list_imgPath.add(headImgPath);
					list_imgShowPath.add(imgShowPath);
					imageView = new ImageView(CarIntroActivity.this);
					imageView.setImageBitmap(newbitmap);
					android.widget.LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
							0, 200, 1);
					imageView.setLayoutParams(layout);
					list_imageView.add(imageView);
					// The count already includes the new image, so a size of 4 or more means it
					// belongs in the second row. For example, the fourth upload goes to
					// ll_picture_group2.
					if (list_imgPath.size() > 3) {
						ll_picture_group2.addView(imageView);
					} else {
						ll_picture_group.addView(imageView);

					}

					// Reaching six images hides the second add button, the same rule initViews
					// applies.
					if (list_imgPath.size() == 6) {
						iv_add_picture2.setVisibility(ImageView.GONE);
					}
					list_iv.add(imageView);
					list_imgShowPath2.add(imgShowPath);

					// Rebinds every thumbnail to its rank exactly as refreshView does, so the new
					// image at the last index opens the big-image screen with its own rank.
					if (list_iv.size() != 0) {
						if (list_iv.size() == 1) {
							ImageView imageView1 = list_iv.get(0);
							imageView1.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									pictureDelete(0);
								}
							});
						} else if (list_iv.size() == 2) {
							ImageView imageView1 = list_iv.get(0);
							imageView1.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									pictureDelete(0);
								}
							});
							ImageView imageView2 = list_iv.get(1);
							imageView2.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									pictureDelete(1);
								}
							});
						} else if (list_iv.size() == 3) {
							ImageView imageView1 = list_iv.get(0);
							imageView1.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									pictureDelete(0);
								}
							});
							ImageView imageView2 = list_iv.get(1);
							imageView2.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									pictureDelete(1);
								}
							});
							ImageView imageView3 = list_iv.get(2);
							imageView3.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									pictureDelete(2);
								}
							});
						} else if (list_iv.size() == 4) {
							ImageView imageView1 = list_iv.get(0);
							imageView1.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									pictureDelete(0);
								}
							});
							ImageView imageView2 = list_iv.get(1);
							imageView2.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									pictureDelete(1);
								}
							});
							ImageView imageView3 = list_iv.get(2);
							imageView3.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									pictureDelete(2);
								}
							});
							ImageView imageView4 = list_iv.get(3);
							imageView4.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									pictureDelete(3);
								}
							});
						} else if (list_iv.size() == 5) {
							ImageView imageView1 = list_iv.get(0);
							imageView1.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									pictureDelete(0);
								}
							});
							ImageView imageView2 = list_iv.get(1);
							imageView2.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									pictureDelete(1);
								}
							});
							ImageView imageView3 = list_iv.get(2);
							imageView3.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									pictureDelete(2);
								}
							});
							ImageView imageView4 = list_iv.get(3);
							imageView4.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									pictureDelete(3);
								}
							});
							ImageView imageView5 = list_iv.get(4);
							imageView5.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									pictureDelete(4);
								}
							});
						} else if (list_iv.size() == 6) {
							ImageView imageView1 = list_iv.get(0);
							imageView1.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									pictureDelete(0);
								}
							});
							ImageView imageView2 = list_iv.get(1);
							imageView2.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									pictureDelete(1);
								}
							});
							ImageView imageView3 = list_iv.get(2);
							imageView3.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									pictureDelete(2);
								}
							});
							ImageView imageView4 = list_iv.get(3);
							imageView4.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									pictureDelete(3);
								}
							});
							ImageView imageView5 = list_iv.get(4);
							imageView5.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									pictureDelete(4);
								}
							});
							ImageView imageView6 = list_iv.get(5);
							imageView6.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									pictureDelete(5);
								}
							});
						}
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] responseBody, Throwable error) {
				}
			});
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(this, "上传文件不存在！", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 上传的图片在本地临时裁剪压缩处理
	 * 
	 * @param file
	 */
	private void uploadBitmapHandle(File file) {
		// Decodes the file and, if either side exceeds 400 pixels, scales it down and writes PNG
		// back over the same file. If decoding yields null, the file is left as it is.
		Bitmap bitmap;
		try {
			bitmap = BitmapFactory.decodeStream(new FileInputStream(file));
			if (bitmap != null) {
				int w = bitmap.getWidth();
				int h = bitmap.getHeight();
				int size = 400;
				if ((w > size || h > size)) {
					Matrix matrix = new Matrix();
					// Both axes use the factor 400 divided by the width. On a square crop of
					// 1000x1000 that is 0.4, giving 400x400.
					matrix.postScale((float) (size * 1.0 / w),
							(float) (size * 1.0 / w));
					Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, w, h,
							matrix, true);
					// PNG is lossless, so the quality value 10 has no effect on the output.
					resizeBmp.compress(Bitmap.CompressFormat.PNG, 10,
							new FileOutputStream(file));
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 读取图片的旋转角度
	 * 
	 * @param path
	 *            图片路径
	 * @return 角度
	 */
	public static int readPictureDegree(String path) {
		// Maps the EXIF orientation to 90, 180 or 270 degrees. Every other value, including a
		// missing tag, returns 0, and an IOException is logged and also gives 0.
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * 旋转图片
	 * 
	 * @param angle
	 *            角度
	 * @param bitmap
	 *            待旋转图片
	 * @return 旋转后的图片
	 */
	public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
		// Draws the bitmap through a rotation matrix into a new bitmap. For 90 or 270 degrees the
		// width and height swap, so a 300x200 bitmap becomes 200x300.
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		System.out.println("angle2=" + angle);
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return resizedBitmap;
	}
}
