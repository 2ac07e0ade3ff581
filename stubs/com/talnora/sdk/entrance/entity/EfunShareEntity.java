package com.talnora.sdk.entrance.entity;

import com.talnora.sdk.entrance.constant.EfunShareType;

/**
 * Stand-in for the Efun SDK's share request.
 */
public class EfunShareEntity extends EfunBaseEntity {
    private String shareLinkUrl;
    private String shareLinkName;
    private String shareCaption;
    private String shareDescrition;
    private EfunShareType shareType;
    private String sharePictureUrl;
    private String shareLocalPictureUrl;
    private boolean localPicture;

    public String getShareLinkUrl() { return shareLinkUrl; }
    public void setShareLinkUrl(String shareLinkUrl) { this.shareLinkUrl = shareLinkUrl; }
    public String getShareLinkName() { return shareLinkName; }
    public void setShareLinkName(String shareLinkName) { this.shareLinkName = shareLinkName; }
    public String getShareCaption() { return shareCaption; }
    public void setShareCaption(String shareCaption) { this.shareCaption = shareCaption; }
    public String getShareDescrition() { return shareDescrition; }
    public void setShareDescrition(String shareDescrition) { this.shareDescrition = shareDescrition; }
    public EfunShareType getShareType() { return shareType; }
    public void setShareType(EfunShareType shareType) { this.shareType = shareType; }
    public String getSharePictureUrl() { return sharePictureUrl; }
    public void setSharePictureUrl(String sharePictureUrl) { this.sharePictureUrl = sharePictureUrl; }
    public String getShareLocalPictureUrl() { return shareLocalPictureUrl; }
    public void setShareLocalPictureUrl(String url) { shareLocalPictureUrl = url; }
    public boolean isLocalPicture() { return localPicture; }
    public void setLocalPicture(boolean localPicture) { this.localPicture = localPicture; }
}
