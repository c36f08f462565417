/*
 * Unchecked wrapper for failures during SDK use; the one-argument form keeps the given throwable
 * as its cause and takes its message from that cause.
 */
package net.belvevo.exception;

/**
 * SDK使用中に発生した例外をラップするクラスです。
 */
public final class SdkWrapperException extends RuntimeException {

    /**
     * コンストラクタ
     */
    public SdkWrapperException() {
        super();
    }

    /**
     * コンストラクタ
     *
     * @param e SDK使用中に発生した例外
     */
    public SdkWrapperException(Throwable e) {
        super(e);
    }

}
