/*
 * Shows a user's cars. In init it sets a vertical linear layout and attaches itself to the given
 * RecyclerView, so constructing it is enough. Items whose type equals VIEW_TYPE_USER_CAR get a
 * UserCarInfoListItemHolder; other types fall back to empty holders.
 */
package com.nio.pe.niopower.commonbusiness.vehicle.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.nio.pe.niopower.commonbusiness.R
import com.nio.pe.niopower.commonbusiness.vehicle.adapter.holder.UserCarInfoListItemHolder
import com.nio.pe.niopower.coremodel.vehicle.UserCarInfo

class UserCarListAdapter(
    val context: Context,
    val mRecyclerView: RecyclerView
) : BaseAdapter<UserCarInfo>() {

    /**
     * Passed by value into each holder when it is created. After updateOperationKey, only holders
     * created later get the new key.
     */
    var operationKey = "key_operation_select"

    init {
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.adapter = this
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<UserCarInfo> {
        return if (viewType == VIEW_TYPE_USER_CAR) {
            UserCarInfoListItemHolder(
                context,
                LayoutInflater.from(
                    context
                ).inflate(R.layout.item_list_user_car, mRecyclerView, false),
                operationKey
            )
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    fun updateOperationKey(operation: String){
        operationKey = operation
    }

    companion object{
        const val VIEW_TYPE_USER_CAR = 0x3E4
    }
}
