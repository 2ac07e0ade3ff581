package com.talnora.sdk.entrance.constant;

/**
 * Stand-in for the Efun SDK's payment constants.
 */
public enum EfunPayType {
    PAY_GOOGLE
}
