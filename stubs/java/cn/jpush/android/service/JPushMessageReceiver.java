// Stand-in for JPush's JPushMessageReceiver (cn.jiguang JPush SDK, not served by any registry
// here): the BroadcastReceiver base the app's PushReceiver extends. No push service delivers
// anything here, so a broadcast is accepted and ignored.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
