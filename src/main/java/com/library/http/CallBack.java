package com.library.http;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Unwraps the envelope: SUCCESS gives success(data), any other code fail(code, msg), and a
 * failed transport fail(-1, a readable message).
 */
public abstract class CallBack<T> implements Callback<JsonResult<T>> {

    public abstract void success(T data);

    public abstract void fail(int code, String msg);

    @Override
    public void onResponse(Call<JsonResult<T>> call, Response<JsonResult<T>> response) {
        JsonResult<T> result = response.body();
        if (result == null) {
            // An HTTP error may still carry the envelope in its body.
            try {
                result = new Gson().fromJson(response.errorBody().string(), JsonResult.class);
            } catch (Exception e) {
                result = null;
            }
            if (result == null) {
                fail(response.code(), "服务器错误(" + response.code() + ")");
                return;
            }
            fail(result.code, result.msg);
            return;
        }
        if (result.code == JsonResult.SUCCESS) {
            success(result.data);
        } else {
            fail(result.code, result.msg);
        }
    }

    @Override
    public void onFailure(Call<JsonResult<T>> call, Throwable t) {
        fail(-1, "网络连接失败" + (t.getMessage() == null ? "" : ": " + t.getMessage()));
    }
}
