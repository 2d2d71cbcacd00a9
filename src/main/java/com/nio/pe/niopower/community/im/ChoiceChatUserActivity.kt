/*
 * Lets the user pick a conversation partner, either from the private-message conversation list or
 * from the friend picker, and then opens a chat with them or shares content to them, depending on
 * the routed action. onCreate binds the layout, creates PrivateMessageViewModel and injects the
 * routed extras; initView then wires the navigation bar, list and friend button, and initData
 * fills the list. Every pick goes through ChatorShare. With action "Share", ChatorShare shows a
 * confirmation sheet whose callback runs TIMshare. TIMshare builds an image or custom message from
 * imageurl and customjasondata, sends it, and puts the conversation into the activity result
 * before finishing.
 */
package com.nio.pe.niopower.community.im

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import base.BindViewDataHolder
import base.BindViewDataHolderBuilder
import base.BindViewDataHolderListener
import base.DataBindRecycleViewAdapter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.nio.pe.lib.base.util.GsonCore
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.commonbusiness.im.ConversationIdInfo
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.databinding.ActivityChoiceChatUserBinding
import com.nio.pe.niopower.community.databinding.CommunityChoicefriendUserlayoutBinding
import com.nio.pe.niopower.community.im.input.RichContentMessage
import com.nio.pe.niopower.community.im.viewmodel.ChoiceChatUserViewModel
import com.nio.pe.niopower.community.viewmodel.PrivateMessageViewModel
import com.nio.pe.niopower.coremodel.chargingmap.ChargingResourceShareInfo
import com.nio.pe.niopower.coremodel.community.ShareInfo
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.niopowerlibrary.base.activity.CommonBaseActivity
import com.tencent.imsdk.v2.V2TIMConversation
import java.io.Serializable
import net.cyvevan.GuideBookShareData

@Route(path = "/community/ChoiceChatUserActivity")
class ChoiceChatUserActivity : TransBaseActivity() {
    /**
     * Attached to the RecyclerView in initView and refilled by initData on each conversation list
     * emission.
     */
    private val adapter = DataBindRecycleViewAdapter()
    lateinit var bind: ActivityChoiceChatUserBinding

    /**
     * Created lazily, so it is only built the first time a C2C row is clicked.
     */
    private val choiceChatUserViewModel by lazy {
        ViewModelProvider(this)
            .get(ChoiceChatUserViewModel::class.java)
    }

    /**
     * Share payload; TIMshare turns it into a message only when it is a ChargingResourceShareInfo,
     * ShareInfo or GuideBookShareData.
     */
    @Autowired(name = "choice_chatorchat_activity_share_content")
    @JvmField
    var customjasondata: Serializable? = null

    /**
     * Chooses the branch in ChatorShare: "Chat" navigates, "Share" sends, and any other value
     * makes a pick do nothing. The comparison is case-sensitive. It stays "Chat" when the extra is
     * absent, because the injector keeps the field's value.
     */
    @Autowired(name = "action")
    @JvmField
    var action: String = "Chat"

    /**
     * Shown as the text of the share confirmation sheet.
     */
    @Autowired(name = "context_str")
    @JvmField
    var context_str: String? = null

    /**
     * Parsed as a Uri; it becomes an image message only when it resolves to a non-empty file path.
     */
    @Autowired(name = "imageurl")
    @JvmField
    var imageurl: String?= null

    /**
     * Passed into the ChargingResourceShareInfo conversions for ShareInfo and GuideBookShareData
     * payloads.
     */
    @Autowired(name = "posterid")
    @JvmField
    var posterId: String?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        bind =
            DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_choice_chat_user) as ActivityChoiceChatUserBinding
        bind.lifecycleOwner = this;
        // Must be assigned before initData, which calls loadPMConversations on it.
        viewModel = ViewModelProvider(this).get(PrivateMessageViewModel::class.java)

        // Injection must come before initView and initData, because the later picks read action,
        // context_str, imageurl, posterId and customjasondata.
        ARouter.getInstance().inject(this);

        if (this::bind.isInitialized) {
            initView()
            initData()
        }
    }

    private fun initData() {


        // Each non-null emission replaces the whole list; a null emission leaves the previous
        // items shown.
        viewModel.loadPMConversations().observe(this, Observer {
            if (it != null) {
                val items = ArrayList<BindViewDataHolder<Any, ViewDataBinding>>(it.size)
                for (message in it) {
                    items.add(
                        BindViewDataHolderBuilder<PMMessage, CommunityChoicefriendUserlayoutBinding>().withData(
                            message,
                            R.layout.community_choicefriend_userlayout
                        ).build(UserBindViewDataHolderListener())
                    )

                }
                adapter.setItems(items)
            }
        })

    }

    inner class UserBindViewDataHolderListener :
        BindViewDataHolderListener<PMMessage, CommunityChoicefriendUserlayoutBinding> {
        override fun onBindViewHolder(
            viewDataBinding: CommunityChoicefriendUserlayoutBinding,
            position: Int,
            data: PMMessage
        ) {
            viewDataBinding.username.text = data.name
            viewDataBinding.avatar.setUrl(data.avatar)
            viewDataBinding.root.setOnClickListener(object : NoDoubleClickListener() {
                override fun onViewClick(v: View?) {
                    // Rows with a null or non-C2C conversation type skip the friendship check and
                    // go straight to ChatorShare.
                    var type = data.conversationType
                    if (type == null || type != V2TIMConversation.V2TIM_C2C) {
                        ChatorShare(
                            data.let {
                                it.conversation?.conversationIdInfo
                            },
                            data.name,
                            data.avatar
                        )
                        return
                    }


                    // Only C2C rows reach this check. A true emission continues to ChatorShare;
                    // false shows a toast saying they are not friends yet.
                    var ld = choiceChatUserViewModel.isValidForSendMessage(data.imId)
                    ld.observe(this@ChoiceChatUserActivity, Observer {
                        if (it) {
                            ChatorShare(
                                data.let {
                                    it.conversation?.conversationIdInfo
                                },
                                data.name,
                                data.avatar
                            )
                        } else {
                            ToastUtil.showToastInMiddle(
                                this@ChoiceChatUserActivity,
                                "你们还不是朋友哦"
                            )
                        }
                    })
                }

            })
        }

    }


    private fun initView() {
        var navigationBar = bind.navigationBar


        navigationBar.setBackIconVisibility(false)
        navigationBar.setBackTxtVisibility(true)
        // The back arrow is replaced by a "Cancel" text button, and the title reads "Choose chat".
        navigationBar.setBackTxt("取消")
        navigationBar.setTitle("选择聊天")

        navigationBar.setBackListener {
            finish()
        }

        var recyclerView = bind.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
        // The result listener for request code 100 is registered before FindMyFriendActivity is
        // launched with that same code, so the picker's result is routed to it.
        bind.allFriendButton.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                addonActivityResultLisenter(object :
                    CommonBaseActivity.onActivityResultLisenter(100) {
                    override fun onActivityResult(
                        requestCode: Int,
                        resultCode: Int,
                        data: Intent?
                    ) {
                        // Only RESULT_OK is handled; a cancelled picker does nothing. Of the
                        // extras read, only im_id, nickname and avatar are used. A missing im_id
                        // yields null, which TIMshare treats as nothing to send.
                        when (resultCode) {
                            Activity.RESULT_OK -> {
                                data?.let {
                                    val select_user_accountid = it.getStringExtra("account_id")
                                    val select_user_avatar = it.getStringExtra("avatar")
                                    val select_user_country_code = it.getStringExtra("country_code")
                                    val select_user_create_time = it.getLongExtra("create_time", 0);
                                    val select_user_gender = it.getStringExtra("gender")
                                    val select_user_im_id = it.getStringExtra("im_id")
                                    val select_user_mobile = it.getStringExtra("mobile")
                                    val select_user_nickname = it.getStringExtra("nickname")
                                    val select_user_update_time = it.getLongExtra("update_time", 0)
                                    ChatorShare(
                                        select_user_im_id?.let { imId -> ConversationIdInfo(1, imId) },
                                        select_user_nickname,
                                        select_user_avatar
                                    )


                                }
                            }
                        }
                    }

                })
                ARouter.getInstance()
                    .build("/community/FindMyFriendActivity")
                    .navigation(this@ChoiceChatUserActivity, 100)
            }

        })
    }

    lateinit var viewModel: PrivateMessageViewModel


    /**
     * The action "Share" and the action "Chat" are checked independently, but a single action
     * string matches at most one of them.
     */
    internal fun ChatorShare(
        conversationIdInfo: ConversationIdInfo?,
        title: String?,
        avatar: String?
    ) {
        if (action.equals("Share")) {
            // Nothing is sent when the sheet is only shown; TIMshare runs only if the sheet
            // invokes this callback.
            ShareInfoToChatBottomSheetDialogFragment.newInstance(avatar, title,context_str) {
                TIMshare(conversationIdInfo, title, avatar)
            }.show(supportFragmentManager, "")
        }
        if (action.equals("Chat")) {

            // These extra keys and values match those that TIMshare puts into the activity result.
            ARouter.getInstance()
                .build("/community/chat")
                .withString(
                    "im_userid",
                    conversationIdInfo?.groupIdOrUserId
                )
                .withSerializable("conversation_type", conversationIdInfo?.conversationType)
                .withString("title", title)
                .withString("avatar", avatar)
                .navigation(this)

        }
    }

    /**
     * Returns early when conversationIdInfo is null. Otherwise the message is built in order: the
     * image first, then a matching customjasondata type overrides it. If neither produces a
     * message, nothing is sent and the activity stays open.
     */
    fun TIMshare(
        conversationIdInfo: ConversationIdInfo?,
        title: String?,
        avatar: String?
    ) {
        conversationIdInfo ?: return

        // For example, a resolved path "/sdcard/a.jpg" gives an image message, while a null or
        // empty path leaves message null.
        var message = imageurl?.let {
            FileUtil.getFilePath(this,Uri.parse(it))?.takeIf { it.isNotEmpty() }
        }?.let {
            MessageFactory.imageMessage(it)
        }
        customjasondata?.let {
            (it as? ChargingResourceShareInfo)?.let {
                message = MessageFactory.customjasondata( RichContentMessage(it))
            }
            (it as? ShareInfo)?.let {
                // A ShareInfo payload is first converted with posterId attached.
                var newShareInfo = ChargingResourceShareInfo.fromShareInfo(it,posterId)
                Log.d("ChargingResourceShareInfo", GsonCore.toJson(newShareInfo))
              message = MessageFactory.customjasondata( RichContentMessage(newShareInfo))
            }
            var shareInfo=null as GuideBookShareData?
            (it as? GuideBookShareData)?.let {
                shareInfo=it
            }
            shareInfo?.let {
                // The guide book fields map onto a ShareInfo: a null share_image or landing_page
                // becomes an empty string, and resource_id becomes post_id.
                var newShareInfo = ChargingResourceShareInfo.fromGuideBook(ShareInfo(it.share_title, it.description, it.share_image?:"", it.landing_page ?:"", post_id = it.resource_id),posterId)
                message = MessageFactory.customjasondata( RichContentMessage(newShareInfo))
            }


        }

        // The trailing lambda sets RESULT_OK with the conversation id, type, title and avatar,
        // then finishes the activity.
        message?.let {
            MessageFactory.sendTo(it,conversationIdInfo,null,null,{
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("im_userid", conversationIdInfo.groupIdOrUserId)
                    putExtra("conversation_type",
                        conversationIdInfo.conversationType
                    )
                    putExtra("title", title)
                    putExtra("avatar", avatar)
                })
                finish()
            })
        }
    }
}
