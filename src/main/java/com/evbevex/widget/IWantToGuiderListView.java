/*
 * Hooks a PullToRefreshListView in a parent view up to an IWantToGuiderListviewAdapter built from
 * a guide filter type and a code. The constructor keeps both values and calls init. init creates
 * the adapter, forwards the two pull gestures to it and shows its own empty-state text. The line,
 * date, consume and gender changes, as well as refresh, are passed on to the adapter without
 * touching the stored fields.
 */
package com.evbevex.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evbevex.R;
import com.evbevex.adapter.IWantToGuiderListviewAdapter;
import com.evbevex.model.Types;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class IWantToGuiderListView {
    private IWantToGuiderListviewAdapter adapter;
    private Types.FindGuiderTypes type;
    private PullToRefreshListView plv;
    private View parent;
    /**
     * code is read only when the adapter is built; the refresh methods never change it.
     */
    private String code;
    private View view;

    public IWantToGuiderListView(View parent, Types.FindGuiderTypes type, String code) {
        this.type = type;
        this.parent = parent;
        this.code = code;
        init();
    }

    public View getParent() {
        return parent;
    }

    /**
     * All four listed types build the same adapter. Any other type leaves adapter null, and the
     * forwarding methods then throw NullPointerException.
     */
    public void initAdapter() {
        switch (type) {
            case FILTER_FIND_GUIDER_FLOOR:
                adapter = new IWantToGuiderListviewAdapter(parent.getContext(), type, code);
                break;
            case FILTER_FIND_GUIDER_SCENIC_SPOT:
                adapter = new IWantToGuiderListviewAdapter(parent.getContext(), type, code);
                break;
            case FILTER_FIND_GUIDER_LEADER:
                adapter = new IWantToGuiderListviewAdapter(parent.getContext(), type, code);
                break;
            case FILTER_FIND_GUIDER_ALL:
                adapter = new IWantToGuiderListviewAdapter(parent.getContext(), type, code);
                break;
        }
    }

    public void lineRefresh(String line) {
        this.adapter.lineRefresh(line);
    }

    public void refresh() {
        this.adapter.refresh();
    }

    public void dateRefresh(String start, String end) {
        this.adapter.dateSelect(start, end);
    }

    public void consumeRefresh(int consume) {
        this.adapter.consumeRefresh(consume);
    }

    public void genderRefresh(int gender) {
        this.adapter.genderRefresh(gender);
    }

    public IWantToGuiderListviewAdapter getAdapter() {
        return adapter;
    }

    public void init() {
        plv = (PullToRefreshListView) parent.findViewById(R.id.i_want_guide_plv);
        plv.setMode(PullToRefreshBase.Mode.BOTH);
        // The adapter must be built before setAdapter attaches it below.
        initAdapter();
        plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // Pull-down calls refreshUp and pull-up calls refreshDown, each with the list
                // view.
                adapter.refreshUp(plv);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                adapter.refreshDown(plv);
            }
        });
        plv.setAdapter(adapter);
        // Empty-state view with its own two text lines; the layout and ids match the other
        // wrappers.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_publish_empty_view, null);
        TextView t1 = (TextView) view.findViewById(R.id.tv_my_car_1);
        TextView t2 = (TextView) view.findViewById(R.id.tv_my_car_2);
        t1.setText("亲，暂时没有人发布请导游需求");
        t2.setText("敬请期待！");
        Tools.initRefreshListView(parent.getContext(), plv);
        plv.setEmptyView(view);
    }
}
