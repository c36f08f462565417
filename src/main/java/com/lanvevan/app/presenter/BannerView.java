/*
 * Shows one ad banner per named placement ("main", "playlist", "custommvlist", "search",
 * "searchmvlist", "timeoff"). loadBanner picks one of four ad networks by a weighted random draw
 * over percentages from AdPresenter, then builds that network's banner and adds it hidden. Each
 * network's load callback sets adLoaded and calls updateAdContainerVisibility, which fades banners
 * in or out based on ad-free status, player state and remote config. Admob, doubleclick and
 * belvevo failures switch to the lorlevik banner that ButterKnife binds from the layout. The view
 * registers on the event bus while attached, and PlayerPlayingEvent re-checks visibility only once
 * loadBanner has run.
 */
package com.lanvevan.app.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.lanvevan.app.R;
import com.lanvevan.app.activity.MainApplication;
import com.lanvevan.app.ad.AdmobNativeAdLoader;
import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.common.ImageLoader;
import com.lanvevan.app.event.PlayerPlayingEvent;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;
import com.lanvevan.app.statistics.FirebaseStatistics;
import com.lanvevan.app.utils.InstallInfo;
import com.lanvevan.app.utils.StringUtils;
import com.lanvevan.app.utils.ViewUtils;
import com.lanvevan.app.view.widget.ExImageView;

import java.util.Locale;

import javax.inject.Inject;

import jp.lorlevik.fluctsdk.LorlevikAdBanner;

import net.belvevo.listener.AdBannerListener;
import net.belvevo.view.AdBanner;

public class BannerView extends FrameLayout {

    final static String TAG = BannerView.class.getSimpleName();

    /**
     * The three presenters are filled by appComponent.inject inside loadBanner, so they are null
     * before that call; onEvent checks initialized so that the attach-time call never reaches them
     * too early.
     */
    @Inject MvPlayerPresenter mvPlayerPresenter;
    @Inject AdPresenter adPresenter;
    @Inject ConfigPresenter configPresenter;

    /**
     * Set by ButterKnife.bind in loadBanner through BannerView_ViewBinding. It is the only
     * lorlevik banner this view uses, and every lorlevik load, chosen or fallback, reconfigures
     * this same instance.
     */
    @BindView(R.id.lorlevik_banner) LorlevikAdBanner autoLorlevikAdBanner;

    /**
     * Set once by the first loadBanner call, so placement and provider stay fixed for the view's
     * lifetime. It also gates onEvent.
     */
    private boolean initialized;
    private String placement;
    /**
     * Stays null until loadLorlevikBanner runs, and it is passed as is to the fade calls in
     * updateAdContainerVisibility.
     */
    private LorlevikAdBanner lorlevikAdBanner;

    /**
     * Each of these three is assigned only by its own provider branch in loadBanner. The admob and
     * doubleclick fields are set back to null when their load fails.
     */
    PublisherAdView doubleClickAdView;
    AdView admobAdView;
    AdBanner belvevoAdBanner;


    public BannerView(Context context) {
        super(context);
    }
    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 1000 * 60 * 60 * 24 = 86,400,000 ms, one day, which fits in int arithmetic. It is the
     * minimum install age for showing ads while the player is playing.
     */
    private long adIntervalMillis = 1000 * 60 * 60 * 24;

    /**
     * Provider codes used below: 0 admob, 1 lorlevik, 2 doubleclick (fluctadx percentages), 3 belvevo.
     * A negative value means not chosen yet.
     */
    int adProvider = -1;
    /**
     * True after the current provider reports a load and false after a failure.
     * updateAdContainerVisibility uses it both to decide whether to retry and whether to show
     * anything.
     */
    boolean adLoaded;

    /**
     * The view must already contain R.id.lorlevik_banner, because the binding throws without it.
     * Any placement that matches none of the branches keeps all percentages at 0, so the draw
     * falls through to admob.
     */
    public final void loadBanner(final String placement) {

        // A second call does nothing, even with a different placement.
        if (initialized) {
            return;
        }

        this.placement = placement;

        initialized = true;
        // Binding must come before any provider branch, because loadLorlevikBanner reads
        // autoLorlevikAdBanner and the fallback paths call it too.
        ButterKnife.bind(this);
        ((MainApplication) getContext().getApplicationContext()).appComponent.inject(this);

        // A provider already stored in the package-visible field skips the draw entirely.
        if (adProvider < 0) {

            int admob_percentage = 0;
            int lorlevik_percentage = 0;
            int fluctadx_percentage = 0;
            int belvevo_percentage = 0;
            // A null placement throws here, because equals is called on it. "main" and "timeoff"
            // read the same two ad types.
            if (placement.equals("main")) {
                lorlevik_percentage = adPresenter.getAdPercentage(AdPresenter.AdType.TIME_OFF_BIGBANNER_LORLEVIK);
                belvevo_percentage = adPresenter.getAdPercentage(AdPresenter.AdType.TIME_OFF_BIGBANNER_BELVEVO);
            }   else if (placement.equals("playlist")) {
                admob_percentage = adPresenter.getAdPercentage(AdPresenter.AdType.PLAYLIST_TINYBANNER_ADMOB);
                // For "playlist" the doubleclick share comes from the MAIN_TINYBANNER_FLUCTADX
                // type.
                fluctadx_percentage = adPresenter.getAdPercentage(AdPresenter.AdType.MAIN_TINYBANNER_FLUCTADX);
            }  else if (placement.equals("custommvlist")) {
                admob_percentage = adPresenter.getAdPercentage(AdPresenter.AdType.MENU_BIGBANNER_ADMOB);
                lorlevik_percentage = adPresenter.getAdPercentage(AdPresenter.AdType.MENU_BIGBANNER_LORLEVIK);
                fluctadx_percentage = adPresenter.getAdPercentage(AdPresenter.AdType.MENU_BIGBANNER_FLUCTADX);
                belvevo_percentage = adPresenter.getAdPercentage(AdPresenter.AdType.MENU_BIGBANNER_BELVEVO);
            }  else if (placement.equals("search")) {
                admob_percentage = adPresenter.getAdPercentage(AdPresenter.AdType.SEARCH_BIGBANNER_ADMOB);
                lorlevik_percentage = adPresenter.getAdPercentage(AdPresenter.AdType.SEARCH_BIGBANNER_LORLEVIK);
                fluctadx_percentage = adPresenter.getAdPercentage(AdPresenter.AdType.SEARCH_BIGBANNER_FLUCTADX);
                belvevo_percentage = adPresenter.getAdPercentage(AdPresenter.AdType.SEARCH_BIGBANNER_BELVEVO);
            }  else if (placement.equals("searchmvlist")) {
                // "searchmvlist" reads only the belvevo share, so its draw yields either belvevo
                // or the admob fallback.
                belvevo_percentage = adPresenter.getAdPercentage(AdPresenter.AdType.SEARCH_BIGBANNER_BELVEVO);
            }  else if (placement.equals("timeoff")) {
                lorlevik_percentage = adPresenter.getAdPercentage(AdPresenter.AdType.TIME_OFF_BIGBANNER_LORLEVIK);
                belvevo_percentage = adPresenter.getAdPercentage(AdPresenter.AdType.TIME_OFF_BIGBANNER_BELVEVO);
            }

            // weighted random choice of the ad network; falls back to admob
            long absrand = System.nanoTime() % 100;
            // Each provider gets a consecutive band of 0..99, e.g. admob 30 and lorlevik 20 give 0-29
            // to admob and 30-49 to lorlevik. Any value past the summed bands falls back to provider
            // 0. If the sums exceed 100, the later providers lose their share.
            if (absrand < admob_percentage) {
                adProvider = 0;
            } else  if (absrand < admob_percentage + lorlevik_percentage) {
                adProvider = 1;
            } else  if (absrand < admob_percentage + lorlevik_percentage + fluctadx_percentage) {
                adProvider = 2;
            } else  if (absrand < admob_percentage + lorlevik_percentage + fluctadx_percentage + belvevo_percentage) {
                adProvider = 3;
            } else {
                // Example: admob 30, lorlevik 20, fluctadx 10, belvevo 0 and absrand 75. All four
                // bounds (30, 50, 60, 60) are at or below 75, so this else picks admob.
                adProvider = 0;
            }
        }

        new StringBuilder("init AdContainer: ")
                .append(adProvider == 0 ? "AD_ADMOB" : "")
                .append(adProvider == 2 ? "AD_DOUBLECLICK" : "")
                .append(adProvider == 1 ? "AD_LORLEVIK" : "")
                .append(adProvider == 3 ? "AD_BELVEVO" : "")
        ;

        // For "playlist" none of the code below runs, so no banner view is created for that
        // placement.
        if (!"playlist".equals(placement)) {
            if ("search".equals(placement) || "searchmvlist".equals(placement) || "custommvlist".equals(placement) ) {
                // Only the three search and menu placements get the remote-config image, read from
                // the firebase namespace.
                String bigbannerImage = configPresenter.remoteConfig.getString("operation_big_banner_img", "configns:firebase");
                if (StringUtils.isNotEmpty(bigbannerImage)) {
                    ExImageView bigbannerImage2 = new ExImageView(getContext());
                    String bigbannerUrl = configPresenter.remoteConfig.getString("operation_big_banner_url", "configns:firebase");
                    // The image gets a click handler only when a URL is configured as well.
                    // Otherwise it is display only.
                    if (StringUtils.isNotEmpty(bigbannerUrl)) {
                        bigbannerImage2.setClickable(true);
                        bigbannerImage2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This repeats the despite-playing test from
                                // updateAdContainerVisibility, but evaluates it at click time, so
                                // the current player state and config decide.
                                boolean installedLongagoDespitePlaying = configPresenter.shouldShowAdsDespitePlaying()
                                        && InstallInfo.isInstalledLongerThan(getContext(), adIntervalMillis)
                                        && InstallInfo.isLanguageMatch(getContext(), Locale.JAPANESE);
                                // The URL opens through ACTION_VIEW only while the player is idle,
                                // or the despite-playing test passes, and the user is not ad-free.
                                if ((!mvPlayerPresenter.isPlaying || installedLongagoDespitePlaying)
                                        && !adPresenter.isAdFree()) {
                                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bigbannerUrl)));
                                }
                            }
                        });
                    }
                    ImageLoader.getInstance().load(getContext(), bigbannerImage, bigbannerImage2, R.mipmap.banner_default);
                    // Inserting at index 0 draws the image first, so ad views added later sit on
                    // top of it in the FrameLayout.
                    this.addView(bigbannerImage2, 0);
                } else {
                    // With no configured image, the default banner drawable becomes this view's
                    // background instead.
                    this.setBackgroundResource(R.mipmap.banner_default);
                }
            }

            switch (adProvider) {
                case 0: {
                    // The view starts GONE and becomes visible only through the fade-in in
                    // updateAdContainerVisibility after onAdLoaded.
                    admobAdView = new AdView(getContext());
                    admobAdView.setVisibility(GONE);
                    String mAdUnitId = "ca-app-pub-0000000000000000/0000000000";
                    AdSize mAdSize = AdSize.e;

                    // When the sample check on the INUSE_INTERTIAL percentage passes, the default
                    // unit id and size are kept and the placement-specific unit is skipped.
                    if (AdmobNativeAdLoader.isInSample(adPresenter.getAdPercentage(AdPresenter.AdType.INUSE_INTERTIAL))) {
                        mAdSize = AdSize.e;
                    } else {
                        if ("playlist".equals(placement)) {
                            mAdSize = AdSize.g;
                            mAdUnitId = adPresenter.getAdPlacement(AdPresenter.AdType.PLAYLIST_TINYBANNER_ADMOB);
                        } else if ("custommvlist".equals(placement)) {
                            mAdSize = AdSize.e;
                            mAdUnitId = adPresenter.getAdPlacement(AdPresenter.AdType.MENU_BIGBANNER_ADMOB);
                        } else if ("search".equals(placement) || "searchmvlist".equals(placement)) {
                            mAdSize = AdSize.e;
                            mAdUnitId = adPresenter.getAdPlacement(AdPresenter.AdType.SEARCH_BIGBANNER_ADMOB);
                        }
                    }
                    admobAdView.setAdUnitId(mAdUnitId);
                    admobAdView.setAdSize(mAdSize);
                    admobAdView.b();

                    admobAdView.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            new StringBuilder("admob bigbanner onAdFailedToLoad:").append(errorCode);
                            // The field is nulled below, so a failure callback that arrives after
                            // the fallback has already run does nothing.
                            if (admobAdView != null) {
                                FirebaseStatistics.logAction("error_admob_" + placement + "_" + errorCode);
                                adLoaded = false;
                                BannerView.this.removeView(admobAdView);
                                admobAdView = null;
                                // Any admob failure switches to lorlevik. adProvider = 1 also stops
                                // updateAdContainerVisibility from retrying the admob request.
                                adProvider = 1;
                                loadLorlevikBanner(placement);
                            }
                        }

                        @Override
                        public void onAdLoaded() {
                            FirebaseStatistics.logAction("loaded_admob_" + placement);
                            adLoaded = true;
                            updateAdContainerVisibility();
                            adPresenter.incrementCount();
                        }

                        @Override
                        public void onAdLeftApplication() {
                            FirebaseStatistics.logAction("click_admob_" + placement);
                        }
                    });
                    // With an empty unit id the view is never added and no request is sent, but
                    // admobAdView stays non-null. The retry in updateAdContainerVisibility checks
                    // the same condition.
                    if (StringUtils.isNotEmpty(admobAdView.getAdUnitId())) {
                        new StringBuilder("admob banner loading: (").append(mAdUnitId).append(")");
                        FirebaseStatistics.logAction("loading_admob_" + placement);
                        admobAdView.a(AdmobNativeAdLoader.buildAdRequest());
                        this.addView(admobAdView);
                    }

                    break;
                }
                case 1: {
                    loadLorlevikBanner(placement);
                    break;
                }
                case 2: {
                    doubleClickAdView = new PublisherAdView(getContext());
                    doubleClickAdView.setVisibility(GONE);
                    // Placements other than custommvlist and search keep this
                    // MAIN_TINYBANNER_FLUCTADX unit and the AdSize.g size. Those two switch to a
                    // 336x280 size and their own unit.
                    String mAdUnitId = adPresenter.getAdPlacement(AdPresenter.AdType.MAIN_TINYBANNER_FLUCTADX);
                    AdSize mAdSize = AdSize.g;
                    if ("playlist".equals(placement)) {
                        mAdSize = AdSize.g;
                    } else if ("custommvlist".equals(placement)) {
                        mAdSize = new AdSize(336, 280);
                        mAdUnitId = adPresenter.getAdPlacement(AdPresenter.AdType.MENU_BIGBANNER_FLUCTADX);
                    }  else if ("search".equals(placement) || "searchmvlist".equals(placement)) {
                        mAdSize = new AdSize(336, 280);
                        mAdUnitId = adPresenter.getAdPlacement(AdPresenter.AdType.SEARCH_BIGBANNER_FLUCTADX);
                    }
                    doubleClickAdView.setAdUnitId(mAdUnitId);
                    doubleClickAdView.setAdSizes(mAdSize);
                    doubleClickAdView.a.resume();
                    doubleClickAdView.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            new StringBuilder("doubleclick bigbanner onAdFailedToLoad:").append(errorCode);
                            if (doubleClickAdView != null) {
                                FirebaseStatistics.logAction("error_doubleclick_" + placement + "_" + errorCode);
                                adLoaded = false;
                                BannerView.this.removeView(doubleClickAdView);
                                doubleClickAdView = null;
                                // Doubleclick failures also fall back to lorlevik, in the same way as
                                // admob.
                                adProvider = 1;
                                loadLorlevikBanner(placement);
                            }
                        }

                        @Override
                        public void onAdLoaded() {
                            FirebaseStatistics.logAction("loaded_doubleclick_" + placement);
                            adLoaded = true;
                            updateAdContainerVisibility();
                            adPresenter.incrementCount();
                        }

                        @Override
                        public void onAdOpened() {
                            FirebaseStatistics.logAction("click_doubleclick_" + placement);
                        }
                    });
                    if (StringUtils.isNotEmpty(doubleClickAdView.getAdUnitId())) {
                        new StringBuilder("doubleclick bigbanner loading: (").append(mAdUnitId).append(")");
                        FirebaseStatistics.logAction("loading_doubleclick_" + placement);
                        // Here the real placement goes into the request, whereas the retry in
                        // updateAdContainerVisibility always passes "search".
                        doubleClickAdView.a(AdmobNativeAdLoader.buildDoubleClickRequest(placement));
                        this.addView(doubleClickAdView);
                    }
                    break;
                }
                case 3:
                    // The defaults, with the TIME_OFF unit and a -3 dp top and -10 dp left margin,
                    // apply to "main", "timeoff" and any unlisted placement. The menu and search
                    // placements override them below.
                    String mAdUnitId = adPresenter.getAdPlacement(AdPresenter.AdType.TIME_OFF_BIGBANNER_BELVEVO);
                    int belvevo_marginTop = ViewUtils.dpToPx(-3.0F);
                    int belvevo_marginLeft = ViewUtils.dpToPx(-10.0F);

                        if ("custommvlist".equals(placement)) {
                        mAdUnitId = adPresenter.getAdPlacement(AdPresenter.AdType.MENU_BIGBANNER_BELVEVO);
                        belvevo_marginTop = ViewUtils.dpToPx(8.0F);
                        belvevo_marginLeft = ViewUtils.dpToPx(18.0F);
                    } else if ("search".equals(placement) || "searchmvlist".equals(placement)) {
                        mAdUnitId = adPresenter.getAdPlacement(AdPresenter.AdType.SEARCH_BIGBANNER_BELVEVO);
                        belvevo_marginTop = ViewUtils.dpToPx(15.0F);
                        belvevo_marginLeft = ViewUtils.dpToPx(18.0F);
                    }

                    // An empty unit id creates no banner, and belvevoAdBanner stays null.
                    if (StringUtils.isNotEmpty(mAdUnitId)) {
                        belvevoAdBanner = new AdBanner(getContext(), mAdUnitId, new AdBannerListener() {


                            @Override
                            public void onAdLoaded(AdBanner adBanner) {
                                super.onAdLoaded(adBanner);
                                FirebaseStatistics.logAction("loaded_belvevo_" + placement);
                                adLoaded = true;
                                updateAdContainerVisibility();
                                adPresenter.incrementCount();
                            }


                            @Override
                            public void onAdFailed(AdBanner adBanner, Exception e) {
                                // The belvevoAdBanner field is assigned before the request starts,
                                // so it is already non-null here.
                                super.onAdFailed(adBanner, e);
                                new StringBuilder("belvevo bigbanner onFailure:").append(e);
                                // Unlike the other providers, the failed belvevo view is neither
                                // removed nor nulled, so every failure callback re-runs the lorlevik
                                // fallback.
                                if (belvevoAdBanner != null) {
                                    FirebaseStatistics.logAction("error_belvevo_" + placement + "_" + e.getMessage());
                                    adLoaded = false;
                                    adProvider = 1;
                                    loadLorlevikBanner(placement);
                                }
                            }

                            @Override
                            public void onAdClicked(AdBanner adBanner) {
                                super.onAdClicked(adBanner);
                                FirebaseStatistics.logAction("click_belvevo_" + placement);
                            }

                        });

                        // Hidden until onAdLoaded leads to a fade-in.
                        belvevoAdBanner.setVisibility(GONE);
                        new StringBuilder("belvevo bigbanner loading: (").append(mAdUnitId).append(")");
                        FirebaseStatistics.logAction("loading_belvevo_" + placement);
                        belvevoAdBanner.a();

                        // The margins chosen above are applied through the banner's RelativeLayout
                        // params, together with CENTER_IN_PARENT.
                        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) belvevoAdBanner.getLayoutParams();
                        param.addRule(RelativeLayout.CENTER_IN_PARENT);
                        param.topMargin = belvevo_marginTop;
                        param.leftMargin = belvevo_marginLeft;
                        belvevoAdBanner.setLayoutParams(param);
                        this.addView(belvevoAdBanner);
                    }
                    break;
            }
        }
    }

    /**
     * Configures the lorlevik banner taken from the layout. It can run as the chosen provider or as
     * the fallback after another network fails, so it may run more than once.
     */
    final void loadLorlevikBanner(final String placement) {

        // Aliasing the bound view means repeated calls reconfigure the same instance and set new
        // callbacks on it.
        lorlevikAdBanner = autoLorlevikAdBanner;
        lorlevikAdBanner.setVisibility(GONE);

        // "main" and "timeoff" keep this TIME_OFF unit, and "main" also switches to the RECTANGLE
        // size. The other listed placements override the unit.
        String mAdUnitId = adPresenter.getAdPlacement(AdPresenter.AdType.TIME_OFF_BIGBANNER_LORLEVIK);

        if ("main".equals(placement)) {
            lorlevikAdBanner.getViewSettings().size = LorlevikAdBanner.AdSize.RECTANGLE;
        } else if ("custommvlist".equals(placement)) {
            mAdUnitId = adPresenter.getAdPlacement(AdPresenter.AdType.MENU_BIGBANNER_LORLEVIK);
        } else if ("search".equals(placement)) {
            mAdUnitId = adPresenter.getAdPlacement(AdPresenter.AdType.SEARCH_BIGBANNER_LORLEVIK);
        } else if ("searchmvlist".equals(placement)) {
            mAdUnitId = adPresenter.getAdPlacement(AdPresenter.AdType.SEARCH_BIGBANNER_LORLEVIK);
        } else if ("timeoff".equals(placement)) {
            mAdUnitId = adPresenter.getAdPlacement(AdPresenter.AdType.TIME_OFF_BIGBANNER_LORLEVIK);
        }

        // Only mediaId, size and callbacks are set here. The view stays GONE until onAdLoaded
        // leads to a fade-in.
        lorlevikAdBanner.getViewSettings().mediaId = mAdUnitId;
        FirebaseStatistics.logAction("loading_fluctad_" + placement);
        new StringBuilder("lorlevik bigbanner loading: (").append(mAdUnitId).append(")");

        lorlevikAdBanner.setCallbacks(new LorlevikAdBanner.BannerListener() {
            @Override
            public void onAdLoaded() {
                new StringBuilder("lorlevik bigbanner onDisplayNone: (").append(lorlevikAdBanner.getViewSettings().mediaId)
                        .append(")");
                FirebaseStatistics.logAction("loaded_fluctad_" + placement);
                // Shared flag: after a fallback, lorlevik's result overrides the failed provider's
                // false.
                adLoaded = true;
                updateAdContainerVisibility();
                adPresenter.incrementCount();
            }

            @Override
            public void onAdFailed(LorlevikAdBanner.AdError errorInfo) {
                new StringBuilder("lorlevik bigbanner onError: (").append(lorlevikAdBanner.getViewSettings().mediaId)
                        .append(") ").append(errorInfo.errorCode);
                FirebaseStatistics.logAction("error_fluctad_" + placement + "_" + errorInfo.errorCode);
                // A lorlevik error does not trigger any further fallback. The banner just stays
                // hidden.
                adLoaded = false;
            }

            @Override
            public void onAdShown() {
                FirebaseStatistics.logAction("click_fluctad_" + placement );
            }
        });
    }

    /**
     * Called from every load callback and from onEvent. When nothing is loaded it first
     * re-requests admob or doubleclick, then fades the banners in or out for the current player
     * and config state.
     */
    final void updateAdContainerVisibility() {
        new StringBuilder("updateAdContainerVisibility isPlayerPlaying:").append(mvPlayerPresenter.isPlaying)
                .append(", shouldShowAdsDespitePlaying: ").append(configPresenter.shouldShowAdsDespitePlaying())
                .append(", adLoaded:").append(adLoaded);

        // Only providers 0 and 2 are retried, and only while their view still exists with a unit
        // id. After a fallback adProvider is 1, so nothing is re-requested.
        if (!adLoaded) {
            switch (adProvider) {
                case 0: {
                    if (admobAdView != null && StringUtils.isNotEmpty(admobAdView.getAdUnitId())) {
                        admobAdView.a(AdmobNativeAdLoader.buildAdRequest());
                    }
                    break;
                }
                case 2: {
                    if (doubleClickAdView != null && StringUtils.isNotEmpty(doubleClickAdView.getAdUnitId())) {
                        doubleClickAdView.a(AdmobNativeAdLoader.buildDoubleClickRequest("search"));
                    }
                    break;
                }
                case 1:
                default:
                    break;
            }
        }

        // True when the despite-playing config is on, the app was installed more than a day ago
        // and the language is Japanese, or when either player lock flag is set.
        boolean shouldDisplayAds  =
                (configPresenter.shouldShowAdsDespitePlaying()
                        && InstallInfo.isInstalledLongerThan(getContext(), adIntervalMillis)
                        && InstallInfo.isLanguageMatch(getContext(), Locale.JAPANESE))
                        || mvPlayerPresenter.isPlayEvenLocked()
                        || mvPlayerPresenter.isEvenLockedAllowed();

        // Example: loaded, not ad-free, player playing, shouldDisplayAds false gives (false ||
        // false), so the else branch fades every non-admob banner out.
        if (adLoaded
                && !adPresenter.isAdFree()
                && (!mvPlayerPresenter.isPlaying || shouldDisplayAds)
                ) {
            // All three non-admob banners are faded together whatever the provider. Fields that
            // were never created are passed as null.
            ViewUtils.fadeIn(lorlevikAdBanner);
            ViewUtils.fadeIn(doubleClickAdView);
            ViewUtils.fadeIn(belvevoAdBanner);
            // For "main" the parent, or this view when the parent is not a View, is shown or
            // hidden as a whole.
            if ("main".equals(placement)) {
                if (getParent() != null && getParent() instanceof View) {
                    ((View)getParent()).setVisibility(VISIBLE);
                } else {
                    setVisibility(VISIBLE);
                }
            }
        } else {
            ViewUtils.fadeOut(lorlevikAdBanner);
            ViewUtils.fadeOut(doubleClickAdView);
            ViewUtils.fadeOut(belvevoAdBanner);
            if ("main".equals(placement)) {
                if (getParent() != null && getParent() instanceof View) {
                    ((View)getParent()).setVisibility(GONE);
                } else {
                    setVisibility(GONE);
                }
            }
        }

        // Admob uses a narrower test without the config, install-age and language part, so during
        // playback it shows only when a lock flag is set.
        if (adLoaded
                && !adPresenter.isAdFree()
                && (!mvPlayerPresenter.isPlaying || mvPlayerPresenter.isPlayEvenLocked() || mvPlayerPresenter.isEvenLockedAllowed())
                ) {
            ViewUtils.fadeIn(admobAdView);
        } else {
            ViewUtils.fadeOut(admobAdView);
        }
    }

    /**
     * The event's contents are never read, which is why onAttachedToWindow can pass null.
     */
    @com.squareup.otto.Subscribe
    public void onEvent(PlayerPlayingEvent event) {
        if (this.initialized) {
            updateAdContainerVisibility();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusHelper.init();
        EventBusHelper.register(this);
        // Runs the visibility check right away on attach. Before loadBanner has run, the
        // initialized check makes this a no-op.
        onEvent((PlayerPlayingEvent) null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.init();
        // Pairs with the register in onAttachedToWindow.
        EventBusHelper.unregister(this);
    }
}
