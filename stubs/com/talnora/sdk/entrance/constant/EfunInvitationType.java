package com.talnora.sdk.entrance.constant;

/**
 * Stand-in for the Efun SDK's invitation constants.
 */
public enum EfunInvitationType {
    EFUN_INVITE_FACEBOOK
}
