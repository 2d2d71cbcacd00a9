/*
 * Lets a user edit a chat group's home page, meaning its cover image and its intro text. The
 * screen first shows the values passed in by intent extras or deep-link query parameters.
 * GroupViewModel then loads the group and publishes it through groupInfo, and the groupInfo
 * observer repaints the screen. An intro edit goes from the bottom dialog to a content check and
 * then to upDataGroupInfo. A cover edit goes through a permission check, the picker, compression,
 * upload and a content check, and then to upDataGroupInfo. Each update ends by fetching the group
 * again, and that fetch is what hides the loading view.
 */
package com.nio.pe.niopower.community.im

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.nio.pe.lib.base.util.DisplayUtil
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.lib.net.LiveDataListener
import com.nio.pe.lib.net.models.PEResponse
import com.nio.pe.lib.net.observeResponse
import com.nio.pe.niopower.api.response.UploadFileUrlData
import com.nio.pe.niopower.commonbusiness.base.view.BaseBottomDialog
import com.nio.pe.niopower.commonbusiness.tianyu.TianyuViewModel
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.databinding.ActivityGroupInfoEditBinding
import com.nio.pe.niopower.coremodel.im.GroupHomeInfo
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener
import com.nio.pe.niopower.niopowerlibrary.StorageUtils
import com.nio.pe.niopower.niopowerlibrary.base.BaseViewModel
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.niopowerlibrary.dialog.TackPhotoSelectPictureFragment
import com.nio.pe.niopower.niopowerlibrary.util.PermissionUtil
import com.nio.pe.niopower.niopowerlibrary.util.SoftInputUtils
import com.nio.pe.niopower.repository.CommunityRepository
import com.nio.pe.niopower.repository.IMRepository
import com.nio.pe.niopower.repository.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.cyvevan.TianyuData
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.helper.PermissionHelper
import top.zibin.luban.Luban
import java.io.File
import java.util.Locale

@Route(path = "/community/GroupInfoEditActivity")
class GroupInfoEditActivity : TransBaseActivity() ,EasyPermissions.PermissionCallbacks{
    companion object {
        @JvmStatic
        fun start(activity: Activity?, groupId: String?,groupName: String?,
                  groupImage: String?, groupDesc: String?
                 ) {
            // Opens this screen with request code 100. The extra keys must match the ones the lazy
            // properties below read, including the lowercase "groupname" and "groupdesc".
            ARouter.getInstance().build("/community/GroupInfoEditActivity").withString("groupdesc", groupDesc)
                .withString("groupId", groupId)
                .withString("groupImage", groupImage)
                .withString("groupname", groupName)
                .navigation(activity, 100)
        }
    }

    private val viewModel: TianyuViewModel by viewModels()

    lateinit var bind: ActivityGroupInfoEditBinding
    val groupAvatar = MutableLiveData<String>()
    /**
     * Each of these lazy values reads the intent extra first, then the same key as a query
     * parameter of the deep-link URI, and falls back to an empty string.
     */
    val groupimage by lazy {
        intent.getStringExtra("groupImage")
            ?: intent.data?.getQueryParameter("groupImage")
            ?: ""
    }
    val groupname by lazy {
        intent.getStringExtra("groupname")
            ?: intent.data?.getQueryParameter("groupname")
            ?: ""
    }

    val groupdesc by lazy {
        intent.getStringExtra("groupdesc")
            ?: intent.data?.getQueryParameter("groupdesc")
            ?: ""
    }
    val groupId by lazy {
        intent.getStringExtra("groupId")
            ?: intent.data?.getQueryParameter("groupId")
            ?: ""
    }


    /**
     * Comes from ViewModelProvider, so groupInfo and updateinfo outlive configuration changes of
     * this activity.
     */
    val model: GroupViewModel by lazy {
        ViewModelProvider(this).get(GroupViewModel::class.java)
    }

    /**
     * Glide center-crops the image, rounds the corners by 2 dp, and shows icon_groupchat_bg when
     * the load fails.
     */
    private fun LoadGroupImage(url : String){
        Glide.with(this).load(url).error(R.drawable.icon_groupchat_bg)
            .transform(CenterCrop(), RoundedCorners(DisplayUtil.dpToPx(this, 2f)))
            .into(this@GroupInfoEditActivity.bind.groupChatImage);
    }

    /**
     * Returns true only when all three permissions are held. Otherwise it shows the rationale, and
     * only confirming it requests the permissions with code 125.
     */
    @SuppressLint("RestrictedApi")
    private fun hasPermissions(): Boolean {

        val perms = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        )
        if (EasyPermissions.hasPermissions(this, *perms)) {
            return true
        } else {
            val rationalString = getString(R.string.niopower_record_image_permission_notice)
            PermissionUtil.showRational(
                this,
                rationalString,
                object : PermissionUtil.IRationalCallback {
                    override fun callback() {
                        val pHelper = PermissionHelper.newInstance(this@GroupInfoEditActivity);
                        pHelper.directRequestPermissions(
                            125,
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    }
                })
        }
        return false
    }

    private fun initVavigationBar() {
        bind.navigationBar.setBackIconVisibility(true)
        // The back icon just finishes the activity, so it returns no result to the caller of
        // start.
        bind.navigationBar.setBackListener { finish() }

        bind.navigationBar.setTitleVisibility(true)
        bind.navigationBar.setTitle("编辑群主页")
    }


    /**
     * The dialog is pre-filled with the loaded intro, or with an empty string if group info has
     * not loaded yet.
     */
    fun EditGroupDesc(){
        val groupInfo = model.groupInfo.value?.group_intro ?: ""
        EditGroupIntroFragment.newInstance(
            groupInfo,
            object : commitTextListener {
                override fun AfterTextChanged(dialog: DialogFragment, s: String) {

                    // The dialog is dismissed before the content check, so a failed check gives no
                    // feedback inside the dialog and only hides the loading view.
                    dialog.dismiss()
                    // Only the text goes through the content check here. Its list is the second
                    // argument, and no image list is passed.
                    viewModel.checkFlow("jiadian_community", arrayListOf(s), null).observeResponse(
                        this@GroupInfoEditActivity,
                        object : LiveDataListener<PEResponse<TianyuData>> {
                            override fun loading() {
                                bind.loadingView.showLoading()
                            }

                            override fun success(data: PEResponse<TianyuData>) {
                                // The update needs group_id from the loaded info. It is sent only
                                // when groupInfo holds a value.
                                model.groupInfo.value?.let {
                                    model.upDataGroupInfo(
                                        hashMapOf(
                                            "group_intro" to s,
                                            "group_id" to it.group_id
                                        )).observe(this@GroupInfoEditActivity) {l->
                                        if(l is Result.SuccessNew){
                                            // upDataGroupInfo also fetches the group again
                                            // afterwards. That emission goes to the groupInfo
                                            // observer, which sets this text once more and hides
                                            // the loading view started in loading().
                                            bind.groupInfo.setText(s)
                                        }
                                    }
                                }
                            }

                            override fun fail(data: PEResponse<TianyuData>) {
                                bind.loadingView.hide()
                            }
                        }
                    )

                }

            }
        ).show(supportFragmentManager, EditGroupIntroFragment::class.java.simpleName)
    }



    /**
     * Does the same permission check as hasPermissions but returns early. Once the request with
     * code 125 is granted, onPermissionsGranted calls this method again, and this time the picker
     * opens.
     */
    @SuppressLint("RestrictedApi")
    fun SelectImage(){
        val perms = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        )
        if (!EasyPermissions.hasPermissions(this, *perms)) {
            val rationalString = getString(R.string.niopower_record_image_permission_notice)
            PermissionUtil.showRational(
                this,
                rationalString,
                object : PermissionUtil.IRationalCallback {
                    override fun callback() {
                        val pHelper = PermissionHelper.newInstance(this@GroupInfoEditActivity);
                        pHelper.directRequestPermissions(
                            125,
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    }
                })
            return;
        }
        TackPhotoSelectPictureFragment.newInstance().apply {
            // The observer is registered on the picker before it is shown, with the activity as
            // owner. Each picked file starts one upload.
            imageLiveData.observe(this@GroupInfoEditActivity) {
                if(it != null){
                    bind.loadingView.showLoading()
                    model.updateGroupAvatar(it)
                        .observe(this@GroupInfoEditActivity) { l->
                        l.toUIError()?.let { e -> bind.loadingView.hide(); ToastUtil.showToast(e.message) }
                        (l.dataifExit as? MutableMap<String, String>)?.let { map ->
                            map["group_cover"]?.let { cover ->
                                viewModel.checkFlow("jiadian_community",null, arrayListOf(cover)).observeResponse(this@GroupInfoEditActivity,object : LiveDataListener<PEResponse<TianyuData>>{
                                    override fun loading() {}
                                    override fun success(data: PEResponse<TianyuData>) {
                                        // The same map is sent as the update request. Hiding the
                                        // loading view then relies on the group fetch that
                                        // upDataGroupInfo starts, which emits into groupInfo.
                                        model.upDataGroupInfo(map as HashMap<String, String>)
                                    }
                                    override fun fail(data: PEResponse<TianyuData>) {
                                        bind.loadingView.hide()
                                    }
                                })

                            }
                        }

                    }
                }
            }
        }.show(supportFragmentManager,"")
    }

    /**
     * getGroupInfo starts its coroutine as soon as it is called, so the fetch runs whether or not
     * the returned LiveData is observed.
     */
    fun initData(){
        // The view model publishes the loaded info through groupInfo, so nothing is done here.
        model.getGroupInfo(groupId).observe(this@GroupInfoEditActivity){

        }
    }

    fun initView(){
        // Shows the values passed in right away, before the network copy arrives and overwrites
        // them through the groupInfo observer.
        LoadGroupImage(groupimage)
        bind.groupInfo.setText(groupdesc)
        // finish() does not return from this method. The listeners below are still set, and
        // onCreate still calls initData with the empty id.
        if(groupId.isEmpty()){
            ToastUtil.showToast("输入群id")
            finish();
        }
        bind.groupImageLayout.setOnClickListener(object :NoDoubleClickListener(){
            override fun onViewClick(v: View?) {
                // If group info is still missing, this starts another fetch. The fetch is
                // asynchronous, so the action right after it still sees the old value.
                model.groupInfo.value ?: initData()
                SelectImage()
            }
        })
        bind.groupDescLayout.setOnClickListener(object :NoDoubleClickListener(){
            override fun onViewClick(v: View?) {
                model.groupInfo.value ?: initData()
                EditGroupDesc()
            }
        })
        // This fires on every fetch, including one that fails and sets null. The loading view is
        // hidden in both cases, but the views are only repainted for a non-null value.
        model.groupInfo.observe(this@GroupInfoEditActivity){
            if(null != it){
                LoadGroupImage(it.group_cover)
                bind.groupInfo.setText(it.group_intro)
            }
            bind.loadingView.hide()
        }
        // updateinfo receives the result of every upDataGroupInfo call, so a failed update of
        // either field shows a toast here.
        model.updateinfo.observe(this@GroupInfoEditActivity,{
            it?.toUIError()?.let { ToastUtil.showToast(it.message) }
        })

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // bind must be set before the three init calls, because each of them touches the binding.
        bind = DataBindingUtil.setContentView(this@GroupInfoEditActivity,R.layout.activity_group_info_edit)
        initVavigationBar(); initView(); initData()
    }


    /**
     * The dialog is handed back with the text so the caller decides when to dismiss it.
     */
    interface commitTextListener{
        fun AfterTextChanged(dialog: DialogFragment,s: String)
    }
    /**
     * This bottom dialog is pre-filled with txtstr. Submit hands the current text and the dialog
     * itself to the listener, and the listener decides when to dismiss it. The text lives in the
     * arguments, so the fragment manager can create the dialog again with the no-argument
     * constructor after a rotation or a process restore. The listener cannot go into a Bundle: a
     * re-created dialog does nothing on submit until its host sets commitTextListener again.
     */
    class EditGroupIntroFragment() : BaseBottomDialog() {
        /**
         * This constructor is only used from newInstance. The fragment manager re-creates the
         * dialog with the no-argument constructor.
         */
        constructor(txtstr : String,commitTextListener : commitTextListener) : this() {
            arguments = Bundle().apply { putString("txtstr", txtstr) }
            this.commitTextListener = commitTextListener
        }

        val txtstr : String get() = arguments?.getString("txtstr") ?: ""
        var commitTextListener : commitTextListener? = null
        companion object{
            @JvmStatic
            fun newInstance(txt : String,commitTextListener : commitTextListener): EditGroupIntroFragment {
                return EditGroupIntroFragment(txt,commitTextListener)
            }
        }
        private lateinit var edittext: EditText
        private lateinit var bt_submit: Button
        private lateinit var  close_btn: View
        private lateinit var bt_clear: View

        override fun getContentViewId(): Int {
            return R.layout.edit_group_intro_fragment
        }

        override fun setView(view: View?) {
            if (view != null) {
                edittext = view.findViewById(R.id.edittext)
                bt_submit = view.findViewById(R.id.bt_submit)
                close_btn = view.findViewById(R.id.close_btn)
                bt_clear = view.findViewById(R.id.bt_clear)
                startinitView(view)
            }
        }

        fun startinitView(view :View){
            view.findViewById<EditText>(R.id.edittext).addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    sequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    sequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }

                override fun afterTextChanged(editable: Editable?) {
                    // Submit is enabled only while the field holds at least one character. For
                    // example, after bt_clear sets an empty text, this watcher disables submit.
                    bt_submit.isEnabled = edittext.text.toString().length > 0
                    bt_submit.isClickable = edittext.text.toString().length > 0

                }
            })
            close_btn.setOnClickListener {
                dismiss()
            }
            bt_clear.setOnClickListener {
                edittext.setText("")
            }
            bt_submit.setOnClickListener(object :NoDoubleClickListener(){
                override fun onViewClick(v: View?) {
                    // When the listener is null, as in a re-created dialog, tapping submit does
                    // nothing, and the dialog stays open.
                    commitTextListener?.AfterTextChanged(this@EditGroupIntroFragment,edittext.text.toString())
                }
            })
            // The text is set after the watcher is added, so the watcher runs on it and the submit
            // button's starting state matches the pre-filled text.
            edittext.setText(txtstr)
            // The keyboard is shown only while the dialog is attached to an activity.
            this.activity?.let { SoftInputUtils.showSoftInput(it,edittext) }
        }
    }

    /**
     * EasyPermissions may report a grant for only some of the requested permissions. All three are
     * checked again before the picker reopens.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            SelectImage()
        }
    }
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // EasyPermissions only calls onPermissionsGranted and onPermissionsDenied through this
        // forwarding.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * A denial leaves the screen as it is. The picker can only open from a later tap once all
     * three permissions are held.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
    }

    /**
     * Each method returns a new LiveData for its own call, while groupInfo and updateinfo are
     * shared with every observer of the activity. All work runs in viewModelScope, so it is
     * cancelled when the activity is finally destroyed.
     */
    class GroupViewModel(application: Application) : BaseViewModel(application) {
        val imRepository : IMRepository by lazy {
            IMRepository()
        }
        val communityRepository : CommunityRepository by lazy {
            CommunityRepository()
        }
        val groupInfo : MutableLiveData<GroupHomeInfo> by lazy {
            MutableLiveData()
        }
        val updateinfo : MutableLiveData<Result <Any>> by lazy {
            MutableLiveData()
        }
        /**
         * The result is set on the per-call LiveData and on updateinfo. The group is then fetched
         * again whenever group_id is present, whether the update succeeded or failed.
         */
        fun upDataGroupInfo(groupInfo: HashMap<String,String>): LiveData<Result <Any>>{
            val data = MutableLiveData<Result <Any>>()
            viewModelScope.launch {
                imRepository.updateGroupHomeInfo(groupInfo).let { it->
                    data.value = it
                    updateinfo.value = it
                    groupInfo["group_id"]?.let { getGroupInfo(it) }
                }
            }
            return data;
        }

        /**
         * The image is compressed with Luban on the IO dispatcher. Any exception is turned into
         * null by runCatching.
         */
        fun updateGroupAvatar(file :File) : LiveData<Result <Any>>{
            val data = MutableLiveData<Result<Any>>()
            viewModelScope.launch {
                // ignoreBy(400) leaves files at or under 400 KB uncompressed. The filter also
                // skips empty paths and paths ending in .gif, in any case, so an animated cover is
                // not recompressed.
                val compressed = withContext(Dispatchers.IO) { runCatching { Luban.with(getApplication()).load(file).ignoreBy(400)
                    .setTargetDir(StorageUtils.getCacheDirectory(getApplication()).absolutePath).filter {
                        return@filter !TextUtils.isEmpty(it) && !it.lowercase(Locale.getDefault()).endsWith(
                            ".gif"
                        )
                    }.get() }.getOrNull() }
                // The original file is uploaded when compression fails or returns no file.
                val fileKt = if(!compressed.isNullOrEmpty()){
                    // Only the first file of the result is used, since a single file was loaded.
                    compressed.firstOrNull()?: file
                }else{
                    file
                }
                // The result holds both group_cover and group_id, so the caller can pass it
                // straight to upDataGroupInfo.
                communityRepository.uploadFile(fileKt).let {
                    (it.dataifExit as? UploadFileUrlData)?.url?.let {url ->
                        if(url.isNotEmpty()){
                            // Without loaded group info, the error below is posted instead.
                            groupInfo.value?.let { info->
                                hashMapOf(
                                    "group_cover"  to  url,
                                    "group_id" to info.group_id
                                ).let { params->
                                    data.value = Result.SuccessNew(params)
                                }
                                // Returning here skips the error set after this block. That error
                                // is therefore only posted when no usable URL or group info was
                                // found.
                                return@launch
                            }
                        }
                    }
                    // This is reached when the upload gives no URL or an empty one, or group info
                    // has not loaded.
                    data.value = Result.Error(Exception("更新群封面失败"))
                }

            }
            return data
        }

        /**
         * groupInfo takes whatever dataifExit yields, which can be null after a failed request.
         * This clears earlier info, and the activity's observer handles the null.
         */
        fun getGroupInfo(groupId : String): LiveData<Result <GroupHomeInfo>>{
            val data = MutableLiveData<Result <GroupHomeInfo>>()
            viewModelScope.launch {
                imRepository.getGroupHomeInfo(groupId,null).let {
                    data.value = it
                    groupInfo.value = data.value?.dataifExit
                }
            }
            return data;
        }
    }
}
