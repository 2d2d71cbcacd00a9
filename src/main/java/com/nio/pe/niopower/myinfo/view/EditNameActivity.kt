/*
 * Lets the user edit a nickname or a name, preloaded from the launching intent, and hands the
 * trimmed text back to the caller. onCreate reads the extras, sets the matching hint and fills the
 * field. It then wires the navigation bar's confirm text to validate the input, show a loading
 * popup and pass the text to TianyuViewModel.check, and schedules showSoftInput after a short
 * delay. The observer of the check result closes the popup and, only when the check passes,
 * finishes with RESULT_OK and the text under the "name" extra.
 */
package com.nio.pe.niopower.myinfo.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.nio.lego.widget.core.edittext2.LgClearAbleEditText2
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.commonbusiness.tianyu.TianyuViewModel
import com.nio.pe.niopower.myinfo.R
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.niopowerlibrary.base.activity.LoadingActivity
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView
import com.nio.pe.niopower.niopowerlibrary.dialog.LoadingDialog
import java.util.Timer
import java.util.TimerTask

class EditNameActivity : TransBaseActivity() {
    private var loadingPopup: BasePopupView? = null
    private val viewModel by viewModels<TianyuViewModel>()
    private var title = "修改名称"
    private var editText: LgClearAbleEditText2? = null
    private lateinit var navigationBar: CommonNavigationBarView
    private lateinit var hintSpannable: SpannableString
    /**
     * Focuses the field, puts the cursor after the initially loaded value when there is one, then
     * asks the input method to show the keyboard; it is run from the delayed timer task on the UI
     * thread.
     */
    fun showSoftInput() {
        var context = editText!!.getContext()

        editText!!.requestFocus()
        if (!"".equals(value))
            editText!!.setSelection(value!!.length)


        val inputManager = context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.showSoftInput(editText, 0)
    }


    /**
     * Initial text from the VALUE extra; showSoftInput uses its length as the cursor position, so
     * a 5-character value puts the cursor at index 5.
     */
    private var value = ""
    /**
     * Set from the TYPE extra; a missing extra yields "", which is not EDIT_NIKE_NAME_TYPE and so
     * takes every non-nickname branch (name hint, name toast).
     */
    private var type = EDIT_NIKE_NAME_TYPE
    /**
     * Kept so onDestroy can cancel the delayed keyboard task if the screen closes before it fires.
     */
    private var softInputTimer: Timer? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_name)
        title = intent.getStringExtra(NAME)?: ""
        value = intent.getStringExtra(VALUE)?: ""
        type = intent.getStringExtra(TYPE)?: ""
        editText = findViewById(R.id.caetEdit)
        if (type == EDIT_NIKE_NAME_TYPE) {
            hintSpannable =
                SpannableString(resources.getString(R.string.profile_user_nike_name_hint))
            editText!!.hint = hintSpannable
        } else {
            hintSpannable = SpannableString(resources.getString(R.string.profile_user_name_hint))
            editText!!.hint = hintSpannable
        }
        editText!!.setText(value)
        navigationBar = findViewById(R.id.profile_navigation_bar)
        navigationBar.setOptTextEnable(true)
        navigationBar.setOptText("完成")
        navigationBar.setOptTextVisibility(true)
        navigationBar.setTitle(title)
        navigationBar.setLineVisibility(false)
        navigationBar.setOptTextListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                // The empty check uses the trimmed text, so input made only of spaces is rejected
                // with the toast for the current type.
                if (TextUtils.isEmpty(editText!!.text?.trim())) {
                    if (type == EDIT_NIKE_NAME_TYPE) {
                        ToastUtil.showToast(this@EditNameActivity, "昵称不能为空")
                    } else {
                        ToastUtil.showToast(this@EditNameActivity, "名字不能为空")
                    }
                    return
                }
                // The limit counts the untrimmed text: two spaces plus 14 letters is 16 characters
                // and is rejected, even though its trimmed form is only 14.
                if ((editText?.text?.length?: 0) > 15) {
                    ToastUtil.showToast(this@EditNameActivity, "输入内容过长，不能超过15字符")
                    return
                }
                // Stored so the check-result observer can dismiss it; showLoading is used when
                // this activity is a LoadingActivity, otherwise an unanimated, shadowless XPopup
                // LoadingDialog that the back key can close.
                loadingPopup = if (this@EditNameActivity is LoadingActivity) {
                    (this@EditNameActivity as LoadingActivity).showLoading()
                } else {
                    XPopup.Builder(this@EditNameActivity)
                        .hasShadowBg(false)
                        .isLightStatusBar(true)
                        .popupAnimation(PopupAnimation.NoAnimation)
                        .dismissOnBackPressed(true)
                        .asCustom(LoadingDialog(this@EditNameActivity))
                        .show()
                }
                // Sends the trimmed text as a one-item list; the outcome arrives through
                // getCheckResult, observed below.
                viewModel.check("jiadian_user", mutableListOf(editText?.text?.trim().toString()),null)
            }
        })
        navigationBar.setBackListener { onBackClick(it) }
        val timer = Timer()
        softInputTimer = timer
        // Fires once after 300 ms on the Timer's own thread; the task cancels its timer and moves
        // to the UI thread, skipping the keyboard if the activity is finishing or destroyed.
        timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                runOnUiThread { if (!isFinishing && !isDestroyed) showSoftInput() }
            }
        }, 300)
        // On a failed check only the popup closes, and the user stays on the screen to edit again.
        viewModel.getCheckResult().observe(this, { checkPassed: Boolean ->
            loadingPopup?.dismiss()
             if (checkPassed) {
                 val intent = Intent()
                 intent.putExtra("name", editText!!.text?.trim().toString())
                 setResult(RESULT_OK, intent)
                 finish()
            }
        })
        // Text from the KEY_EDIT_DESC extra is set as the field's error hint.
        editText?.setErrorHint(intent?.getStringExtra(KEY_EDIT_DESC))
    }

    override fun onDestroy() {
        softInputTimer?.cancel()
        super.onDestroy()
    }

    private fun onBackClick(it: View) {
        onBackPressed()
    }

    companion object {
        const val NAME = "name"
        const val VALUE = "value"
        const val TYPE = "type"
        const val KEY_EDIT_DESC = "key_edit_desc"
        const val REQUEST_CODE_EDIT_NICK_NAME: Int = 1886
        const val EDIT_NIKE_NAME_TYPE = "nike_name"
        const val EDIT_NAME_TYPE = "name"
    }
}
