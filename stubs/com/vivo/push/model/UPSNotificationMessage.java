// Stand-in for the vivo push SDK: a receiver that hands a delivered reg id or clicked message to the app.
package com.vivo.push.model;

import java.util.HashMap;
import java.util.Map;

public class UPSNotificationMessage {
    private Map<String, String> params = new HashMap<>();

    public Map<String, String> getParams() { return params; }

    public void setParams(Map<String, String> params) { this.params = params; }
}
