/*
 * Gives a tab's title and its selected and unselected icon ints.
 */
package com.lanvevan.app.entity;

import android.support.annotation.Keep;

@Keep
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
