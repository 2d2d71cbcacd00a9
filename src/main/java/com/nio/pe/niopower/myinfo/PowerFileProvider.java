/*
 * Empty FileProvider subclass that inherits all of its behavior unchanged.
 */
package com.nio.pe.niopower.myinfo;

import androidx.core.content.FileProvider;

public final class PowerFileProvider extends FileProvider {
}
