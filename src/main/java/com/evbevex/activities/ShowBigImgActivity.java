/*
 * Shows one image full screen in a zoomable view. When the imgPath extra is empty, it shows a
 * bundled sample picture for the document type in isNoImgType; otherwise it loads the path through
 * Tools. A tap on the photo or on the view closes the screen. When it is opened with FromRegister
 * 1 and a non-empty path, the header shows a right-hand delete control. Pressing that control
 * returns isDeleteImg 2 for the ID card back, or isDeleteImg 1 together with rank for any other
 * image.
 */
package com.evbevex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.evbevex.R;
import com.evbevex.network.Tools;
import com.easemob.chatuidemo.widget.photoview.PhotoView;
import com.easemob.chatuidemo.widget.photoview.PhotoViewAttacher;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 查看大图
 */
public class ShowBigImgActivity extends HeaderActivityTwo {
    private PhotoView image;
    /**
     * Empty by default. The imgPath extra may replace it with null, which TextUtils.isEmpty also
     * treats as empty.
     */
    private String bigImgShowPath = "";

    private int isNoImgType;//0：头像(默认状态），1：车牌，2：行驶证，3：驾驶证，4：驾车执照，5：运营执照，
//6：身份证，7:委托书，8：指参证书，9：营业执照，10：指导人员资格证，11：指导卡，12：授权书，13：车辆座位图。
    private int FromRegister;//是来自注册界面(1:注册界面)

    private int FromBackID = 0;//是不是身份证反面（1：是）
    /**
     * Read from the extras and returned unchanged with a delete result for any image that is not
     * the ID card back.
     */
    private int rank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_big_image);
        bigImgShowPath = getIntent().getStringExtra("imgPath");
        FromRegister = getIntent().getIntExtra("FromRegister", 0);
        FromBackID = getIntent().getIntExtra("FromBackID", 0);
        rank = getIntent().getIntExtra("rank", 0);
        isNoImgType = getIntent().getIntExtra("isNoImgType", 0);
        image = (PhotoView) findViewById(R.id.image);
        // A listener with no overrides, passed only because the loader call takes one.
        SimpleImageLoadingListener loadingListener = new SimpleImageLoadingListener();
        // 图片路径为空时按类型显示示例图片，否则加载图片
        if (TextUtils.isEmpty(bigImgShowPath)) {
            // Sample pictures are chosen by type. Type 3 is decoded with a requested size of 250
            // by 250 and the others with 200 by 200. Types with no branch, such as 0, 1, 2, 7 and
            // 8, leave the view empty.
            if (isNoImgType == 3 && TextUtils.isEmpty(bigImgShowPath)) {
                image.setImageBitmap(Tools.decodeSampledBitmapFromResource(this.getResources(),
                        R.drawable.drivering_card_sample, 250, 250));
            } else if (isNoImgType == 4 && TextUtils.isEmpty(bigImgShowPath)) {
                image.setImageBitmap(Tools.decodeSampledBitmapFromResource(this.getResources(),
                        R.drawable.driver_card_sample, 200, 200));
            } else if (isNoImgType == 5 && TextUtils.isEmpty(bigImgShowPath)) {
                image.setImageBitmap(Tools.decodeSampledBitmapFromResource(this.getResources(),
                        R.drawable.operation_card_sample, 200, 200));
            } else if (isNoImgType == 6 && TextUtils.isEmpty(bigImgShowPath)) {
                // For the ID card type, FromBackID 1 selects the back-side sample, and any other
                // value selects the front.
                if (FromBackID == 1)
                    image.setImageBitmap(Tools.decodeSampledBitmapFromResource(this.getResources(),
                            R.drawable.id_sample_two, 200, 200));
                else {
                    image.setImageBitmap(Tools.decodeSampledBitmapFromResource(this.getResources(),
                            R.drawable.id_card_sample, 200, 200));
                }
            } else if (isNoImgType == 9 && TextUtils.isEmpty(bigImgShowPath)) {
                image.setImageBitmap(Tools.decodeSampledBitmapFromResource(this.getResources(),
                        R.drawable.bussiness_card_sample, 200, 200));
            } else if (isNoImgType == 10 && TextUtils.isEmpty(bigImgShowPath)) {
                image.setImageBitmap(Tools.decodeSampledBitmapFromResource(this.getResources(),
                        R.drawable.permit_card_sample, 200, 200));
            } else if (isNoImgType == 11 && TextUtils.isEmpty(bigImgShowPath)) {
                image.setImageBitmap(Tools.decodeSampledBitmapFromResource(this.getResources(),
                        R.drawable.guider_card_sample, 200, 200));
            } else if (isNoImgType == 12 && TextUtils.isEmpty(bigImgShowPath)) {
                image.setImageBitmap(Tools.decodeSampledBitmapFromResource(this.getResources(),
                        R.drawable.lead_card_sample, 200, 200));
            } else if (isNoImgType == 13 && TextUtils.isEmpty(bigImgShowPath)) {
                image.setImageBitmap(Tools.decodeSampledBitmapFromResource(this.getResources(),
                        R.drawable.seat_sample_new, 200, 200));
            }
        } else {
            // A non-empty path is passed to Tools.loadImageResourceNew together with the
            // default_image resource.
            Tools.loadImageResourceNew(bigImgShowPath, image, loadingListener,
                    R.drawable.default_image);
        }

        initViews();
    }

    private void initViews() {
        // Both tap listeners finish the activity, so a tap on the image or on the area around it
        // closes the viewer.
        image.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

            @Override
            public void onPhotoTap(View view, float x, float y) {
                ShowBigImgActivity.this.finish();
            }
        });
        image.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {

            @Override
            public void onViewTap(View view, float x, float y) {
                ShowBigImgActivity.this.finish();
            }
        });

    }

    @Override
    protected void onRightClick(View view) {
        super.onRightClick(view);
        Intent intent = new Intent();
        // The ID card back returns isDeleteImg 2 without rank; every other image returns 1 plus
        // its rank.
        if (FromBackID == 1) {
            intent.putExtra("isDeleteImg", 2);
        } else {
            intent.putExtra("isDeleteImg", 1);
            intent.putExtra("rank", rank);
        }
        // -1 is the value of Activity.RESULT_OK, so a caller that used startActivityForResult
        // receives a success result before the screen closes.
        this.setResult(-1, intent);
        this.finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The delete control appears only in the register flow and only when a real image is
        // shown. An empty path means a sample is displayed, so there is nothing to delete.
        if (FromRegister == 1) {
            //当是图片的链接是空时是不需要删除图片的则右上角没有按钮
            if (TextUtils.isEmpty(bigImgShowPath))
                initHeaderStyle((HeaderStyle.LEFT), "图片详情");
            else
                initHeaderStyle((HeaderStyle.BOTH), "图片详情");
        } else
            initHeaderStyle((HeaderStyle.LEFT), "图片详情");

    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        // Styles the header's right control as the delete action; its clicks reach onRightClick.
        right.setText("删除");
        right.setTextColor(this.getResources().getColor(R.color.btn_logout_normal));
        right.setTextSize(18f);
    }
}
