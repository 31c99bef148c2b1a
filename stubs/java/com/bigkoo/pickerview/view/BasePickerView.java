// Stand-in for Android-PickerView's BasePickerView (com.contrarywind:Android-PickerView, not
// served by any registry here). Built in code, with no layout files: a bottom Dialog with a title
// bar (cancel on the left, confirm on the right) above a row of NumberPicker columns. Confirm hands
// the selection to the subclass, then closes the dialog, as the library does.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {

    protected final PickerOptions mPickerOptions;
    /** The row the columns go into. */
    protected final LinearLayout wheels;
    private final Dialog mDialog;

    public BasePickerView(PickerOptions pickerOptions) {
        mPickerOptions = pickerOptions;
        Context context = pickerOptions.context;
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setBackgroundColor(pickerOptions.bgColorTitle);
        TextView btnCancel = titleButton(context, pickerOptions.textContentCancel, pickerOptions.textColorCancel, pad);
        TextView btnSubmit = titleButton(context, pickerOptions.textContentConfirm, pickerOptions.textColorConfirm, pad);
        titleBar.addView(btnCancel);
        titleBar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        titleBar.addView(btnSubmit);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData(v);
                dismiss();
            }
        });

        wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        wheels.setPadding(pad, pad, pad, pad);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(pickerOptions.bgColorWheel);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
    }

    private TextView titleButton(Context context, String text, int color, int pad) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeSubmitCancel);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }

    /** Called by confirm with the confirm button as the view. */
    protected abstract void returnData(View clickView);

    /** Adds one column. The content text size and line spacing are kept in the options only. */
    protected NumberPicker addColumn() {
        NumberPicker column = new NumberPicker(mPickerOptions.context);
        column.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return column;
    }

    /** Shows labels[i] for the values min..min+labels.length-1 and selects value, kept in range. */
    protected static void setItems(NumberPicker column, int min, String[] labels, int value, boolean cyclic) {
        if (labels.length == 0) {
            labels = new String[]{""};
        }
        column.setDisplayedValues(null);
        column.setMinValue(min);
        column.setMaxValue(min + labels.length - 1);
        column.setDisplayedValues(labels);
        column.setValue(Math.max(min, Math.min(value, min + labels.length - 1)));
        column.setWrapSelectorWheel(cyclic);
    }

    public void show() {
        mDialog.show();
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public Dialog getDialog() {
        return mDialog;
    }
}
