/*
 * Acts as one LgBaseStat that forwards every tracking call to the backends supplied to initStats,
 * so callers can use one object for several backends. initStats works only once, and until it has
 * run, every forwarding method returns without doing anything. hashIdentifier stands apart from
 * this: it turns an identifier into a salted digest string, and it returns null on null input or
 * on failure.
 */
package com.nio.lego.lib.bocote

import android.util.Base64
import com.nio.lego.lib.bocote.stat.LgBaseStat
import com.nio.lego.lib.bocote.stat.LgStatMap
import java.security.MessageDigest
import java.util.concurrent.atomic.AtomicBoolean

object LgDevStat : LgBaseStat {
    val instance: LgDevStat get() = this

    private val initialized = AtomicBoolean()

    /**
     * Replaced as a whole by initStats rather than changed in place; the forwarding loops read it
     * without a lock.
     */
    private var stats: List<LgBaseStat> = ArrayList()

    fun initStats(vararg stats: LgBaseStat) {
        if (!initialized.compareAndSet(false, true)) {
            return
        }

        this.stats = listOf(*stats)
        // Each stat has release() called right after the list is stored, in the order the stats
        // were passed.
        for (stat in this.stats) {
            stat.release()
        }
    }

    // Salted SHA-1 of the identifier, encoded as URL-safe Base64 without padding or line breaks
    fun hashIdentifier(identifier: String?): String? {
        // Null input returns null without creating a digest.
        identifier ?: return null
        return try {
            val messageDigest = MessageDigest.getInstance("SHA-1")
            val textBytes = "HASH_SALT_PLACEHOLDER${identifier}".toByteArray(Charsets.UTF_8)
            // SHA-1 yields 20 bytes, which URL-safe Base64 without padding turns into 27
            // characters that use - and _ instead of + and /.
            Base64.encodeToString(messageDigest.digest(textBytes), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        } catch (e: Exception) {
            // Any exception, such as an unavailable algorithm, becomes null, so callers must
            // handle null even for non-null input.
            null
        }
    }

    override fun trackEvent(eventId: String, statMap: LgStatMap, userId: String?) {
        if (!initialized.get()) {
            return
        }
        for (stat in stats) {
            stat.trackEvent(eventId, statMap, userId)
        }
    }

    /**
     * Not part of LgBaseStat; it forwards to each stat's four-argument trackEvent overload along
     * with the numeric values.
     */
    fun trackEventWithValues(
        eventId: String,
        statMap: LgStatMap,
        userId: String?,
        values: HashMap<String, Double>?
    ) {
        if (!initialized.get()) {
            return
        }
        for (stat in stats) {
            stat.trackEvent(eventId, statMap, userId, values)
        }
    }

    override fun trackBeginEvent(eventId: String, statMap: LgStatMap, userId: String?) {
        if (!initialized.get()) {
            return
        }
        for (stat in stats) {
            stat.trackBeginEvent(eventId, statMap, userId)
        }
    }

    override fun trackEndEvent(eventId: String, statMap: LgStatMap, userId: String?) {
        if (!initialized.get()) {
            return
        }
        for (stat in stats) {
            stat.trackEndEvent(eventId, statMap, userId)
        }
    }

    override fun trackContinueEvent(
        eventId: String,
        statMap: LgStatMap,
        userId: String?
    ) {
        if (!initialized.get()) {
            return
        }
        for (stat in stats) {
            stat.trackContinueEvent(eventId, statMap, userId)
        }
    }

    override fun trackScreenEvent(screenName: String, deviceModule: String?, hmiModule: String?, appView: String?, statMap: LgStatMap?) {
        if (!initialized.get()) {
            return
        }
        for (stat in stats) {
            stat.trackScreenEvent(screenName, deviceModule, hmiModule, appView, statMap)
        }
    }

    /**
     * Before initStats this is dropped, not stored, so a later initStats does not replay it.
     */
    override fun setEnabled(enable: Boolean) {
        if (!initialized.get()) {
            return
        }
        for (stat in stats) {
            stat.setEnabled(enable)
        }
    }
}
