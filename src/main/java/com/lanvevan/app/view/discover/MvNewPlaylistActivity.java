/*
 * Hosts the latest-releases screen: initData sets up the title bar, routes clicks on the three tab
 * views to this activity and selects the first tab. Selecting a tab marks only that tab selected
 * and asks the PlayWindow to load the TAGS entry with the same index, so TAB_IDS and TAGS must
 * keep the same length and order.
 */
package com.lanvevan.app.view.discover;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvevan.app.R;
import com.lanvevan.app.activity.BaseActivity;
import com.lanvevan.app.view.widget.TitleBar;

/**
 * The "latest releases" screen: one tab per region, each showing that region's list in the
 * PlayWindow.
 */
public class MvNewPlaylistActivity extends BaseActivity {
    /**
     * Region tags in tab order, sent to the server as the list type.
     */
    private static final String[] TAGS = {"Japan", "Europe", "Korea"};
    /**
     * Index i pairs with TAGS[i]; for example latest_europe at index 1 loads "Europe".
     */
    private static final int[] TAB_IDS = {R.id.latest_japan, R.id.latest_europe, R.id.latest_korea};

    private PlayWindow playWindow;

    public static void start(Context context) {
        Intent starter = new Intent(context, MvNewPlaylistActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mv_new_playlist;
    }

    @Override
    public void initData() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(getResources().getString(R.string.latest_title));
        titleBar.showSearchButton();
        playWindow = (PlayWindow) findViewById(R.id.play_window);
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        // Runs after playWindow is looked up because selectTab loads into it; this first load is
        // also what triggers the PlayWindow's one-time setup.
        selectTab(0);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            // A tap on the tab that is already selected is ignored, so the shown list is not
            // reloaded.
            if (v.getId() == TAB_IDS[i] && !v.isSelected()) {
                selectTab(i);
            }
        }
    }

    private void selectTab(int index) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            ((TextView) findViewById(TAB_IDS[i])).setSelected(i == index);
        }
        // Every tab change restarts the list from offset 0 for the new region.
        playWindow.load(TAGS[index]);
    }
}
