/*
 * Contract for an item in an index bar: its title, whether it sticks, and an optional icon built
 * from a Context.
 */
package com.nio.lego.widget.core.indexbar;

import android.content.Context;
import android.graphics.drawable.Drawable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LgIndexData {
    @NotNull
    String getIndexTitle();

    boolean isIndexSticky();

    @Nullable
    Drawable getIndexIcon(@NotNull Context context);
}
