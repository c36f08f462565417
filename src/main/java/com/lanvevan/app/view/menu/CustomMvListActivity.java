/*
 * Shows one list of MVs, loaded from a playlist menu, play history, collections or downloads
 * depending on the "from" extra, and lets the user reorder, select, delete, queue or play them.
 * onCreate starts the loader that matches the source and registers on the event bus. The loaded
 * list comes back through onMvListEvent, which sorts it and hands it to MvAdapter. Selection state
 * lives in the adapter, and the click handlers and confirmDelete read adapter.mvList and
 * adapter.selectedList from it. The source string also picks where changes are written, both on
 * delete and in onStop, which saves the current order.
 */
package com.lanvevan.app.view.menu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.lanvevan.app.R;
import com.lanvevan.app.activity.BaseActivity;
import com.lanvevan.app.activity.MainApplication;
import com.lanvevan.app.entity.mv.Collection;
import com.lanvevan.app.entity.mv.MVEntity;
import com.lanvevan.app.event.MVEntityEvent;
import com.lanvevan.app.event.MVListLoadedEvent;
import com.lanvevan.app.event.MVSelectEvent;
import com.lanvevan.app.event.TabEvent;
import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.common.ItemTouchAdapterCallback;
import com.lanvevan.app.common.OnStartDragListener;
import com.lanvevan.app.model.Menu;
import com.lanvevan.app.presenter.HistoryPlayListTask;
import com.lanvevan.app.presenter.MVDownloadPresenter;
import com.lanvevan.app.presenter.MvListPresenter;
import com.lanvevan.app.presenter.MvQueryTask;
import com.lanvevan.app.presenter.history.LoadCollectionTask;
import com.lanvevan.app.statistics.EventStatistics;
import com.lanvevan.app.utils.MusicEntityConverter;
import com.lanvevan.app.utils.ToastUtils;
import com.lanvevan.app.view.dialog.MenuDialog;
import com.lanvevan.app.view.widget.TitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements OnStartDragListener so the adapter can ask this activity to begin a drag, which is
 * passed on to the ItemTouchHelper built in onCreate.
 */
public class CustomMvListActivity extends BaseActivity implements OnStartDragListener{

    @Inject
    MVDownloadPresenter downloadPresenter;

    private static final String TAG4 = CustomMvListActivity.class.getSimpleName();

    @BindView(R.id.custom_delete_text)
    TextView custom_delete_text;
    @BindView(R.id.select_view)
    View select_view;
    @BindView(R.id.play_tv)
    TextView play_tv;
    @BindView(R.id.play_view)
    LinearLayout playView;
    @BindView(R.id.custom_edit_container)
    View editContainer;
    @BindView(R.id.custom_manage)
    TextView manageView;
    @BindView(R.id.custom_select_all)
    CheckBox selectAll;
    @BindView(R.id.custom_mv_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @Inject
    MvListPresenter menuPresenter;
    private ItemTouchHelper itemTouchHelper;

    /**
     * True means the normal list view, with the "edit" label, no selection and the play bar shown;
     * false means selection mode. It starts true and is updated by onEditClick and the back key.
     */
    private boolean isEditMode = true;

    private Menu menu;
    private MvAdapter adapter;

    /**
     * Last list delivered by MVListLoadedEvent, stored even when empty. onStop saves this list for
     * collections and downloads, and it stays null until the first load arrives.
     */
    private List<MVEntity> mvList;
    /**
     * Source tag from the intent: "HISTROY", "custom", "collection" or "downloaded" select the
     * loader, the save path and whether dragging is allowed. Any other value loads nothing and
     * saves through the menu branch.
     */
    private String from;

    /**
     * Starts the page only for a non-null menu. It passes the menu's name for the title, the
     * serialized menu and the source tag, then logs a playlist entry for statistics.
     */
    public static void start2(Context context, Menu menu, String from){
        if(menu != null){
            Intent intent = new Intent(context, CustomMvListActivity.class);
            intent.putExtra("name", menu.getName());
            intent.putExtra("playlist", menu);
            intent.putExtra("from", from);
            context.startActivity(intent);
            EventStatistics.logEnterPlaylist("custom_menu");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MainApplication) getApplicationContext()).appComponent.inject(CustomMvListActivity.this);
        // Bound views are used from here on, so binding must be complete once super.onCreate
        // returns. The delete action is made visible on this page.
        custom_delete_text.setVisibility(View.VISIBLE);

        from = getIntent().getStringExtra("from");
        titleBar.setTitle(getIntent().getStringExtra("name"));
        menu= (Menu)getIntent().getSerializableExtra("playlist");
        // Without a menu the page stays empty: no adapter, no loader and no event-bus
        // registration. Every handler that checks adapter for null then returns early.
        if(menu== null)return;
        adapter=new MvAdapter(CustomMvListActivity.this,this);
        adapter.pageId = from;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // The helper built from this callback is the one onStartDrag later uses to begin a drag.
        ItemTouchHelper.Callback callback = new ItemTouchAdapterCallback(adapter);
        itemTouchHelper=new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        // History and custom menus query by menu id on a new thread. Collections load through
        // playerManager on a new thread. Downloads load through the presenter on this thread.
        if(from.equals("HISTROY")){
            long menuId = menu.getMenuId();
            new Thread(new HistoryPlayListTask(menuPresenter, menuId)).start();
        }else if("custom".equals(from)){
            long menuId = menu.getMenuId();
            new Thread(new MvQueryTask(menuPresenter, menuId)).start();
        }else if(from.equals("collection")){
            new Thread(new LoadCollectionTask(playerManager)).start();
        }else if(from.equals("downloaded")){
            menuPresenter.loadDownloadedMvs();
        }

        // Registration enables the @Subscribe handlers in this class; init is called before each
        // use of the helper in this file.
        EventBusHelper.init();
        EventBusHelper.register(this);

    }

    @Override
    public final String getAdType() {
        return "custommvlist";
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Nothing is saved when no list was loaded or the page was never set up.
        if(mvList == null || mvList.isEmpty() || adapter == null)return;

        if(from.equals("collection")){
            List<Collection> collections = MusicEntityConverter.mvsToCollections(mvList);
            // store the current position of each item as its order index
            for (int i = 0; i <= collections.size() - 1; i++) {
                // For three items the indexes become "0", "1" and "2", which onMvListEvent later
                // parses back as numbers for sorting.
                collections.get(i).setOrderIndex("" + i);
            }
            // insertOrReplaceInTx writes all rows in one transaction, overwriting rows that
            // already exist.
            playerManager.db.getCollectionDao().insertOrReplaceInTx(collections);
        }else if(from.equals("downloaded")){
            playerManager.saveMvOrder(mvList);
        }else{
            // Custom and history menus save adapter.mvList, the adapter's current order after
            // drags and deletions, rather than mvList.
            List<MVEntity> mvEntityList = adapter.mvList;
            menuPresenter.replaceMenuMvs(menu, mvEntityList);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_edit_mv_list;
    }

    @OnClick(R.id.custom_manage)
    public void onEditClick() {
        if(adapter==null)return;
        // A visible edit container means selection mode is on, so this reads true and
        // setEditMode(true) leaves it. A hidden container gives false and enters it. Each click
        // therefore toggles the mode and records it for the back key.
        isEditMode = editContainer.getVisibility() == View.VISIBLE;
        new StringBuilder("onEditClick isEditMode:").append(isEditMode);
        setEditMode(isEditMode);
    }

    @OnClick({R.id.custom_select_all, R.id.custom_select_all_text})
    public void onSelectAllClick() {
        if(adapter==null)return;
        new StringBuilder("onSelectAllClick checked:").append(selectAll.isChecked());
        adapter.selectAll(selectAll.isChecked());
    }

    @OnClick(R.id.custom_delete_text)
    public void onDeleteClick(){
        if(adapter==null)return;
        // all is the adapter's own list, so confirmDelete removes the selected items from it in
        // place before calling setMvList.
        List<MVEntity> allData = adapter.mvList;
        List<MVEntity> editData = adapter.selectedList;
        new StringBuilder("onDeleteClick editData:").append(editData.size()).append(" allData.size:").append(allData.size());
        confirmDelete(allData, editData);
    }

    @OnClick(R.id.back)
    public void onBackClick(){
        finish();
    }

    @Subscribe
    public void onMvRemovedEvent(MVEntityEvent event){
        if(adapter==null)return;
        List<MVEntity> copyData = adapter.mvList;
        List<MVEntity> selectedList = new ArrayList<>();
        selectedList.add(event.mvEntity);
        confirmDelete(copyData, selectedList);
    }

    /**
     * With nothing selected it only shows a toast. Otherwise changes happen only when the user
     * confirms, and cancel leaves the lists and storage untouched.
     */
    private void confirmDelete(final List<MVEntity> all, final List<MVEntity> selected){
        if(selected.size()>0){
            AlertDialog.Builder builder=new AlertDialog.Builder(this)
                    .setTitle(R.string.confirm_delete_title)
                    .setMessage(R.string.confirm_delete_content)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Removal comes first so the menu branch saves the remaining items and
                            // the count label uses the new size. For example, 8 items with 3
                            // selected leave 5.
                            all.removeAll(selected);
                            // Collections delete just the removed rows and post TabEvent(-1),
                            // which onRefreshCollectionEvent turns into a full adapter refresh.
                            // Downloads remove their downloads, and menus rewrite their whole item
                            // list.
                            if(from.equals("collection")){
                                List<Collection> collections = MusicEntityConverter.mvsToCollections(selected);
                                playerManager.db.getCollectionDao().deleteInTx(collections);
                                EventBusHelper.init();
                                EventBusHelper.post(new TabEvent(-1));
                            }else if(from.equals("downloaded")){
                                downloadPresenter.removeDownloads(selected);
                            }else{
                                menuPresenter.replaceMenuMvs(menu, all);
                            }
                            adapter.setMvList(all);
                            adapter.selectAll(false);
                            play_tv.setText(getString(R.string.play_all)+"("+all.size()+getResources().getString(R.string.song)+")");
                        }
                    });
            builder.create().show();
        }else{
            ToastUtils.showToast(getResources().getString(R.string.add_to_next_fail),this);
        }
    }

    @OnClick({R.id.play_view, R.id.next_play, R.id.add_to_play_list})
    public void onViewClicked(View view) {
        if(adapter==null)return;
        List<MVEntity> selectedList = adapter.selectedList;
        switch (view.getId()) {
            case R.id.play_view:
                List<MVEntity> copy = adapter.mvList;
                // Plays the adapter's current order from the first item, tagged "custom" whatever
                // the source; an empty list does nothing.
                if (copy != null && copy.size() > 0) {
                    playerManager.setPlaylist(copy, copy.get(0), "custom");
                    playerManager.showFloatingWindow(this, true);
                }
                break;
            case R.id.next_play:
                if(selectedList!=null&&selectedList.size()>0){
                    // Items are added one at a time in selection order, and the success toast
                    // shows once after the loop.
                    for(MVEntity selected : selectedList){
                        playerManager.addToNext(selected);
                    }
                    ToastUtils.showToast(getResources().getString(R.string.add_to_next_succeed),CustomMvListActivity.this);
                }else{
                    ToastUtils.showToast(getResources().getString(R.string.add_to_next_fail),CustomMvListActivity.this);
                }
                break;
            case R.id.add_to_play_list:
                if (selectedList != null && selectedList.size() > 0) {
                    // The dialog receives the adapter's selected list itself together with the
                    // "MV_LIST" tag.
                    MenuDialog menuDialog = new MenuDialog(this, "MV_LIST", selectedList);
                    menuDialog.show();
                } else {
                    ToastUtils.showToast(getResources().getString(R.string.add_to_next_fail), CustomMvListActivity.this);
                }
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 监控/拦截/屏蔽返回键
            // In selection mode, back leaves that mode and keeps the page open, because neither
            // super nor finish runs. In normal mode back closes the page.
            if (!isEditMode) {
                setEditMode(true);
                isEditMode = true;
                flag = false;
            } else {
                finish();
            }
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            // 监控/拦截菜单键
        } else {
            // 其他按键传递给系统执行
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }
    /**
     * The parameter has the same sense as the field. True shows the normal list with the play bar
     * and the "edit" label. False shows the selection row and edit bar with the "done" label and
     * finish icon. The field itself is not updated here; callers do that.
     */
    private void setEditMode(boolean isEditMode) {
        manageView.setText(isEditMode ? R.string.edit : R.string.done);
        adapter.setSelectMode(!isEditMode);
        editContainer.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
        select_view.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
        playView.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        Drawable drawable_edit = getResources().getDrawable(
                R.mipmap.icon_edit);
        Drawable drawable_finish = getResources().getDrawable(
                R.mipmap.icon_finish);
        manageView.setCompoundDrawablesWithIntrinsicBounds(isEditMode ? drawable_edit:drawable_finish, null, null, null);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // History lists cannot be reordered, so drags are ignored there; other sources hand the
        // holder to ItemTouchHelper.
        if(!from.equals("HISTROY")){
            itemTouchHelper.startDrag(viewHolder);
        }
    }

    @Subscribe
    public void onMvListEvent(MVListLoadedEvent event) {
        // The list is stored before the empty check, so an empty result still replaces mvList and
        // makes onStop skip saving.
        mvList = event.mvList;
        if(mvList == null || mvList.isEmpty() || adapter == null)return;

        play_tv.setText(getString(R.string.play_all)+"("+mvList.size()+getResources().getString(R.string.song)+")");

        // Non-history lists are sorted by their numeric order index; history keeps the order in
        // which it arrived.
        if(!from.equals("HISTROY")){
            Collections.sort(mvList, new Comparator(){
                @Override
                public int compare(Object o, Object o2) {
                    MVEntity p1 = (MVEntity) o;
                    MVEntity p2 = (MVEntity) o2;
                    return compareByOrderIndex(p1,p2);
                }

                private int compareByOrderIndex(MVEntity left, MVEntity right) {
                    int result = 0;
                    try {
                        // Parsing makes "2" sort before "10" (2 - 10 = -8), unlike a string
                        // compare. If either index is missing or not a number, the pair compares
                        // as equal.
                        result = Integer.parseInt(left.getOrderIndex()) - Integer.parseInt(right.getOrderIndex());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return result;
                }

                @Override
                public boolean equals(Object obj) {
                    return false;
                }
            });
        }

        adapter.setMvList(mvList);
    }

    @Subscribe
    public void onRefreshCollectionEvent(TabEvent tabEvent) {
        // A negative tab, as posted after a collection delete, refreshes every row; otherwise only
        // the row at that position is redrawn.
        if(tabEvent.tab < 0){
            adapter.notifyDataSetChanged();
        }else{
            adapter.notifyItemChanged(tabEvent.tab);
        }
    }

    @Subscribe
    public void onDownloadedEvent(MVSelectEvent event){
        // Only the downloads page reloads its list when an MVSelectEvent arrives.
        if("downloaded".equals(from)){
            menuPresenter.loadDownloadedMvs();
        }
    }
}
