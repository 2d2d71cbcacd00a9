/*
 * Lets the user write a community post from text and up to nine gallery images, and restores the
 * saved draft unless an earlier submission is still marked in progress. The view model's content
 * and imageUrls LiveData drive the publish button, which is enabled when either the trimmed text
 * or the image list is non-empty. Publishing saves the draft and an in-progress mark to
 * SharedPreferences, returns the draft to the caller and finishes the screen. A GlobalScope
 * coroutine then compresses and uploads any images and creates the post, announcing the outcome
 * through a local "post_creation_result" broadcast. Every coroutine branch clears the in-progress
 * mark, and going back either drops an empty draft silently or asks whether to keep it.
 */
package com.nio.pe.niopower.community.view

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.api.request.PostCreationRequest
import com.nio.pe.niopower.api.response.UploadImgsResponseData
import com.nio.pe.niopower.commonbusiness.icongroup.CommunityPostBottomIconGLayoutView
import com.nio.pe.niopower.commonbusiness.popupwindow.BottomPopupWindow
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.databinding.CommunityActivityPostCreationBinding
import com.nio.pe.niopower.community.viewmodel.PostCreationViewModel
import com.nio.pe.niopower.coremodel.community.PostCmmunityDraft
import com.nio.pe.niopower.coremodel.network.SharedPreferencesUtil
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener
import com.nio.pe.niopower.niopowerlibrary.StorageUtils
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.niopowerlibrary.dialog.CommonAlertDialog
import com.nio.pe.niopower.niopowerlibrary.gallery.GalleryUtil
import com.nio.pe.niopower.niopowerlibrary.popupWindow.IOnClick
import com.nio.pe.niopower.niopowerlibrary.ui.GridImageListView
import com.nio.pe.niopower.niopowerlibrary.util.PermissionUtil
import com.nio.pe.niopower.repository.CommunityRepository
import com.zhihu.matisse.Matisse

import java.util.Locale

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.helper.PermissionHelper

import top.zibin.luban.Luban

/**
 * 发帖
 */
@Route(path = "/community/post_creation")
class PostCreationActivity : TransBaseActivity() {

    private lateinit var binding: CommunityActivityPostCreationBinding

    private lateinit var viewModel: PostCreationViewModel

    private var mBottomPopupWindow: BottomPopupWindow? = null
    private lateinit var mBottomPopupContentView: CommunityPostBottomIconGLayoutView
    private lateinit var treeObserver: ViewTreeObserver


    companion object {

        // 发帖进行中的状态标记，此时不恢复草稿
        private const val POST_STATE = "doing"

        /**
         * Starts the screen for a result. After a publish the caller receives RESULT_OK with the
         * stored draft under "draft"; the back and dialog paths set no result.
         */
        fun start(context: Activity, requestCode: Int) {
            val intent = Intent(context, PostCreationActivity::class.java)
            context.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Binding and view model must exist before initView, which reads both. The observers are
     * registered after the draft is restored, and LiveData hands them the latest value once the
     * activity starts, so a restored draft still enables publishing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.community_activity_post_creation)
        viewModel = ViewModelProvider(this).get(PostCreationViewModel::class.java)
        binding.viewModel = viewModel
        treeObserver = window.decorView.viewTreeObserver

        initView()
        initBindingClickListener()
        initViewModleObserve()
    }

    /**
     * Publishing starts disabled, and the observers turn it on once a value arrives. The draft is
     * restored only when the stored status differs from POST_STATE, so a submission whose
     * coroutine has not cleared the mark is not reloaded.
     */
    fun initView() {
        binding.publishButton.setSelected(false)
        binding.publishButton.setEnabled(false)

        val state = SharedPreferencesUtil.getStoreCommunityPostCreationStatus(this)
        if (POST_STATE != state) {
            val post = SharedPreferencesUtil.getStoreCommunityPostCreation(this)
            if (post != null && post.content != null) {
                viewModel.content.value = post.content
            }

            if (post != null && post.images != null) {
                viewModel.imageUrls.value = post.images

                val images = viewModel.imageUrls.value
                if (images != null && images.size > 0) {
                    // Restored paths are pushed into the grid too, because the grid and imageUrls
                    // are kept as parallel copies of the same list.
                    binding.imageList.setImages(*images.toTypedArray())
                }
            }
        }

        mBottomPopupContentView = CommunityPostBottomIconGLayoutView(this)
        mBottomPopupContentView.setOnClick(object : IOnClick {
            override fun onClick(position: Int) {
            }
        })
        mBottomPopupWindow = BottomPopupWindow(
            mBottomPopupContentView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
    }

    /**
     * Each observer checks its own value first and then the other LiveData. Together they enable
     * publishing when there is trimmed text or at least one image. For example, content "  " with
     * no images leaves the button disabled.
     */
    fun initViewModleObserve() {
        viewModel.content.observe(this) {
            if (it != null && it.trim().length > 0) {
                binding.publishButton.setSelected(true)
                binding.publishButton.setEnabled(true)
            } else {
                val images = viewModel.imageUrls.value
                if (images != null && images.isNotEmpty()) {
                    binding.publishButton.setSelected(true)
                    binding.publishButton.setEnabled(true)
                } else {
                    binding.publishButton.setSelected(false)
                    binding.publishButton.setEnabled(false)
                }
            }
        }

        viewModel.imageUrls.observe(this) {
            if (it != null && it.isNotEmpty()) {
                binding.publishButton.setSelected(true)
                binding.publishButton.setEnabled(true)
            } else {
                val content = viewModel.content.value
                // This check trims, so whitespace-only text with no images keeps publishing disabled.
                if (content != null && content.trim().length > 0) {
                    binding.publishButton.setSelected(true)
                    binding.publishButton.setEnabled(true)
                } else {
                    binding.publishButton.setSelected(false)
                    binding.publishButton.setEnabled(false)
                }
            }
        }

        // This second content observer only warns. It fires when the trimmed length is exactly
        // 5000, so a trimmed length of 4999 or 5001 shows no toast.
        viewModel.content.observe(this) {
            if (it.trim().length == 5000) {
                ToastUtil.showToast("字数已达到上限")
            }
        }
    }

    /**
     * Cancel goes through onBackPressed, so the toolbar button and the system back key share the
     * same discard-or-keep logic.
     */
    fun initBindingClickListener() {
        binding.imageList?.apply {
            onItemChildClickListener = IGridEvent()
        }

        binding.cancelButton.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(view: View?) {
                onBackPressed()
            }
        })

        binding.publishButton.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(view: View?) {
                submit()
            }
        })
    }

    /**
     * The draft and the in-progress mark are written before the coroutine starts. The draft read
     * back below and returned to the caller is therefore the snapshot just saved.
     */
    private fun submit() {
        strorage()
        strorageState()

        val images = viewModel.imageUrls.value
        if (images != null && images.size > 0) {
            // 带图片：先压缩上传图片，再发帖
            GlobalScope.launch {
                try {
                    val content = viewModel.content.value
                    val post = SharedPreferencesUtil.getStoreCommunityPostCreation(this@PostCreationActivity)
                    val intent = Intent()
                    intent.putExtra("draft", post)
                    this@PostCreationActivity.setResult(Activity.RESULT_OK, intent)

                    this@PostCreationActivity.finish()

                    // Compresses the view model's image paths into the cache directory.
                    // ignoreBy(400) leaves files under 400 KB uncompressed. The filter excludes
                    // empty paths and .gif files from compression, with the extension lowercased
                    // first, so "A.GIF" also matches.
                    val fs = Luban.with(this@PostCreationActivity.applicationContext)
                        .load(viewModel.imageUrls.value)
                        .ignoreBy(400)
                        .setTargetDir(StorageUtils.getCacheDirectory(this@PostCreationActivity.applicationContext).absolutePath)
                        .filter {
                            !TextUtils.isEmpty(it)
                                    && !it.lowercase(Locale.getDefault()).endsWith(".gif")
                        }
                        .get()
                    val communityRepository = CommunityRepository()
                    val res = communityRepository.uploadFiles(fs)

                    // A failed upload ends the coroutine here, before createPost. The failure
                    // broadcast carries no message, and the draft stays stored.
                    if (!res.isSuccess()) {
                        removeStrorageState()
                        val failIntent = Intent("post_creation_result")
                        failIntent.putExtra("result", false)
                        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(failIntent)
                        return@launch
                    }

                    // Null URL entries are dropped. If the response data is null, the URL list is
                    // null and the request carries an empty image list.
                    val resData = res.data as UploadImgsResponseData?
                    val request = getPostCreationRequest(resData?.mUrl?.filterNotNull(), content ?: "")
                    val response = communityRepository.createPost(request)

                    removeStrorageState()
                    if (response.isSuccess()) {
                        val intent = Intent("post_creation_result")
                        intent.putExtra("result", true)
                        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)

                        // The draft is removed only on success. Since the in-progress mark is
                        // already cleared, a failed post's draft is restored the next time the
                        // screen opens.
                        SharedPreferencesUtil.removeStoreCommunityPostCreation(this@PostCreationActivity)
                    } else {
                        val intent = Intent("post_creation_result")
                        intent.putExtra("result", false)
                        intent.putExtra("message", response.message)
                        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
                    }
                } catch (e: Exception) {
                    removeStrorageState()
                    val intent = Intent("post_creation_result")
                    intent.putExtra("result", false)

                    LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
                }
            }

        } else {
            // 纯文字帖子
            GlobalScope.launch {
                try {
                    val content = viewModel.content.value
                    val post = SharedPreferencesUtil.getStoreCommunityPostCreation(this@PostCreationActivity)

                    val intent = Intent()
                    intent.putExtra("draft", post)
                    this@PostCreationActivity.setResult(Activity.RESULT_OK, intent)

                    this@PostCreationActivity.finish()

                    val communityRepository = CommunityRepository()
                    // If content is null, the !! throws and the catch below reports failure the
                    // same way as any other exception.
                    val response = communityRepository.createTextPost(0, content!!)

                    removeStrorageState()
                    if (response.isSuccess()) {
                        val intent = Intent("post_creation_result")
                        intent.putExtra("result", true)
                        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)

                        SharedPreferencesUtil.removeStoreCommunityPostCreation(this@PostCreationActivity)
                    } else {
                        val intent = Intent("post_creation_result")
                        intent.putExtra("result", false)
                        intent.putExtra("message", response.message)
                        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
                    }
                } catch (e: Exception) {
                    // As in the image path, a failure here clears the in-progress mark and is
                    // reported as a failed result with no message.
                    removeStrorageState()
                    val intent = Intent("post_creation_result")
                    intent.putExtra("result", false)

                    LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
                }
            }
        }
    }

    /**
     * Each returned URL fills both fields of a CreatePostImageUrl. For example, ["u1","u2"] gives
     * (u1,u1) and (u2,u2), and null urls give an empty list. The leading 0 matches the argument
     * passed to createTextPost.
     */
    fun getPostCreationRequest(urls: List<String>?, content: String): PostCreationRequest {

        val list = ArrayList<PostCreationRequest.CreatePostImageUrl>()

        urls?.forEach {
            list.add(PostCreationRequest.CreatePostImageUrl(it, it))
        }
        return PostCreationRequest(0, content, list)
    }

    /**
     * A null or empty selection leaves the grid untouched. The caller passes the merged list, so
     * the grid receives every image, not just the new ones.
     */
    private fun onMediaSelected(localMedias: ArrayList<String>?) {
        if (localMedias != null && localMedias.isNotEmpty()) {
            binding.imageList.setImages(*localMedias.toTypedArray())
        }
    }

    /**
     * The four early exits cover every empty combination: both values null; no image list with
     * blank text; no text with an empty list; blank text with an empty list. Each one discards the
     * stored draft and finishes. Anything else, such as text "  " with one image, opens the keep
     * dialog.
     */
    override fun onBackPressed() {
        if (viewModel.content.value == null && viewModel.imageUrls.value == null) {
            SharedPreferencesUtil.removeStoreCommunityPostCreation(this)
            finish()
            return
        }

        if (viewModel.imageUrls.value == null) {
            val content = viewModel.content.value
            if (content != null && content.trim().length == 0) {
                SharedPreferencesUtil.removeStoreCommunityPostCreation(this)
                finish()
                return
            }
        }

        if (viewModel.content.value == null) {
            val images = viewModel.imageUrls.value
            if (images != null && images.size == 0) {
                SharedPreferencesUtil.removeStoreCommunityPostCreation(this)
                finish()
                return
            }
        }

        val content = viewModel.content.value
        if (content != null && content.trim().length == 0) {
            val images = viewModel.imageUrls.value
            if (images != null && images.size == 0) {
                SharedPreferencesUtil.removeStoreCommunityPostCreation(this)
                finish()
                return
            }
        }

        showBackAlertDialog()
    }

    /**
     * Snapshots both LiveData values as they are. Either may be null, and PostCmmunityDraft
     * receives them unchanged.
     */
    private fun strorage() {
        val post = PostCmmunityDraft(viewModel.content.value, viewModel.imageUrls.value)
        SharedPreferencesUtil.storeCommunityPostCreation(this, post)
    }

    /**
     * Clears only the in-progress mark and leaves the stored draft in place, so the draft can be
     * restored on the next open.
     */
    private fun removeStrorageState() {
        SharedPreferencesUtil.removeStoreCommunityPostCreationState(this)
    }

    /**
     * Writes POST_STATE so that initView skips restoring while this submission is in flight.
     */
    private fun strorageState() {
        SharedPreferencesUtil.storeCommunityPostCreationStatus(this, POST_STATE)
    }

    /**
     * The left choice deletes the stored draft. The right choice saves the current text and images
     * first. Both then finish without setting a result.
     */
    fun showBackAlertDialog() {
        CommonAlertDialog.Builder(this)
            .setContent("将此次编辑保留？")
            .setLeftButton(
                "不保留",
                object : com.nio.pe.niopower.niopowerlibrary.dialog.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        dialog.dismiss()
                        SharedPreferencesUtil.removeStoreCommunityPostCreation(this@PostCreationActivity)
                        finish()
                    }
                })
            .setRightButton(
                "保留",
                object : com.nio.pe.niopower.niopowerlibrary.dialog.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        dialog.dismiss()
                        strorage()
                        finish()
                    }
                }
            )
            .build()
            .show()
    }

    /**
     * Serves the grid's add-tile and item callbacks, and keeps imageUrls in step with what the
     * grid shows.
     */
    inner class IGridEvent : GridImageListView.OnItemChildClickListener,
        GridImageListView.OnAddItemChildClickListener {

        override fun onAddItemChildClick(view: View, position: Int) {
            // The picker opens only when all three permissions are already granted. Otherwise a
            // rationale is shown first.
            val permsSd = arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            if (EasyPermissions.hasPermissions(
                    this@PostCreationActivity, *permsSd
                )
            ) {
                // The remaining slots decide how many images can be picked. For example, with 3
                // images already in the grid, maxSize is 9 - 3 = 6. Code 4097 is matched in
                // onActivityResult.
                var maxSize = 9
                if (binding.imageList.getImages().size > 0) {
                    maxSize = 9 - binding.imageList.getImages().size
                }
                GalleryUtil.chooseImages(
                    GalleryUtil.ChooseGalleryRequest(
                        activity = this@PostCreationActivity,
                        code = 4097,
                        maxSize = maxSize
                    )
                )
            } else {
                PermissionUtil.showRational(
                    this@PostCreationActivity,
                    getString(R.string.niopower_record_image_permission_notice),
                    object : PermissionUtil.IRationalCallback {
                        override fun callback() {
                            val helper: PermissionHelper<*> = PermissionHelper.newInstance(this@PostCreationActivity)
                            // After the rationale is acknowledged, the three permissions are
                            // requested directly with request code 125. No picker is opened in
                            // this branch.
                            helper.directRequestPermissions(125, *permsSd)
                        }
                    })
            }
        }

        override fun onItemChildClick(view: View, position: Int) {
        }

        /**
         * Copies the grid's list back into imageUrls, which re-runs the observer and can disable
         * publishing when the last image goes. Nothing is copied while imageUrls is still null.
         */
        override fun onItemChildRemove(position: Int) {
            if (viewModel.imageUrls.value != null) {
                viewModel.imageUrls.value = binding.imageList.getImages()
            }
        }

    }

    /**
     * Any result code is accepted as long as data is present. Any exception is swallowed, which
     * leaves imageUrls and the grid unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (4097 == requestCode && data != null) {
            try {
                val localMedias = Matisse.obtainPathResult(data)
                var imageUrls = ArrayList<String>(localMedias)

                if (viewModel.imageUrls.value != null) {
                    // Inserting the old list at index 0 keeps earlier picks first. For example,
                    // existing [a,b] plus picked [c] becomes [a,b,c].
                    imageUrls.addAll(0, viewModel.imageUrls.value!!)
                    viewModel.imageUrls.value = imageUrls
                } else {
                    viewModel.imageUrls.value = imageUrls
                }

                onMediaSelected(imageUrls)
            } catch (e: Exception) {
            }

        }
    }
}
