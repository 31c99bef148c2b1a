package com.library.http;

/**
 * The server's envelope: {"code": 200, "msg": "...", "data": ...}.
 */
public class JsonResult<T> {

    public static final int SUCCESS = 200;
    public static final int NOT_LOGIN = 401;

    public int code;
    public String msg;
    public T data;
}
