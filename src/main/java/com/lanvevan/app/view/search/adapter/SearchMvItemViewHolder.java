/*
 * Row holder for an MV list that shows a thumbnail, a title, a duration and heat subtitle, and
 * download, collect and more-menu controls. bind stores the entity and redraws the image and texts
 * only when its id changes. It then always refreshes button visibility and download progress from
 * the presenters. Clicks on the row, collect, download and more icons go to the play and download
 * presenters or the event bus, and the @Subscribe handlers redraw the same controls on download
 * events. The source string selects behaviour: "mvdetail" changes the row click, and "downloaded"
 * changes which controls and progress texts show.
 */
package com.lanvevan.app.view.search.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.lanvevan.app.R;
import com.lanvevan.app.activity.MainApplication;
import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.common.ImageLoader;
import com.lanvevan.app.entity.mv.Collection;
import com.lanvevan.app.entity.mv.MVEntity;
import com.lanvevan.app.event.DownloadEvent;
import com.lanvevan.app.event.DownloadProgressEvent;
import com.lanvevan.app.event.PlayEvent;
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
import com.lanvevan.app.view.mv.MvListAdapter;
import com.lanvevan.app.view.widget.CustomPopupWindow;
import com.lanvevan.app.youtubeplayer.TimeFormatter;

import org.c.a.e_2;

public class SearchMvItemViewHolder extends BaseViewHolder2 {

    private static final String TAG = SearchMvItemViewHolder.class.getSimpleName();

    /**
     * The entity currently shown, kept across rebinds; every click and event handler reads it, so
     * they expect bind to have run first.
     */
    private MVEntity mvEntity;
    /**
     * True only when the last bind brought a different id; it gates reloading the image and texts.
     */
    private boolean entityChanged;
    /**
     * Compared with "mvdetail" for row clicks and with "downloaded" for progress views and event
     * handling.
     */
    private String source;

    /**
     * Injected in the constructor; playPresenter and downloadPresenter must be set before bind,
     * which calls both.
     */
    DBManager dbManager;
    MvPlayerPresenter playPresenter;
    MVDownloadPresenter downloadPresenter;

    @BindView(R.id.mv_item_title)
    TextView titleView;
    @BindView(R.id.mv_item_subtitle)
    LinearLayout subTitleView;
    @BindView(R.id.mv_item_image)
    ImageView imageView;
    @BindView(R.id.mv_item_artist)
    TextView artistView;
    @BindView(R.id.music_item_more)
    ImageView music_item_more;
    @BindView(R.id.playIcon)
    ImageView playIcon;
    @BindView(R.id.collect_im)
    ImageView collectIm;
    @BindView(R.id.download)
    ImageView downloadIm;
    @BindView(R.id.progress)
    TextView progressView;
    @BindView(R.id.downloadingView)
    ProgressBar downloadingView;
    @BindView(R.id.downloaded)
    ImageView downloadedIV;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Supplies mvEntities, the full list handed to the player when a row is tapped.
     */
    private MvListAdapter playListHolder;

    public SearchMvItemViewHolder(View itemView, ItemBinder binder, String source,MvListAdapter playListHolder) {
        super(itemView, binder);
        // Views are bound before injection and bus registration, so handlers that touch views find
        // them in place.
        ButterKnife.bind(this, itemView);
        this.playListHolder=playListHolder;
        this.source = source;

        ((MainApplication) itemView.getContext().getApplicationContext()).appComponent.inject(this);
        registerOnBusWhileAttached();
    }

    @OnClick(R.id.music_item_more)
    public void add() {

        View contentView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.play_pop_window, null);
        final CustomPopupWindow popupWindow = new CustomPopupWindow.Builder(itemView.getContext())
                .setContentView(contentView)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .create();
        // xy holds the offsets passed to showPopup with TOP|START gravity; x is reduced by
        // dpToPx(20) before the popup is shown.
        int[] xy = ViewUtils.calcPopupPosition(music_item_more, contentView);
        int popWindowPadding = ViewUtils.dpToPx(20);
        xy[0] -= popWindowPadding;
        popupWindow.showPopup(music_item_more, Gravity.TOP | Gravity.START, xy[0], xy[1]);

        contentView.findViewById(R.id.add_to_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is dismissed before the menu dialog opens, so the two are not shown
                // together.
                popupWindow.dismissPopup();
                EventStatistics.logAddToMenu("MV");
                MenuDialog dialog = new MenuDialog(itemView.getContext(), mvEntity);
                dialog.show();
            }
        });
        contentView.findViewById(R.id.play_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showToast(itemView.getResources().getString(R.string.add_to_next_succeed), itemView.getContext());
                playPresenter.addToNext(mvEntity);
                popupWindow.dismissPopup();
            }
        });
        contentView.findViewById(R.id.add_to_play_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showToast(itemView.getResources().getString(R.string.add_to_play_list_succeed), itemView.getContext());
                playPresenter.addToPlaylist(mvEntity);
                popupWindow.dismissPopup();
            }
        });

    }

    @Override
    public final void bind(Object item) {

        new StringBuilder().append(item).append(".update");

        if (item instanceof MVEntity) {
            // The same reference or the same id counts as unchanged, so rebinding the same MV with
            // a fresh object keeps the current image and text instead of reloading them.
            if (mvEntity == item || (mvEntity != null && mvEntity.getId().equals(((MVEntity) item).getId()))) {
                entityChanged = false;
            } else {
                mvEntity = (MVEntity) item;
                entityChanged = true;
            }

            music_item_more.setImageResource(R.mipmap.icon_more);

            // A new row listener is set on every bind; at click time it reads the current mvEntity
            // and layout position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On the detail screen the tap is posted as a PlayEvent with the whole list
                    // and this row's position. Elsewhere the list and this entity go to
                    // setPlaylist and the floating player opens; a null or empty list does
                    // nothing.
                    if (source != null && source.equals("mvdetail")) {
                        EventBusHelper.getInstance().post(new PlayEvent(playListHolder.mvEntities, getLayoutPosition()));
                    } else if (playListHolder.mvEntities != null && playListHolder.mvEntities.size() > 0) {
                        playPresenter.setPlaylist(playListHolder.mvEntities, mvEntity, source);
                        playPresenter.showFloatingWindow((Activity) itemView.getContext(), true);
                    }
                }
            });

            // The image and texts are redrawn only for a new entity that has a snippet; a snippet
            // without thumbnails leaves the recycled image as it was.
            if (mvEntity.getSnippet() != null && entityChanged) {
                if (mvEntity.getSnippet().getThumbnails() != null) {
                    String path = ThumbnailUtils.getThumbnailUrl(mvEntity.getSnippet().getThumbnails(), false);
                    // An empty thumbnail URL falls back to the default picture.
                    if (StringUtils.isNotEmpty(path)) {
                        ImageLoader.getInstance().load(itemView.getContext(), path, imageView);
                    } else
                        imageView.setImageResource(R.mipmap.pic_default);
                }
                titleView.setText(mvEntity.getSnippet().getTitle());
                String subtitle = "";
                String durationstr = "";
                // Example: a duration of 0 with heat index 15 leaves the subtitle empty. A
                // positive duration with heat index 30 gives the formatted duration, the dot
                // string, the heat label, a space and 30.
                if (mvEntity.getSnippet().getDurationInSeconds() > 0) {
                    durationstr = TimeFormatter.formatDuration(mvEntity.getSnippet().getDurationInSeconds());
                    subtitle = durationstr;
                }
                if (mvEntity.getSnippet().getHeatIndex() > 20) {
                    if (StringUtils.isEmpty(subtitle))
                        subtitle = artistView.getResources().getString(R.string.heat_index) + " " + mvEntity.getSnippet().getHeatIndex();
                    else
                        subtitle = subtitle + artistView.getResources().getString(R.string.dot) + artistView.getResources().getString(R.string.heat_index) + " " + mvEntity.getSnippet().getHeatIndex();
                }
                // The subtitle row hides only when there is no subtitle and no progress text is
                // showing; otherwise artistView gets the subtitle, even an empty one.
                if (StringUtils.isEmpty(subtitle) && progressView.getVisibility() == View.GONE)
                    subTitleView.setVisibility(View.GONE);
                else {
                    artistView.setText(subtitle);
                    subTitleView.setVisibility(View.VISIBLE);
                }
            }
            // These calls run on every bind, changed or not, because download and collect state
            // can change while the entity stays the same.
            refreshButtons();
            updateDownloadProgress(mvEntity.getKeyId());
            // Collect state is read only when refreshButtons left the icon visible. It is copied
            // into mvEntity so that onViewClicked toggles from the current value.
            if (collectIm.getVisibility() == View.VISIBLE) {
                boolean enabled = playPresenter.isCollected(mvEntity.getId());
                mvEntity.setCollection(enabled);
                collectIm.setImageResource(enabled ? R.mipmap.icon_collecting_1 : R.mipmap.icon_collect_1);
            }
        }

        new StringBuilder().append(item).append(".update");

    }

    @OnClick(R.id.collect_im)
    public void onViewClicked() {
        // The flag is toggled on mvEntity first, so the converted Collection carries the new
        // value; the row's layout position goes along with it.
        mvEntity.setCollection(!mvEntity.getCollection());
        Collection entity = MusicEntityConverter.mvToCollection(mvEntity);
        playPresenter.updateCollection(entity, getLayoutPosition());
        // Only a collection whose flag is now set shows a toast; clearing the flag is silent.
        if (entity.getCollection()) {
            ToastUtils.showToast(itemView.getContext().getString(R.string.collection_succeed), itemView.getContext());
        }
    }

    @OnClick(R.id.download)
    public void onDownloadClicked() {
        // The spinner replaces the download and done icons only when requestMp3Url returns true;
        // on false nothing in the row changes.
        if (downloadPresenter.requestMp3Url(mvEntity, (Activity) itemView.getContext())) {
            ToastUtils.showToast(itemView.getResources().getString(R.string.downloading), itemView.getContext());
            downloadingView.setVisibility(View.VISIBLE);
            downloadIm.setVisibility(View.GONE);
            downloadedIV.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onDownloadedEvent(DownloadProgressEvent event) {
        // Progress text updates only in the "downloaded" list and only for the entity whose key id
        // matches the event; the key id is unboxed after its null check.
        if ("downloaded".equals(source)) {
            if (mvEntity.getKeyId() != null &&
                    mvEntity.getKeyId().longValue() == event.mvEntityKeyId) {
                updateDownloadProgress(mvEntity.getKeyId());
            }
        }
    }

    @Subscribe
    public void onDownloadStateEvent(DownloadEvent event) {
        // State changes are matched by MV id. The buttons refresh in any list, while clearing the
        // text on completion and showing the failure message happen only in the "downloaded" list.
        if (mvEntity.getId() != null &&
                mvEntity.getId().equals(event.entity.getMvEntityId()) ) {
            refreshButtons();
            if ("downloaded".equals(source)) {
                if (event.state == DownloadEvent.DownloadState.Completed) {
                    progressView.setText("");
                } else if (event.state == DownloadEvent.DownloadState.Fail) {
                    progressView.setText(progressView.getResources().getString(R.string.download_fail));
                }
            }
        }
    }

    /**
     * Sets visibility of the collect, download, downloading and downloaded icons and the progress
     * views from source and the presenter's download state. When downloading is not allowed, only
     * the collect icon changes, to visible.
     */
    private void refreshButtons() {
        boolean isDownloaded = "downloaded".equals(source);
        if (playPresenter.isDownloadingAllowed()) {
            // With downloading allowed, the collect icon shows only in the "downloaded" list.
            if (!isDownloaded)
                collectIm.setVisibility(View.GONE);
            else
                collectIm.setVisibility(View.VISIBLE);
            MVDownloadPresenter.DownloadState state = downloadPresenter.getDownloadState(mvEntity.getId());
            switch (state) {
                case DOWNLOADING:
                    if (isDownloaded)
                        downloadingView.setVisibility(View.GONE);
                    else
                        downloadingView.setVisibility(View.VISIBLE);
                    downloadIm.setVisibility(View.GONE);
                    downloadedIV.setVisibility(View.GONE);
                    if (isDownloaded)
                        progressBar.setVisibility(View.VISIBLE);
                    else
                        progressBar.setVisibility(View.GONE);
                    progressView.setVisibility(View.VISIBLE);
                    subTitleView.setVisibility(View.VISIBLE);
                    titleView.setAlpha(0.5f);
                    artistView.setAlpha(0.5f);
                    // Returning here skips the reset after the switch, so a downloading row keeps
                    // its progress views visible and its texts at half alpha.
                    return;
                // DOWNLOADED and IDLE break out to the reset below, which hides progress and
                // restores full alpha; in the "downloaded" list both leave all three icons hidden.
                case DOWNLOADED:
                    downloadingView.setVisibility(View.GONE);
                    downloadIm.setVisibility(View.GONE);
                    if (isDownloaded)
                        downloadedIV.setVisibility(View.GONE);
                    else
                        downloadedIV.setVisibility(View.VISIBLE);
                    break;
                case IDLE:
                    if (isDownloaded)
                        downloadIm.setVisibility(View.GONE);
                    else
                        downloadIm.setVisibility(View.VISIBLE);
                    downloadingView.setVisibility(View.GONE);
                    downloadedIV.setVisibility(View.GONE);
                    break;
                // Any other state returns without touching the progress views or alpha.
                default:
                    return;
            }
            progressBar.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
            titleView.setAlpha(1.0f);
            artistView.setAlpha(1.0f);
        } else
            collectIm.setVisibility(View.VISIBLE);
    }

    /**
     * Writes "downloaded/total" megabytes and sets progressBar only when downloading is allowed,
     * the given key id equals the entity's, and the entity's menu id is MENU_ID_DOWNLOAD. With no
     * task for that key, nothing changes.
     */
    private void updateDownloadProgress(Long downloadKeyId) {
        if (playPresenter.isDownloadingAllowed() &&
                downloadKeyId != null &&
                mvEntity.getKeyId() != null &&
                mvEntity.getMenuId() != null &&
                downloadKeyId.equals(mvEntity.getKeyId()) &&
                mvEntity.getMenuId() == MVDownloadPresenter.MENU_ID_DOWNLOAD) {
            e_2 task = downloadPresenter.getTaskByKeyId(mvEntity.getKeyId());
            if (task != null) {
                // Both values read from the task are divided by 1048576, so 2621440 and 10485760
                // give "2.5M/10.0M".
                float downloadedSize = task.b / (1024*1024f);
                float contentLength = task.d() / (1024*1024f);
                String str = String.format("%.1fM", downloadedSize) + "/" + String.format("%.1fM", contentLength);
                new StringBuilder("updateDownloadProgress: ").append(str);
                progressView.setText(str);
                // In that example progress is 25 and the bar is set to 75. A zero total makes the
                // division NaN or infinite, which the int cast turns into 0 or Integer.MAX_VALUE.
                final int progress = (int)(downloadedSize * 100.0f / contentLength);
                progressBar.setProgress(100 - progress);
                new StringBuilder("updateDownloadProgress: int progress = ").append(progress);
            }
        }
    }
}
