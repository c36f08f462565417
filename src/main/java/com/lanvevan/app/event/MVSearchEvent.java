/*
 * Carries an MVEntity list, a position and a title; the list and position are public while the
 * title field is private.
 */
package com.lanvevan.app.event;

import com.lanvevan.app.entity.mv.MVEntity;

import java.util.List;

public final class MVSearchEvent {

    public List<MVEntity> mvList;
    public int            position;
    private String title;

    public MVSearchEvent(List<MVEntity> mvList, int position, String title) {
        this.mvList = mvList;
        this.position = position;
        this.title = title;
    }
}
