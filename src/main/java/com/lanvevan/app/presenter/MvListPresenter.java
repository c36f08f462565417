/*
 * Wraps a DBManager to read MVEntity lists and to rewrite the list stored under a Menu.
 * queryMvById returns its result directly. loadDownloadedMvs runs on a new thread and posts an
 * MVListLoadedEvent. replaceMenuMvs runs on the caller's thread: it swaps the menu's rows,
 * refreshes the menu's count and icon, saves the menu, then posts a ClickEvent.
 */
package com.lanvevan.app.presenter;

import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.entity.mv.MVEntity;
import com.lanvevan.app.entity.mv.SnippetEntity;
import com.lanvevan.app.event.ClickEvent;
import com.lanvevan.app.event.MVListLoadedEvent;
import com.lanvevan.app.model.Menu;
import com.lanvevan.app.model.dao.MVEntityDao;
import com.lanvevan.app.model.db.DBManager;
import com.lanvevan.app.utils.StringUtils;
import com.lanvevan.app.utils.ThumbnailUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class MvListPresenter {
    private final static String TAG = MvListPresenter.class.getSimpleName();
    /**
     * Package-private so that the task classes in this package can query it directly.
     */
    DBManager dbManager;

    public MvListPresenter(DBManager dbManager) {
        this.dbManager = dbManager;
    }

    public final List<MVEntity> queryMvById(long id) {
        return dbManager.getMVById(id);
    }

    /**
     * Starts a new thread on every call and returns at once; the list arrives later as an event.
     */
    public final void loadDownloadedMvs() {
        new Thread(new Runnable() {

            @Override
            public final void run() {
                List<MVEntity> datas = dbManager.getDownloaded();
                EventBusHelper.getInstance();
                EventBusHelper.post(new MVListLoadedEvent(datas));
            }
        }).start();
    }

    public final void replaceMenuMvs(Menu menu, List<MVEntity> entities) {
        new StringBuilder("updateMvList menu:").append(menu).append(" entities:").append(entities);
        MVEntityDao mvEntityDao = dbManager.getMVEntityDao();
        // delete all entries of this menu before inserting the new list
        QueryBuilder<MVEntity> queryBuilder = mvEntityDao.queryBuilder().where(MVEntityDao.Properties.MenuId.eq(menu.getMenuId()));
        // Clears every row with this menu id first, so entities missing from the new list do not
        // survive the replace.
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
        // Stores each position as a string: a three-item list gets "0", "1" and "2".
        for (int i = 0; i <= entities.size() - 1; i++) {
            entities.get(i).setOrderIndex((new StringBuilder()).append(i).toString());
        }

        // Writes the whole list in one transaction, replacing any row with the same key.
        mvEntityDao.insertOrReplaceInTx(entities);
        menu.setCount(entities.size());
        if (entities.isEmpty()) {
            // An empty list clears the menu's icon.
            menu.setIcon(null);
        } else {
            // The icon comes from the first entity's snippet; with no snippet or an empty
            // thumbnail URL, the old icon stays.
            SnippetEntity snippetEntity = entities.get(0).getSnippet();
            if (snippetEntity != null) {
                String str = ThumbnailUtils.getThumbnailUrl(snippetEntity.getThumbnails(), false);
                if (StringUtils.isNotEmpty(str)) {
                    menu.setIcon(str);
                }
            }
        }
        new StringBuilder("update menu:").append(menu);
        // Persists the new count and icon, then signals listeners with a ClickEvent.
        dbManager.getMenuDao().update(menu);
        EventBusHelper.getInstance();
        EventBusHelper.post(new ClickEvent());
    }

}
