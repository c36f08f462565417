/*
 * Connects a SearchViewActivity to its views: the constructor looks up search_window and searchEt
 * under source and stores them in the target's fields, and unbind clears them.
 */
package com.lanvevan.app.view.search;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvevan.app.R;

public class SearchViewActivity_ViewBinding<T extends SearchViewActivity> implements Unbinder {
    protected T target;

    public SearchViewActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.search_window = Utils.findRequiredViewAsType(source, R.id.search_window, "field 'search_window'", SearchView.class);
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEt, "field 'searchEdit'", EditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.search_window = null;
        target.searchEdit = null;
    }
}
