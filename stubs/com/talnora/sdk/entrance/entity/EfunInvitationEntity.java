package com.talnora.sdk.entrance.entity;

import com.talnora.sdk.entrance.constant.EfunInvitationType;

/**
 * Stand-in for the Efun SDK's invitation request.
 */
public class EfunInvitationEntity extends EfunBaseEntity {
    private EfunInvitationType invitationType;

    public EfunInvitationType getInvitationType() { return invitationType; }
    public void setInvitationType(EfunInvitationType invitationType) { this.invitationType = invitationType; }
}
