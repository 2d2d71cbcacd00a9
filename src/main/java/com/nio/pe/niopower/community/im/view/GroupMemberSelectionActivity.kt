/*
 * Shows a group's members as an indexed list and lets the user pick one to mention, either by
 * tapping a row or through a search fragment, then hands the choice to MentionManager and closes.
 * onCreate reads the group id from the intent and passes it to the view model. It then builds the
 * list, search box and fragment, and only after that starts observing the member list, because the
 * observer fills the adapter and the search fragment that setup creates. On later resumes it asks
 * the view model for members again.
 */
package com.nio.pe.niopower.community.im.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.databinding.CommunityActivityGroupMemberSelectionBinding
import com.nio.pe.niopower.community.im.viewmodel.GroupMemberSelectionViewModel
import com.nio.pe.niopower.community.view.CommunityUserBean
import com.nio.pe.niopower.community.view.SearchFriendFragment
import com.nio.pe.niopower.community.view.adapter.GroupMemberSelectionAdapter
import com.nio.pe.niopower.coremodel.community.CommunityUser
import com.nio.pe.niopower.coremodel.community.Friend
import com.nio.pe.niopower.coremodel.im.GroupMember
import com.nio.pe.niopower.coremodel.im.UserInfo
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.yokeyword.indexablerv.IndexableAdapter
import me.yokeyword.indexablerv.SimpleHeaderAdapter

class GroupMemberSelectionActivity : TransBaseActivity() {

    private val friendList: MutableList<CommunityUserBean> = mutableListOf()

    private lateinit var mSearchFragment: SearchFriendFragment
    /**
     * Stays true until the first onResume so that resume does not repeat the member request that
     * initData already made in onCreate.
     */
    private var isFirstEnter = true
    private lateinit var friendAdapter: GroupMemberSelectionAdapter

    lateinit var binding: CommunityActivityGroupMemberSelectionBinding

    private lateinit var viewModel: GroupMemberSelectionViewModel

    private var decoration: SuspensionDecoration? = null
    private fun initObserver() {
    }

    /**
     * Empty or null data shows the empty view; otherwise every member except the signed-in user
     * becomes a Friend for the list.
     */
    private fun initData() {
        viewModel.getGroupMember()
            .observe(this) {
                if (it.isNullOrEmpty()) {
                    binding.noFriendView.visibility = View.VISIBLE
                } else {
                    binding.noFriendView.visibility = View.GONE
                    var isOwner = false
                    // The signed-in user's row leaves tempFriend null, so mapNotNull drops it:
                    // five members including yourself give four entries.
                    val list = it.mapNotNull {
                        var tempFriend: Friend? = null
                        if (AccountManager.getInstance().userInfo.profileId != it.accountId) {
                            tempFriend = Friend(
                                CommunityUser(
                                    accountId = it.accountId,
                                    nickName = it.name,
                                    avatar = it.avatar,
                                    imId = it.imId
                                )
                            )
                        } else {
                            // isOwner is set only from the signed-in user's own row, so it stays
                            // false if that row is absent.
                            isOwner = it.memberType == GroupMember.Type.GROUP_OWNER
                        }
                        tempFriend
                    }
                    // Only the group owner gets the "everyone" header; its count excludes the
                    // owner, so five members show "所有人 (4)", and its "-1" id is what the row click
                    // handler checks.
                    if (isOwner) {
                        val headerList = mutableListOf<Friend>()
                        headerList.add(
                            Friend(
                                CommunityUser(
                                    accountId = "-1",
                                    nickName = "所有人 (${list.size})",
                                    avatar = ""
                                )
                            )
                        )

                        val headrItemView = SimpleHeaderAdapter<Friend>(
                            friendAdapter,
                            "", "", headerList
                        )
                        binding.indexableLayout.addHeaderAdapter(headrItemView)
                    }
                    // The search fragment receives the same filtered list once the adapter has
                    // taken it, so search results match the indexed rows.
                    friendAdapter.setDatas(list) {
                        mSearchFragment.bindDatas(list)
                    }
                }
            }
    }

    private fun initSearch() {

        mSearchFragment =
            supportFragmentManager.findFragmentById(R.id.search_fragment) as SearchFriendFragment
        // Hidden at start so the indexed list is visible until a non-blank query is typed.
        supportFragmentManager
            .beginTransaction()
            .hide(mSearchFragment)
            .commit()
        binding.realSearchInputEdittext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(query: Editable?) {
                // 正在搜索中。。。
                // Trimming every char up to ' ' treats a whitespace-only query as empty, so the
                // search results stay hidden.
                val searchLenght = query.toString().trim { it <= ' ' }.length

                if (searchLenght <= 0) {
                    // The isHidden checks avoid committing a transaction when the fragment is
                    // already in the wanted state.
                    if (!mSearchFragment.isHidden) {
                        supportFragmentManager
                            .beginTransaction()
                            .hide(mSearchFragment)
                            .commit()
                    }
                } else {
                    if (mSearchFragment.isHidden) {
                        //加载搜索页面
                        supportFragmentManager
                            .beginTransaction()
                            .show(mSearchFragment)
                            .commit()
                    }
                }
                // The raw query, spaces included, is passed on every change, including an empty
                // one after the field is cleared.
                mSearchFragment.bindQueryText(query.toString())
            }
        })
        mSearchFragment.setListener(object : SearchFriendFragment.OnFriendSelected {
            override fun onFriendSelected(friend: Friend?) {

                // A null friend or a friend without a user is ignored and the screen stays open;
                // unlike a row tap, this path sets no activity result.
                if (friend?.user != null) {
                    UserInfo().apply {
                        accountId = friend.user?.accountId
                        imId = friend.user?.imId
                        name = friend.user?.nickName
                        avatarUrl = friend.user?.avatar
                    }.run {
                        MentionManager.getInstance().mentionMember(this)
                    }
                    finish()
                }
            }
        })
    }

    private fun initView() {
        friendAdapter = GroupMemberSelectionAdapter()
        friendAdapter.setOnItemContentClickListener(object :
            IndexableAdapter.OnItemContentClickListener<Friend> {

            override fun onItemClick(
                v: View?,
                originalPosition: Int,
                currentPosition: Int,
                entity: Friend?,
            ) {
                if (entity != null) {
                    // The chosen Friend goes back to the caller under "friend" with RESULT_OK,
                    // alongside the mention.
                    val intent = Intent()
                    intent.putExtra("friend", entity)
                    setResult(Activity.RESULT_OK, intent)
                    UserInfo().apply {
                        accountId = entity.user?.accountId
                        imId = entity.user?.imId
                        // Name and avatar come from the Friend itself here, while the search path
                        // reads them from friend.user.
                        name = entity.name
                        avatarUrl = entity.avatar
                    }.run {
                        // "-1" is the "everyone" header entry
                        if (entity.user?.accountId == "-1") {
                            // The "everyone" header is mentioned as null instead of as a single
                            // member.
                            MentionManager.getInstance().mentionMember(null)
                        } else {
                            MentionManager.getInstance().mentionMember(this)
                        }
                    }
                    finish()
                }
            }
        })

        val mLayoutManager = LinearLayoutManager(this)
        binding.indexableLayout.showAllLetter(false)
        binding.indexableLayout.setLayoutManager(mLayoutManager)
        binding.indexableLayout.setAdapter(friendAdapter)

        binding.navigationBar.setBackListener { onBackPressed() }
        binding.navigationBar.setTitle("选择提醒的人")
        binding.fakeSearchContainer.setOnClickListener {
            binding.realSearchContainer.visibility = View.VISIBLE
            binding.fakeSearchContainer.visibility = View.GONE
            // Waits 200 ms after showing the real search box before focusing it and opening the
            // keyboard; lifecycleScope cancels this if the activity is destroyed.
            lifecycleScope.launch {
                delay(200)
                binding.realSearchInputEdittext.requestFocus()
                showKeyboard()
            }
        }
        binding.cancelSearchText.setOnClickListener {
            binding.realSearchContainer.visibility = View.GONE
            binding.fakeSearchContainer.visibility = View.VISIBLE
            // Clearing the text fires afterTextChanged with an empty query, which hides the search
            // fragment again.
            binding.realSearchInputEdittext.setText("")
            lifecycleScope.launch {
                delay(200)
                hideKeyboard(binding.realSearchInputEdittext)
            }
        }
        // Runs last in initView, so mSearchFragment is assigned before initData's observer calls
        // bindDatas on it.
        initSearch()
    }

    /**
     * Hides the keyboard using the given view's window token and removes focus from the search
     * field.
     */
    fun hideKeyboard(view: View) {
        //拿到InputMethodManager。隐藏软键盘
        val imm: InputMethodManager =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
        binding.realSearchInputEdittext.clearFocus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.community_activity_group_member_selection
        )
        // The view model is scoped to this activity, and the binding gets it with this activity as
        // lifecycle owner.
        viewModel = ViewModelProvider(this).get(GroupMemberSelectionViewModel::class.java)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        val groupId = intent.getStringExtra(KEY_GROUP_ID)
        // finish() only schedules closing, so the setup below still runs, with groupId set to "".
        if (groupId.isNullOrBlank()) {
            finish()
        }
        viewModel.groupId = groupId ?: ""
        initView()
        initObserver()
        initData()
    }

    override fun onResume() {
        super.onResume()
        if (!isFirstEnter) {
            viewModel.getGroupMember()
        }
        isFirstEnter = false
    }

    /**
     * Toggles the soft keyboard rather than forcing it open, so calling it while the keyboard is
     * already shown can close it.
     */
    fun showKeyboard() {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(
            0, InputMethodManager.HIDE_NOT_ALWAYS
        )
    }

    companion object {
        private const val KEY_GROUP_ID = "key_group_id"
        /**
         * Starts the picker for one group id and adds FLAG_ACTIVITY_NEW_TASK when the context is
         * not an Activity, as Android requires.
         */
        fun start(context: Context, groupId: String) {
            val intent = Intent(context, GroupMemberSelectionActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(KEY_GROUP_ID, groupId)
            context.startActivity(intent)
        }
    }
}
