/*
 * Sets up the application when its process starts, before any activity runs. It builds the
 * dependency component and injects this object, then starts Firebase, Crashlytics and analytics.
 * It then reports any crash flag left by a previous run, reapplies a saved skin and configures the
 * media loader. Last, it registers a lifecycle tracker. The order matters because analytics uses
 * the injected preference helper, which exists only after injection.
 */
package com.lanvevan.app.activity;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.FirebaseApp;
import com.lanvevan.app.visitor.DaggerAppComponent;
import com.lanvevan.app.visitor.AppComponent;
import com.lanvevan.app.a.b.ApplicationModule;
import com.lanvevan.app.a.b.NetworkModule;
import com.lanvevan.app.a.b.PresenterModule;
import com.lanvevan.app.common.CrashFlagManager;
import com.lanvevan.app.statistics.FirebaseStatistics;
import com.lanvevan.app.utils.ForegroundTracker;
import com.lanvevan.app.utils.PreferenceHelper;
import com.lanvevan.app.utils.StringUtils;

import javax.inject.Inject;

import dagger.internal.Preconditions;
import io.fabric.sdk.android.Fabric;
import skin.support.SkinCompatManager;
import skin.support.app.SkinCardViewInflater;
import skin.support.constraint.app.SkinConstraintViewInflater;
import skin.support.design.app.SkinMaterialViewInflater;
import skin.support.utils.SkinPreference;

public class MainApplication extends MultiDexApplication {
    /**
     * Set once, when the class is first initialised, so it marks the process start rather than the
     * end of onCreate.
     */
    public static final long appStartTime = System.currentTimeMillis();
    private static final String TAG = MainApplication.class.getSimpleName();
    public AppComponent appComponent;
    /**
     * Null until appComponent.inject(this) runs in onCreate; analytics setup reads it right after
     * that.
     */
    @Inject
    PreferenceHelper statisticsConfig;

    @Override
    public void onCreate() {
        // log message is built but not written anywhere
        new StringBuilder().append(TAG).append(".onCreate");
        super.onCreate();
        // The application module is always built from this context; the network and presenter
        // modules get fresh default instances when the builder has none set.
        DaggerAppComponent.Builder daggerBuilder = DaggerAppComponent.builder();
        daggerBuilder.applicationModule = Preconditions.checkNotNull(new ApplicationModule(this));
        if (daggerBuilder.applicationModule == null) {
            throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
        }
        if (daggerBuilder.networkModule == null) {
            daggerBuilder.networkModule = new NetworkModule();
        }
        if (daggerBuilder.presenterModule == null) {
            daggerBuilder.presenterModule = new PresenterModule();
        }
        this.appComponent = new DaggerAppComponent(daggerBuilder, (byte) 0);
        // Must run before initAnalytics below, or statisticsConfig would still be null when it is
        // passed in.
        this.appComponent.inject(this);
        FirebaseApp.initializeApp(this);
        Fabric.with(this, new Crashlytics());
        FirebaseStatistics.initAnalytics(this, this.statisticsConfig);
        // The manager needs this context before getFlag can read the stored value.
        CrashFlagManager crashFlagManager = CrashFlagManager.getInstance();
        crashFlagManager.context = this;
        String readFlag = crashFlagManager.getFlag();
        // An empty flag skips all reporting. A non-empty flag is first logged as an action under
        // its own text. A flag such as "crash_fg_main" or "video_play" also logs "crash", while
        // "bg_stop" logs only itself.
        if (StringUtils.isNotEmpty(readFlag)) {
            crashFlagManager.saveFlag(true);
            FirebaseStatistics.logAction(readFlag);
            if (readFlag.startsWith("crash_fg") || readFlag.endsWith("_play")) {
                FirebaseStatistics.logAction("crash");
                new StringBuilder("checkFlag: crash = ").append(readFlag);
            } else {
                new StringBuilder("checkFlag: NOT crash = ").append(readFlag);
            }
        }
        SkinCompatManager skinManager = SkinCompatManager.withoutActivity(this).addInflater(new SkinMaterialViewInflater()).addInflater(new SkinConstraintViewInflater()).addInflater(new SkinCardViewInflater());
        skinManager.e = true;
        skinManager.f = false;
        skinManager.d = true;
        String skinName = SkinPreference.getInstance().getSkinName();
        // Strategy defaults to 0 when never stored; a saved skin is reloaded only if its name is
        // non-empty and the strategy is not -1.
        int skinStrategy = SkinPreference.getInstance().a.getInt("skin-strategy", 0);
        if (!(TextUtils.isEmpty(skinName) || skinStrategy == -1)) {
            skinManager.loadSkin(skinName, null, skinStrategy);
        }
        com.vincan.medialoader.d_2.a_2 configBuilder = new com.vincan.medialoader.d_2.a_2(this);
        configBuilder.b = com.vincan.medialoader.f.c_2.a(com.vincan.medialoader.a_2.a(this));
        configBuilder.c = com.vincan.medialoader.f.c_2.a(new com.vincan.medialoader.b.a.b.b_2());
        configBuilder.e = 500;
        configBuilder.d = 314572800L;
        configBuilder.f = 8640000L;
        configBuilder.g = 1;
        configBuilder.h = 1;
        // The built configuration is handed to the loader instance for this context, so it applies
        // app-wide from here on.
        com.vincan.medialoader.d_2 config = configBuilder.a();
        com.vincan.medialoader.c_2.a(this).a(config);
        // Registered last, so the tracker only sees lifecycle callbacks for activities created
        // after setup finishes.
        registerActivityLifecycleCallbacks(new ForegroundTracker());
        new StringBuilder().append(TAG).append(".onCreate");
    }

    @Override
    protected void attachBaseContext(Context context) {
        // Secondary dex files are installed before the base context is attached, so later class
        // loading can find classes stored in them.
        MultiDex.install(context);
        super.attachBaseContext(context);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
