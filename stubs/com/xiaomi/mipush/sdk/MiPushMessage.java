// Stand-in for the Xiaomi push SDK (MiPush): a receiver that hands a delivered command or clicked message to the app.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MiPushMessage implements Serializable {
    private String content;
    private HashMap<String, String> extra = new HashMap<>();

    public String getContent() { return content; }

    public void setContent(String content) { this.content = content; }

    public Map<String, String> getExtra() { return extra; }

    public void setExtra(Map<String, String> extra) { this.extra = new HashMap<>(extra); }
}
