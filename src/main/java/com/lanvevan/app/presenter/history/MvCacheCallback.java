/*
 * Listens to the caching request started for the current item's cache URL. When progress reaches
 * 100 for that same URL, it starts pre-caching the next playlist item; on error, it hands the URL
 * to b on the loader.
 */
package com.lanvevan.app.presenter.history;

import java.io.File;

final class MvCacheCallback implements com.vincan.medialoader.c.a_2 {
    final MvPlayerPresenter presenter;

    MvCacheCallback(MvPlayerPresenter presenter, String cacheUrl) {
        this.presenter = presenter;
        this.cache = cacheUrl;
    }

    final String cache;

    @Override
    public void a(String url, File cacheFile, int percent) {
        if (percent == 100 && cache.equals(url)) {
            String message = "cacheCurrentMV finished: " + cache;
            new StringBuilder(message);
            presenter.preCacheNextMv();
        }
    }

    @Override
    public void a(Throwable error) {
        com.vincan.medialoader.b_2.a(presenter.context).b(cache);
    }
}
