/*
 * Drives the catch-entry form through its picture, date, location and permission paths and checks
 * what reaches the server. Location is faked at two points: the location utility's geocoder is
 * replaced by reflection with one answering a fixed address, and fixes are pushed through the
 * shadow LocationManager. Pictures are picked by answering the picker library's started activity
 * with a result built from files written to app storage. Permission refusals are fed back through
 * onRequestPermissionsResult. Each save is read through the toast it shows.
 */
package com.pritavio.nhseller.ui.fresh;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.pritavio.nhseller.UiTestCase;
import com.pritavio.nhseller.MainActivity;
import com.pritavio.nhseller.R;
import com.pritavio.nhseller.utils.GDLocationUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FreshEditTest extends UiTestCase {

    /**
     * The application and its LocationManager are read once per test instance; the shadow of the
     * same manager is used both to push fixes and to inspect listeners.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final LocationManager locationManager = app.getSystemService(LocationManager.class);

    @Test
    public void registersCatchFromCatchesTab() throws Exception {
        logIn();
        grant(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        Geocoder geocoder = new Geocoder(app, Locale.CHINA);
        set(GDLocationUtil.class, GDLocationUtil.getInstance(), "geocoder", geocoder);
        Address address = new Address(Locale.CHINA);
        address.setAddressLine(0, "广州市海珠区");
        shadowOf(geocoder).setFromLocation(Collections.singletonList(address));
        // Switching to the catches tab and waiting lets the fragment attach, so the lookup by the
        // "fragment_mark" tag below finds a view.
        MainActivity main = launch(MainActivity.class, null);
        main.findViewById(R.id.rb_mark).performClick();
        waitFor(() -> true);
        View tab = main.getSupportFragmentManager().findFragmentByTag("fragment_mark").getView();
        tab.findViewById(R.id.iv_right).performClick();
        // The add button starts the form; that same intent is kept so its result can later be
        // handed back to the main screen.
        Intent add = started(main);
        FreshEditActivity form = open(add);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.1);
        fix.setLongitude(113.3);
        // The fix reaches the listeners the form registered. The test then waits until the
        // location field shows the geocoder's fixed address.
        shadowOf(locationManager).simulateLocation(fix);
        waitFor(() -> "广州市海珠区".equals(text(form, R.id.tv_location)));

        form.findViewById(R.id.tv_date).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        int[] date = {2024, 5, 6};
        int column = 0;
        // The date dialog's pickers are filled in tree order with year, month and day. 2024, 5 and
        // 6 then show as "2024-05-06" once "完成" is tapped.
        for (View v : views(picker, NumberPicker.class)) {
            ((NumberPicker) v).setValue(date[column++]);
        }
        byText(picker, "完成").performClick();
        assertEquals("2024-05-06", text(form, R.id.tv_date));
        pick(form, R.id.btn_top, "a.png");
        type(form, R.id.et_pici, "P1");
        type(form, R.id.et_number, "黑鲷");
        type(form, R.id.tv_site_num, "鲷科");
        type(form, R.id.et_kg, "2.5");
        assertEquals("添加成功", save(form));
        assertTrue(form.isFinishing());
        StubServer.Catch c = server.catchesOf(SELLER).get(0);
        // Index 1 of the adapter's data is the one uploaded picture URL, and the server's imageUrl
        // ends with a comma after it. The fields are joined with spaces in the order of the
        // expected string.
        assertEquals("P1 黑鲷 鲷科 2.5 2024-05-06 广州市海珠区 " + form.mAdapter.getData().get(1) + ",",
                String.join(" ", c.batch, c.fishName, c.lauraceae, c.weight, c.registerDate, c.currentAddress, c.imageUrl));
        // The form's result code is handed back to the main screen as the answer to the add
        // intent. The tab then reloads, and its first row shows the new catch.
        shadowOf(main).receiveResult(add, shadowOf(form).getResultCode(), null);
        RecyclerView list = tab.findViewById(R.id.rv_main);
        waitFor(() -> list.getChildCount() > 0 && "黑鲷".equals(text(list.getChildAt(0), R.id.tv_name)));
    }

    @Test
    public void uploadsEachPickedPictureAndSendsThemJoined() throws Exception {
        logIn();
        grant(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);
        FreshEditActivity form = launch(FreshEditActivity.class, null);
        pick(form, R.id.btn_bottom, "b.png", "c.png");
        List<String> data = form.mAdapter.getData();
        String base = app.getString(R.string.base_url) + "files/";
        // Each picked file is uploaded on its own, and each gets its own URL under the base URL's
        // files/ path.
        assertTrue(data.get(1).startsWith(base) && data.get(2).startsWith(base) && !data.get(1).equals(data.get(2)));
        RecyclerView pictures = form.findViewById(R.id.rv_picture);
        // Three rows: the add tile at index 0 plus the two pictures.
        waitFor(() -> pictures.getChildCount() == 3);
        assertEquals(View.VISIBLE, pictures.getChildAt(2).findViewById(R.id.iv_picture).getVisibility());
        // getDataString skips index 0 and ends each URL with a comma, as the server's imageUrl
        // field expects.
        assertEquals(data.get(1) + "," + data.get(2) + ",", form.mAdapter.getDataString());
    }

    @Test
    public void refusedPermissionsAndSaveChecksInOrder() throws Exception {
        logIn();
        grant(Manifest.permission.READ_EXTERNAL_STORAGE);
        FreshEditActivity form = launch(FreshEditActivity.class, null);
        // Only storage is granted, so the location request made on launch is refused here. No
        // location dialog then appears and no location listener is registered.
        deny(form);
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
        assertEquals("请上传渔货图片", save(form));
        ((RecyclerView) form.findViewById(R.id.rv_picture)).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_top).performClick();
        deny(form);
        assertEquals("获取相机权限失败", toast());
        pick(form, R.id.btn_bottom, "d.png");
        // After a picture exists, each save stops at the first empty field: batch, fish name,
        // date, then address. Filling one field moves the message on to the next.
        assertEquals("请输入批次信息", save(form));
        type(form, R.id.et_pici, "P2");
        assertEquals("请输入渔货名称", save(form));
        type(form, R.id.et_number, "真鲷");
        assertEquals("请输入登记时间", save(form));
        type(form, R.id.tv_date, "2024-05-07");
        assertEquals("请输入地址信息", save(form));
    }

    @Test
    public void locationOffOffersSettingsAndFixFails() {
        // This test does not log in. With location services off, launching the form shows the hint
        // dialog; its right button opens the system location settings.
        grant(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(locationManager).setLocationEnabled(false);
        FreshEditActivity form = launch(FreshEditActivity.class, null);
        Dialog hint = ShadowDialog.getLatestDialog();
        assertEquals("为了获取更精准的服务，请开启定位服务", ((TextView) hint.findViewById(R.id.tv_content)).getText().toString());
        hint.findViewById(R.id.btn_right).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started(form).getAction());
        form.findViewById(R.id.tv_location).performClick();
        // A tap on the location field while location is off ends in the failure toast, and the
        // field stays empty.
        waitForToast("定位失败，请确定已授予定位权限");
        assertEquals("", text(form, R.id.tv_location));
    }

    private void grant(String... permissions) {
        shadowOf(app).grantPermissions(permissions);
    }

    /** Answers the last permission request as refused, as the system does. */
    private static void deny(Activity a) {
        // getLastRequestedPermission gives null when nothing was requested, and the next line then
        // fails. The answer has one DENIED result per requested permission, under the request's
        // own code.
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        int[] results = new int[r.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, results);
    }

    /**
     * Taps the add tile and the dialog's button, then answers the picker with the files.
     * PictureSelector ignores an open within 800 ms (real time) of the last, so that is reset.
     */
    private void pick(FreshEditActivity form, int button, String... names) throws Exception {
        set(DoubleUtils.class, null, "lastClickTime", 0L);
        ((RecyclerView) form.findViewById(R.id.rv_picture)).getChildAt(0).performClick();
        // btn_top and btn_bottom both end in the picker library's activity being started. That
        // intent is taken next and answered as if files were chosen.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        Intent picker = started(form);
        assertTrue(picker.getComponent().getClassName().startsWith("com.luck.picture.lib."));
        List<LocalMedia> media = new ArrayList<>();
        for (String name : names) {
            File file = new File(app.getFilesDir(), name);
            // Each name gets the same fixed bytes written under the app's files directory; only
            // the file path is put into the LocalMedia.
            Files.write(file.toPath(), Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
            LocalMedia m = new LocalMedia();
            m.setRealPath(file.getPath());
            media.add(m);
        }
        // The expected size is worked out before the result is delivered. The add tile alone (1)
        // plus two names gives 3, and the test waits for the adapter to reach it.
        int count = form.mAdapter.getItemCount() + names.length;
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(media));
        waitFor(() -> form.mAdapter.getItemCount() == count);
    }

    private static String save(Activity form) {
        // The first wait lets pending work settle before the toast is reset. The next wait then
        // returns only a toast shown by this save.
        waitFor(() -> true);
        ShadowToast.reset();
        form.findViewById(R.id.btn_save).performClick();
        waitFor(() -> toast() != null);
        return toast();
    }

    private static void set(Class<?> type, Object target, String name, Object value) throws Exception {
        // getDeclaredField finds only fields declared on that exact class, not inherited ones. A
        // null target sets a static field, as with the picker's lastClickTime.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /**
     * Unlike the inherited text(Activity, int), this one searches under any view, such as a list
     * row.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
