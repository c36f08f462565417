/*
 * Carries a list of FMItem with an int position; the list reference is stored as given, not
 * copied.
 */
package com.lanvevan.app.event;

import com.lanvevan.app.entity.mv.FMItem;

import java.util.List;

public final class FMListEvent {

    public List<FMItem> fmList;
    public int          position;

    public FMListEvent(List<FMItem> fmList, int position) {
        this.fmList = fmList;
        this.position = position;
    }
}
