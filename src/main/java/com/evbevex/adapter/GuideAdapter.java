/*
 * Builds one full-page GuideFragment per drawable in guides, passing the image, whether it is the
 * final page and the constructor's isFrist flag as arguments.
 */
package com.evbevex.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evbevex.R;
import com.evbevex.fragments.GuideFragment;

public class GuideAdapter extends FragmentPagerAdapter{

	private static int[] guides={R.drawable.new_one,R.drawable.app_guide_two,R.drawable.three,R.drawable.four_w};
	private boolean isFrist;

	public GuideAdapter(FragmentManager fm,boolean isFrist) {
		super(fm);
		this.isFrist=isFrist;
	}

	@Override
	public Fragment getItem(int index) {
		GuideFragment guideFragment=new GuideFragment();
		Bundle bundle=new Bundle();
		bundle.putInt("image", guides[index]);
		// Only the last index is marked as the end; with four images that is index 3.
		bundle.putBoolean("isEnd", (index==guides.length-1));
		bundle.putBoolean("isFirst", isFrist);
		guideFragment.setArguments(bundle);
		return guideFragment;
	}

	@Override
	public int getCount() {
		return guides.length;
	};
}
