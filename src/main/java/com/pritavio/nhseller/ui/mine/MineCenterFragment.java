/*
 * Fragment whose shared header shows only the title, with taps on five rows routed through one
 * onClick switch. The rows open the password-change screen, log out to the login screen, open two
 * agreement pages in a web view, or request the CALL_PHONE permission. The permission outcome
 * arrives in requestPermissionSuccess or requestPermissionFailed under request code 10003. A
 * granted request dials the stored service number.
 */
package com.pritavio.nhseller.ui.mine;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.library.activity.BaseFragment;
import com.library.activity.WebViewLoadContentActivity;
import com.library.http.Http;
import com.library.utils.StringUtil;
import com.pritavio.nhseller.AppApplication;
import com.pritavio.nhseller.R;
import com.pritavio.nhseller.ui.user.LoginActivity;
import com.orhanobut.hawk.Hawk;

public class MineCenterFragment extends BaseFragment {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @Override
    protected void firstInit(Bundle intent) {
    }

    @Override
    protected void init(Bundle intent) {
        // Back, right icon and right text are hidden, so the title is the header's only visible
        // item.
        ivBack.setVisibility(View.GONE);

        tvTitle.setText(R.string.mine);
        tvRight.setVisibility(View.GONE);
        ivRight.setVisibility(View.GONE);
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_mine;
    }

    @OnClick({R.id.change_password, R.id.btn_logout, R.id.contact_us, R.id.user_agree, R.id.securet_agree})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.change_password:
                startActivity(null, ReSetPasswordActivity.class);
                break;
            case R.id.contact_us:
                // Dialing waits for the permission result; code 10003 ties this request to the two
                // permission callbacks below.
                requestPermissions(10003, "拨号权限", Manifest.permission.CALL_PHONE);
                break;
            case R.id.btn_logout:
                // The session is cleared first, then this screen is finished and the login screen
                // started.
                AppApplication.logout();
                finish();
                startActivity(null, LoginActivity.class);
                break;
            case R.id.user_agree:
                Bundle userBundle = new Bundle();
                userBundle.putString("title", getString(R.string.service_protocol));
                // The page URL is Http.baseUrl plus a fixed path; both agreement rows use request
                // code 20001.
                userBundle.putString("url", Http.baseUrl + "views/forward/6390121552716763138.html");
                startForResult(userBundle, 20001, WebViewLoadContentActivity.class);
                break;
            case R.id.securet_agree:
                Bundle securetBundle = new Bundle();
                securetBundle.putString("title", getString(R.string.securet_protocol));
                securetBundle.putString("url", Http.baseUrl + "views/forward/6561514397938749441.html");
                startForResult(securetBundle, 20001, WebViewLoadContentActivity.class);
                break;
        }

    }

    @Override
    public void requestPermissionSuccess(int requestCode) {
        if (requestCode == 10003) {
            // Falls back to an empty string when no server_phone is stored, and then nothing is
            // dialed.
            String content = Hawk.get("server_phone", "");
            if (!StringUtil.isEmpty(content)) {
                // ACTION_CALL dials straight away, which is why CALL_PHONE must be granted first.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + content));
                startActivity(intent);
            }

        }
    }

    @Override
    public void requestPermissionFailed(int requestCode) {
        if (requestCode == 10003) {
            showToast("获取拨打电话权限失败，请确定您已授权");
        }
    }
}
