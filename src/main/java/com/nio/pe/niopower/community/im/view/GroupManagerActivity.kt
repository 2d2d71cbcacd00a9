/*
 * Lets a group manager rename the group and replace its avatar. start launches it with a
 * serialized GroupInfo, which initData passes to GroupManagerViewModel; the data-binding layout
 * observes that view model. A rename goes from UpdateGroupNameDialog through a length check, then
 * a content check through tianyuViewModel.checkFlow, then viewModel.updateGroupName. An avatar
 * change goes through a permission check, a photo picker fragment and the clip-image route.
 * onActivityResult then compresses the clipped file on a worker thread, uploads it, checks the
 * returned avatar, and calls updateGroupAvatar. Each network chain shows binding.loadingView at
 * its start and hides it on each end branch except the empty loading() callbacks.
 */
package com.nio.pe.niopower.community.im.view

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.lib.net.LiveDataListener
import com.nio.pe.lib.net.models.PEResponse
import com.nio.pe.lib.net.observeResponse
import com.nio.pe.niopower.api.request.GroupCreateRequest
import com.nio.pe.niopower.commonbusiness.tianyu.TianyuViewModel
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.databinding.CommunityActivityGroupManagerBinding
import com.nio.pe.niopower.community.im.SwitchButton
import com.nio.pe.niopower.community.im.viewmodel.GroupManagerViewModel
import com.nio.pe.niopower.community.view.GroupLabelBean
import com.nio.pe.niopower.community.view.IMGroupInfo
import com.nio.pe.niopower.community.view.ImAreaBean
import com.nio.pe.niopower.community.view.LocationBean
import com.nio.pe.niopower.coremodel.im.GroupInfo
import com.nio.pe.niopower.coremodel.im.IMGroupMembers
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener
import com.nio.pe.niopower.niopowerlibrary.StorageUtils
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView
import com.nio.pe.niopower.niopowerlibrary.dialog.CommonAlertDialog
import com.nio.pe.niopower.niopowerlibrary.dialog.OnClickListener
import com.nio.pe.niopower.niopowerlibrary.dialog.TackPhotoSelectPictureFragment
import com.nio.pe.niopower.niopowerlibrary.loading.LoadingView
import com.nio.pe.niopower.niopowerlibrary.util.PermissionUtil
import net.cyvevan.TianyuData
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.helper.PermissionHelper
import top.zibin.luban.Luban
import java.io.File
import java.io.IOException
import java.util.ArrayList
import kotlin.concurrent.thread

class GroupManagerActivity : TransBaseActivity() {
    private val RESULT_CODE = 101

    companion object {
        /**
         * Extra key that carries the picked photo's absolute path to the "/myinfo/clip_image"
         * route in selectImage.
         */
        private const val KEY_HEAD_IMG_PATH = "head_path"
        /**
         * Extra key read from the clip screen's result Intent; its value is the only path handed
         * to Luban in onActivityResult.
         */
        private const val KEY_HEAD_IMG_PATH_OVER = "head_path_over"
        /**
         * Key for the GroupInfo extra: start writes it, and initData reads it with
         * getSerializableExtra, finishing the screen when it is absent or of another type.
         */
        private const val KEY_GROUP_INFO = "key_group_info"

        private const val KEY_HEAD_IMG_IS_SQUARE = "IS_SQUARE"

        // 转让失败
        const val TRANSFER_RESULT_FAIL = 11

        private val REQUEST_CODE_START_SETTING_GROUP_ADMIN_ACTIVITY = 0xE2
        /**
         * The only request code onActivityResult acts on; selectImage passes it to ARouter
         * navigation so the clip screen's result returns here.
         */
        private val REQUEST_CODE_START_CLIP_ACTIVITY: Int = 1033
        private val REQUEST_CODE_START_JOIN_CONDITION_ACTIVITY: Int = 10011
        private val REQUEST_CODE_START_GROUPINTRODUCE_ACTIVITY: Int = 10009
        private val REQUEST_CODE_START_GROUPLABEL_ACTIVITY: Int = 10010
        private val REQUEST_CODE_START_GROUP_WELCOM_ACTIVITY: Int = 10100

        //错误字符串相关配置
        private val GROUP_DUPLICATE_COMMUNITY_NAME: String =
            "im_duplicate_community_name"


        private const val TYPE_CN: String = "CN"
        private const val INTENTIONAL_OWNER: String = "intentional_owner"
        private const val NOT_OWENR: String = "not_owner"
        private const val PRE_OWNER: String = "pre_owner"
        private const val OWNER = "owner"
        private const val COOWNER = "coowner"

        /**
         * Launches this screen for a result under the caller's requestCode. Only KEY_GROUP_INFO is
         * put, so the "group_id", "group_type" and "group_info" extras read in initData are
         * present only when a launcher adds them.
         */
        fun start(context: Activity, groupInfo: GroupInfo, requestCode: Int) {
            val intent = Intent(context, GroupManagerActivity::class.java)
            intent.putExtra(KEY_GROUP_INFO, groupInfo)
            context.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Assigned in onCreate by DataBindingUtil before initView and any listener use it; touching it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: CommunityActivityGroupManagerBinding

    /**
     * Activity-scoped through ViewModelProvider, so this is the same instance the layout binds to,
     * and it outlives configuration changes.
     */
    val viewModel: GroupManagerViewModel by lazy {
        ViewModelProvider(this@GroupManagerActivity).get(
            GroupManagerViewModel::class.java
        )
    }
    /**
     * Also activity-scoped; used only to run the content check before a name or avatar update is
     * saved.
     */
    private val tianyuViewModel   by viewModels<TianyuViewModel>()
    /**
     * Parcelable read from the "group_info" extra. It drives every permission getter below and is
     * returned to the caller in onBackPressed.
     */
    private var mIMGroupInfo: IMGroupInfo? = null
    private var mLoadingView: LoadingView? = null
    private var mLlGroupNameNextIcon: ImageView? = null
    private var mLlGroupAvatarNextIcon: ImageView? = null
    private var mLlGroupName: LinearLayout? = null
    private var mGroupName: TextView? = null
    private var mGroupNameLeftTitle: TextView? = null
    private var mLlGroupAvatar: LinearLayout? = null
    private var mIvGroupAvatar: ImageView? = null
    private var mGroupAvatarLeftTitle: TextView? = null
    private var mLlGroupManagerPeople: LinearLayout? = null
    private var mTvGroupManagerPeople: TextView? = null
    private var mGroupTransferManager: LinearLayout? = null
    private var mGroupTranferConfig: LinearLayout? = null
    private var mGroupTranferConfigButton: SwitchButton? = null
    private var mJoinConditionLayout: LinearLayout? = null
    private var mGroupIntroduceDesc: TextView? = null
    private var mGroupIntroduce: LinearLayout? = null
    private var mLlGroupType: LinearLayout? = null
    private var mGroupLabel: TextView? = null
    private var mTagetId: String? = null
    private var mGroupType: String? = null
    private var mNav: CommonNavigationBarView? = null
    private var mCameraFile: File? = null
    private var mConditionDesc: TextView? = null


    private var mLabel: String? = null
    private var mIntroduce: String? = null
    private var mIMGroupMembers: IMGroupMembers? = null


    private var mTvWelcomSetting: TextView? = null
    private var mGroupLocation: LinearLayout? = null
    private var mTvGroupLocation: TextView? = null
    private var mLocation: LocationBean? = null
    private var mCountryRegionCode: String? = null

    private var mMainLayout: RelativeLayout? = null

    private var mLabels: List<GroupLabelBean>? = null
    private var mConditionLocations: List<ImAreaBean>? = null
    private var mConditionIdentities: ArrayList<String>? = null


    /**
     * Sets RESULT_OK with "group_info" even when mIMGroupInfo is null. The navigation bar's back
     * listener also routes here, so both ways out return the same result.
     */
    override fun onBackPressed() {
        val data = Intent()
        data.putExtra("group_info", mIMGroupInfo)
        setResult(Activity.RESULT_OK, data)
        super.onBackPressed()
    }

    /**
     * Order matters: the binding must exist before initToolbar and initView touch views. initData
     * runs last because it may call finish() and it feeds the view model that the binding already
     * observes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.community_activity_group_manager
        )
        // Without a lifecycle owner, LiveData fields read by the layout would not refresh the
        // bound views.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        initToolbar()
        initView()
        initData()
    }

    private fun initData() {
        // No intent means no group to manage, so nothing is set and the screen stays without data.
        intent ?: return
        mTagetId = intent.getStringExtra("group_id")
        mGroupType = intent.getStringExtra("group_type")
        mIMGroupInfo = intent.getParcelableExtra("group_info")
        // The safe cast turns both a missing extra and a wrong type into null, and that case takes
        // the toast-and-finish branch.
        val groupInfo = intent.getSerializableExtra(KEY_GROUP_INFO) as? GroupInfo
        if (groupInfo == null) {
            ToastUtil.showToast("参数有误")
            finish()
        } else {
            viewModel.setGroupInfo(groupInfo)
        }
    }


    private var mUpdateNameDialog: UpdateGroupNameDialog? = null

    private fun initToolbar() {
        // The cast throws if R.id.navigation_bar is not a CommonNavigationBarView; the later !!
        // calls rely on this assignment.
        mNav = findViewById<View>(R.id.navigation_bar) as CommonNavigationBarView
        mNav!!.setBackListener {
            onBackPressed()
        }
        mNav!!.bottomLine.visibility = View.GONE
    }

    private fun initView() {
        binding.groupAvatar.setDefaultAvatar(R.drawable.community_default_group)
        binding.navigationBar.setTitle("群管理")
        // Group name row opens the rename dialog; the avatar row below starts the image selection
        // flow through showPopWindow.
        binding.groupNameContainer.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                showUpdateGroupDialog()
            }
        })
        binding.groupAvatarContainer.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                showPopWindow()
            }
        })
    }


    /**
     * 群类型设置
     */
    private fun setGroupLabel(labels: List<GroupLabelBean>?) {
        // Joins non-empty label names with " | " into mGroupLabel. Example: names "A", "", "B"
        // give "A | " at index 0, index 1 is skipped, and the last index adds "B", producing "A |
        // B". A null or empty list returns early and leaves the text as it was.
        if (labels == null || labels.size < 1) {
            return
        }
        val labelsBuilder = StringBuilder()
        for (i in labels.indices) {
            if (i == labels.size - 1) {
                if (labels[i] == null || TextUtils.isEmpty(labels[i].labelName)) {
                    continue
                }
                labelsBuilder.append(labels[i].labelName)
            } else {
                if (labels[i] == null || TextUtils.isEmpty(labels[i].labelName)) {
                    continue
                }
                labelsBuilder.append(labels[i].labelName).append(" | ")
            }
        }
        mGroupLabel!!.text = labelsBuilder.toString()
    }

    private fun setWindowBackgroundAlpha(alpha: Float) {
        try {
            val lp = this.window.attributes
            lp.alpha = alpha
            this.window.attributes = lp
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows one confirm button whose click only dismisses the dialog; nothing is retried.
     */
    private fun showChangeFailDialog() {
        val commonAlertDialog = CommonAlertDialog.Builder(this)
            .setContent("无法完成转让，可稍后再试")
            .setSingleButtonRes(
                R.string.confirm,
                object : OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        dialog.dismiss()
                    }

                })
            .build()
        commonAlertDialog.show()
    }

    @SuppressLint("RestrictedApi")
    private fun showPopWindow() {
        selectImage()
    }


    /**
     * 修改群名字的 Dialog
     */
    private fun showUpdateGroupDialog() {
        // Dismisses any dialog still held, so at most one rename dialog is shown at a time.
        mUpdateNameDialog?.run {
            dismiss()
        }
        // Pre-fills the input with the name currently shown in the bound groupNameText view.
        mUpdateNameDialog = UpdateGroupNameDialog.Builder(supportFragmentManager)
            .setTitle("群名称")
            .setHint("群名称最长不可超过20个字或字母")
            .setEtText(binding.groupNameText.text.toString())
            .setOnClickListener(object : UpdateGroupNameDialog.OnClickListener {
                override fun onConfirmClick(dialog: UpdateGroupNameDialog?) {
                    //1.验证参数
                    val name = dialog?.getEtText()?.trim()?.toString() ?: return
                    // Trimmed length must be at least 2: "A" is rejected with a toast, while "AB"
                    // passes on to the content check.
                    if (name.length < 2) {
                        ToastUtil.showToast("群名称必须大于2个字")
                        return
                    }
                    //2.通过天御验证
                    this@GroupManagerActivity.binding.loadingView.showLoading()
                    // The name goes in the second argument with null as the third; the avatar flow
                    // passes them the other way round.
                    tianyuViewModel.checkFlow("jiadian_community", mutableListOf(name), null)
                        .observeResponse(
                            this@GroupManagerActivity,
                            object : LiveDataListener<PEResponse<TianyuData>> {
                                override fun success(data: PEResponse<TianyuData>) {
                                    //修改信息
                                    viewModel.updateGroupName(name).observe(this@GroupManagerActivity, {
                                        this@GroupManagerActivity.binding.loadingView.hide()
                                        // A non-null value is an error whose message is toasted,
                                        // and the dialog stays open for another try; null means
                                        // success and closes the dialog.
                                        if (it != null) {
                                            ToastUtil.showToast(it.message)
                                        } else {
                                            mUpdateNameDialog?.dismiss()
                                        }
                                    })
                                }

                                override fun fail(data: PEResponse<TianyuData>) {
                                    // A failed check only hides loading; no toast is shown here,
                                    // and the dialog stays open.
                                    this@GroupManagerActivity.binding.loadingView.hide()
                                }

                                // Intentionally empty, since loading was already shown before
                                // checkFlow.
                                override fun loading() {
                                }
                            })
                }
            }).show()
    }

    private fun updateAdminCount() {
        mIMGroupMembers?.getAdminCount()
    }

    /**
     * Returns without changes when mIMGroupInfo is null. Each row's visibility follows one
     * permission flag on the group info, and the label, condition, introduce and location values
     * are cached into fields as their flags allow.
     */
    private fun updateViewByImGroupInfo() {
        val groupInfo = mIMGroupInfo ?: return
        mGroupName!!.text = groupInfo.groupName
        mLlGroupName!!.visibility = View.VISIBLE
        mLlGroupAvatar!!.visibility = View.VISIBLE
        // Three cases: can update, so rows are editable with arrows; can only view, so rows are
        // disabled with arrows hidden; neither, so both rows are removed.
        if (isCanUpdateGroupInfo()) {
            mLlGroupNameNextIcon!!.visibility = View.VISIBLE
            mLlGroupAvatarNextIcon!!.visibility = View.VISIBLE
            mLlGroupName!!.isEnabled = true
            mLlGroupAvatar!!.isEnabled = true
        } else if (!isCanUpdateGroupInfo() && mIMGroupInfo?.isCanGetGroupInfo() == true) {
            mLlGroupName!!.isEnabled = false
            mLlGroupAvatar!!.isEnabled = false
            // INVISIBLE rather than GONE keeps the arrow's space, so the row layout does not
            // shift.
            mLlGroupNameNextIcon!!.visibility = View.INVISIBLE
            mLlGroupAvatarNextIcon!!.visibility = View.INVISIBLE
        } else if (mIMGroupInfo?.isCanGetGroupInfo() != true) {
            mLlGroupName!!.visibility = View.GONE
            mLlGroupAvatar!!.visibility = View.GONE
        }
        if (groupInfo.isCanChangeOwner) {
            mGroupTransferManager!!.visibility = View.VISIBLE
        } else {
            mGroupTransferManager!!.visibility = View.GONE
        }
        if (groupInfo.isCanOperateAdmin) {
            mLlGroupManagerPeople!!.visibility = View.VISIBLE
            updateAdminCount()
        } else {
            mLlGroupManagerPeople!!.visibility = View.GONE
        }
        if (groupInfo.isCanSetNeedApply) {
            mGroupTranferConfig!!.visibility = View.VISIBLE
        } else {
            mGroupTranferConfig!!.visibility = View.GONE
        }
        if (groupInfo.isCanSetLabels) {
            mLlGroupType!!.visibility = View.VISIBLE
            mLabels = groupInfo.labels
            setGroupLabel(mLabels)
        } else {
            mLlGroupType!!.visibility = View.GONE
        }
        if (groupInfo.isCanSetCondition) {
            mJoinConditionLayout!!.visibility = View.VISIBLE
            // mLabels is assigned here too, so it holds the labels when either isCanSetLabels or
            // isCanSetCondition is true.
            mLabels = groupInfo.labels
            mConditionIdentities = groupInfo.conditionIdentities
            mConditionLocations = groupInfo.conditionLocations
        } else {
            mJoinConditionLayout!!.visibility = View.GONE
        }
        if (groupInfo.isCanSetIntroduce) {
            mGroupIntroduce!!.visibility = View.VISIBLE
            mIntroduce = groupInfo.introduce
        } else {
            mGroupIntroduce!!.visibility = View.GONE
        }
        if (groupInfo.isCanSetLocation) {
            mGroupLocation!!.visibility = View.VISIBLE
            mLocation = groupInfo.location
            mCountryRegionCode = groupInfo.countryRegionCode
        } else {
            mGroupLocation!!.visibility = View.GONE
        }
    }

    private fun isCommunityGroup(): Boolean {
        return false
    }

    fun isCanOperateAdmin(): Boolean {
        // A null mIMGroupInfo yields false, so every check that relies on these getters treats
        // missing info as no permission.
        return mIMGroupInfo?.isCanOperateAdmin ?: false
    }

    fun isCanUpdateGroupInfo(): Boolean {
        return mIMGroupInfo?.isCanUpdateGroupInfo ?: false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the clip screen's result is handled here; any other request code is passed to the
        // superclass and otherwise ignored.
        if (requestCode == REQUEST_CODE_START_CLIP_ACTIVITY) {
            if (resultCode == Activity.RESULT_OK) {
                if (resultCode == RESULT_OK && data != null) {
                    val list = mutableListOf(data.getStringExtra(KEY_HEAD_IMG_PATH_OVER))
                    // Luban compresses the clipped image on a worker thread. Files under
                    // 400 KB are kept as they are, output goes to the cache directory, and empty
                    // or ".gif" paths are filtered out. Only the first result is used.
                    thread {
                    var outFile: File? = try {
                        Luban.with(applicationContext)
                        .load(list)
                        .ignoreBy(400)
                        .setTargetDir(StorageUtils.getCacheDirectory(applicationContext).absolutePath)
                        .filter { path ->
                            !TextUtils.isEmpty(path) && !path.lowercase().endsWith(".gif")
                        }
                        .get().get(0)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        null
                    }
                    runOnUiThread {
                    // A null file skips the whole upload chain silently.
                    outFile?.let {
                        binding.loadingView.showLoading()
                        // Three steps in a row: upload the file, content-check the avatar
                        // reference it returns, then save that reference through
                        // updateGroupAvatar.
                        viewModel.uploadGroupAvatar(it)
                            .observe(this@GroupManagerActivity) {
                                if (it?.isSucess == true) {
                                    // The upload's payload is used as a GroupCreateRequest; when
                                    // its groupAvatar is null, an empty string is sent to the
                                    // check.
                                    val data = it.dataifExit as? GroupCreateRequest
                                    tianyuViewModel.checkFlow(
                                        "jiadian_community",
                                        null,
                                        mutableListOf(data?.groupAvatar ?: "")
                                    ).observeResponse(
                                        this@GroupManagerActivity,
                                        object : LiveDataListener<PEResponse<TianyuData>> {
                                            override fun success(response: PEResponse<TianyuData>) {
                                                //修改信息
                                                viewModel.updateGroupAvatar(data!!).observe(this@GroupManagerActivity, {
                                                    this@GroupManagerActivity.binding.loadingView.hide()
                                                    if (it != null) {
                                                        ToastUtil.showToast(it.message)
                                                    } else {
                                                        mUpdateNameDialog?.dismiss()
                                                    }
                                                })
                                            }

                                            override fun fail(response: PEResponse<TianyuData>) {
                                                this@GroupManagerActivity.binding.loadingView.hide()
                                            }

                                            override fun loading() {
                                            }
                                        })

                                } else {
                                    // On upload failure, loading is hidden, and a toast appears
                                    // only when the response maps to a UI error with a message.
                                    binding.loadingView.hide()
                                    val error = it?.toUIError()?.message
                                    if(error!= null){
                                        ToastUtil.showToast(error)
                                    }
                                }
                            }

                    }
                    }
                    }
                }
            }
        }
    }

    @SuppressLint("RestrictedApi")
    fun selectImage() {
        // Permission request code, used only by the rationale callback below.
        val requestCode = 125
        val cameraPermissionStr = Manifest.permission.CAMERA
        val writePermissionStr = Manifest.permission.READ_EXTERNAL_STORAGE
        val figerPermissionStr = Manifest.permission.WRITE_EXTERNAL_STORAGE
        // All three permissions must already be granted to open the picker; if any is missing, the
        // rationale path below runs.
        if (EasyPermissions.hasPermissions(
                this, cameraPermissionStr,
                writePermissionStr, figerPermissionStr
            )
        ) {
            val takePhotoSelectPictureFragment =
                TackPhotoSelectPictureFragment.newInstance()
            // Each non-null file emitted by the picker is routed to the clip screen with its
            // absolute path. The result comes back to onActivityResult under
            // REQUEST_CODE_START_CLIP_ACTIVITY, and any exception from routing is caught and
            // dropped.
            takePhotoSelectPictureFragment.imageLiveData.observe(
                this
            ) {
                try {
                    if (it != null) {
                        ARouter.getInstance()
                            .build("/myinfo/clip_image")
                            .withString(
                                KEY_HEAD_IMG_PATH,
                                it.absolutePath
                            )
                            .navigation(
                                this,
                                REQUEST_CODE_START_CLIP_ACTIVITY
                            )
                    }
                } catch (e: java.lang.Exception) {
                }
            }
            // Shown with an empty tag on the activity's fragment manager.
            takePhotoSelectPictureFragment.show(supportFragmentManager, "")
        } else {
            val rationalye = getString(R.string.niopower_record_image_permission_notice)
            // Shows the rationale text first; only its callback asks for the three permissions,
            // using request code 125.
            PermissionUtil.showRational(
                this,
                rationalye,
                object : PermissionUtil.IRationalCallback {
                    override fun callback() {
                        val helper =
                            PermissionHelper.newInstance(this@GroupManagerActivity)
                        val requestPermissionStr =
                            arrayOf(
                                cameraPermissionStr,
                                writePermissionStr,
                                figerPermissionStr
                            )
                        helper.directRequestPermissions(requestCode, *requestPermissionStr)
                    }
                })
        }
    }
}
