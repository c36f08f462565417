/*
 * Declares one visit overload for each app component type: activities, ad view holders,
 * presenters, services, dialogs, windows, adapters, views and the application. A single visitor
 * object can then act on each of them with code specific to its type. The compiler picks the
 * overload from the argument's static type, not its runtime class. The interface has no default
 * methods, so every implementer must supply all 55 overloads, and adding a type here breaks each
 * implementer until it adds the matching method.
 */
package com.lanvevan.app.visitor;

import com.lanvevan.app.activity.BaseActivity;
import com.lanvevan.app.activity.MainActivity;
import com.lanvevan.app.activity.MainApplication;
import com.lanvevan.app.activity.MessagesActivity;
import com.lanvevan.app.activity.MvPlaylistActivity;
import com.lanvevan.app.activity.TimeOffActivity;
import com.lanvevan.app.activity.WelcomeActivity;
import com.lanvevan.app.ad.NativeAppInstallAdLastestViewHolder;
import com.lanvevan.app.ad.NativeAppInstallAdRecommendViewHolder;
import com.lanvevan.app.ad.NativeAppInstallAdViewHolder;
import com.lanvevan.app.ad.NativeContentAdLastestViewHolder;
import com.lanvevan.app.ad.NativeContentAdViewHolder;
import com.lanvevan.app.base.BaseSecondActivity;
import com.lanvevan.app.fragment.Fragment;
import com.lanvevan.app.presenter.BannerView;
import com.lanvevan.app.presenter.MVDownloadPresenter;
import com.lanvevan.app.presenter.NotificationPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;
import com.lanvevan.app.presenter.AdPresenter;
import com.lanvevan.app.service.FloatingService;
import com.lanvevan.app.service.MyFirebaseMessagingService;
import com.lanvevan.app.utils.keyboard.widget.AutoHeightLayout;
import com.lanvevan.app.view.dialog.CreateMenuDialog;
import com.lanvevan.app.view.dialog.CustomTimeDialog;
import com.lanvevan.app.view.dialog.MenuDialog;
import com.lanvevan.app.view.dialog.MenuAdapter;
import com.lanvevan.app.view.discover.PlayWindow;
import com.lanvevan.app.view.discover.DiscoverAdapter;
import com.lanvevan.app.view.floating.FloatingPlayListWindow;
import com.lanvevan.app.view.floating.FloatingRelatedWindow;
import com.lanvevan.app.view.floating.FloatingTabWindow;
import com.lanvevan.app.view.floating.FloatingVideoWindow;
import com.lanvevan.app.view.fm.FMWindow;
import com.lanvevan.app.view.main.AdContainer;
import com.lanvevan.app.view.main.DiscoverWindow;
import com.lanvevan.app.view.main.MvActvity;
import com.lanvevan.app.view.menu.CustomMvListActivity;
import com.lanvevan.app.view.menu.EditMvListActivity;
import com.lanvevan.app.view.menu.MenuWindow;
import com.lanvevan.app.view.menu.MvAdapter;
import com.lanvevan.app.view.mv.LorlevikViewHolder;
import com.lanvevan.app.view.mv.MvAllWindow;
import com.lanvevan.app.view.mv.MvItemViewHolder;
import com.lanvevan.app.view.mv.MvPlaylistCollectionViewHolder;
import com.lanvevan.app.view.mv.VideoControlView;
import com.lanvevan.app.view.mv.VideoFullControlView;
import com.lanvevan.app.view.mv.VideoWindowHolder;
import com.lanvevan.app.view.mv.MvListAdapter;
import com.lanvevan.app.view.mv.MvPlaylistAdapter;
import com.lanvevan.app.view.search.AblumActivity;
import com.lanvevan.app.view.search.SearchAblumWindow;
import com.lanvevan.app.view.search.SearchPlayListWindow;
import com.lanvevan.app.view.search.SearchView;
import com.lanvevan.app.view.search.adapter.SearchMvItemViewHolder;
import com.lanvevan.app.view.widget.TitleBar;

public interface Visitor {

    /**
     * Every overload returns void, so a visitor that collects results must keep them in its own
     * fields.
     */
    void visit(BaseActivity baseActivity);
    void visit(MainActivity mainActivity);
    void visit(MainApplication mainApplication);
    void visit(MessagesActivity messagesActivity);
    void visit(MvPlaylistActivity mvPlaylistActivity);
    void visit(TimeOffActivity timeOffActivity);
    void visit(WelcomeActivity welcomeActivity);
    void visit(NativeAppInstallAdLastestViewHolder nativeAppInstallAdLastestViewHolder);
    void visit(NativeAppInstallAdRecommendViewHolder nativeAppInstallAdRecommendViewHolder);
    void visit(NativeAppInstallAdViewHolder nativeAppInstallAdViewHolder);
    void visit(NativeContentAdLastestViewHolder nativeContentAdLastestViewHolder);
    void visit(NativeContentAdViewHolder nativeContentAdViewHolder);
    void visit(BaseSecondActivity baseSecondActivity);
    /**
     * The parameter is the app's own Fragment class from its fragment package, so an object of any
     * other Fragment class does not match this overload.
     */
    void visit(Fragment fragment);
    /**
     * BannerView is taken from the presenter package, not from a view package.
     */
    void visit(BannerView bannerView);
    void visit(MvPlayerPresenter mvPlayerPresenter);
    void visit(AdPresenter adPresenter);
    void visit(MVDownloadPresenter mvDownloadPresenter);
    void visit(NotificationPresenter notificationPresenter);
    void visit(FloatingService floatingService);
    void visit(MyFirebaseMessagingService myFirebaseMessagingService);
    void visit(AutoHeightLayout autoHeightLayout);
    void visit(CreateMenuDialog createMenuDialog);
    void visit(CustomTimeDialog customTimeDialog);
    void visit(MenuDialog menuDialog);
    void visit(MenuAdapter menuAdapter);
    void visit(PlayWindow playWindow);
    void visit(DiscoverAdapter discoverAdapter);
    void visit(FloatingPlayListWindow floatingPlayListWindow);
    void visit(FloatingRelatedWindow floatingRelatedWindow);
    void visit(FloatingTabWindow floatingTabWindow);
    void visit(FloatingVideoWindow floatingVideoWindow);
    void visit(FMWindow fmWindow);
    void visit(AdContainer adContainer);
    void visit(DiscoverWindow discoverWindow);
    /**
     * The parameter type's name is spelled here exactly as the class declares it.
     */
    void visit(MvActvity mvActvity);
    void visit(CustomMvListActivity customMvListActivity);
    void visit(EditMvListActivity editMvListActivity);
    void visit(MenuWindow menuWindow);
    void visit(MvAdapter mvAdapter);
    void visit(LorlevikViewHolder lorlevikViewHolder);
    void visit(MvAllWindow mvAllWindow);
    void visit(MvItemViewHolder mvItemViewHolder);
    void visit(MvPlaylistCollectionViewHolder mvPlaylistCollectionViewHolder);
    void visit(VideoControlView videoControlView);
    void visit(VideoFullControlView videoFullControlView);
    void visit(VideoWindowHolder videoWindowHolder);
    void visit(MvListAdapter mvListAdapter);
    void visit(MvPlaylistAdapter mvPlaylistAdapter);
    void visit(AblumActivity ablumActivity);
    void visit(SearchAblumWindow searchAblumWindow);
    void visit(SearchPlayListWindow searchPlayListWindow);
    void visit(SearchView searchView);
    /**
     * This view holder comes from the search.adapter package, while SearchView and the search
     * windows come from the search package itself.
     */
    void visit(SearchMvItemViewHolder searchMvItemViewHolder);
    /**
     * As the last overload, this one takes the shared title bar widget. Any new component type
     * needs its own visit method added alongside these ones.
     */
    void visit(TitleBar titleBar);


}
