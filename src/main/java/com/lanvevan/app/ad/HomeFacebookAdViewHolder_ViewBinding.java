/*
 * Looks up the five views of HomeFacebookAdViewHolder by id when the holder is created and clears
 * them again on unbind, so the holder drops its view references.
 */
package com.lanvevan.app.ad;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanvevan.app.R;
import butterknife.internal.Utils;

public class HomeFacebookAdViewHolder_ViewBinding<T extends HomeFacebookAdViewHolder> implements Unbinder {
  protected T target;

  public HomeFacebookAdViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so the layout and the field types must match.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.ad_image, "field 'imageView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.ad_title, "field 'titleView'", TextView.class);
    target.iconView = Utils.findRequiredViewAsType(source, R.id.ad_icon, "field 'iconView'", ImageView.class);
    target.subtitleView = Utils.findRequiredViewAsType(source, R.id.ad_subtitle, "field 'subtitleView'", TextView.class);
    target.adChoiceView = Utils.findRequiredViewAsType(source, R.id.ad_choices, "field 'adChoiceView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.titleView = null;
    target.iconView = null;
    target.subtitleView = null;
    target.adChoiceView = null;
  }
}
