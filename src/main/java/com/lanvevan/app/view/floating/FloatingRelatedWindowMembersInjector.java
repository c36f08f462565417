/*
 * Dagger members injector for the floating related-videos window: create wraps three providers,
 * and injectMembers asks each for an instance and assigns it to the matching field, in the order
 * presenter, playerManager, configPresenter.
 */
package com.lanvevan.app.view.floating;

import com.lanvevan.app.presenter.ConfigPresenter;
import com.lanvevan.app.presenter.MVPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets FloatingRelatedWindow's presenter, playerManager and configPresenter from their providers.
 */
public final class FloatingRelatedWindowMembersInjector implements MembersInjector<FloatingRelatedWindow> {
  private final Provider<MVPresenter> presenterProvider;

  private final Provider<MvPlayerPresenter> playerManagerProvider;

  private final Provider<ConfigPresenter> configPresenterProvider;

  private FloatingRelatedWindowMembersInjector(Provider<MVPresenter> presenterProvider, Provider<MvPlayerPresenter> playerManagerProvider, Provider<ConfigPresenter> configPresenterProvider) {
    // The asserts run only when the JVM has assertions enabled; without them a null provider is
    // stored as is.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert playerManagerProvider != null;
    this.playerManagerProvider = playerManagerProvider;
    assert configPresenterProvider != null;
    this.configPresenterProvider = configPresenterProvider;
  }

  @Override
  public final void injectMembers(FloatingRelatedWindow instance) {
    // A null target is rejected with a descriptive message before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A provider is asked afresh on every injection, so whether windows share one presenter
    // depends on how that provider is scoped.
    instance.presenter = presenterProvider.get();
    instance.playerManager = playerManagerProvider.get();
    instance.configPresenter = configPresenterProvider.get();
  }

  /**
   * The constructor is private, so this factory is the only way to obtain the injector.
   */
  public static MembersInjector<FloatingRelatedWindow> create(Provider<MVPresenter> presenterProvider, Provider<MvPlayerPresenter> playerManagerProvider, Provider<ConfigPresenter> configPresenterProvider) {
    return new FloatingRelatedWindowMembersInjector(presenterProvider, playerManagerProvider, configPresenterProvider);
  }
}
