/*
 * Shows the detail of one feedback comment and lets the user delete it. It is opened with
 * startActivityForResult, carrying a group id and an order id as extras. onCreate binds the layout
 * to a CommentDetailViewModel and wires up the navigation bar and the image grid before initData
 * runs. initData passes the ids to the view model as a query, then observes commentDetail and
 * fills in the rating, text, tag chips and images. Delete asks for confirmation first, then
 * observes the view model's checkCommentExists result. Only a true result sets result code 1 and
 * closes the screen.
 */
package cn.com.evsano.chargingpile.ui.feedback

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.com.evsano.chargingpile.viewmodel.CommentDetailViewModel
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.ChargingPileCommentDetailBinding
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.coremodel.chargingmap.feedback.CommentDetail
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.niopowerlibrary.dialog.CommonAlertDialog
import com.nio.pe.niopower.niopowerlibrary.dialog.OnClickListener
import com.nio.pe.niopower.niopowerlibrary.gallery.GalleryFinal

class CommentDetailActivity : TransBaseActivity() {
    private lateinit var binding: ChargingPileCommentDetailBinding
    private lateinit var viewModel: CommentDetailViewModel

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = DataBindingUtil.setContentView(this, R.layout.charging_pile_comment_detail)
        viewModel = ViewModelProvider(this).get(CommentDetailViewModel::class.java)
        binding.setViewModel(viewModel)
        binding.setLifecycleOwner(this)
        binding.navigationBar?.setBackListener { onBackClicked(it) }
        binding.navigationBar.setOptText("删除")
        binding.navigationBar.setOptTextVisibility(true)
        binding.navigationBar.setOptTextListener { onDeleteClicked(it) }
        binding.imageList.setOnItemChildClickListener(IGridEvent())
        initData()
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun onDeleteClicked(view: View) {
        deleteComment()
    }

    private fun deleteComment() {
        CommonAlertDialog.Builder(this)
                .setContent("确定删除？")
                .setLeftButton("取消", object : OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        dialog.dismiss()
                    }
                })
                .setRightButton("确定", object : OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        dialog.dismiss()
                        // Each emission is handled on its own. A null or a false value both show
                        // the same failure toast. True sets result code 1 so the caller can tell
                        // the comment is gone, then finishes.
                        viewModel.checkCommentExists().observe(this@CommentDetailActivity, Observer { t ->
                            if (t == null) {
                                ToastUtil.showToast(this@CommentDetailActivity, "删除失败")
                            } else if (t) {
                                setResult(1)
                                finish()
                            } else {
                                ToastUtil.showToast(this@CommentDetailActivity, "删除失败")
                            }
                        })
                    }
                })
                .build()
                .show()
    }

    private fun initData() {
        val orderId = intent.getStringExtra(ORDER_ID_KEY)
        val groupId = intent.getStringExtra(GROUP_ID_KEY)
        // The screen is dropped only when both ids are missing, so one of the two values in the
        // query below may be null or empty.
        if (groupId.isNullOrEmpty() && orderId.isNullOrEmpty()) {
            ToastUtil.showToast(this, "参数无效")
            finish()
            return
        }
        // The pair order is group id first, then order id, and the query is set before
        // commentDetail is observed.
        viewModel.commentQuery.value = Pair(groupId, orderId)
        viewModel.commentDetail.observe(this, Observer { item ->
            bindDetail(item)
        })
    }

    private fun bindDetail(item: CommentDetail?) {
        item?.let {
            // The rating is applied only for a non-null item, while the text below is simply
            // cleared to null when there is none.
            binding.ratingBar?.setStar(it.rating.toFloat())
        }
        binding.contentText.text = item?.text
        val list = item?.tags
        // Old tag views are removed only when new tags arrive; with no tags the container is
        // merely hidden.
        if (list != null && list.size > 0) {
            binding.tagContainer.removeAllViews()
            list.forEach {
                val view = createTagView()
                view.tag = it.id
                view.text = it.name
                binding.tagContainer.addView(view)
            }
            binding.tagContainer.visibility = View.VISIBLE
        } else {
            binding.tagContainer.visibility = View.GONE
        }
        // Images are replaced only when the item has an image list, so otherwise the grid keeps
        // what it showed before.
        item?.getImageList()?.let {
            val array = it.toTypedArray()
            binding.imageList?.setImages(*array)
        }
    }

    private fun createTagView(): TextView {
        // Inflated without a parent, so each view is attached by addView with the container's
        // default layout params.
        return LayoutInflater.from(this).inflate(R.layout.feedback_tag_view, null) as TextView
    }

    inner class IGridEvent : GridImageListView.OnItemChildClickListener,
            GridImageListView.OnAddItemChildClickListener {
        override fun onAddItemChildClick(view: View, position: Int) {
        }

        override fun onItemChildClick(view: View, position: Int) {
            val item = binding.imageList.images
            // The bounds check ignores a click whose position lies past the grid's current images
            // before the viewer opens at that index.
            if (item != null && item.size > position) {
                GalleryFinal.create(this@CommentDetailActivity)
                        .withJustPreview(false)
                        .startPictureViewer(ArrayList(item), position)
            }
        }

    }

    companion object {
        private const val ORDER_ID_KEY = "order_id"
        private const val GROUP_ID_KEY = "group_id"
        private const val REQUEST_CODE = 1234

        fun getRequestCode() = REQUEST_CODE

        /**
         * The caller chooses the request code, which may differ from the 1234 returned by
         * getRequestCode. After a successful delete the caller receives result code 1.
         */
        fun start(context: Activity, requestCode: Int, groupId: String, orderId: String) {
            val intent = Intent(context, CommentDetailActivity::class.java)
            intent.putExtra(ORDER_ID_KEY, orderId)
            intent.putExtra(GROUP_ID_KEY, groupId)
            context.startActivityForResult(intent, requestCode)
        }
    }
}
