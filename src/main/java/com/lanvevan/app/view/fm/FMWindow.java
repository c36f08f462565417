/*
 * Shows FM tracks as one ViewPager page per track, above a VideoControlView and a search row that
 * opens SearchViewActivity. init() must be called after inflation. It binds the views, injects the
 * presenters from the application component, shows presenter.fmTracks and registers on the event
 * bus. An empty list triggers presenter.loadFmTracks() and a reload every 5 seconds until the
 * pager exists. MVPageEvent delivers new tracks or an error. Swiping to another page either
 * continues the active FM playlist at that page or hands the whole list to the player presenter
 * and opens the floating window.
 */
package com.lanvevan.app.view.fm;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;
import com.lanvevan.app.R;
import com.lanvevan.app.activity.MainApplication;
import com.lanvevan.app.entity.mv.MVEntity;
import com.lanvevan.app.event.MVPageEvent;
import com.lanvevan.app.event.UserPlayingEvent;
import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.presenter.AdPresenter;
import com.lanvevan.app.presenter.MVPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;
import com.lanvevan.app.utils.DialogUtils;
import com.lanvevan.app.utils.SnackbarUtils;
import com.lanvevan.app.view.mv.VideoControlView;
import com.lanvevan.app.view.search.SearchViewActivity;

import java.util.List;

public class FMWindow extends LinearLayout {
    private static final String TAG = FMWindow.class.getSimpleName();

    private VideoTabPagerAdapter pagerAdapter;

    /**
     * Makes init() run only once. Until it is set, both event handlers ignore incoming events.
     */
    private boolean initialized = false;

    /**
     * presenter, playerPresenter and fmPresenter are null until the appComponent.inject call in
     * init() fills them through FMWindow_MembersInjector.
     */
    MVPresenter presenter;

    MvPlayerPresenter playerPresenter;

    AdPresenter fmPresenter;

    @BindView(R.id.fm_pager)
    ViewPager mViewPager;

    @BindView(R.id.video_control_container)
    VideoControlView videoControlView;

    @BindView(R.id.search_layout)
    LinearLayout search_layout;

    public FMWindow(Context context) {
        super(context);
    }

    public FMWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FMWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void init() {
        if (!initialized) {
            initialized = true;

            // Binding must come first because videoControlView, mViewPager and search_layout are
            // null until ButterKnife sets them.
            ButterKnife.bind(this);
            videoControlView.setup(true);

            ((MainApplication) getContext().getApplicationContext()).appComponent.inject(this);

            // presenter is only usable after the injection just above, so this call must stay
            // after it.
            showPlaylist(presenter.fmTracks);

            search_layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchViewActivity.start(getContext());
                }
            });

            // EventBusHelper.init() is called before every register or unregister in this class.
            EventBusHelper.init();
            EventBusHelper.register(this);
        }
    }

    private void showPlaylist(List<MVEntity> entities) {
        // A null or empty list falls through to the reload path instead of building a pager with
        // zero pages.
        if (entities != null && entities.size() > 0) {
            if (pagerAdapter == null) {
                setPager(entities);
            } else {
                // The existing adapter is reused with the new list. Its getItemPosition returns
                // POSITION_NONE, so every page is rebuilt, and setAdapter resets the pager onto
                // the refreshed adapter.
                pagerAdapter.entities = entities;
                pagerAdapter.notifyDataSetChanged();
                mViewPager.setAdapter(pagerAdapter);
            }
            videoControlView.setPlaylist(entities);
        } else {
            presenter.loadFmTracks();
            // Starts the 5-second retry that hideRunnable keeps re-posting while pagerAdapter is
            // still null.
            scheduleHide();
        }
    }

    // Reloads the FM tracks until the pager has been created
    Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (pagerAdapter == null) {
                presenter.loadFmTracks();
                scheduleHide();
            } else {
                removeCallbacks(hideRunnable);
            }
        }
    };

    /**
     * Removing before posting keeps at most one pending hideRunnable, so repeated calls restart
     * the 5000 ms delay instead of stacking retries.
     */
    final void scheduleHide() {
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, 5000);
    }

    @Subscribe
    public void onFMEvent(MVPageEvent event) {
        if (initialized) {
            DialogUtils.dismissAll();
            // event.position is used as a status code. 0 carries the track list, 1 shows the
            // data-error message, 2 shows the network-error message, and any other value only
            // dismisses the dialogs.
            switch (event.position) {
                case 0:
                    showPlaylist(event.mvList);
                    break;
                case 1:
                    showError(false);
                    break;
                case 2:
                    showError(true);
                    break;
            }
        }
    }

    @Subscribe
    public void onPlayingEvent(UserPlayingEvent playingEvent) {
        if (initialized) {
            // The page follows playback only while the player is on the FM playlist.
            // playingEvent.position is taken as the page index.
            if (playerPresenter.isFmPlaylist()) {
                mViewPager.setCurrentItem(playingEvent.position);
            }
        }
    }

    private void setPager(final List<MVEntity> entities) {
        pagerAdapter = new VideoTabPagerAdapter(entities);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            /**
             * last scroll state
             */
            private int lastState;

            /**
             * last page
             */
            private int lastIndex;

            @Override
            public final void onPageScrollStateChanged(int state) {
                int position = mViewPager.getCurrentItem();
                // State 1 is ViewPager.SCROLL_STATE_DRAGGING. Playback reacts on the first state
                // change after a drag that ends on a different page. For example, a drag from page
                // 2 records lastState 1 and lastIndex 2, and the next callback sees current item
                // 3, so track 3 is played.
                if (lastState == 1 && lastIndex != position) {
                    List<MVEntity> current = pagerAdapter.entities;
                    if (current == null || current.isEmpty()) {
                        return;
                    }
                    // When the FM list is already the player's current list, only the position
                    // changes. Otherwise the list is replaced and the floating window is shown.
                    if (playerPresenter.isFmPlaylist() && playerPresenter.isStateCurrent()) {
                        MvPlayerPresenter presenter = playerPresenter;
                        // playerState is created on demand, with a null activity, before playAt is
                        // called on it.
                        if (presenter.playerState == null) {
                            presenter.initFloatingWindow((Activity) null);
                        }
                        presenter.playerState.playAt(position);
                    } else {
                        // The track comes from the adapter's current list, which is the one the
                        // pages were built from.
                        MVEntity first = current.get(position);
                        playerPresenter.setPlaylist(current, first, "fm");
                        playerPresenter.showFloatingWindow((Activity) getContext(), true);
                    }
                }
                // These are recorded on every callback, so the next callback compares against the
                // state and page seen this time.
                lastState = state;
                lastIndex = mViewPager.getCurrentItem();
            }

            @Override
            public final void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public final void onPageSelected(int position) {
            }
        });
    }

    private void showError(boolean network) {
        // network true selects the network-error string, and false selects the data-error string.
        Snackbar cancel = Snackbar.make(this, network ? R.string.mv_search_network_error : R.string.mv_search_data_error, Snackbar.LENGTH_LONG);
        int color = getResources().getColor(R.color.red);
        // -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
        SnackbarUtils.setTextColor(cancel, -1);
        cancel.show();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        //register eventBus
        EventBusHelper.init();
        // Registering on attach pairs with unregistering on detach, so a detached window stops
        // receiving bus events.
        EventBusHelper.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.init();
        EventBusHelper.unregister(this);
    }

}
