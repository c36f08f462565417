/*
 * Wraps one shared Otto Bus so that events posted from any thread are delivered on the main
 * thread. getInstance or init must run first, because the static post, postDelayed, register and
 * unregister methods all use the bus created there. Each of those static methods catches any
 * Throwable and only prints it, so a failing call returns normally.
 */
package com.lanvevan.app.common;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;


public final class EventBusHelper {

    private static final String TAG = EventBusHelper.class.getSimpleName();
    /**
     * Created once in getInstance and shared by every static method.
     */
    private static MainThreadBus bus;
    private static EventBusHelper instance;

    public static final synchronized EventBusHelper getInstance() {
        if (bus == null) {
            bus = new MainThreadBus();
        }
        if (instance == null) {
            instance = new EventBusHelper();
        }
        return instance;
    }

    public static EventBusHelper init() {
        return getInstance();
    }

    /**
     * Otto's default Bus requires calls on the main thread; this subclass moves any post made
     * elsewhere onto the main looper before dispatch.
     */
    static final class MainThreadBus extends Bus {

        Handler handler;


        private MainThreadBus() {
            // Bound to the main looper whatever thread constructs the bus.
            handler = new Handler(Looper.getMainLooper());
        }


        @Override
        public void post(final Object event) {
            // On the main thread the event is dispatched synchronously, before post() returns. From
            // any other thread it is queued behind the work already on the main looper, so
            // delivery is asynchronous.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                super.post(event);
            } else {

                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        MainThreadBus.super.post(event);
                        handler.removeCallbacks(this);
                    }
                });
            }
        }
    }

    /**
     * Only failures raised before bus.post returns reach this catch. On the queued path, dispatch
     * happens later on the main thread, outside it.
     */
    public static void post(Object event) {
        try {
            bus.post(event);
        } catch (Throwable e) {
            e.printStackTrace();
            e.getMessage();
        }
    }

    /**
     * The delay is in milliseconds. The runnable runs on the main looper, so bus.post there takes the
     * synchronous branch.
     */
    public static void postDelayed(final Object event, long delay) {
        try {
            bus.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bus.post(event);
                    bus.handler.removeCallbacks(this);
                }
            }, delay);
        } catch (Throwable e) {
            e.printStackTrace();
            e.getMessage();
        }
    }

    /**
     * The argument is the object whose subscriber methods the bus should call.
     */
    public static void register(Object event) {
        try {
            bus.register(event);
        } catch (Throwable e) {
            e.printStackTrace();
            e.getMessage();
        }
    }

    public static void unregister(Object event) {
        try {
            bus.unregister(event);
        } catch (Throwable e) {
            e.printStackTrace();
            e.getMessage();
        }
    }

    private EventBusHelper() {
    }

}
