// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): conversations and messages kept in memory.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
    private String title, desc;
    private byte[] ext;

    public void setTitle(String title) { this.title = title; }

    public void setDesc(String desc) { this.desc = desc; }

    public void setExt(byte[] ext) { this.ext = ext; }
}
