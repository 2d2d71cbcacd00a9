/*
 * Shows a member-invite page with a background image, rule link, link and poster sharing, and
 * three record tabs. onCreated builds the views, then either loads data or first sends the user
 * through login, with onActivityResult deciding whether to load or close. Once the activity info
 * arrives, the first tab is opened by clicking its title. Each tab's records are fetched on first
 * selection, and a per-tab flag stops refetching after a success. Sharing routes through
 * NpShareDialog callbacks, shareLink for the mini-program link and shareAction for the poster
 * image.
 */
package com.nio.pe.niopower.member.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.evsano.chargingpile.ui.DividerItemDecorationNoLast
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.widget.core.base.BaseActivity2
import com.nio.lego.widget.core.base.internal.LoadingConfig
import com.nio.lego.widget.core.ext.loadNonEmptyStringWithPlaceholder
import com.nio.lego.widget.core.ext.setOnThrottledClickListener
import com.nio.lego.widget.core.permission.askLgPermission
import com.nio.lego.widget.core.shadow.LgRoundShadowDrawable
import com.nio.lego.widget.dialog.LgCommonDialog
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.lib.base.util.ResUtils
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.lib.net.LiveDataListener
import com.nio.pe.lib.net.models.PEResponse
import com.nio.pe.lib.net.observeResponse
import com.nio.pe.niopower.coremodel.member.InviteRecord
import com.nio.pe.niopower.coremodel.member.InviteRecordResponse
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.AccountOnekeyLoginInterface
import com.nio.pe.niopower.coremodel.poster.MemberInviteSharePoster
import com.nio.pe.niopower.coremodel.user.LoginQuickBindBean
import com.nio.pe.niopower.init.PeShareAction
import com.nio.pe.niopower.member.R
import com.nio.pe.niopower.member.databinding.MemberActivityInviteBinding
import com.nio.pe.niopower.member.view.adapter.MemberInviteAdapter
import com.nio.pe.niopower.member.view.viewdata.MemberInviteData
import com.nio.pe.niopower.member.viewmodel.MemberInviteViewModel
import com.nio.pe.niopower.niopowerlibrary.ViewUtil
import com.nio.pe.niopower.niopowerlibrary.databinding.NpViewSharePosterBinding
import com.nio.pe.niopower.niopowerlibrary.share.ShareUtil
import com.nio.pe.niopower.niopowerlibrary.widget.share.NpShareDialog
import com.nio.pe.niopower.niopowerlibrary.widget.share.NpShareRequest
import com.nio.pe.niopower.utils.Router
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage

/**
 * Binding-backed screen whose views are reached through v; the view model is shared with the
 * layout through data binding in initView.
 */
class MemberInviteActivity : BaseActivity2<MemberActivityInviteBinding>() {
    /**
     * Per-tab loaded flags. Each is set only inside a successful record response, so a failed or
     * empty-handed request leaves it false and the next selection of that tab requests again.
     */
    private var invitingLoaded = false
    private var successLoaded = false
    private var expireLoaded = false

    /**
     * Request code passed to both login routes and matched in onActivityResult to tell the login
     * result apart from other results.
     */
    private val loginRequestCode = 100


    private val viewModelDelegate by viewModels<MemberInviteViewModel>()

    private val inviteViewModel: MemberInviteViewModel
        get() = viewModelDelegate

    /**
     * Item action handed to the invite data in initView. Its callback receives a Boolean and
     * forwards it to onAwardClick.
     */
    private val action = MemberInviteData.Action(
        callback = {
            onAwardClick(it)
        }
    )

    /**
     * One adapter per tab, so each list keeps its own items while the other tabs are hidden.
     */
    private val invitingAdapter = MemberInviteAdapter()
    private val successAdapter = MemberInviteAdapter()
    private val expireAdapter = MemberInviteAdapter()

    /**
     * One divider instance is built lazily and added to all three RecyclerViews. The drawable is
     * set before any list uses it.
     */
    private val itemDecoration by lazy {
        DividerItemDecorationNoLast(this, DividerItemDecoration.VERTICAL).also {
            it.setDrawable(ResUtils.getDrawable(R.drawable.list_item_decoration_horizontal))
        }
    }

    /**
     * initView runs before the login check, so the bindings, listeners and adapters exist whether
     * the page loads now or after login returns.
     */
    override fun onCreated(savedInstanceState: Bundle?) {
        initView()

        // A logged-out user is sent to login first. initData then runs from onActivityResult only
        // if login reports RESULT_OK.
        if(!PeAccountManager.isLogin2()){
            goOneKeyLogin()
        }else{
            initData()
        }
    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        savedInstanceState: Bundle?
    ): MemberActivityInviteBinding {
        return MemberActivityInviteBinding.inflate(layoutInflater)
    }




    /**
     * Loads the activity info and, on success, drives the first screen. The view model receives
     * the activity, the background image is shown, and an optional condition notice appears. Then
     * the first tab opens. A failure replaces the page with an error view showing the server
     * message.
     */
    private fun initData() {
        inviteViewModel.getActivityInfo().observeResponse(this, object : LiveDataListener<PEResponse<com.nio.pe.niopower.coremodel.activity.Activity>>{
            override fun loading() {
                // The page loading is tinted white, and both the fail and success paths dismiss
                // it.
                showPageLoading(LoadingConfig().withColor(Color.WHITE))
            }

            override fun fail(data: PEResponse<com.nio.pe.niopower.coremodel.activity.Activity>) {
                dismissPageLoading()
                this@MemberInviteActivity.showUnexpectedError(
                    imageRes = R.drawable.lg_widget_core_picture_empty_default,
                    text = data.message
                )
            }

            override fun success(data: PEResponse<com.nio.pe.niopower.coremodel.activity.Activity>) {

                // setActivity must run before the getInviteData reads below, since the background
                // image and the remark are both taken from the invite data.
                inviteViewModel.setActivity(data.data)
                v.bg.loadNonEmptyStringWithPlaceholder(inviteViewModel.getInviteData().value?.getActivityBackendImg())


                // The notice is shown only when the remark is non-null and not blank. The dialog
                // cannot be cancelled, so the user has to press its button.
                inviteViewModel.getInviteData().value?.getConditionRemark()?.let {
                    if(it.isBlank()){
                        return@let
                    }

                    LgCommonDialog(this@MemberInviteActivity).apply { setCancelable(false) }.showMessageWithRightButton(
                        "",
                        it,
                        "知道了"
                    )
                }
                // Loading is dismissed only after the notice dialog is queued, and before the
                // default tab triggers its own record request.
                dismissPageLoading()

                // open the inviting tab by default
                v.successTitleText.performClick()
            }

        })
    }

    /**
     * Wires all static UI once: title bar, tab clicks, award header, rule link, two share buttons
     * and the three lists. It also defers the rule margin until after layout.
     */
    private fun initView() {
        v.lifecycleOwner = this
        v.viewModel = inviteViewModel

        // Rounded shadow background for the share area, with a 10dp corner radius converted to
        // pixels.
        val bg = LgRoundShadowDrawable(this, 1, true).also {
            it.cornerRadius = UiUtils.dpToPx(this, 10f).toFloat()
        }
        v.shareAction.background = bg

        v.titleBar.setBackgroundColor(Color.WHITE)

        v.titleBar.setNavigationOnClickListener {
            onBackClick(it)
        }

        // Each tab title maps to a fixed index in updateTabState: successTitleText to 0,
        // inviteCountText to 1 and headerTitleText to 2.
        v.successTitleText.setOnClickListener {
            onInvitingTabClick(it)
        }

        v.inviteCountText.setOnClickListener {
            onSuccessTabClick(it)
        }
        v.headerTitleText.setOnClickListener {
            onExpireTabClick(it)
        }

        // The header click passes true only when invite data exists and reports a station owner.
        // Missing data counts as false, which leads to the coupon route.
        v.headerContainer.setOnThrottledClickListener {
            onAwardClick(inviteViewModel.getInviteData().value?.isStationOwner() == true)
        }

        // Opens the rule page only when both the share data and its rule URL are non-null;
        // otherwise the click does nothing.
        v.ruleText.setOnThrottledClickListener {
            inviteViewModel.getInviteData().value?.buildShareData()?.run {
                getRuleUrl()?.run {
                    Router.openUrl(this, this@MemberInviteActivity)
                }
            }

        }

        // Link sharing offers only the WeChat-friend channel, and the chosen channel goes to
        // shareLink.
        v.firstButton.setOnThrottledClickListener {
            val data = NpShareRequest(listOf(NpShareRequest.Channel.WX_FRIEND), ::shareLink)
            NpShareDialog(data).show(supportFragmentManager, "link_share")
        }

        // Every click observes a new poster request. Loading is shown while it runs and dismissed
        // on either outcome.
        v.secondButton.setOnThrottledClickListener {
            inviteViewModel.getInvitePoster().observeResponse(this@MemberInviteActivity, object : LiveDataListener<PEResponse<MemberInviteSharePoster>>{
                override fun loading() {
                    showLoading()
                }

                override fun fail(data: PEResponse<MemberInviteSharePoster>) {
                    dismissLoading()
                }

                override fun success(data: PEResponse<MemberInviteSharePoster>) {
                    dismissLoading()

                    // Only the first poster is used, for both the background and the QR code. An
                    // empty or null list leaves those images to the placeholder helper.
                    val backgroundUrl = data.data?.posters?.getOrNull(0)?.backgroundImage

                    data.data?.let {
                        val share = NpShareDialog(
                            NpShareRequest(shareAction = ::shareAction)
                        )

                        val binding = NpViewSharePosterBinding.inflate(layoutInflater)

                        binding.poster.loadNonEmptyStringWithPlaceholder(backgroundUrl)

                        binding.avatar.setUrl(it.userInfo?.avatar)

                        binding.name.text = it.userInfo?.nickName
                        binding.description.text = "邀请您领取福利"
                        it.posters?.getOrNull(0)?.qrCode?.let {
                            binding.qrCode.loadNonEmptyStringWithPlaceholder(it)
                        }

                        // The poster view is sized at 295 by 502 dp converted to pixels. At a
                        // density of 3 that gives 885 by 1506 px.
                        val width = UiUtils.dpToPx(this@MemberInviteActivity, 295f)
                        val height = UiUtils.dpToPx(this@MemberInviteActivity, 502f)
                        share.setCustomView(binding.root, width, height)
                        share.show(supportFragmentManager, "ss")
                    }

                }

            })

        }

        v.invitingRecyclerView.addItemDecoration(itemDecoration)
        v.successRecyclerView.addItemDecoration(itemDecoration)
        v.expireRecyclerView.addItemDecoration(itemDecoration)

        v.invitingRecyclerView.layoutManager = LinearLayoutManager(this)
        v.invitingRecyclerView.adapter = invitingAdapter

        v.successRecyclerView.layoutManager = LinearLayoutManager(this)
        v.successRecyclerView.adapter = successAdapter

        v.expireRecyclerView.layoutManager = LinearLayoutManager(this)
        v.expireRecyclerView.adapter = expireAdapter


        // Posted to the root so the title bar has been measured before its height is used for the
        // rule margin.
        v.root.post {
            adjustRuleMargin()
        }

        v.inviteListContainer.clipToOutline = true

        // The item action is attached only if the invite data LiveData already holds a value at
        // this point; otherwise this line does nothing.
        inviteViewModel.getInviteData().value?.action = action
    }


    /**
     * Switches the visible tab. It first resets all three titles to the regular, transparent,
     * secondary-colour look and hides all three containers. Then it styles the chosen title, shows
     * its container and fetches its records on first use. An index outside 0 to 2 leaves every tab
     * unselected and every container hidden.
     */
    private fun updateTabState(index: Int) {
        v.successTitleText.setTextAppearance(R.style.LgWidgetCoreTvBase_Body2Regular)
        v.successTitleText.setBackgroundColor(Color.TRANSPARENT)
        v.successTitleText.setTextColor(getColor(R.color.lg_widget_core_color_text_secondary))
        v.inviteCountText.setTextAppearance(R.style.LgWidgetCoreTvBase_Body2Regular)
        v.inviteCountText.setBackgroundColor(Color.TRANSPARENT)
        v.inviteCountText.setTextColor(getColor(R.color.lg_widget_core_color_text_secondary))
        v.headerTitleText.setTextAppearance(R.style.LgWidgetCoreTvBase_Body2Regular)
        v.headerTitleText.setBackgroundColor(Color.TRANSPARENT)
        v.headerTitleText.setTextColor(getColor(R.color.lg_widget_core_color_text_secondary))

        v.invitingContainer.visibility = View.GONE
        v.successContainer.visibility = View.GONE
        v.expireContainer.visibility = View.GONE

        // Each branch restyles the gray connector views and raises four views in turn.
        // bringChildToFront moves a view to the top of the z-order, so the last one raised is
        // drawn over the others.
        when (index) {
            0 -> {
                v.successTitleText.setTextAppearance(R.style.LgWidgetCoreTvBase_Body2Bold)
                v.successTitleText.setBackgroundColor(Color.WHITE)
                v.invitingContainer.visibility = View.VISIBLE
                v.successTitleText.setTextColor(getColor(R.color.lg_widget_core_color_text_primary))

                //tab 选中、未选中 状态
                v.sptView2Grey.setBackgroundResource(R.drawable.member_invite_btn_sup_gray1_left)

                v.sptView3Grey.setBackgroundResource(R.drawable.member_invite_btn_sup_gray0)
                v.sptView4Grey.setBackgroundResource(R.drawable.member_invite_btn_sup_gray0)
                v.successTitleText.setBackgroundResource(R.drawable.member_invite_btn_bg1)
                v.inviteCountText.setBackgroundResource(0)
                v.headerTitleText.setBackgroundResource(0)


                //tab 选中、未选中 状态
                v.tabContainer.bringChildToFront(v.sptView1White)
                v.tabContainer.bringChildToFront(v.sptView2Grey)
                v.tabContainer.bringChildToFront(v.sptView3Grey)
                v.tabContainer.bringChildToFront(v.sptView4Grey)

                // Returning here skips only the fetch. The styling above has already been applied.
                if(invitingLoaded){
                    return
                }

                // A null record source from the view model skips the request. Loading and failure
                // are ignored, so the tab keeps whatever it showed before.
                inviteViewModel.getInvitingRecord()?.let {
                    it.observeResponse(this, object : LiveDataListener<PEResponse<InviteRecordResponse>>{
                        override fun loading() {

                        }

                        override fun fail(data: PEResponse<InviteRecordResponse>) {

                        }

                        override fun success(data: PEResponse<InviteRecordResponse>) {

                            invitingLoaded = true

                            val record = data.data?.inviteRecordList

                            // The empty-state view is shown for a null or empty list and hidden
                            // otherwise. setItems still runs, with an empty list in that case.
                            if(record.isNullOrEmpty()){
                                v.invitingPageStatus.visibility = View.VISIBLE
                            }else{
                                v.invitingPageStatus.visibility = View.GONE
                            }

                            val result = toAdapterData(record, false)



                            invitingAdapter.setItems(result)

                        }

                    })
                }

            }
            1 -> {
                v.inviteCountText.setTextAppearance(R.style.LgWidgetCoreTvBase_Body2Bold)
                v.inviteCountText.setBackgroundColor(Color.WHITE)
                v.successContainer.visibility = View.VISIBLE
                v.inviteCountText.setTextColor(getColor(R.color.lg_widget_core_color_text_primary))


                //tab 选中、未选中 状态
                v.sptView1Grey.setBackgroundResource(R.drawable.member_invite_btn_sup_gray1_right)

                v.sptView4Grey.setBackgroundResource(R.drawable.member_invite_btn_sup_gray1_left)
                v.successTitleText.setBackgroundResource(0)
                v.inviteCountText.setBackgroundResource(R.drawable.member_invite_btn_bg1)
                v.headerTitleText.setBackgroundResource(0)


                //tab 选中、未选中 状态
                v.tabContainer.bringChildToFront(v.sptView1Grey)
                v.tabContainer.bringChildToFront(v.sptView2White)
                v.tabContainer.bringChildToFront(v.sptView3White)
                v.tabContainer.bringChildToFront(v.sptView4Grey)

                // Same rule as the first tab: a fetch is made only until one succeeds.
                if(successLoaded){
                    return
                }

                inviteViewModel.getInviteSuccessRecord()?.let {
                    it.observeResponse(this, object : LiveDataListener<PEResponse<InviteRecordResponse>>{
                        override fun loading() {

                        }

                        override fun fail(data: PEResponse<InviteRecordResponse>) {

                        }

                        override fun success(data: PEResponse<InviteRecordResponse>) {

                            successLoaded = true
                            val record = data.data?.inviteRecordList

                            if(record.isNullOrEmpty()){
                                v.successPageStatus.visibility = View.VISIBLE
                            }else{
                                v.successPageStatus.visibility = View.GONE
                            }

                            // false keeps each record's reward type for this tab.
                            val result = toAdapterData(record, false)
                            successAdapter.setItems(result)

                        }

                    })
                }

            }
            2 -> {
                v.headerTitleText.setTextAppearance(R.style.LgWidgetCoreTvBase_Body2Bold)
                v.headerTitleText.setBackgroundColor(Color.WHITE)
                v.expireContainer.visibility = View.VISIBLE
                v.headerTitleText.setTextColor(getColor(R.color.lg_widget_core_color_text_primary))

                //tab 选中、未选中 状态
                v.sptView1Grey.setBackgroundResource(R.drawable.member_invite_btn_sup_gray0)
                v.sptView2Grey.setBackgroundResource(R.drawable.member_invite_btn_sup_gray0)

                v.sptView3Grey.setBackgroundResource(R.drawable.member_invite_btn_sup_gray1_right)
                v.successTitleText.setBackgroundResource(0)
                v.inviteCountText.setBackgroundResource(0)
                v.headerTitleText.setBackgroundResource(R.drawable.member_invite_btn_bg1)

                //tab 选中、未选中 状态
                v.tabContainer.bringChildToFront(v.sptView1Grey)
                v.tabContainer.bringChildToFront(v.sptView2Grey)
                v.tabContainer.bringChildToFront(v.sptView3Grey)
                v.tabContainer.bringChildToFront(v.sptView4White)

                // Same rule as the other tabs: a fetch is made only until one succeeds.
                if(expireLoaded){
                    return
                }

                inviteViewModel.getInviteFailureRecord()?.let {
                    it.observeResponse(this, object : LiveDataListener<PEResponse<InviteRecordResponse>>{
                        override fun loading() {

                        }

                        override fun fail(data: PEResponse<InviteRecordResponse>) {

                        }

                        override fun success(data: PEResponse<InviteRecordResponse>) {

                            expireLoaded = true

                            val record = data.data?.inviteRecordList

                            if(record.isNullOrEmpty()){
                                v.expirePageStatus.visibility = View.VISIBLE
                            }else{
                                v.expirePageStatus.visibility = View.GONE
                            }

                            // true makes toAdapterData drop the reward type, so every row in this
                            // tab gets a null type.
                            val result = toAdapterData(record, true)
                            expireAdapter.setItems(result)

                        }

                    })
                }

            }
        }
    }

    /**
     * Writes the bitmap into the media store only after write-storage permission is granted. The
     * current time in milliseconds is used as the title. A null URI from insertImage produces the
     * failure toast.
     */
    private fun saveImage(it: Bitmap) {
        askLgPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) {
            val insertImage = MediaStore.Images.Media.insertImage(
                contentResolver,
                it, System.currentTimeMillis().toString(), null
            )
            ToastUtil.showToast(if (insertImage != null) "已保存到相册" else "保存失败")
        }
    }

    private fun shareImage(channel: SHARE_MEDIA, it: Bitmap) {
        // The image doubles as its own thumbnail. The share callbacks are empty, so no result is
        // reported back to the page.
        val imageTarget = UMImage(this, it)
        imageTarget.setThumb(imageTarget)
        PeShareAction(this)
            .setPlatform(channel)
            .withMedia(imageTarget)
            .setCallback(object : UMShareListener {
                override fun onStart(platform: SHARE_MEDIA?) {
                }

                override fun onResult(platform: SHARE_MEDIA?) {
                }

                override fun onError(platform: SHARE_MEDIA?, t: Throwable?) {
                }

                override fun onCancel(platform: SHARE_MEDIA?) {
                }
            })
            .share()
    }

    /**
     * Callback for the poster dialog. Each handled channel first renders the given view to a
     * bitmap, then shares it to WeChat, shares it to WeChat Moments, or saves it. Other channels
     * do nothing.
     */
    private fun shareAction(channel: NpShareRequest.Channel, target: View?) {

        when (channel) {
            NpShareRequest.Channel.WX_FRIEND -> {
                shareImage(
                    SHARE_MEDIA.WEIXIN,
                    ViewUtil.viewToBitmap(target)
                )
            }
            NpShareRequest.Channel.WX_CIRCLE -> {
                shareImage(
                    SHARE_MEDIA.WEIXIN_CIRCLE,
                    ViewUtil.viewToBitmap(target)
                )
            }
            NpShareRequest.Channel.DOWNLOAD -> {
                saveImage(ViewUtil.viewToBitmap(target))
            }
            else -> {

            }

        }
    }


    /**
     * Callback for the link dialog. It builds the share data and needs an alternate share link,
     * stopping silently if there is none. Only WeChat friend is handled.
     */
    private fun shareLink(channel: NpShareRequest.Channel, target: View?) {

        val shareData = inviteViewModel.getInviteData().value?.buildShareData()

        val url = shareData?.getShareLinkAlt() ?: return
        when (channel) {
            NpShareRequest.Channel.WX_FRIEND -> {
                // With no image URL the mini-program is shared straight away without a thumbnail.
                // Otherwise the share waits until Glide has decoded the image into a bitmap.
                if (shareData.getShareImg().isNullOrBlank()) {
                    ShareUtil.shareMiniProgram(this, url, shareData.getShareTitle(), null)
                } else {
                    Glide.with(this)
                        .asBitmap()
                        .load(shareData.getShareImg())
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {

                                ShareUtil.shareMiniProgram(
                                    this@MemberInviteActivity,
                                    url,
                                    shareData.getShareTitle(),
                                    resource
                                )
                            }

                            // Nothing holds the bitmap beyond the share call, so there is nothing
                            // to release when the load is cleared.
                            override fun onLoadCleared(placeholder: Drawable?) {

                            }

                        })
                }
            }
            else -> {

            }

        }

    }

    /**
     * Shows loading while the phone info is fetched. A non-empty number opens one-key login with
     * that info; a null bean or empty number opens the regular login. Both use loginRequestCode,
     * so the outcome comes back to onActivityResult.
     */
    private fun goOneKeyLogin(){
        showLoading()
        AccountManager.getInstance().getPhoneInfo(object : AccountOnekeyLoginInterface {
            override fun onekeyLoginPhoneNumberListener(bindBean: LoginQuickBindBean?) {
                this@MemberInviteActivity.dismissLoading()
                if (bindBean != null && bindBean.mNumber.isNullOrEmpty().not()) {
                    AccountManager.getInstance().goOnkeyLogin(
                        this@MemberInviteActivity,
                        loginRequestCode,
                        bindBean
                    )
                } else {
                    AccountManager.getInstance().goLogin(
                        this@MemberInviteActivity,
                        loginRequestCode
                    )
                }
                // Applies the popup enter animation to whichever login screen was just started.
                getActivity()?.overridePendingTransition(R.anim.activity_popup_enter_in, R.anim.activity_popup_silent)

            }
        })
    }

    /**
     * Only the login request is handled here. Success loads the page data, and any other result
     * code, including a cancel, closes this screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == loginRequestCode){
            if(resultCode == Activity.RESULT_OK){
                initData()
            }else{
                finish()
            }
        }
    }

    private fun onBackClick(it: View) {
        finish()
    }

    private fun onInvitingTabClick(it: View) {
        updateTabState(0)
    }

    private fun onSuccessTabClick(it: View) {
        updateTabState(1)
    }

    private fun onExpireTabClick(it: View) {
        updateTabState(2)
    }


    /**
     * Places the rule text 30dp below the bottom of the title bar. Example: a 168px title bar plus
     * 30dp at density 3 (90px) gives a 258px top margin. Layout params that are not margin params
     * leave the margin unchanged.
     */
    private fun adjustRuleMargin() {
        (v.ruleText.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
            topMargin = v.titleBar.height + UiUtils.dpToPx(this@MemberInviteActivity, 30f)
        }

        // reassign so the new margin is applied
        v.ruleText.layoutParams = v.ruleText.layoutParams

    }

    /**
     * Maps invite records to adapter rows, passing avatar, mobile, reward time and detail through.
     * A null or empty list yields an empty list. When constraintArrive is true the reward type is
     * replaced with null, so two records that differ only in type give identical rows.
     */
    private fun toAdapterData(
        record: List<InviteRecord>?,
        constraintArrive: Boolean
    ): List<MemberInviteAdapter.Data> {
        return record?.takeIf {
            it.isNotEmpty()
        }?.map {
            MemberInviteAdapter.Data(
                it.avatar,
                it.mobile,
                it.rewardTime,
                it.rewardDetail,
                if (constraintArrive) {
                    null
                } else {
                    it.rewardType
                }
            )
        } ?: emptyList()
    }

    /**
     * Station owners get a notice dialog that cannot be cancelled and the method returns. Everyone
     * else is routed to the my_coupon path through ARouter.
     */
    private fun onAwardClick(isStationOwner: Boolean) {
        if (isStationOwner) {
            LgCommonDialog(this).apply { setCancelable(false) }.showMessageWithRightButton(
                "",
                getString(com.nio.pe.niopower.member.R.string.member_station_owner_reward_notice),
                "知道了"
            )
            return
        }
        ARouter.getInstance().build("/myinfo/my_coupon").navigation();
    }

    companion object {
        /**
         * Starts this screen from any context. A null context means nothing is started.
         */
        fun start(context: Context?) {
            context?.startActivity(Intent(context, MemberInviteActivity::class.java))
        }
    }
}
