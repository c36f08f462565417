/*
 * Describes user-driven playback: position, video id, whether the user is playing, whether a
 * control click triggered it, and the MVEntity. Only position and mvEntity are public; the rest
 * are read only by toString.
 */
package com.lanvevan.app.event;

import com.lanvevan.app.entity.mv.MVEntity;

public final class UserPlayingEvent {

    public int      position;
    private String  videoId;
    private boolean isUserPlaying;
    private boolean isFromControl;//是否由控制器点击触发
    public  MVEntity mvEntity;

    public UserPlayingEvent(int position, String videoId, boolean isUserPlaying, boolean isFromControl, MVEntity mvEntity) {
        this.position = position;
        this.videoId = videoId;
        this.isUserPlaying = isUserPlaying;
        this.isFromControl = isFromControl;
        this.mvEntity = mvEntity;
    }

    /**
     * videoId is quoted, so null prints as 'null'; the two flags print as true or false.
     */
    @Override public final String toString() {
        final StringBuilder sb = new StringBuilder("UserPlayingEvent{");
        sb.append("position=").append(position);
        sb.append(", videoId='").append(videoId).append('\'');
        sb.append(", isUserPlaying=").append(isUserPlaying);
        sb.append(", isFromControl=").append(isFromControl);
        sb.append(", mvEntity=").append(mvEntity);
        sb.append('}');
        return sb.toString();
    }
}
