/*
 * Routes typed reads and writes to primitive accessors by the raw class of a Gson TypeToken:
 * Boolean, Long and Int (boxed or primitive) and String get their own methods, while every other
 * type goes through the object methods. Only strings and objects honour the encryption flag;
 * subclasses supply the actual storage calls.
 */
package com.nio.lego.lib.core.storage.internal

import com.google.gson.reflect.TypeToken

@Suppress("UNCHECKED_CAST")
abstract class AbsSpStorage : ISpStorage {

    /**
     * Returns value only when its runtime class equals T's class exactly; any other class,
     * including a subclass, or null yields defaultValue.
     */
    private inline fun <reified T> castOrDefault(value: Any?, defaultValue: T): T {
        if (value != null && value.javaClass == T::class.java) {
            return value as T
        } else {
            return defaultValue
        }
    }

    override fun getStoredValue(
        key: String,
        defaultValue: Any?,
        isEncrypt: Boolean,
        typeOfT: TypeToken<*>
    ): Any? {
        // Starts as the caller's default, so any exception below returns that default unchanged.
        var value = defaultValue
        try {
            val clazz = typeOfT.rawType
            if (clazz == java.lang.Boolean::class.java || clazz == Boolean::class.javaPrimitiveType) {
                // A null or wrongly typed default becomes false, 0L, 0 or "" in the typed
                // branches; the object branches pass the default through as given.
                val def = value as? Boolean ?: false
                value = getBoolean(key, def)
            } else if (clazz == java.lang.Long::class.java || clazz == Long::class.javaPrimitiveType) {
                val def = value as? Long ?: 0L
                value = getLong(key, def)
            } else if (clazz == java.lang.Integer::class.java || clazz == Int::class.javaPrimitiveType) {
                val def = value as? Int ?: 0
                value = getInt(key, def)
            } else if (clazz == String::class.java) {
                // Example: a String key read with isEncrypt true goes through getEncryptedString,
                // using "" when no String default was supplied.
                value = if (isEncrypt) {
                    val def = value as? String ?: ""
                    getEncryptedString(key, def)
                } else {
                    val def = value as? String ?: ""
                    getString(key, def)
                }
            } else {
                value = if (isEncrypt) {
                    getEncryptedObject(key, value, typeOfT)
                } else {
                    getObject(key, value, typeOfT)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return value
    }

    /**
     * Mirrors the dispatch of getStoredValue; a null or mismatched value is written as false, 0,
     * 0L or "" rather than removed, and exceptions propagate because nothing catches them here.
     */
    override fun putValue(key: String, value: Any?, isEncrypt: Boolean, typeOfT: TypeToken<*>) {
        val clazz = typeOfT.rawType
        if (clazz == java.lang.Boolean::class.java || clazz == Boolean::class.javaPrimitiveType) {
            putBoolean(key, value as? Boolean ?: false)
        } else if (clazz == java.lang.Long::class.java || clazz == Long::class.javaPrimitiveType) {
            putLong(key, value as? Long ?: 0)
        } else if (clazz == java.lang.Integer::class.java || clazz == Int::class.javaPrimitiveType) {
            putInt(key, value as? Int ?: 0)
        } else if (clazz == String::class.java) {
            if (isEncrypt) {
                putEncryptedString(key, value as? String ?: "")
            } else {
                putString(key, value as? String ?: "")
            }
        } else {
            if (isEncrypt) {
                putEncryptedObject(key, value, typeOfT)
            } else {
                putObject(key, value, typeOfT)
            }
        }
    }

    abstract fun getBoolean(key: String, defaultValue: Boolean): Boolean
    abstract fun getInt(key: String, defaultValue: Int): Int
    abstract fun getLong(key: String, defaultValue: Long): Long
    abstract fun getString(key: String, defaultValue: String): String
    /**
     * Object accessors receive the full TypeToken, not only the raw class, so generic arguments
     * stay available to subclasses.
     */
    abstract fun getObject(key: String, defaultValue: Any?, typeOfT: TypeToken<*>): Any?

    abstract fun getEncryptedString(key: String, defaultValue: String): String
    abstract fun getEncryptedObject(key: String, defaultValue: Any?, typeOfT: TypeToken<*>): Any?

    abstract fun putBoolean(key: String, value: Boolean)
    abstract fun putInt(key: String, value: Int)
    abstract fun putLong(key: String, value: Long)
    abstract fun putString(key: String, value: String)
    abstract fun putObject(key: String, value: Any?, typeOfT: TypeToken<*>)

    abstract fun putEncryptedString(key: String, value: String)
    abstract fun putEncryptedObject(key: String, value: Any?, typeOfT: TypeToken<*>)
}
