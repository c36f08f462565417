// Stand-in for wlf FileDownloader (org.wlf.filedownloader.FileDownloader, obfuscated org.c.a.i):
// a(config) = init, a(statusListener) / a(changeListener) = register listeners, b(url) = start,
// a(url) = getDownloadFile, a(url, newName, includedSuffix, listener) = rename,
// a(url, deleteFile, listener) = delete. A download is a plain HTTP GET (HttpURLConnection) into the
// configured folder, written as "<name>.temp" and renamed when complete, on a pool of the configured
// size; it is retried the configured number of times, and every callback runs on the main thread.
// Records live in memory for the life of the application.
package org.c.a;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import org.c.a.g.a_2;
import org.c.a.g.d_2;
import org.c.a.g.e;
import org.c.a.g.f;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Every attempt downloads the whole file again into a fresh temp file, sends no Range request and
 * resets the downloaded size to zero, whereas wlf FileDownloader resumes an interrupted download
 * from the bytes already saved.
 */
public final class i {
    private static final String TAG = "FileDownloader";
    private static final Map<String, e_2> files = new HashMap<String, e_2>();
    private static final Set<String> running = new HashSet<String>();
    private static final List<e> statusListeners = new CopyOnWriteArrayList<e>();
    private static final List<d_2> changeListeners = new CopyOnWriteArrayList<d_2>();
    private static g_2 config;
    private static Context context;
    private static ExecutorService executor;

    private i() {
    }

    /** A configuration from another application (a new Robolectric test) starts afresh. */
    public static synchronized void a(g_2 configuration) {
        if (context != configuration.context) {
            files.clear();
            running.clear();
            statusListeners.clear();
            changeListeners.clear();
            if (executor != null) executor.shutdownNow();
            executor = null;
        }
        if (executor == null || config == null || config.taskCount != configuration.taskCount) {
            if (executor != null) executor.shutdown();
            executor = Executors.newFixedThreadPool(configuration.taskCount);
        }
        context = configuration.context;
        config = configuration;
    }

    public static void a(e listener) {
        if (!statusListeners.contains(listener)) statusListeners.add(listener);
    }

    public static void a(d_2 listener) {
        if (!changeListeners.contains(listener)) changeListeners.add(listener);
    }

    public static synchronized e_2 a(String url) {
        return files.get(url);
    }

    public static void b(final String url) {
        final g_2 configuration;
        final e_2 info;
        boolean created = false;
        synchronized (i.class) {
            if (config == null) throw new IllegalStateException("FileDownloader is not initialized");
            configuration = config;
            Uri uri = url == null ? null : Uri.parse(url);
            if (uri == null || !("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()))
                    || uri.getHost() == null) {
                failed(url, null, new e.a_2("url illegal: " + url, e.a_2.h, null));
                return;
            }
            if (running.contains(url)) return;
            running.add(url);
            e_2 known = files.get(url);
            if (known == null) {
                String name = uri.getLastPathSegment();
                if (name == null || name.isEmpty()) name = "download_" + Integer.toHexString(url.hashCode());
                known = new e_2(url, configuration.downloadDir, name);
                files.put(url, known);
                created = true;
            }
            info = known;
        }
        if (created) {
            post(new Runnable() {
                @Override
                public void run() {
                    for (d_2 listener : changeListeners) listener.a(info);
                }
            });
        }
        post(new Runnable() {
            @Override
            public void run() {
                for (e listener : statusListeners) listener.a(info);
            }
        });
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(info, configuration);
            }
        });
    }

    public static void a(String url, String newFileName, boolean includedSuffix, final f listener) {
        final e_2 info;
        boolean renamed = false;
        synchronized (i.class) {
            info = files.get(url);
            if (info != null && !running.contains(url)) {
                String name = newFileName;
                if (!includedSuffix) {
                    int dot = info.name.lastIndexOf('.');
                    if (dot > 0) name = name + info.name.substring(dot);
                }
                File from = new File(info.k());
                File to = new File(info.h(), name);
                if (name.equals(info.name)) {
                    renamed = true;
                } else if (!to.exists() && from.renameTo(to)) {
                    info.name = name;
                    renamed = true;
                }
            }
        }
        final boolean success = renamed;
        post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    for (d_2 change : changeListeners) change.a(info, d_2.b_2.SAVE_FILE_NAME);
                    if (listener != null) listener.a(info);
                } else if (listener != null) {
                    listener.b(info);
                }
            }
        });
    }

    public static void a(String url, boolean deleteDownloadedFile, final a_2 listener) {
        final e_2 info;
        boolean deleted = true;
        synchronized (i.class) {
            info = files.get(url);
            if (info != null) {
                running.remove(url);
                if (deleteDownloadedFile) {
                    File file = new File(info.k());
                    new File(info.k() + ".temp").delete();
                    deleted = !file.exists() || file.delete();
                }
                if (deleted) files.remove(url);
            }
        }
        final boolean success = deleted;
        post(new Runnable() {
            @Override
            public void run() {
                if (info == null) {
                    if (listener != null) listener.b();
                } else if (success) {
                    for (d_2 change : changeListeners) change.b(info);
                    if (listener != null) listener.a();
                } else if (listener != null) {
                    listener.c();
                }
            }
        });
    }

    /** Runs on the pool: tries up to 1 + retryTimes times, then reports the last failure. */
    private static void download(final e_2 info, g_2 configuration) {
        for (int attempt = 0; ; attempt++) {
            if (!isRunning(info)) return;
            try {
                fetch(info, configuration);
                synchronized (i.class) {
                    running.remove(info.c());
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        for (e listener : statusListeners) listener.e(info);
                    }
                });
                return;
            } catch (final e.a_2 reason) {
                if (!isRunning(info)) return;
                if (attempt >= configuration.retryTimes || e.a_2.o.equals(reason.c)) {
                    synchronized (i.class) {
                        running.remove(info.c());
                    }
                    if (org.c.a.a.e.isDebug()) Log.d(TAG, "failed " + info.c() + ": " + reason.d);
                    failed(info.c(), info, reason);
                    return;
                }
                final int retry = attempt + 1;
                post(new Runnable() {
                    @Override
                    public void run() {
                        for (e listener : statusListeners) listener.a(info, retry);
                    }
                });
            }
        }
    }

    private static synchronized boolean isRunning(e_2 info) {
        return running.contains(info.c()) && files.get(info.c()) == info;
    }

    /** One attempt: GET the url into "<path>.temp", telling the listeners how it goes. */
    private static void fetch(final e_2 info, g_2 configuration) throws e.a_2 {
        post(new Runnable() {
            @Override
            public void run() {
                for (e listener : statusListeners) listener.b(info);
            }
        });
        File dir = new File(info.h());
        File temp = new File(info.k() + ".temp");
        HttpURLConnection connection = null;
        try {
            dir.mkdirs();
            connection = (HttpURLConnection) new URL(info.c()).openConnection();
            connection.setConnectTimeout(configuration.connectTimeout);
            connection.setReadTimeout(configuration.connectTimeout);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new e.a_2("bad response code " + code, e.a_2.k, null);
            }
            info.size = Math.max(0, connection.getContentLength());
            info.b = 0;
            post(new Runnable() {
                @Override
                public void run() {
                    for (e listener : statusListeners) listener.c(info);
                }
            });
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(temp);
            try {
                byte[] buffer = new byte[8192];
                long start = SystemClock.elapsedRealtime();
                long lastReport = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (!isRunning(info)) {
                        throw new e.a_2("download stopped", e.a_2.a, null);
                    }
                    out.write(buffer, 0, read);
                    info.b += read;
                    long now = SystemClock.elapsedRealtime();
                    if (now - lastReport >= 500) {
                        lastReport = now;
                        float speed = info.b / 1024f / Math.max(0.001f, (now - start) / 1000f);
                        final float speedKBps = speed;
                        final long remaining = info.size > 0 && speed > 0 ? (long) ((info.size - info.b) / 1024f / speed) : -1;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                for (e listener : statusListeners) listener.a(info, speedKBps, remaining);
                                for (d_2 change : changeListeners) change.a(info, d_2.b_2.DOWNLOADED_SIZE);
                            }
                        });
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (info.size <= 0) info.size = info.b;
            File target = new File(info.k());
            if (!temp.isFile()) {
                throw new e.a_2("local file not found: " + temp, org.c.a.g.b_2.a_2.j, null);
            }
            if ((target.exists() && !target.delete()) || !temp.renameTo(target)) {
                throw new e.a_2("cannot save " + target, e.a_2.a, null);
            }
        } catch (e.a_2 reason) {
            temp.delete();
            throw reason;
        } catch (SocketTimeoutException timeout) {
            temp.delete();
            throw new e.a_2("network timeout", e.a_2.f, timeout);
        } catch (SecurityException denied) {
            temp.delete();
            throw new e.a_2("network permission denied", e.a_2.e, denied);
        } catch (IOException io) {
            temp.delete();
            String message = String.valueOf(io.getMessage());
            boolean full = message.contains("ENOSPC") || message.contains("No space left");
            throw new e.a_2(message, full ? e.a_2.o : e.a_2.a, io);
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    private static void failed(final String url, final e_2 info, final e.a_2 reason) {
        post(new Runnable() {
            @Override
            public void run() {
                for (e listener : statusListeners) listener.a(url, info, reason);
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
