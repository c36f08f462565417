/*
 * Shows a list of string tags, each with a selected flag kept in a position-keyed map. The
 * constructor fills that map with false for every entry, and convert reads it to set the tag
 * view's selected state.
 */
package com.lanvevan.app.view.search.adapter;

import android.content.Context;

import com.lanvevan.app.R;
import com.lanvevan.app.adapter.LayoutInflatingAdapter;
import com.lanvevan.app.adapter.SimpleViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CheckableTagAdapter extends LayoutInflatingAdapter {

    // selection state of each item, keyed by position
    public Map<Integer, Boolean> selectedMap = new HashMap<>();
    private Context context;

    @Override
    public final void convert(Object vh, final int type, final int position, Object item) {
        SimpleViewHolder holder = (SimpleViewHolder) vh;
        holder.setText(R.id.text_tag, (String) item);
        if (selectedMap != null && selectedMap.get(position) != null && selectedMap.get(position)) {
            holder.findView(R.id.text_tag).setSelected(true);
        } else {
            holder.findView(R.id.text_tag).setSelected(false);
        }
    }

    public CheckableTagAdapter(Context context, List entities, int orientation) {
        super(context, entities, R.layout.tag_select_layout);
        this.context = context;
        selectedMap = new HashMap<>();
        // Example: three entities give keys 0, 1 and 2, all set to false.
        for (int i = 0; i < entities.size(); i++) {
            selectedMap.put(i, false);
        }
    }
}
