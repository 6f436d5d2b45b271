// Stand-in for the PhotoView widget of the Easemob chat UI demo (not served): an ImageView without
// zoom; a tap (a click) calls onViewTap and onPhotoTap with the point touched in the view.
package com.easemob.chatuidemo.widget.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoView extends ImageView {
	private PhotoViewAttacher.OnPhotoTapListener photoTapListener;
	private PhotoViewAttacher.OnViewTapListener viewTapListener;
	private float x;
	private float y;

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
		photoTapListener = listener;
	}

	public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
		viewTapListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		x = event.getX();
		y = event.getY();
		return super.onTouchEvent(event);
	}

	@Override
	public boolean performClick() {
		boolean handled = super.performClick();
		if (viewTapListener != null) {
			viewTapListener.onViewTap(this, x, y);
		}
		if (photoTapListener != null) {
			// PhotoView passes fractions of the drawable's size; this stub passes view pixels.
			photoTapListener.onPhotoTap(this, x, y);
		}
		return handled;
	}
}
