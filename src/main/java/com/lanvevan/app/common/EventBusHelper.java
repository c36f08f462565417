package com.lanvevan.app.common;

import android.os.Handler;
import android.os.Looper;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Static facade over one shared MainThreadBus. Every static method reads `bus`, which only
 * getInstance creates, so getInstance must run first. Before that, each call hits a null `bus`,
 * the catch below prints the error, and the call does nothing.
 */
public final class EventBusHelper {

    private static final String TAG = EventBusHelper.class.getSimpleName();
    private static MainThreadBus bus;
    private static EventBusHelper instance;

    /**
     * Synchronized so that concurrent first calls create exactly one bus and one helper.
     */
    public static final synchronized EventBusHelper getInstance() {
        if (bus == null) {
            bus = new MainThreadBus();
        }
        if (instance == null) {
            instance = new EventBusHelper();
        }
        return instance;
    }

    /**
     * Posts from any thread are dispatched on the main looper.
     */
    static final class MainThreadBus extends com.b.a.b_2 {

        Handler handler;


        private MainThreadBus() {
            handler = new Handler(Looper.getMainLooper());
        }


        @Override
        public void a(final Object event) {
            // On the main thread the event is dispatched synchronously, before a() returns. From
            // any other thread it is queued behind the work already on the main looper, so
            // delivery is asynchronous.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                super.a(event);
            } else {

                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        MainThreadBus.super.a(event);
                        handler.removeCallbacks(this);
                    }
                });
            }
        }
    }

    /**
     * Anything thrown during dispatch is printed and swallowed, so callers never see handler
     * failures.
     */
    public static void post(Object event) {
        try {
            bus.a(event);
        } catch (Throwable e) {
            e.printStackTrace();
            e.getMessage();
        }
    }

    /**
     * The delay is in milliseconds. The runnable runs on the main looper, so bus.a there takes the
     * synchronous branch.
     */
    public static void postDelayed(final Object event, long delay) {
        try {
            bus.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bus.a(event);
                    bus.handler.removeCallbacks(this);
                }
            }, delay);
        } catch (Throwable e) {
            e.printStackTrace();
            e.getMessage();
        }
    }

    /**
     * Failures in registration are thrown inside the try and end up printed, never propagated: a
     * null object, a type that already has a producer, or an object registered twice.
     */
    public static void register(Object event) {
        try {
            com.b.a.b_2 mBus = bus;
            if (event == null) {
                throw new NullPointerException("Object to register must not be null.");
            }
            mBus.d.a(mBus);
            Map<Class<?>, com.b.a.e> foundProducers = mBus.e.a(event);
            for (Class<?> type : foundProducers.keySet()) {
                final com.b.a.e producer = foundProducers.get(type);
                // Each event type may have only one producer. Producers added earlier in this loop
                // stay registered when a later type clashes, because nothing is rolled back.
                com.b.a.e previousProducer = mBus.c.putIfAbsent(type, producer);
                if (previousProducer != null) {
                    throw new IllegalArgumentException("Producer method for type " + type
                            + " found on type " + producer.a.getClass() + ", but already registered by type "
                            + previousProducer.a.getClass() + ".");
                }
                // Handlers that are already registered for this type are paired with the new
                // producer at once.
                Set<com.b.a.d_2> handlers = mBus.b.get(type);
                if (handlers != null && !handlers.isEmpty()) {
                    for (final com.b.a.d_2 handler : handlers) {
                        mBus.a(handler, producer);
                    }
                }
            }

            Map<Class<?>, Set<com.b.a.d_2>> foundHandlersMap = mBus.e.b(event);
            for (Class<?> type : foundHandlersMap.keySet()) {
                Set<com.b.a.d_2> handlers = mBus.b.get(type);
                // putIfAbsent with a fallback, so that a set created by another thread in the
                // meantime is used rather than replaced. The copy-on-write sets let other code
                // iterate while handlers are added or removed.
                if (handlers == null) {
                    Set<com.b.a.d_2> handlersCreation = new CopyOnWriteArraySet<com.b.a.d_2>();
                    handlers = mBus.b.putIfAbsent(type, handlersCreation);
                    if (handlers == null) {
                        handlers = handlersCreation;
                    }
                }
                final Set<com.b.a.d_2> foundHandlers = foundHandlersMap.get(type);
                // addAll returns false only when every found handler is already in the set, which
                // means the same object was registered again.
                if (!handlers.addAll(foundHandlers)) {
                    throw new IllegalArgumentException("Object already registered.");
                }
            }

            // This runs after all handler sets are filled, so the newly added handlers are paired
            // with any existing producer for their type. producer.b is checked again inside the
            // loop because unregister can clear it meanwhile.
            for (Map.Entry<Class<?>, Set<com.b.a.d_2>> entry : foundHandlersMap.entrySet()) {
                Class<?> type = entry.getKey();
                com.b.a.e producer = mBus.c.get(type);
                if (producer != null && producer.b) {
                    Set<com.b.a.d_2> handlers = entry.getValue();
                    for (final com.b.a.d_2 handler :
                            handlers) {
                        if (!producer.b) {
                            break;
                        }
                        if (handler.c) {
                            mBus.a(handler, producer);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            e.getMessage();
        }
    }

    /**
     * Requires that exactly the producers and handlers found on this object are currently
     * registered. Otherwise an IllegalArgumentException is raised and printed. Producers are
     * removed first, so a handler mismatch leaves them already gone.
     */
    public static void unregister(Object event) {
        try {
            com.b.a.b_2 mBus = bus;
            if (event == null) {
                throw new NullPointerException("Object to unregister must not be null.");
            }
            mBus.d.a(mBus);
            Map<Class<?>, com.b.a.e> producersInListener = mBus.e.a(event);
            for (Map.Entry<Class<?>, com.b.a.e> entry : producersInListener.entrySet()) {
                final Class<?> key = entry.getKey();
                com.b.a.e producer = mBus.c.get(key);
                final com.b.a.e producerToRemove = entry.getValue();
                // The equality check stops a producer for the same type that belongs to another
                // object from being removed.
                if (producerToRemove != null && producerToRemove.equals(producer)) {
                    com.b.a.e producerRemove = mBus.c.remove(key);
                    // Cleared so that the pairing loop in register stops using this producer.
                    producerRemove.b = false;
                } else {
                    throw new IllegalArgumentException(
                            "Missing event producer for an annotated method. Is "
                                    + event.getClass() + " registered?");
                }
            }
            Map<Class<?>, Set<com.b.a.d_2>> handlersInListener = mBus.e.b(event);
            for (Map.Entry<Class<?>, Set<com.b.a.d_2>> entry : handlersInListener.entrySet()) {
                final Set<com.b.a.d_2> currentHandlers = mBus.a(entry.getKey());
                Collection<com.b.a.d_2> eventMethodsInListener = entry.getValue();
                if (currentHandlers != null && currentHandlers.containsAll(eventMethodsInListener)) {
                    for (final com.b.a.d_2 currentHandler : currentHandlers) {
                        if (eventMethodsInListener.contains(currentHandler)) {
                            // The flag is cleared before removal. Register skips handlers whose c
                            // is false, and an iterator over a copy-on-write set still holds the
                            // removed elements.
                            currentHandler.c = false;
                        }
                    }
                    currentHandlers.removeAll(eventMethodsInListener);
                } else {
                    throw new IllegalArgumentException(
                            "Missing event handler for an annotated method. Is "
                                    + event.getClass() + " registered?");
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            e.getMessage();
        }
    }

    private EventBusHelper() {
    }

}
