/*
 * Collects a nickname and an avatar from the user, then saves them through AddUserInfoViewModel
 * before posting or commenting continues. The avatar starts as the account's head image and can be
 * replaced from the gallery or camera, whose results arrive in onActivityResult. Save checks both
 * fields, compresses a newly picked image on a worker thread, and then calls the view model. The
 * errorData observer restores the save button, and the successData observer closes the screen and
 * may open a create screen. onCreate must assign binding and viewModel before it registers
 * listeners and observers.
 */
package com.nio.pe.niopower.community.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.Utils.FilePathUtils
import com.nio.pe.niopower.community.Utils.SysUtil
import com.nio.pe.niopower.community.article.CommunityCreateActivity
import com.nio.pe.niopower.community.article.NoteCreateActivity
import com.nio.pe.niopower.community.databinding.CommunityActivityAddUserInfoBinding
import com.nio.pe.niopower.community.viewmodel.AddUserInfoViewModel
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener
import com.nio.pe.niopower.niopowerlibrary.StorageUtils
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.niopowerlibrary.base.activity.CommonBaseActivity
import com.nio.pe.niopower.niopowerlibrary.popupWindow.IOnClick
import com.nio.pe.niopower.niopowerlibrary.popupWindow.PopupWindow
import com.nio.pe.niopower.niopowerlibrary.util.PermissionUtil
import java.io.File
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import top.zibin.luban.Luban

@Route(path = "/community/add_user_info")
class AddUserInfoActivity : TransBaseActivity() {
    private lateinit var viewModel: AddUserInfoViewModel
    private lateinit var binding: CommunityActivityAddUserInfoBinding
    /**
     * True only while avatarData holds the account's head image URL; any new pick sets it false,
     * so submit compresses the new image.
     */
    private var useExistingImage = false
    /**
     * A new PopupWindow is assigned on each showPopWindow call; the click callback reads it only
     * after that assignment.
     */
    internal lateinit var mPopupWindow: PopupWindow
    /**
     * Set by launchCamera and read for request 1032; if it is null, the camera result is ignored.
     */
    private var mCameraFile: File? = null
    private var isCreatePost = false
    /**
     * Read from the intent extras; 0 opens CommunityCreateActivity after a successful save, and
     * any other value opens NoteCreateActivity.
     */
    private var postType =0;
    /**
     * Keeps the returned file so onActivityResult can read the captured image path later; the cast
     * requires the activity to be a CommonBaseActivity.
     */
    fun launchCamera() {
        mCameraFile = SysUtil.startCameraCapture(this as CommonBaseActivity)
    }

    /**
     * The storage rationale uses the same code 101, but checkPermission uses
     * REQUEST_CODE_EXTERNAL_STORAGE.
     */
    @AfterPermissionGranted(101)
    fun launchPicture() {

        val perms: MutableList<String> = ArrayList()
        perms.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        perms.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        checkPermission(REQUEST_CODE_EXTERNAL_STORAGE, perms, object : CommonBaseActivity.IPermissionCallback {
            override fun onDenied() {
                showDenyPermissionDialog("已被禁止使用存储权限，请在设置中开启权限")
            }

            override fun onGranted() {
                SysUtil.pickImage(this@AddUserInfoActivity)
            }
        }, getString(R.string.niopower_record_image_permission_notice))
    }

    @AfterPermissionGranted(REQUEST_CODE_CAMERA)
    private fun onCameraPermissionGranted() {
        launchCamera()
    }

    /**
     * The changed attributes must be assigned back to the window to take effect; any exception is
     * only printed.
     */
    private fun setWindowBackgroundAlpha(alpha: Float) {
        try {
            val lp = window.attributes
            lp.alpha = alpha
            window.attributes = lp
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Dims the activity to 0.7 while the popup is shown, and the dismiss listener brings it back
     * to 1.0.
     */
    private fun showPopWindow(layoutId: Int, iOnClick: IOnClick) {
        mPopupWindow = PopupWindow(this, layoutId, iOnClick)
        mPopupWindow.showAtLocation(binding.formLayout, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        setWindowBackgroundAlpha(0.7f)
        mPopupWindow.setOnDismissListener { setWindowBackgroundAlpha(1.0f) }
    }

    private fun submit() {
        // The save button stays disabled until the errorData observer re-enables it after the
        // request ends, or until compression fails.
        binding.loadingView.setStatus(0)
        binding.saveButton.isSelected = false
        binding.saveButton.isEnabled = false
        // An unchanged account image skips compression and goes straight to the view model.
        if (useExistingImage) {
            viewModel.editUserInfoWithExistingImage()
        } else {
            // Luban compresses on a worker thread into the image cache dir. Files under 400 KB are
            // left uncompressed, and GIF or empty paths are filtered out.
            Thread {
                try {
                    // get() is synchronous, so this runs off the main thread; any exception from
                    // Luban or from indexing [0] leads to the catch block.
                    val out = Luban.with(this)
                        .load(viewModel.avatarData.value)
                        .ignoreBy(400).setTargetDir(StorageUtils.getImageCacheDir(this).absolutePath)
                        .filter { path -> !TextUtils.isEmpty(path) && !path.lowercase().endsWith(".gif") }
                        .get()[0]
                    // The compressed file is passed back on the main thread.
                    runOnUiThread { viewModel.editUserInfo(out) }
                } catch (e: Exception) {
                    e.printStackTrace()
                    runOnUiThread {
                        binding.loadingView.hide()
                        binding.saveButton.isSelected = true
                        binding.saveButton.isEnabled = true
                        ToastUtil.showToast("更新用户信息失败，请重新尝试！")
                    }
                }
            }.start()
        }

    }

    /**
     * Scrolls to an absolute offset, where 0 resets the view; the 300 ms delay lets the layout
     * settle after the keyboard changes.
     */
    fun changeScrollView(height: Int) {
        Handler().postDelayed({ binding.contentLayout.scrollTo(0, height) }, 300)
    }

    /**
     * Moves focus to the nickname field, hides the keyboard using the given view's window token,
     * then clears focus.
     */
    fun hideKeyboard(view: View) {
        binding.nicknameInput.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
        binding.nicknameInput.clearFocus()
    }

    fun initBindingOnClick() {
        binding.avatarImage.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                hideKeyboard(binding.nicknameInput)
                showPopWindow(R.layout.community_picture_selector, object : IOnClick {
                    override fun onClick(id: Int) {
                        if (id == R.id.picture_opt_camera) {
                            PermissionUtil.showCameraRation(this@AddUserInfoActivity, REQUEST_CODE_CAMERA) {
                                launchCamera()
                            }
                        } else if (id == R.id.picture_opt_gallery) {
                            PermissionUtil.showStorageRation(this@AddUserInfoActivity, 101) {
                                launchPicture()
                            }
                        }
                        // The popup is dismissed whichever option was tapped, including taps
                        // outside both options.
                        mPopupWindow.dismiss()
                    }

                })
            }
        })
        binding.navigationBar.setBackListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                onBackPressed()
            }
        })
        binding.saveButton.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                // Checks the nickname first, which must be non-blank after trimming, then checks
                // the avatar; either failure returns before the keyboard is hidden or submit runs.
                if (viewModel.nicknameData.value == null || viewModel.nicknameData.value!!.trim().isEmpty()) {
                    ToastUtil.showToast("请更新昵称 ！")
                    return
                } else if (viewModel.avatarData.value == null) {
                    ToastUtil.showToast("请更新头像 ！")
                    return
                }
                hideKeyboard(binding.nicknameInput)
                submit()
            }
        })
        // Scroll the content up when the soft keyboard covers the save button
        binding.contentLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            // Runs on every layout pass. For example, with screenHeight 2000, r.bottom 1200 and a
            // save button bottom of 1500, offset is 800, which is more than 500, so the scroll is
            // 800 - 500 + 200 = 500. A small offset scrolls back to 0.
            override fun onGlobalLayout() {
                val r = Rect()
                window.decorView.getWindowVisibleDisplayFrame(r)
                val screenHeight = window.decorView.height
                val offset = screenHeight - r.bottom
                val my = binding.saveButton.bottom
                if (Math.abs(offset) > screenHeight / 4) {
                    changeScrollView(offset - (screenHeight - my) + 200)
                } else {
                    changeScrollView(0)
                }
            }
        })
    }

    fun initViewModleObserve() {
        // Fires when a save request ends, successful or not, so the loading view and button are
        // restored here. A null value means no error and triggers refreshUserInfo; otherwise the
        // throwable's message is shown, or a fixed text if the message is empty.
        viewModel.errorData.observe(this, Observer { throwable ->
            binding.loadingView.hide()
            binding.saveButton.isSelected = true
            binding.saveButton.isEnabled= true
            if (throwable == null) {
                viewModel.refreshUserInfo()
            } else {
                val msg = if (!TextUtils.isEmpty(throwable.message)) throwable.message else "更新用户信息失败，请重新尝试！"
                ToastUtil.showToast(msg)
            }
        })
        // The activity is finished before the create screen is launched from it; 101 and 103 are
        // passed to newInstance.
        viewModel.successData.observe(this, Observer { success ->
            if (success) {
              finish()
              if(isCreatePost){
                if(postType==0){
                    CommunityCreateActivity.newInstance(this, null, 101, null)
                }else{

                    NoteCreateActivity.newInstance(this, null, 103, null)
                }
              }
            }
        })
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Resolves the returned Uri to a file path. A cancelled result, a missing Uri or an empty
        // path leaves the current avatar unchanged.
        if (requestCode == 1031) {
            if (resultCode != Activity.RESULT_OK || data == null || data.data == null) {
                return
            }
            val photoPath = FilePathUtils.getPath(this, data.data)
            if (TextUtils.isEmpty(photoPath)) return
            viewModel.avatarData.value = photoPath
            binding.avatarImage.setUrl(photoPath)
            useExistingImage = false
        } else if (requestCode == 1032) {
            // Uses the file recorded by launchCamera; a cancelled result or a null file leaves the
            // avatar unchanged.
            val photoPath = if (resultCode != Activity.RESULT_OK || mCameraFile == null) {
                null
            } else mCameraFile!!.absolutePath
            if (TextUtils.isEmpty(photoPath)) return
            viewModel.avatarData.value = photoPath
            binding.avatarImage.setUrl(photoPath)
            useExistingImage = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.community_activity_add_user_info)
        viewModel =
            ViewModelProvider(this).get(AddUserInfoViewModel::class.java)
        binding.viewModel = viewModel
        // An existing head image sets useExistingImage, so saving without a new pick skips
        // compression. The name is prefilled only when isNickname is false and the name is
        // non-empty.
        val userInfo = AccountManager.getInstance().userInfo
        if (userInfo != null) {
            val headImageUrl = userInfo.headImageUrl
            if (headImageUrl != null && !headImageUrl.isBlank()) {
                viewModel.avatarData.value = headImageUrl
                useExistingImage = true
            }
            if (!userInfo.isNickname && !TextUtils.isEmpty(userInfo.name)) {
                viewModel.nicknameData.value = userInfo.name
            }
        }
        initBindingOnClick()
        initViewModleObserve()
        // The extras are read after the observers are registered; they decide the intro and remark
        // texts and what successData opens.
        isCreatePost = intent.getBooleanExtra("isCreatePost",false)
        postType = intent?.getIntExtra("postType", 0) ?: 0
        if(isCreatePost){
            viewModel.intro = "发帖更酷😎"
            viewModel.remark = "发帖"
        }else{
            viewModel.intro = "评论更酷😎"
            viewModel.remark = "评论"
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Forwarding is needed so EasyPermissions can run its callbacks and the methods annotated
        // with @AfterPermissionGranted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding is needed so EasyPermissions can run its callbacks and the methods annotated
        // with @AfterPermissionGranted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    companion object {
        const val REQUEST_CODE_CAMERA = 1
        /**
         * Used only by checkPermission in launchPicture.
         */
        const val REQUEST_CODE_EXTERNAL_STORAGE = 2
    }
}
