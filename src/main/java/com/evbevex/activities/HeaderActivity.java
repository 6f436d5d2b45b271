/*
 * Base activity that binds a shared title bar and routes each click that reaches onClick. The left
 * view finishes the page, the right view goes to onRightClick, and any other view goes to
 * performClick.
 */
package com.evbevex.activities;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbevex.R;

/**
 * 带标题栏的页面：左边返回，中间标题，右边按钮（BOTH 时显示）。
 * 标题栏的左键关闭页面，右键交给 onRightClick，其余点击交给 performClick。
 */
public class HeaderActivity extends Activity implements OnClickListener {

	public enum HeaderStyle {
		/** 只有返回键和标题 */
		LEFT,
		/** 返回键、标题和右边按钮 */
		BOTH
	}

	protected ImageView left;
	protected ImageView right;
	/**
	 * Kept as a plain View because header_right need not be an ImageView; when it is not, right
	 * stays null.
	 */
	private View rightView;

	/**
	 * 绑定标题栏并设置标题，然后调用 initHeaderView()，在 onStart 中调用。
	 */
	protected void initHeaderStyle(HeaderStyle style, String title) {
		left = (ImageView) findViewById(R.id.header_left);
		rightView = findViewById(R.id.header_right);
		if (rightView instanceof ImageView) {
			right = (ImageView) rightView;
		}
		((TextView) findViewById(R.id.header_title)).setText(title);
		left.setOnClickListener(this);
		rightView.setOnClickListener(this);
		// INVISIBLE, unlike GONE, keeps the right view's space in the bar.
		rightView.setVisibility(style == HeaderStyle.BOTH ? View.VISIBLE : View.INVISIBLE);
		initHeaderView();
	}

	/** 子类在这里修改标题栏的左右按钮 */
	protected void initHeaderView() {
	}

	/** 标题栏右边按钮的点击 */
	protected void onRightClick(View v) {
	}

	/** 页面中其它控件的点击 */
	public void performClick(View v) {
	}

	@Override
	public void onClick(View v) {
		// Compares by identity. Before initHeaderStyle runs, left and rightView are null, so every
		// click falls through to performClick.
		if (v == left) {
			finish();
		} else if (v == rightView) {
			onRightClick(v);
		} else {
			performClick(v);
		}
	}
}
