/*
 * Lists past search keywords and gives each row a delete icon. The icon removes the entry from the
 * database through DBManager and then drops the row from the adapter.
 */
package com.lanvevan.app.view.search.adapter;

import android.content.Context;
import android.view.View;

import com.lanvevan.app.R;
import com.lanvevan.app.adapter.LayoutInflatingAdapter;
import com.lanvevan.app.adapter.SimpleViewHolder;
import com.lanvevan.app.model.SearchList;
import com.lanvevan.app.model.db.DBManager;

import java.util.List;

public final class SearchHistoryAdapter extends LayoutInflatingAdapter {

    /**
     * Set by the constructor and read only by the delete handler.
     */
    DBManager dbManager;

    @Override
    public final void convert(Object vh, int type, final int position, Object item) {
        SimpleViewHolder holder = (SimpleViewHolder) vh;
        final SearchList entity = (SearchList) item;
        holder.setText(R.id.historyTv, entity.getKeyword());
        holder.setOnClick(R.id.deleteIm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The database row is deleted first, then the adapter item at the position
                // captured when this row was bound.
                dbManager.deleteSearch(entity);
                removeItemAt(position);
            }
        });
    }

    public SearchHistoryAdapter(Context context, List<SearchList> entities, int orientation, DBManager dbManager) {
        super(context, entities, R.layout.search_history_list);
        this.dbManager = dbManager;
    }
}
