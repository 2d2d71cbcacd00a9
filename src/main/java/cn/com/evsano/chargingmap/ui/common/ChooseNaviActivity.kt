/*
 * Reads a comma-separated point from the launching URI's poiloc query parameter and, when it
 * parses, opens the navigation-choice dialog for it; otherwise it shows a toast and closes. Every
 * path ends in finish, either at once or when the dialog's callback runs.
 */
package cn.com.evsano.chargingmap.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import cn.com.evsano.chargingpile.ChooseNaviDialog
import cn.com.evsano.chargingpile.data.model.NaviParaOption
import cn.com.evsano.map.databinding.ActivityCommonChoosenaviBinding
import com.nio.pe.debugs.isEmptyObject
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.niopowerlibrary.base.activity.BaseActivity

class ChooseNaviActivity : BaseActivity<ActivityCommonChoosenaviBinding>(){
    override fun finish() {
        super.finish()
        // Passing 0, 0 after finishing suppresses the close transition animation.
        this.overridePendingTransition(0, 0)
    }

    override fun onCreated(savedInstanceState: Bundle?) {
        val mPoiUri = intent.data
        val targetStr: String? = mPoiUri?.getQueryParameter("poiloc")
        if(mPoiUri.isEmptyObject()  || targetStr.isEmptyObject()){
            ToastUtil.showToast(this@ChooseNaviActivity, "\u6682\u65e0\u4f4d\u7f6e\u4fe1\u606f")
            finish()
            return
        }
        val parts = targetStr!!.split(",")
        // Needs at least two parts whose first two parse as doubles; extra parts are ignored. For
        // example "121.5,31.2" passes, while "121.5" or "a,31.2" fail.
        if(parts.size > 1 && parts[0].toDoubleOrNull() != null && parts[1].toDoubleOrNull() != null) {
            // The second part fills the first numeric slot and the first part the second, so
            // "121.5,31.2" becomes (31.2, 121.5).
            val arrPoint = targetStr.split(",")
            // Without a poiaddress parameter, the point gets this default display name.
            val type: String = mPoiUri?.getQueryParameter("poiaddress")?:"目标位置"
            ChooseNaviDialog.showDialog(
                this@ChooseNaviActivity, NaviParaOption(
                null,
            NaviParaOption.NavNamePointItem(type, arrPoint[1].toDouble(), arrPoint[0].toDouble()),
            null,
            null)
            ) {
                finish()
            }
        }else{
            ToastUtil.showToast(this@ChooseNaviActivity, "\u6682\u65e0\u4f4d\u7f6e\u4fe1\u606f")
            finish()
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, savedInstanceState: Bundle?): ActivityCommonChoosenaviBinding = ActivityCommonChoosenaviBinding.inflate(inflater)
}
