/*
 * Lets the user search community users and open a profile. The activity binds its layout to a
 * SearchUserViewModel, whose keyword, users and hasNext live data drive the result list, the
 * empty-result hint and the adapter's load-more state. onCreate must create the binding and view
 * model before initView and initObserver, because both read these lateinit fields. Scrolling to
 * the end calls viewModel.loadMoreUser, and tapping a row opens UserInfoActivity with that row's
 * account.
 */
package com.nio.pe.niopower.community.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.databinding.CommunityActivitySearchUserBinding
import com.nio.pe.niopower.community.view.adapter.SearchUserAdapter
import com.nio.pe.niopower.community.viewmodel.SearchUserViewModel
import com.nio.pe.niopower.coremodel.community.CommunityUserWrapper
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import timber.log.Timber

class SearchUserActivity: TransBaseActivity() {
    private lateinit var binding: CommunityActivitySearchUserBinding
    private lateinit var viewModel: SearchUserViewModel
    private lateinit var searchUserAdapter: SearchUserAdapter

    companion object {
        fun start(context: Context){
            context.startActivity(Intent(context, SearchUserActivity::class.java))
        }
    }

    private fun initObserver(){
        viewModel.searchResults.observe(this, Observer {

        })

        // Each emission replaces the adapter's whole data through setNewData, so whatever list the
        // view model posts is shown as is, even when it is null or empty.
        viewModel.users.observe(this, Observer {
            // Show the "no result" hint only when a non-blank keyword returned nothing
            if ((it==null||it.isEmpty()) && !viewModel.keyword.value.isNullOrBlank()){
                binding.noData.visibility = View.VISIBLE
                binding.noDataNotice.text = "抱歉，没有找到“${viewModel.keyword.value}”相关的用户"
            } else {
                binding.noData.visibility = View.GONE
            }
            searchUserAdapter.setNewData(it)
        })

        // A true hasNext re-arms load-more for the next page. False or null ends it, and passing
        // true to loadMoreEnd hides the end-of-list footer.
        viewModel.hasNext.observe(this, Observer {
            if (it == true){
                searchUserAdapter.loadMoreComplete()
            }else{
                searchUserAdapter.loadMoreEnd(true)
            }
        })
    }

    private fun initView(){
        binding.searchInput.requestFocus()

        searchUserAdapter = SearchUserAdapter(mutableListOf<CommunityUserWrapper>())
        // The handler gets the item back through the generic adapter, so it checks the type before
        // reading account.
        searchUserAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                val item = adapter.getItem(position)
                if (item is CommunityUserWrapper) {
                    UserInfoActivity.start(this@SearchUserActivity,item.account)
                }
            }
        })

        // Keeps load-more off while the first page does not fill the RecyclerView, so a short
        // result list does not trigger loadMoreUser right away.
        searchUserAdapter.disableLoadMoreIfNotFullPage(binding.userRecyclerView)
        searchUserAdapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                Timber.e("on load more listener")
                viewModel.loadMoreUser()
            }

        }, binding.userRecyclerView)

        binding.userRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.userRecyclerView.adapter = searchUserAdapter
        // Cancel leaves the search the same way the back key does.
        binding.cancelSearch.setOnClickListener {
            onBackPressed()
        }
    }

    private fun loadMoreUser(){
        viewModel.users
    }

    private fun initData(){

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.community_activity_search_user
        )
        // The view model is scoped to this activity, so the search state lasts as long as the
        // activity, across configuration changes.
        viewModel = ViewModelProvider(this).get(SearchUserViewModel::class.java)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        initView()
        initObserver()
        initData()
    }
}
