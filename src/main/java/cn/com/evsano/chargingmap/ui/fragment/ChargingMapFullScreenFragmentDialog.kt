/*
 * Shows a full-screen dialog with a background image and an optional button text passed through
 * its arguments. newInstance stores the background resource id under "backgroudId" only when it is
 * non-null, and the text under "btnText"; onCreateView reads both back. The close icon dismisses
 * the dialog and calls onExitFullScreen, and the text button dismisses it and calls
 * onEnterFullScreen on the listener given to setListener. onResume makes the window transparent
 * and full width.
 */
package cn.com.evsano.chargingmap.ui.fragment

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

import cn.com.evsano.map.R

import com.nio.pe.lib.base.ui.NoDoubleClickListener

class ChargingMapFullScreenFragmentDialog : DialogFragment() {

    companion object {
        /**
         * @param integer 背景图片id
         * @param btnText 按钮文案
         */
        fun newInstance(
            integer: Int?,
            btnText: String
        ): ChargingMapFullScreenFragmentDialog {
            val dialog = ChargingMapFullScreenFragmentDialog()
            val bundle = Bundle()
            integer?.let {
                bundle.run {
                    putInt("backgroudId", it)
                }
            }

            bundle.run {
                putString("btnText", btnText)
            }
            dialog.arguments = bundle

            return dialog
        }
    }

    /**
     * Optional; both click handlers use a safe call, so nothing is notified when it was never set.
     */
    private var listener: FullScreenFragmentListener? = null

    /**
     * Dismisses first, then tells the listener the full-screen state was left.
     */
    private fun onCloseClicked(view: View) {
        dismiss()
        listener?.onExitFullScreen()
    }

    /**
     * Read at click time, so it can be set any time before the user taps a button.
     */
    fun setListener(listener: FullScreenFragmentListener) {
        this.listener = listener
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        var view = inflater.inflate(
            R.layout.charging_map_full_screen_fragment_dialog,
            container,
            false
        )
        val dismissView: ImageView = view.findViewById(R.id.iv_dismiss)
        dismissView.setOnClickListener {
            onCloseClicked(it)
        }

        // Bundle.getInt returns 0 for a missing key, so when newInstance got null,
        // setBackgroundResource(0) clears the poster background rather than leaving it alone.
        val backgroundId = arguments?.getInt("backgroudId")
        val btnText = arguments?.getString("btnText")

        val payPoster: ConstraintLayout = view.findViewById(R.id.iv_pay_poster)
        val descView: TextView = view.findViewById(R.id.btn_desc)


        backgroundId?.let {
            payPoster.setBackgroundResource(it)
        }
        // The view is only ever shown here, with the given text; when btnText is null it keeps the
        // visibility set in the layout.
        if (btnText != null) {
            descView.text = btnText
            descView.visibility = View.VISIBLE
        }
        // The text button is the enter action: it dismisses the dialog, then calls
        // onEnterFullScreen.
        descView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(view: View?) {
                this@ChargingMapFullScreenFragmentDialog.dismiss()
                listener?.onEnterFullScreen()
            }
        })

        return view
    }


    /**
     * Window settings are applied here, once the dialog window exists; a zero ColorDrawable is
     * fully transparent, and the window takes the full width and wraps its content height.
     */
    override fun onResume() {
        super.onResume()
        //设置背景透明
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0x00000000));
        //设置大小
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }
}
