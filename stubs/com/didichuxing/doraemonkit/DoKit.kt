// Stand-in for DoKit (com.didichuxing.doraemonkit), the debug tool panel: it keeps the custom kits
// and whether the panel is shown.
package com.didichuxing.doraemonkit

import android.app.Application
import com.didichuxing.doraemonkit.kit.AbstractKit

class DoKit {
    class Builder(private val app: Application) {
        private var kits: List<AbstractKit> = emptyList()

        fun customKits(kits: List<AbstractKit>): Builder {
            this.kits = kits
            return this
        }

        fun build() {
            customKits = kits
            kits.forEach { it.onAppInit(app) }
        }
    }

    companion object {
        var customKits: List<AbstractKit> = emptyList()
            private set
        var isShown = false
            private set

        fun show() {
            isShown = true
        }

        fun hide() {
            isShown = false
        }
    }
}
