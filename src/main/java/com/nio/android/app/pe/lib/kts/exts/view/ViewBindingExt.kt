/*
 * Tags a binding's root view with the binding itself.
 */
package com.nio.android.app.pe.lib.kts.exts.view

import androidx.viewbinding.ViewBinding
import com.nio.android.app.pe.lib.R

fun ViewBinding.setBindingTag() {
    this.root.setTag(R.id.tag_view_binding_obj, this)
}
