/*
 * Snapshot of playback: position, video id, whether the player is playing, whether a control click
 * triggered it, and the MVEntity; all fields are private and read only by toString.
 */
package com.lanvevan.app.event;

import com.lanvevan.app.entity.mv.MVEntity;

public final class PlayerPlayingEvent {
    private int     position;
    private String  videoId;
    private boolean isPlayerPlaying;
    private boolean isFromControl;//是否由控制器点击触发
    private MVEntity mvEntity;

    /**
     * Leaves defaults: position 0, null videoId and mvEntity, both flags false.
     */
    public PlayerPlayingEvent() {
    }

    public PlayerPlayingEvent(int position, String videoId, boolean isPlayerPlaying, boolean isFromControl,
                              MVEntity mvEntity) {
        this.position = position;
        this.videoId = videoId;
        this.isPlayerPlaying = isPlayerPlaying;
        this.isFromControl = isFromControl;
        this.mvEntity = mvEntity;
    }


    /**
     * videoId is quoted, so null prints as 'null'; mvEntity uses its own toString.
     */
    @Override public final String toString() {
        final StringBuilder sb = new StringBuilder("PlayerPlayingEvent{");
        sb.append("position=").append(position);
        sb.append(", videoId='").append(videoId).append('\'');
        sb.append(", isPlayerPlaying=").append(isPlayerPlaying);
        sb.append(", isFromControl=").append(isFromControl);
        sb.append(", mvEntity=").append(mvEntity);
        sb.append('}');
        return sb.toString();
    }
}
