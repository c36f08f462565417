/*
 * Connects CustomMvListActivity to its layout. The constructor looks up each view by id, stores it
 * in the activity's fields and attaches click listeners that call the activity's handlers. Three
 * buttons share onViewClicked, which tells them apart by the clicked view's id, and two views
 * share onSelectAllClick. Views with listeners are also kept here so unbind can detach the
 * listeners and drop every reference, and unbind may run only once.
 */
package com.lanvevan.app.view.menu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvevan.app.R;
import com.lanvevan.app.view.widget.TitleBar;

/**
 * T is the activity being bound; the generic bound lets a subclass of the activity reuse these
 * bindings.
 */
public class CustomMvListActivity_ViewBinding<T extends CustomMvListActivity> implements Unbinder {
    protected T target;

    /**
     * Each view that gets a click listener is stored so unbind can remove it; views bound only to
     * fields need no such copy.
     */
    private View viewCustomManage;

    private View viewCustomSelectAll;

    private View viewCustomDeleteText;

    private View viewPlayView;

    private View viewCustomSelectAllText;

    private View viewBack;

    private View viewNextPlay;

    private View viewAddToPlayList;

    public CustomMvListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout, and the description
        // string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.custom_manage, "field 'manageView' and method 'onEditClick'");
        target.manageView = Utils.castView(view, R.id.custom_manage, "field 'manageView'", TextView.class);
        viewCustomManage = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap calls the handler
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onEditClick();
            }
        });
        // Field-only bindings use findRequiredViewAsType, which looks up and casts in one step and
        // fails if the view has another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.custom_mv_recycler, "field 'recyclerView'", RecyclerView.class);
        target.editContainer = Utils.findRequiredView(source, R.id.custom_edit_container, "field 'editContainer'");
        view = Utils.findRequiredView(source, R.id.custom_select_all, "field 'selectAll' and method 'onSelectAllClick'");
        target.selectAll = Utils.castView(view, R.id.custom_select_all, "field 'selectAll'", CheckBox.class);
        viewCustomSelectAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSelectAllClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.custom_delete_text, "field 'custom_delete_text' and method 'onDeleteClick'");
        target.custom_delete_text = Utils.castView(view, R.id.custom_delete_text, "field 'custom_delete_text'", TextView.class);
        viewCustomDeleteText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onDeleteClick();
            }
        });
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.play_tv = Utils.findRequiredViewAsType(source, R.id.play_tv, "field 'play_tv'", TextView.class);
        target.select_view = Utils.findRequiredView(source, R.id.select_view, "field 'select_view'");
        view = Utils.findRequiredView(source, R.id.play_view, "field 'playView' and method 'onViewClicked'");
        target.playView = Utils.castView(view, R.id.play_view, "field 'playView'", LinearLayout.class);
        viewPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is passed through so onViewClicked can switch on its id.
                target.onViewClicked(clickedView);
            }
        });
        // The label beside the checkbox has no field; it only routes to the same select-all
        // handler.
        view = Utils.findRequiredView(source, R.id.custom_select_all_text, "method 'onSelectAllClick'");
        viewCustomSelectAllText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSelectAllClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.next_play, "method 'onViewClicked'");
        viewNextPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_to_play_list, "method 'onViewClicked'");
        viewAddToPlayList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target cleared and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields keeps the activity from holding views after unbinding.
        target.manageView = null;
        target.recyclerView = null;
        target.editContainer = null;
        target.selectAll = null;
        target.custom_delete_text = null;
        target.titleBar = null;
        target.play_tv = null;
        target.select_view = null;
        target.playView = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // into the activity.
        viewCustomManage.setOnClickListener(null);
        viewCustomManage = null;
        viewCustomSelectAll.setOnClickListener(null);
        viewCustomSelectAll = null;
        viewCustomDeleteText.setOnClickListener(null);
        viewCustomDeleteText = null;
        viewPlayView.setOnClickListener(null);
        viewPlayView = null;
        viewCustomSelectAllText.setOnClickListener(null);
        viewCustomSelectAllText = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewNextPlay.setOnClickListener(null);
        viewNextPlay = null;
        viewAddToPlayList.setOnClickListener(null);
        viewAddToPlayList = null;

        this.target = null;
    }
}
