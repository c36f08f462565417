/*
 * Carries an MVEntity list with an int state and count, built either through the public
 * constructor with all three or through create without count.
 */
package com.lanvevan.app.event.mv;

import com.lanvevan.app.entity.mv.MVEntity;

import java.util.List;

public final class MVRankEvent {
    public List<MVEntity> mvEntities;
    public int count;
    public int state;

    /**
     * Leaves count at its default of 0; create is the only path here.
     */
    private MVRankEvent(List<MVEntity> mvEntities, int state) {
        this.mvEntities = mvEntities;
        this.state = state;
    }

    public MVRankEvent(List<MVEntity> mvEntities, int state, int count) {
        this.mvEntities = mvEntities;
        this.state = state;
        this.count = count;
    }

    public static MVRankEvent create(List<MVEntity> mvEntities, int state) {
        return new MVRankEvent(mvEntities, state);
    }

    /**
     * Labels the list as mvEntity and leaves count out.
     */
    @Override public final String toString() {
        final StringBuilder sb = new StringBuilder("MVRankEvent{");
        sb.append("state=").append(state);
        sb.append(", mvEntity=").append(mvEntities);
        sb.append('}');
        return sb.toString();
    }
}
