/*
 * Empty FileProvider subclass that gives the app its own provider class.
 */
package com.nio.pe.niopower.community;

import androidx.core.content.FileProvider;

public final class PowerFileProvider extends FileProvider {

}
