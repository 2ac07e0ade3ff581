package com.talnora.googlepay.bean;

/**
 * Stand-in for the Efun SDK's billing answer: unpaid unless set otherwise.
 */
public class EfunBaseWalletBean {
    private boolean purchaseSuccess;

    public boolean isPurchaseSuccess() { return purchaseSuccess; }
    public void setPurchaseSuccess(boolean purchaseSuccess) { this.purchaseSuccess = purchaseSuccess; }
}
