/*
 * Fills an information screen from an AgreementData passed in the "data" extra and shows a contact
 * phone number that the user can tap. If the extra is missing or has another type, the texts keep
 * their layout defaults. Tapping the number opens the dialer when CALL_PHONE is already granted.
 * Otherwise a rationale is shown first, and its callback then asks for the permission.
 */
package com.nio.pe.niopower.myinfo.view

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import com.iqiyi.extension.onClick
import com.nio.pe.niopower.myinfo.R
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView
import com.nio.pe.niopower.niopowerlibrary.util.PermissionUtil
import net.cyvevan.AgreementData
import pub.devrel.easypermissions.EasyPermissions

class AlReadyApplyActivity : TransBaseActivity() {

    /**
     * This is null when the extra is absent or of another type; the safe cast avoids a
     * ClassCastException.
     */
    private var agreementData: AgreementData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_already_apply)
        agreementData = intent?.getSerializableExtra("data") as? AgreementData
        initView()
        initData()
    }

    private fun initData() {
    }

    private fun initView() {
        // When agreementData is null, run skips all four text assignments.
        agreementData?.run {
            findViewById<TextView>(R.id.tx_title).text = this.apply_msg
            findViewById<TextView>(R.id.tx_0).text = this.apply_hint_text
            findViewById<TextView>(R.id.tx_1).text = this.apply_contact_desc
            findViewById<TextView>(R.id.contract_phone).text = this.apply_contact_number
        }
        val navigationBar: CommonNavigationBarView = findViewById(R.id.navigation_bar)
        // The listener covers the whole navigation bar and not only its back icon.
        navigationBar.onClick {
            onBackPressed()
        }
        navigationBar.setBackIcon(R.drawable.close_icon_no_bg)

        // This view holds apply_contact_number, so its displayed text is the number that gets
        // dialed.
        val contractPhone = findViewById<TextView>(R.id.contract_phone)
        contractPhone.onClick {
            contactHelpdesk()
        }
    }

    private fun contactHelpdesk() {
        // The dialer opens only while the permission is held. The tel: URI comes from the view's
        // current text, so text "123" gives "tel:123".
        if (EasyPermissions.hasPermissions(
                this,
                Manifest.permission.CALL_PHONE
            )
        ) {
            startActivity(
                Intent(
                    Intent.ACTION_DIAL,
                    Uri.parse("tel:${findViewById<TextView>(R.id.contract_phone).text}")
                )
            )

        } else {
            // The rationale comes first, and only its callback asks the system for the permission,
            // passing 911 as the request code.
            PermissionUtil.showRational(
                this,
                "\u9700\u8981\u5148\u5141\u8bb8\u52a0\u7535\u62e8\u6253\u7535\u8bdd\u6743\u9650",
                object : PermissionUtil.IRationalCallback {
                    override fun callback() {
                        EasyPermissions.requestPermissions(
                            this@AlReadyApplyActivity,
                            "\u60a8\u5c06\u6536\u5230\u7535\u8bdd\u6743\u9650\u7684\u7cfb\u7edf\u63d0\u793a\uff0c\u8bf7\u653e\u5fc3\u9009\u62e9\u5141\u8bb8\u3002",
                            911,
                            Manifest.permission.CALL_PHONE
                        )
                    }
                }
            )
        }
    }

}
