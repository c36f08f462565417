/*
 * Shows one video entity as a list row for the floating lists: thumbnail, title, a subtitle of
 * duration and heat index, a now-playing marker, and collect and download buttons. The constructor
 * binds views through ButterKnife and presenters through appComponent.inject, then listens on the
 * event bus while the view is attached. bind fills the row and ends with refreshButtons, which
 * onMvDownloadEvent also calls to match button visibility to the download state.
 */
package com.lanvevan.app.view.mv;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanvevan.app.R;
import com.lanvevan.app.activity.MainActivity;
import com.lanvevan.app.activity.MainApplication;
import com.lanvevan.app.common.ImageLoader;
import com.lanvevan.app.entity.mv.Collection;
import com.lanvevan.app.entity.mv.MVEntity;
import com.lanvevan.app.event.DownloadEvent;
import com.lanvevan.app.model.db.DBManager;
import com.lanvevan.app.presenter.MVDownloadPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;
import com.lanvevan.app.statistics.EventStatistics;
import com.lanvevan.app.utils.MusicEntityConverter;
import com.lanvevan.app.utils.StringUtils;
import com.lanvevan.app.utils.ThumbnailUtils;
import com.lanvevan.app.utils.ToastUtils;
import com.lanvevan.app.utils.ViewUtils;
import com.lanvevan.app.view.BaseViewHolder2;
import com.lanvevan.app.view.dialog.MenuDialog;
import com.lanvevan.app.view.search.adapter.ItemBinder;
import com.squareup.otto.Subscribe;

public class VideoWindowHolder extends BaseViewHolder2 {
    private static final String TAG = VideoWindowHolder.class.getSimpleName();
    @BindView(R.id.mv_item_title)
    TextView titleView;

    @BindView(R.id.mv_item_subtitle)
    LinearLayout subTitleView;
    @BindView(R.id.music_item_more)
    ImageView music_item_more;
    @BindView(R.id.playIcon)
    ImageView playIcon;
    @BindView(R.id.play_foreground)
    ImageView play_foreground;
    @BindView(R.id.mv_item_artist)
    TextView artistView;
    @BindView(R.id.mv_item_image)
    ImageView imageView;
    @BindView(R.id.collect_im)
    ImageView collectIm;
    @BindView(R.id.download)
    ImageView downloadIm;
    @BindView(R.id.downloaded)
    ImageView downloadedIV;
    @BindView(R.id.downloadingView)
    ProgressBar downloadingView;
    /**
     * Entity currently shown; the click handlers and the download event filter read it, so they
     * assume bind has run.
     */
    private MVEntity mvEntity;
    private String source;
    /**
     * True when bind received a different entity, meaning the thumbnail, title and subtitle must
     * be redrawn.
     */
    private boolean updateNeeded;


    MvPlayerPresenter musicPresenter;
    DBManager dbManager;
    MVDownloadPresenter downloadPresenter;

    public VideoWindowHolder(View convertView, ItemBinder searchAdapter, String source) {
        super(convertView,searchAdapter);
        // Must come before anything touches the view fields; ButterKnife does the binding through
        // VideoWindowHolder_ViewBinding.
        ButterKnife.bind(this, convertView);
        this.source = source;
        MainApplication app = (MainApplication) convertView.getContext().getApplicationContext();
        app.appComponent.inject(this);
        // Needed for onMvDownloadEvent to receive DownloadEvent posts.
        registerOnBusWhileAttached();
    }

    /**
     * Opens the item menu; if showing the dialog throws, the entity goes to MainActivity.start
     * with the ALERT string instead.
     */
    @OnClick(R.id.music_item_more)
    public void add() {
        EventStatistics.logShowMenu("MV");
        try {
            new MenuDialog(itemView.getContext(), mvEntity).show();
        } catch (Exception e) {
            MainActivity.start(itemView.getContext(), "ALERT", mvEntity);
        }

    }

    /**
     * Only MVEntity data is handled. Rebinding the same object, or one with the same id, keeps the
     * held entity and skips the image and text reload, yet the playing marker and buttons are
     * refreshed every time.
     */
    @Override
    public final void bind(Object dataBind) {
        new StringBuilder().append(dataBind).append(".update");
        if (dataBind instanceof MVEntity) {
            if (mvEntity == dataBind || (mvEntity != null && mvEntity.getId().equals(((MVEntity) dataBind).getId()))) {
                updateNeeded = false;
            } else {
                mvEntity = (MVEntity) dataBind;
                updateNeeded = true;
            }
            // The listener reads the field at click time, so it reports whichever entity the
            // holder shows then.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    searchAdapter.bind(VideoWindowHolder.this,mvEntity);
                }
            });
            if(source != null && source.equals("mv")) music_item_more.setImageResource(R.mipmap.icon_more );
            titleView.setTextColor(itemView.getContext().getResources().getColor(R.color.mv_item_title_color));
            artistView.setTextColor(itemView.getContext().getResources().getColor(R.color.video_artist_color));
            // Text and thumbnail are rewritten only for a new entity with a snippet; a recycled
            // row with the same id keeps its content.
            if ( mvEntity.getSnippet() != null && updateNeeded) {
                if (mvEntity.getSnippet().getThumbnails() != null) {
                    String thumbnailUrl = ThumbnailUtils.getThumbnailUrl(mvEntity.getSnippet().getThumbnails(), false);
                    // An empty URL shows the default picture; null thumbnails leave the image
                    // untouched.
                    if (StringUtils.isNotEmpty(thumbnailUrl)) {
                        ImageLoader.getInstance().load(itemView.getContext(),thumbnailUrl,imageView);
                    } else {
                        imageView.setImageResource(R.mipmap.pic_default);
                    }
                }
                titleView.setText(mvEntity.getSnippet().getTitle());
                String durationInSeconds = "";
                // Duration is shown only when positive, and the heat index only above 20, joined
                // by the dot string. Duration 0 with heat 30 gives the heat_index label, a space
                // and 30; an empty result hides the whole subtitle row.
                if (mvEntity.getSnippet().getDurationInSeconds() > 0) {
                    durationInSeconds = com.lanvevan.app.youtubeplayer.TimeFormatter.formatDuration(mvEntity.getSnippet().getDurationInSeconds());
                }
                if (mvEntity.getSnippet().getHeatIndex() > 20) {
                    if (StringUtils.isEmpty(durationInSeconds)) {
                        durationInSeconds = artistView.getResources().getString(R.string.heat_index) + " " + mvEntity.getSnippet().getHeatIndex();
                    }else {
                        durationInSeconds += artistView.getResources().getString(R.string.dot) + artistView.getResources().getString(R.string.heat_index) + " " + mvEntity.getSnippet().getHeatIndex();
                    }
                }
                if (StringUtils.isEmpty(durationInSeconds)) {
                    subTitleView.setVisibility(View.GONE);
                } else {
                    artistView.setText(durationInSeconds);
                    subTitleView.setVisibility(View.VISIBLE);
                }
            }

            // Compared against the last main video id, or the current video id for
            // floating_related rows.
            String playingId = musicPresenter.getLastMainMvId();
            if ("floating_related".equals(source)) {
                playingId = musicPresenter.getCurrentMvId();
            }
            if ("floating".equals(source) || "floating_related".equals(source)) {
                if (StringUtils.isNotEmpty(playingId) && playingId.equals(mvEntity.getId())) {
                    ImageView imageView = playIcon;
                    // The animated icon shows only while the player state is current and the
                    // playlist type is this source or anything but floating_related; otherwise the
                    // static icon marks the row.
                    if (musicPresenter.isStateCurrent() && (StringUtils.nullToEmpty(musicPresenter.playlistType).equals(source) || (!StringUtils.nullToEmpty(musicPresenter.playlistType).equals("floating_related")))) {
                        Glide.with(itemView.getContext()).load(Integer.valueOf(R.mipmap.icon_playing_gif)).into(imageView);
                    } else {
                        Glide.with(itemView.getContext()).load(Integer.valueOf(R.mipmap.icon_playing_png)).into(imageView);
                    }
                    itemView.setBackgroundColor(itemView.getResources().getColor(R.color.mv_item_selected));
                    ViewUtils.fadeIn(playIcon);
                    play_foreground.setVisibility(View.VISIBLE);
                } else {
                    // Non-playing rows reset background, icon and foreground, so a recycled holder
                    // drops an old marker.
                    itemView.setBackgroundColor(0);
                    ViewUtils.fadeOut(playIcon);
                    play_foreground.setVisibility(View.GONE);

                }
            }
            refreshButtons();
            // The collect state is read only when refreshButtons left the icon visible, and it is
            // written back onto the entity so onViewClicked toggles from it.
            if (collectIm.getVisibility() == View.VISIBLE) {
                boolean collected = musicPresenter.isCollected(mvEntity.getId());
                mvEntity.setCollection(collected);
                collectIm.setImageResource(collected ?  R.mipmap.icon_collecting_1 : R.mipmap.icon_collect_1);

            }
        }
        new StringBuilder().append(dataBind).append(".update");
    }

    @OnClick(R.id.collect_im)
    public void onViewClicked() {
        // The flag flips first so the converted Collection carries the new state; the layout
        // position goes along to updateCollection.
        mvEntity.setCollection(!mvEntity.getCollection());
        Collection collection = MusicEntityConverter.mvToCollection(mvEntity);
        musicPresenter.updateCollection(collection, getLayoutPosition());
    }

    @OnClick(R.id.download)
    public void onDownloadClicked() {
        // When downloadMv accepts the request the spinner replaces both icons at once; a false
        // return changes nothing.
        if (downloadPresenter.downloadMv(mvEntity)) {
            ToastUtils.showToast(itemView.getResources().getString(R.string.downloading), itemView.getContext());
            downloadingView.setVisibility(View.VISIBLE);
            downloadIm.setVisibility(View.GONE);
            downloadedIV.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onMvDownloadEvent(DownloadEvent event) {
        // Events for other entities are ignored, and a null id never matches.
        if (mvEntity.getId() != null && mvEntity.getId().equals(event.entity.getMvEntityId())) {
            refreshButtons();
        }
    }

    private void refreshButtons() {
        // Rows from the downloaded source show the collect icon and hide the download, progress
        // and downloaded indicators.
        final boolean isDownloaded = "downloaded".equals(source);
        if (musicPresenter.isDownloadingAllowed()) {
            if (!isDownloaded) {
                collectIm.setVisibility(View.GONE);
            } else {
                collectIm.setVisibility(View.VISIBLE);
            }
            // The state switch below sets downloadIm again for IDLE, DOWNLOADING and DOWNLOADED,
            // so this choice stands only for other states.
            if (musicPresenter.hideOnBackground) {
                downloadIm.setVisibility(View.GONE);
            } else {
                downloadIm.setVisibility(View.VISIBLE);
            }
            MVDownloadPresenter.DownloadState downloadState = downloadPresenter.getDownloadState(mvEntity.getId());
            switch (downloadState) {
                case IDLE:
                    if (isDownloaded) {
                        downloadIm.setVisibility(View.GONE);
                    } else {
                        downloadIm.setVisibility(View.VISIBLE);
                    }
                    downloadingView.setVisibility(View.GONE);
                    downloadedIV.setVisibility(View.GONE);
                    break;
                case DOWNLOADING:
                    if(isDownloaded)
                        downloadingView.setVisibility(View.GONE);
                    else downloadingView.setVisibility(View.VISIBLE);
                    downloadIm.setVisibility(View.GONE);
                    downloadedIV.setVisibility(View.GONE);
                    // Dimmed text marks an active download; the early return keeps it dimmed,
                    // while IDLE and DOWNLOADED fall through to restore full opacity.
                    titleView.setAlpha(0.5f);
                    artistView.setAlpha(0.5f);
                    return;
                case DOWNLOADED:
                    downloadingView.setVisibility(View.GONE);
                    downloadIm.setVisibility(View.GONE);
                    if(isDownloaded) {
                        downloadedIV.setVisibility(View.GONE);
                    } else downloadedIV.setVisibility(View.VISIBLE);
                    break;
                default:
                    return;
            }
            titleView.setAlpha(1.0f);
            artistView.setAlpha(1.0f);
            return;
        }
        // When downloading is not allowed, only the collect icon is forced visible; the download
        // views keep their previous visibility.
        collectIm.setVisibility(View.VISIBLE);
    }


}
