/*
 * Looks up the views of NativeAppInstallAdLastestViewHolder by id, routes taps on the default item
 * container to its onViewClicked, and undoes both on unbind.
 */
package com.lanvevan.app.ad;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.lanvevan.app.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NativeAppInstallAdLastestViewHolder_ViewBinding<T extends NativeAppInstallAdLastestViewHolder> implements Unbinder {
  protected T target;

  private View containerView;

  public NativeAppInstallAdLastestViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The container is looked up once and used for both the field and the click listener; castView
    // throws if it is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.defout_item_container, "field 'defoutItemContainer' and method 'onViewClicked'");
    target.defoutItemContainer = Utils.castView(view, R.id.defout_item_container, "field 'defoutItemContainer'", LinearLayout.class);
    // Kept so unbind can remove the listener from the same view after target is cleared.
    containerView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public final void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.appInstallImage = Utils.findRequiredViewAsType(source, R.id.contentad_image, "field 'appInstallImage'", ImageView.class);
    target.appInstallHeadline = Utils.findRequiredViewAsType(source, R.id.contentad_headline, "field 'appInstallHeadline'", TextView.class);
    target.clickIm = Utils.findRequiredViewAsType(source, R.id.click_im, "field 'clickIm'", ImageView.class);
    target.ad_choices = Utils.findRequiredViewAsType(source, R.id.ad_choices, "field 'ad_choices'", ImageView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.ad_content, "field 'adView'", NativeAppInstallAdView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.defoutItemContainer = null;
    target.appInstallImage = null;
    target.appInstallHeadline = null;
    target.clickIm = null;
    target.ad_choices = null;
    target.adView = null;

    // Removing the listener drops the anonymous listener's hold on the old target.
    containerView.setOnClickListener(null);
    containerView = null;
  }
}
