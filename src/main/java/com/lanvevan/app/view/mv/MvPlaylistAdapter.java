/*
 * Holds a mixed list of MV playlist entries and ad entries and turns it into RecyclerView rows.
 * addPlaylists appends playlists and, depending on listType, inserts ad entries at fixed positions
 * while counting them in adCount, so getPlaylistCount can report playlists alone. getItemViewType
 * maps each entry's class to a view type, onCreateViewHolder picks a layout for that type (and,
 * for playlists, for listType), and onBindViewHolder hands the entry to the holder. The adapter
 * and its attached holders are registered on the event bus, and each PlayerPlayingEvent schedules
 * a delayed full redraw.
 */
package com.lanvevan.app.view.mv;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.lanvevan.app.R;
import com.lanvevan.app.activity.MainApplication;
import com.lanvevan.app.ad.AdPlaceholder;
import com.lanvevan.app.ad.CommonAd;
import com.lanvevan.app.ad.FacebookLoader;
import com.lanvevan.app.ad.HomeFacebookAdViewHolder;
import com.lanvevan.app.ad.NativeAppInstallAdLastestViewHolder;
import com.lanvevan.app.ad.NativeContentAdLastestViewHolder;
import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.entity.mv.MvPlaylistEntity;
import com.lanvevan.app.event.PlayerPlayingEvent;
import com.lanvevan.app.presenter.AdPresenter;
import com.lanvevan.app.presenter.ConfigPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;
import com.lanvevan.app.view.BaseViewHolder2;

import java.util.ArrayList;
import java.util.List;

public class MvPlaylistAdapter extends RecyclerView.Adapter {

    /**
     * Filled by MvPlaylistAdapterMembersInjector; left package-visible so that injector, in the
     * same package, can assign it.
     */
    AdPresenter adPresenter;
    ConfigPresenter configPresenter;
    MvPlayerPresenter playerPresenter;
    /**
     * Number of ad entries inserted by addPlaylists; subtracted from the list size in
     * getPlaylistCount and reset to zero by clear.
     */
    private int adCount;
    /**
     * Selects both the ad-insertion rule in addPlaylists and the playlist row layout in
     * onCreateViewHolder, so it has to be set before items are added and rows are created.
     */
    public String listType = "";
    private Context context;
    /**
     * Entries in display order (MvPlaylistEntity, AdPlaceholder, CommonAd, FacebookLoader);
     * adapter positions index straight into this list.
     */
    private List<Object> items;

    public MvPlaylistAdapter(Context context){
        this.context = context;
        EventBusHelper.init();
        // Registration lets onDataChanged receive PlayerPlayingEvent for the adapter's lifetime.
        EventBusHelper.register(this);
        items = new ArrayList<>();
        // getItemId returns the position itself, so each row's id is its current index.
        setHasStableIds(true);
        ((MainApplication) context.getApplicationContext()).appComponent.inject(this);
    }

    /**
     * No notify call is made here, so the RecyclerView is not told about the new entries by this
     * method.
     */
    public final void addPlaylists(List<MvPlaylistEntity> list) {
        items.addAll(list);
        if (("search_all_playlist").equals(listType)) {
            // Only one placeholder is placed near the top: with 10 entries after appending it goes
            // in at index 3; with 2 entries the index drops to 1, putting it before the last
            // entry.
            int index = 3;
            // On an empty list, index becomes -1 and no placeholder is added.
            if (items.size() <= index) {
                index = items.size() - 1;
            }
            // The instanceof check keeps a later call from stacking a second placeholder at the
            // same slot.
            if (index >= 0 && !(items.get(index) instanceof AdPlaceholder)) {
                AdPlaceholder adPlaceholder = new AdPlaceholder();
                adCount++;
                items.add(index, adPlaceholder);
            }
        } else if (("PLAYLIST_TYPE_MV").equals(listType)) {
            if (configPresenter.shouldShowListNativeAds()) {
                if (!adPresenter.isAdFree()) {
                    // Drops the last item before inserting ads; an empty list is left as is.
                    if (!items.isEmpty()) {
                        items.remove(items.size() - 1);
                    }
                    // a native ad every fifth position, starting at index 3
                    for (int i = 3; i < items.size(); i += 5) {
                        CommonAd item = adPresenter.getNativeAd2("playlist");
                        // Slots already holding an ad from an earlier call are skipped, so
                        // appending more playlists does not double the ads.
                        if (!(items.get(i) instanceof CommonAd)) {
                            adCount++;
                            items.add(i, item);
                        }
                    }
                }
            }
        }
    }

    /**
     * Example: 11 items of which 2 are inserted ads gives 9.
     */
    public final int getPlaylistCount() {
        int b = items.size();
        return b - adCount;
    }

    public final void clear() {
        items.clear();
        adCount = 0;
    }

    @Override
    public long getItemId(int paramInt){
        return paramInt;
    }
    @Override
    public int getItemViewType(int position) {
        Object o = items.get(position);

        if (o == null) {
            return 7;
        } else if (o instanceof FacebookLoader) {
            return 14;
        } else if (o instanceof MvPlaylistEntity) {
            return 1;
        } else if (o instanceof AdPlaceholder) {
            return 16;
        } else if (o instanceof CommonAd) {
            if (((CommonAd) o).original instanceof NativeAppInstallAd
                    || ((CommonAd) o).original instanceof com.facebook.ads.i) {
                return 6;
            }
            if (((CommonAd) o).original instanceof NativeContentAd) {
                return 7;
            }
        }
        return 16;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.LayoutParams layoutParams;
        View inflate;
        BaseViewHolder2 holder = null;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

                switch (viewType) {
                    case 1:
                        if (listType.equals("PLAYLIST_TYPE_MV") || listType.equals("mv_hot_all")) {
                            // Inflating with a null parent leaves the view without layout params,
                            // so each branch sets RecyclerView.LayoutParams explicitly,
                            // match-parent width for some layouts and wrap content for others.
                            inflate = inflater.inflate(R.layout.mv_playlist_item, null);
                            layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        } else if (listType.equals("mv_hot")) {
                            inflate = inflater.inflate(R.layout.mv_hot_item, null);
                            layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        } else if (listType.equals("singer") || listType.equals("singer_all")) {
                            inflate = inflater.inflate(R.layout.mv_singer_item, null);
                            layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        } else if (listType.equals("DISCOVERWINDOW_SINGER_ALL")) {
                            inflate = inflater.inflate(R.layout.discover_singer_item, null);
                            layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        } else if (listType.equals("mv_all") || listType.equals("search_all_playlist")) {
                            inflate = inflater.inflate(R.layout.mv_playlist_all_item, null);
                            layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        } else if (listType.equals("collection")) {
                            View inflate2 = inflater.inflate(R.layout.window_meanu_item, null);
                            layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            inflate2.setLayoutParams(layoutParams);
                            holder = new MvPlaylistCollectionViewHolder(inflate2, listType);
                            break;
                        } else {
                            inflate = inflater.inflate(R.layout.mv_playlist_item, null);
                            layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                        inflate.setLayoutParams(layoutParams);
                        holder = new MvPlaylistViewHolder(inflate, listType);
                        break;
                    case 6:
                        View appInstall = LayoutInflater.from(parent.getContext()).inflate(R.layout.discover_play_list_ad_install, null);
                        layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        appInstall.setLayoutParams(layoutParams);
                        holder = new NativeAppInstallAdLastestViewHolder(appInstall, listType);
                        break;
                    case 7:
                        View contentVieew = LayoutInflater.from(parent.getContext()).inflate(R.layout.discover_playlist_ad_content, null);
                        layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        contentVieew.setLayoutParams(layoutParams);
                        holder = new NativeContentAdLastestViewHolder(contentVieew, listType);
                        break;
                    case 14: {
                        View loader = inflater.inflate(R.layout.item_home_ad,null);
                        layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        loader.setLayoutParams(layoutParams);
                        holder = new HomeFacebookAdViewHolder(loader);

                    }
                    break;
                    case 16: {
                        View mv_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_big_banner_search, null);
                        layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        mv_view.setLayoutParams(layoutParams);
                        // Type 16 serves both AdPlaceholder entries and the fallback type from
                        // getItemViewType.
                        holder = new LorlevikViewHolder(mv_view, "searchmvlist");
                    }
                    break;
                }

        return holder;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // The cast assumes every holder created above extends BaseViewHolder2; holders are
        // registered on the bus only while their views are attached and unregistered on detach.
        BaseViewHolder2 viewHolder = (BaseViewHolder2) holder;
        EventBusHelper.init();
        EventBusHelper.register(viewHolder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        BaseViewHolder2 viewHolder = (BaseViewHolder2) holder;
        EventBusHelper.init();
        EventBusHelper.unregister(viewHolder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder2 viewHolder = (BaseViewHolder2) holder;
        // The holder receives the raw entry for this position; the view type from getItemViewType
        // decides which holder class gets it.
        viewHolder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @com.squareup.otto.Subscribe
    public void onDataChanged(PlayerPlayingEvent event) {
        // new Handler() binds to the looper of the thread delivering the event, and the refresh
        // later runs on that thread.
        Handler handler = new Handler();
        // refresh quickly while the player is active, otherwise after a longer pause
        int dDelay = playerPresenter.isStateCurrent() || playerPresenter.isPlaying ? 100 : 2000;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Rebinds every row, since the event carries no position to refresh selectively.
                notifyDataSetChanged();
            }
        }, dDelay);
    }
}
