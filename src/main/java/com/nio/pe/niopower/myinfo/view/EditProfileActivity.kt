/*
 * Lets the user edit a profile passed in as a User extra. The profile is shown in ProfileEditView,
 * and edits are routed through bottom popups and child activities whose results come back in
 * onActivityResult. Saving shows a loading view and uploads a local avatar first if needed. It
 * then calls TianyuViewModel.check, and a true check result posts the view's data, refreshes the
 * stored user, patches the IM avatar cache and finishes with RESULT_OK. The user field and
 * mContentView are shared state: results update both, but only mContentView.getData() is posted.
 */
package com.nio.pe.niopower.myinfo.view

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.nio.pe.lib.base.util.GsonCore
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.common.AppEnv
import com.nio.pe.niopower.commonbusiness.im.TencentIMApplication
import com.nio.pe.niopower.commonbusiness.tianyu.TianyuViewModel
import com.nio.pe.niopower.coremodel.community.UserInfoCache
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.coremodel.user.ResidentRegion
import com.nio.pe.niopower.coremodel.user.User
import com.nio.pe.niopower.myinfo.R
import com.nio.pe.niopower.myinfo.service.repository.EditProfileRequestManager
import com.nio.pe.niopower.myinfo.utils.HeadImgUtils
import com.nio.pe.niopower.myinfo.utils.ImageFilePathUtils
import com.nio.pe.niopower.myinfo.viewmodel.StructAreaBean
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.niopowerlibrary.base.activity.CommonBaseActivity
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView
import com.nio.pe.niopower.niopowerlibrary.provincecityselection.ChooseAreaActivity
import java.io.File

@Route(path = "/myinfo/edit_profile")
class EditProfileActivity : TransBaseActivity() {
    /**
     * Filled from the intent, then changed by activity results; replaced from AccountManager when
     * a post is rejected.
     */
    var user: User? = null
    /**
     * Set only when the camera permission is granted; the 1032 result reads its path, so a null
     * here makes that result a no-op.
     */
    private var photoFile: File? = null
    /**
     * Holds the most recently shown popup; back presses, option clicks and the birthday confirm
     * all go through this reference.
     */
    var popupWindow: ProfilePopupWindow? = null
    /**
     * Assigned only after a user is found, so every later use assumes onCreate got past its early
     * return.
     */
    lateinit var mContentView: ProfileEditView

    var requestManager: EditProfileRequestManager = EditProfileRequestManager()

    companion object {
        // HEAD_PATH carries the source image to ClipActivity, and HEAD_PATH_OVER is read back from
        // its result as the clipped image path.
        private const val HEAD_PATH_OVER = "head_path_over"
        private const val HEAD_PATH = "head_path"
        private const val REQUEST_CODE_CLIP = 1033

        // Codes passed to checkPermission; they are separate from the activity-result codes 1028,
        // 1031, 1032, 1033 and 1886 handled below.
        const val REQUEST_CODE_CAMERA = 1
        const val REQUEST_CODE_EXTERNAL_STORAGE = 2

        const val KEY_USER_DATA = "key_user_data"
    }

    private val viewModelDelegate = viewModels<TianyuViewModel>()
    val viewModel get() = viewModelDelegate.value

    /**
     * Anchors the popup at the bottom centre of the content view and dims the window to 0.7 alpha
     * until it is dismissed. A previous popup is not dismissed here; only the field is
     * overwritten.
     */
    private fun showProfilePopup(layoutRes: Int, click: IOnClick) {
        popupWindow = ProfilePopupWindow(this, layoutRes, click).apply {
            showAtLocation(mContentView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            setWindowBackgroundAlpha(0.7f)
            setOnDismissListener {
                setWindowBackgroundAlpha(1f)
            }
        }
    }

    /**
     * Asks for storage read/write and camera together; when granted, the file created by takePhoto
     * is kept for the 1032 result.
     */
    internal fun launchCamera() {
        val permissions = mutableListOf<String>()
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        permissions.add(Manifest.permission.CAMERA)

        val arrayList: ArrayList<String> = ArrayList(permissions)
        // Captured so the anonymous callback can reach the activity, because this inside the
        // object refers to the callback.
        val activity: CommonBaseActivity = this

        // 权限申请
        this.checkPermission(REQUEST_CODE_CAMERA, arrayList, object : CommonBaseActivity.IPermissionCallback {
            override fun onGranted() {
                photoFile = HeadImgUtils.takePhoto(activity)
            }

            override fun onDenied() {
                activity.showDenyPermissionDialog("已被禁止使用相机权限，请在设置中开启权限")
            }
        }, activity.getString(R.string.niopower_record_camera_and_file_permission_notice))
    }


    /**
     * Needs only storage permissions; the picked image later arrives as a content Uri, which the
     * 1031 branch converts to a file path.
     */
    internal fun launchPicture() {
        val permissions = mutableListOf<String>()
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val arrayList: ArrayList<String> = ArrayList(permissions)
        // 权限申请
        this.checkPermission(REQUEST_CODE_EXTERNAL_STORAGE, arrayList, object : CommonBaseActivity.IPermissionCallback {
            override fun onGranted() {
                HeadImgUtils.pickImage(this@EditProfileActivity)
            }

            override fun onDenied() {
                this@EditProfileActivity.showDenyPermissionDialog("已被禁止使用存储权限，请在设置中开启权限")
            }
        }, getString(R.string.niopower_record_image_permission_notice))
    }

    /**
     * A missing user ends the activity, and onCreate returns early after this call.
     */
    private fun parseIntent() {
        user = intent.getSerializableExtra(KEY_USER_DATA) as User?
        if (user == null) {
            finish()
        }
    }

    /**
     * Changes the alpha of the whole window; any failure is printed and ignored, so the popup
     * still shows undimmed.
     */
    private fun setWindowBackgroundAlpha(alpha: Float) {
        try {
            val params = window.attributes
            params.alpha = alpha
            window.attributes = params
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Photo (1032) and gallery (1031) results both turn into a source path forwarded to
     * ClipActivity. The clipped path (1033), city (1028) and nickname (1886) are applied to user
     * and view. Cancelled or empty results return without changes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1032) {
            // A RESULT_OK with no stored photoFile still yields null, so nothing is clipped.
            val resultPath = if (resultCode == Activity.RESULT_OK) photoFile?.absolutePath else null
            if (TextUtils.isEmpty(resultPath)) {
                return
            } else {
                val intent = Intent(this, ClipActivity::class.java)
                intent.putExtra(HEAD_PATH, resultPath)
                startActivityForResult(intent, REQUEST_CODE_CLIP)
            }
        } else if (requestCode == 1031) {
            // Needs both an intent and a Uri; a path that getPath cannot resolve is empty and also
            // stops here.
            val resultPath = if (resultCode == Activity.RESULT_OK && data != null && data.data != null) {
                ImageFilePathUtils.getPath(this, data.data)
            } else null

            if (TextUtils.isEmpty(resultPath)) {
                return
            } else {
                val intent = Intent(this, ClipActivity::class.java)
                intent.putExtra(HEAD_PATH, resultPath)
                startActivityForResult(intent, REQUEST_CODE_CLIP)
            }
        } else if (requestCode == REQUEST_CODE_CLIP) {
            val photoPath = if (resultCode == Activity.RESULT_OK && data != null) {
                data.getStringExtra(HEAD_PATH_OVER)
            } else
                null
            if (TextUtils.isEmpty(photoPath)) {
                return
            }
            //拿到值之后展示

            photoPath?.let { user!!.headImageUrl = it }
            // Only a local path is stored here; it is uploaded later, when saving sees it does not
            // start with http.
            mContentView.setProfilePictureUrl(photoPath!!)
        } else if (requestCode == 1028) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The selected city arrives as JSON under key_activity_result_city_selected and is
                // parsed into a CityBean.
                val cityBean =
                    GsonCore.fromJson(
                        data.getStringExtra("key_activity_result_city_selected"),
                        StructAreaBean.CityBean::class.java
                    )
                val residentRegion = ResidentRegion()
                residentRegion.cityCode = cityBean.title
                residentRegion.cityCode = cityBean.zone_code
                // The region is stored on user only when one exists, while the view is always
                // updated with the city.
                user?.let {
                    it.residentRegion = residentRegion
                }

                mContentView.setPermanentResidence(cityBean)
            }
        } else if (requestCode == 1886) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // A missing name extra becomes an empty string in both user and view.
                user!!.name = data.getStringExtra("name") ?: ""
                mContentView.setNickName(data.getStringExtra("name") ?: "")
            }
        }
    }

    /**
     * Back closes an open popup first, so a popup never stays over a closed screen.
     */
    override fun onBackPressed() {
        if (popupWindow != null && popupWindow!!.isShowing == true) {
            popupWindow!!.dismiss()
        } else
            super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parseIntent()
        // Leaving here skips setContentView, which leaves mContentView unassigned; parseIntent has
        // already called finish.
        if (user == null) return
        setContentView(R.layout.activity_edit_profile)
        AppEnv.setAppContext(applicationContext)
        mContentView = findViewById(R.id.content)
        mContentView.setData(user!!)
        // A true check posts the profile, and a false check just hides the loading view (status
        // 2). Status 0 is set when saving starts.
        viewModel.getCheckResult().observe(this) {
            if (it) {
                // Posts the view's current data rather than the user field, so edits shown in the
                // view are what is saved.
                requestManager.postProfileInfo(mContentView.getData(), object : EditProfileRequestManager.IPorfileInfoPostCallback {
                    override fun onError() {
                        findViewById<NioPowerLoadingView>(R.id.npl_loading).setStatus(2)
                    }

                    override fun onSuccess(baseResponse: BaseResponse<Any>) {
                        findViewById<NioPowerLoadingView>(R.id.npl_loading).setStatus(2)
                        // On success, fetches user info and, once it arrives, stores it and
                        // finishes. Finishing happens even when the fetched user is null.
                        val success = baseResponse.isSuccess()
                        if (success) {
                            mContentView.getData()
                            requestManager.getUserInfo().observe(this@EditProfileActivity) {
                                if (it != null) {
                                    requestManager.updateUser(it)
                                }
                                // With no IM id or no cached entry, the avatar cache is left
                                // alone.
                                val imAccount = TencentIMApplication.getImId()
                                if (imAccount != null) {
                                    val cachedUser = UserInfoCache.INSTANCE.getUserInfoCache().get(imAccount)
                                    if (cachedUser != null) {
                                        cachedUser.avatarUrl = it?.headImageUrl
                                    }
                                }
                                setResult(Activity.RESULT_OK)
                                finish()
                            }
                        } else {
                            // A rejected post shows the server message and resets the view from
                            // AccountManager's user, discarding unsaved edits.
                            ToastUtil.showToast(this@EditProfileActivity, baseResponse.message)
                            user = AccountManager.getInstance().getUserInfo()
                            user?.let {
                                mContentView.setData(it)
                            }
                        }

                    }

                    // Uploading is not done in this callback, so this hook does nothing.
                    override fun uploadAvatarSuccess(url: String) {
                    }
                })
            } else {
                findViewById<NioPowerLoadingView>(R.id.npl_loading).setStatus(2)
            }
        }
        // Either option dismisses the popup afterwards, and ids other than camera and gallery only
        // dismiss it.
        mContentView.setProfilePictureClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                this@EditProfileActivity.showProfilePopup(R.layout.user_profile_picture_selector, object : IOnClick {
                    override fun onClick(id: Int) {
                        if (id == R.id.profile_picture_opt_camera) {
                            launchCamera()
                        } else if (id == R.id.profile_picture_opt_gallery) {
                            launchPicture()
                        }
                        popupWindow?.dismiss()
                    }
                })
            }
        })
        mContentView.setPrifileBitrhdayClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                showProfilePopup(R.layout.profile_user_birthday_view, object : IOnClick {
                    override fun onClick(id: Int) {
                        if (id == R.id.profile_birthday_confirm) {
                            // Confirm reads the date from the popup's content view, which must be
                            // a ProfileUserBirthdayView for this cast.
                            mContentView.setBirthday((popupWindow!!.contentView as ProfileUserBirthdayView).getBirthday())
                        }
                        popupWindow?.dismiss()
                    }
                })
            }
        })
        mContentView.setBackListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                // Routed through onBackPressed so the popup-first handling applies to the header
                // button too.
                onBackPressed()
            }
        }).setOptTextListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                findViewById<NioPowerLoadingView>(R.id.npl_loading).setStatus(0)
                // The prefix test ignores case. A path like /storage/clip.jpg is uploaded first,
                // and its returned URL is checked. A value starting with HTTP or https goes
                // straight to check.
                if (!mContentView.getData().headImageUrl.startsWith("http", true)) {
                    requestManager.uploadImage(mContentView.getData(), object : EditProfileRequestManager.IPorfileInfoPostCallback {
                        override fun uploadAvatarSuccess(url: String) {
                            viewModel.check(
                                "jiadian_user",
                                arrayListOf<String>(),
                                mutableListOf<String>().apply { add(url) }
                            )
                        }

                        // Only uploadAvatarSuccess and onError act during an upload; this callback
                        // is left empty.
                        override fun onSuccess(response: BaseResponse<Any>) {

                        }

                        // After a failed upload, check is never called, so the loading view is
                        // hidden here instead.
                        override fun onError() {
                            findViewById<NioPowerLoadingView>(R.id.npl_loading).setStatus(2)
                            ToastUtil.showToast(this@EditProfileActivity, "图片上传失败")
                        }

                    })
                } else {
                    viewModel.check("jiadian_user", arrayListOf<String>(), mutableListOf<String>().apply { add(mContentView.getData().headImageUrl) })
                }
            }
        }).setNickNameClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                // A null user ignores the click. Only an explicit false blocks editing, so a null
                // allowChangeNickname still opens the editor.
                val info = user ?: return
                if (info.allowChangeNickname == false) {
                    ToastUtil.showToast(info.nicknameChangeFreDesc)
                    return
                }
                // The edited name comes back under request code 1886 in the name extra.
                val intent = Intent(this@EditProfileActivity, EditNameActivity::class.java)
                intent.putExtra("name", "修改昵称")
                intent.putExtra("value", user!!.name)
                intent.putExtra("type", "nike_name").putExtra("key_edit_desc", info.nicknameChangeDesc)
                startActivityForResult(intent, 1886)
            }
        }).setPermanentResidenceViewClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                // The chosen city returns under request code 1028 as JSON.
                val intent = Intent(this@EditProfileActivity, ChooseAreaActivity::class.java)
                startActivityForResult(intent, 1028)
            }
        })
    }
}
