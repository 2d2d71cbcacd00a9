/*
 * Shows a centered dialog that cannot be cancelled and explains why a set of Android permissions
 * is being requested, with a cancel and a confirm button. Callers configure it through the nested
 * Builder, which passes its texts, listeners and the required permission list to the constructor.
 * On creation, onCreate binds the views. Then updateContent fills the buttons and sets the body
 * and title to text that buildPermissionText assembles from two shared lookup tables keyed by
 * permission string. Either button, or a failure to build that text, reports to the matching
 * listener with 0 or 1 and then dismisses the dialog.
 */
package com.nio.lego.widget.core.cn.permission

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import com.nio.lego.widget.core.cn.R
import com.nio.lego.widget.core.permission.PermissionUtils
import com.nio.lego.widget.dialog.LgBaseDialog

/**
 * leftText and rightText are the cancel and confirm button labels, and mPermissions drives the
 * generated title and message. Instances are normally created through Builder.build.
 */
class PermissionAlertDialog(
    private val mContext: Context,
    private val cancelListener: OnClickListener?,
    private val confirmListener: OnClickListener?,
    private val content: String?,
    private val leftText: String?,
    private val rightText: String?,
    private val title: String?,
    private val mPermissions: List<String>,
) : LgBaseDialog(mContext), View.OnClickListener {

    /**
     * These views are lateinit and are bound in initViews, so any method that touches them must
     * run after initViews, as onCreate arranges.
     */
    private lateinit var mTitle: TextView
    private lateinit var mTvContent: TextView
    private lateinit var mTvLeftBtn: Button
    private lateinit var mTvRightBtn: Button

    companion object {
        /**
         * Passed as the which argument of OnClickListener.onClick so that one listener can tell
         * cancel from confirm.
         */
        private const val CANCEL_ACTION = 0
        private const val CONFIRM_ACTION = 1

        /**
         * Shared by all instances and filled once when the companion initializes. Each key maps a
         * permission string to the fragment used in the body text, and several permissions of one
         * kind share a fragment.
         */
        private val permissionMessageResIds = HashMap<String, Int>()
        private val permissionTitleResIds = HashMap<String, Int>()

        init {
            permissionMessageResIds[Manifest.permission.ACCESS_FINE_LOCATION] = R.string.lg_widget_core_cn_permission_location
            permissionMessageResIds[Manifest.permission.ACCESS_COARSE_LOCATION] = R.string.lg_widget_core_cn_permission_location

            permissionMessageResIds[Manifest.permission.READ_EXTERNAL_STORAGE] = R.string.lg_widget_core_cn_permission_external_storage
            permissionMessageResIds[Manifest.permission.WRITE_EXTERNAL_STORAGE] = R.string.lg_widget_core_cn_permission_external_storage

            permissionMessageResIds[Manifest.permission.READ_MEDIA_IMAGES] = R.string.lg_widget_core_cn_permission_read_media
            permissionMessageResIds[Manifest.permission.READ_MEDIA_VIDEO] = R.string.lg_widget_core_cn_permission_read_media
            permissionMessageResIds[Manifest.permission.READ_MEDIA_AUDIO] = R.string.lg_widget_core_cn_permission_read_media

            permissionMessageResIds[Manifest.permission.CALL_PHONE] = R.string.lg_widget_core_cn_permission_phone
            permissionMessageResIds[Manifest.permission.CAMERA] = R.string.lg_widget_core_cn_permission_camera
            permissionMessageResIds[Manifest.permission.RECORD_AUDIO] = R.string.lg_widget_core_cn_permission_record_audio
            permissionMessageResIds[Manifest.permission.MODIFY_AUDIO_SETTINGS] = R.string.lg_widget_core_cn_permission_record_audio
            permissionMessageResIds[Manifest.permission.POST_NOTIFICATIONS] = R.string.lg_widget_core_cn_permission_post_notification

            permissionMessageResIds[Manifest.permission.BLUETOOTH_SCAN] = R.string.lg_widget_core_cn_permission_nearby_bluetooth
            permissionMessageResIds[Manifest.permission.BLUETOOTH_ADVERTISE] = R.string.lg_widget_core_cn_permission_nearby_bluetooth
            permissionMessageResIds[Manifest.permission.BLUETOOTH_CONNECT] = R.string.lg_widget_core_cn_permission_nearby_bluetooth
            permissionMessageResIds[Manifest.permission.BLUETOOTH] = R.string.lg_widget_core_cn_permission_bluetooth
            permissionMessageResIds[Manifest.permission.BLUETOOTH_ADMIN] = R.string.lg_widget_core_cn_permission_bluetooth
            permissionMessageResIds[Manifest.permission.BLUETOOTH_PRIVILEGED] = R.string.lg_widget_core_cn_permission_bluetooth

            permissionMessageResIds[Manifest.permission.READ_PHONE_STATE] = R.string.lg_widget_core_cn_permission_phone_state

            permissionMessageResIds[Manifest.permission.READ_CALENDAR] = R.string.lg_widget_core_cn_permission_calendar
            permissionMessageResIds[Manifest.permission.WRITE_CALENDAR] = R.string.lg_widget_core_cn_permission_calendar
            // These calendar permissions are keyed by literal strings and reuse the standard
            // calendar fragments in both tables.
            permissionMessageResIds["com.coloros.permission.READ_COLOROS_CALENDAR"] = R.string.lg_widget_core_cn_permission_calendar
            permissionMessageResIds["com.coloros.permission.WRITE_COLOROS_CALENDAR"] = R.string.lg_widget_core_cn_permission_calendar

            // Holds the same keys as the message table but maps them to title fragments.
            // READ_PHONE_STATE reuses the phone title given to CALL_PHONE, while its message
            // fragment is its own.
            permissionTitleResIds[Manifest.permission.ACCESS_FINE_LOCATION] = R.string.lg_widget_core_cn_permission_location_title
            permissionTitleResIds[Manifest.permission.ACCESS_COARSE_LOCATION] = R.string.lg_widget_core_cn_permission_location_title

            permissionTitleResIds[Manifest.permission.READ_EXTERNAL_STORAGE] = R.string.lg_widget_core_cn_permission_external_storage_title

            permissionTitleResIds[Manifest.permission.READ_MEDIA_IMAGES] = R.string.lg_widget_core_cn_permission_media_store_title
            permissionTitleResIds[Manifest.permission.READ_MEDIA_VIDEO] = R.string.lg_widget_core_cn_permission_media_store_title
            permissionTitleResIds[Manifest.permission.READ_MEDIA_AUDIO] = R.string.lg_widget_core_cn_permission_media_store_title


            permissionTitleResIds[Manifest.permission.WRITE_EXTERNAL_STORAGE] = R.string.lg_widget_core_cn_permission_external_storage_title

            permissionTitleResIds[Manifest.permission.CALL_PHONE] = R.string.lg_widget_core_cn_permission_phone_title
            permissionTitleResIds[Manifest.permission.CAMERA] = R.string.lg_widget_core_cn_permission_camera_title
            permissionTitleResIds[Manifest.permission.RECORD_AUDIO] = R.string.lg_widget_core_cn_permission_record_audio_title
            permissionTitleResIds[Manifest.permission.MODIFY_AUDIO_SETTINGS] = R.string.lg_widget_core_cn_permission_record_audio_title
            permissionTitleResIds[Manifest.permission.POST_NOTIFICATIONS] = R.string.lg_widget_core_cn_permission_post_notification_title

            permissionTitleResIds[Manifest.permission.BLUETOOTH_SCAN] = R.string.lg_widget_core_cn_permission_nearby_title
            permissionTitleResIds[Manifest.permission.BLUETOOTH_ADVERTISE] = R.string.lg_widget_core_cn_permission_nearby_title
            permissionTitleResIds[Manifest.permission.BLUETOOTH_CONNECT] = R.string.lg_widget_core_cn_permission_nearby_title
            permissionTitleResIds[Manifest.permission.BLUETOOTH_ADMIN] = R.string.lg_widget_core_cn_permission_bluetooth_title
            permissionTitleResIds[Manifest.permission.BLUETOOTH] = R.string.lg_widget_core_cn_permission_bluetooth_title
            permissionTitleResIds[Manifest.permission.BLUETOOTH_PRIVILEGED] = R.string.lg_widget_core_cn_permission_bluetooth_title

            permissionTitleResIds[Manifest.permission.READ_PHONE_STATE] = R.string.lg_widget_core_cn_permission_phone_title

            permissionTitleResIds[Manifest.permission.READ_CALENDAR] = R.string.lg_widget_core_cn_permission_calendar_title
            permissionTitleResIds[Manifest.permission.WRITE_CALENDAR] = R.string.lg_widget_core_cn_permission_calendar_title
            permissionTitleResIds["com.coloros.permission.READ_COLOROS_CALENDAR"] = R.string.lg_widget_core_cn_permission_calendar_title
            permissionTitleResIds["com.coloros.permission.WRITE_COLOROS_CALENDAR"] = R.string.lg_widget_core_cn_permission_calendar_title
        }

        /**
         * The listener runs before dismiss, so it can still use the dialog it receives. A null
         * listener just closes the dialog.
         */
        private fun handleCancel(dialog: PermissionAlertDialog, view: View) {
            dialog.cancelListener?.onClick(dialog, CANCEL_ACTION)
            dialog.dismiss()
        }

        private fun handleConfirm(dialog: PermissionAlertDialog, view: View) {
            dialog.confirmListener?.onClick(dialog, CONFIRM_ACTION)
            dialog.dismiss()
        }
    }

    /**
     * Collects optional texts and listeners. setPermissions must be called before build, because
     * build asserts the list is non-null and throws NullPointerException otherwise.
     */
    class Builder(private val mContext: Context) {
        private var cancelText: String? = null
        private var confirmText: String? = null
        private var cancelListener: OnClickListener? = null
        private var confirmListener: OnClickListener? = null
        private var title: String? = null
        private var content: String? = null
        private var permissions: List<String>? = null

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setContentText(text: String?): Builder {
            this.content = text
            return this
        }

        /**
         * The string is resolved at call time and stored exactly like setContentText's text, so
         * whichever of the two is called last wins.
         */
        fun setContentResId(@StringRes resId: Int): Builder {
            return setContentText(mContext.applicationContext.resources.getString(resId))
        }

        /**
         * Sets only the listener and leaves any earlier button text as it was.
         */
        fun setConfirmListener(listener: OnClickListener): Builder {
            this.confirmListener = listener
            return this
        }

        /**
         * Overwrites both fields, so passing a null listener here clears one set earlier by
         * setConfirmListener. A null or empty text makes the dialog fall back to the default
         * confirm label.
         */
        fun setConfirmButtonText(text: String?, listener: OnClickListener?): Builder {
            this.confirmListener = listener
            this.confirmText = text
            return this
        }

        fun setConfirmButtonRes(@StringRes resId: Int, listener: OnClickListener?): Builder {
            return setConfirmButtonText(mContext.applicationContext.resources.getString(resId), listener)
        }

        fun setCancelListener(listener: OnClickListener): Builder {
            this.cancelListener = listener
            return this
        }

        /**
         * Same rule as the confirm side: this replaces any listener given to setCancelListener,
         * even with null, and a null or empty text gives the default cancel label.
         */
        fun setCancelButtonText(text: String?, listener: OnClickListener?): Builder {
            this.cancelListener = listener
            this.cancelText = text
            return this
        }

        fun setCancelButtonRes(@StringRes resId: Int, listener: OnClickListener?): Builder {
            return setCancelButtonText(mContext.applicationContext.resources.getString(resId), listener)
        }

        fun setPermissions(permissions: List<String>): Builder {
            this.permissions = permissions
            return this
        }

        /**
         * The cancel text becomes the left button label and the confirm text the right one,
         * matching the constructor's parameter order.
         */
        fun build(): PermissionAlertDialog {
            return PermissionAlertDialog(
                mContext, cancelListener, confirmListener, content, cancelText, confirmText, title, permissions!!
            )
        }
    }

    /**
     * which is CANCEL_ACTION (0) from the left button, and CONFIRM_ACTION (1) from the right
     * button or from the automatic confirm in updateContent.
     */
    interface OnClickListener {
        fun onClick(dialog: DialogInterface?, which: Int)
    }

    override fun getGravity(): Int = Gravity.CENTER

    /**
     * The layout must contain tvTitle, tvMsg, btnCancel and btnConfirm, which initViews looks up.
     */
    override fun getLayoutResId(): Int = R.layout.lg_widget_core_layout_dialog_common

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches cannot close the dialog, so it ends only through a
        // button or through updateContent's automatic confirm.
        this.setCancelable(false)
        this.setCanceledOnTouchOutside(false)
        // initViews must come first because updateContent writes to the lateinit views it binds.
        initViews()
        updateContent()
    }

    /**
     * Adds one permission's fragments to both texts. The message gets a full-width comma before
     * every fragment except the first. The title gets the connector string only when its text so
     * far ends with the permission resource string. Both lookups use !!, so a permission with no
     * table entry throws here, and buildPermissionText catches that and returns null.
     */
    private fun appendPermissionNames(titleBuilder: StringBuilder, messageBuilder: StringBuilder, permission: String) {
        if (!TextUtils.isEmpty(messageBuilder.toString())) {
            messageBuilder.append("，")
        }
        messageBuilder.append(mContext.getString(permissionMessageResIds[permission]!!))
        if (titleBuilder.toString().endsWith(mContext.getString(R.string.lg_widget_core_cn_permission))) {
            titleBuilder.append(mContext.getString(R.string.lg_widget_core_cn_permission_with))
        }
        titleBuilder.append(mContext.getString(permissionTitleResIds[permission]!!))
    }

    /**
     * Returns the pair (title, message), or null when any step throws. Example: for [CAMERA,
     * ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION], if PermissionUtils puts them in its camera
     * and location groups, the message becomes the camera fragment, "，", the location fragment,
     * then "。". The title gets the camera and then the location title fragments between the title
     * description and the purpose statement.
     */
    private fun buildPermissionText(permissions: List<String>): Pair<String, String>? {
        try {
            val messageBuilder = StringBuilder()
            val titleBuilder = StringBuilder(mContext.getString(R.string.lg_widget_core_cn_permission_title_desc))
            titleBuilder.append(messageBuilder)

            // One flag per group records whether that group's text has already been added, so
            // later members of the same group add nothing.
            var hasPowerPerm = false
            var hasCameraPerm = false
            var hasCallPhonePerm = false
            var hasRecordAudioPerm = false
            var hasLocationPerm = false
            var hasPhoneStatePerm = false

            // Each permission group is described only once, by its first requested member.
            permissions.forEach { p ->
                when {
                    // The first matching predicate picks the branch, so a permission that several
                    // predicates accept is counted only in the earliest group.
                    PermissionUtils.isPowerPermission(p) -> {
                        if (!hasPowerPerm) {
                            appendPermissionNames(titleBuilder, messageBuilder, p)
                            hasPowerPerm = true
                        }
                    }

                    PermissionUtils.isCameraPermission(p) -> {
                        if (!hasCameraPerm) {
                            appendPermissionNames(titleBuilder, messageBuilder, p)
                            hasCameraPerm = true
                        }
                    }

                    PermissionUtils.isCallPhonePermission(p) -> {
                        if (!hasCallPhonePerm) {
                            appendPermissionNames(titleBuilder, messageBuilder, p)
                            hasCallPhonePerm = true
                        }
                    }

                    PermissionUtils.isRecordAudioPermission(p) -> {
                        if (!hasRecordAudioPerm) {
                            appendPermissionNames(titleBuilder, messageBuilder, p)
                            hasRecordAudioPerm = true
                        }
                    }

                    PermissionUtils.isLocationPermission(p) -> {
                        if (!hasLocationPerm) {
                            appendPermissionNames(titleBuilder, messageBuilder, p)
                            hasLocationPerm = true
                        }
                    }

                    PermissionUtils.isPhoneStatePermission(p) -> {
                        if (!hasPhoneStatePerm) {
                            appendPermissionNames(titleBuilder, messageBuilder, p)
                            hasPhoneStatePerm = true
                        }
                    }

                    else -> {
                        // Permissions outside the six groups are not de-duplicated: each entry
                        // adds its own fragments. So two entries that share a resource, such as
                        // READ_CALENDAR and WRITE_CALENDAR if they reach this branch, repeat the
                        // same text. Unlike appendPermissionNames, a permission missing from the
                        // tables is skipped here instead of throwing.
                        val messageResId = permissionMessageResIds[p]
                        val titleResId = permissionTitleResIds[p]
                        if (messageResId != null && messageResId != 0) {
                            if (!TextUtils.isEmpty(messageBuilder.toString())) {
                                messageBuilder.append("，")
                            }
                            messageBuilder.append(mContext.getString(messageResId))
                        }
                        if (titleResId != null && titleResId > 0) {
                            if (titleBuilder.toString().endsWith(mContext.getString(R.string.lg_widget_core_cn_permission))) {
                                titleBuilder.append(mContext.getString(R.string.lg_widget_core_cn_permission_with))
                            }
                            titleBuilder.append(mContext.getString(titleResId))
                        }
                    }
                }
            }

            // The message always ends with "。". So even an empty permission list yields a non-null
            // pair whose message is just "。" and whose title is the description followed by the
            // purpose statement.
            return Pair(
                titleBuilder.append(mContext.getString(R.string.lg_widget_core_cn_permission_purpose_statement)).toString(),
                messageBuilder.append("。").toString()
            )
        } catch (e: Exception) {
            // Any exception, including a missing table entry in a grouped branch, is printed, and
            // the method then falls through to return null.
            e.printStackTrace()
        }
        return null
    }

    private fun updateContent() {
        // Null or empty button texts fall back to the default cancel and confirm string resources.
        if (!TextUtils.isEmpty(leftText)) {
            mTvLeftBtn.text = leftText
        } else {
            mTvLeftBtn.setText(R.string.lg_widget_core_cn_permission_cancel)
        }
        if (!TextUtils.isEmpty(rightText)) {
            mTvRightBtn.text = rightText
        } else {
            mTvRightBtn.setText(R.string.lg_widget_core_cn_permission_confirm)
        }
        // This caller-supplied content stays only until the generated message below replaces it,
        // which happens whenever buildPermissionText returns usable text.
        if (!TextUtils.isEmpty(content)) {
            mTvContent.text = content
        }
        // When the text cannot be built, the dialog does not ask at all. It reports CONFIRM_ACTION
        // to the confirm listener and dismisses itself from within onCreate, so the caller goes on
        // as if the user had agreed.
        buildPermissionText(mPermissions)?.apply {
            if (!TextUtils.isEmpty(first) && !TextUtils.isEmpty(second)) {
                mTvContent.text = second
                mTitle.text = first
            } else {
                confirmListener?.onClick(this@PermissionAlertDialog, CONFIRM_ACTION)
                this@PermissionAlertDialog.dismiss()
            }
        } ?: kotlin.run {
            confirmListener?.onClick(this@PermissionAlertDialog, CONFIRM_ACTION)
            this@PermissionAlertDialog.dismiss()
        }
    }

    private fun initViews() {
        mTitle = findViewById(R.id.tvTitle)
        mTvContent = findViewById(R.id.tvMsg)
        mTvLeftBtn = findViewById(R.id.btnCancel)
        mTvRightBtn = findViewById(R.id.btnConfirm)

        // The buttons use these lambdas, which route to the companion handlers, rather than the
        // dialog's own onClick.
        mTvLeftBtn.setOnClickListener { handleCancel(this, it) }
        mTvRightBtn.setOnClickListener { handleConfirm(this, it) }
    }

    /**
     * Required by View.OnClickListener. The buttons bound in initViews use their own lambdas, so
     * their clicks never reach this method.
     */
    override fun onClick(v: View) {
        // Do nothing by default.
    }
}
