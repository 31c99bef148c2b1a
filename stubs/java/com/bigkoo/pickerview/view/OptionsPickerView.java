// Stand-in for Android-PickerView's OptionsPickerView (com.contrarywind:Android-PickerView, not
// served by any registry here): one, two or three linked columns. The second column lists the
// children of the first column's item, the third those of the second; a column whose list is empty
// shows one blank row and reports index 0. Confirm calls OnOptionsSelectListener with the indexes.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private NumberPicker wv1, wv2, wv3;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wheels.removeAllViews();
        wv1 = addColumn();
        wv2 = options2Items == null ? null : addColumn();
        wv3 = options3Items == null ? null : addColumn();
        wv1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Each time the first column turns, this stub refills the second and third columns
                // starting from their first row. The library, unless told to restore items,
                // instead keeps each column's old index, capped at the new list's last entry.
                fillSecond();
            }
        });
        if (wv2 != null) {
            wv2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fillThird();
                }
            });
        }
        setItems(wv1, 0, labels(options1Items), 0, mPickerOptions.cyclic1);
        fillSecond();
    }

    private void fillSecond() {
        if (wv2 != null) {
            setItems(wv2, 0, labels(second(index1())), 0, mPickerOptions.cyclic2);
        }
        fillThird();
    }

    private void fillThird() {
        if (wv3 != null) {
            setItems(wv3, 0, labels(third(index1(), index2())), 0, mPickerOptions.cyclic3);
        }
    }

    private static String[] labels(List<?> items) {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        return labels;
    }

    private List<T> second(int i1) {
        return options2Items == null || i1 >= options2Items.size() ? Collections.<T>emptyList() : options2Items.get(i1);
    }

    private List<T> third(int i1, int i2) {
        if (options3Items == null || i1 >= options3Items.size() || i2 >= options3Items.get(i1).size()) {
            return Collections.emptyList();
        }
        return options3Items.get(i1).get(i2);
    }

    /** The column's value, kept within the list it should show (a column set directly may lag). */
    private static int index(NumberPicker column, int size) {
        return column == null ? 0 : Math.max(0, Math.min(column.getValue(), size - 1));
    }

    private int index1() {
        return index(wv1, options1Items.size());
    }

    private int index2() {
        return index(wv2, second(index1()).size());
    }

    @Override
    protected void returnData(View clickView) {
        if (mPickerOptions.optionsSelectListener != null && options1Items != null) {
            int i1 = index1();
            int i2 = index2();
            int i3 = index(wv3, third(i1, i2).size());
            mPickerOptions.optionsSelectListener.onOptionsSelect(i1, i2, i3, clickView);
        }
    }
}
