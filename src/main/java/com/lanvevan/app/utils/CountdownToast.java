/*
 * Shows a countdown in a custom toast at the top of the screen, ticks it down about once a second,
 * and tells a listener when it reaches zero. One shared instance holds the count, activity,
 * listener, toast view and the pending tick task. start builds or reuses the toast, shows the
 * first value and posts the first tick. Each tick then decrements, refreshes the text and reposts
 * itself until the count runs out. cancel only clears the task field, which makes a tick that is
 * already posted return without doing anything.
 */
package com.lanvevan.app.utils;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvevan.app.R;

public class CountdownToast {
    private final static String TAG = CountdownToast.class.getSimpleName();
    private static CountdownToast instance;
    /**
     * The Handler is created with the instance, so ticks run on the looper of the thread that
     * first calls getInstance.
     */
    private Handler handler = new Handler();
    private Runnable tickTask;
    private int remainingSeconds;
    private Activity activity;
    private CountdownListener listener;
    private Toast toast;
    private TextView toastText;
    /**
     * Flipped on each tick: the toast is shown again only on every other tick, and in between the
     * text view is just redrawn.
     */
    private boolean toastVisible;

    private CountdownToast() {
    }

    /**
     * Creates the single shared instance on the first call and returns that same object
     * afterwards.
     */
    public static CountdownToast getInstance() {
        if (instance == null) {
            instance = new CountdownToast();
        }
        return instance;
    }

    public final void start(int countdownSeconds, Activity activity, CountdownListener listener) {
        new StringBuilder("start: count = ").append(countdownSeconds).append(", in ").append(activity);
        this.remainingSeconds = countdownSeconds;
        this.activity = activity;
        this.listener = listener;
        this.toastVisible = true;
        // While a countdown is running (tickTask not null), or when the activity is null, nothing
        // is shown or scheduled. Count, activity and listener are still replaced, so ticks already
        // running continue from the new count.
        if (tickTask == null && this.activity != null) {
            final Activity act = this.activity;
            String text = this.remainingSeconds + " s...";
            if (StringUtils.isNotEmpty(text)) {
                new StringBuilder("showToast: ").append(text);
                // The toast and its inflated layout are built once and reused by later starts;
                // after that only the text changes.
                if (toast == null) {
                    toast = Toast.makeText(act.getApplicationContext(), text, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.TOP, 0, 0);
                    View layout = act.getLayoutInflater().inflate(R.layout.view_ads_toast, (ViewGroup) act.findViewById(R.id.toastLayout));
                    toastText = (TextView) layout.findViewById(R.id.text);
                    toastText.setText(text);
                    toast.setView(layout);
                } else {
                    toastText.setText(text);
                }
                toast.show();
            }
            tickTask = new Runnable() {
                @Override
                public final void run() {
                    if (tickTask != null) {
                        // Example: start(3, ...) shows "3 s...", then the ticks show 2, 1 and 0.
                        // At 0 no further tick is posted and onFinished is called.
                        remainingSeconds--;
                        String text = remainingSeconds + " s...";
                        if (StringUtils.isNotEmpty(text) && toastText != null) {
                            new StringBuilder("refreshToast: ").append(text);
                            toastText.setText(text);
                            toastVisible = !toastVisible;
                            if (toastVisible) {
                                toast.show();
                            } else {
                                toastText.invalidate();
                            }
                        }
                        // Removing pending callbacks before reposting keeps at most one tick
                        // queued.
                        handler.removeCallbacks(tickTask);
                        if (remainingSeconds > 0) {
                            handler.postDelayed(tickTask, 1001);
                        } else {
                            new StringBuilder("count down finished in ").append(CountdownToast.this.activity);
                            // Clearing the task lets the next start call begin a fresh countdown.
                            tickTask = null;
                            if (CountdownToast.this.listener != null) {
                                CountdownToast.this.listener.onFinished();
                            }
                        }
                    }
                }
            };
            handler.postDelayed(tickTask, 1001);
        }
    }

    public final void cancel() {
        new StringBuilder("count down cancelled in ").append(activity);
        // A tick already posted still fires, but it sees null and returns at once; a later start
        // can then begin again.
        tickTask = null;
    }

    public interface CountdownListener {
        void onFinished();
    }
}
