package com.lanvevan.app.utils.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.lanvevan.app.presenter.history.MvPlayerPresenter;

/**
 * Keyboard-aware container; the player presenter is injected by AutoHeightLayoutMembersInjector.
 */
public class AutoHeightLayout extends SoftKeyboardSizeWatchLayout {

    /**
     * Package-private so the injector can set it; null until injection runs.
     */
    MvPlayerPresenter presenter;

    public AutoHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
