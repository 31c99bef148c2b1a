package com.library.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.library.R;
import com.library.http.Http;
import com.library.http.JsonResult;
import com.library.utils.StringUtil;
import com.library.widget.DialogLoading;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/**
 * Base screen: the subclass's layout (getViewId) sits under a status-bar spacer and a title bar,
 * its views are bound with ButterKnife, then init runs.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected BaseActivity mContext;
    /**
     * Status-bar spacer, shown only when isUseStatusView() is true.
     */
    protected View statusVar;
    /**
     * The title bar, with a back button that finishes.
     */
    protected View title;
    protected TextView mTvTitle;
    protected ImageView mIvRight;
    protected TextView mTvRight;
    protected View bannerDivider;
    private TextView mTvBack;
    private DialogLoading mLoading;

    protected abstract int getViewId();

    /**
     * Gets the Intent's extras, or an empty Bundle when none came; runs before the layout is set.
     */
    protected void onGetBundle(Bundle bundle) {
    }

    protected abstract void init(Bundle savedInstanceState);

    protected boolean isUseBaseTitleBar() {
        return true;
    }

    protected boolean isUseStatusView() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        Bundle extras = getIntent().getExtras();
        onGetBundle(extras == null ? new Bundle() : extras);

        setContentView(R.layout.activity_base);
        statusVar = findViewById(R.id.base_status_view);
        title = findViewById(R.id.base_title_bar);
        mTvBack = findViewById(R.id.base_tv_back);
        mTvTitle = findViewById(R.id.base_tv_title);
        mIvRight = findViewById(R.id.base_iv_right);
        mTvRight = findViewById(R.id.base_tv_right);
        bannerDivider = findViewById(R.id.base_divider);
        ViewGroup content = findViewById(R.id.base_content);
        LayoutInflater.from(this).inflate(getViewId(), content, true);

        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (!isUseBaseTitleBar()) {
            title.setVisibility(View.GONE);
            bannerDivider.setVisibility(View.GONE);
        }
        if (isUseStatusView()) {
            // The status bar turns see-through and the spacer takes its place.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resId > 0) {
                statusVar.getLayoutParams().height = getResources().getDimensionPixelSize(resId);
            }
        } else {
            statusVar.setVisibility(View.GONE);
        }

        ButterKnife.bind(this);
        init(savedInstanceState);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // init may have recoloured the title; the back arrow follows it.
        mTvBack.setTextColor(mTvTitle.getCurrentTextColor());
    }

    /**
     * setTitle(int) and setTitle(String) both end here and show the text in mTvTitle.
     */
    @Override
    public void setTitle(CharSequence text) {
        super.setTitle(text);
        if (mTvTitle != null) {
            mTvTitle.setText(text);
        }
    }

    // ---- navigation

    public void startActivity(Bundle bundle, Class<?> cls) {
        startActivity(newIntent(this, bundle, cls));
    }

    /**
     * Opens cls with no visible transition.
     */
    public void startActivityTransparnet(Bundle bundle, Class<?> cls) {
        startActivity(newIntent(this, bundle, cls));
        overridePendingTransition(0, 0);
    }

    public void startForResult(Bundle bundle, int requestCode, Class<?> cls) {
        startActivityForResult(newIntent(this, bundle, cls), requestCode);
    }

    static Intent newIntent(Context context, Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    public void finishSimple() {
        finish();
    }

    public void finishResult() {
        setResult(RESULT_OK);
        finish();
    }

    public void finishResult(Intent intent) {
        setResult(RESULT_OK, intent);
        finish();
    }

    public void finishBottomToTop() {
        finish();
        overridePendingTransition(0, android.R.anim.fade_out);
    }

    // ---- back key

    /**
     * Offers the back key to the visible BaseFragment; true when it used the key.
     */
    public boolean onBackKeyPressedByFragment() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment && fragment.isVisible()
                    && ((BaseFragment) fragment).onBackKeyPressed()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        if (onBackKeyPressedByFragment()) {
            return;
        }
        super.onBackPressed();
    }

    // ---- feedback

    public void showToast(String msg) {
        if (StringUtil.isEmpty(msg)) {
            return;
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    public void showLoading() {
        if (mLoading == null) {
            mLoading = new DialogLoading(this);
        }
        if (!isFinishing()) {
            mLoading.show(true);
        }
    }

    public void dismissLoading() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    /**
     * On the server's not-logged-in code the stored session is cleared and loginClass opens as a
     * new task; any other code shows msg.
     */
    public void showStatusMsg(int code, String msg, Class loginClass) {
        if (code == JsonResult.NOT_LOGIN) {
            Hawk.delete("sessionId");
            Hawk.delete("login_account");
            Http.sessionId = null;
            showToast(msg);
            Intent intent = new Intent(this, loginClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            showToast(msg);
        }
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        super.onDestroy();
    }

    // ---- permissions

    /**
     * Asks for those of permissions not yet granted. requestPermissionSuccess(code) follows when
     * all are granted, requestPermissionFailed(code) when any is refused. what names the
     * permission for the user; the screens show their own messages on failure.
     */
    public void requestPermissions(int code, String what, String... permissions) {
        String[] missing = missingPermissions(this, permissions);
        if (missing.length == 0) {
            requestPermissionSuccess(code);
        } else {
            ActivityCompat.requestPermissions(this, missing, code);
        }
    }

    /**
     * Those of permissions not yet granted.
     */
    static String[] missingPermissions(Context context, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing.toArray(new String[0]);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (isAllGranted(grantResults)) {
            requestPermissionSuccess(requestCode);
        } else {
            requestPermissionFailed(requestCode);
        }
    }

    static boolean isAllGranted(int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermissionSuccess(int code) {
    }

    public void requestPermissionFailed(int code) {
    }
}
