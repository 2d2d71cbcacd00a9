/*
 * Shows a fixed list of fee details, inflating the caller's layout for each row and passing each
 * FeeDetail to ResourceFeeViewHolder.bindFees along with a last-row divider flag.
 */
package cn.com.evsano.chargingmap.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.evsano.chargingmap.adapter.viewholder.ResourceFeeViewHolder
import com.nio.pe.niopower.coremodel.chargingmap.ResourceFee

class ResourceFeeAdapter(data: List<ResourceFee.FeeDetail>, feeDetailLayoutId: Int, hideLastDivider: Boolean) : RecyclerView.Adapter<ResourceFeeViewHolder>() {
    private var feeDetails: List<ResourceFee.FeeDetail>? = data
    private val layoutId: Int = feeDetailLayoutId
    private val hideLastDivider: Boolean = hideLastDivider


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ResourceFeeViewHolder {
        val v = LayoutInflater.from(viewGroup.context).inflate(layoutId, viewGroup, false)
        return ResourceFeeViewHolder(v)
    }

    override fun onBindViewHolder(holder: ResourceFeeViewHolder, position: Int) {
        if (feeDetails != null) {
            // The flag is true only for the final row when hideLastDivider is false; for example,
            // with 3 items only position 2 gets true.
            holder.bindFees(feeDetails!![position], position == itemCount - 1 && !hideLastDivider)
        }
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows, so onBindViewHolder is never reached with it.
        return if (feeDetails != null) feeDetails!!.size else 0
    }
}
