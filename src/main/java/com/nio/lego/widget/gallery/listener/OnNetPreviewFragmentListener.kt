package com.nio.lego.widget.gallery.listener

/**
 * 预览页宿主：处理点击、长按，以及标题栏、内容按钮的显示切换。
 */
interface OnNetPreviewFragmentListener : OnFragmentInteractionListener {
    fun onImageClick()

    fun onLongImageClick()

    fun onLongVideoClick()

    /**
     * Shows (true) or hides (false) the title bar, null toggles it; returns the new state.
     */
    fun toggleTitleBar(show: Boolean?): Boolean?

    fun toggleContentButton(show: Boolean): Boolean?
}
