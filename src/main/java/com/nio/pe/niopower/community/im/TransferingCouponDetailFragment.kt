/*
 * Shows a coupon that is still being transferred, or one received by someone else, by passing the
 * coupon from the fragment arguments into a view model that the layout binds to. newInstance
 * stores the coupon under the same key that couponInfo reads. onCreateView ties the binding to
 * this fragment's lifecycle and to the view model. onViewCreated then sets the title and the back
 * action and publishes the coupon.
 */
package com.nio.pe.niopower.community.im

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import base.DataBindRecycleViewAdapter

import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.databinding.CommunityFragmentTransferingCouponDetailBinding
import com.nio.pe.niopower.community.im.viewmodel.TransferingCouponDetailViewModel
import com.nio.pe.niopower.coremodel.coupon.TransferCouponInfo
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener

class TransferingCouponDetailFragment : Fragment() {
    private lateinit var binding: CommunityFragmentTransferingCouponDetailBinding
    val adapter = DataBindRecycleViewAdapter()

    val couponInfo: TransferCouponInfo? by lazy {
        arguments?.getSerializable("coupon") as? TransferCouponInfo
    }
    private val viewModel: TransferingCouponDetailViewModel by lazy {
        ViewModelProvider(this).get(TransferingCouponDetailViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.community_fragment_transfering_coupon_detail, container, false
        )
        // Without a lifecycle owner the binding would not observe the view model's live data, so
        // setting coupon later would not refresh the layout.
        binding.setLifecycleOwner(this)
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.navigationBar.setTitle("卡券领取详情")
        binding.navigationBar.setBackListener(object : NoDoubleClickListener() {
            override fun onViewClick(view: View?) {
                activity?.onBackPressed()
            }
        })

        // Runs on each view creation, so a recreated view gets the coupon again; a missing or
        // wrongly typed argument publishes null.
        viewModel.coupon.value = couponInfo
    }

    companion object {

        fun newInstance(
            couponInfo: TransferCouponInfo,
        ): TransferingCouponDetailFragment {
            val f = TransferingCouponDetailFragment()
            val args = Bundle()
            args.putSerializable("coupon", couponInfo)
            f.arguments = args
            return f
        }
    }
}
