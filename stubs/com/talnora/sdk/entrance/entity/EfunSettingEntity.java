package com.talnora.sdk.entrance.entity;

/**
 * Stand-in for the Efun SDK's settings page request.
 */
public class EfunSettingEntity extends EfunBaseEntity {
}
