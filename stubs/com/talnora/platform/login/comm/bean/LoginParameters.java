package com.talnora.platform.login.comm.bean;

/**
 * Stand-in for the Efun SDK's sign-in answer.
 */
public class LoginParameters {
    private String code;
    private String sign;
    private long userId;
    private long timestamp;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getSign() { return sign; }
    public void setSign(String sign) { this.sign = sign; }
    public long getUserId() { return userId; }
    public void setUserId(long userId) { this.userId = userId; }
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
}
