/*
 * Holds three lists of FMItem, one per chart field, each null until its setter is called. The
 * class is Serializable and marked @Keep, so its field names stay as written.
 */
package com.lanvevan.app.entity;

import android.support.annotation.Keep;

import com.lanvevan.app.entity.mv.FMItem;

import java.io.Serializable;
import java.util.List;

@Keep
public class Charts implements Serializable {

    private List<FMItem> Billboard;
    private List<FMItem> Mnet;
    private List<FMItem> Oricon;

    public List<FMItem> getBillboard() {
        return Billboard;
    }

    public void setBillboard(List<FMItem> billboard) {
        Billboard = billboard;
    }

    public List<FMItem> getMnet() {
        return Mnet;
    }

    public void setMnet(List<FMItem> mnet) {
        Mnet = mnet;
    }

    public List<FMItem> getOricon() {
        return Oricon;
    }

    public void setOricon(List<FMItem> oricon) {
        Oricon = oricon;
    }
}
