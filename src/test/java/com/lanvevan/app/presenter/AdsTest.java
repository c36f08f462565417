/*
 * Runs the app's ad placements under Robolectric and checks what reaches the screen, the
 * presenters' state and the ad views created for the SDKs to fill. Fills, rewards and loads are
 * simulated by calling the listeners or loader methods the app registered, reached by reflection
 * on BaseActivity's adPresenter, playerManager and static adContainer fields. freshProcess runs
 * before and after every test to reset static state that outlives a test in one JVM. Most checks
 * call settle first, because isShown and recycler children depend on a measured, laid-out tree,
 * and adShown and first search that tree depth-first.
 */
package com.lanvevan.app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdView;
import com.google.android.gms.ads.formats.d_2;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lanvevan.app.AppRunner;
import com.lanvevan.app.R;
import com.lanvevan.app.activity.BaseActivity;
import com.lanvevan.app.activity.MainActivity;
import com.lanvevan.app.activity.MvPlaylistActivity;
import com.lanvevan.app.activity.TimeOffAdActivity;
import com.lanvevan.app.activity.WelcomeActivity;
import com.lanvevan.app.ad.AdmobNativeAdLoader;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;
import com.lanvevan.app.view.main.AdContainer;
import com.lanvevan.app.view.menu.CustomMvListActivity;
import com.lanvevan.app.view.search.SearchViewActivity;

import net.belvevo.view.AdBanner;

import androidx.test.platform.app.InstrumentationRegistry;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import jp.lorlevik.fluctsdk.LorlevikAdBanner;

/**
 * Ads through their stand-ins, from the app's start: every load ends in "no fill"; a fill or a
 * reward happens only when the test calls the SDK's listener itself.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Static state a new process starts without, kept by the test JVM from earlier tests: the
     * shared tiny banner (built with that test's presenters) and Butter Knife's click debounce flag
     * (left off by a test that ends right after a click). Cleared after each test as well, so a
     * banner filled here does not follow later tests.
     */
    @Before
    @After
    public void freshProcess() throws Exception {
        // The field is static, so the null target sets the class-wide value.
        java.lang.reflect.Field banner = BaseActivity.class.getDeclaredField("adContainer");
        banner.setAccessible(true);
        banner.set(null, null);
        java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // Setting the flag back on lets the first click of the next test through.
        enabled.setBoolean(null, true);
    }

    @Test
    public void screensWithAdSlotsOpenWithNoFillAndShowTheirItems() {
        MainActivity main = AppRunner.startMain();
        RecyclerView recommend = main.findViewById(R.id.recomend_recycler);
        RecyclerView latest = main.findViewById(R.id.latest_recycler);
        RecyclerView playlists = main.findViewById(R.id.playlist_recycler);
        // All three Discover lists must have items before the check, or an empty screen would also
        // show no ad.
        assertTrue(AppRunner.waitFor(() -> items(recommend) > 0 && items(latest) > 0 && items(playlists) > 0, 10000));
        settle(main);
        // With every load ending in no fill, no ad view is shown on the main screen.
        assertFalse(adShown(main));

        // search results and albums, with their banner rows
        main.findViewById(R.id.main_search).performClick();
        SearchViewActivity search = Robolectric.buildActivity(SearchViewActivity.class,
                started(main, SearchViewActivity.class)).setup().get();
        EditText keyword = search.findViewById(R.id.searchEt);
        keyword.setText("live");
        // The IME search action runs the search just as the keyboard's search key does.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.youtubeRv);
        RecyclerView albums = search.findViewById(R.id.albumRv);
        assertTrue(AppRunner.waitFor(() -> items(results) > 1 && items(albums) > 1, 10000));
        settle(search);
        // The banner rows are in the tree but none is shown, which separates "no slot" from "slot
        // left empty".
        assertNotNull(first(search.getWindow().getDecorView(), BannerView.class));
        assertFalse(adShown(search));

        // the discover page's recommendations as a playlist
        main.findViewById(R.id.recomend_more).performClick();
        MvPlaylistActivity playlist = Robolectric.buildActivity(MvPlaylistActivity.class,
                started(main, MvPlaylistActivity.class)).setup().get();
        RecyclerView videos = playlist.findViewById(R.id.mv_playlist_recycler);
        assertTrue(AppRunner.waitFor(() -> items(videos) > 0, 10000));
        settle(playlist);
        assertFalse(adShown(playlist));

        // My music: the user's own playlist
        settle(main);
        ((RecyclerView) main.findViewById(R.id.recycler)).getChildAt(0).performClick();
        // The first row of main's recycler opens the user's own playlist screen.
        CustomMvListActivity custom = Robolectric.buildActivity(CustomMvListActivity.class,
                started(main, CustomMvListActivity.class)).setup().get();
        settle(custom);
        assertFalse(adShown(custom));
    }

    @Test
    public void nativeAdHandedInByTheSdkShowsInTheDiscoverList() throws Exception {
        MainActivity main = AppRunner.startMain();
        RecyclerView recommend = main.findViewById(R.id.recomend_recycler);
        assertTrue(AppRunner.waitFor(() -> items(recommend) >= 3, 10000));
        // Waiting for DEFAULT_DELAY lets the presenter create its native loaders, which are keyed
        // by placement such as main.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdPresenter.DEFAULT_DELAY));
        AdmobNativeAdLoader loader = ((Map<String, AdmobNativeAdLoader>) field(ads(main), AdPresenter.class,
                "admobNativeLoaders")).get("main");
        int before = items(recommend);

        // The loader's a method is handed the object built by appInstallAd; a second later the
        // recommend list has grown by one.
        loader.a(appInstallAd("Stand-in app"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(before + 1, items(recommend));
        settle(main);
        NativeAdView adView = first(recommend, NativeAdView.class);
        // settle is needed first, since isShown is false for views that have not been laid out.
        assertTrue(adView.isShown());
        assertEquals("Stand-in app", ((TextView) adView.findViewById(R.id.appinstall_headline)).getText().toString());
    }

    @Test
    public void adFreeIsEarnedOnlyByTheRewardAndEndsWithItsWindow() throws Exception {
        MainActivity main = AppRunner.startMain();
        AdPresenter ads = ads(main);
        ads.loadRewardedAd(main);
        shadowOf(Looper.getMainLooper()).idle();
        // Loading alone does not grant ad-free.
        assertFalse(ads.isAdFree());

        // The reward is delivered by calling the registered listener, as the SDK would after a
        // watched video.
        ads.rewardedAd.getRewardedVideoAdListener().onRewarded(new RewardItem() {
            public String getType() { return "ad_free"; }
            public int getAmount() { return 1; }
        });
        assertTrue(ads.isAdFree());

        // the window is max(1 h, float_hour_before_ad_free_expired)
        assertEquals(Arrays.asList(true, false), adFreeAfter(ads, 59 * 60000L, 61 * 60000L));
        FirebaseRemoteConfig.getInstance().setDefaults(Collections.singletonMap("float_hour_before_ad_free_expired", (Object) "0.5"));
        // 0.5 h is below the one-hour floor, so the window stays at one hour: 50 min true, 61 min
        // false.
        assertEquals(Arrays.asList(true, false), adFreeAfter(ads, 50 * 60000L, 61 * 60000L));
        FirebaseRemoteConfig.getInstance().setDefaults(Collections.singletonMap("float_hour_before_ad_free_expired", (Object) "2"));
        // 2 h raises the window: 119 min true, 121 min false, and a start 60 min in the future is
        // also not ad-free.
        assertEquals(Arrays.asList(true, false, false), adFreeAfter(ads, 119 * 60000L, 121 * 60000L, -60 * 60000L));
    }

    @Test
    public void inUseInterstitialLoadsAfterFiveMinutesAndOnReturnToMain() throws Exception {
        MainActivity main = AppRunner.startMain();
        AdPresenter ads = ads(main);
        int[] noFill = new int[1];
        // The listener is replaced to count no-fill failures.
        ads.adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                noFill[0]++;
            }
        };
        assertFalse(ads.interstitialReady);
        // 300 s of looper time reaches the five-minute mark, where one load is requested and its
        // no-fill is counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(300));
        assertTrue(ads.interstitialReady);
        assertEquals(1, noFill[0]);

        // back in MainActivity the ready presenter asks for the ad again
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        // Pausing and resuming through Instrumentation runs MainActivity's real lifecycle
        // callbacks, and a ready presenter starts a new load on resume.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        assertTrue(ads.interstitialAd.isLoading());
        shadowOf(Looper.getMainLooper()).idle();
        // The load stays in progress until the looper runs, and then it ends with no fill.
        assertFalse(ads.interstitialAd.isLoading());
    }

    @Test
    public void tinyBannerShowsWhenFilledAndMovesToTheNextScreen() throws Exception {
        MainActivity main = AppRunner.startMain();
        settle(main);
        // The shared banner is read from the static field, so no instance is passed.
        AdContainer banner = (AdContainer) field(null, BaseActivity.class, "adContainer");
        // The banner stays hidden until an ad has loaded.
        assertEquals(View.GONE, banner.getVisibility());

        // Calling onAdLoaded on the banner's AdView stands for a fill.
        first(banner, AdView.class).getAdListener().onAdLoaded();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, banner.getVisibility());

        main.findViewById(R.id.main_search).performClick();
        // Pausing main lets the shared banner leave it before the search screen attaches it.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        SearchViewActivity search = Robolectric.buildActivity(SearchViewActivity.class,
                started(main, SearchViewActivity.class)).setup().get();
        settle(search);
        assertTrue(banner.isShown());
        // The very same banner instance now has the search screen's decor view as its root.
        assertTrue(banner.getRootView() == search.getWindow().getDecorView());
    }

    @Test
    public void sleepTimerEndOpensTheTimeOffAdScreen() throws Exception {
        MainActivity main = AppRunner.startMain();
        MvPlayerPresenter player = (MvPlayerPresenter) field(main, BaseActivity.class, "playerManager");
        // The countdown is started on the presenter directly, without the timer screen.
        player.startCountdown(1);
        // 61 seconds of looper time carry the countdown past its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        TimeOffAdActivity timeOff = Robolectric.buildActivity(TimeOffAdActivity.class,
                started(main, TimeOffAdActivity.class)).setup().get();
        settle(timeOff);
        assertFalse(adShown(timeOff));
        timeOff.findViewById(R.id.container).performClick();
        // Tapping anywhere on the container closes the screen.
        assertTrue(timeOff.isFinishing());
        shadowOf(Looper.getMainLooper()).idle(); // lets Butter Knife take clicks again
    }

    @Test
    public void serverConfigSetsPlacementsAndPercentages() throws Exception {
        AdPresenter ads = ads(AppRunner.startMain());
        // The config is fetched asynchronously, so the test waits until the welcome placement has
        // changed from its built-in value.
        assertTrue(AppRunner.waitFor(() -> "stand-in-welcome".equals(ads.getAdPlacement(AdPresenter.AdType.WELCOME_INTERTIAL)), 10000));
        assertEquals("stand-in-inuse", ads.getAdPlacement(AdPresenter.AdType.INUSE_INTERTIAL));
        assertEquals(50, ads.getAdPercentage(AdPresenter.AdType.INUSE_INTERTIAL));
        assertEquals("stand-in-discover-native", ads.getAdPlacement(AdPresenter.AdType.DISCOVER_NATIVE_FACEBOK));
        assertEquals(100, ads.getAdPercentage(AdPresenter.AdType.DISCOVER_NATIVE_FACEBOK));
        // what the server leaves out keeps the built-in unit and share
        assertEquals("LORLEVIK_SEARCH_BIGBANNER_ID", ads.getAdPlacement(AdPresenter.AdType.SEARCH_BIGBANNER_LORLEVIK));
        // The share comes from the built-in defaults because the server's config leaves it out.
        assertEquals(90, ads.getAdPercentage(AdPresenter.AdType.SEARCH_BIGBANNER_LORLEVIK));
    }

    @Test
    public void bannerViewPicksItsNetworkByWeightAndFallsBackToLorlevik() {
        MainActivity main = AppRunner.startMain();
        // shares and units as ConfigPresenter stores them from the server's config
        prefs().edit().putInt("MENU_BIGBANNER_ADMOB_PER", 100).putString("MENU_BIGBANNER_LORLEVIK_ID", "stand-in-menu-lorlevik").commit();
        BannerView admob = banner(main, "custommvlist");
        // With the AdMob share at 0 and the second share at 100, the same placement picks the
        // other network.
        prefs().edit().putInt("MENU_BIGBANNER_ADMOB_PER", 0).putInt("MENU_BIGBANNER_FLUCTADX_PER", 100).commit();
        BannerView doubleClick = banner(main, "custommvlist");
        // The timeoff placement has no shares in prefs, so it uses its built-in choice.
        BannerView belvevo = banner(main, "timeoff");
        assertEquals(Arrays.asList(0, 2, 3), Arrays.asList(admob.adProvider, doubleClick.adProvider, belvevo.adProvider));
        // Each choice is shown by its child view: 0 with an AdView, 2 with a PublisherAdView and 3
        // with an AdBanner.
        assertNotNull(first(admob, AdView.class));
        assertNotNull(first(doubleClick, PublisherAdView.class));
        assertNotNull(first(belvevo, AdBanner.class));

        // no fill: each falls back to lorlevik with its placement's unit, and nothing shows
        shadowOf(Looper.getMainLooper()).idle();
        // After no fill all three read 1, and each holds a LorlevikAdBanner in place of its first
        // view.
        assertEquals(Arrays.asList(1, 1, 1), Arrays.asList(admob.adProvider, doubleClick.adProvider, belvevo.adProvider));
        assertNull(first(admob, AdView.class));
        assertNull(first(doubleClick, PublisherAdView.class));
        assertEquals("stand-in-menu-lorlevik", first(admob, LorlevikAdBanner.class).getViewSettings().mediaId);
        assertEquals("stand-in-menu-lorlevik", first(doubleClick, LorlevikAdBanner.class).getViewSettings().mediaId);
        // timeoff has no unit in prefs, so its built-in unit is used.
        assertEquals("LORLEVIK_TIME_OFF_BIGBANNER_ID", first(belvevo, LorlevikAdBanner.class).getViewSettings().mediaId);
        for (BannerView view : Arrays.asList(admob, doubleClick, belvevo)) {
            // Nothing loaded, so every fallback banner stays hidden.
            assertFalse(view.adLoaded);
            assertEquals(View.GONE, first(view, LorlevikAdBanner.class).getVisibility());
        }
        assertEquals(View.GONE, first(belvevo, AdBanner.class).getVisibility());

        // on screen, the in-tree lorlevik SDK asks for its media's ad and reports "no ad"
        LorlevikAdBanner.AdError[] error = new LorlevikAdBanner.AdError[1];
        // The callback captures the SDK's error so the failure can be awaited.
        first(admob, LorlevikAdBanner.class).setCallbacks(new LorlevikAdBanner.BannerListener() {
            public void onAdLoaded() { }
            public void onAdFailed(LorlevikAdBanner.AdError e) { error[0] = e; }
            public void onAdShown() { }
        });
        // Attaching the banner to a window makes the SDK request its ad.
        main.addContentView(admob, new ViewGroup.LayoutParams(-1, -2));
        assertTrue(AppRunner.waitFor(() -> error[0] != null, 5000));
        // The SDK reports NoAd rather than an error from the request itself.
        assertEquals(LorlevikAdBanner.ErrorCode.NoAd, error[0].errorCode);
    }

    @Test
    public void welcomeInterstitialWithNoFillOpensMainAtOnce() {
        AppRunner.pointAtServer();
        WelcomeActivity welcome = AppRunner.launch().get();
        // One idle is enough: with no fill, MainActivity opens without waiting for the
        // interstitial.
        shadowOf(Looper.getMainLooper()).idle();
        started(welcome, MainActivity.class);
        assertTrue(welcome.isFinishing());
    }

    // --- helpers

    /** The intent of the activity started last, checked to open the given screen. */
    private static Intent started(Activity from, Class<? extends Activity> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // The message names the screen that was expected, so a failure shows which start was
        // missing.
        assertNotNull(screen.getSimpleName() + " was not started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static List<Boolean> adFreeAfter(AdPresenter ads, long... elapsed) {
        Boolean[] result = new Boolean[elapsed.length];
        for (int i = 0; i < elapsed.length; i++) {
            // AD_FREE_TIME is set to now minus the elapsed time; a negative elapsed puts the start
            // in the future.
            prefs().edit().putLong("AD_FREE_TIME", System.currentTimeMillis() - elapsed[i]).commit();
            result[i] = ads.isAdFree();
        }
        return Arrays.asList(result);
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static BannerView banner(Activity activity, String placement) {
        // The layout's root is a BannerView, and loadBanner picks its network from the placement's
        // prefs.
        BannerView view = (BannerView) LayoutInflater.from(activity).inflate(R.layout.ads_big_banner_search, null);
        view.loadBanner(placement);
        return view;
    }

    private static d_2 appInstallAd(final String headline) {
        final NativeAd.Image image = new NativeAd.Image() {
            @Override
            public Uri getUri() {
                // A local address, so no request leaves the test machine.
                return Uri.parse("http://127.0.0.1/ad.png");
            }
        };
        return new d_2() {
            // Every getter returns a fixed value, and only the headline can be set, so the test
            // can pick the ad's row out by it.
            public List<NativeAd.Image> getImages() { return Collections.singletonList(image); }
            public NativeAd.Image getIcon() { return image; }
            public CharSequence getHeadline() { return headline; }
            public CharSequence getBody() { return "Body"; }
            public CharSequence getCallToAction() { return "Install"; }
            public CharSequence getStore() { return "Store"; }
            public Double getStarRating() { return 4.5; }
        };
    }

    static AdPresenter ads(Activity activity) throws Exception {
        // adPresenter is declared in BaseActivity, so the field is looked up there and not on the
        // subclass.
        return (AdPresenter) field(activity, BaseActivity.class, "adPresenter");
    }

    static Object field(Object target, Class<?> type, String name) throws Exception {
        java.lang.reflect.Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        // A null target reads a static field.
        return f.get(target);
    }

    /** Runs pending work and lays the screen out as the device would. */
    static void settle(Activity activity) {
        // A true condition with zero timeout returns at once; it gives AppRunner's wait one pass
        // before the looper moves.
        AppRunner.waitFor(() -> true, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View decor = activity.getWindow().getDecorView();
        // An exact 1080 by 1920 size gives every view real bounds so isShown and the recycler's
        // children reflect the screen.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        // A final idle runs work posted during layout, such as recycler binding.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int items(RecyclerView list) {
        // A list whose adapter is not set yet counts as empty instead of throwing.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** True when any ad view (native, AdMob/DFP, belvevo, lorlevik, tiny banner) is on screen. */
    static boolean adShown(Activity activity) {
        return adShown(activity.getWindow().getDecorView());
    }

    static boolean adShown(View view) {
        // A matching view counts only if it and all its ancestors are visible and it is attached;
        // otherwise the search goes on into its children.
        if ((view instanceof NativeAdView || view instanceof BaseAdView || view instanceof AdBanner
                || view instanceof LorlevikAdBanner || view instanceof AdContainer) && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (adShown(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    static <T extends View> T first(View view, Class<T> type) {
        // Checked before the children, so a matching container is returned rather than a match
        // nested inside it.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
