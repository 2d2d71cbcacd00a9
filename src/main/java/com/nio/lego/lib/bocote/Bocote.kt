/*
 * Gives callers a small public API for switching BocConfig flags and setting the release channel;
 * each setter only assigns a field, so the effect appears when other code next reads that field.
 */
package com.nio.lego.lib.bocote

object Bocote {

    fun enableDebug(enableDebug: Boolean) {
        BocConfig.isDebug = enableDebug
    }

    fun enableUpload(enableUpload: Boolean) {
        BocConfig.isUploadEnabled = enableUpload
    }

    fun enableStat(enableStat: Boolean) {
        BocConfig.isStatEnabled = enableStat
    }

    fun enableTagPrefix(enableTagPrefix: Boolean) {
        BocConfig.isTagPrefixEnabled = enableTagPrefix
    }

    /**
     * @param releaseChannel the release channel, the default value is official
     */
    fun setReleaseChannel(releaseChannel: String?) {
        // A null argument throws NullPointerException here, and the previous channel stays in
        // place.
        BocConfig.releaseChannel = releaseChannel!!
    }
}
