/*
 * Unchecked exception with a fixed message, raised when the display is too small.
 */
package net.belvevo.exception;

/**
 * ディスプレイサイズが小さすぎる場合に発生する例外です。
 */
public final class DisplaySizeException extends RuntimeException {

    /**
     * コンストラクタ
     */
    public DisplaySizeException() {
        super("Display size too small.");
    }

}
