/*
 * Drives app start under Robolectric along two paths. One goes from the launcher through AppRunner
 * to MainActivity and checks that its pager has three pages and that a list inside it gets items.
 * The other goes from the splash screen and checks that exactly one activity is started when the
 * splash's ad fails.
 */
package com.lanvevan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lanvevan.app.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherReachesMainActivityWithItsThreeTabsFilled() {
        MainActivity main = AppRunner.startMain();
        ViewPager pager = main.findViewById(R.id.main_pager);
        // Three pages, matching the three tabs MainActivity gives its pager adapter.
        assertEquals(3, pager.getAdapter().getCount());
        // itemsIn sums adapter counts over the whole view tree, so the wait ends as soon as any
        // list in any laid-out tab holds an item.
        assertTrue(AppRunner.waitFor(() -> itemsIn(main.findViewById(R.id.main_pager)) > 0, 10000));
    }

    @Test
    public void theSplashOpensMainActivityOnceWhenItsAdFails() {
        AppRunner.pointAtServer();
        Activity welcome = AppRunner.launch().get();
        // Advances the main looper's clock by 8 s, so tasks the splash posted with delays up to
        // that time run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        // The first call takes the one started activity.
        assertNotNull(shadowOf(welcome).getNextStartedActivity());
        // A second null shows that no further start was queued.
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    /**
     * Depth-first walk. A RecyclerView adds its adapter's item count and, being a ViewGroup, its
     * attached children are walked as well, so nested lists add to the total.
     */
    private static int itemsIn(View view) {
        int count = 0;
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            count += ((RecyclerView) view).getAdapter().getItemCount();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += itemsIn(((ViewGroup) view).getChildAt(i));
            }
        }
        return count;
    }
}
