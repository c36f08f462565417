/*
 * Holds the ad placement settings of the configuration: a repletion flag plus one AdsConfigItem
 * per slot. The constructor points every item field at one shared empty item, so getters return a
 * non-null object until a setter stores another. Setters store whatever they are given, null
 * included, with no checks, and toString writes every field out. @Keep stops the code shrinker
 * from removing or renaming the class and its members in release builds.
 */
package com.lanvevan.app.retrofit;

import android.support.annotation.Keep;

@Keep
public final class AdsConfig {
    /**
     * Plain boolean with no initializer, so it is false until setRepletion is called; the
     * constructor leaves it alone.
     */
    private boolean repletion;
    /**
     * Each item field below starts as NullAdsConfigItem and changes only through its setter.
     */
    private AdsConfigItem welcomeInterstitial;
    private AdsConfigItem inuseInterstitial;
    private AdsConfigItem mainTinyBannerAdmob;
    private AdsConfigItem mainTinyBannerLorlevikAdx;
    private AdsConfigItem mainTinyBannerBelvevo;
    private AdsConfigItem searchTinyBannerAdmob;
    private AdsConfigItem menuTinyBannerAdmob;
    private AdsConfigItem playlistTinyBannerAdmob;
    private AdsConfigItem searchBigBannerAdmob;
    private AdsConfigItem searchBigBannerLorlevik;
    private AdsConfigItem searchBigBannerLorlevikAdx;
    private AdsConfigItem searchBigBannerBelvevo;
    private AdsConfigItem menuBigBannerAdmob;
    private AdsConfigItem menuBigBannerLorlevik;
    private AdsConfigItem menuBigBannerLorlevikAdx;
    private AdsConfigItem menuBigBannerBelvevo;
    private AdsConfigItem discoverNativeFacebook;
    private AdsConfigItem discoverNativeAdmob;
    private AdsConfigItem playlistNativeFacebook;
    private AdsConfigItem playlistNativeAdmob;
    private AdsConfigItem timeoffBigBannerLorlevik;
    private AdsConfigItem timeoffBigBannerBelvevo;

    /**
     * One AdsConfigItem with all default values, shared by every AdsConfig; changing it through
     * any getter changes what every unset slot of every instance returns. It is static but not
     * final, so reassigning it affects only objects constructed afterwards.
     */
    private static AdsConfigItem NullAdsConfigItem = new AdsConfigItem();

    /**
     * Assigns the shared empty item to all twenty-two item fields one by one; a new item field
     * stays null unless it is also assigned here.
     */
    public AdsConfig() {
        welcomeInterstitial = NullAdsConfigItem;
        inuseInterstitial = NullAdsConfigItem;
        mainTinyBannerAdmob = NullAdsConfigItem;
        mainTinyBannerLorlevikAdx = NullAdsConfigItem;
        mainTinyBannerBelvevo = NullAdsConfigItem;
        searchTinyBannerAdmob = NullAdsConfigItem;
        menuTinyBannerAdmob = NullAdsConfigItem;
        playlistTinyBannerAdmob = NullAdsConfigItem;
        searchBigBannerAdmob = NullAdsConfigItem;
        searchBigBannerLorlevik = NullAdsConfigItem;
        searchBigBannerLorlevikAdx = NullAdsConfigItem;
        searchBigBannerBelvevo = NullAdsConfigItem;
        menuBigBannerAdmob = NullAdsConfigItem;
        menuBigBannerLorlevik = NullAdsConfigItem;
        menuBigBannerLorlevikAdx = NullAdsConfigItem;
        menuBigBannerBelvevo = NullAdsConfigItem;
        discoverNativeFacebook = NullAdsConfigItem;
        discoverNativeAdmob = NullAdsConfigItem;
        playlistNativeFacebook = NullAdsConfigItem;
        playlistNativeAdmob = NullAdsConfigItem;
        timeoffBigBannerLorlevik = NullAdsConfigItem;
        timeoffBigBannerBelvevo = NullAdsConfigItem;
    }

    /**
     * Returns the stored flag, which is false on a freshly constructed object.
     */
    public final boolean getRepletion() {
        return repletion;
    }

    /**
     * Any value is accepted, and no other field depends on it.
     */
    public final void setRepletion(boolean repletion) {
        this.repletion = repletion;
    }

    /**
     * Returns the shared empty item until setWelcomeInterstitial stores another; every other item
     * getter follows the same rule.
     */
    public final AdsConfigItem getWelcomeInterstitial() {
        return welcomeInterstitial;
    }

    /**
     * Stores the argument as given; after setWelcomeInterstitial(null) the getter returns null
     * rather than the empty item.
     */
    public final void setWelcomeInterstitial(AdsConfigItem welcomeInterstitial) {
        this.welcomeInterstitial = welcomeInterstitial;
    }

    /**
     * Like every item getter, this returns the stored reference itself, so changes made to the
     * returned object show up in this config.
     */
    public final AdsConfigItem getInuseInterstitial() {
        return inuseInterstitial;
    }

    public final void setInuseInterstitial(AdsConfigItem inuseInterstitial) {
        this.inuseInterstitial = inuseInterstitial;
    }

    public final AdsConfigItem getMainTinyBannerAdmob() {
        return mainTinyBannerAdmob;
    }

    public final void setMainTinyBannerAdmob(AdsConfigItem mainTinyBannerAdmob) {
        this.mainTinyBannerAdmob = mainTinyBannerAdmob;
    }

    /**
     * The getters and setters below repeat the same pattern for each item field; their order
     * differs from the field order, which has no effect.
     */
    public final AdsConfigItem getMainTinyBannerBelvevo() {
        return mainTinyBannerBelvevo;
    }

    public final void setMainTinyBannerBelvevo(AdsConfigItem mainTinyBannerBelvevo) {
        this.mainTinyBannerBelvevo = mainTinyBannerBelvevo;
    }

    public final AdsConfigItem getMainTinyBannerLorlevikAdx() {
        return mainTinyBannerLorlevikAdx;
    }

    public final void setMainTinyBannerLorlevikAdx(AdsConfigItem mainTinyBannerLorlevikAdx) {
        this.mainTinyBannerLorlevikAdx = mainTinyBannerLorlevikAdx;
    }

    public final AdsConfigItem getSearchTinyBannerAdmob() {
        return searchTinyBannerAdmob;
    }

    public final void setSearchTinyBannerAdmob(AdsConfigItem searchTinyBannerAdmob) {
        this.searchTinyBannerAdmob = searchTinyBannerAdmob;
    }

    public final AdsConfigItem getMenuTinyBannerAdmob() {
        return menuTinyBannerAdmob;
    }

    public final void setMenuTinyBannerAdmob(AdsConfigItem menuTinyBannerAdmob) {
        this.menuTinyBannerAdmob = menuTinyBannerAdmob;
    }

    public final AdsConfigItem getPlaylistTinyBannerAdmob() {
        return playlistTinyBannerAdmob;
    }

    public final void setPlaylistTinyBannerAdmob(AdsConfigItem playlistTinyBannerAdmob) {
        this.playlistTinyBannerAdmob = playlistTinyBannerAdmob;
    }

    /**
     * Search and menu each have four big banner items, while the search, menu and playlist tiny
     * banner slots have only one item each.
     */
    public final AdsConfigItem getSearchBigBannerAdmob() {
        return searchBigBannerAdmob;
    }

    public final void setSearchBigBannerAdmob(AdsConfigItem searchBigBannerAdmob) {
        this.searchBigBannerAdmob = searchBigBannerAdmob;
    }

    public final AdsConfigItem getSearchBigBannerLorlevik() {
        return searchBigBannerLorlevik;
    }

    public final void setSearchBigBannerLorlevik(AdsConfigItem searchBigBannerLorlevik) {
        this.searchBigBannerLorlevik = searchBigBannerLorlevik;
    }

    public final AdsConfigItem getSearchBigBannerLorlevikAdx() {
        return searchBigBannerLorlevikAdx;
    }

    /**
     * Behaves like the other setters; only the parameter name differs.
     */
    public final void setSearchBigBannerLorlevikAdx(AdsConfigItem item) {
        this.searchBigBannerLorlevikAdx = item;
    }

    public final AdsConfigItem getSearchBigBannerBelvevo() {
        return searchBigBannerBelvevo;
    }

    public final void setSearchBigBannerBelvevo(AdsConfigItem searchBigBannerBelvevo) {
        this.searchBigBannerBelvevo = searchBigBannerBelvevo;
    }

    public final AdsConfigItem getMenuBigBannerAdmob() {
        return menuBigBannerAdmob;
    }

    public final void setMenuBigBannerAdmob(AdsConfigItem menuBigBannerAdmob) {
        this.menuBigBannerAdmob = menuBigBannerAdmob;
    }

    public final AdsConfigItem getMenuBigBannerLorlevik() {
        return menuBigBannerLorlevik;
    }

    public final void setMenuBigBannerLorlevik(AdsConfigItem menuBigBannerLorlevik) {
        this.menuBigBannerLorlevik = menuBigBannerLorlevik;
    }

    public final AdsConfigItem getMenuBigBannerLorlevikAdx() {
        return menuBigBannerLorlevikAdx;
    }

    public final void setMenuBigBannerLorlevikAdx(AdsConfigItem menuBigBannerLorlevikAdx) {
        this.menuBigBannerLorlevikAdx = menuBigBannerLorlevikAdx;
    }

    public final AdsConfigItem getMenuBigBannerBelvevo() {
        return menuBigBannerBelvevo;
    }

    public final void setMenuBigBannerBelvevo(AdsConfigItem menuBigBannerBelvevo) {
        this.menuBigBannerBelvevo = menuBigBannerBelvevo;
    }

    public final AdsConfigItem getTimeoffBigBannerBelvevo() {
        return timeoffBigBannerBelvevo;
    }

    public final void setTimeoffBigBannerBelvevo(AdsConfigItem timeoffBigBannerBelvevo) {
        this.timeoffBigBannerBelvevo = timeoffBigBannerBelvevo;
    }

    public final AdsConfigItem getTimeoffBigBannerLorlevik() {
        return timeoffBigBannerLorlevik;
    }

    public final void setTimeoffBigBannerLorlevik(AdsConfigItem timeoffBigBannerLorlevik) {
        this.timeoffBigBannerLorlevik = timeoffBigBannerLorlevik;
    }

    /**
     * The four native items have the same default and setter behaviour as the banner items.
     */
    public final AdsConfigItem getDiscoverNativeFacebook() {
        return discoverNativeFacebook;
    }

    public final void setDiscoverNativeFacebook(AdsConfigItem discoverNativeFacebook) {
        this.discoverNativeFacebook = discoverNativeFacebook;
    }

    public final AdsConfigItem getDiscoverNativeAdmob() {
        return discoverNativeAdmob;
    }

    public final void setDiscoverNativeAdmob(AdsConfigItem discoverNativeAdmob) {
        this.discoverNativeAdmob = discoverNativeAdmob;
    }

    public final AdsConfigItem getPlaylistNativeFacebook() {
        return playlistNativeFacebook;
    }

    public final void setPlaylistNativeFacebook(AdsConfigItem playlistNativeFacebook) {
        this.playlistNativeFacebook = playlistNativeFacebook;
    }

    public final AdsConfigItem getPlaylistNativeAdmob() {
        return playlistNativeAdmob;
    }

    public final void setPlaylistNativeAdmob(AdsConfigItem playlistNativeAdmob) {
        this.playlistNativeAdmob = playlistNativeAdmob;
    }

    /**
     * Writes repletion and every item as name='value' pairs inside braces, each item through
     * AdsConfigItem.toString. An unset item prints as {id='0', platform='null', placement='null',
     * abType='0', type='null', percentage='0'} and a null one prints as null.
     */
    @Override
    public final String toString() {
        return "{" + "repletion='" + repletion + '\'' +
                ", welcomeInterstitial ='" + welcomeInterstitial +'\''+
                ", inuseInterstitial ='" + inuseInterstitial +'\''+
                ", mainTinyBannerAdmob ='" + mainTinyBannerAdmob +'\''+
                ", mainTinyBannerLorlevikAdx ='" + mainTinyBannerLorlevikAdx +'\''+
                ", mainTinyBannerBelvevo ='" + mainTinyBannerBelvevo +'\''+
                ", searchTinyBannerAdmob ='" + searchTinyBannerAdmob +'\''+
                ", menuTinyBannerAdmob ='" + menuTinyBannerAdmob +'\''+
                ", playlistTinyBannerAdmob ='" + playlistTinyBannerAdmob +'\''+
                ", searchBigBannerAdmob ='" + searchBigBannerAdmob +'\''+
                ", searchBigBannerLorlevik ='" + searchBigBannerLorlevik+ '\'' +
                ", searchBigBannerLorlevikAdx ='" + searchBigBannerLorlevikAdx+ '\'' +
                ", searchBigBannerBelvevo ='" + searchBigBannerBelvevo+ '\'' +
                ", menuBigBannerAdmob ='" + menuBigBannerAdmob +'\''+
                ", menuBigBannerLorlevik ='" + menuBigBannerLorlevik+ '\'' +
                ", menuBigBannerLorlevikAdx ='" + menuBigBannerLorlevikAdx+ '\'' +
                ", menuBigBannerBelvevo ='" + menuBigBannerBelvevo+ '\'' +
                ", timeoffBigBannerLorlevik ='" + timeoffBigBannerLorlevik+ '\'' +
                ", timeoffBigBannerBelvevo ='" + timeoffBigBannerBelvevo+ '\'' +
                ", discoverNativeFacebook ='" + discoverNativeFacebook+ '\'' +
                ", discoverNativeAdmob ='" + discoverNativeAdmob+ '\'' +
                ", playlistNativeFacebook ='" + playlistNativeFacebook+ '\'' +
                ", playlistNativeAdmob ='" + playlistNativeAdmob+ '\'' +
                '}';
    }
}
