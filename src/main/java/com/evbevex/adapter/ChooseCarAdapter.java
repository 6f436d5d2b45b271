/*
 * Fills each row of a car list with one Company's plate, model label, brand, owner name, phone and
 * avatar, and lets the user pick at most one row through its checkbox. The adapter keeps a map
 * from row position, as a string, to a checked flag. The checkbox listener clears every entry,
 * marks the tapped row, writes that car's id, model code and isDriving value into the static
 * Fields, and asks the list to redraw. getView reads the map back on each redraw, so each box's
 * tick and enabled state follow the map rather than whatever the recycled view last showed.
 */
package com.evbevex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evbevex.R;
import com.evbevex.model.Company;
import com.evbevex.model.Fields;
import com.evbevex.network.Tools;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class ChooseCarAdapter extends BaseAdapter {
    private Context context; //运行上下文  
    private ArrayList<Company> list;
    /**
     * Selection state keyed by String.valueOf(position). getView adds a false entry for each row
     * it draws that has none. The click listener sets all entries false before marking one row, so
     * at most one value is true.
     */
    HashMap<String, Boolean> states = new HashMap<>();
    /**
     * The list is kept by reference, not copied, so the adapter always reads the caller's current
     * contents.
     */
    public ChooseCarAdapter(Context context, ArrayList<Company> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so a car's id changes when rows before it are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(context);
        // A row is inflated and its text and image views cached in a ViewHolder tag only when no
        // recycled view is passed in; otherwise the cached holder is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.select_car_list_view_item, null);
            holder = new ViewHolder();
            holder.my_car_item_licenseNo = (TextView) convertView
                    .findViewById(R.id.my_car_item_licenseNo);
            holder.my_car_item_model = (TextView) convertView
                    .findViewById(R.id.my_car_item_model);
            holder.my_car_item_brand = (TextView) convertView
                    .findViewById(R.id.my_car_item_brand);
            holder.my_car_item_userName = (TextView) convertView
                    .findViewById(R.id.my_car_item_userName);
            holder.my_car_item_mobile = (TextView) convertView
                    .findViewById(R.id.my_car_item_mobile);
            holder.iv_header_image_choose_car = (CircleImageView) convertView
                    .findViewById(R.id.iv_header_image_choose_car);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Model codes 1 to 38 map to fixed labels: buses, then minibuses, business vans, off-road
        // cars, sedans by price band, and a final catch-all label. For example, model 12 shows
        // 中巴车（15座）.
        if (list.get(position).model == 1) {
            holder.my_car_item_model.setText("大巴车（30座）");
        } else if (list.get(position).model == 2) {
            holder.my_car_item_model.setText("大巴车（33座）");
        } else if (list.get(position).model == 3) {
            holder.my_car_item_model.setText("大巴车（35座）");
        } else if (list.get(position).model == 4) {
            holder.my_car_item_model.setText("大巴车（37座）");
        } else if (list.get(position).model == 5) {
            holder.my_car_item_model.setText("大巴车（39座）");
        } else if (list.get(position).model == 6) {
            holder.my_car_item_model.setText("大巴车（45座）");
        } else if (list.get(position).model == 7) {
            holder.my_car_item_model.setText("大巴车（47座）");
        } else if (list.get(position).model == 8) {
            holder.my_car_item_model.setText("大巴车（49座）");
        } else if (list.get(position).model == 9) {
            holder.my_car_item_model.setText("大巴车（53座）");
        } else if (list.get(position).model == 10) {
            holder.my_car_item_model.setText("大巴车（55座）");
        } else if (list.get(position).model == 11) {
            holder.my_car_item_model.setText("大巴车（56座以上）");
        } else if (list.get(position).model == 12) {
            holder.my_car_item_model.setText("中巴车（15座）");
        } else if (list.get(position).model == 13) {
            holder.my_car_item_model.setText("中巴车（17座）");
        } else if (list.get(position).model == 14) {
            holder.my_car_item_model.setText("中巴车（19座）");
        } else if (list.get(position).model == 15) {
            holder.my_car_item_model.setText("中巴车（20座）");
        } else if (list.get(position).model == 16) {
            holder.my_car_item_model.setText("中巴车（21座）");
        } else if (list.get(position).model == 17) {
            holder.my_car_item_model.setText("中巴车（22座）");
        } else if (list.get(position).model == 18) {
            holder.my_car_item_model.setText("中巴车（23座）");
        } else if (list.get(position).model == 19) {
            holder.my_car_item_model.setText("中巴车（24座）");
        } else if (list.get(position).model == 20) {
            holder.my_car_item_model.setText("中巴车（25座）");
        } else if (list.get(position).model == 21) {
            holder.my_car_item_model.setText("商务车（7座）");
        } else if (list.get(position).model == 22) {
            holder.my_car_item_model.setText("商务车（8座）");
        } else if (list.get(position).model == 23) {
            holder.my_car_item_model.setText("商务车（9座）");
        } else if (list.get(position).model == 24) {
            holder.my_car_item_model.setText("商务车（11座）");
        } else if (list.get(position).model == 25) {
            holder.my_car_item_model.setText("商务车（12座）");
        } else if (list.get(position).model == 26) {
            holder.my_car_item_model.setText("商务车（13座）");
        } else if (list.get(position).model == 27) {
            holder.my_car_item_model.setText("商务车（14座）");
        } else if (list.get(position).model == 28) {
            holder.my_car_item_model.setText("越野车（5座）");
        } else if (list.get(position).model == 29) {
            holder.my_car_item_model.setText("越野车（7座）");
        } else if (list.get(position).model == 30) {
            holder.my_car_item_model.setText("越野车（8座）");
        } else if (list.get(position).model == 31) {
            holder.my_car_item_model.setText("轿车（10万以下）");
        } else if (list.get(position).model == 32) {
            holder.my_car_item_model.setText("轿车（11-20万）");
        } else if (list.get(position).model == 33) {
            holder.my_car_item_model.setText("轿车（21-30万）");
        } else if (list.get(position).model == 34) {
            holder.my_car_item_model.setText("轿车（31-40万）");
        } else if (list.get(position).model == 35) {
            holder.my_car_item_model.setText("轿车（41-50万）");
        } else if (list.get(position).model == 36) {
            holder.my_car_item_model.setText("轿车（51-100万）");
        } else if (list.get(position).model == 37) {
            holder.my_car_item_model.setText("轿车（100万以上）");
        } else if (list.get(position).model == 38) {
            holder.my_car_item_model.setText("其他车型");
        }
        holder.my_car_item_licenseNo.setText(list.get(position).licenseNo);
        holder.my_car_item_brand.setText(list.get(position).brand);
        holder.my_car_item_userName.setText(list.get(position).userName);
        holder.my_car_item_mobile.setText(list.get(position).mobile);

        // Each row gets a fresh, empty SimpleImageLoadingListener, and R.drawable.header is passed
        // to Tools.loadImageResourceNew as its drawable argument.
        SimpleImageLoadingListener simpleImageLoadingListener = new SimpleImageLoadingListener();

        Tools.loadImageResourceNew(list.get(position).imgShowPath,
                holder.iv_header_image_choose_car,
                simpleImageLoadingListener,
                R.drawable.header);
        // The checkbox and outer layout are looked up on every bind, not only when the row is
        // inflated, and then stored into the holder.
        final CheckBox radio = (CheckBox) convertView.findViewById(R.id.delete_car_listView_cb);
        holder.delete_car_listView_cb = radio;
        final LinearLayout item = (LinearLayout) convertView.findViewById(R.id.item);
        holder.item = item;
        // A new listener is attached on every bind, so the position it captures always matches the
        // row this recycled view now shows.
        radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every stored row is set back to false and the Fields selection is cleared before
                // the tapped row is marked. The Fields reset repeats once per key and does not run
                // at all when the map is empty.
                for (String key : states.keySet()) {
                    states.put(key, false);
                    Fields.CARID = "";
                    Fields.CARTYPE = 0;
                    Fields.ISDRIVER = 0;
                }
                // Example: with row 0 selected, tapping row 2 sets "0" to false and "2" to the
                // box's new state, true. The redraw then shows row 0 unticked and enabled, and row
                // 2 ticked and disabled.
                states.put(String.valueOf(position), radio.isChecked());
                ChooseCarAdapter.this.notifyDataSetChanged();
                // The tapped car's id, model code and isDriving value are published in the static
                // Fields, replacing the values cleared in the loop.
                Fields.CARID = list.get(position).id;
                Fields.CARTYPE = list.get(position).model;
                Fields.ISDRIVER = list.get(position).isDriving;
            }
        });
        boolean res = false;
        // A missing entry is recorded as false so that later clicks reset it too. A true entry
        // leaves the box ticked and disabled, so the selected row cannot be unticked by tapping it
        // again, and the choice changes only when another row is tapped.
        if (states.get(String.valueOf(position)) == null || states.get(String.valueOf(position)) == false) {
            res = false;
            states.put(String.valueOf(position), false);
        } else
            res = true;
        holder.delete_car_listView_cb.setChecked(res);
        holder.delete_car_listView_cb.setEnabled(!res);

        return convertView;
    }


    /**
     * Holds one row's views so a recycled row skips repeated lookups; delete_car_listView_cb and
     * item are refilled on every bind.
     */
    class ViewHolder {
        TextView my_car_item_licenseNo;
        TextView my_car_item_model;
        TextView my_car_item_brand;
        TextView my_car_item_userName;
        TextView my_car_item_mobile;
        CheckBox delete_car_listView_cb;
        CircleImageView iv_header_image_choose_car;
        LinearLayout item;
    }
}
