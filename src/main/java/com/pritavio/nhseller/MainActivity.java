/*
 * Main screen where a bottom radio group switches three tab fragments in one container. init
 * creates the fragments and shows the first one. The radio listener maps each button id to a tag
 * and fragment and passes them to replaceFragment. The screen also handles QR-scan results for its
 * request code. The back key goes to the visible fragment first and otherwise needs a second press
 * to exit.
 */
package com.pritavio.nhseller;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.library.activity.BaseActivity;
import com.library.activity.BaseFragment;
import com.pritavio.nhseller.ui.fresh.MarkCenterFragment;
import com.pritavio.nhseller.ui.goods.IndexFragment;
import com.pritavio.nhseller.ui.mine.MineCenterFragment;

public class MainActivity extends BaseActivity{
    @BindView(R.id.rg_menu)
    RadioGroup rgMenu;
    /**
     * Fragment shown last: replaceFragment takes the one the fragment manager holds under the tag,
     * or else the instance passed in.
     */
    private BaseFragment curentFragment;
    private IndexFragment indexFragment;
    private MarkCenterFragment markCenterFragment;
    private MineCenterFragment mineCenterFragment;
    /**
     * Each tag names one tab's fragment in the fragment manager, so replaceFragment can reuse an
     * instance the manager already holds.
     */
    private final String TAG_STATUS = "fragment_index";
    private final String TAG_MARK = "fragment_mark";
    private final String TAG_MINE = "fragment_mine";

    private long mLastTimePressed = 0; // 记录上次按下按钮的系统时间
    /**
     * Results with any other request code are not handled here.
     */
    private int REQUEST_CODE = 1001;//二维码扫描回调的请求码

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        indexFragment = new IndexFragment();
        markCenterFragment = new MarkCenterFragment();
        mineCenterFragment = new MineCenterFragment();
        // Shows the first tab directly, without waiting for a radio check event.
        replaceFragment(TAG_STATUS, indexFragment);

        rgMenu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
                    case R.id.rb_index://首页
                        replaceFragment(TAG_STATUS, indexFragment);
                        break;
                    case R.id.rb_mark:
                        replaceFragment(TAG_MARK, markCenterFragment);
                        break;
                    case R.id.rb_mine://我的中心
                        replaceFragment(TAG_MINE, mineCenterFragment);
                        break;
                    default:
                        break;
                }
            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            //扫描二维码回调
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // result_type: 1 成功, 2 失败
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
            } else if (bundle.getInt("result_type") == 2) {
                showToast("解析二维码失败");
            }
        }
    }

    public void replaceFragment(String tag, Fragment fragmentNew) {
        boolean hasRecord = true;
        // Looking up the tag first reuses a fragment the manager already knows instead of the
        // passed one; the cast needs every tab fragment to extend BaseFragment.
        curentFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(tag);
        if (curentFragment == null) {
            hasRecord = false;
            curentFragment = (BaseFragment) fragmentNew;
        }

        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        transaction.replace(R.id.fl_container, curentFragment, tag);
        // The transaction goes on the back stack only when the tag was not found in the manager.
        if (!hasRecord) {
            transaction.addToBackStack(tag);
        }
        // commitAllowingStateLoss lets a tab switch go through even after the state is saved, at
        // the cost that the change may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 设置返回键功能
     */
    @Override
    public void onBackPressed() {
        // The visible tab may use the key first (IndexFragment leaves select mode).
        if (onBackKeyPressedByFragment()) return;
        // Two presses within 1000 ms exit. A first press at t=5000 is stored and shows a toast; a
        // second at 5800 gives 800, which is under 1000, so the screen closes. A press at 6200
        // would only toast again and start a new window.
        if ((System.currentTimeMillis() - mLastTimePressed) < 1000) {
            finishSimple();
        } else {
            mLastTimePressed = System.currentTimeMillis();
            showToast("再按一次退出" + getString(R.string.app_name));
        }
    }
}
