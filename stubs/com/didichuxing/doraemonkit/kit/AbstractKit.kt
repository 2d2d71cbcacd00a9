// Stand-in for DoKit (com.didichuxing.doraemonkit): one entry of the debug tool panel.
package com.didichuxing.doraemonkit.kit

import android.app.Activity
import android.content.Context

abstract class AbstractKit {
    abstract fun getIcon(): Int

    abstract fun getName(): Int

    abstract fun onAppInit(context: Context?)

    open fun onClickWithReturn(activity: Activity): Boolean = true
}
