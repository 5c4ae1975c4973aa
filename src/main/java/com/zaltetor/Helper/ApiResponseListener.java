package com.zaltetor.Helper;

/**
 * Receives the outcome of a server request: the raw body on success, an ErrorHelper or null on
 * error.
 */
public interface ApiResponseListener {
    void onSuccess(Object result);

    void onError(Object error);
}
