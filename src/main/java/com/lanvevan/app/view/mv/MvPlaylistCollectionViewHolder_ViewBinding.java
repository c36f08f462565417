/*
 * Connects MvPlaylistCollectionViewHolder's fields to the views in its row layout. The constructor
 * assigns the four view fields and makes the row container call onClick through a debounced
 * listener. The more icon gets no listener here, because bind sets its listener itself. unbind
 * clears the fields and the container's listener, and may run only once.
 */
package com.lanvevan.app.view.mv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvevan.app.R;

public class MvPlaylistCollectionViewHolder_ViewBinding<T extends MvPlaylistCollectionViewHolder> implements Unbinder {
    protected T target;

    private View itemClickView;

    public MvPlaylistCollectionViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.music_item_avatar, "field 'imageView'", ImageView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.music_item_title, "field 'titleView'", TextView.class);
        target.moreIm = Utils.findRequiredViewAsType(source,R.id.moreIm,"field 'moreIm'",ImageView.class);
        target.tracksCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'tracksCount'", TextView.class);
        // The whole container, not a single child view, opens the playlist; it is kept as a field
        // so unbind can detach its listener.
        itemClickView = Utils.findRequiredView(source, R.id.mv_playlist_item_container, "method 'onClick'");
        itemClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, so the owner must call unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imageView = null;
        target.titleView = null;
        target.tracksCount = null;
        target.moreIm = null;
        itemClickView.setOnClickListener(null);
        itemClickView = null;

        this.target = null;
    }
}
