// Stand-in for Android-PickerView (com.bigkoo.pickerview): only what this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Told the chosen date when the picker is confirmed; v is the view passed to show(View). */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
