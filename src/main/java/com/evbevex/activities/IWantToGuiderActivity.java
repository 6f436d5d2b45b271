/*
 * Runs the "我要带团" screen: a ViewPager of guider pages, a tab row kept in step with the current
 * page, and a row of sub-filters. onCreate reads the "code" extra and builds the views through
 * initView, creating the adapter before any tab is selected. Each sub-filter opens a dialog for a
 * date range, gender, line or consumption type. Confirming a choice passes the value to the
 * adapter along with the pager's current item, so it applies only to the visible page. The gender
 * and consumption selections are kept in fields, so they stay pre-checked when the dialog is
 * reopened.
 */
package com.evbevex.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.evbevex.R;
import com.evbevex.adapter.IWantToGuiderFilterViewPagerAdapter;
import com.evbevex.dialog.CommentSearchDialog;
import com.evbevex.dialog.CommentSearchDialog.OnConfirmListener;
import com.evbevex.dialog.GrabDialog;
import com.evbevex.dialog.GrabDialog.OnConfirmOrderListener;
import com.evbevex.model.Types.FindGuiderSubItemTypes;
import com.evbevex.model.Types.FindGuiderTypes;

/**
 * Serves as the pager's page listener and as the confirm listener for both the date dialog and the
 * line dialog.
 */
public class IWantToGuiderActivity extends HeaderActivity implements OnPageChangeListener, OnConfirmListener, OnConfirmOrderListener {
	private Intent intent;
	private String code;
	
	private LinearLayout filterLayout;
	private ViewPager pager;	
	private CommentSearchDialog commentSearchDialog;
	private IWantToGuiderFilterViewPagerAdapter adapter;
	
	/**
	 * Dialog labels. updateConsume sends the chosen index plus one, so label 0 is sent as 1.
	 */
	private String [] consume = {"全部","购物 + 自费","可参加自费","其它","纯玩"};
	/**
	 * -1 means nothing chosen yet. setSingleChoiceItems then shows no item checked, and
	 * updateConsume sends nothing.
	 */
	private int position = -1;
	
	/**
	 * Holds the gender choice the same way as position does for consumption, with -1 meaning no
	 * choice.
	 */
	private int index = -1;
	private String [] gender = {"限男性","限女性","不限男女"};
	private GrabDialog grabDialog;
	
	//性别选择列表
		private void showGenser() {  
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setSingleChoiceItems(gender, index, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The tap is stored at once, even if the dialog is then cancelled. Only the
					// confirm button pushes it to the adapter.
					index = which;
					
				}
			});
						
			builder.setNegativeButton(
					"取消", null);
			builder.setPositiveButton(
					"确定",
												new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								updateGender();
								
							}
						});

			builder.setTitle("选择性别");
			
			builder.create().show();

		}
		private void updateGender() {
			if (index != -1) {
				// Shifts the index to a one-based code, e.g. "不限男女" at index 2 is sent as 3.
				int gender = index + 1;
				adapter.genderRefresh(pager.getCurrentItem(), gender);
			}
		}
		
	
	//消费选择列表
	private void showConsume() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setSingleChoiceItems(consume, position, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				position = which;
				
			}
		});
					
		builder.setNegativeButton(
				"取消", null);
		builder.setPositiveButton(
				"确定",
											new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							updateConsume();
							
						}
					});

		builder.setTitle("选择消费性质");
		
		builder.create().show();

	}
	private void updateConsume() {
		if (position != -1) {
			// For example, "纯玩" at index 4 is sent as 5.
			int consume = position + 1;
			adapter.consumeRefresh(pager.getCurrentItem(), consume);
		}
	}
		
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.find_guider_activity);
		
		intent = getIntent();
		
		// getStringExtra returns null when the extra is absent, and that value goes to the adapter
		// unchanged.
		code = intent.getStringExtra("code");
		
		initView();
	}
	

	private void initView() {
		
		filterLayout = (LinearLayout) findViewById(R.id.filters_find_guider);
		// Initialises every tab constant against the tab layout, passing this activity.
		for(FindGuiderTypes type : FindGuiderTypes.values())
			type.init(filterLayout, this);
		
		filter_guide = (LinearLayout)findViewById(R.id.filter_find_guider);
		for(FindGuiderSubItemTypes type : FindGuiderSubItemTypes.values())
			type.init(filter_guide, this);
		
		pager = (ViewPager) findViewById(R.id.viewpager_find_guider);
		adapter = new IWantToGuiderFilterViewPagerAdapter(this,code);
		pager.setOnPageChangeListener(this);
		pager.setAdapter(adapter);
		// Converts 4 dp to pixels for the gap between pages, e.g. 8 px at a density of 2.0.
		int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
		pager.setPageMargin(pageMargin);
		
		// Highlights the floor tab at start-up. The pager's position is not changed here.
		FindGuiderTypes.FILTER_FIND_GUIDER_FLOOR.select(filterLayout);
		
		filter_find_guider_sub_item_time = (LinearLayout) findViewById(R.id.filter_find_guider_sub_item_time);
		filter_find_guider_sub_item_time.setOnClickListener(this);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs each time the activity becomes visible, so the header is set up again each
		// time.
		initHeaderStyle(HeaderStyle.LEFT, "我要带团");
	}
	
	@Override
	protected void initHeaderView() {
		super.initHeaderView();
		
		left.setImageResource(R.drawable.arrow_back);
		right.setImageResource(R.drawable.location);
	}
	
	private void selectFilter(FindGuiderTypes _tab) {
		_tab.select(filterLayout);
		// Uses the tab's ordinal as the page index. When the page changes, onPageSelected
		// re-highlights the tab and refreshes that page.
		pager.setCurrentItem(_tab.ordinal());
	}

	@Override
	public void onPageScrolled(int pos, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		// Maps the page index back to a tab constant, so the enum order must match the adapter's
		// page order.
		FindGuiderTypes.values()[arg0].select(filterLayout);
		adapter.refresh(pager.getCurrentItem());
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	private LinearLayout filter_guide;
	private LinearLayout filter_find_guider_sub_item_time;
	@Override
	public void performClick(View v) {
		switch (v.getId()) {
		case R.id.filter_find_guider_sub_item_time:
			// Sub-item constants are picked by position: 0 is time, 1 is gender, 2 is line and 3
			// is consumption.
			FindGuiderSubItemTypes.values()[0].select(filter_guide);
			
			
			// The dialog is created once, on first use, and reused after that.
			if (commentSearchDialog == null) {
				commentSearchDialog = new CommentSearchDialog(this,
						this, R.style.callDialog);
				commentSearchDialog.setOnConfirmListener(this);
			}
			commentSearchDialog.show();

			// The width is set after show() and widened to the full display width.
			WindowManager windowManager = getWindowManager();
			Display display = windowManager.getDefaultDisplay();
			WindowManager.LayoutParams lp = commentSearchDialog.getWindow()
					.getAttributes();
			lp.width = display.getWidth();
			commentSearchDialog.getWindow().setAttributes(lp);
			break;

		case R.id.filter_find_guider_sub_item_sex:
			FindGuiderSubItemTypes.values()[1].select(filter_guide);
			showGenser();
			
			break;

		case R.id.filter_find_guider_sub_item_line:
			FindGuiderSubItemTypes.values()[2].select(filter_guide);
			if (grabDialog == null) {
				grabDialog = new GrabDialog(IWantToGuiderActivity.this, R.style.callDialog);
				grabDialog.setConfirmClickListener(this);
			}
			grabDialog.show();
			
			WindowManager windowManager1 = getWindowManager();
			Display display1 = windowManager1.getDefaultDisplay();
			WindowManager.LayoutParams lp1 = grabDialog.getWindow().getAttributes();
			lp1.width = display1.getWidth();
			grabDialog.getWindow().setAttributes(lp1);
			break;

			case R.id.filter_find_guider_sub_item_consumption_character:
				FindGuiderSubItemTypes.values()[3].select(filter_guide);
				showConsume();
				
				break;
			default:
			
			// Any other clicked view is matched against the tab ids. With no match, the floor tab
			// is used.
			int id = v.getId();
			
			FindGuiderTypes _tab = FindGuiderTypes.FILTER_FIND_GUIDER_FLOOR;
			
			for(FindGuiderTypes tab : FindGuiderTypes.values())
				if(tab.id == id)
					_tab = tab;
			selectFilter(_tab);
			break;
		}
	}

	@Override
	public void onConfirm(String start, String end) {
		// The date range applies only to the page showing when it is confirmed.
		adapter.dateRefresh(pager.getCurrentItem(), start, end);
	}

	@Override
	public void onConfirmOrder(String content) {
		// The line content likewise applies only to the current page.
		adapter.lineRefresh(pager.getCurrentItem(), content);
	}

}
