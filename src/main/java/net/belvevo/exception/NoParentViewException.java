/*
 * Unchecked exception with a fixed message, raised when a view has no parent.
 */
package net.belvevo.exception;

/**
 * 親ビューが存在しない場合に発生する例外です。
 */
public final class NoParentViewException extends RuntimeException {

    /**
     * コンストラクタ
     */
    public NoParentViewException() {
        super("It has no parent view.");
    }

}
