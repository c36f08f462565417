/*
 * Shared base for the app's screens. onCreate inflates the subclass layout, injects the
 * presenters, binds views, runs initViews and initData, and pads the bottom while the floating
 * player shows. One static AdContainer is built on the first create in the process and then moved
 * between screens. onResume posts a task that attaches it at the top of a LinearLayout root, and
 * onPause detaches it, with a per-activity placeholder bar holding its place. onResume and onPause
 * also add and remove this activity as a player listener, and onResume may show an in-use
 * interstitial.
 */
package com.lanvevan.app.activity;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.lanvevan.app.R;
import com.lanvevan.app.ad.AdmobNativeAdLoader;
import com.lanvevan.app.common.CrashFlagManager;
import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.visitor.AppComponent;
import com.lanvevan.app.entity.mv.MVEntity;
import com.lanvevan.app.presenter.AdPresenter;
import com.lanvevan.app.presenter.ConfigPresenter;
import com.lanvevan.app.presenter.MVDownloadPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;
import com.lanvevan.app.statistics.EventStatistics;
import com.lanvevan.app.statistics.FirebaseStatistics;
import com.lanvevan.app.utils.CountdownToast;
import com.lanvevan.app.utils.ForegroundTracker;
import com.lanvevan.app.utils.StringUtils;
import com.lanvevan.app.utils.ViewUtils;
import com.lanvevan.app.view.dialog.MenuDialog;
import com.lanvevan.app.view.main.AdContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses must supply getLayoutId and may override getAdType, initViews and initData, which
 * onCreate calls after views are bound.
 */
public abstract class BaseActivity extends Activity
        implements View.OnClickListener,MvPlayerPresenter.PlaybackListener {

    private static final String TAG = BaseActivity.class.getSimpleName();
    private String intentType;

    private Toast toast;
    private TextView toastText;
    /**
     * Static, so one banner view outlives every activity and is shared by all of them. It is built
     * with the application context, so it holds no reference to the activity that created it.
     */
    private static AdContainer adContainer;
    /**
     * Per-activity bar the height of a banner, inserted at index 0 of a LinearLayout root. It is
     * shown while the shared banner is held elsewhere and hidden once the banner is attached here.
     */
    private View adBannerContainer;
    /**
     * Kept so onPause can cancel an attach that onResume posted with a 500 ms delay but that has
     * not run yet.
     */
    private Runnable attachBannerTask;

    protected View rootView;
    private boolean destroyed;

    protected MvPlayerPresenter playerManager;
    protected AdPresenter adPresenter;
    protected ConfigPresenter featurePresenter;
    protected MVDownloadPresenter permissionPresenter;

    ViewDataBinding dataBinding;

    /**
     * Must be set before super.onCreate checks it. A failed bind is only printed, and dataBinding
     * then stays null.
     */
    protected boolean useDataBinding = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        new StringBuilder().append(TAG).append(".onCreate");

        super.onCreate(savedInstanceState);

        // Set on every create, replacing any process-wide handler with the CrashFlagManager
        // singleton.
        Thread.setDefaultUncaughtExceptionHandler(CrashFlagManager.getInstance());
        CrashFlagManager.log(this.getClass().getSimpleName() + " create");
        ViewUtils.initScreenMetrics(this);
        destroyed = false;
        // playerManager, adPresenter, featurePresenter and permissionPresenter are not assigned
        // anywhere in this class, so everything below that uses them depends on this call running
        // first.
        getAppComponent().inject(this);

        rootView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        setContentView(rootView);

        if (useDataBinding) {
            try {
                dataBinding = DataBindingUtil.bind(rootView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Must follow setContentView so the annotated fields can be found in the inflated root.
        ButterKnife.bind(this);
        initViews();
        initData();

        // playerManager is set by the inject call above. The bottom padding reserves room for the
        // floating player.
        updateWindowHeight(playerManager.isFloatingShowing());
        // Only the first activity created in the process builds the banner. Its placement comes
        // from that activity's getAdType, so later screens reuse the placement and network chosen
        // then.
        if (adContainer == null) {
            adContainer = new AdContainer(getApplicationContext());
            adContainer.placement = getAdType();
            ButterKnife.bind(adContainer);
            ((MainApplication)adContainer.getContext().getApplicationContext()).appComponent.inject(adContainer);
            adContainer.setVisibility(View.GONE);
            if (adContainer.adConfig.shouldShowTinyBannerAds()) {
                // A negative adMode means no network has been picked yet. A picked mode is kept
                // and not rerolled.
                if (adContainer.adMode < 0) {
                    // Pick the banner network at random, weighted by the configured ratios
                    String type = adContainer.placement;
                    int doubleClickRatio = adContainer.adManager.getAdPercentage(AdPresenter.AdType.MAIN_TINYBANNER_FLUCTADX);
                    int admobRatio;
                    if (type.equals("main")) {
                        admobRatio = adContainer.adManager.getAdPercentage(AdPresenter.AdType.MAIN_TINYBANNER_ADMOB);
                    } else if (type.equals("custommvlist")) {
                        admobRatio = adContainer.adManager.getAdPercentage(AdPresenter.AdType.MENU_TINYBANNER_ADMOB);
                    } else if (type.equals("search")) {
                        admobRatio = adContainer.adManager.getAdPercentage(AdPresenter.AdType.SEARCH_TINYBANNER_ADMOB);
                    } else if (type.equals("playlist")) {
                        admobRatio = adContainer.adManager.getAdPercentage(AdPresenter.AdType.PLAYLIST_TINYBANNER_ADMOB);
                    } else {
                        admobRatio = 0;
                    }
                    // The draw is compared against cumulative ratios. With admobRatio 30 and
                    // doubleClickRatio 50, a draw of 10 gives mode 0, 45 gives mode 1, and 90
                    // falls through to mode 0. Any placement not listed above gets admobRatio 0,
                    // so only the DoubleClick share can select mode 1.
                    long random = System.nanoTime() % 100L;
                    adContainer.adMode = random < admobRatio ? 0 : random < admobRatio + doubleClickRatio ? 1 : 0;
                }
                new StringBuilder("init AdContainer: ").append(adContainer.adMode == 0 ? "AD_ADMOB" : "")
                        .append(adContainer.adMode == 1 ? "AD_DOUBLECLICK" : "");
                adContainer.setGravity(Gravity.CENTER_HORIZONTAL);
                // For any mode other than 0 or 1, no ad is requested and the container stays as
                // set above.
                switch (adContainer.adMode) {
                    case 0:
                        adContainer.loadAd(adContainer.placement);
                        break;
                    case 1:
                        adContainer.loadDoubleClickBanner(adContainer.placement);
                        break;
                    default:
                        break;
                }
            }
            adContainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.title_bg));
        }

        // A new placeholder is made for each activity. It enters the layout only when the root is
        // a LinearLayout.
        adBannerContainer = new LinearLayout(getApplicationContext());
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.height = (int) getResources().getDimension(R.dimen.admob_banner_height);
        adBannerContainer.setLayoutParams(params);
        adBannerContainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.title_bg));
        if (rootView instanceof LinearLayout) {
            ((LinearLayout)rootView).addView(adBannerContainer, 0);
        }
        adBannerContainer.setVisibility(View.GONE);

        EventBusHelper.getInstance();
        EventBusHelper.register(this);
        playerManager.initFloatingWindow((Activity) null);

        // Runs last so a dialog or playback started from the intent finds views and the player
        // ready.
        handleIntent(getIntent());
        new StringBuilder().append(TAG).append(".onCreate");
    }

    public abstract int getLayoutId();

    protected String getAdType() {
        return "main";
    }

    /**
     * Called from onCreate and from onStateUpdate. The bottom padding is the floatheight dimension
     * while the floating player shows and 0 otherwise. The other sides are reset to 0. The bg
     * background goes on the content view only for LinearLayout roots.
     */
    public void updateWindowHeight(boolean isFloatingShowing) {
        View content = getWindow().getDecorView().findViewById(android.R.id.content) ;
        if (rootView instanceof LinearLayout) {
            content.setBackgroundResource(R.mipmap.bg);
        }
        int paddingBottom = isFloatingShowing ? (int)getResources().getDimension(R.dimen.floatheight):0;
        new StringBuilder("updateWindowHeight paddingBottom:").append(paddingBottom);
        rootView.setPadding(0,0,0,paddingBottom);
    }

    /**
     * Reached through the player's listener list. onResume registers this activity, and onPause
     * removes it unless displayMode is lockScreen.
     */
    @Override
    public final void onStateUpdate() {
        boolean isShowing = playerManager.isFloatingShowing();
        new StringBuilder("onPlayingChange isShowing:").append(isShowing);
        updateWindowHeight(playerManager.isFloatingShowing());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops a still-pending attach from putting the banner into a screen that is no longer in
        // front.
        rootView.removeCallbacks(attachBannerTask);
        if (featurePresenter.shouldShowTinyBannerAds() && rootView instanceof LinearLayout) {
            // A view can have only one parent, so the banner is taken out here for the next
            // resumed screen to attach. The placeholder then shows only if the banner had been
            // visible, so the top slot keeps its height.
            if (adContainer.getParent()!= null) {
                ViewParent parent = adContainer.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup)parent).removeView(adContainer);
                } else {
                    ((LinearLayout) rootView).removeView(adContainer);
                    ((LinearLayout) rootView).setLayoutTransition(null);
                }
                adBannerContainer.setVisibility(adContainer.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
            } else {
                adBannerContainer.setVisibility(View.GONE);
            }
        }

        // owner is set to this first so the removal targets this activity. Any earlier post of
        // showBottomTask is cancelled before a new one, so only one is pending. onResume in the
        // next screen cancels it, so switching screens within 500 ms never runs it.
        if (!StringUtils.nullToEmpty(playerManager.displayMode).equals("lockScreen")) {
            // Unregister this listener and schedule the player's background check
            playerManager.owner = this;
            new StringBuilder("unregisterPlayingListener listener:").append(playerManager.owner).append(" currentState:");
            playerManager.listeners.remove(playerManager.owner);
            playerManager.floatingWindow.removeCallbacks(playerManager.showBottomTask);
            playerManager.floatingWindow.postDelayed(playerManager.showBottomTask, 500L);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the event bus. The shared static banner is left alone here, since
        // onPause has already detached it.
        super.onDestroy();
        CrashFlagManager.log(this.getClass().getSimpleName() + " destroy");
        EventBusHelper.getInstance();
        EventBusHelper.unregister(this);
        destroyed = true;
    }

    protected final AppComponent getAppComponent() {
        return ((MainApplication) getApplication()).appComponent;
    }

    /**
     * Returns the flag that onCreate clears and onDestroy sets.
     */
    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        new StringBuilder("onActivityResult request:").append(requestCode).append(" result:").append(resultCode);
        // For request codes 100 and 101, overlay permission is rechecked and logged as success or
        // fail. The floating window then opens when overlays are allowed or play-even-locked is
        // on.
        if (requestCode == 100 ||
                requestCode == 101) {
            boolean result = playerManager.canDrawOverlays();
            FirebaseStatistics.logAction("open_permission_" + (result ? "success" : "fail"));
            new StringBuilder("open permission result:").append(result);
            if (result || playerManager.isPlayEvenLocked()) {
                playerManager.showFloatingWindow(this, true);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The placeholder copies the banner's visibility so the top slot keeps its height until
        // the banner itself is attached 500 ms later. The attach happens only if no other root
        // still holds the banner. The placeholder is hidden afterwards either way.
        if (featurePresenter.shouldShowTinyBannerAds()) {
            if (adContainer.getVisibility() == View.VISIBLE) {
                adBannerContainer.setVisibility(View.VISIBLE);
            } else {
                adBannerContainer.setVisibility(View.GONE);
            }
            if (rootView instanceof LinearLayout) {
                rootView.postDelayed(attachBannerTask = new Runnable() {
                    @Override
                    public void run() {
                        if (adContainer.getParent() == null) {
                            ((LinearLayout) rootView).addView(adContainer, 0);
                            ((LinearLayout) rootView).setLayoutTransition(new LayoutTransition());
                        }
                        adBannerContainer.setVisibility(View.GONE);
                    }
                }, 500);
            }
        }

        // Fullscreen playback keeps whatever orientation it has; every other mode forces portrait.
        if (!StringUtils.nullToEmpty(playerManager.displayMode).equals("fullscreen")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        playerManager.owner = this;
        new StringBuilder("registerPlayingListener listener:").append(playerManager.owner);
        playerManager.listeners.add(playerManager.owner);
        // Cancels the background check that the previous screen's onPause posted.
        playerManager.floatingWindow.removeCallbacks(playerManager.showBottomTask);
        if (playerManager.isFloatingShowing() && "alert".equals(playerManager.displayMode)) {
            playerManager.floatingWindow.show();
        }

        // Records this screen's class as mainActivityClass unless it is a NoStatusbarActivity.
        if (playerManager.owner instanceof Activity &&
                !(playerManager.owner instanceof NoStatusbarActivity)) {
            playerManager.mainActivityClass = (Class<? extends Activity>) ((Activity)playerManager.owner).getClass();
        }
        if (!StringUtils.nullToEmpty(playerManager.displayMode).equals("lockScreen")) {
            // The floating window is shown, with false as its second argument, and
            // hide-on-background is cleared in two cases. The first is when the window is already
            // showing in alert or hide mode. The second is when it is hidden but a current MV
            // exists and overlays are allowed or play-even-locked is on.
            if (playerManager.isFloatingShowing() && ("alert".equals(StringUtils.nullToEmpty(playerManager.displayMode)) || "hide".equals(StringUtils.nullToEmpty(playerManager.displayMode)))) {
                refreshAdState();
            }
            if (!playerManager.isFloatingShowing() && playerManager.currentMv != null && (playerManager.canDrawOverlays() || playerManager.isPlayEvenLocked())) {
                refreshAdState();
            }
            // In-use interstitial: shown when returning to the app while playback does not block it
            AdPresenter presenter = adPresenter;
            new StringBuilder("needShowInUseAd() mInterstitialAd, mNeedShowAd: ").append(presenter.interstitialReady)
                    .append(", isPlayerPlaying: ").append(presenter.adManager.isPlaying).append(", isForeground: ")
                    .append(ForegroundTracker.updateForeground());
            boolean needShowAd = presenter.interstitialReady;
            // The ternary binds last. The ad is skipped if playback runs with neither lock
            // override set, if the app is not in the foreground, or if the user is ad-free;
            // otherwise interstitialReady decides. Example: playing with both lock flags false
            // gives false even when interstitialReady is true.
            if (presenter.adManager.isPlaying && !presenter.adManager.isEvenLockedAllowed()
                    && !presenter.adManager.isPlayEvenLocked()
                    || !ForegroundTracker.updateForeground() || presenter.isAdFree() ? false : needShowAd) {
                AdPresenter showPresenter = adPresenter;
                showPresenter.adListener = null;
                new StringBuilder("will show mInterstitialAd, isLoading: ").append(showPresenter.interstitialAd.isLoading())
                        .append(", isLoaded: ").append(showPresenter.interstitialAd.isLoaded());
                // A load already in progress is left alone. A loaded ad is shown only from
                // MainActivity, and other screens leave it loaded. An unloaded ad starts a new
                // request.
                if (!showPresenter.interstitialAd.isLoading()) {
                    if (showPresenter.interstitialAd.isLoaded()) {
                        if (this instanceof MainActivity) {
                            showPresenter.interstitialAd.show();
                            int maxSeconds = (int) showPresenter.config.remoteConfig.a("int_max_sec_to_hide_inuse_ads", "configns:firebase");
                            if (maxSeconds > 0) {
                                // The countdown starts only for a positive configured maximum.
                                CountdownToast.getInstance().start(maxSeconds, this, showPresenter);
                            }
                            showPresenter.interstitialReady = false;
                            if (showPresenter.adListener != null) {
                                showPresenter.adListener.onAdLoaded();
                            }
                        }
                    } else {
                        showPresenter.interstitialAd.loadAd(AdmobNativeAdLoader.buildAdRequest());
                        FirebaseStatistics.logAction("loading_admob_inuse");
                    }
                }
                // The config value is in seconds and is turned into milliseconds here. Example:
                // 120 s gives 120000, which is raised to 300000; 600 s gives 600000 unchanged. A
                // value of 0 or less schedules nothing. An earlier post is removed first so one
                // runnable stays pending.
                int interval = showPresenter.config.getMinSecBeforeInuseInterstitial() * 1000;
                if (interval > 0) {
                    // never sooner than five minutes
                    int delay = interval < 300000 ? 300000 : interval;
                    showPresenter.mainHandler.removeCallbacks(showPresenter.interstitialRunnable);
                    showPresenter.mainHandler.postDelayed(showPresenter.interstitialRunnable, delay);
                }
            }
        }
    }

    private void refreshAdState() {
        playerManager.showFloatingWindow(this, false);
        playerManager.setHideOnBackground(false);
    }

    public void initViews() {
    }

    public void initData() {
    }

    /**
     * Null or empty text is ignored. The first call builds one Toast with the custom layout and
     * keeps it, and later calls only swap the text. Because of this, the duration passed on the
     * first call also applies to every later call.
     */
    public final void showToast(String str, int duration) {
        if (str == null || "".equals(str)) {
            return;
        }

        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), str, duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
            View layout = getLayoutInflater().inflate(R.layout.view_custom_toast, (ViewGroup) findViewById(R.id.toastLayout));
            toastText = (TextView) layout.findViewById(R.id.text);
            toastText.setText(str);
            toast.setView(layout);
        } else {
            toastText.setText(str);
        }

        toast.show();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * Runs for the launching intent and for each new intent, and clears hideOnBackground first. It
     * acts only when both a non-empty type and an mvEntity extra are present. ALERT opens the menu
     * dialog for that entity. FIREBASE_RECEIVER logs the push click, replaces the playlist with
     * that single entity and shows the floating player. Any other type does nothing further.
     */
    private void handleIntent(Intent intent) {
        intentType = intent.getStringExtra("type");
        MVEntity mvEntity = (MVEntity)intent.getSerializableExtra("mvEntity");
        playerManager.hideOnBackground = false;
        if (!TextUtils.isEmpty(intentType) && mvEntity != null) {
            if (intentType.equals("ALERT")) {
                new MenuDialog(this, mvEntity).show();
            } else if(intentType.equals("FIREBASE_RECEIVER")){
                EventStatistics.logEvent("click_push");
                List<MVEntity> tempList = new ArrayList<>();
                tempList.add(mvEntity);
                playerManager.setPlaylist(tempList, tempList.get(0), "RECENTLY_LISTENING");
                playerManager.showFloatingWindow(this, true);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Resumes the download only when allGranted accepts this request and results and an entity
        // is still waiting.
        if (MVDownloadPresenter.allGranted(requestCode, grantResults) && permissionPresenter.requestingEntity != null) {
            permissionPresenter.downloadMv(permissionPresenter.requestingEntity);
        }
    }
}
