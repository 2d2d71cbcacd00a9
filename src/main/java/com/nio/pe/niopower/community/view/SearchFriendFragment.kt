/*
 * Shows a friend list filtered by a search query and reports which friend the user taps. The host
 * inflates the view first, then calls bindDatas with the full list and bindQueryText with each new
 * query. Either order of those two calls works, because a query that arrives before the data is
 * stored lowercased and applied once the adapter exists. The inner adapter keeps its own visible
 * list, replaces it on each filter pass from the full list, and toggles the no-result text. A
 * tapped row is passed to the listener set through setListener.
 */
package com.nio.pe.niopower.community.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.coremodel.community.Friend
import com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView
import java.util.Locale

class SearchFriendFragment : Fragment() {
    /**
     * Full unfiltered list; every filter pass searches this list, not the items currently shown.
     */
    private var mDatas: List<Friend>? = null

    // Query received before the data was bound; applied in bindDatas
    private var mQueryText: String? = null

    private var mTvNoResult: TextView? = null

    private var mRecyclerView: RecyclerView? = null
    private var mAdapter: SearchAdapter? = null
    private var listener: OnFriendSelected? = null
    fun interface OnFriendSelected {
        fun onFriendSelected(friend: Friend?)
    }

    /**
     * Must run after onCreateView, since it dereferences the RecyclerView, and with a non-null
     * list, since the new adapter copies it immediately. Each call replaces the adapter, so the
     * shown list resets to all friends unless a stored query is pending.
     */
    fun bindDatas(mDatas: List<Friend>?) {
        this.mDatas = mDatas
        mAdapter = SearchAdapter()
        mRecyclerView!!.layoutManager = LinearLayoutManager(activity)
        mRecyclerView!!.setHasFixedSize(true)
        mRecyclerView!!.adapter = mAdapter
        if (mQueryText != null) {
            mAdapter!!.filter.filter(mQueryText)
        }
    }

    /**
     * Before data is bound the query is only stored; afterwards an empty query is ignored, so the
     * list keeps its last filtered state rather than showing everyone.
     */
    fun bindQueryText(newText: String) {
        if (mDatas == null) {
            mQueryText = newText.lowercase(Locale.getDefault())
        } else if (!TextUtils.isEmpty(newText)) {
            mAdapter!!.getFilter().filter(newText.lowercase(Locale.getDefault()))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.community_fragment_search_friend, container, false)
        mTvNoResult = v.findViewById(R.id.tv_no_result)
        mRecyclerView = v.findViewById(R.id.recy)
        return v
    }

    fun setListener(listener: OnFriendSelected?) {
        this.listener = listener
    }

    inner class SearchAdapter : RecyclerView.Adapter<SearchAdapter.VH>(), Filterable {
        private val items: MutableList<Friend> = ArrayList()

        init {
            items.clear()
            items.addAll(mDatas!!)
        }

        override fun getFilter(): Filter {
            return object : Filter() {
                // A friend matches when the pinyin starts with the query or the name contains it
                override fun performFiltering(constraint: CharSequence): FilterResults {
                    val filterList = ArrayList<Friend>()
                    for (f in mDatas!!) {
                        if (f.pinyin != null && f.pinyin!!.startsWith(constraint.toString())) {
                            filterList.add(f)
                        } else if (f.name != null && f.name!!.contains(constraint)) {
                            filterList.add(f)
                        }
                    }
                    val fr = FilterResults()
                    fr.count = filterList.size
                    fr.values = filterList
                    return fr
                }

                @SuppressLint("SetTextI18n")
                override fun publishResults(constraint: CharSequence, result: FilterResults) {
                    val filterList = result.values as? ArrayList<Friend>
                    items.clear()
                    if (filterList != null) {
                        items.addAll(filterList)
                    }
                    if (result.count == 0) {
                        if (null != constraint.toString()) {
                            mTvNoResult?.text = "抱歉，没有找到“$constraint”相关的朋友"
                        } else {
                            mTvNoResult?.text = "抱歉，没有找到相关的朋友"
                        }
                        mTvNoResult?.visibility = View.VISIBLE
                    } else {
                        mTvNoResult?.visibility = View.INVISIBLE
                    }
                    notifyDataSetChanged()
                }
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: VH, pos: Int) {
            holder.tvName.text = items[pos].name
            holder.avatarImageView.setUrl(items[pos].avatar)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val view =
                LayoutInflater.from(activity).inflate(
                    R.layout.community_recycler_item_search_friend,
                    parent,
                    false
                )
            val vh = VH(view)
            // The position is read at click time so the friend matches the current filtered items,
            // not the item the row held when it was first bound.
            view.setOnClickListener {
                val friend = items[vh.adapterPosition]
                listener?.onFriendSelected(friend)
            }
            return vh
        }

        inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val tvName: TextView
            val avatarImageView: AvatarImageView

            init {
                tvName = itemView.findViewById(R.id.name)
                avatarImageView = itemView.findViewById(R.id.avatar)
            }
        }
    }
}
