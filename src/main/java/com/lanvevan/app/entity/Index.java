/*
 * Boxes a mutable int in the public field value, so callers can share and change it.
 */
package com.lanvevan.app.entity;

public final class Index {
    public int value;

    public Index(int value) {
        this.value = value;
    }
}
