/*
 * Holds the static building blocks of the HTTP stack: a disk cache, a fresh OkHttpClient builder,
 * a client that combines them with fixed timeouts, and three Retrofit instances for different
 * hosts. The factories in this package use them in dependency order: cache and builder first, then
 * the client, then each Retrofit built from that client and a preference helper. Each Retrofit
 * reads its base URL from a preference and otherwise uses a built-in host.
 */
package com.lanvevan.app.a.b;

import android.content.Context;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.lanvevan.app.utils.PreferenceHelper;
import com.lanvevan.app.utils.StringUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Module which provides all required dependencies about network
 */
public final class NetworkModule {

    /**
     * This value is shared across calls. provideApiRetrofit overwrites it whenever API_URL passes
     * the validity check, and the last accepted value stays in use even if the preference later
     * fails that check.
     */
    private static String baseUrl = "https://api.streaming.example";

    static Cache createCache(Context context) {
        int SIZE_OF_CACHE = 50 * 1024 * 1024; // 50 MB
        return new Cache(context.getCacheDir(), SIZE_OF_CACHE);
    }

    static OkHttpClient.Builder newClientBuilder() {
        return new OkHttpClient.Builder();
    }

    static OkHttpClient buildClient(OkHttpClient.Builder builder,
                                    Cache cache) {
        // The connect and read timeouts are each 20,000 ms, that is 20 seconds.
        return builder
                .cache(cache)
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .readTimeout(20000, TimeUnit.MILLISECONDS)
                .build();
    }

    static Retrofit provideApiRetrofit(PreferenceHelper preferences,
                                       OkHttpClient client) {
        String url = preferences.getString("API_URL");
        if (StringUtils.isValid(url)) {
            baseUrl = url;
        }

        // Only this Retrofit lacks the RxJava2 call adapter, so service methods declared on it
        // cannot return RxJava2 types.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
    }

    static Retrofit provideGoogleRetrofit(PreferenceHelper preferences, OkHttpClient client) {
        String url = preferences.getString("YOUTUBE_API_URL");
        return new Retrofit.Builder()
                .baseUrl(StringUtils.isValid(url) ? url : "https://www.googleapis.com/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
    }

    static Retrofit provideSuggestRetrofit(PreferenceHelper preferences, OkHttpClient client) {
        String url = preferences.getString("SUGGEST_API_URL");
        return new Retrofit.Builder()
                .baseUrl(StringUtils.isValid(url) ? url : "http://suggestqueries.google.com/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
    }

}
