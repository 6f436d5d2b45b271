// Stand-in for the Android-PickerView library (not served): the app only declares a field of this type.
package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.PopupWindow;

public class OptionsPopupWindow extends PopupWindow {

	public OptionsPopupWindow(Context context) {
		super(context);
	}
}
