/*
 * Passes system memory events to Glide for one application. A low-memory event is counted as a
 * "memory_low" statistics action and then clears Glide's memory cache. Each trim event is counted
 * as "memory_trim" before Glide trims at the given level. Configuration changes are ignored.
 */
package com.lanvevan.app.common;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import com.bumptech.glide.Glide;
import com.lanvevan.app.statistics.FirebaseStatistics;

  /**
   * Logs each memory event, then passes it to Glide for the application. The trim level is forwarded
   * unchanged.
   */
  public final class ImageMemoryCallbacks implements ComponentCallbacks2 {
        final Application application;
        final ImageLoader imageLoader;

        public ImageMemoryCallbacks(ImageLoader imageloader, Application application1) {
            imageLoader = imageloader;
            application = application1;
        }

        public void onConfigurationChanged(Configuration configuration) {
        }

        public void onLowMemory() {
            FirebaseStatistics.logAction("memory_low");
            Glide.get(application).clearMemory();
        }

        public void onTrimMemory(int i) {
            new StringBuilder("onTrimMemory level:").append(i);
            FirebaseStatistics.logAction("memory_trim");
            Glide.get(application).trimMemory(i);
        }
    }
