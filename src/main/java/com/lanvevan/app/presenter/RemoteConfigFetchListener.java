package com.lanvevan.app.presenter;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.event.ErrorCodeEvent;
import com.lanvevan.app.event.SearchKeywordEvent;
import com.lanvevan.app.statistics.FirebaseStatistics;
import com.lanvevan.app.utils.StringUtils;

/**
 * 取得 Firebase Remote Config 啟動設定
 */
public final class RemoteConfigFetchListener implements OnCompleteListener<Void> {
    final ConfigPresenter presenter;

    public RemoteConfigFetchListener(ConfigPresenter configPresenter) {
        presenter = configPresenter;
    }

    /**
     * 非同步, 下載完成後執行此方法
     */
    @Override
    final public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            presenter.remoteConfig.activateFetched();

            String specifiedOrSslOrNot = presenter.remoteConfig.getString("use_ssl_or_not_or_specified", "configns:firebase");
            String current = presenter.preferences.getString("API_URL");

            String willBe;

            if ("ssl".equals(specifiedOrSslOrNot)) {
                willBe = "https://api.player-service.example";
            } else if ("not".equals(specifiedOrSslOrNot)) {
                willBe = "https://api.player-service.example";
            } else if ("specified".equals(specifiedOrSslOrNot)) {
                // 自訂伺服器網址

                willBe = presenter.remoteConfig.getString("specified_api_server_address", "configns:firebase");

                if (StringUtils.isValidUrl(willBe)) {
                } else {
                    willBe = current;
                }
            } else {
                willBe = current;
            }

            // 儲存: API SERVER 地址
            presenter.preferences.put("API_URL", willBe.toLowerCase());

            // 儲存: 自訂 Push message topic
            String new_topic = presenter.getPushMsgTopic();
            String old_topic = presenter.preferences.getString("PUSH_MSG_TOPIC");
            EventBusHelper.getInstance();
            EventBusHelper.post(new SearchKeywordEvent(new_topic, old_topic));
            presenter.preferences.put("PUSH_MSG_TOPIC", new_topic);

            presenter.applyRules();

            // report success
            FirebaseStatistics.logAction("config_from_FireBase_done");

            EventBusHelper.getInstance();
            EventBusHelper.post(new ErrorCodeEvent(2));
        } else {
            // report fail
            FirebaseStatistics.logAction("config_from_FireBase_fail");
        }
    }
}
