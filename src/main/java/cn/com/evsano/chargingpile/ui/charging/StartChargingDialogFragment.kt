/*
 * A dialog fragment with no title that shows a fixed "connecting" status and a notice that
 * starting may take 30 to 90 seconds. It sets no listeners and never dismisses itself.
 */
package cn.com.evsano.chargingpile.ui.charging

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import cn.com.evsano.map.R

class StartChargingDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Theme_AppCompat_Light_Dialog_Alert)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The no-title window feature is requested on the dialog before the inflated view becomes
        // its content.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view =
            inflater.inflate(R.layout.charging_pile_dialog_fragment_start_charging, container, false)
        (view.findViewById(R.id.tv_status) as TextView).text = "设备连接中…"
        (view.findViewById(R.id.tv_description) as TextView).text = "启动过程可能会需要30～90秒，请耐心等待"
        return view
    }

}
