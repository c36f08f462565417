/*
 * A LinearLayout that holds the player controls: a mode image, a play image, current and total
 * time texts, and a progress SeekBar. VideoPlayerWindow_ViewBinding fills these fields from child
 * views found by id. The constructors only pass their arguments to LinearLayout, so the fields
 * stay null until a binding runs.
 */
package com.lanvevan.app.view.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvevan.app.R;

public class VideoPlayerWindow extends LinearLayout {

    private static final String tag = VideoPlayerWindow.class.getSimpleName();

    /**
     * The fields are package-private rather than private because the binding class in this package
     * assigns them directly.
     */
    @BindView(R.id.play_mode)
    ImageView modeView;

    @BindView(R.id.play)
    ImageView playButton;

    @BindView(R.id.play_current_time)
    TextView currentTimeView;

    @BindView(R.id.play_total_time)
    TextView totalTimeView;

    @BindView(R.id.play_progress)
    SeekBar progressView;

    public VideoPlayerWindow(Context context) {
        super(context);
    }

    public VideoPlayerWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPlayerWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
