/*
 * Dagger members injector that fills the presenter field of a CustomTimeDialog with an
 * MvPlayerPresenter. create() is the factory, and injectMembers reads the provider once per
 * injection.
 */
package com.lanvevan.app.view.dialog;

import com.lanvevan.app.presenter.history.MvPlayerPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CustomTimeDialog_MembersInjector implements MembersInjector<CustomTimeDialog> {
  private final Provider<MvPlayerPresenter> collectionPresenterProvider;

  @Override
  public void injectMembers(CustomTimeDialog dialog) {
    if (dialog == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is read on each call, so its scope decides whether dialogs share one presenter.
    dialog.presenter = this.collectionPresenterProvider.get();
  }

  private CustomTimeDialog_MembersInjector(Provider<MvPlayerPresenter> collectionPresenterProvider) {
    assert collectionPresenterProvider != null;
    this.collectionPresenterProvider = collectionPresenterProvider;
  }

  public static MembersInjector<CustomTimeDialog> create(Provider<MvPlayerPresenter> collectionPresenterProvider) {
    return new CustomTimeDialog_MembersInjector(collectionPresenterProvider);
  }
}
