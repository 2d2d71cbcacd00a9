/*
 * Hosts a community profile page, opened with either a CommunityUser or an account id. When that
 * id is the signed-in user's, it shows MyInfoFragment; otherwise it shows UserInfoFragment, and
 * either one goes into R.id.framelayout. onCreate sends a signed-out user to login and closes;
 * otherwise it binds the layout and calls initData, which resolves the id. On back, a
 * UserInfoFragment's current summary is returned as the activity result, and results of activities
 * started from here are passed down to the children of the shown fragment.
 */
package com.nio.pe.niopower.community.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.databinding.CommunityActivityUserInfoBinding
import com.nio.pe.niopower.community.viewmodel.UserInfoViewModel
import com.nio.pe.niopower.coremodel.community.CommunityUser
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.AccountOnekeyLoginInterface
import com.nio.pe.niopower.coremodel.user.LoginQuickBindBean
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity

/**
 * Registered for ARouter under this path. However the page is launched, initData reads only the
 * KEY_USER and KEY_ACCOUNT_ID extras and closes the page when neither yields an account id.
 */
@Route(path = "/community/usercenter")
class UserInfoActivity : TransBaseActivity() {
    private lateinit var binding: CommunityActivityUserInfoBinding
    private lateinit var viewModel: UserInfoViewModel

    companion object {
        private const val KEY_USER = "user"
        private const val KEY_ACCOUNT_ID = "account_id"
        /**
         * initData reads the user back with getSerializableExtra and takes its accountId. The
         * request-code overloads let the caller receive the summary that onBackPressed sets as the
         * result.
         */
        fun start(context: Context, communityUser: CommunityUser) {
            val intent = Intent(context, UserInfoActivity::class.java)
            intent.putExtra(KEY_USER, communityUser)
            context.startActivity(intent)
        }

        fun start(context: Activity, request : Int,communityUser: CommunityUser) {
            val intent = Intent(context, UserInfoActivity::class.java)
            intent.putExtra(KEY_USER, communityUser)
            context.startActivityForResult(intent,request)
        }

        fun start(context: Context, accountId: String) {
            val intent = Intent(context, UserInfoActivity::class.java)
            intent.putExtra(KEY_ACCOUNT_ID, accountId)
            context.startActivity(intent)
        }

        fun start(context: Activity, request : Int,accountId: String) {
            val intent = Intent(context, UserInfoActivity::class.java)
            intent.putExtra(KEY_ACCOUNT_ID, accountId)
            context.startActivityForResult(intent,request)
        }
    }


    //open oneklog
    private fun goOneKeyLogin() {
        // Shows loading while the phone info is fetched. With a number, the one-key login starts;
        // otherwise the regular login page opens. Either way, the popup enter animation is
        // applied.
        showFragmentLoading()
        AccountManager.getInstance().getPhoneInfo(object : AccountOnekeyLoginInterface {
            override fun onekeyLoginPhoneNumberListener(bean: LoginQuickBindBean?) {
                hideFragmentLoading()
                if (bean != null && !TextUtils.isEmpty(bean.mNumber)) {
                    AccountManager.getInstance().goOnkeyLogin(bean)
                } else {
                    PeAccountManager.goLogin()
                }
                overridePendingTransition(R.anim.activity_popup_enter_in,R.anim.activity_popup_silent)
            }
        })
    }


    /**
     * 根据传入的用户或账号 ID 加载对应的个人页
     */
    private fun initData() {
        // The local named intent shadows the activity's intent, which is why the fallback below
        // uses this.intent. The user's accountId is tried first, and an empty one falls back to
        // the plain extra: a user with an empty id plus an account id extra of "42" loads account
        // "42".
        var intent = intent.getSerializableExtra(KEY_USER)
        var user: CommunityUser? = null
        var accountId: String? = null
        if (intent is CommunityUser) {
            user = intent
            accountId = user.accountId
        }
        if (TextUtils.isEmpty(accountId)) {
            accountId = this.intent.getStringExtra(KEY_ACCOUNT_ID)
        }
        if (TextUtils.isEmpty(accountId)) {
            finish()
            return
        }
        // Both branches pass the id that got past the empty check above, and each initData call
        // adds exactly one fragment.
        if (AccountManager.getInstance().isMySelf(accountId)) {
            //to myinfofragment
            val myInfoFragemnt = MyInfoFragment.newInstance(accountId!!)
            supportFragmentManager.beginTransaction().add(R.id.framelayout, myInfoFragemnt)
                .show(myInfoFragemnt)
                .commit()
        } else {
            //to UserInfoFragment
            val userInfoFragment = UserInfoFragment.newInstance(accountId!!)
            supportFragmentManager.beginTransaction().add(R.id.framelayout, userInfoFragment)
                .show(userInfoFragment)
                .commit()
        }
    }

    override fun onBackPressed() {
        // Only a UserInfoFragment reports back. Its summary, which is null before the first load,
        // is returned under user_summary. With MyInfoFragment, the activity finishes without
        // setting a result.
        var fragment = supportFragmentManager.findFragmentById(R.id.framelayout)
        if (fragment is UserInfoFragment) {
            val intent = Intent()
            intent.putExtra("user_summary",fragment.getCommunityUserSummary())
            setResult(RESULT_OK,intent)
        }
        finish()
    }

    /**
     * Nothing is forwarded when no fragment has been added or the shown fragment has no children.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The profile's post list (a child of the shown fragment) opened the post page from here.
        supportFragmentManager.findFragmentById(R.id.framelayout)?.childFragmentManager?.fragments
            ?.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        //处理异常重建系统的fragment，防止重建导致的fragment添加异常
        if (savedInstanceState != null) {
            // Clearing the saved fragment state means super.onCreate restores no fragments, so
            // initData adds a fresh one rather than adding it on top of a restored copy.
            savedInstanceState.putParcelable("android:support:fragments", null)
        }
        super.onCreate(savedInstanceState)
        // Login is checked before setContentView, so a signed-out user never sees the layout.
        // finish runs right after the login flow starts.
        if (!PeAccountManager.isLogin2()) {
            goOneKeyLogin()
            finish()
            return
        }
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.community_activity_user_info
        )
        viewModel = ViewModelProvider(this).get(
            UserInfoViewModel::class.java
        )
        initData()
    }
}
