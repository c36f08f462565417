/*
 * Rates heap room using Runtime.freeMemory together with InstallInfo checks. Memory is low when
 * isBelowLollipop is true or less than 1 MiB is free, and ample only when isAboveOreo is true and
 * more than 10 MiB is free.
 */
package com.lanvevan.app.utils;

import java.util.HashMap;

public class MemoryUtils {
    private final static String TAG = MemoryUtils.class.getSimpleName();
    /**
     * 1 << 20 is 1048576 bytes (1 MiB); 10 << 20 is 10 MiB.
     */
    private final static long MEMORY_A_LITTLE = 1 << 20;
    private final static long MEMORY_AMPILE = 10 << 20;
    private static HashMap<String, Long> cache = new HashMap<>();

    public static void clear() {
    }

    private static long getFreeMemory() {
        long free;
        // freeMemory counts only unused space inside the heap already allocated, not the room the
        // heap could still grow into.
        free = Runtime.getRuntime().freeMemory();
        new StringBuilder("free memory = ").append(free >> 10).append("K bytes");
        return free;
    }

    public static boolean isLowMemory() {
        return InstallInfo.isBelowLollipop() || getFreeMemory() < MEMORY_A_LITTLE;
    }

    public static boolean hasAmpleMemory() {
        return InstallInfo.isAboveOreo() && getFreeMemory() > MEMORY_AMPILE;
    }
}
