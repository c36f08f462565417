/*
 * Holds a PreferenceHelper in a package-private field, set once in the constructor, for classes in
 * this package to read.
 */
package com.lanvevan.app.retrofit;

import com.lanvevan.app.utils.PreferenceHelper;

public final class RetrofitConfigHolder {

    PreferenceHelper config;

    public RetrofitConfigHolder(PreferenceHelper config) {
        this.config = config;
    }
}
