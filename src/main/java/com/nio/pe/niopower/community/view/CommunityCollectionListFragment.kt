/*
 * Shows the signed-in user's collected community posts as a paged list with loading, empty and
 * failure states handled by LoadingRecycleViewFragment. The fragment creates
 * CommunityCollectionListViewModel, hands it a row factory, and the model turns each fetched
 * CollectionPostInfo into a bound row. Deleting asks for confirmation, sends an unbind request and
 * removes the row on success. Opening a post registers an activity-result listener before
 * navigating, then re-queries the collection state on return and drops the row if the post is no
 * longer collected. Blacklist updates arriving over EventBus reload the whole list.
 */
package com.nio.pe.niopower.community.view

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import base.BindViewDataHolder
import base.DataViewFactory
import com.alibaba.android.arouter.facade.annotation.Route
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.databinding.CommunityPostsFavoriteItemLayoutBinding
import com.nio.pe.niopower.coremodel.community.CollectionPostInfo
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.eventbus.BlackListUpdateEvent
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener
import com.nio.pe.niopower.niopowerlibrary.base.activity.CommonBaseActivity
import com.nio.pe.niopower.niopowerlibrary.base.fragment.LoadingRecycleViewFragment
import com.nio.pe.niopower.niopowerlibrary.dialog.CommonAlertDialog
import com.nio.pe.niopower.niopowerlibrary.dialog.OnClickListener
import com.nio.pe.niopower.niopowerlibrary.exts.autoRegisterFragmentEventBus
import com.nio.pe.niopower.repository.Result
import com.nio.pe.niopower.utils.Router
import com.nio.pe.niopower.view.NioEmptyView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/community/CommunityCollectionListFragment")
class CommunityCollectionListFragment : LoadingRecycleViewFragment() {
    companion object {
        fun newInstance(): CommunityCollectionListFragment {
            return CommunityCollectionListFragment()
        }
    }

    /**
     * Each CollectionPostInfo becomes a holder that inflates the favorite-item layout, fills it,
     * and routes its two click targets back to this fragment's DeleteItem and ItemClick.
     */
    private fun getDataViewFactory(): DataViewFactory<CollectionPostInfo> {
        return object : DataViewFactory<CollectionPostInfo>() {
            override fun createBindViewDataHolder(data: CollectionPostInfo): BindViewDataHolder<Any, ViewDataBinding> {
                return object : BindViewDataHolder<CollectionPostInfo, CommunityPostsFavoriteItemLayoutBinding>(
                    data,
                    R.layout.community_posts_favorite_item_layout
                ) {
                    override fun onBindViewHolder(
                        binding: CommunityPostsFavoriteItemLayoutBinding,
                        position: Int,
                        data: CollectionPostInfo
                    ) {
                        // Only the first image URL is shown; a null or empty list leaves the image
                        // null. The play icon appears only when mediaType is non-null and
                        // isVideo() returns true.
                        binding.postImage.image = data.imgUrl?.firstOrNull()
                        binding.postImage.playIcon = data.mediaType?.isVideo() == true
                        binding.avatarImage.setUrl(data.account.headImageUrl)
                        binding.txtContent.text = data.contentStr
                        binding.userName.text = data.account.name
                        binding.contentLayout.setOnClickListener(object : NoDoubleClickListener() {
                            override fun onViewClick(v: View?) {
                                // The position captured at bind time is what DeleteItem and
                                // ItemClick later pass to removePosition.
                                this@CommunityCollectionListFragment.ItemClick(position, data)
                            }
                        })
                        binding.deleteView.setOnClickListener(object : NoDoubleClickListener() {
                            override fun onViewClick(v: View?) {
                                this@CommunityCollectionListFragment.DeleteItem(position, data)
                            }
                        })
                    }
                } as BindViewDataHolder<Any, ViewDataBinding>
            }
        };
    }

    /**
     * ViewModelProvider keys the model on this fragment, so a recreated view gets the same
     * instance. The factory is assigned before returning because the model's dataViewFactory is
     * lateinit and would throw if rows were built first.
     */
    override fun LoadingAndroidViewModel(): LoadingModel {
        val model: CommunityCollectionListViewModel =
            CommunityCollectionListViewModel.newInstance(this)
        model.dataViewFactory = getDataViewFactory()
        return model
    }

    /**
     * 定制 emptyView
     */
    override fun getMyEmptyView(): View? {
        val emptyView = NioEmptyView(requireContext())
        emptyView.emptyImageView?.setImageResource(R.drawable.niopower_no_coupon)
        emptyView.emptyTextView?.setText("暂无收藏，快去收藏吧~")
        return emptyView
    }

    /**
     * Does nothing while the fragment has no activity. Cancel only dismisses; all work happens on
     * confirm.
     */
    fun DeleteItem(position: Int, item: CollectionPostInfo) {
        activity?.let {
            CommonAlertDialog.Builder(it)
                .setContent("确定删除吗？")
                .setLeftButton("取消", object : OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        dialog.dismiss()
                    }
                })
                .setRightButton("确定", object : OnClickListener {
                    @SuppressLint("FragmentLiveDataObserve")
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        dialog.dismiss()
                        // Copied to a local so the type check can smart-cast. If the model is null
                        // or another type, no request is sent, but the tracking event below still
                        // fires.
                        val loadingModel = mLoadingModel
                        if (loadingModel != null) {
                            if (loadingModel is CommunityCollectionListViewModel) {
                                val viewModel: CommunityCollectionListViewModel = loadingModel
                                val list: LiveData<Result<Void?>> =
                                    viewModel.postCollectionBindOrUnBind(item.resourceId.toString())
                                // Observed with the fragment as owner. The row is removed only for
                                // Result.SuccessNew, and any UI error is shown as a toast; the two
                                // checks are independent.
                                list.observe(this@CommunityCollectionListFragment,
                                    Observer { result ->
                                        if (result is Result.SuccessNew<*>) {
                                            removePosition(position)
                                        }
                                        result?.toUIError()?.let {
                                            ToastUtil.showToast(context, it.message)
                                        }
                                    })
                            }
                        }
                        //想法取消收藏
                        context?.let { TrackerEvent.myCollectionpostDelete(it, item.resourceId.toString()) }
                    }
                })
                .build().show()
        }
    }

    fun ItemClick(position: Int, item: CollectionPostInfo) {
        activity?.let { activity ->
            if (activity is CommonBaseActivity) {
                // Registered with request code 100, the same code passed to Router below. This
                // lets the result of the detail page trigger the re-query, so registration has to
                // happen before navigating.
                activity.addonActivityResultLisenter(object :
                    CommonBaseActivity.onActivityResultLisenter(100) {
                    override fun onActivityResult(
                        requestCode: Int,
                        resultCode: Int,
                        data: Intent?
                    ) {
                        (mLoadingModel as CommunityCollectionListViewModel)
                            .postCollectionQuery(
                                item.resourceId.toString()
                            )
                            .observe(activity,
                                Observer { result ->
                                    result.dataifExit?.let {
                                        // A missing flag counts as true, so only an explicit false
                                        // removes the row. For example, {"flag": false} removes
                                        // it, while {} or {"flag": true} keeps it.
                                        if ((it["flag"] ?: true) == false) {
                                            removePosition(position)
                                        }
                                    }
                                })
                    }
                })
            }
            // The post id and the author's profileId go into the detail deep link as query
            // parameters.
            val url =
                "niopower://community/postdetail?post_id=" + item.resourceId + "&post_account_id=" + item.account.profileId
            Router.openExternalUrl(context, url, 100)

            //点击动态
            context?.let { TrackerEvent.myCollectionpostClick(it, item.resourceId.toString()) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Runs on the main thread, which makes calling onRefresh from here fine for the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlackListUpdateEvent(event: BlackListUpdateEvent) {
        onRefresh()
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this fragment as an EventBus subscriber so onBlackListUpdateEvent can receive
        // events.
        autoRegisterFragmentEventBus()
    }
}
