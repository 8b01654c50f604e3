package com.tellevel.goodnight.manager;

import com.tellevel.goodnight.pojos.LocationInfo;

/**
 * Callback interface for delivering the result of an asynchronous operation.
 */
public interface LocationInfoCallback {

    /**
     * Called when a response is received.
     */
    public void onSuccess(LocationInfo info);

    /**
     * Called when an error response is received.
     */
    public void onFailure();
}
