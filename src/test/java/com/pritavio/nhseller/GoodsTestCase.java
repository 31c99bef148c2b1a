package com.pritavio.nhseller;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.library.dialog.SelectDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.pritavio.nhseller.api.Api;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** Helpers of the goods tests: a fresh seller with goods, rows, dialogs, pickers and the picture selector's answer. */
public abstract class GoodsTestCase extends UiTestCase {

    /** Registers and logs in a new seller, who has no goods yet. */
    protected static String newSeller() throws Exception {
        String mobile = newAccount(PASSWORD);
        logIn(mobile, PASSWORD);
        return mobile;
    }

    /** Adds goods named prefix1..prefixN on the shelf; the server lists the last added first. */
    protected static void addGoods(String prefix, int count) throws Exception {
        for (int i = 1; i <= count; i++) {
            Api.GOODS_API.updateFishGoods(null, "901", null, "1", "11", "111", null, "30", prefix + i, 1,
                    "20", "[]", "1", "10", "501", "5011").execute();
        }
    }

    /** The row's view once the list holds it and has laid it out. */
    protected static View row(RecyclerView list, int position) {
        waitFor(() -> list.getAdapter().getItemCount() > position);
        idleMainLooper(20, TimeUnit.MILLISECONDS);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The last shown dialog of exactly this class that is still showing. */
    protected static <T extends Dialog> T dialog(Class<T> type) {
        waitFor(() -> showing(type) != null);
        return showing(type);
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Dialog> T showing(Class<T> type) {
        List<Dialog> dialogs = new ArrayList<>(ShadowDialog.getShownDialogs());
        Collections.reverse(dialogs);
        for (Dialog d : dialogs) {
            if (d.getClass() == type && d.isShowing()) {
                return (T) d;
            }
        }
        return null;
    }

    /** Turns the open picker's columns to the indexes, as a user's scroll does, and confirms. */
    protected static void pick(int... indexes) throws Exception {
        View root = dialog(Dialog.class).getWindow().getDecorView();
        List<View> columns = views(root, NumberPicker.class);
        Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        for (int i = 0; i < indexes.length; i++) {
            turn.invoke(columns.get(i), indexes[i], true);
        }
        click(byText(root, "确定"));
    }

    /**
     * Picks one new PNG file in the album through the open SelectDialog: the selector's own
     * double-tap guard (800 ms of wall time) is cleared, as a picture picked in an earlier test
     * may be that recent.
     */
    protected static void pickPicture(Activity activity) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        click(dialog(SelectDialog.class).findViewById(R.id.btn_bottom));
        Intent selector = started(activity);
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", selector.getComponent().getClassName());
        File png = new File(RuntimeEnvironment.getApplication().getFilesDir(), "p" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(png.getPath());
        media.setRealPath(png.getPath());
        shadowOf(activity).receiveResult(selector, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }
}
