/*
 * ButterKnife binding for NativeContentAdViewHolder. The constructor finds each required view in
 * source by id, casts it to its field type and assigns it to the target. unbind nulls those fields
 * and may run only once. No click listeners are wired.
 */
package com.lanvevan.app.ad;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.formats.NativeContentAdView;
import com.lanvevan.app.R;
import com.lanvevan.app.view.widget.ShineTextView;

public class NativeContentAdViewHolder_ViewBinding<T extends NativeContentAdViewHolder> implements Unbinder {
  protected T target;

  public NativeContentAdViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, with the field name in
    // the message.
    target.contentadImage = Utils.findRequiredViewAsType(source, R.id.contentad_image, "field 'contentadImage'", ImageView.class);
    target.contentadHeadline = Utils.findRequiredViewAsType(source, R.id.contentad_headline, "field 'contentadHeadline'", TextView.class);
    target.contentadBody = Utils.findRequiredViewAsType(source, R.id.contentad_body, "field 'contentadBody'", TextView.class);
    target.contentadCallToAction = Utils.findRequiredViewAsType(source, R.id.contentad_call_to_action, "field 'contentadCallToAction'", ShineTextView.class);
    target.call_to_action_btn = Utils.findRequiredViewAsType(source, R.id.call_to_action_layout, "field 'call_to_action_btn'", RelativeLayout.class);
    target.ad_choices = Utils.findRequiredViewAsType(source, R.id.ad_choices, "field 'ad_choices'", ImageView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.ad_content, "field 'adView'", NativeContentAdView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentadImage = null;
    target.contentadHeadline = null;
    target.contentadBody = null;
    target.contentadCallToAction = null;
    target.call_to_action_btn = null;
    target.ad_choices = null;
    target.adView = null;

    // Drops the holder reference so that this binding no longer keeps the holder alive.
    this.target = null;
  }
}
