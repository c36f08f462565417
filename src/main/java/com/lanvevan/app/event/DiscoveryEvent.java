/*
 * Pairs an int state with a DiscoveryEntity in public, reassignable fields; toString renders them
 * as DiscoveryEvent{discovery=..., state=...}.
 */
package com.lanvevan.app.event;

import com.lanvevan.app.entity.mv.DiscoveryEntity;

public final class DiscoveryEvent {

    public DiscoveryEntity discovery;
    public int             state;

    /**
     * Arguments come state first, then entity, the opposite of the field order.
     */
    public DiscoveryEvent(int state, DiscoveryEntity discovery) {
        this.discovery = discovery;
        this.state = state;
    }


    @Override public final String toString() {
        final StringBuilder sb = new StringBuilder("DiscoveryEvent{");
        sb.append("discovery=").append(discovery);
        sb.append(", state=").append(state);
        sb.append('}');
        return sb.toString();
    }
}
