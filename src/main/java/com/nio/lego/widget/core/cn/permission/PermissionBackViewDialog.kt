/*
 * Builds a full-screen, top-anchored dialog whose title and description explain why a set of
 * Android permissions is being requested. The Builder collects an optional title, an optional
 * description and a required permission list. onCreate finds the two TextViews and then calls
 * bindTexts, which prefers caller-supplied text and otherwise uses text that buildDescription
 * generates from the string-resource maps in DescriptionConfig. An optional fade-in animator runs
 * on the window's decor view and is cancelled when the dialog is dismissed.
 */
package com.nio.lego.widget.core.cn.permission

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.annotation.StringRes
import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import com.nio.lego.widget.core.cn.R
import com.nio.lego.widget.core.permission.PermissionUtils
import com.nio.lego.widget.dialog.LgBaseDialog

/**
 * Dialog shown at the top of the screen that explains what the requested permissions are used for.
 */
class PermissionBackViewDialog private constructor(
    context: Context,
    val title: String?,
    val description: String?,
    val permissions: List<String>,
) : LgBaseDialog(context, R.style.LgPermissionDialog) {
    /**
     * Created lazily by startFadeIn and reused on later calls; dismiss cancels it so the alpha
     * animation does not keep running on the decor view after the dialog closes.
     */
    private var fadeAnimator: ObjectAnimator? = null
    private var closeView: View? = null
    /**
     * Lateinit: both views are assigned in onCreate, so bindTexts must not run before they are
     * found.
     */
    private lateinit var tvTitle: TextView
    private lateinit var tvDescription: TextView


    override fun getLayoutResId(): Int = R.layout.lg_widget_core_cn_backview_dialog

    override fun getGravity(): Int = Gravity.TOP

    override var bottomMargin: Int? = 0

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Kept ahead of super.onCreate because Android rejects requestFeature once window content
        // has been set.
        window?.requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tvTitle = this.findViewById(R.id.tvTitle)
        tvDescription = this.findViewById(R.id.tvDescription)
        closeView?.setOnClickListener {
            dismiss()
        }
        // Runs last so both TextViews are already bound when their texts are set.
        bindTexts()
    }


    /**
     * Builds the title and description texts; each permission group is only described once.
     */
    private fun buildDescription(permissions: List<String>): Pair<String?, String?>? {
        try {

            // description collects each group's usage text. titleBuilder starts from the title
            // prefix string and gains each group's title text, with the "with" string inserted
            // whenever the text so far ends with the permission word.
            val description: StringBuilder = StringBuilder()
            val titleBuilder: StringBuilder =
                StringBuilder(context.getString(R.string.lg_widget_core_cn_permission_title_desc))
            titleBuilder.append(description)
            // One flag per known group; a flag flips on the first permission of its group, so
            // later members of that group add nothing. Example: two camera-group permissions
            // followed by one mic-group permission add the camera texts once, skip the second
            // camera entry, then add the mic texts after a separator.
            var camera: Boolean = false
            var mic: Boolean = false
            var local: Boolean = false
            var phone: Boolean = false
            var ble: Boolean = false
            var record: Boolean = false

            for (it in permissions) {
                if (PermissionUtils.isCameraPermission(it)) {
                    if (!camera) {
                        appendPermissionText(titleBuilder, description, it)
                        camera = true
                    }

                } else if (PermissionUtils.isMicPermission(it)) {
                    if (!mic) {
                        appendPermissionText(titleBuilder, description, it)
                        mic = true
                    }

                } else if (PermissionUtils.isLocationPermission(it)) {
                    if (!local) {
                        appendPermissionText(titleBuilder, description, it)
                        local = true
                    }

                } else if (PermissionUtils.isPhonePermission(it)) {
                    if (!phone) {
                        appendPermissionText(titleBuilder, description, it)
                        phone = true
                    }

                } else if (PermissionUtils.isBlePermission(it)) {
                    if (!ble) {
                        appendPermissionText(titleBuilder, description, it)
                        ble = true
                    }
                } else if (PermissionUtils.isRecordPermission(it)) {
                    if (!record) {
                        appendPermissionText(titleBuilder, description, it)
                        record = true
                    }
                } else {
                    // Permissions outside the known groups are looked up directly; a text already
                    // added (READ_MEDIA_VIDEO after READ_MEDIA_IMAGES) is not added again, and
                    // unmapped ones add nothing.
                    val desc = DescriptionConfig.INSTANCE.descriptions[it]
                    val titl = DescriptionConfig.INSTANCE.titles[it]
                    // A zero resource id counts as no mapping here, and a fullwidth comma
                    // separates this text from any earlier one.
                    if (desc != null && desc != 0 && !description.contains(context.getString(desc))) {
                        if (!TextUtils.isEmpty(description.toString())) {
                            description.append("，")
                        }
                        description.append(context.getString(desc))
                    }
                    // A title id must be above zero. The "with" joiner is added only when the
                    // title so far ends with the permission word, the same rule
                    // appendPermissionText uses.
                    if (titl != null && titl > 0 && !titleBuilder.contains(context.getString(titl))) {
                        if (titleBuilder.toString()
                                .endsWith(context.getString(R.string.lg_widget_core_cn_permission))
                        ) {
                            titleBuilder.append(context.getString(R.string.lg_widget_core_cn_permission_with))
                        }
                        titleBuilder.append(context.getString(titl))
                    }
                }
            }

            // The purpose statement closes the title and a full stop closes the description even
            // when nothing matched, so an empty list yields the prefix plus the statement, and a
            // lone "。".
            titleBuilder.append(context.getString(R.string.lg_widget_core_cn_permission_purpose_statement))
            description.append("。")
            return Pair((titleBuilder.toString()), (description.toString()))
        } catch (e: Exception) {
            // Any failure while resolving strings returns null, including a grouped permission
            // with no entry in DescriptionConfig's maps (the !! in appendPermissionText).
            // bindTexts then has no generated text to fall back on.
            e.printStackTrace()
            return null
        }
    }

    private fun bindTexts() {
        val des = buildDescription(permissions)
        // Caller-supplied title and description each win on their own. Each falls back to the
        // generated text, which is null if buildDescription failed.
        this.tvTitle.text = if (title.isNotNullOrEmpty()) title else des?.first
        this.tvDescription.text = if (description.isNotNullOrEmpty()) description else des?.second
    }

    /**
     * Adds one known group's description and title, looked up by this exact permission string. The
     * !! means every permission placed in a group needs both entries in DescriptionConfig;
     * otherwise the NullPointerException is caught by buildDescription and no generated text
     * appears.
     */
    private fun appendPermissionText(
        titleBuilder: StringBuilder,
        descriptionBuilder: StringBuilder,
        permission: String,
    ) {
        // Adds the separator only between entries, never before the first one.
        if (!TextUtils.isEmpty(descriptionBuilder.toString())) {
            descriptionBuilder.append(",")
        }
        descriptionBuilder.append(context.getString(DescriptionConfig.INSTANCE.descriptions[permission]!!))
        if (titleBuilder.toString().endsWith(context.getString(R.string.lg_widget_core_cn_permission))) {
            titleBuilder.append(context.getString(R.string.lg_widget_core_cn_permission_with))
        }
        titleBuilder.append(context.getString(DescriptionConfig.INSTANCE.titles[permission]!!))
    }

    override fun dismiss() {
        fadeAnimator?.cancel()
        super.dismiss()
    }

    private fun startFadeIn()  {
        // The decor view starts fully transparent, and the animator then takes alpha from 0 to 1
        // over 800 ms. The animator is built on the first call and restarted on later calls.
        this.window?.decorView?.alpha=0f
        if(fadeAnimator==null) {
            fadeAnimator =
                ObjectAnimator.ofFloat(this.window?.decorView, "alpha", 0.0f, 1.0f)
            fadeAnimator?.apply {
                duration = 800
            }
        }
        fadeAnimator?.start()
    }

    class Builder(private val mContext: Context) {
        private var title: String? = null
        private var description: String? = null
        private var permissions: List<String>? = null
        /**
         * Resolves the id at once through the application context and stores the plain string, so
         * a later setTitle call replaces it.
         */
        fun setTitleRes(@StringRes titleRes: Int): Builder {
            return setTitle(mContext.applicationContext.resources.getString(titleRes))
        }

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setPermissions(permissions: List<String>): Builder {
            this.permissions = permissions
            return this
        }

        fun setDescription(description: String?): Builder {
            this.description = description
            return this
        }

        /**
         * setPermissions must be called first, or the !! throws NullPointerException here. Title
         * and description may stay null, in which case the generated texts are shown.
         */
        fun build(): PermissionBackViewDialog {
            return PermissionBackViewDialog(
                mContext,
                title,
                description,
                permissions!!
            )
        }


    }
}
