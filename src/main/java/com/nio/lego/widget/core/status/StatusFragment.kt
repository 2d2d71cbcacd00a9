/*
 * Fragment that shows a status page: a title bar whose navigation icon finishes the host activity,
 * and a status view with an image, texts and two action controls. Its view comes from the
 * generated binding. The helper commits it into a container and then calls bind and setLargeTitle,
 * both of which read binding, so the view must exist first.
 */
package com.nio.lego.widget.core.status

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import com.nio.lego.widget.core.base.BaseFragment2
import com.nio.lego.widget.core.databinding.CoreFragmentStatusBinding
import com.nio.lego.widget.core.ext.gone
import com.nio.lego.widget.core.ext.visible

internal class StatusFragment: BaseFragment2<CoreFragmentStatusBinding>() {

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): CoreFragmentStatusBinding {
        // Inflated without a parent, so the root gets its layout params from the container the
        // fragment is later placed in.
        return CoreFragmentStatusBinding.inflate(inflater)
    }

    fun setLargeTitle(largeTitle: String?) {
        binding.statusView.largeTitle = largeTitle
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleBar.ivNavigation.setOnClickListener {
            // Finishes the whole host activity, not just this fragment or the status page.
            requireActivity().finish()
        }
    }

    /**
     * @param isShowTitle 布局显示出来的标题是否在顶部显示，false-不显示；true-显示
     * @param pageTitleP 页面标题
     * @param para 标题
     * @param mainOperationText 主要操作文案
     * @param mainOperationTag 主要操作tag对象
     * @param mainOperationListener 主要操作点击事件
     * @param subOperationText 第二操作文案
     * @param subOperationTag 第二操作tag对象
     * @param subOperationListener 第二操作点击事件
     */
    fun <T, F> bind(
        isShowTitle: Boolean,
        @DrawableRes iconRes: Int,
        pageTitleP: String,
        para: String?,
        hint: String?,
        mainOperationText: String?,
        mainOperationTag: T,
        mainOperationListener: View.OnClickListener?,
        subOperationText: String?,
        subOperationTag: F,
        subOperationListener: View.OnClickListener?,
    ) {
        // Does nothing while the fragment is not added, so a bind that runs after the fragment was
        // removed has no effect.
        if (isRemoving || isDetached || !isAdded) return
        // 标题
        binding.titleBar.let {
            it.setTitle(pageTitleP)
            // The title bar is shown only for true; StatusHelper passes true only when the page
            // covers its whole page container rather than a given container.
            if (isShowTitle)
                it.visible()
            else
                it.gone()
        }
        // 内容
        binding.statusView.let {
            it.statusImage = iconRes
            it.title = para
            it.subTitle = hint
            it.mainOperationText = mainOperationText
            // Tags sit on the clickable views so a listener can read them from the view passed to
            // onClick; a null listener removes any earlier click handler.
            it.btnMainOperation.tag = mainOperationTag
            it.btnMainOperation.setOnClickListener(mainOperationListener)
            it.subOperationText = subOperationText
            it.tvSubOperation.tag = subOperationTag
            it.tvSubOperation.setOnClickListener(subOperationListener)
        }
    }
}
