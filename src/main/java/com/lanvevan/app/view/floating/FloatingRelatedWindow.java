/*
 * Shows videos related to the one playing and lets the user switch playback to them. An AdEvent
 * starts a load: any cached list is posted at once as an MVListEvent, then a network request is
 * queued, or a code-2 event is posted when offline. onRelatedResult fills the rows or shows the
 * empty or error state of mEmptyLayout. Playback events redraw, replace or scroll the rows, and
 * lastRelatedId lets a request be skipped when it matches the last main video id.
 */
package com.lanvevan.app.view.floating;

import android.view.View;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.squareup.otto.Subscribe;
import com.lanvevan.app.R;
import com.lanvevan.app.activity.MainApplication;
import com.lanvevan.app.base.EmptyLayout;
import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.cache.DiskStringCache;
import com.lanvevan.app.entity.mv.FMItem;
import com.lanvevan.app.entity.mv.MVEntity;
import com.lanvevan.app.event.AdEvent;
import com.lanvevan.app.event.MVListEvent;
import com.lanvevan.app.event.MVPlayEvent;
import com.lanvevan.app.event.RefreshEvent;
import com.lanvevan.app.event.TabEvent;
import com.lanvevan.app.event.UserPlayingEvent;
import com.lanvevan.app.presenter.ConfigPresenter;
import com.lanvevan.app.presenter.MVPresenter;
import com.lanvevan.app.presenter.MvListCallback;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;
import com.lanvevan.app.retrofit.MVRequestInterface;
import com.lanvevan.app.utils.MusicEntityConverter;
import com.lanvevan.app.utils.NetworkUtils;
import com.lanvevan.app.utils.StringUtils;
import com.lanvevan.app.view.mv.MvListAdapter;

import java.util.List;

public class FloatingRelatedWindow extends LinearLayout {

  private static final String TAG = FloatingRelatedWindow.class.getSimpleName();
  public static String TAB_PLAYLIST = "playlist";
  public static String TAB_RELATED = "related";
  @BindView(R.id.emptyLayout)
  EmptyLayout mEmptyLayout;
  MvPlayerPresenter playerManager;
  MVPresenter presenter;
  ConfigPresenter configPresenter;
  LinearLayoutManager layoutManager;
  @BindView(R.id.floating_recycler)
  RecyclerView recyclerMV;
  MvListAdapter mvAdapter;
  private String pendingId = "";
  /**
   * Set only when a non-empty result is shown, and compared with getLastMainMvId in
   * onRelatedRequest to skip reloading the same list.
   */
  private String lastRelatedId = "";

  public FloatingRelatedWindow(Context context) {
    super(context);
  }

  public FloatingRelatedWindow(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FloatingRelatedWindow(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Binds and injects the page and builds its list; tapping a row plays the related list. The page
   * takes events while attached.
   */
  public final void init() {
    ButterKnife.bind(this);
    ((MainApplication) getContext().getApplicationContext()).appComponent.inject(this);

    layoutManager = new LinearLayoutManager(getContext());
    recyclerMV.setLayoutManager(layoutManager);
    mvAdapter = new MvListAdapter(getContext());
    mvAdapter.source = "floating_related";
    mvAdapter.searchAdapter = new RelatedItemBinder(this);
    recyclerMV.setAdapter(mvAdapter);
  }

  @Subscribe
  public void onRelatedRequest(final AdEvent adEvent) {
    String s = playerManager.getLastMainMvId();
    if (!lastRelatedId.equals(s)) {
      mEmptyLayout.setState(0);
      mEmptyLayout.setVisibility(View.VISIBLE);
      recyclerMV.setVisibility(View.GONE);
      MVPresenter presenter = this.presenter;
      String videoId = playerManager.getCurrentMvId();
      presenter.categoryCacheKey = "relatedVideo" + videoId;
      // Show the cached related list first, then load it from the network when connected.
      try {
        // A new DiskStringCache is created for each request. If nothing is parsed, no cached event
        // is posted, and any exception is only printed, so the network step still runs.
        presenter.localCache = new DiskStringCache(presenter.context);
        List<FMItem> list = JSON.parseArray(presenter.localCache.get(presenter.categoryCacheKey), FMItem.class);
        if (list != null) {
          EventBusHelper.getInstance();
          EventBusHelper.post(new MVListEvent(0, MusicEntityConverter.fmItemsToMvEntities(list, false), videoId));
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      if (!NetworkUtils.isConnected(presenter.context)) {
        EventBusHelper.getInstance();
        // This code-2 event reaches onRelatedResult, which shows the error state only if the
        // adapter has no entities yet.
        EventBusHelper.post(new MVListEvent(2, null, videoId));
      } else {
        presenter.retrofitRemote.create(MVRequestInterface.class).getRelated(videoId, ConfigPresenter.getCacheKey())
            .enqueue(new MvListCallback(presenter, videoId));
      }
    }
  }

  @Subscribe
  public void onRelatedResult(final MVListEvent mvListEvent) {
    mEmptyLayout.setVisibility(View.GONE);
    recyclerMV.setVisibility(View.VISIBLE);
    switch (mvListEvent.position) {
      default: {
        break;
      }
      case 0: {
        if (mvAdapter != null) {
          if (mvListEvent.mvList == null || mvListEvent.mvList.isEmpty()) {
            final String string = getResources().getString(R.string.empty);
            if (this.mEmptyLayout != null && this.recyclerMV != null) {
              this.recyclerMV.setVisibility(View.GONE);
              this.mEmptyLayout.setVisibility(View.VISIBLE);
              this.mEmptyLayout.setState(1);
              this.mEmptyLayout.setTextForState(string, 1);
              this.mEmptyLayout.setImageForState(R.mipmap.pic_empty, 1);
            }
          } else {
            this.mvAdapter.clearItems();
            this.mvAdapter.addItems(mvListEvent.mvList);
            this.mvAdapter.notifyDataSetChanged();
            this.lastRelatedId = mvListEvent.videoId;
          }
        }
        break;
      }
      case 1: {
        this.showErrorState();
        break;
      }
      case 2: {
        this.showErrorState();
        break;
      }
    }
  }

  @Subscribe
  public void onPlaylistChanged(final MVPlayEvent playEvent) {
    new StringBuilder("onPlayingEvent event:").append(playEvent);
    if (!StringUtils.nullToEmpty(playerManager.playlistType).equals("floating_related")) {
      mvAdapter.notifyDataSetChanged();
    } else {
      final List<MVEntity> mvList = playEvent.mvList;
      if (mvList != null && !mvList.isEmpty()) {
        final int position = playEvent.position;
        if (mvList.equals(mvAdapter.mvEntities)) {
          mvAdapter.notifyItemChanged(position);
        } else {
          mvAdapter.clearItems();
          mvAdapter.addItems(mvList);
          mvAdapter.notifyDataSetChanged();
        }
      }
    }
  }

  @Subscribe
  public void onRefreshCollectionEvent(TabEvent tabEvent) {
    if (tabEvent.tab < 0) {
      mvAdapter.notifyDataSetChanged();
    } else {
      mvAdapter.notifyItemChanged(tabEvent.tab);
    }
  }

  @Subscribe
  public void onCollectionChanged(RefreshEvent refreshEvent) {
    mvAdapter.notifyDataSetChanged();
  }

  @Subscribe
  public void onScrollEvent(final UserPlayingEvent userPlayingEvent) {
    if (!StringUtils.nullToEmpty(playerManager.playlistType).equals("floating")) {
      new StringBuilder("onPlayingEvent event:").append(userPlayingEvent);
      final int position = userPlayingEvent.position;
      if (layoutManager != null) {
        new StringBuilder("scrollToPositionWithOffset:").append(userPlayingEvent.position);
        final int firstVisible = layoutManager.findFirstVisibleItemPosition();
        final int lastVisible = layoutManager.findLastVisibleItemPosition();
        if (position < firstVisible) {
          layoutManager.scrollToPositionWithOffset(position, 0);
        }
        if (position > lastVisible) {
          layoutManager.scrollToPositionWithOffset(position - (lastVisible - firstVisible), 0);
        }
      }
      if (configPresenter.shouldShowListNativeAds()) {
        mvAdapter.notifyDataSetChanged();
      } else {
        mvAdapter.notifyItemChanged(position);
      }
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    EventBusHelper.getInstance();
    EventBusHelper.register(this);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    EventBusHelper.getInstance();
    EventBusHelper.unregister(this);
  }

  /**
   * An error replaces the rows only when none are loaded yet; rows from an earlier result stay
   * visible, since onRelatedResult already made the list visible.
   */
  private void showErrorState() {
    if (mvAdapter.mvEntities.isEmpty()) {
      this.recyclerMV.setVisibility(View.GONE);
      this.mEmptyLayout.setVisibility(View.VISIBLE);
      this.mEmptyLayout.setState(2);
      this.mEmptyLayout.setTextForState("Error", 2);
      this.mEmptyLayout.setImageForState(R.mipmap.pic_error, 2);
    }
  }
}
