/*
 * Declares an empty final class with no members or behavior.
 */
package com.nio.lego.widget.web.utils;

public final class StorageUtils {
}
