// Stand-in for JPush's JCommonService (cn.jiguang JPush SDK, not served by any registry here): the
// Service base the app's ShakeService extends. It does nothing and cannot be bound.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
