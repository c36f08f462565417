/*
 * Carries an MVEntity list and a layout position exposed through read-only getters; @Keep marks
 * the class to be retained by code shrinking.
 */
package com.lanvevan.app.event;

import android.support.annotation.Keep;

import com.lanvevan.app.entity.mv.MVEntity;

import java.util.List;

@Keep
public class PlayEvent {
    private List<MVEntity> mvList;
    private int            layoutPosition;

    public PlayEvent(List<MVEntity> mvList, int layoutPosition) {
        this.mvList = mvList;
        this.layoutPosition = layoutPosition;
    }

    public List<MVEntity> getMvList() {
        return mvList;
    }

    public int getLayoutPosition() {
        return layoutPosition;
    }
}
