/*
 * Loads music-video content (FM tracks, rank lists, playlists, singers, albums, search results,
 * latest items, discovery and charts) and hands it to the UI by posting events through
 * EventBusHelper rather than returning values. Most loaders run in the same order. First they read
 * a first-page snapshot from DiskStringCache and post it. If the network is down they post an
 * offline event and stop. Otherwise they enqueue a Retrofit call whose callback posts fresh data
 * or a failure and rewrites the snapshot. Paging and key-rotation state lives in fields shared by
 * the loaders and the callbacks, and resetPaging returns it to the first-page state.
 * retrofitRemote serves the backend calls and retrofitMain the key-authenticated rank, album and
 * detail calls, whose 403 replies switch to the next stored key.
 */
package com.lanvevan.app.presenter;

import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.cache.DiskStringCache;
import com.lanvevan.app.entity.FMPage;
import com.lanvevan.app.entity.mv.Album;
import com.lanvevan.app.entity.mv.ContentDetailsEntity;
import com.lanvevan.app.entity.mv.DiscoveryEntity;
import com.lanvevan.app.entity.mv.FMItem;
import com.lanvevan.app.entity.mv.MVEntity;
import com.lanvevan.app.entity.mv.MVResponse;
import com.lanvevan.app.entity.mv.MVSearchEntity;
import com.lanvevan.app.entity.mv.MvPlaylistEntity;
import com.lanvevan.app.entity.mv.PagerInfo;
import com.lanvevan.app.entity.mv.ResourceIdEntity;
import com.lanvevan.app.entity.mv.SnippetEntity;
import com.lanvevan.app.event.ClickEvent;
import com.lanvevan.app.event.DiscoveryEvent;
import com.lanvevan.app.event.FMListEvent;
import com.lanvevan.app.event.MVPageEvent;
import com.lanvevan.app.event.MVSearchEvent;
import com.lanvevan.app.event.ResumeEvent;
import com.lanvevan.app.event.SelectedIndexEvent;
import com.lanvevan.app.event.mv.AlbumListEvent;
import com.lanvevan.app.event.mv.MVCategoryEvent;
import com.lanvevan.app.event.mv.MVPlaylistEvent;
import com.lanvevan.app.event.mv.MVRankEvent;
import com.lanvevan.app.model.Menu;
import com.lanvevan.app.model.db.DBManager;
import com.lanvevan.app.retrofit.CommonResponse;
import com.lanvevan.app.retrofit.MVRequestInterface;
import com.lanvevan.app.statistics.EventStatistics;
import com.lanvevan.app.statistics.FirebaseStatistics;
import com.lanvevan.app.utils.MusicEntityConverter;
import com.lanvevan.app.utils.NetworkUtils;
import com.lanvevan.app.utils.ObjectCopier;
import com.lanvevan.app.utils.PreferenceHelper;
import com.lanvevan.app.utils.StringUtils;
import com.lanvevan.app.utils.ThumbnailUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MVPresenter {
    static final String TAG = MVPresenter.class.getSimpleName();

    /**
     * pageToken形式的偏移量
     */
    private String pageToken = "";
    /**
     * Running count of rank items received; loadRankList compares it with totalResults to stop
     * paging.
     */
    private int totalLoaded;
    /**
     * Total reported by the rank response's page info; while it is 0 the stop check in
     * loadRankList is skipped.
     */
    private int totalResults;
    /**
     * Continuation token for the video pane of a search, written by searchAll and by
     * SearchVideoCallback.
     */
    public String nextVideoPageToken = "";
    /**
     * Sent as pageToken by requestAlbums, so successive calls page forward; replaced by each album
     * response and by searchAll, and cleared by resetPaging.
     */
    private String albumPageToken = "";

    //当前key在备用key列表中的下标
    private int keyIndex;
    /**
     * Last playlist id passed to loadRankList; the 403 retry in MvRankCallback reloads from its
     * own rankTag instead.
     */
    private String playlistId;

    /**
     * Set when loadFmTracks or loadCharts found a non-empty cached list to show.
     */
    private boolean hasCachedData;

    public Context context;

    /**
     * Menu storage used by addMvToMenu for inserts, counts and menu updates.
     */
    DBManager dbManager;

    /**
     * MV接口
     */
    Retrofit retrofitMain;
    /**
     * Client for the backend endpoints that take ConfigPresenter.getCacheKey(); retrofitMain is
     * used for the calls that send a key from keyStore.
     */
    public Retrofit retrofitRemote;
    public Retrofit retrofitFallback;

    /**
     * Search filters are passed unchanged to the search request and folded into searchAll's cache
     * keys, so each filter combination gets its own snapshot; a null filter adds nothing to the
     * key.
     */
    public String searchFilterDuration;
    public String searchFilterTag;
    public String searchFilterOrder;

    /**
     * Both values go into the singer request and into singerCacheKey, so a change of filter reads
     * and writes a different snapshot.
     */
    public int singerFilterType;
    public int singerFilterOrder;

    /**
     * Page size sent by searchAll; the other requests in this class pass 20 directly.
     */
    public static int PAGE_SIZE = 20;

    /**
     * Holds the current request key and the fallback key list under fixed preference names; key
     * rotation overwrites the current key here.
     */
    public PreferenceHelper keyStore;

    //临时数据
    private List<MVEntity> pendingEntities;
    /**
     * Recreated by each loader before it reads its snapshot; callbacks, including the standalone
     * callback classes, write through whichever instance was assigned last.
     */
    public DiskStringCache localCache;

    //缓存key
    private String latestCacheKey;
    /**
     * Set by requestSingerItems on page 0 and read by SingerSongsCallback when it stores the first
     * page.
     */
    public String singerSongsCacheKey;
    private String singerCacheKey;
    /**
     * Read by SearchKeywordsCallback as the key for the keyword snapshot.
     */
    public String searchKeywordsCacheKey;
    public String searchVideoCacheKey;
    public String searchAlbumCacheKey;
    private String mvAllCacheKey;
    /**
     * Read by MvListCallback as the key under which it stores its list.
     */
    public String categoryCacheKey;
    private String playlistCacheKey;
    public String collectionCacheKey;
    private String fmCacheKey;
    public String albumTag = "ablumactivity";
    public String searchViewTag = "searchview";
    private String discoveryCacheKeyPrefix = "cache_key" + "discoveryNew";
    private String discoverCacheKey;
    private String chartsCacheKey;

    //临时数据
    public List<MVEntity> fmTracks;
    /**
     * Search items whose ids MvDetailCallback rebuilds into a detail request after switching key
     * on a 403.
     */
    List<MVSearchEntity> searchResults;

    /**
     * Only stores the collaborators; no request is made until a loader method is called.
     */
    public MVPresenter(Context context, Retrofit retrofitMain, Retrofit retrofitRemote, Retrofit retrofitFallback,
                       PreferenceHelper keyStore, DBManager dbManager) {
        this.context = context;
        this.retrofitMain = retrofitMain;
        this.retrofitRemote = retrofitRemote;
        this.retrofitFallback = retrofitFallback;

        this.keyStore = keyStore;
        this.dbManager = dbManager;
    }

    /**
     * Shows the cached FM list first, then replaces it with the server list; events are
     * MVPageEvent with status 0 for data, 1 for a failed request and 2 when offline.
     */
    public final void loadFmTracks() {
        fmCacheKey = "fmAllTrack";
        try {
            // A new cache instance is made here, and the response callback later writes through
            // this same field.
            localCache = new DiskStringCache(context);
            String cachedInfo = localCache.get(fmCacheKey);
            List<FMItem> fmITems = JSON.parseArray(cachedInfo, FMItem.class);
            // The null and size checks skip an absent or empty snapshot, so nothing is posted for
            // it.
            if (fmITems != null && fmITems.size() > 0) {
                fmTracks = MusicEntityConverter.fmItemsToMvEntities(fmITems, true);
                EventBusHelper.getInstance();
                EventBusHelper.post(new MVPageEvent(fmTracks, 0));
                hasCachedData = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Offline is reported after the cached list was posted, so the UI may show cached tracks
        // together with the offline status.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            EventBusHelper.getInstance();
            EventBusHelper.post(new MVPageEvent(null, 2));
            return;
        }
        retrofitRemote.create(MVRequestInterface.class).getFMTracks(ConfigPresenter.getCacheKey()).enqueue(new Callback<CommonResponse<List<FMItem>>>() {
            @Override
            public void onResponse(Call<CommonResponse<List<FMItem>>> call, Response<CommonResponse<List<FMItem>>> response) {
                // Success needs HTTP 200, an envelope status of 200 and a non-empty data list;
                // anything else posts status 1.
                if (response.raw().code() == 200 && response.body() != null
                        && response.body().getStatus() == 200
                        && response.body().getData() != null && response.body().getData().size() > 0) {
                    List<FMItem> fmList = response.body().getData();
                    fmTracks = MusicEntityConverter.fmItemsToMvEntities(fmList, true);
                    EventBusHelper.getInstance();
                    EventBusHelper.post(new MVPageEvent(fmTracks, 0));
                    if (fmList == null || fmList.isEmpty()) {
                        EventStatistics.logResponseEmpty("fm_all_tracks");
                    } else {
                        FirebaseStatistics.logAction("fm_request_success");
                    }
                    // The snapshot is replaced only when conversion produced tracks; the raw
                    // FMItem list is stored, matching what the cache read above parses.
                    if (fmTracks != null && !fmTracks.isEmpty() && localCache != null) {
                        localCache.remove(fmCacheKey);
                        String cachedVal = JSON.toJSONString(fmList);
                        if (!TextUtils.isEmpty(cachedVal)) {
                            localCache.put(fmCacheKey, cachedVal);
                        }
                    }
                } else {
                    EventBusHelper.getInstance();
                    EventBusHelper.post(new MVPageEvent(null, 1));
                    FirebaseStatistics.logAction("fm_request_fail");
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<List<FMItem>>> call, Throwable t) {
                EventBusHelper.getInstance();
                EventBusHelper.post(new MVPageEvent(null, 1));
                FirebaseStatistics.logAction("fm_request_fail");
            }
        });
    }

    /**
     * Loads the next page of a rank playlist; the list is fetched here and MvRankCallback then
     * requests full details for its items, so results arrive as MVRankEvent.
     */
    public final void loadRankList(String playlistId) {
        this.playlistId = playlistId;
        // Stops once more items were counted than the server total: with totalResults 50, three
        // pages of 20 give totalLoaded 60 and further calls return at once; totalLoaded equal to
        // totalResults does not stop.
        if (totalResults != 0 && totalLoaded != 0 && totalLoaded > totalResults) {
            return;
        }
        // A non-empty pageToken means a follow-up page, which is logged apart from the first load.
        if (StringUtils.isNotEmpty(pageToken)) {
            EventStatistics.logMvRankLoad();
        } else {
            EventStatistics.logMvRank();
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            EventBusHelper.getInstance();
            EventBusHelper.post(MVRankEvent.create(null, 2));
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("pageToken", pageToken);
        params.put("playlistId", playlistId);
        // The key is read from keyStore on every call, so a key swapped in by the 403 handling is
        // used when the request is retried.
        params.put("key", keyStore.getString("ae5626a850d4bd19a08cc1e8599308dd"));
        retrofitMain.create(MVRequestInterface.class).mvRankList(params).enqueue(new MvRankCallback(true, playlistId));
    }

    /**
     * Returns every paging token, the counters and the key-rotation index to their first-page
     * values; the key stored in keyStore is left unchanged.
     */
    public final void resetPaging() {
        pageToken = "";
        nextVideoPageToken = "";
        totalLoaded = 0;
        totalResults = 0;
        keyIndex = 0;
        albumPageToken = "";
    }

    /**
     * Here pageToken is an item offset sent with a page size of 20; only offset 0 reads the cache,
     * and that list is posted with index -1 so receivers can tell it from a fresh page.
     */
    public final void requestPlaylists(int pageToken) {
        String log = "requestPlaylists from:" + pageToken;
        if (pageToken == 0) {
            try {
                // pageToken is 0 inside this branch, so the key is the same on every call and
                // matches the one PlaylistCallback writes.
                mvAllCacheKey = "cate" + "Youtube" + pageToken + "mv_all";
                localCache = new DiskStringCache(context);
                String cachedInfo = localCache.get(mvAllCacheKey);
                List<MvPlaylistEntity> cachedPlaylists = JSON.parseArray(cachedInfo, MvPlaylistEntity.class);

                if (cachedPlaylists != null) {
                    EventBusHelper.getInstance();
                    EventBusHelper.post(new MVPlaylistEvent(true, cachedPlaylists, -1, "mv_all"));
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }

        // No connectivity check happens before this call, so when offline the request's own
        // failure path reports the error.
        retrofitRemote.create(MVRequestInterface.class)
                .mvPlaylist(pageToken, 20, ConfigPresenter.getCacheKey())
                .enqueue(new PlaylistCallback(pageToken, "mv_all"));
    }

    /**
     * Fetches hot playlists without any cache; cat is echoed in every event so the result reaches
     * the matching category list.
     */
    public final void requestHotMv(int pageToken, String cat, boolean turnOn) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            EventBusHelper.getInstance();
            EventBusHelper.post(new MVPlaylistEvent(false, null, pageToken, cat));
            return;
        }
        String log = "requestHotMv start:" + pageToken;
        retrofitRemote.create(MVRequestInterface.class)
                .requestHot(pageToken, 20, false, ConfigPresenter.getCacheKey())
                .enqueue(new PlaylistCallback(pageToken, cat));

    }


    /**
     * 加载singer列表
     */
    public final void requestSinger2(int pageToken, String cat) {
        // The key covers offset, category and both filters: offset 0, category "a", type 1 and
        // order 2 give "musicSinger0a1_2".
        singerCacheKey = "musicSinger" + pageToken + cat + singerFilterType + "_" + singerFilterOrder;
        if (pageToken == 0) {
            try {
                localCache = new DiskStringCache(context);
                String cachedInfo = localCache.get(singerCacheKey);
                List<MvPlaylistEntity> cachedPl = JSON.parseArray(cachedInfo, MvPlaylistEntity.class);
                if (cachedPl!= null) {
                    EventBusHelper.getInstance();
                    EventBusHelper.post(new MVPlaylistEvent(true, cachedPl, -1, cat));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            EventBusHelper.getInstance();
            EventBusHelper.post(new MVPlaylistEvent(false, null, pageToken, cat));
            return;
        }
        // The server takes a page number, so the item offset is divided by 20: offset 40 gives
        // page 2, and 30 rounds down to page 1.
        int page = pageToken / 20;
        String log = "requestSinger start:" + pageToken + ", page:" + page;
        retrofitRemote.create(MVRequestInterface.class).requestSinger(page, 20, singerFilterType, singerFilterOrder, ConfigPresenter.getCacheKey())
                .enqueue(new Callback<CommonResponse<List<MvPlaylistEntity>>>() {
            @Override
            public void onResponse(Call<CommonResponse<List<MvPlaylistEntity>>> call, Response<CommonResponse<List<MvPlaylistEntity>>> response) {
                String log = "onResponse url:" + call.request().url() + " successful:" + response.raw().isSuccessful();
                // Only HTTP success is checked here; the envelope status is not inspected before
                // the data is posted.
                if (response.raw().isSuccessful()) {
                    List<MvPlaylistEntity> singerList = response.body().getData();
                    EventBusHelper.getInstance();
                    EventBusHelper.post(new MVPlaylistEvent(true, singerList, pageToken, cat));
                    // Only the first page is stored, so the cache read above always holds the top
                    // of the list for this filter set.
                    if (pageToken == 0 && singerList != null && !singerList.isEmpty()) {
                        localCache.remove(singerCacheKey);
                        String cachedInfo = JSON.toJSONString(singerList);
                        localCache.put(singerCacheKey, cachedInfo);
                    }
                } else {
                    EventBusHelper.getInstance();
                    EventBusHelper.post(new MVPlaylistEvent(false, null, pageToken, cat));
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<List<MvPlaylistEntity>>> call, Throwable t) {
                String log = "onFailure url:" + call.request().url();
                EventBusHelper.getInstance();
                EventBusHelper.post(new MVPlaylistEvent(false, null, pageToken, cat));
            }
        });
    }

    /**
     * 加载专辑列表
     */
    public final void requestAlbums(final String keywords, String maxResults) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            EventBusHelper.getInstance();
            EventBusHelper.post(MVCategoryEvent.create(null, 2, keywords));
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("q", keywords);
        params.put("pageToken", albumPageToken);
        params.put("key", keyStore.getString("ae5626a850d4bd19a08cc1e8599308dd"));
        params.put("maxResults", maxResults);

        retrofitMain.create(MVRequestInterface.class).albumRv(params)
                .enqueue(new Callback<MVResponse<Album>>() {
                    @Override
                    public void onResponse(Call<MVResponse<Album>> call, Response<MVResponse<Album>> response) {
                        if (response.raw().isSuccessful()) {
                            // The token is taken before the items are checked, so even an empty
                            // page moves the next call on.
                            albumPageToken = response.body().getNextPageToken();

                            MVResponse<Album> mvResponse = response.body();
                            if (mvResponse != null && mvResponse.getItems() != null && mvResponse.getItems().size() > 0) {
                                List<Album> albums = mvResponse.getItems();
                                EventBusHelper.getInstance();
                                EventBusHelper.post(new AlbumListEvent(0, albums));
                            } else {
                                EventBusHelper.getInstance();
                                EventBusHelper.post(new AlbumListEvent(0, null));
                            }
                        } else {
                            EventBusHelper.getInstance();
                            EventBusHelper.post(new AlbumListEvent(1, null));
                        }
                    }

                    @Override
                    public void onFailure(Call<MVResponse<Album>> call, Throwable t) {
                        EventBusHelper.getInstance();
                        EventBusHelper.post(new AlbumListEvent(1, null));
                    }
                });

    }

    /**
     * Loads a playlist by id and page number; page 0 is shown from the cache first, posted with
     * page -1, and then refreshed.
     */
    public final void requestPlaylist2(int id, int page) {
        if (page == 0) {
            // The key joins id and page, so with page 0 here, id 7 gives "7_0".
            playlistCacheKey = id + "_" + page;

            try {
                localCache = new DiskStringCache(context);
                String cachedInfo = localCache.get(playlistCacheKey);
                List<FMItem> fmITems = JSON.parseArray(cachedInfo, FMItem.class);
                if (fmITems != null && fmITems.size() > 0) {
                    List<MVEntity> mvEntities = MusicEntityConverter.fmItemsToMvEntities(fmITems, false);
                    EventBusHelper.getInstance();
                    EventBusHelper.post(new MVRankEvent(mvEntities, 0, -1));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            EventBusHelper.getInstance();
            EventBusHelper.post(MVRankEvent.create(null, 2));
            return;
        }
        retrofitRemote.create(MVRequestInterface.class).requestPlaylist(id, page, 20, ConfigPresenter.getCacheKey())
                .enqueue(new Callback<CommonResponse<List<FMItem>>>() {
                    @Override
                    public void onResponse(Call<CommonResponse<List<FMItem>>> call, Response<CommonResponse<List<FMItem>>> response) {
                        if (response.raw().code() == 200 && response.body() != null
                                && response.body().getStatus() == 200
                                && response.body().getData() != null && response.body().getData().size() > 0) {
                            List<FMItem> fmList = response.body().getData();
                            List<MVEntity> tracks = MusicEntityConverter.fmItemsToMvEntities(fmList, false);
                            EventBusHelper.getInstance();
                            // The page number travels with the event so receivers can tell a fresh
                            // first page from a later one.
                            EventBusHelper.post(new MVRankEvent(tracks, 0, page));
                            FirebaseStatistics.logAction("request_playlist_success");
                            if (page == 0 && fmList != null && !fmList.isEmpty()) {
                                localCache.remove(playlistCacheKey);
                                String cachedInfo = JSON.toJSONString(fmList);
                                localCache.put(playlistCacheKey, cachedInfo);
                            }
                        } else {
                            EventBusHelper.getInstance();
                            EventBusHelper.post(new MVRankEvent(null, 0, page));
                            FirebaseStatistics.logAction("request_playlist_fail");
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResponse<List<FMItem>>> call, Throwable t) {
                        EventBusHelper.getInstance();
                        EventBusHelper.post(MVRankEvent.create(null, 1));
                        FirebaseStatistics.logAction("request_playlist_fail");
                    }
                });
    }

    /**
     * Songs of a "SingerFM" playlist. Like requestPlaylist2, page 0 is served from the cache first
     * (posted with page -1); SingerSongsCallback posts the fresh page and caches page 0.
     */
    public final void requestSingerItems(String singerId, int page) {
        if (page == 0) {
            singerSongsCacheKey = "singerSongs" + singerId;
            try {
                localCache = new DiskStringCache(context);
                List<FMItem> fmITems = JSON.parseArray(localCache.get(singerSongsCacheKey), FMItem.class);
                if (fmITems != null && fmITems.size() > 0) {
                    EventBusHelper.getInstance();
                    EventBusHelper.post(new MVRankEvent(MusicEntityConverter.fmItemsToMvEntities(fmITems, false), 0, -1));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            EventBusHelper.getInstance();
            EventBusHelper.post(MVRankEvent.create(null, 2));
            return;
        }
        // The page is passed as the callback's mode, which it echoes in its event and uses to
        // decide whether to cache.
        retrofitRemote.create(MVRequestInterface.class).requestSongs(singerId, page, 20, ConfigPresenter.getCacheKey())
                .enqueue(new SingerSongsCallback(this, page));
    }

    /**
     * Searches videos, playlists and collections in one request; cached results are posted first
     * and fresh ones replace them as a single MVCategoryEvent.
     */
    public final void searchAll(String keyword) {
        // The three keys share the keyword and filter suffix: keyword "abc" with all filters null
        // gives "searchVideoCacheabc", "searchAlumCacheabc" and "collectionCacheabc".
        searchVideoCacheKey = "searchVideoCache" + keyword + StringUtils.nullToEmpty(searchFilterDuration) + StringUtils.nullToEmpty(searchFilterTag) + StringUtils.nullToEmpty(searchFilterOrder);
        searchAlbumCacheKey = "searchAlumCache" + keyword + StringUtils.nullToEmpty(searchFilterDuration) + StringUtils.nullToEmpty(searchFilterTag) + StringUtils.nullToEmpty(searchFilterOrder);
        collectionCacheKey = "collectionCache" + keyword + StringUtils.nullToEmpty(searchFilterDuration) + StringUtils.nullToEmpty(searchFilterTag) + StringUtils.nullToEmpty(searchFilterOrder);

        //加载缓存
        try {
            localCache = new DiskStringCache(context);
            String cachedInfo = localCache.get(searchVideoCacheKey);
            String cachedInfo2 = localCache.get(searchAlbumCacheKey);
            String cachedInfo3 = localCache.get(collectionCacheKey);
            List<Album> cachedAlbums = JSON.parseArray(cachedInfo2, Album.class);
            List<MvPlaylistEntity> cachedPlaylists = JSON.parseArray(cachedInfo3, MvPlaylistEntity.class);
            List<MVEntity> videosList = JSON.parseArray(cachedInfo, MVEntity.class);
            // The cached set is posted only when cached albums exist; videos and collections go
            // along even when their snapshots were absent.
            if (cachedAlbums != null && cachedAlbums.size() > 0) {
                EventBusHelper.getInstance();
                EventBusHelper.post(MVCategoryEvent.create(videosList, cachedAlbums, cachedPlaylists, 0, keyword));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (!NetworkUtils.isNetworkAvailable(context)) {
            EventBusHelper.getInstance();
            EventBusHelper.post(MVCategoryEvent.create(null, 2, keyword));
            return;
        }
        retrofitRemote.create(MVRequestInterface.class).search(keyword, PAGE_SIZE,
                searchFilterDuration, searchFilterTag, searchFilterOrder, ConfigPresenter.getCacheKey())
                .enqueue(new Callback<CommonResponse<MVRequestInterface.SearchResponse>>() {
                    @Override
                    public void onResponse(Call<CommonResponse<MVRequestInterface.SearchResponse>> call, Response<CommonResponse<MVRequestInterface.SearchResponse>> response) {
                        if (response.raw().code() == 200 && response.body() != null
                                && response.body().getStatus() == 200
                                && response.body().getData() != null) {
                            MVRequestInterface.SearchResponse searchResponse = response.body().getData();
                            List<FMItem> videoItems = searchResponse.getVideos();
                            List<MVEntity> videos = MusicEntityConverter.fmItemsToMvEntities(videoItems, false);
                            List<Album> albums = MusicEntityConverter.playlistsToAlbums(searchResponse.getPlaylists());
                            List<MvPlaylistEntity> playlists = searchResponse.getCollection();
                            // Stores both continuation tokens; the playlist token is the one
                            // requestAlbums sends for the playlists pane's next page.
                            nextVideoPageToken = searchResponse.getNextPageTokenVideo();
                            albumPageToken = searchResponse.getNextPageTokenPlaylist();

                            EventBusHelper.getInstance();
                            EventBusHelper.post(MVCategoryEvent.create(videos, albums, playlists, 0, keyword));

                            // The snapshot is rewritten only when both videos and albums are
                            // non-empty; an empty section is logged and the older snapshot stays.
                            if (videos.isEmpty()) {
                                EventStatistics.logResponseEmpty("search_videos");
                            } else if (albums.isEmpty()) {
                                EventStatistics.logResponseEmpty("search_albums");
                            } else {
                                EventStatistics.logSearchResult(true);
                                localCache.remove(collectionCacheKey);
                                localCache.remove(searchVideoCacheKey);
                                localCache.remove(searchAlbumCacheKey);

                                String cachedInfo = JSON.toJSONString(playlists);
                                String cachedInfo2 = JSON.toJSONString(albums);
                                String cachedInfo3 = JSON.toJSONString(videos);
                                localCache.put(collectionCacheKey, cachedInfo);
                                localCache.put(searchAlbumCacheKey, cachedInfo2);
                                localCache.put(searchVideoCacheKey, cachedInfo3);
                            }
                        } else {
                            reportFailure(call, response.raw().code(), null);
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResponse<MVRequestInterface.SearchResponse>> call, Throwable t) {
                        reportFailure(call, 0, t);
                    }

                    // Both a rejected response and a transport failure post status 1 for the
                    // keyword, so the UI handles them alike.
                    private void reportFailure(Call<CommonResponse<MVRequestInterface.SearchResponse>> call, int code, Throwable t) {
                        String log = "search fail, url:" + call.request().url();
                        if (t != null) {
                            log += ", fail:" + StringUtils.nullToEmpty(t.getMessage());
                        }
                        EventStatistics.logSearchResult(false);
                        EventBusHelper.getInstance();
                        EventBusHelper.post(MVCategoryEvent.create(null, 1, keyword));
                    }
                });
    }

    /**
     * Loads the latest items for a tag; offset 0 is shown from the cache (page -1) before the
     * fresh page, and FMPage carries status 0 for served, 1 for failed and 2 for offline.
     */
    public final void requestLatest(final String tag, final int pageToken) {
        // One key per tag, and only offset 0 is written to it, so later pages never overwrite the
        // first.
        latestCacheKey = "latest" + tag;
        if (pageToken == 0) {
            try {
                localCache = new DiskStringCache(context);
                String cachedInfo = localCache.get(latestCacheKey);
                List<FMItem> list = JSON.parseArray(cachedInfo, FMItem.class);

                if (list != null) {
                    EventBusHelper.getInstance();
                    EventBusHelper.post(new FMPage(0, list, tag, -1));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!NetworkUtils.isNetworkAvailable(context)) {
            EventBusHelper.getInstance();
            EventBusHelper.post(new FMPage(2, null, tag, pageToken));
            return;
        }
        retrofitRemote.create(MVRequestInterface.class).discoverLatest(tag, pageToken, 20, ConfigPresenter.getCacheKey())
                .enqueue(new Callback<CommonResponse<List<FMItem>>>() {
                    @Override
                    public void onResponse(Call<CommonResponse<List<FMItem>>> call, Response<CommonResponse<List<FMItem>>> response) {
                        if (response.raw().code() == 200 && response.body() != null
                                && response.body().getStatus() == 200
                                && response.body().getData() != null && response.body().getData().size() > 0) {
                            List<FMItem> list = response.body().getData();
                            EventBusHelper.getInstance();
                            EventBusHelper.post(new FMPage(0, list, tag, pageToken));
                            if (pageToken == 0 && list != null && !list.isEmpty()) {
                                localCache.remove(latestCacheKey);
                                String cachedInfo = JSON.toJSONString(list);
                                localCache.put(latestCacheKey, cachedInfo);
                            }
                        } else {
                            EventBusHelper.getInstance();
                            EventBusHelper.post(new FMPage(0, null, tag, pageToken));
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResponse<List<FMItem>>> call, Throwable t) {
                        EventBusHelper.getInstance();
                        EventBusHelper.post(new FMPage(1, null, tag, pageToken));
                    }
                });
    }

    public final void addMenu(Menu menu) {
        List<Menu> menuList = new ArrayList<>();
        menuList.add(menu);
    }

    /**
     * Adds a copy of the video to a menu; SelectedIndexEvent(1) reports "already there" or a
     * failed insert, and SelectedIndexEvent(0) success.
     */
    public final void addMvToMenu(Menu menu, MVEntity item) {
        if (menu.getMenuId().equals(item.getMenuId())) {
            EventBusHelper.getInstance();
            EventBusHelper.post(new SelectedIndexEvent(1));
        } else {
            MVEntity entity = new MVEntity();
            // A new entity is filled so the caller's item keeps its own menu id and key.
            ObjectCopier.copyProperties(item, entity);
            entity.setMenuId(menu.getMenuId());
            // The order index is the menu's count before the insert, so the new item goes last: a
            // menu with 3 videos gives "3".
            entity.setOrderIndex(dbManager.getMvCountByMenuId(menu.getMenuId()) + "");
            // The key is cleared so the copy does not carry the source item's key into the insert.
            entity.setKeyId(null);
            if (dbManager.addMV(entity)) {
                SnippetEntity snippetEntity = entity.getSnippet();
                // The menu icon becomes the thumbnail of the video just added, when one can be
                // resolved.
                if (snippetEntity != null) {
                    String imgUrl = ThumbnailUtils.getThumbnailUrl(snippetEntity.getThumbnails(), false);
                    if (StringUtils.isNotEmpty(imgUrl)) {
                        menu.setIcon(imgUrl);
                    }
                }
                // The count is read again after the insert rather than incremented, so it matches
                // what is stored.
                menu.setCount(dbManager.getMvCountByMenuId(menu.getMenuId()));
                dbManager.updateMenu(menu);
                EventBusHelper.getInstance();
                EventBusHelper.post(new SelectedIndexEvent(0));
                EventBusHelper.getInstance();
                EventBusHelper.post(new ResumeEvent());
                EventBusHelper.getInstance();
                EventBusHelper.post(new ClickEvent());
            } else {
                EventBusHelper.getInstance();
                EventBusHelper.post(new SelectedIndexEvent(1));
            }
        }
    }

    /**
     * Loads the discovery page; a cached snapshot is posted with status 5 and fresh data with 0,
     * so receivers can tell them apart, while 1 and 2 mean a failed request and offline.
     */
    public final void loadDiscover() {
        discoverCacheKey = "discover";
        try {
            localCache = new DiskStringCache(context);
            String cachedInfo = localCache.get(discoverCacheKey);
            DiscoveryEntity discoveryEntity = JSON.parseObject(cachedInfo, DiscoveryEntity.class);
            if (discoveryEntity != null) {
                EventBusHelper.getInstance();
                EventBusHelper.post(new DiscoveryEvent(5, discoveryEntity));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!NetworkUtils.isNetworkAvailable(context)) {
            EventBusHelper.getInstance();
            EventBusHelper.post(new DiscoveryEvent(2, null));
            return;
        }
        retrofitRemote.create(MVRequestInterface.class).discoverAll(ConfigPresenter.getCacheKey()).enqueue(new Callback<CommonResponse<DiscoveryEntity>>() {
            @Override
            public void onResponse(Call<CommonResponse<DiscoveryEntity>> call, Response<CommonResponse<DiscoveryEntity>> response) {
                String log = "requestMvAll onResponse url:" + call.request().url();
                if (response.raw().code() == 200 && response.body() != null
                        && response.body().getStatus() == 200
                        && response.body().getData() != null) {
                    DiscoveryEntity discoveryEntity = response.body().getData();
                    EventBusHelper.getInstance();
                    EventBusHelper.post(new DiscoveryEvent(0, discoveryEntity));
                    // These empty-section checks only feed statistics; the entity has already been
                    // posted whatever they find.
                    if (discoveryEntity.getCharts() == null || discoveryEntity.getCharts().getOricon() == null
                            || discoveryEntity.getCharts().getOricon().isEmpty()) {
                        EventStatistics.logResponseEmpty("discover_charts");
                    }
                    if (discoveryEntity.getLatest() == null || discoveryEntity.getLatest().getJapan() == null
                            || discoveryEntity.getLatest().getJapan().isEmpty()) {
                        EventStatistics.logResponseEmpty("discover_latest");
                    }

                    if (discoveryEntity.getHotSingerPlaylists() == null || discoveryEntity.getHotSingerPlaylists().isEmpty()) {
                        EventStatistics.logResponseEmpty("discover_hot_singers");
                    }

                    if (discoveryEntity.getGenericPlaylist() == null || discoveryEntity.getGenericPlaylist().isEmpty()) {
                        EventStatistics.logResponseEmpty("discover_generic_playlist");
                    }

                    if (discoveryEntity.getRecommendations() == null || discoveryEntity.getRecommendations().isEmpty()) {
                        EventStatistics.logResponseEmpty("discover_recommendations");
                    } else {
                        EventStatistics.logMvDiscover("success");
                    }
                    // The whole entity is stored as one JSON object, matching the parseObject read
                    // above.
                    if (localCache != null) {
                        localCache.remove(discoverCacheKey);
                        String cachedInfo = JSON.toJSONString(discoveryEntity);
                        localCache.put(discoverCacheKey, cachedInfo);
                    }
                } else {
                    EventStatistics.logMvDiscover("fail");
                    EventBusHelper.getInstance();
                    EventBusHelper.post(new DiscoveryEvent(0, null));
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<DiscoveryEntity>> call, Throwable t) {
                String log = "requestMvAll onFailure url:" + call.request().url();
                EventStatistics.logMvDiscover("fail");
                EventBusHelper.getInstance();
                EventBusHelper.post(new DiscoveryEvent(1, null));
            }
        });
    }

    /**
     * Loads one chart section; part selects the section and is part of the cache key, so each
     * section is cached apart.
     */
    public final void loadCharts(String part) {
        chartsCacheKey = "discoverCharts" + part;
        try {
            localCache = new DiskStringCache(context);
            String cachedInfo = localCache.get(chartsCacheKey);
            List<FMItem> chartItems = JSON.parseArray(cachedInfo, FMItem.class);
            if (chartItems != null && chartItems.size() > 0) {
                EventBusHelper.getInstance();
                EventBusHelper.post(new FMListEvent(chartItems, 0));
                hasCachedData = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            EventBusHelper.getInstance();
            EventBusHelper.post(new MVPageEvent(null, 2));
            return;
        }
        // Fresh and failed results go out as FMListEvent with status 0 or 1, the same event type
        // used for the cached list.
        retrofitRemote.create(MVRequestInterface.class).discoverCharts(part, ConfigPresenter.getCacheKey()).enqueue(new Callback<CommonResponse<List<FMItem>>>() {
            @Override
            public void onResponse(Call<CommonResponse<List<FMItem>>> call, Response<CommonResponse<List<FMItem>>> response) {
                if (response.raw().code() == 200 && response.body() != null
                        && response.body().getStatus() == 200
                        && response.body().getData() != null && response.body().getData().size() > 0) {
                    List<FMItem> fmList = response.body().getData();
                    EventBusHelper.getInstance();
                    EventBusHelper.post(new FMListEvent(fmList, 0));
                    if (localCache != null) {
                        localCache.remove(chartsCacheKey);
                        String cachedInfo = JSON.toJSONString(fmList);
                        if (!TextUtils.isEmpty(cachedInfo)) {
                            localCache.put(chartsCacheKey, cachedInfo);
                        }
                    }
                } else {
                    EventBusHelper.getInstance();
                    EventBusHelper.post(new FMListEvent(null, 1));
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<List<FMItem>>> call, Throwable t) {
                EventBusHelper.getInstance();
                EventBusHelper.post(new FMListEvent(null, 1));
            }
        });
    }

    public static void emptyHook() {
    }

    /**
     * Shared callback for the paged playlist requests. Only the first "mv_all" page is cached, under
     * mvAllCacheKey, the key requestPlaylists reads.
     */
    private final class PlaylistCallback implements Callback<CommonResponse<List<MvPlaylistEntity>>> {
        private String categoryTag;
        /**
         * Echoed in every event, including errors, so receivers can tell which offset a result
         * answers.
         */
        private int pageIndex;

        public PlaylistCallback(int pageIndex, String categoryTag) {
            this.categoryTag = categoryTag;
            this.pageIndex = pageIndex;
        }

        @Override
        public void onResponse(Call<CommonResponse<List<MvPlaylistEntity>>> call, Response<CommonResponse<List<MvPlaylistEntity>>> response) {
            String log = "onResponse url:" + call.request().url() + " successful:" + response.raw().isSuccessful();
            if (response.raw().isSuccessful()) {
                List<MvPlaylistEntity> newArticls = response.body().getData();
                EventBusHelper.getInstance();
                EventBusHelper.post(new MVPlaylistEvent(true, newArticls, pageIndex, categoryTag));
                // Only offset 0 of the "mv_all" category is written, because requestHotMv shares
                // this callback with other categories.
                if (pageIndex == 0 && "mv_all".equals(categoryTag) && newArticls != null && !newArticls.isEmpty()) {
                    localCache.remove(mvAllCacheKey);
                    String cachedInfo = JSON.toJSONString(newArticls);
                    localCache.put(mvAllCacheKey, cachedInfo);
                }
            } else {
                notifyPlaylistError();
            }
        }

        @Override
        public void onFailure(Call<CommonResponse<List<MvPlaylistEntity>>> call, Throwable t) {
            String log = "onFailure url:" + call.request().url();
            notifyPlaylistError();
        }

        private void notifyPlaylistError() {
            EventBusHelper.getInstance();
            EventBusHelper.post(new MVPlaylistEvent(false, null, pageIndex, categoryTag));
        }
    }


    @Keep
    private static class MvSearchVideoResponse {
        private List<MVSearchEntity> items;
        private String nextPageToken;

        public List<MVSearchEntity> getItems() {
            return items;
        }

        public void setItems(List<MVSearchEntity> items) {
            this.items = items;
        }

        public String getNextPageToken() {
            return nextPageToken;
        }

        public void setNextPageToken(String nextPageToken) {
            this.nextPageToken = nextPageToken;
        }
    }

    /**
     * First step of the rank flow: it collects the video ids of a page of playlist items and
     * requests their details, which MvDetailCallback posts as the page.
     */
    private final class MvRankCallback implements Callback<MVResponse<MVEntity>> {
        private boolean firstPage = true;
        /**
         * Playlist id reused to repeat the same rank request after a key switch.
         */
        private String rankTag;

        public MvRankCallback(boolean firstPage, String rankTag) {
            this.rankTag = rankTag;
        }

        @Override
        public void onResponse(Call<MVResponse<MVEntity>> call, Response<MVResponse<MVEntity>> response) {
            String log = "onResponse url:" + call.request().url();
            log = "onResponse data:" + response.body();
            if (response.raw().isSuccessful()) {
                if (response.body() != null && response.body().getItems() != null) {
                    List<MVEntity> entityList = response.body().getItems();
                    // Kept so a 403 on the detail request can rebuild the id list without fetching
                    // the page again.
                    pendingEntities = entityList;
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        EventBusHelper.getInstance();
                        EventBusHelper.post(MVRankEvent.create(null, 2));
                    } else {
                        StringBuffer vidsBuf = new StringBuffer();
                        int size = entityList.size();
                        // Counted as soon as the page arrives, before the detail request has
                        // finished.
                        totalLoaded += size;
                        ContentDetailsEntity contentDetails;
                        for (int i = 0; i < size; i++) {
                            contentDetails = entityList.get(i).getContentDetails();
                            if (contentDetails != null && !TextUtils.isEmpty(contentDetails.getVideoId())) {
                                // Ids are joined with a trailing comma: items with ids x and y
                                // give "x,y,".
                                vidsBuf.append(contentDetails.getVideoId()).append(",");
                            }
                        }
                        HashMap<String, String> params = new HashMap<>();
                        params.put("id", vidsBuf.toString());
                        params.put("key", keyStore.getString("ae5626a850d4bd19a08cc1e8599308dd"));

                        retrofitMain.create(MVRequestInterface.class).mvDetail(params).enqueue(new MvDetailCallback(true, null, 0));
                    }

                    PagerInfo pagerInfo = response.body().getPageInfo();
                    if (pagerInfo != null) {
                        totalResults = pagerInfo.getTotalResults();
                    }

                    // The token moves forward only on a successful page, so a retry after an error
                    // asks for the same page again.
                    pageToken = response.body().getNextPageToken();
                } else {
                    EventBusHelper.getInstance();
                    EventBusHelper.post(MVRankEvent.create(null, 0));
                }
            } else {
                if (firstPage) {
                    // On 403 the next fallback key is tried: with 3 stored keys, keyIndex goes 0
                    // to 1, keys[1] is stored and the page reloaded; once keyIndex reaches 3 the
                    // load fails with status 1.
                    if (response.raw().code() == 403) {
                        List<String> keyList = JSON.parseArray(keyStore.getString("ca979dc486e29d4899b51b2144243c3e"), String.class);
                        int max = keyList.size();
                        keyIndex++;
                        if (keyIndex < max) {
                            keyStore.putString("ae5626a850d4bd19a08cc1e8599308dd", keyList.get(keyIndex));
                            loadRankList(rankTag);
                        } else {
                            EventStatistics.logYoutubeFail();
                            EventBusHelper.getInstance();
                            EventBusHelper.post(MVRankEvent.create(null, 1));
                        }
                    } else {
                        EventBusHelper.getInstance();
                        EventBusHelper.post(MVRankEvent.create(null, 1));
                    }
                } else {
                    EventBusHelper.getInstance();
                    EventBusHelper.post(MVRankEvent.create(null, 1));
                }
            }
        }

        @Override
        public void onFailure(Call<MVResponse<MVEntity>> call, Throwable t) {
            EventBusHelper.getInstance();
            EventBusHelper.post(MVRankEvent.create(null, 1));
        }
    }

    /**
     * Posts detail results for two flows: with fromCache true it answers the rank flow as
     * MVRankEvent; otherwise mode 1 gives MVSearchEvent and any other mode gives MVCategoryEvent,
     * both tagged with tagKey.
     */
    private final class MvDetailCallback implements Callback<MVResponse<MVEntity>> {
        private boolean fromCache = false;
        private int mode;
        private String tagKey;

        public MvDetailCallback(boolean fromCache, String tagKey, int mode) {
            this.fromCache = fromCache;
            this.tagKey = tagKey;
            this.mode = mode;
        }

        @Override
        public void onResponse(Call<MVResponse<MVEntity>> call, Response<MVResponse<MVEntity>> response) {
            String log = "onResponse url:" + call.request().url();
            log = "onResponse data:" + response.body();
            if (response.raw().isSuccessful()) {
                List<MVEntity> mvEntities = null;
                if (response.body() != null) {
                    mvEntities = response.body().getItems();
                }
                if (fromCache) {
                    EventBusHelper.getInstance();
                    EventBusHelper.post(MVRankEvent.create(mvEntities, 0));
                } else {
                    if (mode == 1) {
                        EventBusHelper.getInstance();
                        EventBusHelper.post(new MVSearchEvent(mvEntities, 0, tagKey));
                    } else {
                        EventBusHelper.getInstance();
                        EventBusHelper.post(MVCategoryEvent.create(mvEntities, 0, tagKey));
                    }
                }
            } else {
                // Rank flow on 403: after switching key, the id list is rebuilt from
                // pendingEntities and the detail request repeated, until the key list runs out.
                if (fromCache) {
                    if (response.raw().code() == 403) {
                        List<String> keyList = JSON.parseArray(keyStore.getString("ca979dc486e29d4899b51b2144243c3e"), String.class);
                        int max = keyList.size();
                        keyIndex++;
                        if (keyIndex < max) {
                            keyStore.putString("ae5626a850d4bd19a08cc1e8599308dd", keyList.get(keyIndex));
                            List<MVEntity> entityList = pendingEntities;
                            if (!NetworkUtils.isNetworkAvailable(context)) {
                                EventBusHelper.getInstance();
                                EventBusHelper.post(MVRankEvent.create(null, 2));
                            } else {
                                int size = entityList.size();
                                totalLoaded += size;

                                StringBuffer vidsBuf = new StringBuffer();
                                ContentDetailsEntity contentDetails;
                                for (int i = 0; i < size; i++) {
                                    contentDetails = entityList.get(i).getContentDetails();
                                    if (contentDetails != null && !TextUtils.isEmpty(contentDetails.getVideoId())) {
                                        vidsBuf.append(contentDetails.getVideoId()).append(",");
                                    }
                                }
                                HashMap<String, String> params = new HashMap<>();
                                params.put("id", vidsBuf.toString());
                                params.put("key", keyStore.getString("ae5626a850d4bd19a08cc1e8599308dd"));
                                retrofitMain.create(MVRequestInterface.class).mvDetail(params).enqueue(new MvDetailCallback(true, null, 0));
                            }
                        } else {
                            EventStatistics.logYoutubeFail();
                            EventBusHelper.getInstance();
                            EventBusHelper.post(MVRankEvent.create(null, 1));
                        }
                    } else {
                        EventBusHelper.getInstance();
                        EventBusHelper.post(MVRankEvent.create(null, 1));
                    }
                } else {
                    // Search flow on 403: the ids are rebuilt from searchResults and the trailing
                    // comma removed, e.g. "x,y," becomes "x,y"; with no ids the method returns
                    // without posting.
                    if (response.raw().code() == 403) {
                        List<String> keyList = JSON.parseArray(keyStore.getString("ca979dc486e29d4899b51b2144243c3e"), String.class);
                        int max = keyList.size();
                        keyIndex++;
                        if (keyIndex < max) {
                            keyStore.putString("ae5626a850d4bd19a08cc1e8599308dd", keyList.get(keyIndex));
                            List<MVSearchEntity> items = searchResults;
                            if (items != null && items.size() > 0) {
                                searchResults = items;
                                if (!NetworkUtils.isNetworkAvailable(context)) {
                                    EventBusHelper.getInstance();
                                    EventBusHelper.post(MVCategoryEvent.create(null, 2, tagKey));
                                    return;
                                }
                                StringBuffer vidsBuf = new StringBuffer();
                                int size = items.size();
                                ResourceIdEntity resourceIdEntity;
                                for (int i = 0; i < size; i++) {
                                    resourceIdEntity = items.get(i).getId();
                                    if (resourceIdEntity != null) {
                                        vidsBuf.append(resourceIdEntity.getVideoId()).append(",");
                                    }
                                }
                                if (vidsBuf.length() == 0) {
                                    return;
                                }
                                if (vidsBuf.charAt(vidsBuf.length() - 1) == ',') {
                                    vidsBuf.deleteCharAt(vidsBuf.length() - 1);
                                }
                                HashMap<String, String> params = new HashMap<>();
                                params.put("id", vidsBuf.toString());
                                params.put("key", keyStore.getString("ae5626a850d4bd19a08cc1e8599308dd"));
                                retrofitMain.create(MVRequestInterface.class).mvDetail(params).enqueue(new MvDetailCallback(false, tagKey, 0));
                            }
                        } else {
                            EventStatistics.logYoutubeFail();
                            EventBusHelper.getInstance();
                            EventBusHelper.post(MVCategoryEvent.create(null, 1, tagKey));
                        }
                    }
                }
            }
        }

        @Override
        public void onFailure(Call<MVResponse<MVEntity>> call, Throwable t) {
            // The failure event follows the flow, so rank and search screens each get their own
            // error.
            if (fromCache) {
                EventBusHelper.getInstance();
                EventBusHelper.post(MVRankEvent.create(null, 1));
            } else {
                EventBusHelper.getInstance();
                EventBusHelper.post(MVCategoryEvent.create(null, 1, tagKey));
            }
        }
    }

}
