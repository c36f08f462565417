/*
 * Declares the Retrofit endpoints for the app's music backend and for YouTube Data API style
 * paths. Each method returns a Call that the caller must execute or enqueue. Backend methods bake
 * fixed platform, app_version and app_id parameters into the path string, take the token as a
 * @Query, and get replies wrapped in CommonResponse. The youtube/v3 methods instead take a
 * caller-built QueryMap and return MVResponse. SearchResponse is the payload type for both search
 * methods.
 */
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

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Body;

import java.util.List;
import java.util.Map;

public interface MVRequestInterface {

    @GET("music/getSearchKeyword?platform=android&app_version=0.1.8&app_id=com.lanvevan.app")
    Call<CommonResponse<List<SearchList>>> getSearchKeywords(
            @Query("token") String token);

    @GET("music/getFm?platform=android&app_version=0.1.8&app_id=com.lanvevan.app")
    Call<CommonResponse<List<FMItem>>> getFMTracks(
            @Query("token") String token);

    /**
     * Paging here uses start/rows plus a randomized flag, while requestSinger and requestSongs use
     * page/row. The server receives exactly these names, so they cannot be swapped between
     * endpoints.
     */
    @GET("playlists/getHot?platform=android&app_version=0.1.8&app_id=com.lanvevan.app")
    Call<CommonResponse<List<MvPlaylistEntity>>> requestHot(
            @Query("start") int start,
            @Query("rows") int rows,
            @Query("randomized") boolean randomized,
            @Query("token") String token);

    @GET("playlists/getMusicSinger?platform=android&app_version=0.1.8&app_id=com.lanvevan.app")
    Call<CommonResponse<List<MvPlaylistEntity>>> requestSinger(
            @Query("page") int page,
            @Query("row") int row,
            @Query("nationality") int nationality,
            @Query("type") int type,
            @Query("token") String token);

    @GET("playlists/getSongs?platform=android&app_version=0.1.8&app_id=com.lanvevan.app")
    Call<CommonResponse<SingerSongs>> requestSongs(
            @Query("singerId") String singerId,
            @Query("page") int page,
            @Query("row") int row,
            @Query("token") String token);

    @GET("playlists/getPlaylistItems?platform=android&app_version=0.1.8&app_id=com.lanvevan.app")
    Call<CommonResponse<List<FMItem>>> requestPlaylist(
            @Query("playlistId") int playlistId,
            @Query("start") int start,
            @Query("rows") int rows,
            @Query("token") String token);

    @GET("music/getYoutubeCate?platform=android&app_version=0.1.8&app_id=com.lanvevan.app")
    Call<CommonResponse<List<MvPlaylistEntity>>> mvPlaylist(
            @Query("start") int start,
            @Query("rows") int rows,
            @Query("token") String token);

    /**
     * Only type and part are fixed in the path. Every other parameter, including any key or query
     * text, has to be in the map the caller builds.
     */
    @GET("youtube/v3/search?type=playlist&part=snippet")
    Call<MVResponse<Album>> albumRv(@QueryMap Map<String, String> parameters);

    /**
     * maxResults is fixed at 20 here, so getting more items depends on what the caller adds to the
     * map.
     */
    @GET("youtube/v3/playlistItems?&part=snippet,contentDetails&order=date&type=playlist&maxResults=20")
    Call<MVResponse<MVEntity>> mvRankList(@QueryMap Map<String, String> parameters);

    @GET("youtube/v3/videos?&part=snippet,contentDetails")
    Call<MVResponse<MVEntity>> mvDetail(@QueryMap Map<String, String> parameters);

    /**
     * The played list goes out as the POST body, serialized by whatever converter the Retrofit
     * instance has. uid and token stay in the query string.
     */
    @POST("music/reportPlayed?platform=android&app_version=0.1.8&app_id=com.lanvevan.app")
    Call<CommonResponse<String>> reportPlayed(
            @Query("uid") String uid,
            @Query("token") String token,
            @Body List<String> playedList);

    /**
     * Has the same shape as reportPlayed but posts to a different path; both reply with a
     * CommonResponse wrapping a String.
     */
    @POST("music/reportPlayError?platform=android&app_version=0.1.8&app_id=com.lanvevan.app")
    Call<CommonResponse<String>> reportPlayError(
            @Query("uid") String uid,
            @Query("token") String token,
            @Body List<String> playedList);

    @GET("tracks/getRelated?platform=android&app_version=0.1.8&app_id=com.lanvevan.app")
    Call<CommonResponse<List<FMItem>>> getRelated(
            @Query("id") String id,
            @Query("token") String token);

    @GET("discovery/getAll?platform=android&app_version=0.1.8&app_id=com.lanvevan.app")
    Call<CommonResponse<DiscoveryEntity>> discoverAll(
            @Query("token") String token);

    @GET("discovery/getCharts?platform=android&app_version=0.1.8&app_id=com.lanvevan.app")
    Call<CommonResponse<List<FMItem>>> discoverCharts(
            @Query("source") String source,
            @Query("token") String token);

    @GET("discovery/getLatest?platform=android&app_version=0.1.8&app_id=com.lanvevan.app")
    Call<CommonResponse<List<FMItem>>> discoverLatest(
            @Query("type") String type,
            @Query("offset") int offset,
            @Query("limit") int limit,
            @Query("token") String token);

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path
     * segment of the base URL, unlike the relative paths above.
     */
    @GET("/cache/yt?platform=android&app_version=0.1.8&app_id=com.lanvevan.app")
    Call<CommonResponse<DownloadItem>> getMP3Url(
            @Query("key") String key,
            @Query("token") String token);


    /**
     * The reply is read as an untyped List<Object>, so callers must inspect and cast its elements
     * themselves. No token or fixed app parameters are sent.
     */
    @GET("complete/search?client=firefox")
    Call<List<Object>> suggestQueries(
            @Query("q") String query);

    @GET("search/getAll?platform=android&app_version=0.1.8&app_id=com.lanvevan.app")
    Call<CommonResponse<SearchResponse>> search(
            @Query("q") String query,
            @Query("size") int limit,
            @Query("duration") String duration,
            @Query("filter") String filter,
            @Query("order") String order,
            @Query("token") String token);

    /**
     * Unlike search, this takes a pageToken and no order. SearchResponse keeps separate next-page
     * strings for videos and playlists.
     */
    @GET("search/getVideos?platform=android&app_version=0.1.8&app_id=com.lanvevan.app")
    Call<CommonResponse<SearchResponse>>  searchVideos(
            @Query("q") String query,
            @Query("size") int limit,
            @Query("pageToken") String pageToken,
            @Query("duration") String duration,
            @Query("filter") String filter,
            @Query("token") String token);

    @Keep
    class SearchResponse {

        private List<MvPlaylistEntity> collection;
        private List<FMItem> videos;
        private List<MvPlaylistEntity> playlists;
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
