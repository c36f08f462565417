/*
 * Converts between the app's music data shapes. FM items become MV entities, with fallback fields
 * and optional shuffling; playlists become search-result albums and back; MV entities and
 * Collection objects convert both ways through a fastjson round trip. Two value helpers sit
 * alongside: one maps an RGB colour to a hue bucket, the other turns a Joda-Time period string
 * into seconds. The FM and playlist converters return a new empty list for null or empty input,
 * while albumsToPlaylists needs a non-null list.
 */
package com.lanvevan.app.utils;

import com.alibaba.fastjson.JSON;
import com.lanvevan.app.entity.mv.Album;
import com.lanvevan.app.entity.mv.Collection;
import com.lanvevan.app.entity.mv.ContentDetailsEntity;
import com.lanvevan.app.entity.mv.FMItem;
import com.lanvevan.app.entity.mv.IdEntity;
import com.lanvevan.app.entity.mv.MVEntity;
import com.lanvevan.app.entity.mv.MvPlaylistEntity;
import com.lanvevan.app.entity.mv.SnippetEntity;
import com.lanvevan.app.entity.mv.ThumbnailsEntity;
import com.lanvevan.app.entity.mv.ThumbnailsItemEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.joda.time.Period;

public class MusicEntityConverter {
    private final static String TAG = MusicEntityConverter.class.getSimpleName();

    /**
     * Reads the red, green and blue bytes from the low 24 bits of the packed value. It computes
     * the HSV hue in degrees and returns which of the buckets equal slices of 0 to 360 the hue
     * falls in.
     */
    public static int hueBucket(int rgb, int buckets) {
        float hue = 0;
        int r = rgb >> 16 & 0xff;
        int g = rgb >> 8 & 0xff;
        int b = rgb & 0xff;
        int[] rgbArray = new int[]{r, g, b};
        Arrays.sort(rgbArray);
        int max = rgbArray[2];
        int min = rgbArray[0];
        float s = max == 0 ? 0 : (float) (max - min) / max;
        float v = max / 255.0f;
        // The hue formula depends on which channel is largest. Example 0xFF8000: r=255, g=128,
        // b=0, max=r and g>=b, so hue = 128*60/255, about 30.1.
        if (max == r && g >= b) {
            // For a gray or black colour max equals min, so this gives 0/0f, which is NaN. Neither
            // clamp applies, and the int cast turns NaN into 0, so every gray lands in bucket 0.
            hue = (g - b) * 60.0f / (max - min) + 0;
        } else {
            if (max == r && g < b) {
                hue = (g - b) * 60.0f / (max - min) + 360;
            } else {
                if (max == g) {
                    hue = (b - r) * 60.0f / (max - min) + 120;
                } else {
                    if (max == b) {
                        hue = (r - g) * 60.0f / (max - min) + 240;
                    }
                }
            }
        }
        // Clamping to 0..359 keeps the index below buckets; a hue of 360 would otherwise give an
        // index equal to buckets.
        if(hue < 0) {
            hue = 0;
        } else if (hue >= 360) {
            hue = 359;
        }
        String.format("color=%x, hsv=%f,%f,%f", rgb, hue, s, v);
        // Example with buckets = 12: each slice is 30 degrees, so hue 30.1 gives index 1 and hue
        // 359 gives index 11.
        int index = (int)(hue/(360.0f/buckets));
        return index;
    }

    public static int parseDurationSeconds(String time) {
        int result = 0;
        try {
            // Parses an ISO-8601 period such as "PT1H2M3S" and adds up its parts: 3600 + 120 + 3 =
            // 3723. Days, weeks, months and years are ignored, and any exception during parsing
            // leaves the result at 0.
            long hour = Period.parse(time).getHours();
            long minute = Period.parse(time).getMinutes();
            int second = Period.parse(time).getSeconds();
            long totalH = hour * 60 * 60;
            long totalM = totalH + minute * 60;
            int totalS = (int) (totalM + second);
            result = totalS;
            new StringBuilder().append(totalS);
        } catch (Exception e) {
        }
        return result;
    }

    public static List<MVEntity> fmItemsToMvEntities(List<FMItem> fmList, boolean shuffle) {
        List<MVEntity> mvList = null;
        if (fmList != null && !fmList.isEmpty()) {
            mvList = new ArrayList<>();
            Random r = new Random();
            for (FMItem fmi : fmList) {
                MVEntity me = new MVEntity();
                // Each FM item becomes a new MV entity flagged as coming from control, keeping the
                // item's original id and duration.
                me.setFromControl(true);
                me.setId(fmi.getOriginalId());
                ContentDetailsEntity cd = new ContentDetailsEntity();
                cd.setDuration(fmi.getDuration());
                me.setContentDetails(cd);
                SnippetEntity sni = new SnippetEntity();
                ThumbnailsEntity thumbs = new ThumbnailsEntity();
                ThumbnailsItemEntity high = new ThumbnailsItemEntity();
                // The artwork fallbacks mirror each other. The high thumbnail prefers the big URL
                // and the default thumbnail prefers the small one, each falling back to the other.
                if (StringUtils.isNotEmpty(fmi.getArtworkBigUrl())) {
                    high.setUrl(fmi.getArtworkBigUrl());
                } else {
                    high.setUrl(fmi.getArtworkUrl());
                }
                ThumbnailsItemEntity def = new ThumbnailsItemEntity();
                if (StringUtils.isNotEmpty(fmi.getArtworkUrl())) {
                    def.setUrl(fmi.getArtworkUrl());
                } else {
                    def.setUrl(fmi.getArtworkBigUrl());
                }
                thumbs.setHigh(high);
                thumbs.setDefaultX(def);
                sni.setThumbnails(thumbs);
                // Title and channel title prefer the song and singer names, falling back to the
                // item's own title and channel title.
                if (StringUtils.isNotEmpty(fmi.getSongName())) {
                    sni.setTitle(fmi.getSongName());
                } else {
                    sni.setTitle(fmi.getTitle());
                }
                if (StringUtils.isNotEmpty(fmi.getSingerName())) {
                    sni.setChannelTitle(fmi.getSingerName());
                } else {
                    sni.setChannelTitle(fmi.getChannelTitle());
                }
                if (StringUtils.isNotEmpty(fmi.getCache())) {
                    sni.setCache(fmi.getCache());
                }
                sni.setDurationInSeconds(fmi.getDurationInSeconds());
                sni.setHeatIndex(fmi.getHeatIndex());
                me.setSnippet(sni);
                // Shuffling inserts each new item at a random index from 0 to size-1, so it always
                // lands before the current last element. The first FM item therefore always ends
                // up last, with the rest in random order.
                if (shuffle) {
                    if (mvList.size() == 0) {
                        mvList.add(me);
                    } else {
                        mvList.add(r.nextInt(mvList.size()), me);
                    }
                } else {
                    mvList.add(me);
                }
            }
        } else {
            mvList = new ArrayList<>();
        }
        return mvList;
    }

    // "youtube#searchResult"
    // "youtube#playlist"
    // Album.Snippet.Thumbnails.(High|Default).Url
    // Album.Id.PlaylistId
    // Album.Snippet.Title
    public static List<Album> playlistsToAlbums(List<MvPlaylistEntity> playlists) {
        List<Album> albums = null;
        if (playlists != null && !playlists.isEmpty()) {
            // Each playlist becomes an album whose high and default thumbnails are the same item
            // object, holding the playlist image.
            albums = new ArrayList<>(playlists.size());
            for (MvPlaylistEntity pl : playlists) {
                Album album = new Album();
                album.setKind("youtube#searchResult");
                IdEntity idEntity = new IdEntity();
                idEntity.setKind("youtube#playlist");
                idEntity.setPlaylistId(pl.getOriginalId());
                album.setId(idEntity);
                SnippetEntity cd = new SnippetEntity();
                ThumbnailsEntity th = new ThumbnailsEntity();
                ThumbnailsItemEntity im = new ThumbnailsItemEntity();
                im.setUrl(pl.getImg());
                th.setHigh(im);
                th.setDefaultX(im);
                cd.setThumbnails(th);
                cd.setTitle(pl.getTitle());
                album.setSnippet(cd);
                albums.add(album);
            }
        } else {
            albums = new ArrayList<>();
        }
        return albums;
    }

    public static List<MvPlaylistEntity> albumsToPlaylists(List<Album> albums) {
        List<MvPlaylistEntity> list = new ArrayList<>();
        for (Album album : albums) {
            SnippetEntity cd = album.getSnippet();
            IdEntity idEntity = album.getId();
            if (idEntity != null && cd != null) {
                MvPlaylistEntity pl = new MvPlaylistEntity();
                // Albums without an id or snippet were skipped above. With forceLow false, the
                // chosen image depends on current memory through ThumbnailUtils.
                String img = ThumbnailUtils.getThumbnailUrl(cd.getThumbnails(), false);
                pl.setImg(img);
                pl.setOriginalId(idEntity.getPlaylistId());
                pl.setTitle(cd.getTitle());
                list.add(pl);
            }
        }
        return list;
    }

    public static Collection mvToCollection(MVEntity mv) {
        // Serializes to JSON and parses back as the other class, so only properties with matching
        // JSON names carry over. The result is a set of new objects built from the parsed text.
        String jsonStr = JSON.toJSONString(mv);
        Collection collection = JSON.parseObject(jsonStr, Collection.class);
        return collection;
    }

    public static List<Collection> mvsToCollections(List<MVEntity> mvList) {
        String jsonStr = JSON.toJSONString(mvList);
        List<Collection> collectionList = JSON.parseArray(jsonStr, Collection.class);
        return collectionList;
    }

    public static List<MVEntity> collectionsToMvs(List<Collection> collectionList) {
        String jsonStr = JSON.toJSONString(collectionList);
        List<MVEntity> mvList = JSON.parseArray(jsonStr, MVEntity.class);
        return mvList;
    }
}
