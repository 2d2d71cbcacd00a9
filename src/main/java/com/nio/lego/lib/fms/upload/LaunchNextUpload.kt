/*
 * Passes the given scope's uri to FmsScopeManager.launchNext and does nothing else.
 */
package com.nio.lego.lib.fms.upload

internal fun launchNextUpload(scope: FmsUploadScope) {
    FmsScopeManager.launchNext(scope.uri)
}
