/*
 * Component contract with a single init step that receives an Android Context.
 */
package com.nio.lego.lgrouter.router.lginterface;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public interface IProvider {
     void init(@NotNull Context context);
}
