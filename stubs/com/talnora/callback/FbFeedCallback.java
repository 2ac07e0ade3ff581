package com.talnora.callback;

import com.talnora.core.callback.EfunCallBack;

/**
 * Stand-in for the Efun SDK's Facebook feed callbacks.
 */
public class FbFeedCallback {
    public interface FbFeedListener extends EfunCallBack {
        void onSuccess();

        void onFail();
    }
}
