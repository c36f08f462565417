/*
 * Shows the header of a music-video playlist screen: the playlist title, its cover image and a
 * back button. The bound views are filled in by the matching binding class. bind() writes the
 * title and starts the cover load, and the back button closes the hosting Activity.
 */
package com.lanvevan.app.view.mv;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvevan.app.R;
import com.lanvevan.app.common.ImageLoader;
import com.lanvevan.app.entity.mv.MvPlaylistEntity;
import com.lanvevan.app.view.BaseViewHolder2;

public class MvPlaylistHeaderViewHolder extends BaseViewHolder2 {
    private static final String TAG = MvPlaylistHeaderViewHolder.class.getSimpleName();
    @BindView(R.id.mv_playlist_header_title)TextView titleView;
    @BindView(R.id.mv_playlist_header_image)ImageView imageView;
    @BindView(R.id.back)ImageView backView;
    private MvPlaylistEntity playlist;

    public MvPlaylistHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public final void bind(Object data) {
        // The cast is unchecked, so data that is not an MvPlaylistEntity throws
        // ClassCastException.
        playlist = (MvPlaylistEntity) data;
        titleView.setText(playlist.getTitle());
        ImageLoader.getInstance().load(itemView.getContext(), playlist.getImg(), imageView, R.mipmap.pic_song);
    }

    /**
     * The item view's context must be an Activity, or the cast throws when back is tapped.
     */
    @OnClick(R.id.back)
    public void onBackClick() {
        ((Activity) itemView.getContext()).finish();
    }
}
