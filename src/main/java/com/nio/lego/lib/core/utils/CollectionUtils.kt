package com.nio.lego.lib.core.utils

/**
 * 集合相关的转换与判空工具
 */
object CollectionUtils {
    /**
     * 转成可修改的list
     * @param array 源数组
     * @param <T>   类型
     * @return 新的list，array为null时返回空list
     */
    fun <T> toList(array: Array<T>?): List<T> {
        if (array == null) {
            return ArrayList()
        }
        // The spread copies the array, so later changes to the array do not reach the list.
        return mutableListOf(*array)
    }

    /**
     * 转成可修改的set
     * @param array 源数组
     * @param <T>   类型
     * @return 新的set，array为null时返回空set
     */
    fun <T> toSet(array: Array<T>?): Set<T> {
        if (array == null) {
            return HashSet()
        }
        // Duplicates collapse to one. The Kotlin default set keeps first-seen order.
        return mutableSetOf(*array)
    }

    /**
     * 转成ArrayList，如果原list是ArrayList类型，则不会copy，否则执行copy，转成ArrayList
     * @param list 源list
     * @param <T>  类型
     * @return ArrayList
     */
    fun <T> toArrayList(list: List<T>?): ArrayList<T> {
        if (list == null) {
            return ArrayList()
        }
        // No copy is made, so changes made through the result also change the caller's list.
        return if (list is ArrayList<*>) {
            list as ArrayList<T>
        } else {
            ArrayList(list)
        }
    }

    /**
     * 使用默认的List实现，拷贝原List，防止modifiable更改源List，抛出异常
     * @param list 源list
     * @param <T>  类型
     * @return ArrayList
     */
    fun <T> copyList(list: List<T>?): List<T> {
        return if (list == null) {
            ArrayList()
        } else {
            // This is a shallow copy: the elements are shared, not duplicated.
            ArrayList(list)
        }
    }

    /**
     * 使用默认的Map实现，拷贝原Map，防止modifiable更改源Map，抛出异常
     * @param map 源map
     * @param <T> key的类型
     * @param <F> value类型
     * @return HashMap
     */
    fun <T, F> copyMap(map: Map<T, F>?): Map<T, F> {
        return if (map == null) {
            HashMap()
        } else {
            // HashMap does not keep the source map's iteration order.
            HashMap(map)
        }
    }

    /**
     * 单元素list，t为null时返回空list
     */
    fun <T> singletonList(t: T): List<T> {
        val list: MutableList<T> = ArrayList()
        // A null t gives an empty list rather than a list holding null.
        t?.let { list.add(it) }

        return list
    }

    /**
     * 获取集合数量，为null返回0
     * @param collection 集合
     * @return 集合的数量
     */
    fun collectionSize(collection: Collection<*>?): Int {
        return collection?.size ?: 0
    }

    /**
     * 获取Map数量，为null返回0
     * @param map 集合
     * @return 集合的数量
     */
    fun mapSize(map: Map<*, *>?): Int {
        return map?.size ?: 0
    }

    /**
     * 集合是否为空，为null也返回true
     * @param collection 集合
     * @return 是否为空
     */
    fun isCollectionEmpty(collection: Collection<*>?): Boolean {
        return collection == null || collection.isEmpty()
    }

    /**
     * map是否为空，为null也返回true
     * @param map 集合
     * @return 是否为空
     */
    fun isMapEmpty(map: Map<*, *>?): Boolean {
        return map == null || map.isEmpty()
    }

    /**
     * 多个list创建合并的新list返回，原list内的元素作为新list的元素
     * @param lists 多个list
     * @return 合并后的新list
     */
    fun <T> concatLists(vararg lists: List<T>?): List<T> {
        val newList: MutableList<T> = ArrayList()
        if (lists.isEmpty()) {
            return newList
        }

        for (list in lists) {
            // Null lists are skipped and element order follows the argument order.
            list?.let { newList.addAll(it) }
        }
        return newList
    }

    /**
     * 多个map创建合并的新map返回，原map内的元素作为新map的元素
     * @param maps 多个map
     * @return 合并后的新map
     */
    fun <T, F> mergeMaps(vararg maps: Map<T, F>?): Map<T, F> {
        val map: MutableMap<T, F> = HashMap()
        if (maps.isEmpty()) {
            return map
        }
        for (map1 in maps) {
            // Later maps overwrite earlier keys, so {a=1} and {a=2} merge to {a=2}.
            map1?.let { map.putAll(it) }
        }
        return map
    }
}
