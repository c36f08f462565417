/*
 * Carries an MVEntity list and an int position, in that constructor order, both in public mutable
 * fields.
 */
package com.lanvevan.app.event;

import com.lanvevan.app.entity.mv.MVEntity;

import java.util.List;

public final class MVPlayEvent {

    public List<MVEntity> mvList;
    public int            position;

    public MVPlayEvent(List<MVEntity> mvList, int position) {
        this.mvList = mvList;
        this.position = position;
    }
}
