/*
 * Small file helpers: getting a name or extension from a path, checking that a path is a readable
 * regular file, removing characters from a file name, and copying a file through NIO channels. I/O
 * errors in the readability check and in the copy are printed and reported as false rather than
 * thrown.
 */
package com.lanvevan.app.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileUtils {
    private final static String TAG = FileUtils.class.getSimpleName();

    public static String getFileName(String path) {
        // A path that StringUtils.isEmpty rejects gives null; otherwise the last path part is
        // returned, e.g. "a/b/song.mp3" gives "song.mp3".
        return StringUtils.isEmpty(path) ? null : new File(path).getName();
    }

    public static boolean isReadableFile(String path) {
        boolean result = false;
        try {
            File f = new File(path);
            if (f.exists() && f.isFile() && f.canRead()) {
                result = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getFileExtension(String path) {
        String suffix = null;
        String name = new File(path).getName();
        // A name without a dot yields ""; otherwise the
        // result keeps the dot, e.g. ".mp3".
        int dot = name.lastIndexOf(".");
        suffix = dot >= 0 ? name.substring(dot) : "";
        return suffix;
    }

    public static String sanitizeFileName(String name) {
        // Each listed character is removed, not replaced, e.g. "a:b?.txt" becomes "ab.txt".
        String[] illegal = new String[]{"|", "\\", "?", "*", "<", "\"", ":", ">", "+", "[", "]", "/", "'"};
        for (int i = 0; i < illegal.length; i++) {
            name = name.replace(illegal[i], "");
        }
        return name;
    }

    public static boolean copyFile(File file, String toFile) {
        boolean copied = false;
        // A null source or target leaves the file system untouched and returns false.
        if (file != null && toFile != null) {
            File toFile2 = new File(toFile);
            // Any existing target is deleted and created again empty before the copy.
            if (toFile2.exists()) {
                toFile2.delete();
            }
            try {
                toFile2.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            FileChannel fromChannel = null;
            FileChannel toChannel = null;
            try {
                fromChannel = new FileInputStream(file).getChannel();
                toChannel = new FileOutputStream(toFile2).getChannel();
                fromChannel.transferTo(0, fromChannel.size(), toChannel);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return copied;
            } catch (IOException e) {
                e.printStackTrace();
                return copied;
            }
            // Errors while opening or transferring have already returned false; errors while
            // closing are only printed and the copy still counts as done.
            try {
                fromChannel.close();
                toChannel.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            copied = true;
        }
        return copied;
    }
}
