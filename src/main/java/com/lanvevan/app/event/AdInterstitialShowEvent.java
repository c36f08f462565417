/*
 * Carries one boolean flag, show, set at construction and still public and mutable; toString
 * prints it as show=true or show=false.
 */
package com.lanvevan.app.event;

public final class AdInterstitialShowEvent {

    public boolean show;


    public AdInterstitialShowEvent(boolean show) {
        this.show = show;
    }

    @Override public final String toString() {
        return "AdInterstitialShowEvent{" +
                "show=" + show +
                '}';
    }
}
