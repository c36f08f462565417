/*
 * Hosts the search screen: an activity whose layout holds a SearchView, which in turn holds a
 * play-list window and an album window. start launches it with an optional keyword in the "search"
 * extra, and onCreate reads that extra into keyword. initData then binds, injects and wires each
 * of the three views, the inner windows before the tab and history controls, and last runs the
 * keyword search if one was passed. The back key posts a ClearEvent while the result list is
 * showing and otherwise finishes the activity.
 */
package com.lanvevan.app.view.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvevan.app.R;
import com.lanvevan.app.activity.BaseActivity;
import com.lanvevan.app.activity.MainApplication;
import com.lanvevan.app.adapter.ClickableAdapter;
import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.entity.SelectTag;
import com.lanvevan.app.event.ClearEvent;
import com.lanvevan.app.utils.StringUtils;
import com.lanvevan.app.view.mv.MvListAdapter;
import com.lanvevan.app.view.mv.MvPlaylistAdapter;
import com.lanvevan.app.view.search.adapter.CheckableTagAdapter;
import com.lanvevan.app.view.search.adapter.SearchHistoryAdapter;
import com.lanvevan.app.view.search.adapter.SelectTagAdapter;
import com.lanvevan.app.view.search.adapter.SuggestQueryAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SearchViewActivity extends BaseActivity {
    private static final String TAG6 = SearchViewActivity.class.getSimpleName();
    @BindView(R.id.search_window)
    SearchView search_window;
    @BindView(R.id.searchEt)
    EditText searchEdit;
    /**
     * Search text passed in by start; stays null when the intent carries no "search" extra.
     */
    private String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extra is read before super.onCreate, so keyword is already set if the base class
        // runs initData during that call.
        keyword = null;
        Intent intent = getIntent();
        if (intent != null) {
            keyword = intent.getStringExtra("search");
        }
        super.onCreate(savedInstanceState);

        // searchEdit is filled only by SearchViewActivity_ViewBinding, so that binding has to have
        // run before this line, or the call throws NullPointerException.
        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean b) {
                // Nothing happens without a floating window; otherwise updateWindowHeight gets
                // true when the field loses focus and false when it gains it.
                if (playerManager.floatingWindow != null) {
                    updateWindowHeight(!b);
                }
            }
        });
    }

    @Override
    public final String getAdType() {
        return "search";
    }

    @Override
    public final int getLayoutId() {
        return R.layout.search_view;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // MENU is consumed with no action. BACK with the result list visible posts a ClearEvent
        // and returns false, reporting the key as not handled here. With the list hidden, as
        // initData leaves it, the activity finishes and the key counts as handled. Every other key
        // goes to the base class.
        boolean res;
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                res = true;
                break;
            case KeyEvent.KEYCODE_BACK:
                if (search_window.searchListLayout.getVisibility() == View.VISIBLE) {
                    // The returned instance is discarded; the event goes out through the static
                    // post method.
                    EventBusHelper.getInstance();
                    EventBusHelper.post(new ClearEvent());
                    res = false;
                } else {
                    finish();
                    res = true;
                }
                break;
            default:
                res = super.onKeyDown(keyCode, event);
                break;
        }
        return res;
    }


    public static void start(Context context, String text) {
        Intent intent = new Intent(context, SearchViewActivity.class);
        // On Android, starting an activity from a context that is not an Activity, such as the
        // application context, requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Text that StringUtils.isNotEmpty rejects adds no extra, so onCreate finds no "search"
        // value and keyword stays null.
        if (StringUtils.isNotEmpty(text))
            intent.putExtra("search", text);

        context.startActivity(intent);
    }

    public static void start(Context context) {
        // Same as start with no keyword, so the screen opens on its tag and history layout.
        start(context, null);
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void updateWindowHeight(boolean reset) {
    }

    @Override
    public final void initData() {
        // These locals shadow the fields of the same names: search_window is the activity's bound
        // SearchView, and keyword is the text from the intent.
        SearchView search_window = this.search_window;
        String keyword = this.keyword;
        // Each view is bound and then injected before it is used. Binding fills search_play_list,
        // search_ablum_window and the other child fields, and injection fills presenter, which
        // resetPaging needs two lines later.
        ButterKnife.bind(search_window);
        ((MainApplication) search_window.getContext().getApplicationContext()).appComponent.inject(search_window);
        // The screen starts on the tag layout with the result list hidden, which also makes the
        // back key finish the activity until results are shown.
        search_window.searchTagLayout.setVisibility(View.VISIBLE);
        search_window.searchListLayout.setVisibility(View.GONE);
        search_window.presenter.resetPaging();
        SearchPlayListWindow search_play_list = search_window.search_play_list;
        ButterKnife.bind(search_play_list);
        ((MainApplication) search_play_list.getContext().getApplicationContext()).appComponent.inject(search_play_list);
        search_play_list.setSmoothScrollingEnabled(true);
        // Four duration labels, with index 0 the unrestricted choice; the loop below turns each
        // label into a SelectTag, so timeTags ends up with four titled tags that have no net value
        // set.
        search_play_list.timeLabels.add(search_play_list.getContext().getString(R.string.not_limit));
        search_play_list.timeLabels.add("< 4 min");
        search_play_list.timeLabels.add("4 min - 20 min");
        search_play_list.timeLabels.add(" > 20 min");
        for (String s : search_play_list.timeLabels) {
            SelectTag tag = new SelectTag();
            tag.setTitle(s);
            search_play_list.timeTags.add(tag);
        }
        // Two filter tags, each pairing a shown title with a net value, "preview" and "official".
        SelectTag tag = new SelectTag();
        tag.setTitle(search_play_list.getContext().getString(R.string.choice));
        tag.setNetValue("preview");
        search_play_list.selectTags.add(tag);
        SelectTag tag1 = new SelectTag();
        tag1.setTitle(search_play_list.getContext().getString(R.string.official));
        tag1.setNetValue("official");
        search_play_list.selectTags.add(tag1);
        // Three sort labels in the order relevance, date, view count, so the put(0, true) further
        // down preselects relevance.
        search_play_list.orderLabels.add(search_play_list.getContext().getString(R.string.relevance));
        search_play_list.orderLabels.add(search_play_list.getContext().getString(R.string.date));
        search_play_list.orderLabels.add(search_play_list.getContext().getString(R.string.viewCount));
        LinearLayoutManager manager = new LinearLayoutManager(search_play_list.getContext());
        // The time, select and order tag rows call setOrientation(0) while the result lists call
        // setOrientation(1). They are kept apart by that argument, as it stands.
        manager.setOrientation(0);
        search_play_list.time_recyler.setLayoutManager(manager);
        search_play_list.timeAdapter = new CheckableTagAdapter(search_play_list.getContext(), search_play_list.timeLabels,
                R.layout.tag_select_layout);
        search_play_list.time_recyler.setHasFixedSize(true);
        search_play_list.time_recyler.setAdapter(search_play_list.timeAdapter);
        // Marks position 0, the unrestricted duration, as selected; the map is the adapter's own,
        // so the assignment back stores the same object.
        Map<Integer, Boolean> map = search_play_list.timeAdapter.selectedMap;
        map.put(0, true);
        search_play_list.timeAdapter.selectedMap = map;
        ((ClickableAdapter) search_play_list.timeAdapter).setOnItemClickListener(new DurationFilterListener(search_play_list));
        LinearLayoutManager manager1 = new LinearLayoutManager(search_play_list.getContext());
        manager1.setOrientation(0);
        search_play_list.select_recyler.setLayoutManager(manager1);
        // selectTags gets no preselected entry, unlike the time and order rows.
        search_play_list.tagAdapter = new SelectTagAdapter(search_play_list.getContext(),
                search_play_list.selectTags, R.layout.tag_select_layout);
        search_play_list.select_recyler.setHasFixedSize(true);
        search_play_list.select_recyler.setAdapter(search_play_list.tagAdapter);
        ((ClickableAdapter) search_play_list.tagAdapter).setOnItemClickListener(new TagFilterListener(search_play_list));
        LinearLayoutManager manager2 = new LinearLayoutManager(search_play_list.getContext());
        manager2.setOrientation(0);
        search_play_list.order_recyler.setLayoutManager(manager2);
        search_play_list.orderAdapter = new CheckableTagAdapter(search_play_list.getContext(), search_play_list.orderLabels,
                R.layout.tag_select_layout);
        search_play_list.order_recyler.setHasFixedSize(true);
        search_play_list.order_recyler.setAdapter(search_play_list.orderAdapter);
        // Preselects position 0, relevance, in the same way as the duration row.
        Map<Integer, Boolean> map1 = search_play_list.orderAdapter.selectedMap;
        map1.put(0, true);
        search_play_list.orderAdapter.selectedMap = map1;
        ((ClickableAdapter) search_play_list.orderAdapter).setOnItemClickListener(new VideoOrderFilterListener(search_play_list));
        LinearLayoutManager manager3 = new LinearLayoutManager(search_play_list.getContext());
        // manager3 keeps LinearLayoutManager's default vertical orientation for the result list.
        search_play_list.youtubeRv.setLayoutManager(manager3);
        search_play_list.mvAdapter = new MvListAdapter(search_play_list.getContext());
        search_play_list.mvAdapter.source = "search";
        search_play_list.youtubeRv.setHasFixedSize(true);
        search_play_list.youtubeRv.setAdapter(search_play_list.mvAdapter);
        // With nested scrolling off, the list scrolls as part of the window, so scroll changes
        // reach the window's VideoScrollListener.
        search_play_list.youtubeRv.setNestedScrollingEnabled(false);
        search_play_list.setOnScrollChangeListener(new VideoScrollListener(search_play_list));
        EventBusHelper.getInstance();
        // The play-list window is registered with the event bus only after all of its adapters
        // exist.
        EventBusHelper.register(search_play_list);
        SearchAblumWindow search_ablum_window = search_window.search_ablum_window;
        // The album window goes through the same bind, inject and setup steps as the play-list
        // window, with one sort row and no duration or tag rows.
        ButterKnife.bind(search_ablum_window);
        ((MainApplication) search_ablum_window.getContext().getApplicationContext()).appComponent.inject(search_ablum_window);
        search_ablum_window.setSmoothScrollingEnabled(true);
        search_ablum_window.orderItems.add(search_ablum_window.getContext().getString(R.string.relevance));
        search_ablum_window.orderItems.add(search_ablum_window.getContext().getString(R.string.date));
        search_ablum_window.orderItems.add(search_ablum_window.getContext().getString(R.string.viewCount));
        LinearLayoutManager manager4 = new LinearLayoutManager(search_ablum_window.getContext());
        manager4.setOrientation(1);
        search_ablum_window.adapter = new MvPlaylistAdapter(search_ablum_window.getContext());
        search_ablum_window.albumRv.setLayoutManager(manager4);
        search_ablum_window.adapter.listType = "search_all_playlist";
        search_ablum_window.albumRv.setHasFixedSize(true);
        search_ablum_window.albumRv.setAdapter(search_ablum_window.adapter);
        search_ablum_window.albumRv.setNestedScrollingEnabled(false);
        search_ablum_window.setOnScrollChangeListener(new AlbumScrollListener(search_ablum_window));
        LinearLayoutManager manager5 = new LinearLayoutManager(search_ablum_window.getContext());
        manager5.setOrientation(0);
        search_ablum_window.order_recyler.setLayoutManager(manager5);
        search_ablum_window.orderAdapter = new CheckableTagAdapter(search_ablum_window.getContext(),
                search_ablum_window.orderItems, R.layout.tag_select_layout);
        search_ablum_window.order_recyler.setHasFixedSize(true);
        search_ablum_window.order_recyler.setAdapter(search_ablum_window.orderAdapter);
        // The album window keeps a reference to its checked map in selectedOrders and shares that
        // same map with the adapter, so changes made through either one are seen by both.
        search_ablum_window.selectedOrders = search_ablum_window.orderAdapter.selectedMap;
        search_ablum_window.selectedOrders.put(0, true);
        search_ablum_window.orderAdapter.selectedMap = search_ablum_window.selectedOrders;
        ((ClickableAdapter) search_ablum_window.orderAdapter).setOnItemClickListener(new AlbumOrderFilterListener(search_ablum_window));
        EventBusHelper.getInstance();
        EventBusHelper.register(search_ablum_window);
        // The tab row starts on tab 0 and takes its titles from tabTitles; tab changes go to
        // SearchTabListener.
        search_window.tabLayout.setCurrentTab(0);
        search_window.tabLayout.setTabData(search_window.tabTitles);
        search_window.tabLayout.setOnTabSelectListener(new SearchTabListener(search_window));
        // These four views share one click listener, the SearchView itself.
        search_window.searchLayout.setOnClickListener(search_window);
        search_window.deleteIm.setOnClickListener(search_window);
        search_window.reverLayout.setOnClickListener(search_window);
        search_window.back.setOnClickListener(search_window);
        search_window.historyLayoutManager = new LinearLayoutManager(search_window.getContext());
        search_window.historyRv.setLayoutManager(search_window.historyLayoutManager);
        // The history adapter shows searchHistory and is handed the injected dbManager, so
        // injection has to come before this line.
        search_window.historyAdapter = new SearchHistoryAdapter(search_window.getContext(), search_window.searchHistory,
                R.layout.search_history_list, search_window.dbManager);
        search_window.historyRv.setHasFixedSize(true);
        search_window.historyRv.setAdapter(search_window.historyAdapter);
        ((ClickableAdapter) search_window.historyAdapter).setOnItemClickListener(new HistoryClickListener(search_window));
        search_window.inflater = LayoutInflater.from(search_window.getContext());
        search_window.searchEdt.addTextChangedListener(new SearchTextWatcher(search_window));
        search_window.queryLayoutManager = new LinearLayoutManager(search_window.getContext());
        search_window.queryLayoutManager.setOrientation(1);
        search_window.queries_recycler.setLayoutManager(search_window.queryLayoutManager);
        // Suggestions start from an empty list.
        search_window.queryAdapter = new SuggestQueryAdapter(search_window.getContext(), new ArrayList<String>(),
                R.layout.queries_list_item);
        search_window.queries_recycler.setHasFixedSize(true);
        search_window.queries_recycler.setAdapter(search_window.queryAdapter);
        ((ClickableAdapter) search_window.queryAdapter).setOnItemClickListener(new SuggestionClickListener(search_window));
        search_window.mFlowLayout.setOnTagClickListener(new HotTagClickListener(search_window));
        // refreshHistory is called only after historyRv and historyAdapter are set up.
        search_window.refreshHistory();
        search_window.arrowLayout.setOnClickListener(new FilterToggleListener(search_window));
        EventBusHelper.getInstance();
        // The SearchView is registered last, after both inner windows and all of its own
        // listeners.
        EventBusHelper.register(search_window);
        // A non-empty keyword from the intent is copied to the view and searched at once, after
        // all wiring is done; with no keyword the tag layout stays in front.
        if (StringUtils.isNotEmpty(keyword)) {
            search_window.keyword = keyword;
            search_window.applySearchKeyword(search_window.keyword);
        }
    }

    @Override
    public void onClick(View view) {

    }

}
