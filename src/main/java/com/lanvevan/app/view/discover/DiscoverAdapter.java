/*
 * Feeds a RecyclerView with a mixed list of MVEntity rows and CommonAd entries for one of two list
 * modes, chosen by type as "RECOMMEND" or "LATEST". addItems appends entities and may splice in
 * one ad. getItemViewType turns each entry plus the mode into a view type code, onCreateViewHolder
 * turns that code into a layout and holder, and onBindViewHolder hands the raw entry to the
 * holder. The adapter registers on the event bus when built and schedules a full redraw on each
 * PlayerPlayingEvent. type and the injected presenters must be set before addItems or
 * getItemViewType run.
 */
package com.lanvevan.app.view.discover;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Subscribe;
import com.google.android.gms.ads.formats.e;
import com.lanvevan.app.R;
import com.lanvevan.app.activity.MainApplication;
import com.lanvevan.app.ad.CommonAd;
import com.lanvevan.app.ad.NativeAppInstallAdLastestViewHolder;
import com.lanvevan.app.ad.NativeAppInstallAdRecommendViewHolder;
import com.lanvevan.app.ad.NativeContentAdLastestViewHolder;
import com.lanvevan.app.ad.NativeContentAdViewHolder;
import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.entity.mv.MVEntity;
import com.lanvevan.app.event.PlayerPlayingEvent;
import com.lanvevan.app.presenter.AdPresenter;
import com.lanvevan.app.presenter.ConfigPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;
import com.lanvevan.app.view.BaseViewHolder2;
import com.lanvevan.app.view.search.adapter.ItemBinder;

import java.util.ArrayList;
import java.util.List;

public class DiscoverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Only "RECOMMEND" and "LATEST" are checked. With any other value, including this empty default,
   * every MVEntity gets view type 1 and any CommonAd makes getItemViewType throw.
   */
  public String type = "";
  AdPresenter presenter;
  ConfigPresenter configPresenter;
  MvPlayerPresenter playerManager;
  public ItemBinder clickListener;
  /**
   * mvEntities holds only the entities, while items is the list actually displayed and may also
   * hold ads, so positions in the two lists differ once an ad is inserted.
   */
  public List<MVEntity> mvEntities = new ArrayList();
  private List<Object> items = new ArrayList();

  Context context;

  public DiscoverAdapter(final Context context) {
    EventBusHelper.getInstance();
    EventBusHelper.register(this);
    this.context = context;
    // Ids are stable only in name, since getItemId returns the position itself.
    this.setHasStableIds(true);
    ((MainApplication) context.getApplicationContext()).appComponent.inject(this);
  }

  /**
   * Example for RECOMMEND: adding three entities to an empty adapter gives [m0, m1, m2], and with
   * ads allowed and one available it becomes [m0, ad, m1, m2]. For LATEST the last entry of items
   * is replaced by the ad, so the final entity stays in mvEntities but is not shown.
   */
  public final void addItems(final List<MVEntity> list) {
    this.mvEntities.addAll(list);
    this.items.addAll(list);
    if ("RECOMMEND".equals(this.type)) {
      // add(1, ...) needs at least one entry already in items, otherwise it throws
      // IndexOutOfBoundsException.
      if (this.configPresenter.shouldShowMainNativeAds() && !this.presenter.isAdFree()) {
        final CommonAd nativeAd2 = this.presenter.getNativeAd2("main");
        if(nativeAd2 != null)
          items.add(1, nativeAd2);
      }
    } else {
      if ("LATEST".equals(this.type) && this.configPresenter.shouldShowMainNativeAds() && !this.presenter.isAdFree()) {
        // items must be non-empty here, because remove(size() - 1) on an empty list throws. The ad
        // is added as returned, and a null entry in items gets view type 12 from getItemViewType.
        final CommonAd nativeAd1 = this.presenter.getNativeAd2("main");
        this.items.remove(this.items.size() - 1);
        this.items.add(nativeAd1);
      }
    }
  }

  /**
   * Neither list change is reported to the RecyclerView, so callers must call a notify method
   * afterwards.
   */
  public final void clear() {
    this.items.clear();
    this.mvEntities.clear();
  }

  @Override
  public long getItemId(final int n) {
    return n;
  }

  @Override
  public int getItemViewType(final int n) {
    int n2;
    final Object value = this.items.get(n);
    if (value == null) {
      n2 = 12;
    } else {
      if (value instanceof MVEntity) {
        if ("RECOMMEND".equals(this.type)) {
          n2 = 2;
        } else {
          n2 = 1;
        }
      } else {
        if (value instanceof CommonAd) {
          // Example: a CommonAd wrapping an e in LATEST mode fails this test, passes the
          // instanceof e test and returns 13.
          if (!(((CommonAd) value).original instanceof com.google.android.gms.ads.formats.d_2) && !(((CommonAd) value).original instanceof com.facebook.ads.i)) {
            if (((CommonAd) value).original instanceof e) {
              if ("RECOMMEND".equals(this.type)) {
                return 11;
              }
              if ("LATEST".equals(this.type)) {
                return 13;
              }
            }
          } else {
            if ("RECOMMEND".equals(this.type)) {
              return 10;
            }
            if ("LATEST".equals(this.type)) {
              return 12;
            }
          }
        }
        // This is reached for an ad outside both modes, for an ad of another original type, and
        // for any object that is neither MVEntity nor CommonAd.
        throw new IllegalArgumentException("invalid data:" + value + " from:" + this.type);
      }
    }
    return n2;
  }

  @Override
  public int getItemCount() {
    return this.items.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
    BaseViewHolder2 baseViewHolder2 = null;
    final LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
    switch (n) {
      default:
        throw new IllegalArgumentException("invalid viewType:" + n);
      case 1: {
        baseViewHolder2 = new DiscoverPlayViewHolder(from.inflate(R.layout.discover_play_item, (ViewGroup) null), this.clickListener);
        break;
      }
      case 2: {
        final View inflate = from.inflate(R.layout.discover_recommend_item, (ViewGroup) null);
        // These items are sized to their content rather than to the parent.
        inflate.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        baseViewHolder2 = new DiscoverPlayViewHolder(inflate, this.clickListener);
        break;
      }
      case 10: {
        final View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recommend_ad_app_install, (ViewGroup) null);
        inflate2.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        baseViewHolder2 = new NativeAppInstallAdRecommendViewHolder(inflate2, this.type);
        break;
      }
      case 11: {
        final View inflate3 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recommend_ad_content, (ViewGroup) null);
        inflate3.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        baseViewHolder2 = new NativeContentAdViewHolder(inflate3, this.type);
        break;
      }
      case 12: {
        final View inflate4 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.last_ad_install, (ViewGroup) null);
        inflate4.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        baseViewHolder2 = new NativeAppInstallAdLastestViewHolder(inflate4, this.type);
        break;
      }
      case 13: {
        final View inflate5 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.last_ad_content, (ViewGroup) null);
        inflate5.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        baseViewHolder2 = new NativeContentAdLastestViewHolder(inflate5, this.type);
        break;
      }
    }
    return baseViewHolder2;
  }

  /**
   * Every holder created above is a BaseViewHolder2, so the cast holds, and the holder receives
   * the raw entry from items, whether it is an entity or an ad.
   */
  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int n) {
    ((BaseViewHolder2) holder).bind(this.items.get(n));
  }

  /**
   * When main native ads are enabled, a full redraw is posted after 100 ms if the player is in its
   * current state or playing, and after 2000 ms otherwise. new Handler() binds to the looper of
   * the thread delivering the event.
   */
  @Subscribe
  public void onConfigEvent(final PlayerPlayingEvent playerPlayingEvent) {
    if (this.configPresenter.shouldShowMainNativeAds()) {
      final Handler handler = new Handler();
      int n;
      if (this.playerManager.isStateCurrent() || playerManager.isPlaying) {
        n = 100;
      } else {
        n = 2000;
      }
      handler.postDelayed(new Runnable() {
        @Override
        public final void run() {
          DiscoverAdapter.this.notifyDataSetChanged();
        }
      }, n);
    }
  }
}
