/*
 * Wraps a date picker showing only year, month and day columns, limited to dates from 1 January
 * 1920 up to the moment of construction, and passes the chosen Date to a CallBack. Everything is
 * configured once in the constructor; show and dismiss just forward to the built picker.
 */
package com.pritavio.nhseller.dialog;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.pritavio.nhseller.R;

import java.util.Calendar;
import java.util.Date;

public class SelectTimeDialog {

    private Context mContext;

    private CallBack mCallBack;

    private final TimePickerView mTimePickerView;

    public interface CallBack {
        void onTimeSelect(Date date);
    }

    public SelectTimeDialog(Context context) {
        mContext = context;

        // endTime is read at construction, so a dialog kept across midnight still caps choices at
        // the earlier day; startTime keeps the current time of day once its date is replaced.
        Calendar endTime = Calendar.getInstance();
        Calendar startTime = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        // selectedDate is the date the wheels open on, while setRangDate keeps later choices
        // between startTime and endTime.
        selectedDate.set(1990, 0, 0);
        startTime.set(1920, 0, 1);

        //时间选择器
        mTimePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // With no callback set, the chosen date is dropped.
                if (mCallBack != null) {
                    mCallBack.onTimeSelect(date);
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setTitleBgColor(mContext.getResources().getColor(R.color.white))
                .setBgColor(mContext.getResources().getColor(R.color.white))
                .setContentTextSize(15)
                .setSubCalSize(15)
                .setLineSpacingMultiplier(2F)
                .setCancelText(mContext.getString(R.string.cancel))
                .setCancelColor(mContext.getResources().getColor(R.color.color_9a))
                .setSubmitText(mContext.getString(R.string.complete))
                .setSubmitColor(mContext.getResources()
                        .getColor(R.color.colorAccent))
                .setDate(selectedDate)
                .setRangDate(startTime, endTime)
                .build();

    }

    public void show() {
        mTimePickerView.show();
    }

    public void dismiss() {
        mTimePickerView.dismiss();
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }
}
