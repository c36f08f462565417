package com.lanvevan.app.presenter;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.lanvevan.app.R;
import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.event.DismissEvent;
import com.lanvevan.app.event.ErrorCodeEvent;
import com.lanvevan.app.retrofit.CommonResponse;
import com.lanvevan.app.retrofit.ConfigResponse;
import com.lanvevan.app.retrofit.StartupConfigInterface;
import com.lanvevan.app.statistics.FirebaseStatistics;
import com.lanvevan.app.utils.DeveloperMode;
import com.lanvevan.app.utils.Md5Utils;
import com.lanvevan.app.utils.OperatorUtils;
import com.lanvevan.app.utils.PreferenceHelper;
import com.lanvevan.app.utils.StringUtils;
import com.lanvevan.app.utils.UserIdProvider;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 抽出 preferences 操作,對外提供
 */
public class ConfigPresenter {
    static final String TAG = ConfigPresenter.class.getSimpleName();
    private static final String MIN_SUPPORT_VER = "MIN_SUPPORT_VER";
    private static final String UPDATE_URL = "UPDATE_URL";
    private static final String UPGRADE_TIMES = "UPGRADE_TIMES";
    private static final String DEVICE_AUTHENTICATION_STATUS = "DEVICE_AUTHENTICATION_STATUS";
    private static final String PLAY_EVEN_LOCKED = "PLAY_EVEN_LOCKED";
    private static final String PLAY_ALLOW_DOWNLOADING_MUSIC = "PLAY_ALLOW_DOWNLOADING_MUSIC";
    private static final String COUPON = "COUPON";
    private static final String UPDATE_IMAGE = "UPDATE_IMAGE";
    private static final String UPDATE_BUTTON = "UPDATE_BUTTON";
    private static final String UPDATE_CONTENT = "UPDATE_CONTENT";
    private static final String UPDATE_TITLE = "UPDATE_TITLE";
    private static String cacheKey = "";
    private static boolean emulatorDetected = false;

    private int retryCount = 0;

    private Context context;
    private Handler handler;
    public PreferenceHelper preferences;
    public FirebaseRemoteConfig remoteConfig;
    private Retrofit retrofit;


    public ConfigPresenter(Context context, PreferenceHelper preferences, Retrofit retrofit) {
        this.context = context;
        this.preferences = preferences;
        this.retrofit = retrofit;

        handler = new Handler();

        // Firebase remote config 設定
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        remoteConfig.setConfigSettings(configSettings);
        remoteConfig.setDefaults(R.xml.remote_config_defaults);

        if (StringUtils.isEmpty(preferences.getString(MIN_SUPPORT_VER))) {
            preferences.put(MIN_SUPPORT_VER, "1.4.8");
        }

        cacheKey = makeCacheKey("ace"); // 開版時, 先以 ace 作為 cache key

        // 模擬器偵測
        com.framgia.android.emulator.a_2 emulatorChecker = com.framgia.android.emulator.a_2.a(context);
        emulatorChecker.b = true;
        emulatorChecker.c.add("com.bluestacks");
        emulatorChecker.a = false;
        com.framgia.android.emulator.a_2.a_3 listener = new com.framgia.android.emulator.a_2.a_3() {
            @Override
            public final void a(boolean detected) {
                emulatorDetected = detected;
                FirebaseStatistics.logAction(detected ? "running_on_emulator" : "running_on_real_device");
                if (detected) {
                    applyRules();
                    scheduleRetry();
                }
            }
        };
        // 於背景執行緒偵測
        new Thread(new com.framgia.android.emulator.a_2$1(emulatorChecker, listener)).start();
    }

    /**
     * 取得設備SIM卡資訊
     */
    private String getDeviceId() {
        String result = "";
        try {
            result = OperatorUtils.getSimOperator2(context);
        } catch (SecurityException ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * 用 retrofit, 向 API server 下載啟動設定
     */
    public void fetchStartupConfig() {
        retrofit
                .create(StartupConfigInterface.class)
                .startupConfig(
                        UserIdProvider.getUserId(preferences),
                        getEffectiveAuthStatus(),
                        remoteConfig.getString("device_location", "configns:firebase"),
                        remoteConfig.getString("device_language", "configns:firebase"),
                        getDeviceId(),
                        Build.BRAND + " " + Build.MODEL
                )
                .enqueue(new Callback<CommonResponse<ConfigResponse>>() {
                    @Override
                    final public void onResponse(Call<CommonResponse<ConfigResponse>> call, Response<CommonResponse<ConfigResponse>> response) {
                        if (response != null && response.body() != null && response.body().getData() != null) {
                            ConfigResponse config = response.body().getData();

                            preferences.put(MIN_SUPPORT_VER, config.getMinSupVer()); //取出最小版本號
                            preferences.put(DEVICE_AUTHENTICATION_STATUS, config.getDevAuthStatus());

                            try {
                                //update update URL from server to local
                                if (config.getUpgrade() != null) {
                                    preferences.put(UPDATE_URL, config.getUpgrade().getUrl());
                                    preferences.put(UPGRADE_TIMES, config.getUpgrade().getTimes());

                                    preferences.put(UPDATE_IMAGE, config.getUpgrade().getImage());
                                    preferences.put(UPDATE_BUTTON, config.getUpgrade().getButton());
                                    preferences.put(UPDATE_CONTENT, config.getUpgrade().getContent());
                                    preferences.put(UPDATE_TITLE, config.getUpgrade().getTitle());
                                }

                                //update AD config from server to local
                                if (config.getAds() != null) {

                                    // welcome interstitial
                                    preferences.put(AdPresenter.AdType.WELCOME_INTERTIAL.prefKey + "_ID", config.getAds().getWelcomeInterstitial().getPlacement());
                                    // inuse interstitial
                                    preferences.put(AdPresenter.AdType.INUSE_INTERTIAL.prefKey + "_ID", config.getAds().getInuseInterstitial().getPlacement());
                                    // 主界面 tiny banner admob
                                    preferences.put(AdPresenter.AdType.MAIN_TINYBANNER_ADMOB.prefKey + "_ID", config.getAds().getMainTinyBannerAdmob().getPlacement());
                                    // 搜尋 tiny banner admob
                                    preferences.put(AdPresenter.AdType.SEARCH_TINYBANNER_ADMOB.prefKey + "_ID", config.getAds().getSearchTinyBannerAdmob().getPlacement());
                                    // 功能表 tiny banner admob
                                    preferences.put(AdPresenter.AdType.MENU_TINYBANNER_ADMOB.prefKey + "_ID", config.getAds().getMenuTinyBannerAdmob().getPlacement());
                                    // 播放清單 tiny banner admob
                                    preferences.put(AdPresenter.AdType.PLAYLIST_TINYBANNER_ADMOB.prefKey + "_ID", config.getAds().getPlaylistTinyBannerAdmob().getPlacement());
                                    // 搜尋 big banner admob
                                    preferences.put(AdPresenter.AdType.SEARCH_BIGBANNER_ADMOB.prefKey + "_ID", config.getAds().getSearchBigBannerAdmob().getPlacement());
                                    // 功能表 big banner admob
                                    preferences.put(AdPresenter.AdType.MENU_BIGBANNER_ADMOB.prefKey + "_ID", config.getAds().getMenuBigBannerAdmob().getPlacement());
                                    // 播放清單 native ads admob
                                    preferences.put(AdPresenter.AdType.PLAYLIST_NATIVE_ADMOB.prefKey + "_ID", config.getAds().getPlaylistNativeAdmob().getPlacement());
                                    // discover native ads admob
                                    preferences.put(AdPresenter.AdType.DISCOVER_NATIVE_ADMOB.prefKey + "_ID", config.getAds().getDiscoverNativeAdmob().getPlacement());

                                    // welcome interstitial percentage
                                    preferences.put(AdPresenter.AdType.WELCOME_INTERTIAL.prefKey + "_PER", config.getAds().getWelcomeInterstitial().getPercentage());
                                    // inuse interstitial percentage
                                    preferences.put(AdPresenter.AdType.INUSE_INTERTIAL.prefKey + "_PER", config.getAds().getInuseInterstitial().getPercentage());
                                    // 主界面 tiny banner admob
                                    preferences.put(AdPresenter.AdType.MAIN_TINYBANNER_ADMOB.prefKey + "_PER", config.getAds().getMainTinyBannerAdmob().getPercentage());
                                    // 搜尋 tiny banner admob
                                    preferences.put(AdPresenter.AdType.SEARCH_TINYBANNER_ADMOB.prefKey + "_PER", config.getAds().getSearchTinyBannerAdmob().getPercentage());
                                    // 功能表 tiny banner admob
                                    preferences.put(AdPresenter.AdType.MENU_TINYBANNER_ADMOB.prefKey + "_PER", config.getAds().getMenuTinyBannerAdmob().getPercentage());
                                    // 播放清單 tiny banner admob
                                    preferences.put(AdPresenter.AdType.PLAYLIST_TINYBANNER_ADMOB.prefKey + "_PER", config.getAds().getPlaylistTinyBannerAdmob().getPercentage());
                                    // 搜尋 big banner admob
                                    preferences.put(AdPresenter.AdType.SEARCH_BIGBANNER_ADMOB.prefKey + "_PER", config.getAds().getSearchBigBannerAdmob().getPercentage());
                                    // 功能表 big banner admob
                                    preferences.put(AdPresenter.AdType.MENU_BIGBANNER_ADMOB.prefKey + "_PER", config.getAds().getMenuBigBannerAdmob().getPercentage());
                                    // 播放清單 native ads admob
                                    preferences.put(AdPresenter.AdType.PLAYLIST_NATIVE_ADMOB.prefKey + "_PER", config.getAds().getPlaylistNativeAdmob().getPercentage());
                                    // discover native ads admob
                                    preferences.put(AdPresenter.AdType.DISCOVER_NATIVE_ADMOB.prefKey + "_PER", config.getAds().getDiscoverNativeAdmob().getPercentage());

                                    // 主界面 tiny banner fluctadx
                                    preferences.put(AdPresenter.AdType.MAIN_TINYBANNER_FLUCTADX.prefKey + "_ID", config.getAds().getMainTinyBannerLorlevikAdx().getPlacement());
                                    // 搜尋 big banner fluctadx
                                    preferences.put(AdPresenter.AdType.SEARCH_BIGBANNER_FLUCTADX.prefKey + "_ID", config.getAds().getSearchBigBannerLorlevikAdx().getPlacement());
                                    // 搜尋 big banner lorlevik
                                    preferences.put(AdPresenter.AdType.SEARCH_BIGBANNER_LORLEVIK.prefKey + "_ID", config.getAds().getSearchBigBannerLorlevik().getPlacement());
                                    // 搜尋 big banner belvevo
                                    preferences.put(AdPresenter.AdType.SEARCH_BIGBANNER_BELVEVO.prefKey + "_ID", config.getAds().getSearchBigBannerBelvevo().getPlacement());
                                    // 功能表 big banner fluctadx
                                    preferences.put(AdPresenter.AdType.MENU_BIGBANNER_FLUCTADX.prefKey + "_ID", config.getAds().getMenuBigBannerLorlevikAdx().getPlacement());
                                    // 功能表 big banner lorlevik
                                    preferences.put(AdPresenter.AdType.MENU_BIGBANNER_LORLEVIK.prefKey + "_ID", config.getAds().getMenuBigBannerLorlevik().getPlacement());
                                    // 功能表 big banner belvevo
                                    preferences.put(AdPresenter.AdType.MENU_BIGBANNER_BELVEVO.prefKey + "_ID", config.getAds().getMenuBigBannerBelvevo().getPlacement());
                                    // 離開點 big banner lorlevik
                                    preferences.put(AdPresenter.AdType.TIME_OFF_BIGBANNER_LORLEVIK.prefKey + "_ID", config.getAds().getTimeoffBigBannerLorlevik().getPlacement());
                                    // 離開點 big banner belvevo
                                    preferences.put(AdPresenter.AdType.TIME_OFF_BIGBANNER_BELVEVO.prefKey + "_ID", config.getAds().getTimeoffBigBannerBelvevo().getPlacement());
                                    // 播放清單 native ads facebook
                                    preferences.put(AdPresenter.AdType.PLAYLIST_NATIVE_FACEBOOK.prefKey + "_ID", config.getAds().getPlaylistNativeFacebook().getPlacement());
                                    // discover native ads facebook
                                    preferences.put(AdPresenter.AdType.DISCOVER_NATIVE_FACEBOK.prefKey + "_ID", config.getAds().getDiscoverNativeFacebook().getPlacement());

                                    // 主界面 tiny banner fluctadx percentage
                                    preferences.put(AdPresenter.AdType.MAIN_TINYBANNER_FLUCTADX.prefKey + "_PER", config.getAds().getMainTinyBannerLorlevikAdx().getPercentage());
                                    // 搜尋 big banner fluctadx percentage
                                    preferences.put(AdPresenter.AdType.SEARCH_BIGBANNER_FLUCTADX.prefKey + "_PER", config.getAds().getSearchBigBannerLorlevikAdx().getPercentage());
                                    // 搜尋 big banner lorlevik percentage
                                    preferences.put(AdPresenter.AdType.SEARCH_BIGBANNER_LORLEVIK.prefKey + "_PER", config.getAds().getSearchBigBannerLorlevik().getPercentage());
                                    // 搜尋 big banner belvevo percentage
                                    preferences.put(AdPresenter.AdType.SEARCH_BIGBANNER_BELVEVO.prefKey + "_PER", config.getAds().getSearchBigBannerBelvevo().getPercentage());
                                    // 功能表 big banner fluctadx percentage
                                    preferences.put(AdPresenter.AdType.MENU_BIGBANNER_FLUCTADX.prefKey + "_PER", config.getAds().getMenuBigBannerLorlevikAdx().getPercentage());
                                    // 功能表 big banner lorlevik percentage
                                    preferences.put(AdPresenter.AdType.MENU_BIGBANNER_LORLEVIK.prefKey + "_PER", config.getAds().getMenuBigBannerLorlevik().getPercentage());
                                    // 功能表 big banner belvevo percentage
                                    preferences.put(AdPresenter.AdType.MENU_BIGBANNER_BELVEVO.prefKey + "_PER", config.getAds().getMenuBigBannerBelvevo().getPercentage());
                                    // 離開點 big banner lorlevik percentage
                                    preferences.put(AdPresenter.AdType.TIME_OFF_BIGBANNER_LORLEVIK.prefKey + "_PER", config.getAds().getTimeoffBigBannerLorlevik().getPercentage());
                                    // 離開點 big banner belvevo percentage
                                    preferences.put(AdPresenter.AdType.TIME_OFF_BIGBANNER_BELVEVO.prefKey + "_PER", config.getAds().getTimeoffBigBannerBelvevo().getPercentage());
                                    // 播放清單 native ads facebook percentage
                                    preferences.put(AdPresenter.AdType.PLAYLIST_NATIVE_FACEBOOK.prefKey + "_PER", config.getAds().getPlaylistNativeFacebook().getPercentage());
                                    // discover native ads facebook percentage
                                    preferences.put(AdPresenter.AdType.DISCOVER_NATIVE_FACEBOK.prefKey + "_PER", config.getAds().getDiscoverNativeFacebook().getPercentage());
                                }
                            } catch (Throwable t) {
                                t.printStackTrace();
                            }

                            // 從 API 取得設定後, 算 cache key
                            cacheKey = makeCacheKey("api");

                            // 執行設定規則
                            applyRules();

                            // report success
                            FirebaseStatistics.logAction("config_from_API_done");

                            EventBusHelper.getInstance();
                            EventBusHelper.post(new ErrorCodeEvent(1));
                        } else {
                            // report failure
                            FirebaseStatistics.logAction("config_from_API_fail");
                        }
                    }

                    @Override
                    final public void onFailure(Call<CommonResponse<ConfigResponse>> call, Throwable t) {
                        // report failure
                        FirebaseStatistics.logAction("config_from_API_fail");

                        scheduleRetry();
                    }
                });
    }

    /**
     * schedule an retry when config fetch failure
     */
    private void scheduleRetry() {
        retryCount++;
        // increasing cooling-down period
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                fetchStartupConfig();
            }
        }, retryCount * 3000 * retryCount);
    }

    /**
     * 依 remote config 與裝置驗證狀態, 開啟或關閉播放與下載功能
     */
    public final void applyRules() {
        if (remoteConfig.getBoolean("bool_force_to_apply_rules", "configns:firebase")) {

            preferences.put(PLAY_EVEN_LOCKED, false);
            FirebaseStatistics.logAction("allow_play_even_locked_deactivated");

            preferences.put(PLAY_EVEN_LOCKED, false); // has assigned above
            FirebaseStatistics.logAction("allow_play_without_floating_deactivated");

            preferences.put(PLAY_ALLOW_DOWNLOADING_MUSIC, false);
            FirebaseStatistics.logAction("allow_downloading_music_deactivated");

            EventBusHelper.getInstance();
            EventBusHelper.post(new DismissEvent());
        } else {

            String authStatus = getDeviceAuthStatus();

            if ("accept".equals(authStatus)) {

                if (!remoteConfig.getBoolean("bool_ad_interim_apply_rules", "configns:firebase")) {
                    boolean ticketed = preferences.getBoolean(COUPON, false);

                    boolean activate_play_even_locked = remoteConfig.getBoolean("bool_play_even_locked", "configns:firebase") || DeveloperMode.isDeveloperMode2(preferences);
                    if (activate_play_even_locked || ticketed) {
                        if (!emulatorDetected && isUptimeOverThreshold()) {
                            // allow_play_even_locked
                            preferences.put(PLAY_EVEN_LOCKED, true);
                            FirebaseStatistics.logAction("allow_play_even_locked_activated");
                            FirebaseStatistics.logAction("allow_play_even_locked_on");
                        }
                    }

                    boolean activate_play_without_floating = remoteConfig.getBoolean("bool_play_without_floating", "configns:firebase") || DeveloperMode.isDeveloperMode2(preferences);
                    if (activate_play_without_floating || ticketed) {
                        if (!emulatorDetected && isUptimeOverThreshold()) {
                            preferences.put(PLAY_EVEN_LOCKED, true);
                            FirebaseStatistics.logAction("allow_play_without_floating_activated");
                            FirebaseStatistics.logAction("allow_play_without_floating_on");
                        }
                    }

                    boolean activate_allow_downloading_music = remoteConfig.getBoolean("bool_allow_downloading_music", "configns:firebase") || DeveloperMode.isDeveloperMode2(preferences);
                    if (activate_allow_downloading_music || ticketed) {
                        if (!emulatorDetected && isUptimeOverThreshold()) {

                            // allow_downloading_music
                            preferences.put(PLAY_ALLOW_DOWNLOADING_MUSIC, true);
                            FirebaseStatistics.logAction("allow_downloading_music_activated");
                            FirebaseStatistics.logAction("allow_downloading_music_on");
                        }
                    }

                    EventBusHelper.getInstance();
                    EventBusHelper.post(new DismissEvent());
                }
            } else

                // 尚未收到驗證狀態時重試
                if (StringUtils.isEmpty(authStatus) && StringUtils.isNotEmpty(getEffectiveAuthStatus())) {
                    scheduleRetry();
                }
        }
    }

    /**
     * 偵測開機時間是否超過門檻<br>
     * uptime 單位為: 分鐘
     */
    private boolean isUptimeOverThreshold() {
        boolean result = false;
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN) {

            long uptimeInMin = SystemClock.elapsedRealtimeNanos() / (long) (1e9 * 60);

            int threshold = (int) remoteConfig.getLong("int_min_uptime_minutes_for_real_user", "configns:firebase");

            result = uptimeInMin > threshold;
        }

        FirebaseStatistics.logAction(result ? "activated_over_long_uptime" : "not_activated_for_short_uptime");

        return result;
    }

    /**
     * 以 prefix 首字, local_cache_storage_key 與 MIN_SUPPORT_VER 組出設定快取 key
     */
    private String makeCacheKey(String prefix) {
        String result;

        String storage;
        storage = remoteConfig.getString("local_cache_storage_key", "configns:firebase");
        String MIN_SUPPORT_VER2 = preferences.getString(MIN_SUPPORT_VER);

        try {
            byte[] key = {25, 0, 15, 15, 24};

            // 以 prefix 首字位移後, 取首字之前的部分
            String part1 = prefix.substring(0, 1);
            byte[] bytes = part1.getBytes();
            for (int i = 0 ; i < 5 ; i++)
                key[i] += bytes[0];
            result = new String(key).split(part1)[0] + storage + MIN_SUPPORT_VER2;

        } catch (Throwable t) {
            t.printStackTrace();
            result = "";
        }

        return result;
    }

    public static String getCacheKey() {
        return cacheKey;
    }

    public final String getUpdateUrl() {
        return preferences.getString(UPDATE_URL);
    }

    public final String getUpdateButton() {
        return preferences.getString(UPDATE_BUTTON);
    }

    public final String getUpdateContent() {
        return preferences.getString(UPDATE_CONTENT);
    }

    public final String getUpdateTitle() {
        return preferences.getString(UPDATE_TITLE);
    }

    /**
     * 取用API返回給裝置的驗證狀態
     */
    private String getDeviceAuthStatus() {
        return preferences.getString(DEVICE_AUTHENTICATION_STATUS);
    }

    /**
     * 取用 Firebase 設定的驗證狀態; 在模擬器上則回報 emulator
     */
    private String getEffectiveAuthStatus() {
        String expectedStatus = remoteConfig.getString("device_authentication_status", "configns:firebase");
        return emulatorDetected ? "emulator" : expectedStatus;
    }

    public final boolean shouldAutoRefreshFmTracks() {
        return remoteConfig.getBoolean("bool_auto_refresh_fm_tracks", "configns:firebase")
                || DeveloperMode.isDeveloperMode2(preferences);
    }

    public final boolean shouldShowAdsDespitePlaying() {
        return remoteConfig.getBoolean("bool_show_ads_despite_playing", "configns:firebase")
                || DeveloperMode.isDeveloperMode2(preferences);
    }

    public final float getMaxSecBeforeMainActivity() {
        return (float) remoteConfig.getDouble("float_max_sec_before_main_activity", "configns:firebase");
    }

    public final int getMinSecBeforeInuseInterstitial() {
        return (int) remoteConfig.getLong("int_min_sec_before_inuse_interstitial_ads", "configns:firebase");
    }

    public final boolean shouldShowMainNativeAds() {
        return remoteConfig.getBoolean("bool_show_main_native_ads", "configns:firebase")
                || DeveloperMode.isDeveloperMode2(preferences);
    }

    public final boolean shouldShowListNativeAds() {
        return remoteConfig.getBoolean("bool_show_list_native_ads", "configns:firebase")
                || DeveloperMode.isDeveloperMode2(preferences);
    }

    public final boolean shouldShowOutstandingNativeAds() {
        return remoteConfig.getBoolean("bool_show_outstanding_native_ads", "configns:firebase");
    }

    public final boolean shouldShowTinyBannerAds() {
        return remoteConfig.getBoolean("bool_show_tiny_banner_ads", "configns:firebase");
    }

    public final float getHourBeforeAdFreeExpired() {
        return (float) remoteConfig.getDouble("float_hour_before_ad_free_expired", "configns:firebase");
    }

    public final String getOperationNoticeTitle() {
        return remoteConfig.getString("operation_notice_title", "configns:firebase");
    }

    public final String getOperationNoticeContent() {
        return remoteConfig.getString("operation_notice_content", "configns:firebase");
    }

    public final String getOperationNoticeButton() {
        return remoteConfig.getString("operation_notice_button", "configns:firebase");
    }

    public final String getOperationNoticeUrl() {
        return remoteConfig.getString("operation_notice_url", "configns:firebase");
    }

    public int getCount(String key) {
        key = Md5Utils.md5(key);
        return preferences.getInt(key, 0);
    }

    public int incrementCount(String key) {
        key = Md5Utils.md5(key);
        int result = preferences.getInt(key, 0) + 1;
        preferences.put(key, result);
        return result;
    }

    public final String getPushMsgTopic() {
        return remoteConfig.getString("push_msg_topic", "configns:firebase");
    }

}
