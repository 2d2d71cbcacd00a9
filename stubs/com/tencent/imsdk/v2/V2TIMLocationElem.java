// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): conversations and messages kept in memory.
package com.tencent.imsdk.v2;

public class V2TIMLocationElem extends V2TIMElem {
    String desc;
    double longitude, latitude;

    public String getDesc() { return desc; }

    public double getLongitude() { return longitude; }

    public double getLatitude() { return latitude; }
}
