package com.lanvevan.app.event;

/**
 * The count field holds the count given to the constructor.
 */
public final class CountEvent {

    public int count = 1;


    public CountEvent(int count) {
        this.count = count;
    }
}
