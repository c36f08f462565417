package com.lanvevan.app.cache;

import android.content.Context;
import android.content.pm.PackageManager;

import com.lanvevan.app.utils.Md5Utils;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.Charset;

/**
 * Helpers for the disk cache: charset, stream reading, key hashing and the app version that
 * versions the cache.
 */
final class CacheUtils {
  static final Charset UTF_8 = Charset.forName("UTF-8");

  private CacheUtils() {
  }

  /**
   * Reads to end of stream in 1024-char chunks. The reader is always closed, even when a read
   * fails.
   */
  static String readFully(Reader reader) throws IOException {
    try {
      StringWriter writer = new StringWriter();
      char[] buffer = new char[1024];
      int count;
      while ((count = reader.read(buffer)) != -1) {
        writer.write(buffer, 0, count);
      }
      return writer.toString();
    } finally {
      reader.close();
    }
  }

  /**
   * MD5 of the key as lower-case hex, so any string becomes a valid file name.
   */
  static String hashKey(String key) {
    return Md5Utils.md5(key);
  }

  /**
   * The versionCode is written into the journal header, so an app update discards the cache. If
   * the package can't be found, this falls back to 1.
   */
  static int getAppVersion(Context context) {
    try {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return 1;
  }
}
