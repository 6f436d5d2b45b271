/*
 * Shows one guide image taken from the image argument. Only a page created with isEnd true shows
 * the enter button, which records that the guide was seen and opens the login screen in place of
 * the host activity.
 */
package com.evbevex.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evbevex.R;
import com.evbevex.activities.LoginActivity;

/**
 * 引导页的一页：一张图，最后一页有进入按钮
 */
public class GuideFragment extends Fragment {

	public GuideFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.guide_fragment, container, false);
		((ImageView) view.findViewById(R.id.iv_guide)).setImageResource(getArguments().getInt("image"));
		View enter = view.findViewById(R.id.tv_guide_enter);
		enter.setVisibility(getArguments().getBoolean("isEnd") ? View.VISIBLE : View.GONE);
		enter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 引导只显示一次
				getActivity().getSharedPreferences("EDrive", Context.MODE_PRIVATE).edit()
						.putBoolean("isOpenGuide", false).commit();
				startActivity(new Intent(getActivity(), LoginActivity.class));
				getActivity().finish();
			}
		});
		return view;
	}
}
