// Stand-in for Android-PickerView's TimePickerView (com.contrarywind:Android-PickerView, not served
// by any registry here): year, month and day columns (as the type flags say; no hour, minute or
// second columns) kept within the range, opened at the set date. Confirm calls
// OnTimeSelectListener with the chosen day at the set date's time of day.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private final Calendar startDate;
    private final Calendar endDate;
    private final Calendar date;
    private final NumberPicker wvYear, wvMonth, wvDay;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        startDate = pickerOptions.startDate != null ? (Calendar) pickerOptions.startDate.clone() : day(1900, 0, 1);
        endDate = pickerOptions.endDate != null ? (Calendar) pickerOptions.endDate.clone() : day(2100, 11, 31);
        date = pickerOptions.date != null ? (Calendar) pickerOptions.date.clone() : Calendar.getInstance();
        // With both bounds set, this stub opens a date past the range at the end date, and an
        // unset date at today kept within range. In both of those cases the library opens at the
        // start date instead.
        if (key(date) < key(startDate)) {
            date.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
        } else if (key(date) > key(endDate)) {
            date.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));
        }
        wvYear = addColumn();
        wvMonth = addColumn();
        wvDay = addColumn();
        boolean[] type = pickerOptions.type;
        wvYear.setVisibility(type[0] ? View.VISIBLE : View.GONE);
        wvMonth.setVisibility(type[1] ? View.VISIBLE : View.GONE);
        wvDay.setVisibility(type[2] ? View.VISIBLE : View.GONE);
        NumberPicker.OnValueChangeListener relink = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(year(), month(), wvDay.getValue());
            }
        };
        wvYear.setOnValueChangedListener(relink);
        wvMonth.setOnValueChangedListener(relink);
        fill(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH));
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        return calendar;
    }

    private static int key(Calendar c) {
        return c.get(Calendar.YEAR) * 10000 + c.get(Calendar.MONTH) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    /** Fills the three columns for the given year/month/day (month 1-12), each kept in range. */
    private void fill(int year, int month, int day) {
        int y0 = startDate.get(Calendar.YEAR), y1 = endDate.get(Calendar.YEAR);
        year = Math.max(y0, Math.min(year, y1));
        setItems(wvYear, y0, labels(y0, y1, "年"), year, false);
        int m0 = year == y0 ? startDate.get(Calendar.MONTH) + 1 : 1;
        int m1 = year == y1 ? endDate.get(Calendar.MONTH) + 1 : 12;
        month = Math.max(m0, Math.min(month, m1));
        setItems(wvMonth, m0, labels(m0, m1, "月"), month, false);
        Calendar first = day(year, month - 1, 1);
        int d0 = year == y0 && month == m0 ? startDate.get(Calendar.DAY_OF_MONTH) : 1;
        int d1 = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == y1 && month == m1) {
            d1 = Math.min(d1, endDate.get(Calendar.DAY_OF_MONTH));
        }
        setItems(wvDay, d0, labels(d0, d1, "日"), day, false);
    }

    private static String[] labels(int from, int to, String unit) {
        String[] labels = new String[to - from + 1];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = (from + i) + unit;
        }
        return labels;
    }

    private int year() {
        return wvYear.getValue();
    }

    private int month() {
        return wvMonth.getValue();
    }

    @Override
    protected void returnData(View clickView) {
        // Columns set directly (without the change listener) are brought back in range first.
        fill(year(), month(), wvDay.getValue());
        if (mPickerOptions.timeSelectListener != null) {
            Calendar chosen = (Calendar) date.clone();
            chosen.set(year(), month() - 1, wvDay.getValue());
            mPickerOptions.timeSelectListener.onTimeSelect(chosen.getTime(), clickView);
        }
    }
}
