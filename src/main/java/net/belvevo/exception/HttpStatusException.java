package net.belvevo.exception;

/**
 * HTTP通信によって取得したレスポンスが200以外の場合に発生する例外です。
 */
public final class HttpStatusException extends RuntimeException {

    /**
     * HTTP Status Code
     */
    public final int statusCode;

    /**
     * コンストラクタ
     *
     * @param statusCode HTTP Status Code
     */
    public HttpStatusException(int statusCode) {
        // The message is just the code as text, e.g. 404 gives "404".
        super(String.valueOf(statusCode));
        // Kept as a field so callers can branch without parsing the message.
        this.statusCode = statusCode;
    }

}
