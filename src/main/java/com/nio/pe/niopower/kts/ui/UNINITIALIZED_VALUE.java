/*
 * Singleton marker: the private constructor leaves INSTANCE as its only instance.
 */
package com.nio.pe.niopower.kts.ui;

import org.jetbrains.annotations.NotNull;

// CHECKSTYLE:OFF
final class UNINITIALIZED_VALUE {

    @NotNull
    public static final UNINITIALIZED_VALUE INSTANCE = new UNINITIALIZED_VALUE();

    private UNINITIALIZED_VALUE() {
    }
}
