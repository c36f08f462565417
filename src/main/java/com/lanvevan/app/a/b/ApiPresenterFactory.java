/*
 * Supplies EventBusPresenter instances to Dagger. create captures the providers once, and each
 * later get call pulls one value from five of them and passes those into a new presenter. Nothing
 * is cached here, so two get calls yield two distinct presenters.
 */
package com.lanvevan.app.a.b;

import android.content.Context;

import com.lanvevan.app.model.db.DBManager;
import com.lanvevan.app.presenter.EventBusPresenter;
import com.lanvevan.app.retrofit.RetrofitConfigHolder;
import com.lanvevan.app.utils.PreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiPresenterFactory implements Factory<EventBusPresenter> {
    private final PresenterModule module;

    /**
     * Yields the RetrofitConfigHolder that is handed to the presenter as its first constructor
     * argument.
     */
    private final Provider<RetrofitConfigHolder> apiServiceProvider;

    private final Provider<Context> contextProvider;

    private final Provider<PreferenceHelper> prefsProvider;

    private final Provider<Retrofit> retrofitProvider;

    private final Provider<DBManager> dbManagerProvider;

    @Override
    public final EventBusPresenter get() {
        // Java evaluates the arguments left to right, so the providers are queried in this order:
        // config holder, context, preferences, Retrofit, database. checkNotNull cannot fail here,
        // because a constructor call never yields null.
        return Preconditions.checkNotNull(
                new EventBusPresenter(apiServiceProvider.get(), contextProvider.get(), prefsProvider.get(),
                        retrofitProvider.get(), dbManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Instances come only from create. The asserts run only when the runtime enables assertions;
     * otherwise a null provider is stored and fails with NullPointerException on the first get.
     */
    private ApiPresenterFactory(PresenterModule module,
                                Provider<RetrofitConfigHolder> apiServiceProvider,
                                Provider<Context> contextProvider, Provider<PreferenceHelper> prefsProvider,
                                Provider<Retrofit> retrofitProvider, Provider<DBManager> dbManagerProvider) {
        assert module != null;
        this.module = module;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
        assert dbManagerProvider != null;
        this.dbManagerProvider = dbManagerProvider;
    }

    public static Factory<EventBusPresenter> create(PresenterModule module,
                                                    Provider<RetrofitConfigHolder> apiServiceProvider, Provider<Context> contextProvider,
                                                    Provider<PreferenceHelper> prefsProvider,
                                                    Provider<Retrofit> retrofitProvider, Provider<DBManager> dbManagerProvider) {
        return new ApiPresenterFactory(module, apiServiceProvider, contextProvider, prefsProvider,
                retrofitProvider, dbManagerProvider);
    }
}
