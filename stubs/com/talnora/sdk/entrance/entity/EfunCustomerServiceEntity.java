package com.talnora.sdk.entrance.entity;

/**
 * Stand-in for the Efun SDK's customer service request.
 */
public class EfunCustomerServiceEntity extends EfunBaseEntity {
    private String vipLevel;

    public String getVipLevel() { return vipLevel; }
    public void setVipLevel(String vipLevel) { this.vipLevel = vipLevel; }
}
