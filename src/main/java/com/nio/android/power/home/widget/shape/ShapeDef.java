/*
 * Groups two annotations without members, Shape and GradientType, which are kept only in source
 * and discarded at compile time.
 */
package com.nio.android.power.home.widget.shape;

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
