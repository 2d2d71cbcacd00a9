/*
 * Shows the follower system messages as a paged list, where tapping a row opens the sender's
 * profile and the row button follows, unfollows or opens a chat. onCreateView builds the binding
 * and view model, then onViewCreated registers the LiveData observers before initData creates the
 * adapter and starts the first load. The adapter's message list is shared state: the users and
 * relationship results are written into those message objects in place, and then the whole list is
 * redrawn. Pull-to-refresh and load-more both re-request relationships for whatever messages the
 * adapter holds at that moment.
 */
package com.nio.pe.niopower.community.view

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.nio.pe.lib.base.util.GsonCore
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.databinding.CommunityFragmentFollowerMessageBinding
import com.nio.pe.niopower.community.im.ChatActivity
import com.nio.pe.niopower.community.view.adapter.FollowerMessageAdapter
import com.nio.pe.niopower.community.viewmodel.FollowerMessageViewModel
import com.nio.pe.niopower.coremodel.community.Relationship
import com.nio.pe.niopower.coremodel.im.SystemMessage
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.niopowerlibrary.SwipeRefreshHelper
import com.nio.pe.niopower.niopowerlibrary.loading.LoadingStatus
import com.nio.pe.niopower.niopowerlibrary.ui.NioPowerNoDataView
import kotlinx.coroutines.launch

class FollowerMessageFragment : Fragment() {
	
	
	lateinit var binding: CommunityFragmentFollowerMessageBinding
	
	lateinit var adapter: FollowerMessageAdapter
	
	lateinit var viewModel: FollowerMessageViewModel
	
	companion object {
		fun newInstance() = FollowerMessageFragment().apply {
			arguments = Bundle()
		}
	}
	
	private fun initData() {
		lifecycleScope.launch {
			binding.recyclerView.layoutManager = LinearLayoutManager(context)
			adapter = FollowerMessageAdapter(mutableListOf())
			
			// A row tap opens the profile only when the item is a SystemMessage with a non-blank
			// sender id and the fragment is attached, but the click is tracked in every case.
			adapter.setOnItemClickListener { baseQuickAdapter, view, position ->
				val item = baseQuickAdapter.getItem(position)
				
				val systemMessage = item as? SystemMessage
				
				val context = context
				if (systemMessage != null && context != null) {
					systemMessage.content?.fromAccountId?.let {
						if (it.isNotBlank()) {
							UserInfoActivity.start(context, it)
						}
					}
				}
				
				
				TrackerEvent.fansMessageCenterMessageClick(this@FollowerMessageFragment.context)
			}
			adapter.setOnItemChildClickListener { baseQuickAdapter, view, position ->
				if (view.id == R.id.follow_unfollow) {
					val item = baseQuickAdapter.getItem(position)
					
					val systemMessage = item as? SystemMessage
					
					val fromAccountId = systemMessage?.content?.fromAccountId
					val relationship = systemMessage?.content?.relationshipWithMessageUser
					
					
					// The button's action comes from the relationship stored by
					// refreshRelationship: STRANGER or FOLLOWED follows, FOLLOWING unfollows, and
					// FRIEND opens a chat. A null or unknown relationship does nothing, though the
					// tap is still tracked.
					when (relationship) {
						Relationship.STRANGER,
						Relationship.FOLLOWED,
						-> {
							if (fromAccountId != null) {
								viewModel.follow(fromAccountId)
									.observe(viewLifecycleOwner) {
										it?.let {
											ToastUtil.showToast(it.message)
										}
										// Runs after every follow result, error message or not, so
										// the button shows the server's current relationship.
										refreshRelationship()
									}
							}
						}
						Relationship.FOLLOWING -> {
							if (fromAccountId != null) {
								viewModel.unfollow(fromAccountId)
									.observe(viewLifecycleOwner) {
										it?.let {
											ToastUtil.showToast(it.message)
										}
										refreshRelationship()
									}
							}
						}
						Relationship.FRIEND -> {
							
							val context = context
							if (context != null) {
								// The chat is keyed by the sender's imId from the attached user,
								// so it opens only once the users observer has filled in
								// content.user.
								systemMessage?.content?.user?.imId?.let {
									if (it.isNotBlank()) {
										ChatActivity.start(
											context,
											it,
											1,
											systemMessage?.content?.user?.nickName
										)
									}
								}
							}
						}
						else -> {
						
						}
					}
					TrackerEvent.fansMessageCenterMessageClick(this@FollowerMessageFragment.context)
				}
			}
			
			//设置空视图
			val nioPowerNoDataView = NioPowerNoDataView(requireContext())
			nioPowerNoDataView.setImageAndText(R.drawable.community_no_relationship, "还没有粉丝哦~")
			adapter.setEmptyView(nioPowerNoDataView)
			
			
			binding.recyclerView.adapter = adapter
			
			
			
			// The first page loads here, and relationships are then requested for the messages the
			// adapter holds at this point.
			viewModel.refreshFans()
			
			refreshRelationship()
			
			SwipeRefreshHelper.startRefresh(binding.swipeRefresh,
				{
					lifecycleScope.launch {
						viewModel.refreshFans()
						refreshRelationship()
						// The spinner stops once both the refresh and the relationship request
						// have been started.
						binding.swipeRefresh.isRefreshing = false
					}
				},
				null)
			adapter.setOnLoadMoreListener({
				lifecycleScope.launch {
					val more = viewModel.loadMoreFans()
					
					refreshRelationship()
					
					// True means more pages may exist, so paging stays enabled. False ends paging.
					if (more) {
						adapter.loadMoreComplete()
					} else {
						adapter.loadMoreEnd()
					}
				}
			}, binding.recyclerView)
			
		}
	}
	
	private fun initObserver() {
		viewModel.followerMessages.observe(viewLifecycleOwner) {
			adapter.setNewData(it)
		}
		
		// Any status other than LOADING, SUCCESS or ERROR leaves the loading view as it is.
		viewModel.loadingStatus.observe(viewLifecycleOwner) { loadingStatus ->
			if (loadingStatus == LoadingStatus.LOADING) {
				// 0: show loading
				binding.loadingView?.setStatus(0)
			} else if (loadingStatus == LoadingStatus.SUCCESS || loadingStatus == LoadingStatus.ERROR) {
				// 2: loading finished
				binding.loadingView?.setStatus(2)
			}
		}
		
		// Each message gets the user stored under its sender id. A sender missing from the map
		// gets a null user.
		viewModel.users.observe(viewLifecycleOwner) { map ->
			adapter.data.forEach {
				it.content?.apply {
					user = map[fromAccountId]
				}
			}
			adapter.notifyDataSetChanged()
		}
		
		
	}
	
	/**
	 * Builds the id list with mapNotNull, without removing duplicates. The callback writes into
	 * the same message objects it captured, and a sender missing from the returned map gets a null
	 * relationship, which disables the button action. It observes with the fragment as owner, not
	 * the view lifecycle.
	 */
	fun refreshRelationship() {
		val messages = adapter.data
		val accountIds = messages.mapNotNull {
			it.content?.fromAccountId
		}
		viewModel.loadRelationships(accountIds).observe(this) { map ->
			messages.forEach { systemMessage ->
				val fromAccountId = systemMessage.content?.fromAccountId ?: return@forEach
				systemMessage.content?.relationshipWithMessageUser = map[fromAccountId]
			}
			Log.e("ddddd", GsonCore.toJson(messages))
			adapter.notifyDataSetChanged()
			
		}
	}
	
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View? {
		binding = DataBindingUtil.inflate<CommunityFragmentFollowerMessageBinding>(inflater,
			R.layout.community_fragment_follower_message, container, false)
		viewModel = ViewModelProvider(this).get(FollowerMessageViewModel::class.java)
		// Lets data-bound expressions in the layout follow LiveData under the fragment's
		// lifecycle.
		binding.lifecycleOwner = this
		return binding.root
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The observers are registered first. Their lambdas use the adapter, which initData
		// assigns inside its coroutine.
		initObserver()
		initData()
	}
	
	
}
