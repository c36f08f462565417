/*
 * Shows query suggestions as plain strings, each written into the suggest_query_str text view of
 * the queries_list_item layout.
 */
package com.lanvevan.app.view.search.adapter;

import android.content.Context;

import com.lanvevan.app.R;
import com.lanvevan.app.adapter.LayoutInflatingAdapter;
import com.lanvevan.app.adapter.SimpleViewHolder;

import java.util.List;

public final class SuggestQueryAdapter extends LayoutInflatingAdapter {

    @Override
    public final void convert(Object vh, final int type, final int position, Object item) {
        SimpleViewHolder holder = (SimpleViewHolder) vh;
        // Items must be Strings; any other type fails this cast with a ClassCastException.
        holder.setText(R.id.suggest_query_str, (String) item);
    }

    public SuggestQueryAdapter(Context context, List queries, int orientation) {
        super(context, queries, R.layout.queries_list_item);
    }
}
