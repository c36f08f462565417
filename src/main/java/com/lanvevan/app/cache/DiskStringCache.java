/*
 * Stores string values in an on-disk LRU cache under the app's cache directory, one value per
 * entry. Every public call first passes the caller's key through CacheUtils.hashKey, so put, get
 * and remove must be given the same raw key to reach the same entry. Failures are printed and
 * swallowed: put writes nothing, get returns null and remove returns false.
 */
package com.lanvevan.app.cache;

import android.content.Context;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import okhttp3.internal.Util;

public final class DiskStringCache {
  private DiskLruCache diskCache;

  public DiskStringCache(Context context) throws IOException {
    // Opens the "diskCache" subfolder with one value per entry and a size limit of 10 * 1024 *
    // 1024 = 10,485,760 bytes; an IOException here reaches the caller.
    diskCache = DiskLruCache.open(
            new File(context.getCacheDir().getPath() + File.separator + "diskCache"),
            CacheUtils.getAppVersion(context), 1, 10 * 1024 * 1024);
  }

  public final void put(String key, String value) {
    DiskLruCache.Editor editorDetail = null;
    BufferedWriter bw = null;
    try {
      editorDetail = openEditor(key);
      // A null editor means no entry could be opened for writing, and the value is dropped without
      // any error.
      if (editorDetail == null)
        return;
      bw = new BufferedWriter(new OutputStreamWriter(editorDetail.newOutputStream(0)));
      bw.write(value);
      // The writer is closed before commit so that all buffered bytes are in the file when the
      // entry is committed.
      bw.close();
      editorDetail.commit();
    } catch (IOException e) {
      e.printStackTrace();
      // The edit is aborted rather than committed, so a partly written value is not kept as the
      // entry.
      try {
        editorDetail.abort();
      } catch (IOException ioe) {
        ioe.printStackTrace();
      }
    } finally {
      if (bw != null) {
        try {
          bw.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  public final String get(String key) {
    // Null here means no snapshot exists for the hashed key or the lookup failed, and get then
    // returns null.
    InputStream is = openSnapshotStream(key);
    String value = null;
    if (is != null) {
      try {
        // The value is decoded as UTF-8 from the entry's single stream.
        value = CacheUtils.readFully(new InputStreamReader(is, Util.UTF_8));
      } catch (IOException e) {
        e.printStackTrace();
        try {
          is.close();
        } catch (IOException e1) {
          e1.printStackTrace();
        }
      }
    }
    return value;
  }

  public final boolean remove(String key) {
    boolean removeSuccess = false;
    try {
      key = CacheUtils.hashKey(key);
      // The cache's own result is returned; an IOException leaves the result false.
      removeSuccess = diskCache.remove(key);
    } catch (IOException e) {
      e.printStackTrace();
    }
    return removeSuccess;
  }

  private DiskLruCache.Editor openEditor(String key) {
    DiskLruCache.Editor editorDetail = null;
    try {
      key = CacheUtils.hashKey(key);
      // The editor goes back to put, which writes stream 0 and then commits or aborts it.
      editorDetail = diskCache.edit(key, -1);
      if (editorDetail == null) {
        StringBuilder sb = new StringBuilder();
        sb.append("the entry spcified key:");
        sb.append(key);
        sb.append(" is editing by other . ");
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return editorDetail;
  }

  private InputStream openSnapshotStream(String key) {
    InputStream in = null;
    try {
      key = CacheUtils.hashKey(key);
      DiskLruCache.Snapshot snapShot = diskCache.get(key);
      // Index 0 is the entry's only value, matching the value count of 1 given at open.
      if (snapShot != null) {
        in = snapShot.inputStreams[0];
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return in;
  }
}
