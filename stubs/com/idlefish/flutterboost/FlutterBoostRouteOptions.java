// Stand-in for FlutterBoost (com.idlefish.flutterboost): routes Flutter pages to plain screens that name their route.
package com.idlefish.flutterboost;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FlutterBoostRouteOptions {
    private final String pageName;
    private final Map<String, Object> arguments;
    private final String uniqueId;

    private FlutterBoostRouteOptions(Builder builder) {
        pageName = builder.pageName;
        arguments = builder.arguments != null ? builder.arguments : new HashMap<>();
        uniqueId = builder.uniqueId != null ? builder.uniqueId : UUID.randomUUID().toString();
    }

    public String pageName() { return pageName; }

    public Map<String, Object> arguments() { return arguments; }

    public String uniqueId() { return uniqueId; }

    public static class Builder {
        private String pageName, uniqueId;
        private Map<String, Object> arguments;

        public Builder pageName(String pageName) { this.pageName = pageName; return this; }

        public Builder arguments(Map<String, Object> arguments) { this.arguments = arguments; return this; }

        public Builder uniqueId(String uniqueId) { this.uniqueId = uniqueId; return this; }

        public FlutterBoostRouteOptions build() { return new FlutterBoostRouteOptions(this); }
    }
}
