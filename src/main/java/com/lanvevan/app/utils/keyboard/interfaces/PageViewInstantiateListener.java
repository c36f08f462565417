package com.lanvevan.app.utils.keyboard.interfaces;

import android.view.View;
import android.view.ViewGroup;

/**
 * Builds the view of one pager page for the given page entity.
 */
public interface PageViewInstantiateListener<T> {

    /**
     * Returns the view for that position, built from the page's entity.
     */
    View instantiateItem(ViewGroup container, int position, T pageEntity);

}
