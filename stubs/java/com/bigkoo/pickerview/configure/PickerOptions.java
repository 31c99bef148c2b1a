// Stand-in for Android-PickerView's PickerOptions (com.contrarywind:Android-PickerView, not served
// by any registry here): the settings a builder collects and a picker view reads.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Keeps only some of the library's settings as public fields; the library's own class has many
 * more options.
 */
public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;

    public boolean cyclic1, cyclic2, cyclic3;
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date, startDate, endDate;

    public String textContentConfirm = "确定";
    public String textContentCancel = "取消";
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public int bgColorTitle = 0xFFF5F5F5;
    public int bgColorWheel = Color.WHITE;
    public int textSizeContent = 18;
    public int textSizeSubmitCancel = 17;
    public float lineSpacingMultiplier = 1.6F;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
