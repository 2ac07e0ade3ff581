package com.talnora.thirdparty.invite;

/**
 * Stand-in for the Facebook profile callback.
 */
public interface EfunFBgetProfileCallback {
    void onSuccess(UserMessage userMessage);

    void onError();
}
