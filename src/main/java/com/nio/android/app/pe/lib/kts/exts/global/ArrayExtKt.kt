/*
 * Null-tolerant helpers for collections, arrays, sparse arrays and channels. They cover emptiness
 * checks, any/all matching with a caller-chosen result for null or empty input, in-place removal,
 * and get-or-insert on Android sparse arrays. Predicates are inline lambdas, so the first decisive
 * element ends the loop with an early return. The reverse index range defined here is used both by
 * indexed removal and by reverse traversal.
 */
package com.nio.android.app.pe.lib.kts.exts.global

import android.util.LongSparseArray
import android.util.SparseArray
import android.util.SparseIntArray
import kotlinx.coroutines.channels.Channel

/**
 * 判空
 */
inline val LongArray?.isLongArrayNullOrEmpty: Boolean
    get() = this == null || this.isEmpty()

inline val ShortArray?.isShortArrayNullOrEmpty: Boolean
    get() = this == null || this.isEmpty()


inline val BooleanArray?.isBooleanArrayNullOrEmpty: Boolean
    get() = this == null || this.isEmpty()

/**
 * 为 null 或为空集合时返回 default
 */
@JvmOverloads
inline fun <T> Iterable<T>?.anyMatch(default: Boolean = false, predicate: (T) -> Boolean): Boolean {
    // The default applies only to null or an empty Collection; an empty Iterable that is not a
    // Collection skips the loop and yields false.
    if (this == null || (this is Collection<*> && isEmpty())) return default
    forEach {
        if (predicate(it)) {
            return true
        }
    }
    return false
}

@JvmOverloads
inline fun <T> Array<T>?.anyMatchArray(default: Boolean = false, predicate: (T) -> Boolean): Boolean {
    if (isNullOrEmpty()) return default

    for (element in this) {
        if (predicate(element)) return true
    }

    return false

}


/**
 * 移除第一个符合的值
 */
inline fun <T> MutableCollection<T>?.removeFirstMatching(filter: (T) -> Boolean): T? {
    if (this != null) {
        val iterator = iterator()
        while (iterator.hasNext()) {
            val element = iterator.next()
            if (filter(element)) {
                // Removing through the iterator keeps the traversal valid; null comes back both
                // when nothing matches and when the removed element is itself null.
                iterator.remove()
                return element
            }
        }
    }
    return null
}

/**
 * 移除符合的所有值
 */
inline fun <T> MutableCollection<T>?.removeAllMatching(filter: (T) -> Boolean): Boolean {
    var result = false

    if (this != null) {
        val iterator = iterator()
        while (iterator.hasNext()) {
            // Every matching element is removed, not just the first; the result only says whether
            // at least one was.
            if (filter(iterator.next())) {
                iterator.remove()
                result = true
            }
        }
    }
    return result
}

inline fun <T> MutableList<T>?.removeIndexedMatching(filter: (Int,T) -> Boolean): Boolean {
    var result = false
    if (this.isNullOrEmpty()) return result
    // Indices run from last to 0, so removeAt only shifts elements already visited: for [a, b, c],
    // removing index 1 leaves index 0 still at a. The filter receives each element's original
    // index.
    this.reversedIndices.forEach {
        if (filter(it,this[it])) {
            this.removeAt(it)
            result = true
        }
    }
    return result
}

@JvmOverloads
inline fun <T> Iterable<T>?.allMatch(default: Boolean = false, predicate: (T) -> Boolean): Boolean {
    // An empty non-Collection Iterable bypasses the default and returns true, since no element
    // fails.
    if (this == null || (this is Collection<*> && isEmpty())) return default
    forEach {
        if (!predicate(it)) {
            return false
        }
    }
    return true
}


@JvmOverloads
inline fun <T> Array<T>?.allMatchArray(default: Boolean = false, predicate: (T) -> Boolean): Boolean {
    if (isNullOrEmpty()) return default

    for (element in this) {
        if (!predicate(element)) {
            return false
        }
    }

    return true
}


inline fun <T> Iterable<T>?.anyMatchIterable(predicate: (T) -> Boolean): Boolean {
    if (this == null || (this is Collection<*> && isEmpty())) return false
    forEach {
        if (predicate(it)) {
            return true
        }
    }
    return false
}

inline fun <T> Array<T>?.anyMatchArrayStrict(predicate: (T) -> Boolean): Boolean {
    // There is no default parameter here, so an empty array also ends in false.
    if (this == null) return false

    for (element in this) {
        if (predicate(element)) return true
    }
    return false
}

fun <T : CharSequence?> Iterable<T>.filterNotEmptyCharSequences(): List<T> {
    val destination = ArrayList<T>()

    forEach {
        // isNullOrEmpty only checks length, so whitespace-only sequences are kept; the result is a
        // new list in source order.
        if (!it.isNullOrEmpty()) {
            destination.add(it)
        }
    }


    return destination

}


fun <T : CharSequence?> Array<out T>.filterNotEmptyCharSequenceArray(): List<T> {
    val destination = ArrayList<T>()

    forEach {
        if (!it.isNullOrEmpty()) {
            destination.add(it)
        }
    }


    return destination

}

suspend inline fun <T> Channel<T>.forEachChannel(function: (T) -> Unit) {
    // Each pass suspends until an element arrives and consumes it; the loop ends once the channel
    // is closed and drained.
    for (element in this) {
        function(element)
    }
}

/**
 * 倒序遍历下标与元素
 */
inline fun <T> List<T>.forEachIndexed(action: (index: Int, T) -> Unit) {
    // Visits from the last index down to 0, the reverse of the usual forEachIndexed order; for an
    // empty list the range is -1 downTo 0, which yields nothing.
    for (index in this.reversedIndices) {
        action(index, this[index])
    }
}

/**
 * 从最后一个下标到 0 的倒序区间
 */
val Collection<*>.reversedIndices: IntProgression
    get() = (size - 1) downTo 0

inline fun <T> Iterable<T>?.findFirst(predicate: (T) -> Boolean): T? {
    if (this != null)
        // Returns the first match in iteration order; null means either no match or a matching
        // element that is null.
        for (element in this) if (predicate(element)) return element
    return null
}

inline fun <T> Array<T>?.findFirstArray(predicate: (T) -> Boolean): T? {
    if (this != null)
        for (element in this) if (predicate(element)) return element
    return null
}

/**
 * indexOfKey is used because get returns 0 for a missing key, so a stored 0 would otherwise look
 * absent and be recomputed.
 */
inline fun SparseIntArray.getOrPutSparseInt(key: Int, defaultValue: () -> Int): Int =
    if (indexOfKey(key) < 0) defaultValue().also { put(key, it) } else get(key)

/**
 * A key whose stored value is null counts as missing: defaultValue runs again and its result
 * replaces the null.
 */
inline fun <V> LongSparseArray<V>.getOrPutLong(key: Long, defaultValue: () -> V): V =
    get(key) ?: defaultValue().also { put(key, it) }

inline fun <V> SparseArray<V>.getOrPutSparse(key: Int, defaultValue: () -> V): V =
    get(key) ?: defaultValue().also { put(key, it) }


/**
 * 判断集合不为空
 */
fun Collection<*>?.isNotNullOrEmptyCollection(): Boolean {
    return !(this == null || this.isEmpty())
}

fun Array<*>?.isNotNullOrEmptyArray(): Boolean {
    return !(this == null || this.isEmpty())
}

val ByteArray?.isByteArrayNullOrEmpty: Boolean
    get() = this == null || this.isEmpty()

val CharArray?.isCharArrayNullOrEmpty: Boolean
    get() = this == null || this.isEmpty()

val DoubleArray?.isDoubleArrayNullOrEmpty: Boolean
    get() = this == null || this.isEmpty()

val FloatArray?.isFloatArrayNullOrEmpty: Boolean
    get() = this == null || this.isEmpty()

val IntArray?.isIntArrayNullOrEmpty: Boolean
    get() = this == null || this.isEmpty()
