/*
 * Shows a comment list where type 0 rows are plain comments and type 1 rows are replies to another
 * account. Both types bind the name, time and avatar. Both also register clicks on the title and
 * avatar and a long click on the title, so the adapter's child-view listeners receive them. Reply
 * rows build their title from a string resource and make the replied-to nickname tappable, opening
 * that user's profile.
 */
package com.nio.pe.niopower.community.view.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.nio.pe.lib.base.util.ResUtils
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.view.UserInfoActivity
import com.nio.pe.niopower.coremodel.community.Comment
import com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView
import com.nio.pe.niopower.niopowerlibrary.util.DateTimeUtil
import com.nio.pe.niopower.niopowerlibrary.util.NoUnderLineClickableSpan

class ReplyAdapter(list: List<Comment>?) :
    BaseMultiItemQuickAdapter<Comment, BaseViewHolder>(list) {

    private var mOnSecondCommentViewClick: OnSecondCommentViewClick? = null

    interface OnSecondCommentViewClick {
        fun onNameClick(userName: String?)
    }

    /**
     * Maps item type 0 to the comment layout and type 1 to the reply layout.
     */
    init {
        addItemType(0, R.layout.community_recycler_item_comment)
        addItemType(1, R.layout.community_recycler_item_reply)
    }

    fun setListener(listener: OnSecondCommentViewClick) {
        mOnSecondCommentViewClick = listener
    }

    override fun convert(helper: BaseViewHolder?, item: Comment?) {
        helper?.setText(R.id.name, item?.poster?.nickName)
        helper?.setText(R.id.time, DateTimeUtil.formatDate(item?.postTime, DateTimeUtil.dateTimeFormat))
        helper?.addOnLongClickListener(R.id.title)

        helper?.addOnClickListener(R.id.title)

        helper?.addOnClickListener(R.id.avatar)

        val titleText = helper?.getView<TextView>(R.id.title)
        val avatarImageView = helper?.getView<AvatarImageView>(R.id.avatar)
        avatarImageView?.setUrl(item?.poster?.avatar)

        when (helper?.itemViewType) {
            0 -> {
                helper?.setText(R.id.title, item?.content)
            }
            1 -> {
                val templet = ResUtils.getString(R.string.community_reply)
                val name = item?.replyToAccount?.nickName
                // The template is filled with the replied-to nickname first and the comment
                // content second.
                val hit = String.format(templet, name, item?.content)
                val spanString = SpannableStringBuilder(hit)
                val clickableSpan = object : NoUnderLineClickableSpan(mContext) {
                    override fun onClick(widget: View) {
                        item?.replyToAccount?.apply {
                            accountId?.let {
                                // A reply target without an account id makes the tap do nothing.
                                UserInfoActivity.start(this@ReplyAdapter.mContext, it)
                            }
                        }
                    }
                }
                item?.replyToAccount?.nickName?.length?.let {
                    // The span starts at offset 3 and is as long as the nickname, so it lines up
                    // only when the formatted text has exactly three characters before the name.
                    // For example, "Amy" covers offsets 3 to 6. A null nickname adds no span.
                    spanString.setSpan(clickableSpan, 3, 3 + it, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                titleText?.text = spanString
                // Without LinkMovementMethod the TextView would not pass taps to the clickable
                // span.
                titleText?.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

}
