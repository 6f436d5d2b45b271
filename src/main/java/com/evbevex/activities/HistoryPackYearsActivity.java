/*
 * Shows the pack-year history in a pull-to-refresh list backed by
 * HistoryPackYearsListViewAdapterNew, which both refresh gestures call into. onCreate inflates the
 * layout and initViews wires the list, its listener and the adapter.
 */
package com.evbevex.activities;

import android.os.Bundle;
import android.widget.ListView;

import com.evbevex.R;
import com.evbevex.adapter.HistoryPackYearsListViewAdapterNew;
import com.evbevex.widget.Tools;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class HistoryPackYearsActivity extends HeaderActivity {
    private PullToRefreshListView plv_pack_years_history;//包年历史

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_pack_years_activity);
        initViews();
    }

    /**
     * 初始化views
     */
    private void initViews() {
        plv_pack_years_history = (PullToRefreshListView) findViewById(R.id.plv_pack_years_history);
        // BOTH enables pulling from the top and from the bottom, and each direction reaches the
        // listener below.
        plv_pack_years_history.setMode(PullToRefreshBase.Mode.BOTH);

        final HistoryPackYearsListViewAdapterNew adapter = new HistoryPackYearsListViewAdapterNew(this);

        // Pull-down and pull-up both call refreshUp with the list view, so the two gestures
        // trigger the same adapter call.
        plv_pack_years_history.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                adapter.refreshUp(plv_pack_years_history);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                adapter.refreshUp(plv_pack_years_history);
            }
        });

        plv_pack_years_history.setAdapter(adapter);
        Tools.initRefreshListView(this, plv_pack_years_history);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The header is set in onStart, so it is applied again each time the activity becomes
        // visible.
        initHeaderStyle(HeaderStyle.LEFT,"历史包年");
    }
}
