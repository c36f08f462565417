/*
 * Unchecked wrapper for failures during SDK use; the no-argument form has no message or cause, and
 * the other keeps the given throwable as its cause.
 */
package net.belvevo.exception;

/**
 * SDK使用中に発生した例外をラップするクラスです。
 */
public final class SdkRuntimeException extends RuntimeException {

    /**
     * コンストラクタ
     */
    public SdkRuntimeException() {
        super();
    }

    /**
     * コンストラクタ
     *
     * @param e SDK使用中に発生した例外
     */
    public SdkRuntimeException(Throwable e) {
        super(e);
    }

}
