/*
 * Null-tolerant helpers for collections, arrays, sparse arrays and channels: match tests that
 * return a chosen result for null or empty input, in-place removal, reversed index walks, and
 * get-or-insert for sparse arrays. The index-based remover and forEachIndexedReversed walk
 * reversedIndices, which counts from size - 1 down to 0, so removing the current element never
 * shifts an index still to be visited.
 */
package com.nio.pe.niopower.kts.exts.global

import android.util.LongSparseArray
import android.util.SparseArray
import android.util.SparseIntArray

import kotlinx.coroutines.channels.Channel

// 判断是否有任一个满足条件的元素；为 null 或空集合时返回默认值
@JvmOverloads
inline fun <T> Iterable<T>?.anyMatchOrDefault(default: Boolean = false, predicate: (T) -> Boolean) =
    if (this == null || (this is Collection<*> && this.isEmpty())) default else any(predicate)

// 判断是否有任一个满足条件的元素；为 null 或空数组时返回默认值
@JvmOverloads
inline fun <T> Array<T>?.anyMatchArrayOrDefault(
    default: Boolean = false,
    predicate: (T) -> Boolean
) =
    if (this == null || this.isEmpty()) default else any(predicate)

// 判断是否有任一个满足条件的元素
fun <T> Iterable<T>?.anyMatchItems(predicate: (T) -> Boolean): Boolean {
    // any already gives false on an empty collection, so null and empty both give false here; use
    // anyMatchOrDefault to choose another result.
    return this?.any(predicate) ?: false
}

// 判断是否有任一个满足条件的元素
fun <T> Array<T>?.anyMatchArrayItems(predicate: (T) -> Boolean): Boolean {
    return this?.any(predicate) ?: false
}

/**
 * 筛选出所有非空、非空字符串的元素
 * 适用于任何实现了 `CharSequence` 接口的类型，包括 `String`、`StringBuilder`、`StringBuffer` 等
 */
@Suppress("UNCHECKED_CAST")
fun <T : CharSequence> Iterable<T?>.filterNotEmpty(): List<T> {
    // The cast holds at runtime because the filter keeps no null element; T is erased, so the cast
    // itself performs no check.
    return filter { !it.isNullOrEmpty() } as List<T>
}

/**
 * 筛选出所有非空、非空字符串的元素
 * 适用于任何实现了 `CharSequence` 接口的类型，包括 `String`、`StringBuilder`、`StringBuffer` 等
 */
@Suppress("UNCHECKED_CAST")
fun <T : CharSequence> Array<out T?>.filterNotEmptyArray(): List<T> {
    return filter { !it.isNullOrEmpty() } as List<T>
}


inline fun Collection<*>?.isNotNullOrEmpty(): Boolean {
    return this.isNullOrEmpty().not()
}

inline fun <T> Array<T>?.isNotNullOrEmpty(): Boolean {
    return (this == null || this.isEmpty()).not()
}

// 判断数组是否为 null 或空
fun ByteArray?.isNullOrEmpty(): Boolean = this == null || this.isEmpty()

fun CharArray?.isNullOrEmpty(): Boolean = this == null || this.isEmpty()

fun DoubleArray?.isNullOrEmpty(): Boolean = this == null || this.isEmpty()

fun FloatArray?.isNullOrEmpty(): Boolean = this == null || this.isEmpty()

fun IntArray?.isNullOrEmpty(): Boolean = this == null || this.isEmpty()

fun LongArray?.isNullOrEmpty(): Boolean = this == null || this.isEmpty()

fun ShortArray?.isNullOrEmpty(): Boolean = this == null || this.isEmpty()

fun BooleanArray?.isNullOrEmpty(): Boolean = this == null || this.isEmpty()

/* 删除在可变集合中第一次出现的匹配项。返回被删除的项，没有匹配项时返回 null。 */
inline fun <T> MutableCollection<T>?.removeFirstMatch(filter: (item: T) -> Boolean): T? {
    // Uses the collection's own iterator so that iterator.remove can delete during the loop;
    // because the function is inline, the inner return leaves the whole function at once, so later
    // matches stay in place.
    return this?.let {
        val iterator = it.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (filter(item)) {
                iterator.remove()
                return item
            }
        }
        // Reached when nothing matches, including an empty collection; a null receiver also gives
        // null.
        null // No matching item found
    }
}

/* 删除匹配项。返回是否已删除任何项目。 */
inline fun <T> MutableCollection<T>?.removeAllMatching(filter: (T) -> Boolean): Boolean {
    // Unlike removeFirstMatch, the loop goes on after a hit, so every matching element is removed;
    // the result only says whether at least one was.
    return this?.let {
        var removed = false
        val iterator: kotlin.collections.MutableIterator<T> = it.iterator()
        while (iterator.hasNext()) {
            if (filter(iterator.next())) {
                iterator.remove()
                removed = true
            }
        }
        removed
    } ?: false
}

/* 删除所有满足给定谓词的元素 */
inline fun <T> MutableList<T>?.removeIndexedMatching(filter: (index: Int, item: T) -> Boolean): Boolean {
    // Going from the last index to the first means removeAt only shifts elements already visited,
    // so each index passed to filter is the element's original position; for [a, b, c] with b and
    // c matching, index 2 and then index 1 are removed, leaving [a].
    return this?.let {
        var changed = false
        for (index in it.reversedIndices) {
            if (filter(index, it[index])) {
                it.removeAt(index)
                changed = true
            }
        }
        changed
    } ?: false
}

/* 如果集合中所有元素都满足条件，则返回 "真"；为 null 或空集合时返回默认值。 */
@JvmOverloads
inline fun <T> Iterable<T>?.allMatchOrDefault(
    default: Boolean = false,
    predicate: (T) -> Boolean
) =
    if (this == null || (this is Collection<*> && this.isEmpty())) default else all(predicate)

/**
 * The default matters here: all on an empty array is true, while this returns false for null or
 * empty unless told otherwise.
 */
@JvmOverloads
inline fun <T> Array<T>?.allMatchArrayOrDefault(
    default: Boolean = false,
    predicate: (T) -> Boolean
) =
    if (this == null || this.isEmpty()) default else all(predicate)


// 遍历通道中的元素，直到通道关闭
suspend inline fun <T> Channel<T>.forEach(block: (T) -> Unit) {
    // The loop suspends while the channel is empty and ends only after the channel is closed and
    // drained, so an unclosed channel keeps the caller suspended.
    for (item in this) {
        block.invoke(item)
    }
}

/**
 * 使用反向迭代器遍历的索引
 */
inline fun <T> List<T>.forEachIndexedReversed(action: (index: Int, T) -> Unit) {
    for (index in this.reversedIndices) {
        action(index, this[index])
    }
}

/**
 * 用于遍历列表的反向迭代器的索引
 */
val Collection<*>.reversedIndices: IntProgression
    get() = (this.size - 1).downTo(0)

// 获取满足条件的第一个元素，如果没有找到则返回null
fun <T> Iterable<T>?.firstMatchOrNull(predicate: (T) -> Boolean): T? {
    return this?.let {
        it.find(predicate)
    }
}

// 获取满足条件的第一个元素，如果没有找到则返回null
fun <T> Array<T>?.firstMatchArrayOrNull(predicate: (T) -> Boolean): T? {
    return this?.let {
        it.find(predicate)
    }
}

// 如果 SparseIntArray 中不存在键，则向 SpareIntArray 添加一个键和一个默认值。返回键的当前 (现有或新) 值。返回 Int 类型，不需要拆箱
fun SparseIntArray.getOrPut(key: Int, defaultValue: () -> Int) : Int {
    // indexOfKey is checked instead of get, because get returns 0 for a missing key and cannot
    // tell it apart from a stored 0.
    return if (this.indexOfKey(key) < 0) {
        val answer = defaultValue.invoke()
        put(key, answer)
        answer
    } else get(key)
}

// 如果缺少 LongSparseArray 中的键，则向 LongSpareArray 添加一个键和一个默认值。 返回键的当前 (现有或新) 值。
fun <V : Any> LongSparseArray<V>.getOrPut(key: Long, defaultValue: () -> V): V {
    // get returns null for a missing key, so defaultValue runs only then, and its result is stored
    // before being returned; the Int-keyed SparseArray form below works the same way.
    return get(key) ?: defaultValue().also { put(key, it) }
}

// 如果缺少 SparseArray 中的键，则向 SpareArray 添加一个键和一个默认值。 返回键的当前 (现有或新) 值。
fun <V : Any> SparseArray<V>.getOrPut(key: Int, defaultValue: () -> V): V {
    return get(key) ?: defaultValue().also { put(key, it) }
}
