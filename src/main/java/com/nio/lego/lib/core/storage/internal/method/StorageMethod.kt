/*
 * Turns a reflected interface method into a storage operation by reading its annotations, and each
 * subclass's execute later runs that operation against an ISpStorage using the call's argument
 * array. The create factory picks clear, remove, put or get. The base class keeps the SpKey and a
 * map from placeholder name to argument index, and resolveKey uses them to build the concrete key
 * at each call. Methods with no SpClear or SpKey, or whose shape matches no rule, yield null. The
 * fields are fixed at construction, so one instance serves every call of its method.
 */
package com.nio.lego.lib.core.storage.internal.method

import com.google.gson.reflect.TypeToken
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.storage.annotation.SpClear
import com.nio.lego.lib.core.storage.annotation.SpDefault
import com.nio.lego.lib.core.storage.annotation.SpKey
import com.nio.lego.lib.core.storage.annotation.SpParam
import com.nio.lego.lib.core.storage.annotation.SpRemove
import com.nio.lego.lib.core.storage.annotation.SpValue
import com.nio.lego.lib.core.storage.internal.ISpStorage
import java.lang.reflect.Method

internal sealed class StorageMethod(private val spKey: SpKey?, private val spParamMap: Map<String, Int>) {

    // Replaces "{name}" placeholders with call arguments; per-user keys get the user id appended.
    fun resolveKey(os: Array<out Any?>?): String {
        // resKey stays null only when there is no SpKey, as for clear; then the replacements and
        // the user suffix are skipped and the result is empty.
        var resKey = spKey?.key
        // For example, with key "token_{id}", map {"id" to 0} and arguments ["42"], the key
        // becomes "token_42". A missing or null argument leaves its placeholder in the key.
        spParamMap.forEach { (name, index) ->
            os?.getOrNull(index)?.let { param ->
                resKey = resKey?.replace("{$name}", param.toString())
            }
        }
        // With changedByUser set, "token_42" becomes "token_42_" followed by the current user id,
        // so each user reads and writes a separate entry.
        if (spKey?.changedByUser == true) {
            resKey += "_${AppContext.getUserId()}"
        }
        return resKey.orEmpty()
    }

    fun isEncrypted(): Boolean {
        return spKey?.encrypt == true
    }

    /**
     * os may be null, so subclasses read it by index with getOrNull; a missing argument then
     * becomes null rather than throwing.
     */
    abstract fun execute(spStorage: ISpStorage, os: Array<out Any?>?): Any?

    companion object {
        // SpClear is checked first, so it wins even when the method also has an SpKey.
        fun create(method: Method): StorageMethod? {
            when {
                method.annotations.any { it is SpClear } -> {
                    return StorageMethodClear()
                }

                method.annotations.firstOrNull { it is SpKey } is SpKey -> {
                    val sp = method.annotations.firstOrNull { it is SpKey } as SpKey
                    when {
                        method.annotations.any { it is SpRemove } -> {
                            // Remove maps its placeholder parameters, so placeholders in its key
                            // are filled from the call arguments.
                            val removeParams: MutableMap<String, Int> = mutableMapOf()
                            method.parameterAnnotations.forEachIndexed { index, annotations ->
                                annotations.filterIsInstance<SpParam>().firstOrNull()?.let {
                                    // A repeated placeholder name overwrites the earlier entry, so
                                    // the last parameter with that name wins.
                                    removeParams[it.name] = index
                                }
                            }
                            return StorageMethodRemove(sp, removeParams)
                        }

                        else -> {
                            val spParams: MutableMap<String, Int> = mutableMapOf()
                            // If several parameters carry SpValue or SpDefault, only the last one
                            // is kept.
                            var valueParam: Pair<SpValue, Int>? = null
                            var defaultParam: Pair<SpDefault, Int>? = null

                            // Only the first storage annotation of each parameter counts.
                            method.parameterAnnotations.forEachIndexed { index, annotations ->
                                for (annotation in annotations) {
                                    when (annotation) {
                                        is SpParam -> {
                                            spParams[annotation.name] = index
                                            break
                                        }

                                        is SpValue -> {
                                            valueParam = Pair(annotation, index)
                                            break
                                        }

                                        is SpDefault -> {
                                            defaultParam = Pair(annotation, index)
                                            break
                                        }
                                    }
                                }
                            }

                            // The order of these checks decides the kind: an SpValue parameter
                            // means put, then any non-void return means get, then a
                            // single-parameter method falls back to put.
                            return when {
                                valueParam != null -> {
                                    StorageMethodPut(
                                        sp,
                                        spParams,
                                        valueParam!!.second,
                                        TypeToken.get(method.genericParameterTypes[valueParam!!.second])
                                    )
                                }

                                // Here the method has no SpValue parameter; its generic return
                                // type tells the storage what type to build.
                                method.genericReturnType != Void.TYPE -> {
                                    StorageMethodGet(
                                        sp,
                                        spParams,
                                        defaultParam,
                                        TypeToken.get(method.genericReturnType)
                                    )
                                }

                                // The && binds tighter than the ||, so this matches a set-prefixed
                                // method with one parameter, or any void method with one
                                // parameter; that parameter at index 0 is the value.
                                method.name.startsWith("set") && method.genericParameterTypes.size == 1 ||
                                        method.genericParameterTypes.size == 1 && method.returnType == Void.TYPE -> {
                                    StorageMethodPut(
                                        sp,
                                        spParams,
                                        0,
                                        TypeToken.get(method.genericParameterTypes.first())
                                    )
                                }

                                else -> {
                                    // For example, a void method with no parameters or with two
                                    // unmarked parameters cannot be mapped.
                                    null
                                }
                            }
                        }
                    }
                }

                else -> return null
            }
        }
    }
}
