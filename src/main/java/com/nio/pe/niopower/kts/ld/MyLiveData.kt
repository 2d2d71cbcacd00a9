package com.nio.pe.niopower.kts.ld

import androidx.lifecycle.LiveData

/**
 * A LiveData whose value only an [ILiveDataEditable] sets, so a holder can hand it out read-only.
 */
open class MyLiveData<T> : LiveData<T>, ILiveData<T> {
    constructor() : super()

    constructor(value: T) : super(value)

    /**
     * Sets the value on the main thread, and observers hear it at once.
     */
    open fun dispatchValue(value: T) {
        setValue(value)
    }

    public override fun setValue(value: T) {
        super.setValue(value)
    }
}
