/*
 * Builds a view holder for an item type and binds an entity into it.
 */
package com.lanvevan.app.adapter;

import android.view.View;
import android.view.ViewGroup;

interface HolderFactory<T, VH> {
    VH createViewHolder(View convertView, ViewGroup parent, int type);

    void bindViewHolder(VH holder, int type, int position, T entity);
}
