/*
 * Shows tags as SelectTag items and sets each tag view's selected state from the item's own
 * isSelect flag, so changing a selection means changing the items.
 */
package com.lanvevan.app.view.search.adapter;

import android.content.Context;

import com.lanvevan.app.R;
import com.lanvevan.app.adapter.LayoutInflatingAdapter;
import com.lanvevan.app.adapter.SimpleViewHolder;
import com.lanvevan.app.entity.SelectTag;

import java.util.List;

public final class SelectTagAdapter extends LayoutInflatingAdapter {

    @Override
    public final void convert(Object vh, final int type, final int position, Object item) {
        SimpleViewHolder holder = (SimpleViewHolder) vh;
        SelectTag entity = (SelectTag) item;
        holder.setText(R.id.text_tag, entity.getTitle());
        // Both branches are needed because a recycled view keeps the selected state of the row it
        // showed before.
        if (entity.isSelect()) {
            holder.findView(R.id.text_tag).setSelected(true);
        } else {
            holder.findView(R.id.text_tag).setSelected(false);
        }
    }

    public SelectTagAdapter(Context context, List entities, int orientation) {
        super(context, entities, R.layout.tag_select_layout);
    }
}
