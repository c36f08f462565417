/*
 * Declares one Retrofit GET that sends uid, auth, loc, lang, op and phone strings as query
 * parameters and receives a CommonResponse wrapping a ConfigResponse; any null value is left out
 * of the URL.
 */
package com.lanvevan.app.retrofit;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface StartupConfigInterface {
    @GET("config/getAll?platform=android&app_version=0.1.8&app_id=com.lanvevan.app")
    Call<CommonResponse<ConfigResponse>> startupConfig(
            @Query("uid") String uid,
            @Query("auth") String auth,
            @Query("loc") String loc,
            @Query("lang") String lang,
            @Query("op") String op,
            @Query("phone") String phone);
}
