/*
 * Subclass of the JPush message receiver that adds no behaviour.
 */
package com.pritavio.nhseller.receiver;

import cn.jpush.android.service.JPushMessageReceiver;

public class PushReceiver extends JPushMessageReceiver {
}
