/*
 * Sends text to the message TextView of a custom view passed to setView. Because setText does not
 * call super, it does nothing until such a view is set.
 */
package com.nio.lego.widget.core.toast.modify

import android.app.Application
import android.view.View
import android.widget.TextView
import android.widget.Toast

open class SystemToast(application: Application?) : Toast(application) {

    private var messageView: TextView? = null

    /**
     * A bare TextView with no ID is given android.R.id.message. A TextView with any other ID, or a
     * container without a TextView of that ID, throws IllegalArgumentException.
     */
    private fun findMessageView(view: View?): TextView? {
        if (view == null) {
            return null
        }

        if (view is TextView) {
            when (view.id) {
                View.NO_ID -> view.id = android.R.id.message
                android.R.id.message -> {}
                else -> throw IllegalArgumentException(
                    "You must set the ID value of TextView to android.R.id.message".toString()
                )
            }
            return view
        }

        if (view.findViewById<View>(android.R.id.message) !is TextView) {
            throw IllegalArgumentException("You must include a TextView with an ID value of android.R.id.message")
        } else {
            return view.findViewById<View>(android.R.id.message) as TextView
        }
    }

    override fun setText(sequence: CharSequence?) {
        // Super is not called, so the text goes only to the view found in setView.
        messageView?.text = sequence
    }

    override fun setView(view: View?) {
        super.setView(view)
        messageView = view?.let { findMessageView(it) }
    }
}
