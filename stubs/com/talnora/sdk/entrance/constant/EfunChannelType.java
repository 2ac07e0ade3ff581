package com.talnora.sdk.entrance.constant;

/**
 * Stand-in for the Efun SDK's channel constants.
 */
public enum EfunChannelType {
    CHANNEL_GOOGLE, CHANNEL_EFUN
}
