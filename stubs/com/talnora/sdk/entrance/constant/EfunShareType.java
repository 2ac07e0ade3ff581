package com.talnora.sdk.entrance.constant;

/**
 * Stand-in for the Efun SDK's share constants.
 */
public enum EfunShareType {
    EFUN_SHARE_FACEBOOK
}
