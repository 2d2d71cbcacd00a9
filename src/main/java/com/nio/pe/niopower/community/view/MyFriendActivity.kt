/*
 * Shows a friend list grouped by index letter, with a search overlay that filters the same data.
 * onCreate binds the layout and view model, then runs initView, initObserver and initData in that
 * order. Each list the view model publishes is turned into Friend items and handed to the adapter,
 * with a callback that passes the same list to the search fragment. Typing in the search box shows
 * or hides that fragment. Any tap on a result opens the user's profile.
 */
package com.nio.pe.niopower.community.view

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
import com.nio.pe.niopower.community.databinding.CommunityActivityMyFriendBinding
import com.nio.pe.niopower.community.view.adapter.FriendAdapter
import com.nio.pe.niopower.community.viewmodel.MyFriendViewModel
import com.nio.pe.niopower.coremodel.community.Friend
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import me.yokeyword.indexablerv.IndexableAdapter

class MyFriendActivity : TransBaseActivity() {
    private lateinit var viewModel: MyFriendViewModel

    lateinit var binding: CommunityActivityMyFriendBinding

    private lateinit var mSearchFragment: SearchFriendFragment

    private var decoration: SuspensionDecoration? = null

    private lateinit var friendAdapter: FriendAdapter

    private val friendList = listOf<CommunityUserBean>().toMutableList()

    /**
     * Lets onResume skip the load that onCreate has already started, so the list is fetched once
     * on first open.
     */
    private var isFirstEnter = true

    private fun initData() {
        viewModel.loadFriendList()
    }

    private fun initObserver() {
        // initView must run before this, because the observer uses the lateinit friendAdapter and
        // mSearchFragment, which initView assigns.
        viewModel.friendList.observe(this) {
            // A null list and an empty list are treated alike: the empty-state view shows, and
            // both the adapter and the search fragment get an empty list.
            if (it.isNullOrEmpty()) {
                binding.noFriendView.visibility = View.VISIBLE
                val emptyList = ArrayList<Friend>()
                friendAdapter.setDatas(emptyList) { _ ->
                    mSearchFragment.bindDatas(emptyList)
                }
            } else {
                binding.noFriendView.visibility = View.GONE
                // Makes one Friend per element, from its account, and keeps the order the view
                // model gave.
                val friendList = ArrayList<Friend>(it.size)
                it.forEach { user ->
                    friendList.add(Friend(user.account))
                }
                friendAdapter.setDatas(friendList) { _ ->
                    mSearchFragment.bindDatas(friendList)
                }
            }
        }
    }

    private fun initSearch() {
        mSearchFragment =
            supportFragmentManager.findFragmentById(R.id.search_fragment) as SearchFriendFragment
        // The search fragment starts hidden and only shows once a non-blank query is typed.
        supportFragmentManager.beginTransaction().hide(mSearchFragment).commit()
        binding.realSearchInputEdittext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Trims every leading and trailing character at or below space, so "  ab\n"
                // becomes "ab" and whitespace alone counts as empty.
                val queryStr = s.toString().trim { it <= ' ' }
                if (queryStr.isNotEmpty()) {
                    if (mSearchFragment.isHidden) {
                        supportFragmentManager.beginTransaction().show(mSearchFragment).commit()
                    }
                } else {
                    if (!mSearchFragment.isHidden) {
                        supportFragmentManager.beginTransaction().hide(mSearchFragment).commit()
                    }
                }
                // The fragment gets the untrimmed text, even when the trimmed query is empty and
                // the fragment is hidden.
                mSearchFragment.bindQueryText(s.toString())
            }
        })
        //搜索过滤列表点击
        mSearchFragment.setListener(object : SearchFriendFragment.OnFriendSelected {
            override fun onFriendSelected(friend: Friend?) {
                friend?.user?.let { UserInfoActivity.start(this@MyFriendActivity, it) }
            }
        })
    }

    private fun initView() {
        val layoutManager = LinearLayoutManager(this)
        friendAdapter = FriendAdapter().apply {
            setOnItemContentClickListener(object :
                IndexableAdapter.OnItemContentClickListener<Friend> {
                override fun onItemClick(v: View?, section: Int, position: Int, friend: Friend?) {
                    friend?.let { UserInfoActivity.start(this@MyFriendActivity, it.user!!) }
                }
            })
        }
        binding.friendList.showAllLetter(false)
        binding.friendList.setLayoutManager(layoutManager)
        binding.friendList.setAdapter(friendAdapter)
        binding.navigationBar.setBackListener {
            onBackPressed()
        }
        binding.navigationBar.setOptIconVisibility(true)
        binding.navigationBar.setOptIcon(R.drawable.community_add_friend)
        binding.navigationBar.setOptIconListener() {
            SearchUserActivity.start(this)
        }
        binding.fakeSearchContainer.setOnClickListener {
            binding.realSearchContainer.visibility = View.VISIBLE
            binding.fakeSearchContainer.visibility = View.GONE
            // Waits 200 ms after the real search container appears, then focuses the input and
            // opens the keyboard. The coroutine belongs to lifecycleScope, so it is cancelled if
            // the activity is destroyed first.
            lifecycleScope.launch {
                delay(200)
                binding?.realSearchInputEdittext?.requestFocus()
                showKeyboard()
            }
        }
        binding.cancelSearch.setOnClickListener {
            binding.realSearchContainer.visibility = View.GONE
            binding.fakeSearchContainer.visibility = View.VISIBLE
            // Clearing the text fires afterTextChanged with an empty query, which hides the search
            // fragment.
            binding.realSearchInputEdittext.setText("")
            lifecycleScope.launch {
                delay(200)
                // Hides the keyboard 200 ms after the search container collapses, using the
                // input's window token.
                hideKeyboard(binding?.realSearchInputEdittext!!)
            }
        }
        initSearch()
    }


    /** 隐藏软键盘  */
    fun hideKeyboard(v: View) {
        val imm = v.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)
        // Drops focus after the keyboard is dismissed, so the input does not keep the cursor.
        binding.realSearchInputEdittext.clearFocus()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(
            this,
            R.layout.community_activity_my_friend
        )
        viewModel = ViewModelProvider(this).get(MyFriendViewModel::class.java)

        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        initView()
        initObserver()
        initData()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume after the first one, so changes made on screens opened from
        // here, such as the add-friend or profile pages, show up on return.
        if (!isFirstEnter) {
            viewModel.loadFriendList()
        }
        isFirstEnter = false
    }

    /**显示软键盘*/
    fun showKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // This toggles the soft keyboard rather than showing it outright. SHOW_FORCED asks it to
        // stay open until it is hidden on purpose.
        imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED)
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, MyFriendActivity::class.java)
            // When the context is not an Activity, FLAG_ACTIVITY_NEW_TASK is needed to start an
            // activity from it.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
