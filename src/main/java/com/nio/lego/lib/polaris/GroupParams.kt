/*
 * Identifies a group and its data type, APP_PLATFORM by default, with value equality;
 * @JvmOverloads adds a group-only constructor for Java.
 */
package com.nio.lego.lib.polaris

class GroupParams @JvmOverloads constructor(
    val group: String,
    val dataType: DataType = DataType.APP_PLATFORM
) {

    val isMainData: Boolean
        get() = dataType == DataType.MAIN_DATA

    /**
     * Compares toString text, which holds both fields, and so stays consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        return when (other) {
            null -> false
            is GroupParams -> {
                toString() == other.toString()
            }
            else -> false
        }
    }

    override fun hashCode(): Int {
        var result = group.hashCode()
        result = 31 * result + dataType.hashCode()
        return result
    }

    override fun toString(): String {
        return "GroupParams(group='$group', dataType=$dataType)"
    }
}
