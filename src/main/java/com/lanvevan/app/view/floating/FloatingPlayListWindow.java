/*
 * Shows the player's current playlist as a vertical list and keeps it in step with playback
 * events. setupViews must run once after inflation: it binds views, injects presenters, registers
 * on the event bus, builds an MvListAdapter tagged "floating" and fills it from
 * playerManager.playlist. Tapping a row passes the adapter's full list and the tapped entity to
 * playerManager as a "floating" playlist. Bus handlers then replace, redraw or scroll the rows,
 * and the view unregisters when detached.
 */
package com.lanvevan.app.view.floating;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;
import com.lanvevan.app.R;
import com.lanvevan.app.activity.MainApplication;
import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.entity.mv.MVEntity;
import com.lanvevan.app.event.MVPlayEvent;
import com.lanvevan.app.event.RefreshEvent;
import com.lanvevan.app.event.TabEvent;
import com.lanvevan.app.event.UserPlayingEvent;
import com.lanvevan.app.presenter.ConfigPresenter;
import com.lanvevan.app.presenter.MVPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;
import com.lanvevan.app.utils.StringUtils;
import com.lanvevan.app.view.mv.MvListAdapter;
import com.lanvevan.app.view.search.adapter.ItemBinder;

import java.util.List;

public class FloatingPlayListWindow extends LinearLayout {

  private static final String TAG = FloatingPlayListWindow.class.getSimpleName();
  public static String TAB_PLAYLIST = "playlist";
  public static String TAB_RELATED = "related";
  MvPlayerPresenter playerManager;
  MVPresenter presenter;
  ConfigPresenter configPresenter;
  private LinearLayoutManager layoutManager;
  private MvListAdapter mvAdapter;
  @BindView(R.id.floating_recycler)
  RecyclerView recyclerMV;

  public FloatingPlayListWindow(Context context) {
    super(context);
  }

  public FloatingPlayListWindow(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FloatingPlayListWindow(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Order matters here: ButterKnife.bind must come before recyclerMV is used, and inject must come
   * before playerManager is read for the initial list.
   */
  public final void setupViews() {
    ButterKnife.bind(this);
    ((MainApplication) getContext().getApplicationContext()).appComponent.inject(this);
    EventBusHelper.getInstance();
    EventBusHelper.register(this);

    layoutManager = new LinearLayoutManager(getContext());
    recyclerMV.setLayoutManager(layoutManager);

    mvAdapter = new MvListAdapter(getContext());
    mvAdapter.source = "floating";

    mvAdapter.searchAdapter = new ItemBinder() {
      @Override
      public final void bind(final RecyclerView.ViewHolder holder, final Object o) {
        // A tap is ignored unless the adapter holds at least one entity and the bound object is an
        // MVEntity. The whole adapter list is handed over together with the tapped entry.
        if (o != null && mvAdapter.mvEntities != null && mvAdapter.mvEntities.size() > 0 && o instanceof MVEntity) {
          final MVEntity mvEntity = (MVEntity) o;
          playerManager.setPlaylist(mvAdapter.mvEntities, mvEntity, "floating");
          playerManager.reset();
        }
      }
    };
    recyclerMV.setHasFixedSize(true);
    recyclerMV.setAdapter(mvAdapter);
    final List<MVEntity> playlist = playerManager.playlist;
    // With a null or empty playlist the list stays empty until an MVPlayEvent fills it.
    if (playlist != null && !playlist.isEmpty()) {
      mvAdapter.addItems(playlist);
      mvAdapter.notifyDataSetChanged();
    }
  }

  @Subscribe
  public void onPlaylistChanged(final MVPlayEvent playEvent) {
    new StringBuilder("onPlayingEvent event:").append(playEvent);
    if (StringUtils.nullToEmpty(playerManager.playlistType).equals("floating_related")) {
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
  public void onRefreshCollectionEvent(final TabEvent tabEvent) {
    if (tabEvent.tab < 0) {
      mvAdapter.notifyDataSetChanged();
    } else {
      mvAdapter.notifyItemChanged(tabEvent.tab);
    }
  }

  @Subscribe
  public void onCollectionChanged(final RefreshEvent refreshEvent) {
    mvAdapter.notifyDataSetChanged();
  }

  @Subscribe
  public void onScrollEvent(final UserPlayingEvent userPlayingEvent) {
    if (!StringUtils.nullToEmpty(playerManager.playlistType).equals("floating_related")) {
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
}
