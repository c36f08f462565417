/*
 * An AdProvider pairing an AdPresenter with a unit id; provideAdLoader builds one per call from
 * getAdPlacement.
 */
package com.lanvevan.app.presenter;

import com.lanvevan.app.ad.AdProvider;

public final class AdPresenterProvider extends AdProvider {

    final AdPresenter adPresenter;
    final String key;

    public AdPresenterProvider(AdPresenter adPresenter, String key) {
        this.adPresenter = adPresenter;
        this.key = key;
    }

}
