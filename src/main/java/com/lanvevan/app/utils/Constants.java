/*
 * Static values shared across the app. Only zeroLong is final, so any caller can reassign the
 * other fields at runtime.
 */
package com.lanvevan.app.utils;

public final class Constants {

    public final static Long zeroLong = 0L;
    public static String videoWindowShow = "VIDEOWINDOWISSHOW";

    public static int valueOne = 1;
    public static int valueTwo = 2;

    public static String picturesDir = "sdcard/JChatDemo/pictures/";
    public static String receiveFilesDir = "sdcard/JChatDemo/recvFiles/";
    public static String sendFilesDir = "sdcard/JChatDemo/sendFiles/";

    /**
     * 10 * 1000 gives 10000 ms, that is ten seconds.
     */
    public static int delayMillis = 10 * 1000;
}
