/*
 * Result listener for a share flow, registered with a request code through the base activity. On
 * RESULT_OK it shows a success dialog. The left button just closes the dialog. The right button
 * closes it and opens the community chat route, passing on the user id, conversation type, title
 * and avatar taken from the result Intent.
 */
package com.nio.pe.niopower.chargingmap.routeplan

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.nio.pe.niopower.niopowerlibrary.base.activity.CommonBaseActivity
import com.nio.pe.niopower.niopowerlibrary.dialog.CommonAlertDialog
import com.nio.pe.niopower.niopowerlibrary.dialog.OnClickListener

class ShareTimResultListener(
    requestCode: Int,
    private val activity: RoutePlanningActivity,
) : CommonBaseActivity.onActivityResultLisenter(requestCode) {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other result code, including cancel, shows nothing.
        if (resultCode == Activity.RESULT_OK) {
            CommonAlertDialog.Builder(activity)
                .setContent("分享成功")
                .setLeftButton("留在此页", object : OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        dialog.dismiss()
                    }
                })
                .setRightButton("前往聊天", object : OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        // Relies on the OK result carrying an Intent, since data is asserted
                        // non-null before its extras are read.
                        dialog.dismiss()
                        //跳转到聊天页面
                        ARouter.getInstance().build("/community/chat")
                            .withString("im_userid", data!!.getStringExtra("im_userid"))
                            .withSerializable("conversation_type", data.getSerializableExtra("conversation_type"))
                            .withString("title", data.getStringExtra("title"))
                            .withString("avatar", data.getStringExtra("avatar"))
                            .navigation(activity)
                    }
                })
                .build().show()
        }
    }
}
