/*
 * Sets the statisticsConfig field of a MainApplication from a single PreferenceHelper provider,
 * queried once per injectMembers call; create is the only way to build the injector.
 */
package com.lanvevan.app.activity;

import com.lanvevan.app.utils.PreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainApplicationMembersInjector implements MembersInjector {
    private final Provider<PreferenceHelper> appSettingsProvider;

    @Override
    public final void injectMembers(Object instance) {
        // Null reaches the explicit check; any other non-MainApplication object throws
        // ClassCastException.
        MainApplication application = (MainApplication)instance;
        if(application == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            application.statisticsConfig = this.appSettingsProvider.get();
        }
    }

    private MainApplicationMembersInjector(Provider<PreferenceHelper> appSettingsProvider) {
        // Checked only when assertions are enabled.
        assert appSettingsProvider != null;
        this.appSettingsProvider = appSettingsProvider;
    }

    public static MembersInjector<MainApplication> create(Provider<PreferenceHelper> appSettingsProvider) {
        return new MainApplicationMembersInjector(appSettingsProvider);
    }
}
