package cn.com.evsano.chargingpile.manager

/**
 * Each pair holds the element's position in iteration order, counting from [start].
 */
fun <T> Collection<T>.toIndexedPairs(start: Int = 1): List<Pair<Int, String>> {
    val listOf = ArrayList<Pair<Int, String>>()
    // Collecting stops at the first element that is not a non-null String.
    try {
        var i = start
        for (t in this) {
            listOf.add(Pair(i, t as String))
            i++
        }
    } catch (ignore: Exception) {
    }
    return listOf
}
