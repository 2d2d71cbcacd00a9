package com.nio.pe.niopower.niopowerlibrary.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BindViewDataHolder
import base.BindViewDataHolderBuilder
import base.BindViewDataHolderListener
import base.DataBindRecycleViewAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.nio.pe.niopower.niopowerlibrary.R
import com.nio.pe.niopower.niopowerlibrary.databinding.NiopowerBottomDialogShareBinding
import com.nio.pe.niopower.niopowerlibrary.databinding.ShareMenuItemLayoutBinding

/**
 * Shows a bottom sheet that lists share targets in a grid. showWithItems stores the list and shows
 * the dialog, and onCreateView later builds the binding, the grid and one adapter holder per item,
 * so the list has to be stored before the view is created. Tapping an item runs that item's
 * listener and then dismisses the sheet, while the cancel text only dismisses it. The list lives
 * only in a field, so an instance the framework recreates starts with the empty default.
 */
class ShareDialogBottomFragment : BottomSheetDialogFragment() {

    companion object {

        private val TAG = "share_dialog"

        /**
         * Exposes the tag that showWithItems passes to show, so callers can look up the shown
         * dialog through the FragmentManager.
         */
        fun getTag(): String = TAG

        @JvmStatic
        fun newInstance(): ShareDialogBottomFragment {
            return ShareDialogBottomFragment()
        }
    }

    private lateinit var binding: NiopowerBottomDialogShareBinding

    /**
     * the data source of share item
     */
    private var shareItems: List<ShareItem> = emptyList()

    /**
     * A single adapter is created with the fragment and reused by each view creation.
     */
    private val adapter: DataBindRecycleViewAdapter = DataBindRecycleViewAdapter()

    /**
     * Wraps one ShareItem in a holder for share_menu_item_layout. The listener's onBindViewHolder
     * fills the icon and the label, and wires the click.
     */
    private fun buildItemHolder(item: ShareItem): BindViewDataHolder<Any, ViewDataBinding> {
        return BindViewDataHolderBuilder<ShareItem, ShareMenuItemLayoutBinding>()
            .withData(item, R.layout.share_menu_item_layout)
            .build(object : BindViewDataHolderListener<ShareItem, ShareMenuItemLayoutBinding> {
                override fun onBindViewHolder(
                    binding: ShareMenuItemLayoutBinding,
                    position: Int,
                    data: ShareItem
                ) {
                    binding.image.setImageResource(data.icon)
                    binding.name.setText(data.txt)
                    binding.root.setOnClickListener {
                        // The item's own listener runs before the sheet is dismissed.
                        data.onClickListener.onClick(it)
                        dismiss()
                    }
                }
            })
    }

    /**
     * Show the inner items with this dialog
     * Note: you must call this method instead of [show],
     * if you want to show your share items
     *
     * @param shareItemlist share items you want to show in this dialog
     * @param fragmentManager an fragmentManager to show this dialog
     */
    fun showWithItems(
        shareItemlist: List<ShareItem>,
        fragmentManager: FragmentManager
    ) {
        shareItems = shareItemlist
        // shareItems must be set before show, because onCreateView reads the list once when the
        // view is built.
        show(fragmentManager, TAG)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.niopower_bottom_dialog_share,
            container,
            false
        )
        // This lets any LiveData expressions in the layout follow this fragment's lifecycle.
        binding.lifecycleOwner = this

        //set cancel listener
        binding.tvCancel.setOnClickListener {
            dismiss()
        }

        //config the recycler view
        binding.recyclerView
            .layoutManager = GridLayoutManager(
            context,
            if (shareItems.size < 3) 2 else 3,
            RecyclerView.VERTICAL,
            false
        )
        // The grid set above uses 2 columns for fewer than 3 items and 3 columns otherwise. For
        // example, 2 items fill one row of 2, and 5 items fill a row of 3 and a row of 2.
        binding.recyclerView.adapter = adapter
        // Holders are built from shareItems only here, so an empty list gives an empty grid. A
        // list stored after the view exists does not reach the adapter.
        adapter.setItems(shareItems.map { buildItemHolder(it) })

        return binding.root
    }
}
