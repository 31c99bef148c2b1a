// Stand-in for JPush's TagAliasCallback (cn.jiguang JPush SDK, not served by any registry here):
// receives the result of JPushInterface.setAliasAndTags; 0 means success.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
