/*
 * Lists the user's own posts in a pull-to-refresh list and lets the user start a new post from the
 * header's right button. The int extra "type", read once in onCreate, decides both which two
 * labels the popup menu offers and which labels goToPublish accepts. A pick from the menu arrives
 * in select, which chains two GET requests: a certification check, then a coin check whose
 * showPackageAndCoin value decides whether to publish at once, ask through a cached
 * ReduceCoinDialog, or show a low-coin toast. Fields.ISREDUCE is static state read here and
 * rewritten by changeChoice, so a user who opts out skips the dialog afterwards.
 */
package com.evbevex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.evbevex.R;
import com.evbevex.adapter.MyPublishListviewAdapterThree;
import com.evbevex.dialog.ReduceCoinDialog;
import com.evbevex.model.Fields;
import com.evbevex.network.Interfaces;
import com.evbevex.network.NetworkRequest;
import com.evbevex.widget.Tools;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPublishActivity extends HeaderActivityTwo implements RegionPopWindowActivity.OnRegionSelector {
    private PullToRefreshListView lv_my_publish;
    private MyPublishListviewAdapterThree adapter;
    private View view;
    /**
     * Role code from the "type" extra. It is 0 when the extra is missing, which gets the last menu
     * in onRightClick; goToPublish then refuses both of that menu's labels for 0.
     */
    private int type;
    private List<String> list_product;
    private Intent intent;
    /**
     * Last menu choice. The dialog listener built in select reads this field when the dialog is
     * confirmed, so it uses the latest choice, not the one current when the dialog was built.
     */
    private String area;

    /**
     * Built lazily and then reused; its confirm listener is fixed by whichever of select,
     * popDialog or isReduceCoin creates it first.
     */
    private ReduceCoinDialog dialog_add_extra;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_publish_activity);
        intent = getIntent();
        type = intent.getIntExtra("type", 0);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks the adapter to refresh on every resume, which includes coming back from a publish
        // screen opened by goToPublish.
        adapter.refresh();
    }

    private void initViews(){
        // Inflated with no parent and set as the list's empty view at the end of this method,
        // after the adapter is attached.
        view = LayoutInflater.from(this).inflate(R.layout.my_publish_empty_view, null);
        adapter = new MyPublishListviewAdapterThree(MyPublishActivity.this);
        lv_my_publish = (PullToRefreshListView) findViewById(R.id.lv_my_publish);
        // BOTH turns on pulling down and pulling up. Pull-down is routed to refreshUp and pull-up
        // to refreshDown, and each is handed the list view.
        lv_my_publish.setMode(PullToRefreshBase.Mode.BOTH);
        lv_my_publish.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                adapter.refreshUp(lv_my_publish);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                adapter.refreshDown(lv_my_publish);
            }
        });
        lv_my_publish.setAdapter(adapter);
        Tools.initRefreshListView(MyPublishActivity.this,lv_my_publish);
        lv_my_publish.setEmptyView(view);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only after creation, so the title and header style are set
        // again each time the activity becomes visible.
        initHeaderStyle(HeaderStyle.BOTH, "我的发布");
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        right.setText("发布");
    }

    @Override
    protected void onRightClick(View view) {
        super.onRightClick(view);
        // Menu depends only on type. Values 5 to 7 get "租车需求" and "请导游", 1 to 4 get "出租供应" and
        // "请导游", and any other value, 0 and 8 included, gets "租车需求" and "我要带团".
        list_product = new ArrayList<String>();
        if (type == 5 || type == 6 || type == 7){
            list_product.clear();
            list_product.add("租车需求");
            list_product.add("请导游");
        }else if (type == 1 || type == 2|| type == 3|| type == 4){
            list_product.clear();
            list_product.add("出租供应");
            list_product.add("请导游");
        }else {
            list_product.clear();
            list_product.add("租车需求");
            list_product.add("我要带团");
        }
        // This activity is passed as the OnRegionSelector, so the tapped label comes back through
        // select. The popup is anchored to the clicked view, the parameter that shadows the view
        // field holding the empty view.
        RegionPopWindowActivity regionPopWindowActivity = new RegionPopWindowActivity(MyPublishActivity.this, list_product, this);
        regionPopWindowActivity.showPopupWindow(view);
    }



    @Override
    public void select(final String region) {
        // area is stored before any request, so the callbacks and the dialog listener below
        // publish against this choice.
        Log.i("region1",region);
        area = region;
        /**
         * 判断用户是否通过其中一项认证
         */
        NetworkRequest.requestByGet(MyPublishActivity.this, "正在加载...", Interfaces.certificationIsPass(Fields.USERID), new NetworkRequest.OnNetworkResponseHandler() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // getInt throws JSONException when a key is missing or not a number. The catch
                    // only prints the trace, so the user sees no message.
                    final int status = object.getInt("status");
                    final int isCheck = object.getInt("isCheck");
                    // Both values must be 1 to go on; any other pair ends at the not-certified
                    // toast.
                    if (status == 1 && isCheck == 1) {
                        /**
                         * 判断用户的显示状态
                         */
                        NetworkRequest.requestByGet(MyPublishActivity.this, "正在加载....", Interfaces.reduceCoin("", Fields.USERID, ""), new NetworkRequest.OnNetworkResponseHandler() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    JSONObject object = new JSONObject(response);
                                    // With status 1: showPackageAndCoin 1 publishes at once, 2
                                    // depends on Fields.ISREDUCE, and 3 shows the recharge toast.
                                    // Any other value, or a status other than 1, shows nothing.
                                    int showPackageAndCoin = object.getInt("showPackageAndCoin");
                                    int status = object.getInt("status");
                                    if (status == 1) {
                                        if (showPackageAndCoin == 1) {
                                            goToPublish(area);
                                        } else if (showPackageAndCoin == 2) {
                                            // ISREDUCE 0 asks through the dialog and 1 skips it
                                            // and publishes. Other values do nothing.
                                            if (Fields.ISREDUCE == 0) {
                                                // The dialog is built once per activity instance.
                                                // Later selections reuse it and its listener, which
                                                // reads the area field.
                                                if (dialog_add_extra == null) {
                                                    dialog_add_extra = new ReduceCoinDialog(MyPublishActivity.this, R.style.callDialog, 1);
                                                    dialog_add_extra.setConfirmClickListener(new ReduceCoinDialog.OnConfirmOrderListener() {
                                                        @Override
                                                        public void onConfirmOrder(int confirm) {
                                                            // confirm 1 also sends the opt-out request.
                                                            // goToPublish runs for any confirm value, right
                                                            // away, without waiting for that request's reply.
                                                            if (confirm == 1) {
                                                                changeChoice();
                                                            }
                                                            goToPublish(area);
                                                        }
                                                    });
                                                }
                                                dialog_add_extra.show();
                                            } else if (Fields.ISREDUCE == 1) {
                                                goToPublish(area);
                                            }
                                        } else if (showPackageAndCoin == 3) {
                                            Toast.makeText(MyPublishActivity.this, "金币不足，请充值！", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        Toast.makeText(MyPublishActivity.this, "您还未通过任何一项认证，请前去认证其中一项认证信息！", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Checks the chosen label against type, then opens the matching publish screen or shows a
     * toast. Example: type 8 picking "租车需求" passes the 5/6/7/8 check and opens
     * CarRentalRequirementPublishActivity, while type 2 gets the toast. A label that matches no
     * branch does nothing.
     */
    private void goToPublish(String region){
        if (region.equals("出租供应")) {
            // Only types 1 to 4 may publish this label, the same set whose menu offers it.
            if (type != 1 && type != 2 && type != 3 && type != 4){
                Toast.makeText(MyPublishActivity.this,"只有出租方才能发布！",Toast.LENGTH_LONG).show();
            }else {
                Intent intent_rental = new Intent(MyPublishActivity.this,RequirementPublishActivity.class);
                startActivity(intent_rental);
            }
        } else if (region.equals("租车需求")){
            // Type 8 passes here, although its menu also holds the group label; types 1 to 4 and 0
            // are refused.
            if (type != 5 && type != 8 && type != 6 && type != 7){
                Toast.makeText(MyPublishActivity.this,"只有租车方和导游才能发布！",Toast.LENGTH_LONG).show();
            }else {
                Intent intent_car_rental = new Intent(MyPublishActivity.this,CarRentalRequirementPublishActivity.class);
                startActivity(intent_car_rental);
            }
        }else if (region.equals("请导游")) {
            // Only type 8 is refused, so every other value, 0 included, may publish this label.
            if (type == 8) {
                Toast.makeText(MyPublishActivity.this, "只有租车方和出租方才能发布！", Toast.LENGTH_LONG).show();
            } else {
                Intent intent_car_find_guider = new Intent(MyPublishActivity.this,FindGuiderRequirePublishActivity.class);
                startActivity(intent_car_find_guider);
            }
        }else if (region.equals("我要带团")){
            // This branch is the reverse of the previous one: type 8 is the only value allowed.
            if (type == 8) {
                Intent intent_group = new Intent(MyPublishActivity.this,IWantGroupRequirePublishActivity.class);
                startActivity(intent_group);
            }else {
                Toast.makeText(MyPublishActivity.this,"只有导游才能发布！",Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * 更改默认设置
     */
    private void changeChoice(){
        // On status 1, stores the server's "flag" in Fields.ISREDUCE. Once it is 1, the
        // showPackageAndCoin 2 path publishes without the dialog. Any other status leaves ISREDUCE
        // as it was and shows nothing.
        NetworkRequest.requestByGet(MyPublishActivity.this, "正在加载....", Interfaces.changeDefaultChoice(Fields.USERID),new NetworkRequest.OnNetworkResponseHandler() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    int status = object.getInt("status");
                    if (status == 1){
                        Toast.makeText(MyPublishActivity.this,"设置不再提醒成功",Toast.LENGTH_LONG).show();
                        Fields.ISREDUCE = object.getInt("flag");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the same cached dialog as select, but its listener captures the region argument.
     * Since the dialog is built only once, a later call reuses the listener with the region from
     * the call that built it.
     */
    private void popDialog(final String region){
        if (dialog_add_extra == null) {
            dialog_add_extra = new ReduceCoinDialog(MyPublishActivity.this, R.style.callDialog, 1);
            dialog_add_extra.setConfirmClickListener(new ReduceCoinDialog.OnConfirmOrderListener() {
                @Override
                public void onConfirmOrder(int confirm) {
                    if (confirm == 1) {
                        changeChoice();
                    }
                    goToPublish(region);
                }
            });
        }
        dialog_add_extra.show();
    }

    private void isReduceCoin(final String region){
        // Runs the same coin check as the second request in select, for the region argument
        // instead of the area field. The showPackageAndCoin and ISREDUCE outcomes are the same.
        NetworkRequest.requestByGet(MyPublishActivity.this, "正在加载....", Interfaces.reduceCoin("", Fields.USERID, ""), new NetworkRequest.OnNetworkResponseHandler() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    int showPackageAndCoin = object.getInt("showPackageAndCoin");
                    int status = object.getInt("status");
                    if (status == 1){
                        if (showPackageAndCoin == 1) {
                            goToPublish(region);
                        } else if (showPackageAndCoin == 2) {
                            if (Fields.ISREDUCE == 0) {
                                if (dialog_add_extra == null) {
                                    dialog_add_extra = new ReduceCoinDialog(MyPublishActivity.this, R.style.callDialog, 1);
                                    dialog_add_extra.setConfirmClickListener(new ReduceCoinDialog.OnConfirmOrderListener() {
                                        @Override
                                        public void onConfirmOrder(int confirm) {
                                            if (confirm == 1) {
                                                changeChoice();
                                            }
                                            goToPublish(region);
                                        }
                                    });
                                }
                                dialog_add_extra.show();
                            } else if (Fields.ISREDUCE == 1) {
                                goToPublish(region);
                            }
                        } else if (showPackageAndCoin == 3) {
                            Toast.makeText(MyPublishActivity.this, "金币不足，请充值！", Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
