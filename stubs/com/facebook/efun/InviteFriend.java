package com.facebook.efun;

/**
 * Stand-in for a Facebook friend who can be invited.
 */
public class InviteFriend {
    private String id;
    private String name;
    private InviteFriendPicture inviteFriendPicture;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public InviteFriendPicture getInviteFriendPicture() { return inviteFriendPicture; }
    public void setInviteFriendPicture(InviteFriendPicture picture) { inviteFriendPicture = picture; }
}
