/*
 * Runnable that loads the history play list for one id through the presenter's DBManager and posts
 * it as an MVListLoadedEvent. Callers get the list only through an event bus subscriber.
 */
package com.lanvevan.app.presenter;

import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.entity.mv.MVEntity;
import com.lanvevan.app.event.MVListLoadedEvent;

import java.util.List;

public final class HistoryPlayListTask implements Runnable {
    final MvListPresenter presenter;
    final long id;

    public HistoryPlayListTask(MvListPresenter presenter, long id) {
        this.presenter = presenter;
        this.id = id;
    }

    @Override
    public final void run() {
        MvListPresenter presenter = this.presenter;
        Long id = Long.valueOf(this.id);
        // Uses the presenter's package-private dbManager field directly, passing the id boxed as a
        // Long.
        List<MVEntity> datas = presenter.dbManager.getHistroyPlayList(id);
        EventBusHelper.getInstance();
        EventBusHelper.post(new MVListLoadedEvent(datas));
    }
}
