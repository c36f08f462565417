/*
 * Runs one second after AdPresenter.onAdData schedules it: it clears its pending entry, posts a
 * KeywordEvent carrying the key, then marks the key refreshing, which stops onAdData from
 * scheduling more.
 */
package com.lanvevan.app.presenter;

import com.lanvevan.app.event.KeywordEvent;
import com.lanvevan.app.common.EventBusHelper;

final class RefreshNativeAdsTask implements Runnable {
    final AdPresenter adPresenter;
    final String key;

    RefreshNativeAdsTask(AdPresenter adPresenter, String key) {
        this.adPresenter = adPresenter;
        this.key = key;
    }

    @Override
    public void run() {
        Runnable task = adPresenter.pendingRefreshes.remove(key);
        adPresenter.handler.removeCallbacks(task);
        EventBusHelper.getInstance();
        EventBusHelper.post(new KeywordEvent(key));
        adPresenter.refreshing.put(key, true);
    }
}
