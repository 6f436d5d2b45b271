/*
 * Runs a paged guide search in which a row of top filter tabs mirrors a ViewPager whose pages come
 * from FindGuiderFilterViewPagerAdapter. A second row of sub-items opens pickers for a date range,
 * gender, line and consumption type. Tapping a tab or swiping keeps the tab highlight and the page
 * in step through selectFilter and onPageSelected, which match tabs to pages by enum ordinal. Each
 * picker result is passed to the adapter together with pager.getCurrentItem(), so a filter applies
 * to whichever page is showing when it is confirmed. The code extra from the launching intent is
 * given to the adapter once, in initView.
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
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;

import com.evbevex.R;
import com.evbevex.adapter.FindGuiderFilterViewPagerAdapter;
import com.evbevex.dialog.CommentSearchDialog;
import com.evbevex.dialog.CommentSearchDialog.OnConfirmListener;
import com.evbevex.dialog.GrabDialog;
import com.evbevex.dialog.GrabDialog.OnConfirmOrderListener;
import com.evbevex.model.Types.FindGuiderSubItemTypes;
import com.evbevex.model.Types.FindGuiderTypes;

public class FindGuiderActivity extends HeaderActivity implements
		OnPageChangeListener, OnConfirmListener,OnConfirmOrderListener {

	private LinearLayout filterLayout;
	private LinearLayout filter_guide;
	private ViewPager pager;
	/**
	 * Labels for the consumption-type picker; the item at array index i reaches the adapter as i +
	 * 1.
	 */
	private String[] consume={"全部","购物 + 自费","可参加自费","其它","纯玩"};
	private FindGuiderFilterViewPagerAdapter adapter;
	private	LinearLayout filter_find_guider_sub_item_time;     //时间选择器
	private	CommentSearchDialog commentSearchDialog;
	private GrabDialog grabDialog;
    private String code;
    private Intent intent;
    /**
     * Last clicked item in the consumption dialog, or -1 before any click; it also preselects that
     * item the next time the dialog opens, even if the earlier dialog was cancelled.
     */
    private int position=-1;
    /**
     * Same role as position, but for the gender dialog.
     */
    private int index=-1;
    
	//性别选择
	private String[] gender={"限男性","限女性","男女均可"};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_guider_activity);
		intent = getIntent();
		// Read before initView because the adapter is built with it; getStringExtra yields null
		// when the extra is absent.
		code = intent.getStringExtra("code");
		initView();
	}

	//显示性别提示框
	private void showGenser(){
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		// A tap only records the index; nothing reaches the adapter until the positive button runs
		// updateGender.
		builder.setSingleChoiceItems(gender, index, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				index=which;
				
			}
		});
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				updateGender();
				
			}
		});
		builder.setTitle("选择性别");
		builder.create().show();
	}
	//性别传值
	private void updateGender(){
	
		// Nothing is sent while no item has been clicked. For example, the third label sits at
		// index 2 and is sent as gender 3.
		if(index!=-1){
			int gender=index+1;
			adapter.genderRefresh(pager.getCurrentItem(), gender);
		}
	}
	//显示消费性质提示框
	private void showConsume(){
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setSingleChoiceItems(consume, position, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				position=which;				
			}
		});
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				updateConsume();		
			}
		});
		builder.setTitle("选择消费性质");
		builder.create().show();
	}

	private void updateConsume(){
		
		// For example, 纯玩 sits at index 4 and is sent as consume 5.
		if(position!=-1){
			int consume=position+1;
			adapter.consumeRefresh(pager.getCurrentItem(), consume);
		}
	}
	
	
	

	private void initView(){
		this.filterLayout = (LinearLayout) findViewById(R.id.filters_find_guider);
		// Each constant wires its tab view inside filterLayout to this activity; declaration order
		// must match page order, because tabs and pages are mapped by ordinal.
		for (FindGuiderTypes type : FindGuiderTypes.values()) {
			type.init(this.filterLayout, this);
		}
		this.filter_guide = (LinearLayout) findViewById(R.id.filter_find_guider);
		for (FindGuiderSubItemTypes type : FindGuiderSubItemTypes.values()) {
			type.init(this.filter_guide, this);
		}
		this.pager = (ViewPager)findViewById(R.id.viewpager_find_guider);		
		this.adapter = new FindGuiderFilterViewPagerAdapter(this,code);
		this.pager.setOnPageChangeListener(this);
		this.pager.setAdapter(adapter);
		// Converts 4 dp to pixels for the current screen density, e.g. 8 px at density 2.0.
		int pageMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 
				4, getResources().getDisplayMetrics());
		this.pager.setPageMargin(pageMargin);
		// Highlights the FLOOR tab at start-up without moving the pager.
		FindGuiderTypes.FILTER_FIND_GUIDER_FLOOR.select(this.filterLayout);
		filter_find_guider_sub_item_time = (LinearLayout) findViewById(R.id.filter_find_guider_sub_item_time);
		filter_find_guider_sub_item_time.setOnClickListener(this);
		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		super.initHeaderStyle(HeaderStyle.LEFT, "找导游");
	}

	@Override
	protected void initHeaderView() {
		super.initHeaderView();
		this.left.setImageResource(R.drawable.arrow_back);
		this.right.setImageResource(R.drawable.location);
	}
		
	
	private void selectFilter(FindGuiderTypes _tab){
		_tab.select(filterLayout);
		pager.setCurrentItem(_tab.ordinal());
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		
	}
	
	@Override
	public void onPageSelected(int position) {
		// The page index is used directly as an index into the tab constants, so the adapter must
		// not expose more pages than there are constants.
		FindGuiderTypes.values()[position].select(this.filterLayout);
		adapter.refresh(pager.getCurrentItem());
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {}
	
	@Override
	public void performClick(View v){
		// Fallback tab for the default branch when the clicked id matches no tab.
		FindGuiderTypes _tab = FindGuiderTypes.FILTER_FIND_GUIDER_FLOOR;
		switch (v.getId()) {
		
		case R.id.filter_find_guider_sub_item_time:
			// The sub-item highlight is chosen by constant position: 0 time, 1 gender, 2 line, 3
			// consumption, matching these cases.
			FindGuiderSubItemTypes.values()[0].select(this.filter_guide);
			// The dialog is built once and reused, so its listener is attached only at creation.
			if (commentSearchDialog == null) {
				commentSearchDialog = new CommentSearchDialog(this, this,
						com.evbevex.R.style.callDialog);
				commentSearchDialog.setOnConfirmListener(this);
			}
			commentSearchDialog.show();
			
			WindowManager windowManager = getWindowManager();
			Display display = windowManager.getDefaultDisplay();
			LayoutParams lp = commentSearchDialog.getWindow().getAttributes();
			// The width is set on the dialog's window after show() so that the dialog spans the
			// full display width.
			lp.width = display.getWidth();
			commentSearchDialog.getWindow().setAttributes(lp);
			
			break;
		case R.id.filter_find_guider_sub_item_sex:
			FindGuiderSubItemTypes.values()[1].select(this.filter_guide);
			showGenser();
			break;
		case R.id.filter_find_guider_sub_item_line:
			FindGuiderSubItemTypes.values()[2].select(this.filter_guide);
			if (grabDialog == null) {
				grabDialog = new GrabDialog(this, com.evbevex.R.style.callDialog);
				grabDialog.setConfirmClickListener(this);
			}
			grabDialog.show();
			WindowManager windowManager1 = getWindowManager();
			Display display1 = windowManager1.getDefaultDisplay();
			LayoutParams lp1 = grabDialog.getWindow().getAttributes();
			lp1.width = display1.getWidth();
			grabDialog.getWindow().setAttributes(lp1);

			break;
		case R.id.filter_find_guider_sub_item_consumption_character:
			FindGuiderSubItemTypes.values()[3].select(this.filter_guide);
	        showConsume();
			break;
		default:
			int id = v.getId();
			// Scans every tab without breaking; if no id matches, _tab keeps the FLOOR fallback.
			for (FindGuiderTypes tab : FindGuiderTypes.values()) {
				if (tab.id == id) {
					_tab = tab;
				}
			}
			selectFilter(_tab);
			break;
		}
	}

	@Override
	public void onConfirm(String start, String end) {
		// Start and end strings from the date dialog are forwarded unchanged for the visible page.
		adapter.dateRefresh(pager.getCurrentItem(), start, end);
	}
	
	@Override
	public void onConfirmOrder(String content) {
		adapter.lineRefresh(pager.getCurrentItem(), content);
	}

}
