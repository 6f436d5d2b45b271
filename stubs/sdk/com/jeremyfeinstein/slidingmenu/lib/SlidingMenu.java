// Stand-in for the SlidingMenu library (not served): a RelativeLayout that takes the activity's
// content view and lays the menu over its left side, hidden until showMenu(). Sliding, shadow
// and fade are not drawn; a tap outside the shown menu hides it.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class SlidingMenu extends RelativeLayout {
	public static final int LEFT = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int SLIDING_CONTENT = 1;

	private int behindWidth = LayoutParams.MATCH_PARENT;
	private View menu;

	public SlidingMenu(Context context) {
		super(context);
	}

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Empty in this stub; in SlidingMenu this picks the side the menu slides from.
	 */
	public void setMode(int mode) {
	}

	public void setTouchModeAbove(int mode) {
	}

	public void setShadowWidthRes(int resId) {
	}

	public void setBehindWidth(int width) {
		behindWidth = width;
	}

	public void setFadeDegree(float degree) {
	}

	public void addIgnoredView(View v) {
	}

	/** 把 activity 的内容视图放进本视图，本视图放进 decor 的内容区 */
	public void attachToActivity(Activity activity, int slideStyle) {
		// slideStyle is ignored here; SlidingMenu can also wrap the whole window.
		ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
		View content = parent.getChildAt(0);
		parent.removeView(content);
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		parent.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
	}

	/** 菜单布局加到内容之上（左侧），先隐藏 */
	public void setMenu(int layoutRes) {
		menu = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
		menu.setClickable(true);
		menu.setVisibility(View.GONE);
		addView(menu, new LayoutParams(behindWidth, LayoutParams.MATCH_PARENT));
	}

	public void showMenu() {
		menu.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (menu != null && menu.getVisibility() == View.VISIBLE
				&& ev.getAction() == MotionEvent.ACTION_DOWN && ev.getX() > menu.getRight()) {
			menu.setVisibility(View.GONE);
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
