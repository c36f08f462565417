/*
 * Shows one music video as a list row and turns its taps into presenter calls and event-bus posts.
 * bind fills the title, thumbnail, subtitle and rank badge from an MVEntity. It then calls
 * updateViewState and updateDownloadProgress, which set the download, progress and collect views
 * from MVDownloadPresenter and MvPlayerPresenter. The bound entity is kept in mvEntity, which
 * every click handler and Otto subscriber reads later, so bind must run before any of them.
 * listType picks the behaviour: "downloaded" rows show progress and retry, "custom" and "edit"
 * rows get a delete menu, and "DISCOVERWINDOW" rows show a rank badge.
 */
package com.lanvevan.app.view.mv;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvevan.app.R;
import com.lanvevan.app.activity.MainApplication;
import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.common.ImageLoader;
import com.lanvevan.app.common.OnStartDragListener;
import com.lanvevan.app.entity.mv.Collection;
import com.lanvevan.app.entity.mv.DownloadedEntity;
import com.lanvevan.app.entity.mv.MVEntity;
import com.lanvevan.app.event.DismissEvent;
import com.lanvevan.app.event.DownloadEvent;
import com.lanvevan.app.event.DownloadProgressEvent;
import com.lanvevan.app.event.MVEntityEvent;
import com.lanvevan.app.presenter.MVDownloadPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;
import com.lanvevan.app.utils.MusicEntityConverter;
import com.lanvevan.app.utils.StringUtils;
import com.lanvevan.app.utils.ThumbnailUtils;
import com.lanvevan.app.utils.ToastUtils;
import com.lanvevan.app.utils.ViewUtils;
import com.lanvevan.app.view.BaseViewHolder2;
import com.lanvevan.app.view.dialog.MenuDialog;
import com.lanvevan.app.view.search.adapter.ItemBinder;
import com.lanvevan.app.view.widget.CustomPopupWindow;
import com.lanvevan.app.view.widget.ItemActionListener;
import com.lanvevan.app.youtubeplayer.TimeFormatter;
import com.lanvevan.app.statistics.EventStatistics;
import com.lanvevan.app.statistics.FirebaseStatistics;

import java.util.List;

import org.c.a.e_2;

public class MvItemViewHolder extends BaseViewHolder2 {
    private static final String TAG = MvItemViewHolder.class.getSimpleName();
    @BindView(R.id.mv_item_title)
    TextView titleView;
    @BindView(R.id.mv_item_subtitle)
    LinearLayout subTitleView;
    @BindView(R.id.mv_item_image)
    ImageView imageView;
    @BindView(R.id.mv_item_artist)
    TextView artistView;
    @BindView(R.id.more_layout)
    public LinearLayout more_layout;
    @BindView(R.id.item_edit)
    public ImageView item_edit;
    @BindView(R.id.music_item_more)
    ImageView menuView;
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
    @BindView(R.id.rank_tv)
    TextView rank_tv;
    @BindView(R.id.mv_item_checkbox)
    public CheckBox checkBox;

    /**
     * Neither presenter field is assigned in this class, yet bind and the click handlers
     * dereference both, so they must be set before the row is bound.
     */
    MvPlayerPresenter mvPresenter;
    /**
     * Whole list handed to the player when the row is tapped, so playback can continue through its
     * neighbours.
     */
    private List<MVEntity> playList;
    private MVEntity mvEntity;
    /**
     * Compared as a plain string throughout: "collection", "DISCOVERWINDOW", "custom", "edit" and
     * "downloaded" each switch a different behaviour.
     */
    public String listType;
    OnStartDragListener selectionListener;
    MVDownloadPresenter downloadPresenter;
    /**
     * Set on each bind; true when the new entity differs from the one already shown, and it gates
     * the costly view refresh.
     */
    private boolean entityChanged;

    /**
     * Short form with no adapter, action listener or drag listener, so taps fall through to
     * onItemClick.
     */
    public MvItemViewHolder(View itemView, List<MVEntity> playList, String listType) {
        this(itemView, null, null, playList, listType , null);
    }

    /**
     * Registers on the event bus while the row is attached to a window.
     */
    public MvItemViewHolder(View itemView, ItemBinder searchAdapter, ItemActionListener itemActionListener, List<MVEntity> playList, String listType, OnStartDragListener listener) {
        super(itemView, searchAdapter, itemActionListener);
        this.playList = playList;
        this.listType = listType;
        this.selectionListener = listener;
        // The view lookups must run before inject and bus registration, because events delivered
        // after registration touch the bound views.
        ButterKnife.bind(this, itemView);
        ((MainApplication) itemView.getContext().getApplicationContext()).appComponent.inject(this);
        registerOnBusWhileAttached();
    }

    @Override
    public final  void  bind(Object entity) {
        new StringBuilder().append(entity).append(".update");
        if (entity instanceof MVEntity) {
            boolean songIsEquals;
            // An already bound entity with a null id counts as changed.
            if (mvEntity == entity ||
                    (mvEntity != null && mvEntity.getId() != null && mvEntity.getId().equals(((MVEntity) entity).getId())))
                songIsEquals = true;
            else
                songIsEquals = false;

            entityChanged = !songIsEquals;

            // listType must be non-null here, since equals is called on it directly.
            if(listType.equals("collection")){
                menuView.setImageResource(R.mipmap.icon_more);
            }
            if(StringUtils.nullToEmpty(listType).equals("DISCOVERWINDOW")){
                rank_tv.setVisibility(View.VISIBLE);
                // Shows the 1-based position: row 0 shows "1" with bg_ranking_1, and row 3 shows
                // "4" with bg_ranking_2; only the first three rows get the first background.
                rank_tv.setText(getLayoutPosition()+1+"");
                if(getLayoutPosition()<=2){
                    rank_tv.setBackgroundResource(R.mipmap.bg_ranking_1);
                }else{
                    rank_tv.setBackgroundResource(R.mipmap.bg_ranking_2);
                }
            }else{
                rank_tv.setVisibility(View.GONE);
            }

            // After this line mvEntity is never null: either it was just set from the new entity,
            // or the equality test above needed it to be non-null.
            if (entityChanged)
                this.mvEntity = (MVEntity) entity;

            // Re-set on every bind and reads the mvEntity field when clicked, so the tap always
            // acts on the current entity.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(searchAdapter != null){
                        searchAdapter.bind(MvItemViewHolder.this, mvEntity);
                    }else{
                        onItemClick();
                    }
                }
            });

            //songIsEquals情况下，不需要重复赋值View显示的内容
            if (mvEntity.getSnippet() != null && entityChanged) {

                // Pressing the edit handle starts a drag. Returning false leaves the touch
                // unconsumed, so the handle still gets its normal touch handling.
                item_edit.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                            selectionListener.onStartDrag(MvItemViewHolder.this);
                        }
                        return false;
                    }
                });

                //update snippet info
                if (mvEntity.getSnippet().getThumbnails() != null) {
                    // With no usable thumbnail URL the placeholder image is set, so a recycled row
                    // never keeps the previous video's picture.
                    final String url = ThumbnailUtils.getThumbnailUrl(mvEntity.getSnippet().getThumbnails(), false);
                    if (StringUtils.isNotEmpty(url)) {
                        ImageLoader.getInstance().load(itemView.getContext(), url, imageView);
                    } else {
                        imageView.setImageResource(R.mipmap.pic_default);
                    }
                }

                titleView.setText(mvEntity.getSnippet().getTitle());
                String leftText = "";
                // Builds the subtitle from up to two parts: the duration when it is positive, and
                // the heat index when it exceeds 20, joined by the dot string. A heat index of 20
                // or below adds nothing.
                if(mvEntity.getSnippet().getDurationInSeconds() > 0 ){
                    leftText = TimeFormatter.formatDuration(mvEntity.getSnippet().getDurationInSeconds());
                }
                if(mvEntity.getSnippet().getHeatIndex() > 20){
                    if(StringUtils.isEmpty(leftText)){
                        leftText =  artistView.getResources().getString(R.string.heat_index) + " "
                                + mvEntity.getSnippet().getHeatIndex();
                    }else{
                        leftText = leftText +
                                artistView.getResources().getString(R.string.dot)+
                                artistView.getResources().getString(R.string.heat_index) + " "
                                + mvEntity.getSnippet().getHeatIndex();
                    }
                }
                // progressView's visibility here is whatever the last updateViewState left,
                // because this runs before updateViewState below; a row still showing progress
                // keeps its subtitle visible even with no text.
                if(StringUtils.isEmpty(leftText) && progressView.getVisibility() == View.GONE){
                    subTitleView.setVisibility(View.GONE);
                }else{
                    artistView.setText(leftText);
                    subTitleView.setVisibility(View.VISIBLE);
                }
                // Only refreshed when the entity changed, so a rebind with the same id keeps the
                // checkbox state the user set.
                checkBox.setChecked(mvEntity.getIsSelect());
            }

            updateViewState();

            // Passes the entity's own key, so the key comparison inside only fails when the key or
            // menu id is null or the menu id is not the download menu.
            updateDownloadProgress(mvEntity.getKeyId());
            // updateViewState has just hidden collectIm for non-downloaded lists when downloading
            // is allowed, so the collected lookup runs only when the icon is actually shown.
            // Storing the result on the entity lets onViewClicked toggle from the real state.
            if(collectIm.getVisibility() == View.VISIBLE){
                boolean isCollection = mvPresenter.isCollected(mvEntity.getId());
                mvEntity.setCollection(isCollection);
                collectIm.setImageResource(isCollection?
                        R.mipmap.icon_collecting_1:R.mipmap.icon_collect_1);
            }
        }
        new StringBuilder().append(entity).append(".update");
    }

    public final void onItemClick() {
        FirebaseStatistics.logAction("mv_click");
        // An empty or null playlist makes the tap do nothing beyond the analytics log.
        if(playList!=null&&playList.size()>0){
            mvPresenter.setPlaylist(playList,this.mvEntity,this.listType);
            // The row's context must be an Activity, otherwise this cast throws.
            mvPresenter.showFloatingWindow((Activity) itemView.getContext(),true);
        }
    }

    @OnClick
    public void onAddClick() {
        // "custom" and "edit" lists get a menu with delete; every other list gets a menu with
        // add-to-playlist instead. Both menus offer add-to-menu and play-next.
        if ("custom".equals(listType) || "edit".equals(listType)){
            View view = LayoutInflater.from(itemView.getContext()).inflate(R.layout.edit_pop_window, null);
            itemView.getContext();
            // The computed position is shifted 20 dp left so the popup sits beside the more icon
            // rather than on it.
            int[] offsetXY = ViewUtils.calcPopupPosition(menuView, view);
            int offset = ViewUtils.dpToPx(20);
            offsetXY[0] -= offset;
            final CustomPopupWindow popup = new CustomPopupWindow.Builder(itemView.getContext())
                    .setContentView(view)
                    .setFocusable(true)
                    .setOutsideTouchable(true)
                    .create();
            popup.showAtLocation(menuView, Gravity.START | Gravity.TOP, offsetXY[0], offsetXY[1]);
            view.findViewById(R.id.add_to_menu).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                    EventStatistics.logShowMenu("MV");
                    MenuDialog menuDialog = new MenuDialog(itemView.getContext(), mvEntity);
                    menuDialog.show();
                }
            });
            view.findViewById(R.id.play_next).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.show(itemView.getResources().getString(R.string.add_to_next_succeed), itemView.getContext());
                    mvPresenter.addToNext(mvEntity);
                    popup.dismiss();
                }
            });
            view.findViewById(R.id.delete_mv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removal is left to whoever subscribes to MVEntityEvent; this row only
                    // announces which entity to delete.
                    EventBusHelper.getInstance().post(new MVEntityEvent(mvEntity));
                    popup.dismiss();
                }
            });
        } else{
            View view = LayoutInflater.from(itemView.getContext()).inflate(R.layout.play_pop_window, null);
            itemView.getContext();
            int[] offsetXY = ViewUtils.calcPopupPosition(menuView, view);
            int offset = ViewUtils.dpToPx(20);
            offsetXY[0] -= offset;
            final CustomPopupWindow popup = new CustomPopupWindow.Builder(itemView.getContext())
                    .setContentView(view)
                    .setFocusable(true)
                    .setOutsideTouchable(true)
                    .create();
            popup.showAtLocation(menuView, Gravity.START | Gravity.TOP, offsetXY[0], offsetXY[1]);
            view.findViewById(R.id.add_to_menu).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                    EventStatistics.logShowMenu("MV");
                    MenuDialog menuDialog = new MenuDialog(itemView.getContext(), mvEntity);
                    menuDialog.show();
                }
            });
            view.findViewById(R.id.play_next).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.show(itemView.getResources().getString(R.string.add_to_next_succeed), itemView.getContext());
                    mvPresenter.addToNext(mvEntity);
                    popup.dismiss();
                }
            });
            view.findViewById(R.id.add_to_play_list).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.show(itemView.getResources().getString(R.string.add_to_play_list_succeed),itemView.getContext());
                    mvPresenter.addToPlaylist(mvEntity);
                    popup.dismiss();
                }
            });
        }
    }

    /**
     * CheckBox.setChecked does not trigger the click listener, so onCheckBoxClick is not called
     * here; notify alone decides whether itemWidget hears about the change.
     */
    public final void setCheckedState(boolean checked, boolean notify){
        checkBox.setChecked(checked);

        if (notify && itemWidget != null)
            itemWidget.onItemSelected(this, checked);
    }

    /**
     * A CheckBox toggles itself before its click listener runs, so isChecked already holds the new
     * state.
     */
    @OnClick
    public void onCheckBoxClick(){
        if (itemWidget != null)
            itemWidget.onItemSelected(this, checkBox.isChecked());
    }


    @OnClick
    public void onViewClicked() {
        // The flag is flipped before conversion, so the Collection passed to the presenter carries
        // the new state. For example, an uncollected video becomes a Collection with
        // getCollection() true, and the success toast is shown.
        mvEntity.setCollection(!mvEntity.getCollection());
        final Collection collection = MusicEntityConverter.mvToCollection(mvEntity);
        mvPresenter.updateCollection(collection,getLayoutPosition());
        if(collection.getCollection()){
            ToastUtils.show(itemView.getContext().getString(R.string.collection_succeed),itemView.getContext());
        }
    }

    @OnClick
    public void onDownloadClicked() {
        // Outside the downloaded list the tap starts a new download; inside it, the tap retries
        // one that failed.
        if (!listType.equals("downloaded")) {
            boolean success = downloadPresenter.requestMp3Url(mvEntity, (Activity) itemView.getContext());
            if (success) {
                ToastUtils.show(itemView.getResources().getString(R.string.downloading),itemView.getContext());
                // On success the spinner replaces the download icon at once, without waiting for a
                // DownloadEvent.
                downloadingView.setVisibility(View.VISIBLE);
                downloadIm.setVisibility(View.GONE);
                downloadedIV.setVisibility(View.GONE);
            }
        } else if (mvEntity != null) {
            // clear the failed state and start the download again
            DownloadedEntity info = downloadPresenter.findByMvId(mvEntity.getId());
            // Clears the failed flag and resets the retry count for this URL to 0, so the download
            // restarts with a fresh retry budget.
            if (info != null) {
                info.setFailed(false);
                String url = info.getUrl();
                downloadPresenter.retryCounts.put(url, 0);
            }
            downloadPresenter.downloadMv(mvEntity);
            // The Downloading and progress events are posted only when a stored record exists.
            // Without one the download still starts, but no row is told to refresh.
            if (info != null) {
                EventBusHelper.getInstance().post(new DownloadEvent(DownloadEvent.DownloadState.Downloading, info));
                EventBusHelper.getInstance().post(new DownloadProgressEvent(info, org.c.a.i.a(info.getUrl())));
            }
        }
    }

    @com.squareup.otto.Subscribe
    public void onDownloadProgress(DownloadProgressEvent event) {
        // Only rows in the downloaded list show a progress text, so other lists ignore progress
        // events; rows are matched by their numeric key.
        if ("downloaded".equals(listType) && mvEntity.getKeyId() != null
                 && mvEntity.getKeyId().longValue() == event.mvEntityKeyId) {
            updateDownloadProgress(mvEntity.getKeyId());
        }
    }

    @com.squareup.otto.Subscribe
    public void onDownloadEvent(DownloadEvent event) {
        // Rows are matched to the event by MV id; a row whose entity has no id ignores every
        // download event.
        if (mvEntity.getId() == null || !mvEntity.getId().equals(event.entity.getMvEntityId())){
            return ;
        }

        new StringBuilder("onDownloadEvent: state: ").append(event.state).append("  MV:").append(mvEntity.getSnippet() != null ? mvEntity.getSnippet().getTitle() : null);
        // Visibility is reset first, then the downloaded list overwrites the progress text:
        // cleared on completion, or set to the failure message.
        updateViewState();
        if ("downloaded".equals(listType)) {
            if (event.state == DownloadEvent.DownloadState.Completed) {
                progressView.setText("");
            } else if (event.state == DownloadEvent.DownloadState.Fail) {
                progressView.setText(progressView.getResources().getString(R.string.download_fail));
            }
        }
    }

    private void updateViewState() {
        boolean downloaded = "downloaded".equals(listType);

        // When downloading is not allowed, only the collect icon is shown and every download view
        // is left as it was. When it is allowed, the collect icon appears only in the downloaded
        // list.
        if(mvPresenter.isDownloadingAllowed()){
            if (!downloaded)
                collectIm.setVisibility(View.GONE);
            else
                collectIm.setVisibility(View.VISIBLE);
        }else{
            collectIm.setVisibility(View.VISIBLE);
            return;
        }

        MVDownloadPresenter.DownloadState state = downloadPresenter.getDownloadState(mvEntity.getId());
        switch (state) {
            // IDLE shows the download icon everywhere except the downloaded list, and clears any
            // dimming left from an earlier download.
            case IDLE:
                if(downloaded){
                    downloadIm.setVisibility(View.GONE);
                }else{
                    downloadIm.setVisibility(View.VISIBLE);
                }
                downloadingView.setVisibility(View.GONE);
                downloadedIV.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                progressView.setVisibility(View.GONE);
                titleView.setAlpha(1.0f);
                artistView.setAlpha(1.0f);
                break;
            case DOWNLOADING:
                // The downloaded list shows the horizontal progress bar; other lists show only the
                // small spinner. Both dim the title and subtitle to half opacity.
                if (downloaded) {
                    downloadingView.setVisibility(View.GONE);
                }else{
                    downloadingView.setVisibility(View.VISIBLE);
                }
                downloadIm.setVisibility(View.GONE);
                downloadedIV.setVisibility(View.GONE);
                if (downloaded) {
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
                progressView.setVisibility(View.VISIBLE);
                subTitleView.setVisibility(View.VISIBLE);
                titleView.setAlpha( 0.5f );
                artistView.setAlpha( 0.5f );
                if(listType.equals("downloaded")){
                    DownloadedEntity entity = downloadPresenter.findByMvId(mvEntity.getId());
                    // A failed download still reports DOWNLOADING, so the failure text and the
                    // download icon, which acts as a retry button there, are shown here.
                    if (entity != null && entity.getFailed()) {
                        progressView.setText(progressView.getResources().getString(R.string.download_fail));
                        downloadIm.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case DOWNLOADED:
                downloadingView.setVisibility(View.GONE);
                downloadIm.setVisibility(View.GONE);
                // The downloaded mark is hidden in the downloaded list itself, where every row is
                // already a download.
                if(downloaded){
                    downloadedIV.setVisibility(View.GONE);
                }else{
                    downloadedIV.setVisibility(View.VISIBLE);
                }
                progressBar.setVisibility(View.GONE);
                progressView.setVisibility(View.GONE);
                titleView.setAlpha(1.0f);
                artistView.setAlpha(1.0f);
                break;
        }
    }

    private void updateDownloadProgress(Long mvEntityKeyId) {
        if(!mvPresenter.isDownloadingAllowed()){
            return;
        }

        // Progress is shown only for an entity whose key matches and whose menu id is the download
        // menu.
        if (mvEntityKeyId == null || mvEntity.getKeyId() == null || mvEntity.getMenuId() ==null
                || !mvEntityKeyId.equals(mvEntity.getKeyId()) || mvEntity.getMenuId() != MVDownloadPresenter.MENU_ID_DOWNLOAD) {
            return;
        }

        DownloadedEntity info = downloadPresenter.findByMvId(mvEntity.getId());
        // A failed, unfinished record returns early, so the failure text set by updateViewState
        // stays in place.
        if (info == null || (!info.getDownloaded() && info.getFailed())) {
            return;
        }

        e_2 task = downloadPresenter.getTaskByKeyId(mvEntity.getKeyId());
        // No task yet for this key means the download has not begun transferring, so "connecting"
        // is shown.
        if (task == null) {
            progressView.setText(itemView.getResources().getString(R.string.connecting));
        } else {
            // Both values are divided by 1024*1024 and printed to one decimal. For example,
            // 5242880 and 20971520 give "5.0M/20.0M" and num 25, and the bar is then set to 100 -
            // 25 = 75.
            float currentSize = task.b / (1024f * 1024f);
            float totalSize = task.d() / (1024f * 1024f);

            String progress = String.format("%.1fM", currentSize) + "/" + String.format("%.1fM", totalSize);
            new StringBuilder("updateDownloadProgress: ").append(progress);
            progressView.setText(progress);
            int num = (int)((currentSize * 100 )/ totalSize);
            progressBar.setProgress(100 - num);
            new StringBuilder("updateDownloadProgress: int progress = ").append(num);
        }
    }

    /**
     * Any DismissEvent re-applies the download icon state only; the title and thumbnail are left
     * unchanged.
     */
    @com.squareup.otto.Subscribe
    public void onDataChanged(DismissEvent event) {
        updateViewState();
    }
}
