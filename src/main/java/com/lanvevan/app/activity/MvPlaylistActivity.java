/*
 * Shows a scrolling list of music videos for one playlist. It opens either from a serialized
 * MvPlaylistEntity or, when "from" is "DISCOVERWINDOW", from a list of FMItem objects whose "type"
 * picks a chart or recommendation header. onCreate sets up the header and adapter and calls
 * loadData, which asks MVPresenter for items. Results come back through the Otto-subscribed
 * FMListEvent and MVRankEvent handlers, which fill the adapter or switch to the empty or error
 * view. Scrolling down pages in more items using the shared isLoadingMore and isNoMoreData flags.
 * The collect button adds or removes the playlist in the local MvPlaylistEntity table.
 */
package com.lanvevan.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.lanvevan.app.R;
import com.lanvevan.app.base.EmptyLayout;
import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.common.ImageLoader;
import com.lanvevan.app.entity.mv.FMItem;
import com.lanvevan.app.entity.mv.MVEntity;
import com.lanvevan.app.entity.mv.MvPlaylistEntity;
import com.lanvevan.app.event.FMListEvent;
import com.lanvevan.app.event.RefreshAllEvent;
import com.lanvevan.app.event.TabEvent;
import com.lanvevan.app.event.mv.MVRankEvent;
import com.lanvevan.app.model.dao.MvPlaylistEntityDao;
import com.lanvevan.app.presenter.AdPresenter;
import com.lanvevan.app.presenter.MVPresenter;
import com.lanvevan.app.statistics.EventStatistics;
import com.lanvevan.app.statistics.FirebaseStatistics;
import com.lanvevan.app.utils.DateUtils;
import com.lanvevan.app.utils.MusicEntityConverter;
import com.lanvevan.app.utils.SnackbarUtils;
import com.lanvevan.app.utils.StringUtils;
import com.lanvevan.app.utils.ThumbnailUtils;
import com.lanvevan.app.utils.ToastUtils;
import com.lanvevan.app.utils.DialogUtils;
import com.lanvevan.app.utils.ViewUtils;
import com.lanvevan.app.view.menu.EditMvListActivity;
import com.lanvevan.app.view.mv.MvListAdapter;
import com.lanvevan.app.view.search.SearchViewActivity;

import java.util.ArrayList;
import java.util.List;

public class MvPlaylistActivity extends BaseActivity {
    private static final String TAG3 = MvPlaylistActivity.class.getSimpleName();
    private String type = "";
    private MvPlaylistEntity playlistEntity;
    private MvListAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Set when a next-page request is sent and cleared on every MVRankEvent, so scrolling cannot
     * queue a second request while one is pending.
     */
    private boolean isLoadingMore;
    /**
     * Set once a page comes back with other than 20 items or empty, which stops loadMoreIfNeeded
     * from asking for more.
     */
    private boolean isNoMoreData;
    /**
     * Entry source passed by the starters; "DISCOVERWINDOW" selects the FMItem path in onCreate
     * and loadData and turns off scroll paging.
     */
    private String from;
    private ArrayList<FMItem> fmItems;
    private String imageUrl;
    private String title;
    private String entityType;
    private boolean isCollected;
    @BindView(R.id.mv_playlist_header_image)
    ImageView mv_playlist_header_image;
    @BindView(R.id.play_view)
    LinearLayout play_view;
    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.mvPlaylistHeaderTitle)
    TextView mvPlaylistHeaderTitle;
    @BindView(R.id.header_image)
    ImageView header_image;
    @BindView(R.id.calendar_layout)
    LinearLayout calendar_layout;
    @BindView(R.id.month)
    TextView month;
    @BindView(R.id.day)
    TextView day;
    @BindView(R.id.playCount)
    TextView playCount;
    @BindView(R.id.empty_view)
    NestedScrollView empty_view;
    @BindView(R.id.collectLayout)
    LinearLayout collectLayout;
    @BindView(R.id.collectIm)
    ImageView collectIm;
    @BindView(R.id.collectTv)
    TextView collectTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.mCoordinatorLayout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.mCollapsingToolbarLayout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.play_header)
    RelativeLayout play_header;
    @BindView(R.id.mEmptyLayout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.back)
    ImageView backView;
    @BindView(R.id.searchIm)
    ImageView searchIm;
    @BindView(R.id.play_im)
    ImageView play_im;
    @BindView(R.id.edit)
    LinearLayout edit;
    @BindView(R.id.titleContent)
    LinearLayout titleContent;
    MVPresenter mvPresenter;
    /**
     * The extra is put before the null check, but a null entity returns without starting anything,
     * so the activity is only launched with a playlist in hand.
     */
    public static void start(Context context, MvPlaylistEntity playlistEntity, String from) {
        Intent starter = new Intent(context, MvPlaylistActivity.class);
        starter.putExtra("playlist_entity", playlistEntity);
        if (playlistEntity == null) {
            return;
        } else {
            starter.putExtra("from", from);
        }
        context.startActivity(starter);
    }

    /**
     * Null or empty lists start nothing. The items are copied into an ArrayList so the Bundle
     * holds a Serializable, which onCreate casts back to ArrayList<FMItem>.
     */
    public static void startWithFmItems(Context context, List<FMItem> fmItems, String from, String type) {
        if (fmItems != null && !fmItems.isEmpty()) {
            Intent starter = new Intent(context, MvPlaylistActivity.class);
            Bundle bundle = new Bundle();
            ArrayList<FMItem> list = new ArrayList<>(fmItems);
            bundle.putSerializable("playlist_entity", list);
            starter.putExtras(bundle);
            starter.putExtra("from", from);
            starter.putExtra("type", type);
            context.startActivity(starter);
        }
    }

    /**
     * Reads the intent, builds the header for the entry path, wires the list, app bar and search
     * button, then starts the first load. If a non-discover intent has no playlist, it shows the
     * no-result snackbar and returns before the adapter exists, which later click handlers check
     * for.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long millis = System.currentTimeMillis();
        ((MainApplication) getApplicationContext()).appComponent.inject(this);
        ButterKnife.bind(this);
        // Weekday number used below to choose between the "updated today" text and the next-update
        // text for the chart types.
        int i = DateUtils.getWeekDay();
        from = StringUtils.nullToEmpty(getIntent().getStringExtra("from"));
        EventStatistics.logEnterPlaylist(from);
        if ("DISCOVERWINDOW".equals(from)) {
            fmItems = (ArrayList<FMItem>) getIntent().getSerializableExtra("playlist_entity");
            if (fmItems != null) {
                // Header image URL and fallback title come from the first item; the chart and
                // recommend branches then replace the title with a fixed string.
                imageUrl = ThumbnailUtils.getFmArtworkUrl(fmItems.get(0), false);
                title = fmItems.get(0).getTitle();
                type = StringUtils.nullToEmpty(getIntent().getStringExtra("type"));
                if ("Oricon".equals(type)) {
                    mv_playlist_header_image.setImageResource(R.mipmap.bg_charts);
                    header_image.setVisibility(View.VISIBLE);
                    header_image.setImageResource(R.mipmap.pic_orion);
                    calendar_layout.setVisibility(View.GONE);
                    title = getString(R.string.orion);
                    updateUpdateText(i);
                    collectLayout.setVisibility(View.GONE);
                } else if ("Billboard".equals(type)) {
                    mv_playlist_header_image.setImageResource(R.mipmap.bg_charts);
                    header_image.setVisibility(View.VISIBLE);
                    header_image.setImageResource(R.mipmap.pic_billboard);
                    calendar_layout.setVisibility(View.GONE);
                    updateUpdateText(i);
                    title = getString(R.string.billboard);
                    collectLayout.setVisibility(View.GONE);
                } else if ("Mnet".equals(type)) {
                    mv_playlist_header_image.setImageResource(R.mipmap.bg_charts);
                    header_image.setVisibility(View.VISIBLE);
                    header_image.setImageResource(R.mipmap.pic_ment);
                    calendar_layout.setVisibility(View.GONE);
                    collectLayout.setVisibility(View.GONE);
                    // Mnet shows the highlighted "today" text only when getWeekDay returns 1,
                    // unlike Oricon and Billboard, which use updateUpdateText with 3.
                    if (i == 1) {
                        playCount.setTextColor(getResources().getColor(R.color.update_color));
                        playCount.setText(getResources().getString(R.string.totay_update));
                    } else {
                        playCount.setText(getResources().getString(R.string.updateOnMonday));
                    }
                    title = getString(R.string.ment);
                    collectLayout.setVisibility(View.GONE);
                } else if ("RECOMMEND".equals(type)) {
                    mv_playlist_header_image.setImageResource(R.mipmap.bg_recomend);
                    header_image.setVisibility(View.GONE);
                    calendar_layout.setVisibility(View.VISIBLE);
                    title = getString(R.string.recommend_list_title);
                    // Count label is the item count plus the song string, for example 25 items
                    // give "25" followed by that string.
                    playCount.setText(fmItems.size() + getResources().getString(R.string.song));
                    month.setText(DateUtils.formatMonth(millis));
                    day.setText(DateUtils.formatDay(millis));
                    day.setShadowLayer(2, 2, 2, getResources().getColor(R.color.shadow_color));
                    month.setShadowLayer(2, 2, 2, getResources().getColor(R.color.shadow_color));
                    mvPlaylistHeaderTitle.setShadowLayer(2, 2, 2, getResources().getColor(R.color.shadow_color));
                }
            }
        } else {
            playlistEntity = (MvPlaylistEntity) getIntent()
                    .getSerializableExtra("playlist_entity");
            if (playlistEntity == null) {
                showNoResultSnackbar();
                return;
            }
            imageUrl = playlistEntity.getImg();
            title = playlistEntity.getTitle();
            // A loading dialog stays up until one of the event handlers dismisses it.
            DialogUtils.showLoading(this, "");
            refreshAdState();
            // Retry from the error view shows the loading dialog again, restores the list view and
            // repeats the same request as the first load.
            mEmptyLayout.setOnErrorOnClickListener(new EmptyLayout.OnErrorClickListener() {
                @Override
                public void onClick() {
                    DialogUtils.showLoading(MvPlaylistActivity.this, "");
                    refreshAdState();
                    loadData();
                }
            });
            ImageLoader.getInstance().load(this, imageUrl, header_image,
                    R.mipmap.pic_song);
            Glide.with(this).load(imageUrl)
                    .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.a.a.a.a_2(this, 23, 4)}).into(mv_playlist_header_image);
        }
        mvPlaylistHeaderTitle.setText(title);
        titleView.setText(title);
        adapter = new MvListAdapter(this);
        // The recommend list marks the adapter source as "RECOMMEND"; every other list passes on
        // the entry source.
        if (StringUtils.nullToEmpty(type).equals("RECOMMEND"))
            adapter.source = "RECOMMEND";
        else
            adapter.source = from;
        adapter.adLoader = adPresenter.provideAdLoader(AdPresenter.AdType.LIST_FACEBOOK);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ScrollListener());
        // Paging state in the presenter is reset before the first loadData so offsets start from
        // zero for this screen.
        mvPresenter.resetPaging();
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset goes negative as the bar collapses; once it passes half the
                // header height (for example -200 with a 400-pixel header) the toolbar title fades
                // in and the large header title fades out but keeps its space.
                if (verticalOffset <= -play_header.getHeight() / 2) {
                    ViewUtils.fadeIn(titleView);
                    ViewUtils.fadeOutKeepSpace(mvPlaylistHeaderTitle);
                } else {
                    ViewUtils.fadeOutKeepSpace(titleView);
                    ViewUtils.fadeIn(mvPlaylistHeaderTitle);
                }
            }
        });
        loadData();
        // Discover lists are shown at once from the intent items; chart types may also get
        // presenter results later through the event handlers.
        if ("DISCOVERWINDOW".equals(from)) {
            adapter.addItems(MusicEntityConverter.fmItemsToMvEntities(fmItems, false));
            adapter.notifyDataSetChanged();
        }
        searchIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchViewActivity.start(MvPlaylistActivity.this, title);
            }
        });
        updateCollectState();
        System.gc();
    }

    /**
     * Looks up a saved playlist with the same original id; any match counts as collected and picks
     * the icon and label. Nothing changes when there is no playlist entity.
     */
    private void updateCollectState() {
        if (playlistEntity != null) {
            String id = playlistEntity.getOriginalId();
            MvPlaylistEntity entity = (MvPlaylistEntity) playerManager.db.getMvPlaylistEntityDao().queryBuilder()
                    .where(MvPlaylistEntityDao.Properties.OriginalId.eq(id)).build().unique();
            isCollected = entity != null;
            collectIm.setImageResource(isCollected ? R.mipmap.icon_collecting : R.mipmap.icon_collect);
            collectTv.setText(isCollected ? R.string.is_collection_tv : R.string.collection);
        }
    }

    /**
     * Toggles the collection: inserts or replaces the entity when not collected, otherwise hands
     * deletion to playerManager. Then it re-reads the state and posts RefreshAllEvent so other
     * screens can refresh.
     */
    @OnClick(R.id.collectIm)
    public void onViewClicked() {
        if (playlistEntity != null) {
            if (!isCollected) {
                playerManager.db.getMvPlaylistEntityDao().insertOrReplace(playlistEntity);
                ToastUtils.show(getString(R.string.play_list_collection_succeed), this);
            } else {
                playerManager.deleteMvPlaylist(playlistEntity);
            }
            updateCollectState();
            EventBusHelper.getInstance();
            EventBusHelper.post(new RefreshAllEvent());
        }
    }

    /**
     * Oricon and Billboard show the highlighted "updated today" text when the weekday number is 3,
     * and the Wednesday update text on any other day.
     */
    private void updateUpdateText(int i) {
        if (i == 3) {
            playCount.setTextColor(getResources().getColor(R.color.update_color));
            playCount.setText(getResources().getString(R.string.totay_update));
        } else {
            playCount.setText(getResources().getString(R.string.updateOnWednesday));
        }
    }

    @Override
    public String getAdType() {
        return "playlist";
    }

    /**
     * Discover entries request charts only for the three chart types; RECOMMEND makes no request
     * because its items came with the intent. Playlist entries pick a request by type
     * (case-insensitive): MusicFm by id, SingerFM by original id, both from offset 0, and any
     * other type a rank list by original id.
     */
    private void loadData() {
            if ("DISCOVERWINDOW".equals(from)) {
                if ("Oricon".equals(type)) {
                    mvPresenter.loadCharts(type);
                }
                else if ("Billboard".equals(type)) {
                    mvPresenter.loadCharts(type);
                }
                else if ("Mnet".equals(type)) {
                    mvPresenter.loadCharts(type);
                }
            }
            if (playlistEntity != null) {
                entityType = StringUtils.nullToEmpty(playlistEntity.getType());
                if (entityType.equalsIgnoreCase("MusicFm")) {
                    mvPresenter.requestPlaylist2(playlistEntity.getId(), 0);
                } else if (entityType.equalsIgnoreCase("SingerFM")) {
                    mvPresenter.requestSingerItems(playlistEntity.getOriginalId(), 0);
            } else
                mvPresenter.loadRankList(playlistEntity.getOriginalId());
        }
    }

    @Subscribe
    public void onMvListEvent(FMListEvent event) {
        DialogUtils.dismissLoading();
        switch (event.position) {
            case 0:
                if (event.fmList != null && event.fmList.size() > 0) {
                    refreshAdState();
                    adapter.clearItems();
                    List<MVEntity> mvItems = MusicEntityConverter.fmItemsToMvEntities(event.fmList, false);
                    adapter.addItems(mvItems);
                    adapter.notifyDataSetChanged();
                } else {
                    if (adapter.getItemCount() == 0) {
                        mAppBarLayout.setExpanded(false);
                        showEmptyState(getResources().getString(R.string.empty), R.mipmap.pic_empty);
                    }
                }
                break;
            // Both failure codes keep any items already shown and show the error view only for an
            // empty list, while the snackbar always appears.
            case 1:
            case 2:
                if (adapter.getItemCount() == 0) {
                    mAppBarLayout.setExpanded(false);
                    showErrorState();
                }
                showNoResultSnackbar();
                break;
        }
    }

    @Subscribe
    public void onMvRankEvent(MVRankEvent event) {
        DialogUtils.dismissLoading();
        new StringBuilder("onMVRankEvent:").append(event);
        int state = event.state;
        // Cleared before anything else so a failed or empty page still lets a later scroll request
        // again.
        isLoadingMore = false;
        if (adapter == null) {
            return;
        }
        switch (state) {
            case 0:
                if (event.mvEntities != null && event.mvEntities.size() > 0) {
                    refreshAdState();
                    // A page whose count is 0 for a MusicFm or SingerFM playlist is a first page,
                    // so it replaces the list; later pages and rank lists are appended.
                    if (playlistEntity != null
                            && (((event.count == 0) && (StringUtils.nullToEmpty(playlistEntity.getType()).equalsIgnoreCase("MusicFm"))) || (event.count == 0 && (StringUtils.nullToEmpty(playlistEntity.getType()).equalsIgnoreCase("SingerFM"))))) {
                        adapter.clearItems();
                    }
                    adapter.addItems(event.mvEntities);
                    if (!"DISCOVERWINDOW".equals(from)) {
                        // The label shows the larger of the loaded count and the playlist's track
                        // count, for example 20 loaded of 57 tracks shows 57.
                        int songCount = adapter.mvEntities.size();
                        if (playlistEntity != null
                                && playlistEntity.getTracksCount() > songCount) {
                            songCount = playlistEntity.getTracksCount();
                        }
                        String songCountStr = songCount + getResources().getString(R.string.song);
                        playCount.setText(songCountStr);
                    }
                    adapter.notifyDataSetChanged();
                    // A full page of exactly 20 means more may follow; 13 items, for example, ends
                    // paging.
                    isNoMoreData = event.mvEntities.size() != 20;
                } else {
                    if (adapter.getItemCount() == 0) {
                        mAppBarLayout.setExpanded(false);
                        showEmptyState(getResources().getString(R.string.empty), R.mipmap.pic_empty);
                    }
                    isNoMoreData = true;
                }
                break;
            case 1:
            case 2:
                if (adapter.getItemCount() == 0) {
                    mAppBarLayout.setExpanded(false);
                    showErrorState();
                }
                showNoResultSnackbar();
                break;
        }
    }

    /**
     * Short snackbar anchored to the list, with its color passed to SnackbarUtils as -1.
     */
    private void showNoResultSnackbar() {
        Snackbar snackbar = Snackbar.make(recyclerView,
                R.string.mv_search_no_result, Snackbar.LENGTH_SHORT);
        getResources().getColor(R.color.theme_red);
        SnackbarUtils.applyColor(snackbar, -1);
        snackbar.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mv_playlist;
    }

    @Override
    public void initData() {
    }

    /**
     * Back closes the screen. Play starts the player on the whole loaded list at its first item
     * and opens the floating window. Edit hands the current items to EditMvListActivity. Nothing
     * happens if the adapter was never built.
     */
    @OnClick({R.id.back, R.id.play_view, R.id.edit})
    public void onViewClicked(View view) {
        if (adapter == null)
            return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.play_view:
                List<MVEntity> mvEntities = adapter.mvEntities;
                if (mvEntities != null && mvEntities.size() > 0) {
                    FirebaseStatistics.logAction("play_all_video_from" + from);
                    playerManager.setPlaylist(mvEntities, mvEntities.get(0), from);
                    playerManager.showFloatingWindow(MvPlaylistActivity.this, true);
                }
                break;
            case R.id.edit:
                EditMvListActivity.start(this, title, from, adapter.mvEntities);
                break;
        }
    }

    // Requests the next page once the list is scrolled near its end
    private synchronized void loadMoreIfNeeded() {
        // Triggers within 10 rows of the end, for example with 40 items once row 30 is visible.
        // The request uses the current item count as the offset, except rank lists, which are
        // requested again by original id.
        if (layoutManager.findLastVisibleItemPosition() + 10 >= adapter.getItemCount()) {
            new StringBuilder("mIsLoadingMore:").append(isLoadingMore).append(" isNoMoreData:").append(isNoMoreData);
            if (!isLoadingMore && !isNoMoreData) {
                isLoadingMore = true;
                String entityType = StringUtils.nullToEmpty(playlistEntity.getType());
                if (entityType.equalsIgnoreCase("MusicFm"))
                    mvPresenter.requestPlaylist2(playlistEntity.getId(), adapter.getItemCount());
                else if (entityType.equalsIgnoreCase("SingerFM"))
                    mvPresenter.requestSingerItems(playlistEntity.getOriginalId(), adapter.getItemCount());
                else
                    mvPresenter.loadRankList(playlistEntity.getOriginalId());
                Snackbar snackbar = Snackbar.make(recyclerView, R.string.mv_search_load_more, Snackbar.LENGTH_SHORT);
                getResources().getColor(R.color.theme_red);
                SnackbarUtils.applyColor(snackbar, -1);
                snackbar.show();
            }
        }
    }

    /**
     * Hides the list and shows the empty layout in state 1 with the given text and the fixed empty
     * picture. Returns quietly if the views are not bound.
     */
    private void showEmptyState(String error, int img) {
        if (mEmptyLayout == null || recyclerView == null) {
            return;
        }
        recyclerView.setVisibility(View.GONE);
        empty_view.setVisibility(View.VISIBLE);
        mEmptyLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setState(1);
        mEmptyLayout.setTextForState(error, 1);
        mEmptyLayout.setImageForState(R.mipmap.pic_empty, 1);
    }

    /**
     * Reverses the empty and error views: hides both and shows the list again. Success handlers
     * and the retry call it before adding items.
     */
    public void refreshAdState() {
            if (mEmptyLayout == null || recyclerView == null) {
                return;
            }
            mEmptyLayout.setVisibility(View.GONE);
            empty_view.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * State 2 of the empty layout, with fixed "Error" text and picture, replacing the list.
     */
    private void showErrorState() {
        empty_view.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setState(2);
        mEmptyLayout.setTextForState("Error", 2);
        mEmptyLayout.setImageForState(R.mipmap.pic_error, 2);
    }
    @Subscribe
    public void onRefreshCollectionEvent(TabEvent event) {
        if (event.tab < 0) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyItemChanged(event.tab);
        }
    }
    /**
     * Loads data whether the ad loads or fails, so the list never waits on the ad outcome.
     */
    private AdListener adListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            loadData();
        }

        @Override
        public void onAdFailedToLoad(int i) {
            loadData();
        }
    };

    /**
     * Pages only on downward scrolls and never for discover lists. Any exception from the paging
     * call is printed instead of crashing the scroll.
     */
    final class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            super.onScrolled(rv, dx, dy);
            if (dy > 0) {
                try {
                    if (!"DISCOVERWINDOW".equals(from)) {
                        loadMoreIfNeeded();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
