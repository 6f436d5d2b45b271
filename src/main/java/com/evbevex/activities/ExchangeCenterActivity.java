/*
 * Shows a pull-to-refresh list filled by ExchangeCenterListViewAdapter for the category passed as
 * the "type" extra, which is 0 when absent. Pulling down calls the adapter's refreshUp and pulling
 * up calls refreshDown, each handed the list view, and every resume calls refresh. The header's
 * right button opens PostActivity with the same type.
 */
package com.evbevex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.evbevex.R;
import com.evbevex.adapter.ExchangeCenterListViewAdapter;
import com.evbevex.widget.Tools;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ExchangeCenterActivity extends HeaderActivity {

    private Intent intent;
    private int type;
    private PullToRefreshListView plv_exchange_center;
    private ExchangeCenterListViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exchange_center_activity);
        intent = getIntent();
        type = intent.getIntExtra("type", 0);
        initViews();
    }

    /**
     * The adapter is created in onCreate before the first onResume, so it is never null here.
     * Refreshing on every resume also reloads the list after returning from PostActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        adapter.refresh();
    }

    // 初始化界面和控件
    private void initViews() {
        plv_exchange_center = (PullToRefreshListView) findViewById(R.id.plv_exchange_center);

        adapter = new ExchangeCenterListViewAdapter(this, type);

        // BOTH enables the pull-down and pull-up gestures, which the listener below routes to the
        // adapter.
        plv_exchange_center.setMode(PullToRefreshBase.Mode.BOTH);
        plv_exchange_center.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                adapter.refreshUp(plv_exchange_center);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                adapter.refreshDown(plv_exchange_center);
            }
        });
        plv_exchange_center.setAdapter(adapter);
        Tools.initRefreshListView(this, plv_exchange_center);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The header style is applied on every start, not only on creation.
        initHeaderStyle(HeaderStyle.BOTH, "交流中心");
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        left.setImageResource(R.drawable.arrow_back);
        right.setImageResource(R.drawable.publish);
    }

    @Override
    protected void onRightClick(View view) {
        super.onRightClick(view);
        Intent intent_post = new Intent(this, PostActivity.class);
        // Forwards the same type so the post screen works on the category this list shows.
        intent_post.putExtra("type", type);
        startActivity(intent_post);
    }

}
