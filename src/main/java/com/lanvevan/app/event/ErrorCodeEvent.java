/*
 * Wraps a single int error code in a public, mutable field.
 */
package com.lanvevan.app.event;

public final class ErrorCodeEvent {

    public int errorCode;

    public ErrorCodeEvent(int errorCode) {
        this.errorCode = errorCode;
    }
}
