package com.lanvevan.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lanvevan.app.R;
import com.lanvevan.app.entity.CustomTabEntity;
import com.lanvevan.app.entity.mv.MVEntity;
import com.lanvevan.app.presenter.EventBusPresenter;
import com.lanvevan.app.presenter.MVDownloadPresenter;
import com.lanvevan.app.presenter.MVPresenter;
import com.lanvevan.app.presenter.NotificationPresenter;
import com.lanvevan.app.statistics.EventStatistics;
import com.lanvevan.app.utils.PreferenceHelper;
import com.lanvevan.app.view.fm.FMWindow;
import com.lanvevan.app.view.main.MainPagerAdapter;
import com.lanvevan.app.view.menu.MenuWindow;
import com.lanvevan.app.view.search.SearchViewActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The main screen: a pager with the FM, Discover and My music tabs under a header with search and
 * messages. Banner, floating player, in-use interstitial and the "type"/"mvEntity" intents are
 * BaseActivity's.
 */
public class MainActivity extends BaseActivity {

    @Inject PreferenceHelper preferences;
    @Inject MVPresenter mvPresenter;
    @Inject MVDownloadPresenter downloadPresenter;
    @Inject NotificationPresenter messagePresenter;
    @Inject EventBusPresenter settingsPresenter;

    MainPagerAdapter pagerAdapter;
    ViewPager viewPager;

    /**
     * Opens the main screen with an action for BaseActivity.handleIntent, e.g. "ALERT" shows the
     * add-to-playlist menu for mvEntity.
     */
    public static void start(Context context, String type, MVEntity mvEntity) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("mvEntity", mvEntity);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
        // BaseActivity injected only its own fields; this fills MainActivity's.
        getAppComponent().inject(this);

        List<CustomTabEntity> tabs = new ArrayList<>();
        tabs.add(new TabEntity(getString(R.string.tab_fm)));
        tabs.add(new TabEntity(getString(R.string.tab_discover)));
        tabs.add(new TabEntity(getString(R.string.tab_my_music)));
        pagerAdapter = new MainPagerAdapter(tabs);

        viewPager = (ViewPager) findViewById(R.id.main_pager);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        ((TabLayout) findViewById(R.id.main_tabs)).setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                EventStatistics.logSelectedTab(String.valueOf(pagerAdapter.getPageTitle(position)));
                initPage(position);
            }
        });
        // The first tab is shown without a page change, so it is set up once the pager has made it.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                initPage(viewPager.getCurrentItem());
            }
        });

        findViewById(R.id.main_search).setOnClickListener(this);
        findViewById(R.id.main_messages).setOnClickListener(this);
    }

    /**
     * The adapter skips FMWindow.init under low memory and MenuWindow.initialize below Lollipop;
     * both run once when their tab is shown (later calls only refresh).
     */
    final void initPage(int position) {
        WeakReference<View> ref = pagerAdapter.viewCache.get(position);
        View page = ref == null ? null : ref.get();
        if (page instanceof FMWindow) {
            ((FMWindow) page).init();
        } else if (page instanceof MenuWindow) {
            ((MenuWindow) page).initialize();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_search:
                SearchViewActivity.start(this);
                break;
            case R.id.main_messages:
                startActivity(new Intent(this, MessagesActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * A main tab: title only, the tab bar shows no icons.
     */
    static final class TabEntity implements CustomTabEntity {
        private final String title;

        TabEntity(String title) {
            this.title = title;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return 0;
        }

        @Override
        public int getTabUnselectedIcon() {
            return 0;
        }
    }
}
