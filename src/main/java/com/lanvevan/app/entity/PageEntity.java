/*
 * A pager page that supplies its own root view, or hands view creation to a
 * PageViewInstantiateListener when one has been set.
 */
package com.lanvevan.app.entity;

import android.support.annotation.Keep;
import android.view.View;
import android.view.ViewGroup;

import com.lanvevan.app.utils.keyboard.interfaces.PageViewInstantiateListener;

@Keep
public class PageEntity<T extends PageEntity> implements PageViewInstantiateListener<T> {

    protected View mRootView;

    protected PageViewInstantiateListener mPageViewInstantiateListener;

    public void setIPageViewInstantiateItem(PageViewInstantiateListener pageViewInstantiateListener) {
        this.mPageViewInstantiateListener = pageViewInstantiateListener;
    }

    public View getRootView() {
        return mRootView;
    }

    public void setRootView(View rootView) {
        this.mRootView = rootView;
    }

    public PageEntity() {
    }

    public PageEntity(View rootView) {
        this.mRootView = rootView;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position, T pageEntity) {
        // A set listener receives this entity, not the pageEntity argument; with no listener the
        // stored root view is returned, which may be null.
        return mPageViewInstantiateListener != null ? mPageViewInstantiateListener.instantiateItem(container, position, this) : getRootView();
    }
}
