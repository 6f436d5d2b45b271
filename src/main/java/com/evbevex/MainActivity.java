package com.evbevex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
import com.amap.api.services.core.LatLonPoint;
import com.bigkoo.pickerview.OptionsPopupWindow;
import com.evbevex.activities.AboutActivity;
import com.evbevex.activities.ExchangeCenterActivity;
import com.evbevex.activities.FindGuiderActivity;
import com.evbevex.activities.FindRentalCarActivity;
import com.evbevex.activities.FindSupplyCarActivity;
import com.evbevex.activities.HelpActivity;
import com.evbevex.activities.IWantToGuiderActivity;
import com.evbevex.activities.MIneDataGuideActivity;
import com.evbevex.activities.MineDataCompanyActivity;
import com.evbevex.activities.MineDataMasterActivity;
import com.evbevex.activities.MineDataPerosnalActivity;
import com.evbevex.activities.MyAttentionActivity;
import com.evbevex.activities.MyMessageActivity;
import com.evbevex.activities.MyMoneyActivity;
import com.evbevex.activities.MyMoneyActivityRental;
import com.evbevex.activities.MyOrderActivityTwo;
import com.evbevex.activities.MyPublishActivity;
import com.evbevex.activities.SupplyCarActivity;
import com.evbevex.activities.SystemMessageActivity;
import com.evbevex.activities.UserFeedbackActivity;
import com.evbevex.adapter.BannerAdapter;
import com.evbevex.adapter.GridViewAdapter;
import com.evbevex.dialog.ExitDialog;
import com.evbevex.map.MapLocationProxy;
import com.evbevex.map.MapLocationProxy.OnLocateListener;
import com.evbevex.model.Company;
import com.evbevex.model.Fields;
import com.evbevex.network.Interfaces;
import com.evbevex.network.NetworkRequest;
import com.evbevex.network.NetworkRequest.OnNetworkResponseHandler;
import com.evbevex.network.Tools;
import com.evbevex.widget.NoScrollGridView;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.EMMessage.Type;
import com.easemob.chat.OnNotificationClickListener;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.easemob.chatuidemo.utils.CommonUtils;
import com.easemob.util.EasyUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.bellara.cascade.activity.CityPickerActivity;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.viewpagerindicator.CirclePageIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity implements OnClickListener,
		OnLocateListener, AMapLocationListener {
	private static final int PHOTO_CHANGE_TIME = 3000;
	private String code;
	private ViewPager pager;
	private SlidingMenu menu;
	private LinearLayout ll_about, ll_exit, ll_help, ll_user_feedback,
			ll_system_message, ll_car_rental, ll_supply_car, ll_my_message,
			ll_my_money, ll_my_order, ll_my_publish, ll_map,
			ll_exchange_center, ll_i_want_to_guide,
			ll_find_guider, ll_area,ll_exchange_center_hire,ll_exchange_center_tour_agency;
	private NoScrollGridView gv_rental_car,gv_rental_car_two;
	private ImageView iv_main_exchange_center_guider,iv_main_exchange_center_hire,iv_main_exchange_center_tour_agency;
	private GridViewAdapter gridViewAdapter;
	private Intent intent;
	private ExitDialog exitDialog;
	private CircleImageView mine_header_image;
	private ImageButton slide_menu_bt;
	private SlidingMenu slidingmenumain;
	private TextView tv_userName_slideMenu;
	private MapLocationProxy localProxy;
	private LocationManagerProxy mLocationManagerProxy;
	// 高德定位结果
	private AMapLocation location;
	private String city;
	private String district;
	private long mExitTime;
	private String desc = "";
	private int type;
	private String pdCompany;
	private Company company;
	private  NewMessageBroadcastReceiver msgReceiver;
	protected NotificationManager notificationManager;
	private TextView tvOptions;
	private TextView tv_main_rent_require_other_car,tv_main_hire_require_other_car;
	private int typeCar,typeCar2,purpose,purpose1,carType,carType1,operationReq;
	private String startDate = "",endDate = "",route = "";
	private int bigBus, car, commercialCar, middleBus, offRoadCar;
	private int i = 1;
	OptionsPopupWindow pwOptions;

	@SuppressLint({ "NewApi", "HandlerLeak" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_car);
		int currentapiVersion = Build.VERSION.SDK_INT;
		Log.i("currentapiVersion", currentapiVersion + "");
		intent = getIntent();
		type = intent.getIntExtra("type", 0);
		WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		int w = wm.getDefaultDisplay().getHeight();
		menu = new SlidingMenu(this);
		menu.setMode(SlidingMenu.LEFT);
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		menu.setShadowWidthRes(R.dimen.shadow_width);
		menu.setBehindWidth(w / 3);// 设置菜单宽度
		menu.setFadeDegree(0.35f);
		menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		menu.setMenu(R.layout.slidingmenumain);
		initViews();
		init();
		localProxy = new MapLocationProxy(this);
		localProxy.addLocateListener(this);
		localProxy.activate();
		CirclePageIndicator titleIndicator = (CirclePageIndicator) findViewById(R.id.circle);
		pager = (ViewPager) findViewById(R.id.pager);
		BannerAdapter adapter = new BannerAdapter(this);
		pager.setAdapter(adapter);
		titleIndicator.setViewPager(pager);
		menu.addIgnoredView(pager);
		mHandler.sendEmptyMessageDelayed(1, PHOTO_CHANGE_TIME);
		mHandler1.sendEmptyMessageDelayed(1, 500);
		
		// 注册一个接收消息的BroadcastReceiver
		EMChat.getInstance().setAppInited();
		msgReceiver = new NewMessageBroadcastReceiver();
		IntentFilter intentFilter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
		intentFilter.setPriority(3);
		registerReceiver(msgReceiver, intentFilter);
		// 注册一个ack回执消息的BroadcastReceiver
		EMChatManager.getInstance().getChatOptions().setRequireAck(false);
		IntentFilter ackMessageIntentFilter = new IntentFilter(EMChatManager.getInstance()
				.getAckMessageBroadcastAction());
		ackMessageIntentFilter.setPriority(3);
		registerReceiver(ackMessageReceiver, ackMessageIntentFilter);
		
		EMChatOptions options = EMChatManager.getInstance().getChatOptions();
		options.setOnNotificationClickListener(new OnNotificationClickListener() {

			@Override
			public Intent onNotificationClick(EMMessage message) {
				Intent intent = new Intent(getApplicationContext(), ChatActivity.class);
				ChatType chatType = message.getChatType();
				if (chatType == ChatType.Chat) { // 单聊信息
					intent.putExtra("userId", message.getFrom());
					intent.putExtra("chatType", ChatActivity.CHATTYPE_SINGLE);
				} else { // 群聊信息
					// message.getTo()为群聊id
					intent.putExtra("groupId", message.getTo());
					intent.putExtra("chatType", ChatActivity.CHATTYPE_GROUP);
				}
				return intent;
			}
		});
	}

	private void updateChatCount(){
		if(EMChatManager.getInstance().getUnreadMsgsCount() ==0){
			((TextView)findViewById(R.id.me_count)).setVisibility(View.INVISIBLE);
		}else{
			((TextView)findViewById(R.id.me_count)).setVisibility(View.VISIBLE);
			((TextView)findViewById(R.id.me_count)).setText(""+EMChatManager.getInstance().getUnreadMsgsCount());
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(msgReceiver);
		
	}

	/** 根据用户类型高亮并启用对应的交换中心入口 */
	@Override
	protected void onStart() {
		super.onStart();
		if (type == 1 || type == 2 || type == 3 || type == 4) {
			iv_main_exchange_center_guider.setImageResource(R.drawable.exchange_center);
			iv_main_exchange_center_tour_agency.setImageResource(R.drawable.exchange_center);
			iv_main_exchange_center_hire.setImageResource(R.drawable.exchange_center_press);
			ll_exchange_center.setEnabled(false);
			ll_exchange_center_hire.setEnabled(true);
			ll_exchange_center_tour_agency.setEnabled(false);
		} else if (type == 8) {
			iv_main_exchange_center_guider.setImageResource(R.drawable.exchange_center_press);
			iv_main_exchange_center_tour_agency.setImageResource(R.drawable.exchange_center);
			iv_main_exchange_center_hire.setImageResource(R.drawable.exchange_center);
			ll_exchange_center.setEnabled(true);
			ll_exchange_center_hire.setEnabled(false);
			ll_exchange_center_tour_agency.setEnabled(false);
		} else if (type == 7) {
			iv_main_exchange_center_guider.setImageResource(R.drawable.exchange_center);
			iv_main_exchange_center_tour_agency.setImageResource(R.drawable.exchange_center_press);
			iv_main_exchange_center_hire.setImageResource(R.drawable.exchange_center);
			ll_exchange_center.setEnabled(false);
			ll_exchange_center_hire.setEnabled(false);
			ll_exchange_center_tour_agency.setEnabled(true);
		} else {
			iv_main_exchange_center_guider.setImageResource(R.drawable.exchange_center);
			iv_main_exchange_center_tour_agency.setImageResource(R.drawable.exchange_center);
			iv_main_exchange_center_hire.setImageResource(R.drawable.exchange_center);
			ll_exchange_center.setEnabled(false);
			ll_exchange_center_hire.setEnabled(false);
			ll_exchange_center_tour_agency.setEnabled(false);
		}
	}
	
	public static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case AUTO_MSG:
				pager.setCurrentItem(index++);
				mHandler.sendEmptyMessageDelayed(1, PHOTO_CHANGE_TIME);
				if (index == 5) {
					index = 0;
				}
				;
				break;
			case HANDLE_MSG:
				mHandler.sendEmptyMessageDelayed(AUTO_MSG, PHOTO_CHANGE_TIME);
				break;
			}
		}
	};

	private Handler mHandler1 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case AUTO_MSG:
				updateChatCount();
				mHandler1.sendEmptyMessageDelayed(1, 500);
				break;
			}
		}
	};

	private final int AUTO_MSG = 1;
	private final int HANDLE_MSG = 2;
	private int index = 0;

	/**
	 * 开始高德网络定位
	 */
	private void init() {
		//初始化定位
		mLocationManagerProxy = LocationManagerProxy.getInstance(this);
		//设置定位监听
		mLocationManagerProxy.requestLocationData(LocationProviderProxy.AMapNetwork, 60*1000, 15, this);
		mLocationManagerProxy.setGpsEnable(false);
	}

	/**
	 * 加载我的页面
	 */
	private void getPersonalData() {
		NetworkRequest.requestByGet(MainActivity.this, "正在加载....",
				Interfaces.personalData(Fields.USERID),
				new OnNetworkResponseHandler() {
					@Override
					public void onResponse(String responseBody) {
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(responseBody);
							pdCompany = jsonObject.getString("pdUser");

						} catch (JSONException e) {
							e.printStackTrace();
						}
						Gson gson = new Gson();
						company = gson.fromJson(pdCompany,
								new TypeToken<Company>() {
								}.getType());
						if (!TextUtils.isEmpty(company.userName)) {
							tv_userName_slideMenu.setText(company.userName);
						} else {
							tv_userName_slideMenu.setText(company.nickName);
						}

						AnimateFirstDisplayListener animateFirstDisplayListener = new AnimateFirstDisplayListener();
						Tools.loadImageResourceNew(company.imgShowPath,
								mine_header_image,
								animateFirstDisplayListener,
									R.drawable.mine_header);

					}
				});
	}

	protected void notifyNewMessage(EMMessage message) {
	    if(EasyUtils.isAppRunningForeground(this)) {
	        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
	                .setSmallIcon(getApplicationInfo().icon)
	                .setWhen(System.currentTimeMillis())
	                .setAutoCancel(true);

	        String ticker = CommonUtils.getMessageDigest(message, this);
	        String st = getResources().getString(R.string.expression);
	        if(message.getType() == Type.TXT){
	            ticker = ticker.replaceAll("\\[.{2,3}\\]", st);
	        }
	        //定义下拉通知栏时要展现的内容信息
	        mBuilder.setTicker(message.getFrom()+": " + ticker);
	        mBuilder.setContentTitle(message.getFrom());
	        mBuilder.setContentText(ticker);
	    }
	}
	private BroadcastReceiver ackMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			abortBroadcast();
			String msgid = intent.getStringExtra("msgid");
			String from = intent.getStringExtra("from");
			EMConversation conversation = EMChatManager.getInstance().getConversation(from);
			if (conversation != null) {
				// 标记消息已被对方确认
				EMMessage msg = conversation.getMessage(msgid);
				if (msg != null) {
					msg.isAcked = true;
				}
			}
		}
	};
	private class NewMessageBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			updateChatCount();
			// 主页面收到消息后，主要为了提示未读，实际消息内容需要到chat页面查看

			String msgId = intent.getStringExtra("msgid");
			String username = intent.getStringExtra("from");
			EMMessage message = EMChatManager.getInstance().getMessage(msgId);
			EMChatManager.getInstance().getConversation(username);
			// 如果是群聊消息，获取到group id
			if (message != null && message.getChatType() == ChatType.GroupChat) {
				username = message.getTo();
			}
			if (!username.equals(username)) {
				return;
			}
			if(message!=null && ChatActivity.activityInstance == null){
				abortBroadcast();
			}else if(message!=null &&
					(message.getChatType() == ChatType.GroupChat ? !message.getTo().equals(ChatActivity.activityInstance.getToChatUsername()) :
						!username.equals(ChatActivity.activityInstance.getToChatUsername()))){
				abortBroadcast();
			}

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		getPersonalData();
		updateChatCount();
	}

	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	private void initViews() {
		code = "510100";
		/** 发布交换 */
		iv_main_exchange_center_guider = (ImageView) findViewById(R.id.iv_main_exchange_center_guider);
		iv_main_exchange_center_hire = (ImageView) findViewById(R.id.iv_main_exchange_center_hire);
		iv_main_exchange_center_tour_agency = (ImageView) findViewById(R.id.iv_main_exchange_center_tour_agency);

		/** 游客需要车 */
		tv_main_rent_require_other_car = (TextView) findViewById(R.id.tv_main_rent_require_other_car);
		tv_main_rent_require_other_car.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this,MyAttentionActivity.class);
				purpose1 = 4;
				typeCar = 38;
				carType = 6;
				startDate = "";
				endDate = "";
				route = "";
				operationReq = 0;
				intent.putExtra("purpose", purpose1);
				intent.putExtra("typeCar",typeCar);
				intent.putExtra("code",code);
				intent.putExtra("selectCar",carType);
				intent.putExtra("startDate",startDate);
				intent.putExtra("endDate",endDate);
				intent.putExtra("route",route);
				intent.putExtra("operationReq",operationReq);
				startActivity(intent);
			}
		});

		/** 游客可租车 */
		tv_main_hire_require_other_car = (TextView) findViewById(R.id.tv_main_hire_require_other_car);
		tv_main_hire_require_other_car.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this,SupplyCarActivity.class);
				purpose = 4;
				typeCar2 = 38;
				carType1 = 6;
				intent.putExtra("purpose", purpose);
				intent.putExtra("typeCar",typeCar2);
				intent.putExtra("code",code);
				intent.putExtra("selectCar",carType1);
				intent.putExtra("startDate",startDate);
				intent.putExtra("endDate",endDate);
				intent.putExtra("route",route);
				intent.putExtra("operationReq",operationReq);
				startActivity(intent);
			}
		});

		/** 地图导航 */
		ll_map = (LinearLayout) findViewById(R.id.ll_map);
		ll_map.setOnClickListener(this);
		/** 巴士供给 */
		ll_car_rental = (LinearLayout) findViewById(R.id.ll_car_rental);
		ll_car_rental.setOnClickListener(this);
		/** 巴士需求 */
		ll_supply_car = (LinearLayout) findViewById(R.id.ll_supply_car);
		ll_supply_car.setOnClickListener(this);
		/** 我的信息 */
		ll_my_message = (LinearLayout) findViewById(R.id.ll_my_message);
		ll_my_message.setOnClickListener(this);
		/** 我的资金 */
		ll_my_money = (LinearLayout) findViewById(R.id.ll_my_money);
		ll_my_money.setOnClickListener(this);
		/** 我的订单 */
		ll_my_order = (LinearLayout) findViewById(R.id.ll_my_order);
		ll_my_order.setOnClickListener(this);
		/** 我的发布 */
		ll_my_publish = (LinearLayout) findViewById(R.id.ll_my_publish);
		ll_my_publish.setOnClickListener(this);
		/** 关于我们 */
		ll_about = (LinearLayout) findViewById(R.id.ll_about);
		ll_about.setOnClickListener(this);
		/** 帮助 中心 */
		ll_help = (LinearLayout) findViewById(R.id.ll_help);
		ll_help.setOnClickListener(this);
		/** 退出 */
		ll_exit = (LinearLayout) findViewById(R.id.ll_exit);
		ll_exit.setOnClickListener(this);
		/** 用户反馈 */
		ll_user_feedback = (LinearLayout) findViewById(R.id.ll_user_feedback);
		ll_user_feedback.setOnClickListener(this);
		/** 系统消息 */
		ll_system_message = (LinearLayout) findViewById(R.id.ll_system_message);
		ll_system_message.setOnClickListener(this);
		/** 侧拉组件 */
		slide_menu_bt = (ImageButton) findViewById(R.id.slide_menu_bt);
		tvOptions = (TextView) findViewById(R.id.tvOptions);
		slide_menu_bt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				menu.showMenu();
			}
		});
		/** 侧拉菜单 */
		slidingmenumain = (SlidingMenu) findViewById(R.id.slidingmenumain);
		/** 用户昵称 */
		tv_userName_slideMenu = (TextView) findViewById(R.id.tv_userName_slideMenu);
		/** 头像 */
		mine_header_image = (CircleImageView) findViewById(R.id.mine_header_image);
		/** 选择地区 */
		ll_area = (LinearLayout) findViewById(R.id.ll_area);
		ll_area.setOnClickListener(this);
		mine_header_image.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (type == 1) {
					Intent intent_mine_data = new Intent(MainActivity.this,
							MineDataMasterActivity.class);
					intent_mine_data.putExtra("company", type);
					intent_mine_data.putExtra("id",Fields.USERID);
					startActivity(intent_mine_data);
				} else if (type == 5) {
					Intent intent_mine_data = new Intent(MainActivity.this,
							MineDataPerosnalActivity.class);
					intent_mine_data.putExtra("company", type);
					intent_mine_data.putExtra("id",Fields.USERID);
					startActivity(intent_mine_data);
				}else if(type == 8){
					Intent intent_mine_data = new Intent(MainActivity.this,
							MIneDataGuideActivity.class);
					intent_mine_data.putExtra("company", type);
					intent_mine_data.putExtra("id",Fields.USERID);
					startActivity(intent_mine_data);
				} else {
					Intent intent_mine_data = new Intent(MainActivity.this,
							MineDataCompanyActivity.class);
					intent_mine_data.putExtra("company", type);
					intent_mine_data.putExtra("id",Fields.USERID);
					startActivity(intent_mine_data);
				}
			}
		});

		/** 巴士供给，需求 */
		gv_rental_car = (NoScrollGridView) findViewById(R.id.gv_rental_car);
		gv_rental_car_two = (NoScrollGridView) findViewById(R.id.gv_rental_car_two);

		/** 找导游 */
		ll_find_guider = (LinearLayout) findViewById(R.id.ll_find_guider);
		ll_find_guider.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent_find_guider = new Intent(MainActivity.this,
						FindGuiderActivity.class);
				intent_find_guider.putExtra("code", code);
				startActivity(intent_find_guider);

			}
		});

		/** 我要当导游 */
		ll_i_want_to_guide = (LinearLayout) findViewById(R.id.ll_i_want_to_guide);
		ll_i_want_to_guide.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent_i_want_to_guide = new Intent(MainActivity.this,
						IWantToGuiderActivity.class);
				intent_i_want_to_guide.putExtra("code", code);
				startActivity(intent_i_want_to_guide);
			}
		});

		/** 交换中心（导游） */
		ll_exchange_center = (LinearLayout) findViewById(R.id.ll_exchange_center_guider);
		ll_exchange_center.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent_exchange_center = new Intent(MainActivity.this,
						ExchangeCenterActivity.class);
				intent_exchange_center.putExtra("type", type);
				startActivity(intent_exchange_center);
			}
		});

		/** 交换中心（租车） */
		ll_exchange_center_hire = (LinearLayout) findViewById(R.id.ll_exchange_center_hire);
		ll_exchange_center_hire.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent_exchange_center = new Intent(MainActivity.this,
						ExchangeCenterActivity.class);
				intent_exchange_center.putExtra("type", type);
				startActivity(intent_exchange_center);
			}
		});

		/** 交换中心（旅行社） */
		ll_exchange_center_tour_agency = (LinearLayout) findViewById(R.id.ll_exchange_center_tour_agency);
		ll_exchange_center_tour_agency.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent_exchange_center = new Intent(MainActivity.this,
						ExchangeCenterActivity.class);
				intent_exchange_center.putExtra("type", type);
				startActivity(intent_exchange_center);
			}
		});

		/** 巴士供给，需求 适配器 */
		gridViewAdapter = new GridViewAdapter(this);
		gv_rental_car.setAdapter(gridViewAdapter);
		gv_rental_car_two.setAdapter(gridViewAdapter);
		gv_rental_car.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gv_rental_car_two.setSelector(new ColorDrawable(Color.TRANSPARENT));

		/** 巴士供给 物品点击事件 */
		gv_rental_car.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(MainActivity.this,MyAttentionActivity.class);
				carType = 0;
				if(position ==0)
				{
					purpose1 = 2;
					typeCar = 0;
					startDate = "";
					endDate = "";
					route = "";
					operationReq = 0;
				}else if(position == 1)
				{
					purpose1 = 3;
					typeCar = 0;
					startDate = "";
					endDate = "";
					route = "";
					operationReq = 0;
				}else if(position == 2)
				{
					purpose1 = 5;
					typeCar = 0;
					startDate = "";
					endDate = "";
					route = "";
					operationReq = 0;
				}else if(position == 3)
				{
					purpose1 = 6;
					typeCar = 0;
					startDate = "";
					endDate = "";
					route = "";
					operationReq = 0;
				}else if(position == 4)
				{
					purpose1 = 1;
					typeCar = 0;
					startDate = "";
					endDate = "";
					route = "";
					operationReq = 0;
				}else if(position == 5)
				{
					purpose1 = 4;
					typeCar = 101;
					carType = 1;
					startDate = "";
					endDate = "";
					route = "";
					operationReq = 0;
				}else if(position == 6)
				{
					purpose1 = 4;
					typeCar = 102;
					carType = 2;
					startDate = "";
					endDate = "";
					route = "";
					operationReq = 0;
				}else if(position == 7)
				{
					purpose1 = 4;
					typeCar = 103;
					carType = 3;
					startDate = "";
					endDate = "";
					route = "";
					operationReq = 0;
				}else if(position == 8)
				{
					purpose1 = 4;
					typeCar = 104;
					carType = 4;
					startDate = "";
					endDate = "";
					route = "";
					operationReq = 0;
				}else if(position == 9)
				{
					purpose1 = 4;
					typeCar = 105;
					carType = 5;
					startDate = "";
					endDate = "";
					route = "";
					operationReq = 0;
				}
				intent.putExtra("purpose", purpose1);
				intent.putExtra("typeCar",typeCar);
				intent.putExtra("code",code);
				intent.putExtra("selectCar",carType);
				intent.putExtra("startDate",startDate);
				intent.putExtra("endDate",endDate);
				intent.putExtra("route",route);
				intent.putExtra("operationReq",operationReq);
				startActivity(intent);
			}
		});


		/** 巴士需求 物品点击事件 */
		gv_rental_car_two.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(MainActivity.this,SupplyCarActivity.class);
				carType1 = 0;
				if(position ==0)
				{
					purpose = 2;
					typeCar2 = 0;
					startDate = "";
					endDate = "";
					route = "";
					operationReq = 0;
				}else if(position == 1)
				{
					purpose = 3;
					typeCar2 = 0;
					startDate = "";
					endDate = "";
					route = "";
					operationReq = 0;
				}else if(position == 2)
				{
					purpose = 5;
					typeCar2 = 0;
					startDate = "";
					endDate = "";
					route = "";
					operationReq = 0;
				}else if(position == 3)
				{
					purpose = 6;
					typeCar2 = 0;
					startDate = "";
					endDate = "";
					route = "";
					operationReq = 0;
				}else if(position == 4)
				{
					purpose = 1;
					typeCar2 = 0;
					startDate = "";
					endDate = "";
					route = "";
					operationReq = 0;
				}else if(position == 5)
				{
					purpose = 4;
					typeCar2 = 101;
					carType1 = 1;
					startDate = "";
					endDate = "";
					route = "";
					operationReq = 0;
				}else if(position == 6)
				{
					purpose = 4;
					typeCar2 = 102;
					carType1 = 2;
					startDate = "";
					endDate = "";
					route = "";
					operationReq = 0;
				}else if(position == 7)
				{
					purpose = 4;
					typeCar2 = 103;
					carType1 = 3;
					startDate = "";
					endDate = "";
					route = "";
					operationReq = 0;
				}else if(position == 8)
				{
					purpose = 4;
					typeCar2 = 104;
					carType1 = 4;
					startDate = "";
					endDate = "";
					route = "";
					operationReq = 0;
				}else if(position == 9)
				{
					purpose = 4;
					typeCar2 = 105;
					carType1 = 5;
					startDate = "";
					endDate = "";
					route = "";
					operationReq = 0;
				}
				intent.putExtra("purpose", purpose);
				intent.putExtra("typeCar",typeCar2);
				intent.putExtra("code",code);
				intent.putExtra("selectCar",carType1);
				intent.putExtra("startDate",startDate);
				intent.putExtra("endDate",endDate);
				intent.putExtra("route",route);
				intent.putExtra("operationReq",operationReq);
				startActivity(intent);
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		/** 地图导航 */
		case R.id.ll_map:
			if (isAvilible(this, "com.baidu.BaiduMap")) {

				try {
					Intent intent = Intent.getIntent("intent://map/direction?" +
							"origin=高新区&" +  //起点信息
							"destination=天府二街&" + //终点信息
							"mode=driving&" + //导航路线方式
							"region=成都市&" +
							"src=yourCompanyName|yourAppName#Intent;" +
							"scheme=bdapp;package=com.baidu.BaiduMap;end");
					startActivity(intent); //启动调用
				} catch (URISyntaxException e) {
					Log.e("intent", e.getMessage());
				}
			} else {
				Uri uri = Uri
						.parse("market://details?id=com.baidu.BaiduMap");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}

			break;

		/** 巴士需求 */
		case R.id.ll_supply_car:
			Intent intent_supply = new Intent(MainActivity.this,
					FindSupplyCarActivity.class);
			intent_supply.putExtra("code", code);
			startActivity(intent_supply);
			break;

		/** 巴士供给 */
		case R.id.ll_car_rental:
			Intent intent = new Intent(MainActivity.this, FindRentalCarActivity.class);
			intent.putExtra("code", code);
			startActivity(intent);
			break;

		/** 我的订单 */
		case R.id.ll_my_order:
			Intent intent_my_order = new Intent(MainActivity.this,
					MyOrderActivityTwo.class);
			startActivity(intent_my_order);
			break;

		/** 我的发布 */
		case R.id.ll_my_publish:
			Intent intent_my_publish = new Intent(MainActivity.this,
					MyPublishActivity.class);
			intent_my_publish.putExtra("type", type);
			startActivity(intent_my_publish);

			break;

		/** 我的消息 */
		case R.id.ll_my_message:
			Intent intent_my_message = new Intent(MainActivity.this,
					MyMessageActivity.class);
			startActivity(intent_my_message);
			break;
		/** 我的资金 */
		case R.id.ll_my_money:

			if (type == 1 || type == 2 || type == 3 || type == 4) {
				Intent intent_my_money = new Intent(
						MainActivity.this,
						MyMoneyActivity.class);
				startActivity(intent_my_money);
			}else{
				Intent intent_my_money = new Intent(
						MainActivity.this,
						MyMoneyActivityRental.class);
				startActivity(intent_my_money);
			};

			break;
		/** 地区选择 */
		case R.id.ll_area:
			Intent intent_city = new Intent(MainActivity.this,
					CityPickerActivity.class);
			startActivityForResult(intent_city, 10050);
			break;
		/** 系统消息 */
		case R.id.ll_system_message:
			Intent intent_system_message = new Intent(MainActivity.this,
					SystemMessageActivity.class);
			startActivity(intent_system_message);

			break;

		/** 用户反馈 */
		case R.id.ll_user_feedback:
			Intent intent_user_feedback = new Intent(MainActivity.this,
					UserFeedbackActivity.class);
			startActivity(intent_user_feedback);
			break;

		/** 帮助中心 */
		case R.id.ll_help:
			Intent intent_help = new Intent(MainActivity.this,
					HelpActivity.class);
			startActivity(intent_help);
			break;
		/** 关于我们 */
		case R.id.ll_about:
			Intent intent_about = new Intent(MainActivity.this,
					AboutActivity.class);
			startActivity(intent_about);
			break;
		/** 退出 */
		case R.id.ll_exit:
			if (exitDialog == null) {
				exitDialog = new ExitDialog(MainActivity.this,
						R.style.callDialog);
				exitDialog.getWindow().setGravity(Gravity.BOTTOM);// 设置对话框出现的位置
				exitDialog.getWindow().setWindowAnimations(
						R.style.dialogAnimation);// 添加动画
			}
			exitDialog.show();
			Display d1 = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
			WindowManager.LayoutParams p1 = exitDialog.getWindow()
					.getAttributes(); // 获取对话框当前的参数值
			p1.width = d1.getWidth(); // 宽度设置为屏幕宽度
			exitDialog.getWindow().setAttributes(p1);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		/** 地区 选择 */
		if (requestCode == 10050 && resultCode == RESULT_OK) {
			tvOptions.setText(data.getStringExtra("city"));
			code = data.getStringExtra("code");
		}
	}

	/**
	 * 检查手机上是否安装了指定的软件
	 *
	 * @param context
	 * @param packageName ："com.baidu.BaiduMap"
	 *           ： 指定的应用的包名
	 * @return true 代表有安装，false代表没有安装
	 */
	private boolean isAvilible(Context context, String packageName) {

		final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
		List<PackageInfo> packageInfos = packageManager
				.getInstalledPackages(0);// 获取所有已安装程序的包信息
		List<String> packageNames = new ArrayList<String>();// 用于存储所有已安装程序的包名
		if (packageInfos != null) {
			for (int i = 0; i < packageInfos.size(); i++) {
				String packName = packageInfos.get(i).packageName;
				packageNames.add(packName);
			}
		}
		return packageNames.contains(packageName);// 判断packageNames中是否有目标程序的包名，有TRUE,没有FALSE
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// 不需要定位了，防止一直定位，耗电
		localProxy.deactivate();
		UserApplication.getInstance().setCurrentAddress(
				new LatLonPoint(location.getLatitude(), location.getLongitude()));

		if (null != location&& location.getAMapException().getErrorCode() == 0) {
			Double geoLat = location.getLatitude();
			Double geoLng = location.getLongitude();
		}
		district = location.getDistrict();
		city = location.getCity();
		if (district.isEmpty()) {
			Toast.makeText(this, "定位失败！", Toast.LENGTH_LONG).show();
		}else{

			tvOptions.setText(city);
		}
		Log.i("district", district);

		Bundle locBundle = location.getExtras();
		if (locBundle != null) {
			desc = locBundle.getString("desc");
			Log.i("desc1", desc);
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
