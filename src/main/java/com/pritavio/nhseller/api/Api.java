/*
 * Creates each Retrofit service once through the shared Http client and exposes it as an interface
 * constant.
 */
package com.pritavio.nhseller.api;

import com.library.http.Http;

public interface Api {

    GoodsApi GOODS_API=Http.http.createApi(GoodsApi.class);
    UserApi USER_API=Http.http.createApi(UserApi.class);
    AuthApi AUTH_API = Http.http.createApi(AuthApi.class);
}
