/*
 * Shows one saved MV playlist as a list row with its cover, title and track count. bind stores the
 * playlist and wires the more icon to a delete confirmation dialog. Tapping the row opens
 * MvPlaylistActivity for that playlist. Both actions read the stored playlist when tapped, so they
 * follow the latest bind.
 */
package com.lanvevan.app.view.mv;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvevan.app.R;
import com.lanvevan.app.activity.MainApplication;
import com.lanvevan.app.activity.MvPlaylistActivity;
import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.common.ImageLoader;
import com.lanvevan.app.entity.mv.MvPlaylistEntity;
import com.lanvevan.app.event.RefreshAllEvent;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;
import com.lanvevan.app.utils.DialogUtils;
import com.lanvevan.app.utils.StringUtils;
import com.lanvevan.app.view.BaseViewHolder2;
import com.lanvevan.app.view.dialog.AlertDialogBuilder;

public class MvPlaylistCollectionViewHolder extends BaseViewHolder2 {
    private static final String TAG = MvPlaylistCollectionViewHolder.class.getSimpleName();

    @BindView(R.id.music_item_avatar)
    ImageView imageView;
    @BindView(R.id.moreIm)
    ImageView moreIm;
    @BindView(R.id.music_item_title)
    TextView titleView;
    @BindView(R.id.count)
    TextView tracksCount;
    private MvPlaylistEntity playlist;
    /**
     * Passed unchanged to MvPlaylistActivity, and "mv_hot" is also checked in bind.
     */
    private String sourceType;

    /**
     * Not assigned in this class; the delete button needs it set before it is tapped.
     */
    protected MvPlayerPresenter playlistPresenter;
    public MvPlaylistCollectionViewHolder(View itemView,String sourceType) {
        super(itemView);
        this.sourceType = sourceType;
        ButterKnife.bind(this, itemView);
        ((MainApplication) itemView.getContext().getApplicationContext()).appComponent.inject(this);
    }

    @Override
    public final void bind(Object obj) {
        final Context context = itemView.getContext();
        // obj must be an MvPlaylistEntity, or this cast throws.
        this.playlist = (MvPlaylistEntity) obj;
        ImageLoader.getInstance().load(itemView.getContext(), playlist.getImg(), imageView, R.mipmap.pic_default);
        titleView.setText(playlist.getTitle());
        // A count of 0 hides the label but its text is still set. For example, 12 tracks show "12"
        // followed directly by the song string.
        tracksCount.setVisibility(playlist.getTracksCount() == 0 ? View.GONE : View.VISIBLE);
        tracksCount.setText(playlist.getTracksCount() + itemView.getResources().getString(R.string.song));
        if("mv_hot".equals(sourceType)){
            String str = DialogUtils.formatPosition(getLayoutPosition());
            new StringBuilder().append(str);
        }
        moreIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel does nothing further here. Confirm deletes the playlist through the
                // presenter and then posts RefreshAllEvent, so the lists that subscribe to it
                // reload without the deleted entry.
                new AlertDialogBuilder(context).create()
                        .setTitle(context.getResources().getString(R.string.delete_sure))
                        .setMessage(String.format(context.getResources().getString(R.string.delete_menue_tip), StringUtils.nullToEmpty(playlist.getTitle())))
                        .setNegativeButton(context.getResources().getString(R.string.cancel),new View.OnClickListener(){
                            @Override
                            public void onClick(View view) {
                            }
                        })
                        .setPositiveButton(context.getResources().getString(R.string.positive), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                playlistPresenter.deleteMvPlaylist(playlist);
                                EventBusHelper.getInstance().post(new RefreshAllEvent());

                            }
                        })
                        .show();
            }
        });
    }


    @OnClick
    public void onClick() {
        new StringBuilder("onClick item:").append(playlist);
        // Opens the playlist screen with the source type, so that screen knows which list the
        // playlist came from.
        MvPlaylistActivity.start(itemView.getContext(),playlist,sourceType);

    }
}
