// Stand-in for the Xiaomi push SDK internals (not served): no push service runs; ids are absent and nothing is sent.
package com.xiaomi.push;

import java.util.HashMap;
import java.util.Map;

/** A push message: app id, type, id and extra fields. */
public class il {
    private String id;
    private String appId;
    private String type;
    private Map<String, String> extra = new HashMap<>();

    public void a(String id) {
        this.id = id;
    }

    public void b(String appId) {
        this.appId = appId;
    }

    public void c(String type) {
        this.type = type;
    }

    public void a(Map<String, String> extra) {
        this.extra = extra;
    }

    public Map<String, String> a_7() {
        return extra;
    }
}
