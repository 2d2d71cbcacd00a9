/*
 * Backend services, each with an int code sent to native configuration together with an Env code.
 */
package com.nio.fd.domain;

public enum Service {
    VOM(0), SO(1), NIOAPP(2), MER(3), DEBUG(4), OFFLINE(5);
    private int value;

    Service(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
