/*
 * An activity, started for result, where the user confirms which vehicle a parking-fee deduction
 * at a charging pile applies to. start passes a ChargingPileInfo in the intent. onCreate binds the
 * layout to the view model and fills vehicleNumber and chargingPileInfo from the selected car and
 * that extra. Tapping the plate opens the add-car screen or the car list, and onActivityResult
 * writes the returned plate back into the view model. The activity finishes with RESULT_OK and
 * KEY_IS_CONFIRM true on confirm, or with RESULT_CODE_ADD_CARD_CANCEL once skipping is accepted.
 */
package cn.com.evsano.chargingpile.ui.charging

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import cn.com.evsano.chargingpile.AlertViewUtils
import cn.com.evsano.chargingpile.data.model.ChargingPileInfo
import cn.com.evsano.chargingpile.viewmodel.ParkingFeeDeductVehicleConfirmViewModel
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.ChargingPileActivityParkingFeeDuductVehicleConfirmBinding
import com.nio.pe.lib.base.ui.NoDoubleClickListener
import com.nio.pe.niopower.commonbusiness.vehicle.VehicleManager
import com.nio.pe.niopower.commonbusiness.vehicle.view.EditCarInfoActivity
import com.nio.pe.niopower.commonbusiness.vehicle.view.MyCarListActivity
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.niopowerlibrary.dialog.CommonAlertDialog

class ParkingFeeDeductVehicleConfirmActivity : TransBaseActivity() {

    companion object {
        const val KEY_CHARGING_PILE_INFO = "key_charging_pile_info"
        const val RC_MY_CAR_LIST = 100
        const val RC_ADD_CAR = 101
        const val KEY_IS_CONFIRM = "key_is_confirm"
        const val RESULT_CODE_ADD_CARD_CANCEL = 668

        fun start(activity: Activity?, requestCode: Int, info: ChargingPileInfo?) {
            activity?.apply {
                val intent = Intent(this, ParkingFeeDeductVehicleConfirmActivity::class.java)
                intent.putExtra(KEY_CHARGING_PILE_INFO, info)
                startActivityForResult(intent, requestCode)
            }
        }

        /**
         * Returns null for a null intent, and false when the extra is absent.
         */
        fun isConfirmed(intent: Intent?): Boolean? {
            return intent?.getBooleanExtra(KEY_IS_CONFIRM, false)
        }
    }

    private lateinit var binding: ChargingPileActivityParkingFeeDuductVehicleConfirmBinding
    /**
     * The same view model instance is bound to the layout and written by initData and
     * onActivityResult, so UI bound to vehicleNumber follows those writes.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(this).get(ParkingFeeDeductVehicleConfirmViewModel::class.java)
    }

    private val viewModel: ParkingFeeDeductVehicleConfirmViewModel
        get() = viewModelLazy.value


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.charging_pile_activity_parking_fee_duduct_vehicle_confirm
        )
        // Without a lifecycle owner, the binding would not observe the view model's LiveData and
        // bound text would not update.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        initView()
        initData()
    }

    private fun initData() {
        // The cast uses as?, so a missing or foreign extra leaves chargingPileInfo null. The hint
        // observer then returns early.
        @Suppress("DEPRECATION")
        val chargingPileInfo =
            intent.getSerializableExtra(KEY_CHARGING_PILE_INFO) as? ChargingPileInfo
        val userCarInfo = VehicleManager.getSelectedCar(this)
        // Stays null when no car is selected, so the plate field starts empty.
        viewModel.vehicleNumber.value = userCarInfo?.plateNumber
        viewModel.chargingPileInfo.value = chargingPileInfo
    }

    private fun initView() {
        binding.navigationBar.setBackListener {
            onBackPressed()
        }
        binding.navigationBar.setOptTextVisibility(true)
        binding.navigationBar.setOptText("跳过")
        // Skipping asks for confirmation first. Only the right button sets
        // RESULT_CODE_ADD_CARD_CANCEL (668) and finishes, while the left button just dismisses the
        // dialog.
        binding.navigationBar.setOptTextListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                CommonAlertDialog.Builder(this@ParkingFeeDeductVehicleConfirmActivity)
                    .setContent("跳过将无法享受停车优惠，确定跳过？")
                    .setLeftButton("取消") { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                    .setRightButton("确认") { _, _ ->
                        setResult(RESULT_CODE_ADD_CARD_CANCEL)
                        finish()
                    }
                    .build()
                    .show()
            }
        })
        binding.plateNumberContainer.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                // The selected car is checked at tap time rather than taken from vehicleNumber.
                // With no car selected, the user is sent to add one (RC_ADD_CAR); otherwise the
                // car list opens (RC_MY_CAR_LIST).
                if (VehicleManager.getSelectedCar(this@ParkingFeeDeductVehicleConfirmActivity) == null) {
                    EditCarInfoActivity.startForResult(
                        this@ParkingFeeDeductVehicleConfirmActivity,
                        RC_ADD_CAR,
                        "ADD",
                        "保存并使用"
                    )
                } else {
                    MyCarListActivity.startMyCarList(
                        this@ParkingFeeDeductVehicleConfirmActivity,
                        RC_MY_CAR_LIST
                    )
                }
            }
        })
        binding.confirmButton.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                val intent = Intent()
                // The result carries only the confirm flag and not the plate.
                intent.putExtra(KEY_IS_CONFIRM, true)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })

        binding.viewDeductDetail.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                // deductNote may be null, which leaves the note text empty. The shared link
                // content view is cleared before the note view is added and shown.
                val deductNote = viewModel.chargingPileInfo.value?.parkingFeeDeductInfo?.deductNote
                AlertViewUtils.getLinkContentView(this@ParkingFeeDeductVehicleConfirmActivity).apply {
                    clearContent()
                    val detailView = LayoutInflater.from(this@ParkingFeeDeductVehicleConfirmActivity)
                        .inflate(R.layout.charging_pile_view_deduct_note, null).apply {
                            findViewById<TextView>(R.id.deduct_note)?.text = deductNote
                        }
                    addItemWithSpacing(detailView)
                    visibility = View.VISIBLE
                    setLinkContentTitle("停车费减免")
                }
            }
        })

        // Hints are refreshed only when both the info and its deductDesc are non-null; otherwise
        // the previous hints stay as they are.
        viewModel.chargingPileInfo.observe(this) {
            it ?: return@observe
            val deductDesc = it.parkingFeeDeductInfo?.deductDesc ?: return@observe
            binding.parkInfoHint.refreshHints(deductDesc)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Dispatch is on resultCode first and requestCode second, so a request code is handled
        // only under the matching result branch.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    RC_MY_CAR_LIST -> {
                        // A null parse result leaves the current plate and hint unchanged.
                        val selectedCar = MyCarListActivity.parseUserCarInfo(data)
                        if (selectedCar != null) {
                            if (selectedCar.plateNumber.isNullOrBlank()) {
                                // A blank plate clears vehicleNumber so that the hint shows.
                                viewModel.vehicleNumber.value = null
                                binding.plateNumberText.hint = "车牌待完善"
                            } else {
                                val plateNumber = selectedCar.plateNumber
                                if (plateNumber != null) {
                                    viewModel.vehicleNumber.value = plateNumber
                                }
                            }
                        }
                    }
                }
            }

            // Taken when the returned result code equals RC_ADD_CAR (101) and the request was
            // RC_ADD_CAR. A non-null plate from parseVehicle then replaces vehicleNumber.
            RC_ADD_CAR -> {
                when (requestCode) {
                    RC_ADD_CAR -> {
                        val selectedCar = EditCarInfoActivity.parseVehicle(data)
                        if (selectedCar != null) {
                            val plateNumber = selectedCar.plateNumber
                            if (plateNumber != null) {
                                viewModel.vehicleNumber.value = plateNumber
                            }
                        }
                    }
                }
            }
        }
    }

}
