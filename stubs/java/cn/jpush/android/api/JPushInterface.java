// Stand-in for JPush's JPushInterface (cn.jiguang JPush SDK, not served by any registry here; the
// push service itself can't be had): a plain in-process stand-in. setAliasAndTags keeps the alias
// and tags and answers its callback with 0 (success) on the main thread; getAlias() reads the kept
// alias back.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {

    private static boolean debugMode;
    private static boolean initialized;
    private static volatile String alias;
    private static volatile Set<String> tags;

    public static void init(Context context) {
        initialized = true;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        JPushInterface.alias = alias;
        JPushInterface.tags = tags;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, alias, tags);
                }
            });
        }
    }

    /** The alias last bound with setAliasAndTags (stand-in only), or null. */
    public static String getAlias() {
        return alias;
    }
}
