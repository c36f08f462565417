/*
 * Drives a RecyclerView of MV entries that mixes in native ads outside select mode, and supports
 * multi-select, drag reordering and swipe removal. mvList holds the entries, items holds what is
 * shown (entries plus CommonAd objects), and selectedList tracks checked entries. Presenters
 * arrive through the application's component in the constructor, which also registers the adapter
 * on the event bus. Player and refresh events can then redraw the list or rebuild its ads. View
 * holders call back into the adapter, as binder and action listener, for clicks, checks and moves.
 */
package com.lanvevan.app.view.menu;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Subscribe;
import com.lanvevan.app.R;
import com.lanvevan.app.activity.MainApplication;
import com.lanvevan.app.ad.CommonAd;
import com.lanvevan.app.ad.NativeAppInstallAdViewHolder;
import com.lanvevan.app.ad.NativeContentAdViewHolder;
import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.common.ItemTouchAdapter;
import com.lanvevan.app.common.OnStartDragListener;
import com.lanvevan.app.entity.mv.MVEntity;
import com.lanvevan.app.event.KeywordEvent;
import com.lanvevan.app.event.PlayerPlayingEvent;
import com.lanvevan.app.presenter.AdPresenter;
import com.lanvevan.app.presenter.ConfigPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;
import com.lanvevan.app.utils.StringUtils;
import com.lanvevan.app.view.BaseViewHolder2;
import com.lanvevan.app.view.mv.MvItemViewHolder;
import com.lanvevan.app.view.search.adapter.ItemBinder;
import com.lanvevan.app.view.widget.ItemActionListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class MvAdapter extends RecyclerView.Adapter implements ItemTouchAdapter, ItemBinder, ItemActionListener {
    private static final String TAG = MvAdapter.class.getSimpleName();
    /**
     * The list passed to setMvList is kept as is, not copied, so swaps and removals made here
     * change the caller's list too.
     */
    List<MVEntity> mvList;
    /**
     * Checked entries, kept free of duplicates by onItemSelected and refilled whole by selectAll.
     */
    List<MVEntity> selectedList;
    private OnStartDragListener listener;

    private boolean selectMode;
    private int selectState;// 1: all selected, -1: all unselected, 0: selected one by one

    MvPlayerPresenter playbackPresenter;
    AdPresenter adPresenter;
    ConfigPresenter configPresenter;

    /**
     * Display order is mvList's entries with ads inserted, so positions here differ from mvList
     * positions once any ad is present.
     */
    private List<Object> items;
    String pageId;

    /**
     * Registering makes the subscriber methods live, and they use presenters that are set only by
     * the inject call at the end of this constructor.
     */
    public MvAdapter(Context context, OnStartDragListener listener) {
        EventBusHelper.getInstance();
        EventBusHelper.register(this);

        mvList = new ArrayList<>();
        selectedList = new LinkedList<>();
        items = new ArrayList<>();
        this.listener = listener;

        ((MainApplication) context.getApplicationContext()).appComponent.inject(this);
    }

    /**
     * Rebuilds items from the current mvList, so entering select mode drops the ads and leaving it
     * inserts freshly fetched ones.
     */
    final void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        setMvList(mvList);
    }

    /**
     * A null list is ignored and leaves both mvList and items unchanged.
     */
    public final void setMvList(List<MVEntity> list) {
        if (list != null) {
            mvList = list;
            items.clear();

            items.addAll(list);
            if (!selectMode) {
                // Ads need more than three entries, list ads enabled and no ad-free state. With 10
                // entries, an ad goes in at 3 and the list grows to 11. i then becomes 10 and a
                // second ad lands there, giving 3 entries, ad, 6 entries, ad, 1 entry; i reaches
                // 17 and stops. The size is re-read each pass because insertions grow the list.
                if (items.size() > 3  && configPresenter.shouldShowListNativeAds() && !adPresenter.isAdFree()) {
                    // a native ad at position 3 and then after every 6 items
                    int i = 3;
                    while (i < items.size()) {
                        CommonAd commonAd = adPresenter.getNativeAd2("playlist");
                        if (commonAd != null) {
                            items.add(i, commonAd);
                        }

                        // i still advances by 7 when getNativeAd2 returns null, so that slot is
                        // skipped rather than retried one position later.
                        i += 7;
                    }
                }
            }

            notifyDataSetChanged();
        }
    }

    /**
     * Sets selectState so that onBindViewHolder forces every entry's checkbox on or off, until a
     * single-item change resets it to 0.
     */
    final void selectAll(boolean selectAll) {
        selectState = selectAll ? 1 : -1;
        selectedList.clear();
        if (selectAll) {
            for (MVEntity data : mvList) {
                data.setIsSelect(true);
            }
            selectedList.addAll(mvList);
        } else {
            for (MVEntity data : mvList) {
                data.setIsSelect(false);
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public final void bind(RecyclerView.ViewHolder holder, Object object) {
        BaseViewHolder2 viewHolder = (BaseViewHolder2) holder;

        // Ads are ignored here. In select mode a click toggles the checkbox; otherwise it goes to
        // the holder's own click handling.
        if (object instanceof MVEntity) {
            if (selectMode) {
                ((MvItemViewHolder) viewHolder).setCheckedState(!((MvItemViewHolder) viewHolder).checkBox.isChecked(), true);
            } else {
                ((MvItemViewHolder) viewHolder).onItemClick();
            }
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder2 viewHolder = (BaseViewHolder2) holder;

        // Guards against positions that are stale after the items list shrank.
        if (items == null || (position < 0 || position >= items.size())) {
            return;
        }

        Object object = items.get(position);
        viewHolder.bind(object);

        if (object instanceof MVEntity) {
            MvItemViewHolder mvItemViewHolder = (MvItemViewHolder) viewHolder;
            mvItemViewHolder.checkBox.setVisibility(selectMode ? View.VISIBLE : View.GONE);
            mvItemViewHolder.more_layout.setVisibility(selectMode ? View.GONE : View.VISIBLE);

            // The edit control is shown or hidden only for these three list types; for any other
            // type its visibility is left untouched.
            if ("custom".equals(mvItemViewHolder.listType) || "collection".equals(mvItemViewHolder.listType) || "downloaded".equals(mvItemViewHolder.listType)) {
                mvItemViewHolder.item_edit.setVisibility(selectMode ? View.VISIBLE : View.GONE);
            }

            // After a bulk select or deselect, each bound entry's checkbox is overridden. Once a
            // single change sets selectState to 0, the check state is left to the holder's bind
            // call.
            if (selectState != 0) {
                ((MvItemViewHolder) viewHolder).setCheckedState(selectState > 0, false);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it stays with the row slot rather than following an entry
        // across drags.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 for an entry, 8 for two of the ad wrapper classes and 9 for a third. Any other
        // object, including a CommonAd with another original, throws with pageId in the message.
        Object object = items.get(position);
        if (object instanceof MVEntity) {
            return 1;
        }
        if (object instanceof CommonAd) {
            if (((CommonAd) object).original instanceof com.google.android.gms.ads.formats.d_2) {
                return 8;
            } else if (((CommonAd) object).original instanceof com.facebook.ads.i) {
                return 8;
            } else if (((CommonAd) object).original instanceof com.google.android.gms.ads.formats.e) {
                return 9;
            }

        }


        throw new IllegalArgumentException("invalid data:" + object + " from:" + pageId);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        BaseViewHolder2 viewHolder;

        switch (viewType) {
            case 1: {
                // Inflated without a parent, so layout params are set by hand to fill the width
                // and wrap the height.
                View itemView = layoutInflater.inflate(R.layout.mv_item, null);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                // The holder receives this adapter as binder and action listener, the mvList
                // reference current at creation, and the list type derived from pageId that
                // onBindViewHolder checks.
                viewHolder = new MvItemViewHolder(itemView,
                        this, this, mvList, StringUtils.getMvListType(pageId), listener);
                break;
            }
            case 8:
                viewHolder = new NativeAppInstallAdViewHolder(layoutInflater.inflate(R.layout.ad_app_install, null),
                        pageId);
                break;
            case 9:
                viewHolder = new NativeContentAdViewHolder(layoutInflater.inflate(R.layout.ad_content, null),
                        pageId);
                break;
            default:
                throw new IllegalArgumentException("invalid viewType:" + viewType);
        }

        return viewHolder;
    }

    @Override
    public final boolean onItemMove(int fromPosition, int toPosition) {
        new StringBuilder("onItemMove from:").append(fromPosition).append(" to:").append(toPosition);
        if (mvList == null) {
            return false;
        }
        // Swaps the two positions in both lists, and Collections.swap throws for an index outside
        // either list. The method returns false in every case.
        Collections.swap(mvList, fromPosition, toPosition);
        Collections.swap(items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return false;
    }

    @Override
    public final void onItemDismiss(int position) {
        new StringBuilder("onItemDismiss position:").append(position).append(" direction:16843217");
        if (mvList == null) {
            return;
        }
        // Out-of-range positions are ignored; an in-range position is removed from both lists at
        // the same index.
        if (position >= 0 && position < mvList.size()) {
            mvList.remove(position);
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public final void onItemSelected(RecyclerView.ViewHolder viewHolder, boolean selected) {
        if (mvList == null) {
            return;
        }
        // An unbound holder reports NO_POSITION (-1), which the range check below rejects.
        int position = viewHolder.getAdapterPosition();
        if (position >= 0 && position < mvList.size()) {
            MVEntity data = mvList.get(viewHolder.getAdapterPosition());
            new StringBuilder("onItemSelected selected:").append(selected).append(" data:").append(data)
                    .append(" selected:").append(selected);


            if (selected) {
                // The contains check keeps selectedList free of duplicates when the same row is
                // reported selected twice.
                if (!selectedList.contains(data)) {
                    selectedList.add(data);
                }
                data.setIsSelect(true);
            } else {
                selectedList.remove(data);
                data.setIsSelect(false);
            }

            // Leaving bulk state stops onBindViewHolder from overriding checkboxes, and the full
            // refresh redraws every row.
            selectState = 0;
            notifyDataSetChanged();
        }
    }


    @Subscribe
    public void onAdConfigChanged(PlayerPlayingEvent event) {
        // Redraws only when list ads are allowed: after 100 ms if the player is current or
        // playing, otherwise after 2000 ms. new Handler() binds to the calling thread's Looper, so
        // the event must arrive on a thread that has one.
        if (!configPresenter.shouldShowListNativeAds()) {
            return;
        }


        Handler handler = new Handler();
        int delay = 2000;
        if (playbackPresenter.isStateCurrent() || playbackPresenter.isPlaying) {
            delay = 100;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        }, delay);
    }


    @Subscribe
    public void onNativeRefreshEvent(KeywordEvent keywordEvent) {
        new StringBuilder("onRefreshNativeEvent: ").append(keywordEvent.keyword);

        // Rebuilds items with new ads only for the same playlist placement that setMvList
        // requests. In select mode the event is ignored, since no ads are shown then.
        if (!selectMode) {
            if ("playlist".equals(keywordEvent.keyword)) {
                setMvList(mvList);
            }

        }
    }


}
