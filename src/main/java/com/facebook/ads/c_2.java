package com.facebook.ads;

/**
 * Listener interface with four callbacks, which i calls when its internal ad reports events.
 */
public interface c_2 {
    void a();

    void a(a_2 ad);

    void a(b_2 error);

    void b(a_2 ad);
}
