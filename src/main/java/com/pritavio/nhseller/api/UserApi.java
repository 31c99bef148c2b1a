/*
 * Declares Retrofit endpoints for the signed-in user: checking the current password, logging out,
 * changing the password, and uploading a catch image as one multipart part.
 */
package com.pritavio.nhseller.api;

import com.library.dto.EmptyDto;
import com.library.http.JsonResult;
import com.pritavio.nhseller.dto.FileDto;
import com.pritavio.nhseller.dto.LoginDto;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UserApi {
    @FormUrlEncoded
    @POST("api/user/validMemberPassword.json")
    Call<JsonResult<EmptyDto>> validMemberPassword(
                                                   @Field("oldPassword") String oldPassword);


    /**
     * Posts no body, and like uploadFile its path has no .json suffix.
     */
    @POST("api/store/user/logout")
    Call<JsonResult<EmptyDto>> logout();


    /**
     * Returns a LoginDto rather than EmptyDto, so a password change hands back account data.
     */
    @FormUrlEncoded
    @POST("api/auths/authsResetOldPassword.json")
    Call<JsonResult<LoginDto>> updatePassword(@Field("oldPassword") String oldPassword,
                                              @Field("newPassword") String newPassword);

    /**
     * The caller supplies the complete MultipartBody.Part, including its name, and the reply wraps
     * a FileDto.
     */
    @Multipart
    @POST("api/fish/uploadFishCatchsImage")
    Call<JsonResult<FileDto>> uploadFile(@Part MultipartBody.Part image);

}
