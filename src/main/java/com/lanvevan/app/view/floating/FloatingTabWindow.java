package com.lanvevan.app.view.floating;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lanvevan.app.R;
import com.lanvevan.app.presenter.MVPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;

/**
 * Tab and pager container used in the floating window; FloatingStatebottom hides it on entry.
 */
public class FloatingTabWindow extends LinearLayout {
    private static final String TAG = FloatingTabWindow.class.getSimpleName();

    @BindView(R.id.tabs)
    public SlidingTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    public ViewPager mViewPager;

    /**
     * Neither presenter is set anywhere in this class.
     */
    MVPresenter mvPresenter;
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
     * Adds no behaviour of its own; only the LinearLayout lifecycle runs.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

}
