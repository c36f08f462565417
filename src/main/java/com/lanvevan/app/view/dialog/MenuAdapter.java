/*
 * Binds each playlist row and wires its more button to a rename or delete flow that writes to the
 * database and then updates the list. bindView colors the row and toggles the more icon by the
 * mode passed to the constructor, then fills in the count, name and icon. Rename goes through an
 * InputDialog with a duplicate-name check before dbManager.updateMenu and notifyItemChanged.
 * Delete asks for confirmation and removes the item only when dbManager.deleteMenu reports
 * success. dbManager is filled by the application component's injector on every bind.
 */
package com.lanvevan.app.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lanvevan.app.R;
import com.lanvevan.app.activity.MainApplication;
import com.lanvevan.app.adapter.LayoutInflatingAdapter;
import com.lanvevan.app.adapter.SimpleViewHolder;
import com.lanvevan.app.common.ImageLoader;
import com.lanvevan.app.model.Menu;
import com.lanvevan.app.model.db.DBManager;
import com.lanvevan.app.utils.StringUtils;
import com.lanvevan.app.utils.ToastUtils;

import java.util.List;

import javax.inject.Inject;

public final class MenuAdapter extends LayoutInflatingAdapter<Menu> {
    /**
     * Set by member injection inside bindView, not by the constructor, so it stays null until the
     * first row is bound.
     */
    @Inject DBManager dbManager;
    Context            context;
    private String mode;
    
    @Override public final void bindView(final Object holder, int position, final int index, Object object) {
        final SimpleViewHolder h = (SimpleViewHolder)holder;
        final Menu menu = (Menu)object;
        ((MainApplication)context.getApplicationContext()).appComponent.inject(this);
        
        // Only the exact value MENUWINDOW shows the more icon with a white title; any other mode
        // hides it and uses the menu colors.
        if(mode.equals("MENUWINDOW")){
        	h.setMoreVisibility(R.id.moreIm, View.VISIBLE);
        	h.setTextColor2(R.id.count,context.getResources().getColor(R.color.color_item_title));
        	h.setTextColor2(R.id.music_item_title,context.getResources().getColor(R.color.white));
        	h.setDividerColor(R.id.divider,context.getResources().getColor(R.color.divider_item_color));
        }else{
        	h.setDividerColor(R.id.divider,context.getResources().getColor(R.color.dialog_divider));
        	h.setTextColor2(R.id.count,context.getResources().getColor(R.color.color_menu_count));
        	h.setTextColor2(R.id.music_item_title,context.getResources().getColor(R.color.color_menu_item_title));
        	h.setMoreVisibility(R.id.moreIm, View.GONE);
        }
        // The count text is the number followed directly by the song string resource, with no
        // separator added.
        h.setText(R.id.count, menu.getCount() + getContext().getResources().getString(R.string.song));
        h.setText(R.id.music_item_title, menu.getName());
        ImageLoader.getInstance().load(context, menu.getIcon(), ((ImageView)h.findView(R.id.music_item_avatar)),
            R.mipmap.pic_defaultalbum);
        h.setOnClick(R.id.moreIm, new View.OnClickListener() {
            @Override public void onClick(View v) {
            	 final UpdateMenuDailog daog = new UpdateMenuDailog(context);
            	 daog.showDialog();
            	 daog.setReNameOnClickListener("", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						final InputDialog inputDialog = new InputDialog(context);
						inputDialog.builder();
						inputDialog.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The name is trimmed, so input made only of spaces counts as
								// empty and nothing is saved, though the dialog still closes.
								final String menuName = inputDialog.nameEt.getText().toString().trim();
								if (!TextUtils.isEmpty(menuName)) {
									// 判断使用有相同的名字有的不执行任何操作
									boolean judge = true;
									// The loop variable shadows the outer menu. The check is
									// case-sensitive and includes the row being renamed, so
									// keeping its current name shows the exists toast.
									for (Menu menu : getItems()) {
										if (menu.getName().equals(menuName)) {
											judge = false;
											break;
										}
									}
									if (judge) {
										menu.setName(menuName);
										dbManager.updateMenu(menu);
									// index, not position, picks the slot that is refreshed after
									// the database update.
									notifyItemChanged(index);
									ToastUtils.show(context.getResources().getString(R.string.rename_succeed), context);
									} else {
										ToastUtils.show(context.getString(R.string.exists), context);
									}
								} 
							}
						});
						inputDialog.show();
					}
				});
            	daog.setDeleteOnClickListener("", new View.OnClickListener() {
            		
            		@Override
            		public void onClick(View v) {
            			// The negative button's listener does nothing. The positive one deletes
            			// from the database first and drops the row from the adapter only on
            			// success.
            			new AlertDialogBuilder(context).create()
            			.setTitle(context.getResources().getString(R.string.delete_sure))
            			.setMessage(String.format(context.getResources().getString(R.string.delete_menue_tip),StringUtils.formatName(menu.getName())))
            			.setNegativeButton(context.getResources().getString(R.string.cancel), new View.OnClickListener() {
            				@Override
            				public void onClick(View v) {
            				}
            			})
            			.setPositiveButton(context.getResources().getString(R.string.positive), new View.OnClickListener() {
            				@Override
            				public void onClick(View v) {
            					if (dbManager.deleteMenu(menu)) {
            						removeItem(menu);
            						ToastUtils.show(context.getResources().getString(R.string.delete_succeed), context);
            					} else {
            						ToastUtils.show(context.getResources().getString(R.string.delete_fail), context);
            					}
            				}
            			})
            			.show();
            		}
            	});
            }
        });
    }

    /**
     * mode must not be null, since bindView calls equals on it.
     */
    public MenuAdapter(Context context, List<Menu> data, int layout,String mode) {
        super(context, data, layout);
        this.mode = mode;
        this.context = context;
    }
}
