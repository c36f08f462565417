/*
 * An AdProvider holding an AdPresenter and a key string, with the same fields as
 * AdPresenterProvider.
 */
package com.lanvevan.app.presenter;

import com.lanvevan.app.ad.AdProvider;

public final class skip extends AdProvider {
    final AdPresenter adPresenter;
    final String key;

    public skip(AdPresenter adPresenter, String key) {
        super();
        this.adPresenter = adPresenter;
        this.key = key;
    }
}
