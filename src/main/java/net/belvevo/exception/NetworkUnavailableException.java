/*
 * Unchecked exception with a fixed message, raised when no network is available.
 */
package net.belvevo.exception;

/**
 * ネットワークが利用できない状態の場合に発生する例外です。
 */
public final class NetworkUnavailableException extends RuntimeException {

    /**
     * コンストラクタ
     */
    public NetworkUnavailableException() {
        super("Network not available.");
    }

}
