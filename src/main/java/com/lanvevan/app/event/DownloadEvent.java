/*
 * Pairs a DownloadedEntity with its state, one of the three constants of the nested DownloadState
 * enum; both fields stay public and reassignable.
 */
package com.lanvevan.app.event;

import com.lanvevan.app.entity.mv.DownloadedEntity;

public final class DownloadEvent {

    public DownloadState     state;
    public DownloadedEntity  entity;
    
    public DownloadEvent(DownloadState state, DownloadedEntity entity) {
        this.state = state;
        this.entity = entity;
    }


    public enum DownloadState {
        Completed, Downloading, Fail
    }
}
