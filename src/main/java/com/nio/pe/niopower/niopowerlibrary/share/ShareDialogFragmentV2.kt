/*
 * Shows a bottom sheet with a single row of share entries and a cancel control. newInstance
 * rejects an empty list and stores a copy of it as a serializable argument. onCreateView reads
 * that argument back, inflates the layout and fills a grid whose column count equals the item
 * count. Each cell binds its drawable and label, and a tap on it runs the entry's optional action
 * and then dismisses the sheet; a tap on cancel also dismisses it.
 */
package com.nio.pe.niopower.niopowerlibrary.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import base.BindViewDataHolder
import base.DataBindRecycleViewAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener
import com.nio.pe.niopower.niopowerlibrary.R
import com.nio.pe.niopower.niopowerlibrary.databinding.NiopowerDialogShareV2Binding
import com.nio.pe.niopower.niopowerlibrary.databinding.NiopowerViewShareItemBinding
import java.io.Serializable

class ShareDialogFragmentV2 : BottomSheetDialogFragment() {
    /**
     * One entry holds a drawable resource, a label and an optional action; it is Serializable so
     * the list can be placed in the arguments Bundle.
     */
    data class ShareItem(
        @DrawableRes val image: Int,
        val text: String,
        val click: (() -> Unit)? = null
    ) : Serializable

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A missing argument, a value that is not a List, or an empty list all return null here,
        // so the dialog gets no content view.
        val shareItemList: List<ShareItem> = (arguments?.getSerializable(KEY_ITEMS) as? List<ShareItem>)
            ?.takeUnless { it.isEmpty() }
            ?: return null

        val binding = NiopowerDialogShareV2Binding.inflate(inflater, container)
        binding.shareList.run {
            // The span count equals the item count, so every entry fits on one row; for example,
            // three entries give three columns of equal width.
            layoutManager = GridLayoutManager(
                this@ShareDialogFragmentV2.context,
                shareItemList.size,
                LinearLayoutManager.VERTICAL,
                false
            )
            adapter = DataBindRecycleViewAdapter().also { adapter ->
                adapter.setItems(
                    shareItemList.mapIndexed { _, shareItem ->
                        object : BindViewDataHolder<ShareItem, NiopowerViewShareItemBinding>(
                            shareItem,
                            R.layout.niopower_view_share_item
                        ) {
                            override fun onBindViewHolder(
                                binding: NiopowerViewShareItemBinding,
                                position: Int,
                                data: ShareItem
                            ) {
                                binding.image.setImageResource(data.image)
                                binding.text.text = data.text
                                binding.root.setOnClickListener(object : NoDoubleClickListener() {
                                    override fun onViewClick(v: View?) {
                                        data.click?.invoke()
                                        // The action runs before dismissal, and
                                        // dismissAllowingStateLoss does not throw if the state has
                                        // already been saved.
                                        dismissAllowingStateLoss()
                                    }
                                })
                            }
                        }
                    }
                )
            }
        }

        binding.cancelText.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })
        return binding.root
    }

    companion object {
        private const val KEY_ITEMS = "key_items"

        fun newInstance(
            shareItemList: List<ShareItem>
        ): ShareDialogFragmentV2? {
            if (shareItemList.isEmpty()) {
                return null
            }
            // An ArrayList copy is stored because ArrayList is Serializable, whatever List
            // implementation the caller passed.
            return ShareDialogFragmentV2().also { fragment ->
                fragment.arguments = Bundle().also { it.putSerializable(KEY_ITEMS, ArrayList(shareItemList)) }
            }
        }
    }
}
