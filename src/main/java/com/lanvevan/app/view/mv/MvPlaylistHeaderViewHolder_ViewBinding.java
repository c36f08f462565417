/*
 * Connects the header view holder's fields to views in its layout and routes taps on the back
 * button to onBackClick. The constructor looks up each required view by id, assigns it to the
 * holder and installs the click listener. unbind() reverses all of this.
 */
package com.lanvevan.app.view.mv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvevan.app.R;

public class MvPlaylistHeaderViewHolder_ViewBinding<T extends MvPlaylistHeaderViewHolder> implements Unbinder {
    /**
     * The holder being bound; unbind() sets it to null, which marks these bindings as cleared.
     */
    protected T target;
    /**
     * The back view is kept here so unbind() can remove its click listener after the holder's
     * field has been cleared.
     */
    private View backView;

    public MvPlaylistHeaderViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.titleView = Utils.findRequiredViewAsType(source, R.id.mv_playlist_header_title, "field 'titleView'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.mv_playlist_header_image, "field 'imageView'", ImageView.class);
        // One lookup of R.id.back serves both the backView field and the click listener.
        view = Utils.findRequiredView(source, R.id.back, "field 'backView' and method 'onBackClick'");
        target.backView = Utils.castView(view, R.id.back, "field 'backView'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind() call finds target already null and throws instead of clearing anything
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.imageView = null;
        target.backView = null;

        // The listener captured the holder, so removing it lets the holder be released along with
        // the view.
        backView.setOnClickListener(null);
        backView = null;
    }
}
