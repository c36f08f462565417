/*
 * Connects a VideoWindowHolder to its row view: the constructor looks up each view by id, casts it
 * into the holder's field, and wires the three clickable views to add, onViewClicked and
 * onDownloadClicked. unbind reverses this by clearing fields and listeners, and may run only once.
 */
package com.lanvevan.app.view.mv;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvevan.app.R;

public class VideoWindowHolder_ViewBinding<T extends VideoWindowHolder> implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    protected T target;
    /**
     * Kept so unbind can detach the click listeners it set.
     */
    private View moreView;
    private View collectView;
    private View downloadView;

    public VideoWindowHolder_ViewBinding(final T target, View source) {
        this.target = target;
        // Required lookups throw IllegalStateException naming the quoted field when an id is
        // missing, so the layout must contain every id bound here.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.mv_item_title, "field 'titleView'", TextView.class);
        target.subTitleView = Utils.findRequiredViewAsType(source, R.id.mv_item_subtitle, "field 'subTitleView'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.music_item_more, "field 'music_item_more' and method 'add'");
        target.music_item_more = Utils.castView(view, R.id.music_item_more, "field 'music_item_more'", ImageView.class);
        moreView = view;
        // A debouncing listener drops a click that arrives before the previous debounced click has
        // been released, so a double tap does not fire add twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.add();
            }
        });
        target.playIcon = Utils.findRequiredViewAsType(source, R.id.playIcon, "field 'playIcon'", ImageView.class);
        target.play_foreground = Utils.findRequiredViewAsType(source, R.id.play_foreground, "field 'play_foreground'", ImageView.class);
        target.artistView = Utils.findRequiredViewAsType(source, R.id.mv_item_artist, "field 'artistView'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.mv_item_image, "field 'imageView'", ImageView.class);
        View view2 = Utils.findRequiredView(source, R.id.collect_im, "field 'collectIm' and method 'onViewClicked'");
        target.collectIm = Utils.castView(view2, R.id.collect_im, "field 'collectIm'", ImageView.class);
        collectView = view2;
        // The collect handler flips the entity's flag, so without debouncing a quick second tap
        // would undo the first.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onViewClicked();
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.download, "field 'downloadIm' and method 'onDownloadClicked'");
        target.downloadIm = Utils.castView(view3, R.id.download, "field 'downloadIm'", ImageView.class);
        downloadView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onDownloadClicked();
            }
        });
        target.downloadingView = Utils.findRequiredViewAsType(source, R.id.downloadingView, "field 'downloadingView'", ProgressBar.class);
        target.downloadedIV = Utils.findRequiredViewAsType(source, R.id.downloaded, "field 'downloadedIV'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails fast instead of touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.subTitleView = null;
        target.music_item_more = null;
        target.playIcon = null;
        target.play_foreground = null;
        target.artistView = null;
        target.imageView = null;
        target.collectIm = null;
        target.downloadIm = null;
        target.downloadingView = null;
        target.downloadedIV = null;

        // Removing the listeners stops the views from holding the holder through the anonymous
        // classes.
        moreView.setOnClickListener(null);
        moreView = null;
        collectView.setOnClickListener(null);
        collectView = null;
        downloadView.setOnClickListener(null);
        downloadView = null;
    }
}
