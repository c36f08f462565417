/*
 * Shows a SlidingTabLayout above a ViewPager. Once inflated, it binds both views, gets its
 * presenter fields from the application's dependency component, installs a FloatingPagerAdapter,
 * links the tabs to the pager, and adds a listener that reacts to page changes. The attach and
 * detach overrides only call super.
 */
package com.lanvevan.app.view.floating;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvevan.app.R;
import com.lanvevan.app.activity.MainApplication;
import com.lanvevan.app.presenter.MVPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;

public class FloatingTabWindow extends LinearLayout {
    private static final String TAG = FloatingTabWindow.class.getSimpleName();

    @BindView(R.id.tabs)
    public SlidingTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    public ViewPager mViewPager;

    /**
     * Set by injection in onFinishInflate.
     */
    MVPresenter mvPresenter;
    /**
     * Filled by the component injection in onFinishInflate, like mvPresenter.
     */
    MvPlayerPresenter presenter;

    public FloatingTabWindow(Context context) {
        super(context);
    }

    public FloatingTabWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingTabWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Binds and injects the window and sets up its two pages (playlist, related) under the tabs.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Must come before the adapter is set, because mViewPager is null until binding.
        ButterKnife.bind(this);
        ((MainApplication) getContext().getApplicationContext()).appComponent.inject(this);
        mViewPager.setAdapter(new FloatingPagerAdapter(getContext()));
        // Called after setAdapter so the tabs can read the pages from the pager.
        mTabLayout.setViewPager(mViewPager);
        // The listener posts an AdEvent when the second page is selected.
        mViewPager.addOnPageChangeListener(new FloatingTabWindowPageListener(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

}
