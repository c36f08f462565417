/*
 * Declares Retrofit calls for push-message records: the list for a topic, one message looked up by
 * numeric id and topic, and a report that a user clicked a message. Each reply is wrapped in
 * CommonResponse.
 */
package com.lanvevan.app.retrofit;

import com.lanvevan.app.entity.NotificationMessageJson;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import java.util.List;

public interface NotificationRequestInterface {
    /**
     * All three paths start with a slash, so Retrofit resolves them from the host root rather than
     * under any path in the base URL.
     */
    @GET("/push/getPushLists?platform=android&app_version=0.1.8&app_id=com.lanvevan.app")
    Call<CommonResponse<List<NotificationMessageJson>>> getNotificationMessages(@Query("topic") String topic,
                                                                                 @Query("token") String token);

    @GET("/push/getPushList?platform=android&app_version=0.1.8&app_id=com.lanvevan.app")
    Call<CommonResponse<NotificationMessageJson>> getOneNotificationMessage(@Query("id") int id,
                                                                             @Query("topic") String topic,
                                                                             @Query("token") String token);

    @GET("/push/updateTotal?platform=android&app_version=0.1.8&app_id=com.lanvevan.app")
    Call<CommonResponse<String>> reportNotificationMessageClick(@Query("uid") String uid,
                                                                 @Query("id") int id,
                                                                 @Query("token") String token);
}
