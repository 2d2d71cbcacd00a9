/*
 * Fans out analytics calls from one process-wide object to a fixed list of LgBaseStat backends.
 * initStats must run first: it stores the backends once, and until then every tracking and
 * setEnabled call is dropped rather than queued. After that, each forwarding method passes its
 * arguments unchanged to each backend, in the order the backends were given. digestSalted stands
 * apart from this dispatch and turns a string into a short hash token.
 */
package com.nio.lego.lib.bocote

import android.util.Base64
import com.nio.lego.lib.bocote.stat.LgBaseStat
import com.nio.lego.lib.bocote.stat.LgStatMap
import java.security.MessageDigest
import java.util.concurrent.atomic.AtomicBoolean

object LgStat : LgBaseStat {

    /**
     * Set by the first initStats call and never cleared, so the backend list cannot be replaced
     * later.
     */
    private val initialized = AtomicBoolean()

    private var stats: List<LgBaseStat> = ArrayList()

    fun initStats(vararg stats1: LgBaseStat) {
        // Only the first call takes effect; a later call is ignored, even if it passes other
        // backends.
        if (initialized.compareAndSet(false, true)) {
            stats = stats1.toList()
            stats.forEach {
                it.release()
            }
        }
    }

    override fun trackEvent(eventId: String, statMap: LgStatMap, reportCode: String?) {
        if (initialized.get()) {
            stats.forEach {
                it.trackEvent(eventId, statMap, reportCode)
            }
        }
    }

    override fun trackScreenEvent(
        screenName: String, screenId: String?, screenClass: String?,
        screenReferrer: String?, sessionId: LgStatMap?
    ) {
        if (initialized.get()) {
            stats.forEach {
                it.trackScreenEvent(screenName, screenId, screenClass, screenReferrer, sessionId)
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        if (initialized.get()) {
            stats.forEach {
                it.setEnabled(enabled)
            }
        }
    }

    override fun trackBeginEvent(eventId: String, statMap: LgStatMap, reportCode: String?) {
        if (initialized.get()) {
            stats.forEach {
                it.trackBeginEvent(eventId, statMap, reportCode)
            }
        }
    }

    override fun trackEndEvent(eventId: String, statMap: LgStatMap, reportCode: String?) {
        if (initialized.get()) {
            stats.forEach {
                it.trackEndEvent(eventId, statMap, reportCode)
            }
        }
    }


    fun digestSalted(input: String?): String? {
        if (input == null) return null
        return try {
            val digest = MessageDigest.getInstance("SHA-1")
            val plain = "SALT_PLACEHOLDER$input"
            // A fixed prefix is put before the input, and the string is hashed as bytes in the
            // platform default charset.
            val digestBytes = digest.digest(plain.toByteArray())
            // A SHA-1 digest is 20 bytes, so with padding dropped the result is always 27 URL-safe
            // characters, using - and _ and no line break.
            Base64.encodeToString(digestBytes, Base64.NO_WRAP or Base64.NO_PADDING or Base64.URL_SAFE)
        } catch (ignored: Exception) {
            // Any failure, such as the algorithm being unavailable, returns null, the same as null
            // input.
            null
        }
    }

}
