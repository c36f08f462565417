/*
 * Shows a given MV list already in selection mode so the user can play all, queue selected items
 * next or add them to a playlist. start copies the list into the intent. onCreate reads it back,
 * or for the "custom" source queries the menu's items by id, and hands it to a MvAdapter with a
 * no-op drag listener. Selection state lives in the adapter, and onViewClicked reads it. The
 * manage button closes the page, while the back key first leaves selection mode and closes the
 * page on a second press.
 */
package com.lanvevan.app.view.menu;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.lanvevan.app.R;
import com.lanvevan.app.activity.BaseActivity;
import com.lanvevan.app.activity.MainApplication;
import com.lanvevan.app.entity.mv.MVEntity;
import com.lanvevan.app.event.TabEvent;
import com.lanvevan.app.common.OnStartDragListener;
import com.lanvevan.app.model.Menu;
import com.lanvevan.app.presenter.MvListPresenter;
import com.lanvevan.app.statistics.EventStatistics;
import com.lanvevan.app.utils.ToastUtils;
import com.lanvevan.app.view.dialog.MenuDialog;
import com.lanvevan.app.view.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class EditMvListActivity extends BaseActivity {

    private static final String TAG5 = EditMvListActivity.class.getSimpleName();
    @BindView(R.id.play_tv)
    TextView play_tv;
    @BindView(R.id.select_view)
    View select_view;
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
    @BindView(R.id.play_im)
    ImageView playIm;
    @BindView(R.id.next_play)
    TextView nextPlay;
    @BindView(R.id.add_to_play_list)
    TextView addToPlayList;
    @BindView(R.id.custom_mv_list_window)
    LinearLayout customMvListWindow;

    @Inject
    MvListPresenter menuPresenter;

    /**
     * Starts false to match the selection mode entered in onCreate; the back key sets it to true.
     */
    private boolean isEditMode;

    private Menu menu;
    private MvAdapter adapter;

    /**
     * Holds the list from the intent or, for "custom", the presenter's query result.
     */
    List<MVEntity> mvList;
    private String from;

    /**
     * Does nothing for a null or empty list. The list is copied into an ArrayList because the
     * bundle value must be Serializable and the List interface is not.
     */
    public static void start(Context context, String name, String from, List<MVEntity> mvList){
        if(mvList != null && mvList.size() > 0){
            Intent intent = new Intent(context, EditMvListActivity.class);
            intent.putExtra("from", from);
            intent.putExtra("name", name);
            Bundle bundle = new Bundle();
            ArrayList<MVEntity> arrayList = new ArrayList<>(mvList);
            bundle.putSerializable("mvEntityList", arrayList);
            intent.putExtras(bundle);
            context.startActivity(intent);
            EventStatistics.logEditPlaylist(from);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MainApplication) getApplicationContext()).appComponent.inject(EditMvListActivity.this);

        titleBar.setTitle(getIntent().getStringExtra("name"));
        // The cast relies on start having stored an ArrayList under "mvEntityList".
        mvList= (ArrayList<MVEntity>)getIntent().getSerializableExtra("mvEntityList");
        from = getIntent().getStringExtra("from");

        // For "custom" the passed list is replaced by a fresh query. Without a "playlist" extra,
        // onCreate returns before creating the adapter, leaving the page empty.
        if("custom".equals(from)){
            menu= (Menu)getIntent().getSerializableExtra("playlist");
            if(menu== null)return;
            long menuId = menu.getMenuId();
            mvList = menuPresenter.queryMvById(menuId);
        }

        adapter=new MvAdapter(EditMvListActivity.this,new OnStartDragListener(){

            @Override
            public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
                // items are not draggable on this page
            }
        });
        adapter.pageId = "edit";

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // An empty or missing list leaves the views in their layout defaults, with no count label
        // and no mode switch.
        if(mvList != null && !mvList.isEmpty()){
            adapter.setMvList(mvList);
            play_tv.setText(getString(R.string.play_all)+"("+mvList.size()+getResources().getString(R.string.song)+")");
            // Passing false enters selection mode at once: the selection row and edit bar show,
            // the play bar hides and the manage label reads "done".
            setEditMode(false);
        }
    }


    @Override
    public final int getLayoutId() {
        return R.layout.activity_edit_mv_list;
    }

    @OnClick(R.id.custom_manage)
    public void onEditClick() {
        // The manage button, labelled "done" in selection mode, closes the page instead of
        // toggling the mode.
        finish();
    }



    /**
     * Makes the same layout switch as in CustomMvListActivity: true shows the normal list and play
     * bar, false the selection controls. The isEditMode field is not changed here.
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
    @OnClick(R.id.custom_select_all)
    public void onSelectAllClick() {
        new StringBuilder("onSelectAllClick checked:").append(selectAll.isChecked());
        adapter.selectAll(selectAll.isChecked());
    }

    @OnClick({R.id.play_view, R.id.next_play, R.id.add_to_play_list})
    public void onViewClicked(View view) {
        List<MVEntity> list = adapter.selectedList;
        switch (view.getId()) {
            case R.id.play_view:
                List<MVEntity> copy = adapter.mvList;
                if(copy != null && copy.size() > 0){
                    // Unlike the custom list page, the playlist is tagged with this page's source
                    // string.
                    playerManager.setPlaylist(copy, copy.get(0), from);
                    playerManager.showFloatingWindow(this, true);
                }
                break;
            case R.id.next_play:

                if(list!=null&&list.size()>0){
                    for(MVEntity selected : list){
                        playerManager.addToNext(selected);
                    }
                    ToastUtils.showToast(getResources().getString(R.string.add_to_next_succeed),EditMvListActivity.this);
                }else{
                    ToastUtils.showToast(getResources().getString(R.string.add_to_next_fail),EditMvListActivity.this);
                }
                break;
            case R.id.add_to_play_list:
                if(list != null && list.size()>0){
                    MenuDialog menuDialog = new MenuDialog(this, "MV_LIST", list);
                    menuDialog.show();
                }else{
                    ToastUtils.showToast(getResources().getString(R.string.add_to_next_fail),EditMvListActivity.this);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 监控/拦截/屏蔽返回键
            // The first back press from selection mode switches to the normal view and keeps the
            // page open; the next press closes it.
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

    @Subscribe
    public void onRefreshCollectionEvent(TabEvent tabEvent) {
        // A negative tab refreshes all rows; any other value redraws only that position.
        if(tabEvent.tab < 0){
            adapter.notifyDataSetChanged();
        }else{
            adapter.notifyItemChanged(tabEvent.tab);
        }
    }
}
