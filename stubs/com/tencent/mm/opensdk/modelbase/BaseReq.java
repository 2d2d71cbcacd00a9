// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk, billing and sharing service): a request
// sent to WeChat.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public abstract int getType();
}
