package androidx.lifecycle

/**
 * The number of values set on the LiveData so far, to tell values set after a given moment from
 * the one it already held.
 */
fun getCurrentVersion(liveData: LiveData<*>): Int = liveData.version

@JvmName("currentVersionOf")
fun LiveData<*>.getCurrentVersion(): Int = version
