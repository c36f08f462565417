package net.belvevo.log;

/**
 * ログの出力を行うクラスです。
 */
public final class SdkLogger {

    /**
     * true の間はデバッグログを出力しません。
     */
    public static boolean enabled = true;

    /**
     * ログのタグ
     */
    public final String tag;

    /**
     * コンストラクタ
     *
     * @param clazz タグに使用するクラス
     */
    public SdkLogger(Class<?> clazz) {
        // The tag is a fixed prefix plus the fully qualified class name.
        tag = "ExampleVendor:" + clazz.getName();
    }
}
