package com.talnora.googlepay.callback;

import com.talnora.core.callback.EfunCallBack;
import com.talnora.googlepay.bean.EfunBaseWalletBean;

/**
 * Stand-in for the Efun SDK's billing callback.
 */
public interface EfunWalletListener extends EfunCallBack {
    void efunWallet(EfunBaseWalletBean efunBaseWalletBean);
}
