/*
 * Click handler for the group chat banner, guarded against double taps, that opens the group chat
 * for the invite's group id.
 */
package com.nio.pe.niopower.chargingmap.routeplan

import android.view.View
import com.nio.pe.lib.base.ui.NoDoubleClickListener
import com.nio.pe.niopower.coremodel.im.CityChatGroupInvite
import com.nio.pe.niopower.utils.Router

class GroupChatBannerClickListener(
    private val activity: RoutePlanningActivity,
    private val invite: CityChatGroupInvite,
) : NoDoubleClickListener() {
    override fun onViewClick(v: View) {
        Router.openGroupChat(activity, invite.getgroupid())
    }
}
