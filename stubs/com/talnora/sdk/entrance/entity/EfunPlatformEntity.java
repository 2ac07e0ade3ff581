package com.talnora.sdk.entrance.entity;

/**
 * Stand-in for the Efun SDK's floating platform request.
 */
public class EfunPlatformEntity extends EfunBaseEntity {
}
