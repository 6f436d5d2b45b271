// Stand-in for the PhotoView widget of the Easemob chat UI demo (not served): holds the tap listener types.
package com.easemob.chatuidemo.widget.photoview;

import android.view.View;

public class PhotoViewAttacher {

	public interface OnPhotoTapListener {
		void onPhotoTap(View view, float x, float y);
	}

	public interface OnViewTapListener {
		void onViewTap(View view, float x, float y);
	}
}
