/*
 * Bundles an MVEntity list, a position and a video id in public fields.
 */
package com.lanvevan.app.event;

import com.lanvevan.app.entity.mv.MVEntity;

import java.util.List;

public final class MVListEvent {
    public List<MVEntity> mvList;
    public int            position;
    public String         videoId;

    /**
     * Position comes first here, unlike the list-first order of MVPageEvent.
     */
    public MVListEvent(int position, List<MVEntity> mvList, String videoId) {
        this.mvList = mvList;
        this.position = position;
        this.videoId = videoId;
    }
}
