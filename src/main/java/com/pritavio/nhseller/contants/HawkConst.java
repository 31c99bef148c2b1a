/*
 * Holds string keys for values stored in Hawk. SplashActivity reads FIRST_ENTER and LOGIN_ACCOUNT,
 * while its "first_service" key is written as a literal rather than listed here.
 */
package com.pritavio.nhseller.contants;

public interface HawkConst {
    String FIRST_ENTER="first_enter";
    String LOGIN_ACCOUNT="login_account";
    String SESSION_ID ="sessionId";
    String HISTORY_ACCOUNT="history_account";
    String INVOICE="INVOICE";
    String USER_NICK_NAME="nick_name";
    String USER_AVATAR = "useravatar";
    String taxRay = "taxRay";
    String SERVER_PHONE = "server_phone";
    //消息数量
    String messageCount = "messageCount";
    String distCode = "distCode";
    String SEARCH_HISTORY = "search_history";
    String CURRENT_STORE_ID="current_store_id";
}
