/*
 * Handles the result of the call made when a download completes, for one URL. Both methods mark
 * the record downloaded through the presenter's markDownloaded and post a Completed DownloadEvent,
 * so a file whose name could not be changed is still treated as finished; b also records a
 * statistic. The event carries the map entry for task.c(), which is null if that record has left
 * downloadedEntities.
 */
package com.lanvevan.app.presenter;

import android.util.Log;

import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.entity.mv.DownloadedEntity;
import com.lanvevan.app.event.DownloadEvent;
import com.lanvevan.app.statistics.FirebaseStatistics;

import org.c.a.e_2;

final class RenameCallback implements org.c.a.g.f {
    final MVDownloadPresenter presenter;
    /**
     * The URL the callback was made for. It only appears in the log lines, while the lookups use
     * task.c().
     */
    final String url;

    RenameCallback(MVDownloadPresenter presenter, String url) {
        this.presenter = presenter;
        this.url = url;
    }

    @Override
    public final void a(e_2 task) {
        // markDownloaded can return null, so the log line below checks it.
        DownloadedEntity downloadedEntity = this.presenter.markDownloaded(task);
        EventBusHelper.getInstance().post(new DownloadEvent(DownloadEvent.DownloadState.Completed, this.presenter.downloadedEntities.get(task.c())));
        Log.d(MVDownloadPresenter.TAG, "saveFileInfo: after change name url=" + this.url + " path=" + (downloadedEntity != null ? downloadedEntity.getFilePath() : null));
    }

    @Override
    public final void b(e_2 task) {
        FirebaseStatistics.logAction("download_fail_to_rename");
        Log.d(MVDownloadPresenter.TAG, "onRenameDownloadFileFailed: " + task.toString());
        DownloadedEntity downloadedEntity = this.presenter.markDownloaded(task);
        EventBusHelper.getInstance().post(new DownloadEvent(DownloadEvent.DownloadState.Completed, this.presenter.downloadedEntities.get(task.c())));
        Log.d(MVDownloadPresenter.TAG, "saveFileInfo: after change name url=" + this.url + " path=" + (downloadedEntity != null ? downloadedEntity.getFilePath() : null));
    }
}
