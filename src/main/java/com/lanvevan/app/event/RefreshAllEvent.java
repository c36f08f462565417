/*
 * Empty marker type: no fields and only the implicit constructor.
 */
package com.lanvevan.app.event;

public final class RefreshAllEvent {
}
