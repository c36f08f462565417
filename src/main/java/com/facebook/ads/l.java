/*
 * Public three-value start-state enum. Each constant keeps its same-named internal state in field
 * d.
 */
package com.facebook.ads;

public enum l {
    NOT_STARTED(com.facebook.ads.internal.view.e.a.a_2.NOT_STARTED),
    USER_STARTED(com.facebook.ads.internal.view.e.a.a_2.USER_STARTED),
    AUTO_STARTED(com.facebook.ads.internal.view.e.a.a_2.AUTO_STARTED);
    
    public final com.facebook.ads.internal.view.e.a.a_2 d;

    l(com.facebook.ads.internal.view.e.a.a_2 internalState) {
        this.d = internalState;
    }
}
