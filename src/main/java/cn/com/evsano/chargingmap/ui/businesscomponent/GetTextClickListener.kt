/*
 * A View.OnClickListener whose click handler takes no action on any view.
 */
package cn.com.evsano.chargingmap.ui.businesscomponent

import android.view.View

internal class GetTextClickListener : View.OnClickListener{
    override fun onClick(view: View?) {
        
    }

}
