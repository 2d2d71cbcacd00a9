// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): conversations and messages kept in memory.
package com.tencent.imsdk.v2;

public class V2TIMVideoElem extends V2TIMElem {
    String videoPath, snapshotPath;
    int duration;

    public String getVideoPath() { return videoPath; }

    public String getSnapshotPath() { return snapshotPath; }

    public int getDuration() { return duration; }
}
