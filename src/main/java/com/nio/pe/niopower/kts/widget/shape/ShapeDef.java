/*
 * Holds two source-retention annotations, Shape and GradientType, which declare no values or
 * targets and are kept only in source.
 */
package com.nio.pe.niopower.kts.widget.shape;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ShapeDef {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Shape {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface GradientType {
    }
}
