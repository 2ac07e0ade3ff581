package com.talnora.sdk.entrance.entity;

import com.talnora.sdk.entrance.constant.EfunPayType;

/**
 * Stand-in for the Efun SDK's payment request.
 */
public class EfunPayEntity extends EfunBaseEntity {
    private EfunPayType payType;
    private String creditId;
    private String payMoney;
    private String productId;

    public EfunPayType getPayType() { return payType; }
    public void setPayType(EfunPayType payType) { this.payType = payType; }
    public String getCreditId() { return creditId; }
    public void setCreditId(String creditId) { this.creditId = creditId; }
    public String getPayMoney() { return payMoney; }
    public void setPayMoney(String payMoney) { this.payMoney = payMoney; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
}
