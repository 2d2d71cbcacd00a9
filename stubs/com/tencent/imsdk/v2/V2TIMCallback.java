// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): conversations and messages kept in memory.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
