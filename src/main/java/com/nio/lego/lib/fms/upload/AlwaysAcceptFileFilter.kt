/*
 * Stateless predicate that accepts every file it is given by always returning true.
 */
package com.nio.lego.lib.fms.upload

import java.io.File

internal object AlwaysAcceptFileFilter : (File) -> Boolean {
    override fun invoke(file: File) = true
}
