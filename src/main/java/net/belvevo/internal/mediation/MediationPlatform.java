/*
 * Lists the mediation platforms, each with the name that AdRequestUrlBuilder sends as the pt
 * parameter.
 */
package net.belvevo.internal.mediation;

public enum MediationPlatform {

    ADMOB("admob"),
    UNITY("unity"),
    MOPUB("mopub"),
    COCOS2DX("cocos2dx"),
    OTHER("");

    public final String platformName;

    MediationPlatform(String platformName) {
        this.platformName = platformName;
    }

}
