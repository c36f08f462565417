/*
 * Loads every collection row whose Collection flag is true, sorted ascending by OrderIndex,
 * converts the rows to MVEntity items and posts them in an MVListLoadedEvent. The query runs on
 * whichever thread executes this Runnable, and the presenter is used only for its database.
 */
package com.lanvevan.app.presenter.history;

import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.entity.mv.Collection;
import com.lanvevan.app.entity.mv.MVEntity;
import com.lanvevan.app.event.MVListLoadedEvent;
import com.lanvevan.app.model.dao.CollectionDao;
import com.lanvevan.app.utils.MusicEntityConverter;

import java.util.List;

public final class LoadCollectionTask implements Runnable {
    final MvPlayerPresenter presenter;

    public LoadCollectionTask(MvPlayerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        List<Collection> dvs = presenter.db.getCollectionDao().queryBuilder()
                .where(CollectionDao.Properties.Collection.eq(true))
                .orderAsc(CollectionDao.Properties.OrderIndex)
                .build().list();
        List<MVEntity> mvs = MusicEntityConverter.collectionsToMvs(dvs);

        EventBusHelper.init();
        EventBusHelper.post(new MVListLoadedEvent(mvs));
    }
}
