/*
 * Wraps failures during SDK use as an IllegalStateException subtype, so handlers catching
 * IllegalStateException also catch it; the one-argument form keeps the throwable as its cause.
 */
package net.belvevo.exception;

/**
 * SDK使用中に発生した例外をラップするクラスです。
 */
public final class SdkStateException extends IllegalStateException {

    /**
     * コンストラクタ
     */
    public SdkStateException() {
        super();
    }

    /**
     * コンストラクタ
     *
     * @param e SDK使用中に発生した例外
     */
    public SdkStateException(Throwable e) {
        super(e);
    }

}
