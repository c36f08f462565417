/*
 * Wraps a single MVEntity reference in a public field, stored without copying.
 */
package com.lanvevan.app.event;

import com.lanvevan.app.entity.mv.MVEntity;

public final class MVEntityEvent {

    public MVEntity mvEntity;

    public MVEntityEvent(MVEntity mvEntity) {
        this.mvEntity = mvEntity;
    }
}
