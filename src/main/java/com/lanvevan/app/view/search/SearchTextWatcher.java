/*
 * Feeds typing in the search box to SearchView's suggestion fetch. Each non-empty change arms
 * pendingSearch and queues message 1 on searchHandler 300 ms later; an emptied box fades the
 * suggestions out.
 */
package com.lanvevan.app.view.search;

import android.view.View;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {
    final SearchView searchView;

    SearchTextWatcher(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Clearing the flag first means an edit that empties the box turns any suggestion message
        // still queued into a no-op.
        this.searchView.pendingSearch = false;
        if (charSequence.length() != 0) {
            this.searchView.pendingSearch = true;
            // Earlier messages stay queued. Whichever fires first reads the current text and
            // clears the flag, so later ones do nothing; edits at 0 and 100 ms fetch once, at 300
            // ms, with both edits.
            this.searchView.searchHandler.sendEmptyMessageDelayed(1, 300);
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // resetQueries fades the suggestion list after one second. The delete icon is shown here
        // but only hidden by SearchView.
        if (TextUtils.isEmpty(editable)) {
            this.searchView.resetQueries();
        } else {
            this.searchView.deleteIm.setVisibility(View.VISIBLE);
        }
    }
}
