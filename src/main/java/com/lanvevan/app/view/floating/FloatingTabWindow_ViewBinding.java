/*
 * Performs the ButterKnife binding for FloatingTabWindow. It fills the tab layout and pager fields
 * from the source view, and unbind nulls them again.
 */
package com.lanvevan.app.view.floating;

import android.support.annotation.CallSuper;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvevan.app.R;

public class FloatingTabWindow_ViewBinding<T extends FloatingTabWindow> implements Unbinder {
    protected T target;

    public FloatingTabWindow_ViewBinding(T target, View source) {
        this.target = target;

        // Either lookup throws if its id is missing from the source or the view has the wrong
        // type.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTabLayout = null;
        target.mViewPager = null;

        this.target = null;
    }
}
