/*
 * Fills a native app-install ad card from a CommonAd and decides whether the card is shown. The
 * card has an icon, headline, body, call to action, large image and star rating. The constructor
 * binds views, injects the player, config and ad presenters, and registers six asset views with
 * the ad view. bind then loads images, styles the button, sets the text and hands the ad view to
 * the CommonAd through bindAdView.
 */
package com.lanvevan.app.ad;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Priority;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.lanvevan.app.R;
import com.lanvevan.app.activity.MainApplication;
import com.lanvevan.app.common.ImageLoader;
import com.lanvevan.app.presenter.AdPresenter;
import com.lanvevan.app.presenter.ConfigPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;
import com.lanvevan.app.utils.StringUtils;
import com.lanvevan.app.view.BaseViewHolder2;
import com.lanvevan.app.view.widget.ShineTextView;

public class NativeAppInstallAdRecommendViewHolder extends BaseViewHolder2 {
  private static final String TAG = NativeAppInstallAdRecommendViewHolder.class.getSimpleName();
  @BindView(R.id.appinstall_app_icon) ImageView appinstallAppIcon;
  @BindView(R.id.appinstall_headline) TextView appinstallHeadline;
  @BindView(R.id.appinstall_body) TextView appinstallBody;
  @BindView(R.id.appinstall_call_to_action) ShineTextView appinstallCallToAction;
  MvPlayerPresenter mvPlayPresenter;
  @BindView(R.id.install_view) NativeAppInstallAdView adView;
  @BindView(R.id.call_to_action_layout) RelativeLayout call_to_action_btn;
  @BindView(R.id.ionstall_im) ImageView ionstall_im;
  @BindView(R.id.ad_choices) ImageView ad_choices;
  @BindView(R.id.appinstall_stars) RatingBar appinstallStars;
  ConfigPresenter themePresenter;
  AdPresenter adPresenter;
  private String type;

  public NativeAppInstallAdRecommendViewHolder(View itemView, String type) {
    super(itemView);
    this.type = type;
    ButterKnife.bind(this, itemView);
    ((MainApplication) (itemView.getContext().getApplicationContext())).appComponent.inject(this);
    adView.setHeadlineView(appinstallHeadline);
    adView.setBodyView(appinstallBody);
    adView.setCallToActionView(appinstallCallToAction);
    adView.setIconView(appinstallAppIcon);
    adView.setImageView(ionstall_im);
    adView.setStarRatingView(appinstallStars);
  }

  @Override public final void bind(Object entity) {
    if (entity instanceof CommonAd) {
      CommonAd ad = (CommonAd) entity;
      // Stars show only for a positive rank. A null rank or 0.0 hides them, while a rank of 4.5
      // sets a rating of 4.5f and makes them visible.
      if (ad.rank == null) {
        appinstallStars.setVisibility(View.GONE);
      } else if (ad.rank <= 0.0) {
        appinstallStars.setVisibility(View.GONE);
      } else {
        appinstallStars.setRating(ad.rank.floatValue());
        appinstallStars.setVisibility(View.VISIBLE);
      }
      // The large image falls back to adIconUrl when coverImageUrl is empty; pic_ad_1 is the
      // placeholder either way.
      if (StringUtils.isNotEmpty(ad.coverImageUrl)) {
        ImageLoader.getInstance().load(itemView.getContext(), ad.coverImageUrl, ionstall_im, R.mipmap.pic_ad_1, Priority.HIGH);
      } else {
        ImageLoader.getInstance().load(itemView.getContext(), ad.adIconUrl, ionstall_im, R.mipmap.pic_ad_1, Priority.HIGH);
      }
      // The icon view is hidden, not just left blank, when there is no icon URL.
      if (StringUtils.isNotEmpty(ad.adIconUrl)) {
        ImageLoader.getInstance().load(itemView.getContext(), ad.adIconUrl, appinstallAppIcon, R.mipmap.pic_ad_1, Priority.HIGH);
        appinstallAppIcon.setVisibility(View.VISIBLE);
      } else {
        appinstallAppIcon.setVisibility(View.GONE);
      }
      // When outstanding native ads are enabled, the call-to-action gets shine type 0, the ad_btn
      // text color and the green background; otherwise its current styling is left as it is.
      if (themePresenter.shouldShowOutstandingNativeAds()) {
        appinstallCallToAction.setShineType(0);
        appinstallCallToAction.setTextColor(itemView.getResources().getColor(R.color.ad_btn));
        appinstallCallToAction.setBackgroundDrawable(itemView.getResources().getDrawable(R.drawable.btn_bg_green));
      }
      new StringBuilder("headline:").append(ad.title);
      new StringBuilder("body:").append(ad.subtitle);
      new StringBuilder("calltoaction:").append(ad.callToAction);
      appinstallHeadline.setText(ad.title);
      appinstallBody.setText(ad.subtitle);
      appinstallCallToAction.setText(ad.callToAction);
      ad.bindAdView(adView);

      // ad_choices is INVISIBLE for an a_2 original and VISIBLE for an i; any other type keeps its
      // previous state.
      if (ad.original instanceof com.google.android.gms.ads.formats.a_2) {
        ad_choices.setVisibility(View.INVISIBLE);
      } else if (ad.original instanceof com.facebook.ads.i) {
        ad_choices.setVisibility(View.VISIBLE);
      }
      // There is no fallback item here. When a player is playing, isStateCurrent is true or
      // adPresenter is ad-free, only the ad view is hidden.
      if (!mvPlayPresenter.isPlaying && !mvPlayPresenter.isStateCurrent() && !adPresenter.isAdFree()) {
        adView.setVisibility(View.VISIBLE);
      } else {
        adView.setVisibility(View.GONE);
      }
    }
  }
}
