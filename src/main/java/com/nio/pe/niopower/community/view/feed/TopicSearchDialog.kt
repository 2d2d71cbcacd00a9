/*
 * Shows a bottom popup where the user types a topic title, sees matching topics page by page, and
 * either picks an existing topic or creates the typed one. Each edit clears the list and asks
 * TopicViewModel for a fresh search. Scrolling near the end asks for the next page, and the
 * listData observer merges each reply into listData and hands it to TopicAdapter. Rows call back
 * through ISearchTopicItem: itemClick passes the chosen topic straight out, while createClick
 * first shows a loading popup and waits for the validData check. isRefreshing is shared by
 * requestData, the scroll listener and the listData observer.
 */
package com.nio.pe.niopower.community.view.feed

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.iqiyi.extension.onClick
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.nio.pe.debugs.isEmptyObject
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.coremodel.community.FeedTopicAnnotationsData
import com.nio.pe.niopower.niopowerlibrary.base.activity.LoadingActivity
import com.nio.pe.niopower.niopowerlibrary.dialog.LoadingDialog
import com.nio.pe.niopower.niopowerlibrary.loading.PELoadingView
import com.nio.pe.niopower.utils.MaxTextLengthFilterUtils
import com.nio.pe.niopower.viewmodel.TopicViewModel

/**
 * Implements ISearchTopicItem so that every row built by TopicAdapter reports taps back to
 * createClick or itemClick here.
 */
class TopicSearchDialog(context: Context, iTopicSearchDialog: ITopicSearchDialog? = null) :
    BottomPopupView(context), SearchTopicItem.ISearchTopicItem {

    /**
     * Created and owned by this dialog. Both of its LiveData fields are observed with the dialog
     * as lifecycle owner.
     */
    private val viewModel = TopicViewModel()
    /**
     * Rows gathered across pages for the current query. They are cleared on every edit and on each
     * refreshed reply, and passed to the adapter after each change.
     */
    private val listData = ArrayList<FeedTopicAnnotationsData>()
    var iTopicSearchDialog: ITopicSearchDialog? = iTopicSearchDialog
    /**
     * Holds whichever loading popup createClick opened, so the validData observer can close it.
     */
    private var loadingDialog: BasePopupView? = null
    /**
     * Starts true so the first response is handled as a refresh. requestData sets it to the mode of
     * the request; each result sets it back to true, so one page request is in flight at a time.
     */
    private var isRefreshing = true
    /**
     * Used only to build the length filter on the input field.
     */
    private val MAX_TOPIC_LENGTH = 28

    interface ITopicSearchDialog {
        fun topicSelected(feedTopicAnnotationsData: FeedTopicAnnotationsData)
    }

    private fun initData(){
        // The pair's first element is compared with the typed text, and its second holds the rows
        // of one page.
        viewModel.listData.observe(this@TopicSearchDialog, Observer<Pair<String?, List<FeedTopicAnnotationsData>>> {
            // Replies that arrive after the popup is closed are dropped, so no views are touched
            // once it is gone.
            if (this.isDismiss) {
                return@Observer
            }
            // A search starts on every keystroke, so only a reply whose query equals the current
            // trimmed text is applied. A late reply for "ab" after the user typed "abc" is
            // ignored.
            if (findViewById<EditText>(R.id.et_content).text.trim().toString() == it.first) {
                if (isRefreshing) {
                    listData.clear()
                    // On a refreshed reply, when the view model has not set hasFullText and the
                    // query is not empty, a row with a null id and create = true is put first,
                    // carrying the typed text, so the user can create it.
                    if (!(viewModel.hasFullText) && !(it?.first.isEmptyObject())) {
                        (it?.second as? MutableList<FeedTopicAnnotationsData>)?.add(
                            0,
                            FeedTopicAnnotationsData(
                                post_topic_id = null,
                                topic_title = findViewById<EditText>(R.id.et_content).text.trim().toString(),
                                create = true
                            )
                        )
                    }
                }
                listData.addAll(it.second)
                // State 2 is shown only when hot_title is visible, meaning the field is empty, and
                // no rows came back. Every other case shows state 3.
                findViewById<PELoadingView>(R.id.loading_view).showState(
                    if (findViewById<View>(R.id.hot_title).visibility == View.VISIBLE) {
                        if (listData.isEmptyObject()) {
                            2
                        } else {
                            3
                        }
                    } else {
                        3
                    }
                )
                (findViewById<RecyclerView>(R.id.list).adapter as? TopicAdapter)?.updateData(
                    listData
                )
                // Back to idle after each result, so the next scroll to the end may ask for a page.
                isRefreshing = true
            }
        })
        // Answers the check started by createClick. The loading popup closes whatever the result
        // is, but only a true result selects the topic and closes the dialog.
        viewModel.validData.observe(this@TopicSearchDialog, Observer { result ->
            loadingDialog?.dismiss()
            if (result) {
                // The title is read again from the field, not from the tapped row, and the id is
                // null because the topic is new.
                iTopicSearchDialog?.topicSelected(
                    FeedTopicAnnotationsData(
                        post_topic_id = null,
                        topic_title = findViewById<EditText>(R.id.et_content).text.trim().toString()
                    )
                )
                dismiss()
            }
        })

        // First search, run as a refresh with whatever text the field holds when the popup opens.
        requestData()
    }

    private fun initView() {
        findViewById<PELoadingView>(R.id.loading_view).apply {
            // Starts in state 3. A retry from the state view re-runs a refresh for the current
            // text.
            showState(3)
            ipeLoadingView = object : PELoadingView.IPELoadingView {
                override fun stateViewTriggerRetry() {
                    requestData()
                }
            }
        }

        findViewById<View?>(R.id.cancel).onClick {
            dismiss()
        }

        findViewById<View?>(R.id.clear).onClick {
            // Clearing the text fires afterTextChanged, which resets the list and starts a new
            // search.
            findViewById<EditText>(R.id.et_content).setText(null)
        }

        findViewById<RecyclerView>(R.id.list).apply {
            layoutManager = LinearLayoutManager(this.context)
            adapter = TopicAdapter(this@TopicSearchDialog)
            // Asks for more only while idle, when isRefreshing is true.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val lastVisibleItemPosition =
                        (recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition()
                            ?: 0
                    // The last visible position must be past listData.size - 2. With 20 rows only
                    // position 19 qualifies. With 1 row the bound is -1, but position 0 is
                    // excluded by the first test, so no page is asked for.
                    if (lastVisibleItemPosition > 0 && lastVisibleItemPosition > (listData.size - 2) && isRefreshing) {
                        requestData(false)
                    }
                }
            })
        }

        findViewById<EditText>(R.id.et_content).apply {
            // The filter gets the limit and a message that embeds the same number.
            filters =
                arrayOf(MaxTextLengthFilterUtils(
                    MAX_TOPIC_LENGTH, "话题最多"+MAX_TOPIC_LENGTH+"字"))

            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // On every edit: hot_title shows only for empty trimmed text and the clear button
                // only for non-empty text, the list is emptied and shown empty at once, and a
                // refresh search starts for the new text.
                override fun afterTextChanged(s: Editable?) {
                    findViewById<View>(R.id.hot_title).visibility =
                        if ((findViewById<EditText>(R.id.et_content).text.trim()
                                .toString()).isEmptyObject()
                        ) View.VISIBLE else View.GONE
                    findViewById<PELoadingView>(R.id.loading_view).showState(3)
                    findViewById<View>(R.id.clear).visibility =
                        if (!(
                                findViewById<EditText>(R.id.et_content).text.trim().toString()
                            ).isEmptyObject()
                        ) View.VISIBLE else View.GONE
                    listData.clear()
                    findViewById<RecyclerView>(R.id.list).let {
                        (it.adapter as? TopicAdapter)?.updateData(listData)
                    }
                    requestData()
                }
            })
        }
    }

    /**
     * The parameter shadows the field. A page request (false) is dropped when viewModel.hasNext is
     * false, while a refresh always goes out. The field is then set to the request's mode, which
     * blocks further page requests from the scroll listener until a reply resets it.
     */
    private fun requestData(isRefreshing: Boolean = true) {
        if (!isRefreshing && !viewModel.hasNext) {
            return
        }
        this.isRefreshing = isRefreshing
        viewModel.searchTopic(
            isRefreshing,
            findViewById<EditText>(R.id.et_content).text.trim().toString()
        )
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_topic_search
    }

    override fun createClick(feedTopicAnnotationsData: FeedTopicAnnotationsData) {
        // Does nothing when the row has no title. Otherwise it opens a loading popup: the host's
        // own one if the context is a LoadingActivity, else a shadowless XPopup LoadingDialog that
        // the back key can close.
        feedTopicAnnotationsData.topic_title?.let {
            if (context is LoadingActivity) {
                loadingDialog = (context as LoadingActivity).showLoading()
            } else {
                XPopup.Builder(context)
                    .hasShadowBg(false)
                    .isLightStatusBar(true)
                    .popupAnimation(PopupAnimation.NoAnimation)
                    .dismissOnBackPressed(true)
                    .asCustom(LoadingDialog(context)).show().also {
                        loadingDialog = it
                    }
            }
            viewModel.checkTopicValid(it)
        }
    }

    override fun itemClick(feedTopicAnnotationsData: FeedTopicAnnotationsData) {
        // Only the id and title are copied into a new object, so create and any other fields take
        // their defaults.
        iTopicSearchDialog?.topicSelected(
            FeedTopicAnnotationsData(
                post_topic_id = feedTopicAnnotationsData.post_topic_id,
                topic_title = feedTopicAnnotationsData.topic_title
            )
        )
        dismiss()
    }

    override fun initPopupContent() {
        // super runs first so that the layout exists before findViewById. initView comes before
        // initData so the adapter and scroll listener are in place before the first reply arrives.
        super.initPopupContent()
        initView()
        initData()
    }

    class TopicAdapter(iSearchTopicItem: SearchTopicItem.ISearchTopicItem? = null) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * The adapter's own list. updateData copies into it, so later changes to the caller's list
         * show only after the next updateData.
         */
        private var datas = ArrayList<FeedTopicAnnotationsData>()
        var iSearchTopicItem: SearchTopicItem.ISearchTopicItem? = iSearchTopicItem
        override fun getItemCount(): Int {
            return datas.size
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // Each row is a SearchTopicItem view given the adapter's listener; the holder adds
            // nothing of its own.
            return object : RecyclerView.ViewHolder(SearchTopicItem(parent.context).apply {
                this.iSearchTopicItem = this@TopicAdapter.iSearchTopicItem
            }) {

            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as? SearchTopicItem)?.setViewData(datas[position])
        }

        fun updateData(list: MutableList<FeedTopicAnnotationsData>?) {
            datas.clear()
            // A null list leaves the adapter empty.
            datas.addAll(list ?: ArrayList())
            notifyDataSetChanged()
        }

    }
}
