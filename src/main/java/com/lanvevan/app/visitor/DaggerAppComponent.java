/*
 * Builds the application's shared objects and fills the injectable fields of activities, windows,
 * views, adapters, dialogs, services and presenters with them. A Builder carries three modules.
 * The constructor passes it to initialize, which first wires one memoizing Provider per shared
 * type from those modules and then creates one MembersInjector per target type from those
 * providers. Each public inject overload then hands its argument to the matching injector. Every
 * provider is wrapped with DoubleCheck, so each shared object is made at most once per component,
 * and every target that asks for it receives the same instance.
 */
package com.lanvevan.app.visitor;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvevan.app.a.b.ApiPresenterFactory;
import com.lanvevan.app.a.b.ApiRetrofitFactory;
import com.lanvevan.app.a.b.ApiServiceFactory;
import com.lanvevan.app.a.b.ApplicationModule;
import com.lanvevan.app.a.b.CacheFactory;
import com.lanvevan.app.a.b.ContextFactory;
import com.lanvevan.app.a.b.ContextPrefsDbRetrofitPresenterFactory;
import com.lanvevan.app.a.b.ContextPrefsPresenterFactory;
import com.lanvevan.app.a.b.ContextRetrofitDbPrefsPresenterFactory;
import com.lanvevan.app.a.b.ContextRetrofitDbPrefsVariantPresenterFactory;
import com.lanvevan.app.a.b.ContextRetrofitPrefsPresenterFactory;
import com.lanvevan.app.a.b.DbManagerFactory;
import com.lanvevan.app.a.b.DbPresenterFactory;
import com.lanvevan.app.a.b.GoogleRetrofitFactory;
import com.lanvevan.app.a.b.MVPresenterFactory;
import com.lanvevan.app.a.b.NetworkModule;
import com.lanvevan.app.a.b.OkHttpBuilderFactory;
import com.lanvevan.app.a.b.OkHttpClientFactory;
import com.lanvevan.app.a.b.PresenterModule;
import com.lanvevan.app.a.b.PrefsHelperFactory;
import com.lanvevan.app.a.b.SharedPreferencesFactory;
import com.lanvevan.app.a.b.SuggestRetrofitFactory;
import com.lanvevan.app.activity.BaseActivity;
import com.lanvevan.app.activity.BaseActivityMembersInjector;
import com.lanvevan.app.activity.MainActivity;
import com.lanvevan.app.activity.MainActivityMembersInjector;
import com.lanvevan.app.activity.MainApplication;
import com.lanvevan.app.activity.MainApplicationMembersInjector;
import com.lanvevan.app.activity.MessagesActivity;
import com.lanvevan.app.activity.MessagesActivityMembersInjector;
import com.lanvevan.app.activity.MvPlaylistActivity;
import com.lanvevan.app.activity.MvPlaylistActivityMembersInjector;
import com.lanvevan.app.activity.TimeOffActivity;
import com.lanvevan.app.activity.TimeOffActivityMembersInjector;
import com.lanvevan.app.activity.WelcomeActivity;
import com.lanvevan.app.activity.WelcomeActivityMembersInjector;
import com.lanvevan.app.ad.NativeAppInstallAdLastestViewHolder;
import com.lanvevan.app.ad.NativeAppInstallAdLastestViewHolder_MembersInjector;
import com.lanvevan.app.ad.NativeAppInstallAdRecommendViewHolder;
import com.lanvevan.app.ad.NativeAppInstallAdRecommendViewHolder_MembersInjector;
import com.lanvevan.app.ad.NativeAppInstallAdViewHolder;
import com.lanvevan.app.ad.NativeAppInstallAdViewHolder_MembersInjector;
import com.lanvevan.app.ad.NativeContentAdLastestViewHolder;
import com.lanvevan.app.ad.NativeContentAdLastestViewHolder_MembersInjector;
import com.lanvevan.app.ad.NativeContentAdViewHolder;
import com.lanvevan.app.ad.NativeContentAdViewHolder_MembersInjector;
import com.lanvevan.app.base.BaseSecondActivity;
import com.lanvevan.app.base.BaseSecondActivity_MembersInjector;
import com.lanvevan.app.model.db.DBManager;
import com.lanvevan.app.presenter.AdPresenter;
import com.lanvevan.app.presenter.AdPresenterInjector;
import com.lanvevan.app.presenter.BannerView;
import com.lanvevan.app.presenter.BannerViewInjector;
import com.lanvevan.app.presenter.ConfigPresenter;
import com.lanvevan.app.presenter.EventBusPresenter;
import com.lanvevan.app.presenter.FieldMembersInjector;
import com.lanvevan.app.presenter.MVDownloadPresenter;
import com.lanvevan.app.presenter.MVPresenter;
import com.lanvevan.app.presenter.MvListPresenter;
import com.lanvevan.app.presenter.NotificationPresenter;
import com.lanvevan.app.presenter.NotificationPresenterMembersInjector;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;
import com.lanvevan.app.presenter.history.PlayerMembersInjector;
import com.lanvevan.app.retrofit.RetrofitConfigHolder;
import com.lanvevan.app.service.FloatingService;
import com.lanvevan.app.service.FloatingServiceMembersInjector;
import com.lanvevan.app.service.MyFirebaseMessagingService;
import com.lanvevan.app.service.MyFirebaseMessagingServiceMembersInjector;
import com.lanvevan.app.utils.PreferenceHelper;
import com.lanvevan.app.utils.keyboard.widget.AutoHeightLayout;
import com.lanvevan.app.utils.keyboard.widget.AutoHeightLayoutMembersInjector;
import com.lanvevan.app.view.dialog.CreateMenuDialog;
import com.lanvevan.app.view.dialog.CreateMenuDialog_MembersInjector;
import com.lanvevan.app.view.dialog.CustomTimeDialog;
import com.lanvevan.app.view.dialog.CustomTimeDialog_MembersInjector;
import com.lanvevan.app.view.dialog.MenuAdapter;
import com.lanvevan.app.view.dialog.MenuAdapterMembersInjector;
import com.lanvevan.app.view.dialog.MenuDialog;
import com.lanvevan.app.view.dialog.MenuDialogMembersInjector;
import com.lanvevan.app.view.discover.DiscoverAdapter;
import com.lanvevan.app.view.discover.DiscoverAdapterInjector;
import com.lanvevan.app.view.discover.PlayWindow;
import com.lanvevan.app.view.discover.PlayWindowInjector;
import com.lanvevan.app.view.floating.FloatingPlayListWindow;
import com.lanvevan.app.view.floating.FloatingPlayListWindowMembersInjector;
import com.lanvevan.app.view.floating.FloatingRelatedWindow;
import com.lanvevan.app.view.floating.FloatingRelatedWindowMembersInjector;
import com.lanvevan.app.view.floating.FloatingTabWindow;
import com.lanvevan.app.view.floating.FloatingTabWindow_MembersInjector;
import com.lanvevan.app.view.floating.FloatingVideoWindow;
import com.lanvevan.app.view.floating.FloatingVideoWindow_MembersInjector;
import com.lanvevan.app.view.fm.FMWindow;
import com.lanvevan.app.view.fm.FMWindow_MembersInjector;
import com.lanvevan.app.view.main.AdContainer;
import com.lanvevan.app.view.main.AdContainerMembersInjector;
import com.lanvevan.app.view.main.DiscoverWindow;
import com.lanvevan.app.view.main.DiscoverWindowMembersInjector;
import com.lanvevan.app.view.main.MvActivityMembersInjector;
import com.lanvevan.app.view.main.MvActvity;
import com.lanvevan.app.view.menu.CustomMvListActivity;
import com.lanvevan.app.view.menu.CustomMvListActivityMembersInjector;
import com.lanvevan.app.view.menu.EditMvListActivity;
import com.lanvevan.app.view.menu.EditMvListActivityMembersInjector;
import com.lanvevan.app.view.menu.MenuWindow;
import com.lanvevan.app.view.menu.MenuWindowMembersInjector;
import com.lanvevan.app.view.menu.MvAdapter;
import com.lanvevan.app.view.menu.MvAdapterMembersInjector;
import com.lanvevan.app.view.mv.LorlevikViewHolder;
import com.lanvevan.app.view.mv.MvAllWindow;
import com.lanvevan.app.view.mv.MvAllWindow_MembersInjector;
import com.lanvevan.app.view.mv.MvItemViewHolder;
import com.lanvevan.app.view.mv.MvItemViewHolder_MembersInjector;
import com.lanvevan.app.view.mv.MvListAdapter;
import com.lanvevan.app.view.mv.MvListAdapter_MembersInjector;
import com.lanvevan.app.view.mv.MvPlaylistAdapter;
import com.lanvevan.app.view.mv.MvPlaylistAdapterMembersInjector;
import com.lanvevan.app.view.mv.MvPlaylistCollectionViewHolder;
import com.lanvevan.app.view.mv.MvPlaylistCollectionViewHolder_MembersInjector;
import com.lanvevan.app.view.mv.VideoControlView;
import com.lanvevan.app.view.mv.VideoControlViewMembersInjector;
import com.lanvevan.app.view.mv.VideoFullControlView;
import com.lanvevan.app.view.mv.VideoFullControlViewMembersInjector;
import com.lanvevan.app.view.mv.VideoWindowHolder;
import com.lanvevan.app.view.mv.VideoWindowHolderMembersInjector;
import com.lanvevan.app.view.search.AblumActivity;
import com.lanvevan.app.view.search.AblumActivityMembersInjector;
import com.lanvevan.app.view.search.SearchAblumWindow;
import com.lanvevan.app.view.search.SearchAblumWindowMembersInjector;
import com.lanvevan.app.view.search.SearchPlayListWindow;
import com.lanvevan.app.view.search.SearchPlayListWindowMembersInjector;
import com.lanvevan.app.view.search.SearchView;
import com.lanvevan.app.view.search.SearchViewMembersInjector;
import com.lanvevan.app.view.search.adapter.SearchMvItemViewHolder;
import com.lanvevan.app.view.search.adapter.SearchMvItemViewHolderMembersInjector;
import com.lanvevan.app.view.widget.TitleBar;

import com.lanvevan.app.fragment.Fragment;
import com.lanvevan.app.fragment.FragmentMembersInjector;

import retrofit2.Retrofit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;

/**
 * Implements AppComponent with one inject overload per target type. Java picks the overload by the
 * argument's static type, so a reference declared as a parent type runs the parent type's
 * injector, not the one for its runtime class.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Takes eight providers, more than any other injector here. It is the only reader of the
   * data-callback provider, which holds an EventBusPresenter.
   */
  private MembersInjector<MainActivity> mainActivityMembersInjector;

  /**
   * Needs only the preference helper, so injecting the application reaches the SharedPreferences
   * provider and nothing on the network or database side.
   */
  private MembersInjector<MainApplication> mainApplicationMembersInjector;

  private MembersInjector<MvAllWindow> mvAllWindowMembersInjector;

  /**
   * Refers to the app's own Fragment class from its fragment package, not an Android framework
   * fragment, and supplies only the download presenter.
   */
  private MembersInjector<Fragment> fragmentMembersInjector;

  private MembersInjector<MvPlaylistActivity> mvPlaylistActivityMembersInjector;

  private MembersInjector<FloatingVideoWindow> floatingVideoWindowMembersInjector;

  private MembersInjector<SearchView> searchViewMembersInjector;

  /**
   * Serves inject(BaseSecondActivity) despite its name, and carries only the player presenter
   * provider.
   */
  private MembersInjector<BaseSecondActivity> supportMembersInjector;

  private MembersInjector<AblumActivity> ablumActivityMembersInjector;

  private MembersInjector<MenuDialog> menuDialogMembersInjector;

  private MembersInjector<CreateMenuDialog> createMenuDialogMembersInjector;

  private MembersInjector<MenuWindow> menuWindowMembersInjector;

  private MembersInjector<MenuAdapter> menuAdapterMembersInjector;

  private MembersInjector<SearchMvItemViewHolder> searchMvItemViewHolderMembersInjector;

  private MembersInjector<VideoWindowHolder> videoWindowHolderMembersInjector;

  private MembersInjector<FMWindow> fMWindowMembersInjector;

  private MembersInjector<VideoControlView> videoControlViewMembersInjector;

  private MembersInjector<MvItemViewHolder> mvItemViewHolderMembersInjector;

  /**
   * Takes the player, ad, config and download presenter providers. These are the same four that
   * open the argument lists of the MainActivity, MvPlaylistActivity, AblumActivity,
   * CustomMvListActivity, EditMvListActivity, TimeOffActivity, MessagesActivity and MvActvity
   * injectors.
   */
  private MembersInjector<BaseActivity> baseActivityMembersInjector;

  private MembersInjector<WelcomeActivity> welcomeActivityMembersInjector;

  private MembersInjector<CustomMvListActivity> customMvListActivityMembersInjector;

  private MembersInjector<FloatingService> floatingServiceMembersInjector;

  private MembersInjector<MvActvity> mvActivityMembersInjector;

  private MembersInjector<AdContainer> adContainerMembersInjector;

  private MembersInjector<AutoHeightLayout> autoHeightLayoutMembersInjector;

  private MembersInjector<SearchPlayListWindow> searchPlayListWindowMembersInjector;

  private MembersInjector<SearchAblumWindow> searchAblumWindowMembersInjector;

  private MembersInjector<EditMvListActivity> editMvListActivityMembersInjector;

  private MembersInjector<BannerView> bannerViewMembersInjector;

  /**
   * Fills an AdPresenter that already exists. The player and config presenters are not among the
   * arguments of the factory behind getAdPresenterProvider, and this injector is the way this
   * component hands them to an AdPresenter.
   */
  private MembersInjector<AdPresenter> adPresenterMembersInjector;

  /**
   * Supplies the download presenter to an MvPlayerPresenter. That presenter is not among the
   * inputs of the player presenter factory, so this link exists only when
   * inject(MvPlayerPresenter) is called.
   */
  private MembersInjector<MvPlayerPresenter> mvPlayerPresenterMembersInjector;

  private MembersInjector<DiscoverWindow> discoverWindowMembersInjector;

  private MembersInjector<PlayWindow> playWindowMembersInjector;

  private MembersInjector<FloatingTabWindow> floatingTabWindowMembersInjector;

  private MembersInjector<FloatingPlayListWindow> floatingPlayListWindowMembersInjector;

  private MembersInjector<FloatingRelatedWindow> floatingRelatedWindowMembersInjector;

  private MembersInjector<VideoFullControlView> videoFullControlViewMembersInjector;

  private MembersInjector<TimeOffActivity> timeOffActivityMembersInjector;

  private MembersInjector<CustomTimeDialog> customTimeDialogMembersInjector;

  private MembersInjector<MvPlaylistCollectionViewHolder> mvPlaylistCollectionViewHolderMembersInjector;

  private MembersInjector<MvListAdapter> mvListAdapterMembersInjector;

  private MembersInjector<MvAdapter> mvAdapterMembersInjector;

  private MembersInjector<DiscoverAdapter> discoverAdapterMembersInjector;

  private MembersInjector<MvPlaylistAdapter> mvPlaylistAdapterMembersInjector;

  private MembersInjector<NativeContentAdLastestViewHolder> nativeContentAdLastestViewHolderMembersInjector;

  private MembersInjector<NativeContentAdViewHolder> nativeContentAdViewHolderMembersInjector;

  private MembersInjector<NativeAppInstallAdLastestViewHolder>
      nativeAppInstallAdLastestViewHolderMembersInjector;

  private MembersInjector<NativeAppInstallAdRecommendViewHolder>
      nativeAppInstallAdRecommendViewHolderMembersInjector;

  private MembersInjector<NativeAppInstallAdViewHolder> nativeAppInstallAdViewHolderMembersInjector;

  private MembersInjector<MyFirebaseMessagingService> myFirebaseMessagingServiceMembersInjector;

  private MembersInjector<MessagesActivity> messagesActivityMembersInjector;

  /**
   * Supplies the config presenter to an MVDownloadPresenter. The download presenter's own factory
   * does not take the config presenter.
   */
  private MembersInjector<MVDownloadPresenter> mVDownloadPresenterMembersInjector;

  /**
   * Supplies the config presenter to a NotificationPresenter, which its variant factory does not
   * receive either.
   */
  private MembersInjector<NotificationPresenter> notificationPresenterMembersInjector;

  /**
   * PreferenceHelper built from the SharedPreferences provider. It feeds all three Retrofit
   * providers and every presenter factory except the ones behind the MvListPresenter and
   * MVPresenter-free paths, so a change to how it is made reaches nearly the whole graph.
   */
  private Provider<PreferenceHelper> getHelperProvider;

  /**
   * okhttp3 Cache made from the network module and the context provider. Its only reader is the
   * OkHttpClient provider.
   */
  private Provider<Cache> getCacheProvider;

  /**
   * Application Context from the application module. The cache and most presenter factories read
   * it, which is why it is assigned first.
   */
  private Provider<Context> getContextProvider;

  /**
   * Holds an EventBusPresenter made by ApiPresenterFactory, despite its name. Its only reader is
   * the MainActivity injector.
   */
  private Provider<EventBusPresenter> getDataCallbackProvider;

  /**
   * DBManager made from the application module alone, with no other provider as input, so it can
   * be built before anything network-related.
   */
  private Provider<DBManager> getDbManagerProvider;

  /**
   * Three providers share the type Retrofit. They are told apart only by field name, so passing one in
   * place of another compiles without error.
   */
  private Provider<Retrofit> getSuggestRetrofitProvider;

  /**
   * Read only by the MVPresenter factory, as is the suggest provider above it.
   */
  private Provider<Retrofit> getGoogleRetrofitProvider;

  /**
   * Made by ApiRetrofitFactory. It is passed to the player, config, download, MVPresenter,
   * notification and data-callback factories, and is the Retrofit most of the graph uses.
   */
  private Provider<Retrofit> getRetrofitProvider;

  /**
   * Holds an MvListPresenter made by DbPresenterFactory from the database manager. Its only
   * readers are the CustomMvListActivity and EditMvListActivity injectors.
   */
  private Provider<MvListPresenter> getFileProvider;

  /**
   * MVPresenter provider. It is the only consumer of all three Retrofit providers, and it is read
   * by more injectors than any provider except the player presenter's.
   */
  private Provider<MVPresenter> getSearchMVPresenterProvider;

  private Provider<AdPresenter> getAdPresenterProvider;

  private Provider<ConfigPresenter> getConfigPresenterProvider;

  /**
   * MvPlayerPresenter provider. Nearly every activity, window, view, adapter and ad view holder
   * injector takes it, so all of them share one player presenter per component.
   */
  private Provider<MvPlayerPresenter> getPlayerPresenterProvider;

  private Provider<MVDownloadPresenter> getMvDownloadPresenterProvider;

  private Provider<NotificationPresenter> getNotificationPresenterProvider;

  /**
   * OkHttpClient built from the OkHttp builder provider and the cache. All three Retrofit
   * providers take this same memoized provider.
   */
  private Provider<OkHttpClient> getSuggestClientProvider;

  /**
   * OkHttpClient.Builder from the network module alone. Its only reader is the client provider.
   */
  private Provider<OkHttpClient.Builder> getSuggestHttpsClientBuilderProvider;

  /**
   * Holds a RetrofitConfigHolder made by ApiServiceFactory from the presenter module and the
   * helper. Its only reader is the data-callback provider.
   */
  private Provider<RetrofitConfigHolder> getMusicSourcesProvider;

  /**
   * SharedPreferences from the application module. Its only direct reader is the helper provider.
   */
  private Provider<SharedPreferences> getPreferencesProvider;

  // Entry point used once the builder's modules have been assigned.
  public DaggerAppComponent(Builder builder, byte marker) {
    // The marker byte is not used. It only gives this public constructor a signature distinct from
    // the private one it forwards to.
    this(builder);
  }

  /**
   * Reached only through the public two-argument constructor. The assert runs only when Java
   * assertions are enabled; otherwise a null builder fails with a NullPointerException on the
   * first module field read in initialize.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns a Builder whose three module fields are null. Callers must assign applicationModule,
   * networkModule and presenterModule before constructing the component, because initialize reads
   * each field while wiring and later assignments to the Builder never reach the factories.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wires the graph in dependency order. Each provider field is read at the moment it is passed to
   * a factory, so a field used before its own assignment would hand null to that factory, and the
   * problem would only show on the first get. DoubleCheck delays calling each wrapped factory's
   * get until the wrapper's own first get.
   */
  private void initialize(final Builder builder) {

    // Assigned first because the cache and most presenter factories take it as input.
    this.getContextProvider =
        DoubleCheck.provider(ContextFactory.create(builder.applicationModule));

    this.getPreferencesProvider =
        DoubleCheck.provider(SharedPreferencesFactory.create(builder.applicationModule));

    // Must follow the SharedPreferences provider, which is its only input besides the module.
    this.getHelperProvider =
        DoubleCheck.provider(
            PrefsHelperFactory.create(
                builder.applicationModule, getPreferencesProvider));

    this.getDbManagerProvider =
        DoubleCheck.provider(DbManagerFactory.create(builder.applicationModule));

    // Has no provider inputs; it and the cache must both exist before the client provider below.
    this.getSuggestHttpsClientBuilderProvider =
        DoubleCheck.provider(OkHttpBuilderFactory.create(builder.networkModule));

    this.getCacheProvider =
        DoubleCheck.provider(
            CacheFactory.create(builder.networkModule, getContextProvider));

    // Combines the two providers above. The Retrofit providers that follow all take this one, so
    // they draw on a single memoized client and the cache behind it.
    this.getSuggestClientProvider =
        DoubleCheck.provider(
            OkHttpClientFactory.create(
                builder.networkModule, getSuggestHttpsClientBuilderProvider, getCacheProvider));

    // Needs the helper and the client, so it must come after both. Every presenter factory that
    // takes a Retrofit, apart from the MVPresenter one, gets this provider.
    this.getRetrofitProvider =
        DoubleCheck.provider(
            ApiRetrofitFactory.create(
                builder.networkModule, getHelperProvider, getSuggestClientProvider));

    // On the first get, this factory's inputs chain back as follows: context; helper, which pulls
    // preferences; database manager; and Retrofit, which pulls the helper and the client. The
    // client in turn pulls the OkHttp builder and the cache, and the cache pulls the context.
    // Every later get, from any of the injectors that hold this provider, returns that same
    // presenter without rerunning the factory.
    this.getPlayerPresenterProvider =
        DoubleCheck.provider(
            ContextPrefsDbRetrofitPresenterFactory.create(
                builder.presenterModule,
                getContextProvider,
                getHelperProvider,
                getDbManagerProvider,
                getRetrofitProvider));

    // Takes only the context and helper. The player and config presenters that an AdPresenter also
    // uses arrive through adPresenterMembersInjector instead.
    this.getAdPresenterProvider =
        DoubleCheck.provider(
            ContextPrefsPresenterFactory.create(
                builder.presenterModule, getContextProvider, getHelperProvider));

    this.getConfigPresenterProvider =
        DoubleCheck.provider(
            ContextRetrofitPrefsPresenterFactory.create(
                builder.presenterModule, getContextProvider, getHelperProvider, getRetrofitProvider));

    // Takes the context, Retrofit, database manager and helper in that order. The config presenter
    // it later needs comes through mVDownloadPresenterMembersInjector.
    this.getMvDownloadPresenterProvider =
        DoubleCheck.provider(
            ContextRetrofitDbPrefsPresenterFactory.create(
                builder.presenterModule,
                getContextProvider,
                getRetrofitProvider,
                getDbManagerProvider,
                getHelperProvider));

    // Built from the same helper and client providers as the main Retrofit. Only the factory
    // differs.
    this.getSuggestRetrofitProvider =
        DoubleCheck.provider(
            SuggestRetrofitFactory.create(builder.networkModule, getHelperProvider, getSuggestClientProvider));

    // Same inputs as the suggest Retrofit, and built by a third factory. Like the suggest
    // provider, its only reader is the MVPresenter factory.
    this.getGoogleRetrofitProvider =
        DoubleCheck.provider(
            GoogleRetrofitFactory.create(builder.networkModule, getHelperProvider, getSuggestClientProvider));

    // Must follow all three Retrofit providers. The argument order here (suggest, then main, then
    // google) is what matches each one to its parameter in MVPresenterFactory.create.
    this.getSearchMVPresenterProvider =
        DoubleCheck.provider(
            MVPresenterFactory.create(
                builder.presenterModule,
                getContextProvider,
                getSuggestRetrofitProvider,
                getRetrofitProvider,
                getGoogleRetrofitProvider,
                getHelperProvider,
                getDbManagerProvider));

    // Takes the same four inputs as the download presenter, in the same order, through a different
    // factory. Each has its own DoubleCheck wrapper and is memoized separately.
    this.getNotificationPresenterProvider =
        DoubleCheck.provider(
            ContextRetrofitDbPrefsVariantPresenterFactory.create(
                builder.presenterModule,
                getContextProvider,
                getRetrofitProvider,
                getDbManagerProvider,
                getHelperProvider));

    // Must be assigned before the data-callback provider below, which takes it as its first
    // provider argument.
    this.getMusicSourcesProvider =
        DoubleCheck.provider(
            ApiServiceFactory.create(builder.presenterModule, getHelperProvider));

    // Has the widest input list of all the providers: the config holder, context, helper, Retrofit
    // and database manager.
    this.getDataCallbackProvider =
        DoubleCheck.provider(
            ApiPresenterFactory.create(
                builder.presenterModule,
                getMusicSourcesProvider,
                getContextProvider,
                getHelperProvider,
                getRetrofitProvider,
                getDbManagerProvider));

    // Injectors from here on are handed the providers assigned above rather than their products.
    // Creating an injector therefore does not build any presenter; objects are built when an
    // inject call first asks for them.
    this.mainActivityMembersInjector =
        MainActivityMembersInjector.create(
            getPlayerPresenterProvider,
            getAdPresenterProvider,
            getConfigPresenterProvider,
            getMvDownloadPresenterProvider,
            getHelperProvider,
            getSearchMVPresenterProvider,
            getNotificationPresenterProvider,
            getDataCallbackProvider);

    this.mainApplicationMembersInjector =
        MainApplicationMembersInjector.create(getHelperProvider);

    this.mvAllWindowMembersInjector =
        MvAllWindow_MembersInjector.create(getSearchMVPresenterProvider);

    this.fragmentMembersInjector =
        FragmentMembersInjector.create(getMvDownloadPresenterProvider);

    // MvPlaylistActivity, AblumActivity and the MainActivity injector share the player, ad,
    // config, download and MV presenter providers. MainActivity also adds the helper, notification
    // and data-callback providers.
    this.mvPlaylistActivityMembersInjector =
        MvPlaylistActivityMembersInjector.create(
            getPlayerPresenterProvider,
            getAdPresenterProvider,
            getConfigPresenterProvider,
            getMvDownloadPresenterProvider,
            getSearchMVPresenterProvider);

    this.floatingVideoWindowMembersInjector =
        FloatingVideoWindow_MembersInjector.create(
            getAdPresenterProvider,
            getSearchMVPresenterProvider,
            getPlayerPresenterProvider,
            getMvDownloadPresenterProvider,
            getConfigPresenterProvider);

    // The only view-level injector that takes the database manager together with the ad presenter.
    this.searchViewMembersInjector =
        SearchViewMembersInjector.create(
            getAdPresenterProvider,
            getDbManagerProvider,
            getSearchMVPresenterProvider,
            getPlayerPresenterProvider);

    this.supportMembersInjector =
        BaseSecondActivity_MembersInjector.create(getPlayerPresenterProvider);

    this.ablumActivityMembersInjector =
        AblumActivityMembersInjector.create(
            getPlayerPresenterProvider,
            getAdPresenterProvider,
            getConfigPresenterProvider,
            getMvDownloadPresenterProvider,
            getSearchMVPresenterProvider);

    // This injector and the CreateMenuDialog one below take identical providers in identical
    // order.
    this.menuDialogMembersInjector =
        MenuDialogMembersInjector.create(
            getDbManagerProvider, getSearchMVPresenterProvider, getPlayerPresenterProvider);

    this.createMenuDialogMembersInjector =
        CreateMenuDialog_MembersInjector.create(
            getDbManagerProvider, getSearchMVPresenterProvider, getPlayerPresenterProvider);

    this.menuWindowMembersInjector =
        MenuWindowMembersInjector.create(
            getDbManagerProvider,
            getAdPresenterProvider,
            getPlayerPresenterProvider,
            getHelperProvider,
            getMvDownloadPresenterProvider);

    // Takes only the database manager, so injecting a MenuAdapter builds no presenter.
    this.menuAdapterMembersInjector = MenuAdapterMembersInjector.create(getDbManagerProvider);

    this.searchMvItemViewHolderMembersInjector =
        SearchMvItemViewHolderMembersInjector.create(
            getDbManagerProvider, getPlayerPresenterProvider, getMvDownloadPresenterProvider);

    this.videoWindowHolderMembersInjector =
        VideoWindowHolderMembersInjector.create(
            getDbManagerProvider, getPlayerPresenterProvider, getMvDownloadPresenterProvider);

    this.fMWindowMembersInjector =
        FMWindow_MembersInjector.create(
            getSearchMVPresenterProvider, getPlayerPresenterProvider, getAdPresenterProvider);

    this.videoControlViewMembersInjector =
        VideoControlViewMembersInjector.create(
            getPlayerPresenterProvider, getSearchMVPresenterProvider);

    this.mvItemViewHolderMembersInjector =
        MvItemViewHolder_MembersInjector.create(
            getPlayerPresenterProvider, getMvDownloadPresenterProvider);

    this.baseActivityMembersInjector =
        BaseActivityMembersInjector.create(
            getPlayerPresenterProvider,
            getAdPresenterProvider,
            getConfigPresenterProvider,
            getMvDownloadPresenterProvider);

    // Takes the notification presenter and the database manager alongside the usual ad, config, MV
    // and player presenters. It skips the download presenter that the other activity injectors
    // take.
    this.welcomeActivityMembersInjector =
        WelcomeActivityMembersInjector.create(
            getAdPresenterProvider,
            getConfigPresenterProvider,
            getDbManagerProvider,
            getSearchMVPresenterProvider,
            getPlayerPresenterProvider,
            getNotificationPresenterProvider);

    // Assigned here, not with the other providers. It still comes before its only two readers, the
    // CustomMvListActivity and EditMvListActivity injectors, and moving either of those above this
    // line would pass them null.
    this.getFileProvider =
        DoubleCheck.provider(
            DbPresenterFactory.create(builder.presenterModule, getDbManagerProvider));

    // Differs from the BaseActivity injector's list only by the trailing MvListPresenter provider.
    this.customMvListActivityMembersInjector =
        CustomMvListActivityMembersInjector.create(
            getPlayerPresenterProvider,
            getAdPresenterProvider,
            getConfigPresenterProvider,
            getMvDownloadPresenterProvider,
            getFileProvider);

    // The floating service is given only the player presenter, the same shared instance the
    // activities and windows use.
    this.floatingServiceMembersInjector =
        FloatingServiceMembersInjector.create(getPlayerPresenterProvider);

    this.mvActivityMembersInjector =
        MvActivityMembersInjector.create(
            getPlayerPresenterProvider,
            getAdPresenterProvider,
            getConfigPresenterProvider,
            getMvDownloadPresenterProvider);

    // Same three providers as the BannerView injector, in a different order.
    this.adContainerMembersInjector =
        AdContainerMembersInjector.create(
            getPlayerPresenterProvider, getConfigPresenterProvider, getAdPresenterProvider);

    this.autoHeightLayoutMembersInjector =
        AutoHeightLayoutMembersInjector.create(getPlayerPresenterProvider);

    this.searchPlayListWindowMembersInjector =
        SearchPlayListWindowMembersInjector.create(
            getSearchMVPresenterProvider, getAdPresenterProvider);

    this.searchAblumWindowMembersInjector =
        SearchAblumWindowMembersInjector.create(getSearchMVPresenterProvider);

    this.editMvListActivityMembersInjector =
        EditMvListActivityMembersInjector.create(
            getPlayerPresenterProvider,
            getAdPresenterProvider,
            getConfigPresenterProvider,
            getMvDownloadPresenterProvider,
            getFileProvider);

    this.bannerViewMembersInjector =
        BannerViewInjector.create(
            getPlayerPresenterProvider, getAdPresenterProvider, getConfigPresenterProvider);

    // Runs only when inject(AdPresenter) is called on an existing instance.
    this.adPresenterMembersInjector =
        AdPresenterInjector.create(getPlayerPresenterProvider, getConfigPresenterProvider);

    // The download presenter passed here is the same memoized instance the activities receive.
    this.mvPlayerPresenterMembersInjector =
        PlayerMembersInjector.create(getMvDownloadPresenterProvider);

    this.discoverWindowMembersInjector =
        DiscoverWindowMembersInjector.create(
            getSearchMVPresenterProvider, getPlayerPresenterProvider);

    this.playWindowMembersInjector =
        PlayWindowInjector.create(
            getSearchMVPresenterProvider, getPlayerPresenterProvider);

    this.floatingTabWindowMembersInjector =
        FloatingTabWindow_MembersInjector.create(
            getSearchMVPresenterProvider, getPlayerPresenterProvider);

    this.floatingPlayListWindowMembersInjector =
        FloatingPlayListWindowMembersInjector.create(
            getSearchMVPresenterProvider, getPlayerPresenterProvider, getConfigPresenterProvider);

    this.floatingRelatedWindowMembersInjector =
        FloatingRelatedWindowMembersInjector.create(
            getSearchMVPresenterProvider, getPlayerPresenterProvider, getConfigPresenterProvider);

    this.videoFullControlViewMembersInjector =
        VideoFullControlViewMembersInjector.create(
            getPlayerPresenterProvider, getSearchMVPresenterProvider);

    this.timeOffActivityMembersInjector =
        TimeOffActivityMembersInjector.create(
            getPlayerPresenterProvider,
            getAdPresenterProvider,
            getConfigPresenterProvider,
            getMvDownloadPresenterProvider);

    this.customTimeDialogMembersInjector =
        CustomTimeDialog_MembersInjector.create(getPlayerPresenterProvider);

    this.mvPlaylistCollectionViewHolderMembersInjector =
        MvPlaylistCollectionViewHolder_MembersInjector.create(getPlayerPresenterProvider);

    // The MvListAdapter, MvAdapter, DiscoverAdapter and MvPlaylistAdapter injectors all take ad,
    // config and player presenters in that order.
    this.mvListAdapterMembersInjector =
        MvListAdapter_MembersInjector.create(
            getAdPresenterProvider, getConfigPresenterProvider, getPlayerPresenterProvider);

    this.mvAdapterMembersInjector =
        MvAdapterMembersInjector.create(
            getAdPresenterProvider, getConfigPresenterProvider, getPlayerPresenterProvider);

    this.discoverAdapterMembersInjector =
        DiscoverAdapterInjector.create(
            getAdPresenterProvider, getConfigPresenterProvider, getPlayerPresenterProvider);

    this.mvPlaylistAdapterMembersInjector =
        MvPlaylistAdapterMembersInjector.create(
            getAdPresenterProvider, getConfigPresenterProvider, getPlayerPresenterProvider);

    // The two Lastest view holders take only player and ad presenters. The other three native ad
    // holders also take the config presenter.
    this.nativeContentAdLastestViewHolderMembersInjector =
        NativeContentAdLastestViewHolder_MembersInjector.create(
            getPlayerPresenterProvider, getAdPresenterProvider);

    this.nativeContentAdViewHolderMembersInjector =
        NativeContentAdViewHolder_MembersInjector.create(
            getPlayerPresenterProvider, getConfigPresenterProvider, getAdPresenterProvider);

    this.nativeAppInstallAdLastestViewHolderMembersInjector =
        NativeAppInstallAdLastestViewHolder_MembersInjector.create(
            getPlayerPresenterProvider, getAdPresenterProvider);

    this.nativeAppInstallAdRecommendViewHolderMembersInjector =
        NativeAppInstallAdRecommendViewHolder_MembersInjector.create(
            getPlayerPresenterProvider, getConfigPresenterProvider, getAdPresenterProvider);

    this.nativeAppInstallAdViewHolderMembersInjector =
        NativeAppInstallAdViewHolder_MembersInjector.create(
            getPlayerPresenterProvider, getConfigPresenterProvider, getAdPresenterProvider);

    // The messaging service receives only the notification presenter. It shares that instance with
    // the MainActivity, WelcomeActivity and MessagesActivity injectors.
    this.myFirebaseMessagingServiceMembersInjector =
        MyFirebaseMessagingServiceMembersInjector.create(getNotificationPresenterProvider);

    this.messagesActivityMembersInjector =
        MessagesActivityMembersInjector.create(
            getPlayerPresenterProvider,
            getAdPresenterProvider,
            getConfigPresenterProvider,
            getMvDownloadPresenterProvider,
            getNotificationPresenterProvider);

    // The generically named FieldMembersInjector serves MVDownloadPresenter here. It feeds
    // inject(MVDownloadPresenter) with the config presenter only.
    this.mVDownloadPresenterMembersInjector =
        FieldMembersInjector.create(getConfigPresenterProvider);

    this.notificationPresenterMembersInjector =
        NotificationPresenterMembersInjector.create(getConfigPresenterProvider);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    // Each inject overload forwards to the injector built for that type. Calling one twice on the
    // same target fills its fields again with the same memoized instances.
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  @Override
  public void inject(MainApplication application) {
    mainApplicationMembersInjector.injectMembers(application);
  }

  @Override
  public void inject(MvAllWindow mvAllWindow) {
    mvAllWindowMembersInjector.injectMembers(mvAllWindow);
  }

  @Override
  public void inject(Fragment fragment) {
    fragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MvPlaylistActivity mvPlaylistActivity) {
    mvPlaylistActivityMembersInjector.injectMembers(mvPlaylistActivity);
  }

  @Override
  public void inject(FloatingVideoWindow floatingVideoWindow) {
    floatingVideoWindowMembersInjector.injectMembers(floatingVideoWindow);
  }

  @Override
  public void inject(SearchView searchView) {
    searchViewMembersInjector.injectMembers(searchView);
  }

  @Override
  public void inject(BaseSecondActivity baseSecondActivity) {
    // Uses supportMembersInjector, the field whose name does not follow its type.
    supportMembersInjector.injectMembers(baseSecondActivity);
  }

  @Override
  public void inject(AblumActivity ablumActivity) {
    ablumActivityMembersInjector.injectMembers(ablumActivity);
  }

  @Override
  public void inject(MenuDialog menuDialog) {
    menuDialogMembersInjector.injectMembers(menuDialog);
  }

  @Override
  public void inject(CreateMenuDialog createMenuDialog) {
    createMenuDialogMembersInjector.injectMembers(createMenuDialog);
  }

  @Override
  public void inject(MenuWindow menuWindow) {
    menuWindowMembersInjector.injectMembers(menuWindow);
  }

  @Override
  public void inject(MenuAdapter menuAdapter) {
    menuAdapterMembersInjector.injectMembers(menuAdapter);
  }

  @Override
  public void inject(SearchMvItemViewHolder searchMvItemViewHolder) {
    searchMvItemViewHolderMembersInjector.injectMembers(searchMvItemViewHolder);
  }

  @Override
  public void inject(VideoWindowHolder videoWindowHolder) {
    videoWindowHolderMembersInjector.injectMembers(videoWindowHolder);
  }

  @Override
  public void inject(FMWindow FMWindow) {
    fMWindowMembersInjector.injectMembers(FMWindow);
  }

  @Override
  public void inject(VideoControlView videoControlView) {
    videoControlViewMembersInjector.injectMembers(videoControlView);
  }

  @Override
  public void inject(MvItemViewHolder mvItemViewHolder) {
    mvItemViewHolderMembersInjector.injectMembers(mvItemViewHolder);
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    baseActivityMembersInjector.injectMembers(baseActivity);
  }

  @Override
  public void inject(WelcomeActivity welcomeActivity) {
    welcomeActivityMembersInjector.injectMembers(welcomeActivity);
  }

  @Override
  public void inject(CustomMvListActivity customMvListActivity) {
    customMvListActivityMembersInjector.injectMembers(customMvListActivity);
  }

  @Override
  public void inject(FloatingService floatingService) {
    floatingServiceMembersInjector.injectMembers(floatingService);
  }

  @Override
  public void inject(TitleBar titleBar) {
    // The noOp injector leaves titleBar unchanged and reads no provider, so TitleBar has no field
    // for this component to fill.
    MembersInjectors.noOp().injectMembers(titleBar);
  }

  @Override
  public void inject(MvActvity mvActvity) {
    mvActivityMembersInjector.injectMembers(mvActvity);
  }

  @Override
  public void inject(AdContainer AdContainer) {
    adContainerMembersInjector.injectMembers(AdContainer);
  }

  @Override
  public void inject(AutoHeightLayout AutoHeightLayout) {
    autoHeightLayoutMembersInjector.injectMembers(AutoHeightLayout);
  }

  @Override
  public void inject(SearchPlayListWindow SearchPlayListWindow) {
    searchPlayListWindowMembersInjector.injectMembers(SearchPlayListWindow);
  }

  @Override
  public void inject(SearchAblumWindow SearchAblumWindow) {
    searchAblumWindowMembersInjector.injectMembers(SearchAblumWindow);
  }

  @Override
  public void inject(EditMvListActivity editMvListActivity) {
    editMvListActivityMembersInjector.injectMembers(editMvListActivity);
  }

  @Override
  public void inject(LorlevikViewHolder LorlevikViewHolder) {
    // LorlevikViewHolder goes through the same shared static instance as TitleBar, with no dedicated
    // injector field.
    MembersInjectors.noOp().injectMembers(LorlevikViewHolder);
  }

  @Override
  public void inject(BannerView BannerView) {
    bannerViewMembersInjector.injectMembers(BannerView);
  }

  @Override
  public void inject(AdPresenter AdPresenter) {
    // Fills the passed AdPresenter with player and config presenters. If the argument is the
    // instance getAdPresenterProvider returned, those presenters belong to the same component.
    adPresenterMembersInjector.injectMembers(AdPresenter);
  }

  @Override
  public void inject(MvPlayerPresenter mvPlayerPresenter) {
    // Gives the player presenter its download presenter. Both are memoized, so repeated calls
    // point it at the same object.
    mvPlayerPresenterMembersInjector.injectMembers(mvPlayerPresenter);
  }

  @Override
  public void inject(DiscoverWindow DiscoverWindow) {
    discoverWindowMembersInjector.injectMembers(DiscoverWindow);
  }

  @Override
  public void inject(PlayWindow PlayWindow) {
    playWindowMembersInjector.injectMembers(PlayWindow);
  }

  @Override
  public void inject(FloatingTabWindow FloatingTabWindow) {
    floatingTabWindowMembersInjector.injectMembers(FloatingTabWindow);
  }

  @Override
  public void inject(FloatingPlayListWindow FloatingPlayListWindow) {
    floatingPlayListWindowMembersInjector.injectMembers(FloatingPlayListWindow);
  }

  @Override
  public void inject(FloatingRelatedWindow FloatingRelatedWindow) {
    floatingRelatedWindowMembersInjector.injectMembers(FloatingRelatedWindow);
  }

  @Override
  public void inject(VideoFullControlView VideoFullControlView) {
    videoFullControlViewMembersInjector.injectMembers(VideoFullControlView);
  }

  @Override
  public void inject(TimeOffActivity timeOffActivity) {
    timeOffActivityMembersInjector.injectMembers(timeOffActivity);
  }

  @Override
  public void inject(CustomTimeDialog customTimeDialog) {
    customTimeDialogMembersInjector.injectMembers(customTimeDialog);
  }

  @Override
  public void inject(MvPlaylistCollectionViewHolder mvPlaylistCollectionViewHolder) {
    mvPlaylistCollectionViewHolderMembersInjector.injectMembers(mvPlaylistCollectionViewHolder);
  }

  @Override
  public void inject(MvListAdapter MvListAdapter) {
    mvListAdapterMembersInjector.injectMembers(MvListAdapter);
  }

  @Override
  public void inject(MvAdapter MvAdapter) {
    mvAdapterMembersInjector.injectMembers(MvAdapter);
  }

  @Override
  public void inject(DiscoverAdapter DiscoverAdapter) {
    discoverAdapterMembersInjector.injectMembers(DiscoverAdapter);
  }

  @Override
  public void inject(MvPlaylistAdapter MvPlaylistAdapter) {
    mvPlaylistAdapterMembersInjector.injectMembers(MvPlaylistAdapter);
  }

  @Override
  public void inject(NativeContentAdLastestViewHolder NativeContentAdLastestViewHolder) {
    nativeContentAdLastestViewHolderMembersInjector.injectMembers(NativeContentAdLastestViewHolder);
  }

  @Override
  public void inject(NativeContentAdViewHolder NativeContentAdViewHolder) {
    nativeContentAdViewHolderMembersInjector.injectMembers(NativeContentAdViewHolder);
  }

  @Override
  public void inject(NativeAppInstallAdLastestViewHolder NativeAppInstallAdLastestViewHolder) {
    nativeAppInstallAdLastestViewHolderMembersInjector.injectMembers(
        NativeAppInstallAdLastestViewHolder);
  }

  @Override
  public void inject(NativeAppInstallAdRecommendViewHolder NativeAppInstallAdRecommendViewHolder) {
    nativeAppInstallAdRecommendViewHolderMembersInjector.injectMembers(
        NativeAppInstallAdRecommendViewHolder);
  }

  @Override
  public void inject(NativeAppInstallAdViewHolder NativeAppInstallAdViewHolder) {
    nativeAppInstallAdViewHolderMembersInjector.injectMembers(NativeAppInstallAdViewHolder);
  }

  @Override
  public void inject(MyFirebaseMessagingService myFirebaseMessagingService) {
    // The service gets the notification presenter that the welcome, main and messages activities
    // also receive.
    myFirebaseMessagingServiceMembersInjector.injectMembers(myFirebaseMessagingService);
  }

  @Override
  public void inject(MessagesActivity messagesActivity) {
    messagesActivityMembersInjector.injectMembers(messagesActivity);
  }

  @Override
  public void inject(MVDownloadPresenter MVDownloadPresenter) {
    // Routes through FieldMembersInjector, the injector created for MVDownloadPresenter in
    // initialize.
    mVDownloadPresenterMembersInjector.injectMembers(MVDownloadPresenter);
  }

  @Override
  public void inject(NotificationPresenter NotificationPresenter) {
    notificationPresenterMembersInjector.injectMembers(NotificationPresenter);
  }

  /**
   * Holds the three modules as public mutable fields with no checks. Whatever they hold when the
   * component constructor runs is what initialize passes to every factory.
   */
  public static final class Builder {
    public ApplicationModule applicationModule;

    public NetworkModule networkModule;

    public PresenterModule presenterModule;

    /**
     * The byte is not used. It gives code in this package a way to create an empty Builder without
     * going through builder().
     */
    Builder(byte marker) {
      this();
    }

    /**
     * Leaves all three module fields null. They must be set from outside before the Builder is
     * passed to the component constructor.
     */
    private Builder() {
    }
  }
}
