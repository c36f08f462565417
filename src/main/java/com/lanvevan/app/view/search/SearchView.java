/*
 * Search screen with a text box, live suggestions, a search history list, hot-search tags, and two
 * result windows (playlists and albums) switched by tabs. Typed text flows through
 * SearchTextWatcher and searchHandler into an MVPresenter suggestion request. Replies, errors and
 * follow-up page requests return as Otto events to the @Subscribe methods, which receive them only
 * while the view is attached. A search starts from the keyboard action, a history entry, a hot tag
 * or a suggestion, and each path ends in performSearch. The listener classes in this package share
 * state by writing fields here directly, chiefly keyword, pendingSearch and filtersHidden.
 */
package com.lanvevan.app.view.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnEditorAction;

import com.alibaba.fastjson.JSON;
import com.squareup.otto.Subscribe;
import com.lanvevan.app.R;
import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.cache.DiskStringCache;
import com.lanvevan.app.event.CountEvent;
import com.lanvevan.app.event.SearchResultEvent;
import com.lanvevan.app.event.PositionEvent;
import com.lanvevan.app.event.IndexEvent;
import com.lanvevan.app.event.ClearEvent;
import com.lanvevan.app.event.mv.MVCategoryEvent;
import com.lanvevan.app.event.payload.EventPayload;
import com.lanvevan.app.model.SearchList;
import com.lanvevan.app.model.db.DBManager;
import com.lanvevan.app.presenter.AdPresenter;
import com.lanvevan.app.presenter.ConfigPresenter;
import com.lanvevan.app.presenter.MVPresenter;
import com.lanvevan.app.presenter.ResponseTagCallback;
import com.lanvevan.app.presenter.SearchKeywordsCallback;
import com.lanvevan.app.presenter.SearchVideoCallback;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;
import com.lanvevan.app.retrofit.MVRequestInterface;
import com.lanvevan.app.statistics.EventStatistics;
import com.lanvevan.app.statistics.FirebaseStatistics;
import com.lanvevan.app.utils.ViewUtils;
import com.lanvevan.app.utils.NetworkUtils;
import com.lanvevan.app.utils.ToastUtils;
import com.lanvevan.app.utils.DialogUtils;
import com.lanvevan.app.view.search.adapter.SearchHistoryAdapter;
import com.lanvevan.app.view.search.adapter.SuggestQueryAdapter;
import com.lanvevan.app.view.widget.FlowLayout;
import com.lanvevan.app.view.widget.PagerScrollView;
import com.lanvevan.app.view.widget.TagAdapter;
import com.lanvevan.app.view.widget.TagFlowLayout;
import com.lanvevan.app.view.widget.tab.SegmentTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import skin.support.widget.i;

/**
 * 搜索UI
 */

public class SearchView extends LinearLayout implements View.OnClickListener, i {
    private static final String TAG = SearchView.class.getSimpleName();

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.searchLayout)
    LinearLayout searchLayout;

    @BindView(R.id.revernationTv)
    TextView revernationTv;
    @BindView(R.id.reverLayout)
    RelativeLayout reverLayout;

    @BindView(R.id.searchTv)
    TextView searchTv;
    @BindView(R.id.deleteIm)
    ImageView deleteIm;
    @BindView(R.id.searchEt)
    EditText searchEdt;

    @BindView(R.id.historyRv)
    RecyclerView historyRv;
    @BindView(R.id.arrow_layout)
    LinearLayout arrowLayout;


    /**
     * Inflates each hot tag's TextView in onSearchListEvent.
     */
    LayoutInflater inflater;
    /**
     * Suggestion adapter: refilled by onSuggestionsEvent and read by position in
     * SuggestionClickListener.
     */
    SuggestQueryAdapter queryAdapter;
    /**
     * History adapter: refilled by refreshHistory and read by position in HistoryClickListener.
     */
    SearchHistoryAdapter historyAdapter;

    LinearLayoutManager queryLayoutManager;
    LinearLayoutManager historyLayoutManager;
    /**
     * The list most recently read from the database by refreshHistory.
     */
    List<com.lanvevan.app.model.SearchList> searchHistory = new ArrayList<>();
    @BindView(R.id.queries_recycler)
    RecyclerView queries_recycler;

    @BindView(R.id.id_flowlayout)
    TagFlowLayout mFlowLayout;

    @BindView(R.id.search_window)
    SearchView search_window;

    @BindView(R.id.play_list_order_filter)
    LinearLayout play_list_order_filter;
    @BindView(R.id.video_filter)
    LinearLayout video_filter;
    @BindView(R.id.arrowIm)
    ImageView arrowIm;
    @BindView(R.id.search_ablum_window)
    SearchAblumWindow search_ablum_window;
    @BindView(R.id.search_play_list)
    SearchPlayListWindow search_play_list;


    @BindView(R.id.searchTagLayout)
    PagerScrollView searchTagLayout;

    @BindView(R.id.searchListLayout)
    View searchListLayout;

    /**
     * Issues every network request made here: suggestions, hot-search keywords, searches, video
     * pages and albums.
     */
    MVPresenter presenter;

    /**
     * Set by SearchTextWatcher on a non-empty edit. It is cleared by any edit, by the handler when
     * it runs, and by applySearchKeyword; a queued handler message does nothing unless the flag is
     * still true.
     */
    boolean pendingSearch = false;

    DBManager dbManager;

    AdPresenter dataRepository;

    MvPlayerPresenter searchTask;

    /**
     * Current search term. It is written by the editor action, the handler, onSearchActionEvent
     * and the click listeners, and read by reverSearch, the video-page request and
     * onVideoSearchEvent.
     */
    String keyword;

    /**
     * Hot-search tags from the last successful non-empty SearchResultEvent; HotTagClickListener
     * indexes into this list.
     */
    List<com.lanvevan.app.model.SearchList> searchLists;

    /**
     * Reused buffer of suggestions parsed by onSuggestionsEvent, cleared at the start of each
     * event.
     */
    List<String> tagList = new ArrayList<>();

    @BindView(R.id.tab_layout)
    SegmentTabLayout tabLayout;

    /**
     * Titles in tab order, music then playlist. They are built during field initialisation, which
     * runs after the LinearLayout constructor, so getResources() is already usable.
     */
    String[] tabTitles = {getResources().getString(R.string.music), getResources().getString(R.string.play_list)};

    /**
     * Created on the thread that builds the view and bound to its looper, so suggestion messages
     * run on that thread.
     */
    Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A message acts only if nothing has cleared the flag since it was queued. It clears
            // the flag itself, so any other queued messages then do nothing.
            if (pendingSearch) {
                pendingSearch = false;
                keyword = searchEdt.getText().toString();
                if (keyword.length() == 0) {
                    return;
                }
                if (TextUtils.isEmpty(keyword)) {
                    pendingSearch = false;
                } else {
                    // The request uses the trimmed text, so surrounding spaces do not change the
                    // query; ResponseTagCallback receives the reply.
                    keyword = searchEdt.getText().toString().trim();
                    MVPresenter mvPresenter = presenter;
                    String query = keyword;
                    mvPresenter.retrofitFallback.create(MVRequestInterface.class).suggestQueries(query)
                            .enqueue(new ResponseTagCallback(mvPresenter));
                }
            }
        }
    };

    /**
     * True while the filter bars count as collapsed. FilterToggleListener flips it on click and
     * onScrollEvent recomputes it from the scroll offset.
     */
    boolean filtersHidden;


    private final skin.support.widget.a_2 skinHelper = new skin.support.widget.a_2(this);

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper.a(attrs, defStyleAttr);
    }

    /**
     * Registers for events, reloads history, then shows cached hot tags at once before asking the
     * network for fresh ones.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusHelper.getInstance();
        // Registering here and unregistering in onDetachedFromWindow limits the @Subscribe methods
        // to the time the view is attached.
        EventBusHelper.register(this);

        refreshHistory();

        if (presenter != null) {
            MVPresenter mvPresenter = presenter;
            try {
                // Cached tags are read from a DiskStringCache under the key loadSearch and posted
                // as a successful SearchResultEvent, so onSearchListEvent can fill the tags before
                // the network replies. Any exception while reading or parsing is printed and
                // skipped, so the request below still runs.
                mvPresenter.searchKeywordsCacheKey = "loadSearch";
                mvPresenter.localCache = new DiskStringCache(mvPresenter.context);
                List<SearchList> cached = JSON.parseArray(mvPresenter.localCache.get(mvPresenter.searchKeywordsCacheKey), SearchList.class);
                if (cached != null && cached.size() > 0) {
                    EventBusHelper.getInstance();
                    EventBusHelper.post(SearchResultEvent.create(true, cached));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Fresh keywords are requested whether or not the cache had data;
            // SearchKeywordsCallback handles the reply.
            mvPresenter.retrofitRemote.create(MVRequestInterface.class).getSearchKeywords(ConfigPresenter.getCacheKey())
                    .enqueue(new SearchKeywordsCallback(mvPresenter));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.getInstance();
        EventBusHelper.unregister(this);
    }


    /**
     * Only updates filtersHidden and the arrow icon from the scroll offset in event.index; it
     * never changes the bars' visibility.
     */
    @Subscribe
    public void onScrollEvent(IndexEvent event) {
        int scrollY = event.index;
        new StringBuilder("scrollY:").append(scrollY);
        // An offset at or past either threshold marks the filters hidden. The thresholds are the
        // playlist window height and the order-filter height, each passed through dpToPx.
        if (scrollY >= ViewUtils.dpToPx(search_play_list.getHeight()) || scrollY >= ViewUtils.dpToPx(play_list_order_filter.getHeight())) {
            filtersHidden = true;
            arrowIm.setImageResource(R.mipmap.icon_arrow_down);
        } else {
            // Above both thresholds the filters count as shown only if the order filter or the
            // playlist window is visible.
            if (play_list_order_filter.getVisibility() == VISIBLE || search_play_list.getVisibility() == VISIBLE) {
                filtersHidden = false;
                arrowIm.setImageResource(R.mipmap.icon_arrow_up);
            } else {
                filtersHidden = true;
                arrowIm.setImageResource(R.mipmap.icon_arrow_down);
            }
        }
    }

    /**
     * Sets both bars to GONE, then starts the top-out animation on them; callers must set
     * filtersHidden themselves.
     */
    void hideFilters() {
        play_list_order_filter.setVisibility(GONE);
        video_filter.setVisibility(GONE);
        ViewUtils.startAnimation(play_list_order_filter, R.anim.top_out);
        ViewUtils.startAnimation(video_filter, R.anim.top_out);
        arrowIm.setImageResource(R.mipmap.icon_arrow_down);
    }


    /**
     * Shared by the history, hot-tag and suggestion taps: it puts the keyword in the box, switches
     * from the tag page to the results layout, and searches.
     */
    void applySearchKeyword(String keyword) {
        this.searchEdt.setText(keyword);
        // The setText above fires SearchTextWatcher, which arms a suggestion fetch for the new
        // text. Clearing the flag here makes that queued message a no-op.
        pendingSearch = false;
        searchEdt.setVisibility(VISIBLE);
        deleteIm.setVisibility(VISIBLE);
        searchListLayout.setVisibility(VISIBLE);
        searchTv.setVisibility(GONE);
        searchTagLayout.setVisibility(GONE);
        performSearch(keyword);
    }

    /**
     * An empty keyword only logs the action. Otherwise it shows the loading dialog, calls
     * resetPaging before searchAll, and hides the keyboard; onSearchListEvent and onSearchEvent
     * dismiss the dialog.
     */
    private void performSearch(String s) {
        if (!TextUtils.isEmpty(s)) {
            // Label for the external-search row, with the keyword in curly quotes.
            revernationTv.setText(getResources().getString(R.string.search_in_youtube) + "“" + s + "”");
        }
        FirebaseStatistics.logAction("search");
        if (!TextUtils.isEmpty(s)) {
            DialogUtils.showLoading(getContext(), "");
            presenter.resetPaging();
            presenter.searchAll(s);
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchEdt.getWindowToken(), 0);
        }
    }


    /**
     * Replaces the history items with the current database list. If dbManager is null or returns
     * null, the old items stay.
     */
    final void refreshHistory() {
        if (dbManager != null && dbManager.getsubSearchList() != null) {
            historyAdapter.clearItems();
            searchHistory = dbManager.getsubSearchList();
            historyAdapter.addItems(searchHistory);
        }
    }

    /**
     * Handles hot-tag lists from both the cache in onAttachedToWindow and the network. Every event
     * dismisses the loading dialog and fades the suggestions out.
     */
    @Subscribe
    public void onSearchListEvent(SearchResultEvent event) {
        DialogUtils.dismissLoading();
        resetQueries();
        // The tags are replaced only for a successful, non-empty list; an empty or failed result
        // keeps the previous tags and searchLists.
        if (event.success) {
            if (event.searchLists != null && !event.searchLists.isEmpty()) {
                searchLists = event.searchLists;
                mFlowLayout.setAdapter(new TagAdapter(searchLists) {
                    @Override
                    public View getView(FlowLayout parent, int position, Object o) {
                        com.lanvevan.app.model.SearchList searchList = (com.lanvevan.app.model.SearchList) o;
                        // Inflated with attachToRoot false and returned, so the flow layout adds
                        // the view itself.
                        TextView tv = (TextView) inflater.inflate(R.layout.tag_layout, mFlowLayout, false);
                        tv.setText(searchList.getKeyword());
                        return tv;
                    }

                });
            }
        }
    }

    /**
     * A touch that starts outside a visible suggestion list fades the list out. The event still
     * goes on through super, so the tapped view also reacts.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (queries_recycler.getVisibility() == VISIBLE) {
                if (!ViewUtils.isPointInView(ev.getRawX(), ev.getRawY(), queries_recycler)) {
                    ViewUtils.fadeOut(queries_recycler);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The context must be an Activity, or this cast throws.
            case R.id.back:
                ((Activity) getContext()).finish();
                break;
            // Clearing the text also fires SearchTextWatcher, whose empty branch schedules a
            // delayed resetQueries; the fade here hides the suggestions at once.
            case R.id.deleteIm:
                searchEdt.setText("");
                deleteIm.setVisibility(GONE);
                searchListLayout.setVisibility(GONE);
                queries_recycler.scrollToPosition(0);
                ViewUtils.fadeOut(queries_recycler);
                searchTagLayout.setVisibility(VISIBLE);
                break;
            case R.id.searchLayout:
                deleteIm.setVisibility(VISIBLE);
                searchListLayout.setVisibility(VISIBLE);
                break;
            // Opens the stored keyword as an external web search, not the text currently in the
            // box.
            case R.id.reverLayout:
                reverSearch(keyword);
                EventStatistics.logOpenYoutube();
                break;


        }
    }

    /**
     * Builds an ACTION_VIEW intent for the web search-results URL and starts it with the view's
     * context.
     */
    void reverSearch(String keyword) {
        final String INTENT_SEARCH = "android.intent.action.VIEW";
        // Uri.encode protects spaces and symbols in the keyword; for example "a b" becomes
        // search_query=a%20b.
        final String KEYWORD_SEARCH = "https://www.youtube.com/results?search_query=" + Uri.encode(keyword);
        Intent intent = new Intent();
        intent.setAction(INTENT_SEARCH);
        Uri content_url = Uri.parse(KEYWORD_SEARCH);
        intent.setData(content_url);
        getContext().startActivity(intent);
    }

    /**
     * After one second, scrolls the suggestion list to the top and fades it out, so the next
     * fade-in starts at the first item. Each call posts its own runnable.
     */
    final void resetQueries() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                queries_recycler.scrollToPosition(0);
                ViewUtils.fadeOut(queries_recycler);
            }
        }, 1000);
    }

    /**
     * Only IME_ACTION_SEARCH with non-blank trimmed text is handled: the keyword is saved to
     * history, the list refreshed, and the search run. True consumes the action, while false
     * leaves other actions to default handling.
     */
    @OnEditorAction(R.id.searchEt)
    public boolean onEditAction(EditText editText, int actionId, KeyEvent event) {
        new StringBuilder("onEditAction actionId:").append(actionId).append(" event:").append(event);
        // keyword is overwritten with the trimmed text even when the action is then ignored.
        keyword = editText.getText().toString().trim();
        if (!TextUtils.isEmpty(keyword) && (actionId == EditorInfo.IME_ACTION_SEARCH)) {
            DialogUtils.showLoading(getContext(), "");
            searchTagLayout.setVisibility(GONE);
            searchListLayout.setVisibility(VISIBLE);

            com.lanvevan.app.model.SearchList searchList = new com.lanvevan.app.model.SearchList();
            searchList.setKeyword(keyword);
            dbManager.addSearchList(searchList);
            refreshHistory();
            performSearch(keyword);
            EventStatistics.logSearch();
            return true;
        }
        return false;
    }

    private String lastQuery;

    /**
     * Ends a video search: dismisses the loading dialog, fades the suggestions, and takes focus
     * off the box.
     */
    @Subscribe
    public void onSearchEvent(MVCategoryEvent event) {
        EventStatistics.logSucceed("mv");
        DialogUtils.dismissLoading();
        resetQueries();
        searchEdt.clearFocus();

        int status = event.position;
        new StringBuilder("onSearchEvent:").append(status);
        String s = event.keyword;
        if (lastQuery != null) {
            lastQuery.equals(s);
        }
        lastQuery = s;

        // event.position is a status: 1 shows the data-error toast and 2 the network-error toast;
        // onSearchActionEvent posts 2 when offline. Any other value shows nothing.
        switch (status) {
            case 1:
                showSearchError(false);
                break;
            case 2:
                showSearchError(true);
                break;
        }
    }


    /**
     * Returns to the tag page, unlike the delete click, it leaves the box text and suggestion list
     * as they are.
     */
    @Subscribe
    public void onClearSearchEvent(ClearEvent event) {
        deleteIm.setVisibility(GONE);
        searchListLayout.setVisibility(GONE);
        searchTagLayout.setVisibility(VISIBLE);
    }

    private void showSearchError(boolean isNetworkError) {
        int stringId = isNetworkError ? R.string.mv_search_network_error : R.string.mv_search_data_error;
        ToastUtils.show(getResources().getString(stringId), getContext());
    }

    /**
     * Each event replaces the suggestions; a null, empty or blank result fades the list out
     * through resetQueries.
     */
    @Subscribe
    public void onSuggestionsEvent(EventPayload event) {
        List<String> data = event.items;
        // Both lists are cleared before parsing, so a failed or empty event still removes the old
        // suggestions.
        tagList.clear();
        queryAdapter.clearItems();
        if ((data != null) && (data.size() > 0)) {
            // Only items[0] is read, and it must be at least two characters long or substring
            // throws. For example, "[abc, abd]" gives the inner text "abc, abd".
            String query = data.get(0);
            // strip the enclosing brackets
            query = query.substring(1, query.length() - 1);

            if (TextUtils.isEmpty(query)) {
                resetQueries();
                return;
            } else {
                // Entries are trimmed and inner empty ones are kept, so "[a,,b]" yields a, an
                // empty entry, and b. A "[,]" input splits to nothing, reaching the else branch
                // below.
                String queries[] = query.split(",");
                for (String queryItem : queries) {
                    tagList.add(queryItem.trim());
                }

                if (tagList.size() > 0) {
                    queryAdapter.addItems(tagList);
                    ViewUtils.fadeIn(queries_recycler);
                } else {
                    resetQueries();
                }
            }
        } else {
            resetQueries();
        }
    }

    /**
     * Position 0 re-runs performSearch on the untrimmed box text, 1 requests the next page of
     * videos for the stored keyword, and any other value is ignored.
     */
    @Subscribe
    public void onSearchActionEvent(PositionEvent event) {
        int position = event.position;
        switch (position) {
            case 0:
                keyword = searchEdt.getText().toString();
                performSearch(keyword);
                break;
            case 1: {
                MVPresenter mvPresenter = presenter;
                String query = keyword;
                // When the network is unavailable, a status-2 MVCategoryEvent is posted instead,
                // which onSearchEvent shows as the network-error toast.
                if (!NetworkUtils.isNetworkAvailable(mvPresenter.context)) {
                    EventBusHelper.getInstance();
                    EventBusHelper.post(MVCategoryEvent.create(null, 2, query));
                    break;
                }
                HashMap params = new HashMap<>();
                params.put("q", query);
                params.put("pageToken", mvPresenter.nextVideoPageToken);
                params.put("key", mvPresenter.keyStore.getString("ae5626a850d4bd19a08cc1e8599308dd"));
                // The request passes the presenter's stored page token and its duration and tag
                // filters; SearchVideoCallback gets status 1 and the query.
                mvPresenter.retrofitRemote.create(MVRequestInterface.class)
                        .searchVideos(query, MVPresenter.PAGE_SIZE, mvPresenter.nextVideoPageToken,
                                mvPresenter.searchFilterDuration, mvPresenter.searchFilterTag, ConfigPresenter.getCacheKey())
                        .enqueue(new SearchVideoCallback(mvPresenter, 1, query));
                break;
            }
            default:
                break;
        }
    }

    /**
     * A count of 1 requests albums for the stored keyword, with the page size passed as a string;
     * other counts are ignored.
     */
    @Subscribe
    public void onVideoSearchEvent(CountEvent event) {
        switch (event.count) {
            case 1:
                presenter.requestAlbums(keyword, "" + MVPresenter.PAGE_SIZE);
                break;
        }
    }

    @Override
    public final void h() {
        if (skinHelper != null)
            skinHelper.a();
    }

}
