// Stand-in for vincan MediaLoader's DownloadManager (obfuscated com.vincan.medialoader.b_2):
// a(context) = getInstance, c(url) = isCached, a(url) = isRunning, a(request, listener) = enqueue,
// b(url) = stop; a_2 = Request(url). A job downloads the url over HTTP into its MediaLoader cache
// file (written as ".download" and renamed when complete) on the loader's thread pool, telling the
// listener the percent done and any error on the main thread, then trims the cache to the
// configured size, count and age.
package com.vincan.medialoader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class b_2 {
    private static b_2 instance;
    private final c_2 loader;
    private final Map<String, Job> running = new HashMap<String, Job>();
    private ExecutorService executor;

    private b_2(c_2 loader) {
        this.loader = loader;
    }

    /** One instance per MediaLoader (that is, per application). */
    public static synchronized b_2 a(Context context) {
        c_2 loader = c_2.a(context);
        if (instance == null || instance.loader != loader) {
            instance = new b_2(loader);
        }
        return instance;
    }

    public final boolean c(String url) {
        return loader.b(url).isFile();
    }

    public final synchronized boolean a(String url) {
        return running.containsKey(url);
    }

    public final synchronized void a(a_2 request, com.vincan.medialoader.c.a_2 listener) {
        if (running.containsKey(request.a)) return;
        Job job = new Job(request.a, listener);
        running.put(request.a, job);
        executor().execute(job);
    }

    /** Stops the url's job, if any, and removes its partial file. */
    public final void b(String url) {
        Job job;
        synchronized (this) {
            job = running.remove(url);
        }
        if (job != null) job.cancelled = true;
        new File(loader.b(url).getPath() + ".download").delete();
    }

    private synchronized ExecutorService executor() {
        if (executor == null) {
            final d_2 config = loader.config();
            executor = Executors.newFixedThreadPool(Math.max(1, config.downloadThreadPoolSize), new ThreadFactory() {
                @Override
                public Thread newThread(Runnable runnable) {
                    Thread thread = new Thread(runnable, "medialoader-download");
                    thread.setPriority(Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, config.downloadThreadPriority)));
                    thread.setDaemon(true);
                    return thread;
                }
            });
        }
        return executor;
    }

    private synchronized void finished(Job job) {
        if (running.get(job.url) == job) running.remove(job.url);
    }

    /** Deletes the oldest cache files beyond the age, count and size limits. */
    private void trimCache() {
        d_2 config = loader.config();
        File[] files = config.cacheRootDir.listFiles();
        if (files == null) return;
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File x, File y) {
                return Long.compare(y.lastModified(), x.lastModified());
            }
        });
        long now = System.currentTimeMillis();
        long size = 0;
        int count = 0;
        for (File file : files) {
            if (!file.isFile() || file.getName().endsWith(".download")) continue;
            size += file.length();
            count++;
            boolean expired = config.maxCacheFileTimeLimit > 0 && now - file.lastModified() > config.maxCacheFileTimeLimit * 1000L;
            if (expired || count > config.maxCacheFilesCount || size > config.maxCacheFilesSize) {
                file.delete();
            }
        }
    }

    public static final class a_2 {
        final String a;

        public a_2(String url) {
            this.a = url;
        }
    }

    private final class Job implements Runnable {
        final String url;
        final com.vincan.medialoader.c.a_2 listener;
        volatile boolean cancelled;

        Job(String url, com.vincan.medialoader.c.a_2 listener) {
            this.url = url;
            this.listener = listener;
        }

        @Override
        public void run() {
            final File target = loader.b(url);
            File partial = new File(target.getPath() + ".download");
            HttpURLConnection connection = null;
            try {
                target.getParentFile().mkdirs();
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                int code = connection.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) throw new IOException("HTTP " + code + " for " + url);
                long length = connection.getContentLength();
                long done = 0;
                int lastPercent = -1;
                InputStream in = connection.getInputStream();
                OutputStream out = new FileOutputStream(partial);
                try {
                    byte[] buffer = new byte[8192];
                    int read;
                    while (!cancelled && (read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        int percent = length > 0 ? (int) Math.min(99, done * 100 / length) : 0;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            progress(partial, percent);
                        }
                    }
                } finally {
                    out.close();
                    in.close();
                }
                if (cancelled) {
                    partial.delete();
                    return;
                }
                if (!partial.renameTo(target)) throw new IOException("Cannot move " + partial + " to " + target);
                finished(this);
                trimCache();
                progress(target, 100);
            } catch (final Exception error) {
                partial.delete();
                finished(this);
                if (!cancelled && listener != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.a(error);
                        }
                    });
                }
            } finally {
                if (connection != null) connection.disconnect();
            }
        }

        private void progress(final File file, final int percent) {
            if (listener == null) return;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.a(url, file, percent);
                }
            });
        }
    }
}
