/*
 * Click binder for the related list. When the row object is an MVEntity and the window's adapter
 * holds entities, it hands that adapter list and the tapped entity to the player with tag
 * "floating_related", then resets the player. It reads the window's fields on each call, so it
 * only works after init and injection.
 */
package com.lanvevan.app.view.floating;

import android.support.v7.widget.RecyclerView;

import com.lanvevan.app.entity.mv.MVEntity;
import com.lanvevan.app.view.search.adapter.ItemBinder;

final class RelatedItemBinder implements ItemBinder {

  final FloatingRelatedWindow window;

  RelatedItemBinder(final FloatingRelatedWindow window) {
    this.window = window;
  }

  @Override
  public final void bind(final RecyclerView.ViewHolder holder, final Object o) {
    if (o != null && window.mvAdapter.mvEntities != null && window.mvAdapter.mvEntities.size() > 0 && o instanceof MVEntity) {
      final MVEntity mvEntity = (MVEntity) o;
      window.playerManager.setPlaylist(window.mvAdapter.mvEntities, mvEntity, "floating_related");
      window.playerManager.reset();
    }
  }
}
