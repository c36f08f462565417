package com.lanvevan.app.retrofit;

import com.lanvevan.app.entity.NotificationMessageJson;

import d.b.f;
import d.b.t;

import java.util.List;

/**
 * Push message endpoints. All three use absolute paths from the host root because of the leading
 * slash.
 */
public interface NotificationRequestInterface {
    /**
     * Lists all push messages for a topic. getPushList, singular, fetches one message by id.
     */
    @f(a = "/push/getPushLists?platform=android&app_version=0.1.8&app_id=com.lanvevan.app")
    d.b_2<CommonResponse<List<NotificationMessageJson>>> getNotificationMessages(@t(a = "topic") String topic,
                                                                                 @t(a = "token") String token);

    @f(a = "/push/getPushList?platform=android&app_version=0.1.8&app_id=com.lanvevan.app")
    d.b_2<CommonResponse<NotificationMessageJson>> getOneNotificationMessage(@t(a = "id") int id,
                                                                             @t(a = "topic") String topic,
                                                                             @t(a = "token") String token);

    /**
     * Reports a click on a push message, identified by its id, for this uid.
     */
    @f(a = "/push/updateTotal?platform=android&app_version=0.1.8&app_id=com.lanvevan.app")
    d.b_2<CommonResponse<String>> reportNotificationMessageClick(@t(a = "uid") String uid,
                                                                 @t(a = "id") int id,
                                                                 @t(a = "token") String token);
}
