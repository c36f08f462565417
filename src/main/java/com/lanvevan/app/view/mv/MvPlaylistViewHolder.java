/*
 * Renders one playlist tile in an MV list: its cover, title, song count and a background colour
 * that depends on the row's position. bind() refreshes these views only when it receives a
 * different playlist. A tap opens MvPlaylistActivity for the stored playlist and passes along the
 * list type given to the constructor.
 */
package com.lanvevan.app.view.mv;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvevan.app.R;
import com.lanvevan.app.activity.MvPlaylistActivity;
import com.lanvevan.app.common.ImageLoader;
import com.lanvevan.app.entity.mv.MvPlaylistEntity;
import com.lanvevan.app.utils.DialogUtils;
import com.lanvevan.app.view.BaseViewHolder2;

public class MvPlaylistViewHolder extends BaseViewHolder2 {
    private static final String TAG = MvPlaylistViewHolder.class.getSimpleName();
    @BindView(R.id.mv_playlist_image)ImageView imageView;
    @BindView(R.id.mv_playlist_title)TextView titleView;
    @BindView(R.id.bg_layout)FrameLayout bg_layout;
    @BindView(R.id.tracksCount)TextView tracksCount;
    private MvPlaylistEntity playlist;
    /**
     * The list type given to the constructor; it is forwarded unchanged to MvPlaylistActivity on
     * click.
     */
    private String listType;

    /**
     * Set by each bind() call; true only when that call stored a new playlist and redrew the
     * views.
     */
    private boolean changed;

    public MvPlaylistViewHolder(View itemView, String type) {
        super(itemView);
        listType = type;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public final void bind(Object data) {
        new StringBuilder().append(data).append(".update");
        // Data that is not an MvPlaylistEntity is ignored, and the previous playlist and views
        // stay as they were.
        if (!(data instanceof MvPlaylistEntity)) {
            return;
        }
        // A redraw needs a different object whose original id also differs from the stored one.
        // For example, rebinding a fresh object with the same original id leaves the image, text
        // and background untouched.
        if (playlist != data && (playlist == null ||
                !playlist.getOriginalId().equals(((MvPlaylistEntity)data).getOriginalId()))) {
            playlist = (MvPlaylistEntity) data;
            changed = true;
        } else {
            changed = false;
        }
        if (changed) {
            ImageLoader.getInstance().load(itemView.getContext(),
                    playlist.getImg(), imageView, R.mipmap.pic_default);
            titleView.setText(playlist.getTitle());
            // A count of 0 hides the label, but its text is still set below.
            tracksCount.setVisibility(playlist.getTracksCount()==0?View.GONE:View.VISIBLE);
            tracksCount.setText((playlist.getTracksCount()+itemView.getResources().getString(R.string.song)));
            if("mv_hot".equals(listType)){
                new StringBuilder().append(DialogUtils.getBgColorRes(getLayoutPosition()));
            }
            // The colour comes from getLayoutPosition(), so a tile keeps its old colour if it
            // moves position without its playlist changing.
            bg_layout.setBackgroundColor(itemView.getContext().getResources().getColor(DialogUtils.getBgColorRes(getLayoutPosition())));
        }
        new StringBuilder().append(data).append(".update");
    }

    @OnClick(R.id.mv_playlist_item_container)
    public void onClick() {
        new StringBuilder("onClick item:").append(playlist);
        // playlist is null if bind() has never received an MvPlaylistEntity.
        MvPlaylistActivity.start(itemView.getContext(), playlist, listType);
    }
}
