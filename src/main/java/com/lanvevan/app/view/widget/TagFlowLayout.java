/*
 * setAdapter clears the layout and adds one view per adapter item, each with a click listener
 * bound to its index. The listener from setOnTagClickListener is read at click time, so it may be
 * set before or after the adapter.
 */
package com.lanvevan.app.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * FlowLayout filled from a TagAdapter; a tap on a tag reports its position to the listener.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter tagAdapter;
    private OnTagClickListener onTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(int position);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public TagAdapter getAdapter() {
        return tagAdapter;
    }

    /**
     * Replaces all tags with the adapter's views.
     */
    public void setAdapter(TagAdapter adapter) {
        this.tagAdapter = adapter;
        removeAllViews();
        // The adapter must not be null; a count of 0 leaves the layout empty.
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            // A final copy of the index so each tag reports its own position; the third tag
            // reports 2.
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) {
                        // The boolean the listener returns is not used here.
                        onTagClickListener.onTagClick(position);
                    }
                }
            });
            addView(tagView);
        }
    }
}
