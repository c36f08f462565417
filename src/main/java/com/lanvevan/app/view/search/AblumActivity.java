/*
 * Shows album playlists for a search keyword in a three-column grid. It starts from albums passed
 * in the intent under "ablum" and appends more pages as the user scrolls. initData binds the
 * views, titles the screen with the keyword, and builds the grid and its scroll listener. It then
 * converts the passed albums with convertToPlaylists. Scrolling near the end asks the presenter
 * for albums. Results return through the Otto subscriber methods, which append rows or show the
 * empty or error layout, and then clear isLoadingMore so the next page can be requested.
 */
package com.lanvevan.app.view.search;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;
import com.lanvevan.app.R;
import com.lanvevan.app.activity.BaseActivity;
import com.lanvevan.app.base.EmptyLayout;
import com.lanvevan.app.entity.mv.Album;
import com.lanvevan.app.entity.mv.IdEntity;
import com.lanvevan.app.entity.mv.MvPlaylistEntity;
import com.lanvevan.app.entity.mv.SnippetEntity;
import com.lanvevan.app.event.mv.AlbumListEvent;
import com.lanvevan.app.event.mv.MVPlaylistEvent;
import com.lanvevan.app.presenter.MVPresenter;
import com.lanvevan.app.utils.DialogUtils;
import com.lanvevan.app.utils.StringUtils;
import com.lanvevan.app.utils.ThumbnailUtils;
import com.lanvevan.app.view.mv.MvPlaylistAdapter;
import com.lanvevan.app.view.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class AblumActivity extends BaseActivity {


    private static final String tag = AblumActivity.class.getSimpleName();

    @BindView(R.id.mv_main_recycler)
    RecyclerView videoRecycler;

    @BindView(R.id.emLayout)
    EmptyLayout mEmptyLayout;

    private MvPlaylistAdapter adapter;

    MVPresenter presenter;

    @BindView(R.id.title_bar)
    TitleBar title_bar;

    private GridLayoutManager layoutManager;

    private boolean isLoadingMore;

    private List<Album> albums;

    private String keyword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ablum;
    }

    @Override
    public void initData() {
        ButterKnife.bind(this);
        // The cast throws ClassCastException if the extra is some other Serializable. A missing
        // extra yields null, which passes the cast and skips the block further down.
        albums = (ArrayList<Album>) getIntent().getSerializableExtra("ablum");

        keyword = getIntent().getStringExtra("keyword");

        title_bar.setTitle(StringUtils.formatTitle(keyword));

        adapter = new MvPlaylistAdapter(this);
        layoutManager = new GridLayoutManager(this, 3);
        // Items of view type 1 take one of three columns, and type 14 spans all three. For types
        // 14, 1, 1, 1, the first item fills a row and the next three share one row. Any other type
        // throws, so a new view type in MvPlaylistAdapter must be added here.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = adapter.getItemViewType(position);
                switch (type) {
                    case 1:
                        return 1;
                    case 14:
                        return 3;
                    default:
                        throw new IllegalArgumentException("invalid viewType:" + type);
                }
            }
        });
        videoRecycler.setLayoutManager(layoutManager);
        videoRecycler.setHasFixedSize(true);
        videoRecycler.setAdapter(adapter);

        videoRecycler.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // This is a prefetch threshold. With 30 items, a load starts once the last visible
                // position reaches 20, because 20 + 10 >= 30. isLoadingMore stops the many scroll
                // callbacks from sending repeat requests. Only the event handlers clear it, so if
                // no event arrives, no further loads start.
                int visible = layoutManager.findLastVisibleItemPosition();
                if (visible + 10 >= adapter.getItemCount()) {
                    new StringBuilder("mIsLoadingMore:").append(isLoadingMore);
                    if (!isLoadingMore) {
                        isLoadingMore = true;
                        presenter.requestAlbums(keyword,"9");
                    }
                }
            }
        });

        // Makes the grid visible and hides the empty layout before any data is added.
        showContent();
        // 为ErrorLayout设置事件监听器
        mEmptyLayout.setOnErrorOnClickListener(new EmptyLayout.OnErrorClickListener() {
            @Override
            public void onClick() {
            }
        });

        //传递过来的值不为空则进行数值刷新
        if (albums!=null){
            // The intent's albums go into the adapter with the same conversion used for later
            // pages. listType is set only on this path.
            List<MvPlaylistEntity> list = convertToPlaylists(albums);
            adapter.addPlaylists(list);
            adapter.listType= "search_all_playlist";
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds one playlist entry per album that has both an id and a snippet, keeping input order.
     * Albums missing either are skipped, so 3 albums with one lacking a snippet give 2 entries. An
     * empty input gives an empty list. The image is set only when a non-empty thumbnail URL is
     * found; otherwise the entity keeps its default. The album's playlist id becomes the entry's
     * original id.
     */
    private static List<MvPlaylistEntity> convertToPlaylists(List<Album> albums) {

        List<MvPlaylistEntity> entities = new ArrayList<MvPlaylistEntity>();
        for (Album album : albums) {
            SnippetEntity snippetEntity = album.getSnippet();
            IdEntity idEntity = album.getId();
            if (idEntity != null && snippetEntity != null) {
                MvPlaylistEntity entity = new MvPlaylistEntity();
                String img = ThumbnailUtils.getThumbnailUrl(snippetEntity.getThumbnails(), false);
                if (StringUtils.isNotEmpty(img)) {
                    entity.setImg(img);
                }
                entity.setOriginalId(idEntity.getPlaylistId());
                entity.setTitle(snippetEntity.getTitle());
                entities.add(entity);
            }
        }
        return entities;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void initViews() {
        getAppComponent().inject(this);
    }

    /**
     * Dismisses the dialog first. A successful but empty page shows the empty state only when
     * nothing is listed yet, so existing rows survive a last empty page. A failure shows the error
     * layout only when the adapter is empty. isLoadingMore is cleared on every path so scrolling
     * can request again.
     */
    @Subscribe
    public void onLoadResultEvent(MVPlaylistEvent event) {
        DialogUtils.dismiss();
        if (event.success) {
            if (event.playlistEntities.isEmpty()) {
                if (adapter.getItemCount() == 0) {
                    showEmptyState(getResources().getString(R.string.empty), R.mipmap.pic_empty);
                }
            } else {
                showContent();
                adapter.addPlaylists(event.playlistEntities);
                adapter.notifyDataSetChanged();
            }
        } else {
            //假如当前还没有数据，则显示错误布局
            if (adapter.getItemCount() == 0) {
                videoRecycler.setVisibility(View.GONE);
                mEmptyLayout.setVisibility(View.VISIBLE);
                // This error view uses state 2 with the text "Error", while showEmptyState uses
                // state 1.
                mEmptyLayout.setState(2);
                mEmptyLayout.setTextForState("Error", 2);
                mEmptyLayout.setImageForState(R.mipmap.pic_empty, 2);
            }
        }
        isLoadingMore = false;
    }

    /**
     * Does nothing if the views are not bound yet, so calling it before ButterKnife.bind is
     * harmless.
     */
    private void showEmptyState(String msg, int icon){
        if (mEmptyLayout != null && videoRecycler != null){
            videoRecycler.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
            mEmptyLayout.setState(1);
            mEmptyLayout.setTextForState(msg,1);
            mEmptyLayout.setImageForState(R.mipmap.pic_empty,1);
        }
    }

    private void showContent(){
        if (mEmptyLayout != null && videoRecycler != null){
            mEmptyLayout.setVisibility(View.GONE);
            videoRecycler.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only position 0 is handled. Other positions leave the list unchanged and do not clear
     * isLoadingMore. Non-empty albums are converted and appended. An empty result shows the empty
     * state only when the adapter has no items. Unlike onLoadResultEvent, this handler does not
     * dismiss the dialog.
     */
    @Subscribe
    public void onAlbumEvent(AlbumListEvent event) {
        int position = event.position;
        new StringBuilder("onAlbumEvent:").append(position);
        // This local shadows the albums field, so the list taken from the intent is not changed.
        List<Album> albums;
        switch (position) {
            case 0:
                albums = event.albums;
                if (event.albums.isEmpty()) {
                    if (adapter.getItemCount() == 0) {
                        showEmptyState(getResources().getString(R.string.empty), R.mipmap.pic_empty);
                    }
                } else {
                    showContent();
                    List<MvPlaylistEntity> list = convertToPlaylists(albums);
                    adapter.addPlaylists(list);
                    adapter.notifyDataSetChanged();
                }
                isLoadingMore = false;
                break;
        }
    }
}
