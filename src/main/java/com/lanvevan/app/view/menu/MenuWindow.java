/*
 * Builds and maintains a menu panel listing fm playlists, mv playlists, a play-history entry, a
 * collection count and list, and a downloaded count with a banner. initialize does the one-time
 * setup: view binding, dependency injection, a cleanup pass over history menus, creating the
 * history menu if absent, wiring three RecyclerViews and their adapters, loading the counts and
 * registering on the event bus. After that, bus events drive refreshes, each guarded by
 * initialized because the injected fields and adapters are unset before setup. Taps open
 * CustomMvListActivity with a Menu and a list-type string.
 */
package com.lanvevan.app.view.menu;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.lanvevan.app.R;
import com.lanvevan.app.activity.MainApplication;
import com.lanvevan.app.adapter.ClickableAdapter;
import com.lanvevan.app.adapter.HeaderFooterAdapter;
import com.lanvevan.app.adapter.SelectionListener;
import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.entity.mv.MvPlaylistEntity;
import com.lanvevan.app.event.ClickEvent;
import com.lanvevan.app.event.DismissEvent;
import com.lanvevan.app.event.LogoutEvent;
import com.lanvevan.app.event.RefreshAllEvent;
import com.lanvevan.app.event.TabEvent;
import com.lanvevan.app.model.Menu;
import com.lanvevan.app.model.db.DBManager;
import com.lanvevan.app.presenter.AdPresenter;
import com.lanvevan.app.presenter.BannerView;
import com.lanvevan.app.presenter.MVDownloadPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;
import com.lanvevan.app.utils.Constants;
import com.lanvevan.app.utils.PreferenceHelper;
import com.lanvevan.app.view.dialog.CreateMenuDialog;
import com.lanvevan.app.view.dialog.MenuAdapter;
import com.lanvevan.app.view.mv.MvPlaylistAdapter;

import java.util.List;

import jp.lorlevik.fluctsdk.LorlevikAdBanner;

public class MenuWindow extends LinearLayout {
    private static final String TAG = MenuWindow.class.getSimpleName();

    /**
     * Not assigned in this class; these are used right after appComponent.inject(this) in
     * initialize, so nothing may read them before that call.
     */
    MvPlayerPresenter dataPresenter;
    MVDownloadPresenter downloadPresenter;
    PreferenceHelper prefs;
    @BindView(R.id.recyclerFM)
    RecyclerView recyclerFM;
    @BindView(R.id.recycler)
    RecyclerView recyclerMv;
    @BindView(R.id.music_item_avatar)
    ImageView musicItemAvatar;
    @BindView(R.id.album_shade)
    ImageView albumShade;
    @BindView(R.id.music_item_title)
    TextView musicItemTitle;
    @BindView(R.id.count)
    TextView count;

    @BindView(R.id.collect_avatar)
    ImageView collectAvatar;
    @BindView(R.id.collect_count)
    TextView collectCount;

    @BindView(R.id.downloaded_count)
    TextView downloaded_count;
    
    @BindView(R.id.collect_item)
    RelativeLayout collectItem;

    @BindView(R.id.lorlevik_banner)
    LorlevikAdBanner lorlevikBanner;

    /**
     * Lists last loaded from the database; a refresh replaces them only when the new query returns
     * rows.
     */
    private List<Menu> fmMenus;
    private List<Menu> mvMenus;

    private MenuAdapter fmAdapter;
    private MenuAdapter mvAdapter;
    /**
     * First HISTROY menu; the history row's click listener reads this field when tapped, so a
     * later updateHistoryItem changes what it opens.
     */
    private Menu historyMenu;

    /**
     * Set on the first initialize call; every bus handler checks it because onAttachedToWindow can
     * register the panel before setup has run.
     */
    private boolean initialized = false;

    @BindView(R.id.line_view)
    View lineView;

    @BindView(R.id.collection_recycler)
    RecyclerView collectionRecycler;
    private MvPlaylistAdapter collectionAdapter;
    @BindView(R.id.create_play_list)
    TextView create_play_list;
    @BindView(R.id.banner_view)
    BannerView banner_view;
    @BindView(R.id.history_item)
    RelativeLayout history_item;
    @BindView(R.id.downloaded_item)
    RelativeLayout downloadedItem;

    AdPresenter presenter;

    DBManager dbManager;

    /**
     * None of the constructors sets anything up; the owner must call initialize once the layout's
     * children exist.
     */
    public MenuWindow(Context context) {
        super(context);
    }

    public MenuWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * May be called more than once: only the first call runs the setup block, while every call
     * re-checks whether the downloaded row should show.
     */
    public final void initialize() {
        if (!initialized) {
            initialized = true;

            // Views are bound before anything touches them, and injection must precede the first
            // use of dbManager and the presenters below.
            ButterKnife.bind(this);
            ((MainApplication) getContext().getApplicationContext()).appComponent.inject(this);

            // History menus whose ids sit at the very top of the long range set the OUTOFRANGE flag
            List<Menu> historySongMenu = dbManager.getMenuByType("HISTROY");
            if (historySongMenu != null && historySongMenu.size() > 0) {
                for (Menu menu : historySongMenu) {
                    // An id one below Long.MAX_VALUE also has its menu deleted, whereas an id
                    // equal to Long.MAX_VALUE below is flagged but kept.
                    if (menu.getMenuId().longValue() == 9223372036854775806L) {
                        prefs.putBoolean("OUTOFRANGE", true);
                        dbManager.deleteMenu(menu);
                    }
                    if (menu.getMenuId().longValue() == Long.MAX_VALUE) {
                        prefs.putBoolean("OUTOFRANGE", true);
                    }
                }
            }

            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            // Make sure the history play list exists
            Menu historyPlayList = new Menu();
            // This row uses id Constants.zeroLong and takes its name from the string resources via
            // the presenter's context.
            historyPlayList.setName(dataPresenter.context.getString(R.string.history_play_list));
            historyPlayList.setType("HISTROY");
            historyPlayList.setCount(0);
            historyPlayList.setIcon("");
            historyPlayList.setMenuId(Constants.zeroLong);
            // Inserting only when the lookup by this menu finds nothing keeps an existing history
            // row's count and name from being reset to 0 by insertOrReplace.
            if (dataPresenter.db.getMenuById(historyPlayList) == null) {
                dataPresenter.db.getMenuDao().insertOrReplace(historyPlayList);
            }

            recyclerFM.setLayoutManager(manager);
            fmMenus = dbManager.getMenuByType("fm");

            fmAdapter = new MenuAdapter(getContext(), fmMenus, R.layout.window_meanu_item, "MENUWINDOW");
            recyclerFM.setHasFixedSize(true);
            recyclerFM.setAdapter(fmAdapter);

            // Inflated against recyclerFM without attaching, so it gets that parent's layout
            // params while the adapter adds it as a header; its add button is hidden and the whole
            // header opens the fm create dialog.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.meanu_head, recyclerFM, false);
            view.findViewById(R.id.add_to_menu).setVisibility(GONE);
            ((HeaderFooterAdapter)fmAdapter).addHeader(view);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    new CreateMenuDialog(getContext(), "fm", null, null, "MENUWINDOW").show();
                }
            });

            LinearLayoutManager manager1 = new LinearLayoutManager(getContext());

            recyclerMv.setLayoutManager(manager1);
            mvMenus = dbManager.getMenuByType("mv");
            // The history row is filled here, before the mv adapter exists; it only touches bound
            // views and dbManager.
            updateHistoryItem();
            mvAdapter = new MenuAdapter(getContext(), mvMenus, R.layout.window_meanu_item, "MENUWINDOW");
            recyclerFM.setHasFixedSize(true);
            recyclerMv.setAdapter(mvAdapter);

            create_play_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new CreateMenuDialog(getContext(), "mv", null, null, "MENUWINDOW").show();
                }
            });

            ((ClickableAdapter) mvAdapter).setSelectionListener(new SelectionListener() {
                @Override
                public void onSelected(int position) {
                    // A negative position is ignored; otherwise the tapped mv menu opens with list
                    // type custom.
                    if (position >= 0) {
                        Menu menu = mvAdapter.getItem(position);
                        CustomMvListActivity.start2(getContext(), menu, "custom");
                    }
                }
            });
            banner_view.loadBanner("custommvlist");

            LinearLayoutManager manager2 = new LinearLayoutManager(getContext());
            collectionRecycler.setLayoutManager(manager2);
            // The collection list starts empty and is filled by refreshCollection further down.
            collectionAdapter = new MvPlaylistAdapter(getContext());
            collectionAdapter.listType = "collection";
            collectionRecycler.setHasFixedSize(true);
            collectionRecycler.setAdapter(collectionAdapter);

            // Nested scrolling is turned off on all three lists, so they do not take part in
            // nested scroll dispatch with a scrolling parent.
            recyclerMv.setNestedScrollingEnabled(false);
            recyclerFM.setNestedScrollingEnabled(false);
            collectionRecycler.setNestedScrollingEnabled(false);

            // These run after collectionAdapter is created, because refreshCollection writes into
            // it.
            updateCollectCount();
            refreshCollection();
            updateDownloadCount();

            EventBusHelper.getInstance();
            EventBusHelper.register(this);
        }

        // Outside the guard, so each initialize call re-applies the download permission to the
        // downloaded row.
        updateDownloadVisibility();
    }

    private void updateDownloadVisibility() {
        // GONE, not INVISIBLE, so the row takes no space when downloading is not allowed.
        if (dataPresenter.isDownloadingAllowed()) {
            downloadedItem.setVisibility(VISIBLE);
        } else {
            downloadedItem.setVisibility(GONE);
        }
    }

    private void refreshCollection() {
        // Loads every playlist row with no filter, replaces the adapter contents and notifies
        // once, so after each call the list matches the whole table.
        List<MvPlaylistEntity> list =
                dataPresenter.db.getMvPlaylistEntityDao().queryBuilder()
                        .build().list();
        collectionAdapter.clear();
        collectionAdapter.addPlaylists(list);
        collectionAdapter.notifyDataSetChanged();
    }

    private void updateCollectCount() {
        // The count is concatenated directly with the song string, with no separator added here;
        // if countCollections returns 3 the text is 3 followed by that resource text.
        collectCount.setText(dataPresenter.countCollections() + getContext().getResources().getString(R.string.song));
    }

    private void updateHistoryItem() {
        List<Menu> historySongMenu = dbManager.getMenuByType("HISTROY");
        // With no HISTROY rows only the shade is hidden; count, title, historyMenu and the click
        // listener keep whatever they last held.
        if (historySongMenu != null && historySongMenu.size() > 0) {
            historyMenu = historySongMenu.get(0);
            count.setText(historyMenu.getCount() + getContext().getResources().getString(R.string.song));
            musicItemTitle.setText(historyMenu.getName());
            // The listener is reinstalled on each call and reads the historyMenu field, not a
            // captured local, when tapped.
            history_item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomMvListActivity.start2(getContext(), historyMenu, "HISTROY");
                }
            });
            albumShade.setVisibility(VISIBLE);
        } else {
            albumShade.setVisibility(GONE);
        }
    }

    @OnClick(R.id.collect_item)
    public void onViewClicked() {
        // A fresh Menu with only its name set is passed along with the list type collection; no id
        // or type is set on it.
        Menu menu = new Menu();
        menu.setName(getResources().getString(R.string.my_collection_mv));
        CustomMvListActivity.start2(getContext(), menu, "collection");
    }

    @OnClick(R.id.downloaded_item)
    public void onDownloadedClicked() {
        // Same pattern as the collection row, with the downloaded list type.
        Menu menu = new Menu();
        menu.setName(getResources().getString(R.string.downloaded));
        CustomMvListActivity.start2(getContext(), menu, "downloaded");
    }

    private void updateDownloadCount() {
        // Reads the size of the presenter's downloadedEntities list at call time, so 4 entries
        // give 4 followed by the song text.
        downloaded_count.setText(downloadPresenter.downloadedEntities.size() + getContext().getResources().getString(R.string.song));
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
        // Unregistering on detach stops bus events reaching a panel that has left its window;
        // attaching again registers it anew.
        EventBusHelper.getInstance();
        EventBusHelper.unregister(this);
    }

    @Subscribe
    public void onDownloadStateEvent(DismissEvent event) {
        // A DismissEvent only re-applies the download permission to the downloaded row.
        if (initialized) {
            updateDownloadVisibility();
        }
    }

    @Subscribe
    public void onRefreshEvent(ClickEvent event) {
        if (initialized) {
            new StringBuilder("RefreshEvent event:").append(event);
            // A ClickEvent reloads both the fm and mv menu lists from the database and then the
            // history row.
            List<Menu> menus = dbManager.getMenuByType("fm");
            // The adapter is cleared first, so deleting the last menu empties the list on screen.
            fmAdapter.clear();
            if (menus != null && menus.size() > 0) {
                // When the query is empty the adapter stays cleared but fmMenus keeps its previous
                // list; the mv block below follows the same rule.
                fmMenus = menus;
                fmAdapter.addItems(fmMenus);
            }
            menus = dbManager.getMenuByType("mv");
            mvAdapter.clear();
            if (menus != null && menus.size() > 0) {
                mvMenus = menus;
                mvAdapter.addItems(mvMenus);
            }

            updateHistoryItem();
        }
    }

    @Subscribe
    public void onRefreshCollectionEvent(TabEvent event) {
        if (initialized) {
            // TabEvent updates only the collection count text, not the collection list.
            updateCollectCount();
        }
    }

    @Subscribe
    public void onCollectionListEvent(RefreshAllEvent event) {
        if (initialized) {
            // RefreshAllEvent reloads the full collection list but not its count.
            refreshCollection();
        }
    }

    /**
     * This handler checks the initialized flag, so events arriving before injection are ignored.
     */
    @Subscribe
    public void onDownloadCountEvent(LogoutEvent event) {
        if (initialized) {
            // The count comes from the presenter's in-memory list, not from a database query.
            updateDownloadCount();
        }
    }
}
