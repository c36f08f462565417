/*
 * Connects TimeOffHolder's two view fields to the views with ids select_im and time_title, and
 * clears them again on unbind. The constructor fails if either view is missing or has another
 * type. unbind works once, and any later call throws IllegalStateException.
 */
package com.lanvevan.app.view.timeOff;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvevan.app.R;

public class TimeOffHolder_ViewBinding<T extends TimeOffHolder> implements Unbinder {
    protected T target;

    public TimeOffHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.selectIm = Utils.findRequiredViewAsType(source, R.id.select_im, "field 'selectIm'", ImageView.class);
        target.time_title = Utils.findRequiredViewAsType(source, R.id.time_title, "field 'time_title'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes the null check above fail on every later unbind.
        this.target = null;

        target.selectIm = null;
        target.time_title = null;
    }
}
