/*
 * Connects a MenuWindow's fields to the views found in source and routes taps on the collection
 * and downloaded rows to its click handlers. The constructor resolves every bound field, casting
 * each to its declared type. It also installs debounced listeners on the two clickable rows and
 * keeps those rows so unbind can detach them. unbind nulls every view field it set, removes both
 * listeners, and throws if called a second time.
 */
package com.lanvevan.app.view.menu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanvevan.app.R;
import com.lanvevan.app.presenter.BannerView;

import jp.lorlevik.fluctsdk.LorlevikAdBanner;
import butterknife.internal.Utils;

public class MenuWindow_ViewBinding<T extends MenuWindow> implements Unbinder {
  protected T target;

  /**
   * Only these two rows get listeners here; history_item and create_play_list are assigned without
   * one, as MenuWindow installs their listeners itself.
   */
  private View collectItemRef;

  private View downloadedItemRef;

  public MenuWindow_ViewBinding(final T target, View source) {
    this.target = target;

    // The mv list is bound from the id recycler, not a name matching the field; a layout missing
    // any of these ids makes the lookup fail with an error quoting the field.
    target.recyclerFM = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyclerFM, "field 'recyclerFM'", RecyclerView.class);
    target.recyclerMv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerMv'", RecyclerView.class);
    target.musicItemAvatar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.music_item_avatar, "field 'musicItemAvatar'", ImageView.class);
    target.albumShade = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.album_shade, "field 'albumShade'", ImageView.class);
    target.musicItemTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.music_item_title, "field 'musicItemTitle'", TextView.class);
    target.count = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.collectAvatar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.collect_avatar, "field 'collectAvatar'", ImageView.class);
    target.collectCount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.collect_count, "field 'collectCount'", TextView.class);
    target.downloaded_count = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.downloaded_count, "field 'downloaded_count'", TextView.class);
    View view;
    view = butterknife.internal.Utils.findRequiredView(source, R.id.collect_item, "field 'collectItem' and method 'onViewClicked'");
    target.collectItem = butterknife.internal.Utils.castView(view, R.id.collect_item, "field 'collectItem'", RelativeLayout.class);
    collectItemRef = view;
    // Debounced, so a tap arriving before the previous one has been processed is dropped rather
    // than calling onViewClicked again.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onViewClicked();
      }
    });
    // The ad banner and line view are bound for MenuWindow's use; lineView is kept as a plain View
    // with no cast.
    target.lorlevikBanner = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lorlevik_banner, "field 'lorlevikBanner'", LorlevikAdBanner.class);
    target.lineView = butterknife.internal.Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
    target.collectionRecycler = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.collection_recycler, "field 'collectionRecycler'", RecyclerView.class);
    target.create_play_list = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.create_play_list, "field 'create_play_list'", TextView.class);
    // banner_view is the view MenuWindow.initialize asks to load a banner, so it must be bound
    // before that call.
    target.banner_view = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'banner_view'", BannerView.class);
    target.history_item = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.history_item, "field 'history_item'", RelativeLayout.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.downloaded_item, "field 'downloadedItem' and method 'onDownloadedClicked'");
    target.downloadedItem = butterknife.internal.Utils.castView(view, R.id.downloaded_item, "field 'downloadedItem'", RelativeLayout.class);
    downloadedItemRef = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onDownloadedClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target before the clears makes a repeated unbind throw instead of clearing
    // twice.
    this.target = null;

    // Only view fields are cleared; injected fields such as dbManager and the presenters are
    // untouched.
    target.recyclerFM = null;
    target.recyclerMv = null;
    target.musicItemAvatar = null;
    target.albumShade = null;
    target.musicItemTitle = null;
    target.count = null;
    target.collectAvatar = null;
    target.collectCount = null;
    target.downloaded_count = null;
    target.collectItem = null;
    target.lorlevikBanner = null;
    target.lineView = null;
    target.collectionRecycler = null;
    target.create_play_list = null;
    target.banner_view = null;
    target.history_item = null;
    target.downloadedItem = null;

    // Removing the listeners drops the anonymous listeners' hold on the target through these rows.
    collectItemRef.setOnClickListener(null);
    collectItemRef = null;
    downloadedItemRef.setOnClickListener(null);
    downloadedItemRef = null;
  }
}
