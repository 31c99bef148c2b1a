/*
 * Sets up the whole app and keeps its login state. A static block sets the default pull-to-refresh
 * header and footer. onCreate starts storage folders, HTTP, image loading, Hawk storage, QR
 * scanning, analytics and push. login saves the session id in Hawk and copies it into
 * Http.sessionId, logout removes both, and isLogin checks the saved value.
 */
package com.pritavio.nhseller;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.library.http.Http;
import com.library.utils.SdCardUtil;
import com.library.utils.StringUtil;
import com.library.utils.glide.GlideUtil;
import com.pritavio.nhseller.dto.LoginDto;
import com.orhanobut.hawk.Hawk;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

public class AppApplication extends Application {

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);//全局设置主题颜色
            return new ClassicsHeader(context);//指定为经典Header
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context).setDrawableSize(20));
    }


    @Override
    public void onCreate() {
        super.onCreate();
        SdCardUtil.initFileDir(this);
        Http.initHttp(this);
        GlideUtil.init(this);
        // Hawk has to be built before the next line reads sessionId and before any login, logout
        // or isLogin call.
        Hawk.init(this).build();
        // Puts a saved session back into the HTTP layer so requests after a restart carry it; the
        // value is null when nothing was saved.
        Http.sessionId = Hawk.get("sessionId");
        ZXingLibrary.initDisplayOpinion(this);
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(true);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);
        //初始化极光推送
        JPushInterface.init(this);
        JPushInterface.setDebugMode(false);
    }

    public static boolean isLogin() {
        // Returns true only when a non-empty session id is saved; a key that holds an empty string
        // counts as logged out.
        if (Hawk.contains("sessionId")) {
            return !StringUtil.isEmpty(Hawk.<String>get("sessionId", ""));
        }
        return false;
    }

    public static void logout() {
        Hawk.delete("sessionId");
        Hawk.delete("login_account");
        Http.sessionId = null;
    }

    //登录信息存储本地
    public static void login(LoginDto loginInfo) {
        Hawk.put("login_account", loginInfo);
        // The session id is saved under its own key as well as inside the login record, so startup
        // and isLogin can read it alone.
        Hawk.put("sessionId", loginInfo.sessionId);
        Http.sessionId = loginInfo.sessionId;
    }

    //更新用户信息
    public static void updateUserInfo() {
        LoginDto userInfo = Hawk.get("login_account");
        String userHead = Hawk.get("useravatar");
        String nickName = Hawk.get("nick_name");
    }
}
