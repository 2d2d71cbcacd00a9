/*
 * Edit form for a user's account name, mobile number, KTP number, address and NPWP, filled from a
 * TelegraphBean by setView and read back into a new one by getTelegraphBean. The view inflates its
 * binding in init and registers itself as the TextWatcher of the name and mobile fields only. Each
 * change in those two fields runs validateInfo, which passes all five fields to isValid and then
 * calls onEditChanged. That method keeps in oldState whether name or mobile is empty, and calls
 * mListener only when that flips, passing whether both are filled.
 */
package com.nio.paymentv2.ui.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.nio.paymentsdk.bean.TelegraphBean
import com.nio.paymentsdk.utils.NormalFilter
import com.nio.paymentv2.databinding.UserTelegraphV2EditInfoBinding

class UserTelegraphV2EditInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), TextWatcher {
    private lateinit var editInfoBinding: UserTelegraphV2EditInfoBinding
    private val isInfoValid = true
    private val nameInputFilter = NormalFilter()
    /**
     * Set by the host; while null, changes in input state go unreported.
     */
    var mListener: OnStateChangeListener? = null

    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        editInfoBinding = UserTelegraphV2EditInfoBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        with(editInfoBinding) {
            bankAccNameTitle.required()
            mobileNumberTitle.required()

            // Name input is capped at 35 characters, and nameInputFilter is applied as well.
            bankAccNameEt.filters = arrayOf(
                InputFilter.LengthFilter(35),
                nameInputFilter
            )

            bankAccNameEt.addTextChangedListener(this@UserTelegraphV2EditInfoView)
            mobileNumberEt.addTextChangedListener(this@UserTelegraphV2EditInfoView)

            getRangeBorder(isReadOnly = false)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        validateInfo()
    }

    override fun afterTextChanged(s: Editable?) {

    }

    fun setView(telegraphBean: TelegraphBean?) {
        with(editInfoBinding) {
            // Read-only only when a bean is given and its status is 2; a null bean or any other
            // status leaves the form editable.
            val isReadOnly = !(telegraphBean == null || telegraphBean.status != 2)
            bankAccNameEt.getRangeBorder(isReadOnly)
            mobileNumberEt.getRangeBorder(isReadOnly)
            ktpNumberEt.getRangeBorder(isReadOnly)
            npwpNumberEt.getRangeBorder(isReadOnly)
            addressTextEt.getRangeBorder(isReadOnly)

            bankAccNameEt.isEnabled = !isReadOnly
            ktpNumberEt.isEnabled = !isReadOnly
            mobileNumberEt.isEnabled = !isReadOnly
            addressTextEt.isEnabled = !isReadOnly
            npwpNumberEt.isEnabled = !isReadOnly

            // A null bean clears the fields and hides the KTP title and field. The other branch
            // shows them again.
            if (telegraphBean == null) {
                bankAccNameEt.setText("")
                ktpNumberEt.setText("")
                ktpNumberTitle.visibility = View.GONE
                ktpNumberEt.visibility = View.GONE
                mobileNumberEt.setText("")
                addressTextEt.setText("")
                npwpNumberEt.setText("")
            } else {
                ktpNumberTitle.visibility = View.VISIBLE
                ktpNumberEt.visibility = View.VISIBLE
                // setText on the name and mobile fields fires the TextWatcher, so filling them
                // here can notify mListener.
                bankAccNameEt.setText(telegraphBean.userName)
                ktpNumberEt.setText(telegraphBean.identityValue)
                mobileNumberEt.setText(telegraphBean.userTel)
                addressTextEt.setText(telegraphBean.address)
                npwpNumberEt.setText(telegraphBean.npwp)
            }
        }
    }

    fun getTelegraphBean(): TelegraphBean {
        // Text is read as it stands, so an empty field gives an empty string, not null; fields not
        // assigned here keep whatever a new TelegraphBean holds.
        return TelegraphBean().apply {
            userName = editInfoBinding.bankAccNameEt.text.toString()
            identityValue = editInfoBinding.ktpNumberEt.text.toString()
            userTel = editInfoBinding.mobileNumberEt.text.toString()
            address = editInfoBinding.addressTextEt.text.toString()
            npwp = editInfoBinding.npwpNumberEt.text.toString()
        }
    }

    fun isInfoValid() = isInfoValid

    private fun validateInfo() {
        with(editInfoBinding) {
            // Each field gets the same empty-text lambda; only name and mobile decide the listener
            // state below.
            bankAccNameEt.isValid { it.isNullOrEmpty() }
            ktpNumberEt.isValid { it.isNullOrEmpty() }
            mobileNumberEt.isValid { it.isNullOrEmpty() }
            addressTextEt.isValid { it.isNullOrEmpty() }
            npwpNumberEt.isValid { it.isNullOrEmpty() }
        }
        onEditChanged()
    }

    fun refreshInputs() {
        editInfoBinding.apply {
            bankAccNameEt.refreshInput(isErrorState = isInfoValid)
            ktpNumberEt.refreshInput(isErrorState = isInfoValid)
            mobileNumberEt.refreshInput(isErrorState = isInfoValid)
            addressTextEt.refreshInput(isErrorState = isInfoValid)
            npwpNumberEt.refreshInput(isErrorState = isInfoValid)
        }
    }

    /*
     * 验证是否有输入内容，用于改变"确认按钮"状态
     */
    private var oldState = false
    private fun onEditChanged() {

        // Worked case: oldState starts false. Typing a name while mobile is still empty makes
        // isInputEmpty true, a change, so the listener gets false. Filling mobile then flips it
        // back and the listener gets true.
        val isInputEmpty = editInfoBinding.bankAccNameEt.text.isNullOrEmpty() ||
                editInfoBinding.mobileNumberEt.text.isNullOrEmpty()
        if (oldState != isInputEmpty) {
            oldState = isInputEmpty
            onEnableChanged()
        }
    }

    private fun onEnableChanged() {
        // hasInputVerification is the negation of the isInputEmpty just computed, so the reported
        // value always matches the new state.
        mListener?.onStateChanged(hasInputVerification())
    }

    /*
     * 验证是否有输入内容，，用于改变"确认按钮"状态
     */
    private fun hasInputVerification(): Boolean {
        return !(editInfoBinding.bankAccNameEt.text.isNullOrEmpty() ||
                editInfoBinding.mobileNumberEt.text.isNullOrEmpty())
    }

    fun clearInputs() {
        editInfoBinding.apply {
            bankAccNameEt.clearText()
            ktpNumberEt.clearText()
            mobileNumberEt.clearText()
            addressTextEt.clearText()
            npwpNumberEt.clearText()
        }
    }

    /**
     * enabled is true when name and mobile are both non-empty.
     */
    interface OnStateChangeListener {
        fun onStateChanged(enabled: Boolean)
    }

}
