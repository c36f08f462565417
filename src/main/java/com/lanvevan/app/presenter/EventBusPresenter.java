/*
 * Holds the app's network, preference and database dependencies and subscribes itself to the
 * EventBusHelper bus when constructed, leaving it again from finalize when the object is
 * collected. EventBusHelper.init() is called before each register or unregister.
 */
package com.lanvevan.app.presenter;

import android.content.Context;

import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.model.db.DBManager;
import com.lanvevan.app.retrofit.RetrofitConfigHolder;
import com.lanvevan.app.utils.PreferenceHelper;

import retrofit2.Retrofit;

public class EventBusPresenter {
    private static final String TAG = EventBusPresenter.class.getSimpleName();

    Context context;
    RetrofitConfigHolder apiService;
    private final PreferenceHelper settings;
    private final Retrofit retrofit;
    private DBManager dbManager;
    int startPage = 1;

    public EventBusPresenter(RetrofitConfigHolder apiService, Context context, PreferenceHelper settings, Retrofit retrofit, DBManager dbManager) {
        this.settings = settings;
        this.retrofit = retrofit;
        this.context = context;
        this.apiService = apiService;
        this.dbManager = dbManager;
        EventBusHelper.init();
        EventBusHelper.register(this);
    }

    @Override
    protected void finalize() throws Throwable {
        // Because unregistering happens here, the subscription lasts until garbage collection
        // rather than ending at a lifecycle callback.
        EventBusHelper.init();
        EventBusHelper.unregister(this);
    }
}
