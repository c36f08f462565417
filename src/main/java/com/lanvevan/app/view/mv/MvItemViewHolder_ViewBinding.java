/*
 * Connects the MvItemViewHolder fields to the views in its row layout and attaches click handlers.
 * The constructor looks up each id in the source view and assigns the holder's package-visible
 * fields. It also wraps four of the views in debounced click listeners that call onAddClick,
 * onCheckBoxClick, onViewClicked and onDownloadClicked. unbind reverses this and may run only
 * once.
 */
package com.lanvevan.app.view.mv;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvevan.app.R;

public class MvItemViewHolder_ViewBinding<T extends MvItemViewHolder> implements Unbinder {
    protected T target;

    /**
     * These four views are kept so unbind can detach their listeners; the other views only need
     * their holder fields cleared.
     */
    private View menuClickView;
    private View collectClickView;
    private View downloadClickView;
    private View checkBoxClickView;

    public MvItemViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from the layout, so a layout without
        // one of these views fails as soon as the holder is created.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.mv_item_title, "field 'titleView'", TextView.class);
        target.subTitleView = Utils.findRequiredViewAsType(source, R.id.mv_item_subtitle, "field 'subTitleView'", LinearLayout.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.mv_item_image, "field 'imageView'", ImageView.class);
        // The annotations in the holder carry no ids, so these lookups alone decide which view
        // calls which method: the more icon opens the popup menu.
        menuClickView = Utils.findRequiredView(source, R.id.music_item_more, "field 'menuView' and method 'onAddClick'");
        target.menuView = Utils.castView(menuClickView, R.id.music_item_more, "field 'menuView'", ImageView.class);
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // current one, so a double tap cannot open two popups.
        menuClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAddClick();
            }
        });
        // more_layout is bound for the holder's public use but gets no click handler here.
        target.more_layout = Utils.findRequiredViewAsType(source, R.id.more_layout, "field 'more_layout'", LinearLayout.class);
        target.artistView = Utils.findRequiredViewAsType(source, R.id.mv_item_artist, "field 'artistView'", TextView.class);
        checkBoxClickView = Utils.findRequiredView(source, R.id.mv_item_checkbox, "field 'checkBox' and method 'onCheckBoxClick'");
        target.checkBox = Utils.castView(checkBoxClickView, R.id.mv_item_checkbox, "field 'checkBox'", CheckBox.class);
        checkBoxClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCheckBoxClick();
            }
        });

        target.item_edit=Utils.findRequiredViewAsType(source,R.id.item_edit,"field 'item_edit'",ImageView.class);
        target.rank_tv= Utils.findRequiredViewAsType(source,R.id.rank_tv,"field 'rank_tv'",TextView.class);
        // The collect icon toggles the collection state through onViewClicked.
        collectClickView = Utils.findRequiredView(source, R.id.collect_im, "field 'collectIm' and method 'onViewClicked'");
        target.collectIm = Utils.castView(collectClickView, R.id.collect_im, "field 'collectIm'", ImageView.class);
        collectClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        // The download icon serves both as the start button and, in the downloaded list, as the
        // retry button.
        downloadClickView = Utils.findRequiredView(source, R.id.download, "field 'downloadIm' and method 'onDownloadClicked'");
        target.downloadIm = Utils.castView(downloadClickView, R.id.download, "field 'downloadIm'", ImageView.class);
        downloadClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onDownloadClicked();
            }
        });
        target.progressView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressView'", TextView.class);
        target.downloadingView = Utils.findRequiredViewAsType(source, R.id.downloadingView, "field 'downloadingView'", ProgressBar.class);
        target.downloadedIV = Utils.findRequiredViewAsType(source, R.id.downloaded, "field 'downloadedIV'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleView = null;
        target.subTitleView = null;
        target.imageView = null;
        target.menuView = null;
        target.more_layout = null;
        target.artistView = null;
        target.checkBox = null;
        target.item_edit = null;
        target.collectIm = null;
        target.downloadIm = null;
        target.progressView = null;
        target.downloadingView = null;
        target.downloadedIV = null;
        target.progressBar = null;
        target.rank_tv = null;

        // Listeners are cleared before the references are dropped, so the views no longer call
        // back into a holder that has been unbound.
        menuClickView.setOnClickListener(null);
        menuClickView = null;

        collectClickView.setOnClickListener(null);
        collectClickView = null;

        downloadClickView.setOnClickListener(null);
        downloadClickView = null;

        checkBoxClickView.setOnClickListener(null);
        checkBoxClickView = null;

        this.target = null;
    }
}
