/*
 * Shows a private station owner's user card and leads to the contact screen. onCreate reads the
 * UserCardPanel extra with parserData, which finishes the screen if the extra is absent, and then
 * binds it with initView. Tapping chat routes to the contact screen's path and passes the same
 * panel object under the same extra key.
 */
package cn.com.evsano.chargingpile.ui

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.ChargerStationInfoPrivateUsermessageBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.lib.widget.core.UserCardPanel
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity

@Route(path = "/chargingmap/stationinfo/usermessage")
class ChargerStationInfoPrivateUserMessage : TransBaseActivity() {

    companion object {
        /**
         * The value must match the key in ChargerStationInfoPrivateUserChat. openUserChat writes
         * with this class's key, and that screen reads with its own.
         */
        private val userDataExtraKey: String = "PrivateUserData"

        fun getUserDataExtraKey(): String = userDataExtraKey
    }

    var userMessagePanelData: UserCardPanel? = null
    lateinit var mBinding: ChargerStationInfoPrivateUsermessageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parserData()
        initView()
    }

    /**
     * 解析数据
     */
    fun parserData() {
        val intentData = intent.getSerializableExtra(getUserDataExtraKey())
        if (intentData is UserCardPanel) {
            this.userMessagePanelData = intentData
        } else {
            finish()
        }
    }

    /**
     * init View
     */
    fun initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.charger_station_info_private_usermessage)
        mBinding.lifecycleOwner = this
        mBinding.userCardPanel = this.userMessagePanelData
        mBinding.navigationBar.setBackListener { onBackClick(it) }
        // The lambda reads userMessagePanelData at tap time, not at bind time.
        mBinding.userPanel.userChatClick = { openUserChat(this.userMessagePanelData) }
        mBinding.userPanel.userAvatar = {
            ToastUtil.showToast("暂不支持查看此用户信息")
        }
    }

    /**
     * 点击返回
     */
    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * 跳转连系页面
     */
    private fun openUserChat(panel: UserCardPanel?) {
        // This clears the title on the object this screen still holds, so the change is seen here
        // too. When the panel is null, null is passed as the extra, and the contact screen
        // finishes because its is-check fails.
        panel?.userTitleMessage = ""
        ARouter.getInstance().build("/chargingmap/stationinfo/userchart")
            .withSerializable(getUserDataExtraKey(), panel).navigation()
    }
}
