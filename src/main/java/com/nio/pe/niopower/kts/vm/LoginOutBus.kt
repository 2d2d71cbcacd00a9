package com.nio.pe.niopower.kts.vm

import androidx.lifecycle.MutableLiveData

/**
 * Process-wide and starts with no value, so observers hear nothing until the first value is
 * set.
 */
val loginOutBus = MutableLiveData<Unit>()
