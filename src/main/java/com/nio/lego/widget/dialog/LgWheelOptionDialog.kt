/*
 * Shows a wheel picker in a dialog and returns the chosen entry on confirm. Items, selected item
 * and selected index are stored by the setters and pushed into the wheel when initView2 builds it;
 * only setItems also reaches a wheel that already exists. Scrolling updates the stored selection,
 * and the confirm listener passes it to onItemSelected and then dismisses.
 */
package com.nio.lego.widget.dialog

import android.content.Context
import android.view.View
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.view.wheel.LgWheelView
import com.nio.lego.widget.core.view.wheel.OnWheelListener
import com.nio.lego.widget.core.view.wheel.WheelItem

/**
 * Wheel
 * 1. 数据支持外部自行赋值
 * 2. 初始化时可以指定选中的index或者直接传入选中的实体类
 * 3. 点击确认后将会同时回传选中的index与数据项
 * */
class LgWheelOptionDialog<T : WheelItem>(context: Context? = null) :
    LgCustomDialog2(context) {

    //应该从外部传入的数据，传入选中
    private var items: List<T>? = null

    /**
     * Both this and selectedItem may be preset; initView2 applies the item first and the index
     * after it.
     */
    private var selectedIndex: Int? = null

    private var selectedItem: T? = null

    //对应的控件

    private lateinit var wheelView: LgWheelView<T>

    //对应的回调

    private var onItemSelected: (((selectedItem: T?, selectedIndex: Int?) -> Unit)?)? = null

    fun getItems(): List<T>? {
        return this.items
    }

    fun getOnItemSelected(): ((selectedItem: T?, selectedIndex: Int?) -> Unit)? {
        return this.onItemSelected
    }

    fun setOnItemSelected(function: ((selectedItem: T?, selectedIndex: Int?) -> Unit)?) {
        this.onItemSelected = function
    }

    fun getSelectedItem(): T? {
        return this.selectedItem
    }

    /**
     * Only stores the value; a wheel that is already built is not moved.
     */
    fun setSelectedItem(item: T?) {
        this.selectedItem = item
    }

    fun getSelectedIndex(): Int? {
        return this.selectedIndex
    }

    fun setSelectedIndex(index: Int?) {
        this.selectedIndex = index
    }

    /**
     * Before the view is created the list is only stored. Afterwards a non-null list is also
     * pushed to the wheel. A null list is stored but the wheel keeps its data.
     */
    fun setItems(list: List<T>?) {
        if (!this::wheelView.isInitialized) {
            this.items = list
        } else {
            this.items = list
            list?.let { wheelView.setData(it) }
        }

    }

    override fun initView2() {
        super.initView2()


        val inflate: View =
            getLayoutInflater().inflate(R.layout.lg_widget_core_dialog_wheel_option, null)

        wheelView = inflate.findViewById(R.id.wheel_view)
        items?.let { wheelView.setData(it) }
        selectedItem?.let { wheelView.setSelectedData(it) }
        selectedIndex?.let { wheelView.setSelectedIndex(it) }

        wheelView.setOnWheelListener(object : OnWheelListener<T> {

            // Keeps the stored item and index in step with the wheel, so confirm reports what is
            // currently shown.
            override fun onItemSelected(item: T, index: Int) {
                setSelectedItem(item)
                setSelectedIndex(index)

            }

        })

        containerView?.addView(inflate)

        // Confirm passes the stored values, which stay null when nothing was preset and the wheel
        // reported no selection; the dialog closes whether or not a callback is set.
        onConfirmListener = {
            this.getOnItemSelected()?.invoke(selectedItem, selectedIndex)
            dismiss()
        }
    }

}
