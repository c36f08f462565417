/*
 * Unchecked exception with a fixed message, raised when a frame id cannot be found.
 */
package net.belvevo.exception;

/**
 * frame_id が見つからない場合に発生する例外です。
 */
public final class FrameNotFoundException extends RuntimeException {

    /**
     * コンストラクタ
     */
    public FrameNotFoundException() {
        super("Frame id not found.");
    }

}
