package com.evbevex.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evbevex.R;
import com.evbevex.adapter.MyMessageListViewAdapter;
import com.evbevex.im.IMTools;
import com.evbevex.model.Company;
import com.evbevex.model.Fields;
import com.evbevex.network.Interfaces;
import com.evbevex.network.NetworkRequest;
import com.evbevex.widget.UIHelper;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Title:MyMessageActivity.java
 * Description: 我的消息页面
 */
public class MyMessageActivity extends HeaderActivity implements EMEventListener, MyMessageListViewAdapter.OnNeedNumberCallback {
	private ImageView iv_my_message_listView_master;
	private ImageView iv_my_message_listView_car_team;
	private ImageView iv_my_message_listView_car_owner;
	private ImageView iv_my_message_listView_company;
	private ImageView iv_my_message_listView_personal;
	private ImageView iv_my_message_listView_unit;
	private ImageView iv_my_message_listView_tour_agency;
	private ImageView iv_my_message_listView_guider;
	private ImageView iv_little_red_1;
	private ImageView iv_little_red_2;
	private ImageView iv_little_red_3;
	private ImageView iv_little_red_4;
	private ImageView iv_little_red_5;
	private ImageView iv_little_red_6;
	private ImageView iv_little_red_7;
	private ImageView iv_little_red_8;
	private LinearLayout ll_my_message_master;
	private LinearLayout ll_my_message_car_team;
	private LinearLayout ll_my_message_car_owner;
	private LinearLayout ll_my_message_company;
	private LinearLayout ll_my_message_personal;
	private LinearLayout ll_my_message_unit;
	private LinearLayout ll_my_message_tour_agency;
	private LinearLayout ll_my_message_guider;//向导
	private TextView tv_friend_number_master;//师傅数量
	private TextView tv_friend_number_car_team;//车队数量
	private TextView tv_friend_number_car_owner;//车主数量
	private TextView tv_friend_number_company;//公司数量
	private TextView tv_friend_number_personal;//个人数量
	private TextView tv_friend_number_unit;//单位数量
	private TextView tv_friend_number_tou_agency;//旅行社数量
	private TextView tv_friend_number_guider;//向导数量


	//ListView
	private ListView lv_master;//师傅
	private ListView lv_car_team;//车队
	private ListView lv_car_owner;//车主
	private ListView lv_company;//公司
	private ListView lv_personal;//个人
	private ListView lv_unit;//单位
	private ListView lv_tour_agency;//旅行社
	private ListView lv_guider;//向导

	private MyMessageListViewAdapter adapter1;
	private MyMessageListViewAdapter adapter2;
	private MyMessageListViewAdapter adapter3;
	private MyMessageListViewAdapter adapter4;
	private MyMessageListViewAdapter adapter5;
	private MyMessageListViewAdapter adapter6;
	private MyMessageListViewAdapter adapter7;
	private MyMessageListViewAdapter adapter8;

	//列表展开状态：1 收起，2 展开
	private int index1 = 1;
	private int index2 = 1;
	private int index3 = 1;
	private int index4 = 1;
	private int index5 = 1;
	private int index6 = 1;
	private int index7 = 1;
	private int index8 = 1;

	private NewMessageBroadcastReceiver msgReceiver;

	private String master;
	private String car_team;
	private String car_owner;
	private String company;
	private String personal;
	private String unit;
	private String tour_agency;
	private String guider;
	private ArrayList<Company> list1;
	private ArrayList<Company> list2;
	private ArrayList<Company> list3;
	private ArrayList<Company> list4;
	private ArrayList<Company> list5;
	private ArrayList<Company> list6;
	private ArrayList<Company> list7;
	private ArrayList<Company> list8;
	private String userName;

	private int count1;
	private int count2;
	private int count3;
	private int count4;
	private int count5;
	private int count6;
	private int count7;
	private int count8;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_message_activity);
		EMChat.getInstance().setAppInited();
		msgReceiver = new NewMessageBroadcastReceiver();
		IntentFilter intentFilter = new IntentFilter(EMChatManager
				.getInstance().getNewMessageBroadcastAction());
		intentFilter.setPriority(3);
		registerReceiver(msgReceiver, intentFilter);
		initViews();
	}

	@Override
	public void onEvent(EMNotifierEvent event) {
		switch (event.getEvent()) {
			case EventNewMessage: // 获取到新消息
				EMMessage message = (EMMessage) event.getData();
				//提示新消息
				HXSDKHelper.getInstance().getNotifier()
						.onNewMsg(message);
				System.out.println(message);
				refreshUI();
				break;
			case EventOfflineMessage:
				refreshUI();
				break;

			case EventConversationListChanged:
				refreshUI();
				break;
			default:
				break;
		}
	}

	private void refreshUI() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
		});
	}

	@Override
	public void onCallback(int i, int number) {
		if (i == 1){
			count1 = number;
			if (count1 > 0)	{
				iv_little_red_1.setVisibility(View.VISIBLE);
			}else{
				iv_little_red_1.setVisibility(View.INVISIBLE);
			}
		}
		if (i == 2){
			count2 = number;
			if (count2 > 0)	{
				iv_little_red_2.setVisibility(View.VISIBLE);
			}else{
				iv_little_red_2.setVisibility(View.INVISIBLE);
			}
		}
		if (i == 3){
			count3 = number;
			if (count3 > 0)	{
				iv_little_red_3.setVisibility(View.VISIBLE);
			}else{
				iv_little_red_3.setVisibility(View.INVISIBLE);
			}
		}
		if (i == 4){
			count4 = number;
			if (count4 > 0)	{
				iv_little_red_4.setVisibility(View.VISIBLE);
			}else{
				iv_little_red_4.setVisibility(View.INVISIBLE);
			}
		}
		if (i == 5){
			count5 = number;
			if (count5 > 0)	{
				iv_little_red_5.setVisibility(View.VISIBLE);
			}else{
				iv_little_red_5.setVisibility(View.INVISIBLE);
			}
		}
		if (i == 6){
			count6 = number;
			if (count6 > 0)	{
				iv_little_red_6.setVisibility(View.VISIBLE);
			}else{
				iv_little_red_6.setVisibility(View.INVISIBLE);
			}
		}
		if (i == 7){
			count7 = number;
			if (count7 > 0)	{
				iv_little_red_7.setVisibility(View.VISIBLE);
			}else{
				iv_little_red_7.setVisibility(View.INVISIBLE);
			}
		}
		if (i == 8){
			count8 = number;
			if (count8 > 0)	{
				iv_little_red_8.setVisibility(View.VISIBLE);
			}else{
				iv_little_red_8.setVisibility(View.INVISIBLE);
			}
		}
	}

	private void gotoChat(int position, MyMessageListViewAdapter adapter) {
		Intent intent = new Intent(this, ChatActivity.class);
		String huanxin = ((Company)adapter.getItem(position)).huanxin;
		String userName = ((Company)adapter.getItem(position)).userName;
		String headerPath = ((Company)adapter.getItem(position)).imgShowPath;
		String id = ((Company)adapter.getItem(position)).id;
		int appType = ((Company)adapter.getItem(position)).appType;
		if (!TextUtils.isEmpty(huanxin)) {
			intent.putExtra("userId", huanxin);
			intent.putExtra("userName", userName);
			intent.putExtra("headerPath", headerPath);
			intent.putExtra("appType", appType);
			intent.putExtra("id", id);
			startActivity(intent);
		}
	}

	/**
	 * initView
	 */
	private void initViews() {
		lv_master = (ListView) findViewById(R.id.lv_master);
		lv_master.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				gotoChat(position,adapter1);
			}
		});
		lv_car_team = (ListView) findViewById(R.id.lv_car_team);
		lv_car_team.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				gotoChat(position,adapter2);
			}
		});
		lv_car_owner = (ListView) findViewById(R.id.lv_car_owner);
		lv_car_owner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				gotoChat(position,adapter3);
			}
		});
		lv_company = (ListView) findViewById(R.id.lv_company);
		lv_company.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				gotoChat(position,adapter4);
			}
		});
		lv_personal = (ListView) findViewById(R.id.lv_personal);
		lv_personal.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				gotoChat(position,adapter5);
			}
		});
		lv_unit = (ListView) findViewById(R.id.lv_unit);
		lv_unit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				gotoChat(position,adapter6);
			}
		});
		lv_tour_agency = (ListView) findViewById(R.id.lv_tour_agency);
		lv_tour_agency.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				gotoChat(position,adapter7);
			}
		});
		lv_guider = (ListView) findViewById(R.id.lv_guider);
		lv_guider.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				gotoChat(position,adapter8);
			}
		});
		tv_friend_number_master = (TextView) findViewById(R.id.tv_friend_number_master);
		tv_friend_number_car_team = (TextView) findViewById(R.id.tv_friend_number_car_team);
		tv_friend_number_car_owner = (TextView) findViewById(R.id.tv_friend_number_car_owner);
		tv_friend_number_company = (TextView) findViewById(R.id.tv_friend_number_company);
		tv_friend_number_personal = (TextView) findViewById(R.id.tv_friend_number_personal);
		tv_friend_number_unit = (TextView) findViewById(R.id.tv_friend_number_unit);
		tv_friend_number_tou_agency = (TextView) findViewById(R.id.tv_friend_number_tou_agency);
		tv_friend_number_guider = (TextView) findViewById(R.id.tv_friend_number_guider);

		ll_my_message_master = (LinearLayout) findViewById(R.id.ll_my_message_master);
		ll_my_message_car_team = (LinearLayout) findViewById(R.id.ll_my_message_car_team);
		ll_my_message_car_owner = (LinearLayout) findViewById(R.id.ll_my_message_car_owner);
		ll_my_message_company = (LinearLayout) findViewById(R.id.ll_my_message_company);
		ll_my_message_personal = (LinearLayout) findViewById(R.id.ll_my_message_personal);
		ll_my_message_unit = (LinearLayout) findViewById(R.id.ll_my_message_unit);
		ll_my_message_tour_agency = (LinearLayout) findViewById(R.id.ll_my_message_tour_agency);
		ll_my_message_guider = (LinearLayout) findViewById(R.id.ll_my_message_guider);

		//点击事件
		ll_my_message_master.setOnClickListener(this);
		ll_my_message_car_team.setOnClickListener(this);
		ll_my_message_car_owner.setOnClickListener(this);
		ll_my_message_company.setOnClickListener(this);
		ll_my_message_personal.setOnClickListener(this);
		ll_my_message_unit.setOnClickListener(this);
		ll_my_message_tour_agency.setOnClickListener(this);
		ll_my_message_guider.setOnClickListener(this);

		//图标显示
		iv_my_message_listView_master = (ImageView) findViewById(R.id.iv_my_message_listView_master);
		iv_my_message_listView_car_team = (ImageView) findViewById(R.id.iv_my_message_listView_car_team);
		iv_my_message_listView_car_owner = (ImageView) findViewById(R.id.iv_my_message_listView_car_owner);
		iv_my_message_listView_company = (ImageView) findViewById(R.id.iv_my_message_listView_company);
		iv_my_message_listView_personal = (ImageView) findViewById(R.id.iv_my_message_listView_personal);
		iv_my_message_listView_unit = (ImageView) findViewById(R.id.iv_my_message_listView_unit);
		iv_my_message_listView_tour_agency = (ImageView) findViewById(R.id.iv_my_message_listView_tour_agency);
		iv_my_message_listView_guider = (ImageView) findViewById(R.id.iv_my_message_listView_guider);

		//小红点
		iv_little_red_1 = (ImageView) findViewById(R.id.iv_little_red_1);
		iv_little_red_2 = (ImageView) findViewById(R.id.iv_little_red_2);
		iv_little_red_3 = (ImageView) findViewById(R.id.iv_little_red_3);
		iv_little_red_4 = (ImageView) findViewById(R.id.iv_little_red_4);
		iv_little_red_5 = (ImageView) findViewById(R.id.iv_little_red_5);
		iv_little_red_6 = (ImageView) findViewById(R.id.iv_little_red_6);
		iv_little_red_7 = (ImageView) findViewById(R.id.iv_little_red_7);
		iv_little_red_8 = (ImageView) findViewById(R.id.iv_little_red_8);

	}

	@Override
	public void performClick(View v) {
		super.performClick(v);
		switch (v.getId()) {
			case R.id.ll_my_message_master:
				if (index1 == 1) {
					lv_master.setVisibility(View.VISIBLE);
					iv_my_message_listView_master.setImageResource(R.drawable.list_tangle_down);
					index1 = 2;
				} else if (index1 == 2) {
					lv_master.setVisibility(View.GONE);
					iv_my_message_listView_master.setImageResource(R.drawable.list_tangle);
					index1 = 1;
				}
				break;

			case R.id.ll_my_message_car_team:
				if (index2 == 1) {
					lv_car_team.setVisibility(View.VISIBLE);
					iv_my_message_listView_car_team.setImageResource(R.drawable.list_tangle_down);
					index2 = 2;
				} else if (index2 == 2) {
					lv_car_team.setVisibility(View.GONE);
					iv_my_message_listView_car_team.setImageResource(R.drawable.list_tangle);
					index2 = 1;
				}
				break;
			case R.id.ll_my_message_car_owner:
				if (index3 == 1) {
					lv_car_owner.setVisibility(View.VISIBLE);
					iv_my_message_listView_car_owner.setImageResource(R.drawable.list_tangle_down);
					index3 = 2;
				} else if (index3 == 2) {
					lv_car_owner.setVisibility(View.GONE);
					iv_my_message_listView_car_owner.setImageResource(R.drawable.list_tangle);
					index3 = 1;
				}
				break;
			case R.id.ll_my_message_company:
				if (index4 == 1) {
					lv_company.setVisibility(View.VISIBLE);
					iv_my_message_listView_company.setImageResource(R.drawable.list_tangle_down);
					index4 = 2;
				} else if (index4 == 2) {
					lv_company.setVisibility(View.GONE);
					iv_my_message_listView_company.setImageResource(R.drawable.list_tangle);
					index4 = 1;
				}
				break;
			case R.id.ll_my_message_personal:
				if (index5 == 1) {
					lv_personal.setVisibility(View.VISIBLE);
					iv_my_message_listView_personal.setImageResource(R.drawable.list_tangle_down);
					index5 = 2;
				} else if (index5 == 2) {
					lv_personal.setVisibility(View.GONE);
					iv_my_message_listView_personal.setImageResource(R.drawable.list_tangle);
					index5 = 1;
				}
				break;
			case R.id.ll_my_message_unit:
				if (index6 == 1) {
					lv_unit.setVisibility(View.VISIBLE);
					iv_my_message_listView_unit.setImageResource(R.drawable.list_tangle_down);
					index6 = 2;
				} else if (index6 == 2) {
					lv_unit.setVisibility(View.GONE);
					iv_my_message_listView_unit.setImageResource(R.drawable.list_tangle);
					index6 = 1;
				}
				break;
			case R.id.ll_my_message_tour_agency:
				if (index7 == 1) {
					lv_tour_agency.setVisibility(View.VISIBLE);
					iv_my_message_listView_tour_agency.setImageResource(R.drawable.list_tangle_down);
					index7 = 2;
				} else if (index7 == 2) {
					lv_tour_agency.setVisibility(View.GONE);
					iv_my_message_listView_tour_agency.setImageResource(R.drawable.list_tangle);
					index7 = 1;
				}
				break;
			case R.id.ll_my_message_guider:
				if (index8 == 1) {
					lv_guider.setVisibility(View.VISIBLE);
					iv_my_message_listView_guider.setImageResource(R.drawable.list_tangle_down);
					index8 = 2;
				} else if (index8 == 2) {
					lv_guider.setVisibility(View.GONE);
					iv_my_message_listView_guider.setImageResource(R.drawable.list_tangle);
					index8 = 1;
				}
				break;
		}
	}

	private void getFriendList() {
		NetworkRequest.requestByGet(this,
				"正在加载....",
				Interfaces.getFriendList(Fields.USERID),
				new NetworkRequest.OnNetworkResponseHandler() {
					@Override
					public void onResponse(String response) {
						try {
							JSONObject jsonObject = new JSONObject(response);
							jsonObject.getInt("status");
							Gson gson = new Gson();
							//显示列表
							master = jsonObject.getString("lstOne");
							car_team = jsonObject.getString("lstTwo");
							car_owner = jsonObject.getString("lstThree");
							company = jsonObject.getString("lstFour");
							personal = jsonObject.getString("lstFive");
							unit = jsonObject.getString("lstSix");
							tour_agency = jsonObject.getString("lstSeven");
							guider = jsonObject.getString("lstEight");

							list1 = new ArrayList<Company>();
							list2 = new ArrayList<Company>();
							list3 = new ArrayList<Company>();
							list4 = new ArrayList<Company>();
							list5 = new ArrayList<Company>();
							list6 = new ArrayList<Company>();
							list7 = new ArrayList<Company>();
							list8 = new ArrayList<Company>();
							list1 = (ArrayList<Company>) gson.fromJson(master, new TypeToken<List<Company>>() {
							}.getType());
							list2 = (ArrayList<Company>) gson.fromJson(car_team, new TypeToken<List<Company>>() {
							}.getType());
							list3 = (ArrayList<Company>) gson.fromJson(car_owner, new TypeToken<List<Company>>() {
							}.getType());
							list4 = (ArrayList<Company>) gson.fromJson(company, new TypeToken<List<Company>>() {
							}.getType());
							list5 = (ArrayList<Company>) gson.fromJson(personal, new TypeToken<List<Company>>() {
							}.getType());
							list6 = (ArrayList<Company>) gson.fromJson(unit, new TypeToken<List<Company>>() {
							}.getType());
							list7 = (ArrayList<Company>) gson.fromJson(tour_agency, new TypeToken<List<Company>>() {
							}.getType());
							list8 = (ArrayList<Company>) gson.fromJson(guider, new TypeToken<List<Company>>() {
							}.getType());
							adapter1 = new MyMessageListViewAdapter(MyMessageActivity.this, list1,1);
							adapter1.updateEmployChat(list1);
							requestData(adapter1);

							adapter1.setOnNeedNumberCallback(MyMessageActivity.this);
							adapter2 = new MyMessageListViewAdapter(MyMessageActivity.this, list2,2);
							adapter2.updateEmployChat(list2);
							requestData(adapter2);

							adapter2.setOnNeedNumberCallback(MyMessageActivity.this);
							adapter3 = new MyMessageListViewAdapter(MyMessageActivity.this, list3,3);
							adapter3.updateEmployChat(list3);
							requestData(adapter3);
							adapter3.setOnNeedNumberCallback(MyMessageActivity.this);
							adapter4 = new MyMessageListViewAdapter(MyMessageActivity.this, list4,4);
							adapter4.updateEmployChat(list4);
							requestData(adapter4);
							adapter4.setOnNeedNumberCallback(MyMessageActivity.this);
							adapter5 = new MyMessageListViewAdapter(MyMessageActivity.this, list5,5);
							adapter5.updateEmployChat(list5);
							requestData(adapter5);
							adapter5.setOnNeedNumberCallback(MyMessageActivity.this);
							adapter6 = new MyMessageListViewAdapter(MyMessageActivity.this, list6,6);
							adapter6.updateEmployChat(list6);
							requestData(adapter6);
							adapter6.setOnNeedNumberCallback(MyMessageActivity.this);
							adapter7 = new MyMessageListViewAdapter(MyMessageActivity.this, list7,7);
							adapter7.updateEmployChat(list7);
							requestData(adapter7);
							adapter7.setOnNeedNumberCallback(MyMessageActivity.this);
							adapter8 = new MyMessageListViewAdapter(MyMessageActivity.this, list8,8);
							adapter8.updateEmployChat(list8);
							requestData(adapter8);
							adapter8.setOnNeedNumberCallback(MyMessageActivity.this);
							lv_master.setAdapter(adapter1);
							UIHelper.setListViewHeightBasedOnChildren(lv_master);
							lv_car_team.setAdapter(adapter2);
							UIHelper.setListViewHeightBasedOnChildren(lv_car_team);
							lv_car_owner.setAdapter(adapter3);
							UIHelper.setListViewHeightBasedOnChildren(lv_car_owner);
							lv_company.setAdapter(adapter4);
							UIHelper.setListViewHeightBasedOnChildren(lv_company);
							lv_personal.setAdapter(adapter5);
							UIHelper.setListViewHeightBasedOnChildren(lv_personal);
							lv_unit.setAdapter(adapter6);
							UIHelper.setListViewHeightBasedOnChildren(lv_unit);
							lv_tour_agency.setAdapter(adapter7);
							UIHelper.setListViewHeightBasedOnChildren(lv_tour_agency);
							lv_guider.setAdapter(adapter8);
							UIHelper.setListViewHeightBasedOnChildren(lv_guider);

							//显示总联系人个数
							tv_friend_number_master.setText(list1.size()+"");
							tv_friend_number_car_team.setText(list2.size()+"");
							tv_friend_number_car_owner.setText(list3.size()+"");
							tv_friend_number_company.setText(list4.size()+"");
							tv_friend_number_personal.setText(list5.size()+"");
							tv_friend_number_unit.setText(list6.size()+"");
							tv_friend_number_tou_agency.setText(list7.size()+"");
							tv_friend_number_guider.setText(list8.size()+"");

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	@Override
	protected void onStart() {
		super.onStart();
		initHeaderStyle(HeaderStyle.LEFT,"我的消息");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(msgReceiver);
	}

	/**
	 * 获取会话列表
	 * @param adapter 需要更新会话的列表适配器
	 */
	private void requestData(final MyMessageListViewAdapter adapter) {
		new Thread(new Runnable() {
			public void run() {
				IMTools imTools = new IMTools(MyMessageActivity.this);
				final List<EMConversation> conversations = imTools.loadConversationsWithRecentChat();
				//切换到UI主线程
				runOnUiThread(new Runnable() {
					public void run() {
						adapter.updateEMConversation(conversations);
					}
				});
			}
		}).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		getFriendList();
	}
	/**
	 * 消息广播接收者
	 *
	 */
	private class NewMessageBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// 消息id
			String msgId = intent.getStringExtra("msgid");
			// 发消息的人的username(userid)
			String msgFrom = intent.getStringExtra("from");
			// 消息类型，文本，图片，语音消息等等
			int msgType = intent.getIntExtra("type", 0);
			Log.d("main", "new message id:" + msgId + " from:" + msgFrom + " type:" + msgType);
			// 通过msgId获取整个message
			EMChatManager.getInstance().getMessage(msgId);
			// 记得把广播给终结掉
			abortBroadcast();
		}
	}
}
