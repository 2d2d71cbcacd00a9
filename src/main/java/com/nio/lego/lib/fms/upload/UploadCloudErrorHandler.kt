/*
 * Forwards the stored upload exception to its scope's handler when invoked.
 */
package com.nio.lego.lib.fms.upload

internal class UploadCloudErrorHandler(private val scope: FmsUploadScope, private val e: Throwable) {

    operator fun invoke() {
        scope.handleUploadException(e)
    }
}
