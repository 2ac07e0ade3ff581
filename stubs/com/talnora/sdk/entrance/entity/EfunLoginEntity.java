package com.talnora.sdk.entrance.entity;

/**
 * Stand-in for the Efun SDK's sign-in request.
 */
public class EfunLoginEntity extends EfunBaseEntity {
    private boolean showNotice;

    public boolean isShowNotice() { return showNotice; }
    public void setShowNotice(boolean showNotice) { this.showNotice = showNotice; }
}
