/*
 * Connects the playlist tile holder's image, title, background and count views to their layout
 * ids. It sends taps on the item container to onClick. unbind() clears those fields and the
 * container's listener.
 */
package com.lanvevan.app.view.mv;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvevan.app.R;

public class MvPlaylistViewHolder_ViewBinding<T extends MvPlaylistViewHolder> implements Unbinder {
    /**
     * Set to null by unbind(), which marks these bindings as cleared.
     */
    protected T target;
    private View containerView;

    public MvPlaylistViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.imageView = Utils.findRequiredViewAsType(source, R.id.mv_playlist_image, "field 'imageView'", ImageView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.mv_playlist_title, "field 'titleView'", TextView.class);
        target.bg_layout = Utils.findRequiredViewAsType(source, R.id.bg_layout, "field 'bg_layout'", FrameLayout.class);
        target.tracksCount = Utils.findRequiredViewAsType(source, R.id.tracksCount, "field 'tracksCount'", TextView.class);
        // The container is not stored in any holder field; it is looked up only to attach the
        // click handler, and kept here for unbind().
        view = Utils.findRequiredView(source, R.id.mv_playlist_item_container, "method 'onClick'");
        containerView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a quick double tap opens the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind() twice throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.titleView = null;
        target.bg_layout = null;
        target.tracksCount = null;

        // Removing the listener drops its reference to the holder.
        containerView.setOnClickListener(null);
        containerView = null;
    }
}
