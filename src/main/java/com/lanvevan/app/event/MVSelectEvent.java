/*
 * Holds one MVEntity in a private field set by the constructor.
 */
package com.lanvevan.app.event;

import com.lanvevan.app.entity.mv.MVEntity;

public final class MVSelectEvent {
    private MVEntity mvEntity;

    public MVSelectEvent(MVEntity mvEntity) {
        this.mvEntity = mvEntity;
    }
}
