/*
 * RecyclerView holder for a list row that shows either a native content ad or a default item that
 * opens a playlist screen. The constructor binds views through ButterKnife, injects the player and
 * ad presenters, and registers the headline and image views with the NativeContentAdView. Given a
 * CommonAd, bind fills in the ad and then picks ad or default item. The default item wins while
 * the player is playing or in its current state, or while AdPresenter.isAdFree() is true. A null
 * item shows the default item; any other type leaves the views as they were.
 */
package com.lanvevan.app.ad;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Priority;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.lanvevan.app.R;
import com.lanvevan.app.activity.MainApplication;
import com.lanvevan.app.common.ImageLoader;
import com.lanvevan.app.presenter.AdPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;
import com.lanvevan.app.utils.StringUtils;
import com.lanvevan.app.view.BaseViewHolder2;
import com.lanvevan.app.view.discover.MvNewPlaylistActivity;
import com.lanvevan.app.view.main.MvActvity;

public class NativeContentAdLastestViewHolder extends BaseViewHolder2 {
    private static final String TAG = NativeContentAdLastestViewHolder.class.getSimpleName();
    @Inject
    MvPlayerPresenter mvPlayPresenter;

    @BindView(R.id.defout_item_container)
    LinearLayout defaultItemContainer;
    @BindView(R.id.contentad_image)
    ImageView contentadImage;
    @BindView(R.id.contentad_headline)
    TextView contentadHeadline;
    @BindView(R.id.click_im)
    ImageView clickIm;
    @BindView(R.id.ad_choices)
    ImageView ad_choices;
    @BindView(R.id.ad_content)
    NativeContentAdView adView;


    @Inject
    AdPresenter presenter;

    /**
     * Passed to the constructor; only onViewClicked reads it.
     */
    private String playlistType;
    public NativeContentAdLastestViewHolder(View itemView, String playlistType) {
        super(itemView);
        this.playlistType = playlistType;
        // Views must be bound before the setHeadlineView and setImageView calls below, which read
        // the bound fields, and injection must come before bind, which reads the presenters.
        ButterKnife.bind(this, itemView);
        ((MainApplication) itemView.getContext().getApplicationContext()).appComponent.inject(NativeContentAdLastestViewHolder.this);
        adView.setHeadlineView(contentadHeadline);
        adView.setImageView(contentadImage);

    }

    @Override
    public final void bind(Object data){
        // A null item shows the default item in place of an ad.
        if(data==null){
            adView.setVisibility(View.GONE);
            defaultItemContainer.setVisibility(View.VISIBLE);

        }
        else if (data instanceof CommonAd){
            CommonAd ad = (CommonAd) data;
            new StringBuilder("headline:").append(ad.title);
            new StringBuilder("body:").append(ad.subtitle);
            new StringBuilder("calltoaction:").append(ad.callToAction);
            contentadHeadline.setText(ad.title);

            // Loads the cover image with pic_ad_1 as placeholder; this row never uses the icon
            // URL.
            ImageLoader.getInstance().load(itemView.getContext(),ad.coverImageUrl,contentadImage, R.mipmap.pic_ad_1, Priority.HIGH);

            // Registers the ad's original object with adView; a repeat bind of the same view skips
            // registration.
            ad.bindAdView(adView);

            // The AdChoices icon is hidden for Google ads, keeping its space, and shown for i ads;
            // any other original leaves it unchanged.
            if(ad.original instanceof com.google.android.gms.ads.formats.NativeAd){
                ad_choices.setVisibility(View.INVISIBLE);
            }else if(ad.original instanceof com.facebook.ads.i) {
                ad_choices.setVisibility(View.VISIBLE);
            }

            new StringBuilder("mvPlayPresenter.isPlayerPlaying()").append(mvPlayPresenter.isStateCurrent());

            // Example: an ad that arrives while mvPlayPresenter.isPlaying is true is still bound,
            // but the row shows the default item instead.
            if ((mvPlayPresenter.isPlaying
                    || mvPlayPresenter.isStateCurrent())
                    || presenter.isAdFree()) {
                adView.setVisibility(View.GONE);
                defaultItemContainer.setVisibility(View.VISIBLE);
            } else {
                defaultItemContainer.setVisibility(View.GONE);
                adView.setVisibility(View.VISIBLE);
            }

        }
    }

    @OnClick(R.id.defout_item_container)
    public void onViewClicked() {
        // The string returned by StringUtils.getPlaylistType decides: "PLAYLIST_TYPE_MV" opens
        // MvActvity with "mv_all", and anything else opens MvNewPlaylistActivity.
        if(StringUtils.getPlaylistType(playlistType).equals("PLAYLIST_TYPE_MV")){
            MvActvity.start(itemView.getContext(),"mv_all");
        }
        else {
            MvNewPlaylistActivity.start(itemView.getContext());
        }
    }
}
