// Stand-in for lib-zxing's ZXingLibrary (com.uuzuche:lib-zxing, not served by any registry here):
// initDisplayOpinion only records the screen's display metrics, as the library does for its
// scanner views.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

public class ZXingLibrary {

    private static DisplayMetrics displayMetrics;

    public static void initDisplayOpinion(Context context) {
        if (context == null) {
            return;
        }
        displayMetrics = context.getResources().getDisplayMetrics();
    }
}
