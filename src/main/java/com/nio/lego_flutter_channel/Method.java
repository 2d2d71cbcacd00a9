/*
 * Three message kinds, each tied to a fixed lowercase string: getRawValue on REQUEST gives
 * "request", whereas name() gives "REQUEST".
 */
package com.nio.lego_flutter_channel;

import org.jetbrains.annotations.NotNull;

public enum Method {
    REQUEST("request"),
    RESPONSE("response"),
    OBSERVER("observer");

        Method(String rawValue){
            this.rawValue=rawValue;
        }

        @NotNull
        private final String rawValue;

        @NotNull
        public final String getRawValue() {
            return this.rawValue;
        }
}
