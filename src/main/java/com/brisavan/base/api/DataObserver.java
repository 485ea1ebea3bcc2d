package com.brisavan.base.api;

/**
 * Callback of every RestClient request. onSuccess gets the response body as a String (callers use
 * toString()); onFailure gets a message and the HTTP status or one of RestClient's own codes (100
 * no response, 200 offline, 1 exception before queueing).
 */
public interface DataObserver {

    void onSuccess(Object response);

    void onFailure(String message, int code);
}
