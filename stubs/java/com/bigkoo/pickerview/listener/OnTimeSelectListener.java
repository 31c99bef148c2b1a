// Stand-in for Android-PickerView's OnTimeSelectListener (com.contrarywind:Android-PickerView,
// not served by any registry here): called on confirm with the chosen date.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
