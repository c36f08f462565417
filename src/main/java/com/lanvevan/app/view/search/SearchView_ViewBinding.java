/*
 * Connects a SearchView to its child views and to its editor-action handler. The constructor looks
 * up twenty views under source, casting each to its field's type, and forwards editor actions from
 * searchEt to onEditAction on the target. unbind nulls every field and removes that listener. The
 * binding holds the target until unbind, which may run only once.
 */
package com.lanvevan.app.view.search;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvevan.app.R;
import com.lanvevan.app.view.widget.PagerScrollView;
import com.lanvevan.app.view.widget.TagFlowLayout;
import com.lanvevan.app.view.widget.tab.SegmentTabLayout;

public class SearchView_ViewBinding<T extends SearchView> implements Unbinder {
    protected T target;
    /**
     * Kept so unbind can take the editor listener off the same view it was set on, after searchEdt
     * itself has been nulled.
     */
    private View searchEditView;

    public SearchView_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // missing under source or the view has another type.
        target.arrowIm = Utils.findRequiredViewAsType(source, R.id.arrowIm, "field 'arrowIm'", ImageView.class);
        target.arrowLayout = Utils.findRequiredViewAsType(source, R.id.arrow_layout, "field 'arrowLayout'", LinearLayout.class);
        target.historyRv = Utils.findRequiredViewAsType(source, R.id.historyRv, "field 'historyRv'", RecyclerView.class);
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.searchLayout, "field 'searchLayout'", LinearLayout.class);
        // The view is looked up once and used twice, cast into searchEdt and given the editor
        // listener; the description names both uses, so a missing view reports them together.
        View editText = Utils.findRequiredView(source, R.id.searchEt, "field 'searchEdt' and method 'onEditAction'");
        target.searchEdt = Utils.castView(editText, R.id.searchEt, "field 'searchEdt'", EditText.class);
        searchEditView = editText;
        ((TextView) editText).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The TextView from the callback is cast to EditText for onEditAction; the action
                // id and event pass through unchanged, and onEditAction's boolean result decides
                // whether the action counts as handled.
                return target.onEditAction(Utils.castParam(textView, "onEditorAction", 0, "onEditAction", 0, EditText.class), i, keyEvent);
            }
        });
        target.searchTv = Utils.findRequiredViewAsType(source, R.id.searchTv, "field 'searchTv'", TextView.class);
        target.deleteIm = Utils.findRequiredViewAsType(source, R.id.deleteIm, "field 'deleteIm'", ImageView.class);
        // When source is the SearchView itself, as in SearchViewActivity.initData, Android's
        // findViewById checks the view's own id as well, so this lookup can resolve to the target.
        target.search_window = Utils.findRequiredViewAsType(source, R.id.search_window, "field 'search_window'", SearchView.class);
        target.searchTagLayout = Utils.findRequiredViewAsType(source, R.id.searchTagLayout, "field 'searchTagLayout'", PagerScrollView.class);
        // Kept as a plain View, so any view type under that id is accepted.
        target.searchListLayout = Utils.findRequiredView(source, R.id.searchListLayout, "field 'searchListLayout'");
        target.reverLayout = Utils.findRequiredViewAsType(source, R.id.reverLayout, "field 'reverLayout'", RelativeLayout.class);
        target.revernationTv = Utils.findRequiredViewAsType(source, R.id.revernationTv, "field 'revernationTv'", TextView.class);
        target.queries_recycler = Utils.findRequiredViewAsType(source, R.id.queries_recycler, "field 'queries_recycler'", RecyclerView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
        target.search_play_list = Utils.findRequiredViewAsType(source, R.id.search_play_list, "field 'search_play_list'", SearchPlayListWindow.class);
        target.search_ablum_window = Utils.findRequiredViewAsType(source, R.id.search_ablum_window, "field 'search_ablum_window'", SearchAblumWindow.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SegmentTabLayout.class);
        target.video_filter = Utils.findRequiredViewAsType(source, R.id.video_filter, "field 'video_filter'", LinearLayout.class);
        target.play_list_order_filter = Utils.findRequiredViewAsType(source, R.id.play_list_order_filter, "field 'play_list_order_filter'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Clearing target first makes a second call throw instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.arrowIm = null;
        target.arrowLayout = null;
        target.historyRv = null;
        target.searchLayout = null;
        target.searchEdt = null;
        target.searchTv = null;
        target.deleteIm = null;
        target.search_window = null;
        target.searchTagLayout = null;
        target.searchListLayout = null;
        target.reverLayout = null;
        target.revernationTv = null;
        target.queries_recycler = null;
        target.back = null;
        target.mFlowLayout = null;
        target.search_play_list = null;
        target.search_ablum_window = null;
        target.tabLayout = null;
        target.video_filter = null;
        target.play_list_order_filter = null;

        ((TextView) searchEditView).setOnEditorActionListener(null);
        searchEditView = null;
    }
}
