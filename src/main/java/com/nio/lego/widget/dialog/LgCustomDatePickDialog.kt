/*
 * Shows a date picker inside LgCustomDialog2 and returns the chosen time. The LgDatePickView is
 * created once in the constructor when a context is given, and its callback keeps selectedTime
 * current. initView2 moves the picker into the container each time the view is built, and
 * onContentBound closes the dialog and passes selectedTime to resultCallback. Without a
 * constructor context, every picker setter does nothing.
 */
package com.nio.lego.widget.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.nio.lego.widget.core.IDesignWidget
import com.nio.lego.widget.core.LgTokenManager
import com.nio.lego.widget.core.token.Picker
import com.nio.lego.widget.core.view.wheel.LgDatePickView
import java.util.TimeZone

class LgCustomDatePickDialog @JvmOverloads constructor(context: Context? = null) : LgCustomDialog2(context), IDesignWidget {

  private var datePickView: LgDatePickView? = null
  private var selectedTime: Long = 0
  /**
   * The setter forwards to the picker, while init copies only the value current at construction,
   * which is false.
   */
  var customFormat = false
    set(value) {
      field = value
      datePickView?.customFormat = value
    }

  init {
    context?.let {
      LgDatePickView(it).apply {
        datePickView = this
        customFormat = this@LgCustomDatePickDialog.customFormat
        setOnDatePickerCallBack {
          this@LgCustomDatePickDialog.selectedTime = it
        }
      }
    }
  }

  override fun onContentBound(view: View?) {
    super.onContentBound(view)
    // Dismissing first writes selectedTime back into the picker, then the result carries that same
    // millisecond value.
    dismiss()
    resultCallback?.invoke(LgCustomDatePickerResult(selectedTime))
  }

  override fun initView2() {
    super.initView2()
    datePickView?.apply {
      // A View can have only one parent, so the picker is detached from its previous container
      // before it is added again when the view is rebuilt.
      parent?.let {
        (it as ViewGroup).removeView(this)
      }
      containerView?.addView(this, FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.WRAP_CONTENT
      ).also { it.gravity = Gravity.CENTER })
    }
  }

  private var resultCallback: ((LgCustomDatePickerResult) -> Unit)? = null

  fun setResultCallback(resultCallback: ((LgCustomDatePickerResult) -> Unit)?) {
    this.resultCallback = resultCallback
  }

  fun setSelectedTime(selectedTime: Long) {
    this.selectedTime = selectedTime
    datePickView?.setTimeMillis(selectedTime)
  }

  fun setMaxTime(maxTime: Long) {
    datePickView?.setMaxTime(maxTime)
  }

  fun setMinTime(minTime: Long) {
    datePickView?.setMinTime(minTime)
  }

  fun setFormats(vararg formats: String) {
    datePickView?.setFormats(formats.toList())
  }

  fun setTimeZone(timeZone: TimeZone) {
    datePickView?.setTimeZone(timeZone)
  }

  /**
   * 1. 未设置时间时默认取当前时间，并刷新选择器
   * 2. 上报组件 token
   */
  override fun showFromContext() {
    // 0 counts as unset, so a dialog shown without setSelectedTime starts from the current time.
    if (selectedTime == 0L) {
      selectedTime = System.currentTimeMillis()
    }
    datePickView?.invalidateView()
    LgTokenManager.report(this)
    super.showFromContext()
  }

  override fun dismiss() {
    // Writing the last picked time back into the picker keeps that value showing if the dialog is
    // opened again.
    setSelectedTime(selectedTime)
    super.dismiss()
  }

  override fun getComponentName(): String {
    return "Picker"
  }

  override fun getDesignToken(): String {
    return Picker.BASIC.token
  }
}
