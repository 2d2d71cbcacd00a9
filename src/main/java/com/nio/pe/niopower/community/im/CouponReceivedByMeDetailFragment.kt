/*
 * Shows the details of a coupon the current user has received. newInstance stores the
 * TransferCouponInfo in the arguments under "coupon". onCreateView inflates the data-binding
 * layout and binds it to CouponReceivedByMeDetailViewModel. onActivityCreated then wires the
 * navigation bar and the "view coupon" link, and pushes the coupon into the view model so the
 * layout can render it.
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
import com.nio.pe.niopower.common.flutter.PEFlutterModule
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.databinding.CommunityFragmentCouponReceivedByMeBinding
import com.nio.pe.niopower.community.im.viewmodel.CouponReceivedByMeDetailViewModel
import com.nio.pe.niopower.coremodel.coupon.TransferCouponInfo
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener

class CouponReceivedByMeDetailFragment : Fragment() {

    val adapter = DataBindRecycleViewAdapter()

    /**
     * Read lazily from the arguments on first access; it is null when the fragment has no
     * arguments or the stored value is not a TransferCouponInfo.
     */
    val coupon: TransferCouponInfo? by lazy {
        arguments?.getSerializable("coupon") as? TransferCouponInfo
    }

    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so the same instance comes
     * back after a configuration change.
     */
    private val viewModel: CouponReceivedByMeDetailViewModel by lazy {
        ViewModelProvider(this).get(CouponReceivedByMeDetailViewModel::class.java)
    }

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: CommunityFragmentCouponReceivedByMeBinding

    companion object {

        /**
         * Passes the coupon through the arguments Bundle, which the lazy coupon property reads
         * back under the same "coupon" key.
         */
        fun newInstance(info: TransferCouponInfo): CouponReceivedByMeDetailFragment {
            val fragment = CouponReceivedByMeDetailFragment()
            val args = Bundle().apply {
                putSerializable("coupon", info)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Runs after onCreateView, so binding is already assigned when initView uses it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initData()
    }

    private fun initData() {
        // The layout is bound to this view model, so setting the LiveData makes it render the
        // coupon; a null coupon is passed on unchanged.
        viewModel.coupon.value = coupon
    }

    private fun initView() {
        binding.navigationBar.setTitle("卡券领取详情")
        binding.navigationBar.setBackListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                activity?.onBackPressed()
            }
        })
        binding.viewCouponText.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                // Opens the Flutter "couponlist" page with accessType "myCard"; nothing happens
                // while the fragment is detached and activity is null.
                activity?.apply {
                    val parameters = mutableMapOf<String, Any>()
                    parameters["accessType"] = "myCard"
                    PEFlutterModule.getCurrent().open2(
                        this,
                        "couponlist",
                        parameters
                    )
                }
            }

        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.community_fragment_coupon_received_by_me,
            container,
            false
        )
        // Without a lifecycle owner, LiveData-backed bindings in the layout would not refresh when
        // the view model changes.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        return binding.root
    }

}
