/*
 * Handles a tap on a tag chip: toggles that tag's selected flag, rebuilds the presenter's tag
 * query from the selected tags, posts PositionEvent(0) and logs the tap with the position offset
 * by 4.
 */
package com.lanvevan.app.view.search;

import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.entity.SelectTag;
import com.lanvevan.app.event.PositionEvent;
import com.lanvevan.app.adapter.SelectionListener;
import com.lanvevan.app.statistics.EventStatistics;

import java.util.ArrayList;
import java.util.List;

final class TagFilterListener implements SelectionListener {
    final SearchPlayListWindow window;

    TagFilterListener(SearchPlayListWindow window) {
        this.window = window;
    }

    @Override
    public final void onSelected(int id) {
        SelectTag entity = (SelectTag) this.window.tagAdapter.getItem(id);
        // Unlike the duration and order chips, tags toggle independently, so several can be
        // selected at once.
        if (entity.isSelect()) {
            entity.setSelect(false);
        } else {
            entity.setSelect(true);
        }
        this.window.tagAdapter.setItem(id, entity);
        this.window.tagAdapter.notifyDataSetChanged();
        List<SelectTag> data = this.window.tagAdapter.getItems();
        List<SelectTag> showData = new ArrayList();
        // Selected tags are gathered in adapter order, not tap order.
        for (SelectTag e : data) {
            if (e.isSelect()) {
                showData.add(e);
            }
        }
        // At most the first two selected tags are joined into the query
        String str = null;
        // With none selected the query becomes null; e.g. A, B and C selected give "A，B" joined by
        // a full-width comma, with C dropped.
        if (showData.size() > 0) {
            if (showData.size() == 1) {
                str = ((SelectTag) showData.get(0)).getNetValue().trim();
            } else {
                str = ((SelectTag) showData.get(0)).getNetValue() + "，" + ((SelectTag) showData.get(1)).getNetValue().trim();
            }
        }
        this.window.mvPresenter.searchFilterTag = str;
        EventBusHelper.getInstance().post(new PositionEvent(0));
        EventStatistics.logSearchFilter(id + 4);
    }
}
