/*
 * Runs one friend or member picker screen in four modes: building a new group, listing a group's
 * members, adding members, or removing them. onCreate reads the mode and group id from the launch
 * intent, then builds the views, observers and data in that order. initData fills the view model's
 * friend list for the mode, and initObserver turns it into Friend rows in the indexed list and the
 * search fragment. Taps flip each row's selected flag and updateSelectedFriend republishes the
 * selection, which drives the confirm label and the horizontal selected bar. The confirm button
 * reads the selection and calls the create, add or remove request for the mode.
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
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.databinding.CommunityActivityGroupCreationSelectFriendBinding
import com.nio.pe.niopower.community.im.ChatActivity
import com.nio.pe.niopower.community.im.view.adapter.FriendSelectAdapter
import com.nio.pe.niopower.community.im.view.adapter.SearchFriendAdapter
import com.nio.pe.niopower.community.im.viewmodel.GroupCreationSelectFriendViewModel
import com.nio.pe.niopower.community.view.SearchFriendFragment
import com.nio.pe.niopower.community.view.UserInfoActivity
import com.nio.pe.niopower.coremodel.community.CommunityUser
import com.nio.pe.niopower.coremodel.community.CommunityUserWrapper
import com.nio.pe.niopower.coremodel.community.Friend
import com.nio.pe.niopower.coremodel.community.Relationship
import com.nio.pe.niopower.coremodel.im.GroupMember
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.repository.Result
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.yokeyword.indexablerv.IndexableAdapter
import me.yokeyword.indexablerv.SimpleHeaderAdapter

/**
 * The route path lets the router open this screen without start(); a launch like that carries no
 * KEY_MODE extra unless the caller adds one.
 */
@Route(path = "/community/my_friend")
class GroupCreationSelectFriendActivity : TransBaseActivity() {
    companion object {
        private const val KEY_MODE = "key_mode"
        private const val KEY_MEMBER_LIST = "key_member_list"
        private const val KEY_GROUP_ID = "key_group_id"
        /**
         * Plain launch with no result; groupId may be null, and in that case ADD_MEMBER and
         * GROUP_MEMBER_LIST load nothing.
         */
        fun start(context: Context, mode: MODE, groupId: String? = null) {
            val intent = Intent(context, GroupCreationSelectFriendActivity::class.java)
            intent.putExtra(KEY_MODE, mode)
            intent.putExtra(KEY_GROUP_ID, groupId)
            context.startActivity(intent)
        }

        /**
         * Opens ADD_MEMBER for a result; the screen returns RESULT_OK only after the add request
         * succeeds.
         */
        fun startForAddMember(context: Activity, requestCode: Int, groupId: String? = null) {
            val intent = Intent(context, GroupCreationSelectFriendActivity::class.java)
            intent.putExtra(KEY_MODE, MODE.ADD_MEMBER)
            intent.putExtra(KEY_GROUP_ID, groupId)
            context.startActivityForResult(intent, requestCode)
        }

        fun startForGroupMemberList(context: Context, groupId: String) {
            val intent = Intent(context, GroupCreationSelectFriendActivity::class.java)
            intent.putExtra(KEY_MODE, MODE.GROUP_MEMBER_LIST)
            intent.putExtra(KEY_GROUP_ID, groupId)
            context.startActivity(intent)
        }

        /**
         * Opens REMOVE_MEMBER for a result, passing the members who can be removed, since this
         * mode does no loading of its own.
         */
        fun startForRemoveMember(
            context: Activity,
            requestCode: Int,
            groupId: String,
            groupMemberList: List<CommunityUser>
        ) {
            val intent = Intent(context, GroupCreationSelectFriendActivity::class.java)
            intent.putExtra(KEY_MODE, MODE.REMOVE_MEMBER)
            intent.putExtra(KEY_GROUP_ID, groupId)
            // The members are copied into an ArrayList so putExtra takes them as a Serializable,
            // which is how initData reads them back with getSerializableExtra.
            intent.putExtra(KEY_MEMBER_LIST, ArrayList<CommunityUser>().apply {
                groupMemberList.forEach {
                    add(it)
                }
            })
            context.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Created lazily through ViewModelProvider, so the same view model is kept across
     * configuration changes of this activity.
     */
    private val viewModel: GroupCreationSelectFriendViewModel by lazy {
        ViewModelProvider(this).get(GroupCreationSelectFriendViewModel::class.java)
    }
    private var groupId: String? = null
    private var mode: MODE? = null
    internal lateinit var binding: CommunityActivityGroupCreationSelectFriendBinding
    private var mSearchFriendAdapter: SearchFriendAdapter? = null
    /**
     * Bound in initSearch to the fragment declared in the layout; initObserver and the search
     * listeners use it, so initView must run before them.
     */
    private lateinit var mSearchFragment: SearchFriendFragment
    private lateinit var friendAdapter: FriendSelectAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding =
            DataBindingUtil.setContentView(
                this,
                R.layout.community_activity_group_creation_select_friend
            )
        binding.lifecycleOwner = this

        // A missing or unknown mode finishes the activity, but onCreate still goes on to the init
        // calls below with mode null.
        val mode = intent.getSerializableExtra(KEY_MODE) as? MODE
        if (mode == null) {
            finish()
        }
        groupId = intent.getStringExtra(KEY_GROUP_ID)
        this.mode = mode


        // Order matters: initView creates friendAdapter and mSearchFragment, which the observers
        // and the GROUP_MEMBER_LIST header code both use.
        initView()
        initObserver()
        initData()

    }

    /**
     * Fills viewModel.getFriendList() for each mode. The list itself is drawn by the observer set
     * up in initObserver.
     */
    private fun initData() {
        when (mode) {
            MODE.ADD_MEMBER -> {
                binding.navigationBar.setTitle("添加成员")
                groupId?.let {
                    binding.loadingView.showLoading()
                    // The returned LiveData only ends the loading state here; the friend list is
                    // filled through getFriendList() inside the view model.
                    viewModel.getMyFriendAndGroupMember(it).observe(this) {
                        binding.loadingView.hide()
                    }
                }
            }
            MODE.REMOVE_MEMBER -> {
                binding.navigationBar.setTitle("移除成员")
                // Every passed member is wrapped as a STRANGER with empty extra fields. Entries
                // that are null or not CommunityUser are dropped or fail the cast. A missing extra
                // publishes null, which shows the empty-state search layout.
                val list = intent.getSerializableExtra(KEY_MEMBER_LIST)
                    ?.let { extra ->
                        if (extra is ArrayList<*>) {
                            val collect = extra.mapNotNull { user ->
                                (user as CommunityUser?)?.let {
                                    CommunityUserWrapper(
                                        it,
                                        "",
                                        Relationship.STRANGER,
                                        "",
                                        ""
                                    )
                                }
                            }
                            ArrayList<CommunityUserWrapper>().apply {
                                addAll(collect)
                            }
                        } else {
                            null
                        }
                    }
                (viewModel.getFriendList() as MutableLiveData).value = list
            }
            // Hides the opt text and the action button, because this mode only browses members; a
            // row tap opens their profile instead of selecting them.
            MODE.GROUP_MEMBER_LIST -> {
                binding.navigationBar.setTitle("群组成员")
                binding.navigationBar.setOptTextVisibility(false)
                groupId?.let { groupId ->
                    viewModel.getGroupMember(groupId).observe(this) { result ->
                        if (result is Result.SuccessNew) {
                            // Builds the list without the group owner, who is shown in a separate
                            // header. With 5 members and 1 owner, 4 rows go into the list.
                            val list = result.data?.let { list ->
                                ArrayList<CommunityUserWrapper>().apply {
                                    list.forEach { item ->
                                        if (item.memberType != GroupMember.Type.GROUP_OWNER) {
                                            add(
                                                CommunityUserWrapper(
                                                    CommunityUser(
                                                        item.accountId,
                                                        item.name,
                                                        item.avatar
                                                    ),
                                                    "",
                                                    Relationship.STRANGER,
                                                    "",
                                                    ""
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                            (viewModel.getFriendList() as MutableLiveData).value = list
                            // The count uses the full result, owner included: 5 members give "群组成员
                            // (5)" even though the list shows 4 rows.
                            binding.navigationBar.setTitle("群组成员 (${result.data?.size})")

                            val headerList = ArrayList<Friend>()
                            // Takes the first member whose type is GROUP_OWNER. If there is none,
                            // no header adapter is added.
                            val owner = result.dataifExit?.firstOrNull {
                                it.memberType == GroupMember.Type.GROUP_OWNER
                            }
                            if (owner != null) {
                            headerList.add(
                                Friend(
                                    CommunityUser(
                                        owner?.accountId!!,
                                        owner?.name,
                                        owner?.avatar
                                    )
                                )
                            )
                            // A new header adapter is added each time this observer gets a
                            // success, so the observer firing again adds another owner header.
                            val adapter = SimpleHeaderAdapter(friendAdapter, "", "群主", headerList)
                            binding.friendListView.addHeaderAdapter(adapter)
                            }
                        }
                    }
                }
                binding.navigationBar.setActionButtonVisibility(false)
            }
            // The navigation title keeps the "选择朋友" set in initView; only the loading state is
            // handled here.
            MODE.CREATE_GROUP -> {
                binding.loadingView.showLoading()
                viewModel.getMyFriend().observe(this) {
                    binding.loadingView.hide()
                }
            }
            else -> {
            }
        }
    }

    private fun initObserver() {
        // An empty or null list shows searchLayout. Otherwise each wrapper becomes a Friend whose
        // disabled flag also sets its starting selected state, so disabled entries appear already
        // ticked.
        viewModel.getFriendList().observe(this) { list ->
            if (list.isNullOrEmpty()) {
                binding.searchLayout.setVisibility(View.VISIBLE)
            } else {
                binding.searchLayout.setVisibility(View.GONE)
                val friends = ArrayList<Friend>(list.size)
                list.forEach {
                    val friend = Friend(it.account)
                    friend.disabled = it.disable
                    friend.selected = it.disable
                    friends.add(friend)
                }
                friendAdapter.apply {
                    // The search fragment gets the same Friend objects once the adapter has taken
                    // them, so selected flags changed in either place are shared.
                    setDatas(friends) {
                        mSearchFragment.bindDatas(friends)
                    }
                }
            }
        }
        viewModel.getActionButtonEnable().observe(this) {
            binding.navigationBar.setActionButtonEnable(it)
        }
    }

    /**
     * Sets up the navigation bar, the list adapter, the search header and the selected-friends
     * bar. friendAdapter is assigned partway through, before any code that reads it actually runs.
     */
    private fun initView() {
        binding.navigationBar.setActionButtonEnable(false)
        binding.navigationBar.setTitle("选择朋友")
        binding.navigationBar.setOptText("确定")
        binding.navigationBar.setAction(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                // Collects every selected row from the adapter, disabled ones included. Null only
                // if the adapter has no items.
                val list = friendAdapter.items?.let {
                    ArrayList<Friend>().apply {
                        it.forEach {
                            if (it.selected) {
                                add(it)
                            }
                        }
                    }
                }
                if (mode == MODE.CREATE_GROUP) {
                    // Group creation needs at least two picked friends: picking one shows the
                    // toast and sends no request.
                    if (list == null || list.size < 2) {
                        ToastUtil.showToast("至少选择两个朋友才能建群")
                    } else {
                        createGroup(list)
                    }
                } else if (mode == MODE.REMOVE_MEMBER) {
                    if (list.isNullOrEmpty()) {
                        ToastUtil.showToast("请选择要移除的群员")
                    } else {
                        removeGroupMember(list)
                    }
                } else if (mode == MODE.ADD_MEMBER) {
                    // ADD_MEMBER reads the view model's selection instead, which
                    // updateSelectedFriend has already cleared of disabled rows, so members
                    // already in the group are not sent again.
                    val list = viewModel.getSelectedFriend().value
                    if (list.isNullOrEmpty()) {
                        ToastUtil.showToast("请选择要添加的好友")
                    } else {
                        addGroupMember(list as List<Friend>)
                    }
                }
            }
        })


        // Each selection change refreshes the selected bar, shows the count in the confirm text (3
        // picked gives "确定(3)"), and redraws the list so the check marks match.
        viewModel.getSelectedFriend().observe(this) { friends ->
            mSearchFriendAdapter?.updateView(friends)
            if (friends.isNullOrEmpty()) {
                binding.navigationBar.setOptText("确定")
            } else {
                binding.navigationBar.setOptText("确定(${friends.size})")
            }
            friendAdapter.notifyDataSetChanged()
        }

        friendAdapter =
            FriendSelectAdapter(mode != MODE.GROUP_MEMBER_LIST)
        friendAdapter.apply {
            setOnItemContentClickListener(
                object :
                    IndexableAdapter.OnItemContentClickListener<Friend> {
                    override fun onItemClick(
                        v: View?,
                        originalPosition: Int,
                        currentPosition: Int,
                        entity: Friend?
                    ) {
                        if (entity != null) {
                            if (mode == MODE.GROUP_MEMBER_LIST) {
                                entity.user?.let {
                                    UserInfoActivity.start(this@GroupCreationSelectFriendActivity, it)
                                }
                            }else {
                                // Toggles the row in place, then republishes the selection so the
                                // bar, the count and the confirm button follow.
                                entity.selected = !(entity.selected)
                                updateSelectedFriend()
                            }
                        }
                    }
                }
            )
        }
        val llm = LinearLayoutManager(this)
        binding.friendListView.showAllLetter(false)
        binding.friendListView.setLayoutManager(llm)
        binding.friendListView.setAdapter(friendAdapter)
        binding.navigationBar.setBackListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })

        // Tapping the collapsed search bar swaps in the real search header. The 200 ms delay lets
        // the swap settle before the input takes focus and the keyboard opens.
        binding.contentLayout.setOnClickListener {
            binding.headerLayout.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.GONE
            lifecycleScope.launch {
                delay(200)
                binding.searchInput.requestFocus()
                showKeyboard()
            }
        }

        binding.actionText.setOnClickListener {
            hideRealSearch()
        }

        //搜索栏
        initSearch()

        // The horizontal bar lists the selected friends. Tapping one finds the matching list row
        // by accountId and toggles it, which usually removes it from the selection.
        mSearchFriendAdapter = SearchFriendAdapter(this).apply {
            setItemClickListener {
                val e = mSearchFriendAdapter?.items?.get(it)
                e?.user?.accountId?.let { id ->
                    val friend = friendAdapter.items.firstOrNull {
                        it.user?.accountId == id
                    }
                    friend?.let {
                        it.selected = !(it.selected)
                        updateSelectedFriend()
                    }
                }
            }
        }
        binding.selectedRecyclerView.adapter = mSearchFriendAdapter
        binding.selectedRecyclerView.layoutManager =
            LinearLayoutManager(this).apply {
                orientation = RecyclerView.HORIZONTAL
            }
    }

    /**
     * Publishes every selected row except disabled ones. Disabled rows stay marked in the list but
     * never reach the selection LiveData.
     */
    private fun updateSelectedFriend() {
        val data = ArrayList<Friend>()
        friendAdapter.items.forEach {
            if (it.selected) {
                data.add(it)
            }
        }
        (viewModel.getSelectedFriend() as MutableLiveData).value = data.filter {
            !(it.disabled)
        }
    }

    /**
     * Closes search by swapping the headers back and clearing the query. Clearing it fires
     * afterTextChanged, which hides the search fragment. The keyboard is hidden after 200 ms.
     */
    private fun hideRealSearch() {
        binding.headerLayout.visibility = View.GONE
        binding.contentLayout.visibility = View.VISIBLE
        binding.searchInput.setText("")
        lifecycleScope.launch {
            delay(200)
            hideKeyboard(binding.searchInput)
        }
    }

    /**
     * Looks up the search fragment from the layout and starts it hidden. The text watcher shows it
     * only while the trimmed query is non-empty.
     */
    private fun initSearch() {
        mSearchFragment =
            supportFragmentManager.findFragmentById(R.id.search_fragment) as SearchFriendFragment
        mSearchFragment.setListener(object : SearchFriendFragment.OnFriendSelected {
            override fun onFriendSelected(friend: Friend?) {
                if (mode == MODE.GROUP_MEMBER_LIST) {
                    friend?.user?.let {
                        UserInfoActivity.start(this@GroupCreationSelectFriendActivity, it)
                    }
                } else {
                    // A pick from search always sets selected to true, so it never clears a
                    // selection, and every row with the same accountId is marked.
                    friendAdapter.items.forEach {
                        if (it.user?.accountId == friend?.user?.accountId) {
                            it.selected = true
                        }
                    }
                    updateSelectedFriend()
                    hideRealSearch()
                }
            }
        })
        val ft = supportFragmentManager.beginTransaction()
        ft.hide(mSearchFragment).commit()

        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Trimming characters up to ' ' drops spaces and control characters, so a query of
                // only spaces keeps the fragment hidden. The fragment still gets the untrimmed
                // text.
                val query = s.toString().trim { it <= ' ' }
                if (query.isNotEmpty()) {
                    if (mSearchFragment.isHidden) {
                        val ft = supportFragmentManager.beginTransaction()
                        ft.show(mSearchFragment).commit()
                    }
                } else {
                    if (!mSearchFragment.isHidden) {
                        val ft = supportFragmentManager.beginTransaction()
                        ft.hide(mSearchFragment).commit()
                    }
                }
                mSearchFragment.bindQueryText(s.toString())
            }

        })
    }


    /**
     * Friends with no user or accountId are skipped. The observed value is null on success, which
     * returns RESULT_OK and closes the screen; otherwise its message is shown.
     */
    private fun addGroupMember(newMemberList: List<Friend>?) {
        val idList = newMemberList?.let {
            val idList = ArrayList<String>()
            it.forEach {
                it.user?.accountId?.let { accountId ->
                    idList.add(accountId)
                }
            }
            idList
        }
        groupId?.let { groupId ->
            if (idList != null) {
                binding.loadingView.showLoading()
                viewModel.addGroupMember(groupId, idList).observe(this) { e ->
                    binding.loadingView.hide()
                    if (e == null) {
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else {
                        ToastUtil.showToast(e.message)
                    }
                }
            }
        }
    }

    /**
     * Works the same way as addGroupMember but calls removeGroupMember; on success the caller gets
     * RESULT_OK.
     */
    private fun removeGroupMember(groupMemberList: List<Friend>?) {
        val idList = groupMemberList?.let {
            val idList = ArrayList<String>()
            it.forEach {
                it.user?.accountId?.let { accountId ->
                    idList.add(accountId)
                }
            }
            idList
        }
        groupId?.let { groupId ->
            if (idList != null) {
                binding.loadingView.showLoading()
                viewModel.removeGroupMember(groupId, idList).observe(this) { e ->
                    binding.loadingView.hide()
                    if (e == null) {
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else {
                        ToastUtil.showToast(e.message)
                    }
                }
            }
        }
    }

    /**
     * On success the pair gives the group name first and its header image second. A blank name
     * counts as a failure; otherwise this screen closes and the chat screen opens. Failed results
     * are shown through toUIError.
     */
    private fun createGroup(list: List<Friend>?) {
        if (list != null) {
            binding.loadingView.showLoading()
            viewModel.createGroup(list).observe(this) {
                binding.loadingView.hide()
                if (it is Result.SuccessNew) {
                    val pair = it.data
                    val groupName = pair?.first
                    val groupHeader = pair?.second
                    if (groupName.isNullOrBlank()) {
                        ToastUtil.showToast("创建群失败")
                    } else {
                        // finish() is called before ChatActivity.start, so going back from the
                        // chat does not return to this picker.
                        finish()
                        ChatActivity.start(
                            this,
                            groupName,
                            2,
                            groupHeader
                        )
                    }
                } else {
                    it.toUIError()?.message?.let { msg ->
                        ToastUtil.showToast(msg)
                    }
                }
            }
        }
    }

    /**
     * Toggles the soft keyboard with no show flags. The !! throws if the input method service
     * cannot be obtained.
     */
    fun showKeyboard() {
        val imm = getSystemService(
            INPUT_METHOD_SERVICE
        ) as InputMethodManager?
        imm!!.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * Hides the keyboard for the view's window and drops focus from the search input, so a later
     * tap on the collapsed bar asks for focus again.
     */
    fun hideKeyboard(v: View) {
        val imm = v.context
            .getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)
        binding.searchInput.clearFocus()
    }

    /**
     * Chosen by the caller through the start helpers and read once in onCreate; each branch in
     * initData, the confirm action and the row tap handling keys off it.
     */
    enum class MODE {
        CREATE_GROUP, GROUP_MEMBER_LIST, ADD_MEMBER, REMOVE_MEMBER
    }
}
