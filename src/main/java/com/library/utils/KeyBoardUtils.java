/*
 * Soft-keyboard helpers and a character filter for text fields. Hiding works through a window
 * token, either a given field's or, in an activity, the focused view's. The filter drops each
 * inserted character that matches a class of ASCII and full-width punctuation plus whitespace, and
 * keeps the rest. It is appended after the field's existing filters.
 */
package com.library.utils;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.regex.Pattern;

public class KeyBoardUtils {

    /**
     * Each character is matched on its own against this class; it includes whitespace through \s,
     * and the hyphen is literal because it sits last.
     */
    private static final Pattern SPECIAL = Pattern.compile("[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？\\\\\"\\s-]");

    public static void closeKeybord(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view's token still belongs to the activity's window, so
        // the keyboard can still be closed.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Adds a filter that refuses typed or pasted special characters and blanks; the field's other
     * filters stay.
     */
    public static void setEditTextInhibitInputSpeChat(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder sb = new StringBuilder();
                boolean changed = false;
                // Only the inserted range start..end of source is checked; text already in dest is
                // not touched.
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (SPECIAL.matcher(String.valueOf(c)).matches()) {
                        changed = true;
                    } else {
                        sb.append(c);
                    }
                }
                // Returning null tells Android to accept the insert as it is; pasting "a b!"
                // instead returns "ab".
                return changed ? sb.toString() : null;
            }
        };
        // setFilters replaces the whole set, so a new array one longer is built that keeps every
        // old filter in its place.
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = filter;
        editText.setFilters(filters);
    }
}
