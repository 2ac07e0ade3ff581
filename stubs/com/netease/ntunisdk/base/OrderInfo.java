package com.netease.ntunisdk.base;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for UniSDK's order: what the game buys, and the status the channel sets on it.
 */
public class OrderInfo {
    private final String productId;
    private String orderId;
    private int count = 1;
    private int productCurrentPrice;
    private int orderStatus;
    private final Map<String, String> sdkPids = new HashMap<String, String>();

    public OrderInfo(String productId) {
        this.productId = productId;
    }

    public String getProductId() { return productId; }
    public String getOrderId() { return orderId; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public int getProductCurrentPrice() { return productCurrentPrice; }
    public void setProductCurrentPrice(int price) { productCurrentPrice = price; }
    public int getOrderStatus() { return orderStatus; }
    public void setOrderStatus(int orderStatus) { this.orderStatus = orderStatus; }

    /**
     * The product ids per channel name.
     */
    public Map<String, String> getSdkPids() { return sdkPids; }
}
