/*
 * Runs on the short-lived thread started by the failure listener and only posts a delayed
 * startDownload for its URL to the presenter's handler, so the retry runs on the handler's thread
 * after delay milliseconds.
 */
package com.lanvevan.app.presenter;

final class RetryRunnable implements Runnable {
    final int delay;
    final MVDownloadPresenter presenter;
    final String url;

    RetryRunnable(MVDownloadPresenter presenter, String url, int delay) {
        this.presenter = presenter;
        this.url = url;
        this.delay = delay;
    }

    @Override
    public final void run() {
        this.presenter.handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                RetryRunnable.this.presenter.startDownload(RetryRunnable.this.url);
            }
        }, (long) this.delay);
    }
}
