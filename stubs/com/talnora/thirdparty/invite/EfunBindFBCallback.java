package com.talnora.thirdparty.invite;

/**
 * Stand-in for the callback of relating an Efun account to a Facebook account.
 */
public interface EfunBindFBCallback {
    void onCallback(int code);
}
