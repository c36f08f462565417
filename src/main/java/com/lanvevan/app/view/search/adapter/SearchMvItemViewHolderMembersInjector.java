/*
 * Dagger members injector that sets the dbManager, playPresenter and downloadPresenter fields of a
 * SearchMvItemViewHolder. It calls get() on each provider every time injectMembers runs, so
 * whether holders share instances depends on each provider's scope.
 */
package com.lanvevan.app.view.search.adapter;

import com.lanvevan.app.model.db.DBManager;
import com.lanvevan.app.presenter.MVDownloadPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchMvItemViewHolderMembersInjector implements MembersInjector<SearchMvItemViewHolder> {

    private final Provider<DBManager> dbManagerProvider;
    private final Provider<MvPlayerPresenter> presenterProvider;
    private final Provider<MVDownloadPresenter> downloadPresenterProvider;

    @Override
    public void injectMembers(SearchMvItemViewHolder instance) {
        // A null holder fails at once with a clear message, before any field is assigned.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // The fields are package-private, which is why this class must sit in the same package.
        instance.dbManager = dbManagerProvider.get();
        instance.playPresenter = presenterProvider.get();
        instance.downloadPresenter = downloadPresenterProvider.get();
    }

    private SearchMvItemViewHolderMembersInjector(Provider<DBManager> dbManagerProvider, Provider<MvPlayerPresenter> presenterProvider, Provider<MVDownloadPresenter> downloadPresenterProvider) {
        // These asserts run only when the JVM has assertions enabled; otherwise a null provider
        // surfaces at the first injectMembers call.
        assert dbManagerProvider != null;
        this.dbManagerProvider = dbManagerProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert downloadPresenterProvider != null;
        this.downloadPresenterProvider = downloadPresenterProvider;
    }

    /**
     * Public factory for the private constructor.
     */
    public static MembersInjector<SearchMvItemViewHolder> create(Provider<DBManager> dbManagerProvider, Provider<MvPlayerPresenter> presenterProvider, Provider<MVDownloadPresenter> downloadPresenterProvider) {
        return new SearchMvItemViewHolderMembersInjector(dbManagerProvider, presenterProvider, downloadPresenterProvider);
    }
}
