/*
 * Shows a group's announcement and lets the user edit and publish it, using data binding and
 * GroupNoticeViewModel. onCreate reads either a serialized GroupInfo or a group id from the intent
 * and loads the matching data into the view model. Publishing runs in two steps: the typed text
 * first goes through TianyuViewModel.checkFlow, and only on success is it passed to
 * updateGroupAnnouncement. That call returns RESULT_OK and closes the screen when the view model
 * reports no error. The LiveData fields isEditMode, isAnnouncementSet, actionTitle and isAdmin
 * drive focus, the soft keyboard and the navigation bar's option text.
 */
package com.nio.pe.niopower.community.im.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.lib.net.LiveDataListener
import com.nio.pe.lib.net.models.PEResponse
import com.nio.pe.lib.net.observeResponse
import com.nio.pe.niopower.commonbusiness.tianyu.TianyuViewModel
import com.nio.pe.niopower.commonbusiness.webview.NIOPowerWebView3Activity
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.databinding.CommunityActivityGroupNoticeBinding
import com.nio.pe.niopower.community.im.viewmodel.GroupNoticeViewModel
import com.nio.pe.niopower.coremodel.im.GroupInfo
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView
import com.nio.pe.niopower.niopowerlibrary.util.SoftInputUtils
import io.github.armcha.autolink.MODE_URL
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.cyvevan.TianyuData

class GroupNoticeActivity : TransBaseActivity() {

    private val tianyuViewModel : TianyuViewModel by viewModels()

    /**
     * These view fields stay null until onCreate looks them up by id after the layout is set.
     */
    var imgHead: ImageView? = null
    var tvNickname: TextView? = null
    var tvMessage: TextView? = null
    var tvDatetime: TextView? = null
    private var mMedalView: ImageView? = null
    private var mNavBar: CommonNavigationBarView? = null
    private var mUserProfile: View? = null
    private var mNotice: EditText? = null
    private var mLoadingView: NioPowerLoadingView? = null

    private lateinit var binding: CommunityActivityGroupNoticeBinding

    private val viewModel: GroupNoticeViewModel by lazy {
        ViewModelProvider(this)[GroupNoticeViewModel::class.java]
    }

    /**
     * Needs binding to be assigned first. It sets up two bars: navigationBar carries the edit
     * option, and navigationBarAction carries the publish button.
     */
    private fun initView() {
        binding.navigationBar.setTitle("群公告")
        binding.navigationBar.setOptText("编辑")
        binding.navigationBarAction.setTitle("群公告")
        binding.navigationBarAction.setActionButtonText("发布")
        // Publish starts disabled, and the text watcher below enables it once the input has
        // non-blank text.
        binding.navigationBarAction.setActionButtonEnable(false)
        binding.navigationBarAction.setBackListener {
            onBackPressed()
        }

        binding.navigationBarAction.setAction(object : NoDoubleClickListener(){
            override fun onViewClick(view: View?) {
                // The text is read at click time, so the announcement sent is exactly the text
                // that was checked.
                val content = binding.noticeInput.text.toString()
                // The text is sent as a one-element list under the scene "jiadian_community". On
                // failure the loading view is hidden, but on success it stays visible until
                // updateGroupAnnouncement's observer hides it.
                tianyuViewModel.checkFlow("jiadian_community", ArrayList<String>().apply { add(content) }, null).observeResponse(this@GroupNoticeActivity, object : LiveDataListener<PEResponse<TianyuData>> {
                    override fun loading() {
                        binding.loadingView.showLoading()
                    }

                    override fun fail(data: PEResponse<TianyuData>) {
                        binding.loadingView.hide()
                    }

                    override fun success(data: PEResponse<TianyuData>) {
                        updateGroupAnnouncement(content)
                    }

                })
            }
        })

        binding.navigationBar.setOptTextListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                // Setting this to true triggers the isEditMode observer, which focuses the input.
                viewModel.isEditMode.value = true
            }
        })

        viewModel.isEditMode.observe(this) {
            // Only true is handled here, so switching edit mode off does not hide the keyboard.
            // The coroutine waits 200 ms, then focuses the input, puts the cursor at the end and
            // toggles the keyboard.
            if (it) {
                lifecycleScope.launch {
                    delay(200)
                    binding.noticeInput.requestFocus()
                    binding.noticeInput.setSelection(binding.noticeInput.text.length)
                    SoftInputUtils.toggleSoftInput(this@GroupNoticeActivity)
                }
            }
        }

        binding.noticeInput.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only input such as "   " counts as blank and keeps publish disabled.
                if (s.toString().isBlank()) {
                    binding.navigationBarAction.setActionButtonEnable(false)
                } else {
                    binding.navigationBarAction.setActionButtonEnable(true)
                }
            }
        })
    }

    /**
     * A null value from the view model means success: the result is set to RESULT_OK and the
     * activity finishes. A non-null value shows its message as a toast and keeps the screen open
     * for another try.
     */
    fun updateGroupAnnouncement(content:String) {
        viewModel.updateGroupAnnouncement(content).observe(this) {
            binding.loadingView.hide()
            it?.apply {
                ToastUtil.showToast(message)
            } ?: apply {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initView and the observers below, because they all go
        // through it.
        binding = DataBindingUtil.setContentView(this, R.layout.community_activity_group_notice)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        binding.loadingView.visibility = View.GONE

        // The GroupInfo extra takes priority, and the id extra is read only when it is absent. A
        // missing or blank id finishes the activity.
        var groupInfo = intent.getSerializableExtra(KEY_GROUP_INFO) as? GroupInfo
        if (groupInfo == null) {
            var groupId = intent.getStringExtra(KEY_GROUP_ID)
            if (groupId.isNullOrBlank()) {
                finish()
            } else {
                binding.loadingView.showLoading()
                // The observed result is used only to hide the loading view.
                viewModel.getGroupInfo(groupId).observe(this) {
                    binding.loadingView.hide()
                }
            }
        } else {
            viewModel.setGroupInfo(groupInfo)
            // The loading view is shown only when the announcement has an operator, and it is
            // hidden when the operator's user info comes back.
            groupInfo?.announcement?.operator?.let {
                binding.loadingView.showLoading()
                viewModel.initUserInfoByAccountId(it).observe(this) {
                    binding.loadingView.hide()
                }
            }
        }


        imgHead = findViewById(R.id.header_view_icon)
        tvNickname = findViewById(R.id.tv_nickname)
        tvMessage = findViewById(R.id.tv_message)
        tvDatetime = findViewById(R.id.tv_date_time)
        mMedalView = findViewById(R.id.header_view_medal_icon)
        mNavBar = findViewById(R.id.navigation_bar)
        mUserProfile = findViewById(R.id.item_content)
        mNotice = findViewById(R.id.et_notice)
        mLoadingView = findViewById(R.id.loadingView)

        // The et_notice view is disabled right after lookup.
        mNotice?.isEnabled = false

        mNavBar?.setLineVisibility(false)
        // With data binding's id naming, this is the same view as binding.navigationBar. Going
        // back here finishes without setting a result.
        mNavBar?.setBackListener {
            finish()
        }

        initView()

        // This replaces the "编辑" option text set in initView, and isAdmin then controls whether
        // that option is shown at all.
        viewModel.actionTitle.observe(this) {
            binding.navigationBar.setOptText(it)
        }

        viewModel.isAdmin.observe(this) {
            binding.navigationBar.setOptTextVisibility(it)
        }

        viewModel.isAnnouncementSet.observe(this) {
            // With no announcement set, the input is focused after 200 ms, but unlike edit mode
            // the cursor is not moved.
            if (!it) {
                lifecycleScope.launch {
                    delay(200)
                    binding.noticeInput.requestFocus()
                    SoftInputUtils.toggleSoftInput(this@GroupNoticeActivity)
                }
            }
        }

        binding.noticeText.addAutoLinkMode(MODE_URL)
        binding.noticeText.urlModeColor = ContextCompat.getColor(this, R.color.niopower)
        // Only URL links react to taps, and each tap opens the link's original text in the web
        // view activity.
        binding.noticeText.onAutoLinkClick {
            if (it.mode == MODE_URL) {
                NIOPowerWebView3Activity.start(this, it.originalText)
            }
        }
    }

    companion object {
        const val KEY_GROUP_ID = "key_group_id"
        /**
         * This key is private, so the GroupInfo path is reachable only through the start overload
         * below.
         */
        private const val KEY_GROUP_INFO = "key_group_info"

        /**
         * This overload starts the activity for a result, so the caller receives RESULT_OK after a
         * successful publish.
         */
        fun start(context: Activity,requestCode: Int, groupInfo: GroupInfo) {
            val intent = Intent(context, GroupNoticeActivity::class.java)
            intent.putExtra(KEY_GROUP_INFO, groupInfo)
            context.startActivityForResult(intent,requestCode)
        }

        /**
         * This overload uses plain startActivity, so no result reaches the caller.
         */
        fun start(context: Context, groupId: String) {
            val intent = Intent(context, GroupNoticeActivity::class.java)
            intent.putExtra(KEY_GROUP_ID, groupId)
            context.startActivity(intent)
        }
    }
}
