/*
 * Immutable message pairing a type string, which StoreUnit.match tests, with a payload of any type
 * T.
 */
package com.nio.pe.niopower.niopowerlibrary.base.flux;

public class Action<T> {
    private final String type;
    private final T payload;

    public Action(String type, T payload) {
        this.type = type;
        this.payload = payload;
    }

    public T getPayload() {
        return this.payload;
    }

    public String getType() {
        return this.type;
    }
}
