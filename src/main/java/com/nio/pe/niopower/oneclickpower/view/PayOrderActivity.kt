/*
 * Shows a one-click-power order awaiting payment, counts down the time left to pay, and cancels
 * the order when that time runs out. onCreate injects the routed orderId, binds the layout to a
 * PayOrderViewModel, registers observers in initView, then writes the id into viewModel.orderId.
 * The view model's order LiveData drives the loading view and the countdown. The countdown lives
 * in viewModel.timeRemaining and is decremented by an Rx interval held in disposables, which
 * onDestroy disposes. Cancelling, whether by the user or by timeout, opens the order detail screen
 * on success or shows a toast on failure.
 */
package com.nio.pe.niopower.oneclickpower.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.coremodel.oneclickpower.ServiceOption
import com.nio.pe.niopower.coremodel.payment.PayType
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.niopowerlibrary.dialog.CommonAlertDialog
import com.nio.pe.niopower.niopowerlibrary.dialog.OnClickListener
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView
import com.nio.pe.niopower.niopowerlibrary.util.CustomerServiceUtil
import com.nio.pe.niopower.oneclickpower.R
import com.nio.pe.niopower.oneclickpower.databinding.NiopowerActivityPayOrderBinding
import com.nio.pe.niopower.oneclickpower.viewmodel.PayOrderViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

@Route(path = "/oneclickpower/pay_order")
class PayOrderActivity : TransBaseActivity() {

    private lateinit var binding: NiopowerActivityPayOrderBinding
    /**
     * Assigned in onCreate before initView runs, so the observers registered there can use it.
     */
    lateinit var viewModel: PayOrderViewModel

    @JvmField
    @Autowired(name = "orderId")
    var orderId: String? = null

    /**
     * Holds the one-second countdown subscription so that onDestroy, or the countdown reaching its
     * end, can stop it.
     */
    private val disposables = CompositeDisposable()

    private fun initView() {
        binding.loadingView.setStatus(0)
        // Retry repeats the same assignment onCreate makes at its end, writing the unchanged id
        // back into viewModel.orderId.
        binding.loadingView.setRetryListener(object : NioPowerLoadingView.OnRetryListener {
            override fun retry() {
                viewModel.orderId.value = orderId
            }
        })

        binding.textView31.setOnClickListener {
            // The activity finishes before navigating, so going back from the payment screen does
            // not return to this page.
            this@PayOrderActivity.finish()
            ARouter.getInstance().build("/commonbusiness/pay_with_third_part_payment")
                .withString("common_business_pay_business_type", PayType.ONE_CLICK_POWER_PAY.name)
                .withString("orderId", this@PayOrderActivity.orderId)
                .navigation()
        }
        binding.textView30.setOnClickListener {
            CommonAlertDialog.Builder(this@PayOrderActivity)
                .setContent("确定取消订单？")
                .setLeftButton("取消", null)
                .setRightButton("确定", object : OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        dialog.dismiss()
                        // With a null orderId the dialog is only dismissed and nothing is
                        // cancelled.
                        orderId?.let {
                            viewModel.cancelOrder(it).observe(this@PayOrderActivity, Observer {
                                if (it != null && it) {
                                    this@PayOrderActivity.finish()
                                    ARouter.getInstance()
                                        .build("/oneclickpower/order_detail")
                                        .withString("orderId", orderId)
                                        .navigation()
                                } else {
                                    ToastUtil.showToast(this@PayOrderActivity, "取消订单失败")
                                }
                            })
                        }
                    }
                })
                .build().show()
        }
        // Each non-null order switches the loading view to status 2. A null order switches it to
        // status 1 in the check further down.
        viewModel.order.observe(this@PayOrderActivity, Observer {
            if (it != null) {
                binding.loadingView.setStatus(2)
                // Unpaid orders expire 600 seconds after creation
                val timeLeft = it.createTime + 600 - (it.currentServerTime ?: System.currentTimeMillis() / 1000)
                if (timeLeft > 0) {
                    // Only the ALL service option shows the charger icon. Every other option,
                    // including a null type, gets the power-mobile icon.
                    if (it.serviceOptionType == ServiceOption.ServiceOptionType.ALL) {
                        binding.helpIcon.setImageResource(R.drawable.niopower_serevice_resource_charger)
                    } else {
                        binding.helpIcon.setImageResource(R.drawable.niopower_service_resource_powermobile)
                    }
                    // Seeding timeRemaining here, before the interval starts, lets the first tick
                    // read a non-null value.
                    viewModel.timeRemaining.value = timeLeft
                    disposables.add(
                        Observable.interval(1, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                val current = viewModel.timeRemaining.value
                                if (current != null) {
                                    // A value above 1 is decremented. At 1 or less the countdown
                                    // ends, so 150 takes 149 ticks to reach 1 and cancels on the
                                    // 150th tick.
                                    if (current > 1) {
                                        viewModel.timeRemaining.value = current - 1
                                    } else {
                                        // Disposing stops the interval first, so the cancel
                                        // request below is sent only once.
                                        disposables.dispose()
                                        orderId?.let {
                                            viewModel.cancelOrder(it).observe(this@PayOrderActivity, Observer {
                                                if (it != null && it) {
                                                    this@PayOrderActivity.finish()
                                                    ARouter.getInstance()
                                                        .build("/oneclickpower/order_detail")
                                                        .withString("orderId", orderId)
                                                        .navigation()
                                                } else {
                                                    ToastUtil.showToast(this@PayOrderActivity, "取消订单失败")
                                                }
                                            })
                                        }
                                    }
                                }
                            }
                    )
                } else {
                    // The order has already expired on arrival, so the remaining time is shown as
                    // zero and it is cancelled at once using the order's own id.
                    viewModel.timeRemaining.value = 0L
                    viewModel.cancelOrder(it.orderId).observe(this@PayOrderActivity, Observer {
                        if (it != null && it) {
                            this@PayOrderActivity.finish()
                            ARouter.getInstance()
                                .build("/oneclickpower/order_detail")
                                .withString("orderId", orderId)
                                .navigation()
                        } else {
                            ToastUtil.showToast(this@PayOrderActivity, "取消订单失败")
                        }
                    })
                }
            }
            if (it == null) {
                binding.loadingView.setStatus(1)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before initView and the assignment to viewModel.orderId, otherwise
        // orderId would still be null there.
        ARouter.getInstance().inject(this)
        binding = DataBindingUtil.setContentView<NiopowerActivityPayOrderBinding>(this, R.layout.niopower_activity_pay_order)
        viewModel = ViewModelProvider(this).get(PayOrderViewModel::class.java)
        binding.viewModel = viewModel
        // Setting the lifecycle owner lets the layout's bindings to viewModel LiveData update on
        // screen.
        binding.lifecycleOwner = this

        binding.navigationBar.setBackListener(View.OnClickListener { onBackPressed() })
        binding.navigationBar.setTitle("待支付")
        binding.navigationBar.setOptIcon(R.drawable.niopower_call_customer_service)
        binding.navigationBar.setOptIconVisibility(true)
        binding.navigationBar.setOptIconListener(View.OnClickListener {
            CustomerServiceUtil.dialCustomerService(this@PayOrderActivity)
        })

        initView()
        // This runs after initView so the order observer is already registered when the id is
        // supplied.
        viewModel.orderId.value = orderId
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any running countdown so its callbacks no longer touch this destroyed activity.
        disposables.dispose()
    }
}
