package com.nio.pe.niopower.kts.exts.obs

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.nio.pe.niopower.kts.ld.ILiveDataEditable
import com.nio.pe.niopower.kts.ld.MyLiveData

/** 创建时 执行一次回调 */
fun Lifecycle.doOnCreating(callback: () -> Unit) = doOnceOn(Lifecycle.Event.ON_CREATE, callback)

/** 销毁时 执行一次回调 */
fun Lifecycle.doOnDestroyed(callback: () -> Unit) = doOnceOn(Lifecycle.Event.ON_DESTROY, callback)

/** 恢复时 执行一次回调 */
fun Lifecycle.doOnNextResuming(callback: () -> Unit) = doOnceOn(Lifecycle.Event.ON_RESUME, callback)

/** 每次恢复时 执行回调，销毁后不再回调 */
fun Lifecycle.doOnResuming(callback: () -> Unit) {
    addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_RESUME) {
                callback()
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                removeObserver(this)
            }
        }
    })
}

private fun Lifecycle.doOnceOn(target: Lifecycle.Event, callback: () -> Unit) {
    addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == target) {
                removeObserver(this)
                callback()
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                removeObserver(this)
            }
        }
    })
}

/**
 * 发送数据，任意线程可用
 */
fun <T> MyLiveData<T>.postValue(value: T) = ILiveDataEditable.getEditable().postValue(this, value)

/**
 * 在主线程赋值，任意线程可用
 */
fun <T> MutableLiveData<T>.postLiveValue(value: T) = setValueOnMain(value)
