// Stand-in for Tencent LiteAV's player settings (com.tencent.rtmp.TXVodPlayConfig).
package com.tencent.rtmp;

public class TXVodPlayConfig {
    String cacheFolderPath;
    int maxCacheItems;

    public void setCacheFolderPath(String path) { cacheFolderPath = path; }

    public void setMaxCacheItems(int count) { maxCacheItems = count; }
}
