/*
 * Clickable text span whose concrete subclasses must also supply a long-click handler, which
 * receives a widget view that may be null.
 */
package com.nio.marco.polo.common.ui.view;

import android.text.style.ClickableSpan;
import android.view.View;

import org.jetbrains.annotations.Nullable;

public abstract class LgLongClickableSpan extends ClickableSpan {
    public abstract void onLongClick(@Nullable View widget);
}
