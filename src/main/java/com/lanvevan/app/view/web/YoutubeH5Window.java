/*
 * A FrameLayout holding a SeekBar and a WebView whose fields are marked for ButterKnife binding by
 * the ids h5_progress and h5_webview. The constructors only forward to FrameLayout and the attach
 * and detach overrides only call the parent. Both fields therefore stay null unless a
 * YoutubeH5Window_ViewBinding is created for this view.
 */
package com.lanvevan.app.view.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import butterknife.BindView;

import com.lanvevan.app.R;

public class YoutubeH5Window extends FrameLayout {
    private static final String TAG = YoutubeH5Window.class.getSimpleName();
    @BindView(R.id.h5_progress)
    SeekBar mProgressView;
    @BindView(R.id.h5_webview)
    WebView mWebView;

    public YoutubeH5Window(Context context) {
        super(context);
    }

    public YoutubeH5Window(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YoutubeH5Window(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
