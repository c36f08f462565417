/*
 * Fills a native app-install ad list item from a CommonAd and shows or hides it. The constructor
 * binds views, injects the player, config and ad presenters, and registers headline, body,
 * call-to-action, icon and image views with the ad view. bind picks the large image URL, loads
 * both images with pic_default as placeholder and styles the call-to-action when outstanding
 * native ads are on. It then sets the text, passes the ad view to bindAdView and sets visibility
 * from the presenters.
 */
package com.lanvevan.app.ad;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class NativeAppInstallAdViewHolder extends BaseViewHolder2 {
  private static final String TAG = NativeAppInstallAdViewHolder.class.getSimpleName();
  @BindView(R.id.appinstall_app_icon) ImageView appinstallAppIcon;
  @BindView(R.id.appinstall_headline) TextView appinstallHeadline;
  @BindView(R.id.appinstall_body) TextView appinstallBody;
  @BindView(R.id.appinstall_call_to_action) ShineTextView appinstallCallToAction;
  @BindView(R.id.mv_item_container) LinearLayout mvItemContainer;
  @BindView(R.id.ad_choices) ImageView ad_choices;
  MvPlayerPresenter mvPlayPresenter;
  AdPresenter adPresenter;
  @BindView(R.id.install_view) NativeAppInstallAdView adView;
  @BindView(R.id.call_to_action_layout) RelativeLayout call_to_action_btn;
  @BindView(R.id.ionstall_im) ImageView ionstall_im;
  ConfigPresenter themePresenter;
  private String type;

  public NativeAppInstallAdViewHolder(View itemView, String type) {
    super(itemView);
    this.type = type;
    ButterKnife.bind(this, itemView);
    ((MainApplication) (itemView.getContext().getApplicationContext())).appComponent.inject(this);
    adView.setHeadlineView(appinstallHeadline);
    adView.setBodyView(appinstallBody);
    adView.setCallToActionView(appinstallCallToAction);
    adView.setIconView(appinstallAppIcon);
    adView.setImageView(ionstall_im);
  }

  @Override public final void bind(Object entity) {
    new StringBuilder().append(entity).append(".update");
    new StringBuilder().append(entity).append(".update-1");
    // Any entity that is not a CommonAd, including null, leaves the item untouched.
    if (entity instanceof CommonAd) {
      CommonAd ad = (CommonAd) entity;
      // The large image defaults to the icon URL. It switches to coverImageUrl when the icon is
      // empty, or when a cover exists and outstanding native ads are off. Example: icon x and
      // cover y with outstanding off gives y, and with it on gives x; an empty icon gives the
      // cover even if that is empty too.
      String coverUrl = ad.adIconUrl;
      if (StringUtils.isEmpty(coverUrl) || (StringUtils.isNotEmpty(ad.coverImageUrl) && !themePresenter
          .shouldShowOutstandingNativeAds())) {
        coverUrl = ad.coverImageUrl;
      }
      ImageLoader.getInstance().load(itemView.getContext(), coverUrl, ionstall_im, R.mipmap.pic_default, Priority.HIGH);
      ImageLoader.getInstance().load(itemView.getContext(), ad.adIconUrl, appinstallAppIcon, R.mipmap.pic_default, Priority.HIGH);
      new StringBuilder().append(entity).append(".update-1");
      new StringBuilder().append(entity).append(".update-2");
      // The styling is applied only when enabled; otherwise the button keeps whatever styling it
      // already has.
      if (themePresenter.shouldShowOutstandingNativeAds()) {
        appinstallCallToAction.setShineType(0);
        appinstallCallToAction.setTextColor(itemView.getResources().getColor(R.color.ad_btn));
        appinstallCallToAction.setBackgroundDrawable(itemView.getResources().getDrawable(R.drawable.btn_bg_green));
      }
      new StringBuilder().append(entity).append(".update-2");
      new StringBuilder().append(entity).append(".update-3");
      new StringBuilder("headline:").append(ad.title);
      new StringBuilder("body:").append(ad.subtitle);
      new StringBuilder("calltoaction:").append(ad.callToAction);
      appinstallHeadline.setText(ad.title);
      appinstallBody.setText(ad.subtitle);
      appinstallCallToAction.setText(ad.callToAction);
      new StringBuilder().append(entity).append(".update-3");
      new StringBuilder().append(entity).append(".update-4");
      ad.bindAdView(adView);
      new StringBuilder().append(entity).append(".update-4");
      new StringBuilder().append(entity).append(".update-5");
      // ad_choices is INVISIBLE for an a_2 original and VISIBLE for an i; for other types it keeps
      // its earlier state.
      if (ad.original instanceof  com.google.android.gms.ads.formats.a_2) {
        ad_choices.setVisibility(View.INVISIBLE);
      } else if (ad.original instanceof com.facebook.ads.i) {
        ad_choices.setVisibility(View.VISIBLE);
      }

      // The ad view is shown only if isPlaying, isStateCurrent and isAdFree are all false; any one
      // of them being true hides it.
      if (!mvPlayPresenter.isPlaying && !mvPlayPresenter.isStateCurrent() && !adPresenter.isAdFree()) {
        adView.setVisibility(View.VISIBLE);
      } else {
        adView.setVisibility(View.GONE);
      }
      new StringBuilder().append(entity).append(".update-5");
    }
    new StringBuilder().append(entity).append(".update");
  }
}
