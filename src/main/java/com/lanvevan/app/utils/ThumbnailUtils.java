/*
 * Picks thumbnail and artwork URLs, choosing small or large images from MemoryUtils memory checks.
 * getThumbnailUrl and getHighResUrl call each other with forceLow true. That ends after one hop,
 * because each takes its direct branch when that flag is set. An empty string is returned when no
 * usable URL is found.
 */
package com.lanvevan.app.utils;

import com.lanvevan.app.entity.mv.FMItem;
import com.lanvevan.app.entity.mv.ThumbnailsEntity;

public final class ThumbnailUtils {

    public static String getThumbnailUrl(ThumbnailsEntity thumbs, boolean forceLow) {
        String thumbnailUrl = "";
        // When forced, or when memory is not ample, the default URL is preferred over the high
        // one. With ample memory the high-first order is used, so with both URLs set the high one
        // is returned.
        if (forceLow || !MemoryUtils.hasAmpleMemory()) {
            if (thumbs != null) {
                if (thumbs.getDefaultX() != null && StringUtils.isNotEmpty(thumbs.getDefaultX().getUrl())) {
                    thumbnailUrl = thumbs.getDefaultX().getUrl();
                } else if (thumbs.getHigh() != null && StringUtils.isNotEmpty(thumbs.getHigh().getUrl())) {
                    thumbnailUrl = thumbs.getHigh().getUrl();
                }
            }
        } else {
            thumbnailUrl = getHighResUrl(thumbs, true);
        }
        return thumbnailUrl;
    }

    public static String getHighResUrl(ThumbnailsEntity thumbs, boolean forceLow) {
        String thumbnailUrl = "";
        // When forceLow is true, or memory is not low, the high URL is preferred over the default
        // one. Otherwise the default-first order of getThumbnailUrl is used.
        if (!forceLow && MemoryUtils.isLowMemory()) {
            thumbnailUrl = getThumbnailUrl(thumbs, true);
        } else {
            if (thumbs != null) {
                if (thumbs.getHigh() != null && StringUtils.isNotEmpty(thumbs.getHigh().getUrl())) {
                    thumbnailUrl = thumbs.getHigh().getUrl();
                } else if (thumbs.getDefaultX() != null && StringUtils.isNotEmpty(thumbs.getDefaultX().getUrl())) {
                    thumbnailUrl = thumbs.getDefaultX().getUrl();
                }
            }
        }
        return thumbnailUrl;
    }

    public static String getFmArtworkUrl(FMItem fm, boolean forceLargerRes) {
        String thumbnailUrl = "";
        // forceLargerRes, or memory that is not low, prefers the big artwork; otherwise the small
        // one is preferred. Each falls back to the other when empty.
        if (forceLargerRes || !MemoryUtils.isLowMemory()) {
            if (fm != null) {
                if (StringUtils.isNotEmpty(fm.getArtworkBigUrl())) {
                    thumbnailUrl = fm.getArtworkBigUrl();
                } else if (StringUtils.isNotEmpty(fm.getArtworkUrl())) {
                    thumbnailUrl = fm.getArtworkUrl();
                }
            }
        } else {
            if (fm != null) {
                if (StringUtils.isNotEmpty(fm.getArtworkUrl())) {
                    thumbnailUrl = fm.getArtworkUrl();
                } else if (StringUtils.isNotEmpty(fm.getArtworkBigUrl())) {
                    thumbnailUrl = fm.getArtworkBigUrl();
                }
            }
        }
        return thumbnailUrl;
    }
}
