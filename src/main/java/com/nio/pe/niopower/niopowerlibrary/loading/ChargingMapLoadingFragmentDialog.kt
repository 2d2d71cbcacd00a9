/*
 * Shows a loading dialog with an optional message. newInstance puts the message into the fragment
 * arguments, and onCreateView reads it back. onResume makes the window transparent and full width,
 * and dismiss, which hideLoading calls, swallows any error thrown while dismissing.
 */
package com.nio.pe.niopower.niopowerlibrary.loading

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.nio.pe.niopower.niopowerlibrary.R

class ChargingMapLoadingFragmentDialog : DialogFragment() {

    override fun dismiss() {
        try {
            parentFragmentManager ?: return
            super.dismiss()
        } catch (e: Throwable) {
            // failures while dismissing are ignored
        }
    }

    fun hideLoading() {
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.charging_map_loading_fragment_dialog, container, false)
        val desc = view.findViewById<TextView>(R.id.loading_desc)
        // With no message argument, as for an instance built with the plain constructor instead of
        // newInstance, the description keeps whatever visibility the layout gives it.
        val message = arguments?.getString(LOADING_MESSAGE)
        message?.let {
            desc.visibility = View.VISIBLE
            desc.text = it
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        // Window settings go in onResume, when the dialog window exists: a transparent background
        // lets only the layout show, and the width matches the screen while the height wraps the
        // content.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    companion object {
        private const val LOADING_MESSAGE = "message"

        fun newInstance(message: String): ChargingMapLoadingFragmentDialog {
            val fragment = ChargingMapLoadingFragmentDialog()
            fragment.arguments = Bundle().apply {
                putString(LOADING_MESSAGE, message)
            }
            return fragment
        }

    }

}
