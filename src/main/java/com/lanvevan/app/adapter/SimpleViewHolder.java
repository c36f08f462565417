/*
 * Holder that stores itself as its item view's tag, so a recycled list view can give it back. It
 * caches child views by id and has setters that return this, so calls can be chained.
 */
package com.lanvevan.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.lanvevan.app.R;

public final class SimpleViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> views = new SparseArray();

    SimpleViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Exactly one argument is used. A recycled view's tag must be a SimpleViewHolder, or the cast
     * fails.
     */
    public static SimpleViewHolder obtain(View convertView, View newView) {
        SimpleViewHolder holder;
        if (convertView == null) {
            holder = new SimpleViewHolder(newView);
            newView.setTag(holder);
        } else {
            holder = (SimpleViewHolder) convertView.getTag();
        }
        return holder;
    }

    /**
     * A hit comes from the cache; a miss is not cached, so later calls search the view tree again.
     */
    public final <T extends View> T findView(int id) {
        View view = this.views.get(id);
        if (view == null) {
            view = this.itemView.findViewById(id);
            if (view != null) {
                this.views.put(id, view);
            } else {
                view = null;
            }
        }
        return (T) view;
    }

    public final SimpleViewHolder setText(int id, CharSequence text) {
        TextView view = (TextView) this.findView(id);
        // Null or empty text hides the view but keeps its layout space, and the text it showed
        // before stays in place.
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
        return this;
    }

    public final SimpleViewHolder setTextColor2(int id, int color) {
        TextView view = findView(id);
        view.setTextColor(color);
        return this;
    }

    public final SimpleViewHolder setDividerColor(int id, int color) {
        View view = findView(R.id.divider);
        view.setBackgroundColor(color);
        return this;
    }

    public final SimpleViewHolder setMoreVisibility(int id, int visibility) {
        View view = findView(R.id.moreIm);
        view.setVisibility(visibility);
        return this;
    }

    public final SimpleViewHolder setOnClick(int id, View.OnClickListener onClickListener) {
        View view = findView(id);
        view.setOnClickListener(onClickListener);
        return this;
    }
}
