/*
 * Pairs one DownloadedEntity with one MVEntity so both travel together as a single item of
 * DownloadedJson. Either part may be null, since the constructor and setters keep whatever they
 * are given without checks.
 */
package com.lanvevan.app.entity;

import android.support.annotation.Keep;

import com.lanvevan.app.entity.mv.DownloadedEntity;
import com.lanvevan.app.entity.mv.MVEntity;

import java.io.Serializable;

@Keep
public class DownloadedJsonItem implements Serializable {

    private DownloadedEntity downloadedEntity;
    private MVEntity mvEntity;

    public DownloadedJsonItem(DownloadedEntity downloadedEntity, MVEntity mvEntity) {
        this.downloadedEntity = downloadedEntity;
        this.mvEntity = mvEntity;
    }


    public DownloadedEntity getDownloadedEntity() {
        return downloadedEntity;
    }

    public void setDownloadedEntity(DownloadedEntity downloadedEntity) {
        this.downloadedEntity = downloadedEntity;
    }

    public MVEntity getMvEntity() {
        return mvEntity;
    }

    public void setMvEntity(MVEntity mvEntity) {
        this.mvEntity = mvEntity;
    }

}
