// Stand-in for the framgia emulator detector's background job (the Runnable inside
// detect(listener), compiled as a_2$1), which ConfigPresenter runs on its own thread: it detects and
// hands the result to the listener on that thread.
package com.framgia.android.emulator;

public final class a_2$1 implements Runnable {
    private final a_2 detector;
    private final a_2.a_3 listener;

    public a_2$1(a_2 detector, a_2.a_3 listener) {
        this.detector = detector;
        this.listener = listener;
    }

    @Override
    public void run() {
        boolean isEmulator = detector.a();
        if (listener != null) listener.a(isEmulator);
    }
}
