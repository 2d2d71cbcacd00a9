// Stand-in for the Shanyan one-key login SDK: no carrier service here, so one-key login reports it is not available and the app falls back to SMS login.
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
