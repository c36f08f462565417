package com.lanvevan.app.retrofit;

import android.support.annotation.Keep;

import com.lanvevan.app.entity.mv.Album;
import com.lanvevan.app.entity.mv.DiscoveryEntity;
import com.lanvevan.app.entity.mv.DownloadItem;
import com.lanvevan.app.entity.mv.FMItem;
import com.lanvevan.app.entity.mv.MVEntity;
import com.lanvevan.app.entity.mv.MVResponse;
import com.lanvevan.app.entity.mv.MvPlaylistEntity;
import com.lanvevan.app.entity.mv.SingerSongs;
import com.lanvevan.app.model.SearchList;

import d.b.f;
import d.b.o;
import d.b.t;
import d.b.u;

import java.util.List;
import java.util.Map;

/**
 * Endpoints for the app's own backend and for YouTube Data API paths. Backend paths carry
 * platform, app version and app id fixed in the path, so callers add only the listed parameters.
 */
public interface MVRequestInterface {

    /**
     * Every backend call takes a token query parameter. The token value is supplied by the caller
     * on each call.
     */
    @f(a = "music/getSearchKeyword?platform=android&app_version=0.1.8&app_id=com.lanvevan.app")
    d.b_2<CommonResponse<List<SearchList>>> getSearchKeywords(
            @t(a = "token") String token);

    @f(a = "music/getFm?platform=android&app_version=0.1.8&app_id=com.lanvevan.app")
    d.b_2<CommonResponse<List<FMItem>>> getFMTracks(
            @t(a = "token") String token);

    /**
     * Paged by start offset and rows count. The randomized flag is passed through to the server
     * unchanged.
     */
    @f(a = "playlists/getHot?platform=android&app_version=0.1.8&app_id=com.lanvevan.app")
    d.b_2<CommonResponse<List<MvPlaylistEntity>>> requestHot(
            @t(a = "start") int start,
            @t(a = "rows") int rows,
            @t(a = "randomized") boolean randomized,
            @t(a = "token") String token);

    /**
     * This endpoint pages with page and row, not start and rows. Keep the parameter names exactly
     * as the server expects them.
     */
    @f(a = "playlists/getMusicSinger?platform=android&app_version=0.1.8&app_id=com.lanvevan.app")
    d.b_2<CommonResponse<List<MvPlaylistEntity>>> requestSinger(
            @t(a = "page") int page,
            @t(a = "row") int row,
            @t(a = "nationality") int nationality,
            @t(a = "type") int type,
            @t(a = "token") String token);

    @f(a = "playlists/getSongs?platform=android&app_version=0.1.8&app_id=com.lanvevan.app")
    d.b_2<CommonResponse<SingerSongs>> requestSongs(
            @t(a = "singerId") String singerId,
            @t(a = "page") int page,
            @t(a = "row") int row,
            @t(a = "token") String token);

    /**
     * Playlist items come back as FMItem, the same type used by the FM, related and discovery
     * lists.
     */
    @f(a = "playlists/getPlaylistItems?platform=android&app_version=0.1.8&app_id=com.lanvevan.app")
    d.b_2<CommonResponse<List<FMItem>>> requestPlaylist(
            @t(a = "playlistId") int playlistId,
            @t(a = "start") int start,
            @t(a = "rows") int rows,
            @t(a = "token") String token);

    @f(a = "music/getYoutubeCate?platform=android&app_version=0.1.8&app_id=com.lanvevan.app")
    d.b_2<CommonResponse<List<MvPlaylistEntity>>> mvPlaylist(
            @t(a = "start") int start,
            @t(a = "rows") int rows,
            @t(a = "token") String token);

    /**
     * The YouTube paths take their remaining query parameters, such as key and paging, from the
     * map. An entry that repeats a fixed parameter like part or type adds a second value for it.
     */
    @f(a = "youtube/v3/search?type=playlist&part=snippet")
    d.b_2<MVResponse<Album>> albumRv(@u Map<String, String> parameters);

    /**
     * maxResults is fixed at 20 here. The map cannot raise the page size without sending the
     * parameter twice.
     */
    @f(a = "youtube/v3/playlistItems?&part=snippet,contentDetails&order=date&type=playlist&maxResults=20")
    d.b_2<MVResponse<MVEntity>> mvRankList(@u Map<String, String> parameters);

    @f(a = "youtube/v3/videos?&part=snippet,contentDetails")
    d.b_2<MVResponse<MVEntity>> mvDetail(@u Map<String, String> parameters);

    /**
     * The played list is sent as the request body, while uid and token travel in the query string.
     */
    @o(a = "music/reportPlayed?platform=android&app_version=0.1.8&app_id=com.lanvevan.app")
    d.b_2<CommonResponse<String>> reportPlayed(
            @t(a = "uid") String uid,
            @t(a = "token") String token,
            @d.b.a_2 List<String> playedList);

    /**
     * Uses the same shape as reportPlayed, with the list sent as the body.
     */
    @o(a = "music/reportPlayError?platform=android&app_version=0.1.8&app_id=com.lanvevan.app")
    d.b_2<CommonResponse<String>> reportPlayError(
            @t(a = "uid") String uid,
            @t(a = "token") String token,
            @d.b.a_2 List<String> playedList);

    @f(a = "tracks/getRelated?platform=android&app_version=0.1.8&app_id=com.lanvevan.app")
    d.b_2<CommonResponse<List<FMItem>>> getRelated(
            @t(a = "id") String id,
            @t(a = "token") String token);

    @f(a = "discovery/getAll?platform=android&app_version=0.1.8&app_id=com.lanvevan.app")
    d.b_2<CommonResponse<DiscoveryEntity>> discoverAll(
            @t(a = "token") String token);

    @f(a = "discovery/getCharts?platform=android&app_version=0.1.8&app_id=com.lanvevan.app")
    d.b_2<CommonResponse<List<FMItem>>> discoverCharts(
            @t(a = "source") String source,
            @t(a = "token") String token);

    @f(a = "discovery/getLatest?platform=android&app_version=0.1.8&app_id=com.lanvevan.app")
    d.b_2<CommonResponse<List<FMItem>>> discoverLatest(
            @t(a = "type") String type,
            @t(a = "offset") int offset,
            @t(a = "limit") int limit,
            @t(a = "token") String token);

    /**
     * The leading slash makes this path absolute from the host root rather than relative to any
     * base path.
     */
    @f(a = "/cache/yt?platform=android&app_version=0.1.8&app_id=com.lanvevan.app")
    d.b_2<CommonResponse<DownloadItem>> getMP3Url(
            @t(a = "key") String key,
            @t(a = "token") String token);


    /**
     * Suggestions are returned untyped as List<Object>. Callers must pick out the entries they
     * need themselves.
     */
    @f(a = "complete/search?client=firefox")
    d.b_2<List<Object>> suggestQueries(
            @t(a = "q") String query);

    /**
     * The size parameter is fed from the limit argument. Duration, filter and order are passed
     * through as raw strings.
     */
    @f(a = "search/getAll?platform=android&app_version=0.1.8&app_id=com.lanvevan.app")
    d.b_2<CommonResponse<SearchResponse>> search(
            @t(a = "q") String query,
            @t(a = "size") int limit,
            @t(a = "duration") String duration,
            @t(a = "filter") String filter,
            @t(a = "order") String order,
            @t(a = "token") String token);

    /**
     * Pass the nextPageTokenVideo from a previous SearchResponse as pageToken to fetch the
     * following page.
     */
    @f(a = "search/getVideos?platform=android&app_version=0.1.8&app_id=com.lanvevan.app")
    d.b_2<CommonResponse<SearchResponse>>  searchVideos(
            @t(a = "q") String query,
            @t(a = "size") int limit,
            @t(a = "pageToken") String pageToken,
            @t(a = "duration") String duration,
            @t(a = "filter") String filter,
            @t(a = "token") String token);

    /**
     * Kept so JSON field names survive shrinking. Renaming a field breaks mapping from the server
     * response.
     */
    @Keep
    class SearchResponse {

        private List<MvPlaylistEntity> collection;
        private List<FMItem> videos;
        private List<MvPlaylistEntity> playlists;
        /**
         * Separate paging tokens for videos and playlists let each list advance on its own.
         */
        private String nextPageTokenVideo;
        private String nextPageTokenPlaylist;

        public List<MvPlaylistEntity> getCollection() {
            return collection;
        }

        public List<FMItem> getVideos() {
            return videos;
        }

        public List<MvPlaylistEntity> getPlaylists() {
            return playlists;
        }

        public String getNextPageTokenVideo() {
            return nextPageTokenVideo;
        }

        public String getNextPageTokenPlaylist() {
            return nextPageTokenPlaylist;
        }
    }

}
