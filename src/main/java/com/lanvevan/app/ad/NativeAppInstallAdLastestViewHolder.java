/*
 * Shows a native app-install ad in place of a default list item, or the default item when there is
 * no ad or ads should not show. The constructor binds views, injects the player and ad presenters,
 * and registers headline, image and call-to-action views with the ad view. bind fills them from a
 * CommonAd and picks which of the two containers is visible. A tap on the default item opens one
 * of two screens, chosen by the type given at construction.
 */
package com.lanvevan.app.ad;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Priority;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.lanvevan.app.R;
import com.lanvevan.app.activity.MainApplication;
import com.lanvevan.app.common.ImageLoader;
import com.lanvevan.app.presenter.AdPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;
import com.lanvevan.app.utils.StringUtils;
import com.lanvevan.app.view.BaseViewHolder2;
import com.lanvevan.app.view.discover.MvNewPlaylistActivity;
import com.lanvevan.app.view.main.MvActvity;

public class NativeAppInstallAdLastestViewHolder extends BaseViewHolder2 {
  private static final String TAG = NativeAppInstallAdLastestViewHolder.class.getSimpleName();
  @BindView(R.id.defout_item_container) LinearLayout defoutItemContainer;
  @BindView(R.id.contentad_image) ImageView appInstallImage;
  @BindView(R.id.contentad_headline) TextView appInstallHeadline;
  @BindView(R.id.click_im) ImageView clickIm;
  @BindView(R.id.ad_choices) ImageView ad_choices;
  @BindView(R.id.ad_content) NativeAppInstallAdView adView;
  MvPlayerPresenter mvPlayPresenter;
  AdPresenter adPresenter;
  private String type;

  public NativeAppInstallAdLastestViewHolder(View itemView, String type) {
    super(itemView);
    this.type = type;
    // Binding must come before the registrations below, which read the bound fields, and injection
    // must run before bind reads mvPlayPresenter and adPresenter.
    ButterKnife.bind(this, itemView);
    ((MainApplication) itemView.getContext().getApplicationContext()).appComponent.inject(this);
    adView.setHeadlineView(appInstallHeadline);
    adView.setImageView(appInstallImage);
    adView.setCallToActionView(clickIm);
  }

  @Override public final void bind(Object entity) {
    // Without an ad the default item is shown instead
    if (entity == null) {
      adView.setVisibility(View.GONE);
      defoutItemContainer.setVisibility(View.VISIBLE);
      return;
    }
    // A non-null entity that is not a CommonAd leaves both containers as they were.
    if (entity instanceof CommonAd) {
      CommonAd ad = (CommonAd) entity;

      new StringBuilder("headline:").append(ad.title);
      new StringBuilder("body:").append(ad.subtitle);
      new StringBuilder("calltoaction:").append(ad.callToAction);
      appInstallHeadline.setText(ad.title);

      ImageLoader.getInstance().load(itemView.getContext(), ad.coverImageUrl, appInstallImage, R.mipmap.pic_ad_1, Priority.HIGH);
      ad.bindAdView(adView);

      // ad_choices is INVISIBLE, keeping its space, when ad.original is an a_2 and VISIBLE when it
      // is an i; for any other type it keeps its state from an earlier bind.
      if (ad.original instanceof com.google.android.gms.ads.formats.a_2) {
        ad_choices.setVisibility(View.INVISIBLE);
      } else if (ad.original instanceof com.facebook.ads.i) {
        ad_choices.setVisibility(View.VISIBLE);
      }

      new StringBuilder("mvPlayPresenter.isPlayerPlaying()").append(mvPlayPresenter.isPlaying);
      // The ad shows only when isPlaying is false, isStateCurrent is false and isAdFree is false.
      // For example, isPlaying false, isStateCurrent false and isAdFree true shows the default
      // item instead.
      if (!mvPlayPresenter.isPlaying && !mvPlayPresenter.isStateCurrent() && !adPresenter.isAdFree()) {
        defoutItemContainer.setVisibility(View.GONE);
        adView.setVisibility(View.VISIBLE);
      } else {
        adView.setVisibility(View.GONE);
        defoutItemContainer.setVisibility(View.VISIBLE);
      }
    }
  }

  @OnClick public void onViewClicked() {
    // If normalizeType(type) equals PLAYLIST_TYPE_MV, MvActvity opens with mv_all; any other value
    // opens MvNewPlaylistActivity.
    if (StringUtils.normalizeType(type).equals("PLAYLIST_TYPE_MV")) {
      MvActvity.start(itemView.getContext(), "mv_all");
    } else {
      MvNewPlaylistActivity.start(itemView.getContext());
    }
  }
}
