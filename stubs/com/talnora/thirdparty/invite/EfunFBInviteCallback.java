package com.talnora.thirdparty.invite;

import java.util.List;

/**
 * Stand-in for the Facebook invitation callback: the result and the invited ids.
 */
public interface EfunFBInviteCallback {
    void onFinish(int result, List<String> invitedIds);
}
