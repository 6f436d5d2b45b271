/*
 * Dialog with a text field and two buttons. The button with id alipay only closes it, while the
 * button with id wechat passes the trimmed text to the OnConfirmOrderListener and closes it.
 */
package com.evbevex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.evbevex.R;

public class GrabDialog extends Dialog implements View.OnClickListener {
    private EditText et_route_select_dialog;


    private EditText grab_list_item_price, grab_list_item_content;

    public GrabDialog(Context context) {
        super(context);
    }

    public GrabDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain views with ids alipay, wechat and et_route_select_dialog, which
        // onCreate looks up.
        setContentView(R.layout.route_select_dialog_layout);
        findViewById(R.id.alipay).setOnClickListener(this);
        findViewById(R.id.wechat).setOnClickListener(this);
        et_route_select_dialog = (EditText) findViewById(R.id.et_route_select_dialog);

        setCanceledOnTouchOutside(false);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.alipay:

                dismiss();

                break;
            case R.id.wechat:
                // Blank or whitespace-only input is still sent to the listener, as an empty
                // string; the callback is not skipped.
                String add = "";

                if (!TextUtils.isEmpty(et_route_select_dialog.getText().toString().trim())) {
                    add = et_route_select_dialog.getText().toString().trim();
                    dismiss();
                }

                if (onConfirmOrderListener != null) {
                    onConfirmOrderListener.onConfirmOrder(add);
                }
                // This dismiss runs whatever the input, so the dialog closes even when the text is
                // empty.
                dismiss();
                break;
        }
    }

    private OnConfirmOrderListener onConfirmOrderListener;

    public interface OnConfirmOrderListener {
        void onConfirmOrder(String content);
    }

    /**
     * The listener is optional; with none set, the wechat button just closes the dialog.
     */
    public void setConfirmClickListener(
            OnConfirmOrderListener onClickListener) {
        onConfirmOrderListener = onClickListener;
    }


}
