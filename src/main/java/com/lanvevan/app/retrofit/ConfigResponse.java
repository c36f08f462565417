/*
 * Top-level configuration result holding an AdsConfig, updateUrl, minSupVer, devAuthStatus and an
 * UpgradeConfig, each with a plain getter and setter.
 */
package com.lanvevan.app.retrofit;

import android.support.annotation.Keep;

@Keep
public class ConfigResponse {

    /**
     * The ads property is stored in the field ads1; there is no field named ads.
     */
    public AdsConfig getAds() {
        return ads1;
    }

    public void setAds(AdsConfig ads) {
        this.ads1 = ads;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public String getMinSupVer() {
        return minSupVer;
    }

    public void setMinSupVer(String minSupVer) {
        this.minSupVer = minSupVer;
    }

    public String getDevAuthStatus() {
        return devAuthStatus;
    }

    public void setDevAuthStatus(String devAuthStatus) {
        this.devAuthStatus = devAuthStatus;
    }

    public UpgradeConfig getUpgrade() {
        return upgrade;
    }

    public void setUpgrade(UpgradeConfig upgrade) {
        this.upgrade = upgrade;
    }

    /**
     * Every field starts null, so getAds returns null until it is set, unlike AdsConfig, whose
     * items default to an empty item.
     */
    private AdsConfig ads1;
    private String updateUrl;
    private String minSupVer;
    private String devAuthStatus;
    private UpgradeConfig upgrade;

    /**
     * Pairs are joined with no separator, which gives output like
     * ads='...'upgrade='null'updateUrl='null'.
     */
    @Override
    public String toString() {
        return "ConfigResponse{" +
                "ads='" + ads1 + '\'' +
                "upgrade='" + upgrade + '\'' +
                "updateUrl='" + updateUrl + '\'' +
                "minSupVer='" + minSupVer + '\'' +
                "devAuthStatus='" + devAuthStatus + '\'' +
                '}';
    }
}
