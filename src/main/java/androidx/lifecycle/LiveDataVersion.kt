package androidx.lifecycle

/** How many values the LiveData has been given so far; a later value has a higher version. */
fun <T> LiveData<T>.getCurrentVersion(): Int = version
