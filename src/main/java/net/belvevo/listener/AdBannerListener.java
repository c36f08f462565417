package net.belvevo.listener;

import net.belvevo.view.AdBanner;

/**
 * バナーの読み込み、成功、失敗などの状態を処理するためのリスナークラスです。
 */
public abstract class AdBannerListener {

    /**
     * バナーの読み込みが成功したことを通知します。
     *
     * @param view バナーを表示するクラス
     */
    public void onAdLoaded(AdBanner view) { }

    /**
     * バナーがクリックされたことを通知します。
     *
     * @param view バナーを表示するクラス
     */
    public void onAdClicked(AdBanner view) { }

    /**
     * バナーの読み込みが失敗したことを通知します。
     *
     * @param view バナーを表示するクラス
     * @param e    原因となった例外
     */
    public void onAdFailed(AdBanner view, Exception e) { }

}
