/*
 * Confirmation dialog shown before an action that costs coins. A checkbox's state is reported as 1
 * or 0 to an OnConfirmOrderListener when the user confirms. With reduce set to 1, the message says
 * that publishing a request deducts 5 coins; otherwise the layout's own text stays. changeChoice
 * separately asks the server to change the user's default reminder choice and stores the returned
 * flag in Fields.ISREDUCE.
 */
package com.evbevex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evbevex.R;
import com.evbevex.adapter.ChooseCarAdapter;
import com.evbevex.model.Company;
import com.evbevex.model.Fields;
import com.evbevex.network.Interfaces;
import com.evbevex.network.NetworkRequest;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ReduceCoinDialog extends Dialog implements View.OnClickListener {

    private TextView tv_reduce_coin_dialog_one;
    private TextView tv_reduce_coin_dialog_two;
    private ChooseCarAdapter adapter;
    private EditText grab_list_item_price, grab_list_item_content;
    private ListView listView;
    private OnConfirmOrderListener onConfirmOrderListener;
    /**
     * 1 when the checkbox is ticked, 0 otherwise. It starts at 0 and changes only through the
     * checkbox's change events.
     */
    private int coin;
    private CheckBox cb_reduce_coin;
    private ArrayList<Company> list;
    private int reduce;
    private String carId;

    public ReduceCoinDialog(Context context) {
        super(context);
    }

    /**
     * Only this constructor sets reduce; the one-argument constructor leaves it 0, which keeps the
     * layout's default message.
     */
    public ReduceCoinDialog(Context context, int theme, int reduce) {
        super(context, theme);
        this.list = list;
        this.reduce = reduce;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reduce_coin_layout);
        findViewById(R.id.tv_reduce_coin_sure).setOnClickListener(this);
        findViewById(R.id.tv_reduce_coin_cancel).setOnClickListener(this);
        setCanceledOnTouchOutside(false);
        cb_reduce_coin = (CheckBox) findViewById(R.id.cb_reduce_coin);
        cb_reduce_coin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    coin = 1;
                } else {
                    coin = 0;
                }
            }
        });
        tv_reduce_coin_dialog_one = (TextView) findViewById(R.id.tv_reduce_coin_dialog_one);
        tv_reduce_coin_dialog_two = (TextView) findViewById(R.id.tv_reduce_coin_dialog_two);
        if (reduce == 1) {
            tv_reduce_coin_dialog_one.setText("点击发布需求将扣除您5个金币，");
            tv_reduce_coin_dialog_two.setText("确定发布？");
        }

    }

    private void changeChoice() {
        // GET request shown with a loading message; the URL is built from the current
        // Fields.USERID.
        NetworkRequest.requestByGet(getContext(), "正在加载....", Interfaces.changeDefaultChoice(Fields.USERID), new NetworkRequest.OnNetworkResponseHandler() {
            @Override
            public void onResponse(String responseBody) {
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    int status = jsonObject.getInt("status");
                    // Only status 1 counts as success: the toast confirms the no-more-reminder
                    // setting and the server's flag replaces Fields.ISREDUCE. Other statuses are
                    // ignored without a message, and malformed JSON only prints a stack trace.
                    if (status == 1) {
                        Toast.makeText(getContext(), "设置不再提醒成功", Toast.LENGTH_LONG).show();
                        Fields.ISREDUCE = jsonObject.getInt("flag");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reduce_coin_cancel:

                dismiss();
                break;

            case R.id.tv_reduce_coin_sure:
                // The dialog is dismissed before the listener runs, but coin is still read from
                // the field afterwards.
                dismiss();
                if (cb_reduce_coin.isChecked()) {
                }
                if (onConfirmOrderListener != null) {
                    onConfirmOrderListener.onConfirmOrder(coin);
                }

                break;
        }
    }

    /**
     * Called only from the confirm button; cancel never reports to the listener.
     */
    public interface OnConfirmOrderListener {
        void onConfirmOrder(int coin);
    }

    public void setConfirmClickListener(
            OnConfirmOrderListener onClickListener) {
        onConfirmOrderListener = onClickListener;
    }
}
