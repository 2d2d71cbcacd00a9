package androidx.lifecycle

/**
 * The version a LiveData has reached: it grows by one with each value set, so an observer can tell
 * a value set after it started from one set before. Lives in this package to read LiveData's
 * package-private version.
 */
fun getCurrentVersion(liveData: LiveData<*>): Int = liveData.version

@JvmName("currentVersionOf")
fun LiveData<*>.getCurrentVersion(): Int = version
