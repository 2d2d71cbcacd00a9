/*
 * Cancel handler with an empty callback, so pressing cancel triggers nothing here.
 */
package com.nio.pe.niopower.oneclickpower.view

import com.nio.pe.niopower.niopowerlibrary.dialog.OnCancelClickListener

class CancelClickListener : OnCancelClickListener {
    override fun onCancelClick() {
    }
}
