/*
 * Robolectric tests that drive the app's startup config against a local StubServer and check what
 * lands in the default SharedPreferences. AppRunner starts the main screen, whose config fetch
 * stores ad, upgrade and push values. ConfigPresenter.applyRules turns the device authentication
 * status, Firebase Remote Config flags, uptime and developer mode into two booleans,
 * PLAY_EVEN_LOCKED and PLAY_ALLOW_DOWNLOADING_MUSIC, which assertGates reads back. Remote values
 * are set through setRemoteConfig, and the app's own ConfigPresenter is reached by reflection into
 * its Dagger component. Tests that change the shared server's auth status put it back to "pending"
 * in a finally block, so later tests start from that status.
 */
package com.lanvevan.app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lanvevan.app.AppRunner;
import com.lanvevan.app.activity.MainApplication;
import com.lanvevan.app.databinding.LocalMusicBinding;
import com.lanvevan.app.localmusic.LocalmusicActivity;
import com.lanvevan.app.utils.DeveloperMode;
import com.lanvevan.app.utils.PreferenceHelper;
import com.lanvevan.app.visitor.DaggerAppComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import stubserver.StubServer;

/**
 * The startup config (server config/getAll and Firebase Remote Config), the feature rules it feeds,
 * developer mode and the local music screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigTest {
    /**
     * Cast to MainApplication so configPresenter() can reach its appComponent.
     */
    private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    /**
     * The same default store the app writes its config into, so every assertion here reads the
     * app's own results.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Test
    public void serverAndRemoteConfigReachTheAppFromTheStartAndSwitchItsApiServer() throws Exception {
        AppRunner.startMain();
        // config/getAll: ad placements and percentages, upgrade data; the gates stay closed
        assertTrue(AppRunner.waitFor(() -> "stand-in-welcome".equals(prefs.getString("WELCOME_INTERTIAL_ID", null)), 10000));
        assertEquals(100, prefs.getInt("WELCOME_INTERTIAL_PER", -1));
        assertEquals(50, prefs.getInt("INUSE_INTERTIAL_PER", -1));
        assertEquals("stand-in-discover-native", prefs.getString("DISCOVER_NATIVE_FACEBOOK_ID", null));
        assertEquals("Update available", prefs.getString("UPDATE_TITLE", null));
        assertEquals("0.1.0", prefs.getString("MIN_SUPPORT_VER", null));
        // the remote config fetch completed (its listener stores the push topic)
        assertTrue(AppRunner.waitFor(() -> "all".equals(prefs.getString("PUSH_MSG_TOPIC", null)), 10000));
        assertGates(false, false);

        // remote config names another API server: the next fetch stores it, the next start uses it
        StubServer other = new StubServer(0);
        other.start();
        try {
            // A status only this server returns, so the later DEVICE_AUTHENTICATION_STATUS wait
            // passes only when the app's requests reach it.
            other.setDevAuthStatus("from-other-server");
            setRemoteConfig("use_ssl_or_not_or_specified", "specified",
                    "specified_api_server_address", other.getBaseUrl());
            AppRunner.launch(); // the app opened again: its splash fetches the config anew
            assertTrue(AppRunner.waitFor(() -> other.getBaseUrl().equals(prefs.getString("API_URL", null)), 10000));
            app.onCreate(); // the next start of the process builds its graph from the settings
            AppRunner.launch();
            assertTrue(AppRunner.waitFor(() -> "from-other-server".equals(prefs.getString("DEVICE_AUTHENTICATION_STATUS", null)), 10000));
        } finally {
            // Stopped in finally so the port is released even when a wait times out.
            other.stop();
        }
    }

    @Test
    public void rulesOpenEachGateOnlyWhenAcceptedFlaggedLongUpAndNotStopped() throws Exception {
        // Also points AppRunner at the shared server before the presenter is taken.
        ConfigPresenter presenter = configPresenter();
        AppRunner.server().setDevAuthStatus("accept");
        setRemoteConfig("bool_play_even_locked", true);
        try {
            // accepted and flagged, but the device has been up for less than the 30 minutes
            presenter.fetchStartupConfig();
            assertTrue(AppRunner.waitFor(() -> "accept".equals(prefs.getString("DEVICE_AUTHENTICATION_STATUS", null)), 10000));
            // Still closed: with under 30 minutes of uptime the flags do not open either gate.
            assertGates(false, false);

            // Robolectric's clock moves 31 minutes, past the uptime the rules wait for.
            ShadowSystemClock.advanceBy(Duration.ofMinutes(31));
            // With this flag true, both gates stay closed even though acceptance and uptime are
            // met.
            setRemoteConfig("bool_ad_interim_apply_rules", true);
            presenter.applyRules();
            assertGates(false, false);

            setRemoteConfig("bool_ad_interim_apply_rules", false);
            presenter.applyRules();
            // With the interim flag false, PLAY_EVEN_LOCKED opens; downloading waits for its own
            // flag.
            assertGates(true, false);
            setRemoteConfig("bool_allow_downloading_music", true);
            presenter.applyRules();
            assertGates(true, true);

            // the kill switch turns both off again
            setRemoteConfig("bool_force_to_apply_rules", true);
            presenter.applyRules();
            assertGates(false, false);
        } finally {
            // Restores the shared server's default status for the tests that follow.
            AppRunner.server().setDevAuthStatus("pending");
        }
    }

    @Test
    public void onAnEmulatorTheGatesStayClosed() throws Exception {
        // Robolectric's ShadowBuild overrides Build.FINGERPRINT; with acceptance, both flags and
        // 31 minutes of uptime all given, the test expects this fingerprint alone to keep the
        // gates shut.
        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:9/PSR1/1:userdebug/dev-keys");
        ConfigPresenter presenter = configPresenter();
        AppRunner.server().setDevAuthStatus("accept");
        setRemoteConfig("bool_play_even_locked", true, "bool_allow_downloading_music", true);
        ShadowSystemClock.advanceBy(Duration.ofMinutes(31));
        try {
            presenter.fetchStartupConfig();
            assertTrue(AppRunner.waitFor(() -> "accept".equals(prefs.getString("DEVICE_AUTHENTICATION_STATUS", null)), 10000));
            assertGates(false, false);
        } finally {
            AppRunner.server().setDevAuthStatus("pending");
        }
    }

    @Test
    public void developerModeTogglesByItsSequenceAndOpensTheRules() throws Exception {
        ConfigPresenter presenter = configPresenter();
        // The helper the presenter holds, so the developer-mode state is written where the
        // presenter's own preferences see it.
        PreferenceHelper helper = presenter.preferences;
        boolean on = false;
        // Steps go in one at a time and tryDeveloperMode2 returns the state after each; this
        // sequence ends with it still off.
        for (int step : new int[] {1, 1, 2, 3, 3, 1, 1, 1, 1, 2, 3, 3}) {
            on = DeveloperMode.tryDeveloperMode2(step, helper); // wrong orders and counts keep it off
        }
        assertFalse(on);
        // The sequence 1, 1, 1, 2, 3, 3 switches it on.
        for (int step : new int[] {1, 1, 1, 2, 3, 3}) {
            on = DeveloperMode.tryDeveloperMode2(step, helper);
        }
        assertTrue(on);
        assertTrue(DeveloperMode.isDeveloperMode2(presenter.preferences));

        // developer mode stands for every flag: accepted and long up, both gates open
        prefs.edit().putString("DEVICE_AUTHENTICATION_STATUS", "accept").commit();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(31));
        presenter.applyRules();
        assertGates(true, true);

        // While on, three steps of 1 each still return true; the fourth returns false and turns
        // developer mode off.
        for (int i = 0; i < 3; i++) {
            assertTrue(DeveloperMode.tryDeveloperMode2(1, helper));
        }
        assertFalse(DeveloperMode.tryDeveloperMode2(1, helper));
        assertFalse(DeveloperMode.isDeveloperMode2(helper));
    }

    @Test
    public void localMusicOpens() {
        // setup() runs create, start and resume, so the layout is inflated.
        LocalmusicActivity activity = Robolectric.buildActivity(LocalmusicActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The content view's first child must have been inflated through data binding as
        // LocalMusicBinding.
        assertTrue(DataBindingUtil.getBinding(content.getChildAt(0)) instanceof LocalMusicBinding);
    }

    /**
     * Both keys default to false, so a gate never written counts as closed.
     */
    private void assertGates(boolean playEvenLocked, boolean downloading) {
        assertEquals(playEvenLocked, prefs.getBoolean("PLAY_EVEN_LOCKED", false));
        assertEquals(downloading, prefs.getBoolean("PLAY_ALLOW_DOWNLOADING_MUSIC", false));
    }

    /** Key/value pairs set as remote config values (the stand-in serves its defaults). */
    private static void setRemoteConfig(Object... keyValues) {
        Map<String, Object> values = new HashMap<>();
        // Arguments are read as key/value pairs; a key must be a String, and an odd count throws
        // on the last key.
        for (int i = 0; i < keyValues.length; i += 2) {
            values.put((String) keyValues[i], keyValues[i + 1]);
        }
        // Values go in as defaults, so FirebaseRemoteConfig returns them for keys with no fetched
        // value.
        FirebaseRemoteConfig.getInstance().setDefaults(values);
    }

    /** The app's own ConfigPresenter (its component's singleton), talking to the stand-in server. */
    @SuppressWarnings("unchecked")
    private ConfigPresenter configPresenter() throws Exception {
        AppRunner.pointAtServer();
        // Reads the Dagger-generated provider field by name; its get() yields the ConfigPresenter
        // held by the component.
        Field field = DaggerAppComponent.class.getDeclaredField("getConfigPresenterProvider");
        field.setAccessible(true);
        return ((Provider<ConfigPresenter>) field.get(app.appComponent)).get();
    }
}
