/*
 * Shows one charging comment in a dialog that cannot be cancelled and spans the full width, and
 * lets the user share it. onCreateView inflates the binding and wires the close and share buttons.
 * onActivityCreated creates the view model and redraws the comment card whenever its comment
 * LiveData changes. onResume pushes the argument comment into that LiveData and quietly prefetches
 * the share info and the station name into two fields. The share button uses those cached fields,
 * or fetches them again with a loading view, then dismisses this dialog and opens a multi-image
 * share dialog.
 */
package cn.com.evsano.chargingpile.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import cn.com.evsano.chargingpile.data.api.SimpleMapCardData
import cn.com.evsano.chargingpile.data.model.ChargerComment
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.HighQualityCommentShowyDialogFragmentBinding
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.commonbusiness.share.ShareMultipleImageDialogFragment
import com.nio.pe.niopower.coremodel.network.NioPowerException
import com.nio.pe.niopower.coremodel.share.RecommendedCommentsShare
import com.nio.pe.niopower.coremodel.trackevent.TrackerEventDataHelper
import com.nio.pe.niopower.repository.Result

class HighQualityCommentShowyDialogFragment() : DialogFragment() {

    // The fragment manager re-creates this through the no-argument constructor after a
    // configuration change or process restore, so the comment and group id travel as arguments.
    constructor(data: ChargerComment, mGroupId: String) : this() {
        arguments = Bundle().apply {
            putSerializable("data", data)
            putString("mGroupId", mGroupId)
        }
    }

    /**
     * Read lazily from the arguments, so an instance made with the bare constructor throws on
     * first access here or at mGroupId.
     */
    val data: ChargerComment by lazy { requireArguments().getSerializable("data") as ChargerComment }
    val mGroupId: String by lazy { requireArguments().getString("mGroupId")!! }

    companion object {
        @JvmStatic
        fun createInstance(chargerComment: ChargerComment, mGroupId: String): HighQualityCommentShowyDialogFragment {
            return HighQualityCommentShowyDialogFragment(chargerComment, mGroupId)
        }

    }

    lateinit var databind: HighQualityCommentShowyDialogFragmentBinding

    private var stationName: String? = null
    private var share: RecommendedCommentsShare? = null
    private lateinit var viewModel: HighQualityCommentShowyDialogViewModel

    /**
     * isSticky false is the silent prefetch from onResume, and only fills the fields. isSticky
     * true is the share-button path: it shows the loading view, toasts errors and opens the share
     * dialog once both values are present. viewModel must already be set by onActivityCreated.
     */
    private fun loadBaseShareInfo(isSticky: Boolean, dataHolder: String) {
        if (isSticky){
            databind.loadingView.showLoading()
        }
        // two sources are merged: the share info and the station data
        viewModel.getBaseShareInfo(dataHolder).observe(viewLifecycleOwner, object : BaseObserver<Result<out Any>>(isSticky, 2, 0) {
            override fun onChanged(t: Result<out Any>?) {
                // Each emission increments the observer's state, and the loading view is hidden
                // once the state equals getCode().
                setState(getState() + 1)
                if (getState() == getCode()) {
                    if (isSticky) {
                        databind.loadingView.hide()
                    }
                }

                // Both sources arrive through one stream, so the payload type decides which field
                // it fills. A success of any other type is ignored.
                if (t is Result.SuccessNew){
                    t.data?.let {data ->
                        if (data is RecommendedCommentsShare){
                            share = data
                        }
                        if (data is SimpleMapCardData){
                            stationName = data.name
                        }
                    }
                }

                if (isSticky && t is Result.Error){
                    // A NioPowerException carries its message in result.message, and any other
                    // exception uses its own message.
                    val errorMessage = if (t.exception is NioPowerException){
                        (t.exception as NioPowerException).result.message
                    }else{
                        t.exception.message
                    }
                    ToastUtil.showToast(context, errorMessage)
                }
                // Runs after every emission. Only the second of the two successes finds both
                // fields set and opens the dialog.
                if (isSticky && share != null && stationName != null){
                    openShareDialog(share!!,stationName!!)
                }
            }
        })
    }

    private fun openShareDialog(
        share: RecommendedCommentsShare,
        stationName: String
    ) {

        // The dialog dismisses itself before the share dialog is shown on the parent fragment
        // manager.
        dismiss()

        TrackerEventDataHelper.CommentDetails_GoodcommentsShowoff_Showoff(context, mapOf("CommentsID" to data.commentId))

        // The comment's text is overwritten with the text currently shown on the card before it
        // goes to the share payload.
        data.content.text = databind.commentlayout.contentText.text.toString()
        val sf = HighQualityCommentShowySF(share, data, stationName)

        ShareMultipleImageDialogFragment.newInstance().showShareDialog(parentFragmentManager, sf)
    }

    init {
        // Back press and outside taps cannot close the dialog, so the close button and the share
        // flow are the only ways out.
        isCancelable = false
    }


    private fun initView() {
        databind.closeButton.setOnClickListener{
            dismiss()
        }
        databind.shareButton.setOnClickListener {
            // If the onResume prefetch already filled both fields, the share dialog opens at once
            // without a network round trip.
            if (share != null && stationName != null) {
                openShareDialog(share!!, stationName!!)
                return@setOnClickListener
            }

            if (share == null || stationName == null) {
                loadBaseShareInfo(true, mGroupId)
                return@setOnClickListener
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(HighQualityCommentShowyDialogViewModel::class.java)
        databind.viewModel = viewModel
        // Called again each time onResume reassigns the comment, so the card is rebound on every
        // resume.
        viewModel.data.observe(viewLifecycleOwner) {
            it?.let { comment ->
                val chargingCommentItemView = databind.commentlayout.chargingcommentitemview
                chargingCommentItemView.bind(comment)
                // The card is trimmed to two lines of text and no replies, tags or divider.
                databind.commentlayout.contentText.maxLines = 2
                //隐藏无用的模块
                databind.commentlayout.replyLayout.visibility = View.GONE
                databind.commentlayout.tagLayout.visibility = View.GONE
                databind.commentlayout.divider.visibility = View.GONE

                databind.commentlayout.firstActionView.setOnClickListener { view -> onFirstActionClick(view) }
                databind.commentlayout.secondActionView.setOnClickListener { view -> onSecondActionClick(view) }
                databind.commentlayout.thirdActionView.setOnClickListener { view -> onThirdActionClick(view) }
                databind.commentlayout.fourthActionView.setOnClickListener { view -> onFourthActionClick(view) }

                return@observe
            }
        }
    }


    private fun onFourthActionClick(view: View) {

    }

    private fun onThirdActionClick(view: View) {

    }

    private fun onSecondActionClick(view: View) {

    }

    private fun onFirstActionClick(view: View) {

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // databind must exist before initView and before the later lifecycle callbacks that read
        // it.
        this.databind = DataBindingUtil.inflate<HighQualityCommentShowyDialogFragmentBinding>(inflater, R.layout.high_quality_comment_showy_dialog_fragment, container, false)

        databind.lifecycleOwner = this
        initView()
        return databind.root
    }

    override fun onResume() {
        super.onResume()
        // The transparent background and the width and height are set in onResume because the
        // dialog window exists by then.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = dialog?.window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = params

        viewModel.data.value = data

        // Each resume starts a new request and attaches a new observer.
        loadBaseShareInfo(false, mGroupId)
    }

}
