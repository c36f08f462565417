/*
 * Wraps one list of MVEntity in a public field, keeping the caller's reference.
 */
package com.lanvevan.app.event;

import com.lanvevan.app.entity.mv.MVEntity;

import java.util.List;

public final class MVListLoadedEvent {
    public List<MVEntity> mvList;

    public MVListLoadedEvent(List<MVEntity> mvList) {
        this.mvList = mvList;
    }
}
