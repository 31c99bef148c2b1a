package com.library.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.library.R;
import com.library.utils.StringUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit set up once per Application: Gson converter, the sessionId header on every request
 * while a session is set, and answers delivered on the main thread.
 */
public class Http {

    public static Http http;
    /**
     * From the string resource base_url; ends with "/".
     */
    public static String baseUrl;
    public static String sessionId;

    private final Retrofit retrofit;

    public static void initHttp(Context context) {
        baseUrl = context.getString(R.string.base_url);
        http = new Http();
    }

    private Http() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // Read on every request, so a login or logout takes effect at once.
                    if (!StringUtil.isEmpty(sessionId)) {
                        request = request.newBuilder().header("sessionId", sessionId).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                // Under a plain JVM Retrofit would answer on an OkHttp thread.
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build();
    }

    public <T> T createApi(Class<T> service) {
        return retrofit.create(service);
    }
}
