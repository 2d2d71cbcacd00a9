package utils

object ListUtils {
    /**
     * The list without repeats, each element kept at its first place; a null list stays null.
     */
    fun <T> distinct(list: List<T>?): List<T>? = list?.distinct()
}
