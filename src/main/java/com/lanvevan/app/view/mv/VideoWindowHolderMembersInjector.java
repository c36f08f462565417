/*
 * Fills VideoWindowHolder's dbManager, musicPresenter and downloadPresenter fields from three
 * Dagger providers in one injectMembers call. The injector is built through create, which keeps
 * the database, player, download provider order of the private constructor. A null target throws
 * before any field is assigned.
 */
package com.lanvevan.app.view.mv;

import com.lanvevan.app.model.db.DBManager;
import com.lanvevan.app.presenter.MVDownloadPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VideoWindowHolderMembersInjector implements MembersInjector {
  private final Provider<DBManager> dbManagerProvider;
  private final Provider<MvPlayerPresenter> playerPresenterProvider;
  private final Provider<MVDownloadPresenter> videoPresenterProvider;

  @Override
  public final void injectMembers(Object paramObject)
  {
    VideoWindowHolder instance = (VideoWindowHolder) paramObject;
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      // Each provider's get runs once per injection; sharing across holders depends on the
      // binding.
      instance.dbManager = this.dbManagerProvider.get();
      // The MvPlayerPresenter lands in the holder's musicPresenter field and the
      // MVDownloadPresenter in downloadPresenter, so provider names and field names do not line
      // up.
      instance.musicPresenter = this.playerPresenterProvider.get();
      instance.downloadPresenter = this.videoPresenterProvider.get();
    }
  }

  private VideoWindowHolderMembersInjector(Provider<DBManager> paramProvider1, Provider<MvPlayerPresenter> paramProvider2, Provider<MVDownloadPresenter> paramProvider3){
    // The asserts check the providers only when JVM assertions are enabled.
    assert paramProvider1 != null;
    this.dbManagerProvider = paramProvider1;
    assert paramProvider2 != null;
    this.playerPresenterProvider = paramProvider2;
    assert paramProvider3 != null;
    this.videoPresenterProvider = paramProvider3;
  }

  /**
   * Argument order is database, player, download, which must match the constructor parameters.
   */
  public static MembersInjector<VideoWindowHolder> create(Provider<DBManager> paramProvider1, Provider<MvPlayerPresenter> paramProvider2, Provider<MVDownloadPresenter> paramProvider3){
    return new VideoWindowHolderMembersInjector(paramProvider1, paramProvider2, paramProvider3);
  }
}
