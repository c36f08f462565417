/*
 * ButterKnife binding for NativeContentAdLastestViewHolder. The constructor looks up each required
 * view in source by id, casts it to the field type and stores it on the target. It also wires
 * clicks on the default item container to onViewClicked through a DebouncingOnClickListener.
 * unbind clears those fields and the click listener, and may run only once.
 */
package com.lanvevan.app.ad;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.formats.NativeContentAdView;
import com.lanvevan.app.R;

public class NativeContentAdLastestViewHolder_ViewBinding<T extends NativeContentAdLastestViewHolder> implements Unbinder {
  protected T target;

  private View clickView;

  public NativeContentAdLastestViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The container is both a bound field and the click source, so it is fetched once and kept in
    // clickView for unbind.
    view = Utils.findRequiredView(source, R.id.defout_item_container, "field 'defaultItemContainer' and method 'onViewClicked'");
    target.defaultItemContainer = Utils.castView(view, R.id.defout_item_container, "field 'defaultItemContainer'", LinearLayout.class);
    clickView = view;
    // The debouncing listener collapses rapid repeat clicks into a single onViewClicked call.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
    // A missing id or wrong view type throws at bind time, with the field name in the message.
    target.contentadImage = Utils.findRequiredViewAsType(source, R.id.contentad_image, "field 'contentadImage'", ImageView.class);
    target.contentadHeadline = Utils.findRequiredViewAsType(source, R.id.contentad_headline, "field 'contentadHeadline'", TextView.class);
    target.clickIm = Utils.findRequiredViewAsType(source, R.id.click_im, "field 'clickIm'", ImageView.class);
    target.ad_choices = Utils.findRequiredViewAsType(source, R.id.ad_choices, "field 'ad_choices'", ImageView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.ad_content, "field 'adView'", NativeContentAdView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.defaultItemContainer = null;
    target.contentadImage = null;
    target.contentadHeadline = null;
    target.clickIm = null;
    target.ad_choices = null;
    target.adView = null;

    // Detaching the listener drops the reference its closure holds to target.
    clickView.setOnClickListener(null);
    clickView = null;

    this.target = null;
  }
}
