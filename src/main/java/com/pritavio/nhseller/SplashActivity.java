/*
 * Picks the first screen. On first run it shows a service-terms dialog and records acceptance in
 * Hawk under "first_service"; later runs wait three seconds instead. Both paths end in toMain,
 * which sends users to GuideActivity until FIRST_ENTER is stored as false, and otherwise to login
 * or main depending on whether a LoginDto is saved.
 */
package com.pritavio.nhseller;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import com.library.activity.BaseActivity;
import com.pritavio.nhseller.contants.HawkConst;
import com.pritavio.nhseller.dialog.ProtalServiceDialog;
import com.pritavio.nhseller.dto.LoginDto;
import com.pritavio.nhseller.ui.user.LoginActivity;
import com.orhanobut.hawk.Hawk;

public class SplashActivity extends BaseActivity {


    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        // Sets the fullscreen window flag as a side effect of supplying the layout id.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_splash;
    }

    @Override
    protected void init(Bundle bundle) {
        statusVar.setVisibility(View.GONE);
        // The default of false means a fresh install, or cleared Hawk storage, shows the dialog
        // again.
        if (!Hawk.get("first_service", false)) {
            final ProtalServiceDialog protalServiceDialog = new ProtalServiceDialog(this);
            protalServiceDialog.setCallBack(new ProtalServiceDialog.CallBack() {
                @Override
                public void select(int result) {
                    // Result 0 closes the screen without saving consent, so the dialog returns on
                    // the next launch. Any other value moves on and records consent.
                    if (result == 0) {
                        finish();
                    } else {
                        toMain();
                        Hawk.put("first_service", true);
                        protalServiceDialog.dismiss();
                    }
                }
            });
            protalServiceDialog.show();
        } else {
            // Returning users wait 3000 ms. The Handler is created on the calling thread's looper,
            // so toMain runs there.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    toMain();
                }
            }, 3000);
        }
    }

    private void toMain() {
        // The default of true keeps the guide showing until something stores false under
        // FIRST_ENTER.
        if (Hawk.get(HawkConst.FIRST_ENTER, true)) {
            startActivityTransparnet(null, GuideActivity.class);
            finishSimple();
        } else {
            toLoginOrMain(this);
        }
    }

    /**
     * Opens the login screen or, with a saved session, the main screen, and closes the activity; the
     * guide's start button ends the same way.
     */
    static void toLoginOrMain(BaseActivity activity) {
        LoginDto loginDto = Hawk.get(HawkConst.LOGIN_ACCOUNT);
        if (loginDto == null) {
            activity.startActivity(null, LoginActivity.class);
        } else {
            activity.startActivity(null, MainActivity.class);
        }
        activity.finishSimple();
    }


    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    /**
     * Back presses are ignored, so the splash is left only through toMain or by rejecting in the
     * dialog.
     */
    @Override
    public void onBackPressed() {

    }
}
