/*
 * Backs a grid of group members that can end with an add cell, a delete cell or both, as set by
 * isCanOperateMember. updateView(list) copies up to 46 members and refreshes the grid. getCount
 * then shows at most 16 cells, and the add and delete cells take the last one or two slots.
 * getView reuses cell views through a tagged ViewHolder, and bindData decides for each position
 * whether to draw an action icon or a member from mList.
 */
package com.nio.pe.niopower.community.im.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.coremodel.im.GroupMember
import com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView
import java.lang.ref.WeakReference

class GroupGridAdapter(context: Context) : BaseAdapter() {

    private var mList: MutableList<GroupMember> = mutableListOf()
    private val mRequestManager: RequestManager
    private var isCanDeleteMember = false
    private var isCanAddMember = false
    /**
     * The context is held weakly. The !! reads in init and bindData require it to still be alive
     * when they run.
     */
    private val mContext = WeakReference(context)

    init {
        mRequestManager = Glide.with(mContext.get()!!)
    }

    class ViewHolder {
        var ivAvatar: AvatarImageView? = null
        var tvUsername: TextView? = null
        var mDetalIcon: ImageView ?= null
    }

    override fun getCount(): Int {
        // constValue is the number of member cells that fit in 16 total once the action cells are
        // reserved: 14 with both actions, 15 with one and 16 with none.
        val constValue = when {
            isCanDeleteMember && isCanAddMember -> 14
            isCanAddMember && !isCanDeleteMember -> 15
            !isCanAddMember && isCanDeleteMember -> 15
            else -> 16
        }
        return when {
            // With 20 members and only add allowed, this gives 15 member cells plus 1 add cell, so
            // 16. With 10 members and both flags, the else branch gives 12, which puts add at
            // position 10 and delete at 11.
            mList.size > constValue -> {
                constValue + when {
                    isCanDeleteMember && isCanAddMember -> 2
                    isCanAddMember && !isCanDeleteMember -> 1
                    !isCanAddMember && isCanDeleteMember -> 1
                    else -> 0
                }
            }
            else -> {
                mList.size + when {
                    // 加号
                    isCanAddMember && !isCanDeleteMember -> 1
                    // 减号
                    !isCanAddMember && isCanDeleteMember -> 1
                    // 加号和减号
                    isCanDeleteMember && isCanAddMember -> 2
                    else -> 0
                }
            }
        }
    }

    override fun getItem(position: Int): GroupMember? {
        return mList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup): View? {
        var itemView = view
        val viewHolder: ViewHolder
        if (itemView == null) {
            itemView = View.inflate(mContext.get(), R.layout.rongim_adapter_group_grid, null)
            viewHolder = ViewHolder()
            viewHolder.ivAvatar = itemView.findViewById<View>(R.id.iv_avatar) as AvatarImageView?
            viewHolder.tvUsername = itemView.findViewById<View>(R.id.tv_username) as TextView?
            viewHolder.mDetalIcon = itemView.findViewById<View>(R.id.iv_medal_icon) as ImageView?
            itemView.tag = viewHolder
        } else {
            // A reused cell already carries its ViewHolder in its tag, so findViewById runs only
            // when a cell is first inflated.
            viewHolder = itemView.tag as ViewHolder
        }
        bindData(viewHolder, position)
        return itemView
    }

    private fun bindData(holder: ViewHolder?, position: Int) {
        // The icon is hidden on every bind because cells are reused. Nothing in this adapter shows
        // the medal icon again.
        holder?.mDetalIcon?.visibility = View.GONE
        if (isCanDeleteMember && isCanAddMember) {
            // With both actions allowed, the second-to-last cell is add and the last is delete.
            // Every earlier position is a member.
            if (position == count - 2) {//添加的图标设置
                Glide.with(mContext.get()!!)
                        .load(R.drawable.chat_add_icon)
                        .into(holder?.ivAvatar!!)
                // Clearing the text stops a reused cell from keeping a member's name under the
                // icon.
                holder.tvUsername?.text = ""
            } else if (position == count - 1) {//删除的图标设置
                Glide.with(mContext.get()!!)
                        .load(R.drawable.chat_delete_icon)
                        .into(holder?.ivAvatar!!)
                holder.tvUsername?.text = ""
            } else {
                updateView(holder, position)
            }
        } else if (isCanAddMember && !isCanDeleteMember) {
            if (position == count - 1) {//添加的图标设置
                Glide.with(mContext.get()!!)
                        .load(R.drawable.chat_add_icon)
                        .into(holder?.ivAvatar!!)
                holder.tvUsername?.text = ""
            } else {
                updateView(holder, position)
            }
        } else if (!isCanAddMember && isCanDeleteMember) {
            if (position == count - 1) {//删除的图标设置
                Glide.with(mContext.get()!!)
                        .load(R.drawable.chat_delete_icon)
                        .into(holder?.ivAvatar!!)
                holder.tvUsername?.text = ""
            } else {
                updateView(holder, position)
            }
        } else {
            updateView(holder, position)
        }
    }

    private fun updateView(holder: ViewHolder?, position: Int) {
        // This is reached only for positions before the action cells. These always fall within
        // mList, because getCount never counts more member cells than mList holds.
        val groupMember = mList[position]
        holder!!.ivAvatar!!.setUrl(groupMember.avatar)
        val name: CharSequence? = groupMember.name
        holder.tvUsername?.text = name
    }


    fun updateView(items: List<GroupMember>?) {
        // A null list keeps the current members and skips the refresh.
        if (items == null)
            return
        // The members are copied into a fresh list, capped at 46. Later additions or removals in
        // the caller's list therefore don't reach the grid. getCount still shows only the first 14
        // to 16 members.
        val maxSize = minOf(items.size, 46)
        mList = mutableListOf()
        for (i in 0 until maxSize) {
            mList.add(items[i])
        }
        notifyDataSetChanged()
    }


    /**
     * The flags change both the cell count and which positions draw icons, so the whole grid is
     * refreshed.
     */
    fun isCanOperateMember(isAddFlag: Boolean, isDeleteFlag: Boolean) {
        isCanDeleteMember = isDeleteFlag
        isCanAddMember = isAddFlag
        notifyDataSetChanged()
    }


}
