/*
 * A dialog that lets the user claim a coupon transferred in a chat group. newInstance packs the
 * coupon and group id into the arguments, and onViewCreated loads them into
 * GetCouponDialogViewModel and wires the buttons. A claim calls receiveTransferCoupon and branches
 * on the "state" string of the response. State "0" reports RECEIVED to the Callback and opens the
 * detail; "1" or "2" reload the detail and report its status; "3" shows a toast. showCouponDetail
 * fetches the detail, then dismisses the dialog and starts TransferCouponDetailActivity.
 */
package com.nio.pe.niopower.community.im

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.databinding.CommunityDialogFragmentGetCouponBinding
import com.nio.pe.niopower.community.im.viewmodel.GetCouponDialogViewModel
import com.nio.pe.niopower.coremodel.coupon.TransferCouponInfo
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener

class GetCouponDialogFragment : DialogFragment() {

    companion object {

        /**
         * newInstance and onViewCreated must use these same keys, or the arguments are not found.
         */
        const val KEY_TRANSFER_COUPON_INFO = "transfer_coupon_info"
        const val KEY_CHAT_GROUP_ID = "chat_group_id"

        fun newInstance(
            transferCouponInfo: TransferCouponInfo,
            groupId: String?
        ): GetCouponDialogFragment {
            val dialog = GetCouponDialogFragment()
            val args = Bundle().apply {
                putSerializable(KEY_TRANSFER_COUPON_INFO, transferCouponInfo)
                // groupId may be null, and it is then stored as null in the view model.
                putString(KEY_CHAT_GROUP_ID, groupId)
            }
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * Lets the host learn the coupon's new status after a claim, for example to update its own
     * display.
     */
    interface Callback {

        fun updateCouponStatus(status: TransferCouponInfo.Status?)
    }

    internal lateinit var binding: CommunityDialogFragmentGetCouponBinding

    internal val couponViewModel: GetCouponDialogViewModel by lazy {
        ViewModelProvider(this).get(GetCouponDialogViewModel::class.java)
    }

    /**
     * Stays null unless the host assigns it; every call uses ?., so a missing callback only skips
     * the notification.
     */
    var callback: Callback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must be called in onCreate, before the dialog is built, or it has no effect.
        setStyle(
            STYLE_NO_TITLE,
            R.style.Theme_AppCompat_Light_Dialog_Alert
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Makes the window background transparent so only the layout's own background is visible.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        binding = CommunityDialogFragmentGetCouponBinding.inflateLayout(
            inflater,
            container,
            false
        )
        binding.lifecycleOwner = this
        binding.viewModel = couponViewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val couponInfo = arguments?.getSerializable(KEY_TRANSFER_COUPON_INFO)
        if (couponInfo !is TransferCouponInfo) {
            // 参数有问题，关闭窗口
            dismiss()
        }
        binding.closeButton.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                dismiss()
            }
        })
        binding.transferringBadge.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                // If the coupon or its transferId is null, the click does nothing.
                couponViewModel.couponInfo.value?.transferId?.let { transferId ->
                    binding.loadingView.showLoading()
                    // Observing with viewLifecycleOwner removes the observer when the dialog's
                    // view is destroyed.
                    couponViewModel.receiveTransferCoupon(transferId).observe(viewLifecycleOwner) {
                        binding.loadingView.hide()
                        if (it.error != null) {
                            ToastUtil.showToastInMiddle(context, it.error?.message)
                        } else {
                            val state = it.data?.get("state")
                            Log.e("dddd", "state: ${it.data}")
                            // States other than "0" to "3", including a missing state, only hide
                            // the loading view.
                            when (state) {
                                "0" -> {
                                    callback?.updateCouponStatus(TransferCouponInfo.Status.RECEIVED)
                                    showCouponDetail()
                                }
                                "1", "2" -> {
                                    binding.loadingView.showLoading()
                                    // 刷新详情
                                    couponViewModel.couponInfo.value?.transferId?.let { transferId ->
                                        couponViewModel.getTransferCouponDetail(transferId)
                                            .observe(viewLifecycleOwner) {
                                                binding.loadingView.hide()
                                                // The result is accepted when there is no error, or
                                                // when data arrived despite an error. transferId is
                                                // written back from the requested id, because later
                                                // clicks read it from couponInfo.
                                                if (it.error == null || it.data != null) {
                                                    it.data?.transferId = transferId
                                                    couponViewModel.couponInfo.value = it.data
                                                    callback?.updateCouponStatus(it.data?.status)
                                                }
                                            }
                                    }
                                }
                                "3" -> {
                                    // 领取失败
                                    ToastUtil.showToastInMiddle(context, "领取失败，请稍后再试")
                                }
                            }
                        }
                    }
                }
            }
        })
        binding.viewDetailText.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                showCouponDetail()
            }
        })
        binding.viewDetailIcon.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                showCouponDetail()
            }
        })
        // A missing or wrongly typed argument leaves couponInfo null, so the claim and detail
        // clicks then do nothing.
        couponViewModel.couponInfo.value = couponInfo as? TransferCouponInfo
        couponViewModel.groupId = arguments?.getString(KEY_CHAT_GROUP_ID)
    }

    /**
     * Used by the claim "0" branch and by both detail views. The dialog stays open until the
     * detail arrives; if the data is null, only the loading view is hidden.
     */
    internal fun showCouponDetail() {
        couponViewModel.couponInfo.value?.transferId?.let { transferId ->
            binding.loadingView.showLoading()
            // Observes with the fragment itself as lifecycle owner, unlike the claim path, which
            // uses viewLifecycleOwner.
            couponViewModel.getTransferCouponDetail(transferId).observe(this) {
                binding.loadingView.hide()
                val couponInfo = it.data ?: return@observe
                dismiss()
                TransferCouponDetailActivity.start(context, couponInfo)
            }
        }
    }
}
