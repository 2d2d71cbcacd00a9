/*
 * Hands out one shared editor that writes values into MyLiveData and MyNoCacheLiveData. The set
 * methods call the holder directly. The post variants do the same at once on the main looper
 * thread, and from any other thread they hand the call to postMain. A single stateless instance
 * lives in the companion object and is returned by getEditable or passed to the useEditable
 * callback.
 */
package com.nio.pe.niopower.kts.ld

import android.os.Looper
import androidx.annotation.RestrictTo
import com.nio.pe.niopower.kts.exts.global.logDebug
import com.nio.pe.niopower.kts.exts.global.postMain

interface ILiveDataEditable {
    fun <T> setValue(data: MyLiveData<T>, value: T) {
        data.dispatchValue(value)
    }

    fun <T> setNoCacheValue(data: MyNoCacheLiveData<T>, value: T) {
        data.setNoCacheValue(value)
    }

    fun <T> postValue(data: MyLiveData<T>, value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(data, value)
        } else {
            postMain {
                setValue(data, value)
            }
        }
    }

    fun <T> postNoCacheValue(data: MyNoCacheLiveData<T>, value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setNoCacheValue(data, value)
        } else {
            postMain {
                setNoCacheValue(data, value)
            }
        }
    }

    /**
     * Uses equals; off the main thread the check runs inside the posted block, so it compares
     * against the value held when the block runs.
     */
    fun <T> postValueIfChanged(data: MyLiveData<T>, value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (value != data.value) {
                setValue(data, value)
            }
        } else {
            postMain {
                if (value != data.value) {
                    setValue(data, value)
                }
            }
        }
    }

    companion object {
        @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
        private val EDITABLE: ILiveDataEditable = object : ILiveDataEditable {}
        fun getEditable(): ILiveDataEditable {
            return EDITABLE
        }

        /**
         * Passes useDesc to logDebug before invoking the callback with the shared editor.
         */
        fun useEditable(useDesc: String, call: (ILiveDataEditable) -> Unit) {
            useDesc.logDebug("LiveDataTempUse")
            call.invoke(getEditable())
        }
    }
}
