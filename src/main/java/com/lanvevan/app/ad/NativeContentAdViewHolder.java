/*
 * RecyclerView holder that renders a CommonAd into a NativeContentAdView with headline, body,
 * image and call-to-action views. The constructor binds views through ButterKnife, injects the
 * player, ad and config presenters, and registers the four views with the ad view. bind copies the
 * ad's text and picks the image URL by playlist type and config. It restyles the call-to-action
 * when ConfigPresenter.shouldShowOutstandingNativeAds() is true and registers the native object.
 * It hides the whole ad view while the player is playing or current, or when
 * AdPresenter.isAdFree() is true. Items that are not CommonAd leave the row unchanged.
 */
package com.lanvevan.app.ad;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Priority;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.lanvevan.app.R;
import com.lanvevan.app.activity.MainApplication;
import com.lanvevan.app.common.ImageLoader;
import com.lanvevan.app.presenter.AdPresenter;
import com.lanvevan.app.presenter.ConfigPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;
import com.lanvevan.app.utils.StringUtils;
import com.lanvevan.app.view.BaseViewHolder2;
import com.lanvevan.app.view.widget.ShineTextView;

public class NativeContentAdViewHolder extends BaseViewHolder2 {
	private static final String TAG = NativeContentAdViewHolder.class.getSimpleName();
	@Inject
	MvPlayerPresenter mvPlayPresenter;

	@BindView(R.id.contentad_image)
	ImageView contentadImage;
	@BindView(R.id.contentad_headline)
	TextView contentadHeadline;
	@BindView(R.id.contentad_body)
	TextView contentadBody;
	@BindView(R.id.contentad_call_to_action)
	ShineTextView contentadCallToAction;
	@BindView(R.id.call_to_action_layout)
	RelativeLayout call_to_action_btn;
	@BindView(R.id.ad_choices)
	ImageView ad_choices;
	@BindView(R.id.ad_content)
	NativeContentAdView adView;

	/**
	 * Passed to the constructor; "RECOMMEND" rows always show the cover image.
	 */
	private String playlistType;
	@Inject
	AdPresenter adPresenter;
	@Inject
	ConfigPresenter contentPresenter;

	public NativeContentAdViewHolder(View itemView, String playlistType) {
		super(itemView);
		this.playlistType = playlistType;
		// Binding must precede the set*View calls below, which read these fields, and injection
		// must precede bind, which reads the presenters.
		ButterKnife.bind(this, itemView);
		((MainApplication) itemView.getContext().getApplicationContext()).appComponent.inject(NativeContentAdViewHolder.this);
		// Registers these views as the ad's asset views before any ad is bound.
		adView.setHeadlineView(contentadHeadline);
		adView.setImageView(contentadImage);
		adView.setBodyView(contentadBody);
		adView.setCallToActionView(contentadCallToAction);

	}

	@Override
	public final void bind(Object data){
		new StringBuilder().append(data).append(".update");
		new StringBuilder().append(data).append(".update-1");

		if (data instanceof CommonAd){
			CommonAd ad = (CommonAd) data;
			new StringBuilder("headline:").append(ad.title);
			new StringBuilder("body:").append(ad.subtitle);
			new StringBuilder("calltoaction:").append(ad.callToAction);
			contentadHeadline.setText(ad.title);
			contentadBody.setText(ad.subtitle);
			contentadCallToAction.setText(ad.callToAction);

			new StringBuilder().append(data).append(".update-1");
			new StringBuilder().append(data).append(".update-2");
			// RECOMMEND rows use the cover with pic_ad_1 as placeholder; other rows choose a URL
			// below and use pic_default.
			if("RECOMMEND".equals(playlistType)){
				ImageLoader.getInstance().load(itemView.getContext(),ad.coverImageUrl,contentadImage, R.mipmap.pic_ad_1, Priority.HIGH);
			}
			else {
				String imUrl;
				// Cover is chosen when there is no icon, or when the cover is a URL and
				// outstanding ads are off; otherwise the icon. Example: with both URLs set,
				// outstanding off gives the cover and outstanding on gives the icon.
				if(StringUtils.isEmpty(ad.adIconUrl) || (StringUtils.isUrl(ad.coverImageUrl)
						&& !contentPresenter.shouldShowOutstandingNativeAds())){
					imUrl=ad.coverImageUrl;
				}
				else{
					imUrl=ad.adIconUrl;
				}
				ImageLoader.getInstance().load(itemView.getContext(),imUrl,contentadImage, R.mipmap.pic_default, Priority.HIGH);
			}


			new StringBuilder().append(data).append(".update-2");
			new StringBuilder().append(data).append(".update-3");
			// Restyles only when enabled and never resets here, so a recycled view keeps the green
			// style once applied.
			if (contentPresenter.shouldShowOutstandingNativeAds()) {
				contentadCallToAction.setShineType(0);
				contentadCallToAction.setTextColor(itemView.getResources().getColor(R.color.ad_btn));
				contentadCallToAction.setBackgroundDrawable(itemView.getResources().getDrawable(R.drawable.btn_bg_green));
			}


			new StringBuilder().append(data).append(".update-3");
			new StringBuilder().append(data).append(".update-4");
            // Registers the original object; the same view is registered only once per ad.
            ad.bindAdView(adView);

			new StringBuilder().append(data).append(".update-4");
			new StringBuilder().append(data).append(".update-5");
			// The AdChoices icon is hidden, keeping its space, for Google ads and shown for i ads;
			// any other original leaves it as it was.
			if(ad.original instanceof com.google.android.gms.ads.formats.NativeAd){
			    ad_choices.setVisibility(View.INVISIBLE);
            }else if(ad.original instanceof com.facebook.ads.i) {
                ad_choices.setVisibility(View.VISIBLE);
            }

            new StringBuilder("mvPlayPresenter.isPlayerPlaying()").append(mvPlayPresenter.isStateCurrent());

			// There is no fallback item here: the ad view is simply hidden, for example while
			// mvPlayPresenter.isPlaying is true.
			if ((mvPlayPresenter.isPlaying
					|| mvPlayPresenter.isStateCurrent())
					|| adPresenter.isAdFree()) {
				adView.setVisibility(View.GONE);
			} else {
				adView.setVisibility(View.VISIBLE);
			}
			new StringBuilder().append(data).append(".update-5");
		}
		new StringBuilder().append(data).append(".update");
	}
}
