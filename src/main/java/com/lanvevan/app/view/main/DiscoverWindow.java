/*
 * Builds the discover screen as a LinearLayout that, on its first attach, binds its views, injects
 * its two presenters, sets up the recyclers and adapters, and asks MVPresenter to load discovery
 * data. Results come back over the event bus as a DiscoveryEvent, whose state decides whether the
 * window shows, hides, binds the data or shows an error toast. bindData then fills the latest,
 * singer, playlist, recommendation and chart sections. Taps on headers and "more" links open other
 * screens, while taps on recommended or latest items hand a playlist to MvPlayerPresenter and open
 * its floating window. The initialized flag makes event handlers wait until the views exist.
 */
package com.lanvevan.app.view.main;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.bumptech.glide.Priority;
import com.lanvevan.app.R;
import com.lanvevan.app.activity.ChartsActivity;
import com.lanvevan.app.activity.MainActivity;
import com.lanvevan.app.activity.MainApplication;
import com.lanvevan.app.activity.MvPlaylistActivity;
import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.common.ImageLoader;
import com.lanvevan.app.entity.Charts;
import com.lanvevan.app.entity.mv.DiscoveryEntity;
import com.lanvevan.app.entity.mv.FMItem;
import com.lanvevan.app.entity.mv.Latest;
import com.lanvevan.app.entity.mv.MVEntity;
import com.lanvevan.app.entity.mv.MvPlaylistEntity;
import com.lanvevan.app.event.DiscoveryEvent;
import com.lanvevan.app.event.KeywordEvent;
import com.lanvevan.app.presenter.MVPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;
import com.lanvevan.app.utils.DateUtils;
import com.lanvevan.app.utils.MusicEntityConverter;
import com.lanvevan.app.utils.StringUtils;
import com.lanvevan.app.utils.ThumbnailUtils;
import com.lanvevan.app.utils.ToastUtils;
import com.lanvevan.app.utils.DialogUtils;
import com.lanvevan.app.view.discover.DiscoverAdapter;
import com.lanvevan.app.view.discover.MvNewPlaylistActivity;
import com.lanvevan.app.view.mv.MvPlaylistAdapter;
import com.lanvevan.app.view.search.SearchViewActivity;
import com.lanvevan.app.view.widget.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DiscoverWindow extends LinearLayout {

    private static final String TAG = DiscoverWindow.class.getSimpleName();

    @BindView(R.id.refresh_layout)
    VerticalSwipeRefreshLayout refreshLayout;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.latest_recycler)
    RecyclerView latestRecycler;
    @BindView(R.id.singer_recycler)
    RecyclerView singerRecycler;
    @BindView(R.id.playlist_recycler)
    RecyclerView playlistRecycler;

    @BindView(R.id.recomend_recycler)
    RecyclerView recomend_recycler;
    @BindView(R.id.charts_recycler)
    RecyclerView chartsRecycler;

    @BindView(R.id.date)
    TextView date;


    /*------------------ search ripper --------------------*/
    @BindView(R.id.search_layout)
    LinearLayout search_layout;


    /*------------------ reco ripper --------------------*/
    @BindView(R.id.recommend_im_1)
    ImageView recommendIm1;
    @BindView(R.id.recommend_title_1)
    TextView recommendTitle1;
    @BindView(R.id.recommend_im_2)
    ImageView recommendIm2;
    @BindView(R.id.recommend_title_2)
    TextView recommendTitle2;
    @BindView(R.id.recommend_im_3)
    ImageView recommendIm3;
    @BindView(R.id.recommend_title_3)
    TextView recommendTitle3;
    @BindView(R.id.recomend_more)
    TextView recomend_more;

    @BindView(R.id.latestIm)
    ImageView latestIm;
    @BindView(R.id.ment_update_time)
    TextView mentUpdateTime;

    @BindView(R.id.latest_more)
    TextView latestMore;

    @BindView(R.id.chartsIm)
    ImageView chartsIm;
    @BindView(R.id.orion_update_time2)
    TextView oriconUpdateTime;
    @BindView(R.id.bill_update_time)
    TextView billUpdateTime;

    @BindView(R.id.charts_more)
    TextView chartsMore;
    /*------------------ singer ripper --------------------*/
    @BindView(R.id.artistsIm)
    ImageView artistsIm;
    @BindView(R.id.singer_more)
    TextView singerMore;

    @BindView(R.id.playlistsIm)
    ImageView playlistsIm;
    @BindView(R.id.playlist_more)
    TextView playlistMore;

    private GridLayoutManager latestLayoutManager;
    private GridLayoutManager singerLayoutManager;
    private GridLayoutManager playlistLayoutManager;
    private GridLayoutManager chartsLayoutManager;
    DiscoverAdapter latestAdapter;
    private DiscoverAdapter chartsAdapter;
    private DiscoverAdapter recommendAdapter;
    private MvPlaylistAdapter singerAdapter;
    private MvPlaylistAdapter playlistAdapter;

    @Inject
    MVPresenter mvPresenter;

    @Inject
    MvPlayerPresenter playbackHelper;

    /**
     * Holds the last non-null discovery from a state 0 or 5 event. recomend_more reads its raw
     * FMItem recommendations, not the converted recommendEntities.
     */
    private DiscoveryEntity discoveryData;
    private Latest latestData;
    private List<FMItem> europeItems;
    private List<FMItem> japanItems;
    private List<FMItem> koreaItems;
    private List<FMItem> oriconItems;

    /**
     * Stays null until bindData runs with discovery data that has charts, so every chart click
     * case checks it before use.
     */
    private Charts charts;

    /**
     * Holds the converted recommendations. Indexes 0, 4 and 5 back the three header slots, and the
     * whole list is the playlist given to the player.
     */
    List<MVEntity> recommendEntities;



    /**
     * Holds the Japan, Europe and Korea items joined in that order. Once it is non-empty, a
     * non-cache bind leaves the latest section as it is.
     */
    List<FMItem> latestItems = new ArrayList<>();
    private List<MvPlaylistEntity> playlistEntities = new ArrayList<>();
    private List<MvPlaylistEntity> singerPlaylists = new ArrayList<>();
    List<Object> itemList = new ArrayList<>();


    private boolean initialized = false;

    private boolean updateEnabled = true;


    public DiscoverWindow(Context context) {
        super(context);
    }

    public DiscoverWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscoverWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //点击事件的实现
    @OnClick({R.id.orion_ripper, R.id.bill_ripper, R.id.ment_ripper, R.id.latestIm, R.id.charts_more, R.id.latest_more,
            R.id.chartsIm,  R.id.artistsIm, R.id.singer_more, R.id.playlistsIm, R.id.playlist_more, R.id.recommend_ripper_1, R.id.recommend_ripper_2,
            R.id.recommend_ripper_3, R.id.recomend_more, R.id.search_layout})
    public void onViewClicked(View view) {
        // Each case either opens a screen or starts playback. Cases that need loaded data do
        // nothing if that data is absent.
        switch (view.getId()) {
            case R.id.orion_ripper:
                // Each chart ripper opens the playlist screen only when its chart list is non-null
                // and non-empty; otherwise the tap is ignored.
                if (charts != null) {
                    List<FMItem> oricon = charts.getOricon();
                    if (oricon != null && !oricon.isEmpty()) {
                        MvPlaylistActivity.startWithFmItems(getContext(), oricon, "DISCOVERWINDOW", "Oricon");
                    }
                }
                break;
            case R.id.bill_ripper:
                if (charts != null) {
                    List<FMItem> billboard = charts.getBillboard();
                    if (billboard != null && !billboard.isEmpty()) {
                        MvPlaylistActivity.startWithFmItems(getContext(), billboard, "DISCOVERWINDOW", "Billboard");
                    }
                }
                break;
            case R.id.ment_ripper:
                if (charts != null) {
                    List<FMItem> mnet = charts.getMnet();
                    if (mnet != null && !mnet.isEmpty()) {
                        MvPlaylistActivity.startWithFmItems(getContext(), mnet, "DISCOVERWINDOW", "Mnet");
                    }
                }
                break;
            case R.id.latestIm:
            case R.id.latest_more:
                //进入新首发页面
                MvNewPlaylistActivity.start(getContext());
                break;
            case R.id.chartsIm:
            case R.id.charts_more:
                if (charts != null) {
                    ChartsActivity.start(getContext(), charts);
                }
                break;
            case R.id.artistsIm:
            case R.id.singer_more:
                //歌手MV
                MvActvity.start(getContext(), "DISCOVERWINDOW_SINGER_ALL");
                break;
            case R.id.playlistsIm:
            case R.id.playlist_more:
                //全部歌单
                MvActvity.start(getContext(), "mv_all");
                break;
            case R.id.recommend_ripper_1:
                // Slot 1 plays recommendation 0 and passes the whole list, so playback can move on
                // through the other recommendations.
                if (recommendEntities != null && !recommendEntities.isEmpty()) {
                    MVEntity entity = recommendEntities.get(0);
                    playbackHelper.setPlaylist(recommendEntities, entity, "DISCOVERWINDOW");
                    // The cast needs the window to be inflated with an Activity context; any other
                    // context throws ClassCastException here.
                    playbackHelper.showFloatingWindow ((Activity) getContext(), true);
                }
                break;
            case R.id.recommend_ripper_2:
                // get(4) needs at least five entries. For example, with exactly five entries slot
                // 2 plays index 4, while slot 3 still needs a sixth entry.
                if (recommendEntities != null && recommendEntities.size() > 4) {
                    playbackHelper.setPlaylist(recommendEntities, recommendEntities.get(4), "DISCOVERWINDOW");
                    playbackHelper.showFloatingWindow ((Activity) getContext(), true);
                }
                break;
            case R.id.recommend_ripper_3:
                if (recommendEntities != null && recommendEntities.size() > 5) {
                    playbackHelper.setPlaylist(recommendEntities, recommendEntities.get(5), "DISCOVERWINDOW");
                    playbackHelper.showFloatingWindow ((Activity) getContext(), true);
                }
                break;
            case R.id.recomend_more:
                // Passes the raw FMItem recommendations to the playlist screen instead of the
                // MVEntity list used for playback.
                if (discoveryData != null && discoveryData.getRecommendations() != null && !discoveryData.getRecommendations().isEmpty()) {
                    MvPlaylistActivity.startWithFmItems(getContext(), discoveryData.getRecommendations(), "DISCOVERWINDOW", "RECOMMEND");

                }
                break;
            case R.id.search_layout:
                //搜索页面
                SearchViewActivity.start(getContext());
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onDiscoveryEvent(DiscoveryEvent event) {
        // Events can arrive before the first attach has bound the views; touching refreshLayout
        // then would fail on null.
        if (!initialized) {
            return;
        }
        // The spinner is stopped and the dialog is dismissed for every state, including failures
        // and unknown values.
        refreshLayout.setRefreshing(false);
        DialogUtils.dismiss();
        // -2 shows the window and rebuilds the adapters from the lists already held, with no
        // reload. -1 hides it. 0 binds with fromCache true, so every section is rebuilt. 5 binds
        // with false, so only sections that are still empty are filled. 1 and 2 show a data or
        // network error. Any other value changes nothing beyond the spinner and dialog.
        switch (event.state) {
            case -2:
                setVisibility(VISIBLE);
                refreshAdapters();
                refreshPlaylistAdapter();
                break;
            case -1:
                // While the window is hidden, bindData returns at once. A later state 0 or 5 event
                // still stores discoveryData, but nothing is shown until a -2 event.
                setVisibility(INVISIBLE);
                break;
            case 0:
                discoveryData = event.discovery;
                if (discoveryData == null) {
                    break;
                }
                bindData(discoveryData, true);
                break;
            case 5:
                discoveryData = event.discovery;
                if (discoveryData == null) {
                    break;
                }
                bindData(discoveryData, false);

                break;
            case 1:
                //load data failed
                showLoadError(false);
                break;
            case 2:
                //load data failed
                showLoadError(true);
                break;
        }
    }

    private void bindData(DiscoveryEntity discoveryEntity, boolean fromCache) {

        // Binding is skipped for an invisible or gone window. The data is not queued, so only a
        // later event can bind it.
        if (getVisibility() != VISIBLE) {
            return;
        }
        //加载首发
        if (fromCache || latestItems == null || latestItems.isEmpty()) {
            latestData = discoveryEntity.getLatest();
            japanItems = latestData.getJapan();
            europeItems = latestData.getEurope();
            koreaItems = latestData.getKorea();
            // The same list object is cleared and refilled, not replaced, so the latest click
            // listener and refreshAdapters always see the current items.
            latestItems.clear();
            latestItems.addAll(japanItems);
            latestItems.addAll(europeItems);
            latestItems.addAll(koreaItems);
            latestAdapter.clear();
            latestAdapter.addItems(MusicEntityConverter.fmItemsToMvEntities(latestItems, false));

            latestAdapter.notifyDataSetChanged();
        }
        //加载歌手
        if (fromCache || singerPlaylists == null || singerPlaylists.isEmpty()) {
            singerPlaylists.clear();
            // The field now points at the entity's own list, and refreshPlaylistAdapter later
            // reads whatever list this leaves behind. get(0) below needs at least one hot singer
            // playlist.
            singerPlaylists = discoveryEntity.getHotSingerPlaylists();
            singerAdapter.clear();
            singerAdapter.addPlaylists(singerPlaylists);
            singerAdapter.notifyDataSetChanged();
            ImageLoader.getInstance().load(getContext(), singerPlaylists.get(0).getImg(), artistsIm, Priority.IMMEDIATE);
        }

        //加载歌单
        if (fromCache || playlistEntities == null || playlistEntities.isEmpty()) {
            playlistEntities.clear();
            // Same replacement as for singers. The playlist header image comes from the first
            // generic playlist, so that list needs at least one entry.
            playlistEntities = discoveryEntity.getGenericPlaylist();
            playlistAdapter.clear();
            playlistAdapter.addPlaylists(playlistEntities);
            playlistAdapter.notifyDataSetChanged();
            ImageLoader.getInstance().load(getContext(), playlistEntities.get(0).getImg(), playlistsIm, Priority.IMMEDIATE);
        }
        //加载推荐
        if (fromCache || recommendEntities == null || recommendEntities.isEmpty()) {
            // The adapter receives every recommendation here, while refreshAdapters caps it at
            // eight.
            recommendEntities = MusicEntityConverter.fmItemsToMvEntities(discoveryEntity.getRecommendations(), false);
            recommendAdapter.clear();
            recommendAdapter.addItems(recommendEntities);
            recommendAdapter.notifyDataSetChanged();
            // Header slots 2 and 3 show recommendations 4 and 5, matching the indexes used in
            // onViewClicked. Each slot is filled only when that recommendation exists.
            if (discoveryEntity.getRecommendations().size() > 4) {
                ImageLoader.getInstance().load(getContext(), ThumbnailUtils.getFmArtworkUrl(discoveryEntity.getRecommendations().get(4), true), recommendIm2, Priority.IMMEDIATE);
                recommendTitle2.setText(discoveryEntity.getRecommendations().get(4).getTitle());
            }
            if (discoveryEntity.getRecommendations().size() > 5) {
                ImageLoader.getInstance().load(getContext(), ThumbnailUtils.getFmArtworkUrl(discoveryEntity.getRecommendations().get(5), true), recommendIm3, Priority.IMMEDIATE);
                recommendTitle3.setText(discoveryEntity.getRecommendations().get(5).getTitle());
            }
        }
        //加载榜单

        if (fromCache || oriconItems == null || oriconItems.isEmpty()) {
            // The block runs again only while oriconItems is null or empty. The latest header
            // image is also loaded here, from japanItems as set above, and only when charts is
            // present.
            charts = discoveryEntity.getCharts();
            if (charts != null) {
                oriconItems = charts.getOricon();
                ImageLoader.getInstance().load(getContext(), ThumbnailUtils.getFmArtworkUrl(japanItems.get(0), true), latestIm, Priority.IMMEDIATE);
                // The charts header image comes from the first Oricon item, and only when that
                // list has one.
                if (oriconItems != null && !oriconItems.isEmpty()) {
                    ImageLoader.getInstance().load(getContext(), ThumbnailUtils.getFmArtworkUrl(oriconItems.get(0), true), chartsIm, Priority.IMMEDIATE);
                }
            }
        }
        // The date label is set to the current date on every bind that gets past the visibility
        // check, whichever sections changed.
        date.setText(DateUtils.getCurrentDate());
    }

    private void showLoadError(boolean networkError) {
        // Data failures and network failures use different string resources, and both are shown as
        // a toast on the host Activity.
        int message = networkError ? R.string.mv_search_network_error : R.string.mv_search_data_error;
        ToastUtils.show(getResources().getString(message), (Activity) getContext());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        MainActivity.class.getSimpleName();
        // Registration happens on every attach and is balanced by the unregister in
        // onDetachedFromWindow, so a re-attached window keeps getting events.
        EventBusHelper.getInstance().register(this);
        // A re-attach keeps the existing views, adapters and data, and skips setup and the initial
        // load.
        if (initialized) {
            // The adapters joined the bus when built; they leave it with this window.
            for (Object adapter : busAdapters()) {
                EventBusHelper.getInstance().register(adapter);
            }
            return;
        }
        initialized = true;
        // Binding must come before any @BindView field is used below. The injection that follows
        // supplies mvPresenter and playbackHelper, which the listeners and the initial load need.
        ButterKnife.bind(this);
        ((MainApplication) getContext().getApplicationContext()).appComponent.inject(this);
        int updateDay = DateUtils.getDayOfWeek();
        // When getDayOfWeek returns 1, the Mnet label shows the today-update text in the highlight
        // color; on any other value it shows the Monday text in the normal color.
        if (updateDay == 1) {
            mentUpdateTime.setTextColor(getResources().getColor(R.color.update_color));
            mentUpdateTime.setText(getResources().getString(R.string.totay_update));
        } else {
            mentUpdateTime.setText(getResources().getString(R.string.updateOnMonday));
            mentUpdateTime.setTextColor(getResources().getColor(R.color.update_normal_color));
        }

        // The same rule applies to the Oricon and Billboard labels, keyed on 3 and the Wednesday
        // text.
        if (updateDay == 3) {
            oriconUpdateTime.setTextColor(getResources().getColor(R.color.update_color));
            billUpdateTime.setTextColor(getResources().getColor(R.color.update_color));
            oriconUpdateTime.setText(getResources().getString(R.string.totay_update));
            billUpdateTime.setText(getResources().getString(R.string.totay_update));
        } else {
            billUpdateTime.setTextColor(getResources().getColor(R.color.update_normal_color));
            oriconUpdateTime.setTextColor(getResources().getColor(R.color.update_normal_color));
            oriconUpdateTime.setText(getResources().getString(R.string.updateOnWednesday));
            billUpdateTime.setText(getResources().getString(R.string.updateOnWednesday));
        }



        latestLayoutManager = new GridLayoutManager(getContext(), 2);
        chartsLayoutManager = new GridLayoutManager(getContext(), 2);
        // The singer grid has three columns and the latest and playlist grids have two.
        singerLayoutManager = new GridLayoutManager(getContext(), 3);
        playlistLayoutManager = new GridLayoutManager(getContext(), 2);

        latestRecycler.setLayoutManager(latestLayoutManager);
        singerRecycler.setLayoutManager(singerLayoutManager);
        playlistRecycler.setLayoutManager(playlistLayoutManager);

        latestAdapter = new DiscoverAdapter(getContext());
        latestAdapter.type = "LATEST";

        chartsAdapter = new DiscoverAdapter(getContext());
        chartsAdapter.type = "CHARTS";

        singerAdapter = new MvPlaylistAdapter(getContext());
        playlistAdapter = new MvPlaylistAdapter(getContext());
        singerAdapter.listType = "singer";
        playlistAdapter.listType = "PLAYLIST_TYPE_MV";

        latestRecycler.setAdapter(latestAdapter);
        singerRecycler.setAdapter(singerAdapter);
        playlistRecycler.setAdapter(playlistAdapter);

        // Turning off nested scrolling lets the outer NestedScrollView scroll these lists as part
        // of the page.
        latestRecycler.setNestedScrollingEnabled(false);
        singerRecycler.setNestedScrollingEnabled(false);
        playlistRecycler.setNestedScrollingEnabled(false);

        // Recommendations scroll horizontally in one row.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recomend_recycler.setLayoutManager(manager);
        recommendAdapter = new DiscoverAdapter(getContext());
        recommendAdapter.type = "RECOMMEND";
        recomend_recycler.setAdapter(recommendAdapter);

        // Tapping a recommendation plays the whole recommendEntities list, starting from the
        // tapped entity.
        recommendAdapter.clickListener = (holder, item) -> {
            if (recommendEntities != null && recommendEntities.size() > 0) {
                if (item instanceof MVEntity) {
                    MVEntity entity = (MVEntity) item;
                    playbackHelper.setPlaylist(recommendEntities, entity, "DISCOVERWINDOW");
                    playbackHelper.showFloatingWindow ((Activity) getContext(), true);
                }
            }
        };


        // The guard checks latestItems, but the playlist passed on is the adapter's own
        // mvEntities, so playback follows what the list shows.
        latestAdapter.clickListener = (holder, item) -> {
            if (latestItems != null && latestItems.size() > 0) {
                if (item instanceof MVEntity) {
                    MVEntity entity = (MVEntity) item;
                    playbackHelper.setPlaylist(latestAdapter.mvEntities, entity, "DISCOVERWINDOW");
                    playbackHelper.showFloatingWindow ((Activity) getContext(), true);
                }
            }
        };




        // Pull-to-refresh starts the same load, and the resulting DiscoveryEvent stops the spinner
        // whatever its state.
        refreshLayout.setOnRefreshListener(() -> {
            mvPresenter.loadDiscover();
        });
        // The initial load runs only on the first attach.
        mvPresenter.loadDiscover();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MainActivity.class.getSimpleName();
        // Unregistering stops events from reaching a detached window. On re-attach, registration
        // happens again.
        EventBusHelper.getInstance().unregister(this);
        for (Object adapter : busAdapters()) {
            EventBusHelper.getInstance().unregister(adapter);
        }
    }

    /** The adapters that registered themselves on the bus when they were built. */
    private Object[] busAdapters() {
        // The array is built at call time, so it holds the adapters currently set in the fields.
        return new Object[] {latestAdapter, chartsAdapter, recommendAdapter, singerAdapter, playlistAdapter};
    }

    @Subscribe
    public void onNativeRefreshEvent(KeywordEvent event) {
        // A null event or an unbound window is ignored.
        if (!initialized || event == null) {
            return;
        } else {
            new StringBuilder("onRefreshNativeEvent: ").append(event.keyword);
            // Only a visible window reacts. "main" rebuilds the recommendation and latest lists,
            // "playlist" rebuilds the playlist grid, and any other keyword does nothing.
            if (getVisibility() == VISIBLE && StringUtils.isNotEmpty(event.keyword)) {
                if ("main".equals(event.keyword)) {
                    refreshAdapters();
                }

                if ("playlist".equals(event.keyword)) {
                    refreshPlaylistAdapter();
                }
            }
        }
    }

    private void refreshAdapters() {

        // Recommendations are refilled only when at least three exist, capped at eight. For
        // example, 12 entries show 0 to 7, 5 entries show all 5, and 2 entries leave the adapter
        // as it is.
        if (recommendAdapter != null && recommendEntities != null && recommendEntities.size() >= 3) {
            recommendAdapter.clear();
            recommendAdapter.addItems(recommendEntities.subList(0, Math.min(8, recommendEntities.size())));
            recommendAdapter.notifyDataSetChanged();
        }
        if (latestAdapter != null && latestItems != null && latestItems.size() > 0) {
            latestAdapter.clear();
            // Reconverting latestItems gives the adapter new entity objects, built the same way as
            // in bindData.
            latestAdapter.addItems(MusicEntityConverter.fmItemsToMvEntities(latestItems, false));
            latestAdapter.notifyDataSetChanged();
        }
    }

    private void refreshPlaylistAdapter() {
        // Only the generic playlist grid is refilled here, from the list kept by the last bind.
        // The singer grid is left unchanged.
        if (playlistAdapter != null && playlistEntities != null && playlistEntities.size() > 0) {
            playlistAdapter.clear();
            playlistAdapter.addPlaylists(playlistEntities);
            playlistAdapter.notifyDataSetChanged();
        }
    }


}
