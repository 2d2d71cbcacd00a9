/*
 * Lets the user add, edit or delete one vehicle by choosing a model, picking a one-character plate
 * prefix from a popup grid and typing the rest of the plate. The `operator` extra picks the mode,
 * which sets the button labels, whether the navigation bar offers deletion, and which
 * `VenicleBrandManager` call the confirm button makes. `brandManager` reports back through
 * `brandCallback`. On success the callback sets a result code, sometimes with the saved vehicle
 * attached, and finishes; on failure it shows a message dialog. Model selection runs through
 * `VehicleBrandListActivity` and comes back in `onActivityResult`, which updates `modelId`.
 */
package com.nio.pe.niopower.commonbusiness.vehicle.view

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.text.method.ReplacementTransformationMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.nio.pe.lib.base.util.GsonCore
import com.nio.pe.niopower.api.response.VehicleBrand
import com.nio.pe.niopower.commonbusiness.R
import com.nio.pe.niopower.commonbusiness.vehicle.VehicleManager
import com.nio.pe.niopower.commonbusiness.vehicle.VenicleBrandManager
import com.nio.pe.niopower.coremodel.vehicle.UserCarInfo
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView
import com.nio.pe.niopower.niopowerlibrary.dialog.CommonAlertDialog
import com.nio.pe.niopower.niopowerlibrary.dialog.OnClickListener
import com.nio.pe.niopower.qos.TouchQos
import java.util.Locale
import java.util.regex.Pattern

/**
 * The lateinit views are bound in `initView`, so nothing may touch them before `onCreate` has run
 * it.
 */
class EditCarInfoActivity : TransBaseActivity() {
    private var navigationBar: CommonNavigationBarView? = null
    private lateinit var contentView: View
    private lateinit var locationPopupView: CarLocationViewGroup
    private var locationPopup: CarLocationPopupWindow? = null
    private lateinit var carTypeView: TextView
    private lateinit var locationView: TextView
    private lateinit var plateNumberView: EditText
    private lateinit var confirmButton: TextView
    private lateinit var titleView: TextView
    private var carLocationGroup: View? = null
    /**
     * Read from the `IS_FIRST` extra in `initData`.
     */
    private var isFirst: Boolean = false
    /**
     * Paired index by index with `uppercaseLetters` by the plate field's
     * `ReplacementTransformationMethod`, so both arrays must keep the same length and order.
     */
    private val lowercaseLetters =
        charArrayOf(
            'a',
            'b',
            'c',
            'd',
            'e',
            'f',
            'g',
            'h',
            'i',
            'j',
            'k',
            'l',
            'm',
            'n',
            'o',
            'p',
            'q',
            'r',
            's',
            't',
            'u',
            'v',
            'w',
            'x',
            'y',
            'z',
        )

    private val uppercaseLetters =
        charArrayOf(
            'A',
            'B',
            'C',
            'D',
            'E',
            'F',
            'G',
            'H',
            'I',
            'J',
            'K',
            'L',
            'M',
            'N',
            'O',
            'P',
            'Q',
            'R',
            'S',
            'T',
            'U',
            'V',
            'W',
            'X',
            'Y',
            'Z',
        )
    /**
     * These fields are filled from intent extras in `initData`. `plateNumber` holds the full
     * plate, including its one-character prefix, until confirm overwrites it with only the typed
     * part.
     */
    internal var vehicleId: String = ""
    private var plateNumber: String = ""
    private var modelId: String = ""
    private var carType: String = ""
    private var vin: String = ""
    /**
     * A snapshot of the id, plate and model hash codes taken in `initData`, which `isDataChanged`
     * compares against.
     */
    private var originalHash: String = ""

    /**
     * All add, update and delete requests go through this manager, and their outcomes arrive in
     * `brandCallback` once `initData` has registered it.
     */
    internal val brandManager = VenicleBrandManager()

    /**
     * Falls back to `OPTERATOR_ADD` when the launching intent carries no `operator` extra.
     */
    private var operator = OPTERATOR_ADD

    companion object {
        const val IS_FIRST = "first_"
        const val KEY_TITLE = "key_title"
        const val INFO_VEHICLE_NUMBER = "info_vehicle_number"
        const val INFO_VEHICLE_ID = "info_vehicle_id"
        const val INFO_VEHICLE_MODEL_ID = "info_vehicle_model_id"
        const val INFO_VEHICLE_TYPE = "info_vehicle_type"
        const val INFO_VEHICLE_VIN = "info_vehicle_vin"
        const val OPERATOR = "operator"
        const val OPTERATOR_ADD = "ADD"
        const val OPTERATOR_UPDATE = "UPDATE"
        const val OPTERATOR_ADD_VIN = "ADDVIN"
        const val OPTERATOR_SAVE = "SAVE"
        const val RESPONSE_CODE_ADD_SUCCESS = 101
        const val RESPONSE_CODE_REMOVE_SUCCESS = 102
        const val RESPONSE_CODE_UPDATE_SUCCESS = 103

        /**
         * The optional title is read back in `initView` as the confirm button label, but only for
         * the ADD and ADDVIN modes.
         */
        fun startForResult(activity: Activity, requestCode: Int, operator: String, title: String? = null) {
            val intent = Intent(activity, EditCarInfoActivity::class.java)
            intent.putExtra(OPERATOR, operator)
            intent.putExtra(KEY_TITLE, title)
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Reads the vehicle that `onCarAdded` puts into the result intent under the "vehicle" key.
         * It returns null when the intent is null or the extra is not a `UserCarInfo`.
         */
        fun parseVehicle(intent: Intent?): UserCarInfo? {
            return intent?.getSerializableExtra("vehicle") as? UserCarInfo
        }

        /**
         * Starts the screen with a fixed title extra, without asking for a result.
         */
        fun startAdd(activity: Activity, operator: String) {
            val intent = Intent(activity, EditCarInfoActivity::class.java)
            intent.putExtra(OPERATOR, operator)
            intent.putExtra(KEY_TITLE, "添加爱车")
            activity.startActivity(intent)
        }
    }

    /**
     * Success handlers end the page with `RESPONSE_CODE_ADD_SUCCESS`,
     * `RESPONSE_CODE_REMOVE_SUCCESS` or `RESPONSE_CODE_UPDATE_SUCCESS`. Failure handlers keep the
     * page open and show the server message, or a fixed text when that message is empty.
     */
    private val brandCallback: VenicleBrandManager.Callback = object : VenicleBrandManager.Callback {

        override fun onCarAdded(userCarInfo: UserCarInfo) {
            val intent = Intent().apply {
                this.putExtra("vehicle", userCarInfo)
            }
            setResult(RESPONSE_CODE_ADD_SUCCESS, intent)
            finish()
        }

        override fun onAddFailed(message: String) {
            if (TextUtils.isEmpty(message)) {
                showMessageDialog("添加失败")
            } else {
                showMessageDialog(message)
            }
        }

        override fun onSaveSuccess() {
            // In SAVE mode the locally stored selected car also gets the new plate, built as
            // prefix plus `plateNumber`. By now `plateNumber` holds the uppercased typed part set
            // by the confirm click.
            if (operator == OPTERATOR_SAVE) {
                try {
                    val userCarInfo = VehicleManager.getSelectedCar(this@EditCarInfoActivity)
                    userCarInfo?.plateNumber = locationView.text.toString() + this@EditCarInfoActivity.plateNumber
                    VehicleManager.saveSelectedCar(this@EditCarInfoActivity, userCarInfo)
                    setResult(RESPONSE_CODE_UPDATE_SUCCESS)
                    finish()
                } catch (e: Exception) {
                    // Any exception is only reported, so the page stays open and no result is set.
                    TouchQos.reportThrowable("cat121", e)
                }
            } else {
                setResult(RESPONSE_CODE_UPDATE_SUCCESS)
                finish()
            }
        }

        override fun onSaveFailed(message: String) {
            if (TextUtils.isEmpty(message)) {
                showMessageDialog("更新失败")
            } else {
                showMessageDialog(message)
            }
        }

        override fun onDeleteSuccess() {
            setResult(RESPONSE_CODE_REMOVE_SUCCESS)
            finish()
        }

        override fun onDeleteFailed(message: String) {
            if (TextUtils.isEmpty(message)) {
                showMessageDialog("移除失败")
            } else {
                showMessageDialog(message)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_edit_car_info)

        // `initData` must run first, because both `initView` and `initNavigation` read `operator`,
        // `plateNumber` and `carType` from it.
        initData()
        initView()
        initNavigation()
    }

    private fun initNavigation() {
        navigationBar = findViewById(R.id.navigation_bar)
        navigationBar?.apply {
            setLineVisibility(false)
        }

        // Only UPDATE mode shows the delete action; the add and save modes disable the option text
        // instead.
        when (operator) {
            OPTERATOR_UPDATE -> {
                navigationBar?.setOptText("删除")
                navigationBar?.setOptTextVisibility(true)
                navigationBar?.setOptTextListener(object : NoDoubleClickListener() {
                    override fun onViewClick(v: View?) {
                        CommonAlertDialog.Builder(this@EditCarInfoActivity)
                            .setContent("确定删除？")
                            .setLeftButton("取消", object: OnClickListener{
                                override fun onClick(
                                    dialog: DialogInterface,
                                    which: Int,
                                ) {
                                    dialog.dismiss()
                                }

                            })
                            .setRightButton("确认", object: OnClickListener{
                                override fun onClick(
                                    dialog: DialogInterface,
                                    which: Int,
                                ) {
                                    dialog.dismiss()
                                    // The outcome arrives in `brandCallback` as `onDeleteSuccess`
                                    // or `onDeleteFailed`.
                                    brandManager.removeUserCar(vehicleId)
                                }

                            })
                            .build().show()
                    }

                })
            }
            OPTERATOR_ADD, OPTERATOR_ADD_VIN -> {
                navigationBar?.setOptTextEnable(false)
            }
            OPTERATOR_SAVE -> {
                navigationBar?.setOptTextEnable(false)
            }
            else -> {
                // Any unrecognized operator string closes the page, although `initView` has
                // already bound its views by this point.
                finish()
            }
        }

        navigationBar?.setBackListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                onBackPressed()
            }
        })
    }

    private fun isDataChanged(): Boolean {
        // Rebuilds the same concatenated string as `initData` from the current field values and
        // compares it with the snapshot.
        return this.originalHash != ("" + vehicleId.hashCode() + plateNumber.hashCode() + modelId.hashCode())
    }

    private fun showMessageDialog(message: String) {
        val dialogBuilder = CommonAlertDialog.Builder(this)
        dialogBuilder.setContent(message)
            .setSingleButton("我知道了", object : OnClickListener {
                override fun onClick(
                    dialog: DialogInterface,
                    which: Int,
                ) {
                    dialog.dismiss()
                }
            })

        val dialog = dialogBuilder.build()
        dialog.show()
    }

    private fun showLocationPopup(group: View, click: IOnClick) {
        // A new popup is created each time, but it reuses the same `locationPopupView`, which
        // `initView` fills only once.
        locationPopup = CarLocationPopupWindow(this, group, click)
        locationPopup?.showAtLocation(contentView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        // Dims the window while the popup is open; the dismiss listener sets it back to full
        // opacity.
        setWindowBackgroundAlpha(0.7f)
        locationPopup?.setOnDismissListener { resetWindowAlpha(this) }
    }

    private fun resetWindowAlpha(activity: EditCarInfoActivity) {
        activity.setWindowBackgroundAlpha(1.0f)
    }

    private fun initData() {
        this.brandManager.setCallback(brandCallback)
        isFirst = intent.getBooleanExtra(IS_FIRST, false)

        operator = intent.getStringExtra(OPERATOR) ?: OPTERATOR_ADD
        plateNumber = intent.getStringExtra(INFO_VEHICLE_NUMBER) ?: ""

        vehicleId = intent.getStringExtra(INFO_VEHICLE_ID) ?: ""
        modelId = intent.getStringExtra(INFO_VEHICLE_MODEL_ID) ?: ""
        carType = intent.getStringExtra(INFO_VEHICLE_TYPE) ?: ""
        vin = intent.getStringExtra(INFO_VEHICLE_VIN) ?: ""
        // Joins the three hash codes as decimal text. For example, hash codes 12, -5 and 7 give
        // "12-57".
        originalHash = "" + vehicleId.hashCode() + plateNumber.hashCode() + modelId.hashCode()
    }

    private fun initView() {
        this.contentView = findViewById(R.id.content)
        carLocationGroup = findViewById(R.id.car_location_group)
        locationView = findViewById(R.id.car_location)
        titleView = findViewById(R.id.car_edit_page_title)
        // Inflated without a parent and kept for the whole activity, so the prefix items added
        // below stay in it across popups.
        locationPopupView =
            LayoutInflater.from(this).inflate(R.layout.pop_car_location_selector, null) as CarLocationViewGroup
        confirmButton = findViewById(R.id.edit_confirm)
        carTypeView = findViewById(R.id.select_car_type)
        carTypeView.text = this.carType
        carTypeView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                val intent = Intent(this@EditCarInfoActivity, VehicleBrandListActivity::class.java)
                startActivityForResult(intent, 18866)
            }
        })

        // Sets only the labels; the request each mode sends is chosen in the confirm click handler
        // below.
        when (operator) {
            OPTERATOR_UPDATE ->{
                titleView.text = "编辑爱车"
                confirmButton.text = "保存"
            }
            OPTERATOR_SAVE -> {
                titleView.text = "添加爱车"
                confirmButton.text = "保存并使用"
            }
            OPTERATOR_ADD_VIN, OPTERATOR_ADD -> {
                titleView.text = "添加爱车"
                // A blank or missing title falls back to the default label.
                val title = intent.getStringExtra(KEY_TITLE)
                if (title == null || title.isBlank()) {
                    confirmButton.text = "添加"
                }else {
                    confirmButton.text = title
                }
            }
            else -> {
                titleView.text = "编辑爱车"
                confirmButton.text = "保存"
            }
        }
        confirmButton.setOnClickListener(object : NoDoubleClickListener(2000) {
            override fun onViewClick(v: View?) {
                if (validateInput()) {
                    // The transformation method changes only how the text is displayed, so the
                    // stored text can still be lowercase and has to be uppercased here.
                    plateNumber = plateNumberView.text.toString().uppercase(Locale.getDefault())
                    val location = locationView.text.toString()
                    when (operator) {
                        OPTERATOR_UPDATE -> {
                            // Every branch sends the prefix and the typed part joined into one
                            // plate string.
                            brandManager.updateUserCar(vehicleId, modelId, location + plateNumber)
                        }
                        OPTERATOR_ADD -> {
                            brandManager.createUserCar(modelId, location + plateNumber)
                        }
                        OPTERATOR_ADD_VIN -> {
                            brandManager.addUserCar(modelId, location + plateNumber, vin)
                        }
                        OPTERATOR_SAVE -> {
                            brandManager.updateUserCar(vehicleId, modelId, location + plateNumber)
                        }
                        else -> {
                            brandManager.createUserCar(modelId, location + plateNumber)
                        }
                    }
                }
            }
        })
        plateNumberView = findViewById(R.id.plate_number)
        // Shows lowercase input as uppercase letters
        plateNumberView.transformationMethod = object : ReplacementTransformationMethod() {
            override fun getOriginal(): CharArray {
                return lowercaseLetters
            }

            override fun getReplacement(): CharArray {
                return uppercaseLetters
            }
        }
        // The field limit of 7 is only an upper bound; `validateInput` accepts 6 or 7 characters.
        plateNumberView.filters = arrayOf(InputFilter.LengthFilter(7))
        // Splits the full plate into its two parts. For example, "XA12345" puts "X" in the prefix
        // view and "A12345" in the field.
        plateNumberView.setText(plateNumber.drop(1))
        // An empty incoming plate gets a fixed default prefix.
        if (TextUtils.isEmpty(plateNumber)) {
            this.locationView.text = "沪"
        } else {
            locationView.text = plateNumber.take(1)
        }
        val locationList = resources.getStringArray(R.array.veh_location_list)
        // One tappable item is made per entry in `veh_location_list`. Each item stores its text as
        // its tag, and the click handler reads the tag back.
        locationList.forEach {
            val textView = LayoutInflater.from(this).inflate(R.layout.item_car_location, null) as TextView
            textView.text = it
            textView.gravity = Gravity.CENTER
            textView.tag = it
            textView.setOnClickListener(object : NoDoubleClickListener() {
                override fun onViewClick(v: View?) {
                    val location = v?.tag as String
                    locationView.text = location
                    // Selecting an item also dismisses the popup, which restores the window alpha
                    // through the dismiss listener.
                    locationPopup?.dismiss()
                }
            })
            locationPopupView.addView(textView)
        }

        carLocationGroup?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                // The `IOnClick` passed here does nothing, because the item listeners above
                // already apply the choice.
                showLocationPopup(locationPopupView, object : IOnClick {
                    override fun onClick(pos: Int) {
                    }
                })
            }
        })
    }

    private fun finishPage() {
        finish()
    }

    private fun validateInput(): Boolean {
        val pattern1 = Pattern.compile("[A-Z]{1}[A-HJ-NP-Z0-9]{5}")
        val pattern2 = Pattern.compile("[A-Z]{1}[A-HJ-NP-Z0-9]{2}[0-9]{3}[A-HJ-NP-Z0-9]{1}")
        val plateNumber = plateNumberView.text.toString().uppercase(Locale.getDefault())
        val isPattern1 = pattern1.matcher(plateNumber).matches()
        val isPattern2 = pattern2.matcher(plateNumber).matches()
        val isValid = isPattern1 || isPattern2
        // The checks run in this order: an empty plate first, then a missing model, then the
        // format. The first failure shows its dialog and returns false.
        if (TextUtils.isEmpty(plateNumber)) {
            showMessageDialog("请填写车牌号")
            return false
        }
        if (modelId.isEmpty()) {
            showMessageDialog("请填选择车型")
            return false
        }
        return if (isValid) {
            true
        } else {
            showMessageDialog("车牌号格式有误")
            false
        }
    }

    /**
     * Any exception while changing the window attributes is printed and ignored.
     */
    private fun setWindowBackgroundAlpha(alpha: Float) {
        try {
            val window = getWindow()
            val lp = window.attributes
            lp.alpha = alpha
            window.setAttributes(lp)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only handles a successful return from the model list, which is started with request code
        // 18866 in `initView`.
        if (requestCode == 18866 && resultCode == Activity.RESULT_OK) {
            // The `!!` throws if a successful result comes back without an intent. The model is
            // sent as JSON under "key_selected_vehicle".
            val modelJson = data!!.getStringExtra("key_selected_vehicle")
            val vehicleModel = GsonCore.fromJson(modelJson, VehicleBrand.Series.Model::class.java)
            // The label shows the brand and series, while `modelId` is what the confirm requests
            // send.
            carTypeView.text = "${vehicleModel.brand} ${vehicleModel.modelSeries}"
            modelId = vehicleModel.modelId
        }
    }

    override fun onBackPressed() {
        // An open prefix popup is closed first, and the page stays on screen.
        if (locationPopup?.isShowing == true) {
            locationPopup?.dismiss()
        } else if (this.isDataChanged()) {
            finishPage()
        } else {
            super.onBackPressed()
        }

    }
}
