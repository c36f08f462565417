package com.lanvevan.app.adapter;

/**
 * Marker interface that declares no members.
 */
public interface ItemMarker {
}
