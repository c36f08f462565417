/*
 * Runnable that looks up MVEntity rows for one id through the presenter's queryMvById and posts
 * them in an MVListLoadedEvent. The result reaches callers only through event bus subscribers, not
 * as a return value.
 */
package com.lanvevan.app.presenter;

import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.entity.mv.MVEntity;
import com.lanvevan.app.event.MVListLoadedEvent;

import java.util.List;

public final class MvQueryTask implements Runnable {
    final MvListPresenter presenter;
    final long id;

    public MvQueryTask(MvListPresenter presenter, long id) {
        this.presenter = presenter;
        this.id = id;
    }

    @Override
    public final void run() {
        List<MVEntity> datas = presenter.queryMvById(id);
        EventBusHelper.getInstance();
        EventBusHelper.post(new MVListLoadedEvent(datas));
    }
}
