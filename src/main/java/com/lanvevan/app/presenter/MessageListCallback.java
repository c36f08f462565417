/*
 * Retrofit callback for the notification message list request that
 * NotificationPresenter.refreshMessages enqueues. Each message in a successful response goes to
 * the presenter's handleMessage, which stores it and updates the notification list. Failures and
 * empty bodies change nothing.
 */
package com.lanvevan.app.presenter;

import com.alibaba.fastjson.JSON;
import com.lanvevan.app.entity.NotificationMessageJson;
import com.lanvevan.app.retrofit.CommonResponse;
import com.lanvevan.app.statistics.FirebaseStatistics;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MessageListCallback implements Callback<CommonResponse<List<NotificationMessageJson>>> {
  final NotificationPresenter presenter;

  public MessageListCallback(NotificationPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void onResponse(Call<CommonResponse<List<NotificationMessageJson>>> call,
                    Response<CommonResponse<List<NotificationMessageJson>>> response) {
    new StringBuilder("getNotificationMessages onResponse:  code=").append(response.raw().code());
    // Only an HTTP 200 whose body and data are both non-null is handled; anything else is dropped
    // with no retry. The statistic below is logged once per response, even for an empty list, and
    // the messages are then handled one at a time in list order.
    if (response.raw().code() == 200 && response.body() != null && response.body().getData() != null) {
      List<NotificationMessageJson> json = response.body().getData();
      new StringBuilder("handleResponseData: json list = ").append(JSON.toJSONString(json));

      //statistic
      FirebaseStatistics.logAction("push_msgs_received_from_api");

      //handle all json
      for (NotificationMessageJson item : json) {
        presenter.handleMessage(item);
      }
    }
  }

  @Override
  public final void onFailure(Call<CommonResponse<List<NotificationMessageJson>>> call, Throwable t) {
    new StringBuilder("getNotificationMessages onFailure: t = ").append(t.toString());
  }
}
