/*
 * onCreate fills the VIN field and plate text from the intent and wires the confirm button.
 * confirm normalises the input, requires it to be non-empty and to match the selected car, then
 * calls updateUserCar on the IO scheduler and observes the reply on the main thread. onBound
 * checks the reply, records the VIN locally and finishes the page. The disposable kept from
 * confirm lets onDestroy cancel a call that is still in flight.
 */
package com.nio.pe.niopower.commonbusiness.vehicle.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.nio.pe.lib.base.util.GsonCore
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.api.VehicleApi
import com.nio.pe.niopower.commonbusiness.R
import com.nio.pe.niopower.commonbusiness.vehicle.VehicleManager
import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.coremodel.network.NioPowerNetwork
import com.nio.pe.niopower.coremodel.network.RxSchedulers
import com.nio.pe.niopower.coremodel.vehicle.UserCarInfo
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import io.reactivex.disposables.Disposable
import java.util.Locale

/**
 * The VIN confirm page: shows the VIN read for the car (the user may correct it) and, on confirm,
 * binds it to the car (carId, or the selected car with plateNumber) through the vehicle API.
 * With needResult the bound car goes back as JSON under "key_user_car_info".
 */
@Route(path = "/pebase/vinconfirm")
class VinConfirmActivity : TransBaseActivity() {
    private val api = NioPowerNetwork.getInstance().create(VehicleApi::class.java)
    private var disposable: Disposable? = null
    private lateinit var vinInput: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.commonbusiness_activity_vin_confirm)
        vinInput = findViewById(R.id.vin_input)
        vinInput.setText(intent.getStringExtra("carVin"))
        findViewById<TextView>(R.id.plate_text).text = intent.getStringExtra("plateNumber")
        findViewById<View>(R.id.vin_confirm).setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                // Trimmed, then uppercased in the default locale: " abc123 " becomes "ABC123".
                confirm(vinInput.text.toString().trim().uppercase(Locale.getDefault()))
            }
        })
    }

    private fun confirm(vin: String) {
        if (vin.isEmpty()) {
            ToastUtil.showToast("请输入车架号")
            return
        }
        // A missing carId becomes empty, which switches the match below to the plate number.
        val carId = intent.getStringExtra("carId").orEmpty()
        val plateNumber = intent.getStringExtra("plateNumber")
        // Only the currently selected car is checked. If it does not match carId, or the plate
        // when carId is empty, car is null and the user is asked to add a car.
        val car = VehicleManager.getSelectedCar(this)?.takeIf {
            if (carId.isEmpty()) it.plateNumber == plateNumber else it.vehicleId == carId
        }
        if (car == null) {
            ToastUtil.showToast("请先添加爱车")
            return
        }
        // An empty plate is sent as null. A network error ends in the failure toast, and any reply
        // goes to onBound.
        disposable = api.updateUserCar(car.vehicleId, car.modelId, car.plateNumber.ifEmpty { null }, vin)
            .compose(RxSchedulers.io_main())
            .subscribe({ onBound(car, vin, it) }, { ToastUtil.showToast("绑定失败") })
    }

    private fun onBound(car: UserCarInfo, vin: String, response: BaseResponse<Void>) {
        if (!response.isSuccess()) {
            // A failed reply shows the server's message, falling back to the generic failure text
            // when the message is null.
            ToastUtil.showToast(response.message ?: "绑定失败")
            return
        }
        // When VehicleManager.bindVin returns null, the car from confirm is used with its vin set
        // in place.
        val bound = VehicleManager.bindVin(vin, car.plateNumber, false) ?: car.also { it.vin = vin }
        ToastUtil.showToast("绑定成功")
        // The result is set only when the caller passed needResult; finish runs in both cases.
        if (intent.getBooleanExtra("needResult", false)) {
            setResult(Activity.RESULT_OK, Intent().putExtra("key_user_car_info", GsonCore.toJson(bound)))
        }
        finish()
    }

    override fun onDestroy() {
        // Disposing here stops onBound from running for a page that is already destroyed.
        disposable?.dispose()
        super.onDestroy()
    }
}
