/*
 * Caches display metrics from the first activity passed to initScreenMetrics. Until then, the
 * getters return fixed fallbacks. The class also holds helpers for fade animations, dp and px
 * conversion, visibility changes, popup placement and hit testing. Conversions use the cached
 * density, which starts at 3.0 until init replaces it. Popup placement reads the screen getters,
 * so it depends on init having run.
 */
package com.lanvevan.app.utils;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lanvevan.app.R;

/**
 * View utility methods for animations and layout
 */
public class ViewUtils {
    private static final String TAG = ViewUtils.class.getSimpleName();
    private static int screenWidth = -1;
    private static int screenHeight = -1;
    private static int contentWidth = -1;
    private static int contentHeight = -1;
    private static int statusBarHeight = -1;
    /**
     * Used by dpToPx and pxToDp until init, so dpToPx(24) gives 72 before any activity is
     * measured.
     */
    private static float density = 3.0f;
    private static int densityDpi = 0;

    public static void initScreenMetrics(Activity activity) {
        // screenWidth equal to -1 marks an uninitialised state, so only the first call loads
        // metrics.
        if (screenWidth == -1) {
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            density = dm.density;
            densityDpi = dm.densityDpi;
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
            // Refills dm from the default display and overwrites the width and height just read
            // from resources, while density keeps the resources value.
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
            View contentParent = activity.getWindow().findViewById(android.R.id.content);
            // These are 0 if the content view has not been laid out yet.
            contentWidth = contentParent.getWidth();
            contentHeight = contentParent.getHeight();
            int statusBarResId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            // Falls back to 0 when the platform has no status_bar_height dimension.
            statusBarHeight = statusBarResId > 0 ? activity.getResources().getDimensionPixelSize(statusBarResId) : 0;
        }
    }

    public static int getScreenWidth() {
        // Falls back to 720 by 1280 when initScreenMetrics has not run, without caching the width
        // so a later initScreenMetrics call still loads the real metrics.
        if (screenWidth == -1) {
            return 720;
        }
        return screenWidth;
    }

    public static int getScreenHeight() {
        // Caches the 1280 fallback. initScreenMetrics checks only screenWidth, so it still
        // overwrites this value later.
        if (screenHeight == -1) {
            screenHeight = 1280;
        }
        return screenHeight;
    }

    public static int getStatusBarHeight() {
        if (statusBarHeight == -1) {
            // Uses the current density, so this gives 72 px at 3.0. Once cached it ignores later
            // density changes unless initScreenMetrics runs.
            statusBarHeight = dpToPx(24);
        }
        return statusBarHeight;
    }

    public static void startAnimation(View view, int animResId) {
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), animResId);
        view.startAnimation(animation);
    }

    public static void fadeIn(View view) {
        if (view != null && view.getVisibility() != View.VISIBLE) {
            startAnimation(view, R.anim.fade_in);
            // Visibility changes at once, while the animation only draws the transition.
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void fadeOut(View view) {
        if (view != null && view.getVisibility() == View.VISIBLE) {
            startAnimation(view, R.anim.fade_out);
            // GONE gives up the view's layout space, unlike INVISIBLE in fadeOutKeepSpace.
            view.setVisibility(View.GONE);
        }
    }

    public static void fadeOutKeepSpace(View view) {
        if (view != null && view.getVisibility() == View.VISIBLE) {
            startAnimation(view, R.anim.fade_out);
            view.setVisibility(View.INVISIBLE);
        }
    }

    public static void animateBackgroundColor(View view, int fromColor, int toColor) {
        if (view != null && view.getVisibility() == View.VISIBLE) {
            // The animator drives setBackgroundColor, and ArgbEvaluator blends each colour channel
            // rather than the raw int values.
            ValueAnimator colorAnimation = ObjectAnimator.ofInt(view, "backgroundColor", new int[]{fromColor, toColor});
            colorAnimation.setDuration(1000);
            colorAnimation.setEvaluator(new ArgbEvaluator());
            colorAnimation.start();
        }
    }

    public static int pxToDp(float px) {
        // Adding 0.5 before truncation rounds to nearest, so 100 px at density 3 gives 33.83 and
        // then 33.
        return (int)(px / density + 0.5f);
    }

    public static int dpToPx(float dp) {
        return (int)(dp * density + 0.5f);
    }

    public static void setVisibilityIfChanged(View view, int visibility) {
        if (view != null) {
            int currentVisibility = view.getVisibility();
            if (currentVisibility != visibility) {
                view.setVisibility(visibility);
            }
        }
    }

    public static int[] calcPopupPosition(View anchor, View popup) {
        int[] anchorPosition = new int[2];
        int[] posArray = new int[2];
        anchor.getLocationOnScreen(anchorPosition);
        int pivotHeight = anchor.getHeight();
        int screenHeight = getScreenHeight();
        int screenWidth = getScreenWidth();
        // Passing 0 for both specs means UNSPECIFIED, so the popup reports its natural size before
        // it is shown.
        popup.measure(0, 0);
        int popupHeight = popup.getMeasuredHeight();
        int popupWidth = popup.getMeasuredWidth();
        // With a 1280 screen, an anchor at y 1100 and a height of 100, only 80 px remain below it.
        // A 200 px popup then goes above, at y 900.
        boolean showBottom = screenHeight - anchorPosition[1] - pivotHeight < popupHeight;
        if (showBottom) {
            // The x value is the same in both branches, so the popup is always aligned to the
            // right screen edge.
            posArray[0] = screenWidth - popupWidth;
            posArray[1] = anchorPosition[1] - popupHeight;
        } else {
            posArray[0] = screenWidth - popupWidth;
            posArray[1] = anchorPosition[1] + pivotHeight;
        }
        return posArray;
    }

    public static boolean isPointInView(float x, float y, View view) {
        if (view != null && view.getVisibility() == View.VISIBLE) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int width = view.getWidth();
            int height = view.getHeight();
            // The comparisons are strict, so a point exactly on an edge counts as outside.
            return x > left && x < left + width && y > top && y < top + height;
        }
        return false;
    }
}
