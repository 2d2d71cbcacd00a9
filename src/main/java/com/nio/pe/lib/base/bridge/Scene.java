/*
 * String constants for three scene values that also appear among AroundReqUtil.resolveScene
 * outputs; INSTANCE is a stateless singleton.
 */
package com.nio.pe.lib.base.bridge;

import org.jetbrains.annotations.NotNull;

public final class Scene {

    @NotNull
    public static final Scene INSTANCE = new Scene();

    private Scene() {
    }

    @NotNull
    public static final String WELFARE = "welfare";

    @NotNull
    public static final String NIO_STORE = "nioStore";

    @NotNull
    public static final String CAR_WASH = "car_wash";

}
