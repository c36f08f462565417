/*
 * Copies a download's key id, url and file path, plus progress and speed, at construction; only
 * the key id is public.
 */
package com.lanvevan.app.event;

import com.lanvevan.app.entity.mv.DownloadedEntity;

import org.c.a.e_2;

public final class DownloadProgressEvent {

    public long  mvEntityKeyId;
    private String url;
    private String filePath;
    private float  progress;
    private float  speed;

    public DownloadProgressEvent(DownloadedEntity entity, e_2 progress) {
        this.mvEntityKeyId = entity.getMvEntityKeyId();
        this.url = entity.getUrl();
        this.filePath = entity.getFilePath();
        // A null progress argument gives 0 for both progress and speed, while a null entity throws
        // NullPointerException at the first getter call.
        this.progress = (progress == null) ? 0 : progress.d();
        this.speed = (progress != null) ? progress.b : 0;
    }
}
