/*
 * Shows one ad row in a RecyclerView. bind hands the bound AdLoader this holder, bindAd fills the
 * image and text views from a CommonAd, and setAdViewVisible collapses or restores the row.
 * getAdContainer and getAdView expose the choices frame and the whole row to whoever drives the
 * holder.
 */
package com.lanvevan.app.ad;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lanvevan.app.R;
import com.lanvevan.app.view.BaseViewHolder2;

@Deprecated
public class HomeFacebookAdViewHolder extends BaseViewHolder2 implements AdHolder {
  private static final String TAG = HomeFacebookAdViewHolder.class.getSimpleName();
  @BindView(R.id.ad_image) ImageView imageView;
  @BindView(R.id.ad_title) TextView titleView;
  @BindView(R.id.ad_icon) ImageView iconView;
  @BindView(R.id.ad_subtitle) TextView subtitleView;
  @BindView(R.id.ad_choices) FrameLayout adChoiceView;

  public HomeFacebookAdViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  @Override public final void setAdViewVisible(boolean visible) {
    new StringBuilder("setAdViewVisible visible:").append(visible);
    // Reuses the row's current layout params, which must be RecyclerView.LayoutParams or the cast
    // throws; a row with none gets fresh 0x0 params that are sized below.
    ViewGroup.LayoutParams tempParams = itemView.getLayoutParams();
    RecyclerView.LayoutParams layoutParams;
    if (tempParams != null) {
      layoutParams = (RecyclerView.LayoutParams) tempParams;
    } else {
      layoutParams = new RecyclerView.LayoutParams(0, 0);
    }
    if (visible) {
      layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
      itemView.setVisibility(View.VISIBLE);
    } else {
      // Hidden rows get a 0x0 size as well as GONE, so the list leaves no gap where the ad would
      // be.
      layoutParams.height = 0;
      layoutParams.width = 0;
      itemView.setVisibility(View.GONE);
    }
    itemView.setLayoutParams(layoutParams);
    itemView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override public final void bindAd(CommonAd commonAd) {
    new StringBuilder("populateView ad:").append(commonAd);
    // Loads adIconUrl center-cropped into imageView through Glide, tied to the row's context.
    Glide.with(itemView.getContext())
        .load(commonAd.adIconUrl)
        .centerCrop()
        .into(imageView);
    titleView.setText(commonAd.title);
    subtitleView.setText(commonAd.subtitle);
  }

  @Override public final FrameLayout getAdContainer() {
    return adChoiceView;
  }

  @Override public final View getAdView() {
    return itemView;
  }

  /**
   * The entity must be an AdLoader or the cast throws ClassCastException; its loadAd2 receives the
   * row's context and this holder.
   */
  @Override public final void bind(Object entity) {
    ((AdLoader) entity).loadAd2(itemView.getContext(), this);
  }
}
