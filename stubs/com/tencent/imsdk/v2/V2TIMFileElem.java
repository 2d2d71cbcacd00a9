// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): conversations and messages kept in memory.
package com.tencent.imsdk.v2;

public class V2TIMFileElem extends V2TIMElem {
    String path, fileName;

    public String getPath() { return path; }

    public String getFileName() { return fileName; }
}
