/*
 * Connects SearchMvItemViewHolder's twelve view fields to views found by id in the row layout, and
 * wires three clicks to the holder. The more icon calls add, the collect icon calls onViewClicked
 * and the download icon calls onDownloadClicked. unbind reverses this, clearing every field and
 * removing the three listeners.
 */
package com.lanvevan.app.view.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvevan.app.R;

public class SearchMvItemViewHolder_ViewBinding<T extends SearchMvItemViewHolder> implements Unbinder {
	protected T target;

	/**
	 * The clickable views are kept here so unbind can remove their listeners after the target's
	 * fields are cleared.
	 */
	private View musicMoreView;
	private View collectView;
	private View downloadView;

	public SearchMvItemViewHolder_ViewBinding(final T target, View source) {
		this.target = target;

		// findRequiredViewAsType fails when the id is missing from source or the view is not of
		// the given class, naming the quoted field in the message.
		target.titleView = Utils.findRequiredViewAsType(source, R.id.mv_item_title, "field 'titleView'", TextView.class);
		target.subTitleView = Utils.findRequiredViewAsType(source, R.id.mv_item_subtitle, "field 'subTitleView'", LinearLayout.class);
		target.imageView = Utils.findRequiredViewAsType(source, R.id.mv_item_image, "field 'imageView'", ImageView.class);
		target.artistView = Utils.findRequiredViewAsType(source, R.id.mv_item_artist, "field 'artistView'", TextView.class);
		View view;
		// Each clickable view is found once, cast into its field, and kept as a plain View for the
		// listener.
		view = Utils.findRequiredView(source, R.id.music_item_more, "field 'music_item_more' and method 'add'");
		target.music_item_more = Utils.castView(view, R.id.music_item_more, "field 'music_item_more'", ImageView.class);
		musicMoreView = view;
		// DebouncingOnClickListener drops clicks that arrive in quick succession before it calls
		// doClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickView) {
				target.add();
			}
		});
		target.playIcon = Utils.findRequiredViewAsType(source, R.id.playIcon, "field 'playIcon'", ImageView.class);

		view = Utils.findRequiredView(source, R.id.collect_im, "field 'collectIm' and method 'onViewClicked'");
		target.collectIm = Utils.castView(view, R.id.collect_im, "field 'collectIm'", ImageView.class);
		collectView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickView) {
				target.onViewClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.download, "field 'downloadIm' and method 'onDownloadClicked'");
		target.downloadIm = Utils.castView(view, R.id.download, "field 'downloadIm'", ImageView.class);
		downloadView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickView) {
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
		// Calling unbind twice throws, because the first call sets target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleView = null;
		target.subTitleView = null;
		target.imageView = null;
		target.artistView = null;
		target.music_item_more = null;
		target.playIcon = null;
		target.collectIm = null;
		target.downloadIm = null;
		target.progressView = null;
		target.downloadingView = null;
		target.downloadedIV = null;
		target.progressBar = null;

		// Removing the listeners stops these views from holding the target through the anonymous
		// listeners.
		musicMoreView.setOnClickListener(null);
		musicMoreView = null;
		collectView.setOnClickListener(null);
		collectView = null;
		downloadView.setOnClickListener(null);
		downloadView = null;
	}
}
