/*
 * Deployment environments, each with an int code that ServerUtils sends to native configuration.
 */
package com.nio.fd.domain;

public enum Env { QA(0), UAT(1), STG(2), PROD(3);
    private int value;

    Env(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
