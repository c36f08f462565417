/*
 * Binds the back view and the clear view of the messages layout to the activity's onBackClick and
 * onClearClick through debouncing click listeners. The views are kept so that unbind can detach
 * the listeners and release the views and the target.
 */
package com.lanvevan.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvevan.app.R;

public class MessagesActivity_ViewBinding<T extends MessagesActivity> implements Unbinder {
    protected T target;
    private View viewBack;
    private View viewClear;

    public MessagesActivity_ViewBinding(final T target, View view) {
        this.target = target;
        // findRequiredView fails when the id is absent from the layout; the text names the method
        // in that error.
        View back = Utils.findRequiredView(view, R.id.back, "method 'onBackClick'");
        this.viewBack = back;
        back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                target.onBackClick();
            }
        });
        View clear = Utils.findRequiredView(view, R.id.textItem, "method 'onClearClick'");
        this.viewClear = clear;
        clear.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                target.onClearClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind call throws, because the first one set target to null.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
        this.viewClear.setOnClickListener(null);
        this.viewClear = null;
        this.target = null;
    }
}
