package com.lanvevan.app.event;

/**
 * The count field starts at one.
 */
public final class CountEvent {

    public int count = 1;


    public CountEvent(int count) {
    }
}
