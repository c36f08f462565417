/*
 * Feeds a RecyclerView from a mixed list of video entities and ad objects, picking row layouts by
 * item class and by the source string. addItems appends entities to both mvEntities and items,
 * then splices ad placeholders and native ads into items; positions, view types and binding all
 * index items. The adapter registers on the event bus in its constructor, redraws after a player
 * event and rebuilds its ads on a playlist keyword event. Its presenters come from
 * appComponent.inject and stay null until the constructor ends.
 */
package com.lanvevan.app.view.mv;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.NativeExpressAdView;
import com.lanvevan.app.R;
import com.lanvevan.app.activity.MainApplication;
import com.lanvevan.app.ad.AdPlaceholder;
import com.lanvevan.app.ad.AdProvider;
import com.lanvevan.app.ad.AdStub;
import com.lanvevan.app.ad.AdViewHolder;
import com.lanvevan.app.ad.AdmobLoader;
import com.lanvevan.app.ad.CommonAd;
import com.lanvevan.app.ad.FacebookLoader;
import com.lanvevan.app.ad.HomeFacebookAdViewHolder;
import com.lanvevan.app.ad.NativeAppInstallAdViewHolder;
import com.lanvevan.app.ad.NativeContentAdViewHolder;
import com.lanvevan.app.entity.mv.MVEntity;
import com.lanvevan.app.entity.mv.MvPlaylistEntity;
import com.lanvevan.app.event.KeywordEvent;
import com.lanvevan.app.event.PlayerPlayingEvent;
import com.lanvevan.app.presenter.AdPresenter;
import com.lanvevan.app.presenter.ConfigPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;
import com.lanvevan.app.view.BaseViewHolder2;
import com.lanvevan.app.view.search.adapter.ItemBinder;
import com.lanvevan.app.view.search.adapter.SearchMvItemViewHolder;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class MvListAdapter extends RecyclerView.Adapter {
    private static final String TAG = MvListAdapter.class.getSimpleName();
    /**
     * Video entities only, without ads; this same list object is handed to each MvItemViewHolder
     * created for type 1.
     */
    public List<MVEntity> mvEntities;
    public AdProvider adLoader;
    /**
     * Chooses the entity row type and the ad layout in addItems: floating and floating_related get
     * no ads, search gets a placeholder plus native ads, any other source native ads only.
     */
    public String source;
    public ItemBinder searchAdapter;
    AdPresenter adPresenter;
    ConfigPresenter settingsPresenter;
    Context context;
    MvPlayerPresenter musicPresenter;
    /**
     * Rows actually shown: entities interleaved with AdPlaceholder and CommonAd objects, so once
     * an ad is inserted its indices no longer match those of mvEntities.
     */
    private List<Object> items;

    public MvListAdapter(Context context) {
        com.lanvevan.app.common.EventBusHelper.getInstance();
        // Registration routes PlayerPlayingEvent and KeywordEvent to the two @Subscribe methods
        // below.
        com.lanvevan.app.common.EventBusHelper.register(this);
        this.mvEntities = new ArrayList<>();
        this.items = new ArrayList<>();
        this.context = context;
        // With stable ids on, getItemId supplies each id, and here that id is simply the position.
        setHasStableIds(true);
        MainApplication app = (MainApplication) context.getApplicationContext();
        // Fills adPresenter, settingsPresenter and musicPresenter, which addItems and both event
        // handlers dereference.
        app.appComponent.inject(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View nativeAd;
        // These numbers must match the values getItemViewType returns; an unknown number throws.
        switch (viewType) {
            case 1:
                // Inflating with a null root loses the layout's root params, so full-width,
                // wrap-height RecyclerView params are set explicitly here and in the similar
                // cases.
                View view = inflater.inflate(R.layout.mv_item,null);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder =  new MvItemViewHolder(view, this.mvEntities, this.source);
                break;
            case 3:
                View view2 = inflater.inflate(R.layout.mv_playlist_header, null);
                view2.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new MvPlaylistHeaderViewHolder(view2);
                break;
            case 14:
                View homeAdView = inflater.inflate(R.layout.item_home_ad , parent, false);
                homeAdView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new HomeFacebookAdViewHolder(homeAdView);
                break;
            case 15:
                NativeExpressAdView adView = new NativeExpressAdView(parent.getContext());
                int mAdMobHeight = parent.getResources().getDimensionPixelSize(R.dimen.admob_item_height);
                // -1 is MATCH_PARENT; the height is fixed from the admob_item_height dimension
                // instead of wrapping.
                adView.setLayoutParams(new RecyclerView.LayoutParams(-1, mAdMobHeight));
                viewHolder = new AdViewHolder(adView);
                break;
            case 16:
                nativeAd = LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_big_banner_search, null);
                nativeAd.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new LorlevikViewHolder(nativeAd, "search");
                break;
            case 17:
                nativeAd = LayoutInflater.from(parent.getContext()).inflate(R.layout.tiny_banner_item, null);
                nativeAd.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new LorlevikViewHolder(nativeAd, "playlist");
                break;

            case 4:
                // Inflated against parent without attaching, so the XML layout params are kept and
                // none need setting.
                View convertView = inflater.inflate(R.layout.mv_item,parent,false);
                viewHolder = new VideoWindowHolder(convertView, this.searchAdapter, this.source);
                break;
            case 5:
                View convertView2 = inflater.inflate(R.layout.mv_item,null);
                convertView2.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new SearchMvItemViewHolder(convertView2, this.searchAdapter, this.source, this);
                break;
            case 6:
                nativeAd = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_app_install,null);
                viewHolder = new NativeAppInstallAdViewHolder(nativeAd, this.source);
                break;
            case 7:
                nativeAd = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_content,null);
                viewHolder = new NativeContentAdViewHolder(nativeAd, this.source);
                break;
            default:
                throw new IllegalArgumentException("invalid viewType:" + viewType);
        }
        return viewHolder;
    }

    /**
     * Every holder from onCreateViewHolder must extend BaseViewHolder2, or this cast throws
     * ClassCastException.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder2) holder).bind(this.items.get(position));
    }

    // Search lists get a banner placeholder near the top; native ads are then inserted every 7 rows.
    public final void addItems(List<MVEntity> items) {
        this.mvEntities.addAll(items);
        this.items.addAll(items);
        // Floating lists keep entities only, with no ad rows.
        if ("floating".equals(this.source) || "floating_related".equals(this.source)) {
        } else {
            // The start index defaults to the last item and moves to 3 once the list holds more
            // than three items.
            int admobStartPosition = this.items.size() - 1;
            if ("search".equals(this.source) && this.items.isEmpty() == false) {
                if (this.items.size() > 3) {
                    admobStartPosition = 3;
                }
                // Checking the slot keeps a further page from stacking a second placeholder where
                // one already sits at index 3. With two items the start is 1, giving entity,
                // placeholder, entity.
                if ((this.items.get(admobStartPosition) instanceof AdPlaceholder) == false) {
                    this.items.add(admobStartPosition, new AdPlaceholder());
                }
                if (this.settingsPresenter.shouldShowListNativeAds() && this.adPresenter.isAdFree() == false) {
                    // Native ads begin three rows after the placeholder and recur every 7 rows, a
                    // stride that counts the inserted ad. With 10 entities the placeholder makes
                    // 11 rows, an ad goes in at 6 making 12, and index 13 ends the loop.
                    if (this.items.size() > admobStartPosition + 3) {
                        admobStartPosition += 3;
                        while (admobStartPosition < this.items.size()) {
                            CommonAd nativeAd = this.adPresenter.getNativeAd2("playlist");
                            // A null ad leaves the slot empty but the index still advances, and a
                            // slot already holding a CommonAd from an earlier call is not filled
                            // twice.
                            if (!(nativeAd == null || (this.items.get(admobStartPosition) instanceof CommonAd))) {
                                this.items.add(admobStartPosition, nativeAd);
                            }
                            admobStartPosition += 7;
                        }
                    }
                }
            } else if (this.items.size() > 3 && this.settingsPresenter.shouldShowListNativeAds() && this.adPresenter.isAdFree() == false) {
                // Non-search lists with more than three rows get ads at 3, 10, 17 and so on; 8
                // entities yield one ad at 3, since the next index 10 passes the 9 rows.
                for (admobStartPosition = 3; admobStartPosition < this.items.size(); admobStartPosition += 7) {
                    CommonAd ad = this.adPresenter.getNativeAd2("playlist");
                    if (!(ad == null || (this.items.get(admobStartPosition) instanceof CommonAd))) {
                        this.items.add(admobStartPosition, ad);
                    }
                }
            }

        }
    }

    public final void clearItems() {
        // Both lists are cleared together so they stay in step; callers must notify the
        // RecyclerView themselves.
        this.mvEntities.clear();
        this.items.clear();
    }

    @Override
    public long getItemId(int position) {
        // Because the id is the position, a row's id shifts when an ad is inserted above it.
        return (long) position;
    }
    @Override
    public int getItemViewType(int position) {
        Object item = this.items.get(position);
        if (item instanceof MvPlaylistEntity) {
            return 3;
        } else if (item instanceof MVEntity) {
            // Entity rows: 4 for floating sources, 5 for search, 1 otherwise, matching the holder
            // cases in onCreateViewHolder.
            return ("floating".equals(this.source) || "floating_related".equals(this.source)) ? 4 : "search".equals(this.source) ? 5 : 1;
        } else if (item instanceof FacebookLoader) {
            return 14;
        } else if(item instanceof AdmobLoader){
            return 15;
        } else if (item instanceof AdPlaceholder) {
            return 16;
        } else if (item instanceof AdStub) {
            return 17;
        } else if (item instanceof CommonAd) {
            // CommonAd rows are typed by the object in its original field: d_2 or i map to the app
            // install layout, e to the content layout; any other object falls through to the
            // exception.
            if (((CommonAd) item).original instanceof com.google.android.gms.ads.formats.d_2 || ((CommonAd) item).original instanceof com.facebook.ads.i) {
                return 6;
            }
            if (((CommonAd) item).original instanceof com.google.android.gms.ads.formats.e) {
                return 7;
            }
        }
        throw new IllegalArgumentException("invalid data:" + item + " from:" + this.source);
    }
    @Override
    public int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }

    @Subscribe
    public void onMvAdEvent(PlayerPlayingEvent event) {
        // Redraws only when list native ads are enabled, after 100 ms if the player is current or
        // playing and 2000 ms otherwise. new Handler() binds to the looper of the thread
        // delivering the event.
        if (this.settingsPresenter.shouldShowListNativeAds()) {
            Handler handler = new Handler();
            int delay = musicPresenter.isStateCurrent() || musicPresenter.isPlaying? 100 : 2000;
                handler.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        MvListAdapter.this.notifyDataSetChanged();
                    }
                }, delay);

        }
    }

    @Subscribe
    public void onRefreshNativeEvent(KeywordEvent event) {
        new StringBuilder("onRefreshNativeEvent: ").append(event.keyword);
        // Rebuilds only for the playlist keyword and a non-empty list, which fetches fresh native
        // ads for the same entities.
        if ("playlist".equals(event.keyword) && this.mvEntities != null && this.mvEntities.isEmpty() == false) {
            // The copy is required because clearItems empties this.mvEntities itself; passing the
            // field straight to addItems would add nothing back.
            List<MVEntity> mvEntities = new ArrayList<>();
            mvEntities.addAll(this.mvEntities);
            this.clearItems();
            addItems(mvEntities);
            notifyDataSetChanged();
        }
    }
}
