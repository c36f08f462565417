/*
 * Sets both presenter fields of an MvItemViewHolder: mvPresenter from the MvPlayerPresenter
 * provider and downloadPresenter from the MVDownloadPresenter provider. Both providers are handed
 * to create, stored once, and queried on each injectMembers call.
 */
package com.lanvevan.app.view.mv;

import com.lanvevan.app.presenter.MVDownloadPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MvItemViewHolder_MembersInjector implements MembersInjector<MvItemViewHolder> {
    private final Provider<MvPlayerPresenter> musicPresenterProvider;
    private final Provider<MVDownloadPresenter> downloadPresenterProvider;

    private MvItemViewHolder_MembersInjector(Provider<MvPlayerPresenter> musicPresenterProvider, Provider<MVDownloadPresenter> downloadPresenterProvider) {
        assert musicPresenterProvider != null;
        this.musicPresenterProvider = musicPresenterProvider;
        assert downloadPresenterProvider != null;
        this.downloadPresenterProvider = downloadPresenterProvider;
    }

    @Override
    public final void injectMembers(MvItemViewHolder instance) {

        // A null target fails fast with NullPointerException before any provider is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // Assignments run in this order; if the first get() throws, downloadPresenter is left as
        // it was.
        instance.mvPresenter = this.musicPresenterProvider.get();
        instance.downloadPresenter = this.downloadPresenterProvider.get();

    }

    public static MembersInjector<MvItemViewHolder> create(Provider<MvPlayerPresenter> musicPresenterProvider, Provider<MVDownloadPresenter> downloadPresenterProvider) {
        return new MvItemViewHolder_MembersInjector(musicPresenterProvider, downloadPresenterProvider);
    }
}
