package com.netease.ntunisdk.base;

/**
 * Stand-in for UniSDK's account entry of a friend list.
 */
public class AccountInfo {
    private String accountId;
    private String nickname;
    private String remark;
    private String icon;

    public String getAccountId() { return accountId; }
    public void setAccountId(String accountId) { this.accountId = accountId; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
}
