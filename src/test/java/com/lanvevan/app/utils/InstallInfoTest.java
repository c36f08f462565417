/*
 * Checks InstallInfo's new-install and upgrade answers across simulated launches of the app. The
 * test calls InstallInfo.reset before each launch it simulates, and between launches writes an
 * older version_name into the "install_info_preference" file, which makes the next launch an
 * upgrade and leaves that old name under last_version_name.
 */
package com.lanvevan.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstallInfoTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Reset before each test so a state left by an earlier test does not decide the first
        // read.
        InstallInfo.reset();
    }

    @Test
    public void firstRunIsNewInstallThenAStoredOlderVersionIsAnUpgrade() {
        assertTrue(InstallInfo.isNewInstall(context));
        assertFalse(InstallInfo.isUpgrade(context));
        // the second launch of the same version is no upgrade
        InstallInfo.reset();
        assertFalse(InstallInfo.isNewInstall(context));
        assertFalse(InstallInfo.isUpgrade(context));

        // Stores "0.0.1" as the last seen version so that it differs from the running version and
        // the next launch counts as an upgrade.
        context.getSharedPreferences("install_info_preference", Context.MODE_PRIVATE).edit()
                .putString("version_name", "0.0.1").apply();
        InstallInfo.reset();
        assertFalse(InstallInfo.isNewInstall(context));
        assertTrue(InstallInfo.isUpgrade(context));
        assertEquals("0.0.1", context.getSharedPreferences("install_info_preference",
                Context.MODE_PRIVATE).getString("last_version_name", ""));
    }
}
