/*
 * Lets the user pick a friend, either from an indexed list or from a search overlay, and returns
 * that friend's account details to the caller as an activity result. onCreate binds the layout and
 * gets MyFriendViewModel. It then sets up the navigation bar, views and search before the list
 * observer, because the observer uses the adapter and search fragment those steps assign. List
 * clicks and search selections both go through UseritemClick. When imId is missing, that method
 * fetches the friend's IM data before SelectChatUser sets RESULT_OK and finishes.
 */
package com.nio.pe.niopower.community.view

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
import com.alibaba.android.arouter.facade.annotation.Route
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.databinding.ActivityFindMyFriendBinding
import com.nio.pe.niopower.community.view.adapter.FriendAdapter
import com.nio.pe.niopower.community.viewmodel.MyFriendViewModel
import com.nio.pe.niopower.coremodel.community.Friend
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Route(path = "/community/FindMyFriendActivity")
class FindMyFriendActivity : TransBaseActivity() {
    lateinit var binding: ActivityFindMyFriendBinding
    private lateinit var viewModel: MyFriendViewModel
    private lateinit var mSearchFragment: SearchFriendFragment
    private lateinit var friendAdapter: FriendAdapter
    /**
     * Skips the reload on the first onResume, since onCreate's initData has already requested the
     * list; every later resume reloads it.
     */
    private var isFirstEnter: Boolean = true
    /**
     * Acts only when both the Friend and its user are non-null: it copies the user's fields into
     * the result Intent and closes. Otherwise the activity stays open.
     */
    private fun SelectChatUser(user: Friend?) {
        user?.user?.let {
            val data = Intent()
            data.putExtra("account_id", it.accountId)
            data.putExtra("nickname", it.nickName)
            data.putExtra("avatar", it.avatar)
            data.putExtra("im_id", it.imId)
            data.putExtra("country_code", it.countryCode)
            data.putExtra("mobile", it.mobilePhone)
            data.putExtra("gender", it.gender)
            data.putExtra("create_time", it.createTime)
            data.putExtra("update_time", it.updateTime)
            setResult(RESULT_OK, data)

            finish()
        }
    }

    private fun UseritemClick(item: Friend?) {
        // A null item, a null user or an empty imId all take this branch. Without an accountId
        // nothing happens.
        if (item?.user?.imId.isNullOrEmpty()) {
            // The observer replaces item.user with the fetched friend, so the returned extras
            // carry its imId. A null fetch result leaves the activity open.
            item?.user?.accountId?.let { qid ->
                viewModel.getMyFriendWithImUser(qid, toast = true)
                    .observe(this) { fretchedFriend ->
                        fretchedFriend?.let {
                            item.user = it
                            SelectChatUser(item)
                        }
                    }
            }
        } else {
            SelectChatUser(item)
        }
    }

    private fun hideKeyboard(view: View) {
        val inputMethodManager = view.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        binding.realSearchInputEdittext.clearFocus()
    }

    private fun initData() {
        viewModel.getMyFriendWithImUserIm()
    }

    private fun initObserver() {
        viewModel.friendList.observe(this) {
            // Both null and an empty list show the empty-state view.
            if (it == null || it.isEmpty()) {
                binding.noFriendView.visibility = View.VISIBLE
            } else {
                binding.noFriendView.visibility = View.GONE

                // Each wrapper's account becomes a new Friend. The adapter and search fragment
                // receive the same list, and the fragment gets it only in the callback passed to
                // setDatas.
                val list = mutableListOf<Friend>()
                it.forEach { wrapper ->
                    list.add(Friend(wrapper.account))
                }
                friendAdapter.setDatas(list) {
                    mSearchFragment.bindDatas(list)
                }
            }
        }
    }


    private fun initSearch() {
        // The fragment comes from the layout, so it exists once setContentView has run. It starts
        // hidden until the user types.
        mSearchFragment = supportFragmentManager.findFragmentById(R.id.search_fragment) as SearchFriendFragment
        supportFragmentManager.beginTransaction().hide(mSearchFragment).commit()
        binding.realSearchInputEdittext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Trimming drops characters at or below a space, so "  " becomes "" and hides the
                // fragment. The query passed on below is the untrimmed text.
                if (s.toString().trim { it <= ' ' }.isNotEmpty()) {
                    if (mSearchFragment.isHidden) {
                        supportFragmentManager.beginTransaction().show(mSearchFragment).commit()
                    }
                } else {
                    if (!mSearchFragment.isHidden) {
                        supportFragmentManager.beginTransaction().hide(mSearchFragment).commit()
                    }
                }
                mSearchFragment.bindQueryText("$s")
            }
        })
        mSearchFragment.setListener(object : SearchFriendFragment.OnFriendSelected {
            override fun onFriendSelected(user: Friend?) {
                user?.let { UseritemClick(it) }
            }
        })
    }

    private fun initView() {
        friendAdapter = FriendAdapter()
        // List taps use the same selection path as search results.
        friendAdapter.setOnItemContentClickListener { _, _, _, obj ->
            UseritemClick(obj)
        }
        val indexLinearLayoutManager = LinearLayoutManager(this)
        binding.run {
            friendIndexList.showAllLetter(false)
            friendIndexList.setLayoutManager(indexLinearLayoutManager)
            friendIndexList.setAdapter(friendAdapter)

            // Tapping the placeholder swaps in the real search bar. The 200 ms delay comes before
            // focus and the keyboard are requested.
            fakeSearchContainer.setOnClickListener {
                realSearchContainer.visibility = View.VISIBLE
                fakeSearchContainer.visibility = View.GONE
                lifecycleScope.launch {
                    delay(200)
                    binding.realSearchInputEdittext.requestFocus()
                    showKeyboard()
                }
            }

            // Clearing the text fires the TextWatcher, which hides the search fragment. The
            // keyboard is hidden after the same delay.
            cancelSearch.setOnClickListener {
                realSearchContainer.visibility = View.GONE
                fakeSearchContainer.visibility = View.VISIBLE
                realSearchInputEdittext.setText("")
                lifecycleScope.launch {
                    delay(200)
                    hideKeyboard(binding.realSearchInputEdittext)
                }
            }
        }
        // Runs last because the adapter and views it depends on are set up above.
        initSearch()
    }

    fun initNavigationBar() {
        binding.run {
            navigationBar.setOptIconVisibility(false)
            navigationBar.setSecondaryOptIconVisibility(false)
            navigationBar.setBackIconVisibility(true)
            navigationBar.setBackListener {
                onBackPressed()
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_find_my_friend)
        // The view model is scoped to this activity, so it is shared with the data binding below.
        viewModel = ViewModelProvider(this).get(MyFriendViewModel::class.java)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        initNavigationBar()
        initView()
        initObserver()
        initData()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the list when returning to this screen.
        if (!isFirstEnter) {
            viewModel.getMyFriendWithImUserIm()
        }
        isFirstEnter = false
    }

    fun showKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // toggleSoftInput toggles the keyboard rather than forcing it open, so a keyboard that is
        // already showing would be hidden.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}
