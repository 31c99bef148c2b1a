/*
 * Declares the Retrofit endpoints for account access: registration, password login and reset,
 * social login, account checks and binding, and SMS or email verification codes. Each method posts
 * form-encoded fields and returns a Call wrapping a JsonResult. Calls that hand back account data
 * use LoginDto, and calls where only success matters use EmptyDto. Nothing runs until the caller
 * executes or enqueues the returned Call.
 */
package com.pritavio.nhseller.api;

import com.library.dto.EmptyDto;
import com.library.http.JsonResult;
import com.pritavio.nhseller.dto.LoginDto;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AuthApi {
    /*注册*/
    @POST("api/auths/registerFishUser.json")
    @FormUrlEncoded
    Call<JsonResult<LoginDto>> register(@Field("mobile") String mobile,
                                        @Field("password") String password,
                                        @Field("code") String code);

    @POST("api/auths/loginFishUser.json")
    @FormUrlEncoded
    Call<JsonResult<LoginDto>> login(@Field("mobile") String mobile,
                                     @Field("password") String password);

    @POST("api/auths/resetPasswordFishUser.json")
    @FormUrlEncoded
    Call<JsonResult<LoginDto>> resetPassword(@Field("mobile") String mobile,
                                             @Field("password") String password,
                                             @Field("code") String code);

    /**
     * Only the JsonResult status comes back for the mobile and openid pair.
     */
    @POST("api/auths/checkAccount.json")
    @FormUrlEncoded
    Call<JsonResult<EmptyDto>> checkAccount(@Field("mobile") String mobile,
                                            @Field("openid") String openid);

    @POST("api/auths/bindAcount.json")
    @FormUrlEncoded
    Call<JsonResult<LoginDto>> bindAcount(@Field("type") Integer type,
                                          @Field("mobile") String mobile,
                                          @Field("email") String email,
                                          @Field("code") String code,
                                          @Field("qqOpenId") String qqOpenId,
                                          @Field("weichatOpenId") String weichatOpenId,
                                          @Field("weiboOpenId") String weiboOpenId);


    /*登录*/
    @POST("api/auths/socialLogin.json")
    @FormUrlEncoded
    Call<JsonResult<LoginDto>> socialLogin(@Field("openid") String openid,
                                           @Field("type") Integer type);




    /**
     * msgType is a primitive int, so it is always sent, unlike the nullable Integer fields
     * elsewhere.
     */
    @POST("api/common/email.json")
    @FormUrlEncoded
    Call<JsonResult<EmptyDto>> getCodeEmail(@Field("email") String email,
                                            @Field("msgType") int msgType);

    @POST("api/common/msgFishUser.json")
    @FormUrlEncoded
    Call<JsonResult<EmptyDto>> getCode(@Field("mobile") String mobile,
                                       @Field("msgType") int msgType);

    /**
     * Checks a code against a mobile and returns only a status, without any login data.
     */
    @FormUrlEncoded
    @POST("api/common/msgCheck.json")
    Call<JsonResult<EmptyDto>> msgCheck(@Field("mobile") String mobile,
                                        @Field("code") String code);




}
