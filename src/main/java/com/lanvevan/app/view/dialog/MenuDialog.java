/*
 * A dialog that adds one video or a list of videos to a user menu, or adds the current video to
 * collections. Both constructors go through init, which stores the inputs, has the application's
 * component inject the presenters and DBManager, registers on the event bus and logs the source
 * type. show() builds the dialog lazily: it binds views, loads the "mv" menus from the database
 * into the recycler, and wires menu selection to the presenter calls. Every close path goes
 * through dismissDialog, which unregisters from the bus and clears the dialog so a later show()
 * rebuilds it. The @Subscribe methods refresh the list and report add results while the dialog is
 * registered.
 */
package com.lanvevan.app.view.dialog;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvevan.app.R;
import com.lanvevan.app.activity.BaseActivity;
import com.lanvevan.app.activity.MainApplication;
import com.lanvevan.app.adapter.ClickableAdapter;
import com.lanvevan.app.adapter.SelectionListener;
import com.lanvevan.app.base.BaseSecondActivity;
import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.entity.MusicItem;
import com.lanvevan.app.entity.mv.Collection;
import com.lanvevan.app.entity.mv.MVEntity;
import com.lanvevan.app.event.ResumeEvent;
import com.lanvevan.app.event.SelectedIndexEvent;
import com.lanvevan.app.model.Menu;
import com.lanvevan.app.model.db.DBManager;
import com.lanvevan.app.presenter.MVPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;
import com.lanvevan.app.statistics.EventStatistics;
import com.lanvevan.app.utils.MusicEntityConverter;
import com.lanvevan.app.utils.StringUtils;
import com.lanvevan.app.utils.ToastUtils;
import com.lanvevan.app.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class MenuDialog {
    private static final String TAG = MenuDialog.class.getSimpleName();
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.create_play_list)
    RelativeLayout createPlayList;
    @BindView(R.id.collect_layout)
    RelativeLayout collect_layout;
    @BindView(R.id.collect_count)
    TextView collectCount;
    /**
     * presenter, collectionPresenter and dbManager are filled by the appComponent.inject call in
     * init; nothing else in this class assigns them.
     */
    MVPresenter presenter;
    MvPlayerPresenter collectionPresenter;
    DBManager dbManager;
    List<Menu> menuList;
    private Context context;
    private MVEntity mvEntity;
    private List<MVEntity> mvEntities;
    private String sourceType;
    private Dialog dialog;
    private MenuAdapter adapter;
    /**
     * This starts as the adapter's initial empty list and is later replaced by the lists read from
     * the database.
     */
    private List<Menu> displayedMenus;
    private MusicItem musicItem;

    private void init(Context context, String sourceType, MusicItem item, MVEntity video, List<MVEntity> videoList) {
        this.context = context;
        this.sourceType = sourceType;
        musicItem = item;
        mvEntity = video;
        mvEntities = videoList;

        ((MainApplication) (context.getApplicationContext())).appComponent.inject(this);

        // This registration is paired with the unregister in dismissDialog.
        EventBusHelper.getInstance().register(this);
        EventStatistics.logEvent(sourceType);
    }

    //mv
    public MenuDialog(Context context, MVEntity video) {
        // The "mv" source type selects the single-video branch of the selection listener.
        init(context, "mv", null, video, mvEntities);
    }

    /**
     * The selection listener acts only when the normalized type equals "mv" or "MV_LIST"; any
     * other type just closes the dialog on selection.
     */
    public MenuDialog(Context context, String sourceType, List<MVEntity> mvEntities) {
        init(context, sourceType, null, mvEntity, mvEntities);
    }

    public final void show() {
        // The views and listeners are built only while dialog is null, that is on the first show()
        // or after dismissDialog cleared it.
        if (dialog == null) {
            final View view = LayoutInflater.from(context).inflate(R.layout.dialog_meanu, null);
            ButterKnife.bind(this, view);
            dialog = new Dialog(context, R.style.AlertDialogStyle);
            dialog.setContentView(view);
            // Routing every dismissal through dismissDialog means back-press and outside-touch
            // closes also unregister from the bus and clear the dialog.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    dismissDialog();
                }
            });

            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            recycler.setLayoutManager(layoutManager);
            displayedMenus = new ArrayList<>();
            adapter = new MenuAdapter(context, displayedMenus, R.layout.dialog_meanu_item, "MENUDIALOG");
            recycler.setNestedScrollingEnabled(false);
            recycler.setHasFixedSize(true);
            recycler.setAdapter(adapter);

            // Only menus of type "mv" are listed; a null or empty result leaves the adapter empty.
            menuList = dbManager.getMenuByType("mv");
            if (menuList != null && menuList.size() > 0) {
                displayedMenus = menuList;
                adapter.addItems(displayedMenus);
            }

            ((ClickableAdapter) adapter).setSelectionListener(new SelectionListener() {
                @Override
                public void onSelected(int position) {
                    // The bounds check ignores positions outside the adapter's current items.
                    if (position >= 0 && position < adapter.getCount()) {
                        Menu item = (Menu) adapter.getItem(position);
                        if ("mv".equals(StringUtils.normalize(sourceType))) {
                            // With no single video, the chosen menu's icon is cleared and nothing
                            // is added.
                            if (mvEntity == null) {
                                item.setIcon("");
                            } else {
                                presenter.addMvToMenu(item, mvEntity);
                                presenter.addMenu(item);
                            }
                        } else if ("MV_LIST".equals(StringUtils.normalize(sourceType))) {
                            // Each video is added to the menu, then the menu is saved once with
                            // addMenu.
                            for (MVEntity mvEntity : mvEntities) {
                                presenter.addMvToMenu(item, mvEntity);
                            }
                            presenter.addMenu(item);
                        }
                        // Any valid selection closes the dialog, even when the type matched
                        // neither branch.
                        dismissDialog();
                    }
                }
            });
            final int width = this.context.getResources().getDimensionPixelSize(R.dimen.dialog_input_width);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // Copying the current window attributes means only the width, height and, if needed,
            // the type below are changed.
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            // An application context has no activity window, so the window type comes from
            // collectionPresenter and the create-playlist row is hidden.
            if (this.context instanceof Application) {
                createPlayList.setVisibility(View.GONE);
                layoutParams.type = collectionPresenter.getWindowType();
            }
            layoutParams.width = width;
            // The 400 dp height is converted to pixels by ViewUtils.dpToPx; the width comes from
            // the dialog_input_width dimension.
            layoutParams.height = ViewUtils.dpToPx(400.0F);
            dialog.getWindow().setAttributes(layoutParams);
            updateCollectCount();
        }
        dialog.show();
    }

    @com.squareup.otto.Subscribe
    public void onRefreshEvent(ResumeEvent event) {
        new StringBuilder("RefreshEvent event:").append(event);
        if (adapter != null) {
            // The refresh runs only once show() has created the adapter.
            List<Menu> allMenu = dbManager.getMenuByType("mv");
            // A refresh replaces the list with the current "mv" menus. It only does so
            // when something is already displayed, so an empty dialog stays empty.
            if (displayedMenus != null && displayedMenus.size() > 0) {
                adapter.clearItems();
                displayedMenus = allMenu;
                adapter.addItems(displayedMenus);
            }
        }
    }

    @com.squareup.otto.Subscribe
    public void onAddSongEvent(SelectedIndexEvent event) {
        // Position 0 shows the added toast and 1 shows the already-exists toast; any other value
        // shows nothing.
        switch (event.position) {
            case 0:
                ToastUtils.show(context.getResources().getString(R.string.add_song_succeed), context);
                break;
            case 1:
                ToastUtils.show(context.getString(R.string.exists), context);
                break;
        }
    }

    private void dismissDialog() {
        if (null != dialog) {
            // Unregistering first stops events from arriving after the dialog closes.
            EventBusHelper.getInstance().unregister(this);
            try {
                // The dialog's context is unwrapped to reach the hosting activity, and dismiss is
                // skipped if that activity is destroyed. Any exception is swallowed, and finally
                // still clears dialog.
                Context context = ((ContextWrapper) dialog.getContext()).getBaseContext();
                if (context instanceof BaseActivity) {
                    if (!((BaseActivity) context).isDestroyed()) {
                        dialog.dismiss();
                    }
                } else if (context instanceof BaseSecondActivity) {
                    if (!((BaseSecondActivity) context).isDestroyed()) {
                        dialog.dismiss();
                    }
                } else {
                    dialog.dismiss();
                }
            } catch (Exception e) {
            } finally {
                dialog = null;
            }
        }
    }

    private void updateCollectCount() {
        // The count is concatenated with the song string; for example, 3 collections gives "3"
        // followed by that resource's text.
        collectCount.setText(collectionPresenter.countCollections() + context.getResources().getString(R.string.song));
    }

    @OnClick({R.id.create_play_list, R.id.collect_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.create_play_list:

                // Opens CreateMenuDialog with the same source type and videos, then closes this
                // dialog.
                new CreateMenuDialog(context, sourceType, mvEntity, "MENUDIALOG", mvEntities).show();
                dismissDialog();
                break;
            case R.id.collect_layout:
                // If the conversion returns null, nothing happens and the dialog stays open.
                Collection c = MusicEntityConverter.mvToCollection(mvEntity);
                if (c != null) {
                    // An already-collected item shows the exists toast and returns early, leaving
                    // the dialog open.
                    if (collectionPresenter.isCollected(c.getId())) {
                        ToastUtils.show(context.getString(R.string.exists), context);
                        return;
                    }
                    c.setCollection(true);
                    // The item is marked collected and saved, then the toast, the count refresh
                    // and the close follow in that order.
                    collectionPresenter.updateCollection(c, -1);
                    ToastUtils.show(context.getResources().getString(R.string.add_song_succeed), context);
                    updateCollectCount();
                    dismissDialog();
                }
                break;
        }
    }
}
