/*
 * Fills YoutubeH5Window's WebView and SeekBar fields from the views with ids h5_webview and
 * h5_progress inside the given source view, and nulls them on unbind. Construction fails if either
 * view is missing or has another type. unbind works once and throws IllegalStateException after
 * that, because target is cleared before the fields.
 */
package com.lanvevan.app.view.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvevan.app.R;

public class YoutubeH5Window_ViewBinding<T extends YoutubeH5Window> implements Unbinder {
    protected T target;

    public YoutubeH5Window_ViewBinding(T target, View findRequiredView) {
        this.target = target;
        target.mWebView = Utils.findRequiredViewAsType(findRequiredView, R.id.h5_webview, "field 'mWebView'", WebView.class);
        target.mProgressView = Utils.findRequiredViewAsType(findRequiredView, R.id.h5_progress, "field 'mProgressView'", SeekBar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.mProgressView = null;
    }
}
