/*
 * Fills each row of an invite list with an avatar, a phone number, a formatted time, a status and
 * an optional tag. The adapter inflates a fresh binding per view holder and writes a Data item
 * into it in bindItem. A null item leaves every text null and hides the tag.
 */
package com.nio.pe.niopower.member.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.nio.lego.lib.core.AppEngines
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseAdapter
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseViewHolder
import com.nio.pe.niopower.member.R
import com.nio.pe.niopower.member.databinding.MemberItemMemberInviteBinding
import com.nio.pe.niopower.niopowerlibrary.util.DateTimeUtil

class MemberInviteAdapter :
    BaseAdapter<MemberInviteAdapter.Data, MemberItemMemberInviteBinding>() {
    override fun bindItem(
        holder: BaseViewHolder<MemberItemMemberInviteBinding>,
        position: Int,
        item: Data?
    ) = with(holder.bind) {
        // The image engine may be null, and then the avatar view is left untouched. The default
        // avatar drawable is passed together with the item's avatar value.
        AppEngines.imageEngine?.loadImage(
            holder.bind.root.context,
            R.drawable.common_default_avatar,
            avatar,
            item?.avatar
        )
        phoneMemberMasked.text = item?.phoneNumber
        time.text = item?.getFormattedTime()
        status.text = item?.status
        // The comparison with true treats a null item like an item without a tag.
        tag.isVisible = item?.hasTag() == true
        tag.text = item?.tag
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): MemberItemMemberInviteBinding {
        return MemberItemMemberInviteBinding.inflate(
            layoutInflater, parent, false
        )
    }


    data class Data(
        val avatar: String? = null,
        val phoneNumber: String? = null,
        private val time: Long? = null,
        val status: String? = null,
        val tag: String? = null,
    ) {

        /**
         * Blank tags such as "  " count as absent, so the tag view is hidden for them as well as
         * for null.
         */
        fun hasTag(): Boolean = tag.isNullOrBlank().not()

        fun getFormattedTime(): String? = DateTimeUtil.formatDate(
            time,
            DateTimeUtil.dateTimeFormat
        )

    }
}
