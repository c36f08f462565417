/*
 * Dialog that names a new menu and fills it with one MV or a list of MVs. `show` builds the view
 * on first use, binds the views and wires the buttons. Confirming with a non-empty name inserts
 * the menu through `menuRepository`, re-reads it from `dbManager`, and copies each MV into it via
 * `addMvToMenu`. Only the menu types "mv" and "MV_LIST" add entries. The dialog registers on the
 * event bus at construction and unregisters in `dismiss`, so `dismiss` must be called to release
 * it.
 */
package com.lanvevan.app.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvevan.app.R;
import com.lanvevan.app.activity.MainApplication;
import com.lanvevan.app.entity.MusicItem;
import com.lanvevan.app.entity.mv.MVEntity;
import com.lanvevan.app.entity.mv.SnippetEntity;
import com.lanvevan.app.event.ClickEvent;
import com.lanvevan.app.event.ResumeEvent;
import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.model.Menu;
import com.lanvevan.app.model.db.DBManager;
import com.lanvevan.app.presenter.MVPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;
import com.lanvevan.app.utils.ObjectCopier;
import com.lanvevan.app.utils.StringUtils;
import com.lanvevan.app.utils.ThumbnailUtils;
import com.lanvevan.app.utils.ToastUtils;

import java.util.List;

public class CreateMenuDialog {
    private static final String TAG = CreateMenuDialog.class.getSimpleName();
    private Context context;
    private Display display;
    private Dialog dialog;
    MVPresenter mvPresenter;
    MvPlayerPresenter menuRepository;
    DBManager dbManager;
    @BindView(R.id.edit_menu_name)
    EditText editMenuName;
    @BindView(R.id.cancel)
    TextView btn_neg;
    @BindView(R.id.positive)
    TextView btn_pos;
    @BindView(R.id.number)
    TextView numberTv;
    private String menuType;
    /**
     * Upper bound on name length, enforced by the text watcher and reported with the `outlength`
     * toast.
     */
    private int maxNameLength = 30;

    private MusicItem musicItem;

    private MVEntity mvEntity;
    private String source;
    private List<MVEntity> mvList;

    /**
     * This constructor passes musicItem and music on, so in "mv" mode the given MV is added
     * to the new menu.
     */
    public CreateMenuDialog(Context context, String menuType, MusicItem musicItem, MVEntity music, String source)
    {
        init(context, menuType, musicItem, music, source, null);
    }

    public CreateMenuDialog(Context context, String menuType, MVEntity music, String source, List<MVEntity> musicList)
    {
        init(context, menuType, null, music, source, musicList);
    }

    /**
     * Requires the application context to be `MainApplication`, because the injection call casts
     * it. After injection the presenters and `dbManager` are filled, and the dialog is registered
     * on the event bus.
     */
    private void init(Context context, String menuType, MusicItem musicItem, MVEntity mvEntity, String source, List<MVEntity> mvList)
    {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        this.context = context;
        this.menuType = menuType;
        this.musicItem = musicItem;
        this.mvEntity = mvEntity;
        this.mvList = mvList;
        this.source = source;
        ((MainApplication) context.getApplicationContext()).appComponent.inject(this);
        EventBusHelper.getInstance().register(this);

    }


    public void show() {
        // The view and listeners are built only once. Later calls reuse the same dialog, along
        // with any text typed before.
        if (dialog == null) {

            View view = LayoutInflater.from(context).inflate(
                    R.layout.dialog_create_menu, null);

            view.setMinimumWidth(display.getWidth());
            ButterKnife.bind(this, view);

            //输入框宽度
            dialog = new Dialog(context, R.style.AlertDialogStyle);
            int width = context.getResources().getDimensionPixelSize(R.dimen.dialog_input_width);
            int height = context.getResources().getDimensionPixelSize(R.dimen.dialog_input_height);

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(dialog.getWindow().getAttributes());
            params.width = width;
            params.height = height;

            dialog.setContentView(view, params);

            btn_pos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Whitespace is trimmed, so a blank name does nothing and leaves the dialog
                    // open.
                    String menuName = editMenuName.getText().toString().trim();
                    if (!TextUtils.isEmpty(menuName)) {
                        Menu menu = new Menu();
                        menu.setName(menuName);
                        // The stored menu type is always "mv". The `menuType` field only selects
                        // which entries get added.
                        menu.setType("mv");
                        if ("mv".equals(menuType)) {
                            if (mvEntity == null) {
                                menu.setIcon("");
                            }

                            // Stops here, with the dialog still open, when a menu with this name
                            // already exists.
                            if (checkNameExists(menu)) {
                                return;
                            }
                            // Re-reads the stored menu, presumably to obtain its database id,
                            // which `addMvToMenu` uses as the foreign key for each copy.
                            Menu oldMenu = dbManager.getMenu(menu);
                            addMvToMenu(oldMenu, mvEntity);
                            mvPresenter.addMenu(oldMenu);
                        }else if("MV_LIST".equals(menuType)){
                            if (checkNameExists(menu)) {
                                return;
                            }
                            Menu oldMenu = dbManager.getMenu(menu);
                            // Each MV in the list is copied separately. Each copy gets the running
                            // count as its order index and updates the menu icon and count.
                            for(MVEntity mv :mvList){
                                addMvToMenu(oldMenu, mv);
                            }
                            mvPresenter.addMenu(oldMenu);
                        }

                        // Both events are posted before `dismiss` unregisters this dialog, so they
                        // also reach the dialog itself if it subscribes.
                        EventBusHelper.getInstance().post(new ResumeEvent());
                        EventBusHelper.getInstance().post(new ClickEvent());
                        dismiss();
                    }
                }
            });

            btn_neg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            // Shows the live character count and deletes the character before the cursor once the
            // text seen in `beforeTextChanged` exceeds `maxNameLength`.
            editMenuName.addTextChangedListener(new TextWatcher() {
                private int selectionStart;
                private int selectionEnd;
                private CharSequence previousText;

                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                    // Keeps the sequence passed before the edit. Its length is what the limit
                    // check reads after the edit.
                    previousText = s;
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                public void afterTextChanged(Editable s) {
                    numberTv.setText(s.length() + "");
                    selectionStart = editMenuName.getSelectionStart();
                    selectionEnd = editMenuName.getSelectionEnd();
                    try {
                        if (previousText.length() > maxNameLength) {
                            // For example, with 31 characters and the cursor at 31, this removes
                            // the range 30 to 31. The edited text is then set back into the field
                            // and the cursor restored.
                            s.delete(selectionStart - 1, selectionEnd);
                            int tempSelection = selectionEnd;
                            editMenuName.setText(s);
                            editMenuName.setSelection(tempSelection);
                            ToastUtils.showToast(context.getString(R.string.outlength), context);
                        }
                    } catch (Exception ex) {
                        ToastUtils.showToast(context.getString(R.string.outlength), context);
                    }
                }
            });

        }
        dialog.show();
    }

    /**
     * Returns true when the insert was refused because the name is taken, after showing the
     * "exists" toast.
     */
    private boolean checkNameExists(Menu targetMenu) {
        boolean flag = false;
        if (!menuRepository.insertMenuIfAbsent(targetMenu)) {
            ToastUtils.showToast(context.getString(R.string.exists), context);
            flag = true;
        }
        return flag;
    }

    /**
     * Copies `mvEntity` into a new row tied to `menu`. A null entity adds nothing. On success it
     * refreshes the menu's icon, count and stored record. On a failed insert it only shows the
     * "exists" toast.
     */
    private void addMvToMenu(Menu menu, MVEntity mvEntity) {
        Long menuId = menu.getMenuId();
        menu.getCount();
        if (mvEntity != null) {
            MVEntity targetMv = new MVEntity();
            ObjectCopier.copyProperties(mvEntity, targetMv);
            targetMv.setMenuId(menuId);
            // Clearing the key makes the database assign a new one, so the copy does not reuse the
            // source row's id.
            targetMv.setKeyId(null);
            // The order index is the number of MVs already in the menu, so the first one added
            // gets "0", the next "1", and so on.
            targetMv.setOrderIndex(dbManager.getMvCountByMenuId(menu.getMenuId()) + "");
            boolean result = dbManager.addMV(targetMv);
            // `addMV` returning false is treated as the MV already being in this menu.
            if (result) {
                SnippetEntity snippet = targetMv.getSnippet();
                if (snippet != null) {
                    String url = ThumbnailUtils.getThumbnailUrl(snippet.getThumbnails(), false);
                    // The icon changes only when a thumbnail URL is found, so the last
                    // successfully added MV with a thumbnail sets the cover.
                    if (StringUtils.isNotEmpty(url)) {
                        menu.setIcon(url);
                    }
                }

                // The count is re-queried after the insert rather than incremented, so it matches
                // the stored rows.
                menu.setCount(dbManager.getMvCountByMenuId(menu.getMenuId()));

                ToastUtils.showToast(context.getResources().getString(R.string.add_song_succeed), context);
                dbManager.updateMenu(menu);
            } else {
                //该歌在列表中已存在
                ToastUtils.showToast(context.getString(R.string.exists), context);
            }
        }

    }

    public void dismiss()
    {
        // Requires `show` to have run first, since `dialog` is created there.
        EventBusHelper.getInstance().unregister(this);
        dialog.dismiss();
    }


}
