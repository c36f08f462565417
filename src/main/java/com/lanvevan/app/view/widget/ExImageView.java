/*
 * An AppCompatImageView that adds no behaviour: the one- and two-argument constructors chain to
 * the three-argument one with a null attribute set and default style 0, which only calls the
 * parent.
 */
package com.lanvevan.app.view.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class ExImageView extends AppCompatImageView {
    private static final String TAG = ExImageView.class.getSimpleName();

    public ExImageView(Context context) {
        this(context, null);
    }

    public ExImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
