/*
 * Gives an MvPlaylistCollectionViewHolder its playlistPresenter, taken from an MvPlayerPresenter
 * provider that create stores once.
 */
package com.lanvevan.app.view.mv;

import com.lanvevan.app.presenter.history.MvPlayerPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MvPlaylistCollectionViewHolder_MembersInjector implements MembersInjector<MvPlaylistCollectionViewHolder> {
    private final Provider<MvPlayerPresenter> musicPresenterProvider;

    private MvPlaylistCollectionViewHolder_MembersInjector(Provider<MvPlayerPresenter> musicPresenterProvider) {
        assert musicPresenterProvider != null;
        this.musicPresenterProvider = musicPresenterProvider;
    }

    @Override
    public final void injectMembers(MvPlaylistCollectionViewHolder instance) {

        // A null target is rejected with NullPointerException.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // The field named playlistPresenter receives the MvPlayerPresenter, and get() runs again
        // on every call.
        instance.playlistPresenter = this.musicPresenterProvider.get();

    }

    public static MembersInjector<MvPlaylistCollectionViewHolder> create(Provider<MvPlayerPresenter> musicPresenterProvider) {
        return new MvPlaylistCollectionViewHolder_MembersInjector(musicPresenterProvider);
    }
}
