package com.talnora.thirdparty.invite;

/**
 * Stand-in for the Facebook profile of the player.
 */
public class UserMessage {
    private final String fbUid;
    private final String fbIconUri;
    private final String fbUserName;
    private final String gender;
    private final String loginType;

    public UserMessage(String fbUid, String fbIconUri, String fbUserName, String gender, String loginType) {
        this.fbUid = fbUid;
        this.fbIconUri = fbIconUri;
        this.fbUserName = fbUserName;
        this.gender = gender;
        this.loginType = loginType;
    }

    public String getFBuid() { return fbUid; }
    public String getFBiconUri() { return fbIconUri; }
    public String getFBUserName() { return fbUserName; }
    public String getGender() { return gender; }
    public String getLoginType() { return loginType; }
}
