package com.lanvevan.app.retrofit;

import android.support.annotation.Keep;

/**
 * The backend's response envelope, {"status":200,"data":...}. Callers treat status 200 with
 * non-null data as success.
 */
@Keep
public class CommonResponse<T> {

    private int status;
    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
