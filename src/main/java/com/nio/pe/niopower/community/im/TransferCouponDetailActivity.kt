/*
 * Opens the detail screen for a transferred coupon, passed in as a serializable intent extra, and
 * picks the fragment that fills its frame from the coupon's status and from who received it. start
 * builds the intent; onCreate inflates the layout and runs initData only on a fresh launch.
 * initData closes the activity when the extra is missing or the status is neither transferring nor
 * received. A received coupon whose toUserId equals the signed-in profile id gets the receiver's
 * view, and every other shown case gets the transferring view.
 */
package com.nio.pe.niopower.community.im

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.databinding.DataBindingUtil

import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.databinding.CommunityActivityTransferCouponDetailBinding
import com.nio.pe.niopower.coremodel.coupon.TransferCouponInfo
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity

class TransferCouponDetailActivity : TransBaseActivity() {
    private lateinit var binding: CommunityActivityTransferCouponDetailBinding

    private fun initView() {
    }

    private fun initData() {
        val info = intent.getSerializableExtra("coupon") as? TransferCouponInfo
        // finish() does not return from this method, so it is the let below that keeps a null
        // coupon away from the status switch.
        if (info == null) {
            finish()
        }
        info?.let {
            when (it.status) {
                TransferCouponInfo.Status.TRANSFERRING -> {
                    showTransferingOrReceivedByOthersCoupon(it)
                }
                TransferCouponInfo.Status.RECEIVED -> {
                    val profileId = AccountManager.getInstance().userInfo.profileId
                    if (it.toUserId == profileId) {
                        showCouponReceiveByMe(it)
                    } else {
                        showTransferingOrReceivedByOthersCoupon(it)
                    }
                }
                else -> {
                    finish()
                }
            }
        }
    }

    private fun showCouponReceiveByMe(info: TransferCouponInfo) {
        val fragment = CouponReceivedByMeDetailFragment.newInstance(info)
        supportFragmentManager.beginTransaction().add(R.id.framelayout, fragment).commit()
    }

    private fun showTransferingOrReceivedByOthersCoupon(info: TransferCouponInfo) {
        val fragment = TransferingCouponDetailFragment.newInstance(info)
        supportFragmentManager.beginTransaction().add(R.id.framelayout, fragment).commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.community_activity_transfer_coupon_detail)
        binding.setLifecycleOwner(this)
        initView()
        // On re-creation the fragment manager restores the fragment added earlier, so running
        // initData again would add a second copy to the frame.
        if (savedInstanceState == null) {
            initData()
        }
    }

    companion object {

        fun start(
            context: Context?,
            info: TransferCouponInfo?
        ) {
            // A null coupon starts nothing; with a null context the start call is skipped without
            // any error.
            if (info == null) return
            val intent = Intent(context, TransferCouponDetailActivity::class.java)
            intent.putExtra("coupon", info)
            context?.startActivity(intent)
        }
    }
}
