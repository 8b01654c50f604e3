package com.tellevel.goodnight.callback;

/**
 * Callback interface for delivering the result of an asynchronous operation.
 */
public interface ResultCallback {

    /**
     * Called when a response is received.
     */
    public void onSuccess(Object result);

    /**
     * Called when an error response is received.
     */
    public void onFailure();

}
