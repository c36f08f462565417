/*
 * Fills one list cell from an MVEntity and routes a tap on the whole cell back to the ItemBinder
 * together with the stored entity. bind accepts any object but acts only on MVEntity, sets the
 * title from the snippet and loads the thumbnail through ImageLoader with a placeholder.
 */
package com.lanvevan.app.view.discover;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvevan.app.R;
import com.lanvevan.app.common.ImageLoader;
import com.lanvevan.app.entity.mv.MVEntity;
import com.lanvevan.app.entity.mv.SnippetEntity;
import com.lanvevan.app.utils.StringUtils;
import com.lanvevan.app.utils.ThumbnailUtils;
import com.lanvevan.app.view.BaseViewHolder2;
import com.lanvevan.app.view.search.adapter.ItemBinder;

/**
 * Cell of the discover recommend and latest lists: shows one MV's artwork and title and hands a
 * tap to the binder, which plays the list from that MV.
 */
public class DiscoverPlayViewHolder extends BaseViewHolder2 {
    ImageView imageView;
    TextView titleView;
    private MVEntity mvEntity;

    public DiscoverPlayViewHolder(View itemView, ItemBinder clickListener) {
        super(itemView, clickListener);
        imageView = (ImageView) itemView.findViewById(R.id.discover_item_image);
        titleView = (TextView) itemView.findViewById(R.id.discover_item_title);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before any MVEntity has been bound, or with no binder, do nothing.
                if (searchAdapter != null && mvEntity != null) {
                    searchAdapter.bind(DiscoverPlayViewHolder.this, mvEntity);
                }
            }
        });
    }

    @Override
    public final void bind(Object data) {
        // Data of another type leaves the holder and its stored entity as they were.
        if (!(data instanceof MVEntity)) {
            return;
        }
        // Stored before the snippet check, so a tap still hands this MV to the binder even when
        // the title and artwork could not be filled.
        mvEntity = (MVEntity) data;
        SnippetEntity snippet = mvEntity.getSnippet();
        if (snippet == null) {
            return;
        }
        titleView.setText(snippet.getTitle());
        // The false flag is passed through to ThumbnailUtils unchanged; with no thumbnails the URL
        // stays null and the else branch shows the default picture.
        String url = snippet.getThumbnails() == null ? null : ThumbnailUtils.getThumbnailUrl(snippet.getThumbnails(), false);
        if (StringUtils.isNotEmpty(url)) {
            ImageLoader.getInstance().load(itemView.getContext(), url, imageView, R.mipmap.pic_default);
        } else {
            // Setting the placeholder explicitly replaces artwork that a recycled cell showed for
            // an earlier MV.
            imageView.setImageResource(R.mipmap.pic_default);
        }
    }
}
