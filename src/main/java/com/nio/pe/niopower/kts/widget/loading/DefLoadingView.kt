/*
 * Covers a page with one child picked by the current NetState: none for SUCCESS, an AppAnimView
 * for LOADING, and inflated layouts for EMPTY and FAIL. showState re-renders through applyState
 * only when the state differs, then always passes the state to loadingHelper. The state views are
 * built lazily on first read. Inflated layouts keep their view binding in a tag, so showEmptyView,
 * setDefFailedView and the text colour setter can restyle them in place.
 */
package com.nio.pe.niopower.kts.widget.loading

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.nio.pe.niopower.coremodel.R
import com.nio.pe.niopower.coremodel.databinding.PowerLayoutLoadEmptyBinding
import com.nio.pe.niopower.coremodel.databinding.PowerLayoutLoadFailBinding
import com.nio.pe.niopower.kts.ui.IUIContext
import com.nio.pe.niopower.kts.vm.NetState
import com.nio.pe.niopower.kts.vm.NetStateData

class DefLoadingView @JvmOverloads constructor(
    context: Context, set: AttributeSet? = null, defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, set, defStyleAttr, defStyleRes), IPageLoading {
    private val loadingHelper: LoadingHelper<DefLoadingView>

    init {
        loadingHelper = LoadingHelper(this, set, defStyleAttr, defStyleRes);
    }

    var loadingView: View? = null
        get() {
            // Created once and cached, so every LOADING state re-adds the same AppAnimView.
            if (field == null) {
                field = AppAnimView(context)
            }
            return field
        }
    var emptyView: View? = null
        get() {
            // bindEmptyView assigns emptyView, so the field is filled before it is returned.
            if (field == null) {
                bindEmptyView(null, "数据为空", R.drawable.lg_widget_core_picture_empty_default)
            }
            return field
        }
    var failView: View? = null
        get() {
            if (field == null) {
                bindFailView(null, R.drawable.lg_widget_core_picture_empty_wifi)
            }
            return field
        }
        set(value) {
            // Any fail view assigned here, custom or inflated, gets a click listener that reads
            // onFailedClickListener at click time.
            field = value
            if (value != null) {
                value.setOnClickListener(object : OnClickListener {
                    var lastClickTime = 0L
                    override fun onClick(v: View) {
                        val time = System.currentTimeMillis()
                        // lastClickTime also updates on ignored clicks. Taps at 0, 200 and 400ms
                        // therefore fire once: each later tap is under 300ms after the one before.
                        if (value.isClickable && time.minus(lastClickTime) >= 300) {//300防抖时间 300ms
                            onFailedClickListener?.invoke(value)
                        }
                        lastClickTime = time
                    }

                })
            }
        }

    /**
     * 设置空布局
     * @param st 提示文字
     */
    fun showEmptyView(st: String, @DrawableRes iconRes: Int) {
        // The getter builds the default layout if needed, so its binding is reused. An emptyView
        // without the binding tag is replaced by a newly inflated layout.
        bindEmptyView(getEmptyBindingOrNull(), st, iconRes)
    }

    /**
     * 设置默认的失败布局
     * @param iconRes 展示图片
     */
    fun setDefFailedView(@DrawableRes iconRes: Int) {
        bindFailView(getDefFailBindingOrNull(), iconRes)
    }

    /**
     * Called in applyState before the fail view is added. The default puts the exception's msg
     * into the default layout's text and does nothing for a fail view without the tag.
     */
    var onFailedShowListener: (View, NetStateData) -> Unit =
        { failView, netState ->
            getDefFailBindingOrNull()?.tvFailed?.text = netState.exception?.msg
        }
    private var netStateData: NetStateData =
        NetStateData(NetState.SUCCESS, "默认", null)

    private fun applyState(newState: NetStateData) {
        // Stored first because status, which both when blocks below read, comes from netStateData.
        netStateData = newState
        visibility = when (status) {
            NetState.SUCCESS -> {
                GONE
            }
            else -> {
                VISIBLE
            }
        }

        // At most one state view is a child at a time. SUCCESS returns before addView and leaves
        // the hidden container empty.
        removeAllViews()
        when (status) {
            NetState.FAIL -> {
                onFailedShowListener(failView!!, newState)
                failView
            }
            NetState.LOADING -> loadingView
            NetState.EMPTY -> emptyView
            NetState.SUCCESS -> return
        }.also {
            addView(it)
        }
    }

    private fun bindEmptyView(
        binding: PowerLayoutLoadEmptyBinding?, text: String,
        @DrawableRes iconRes: Int,
    ) {
        var binding = binding
        if (binding == null) {
            // Inflated against this for layout params but not attached; applyState adds it when
            // the state is shown.
            binding = PowerLayoutLoadEmptyBinding.inflate(LayoutInflater.from(context), this, false);
        }
        binding.root.setTag(R.id.tag_view_binding_obj, binding)
        binding.ivFailed.setImageResource(iconRes)
        binding.tvFailed.text = text
        binding.tvFailed.setTextColor(defTextColorInt)
        emptyView = binding.root
    }

    private fun bindFailView(binding: PowerLayoutLoadFailBinding?, @DrawableRes iconRes: Int) {
        var binding = binding
        if (binding == null) {
            binding = PowerLayoutLoadFailBinding.inflate(LayoutInflater.from(context), this, false);
        }
        binding.root.setTag(R.id.tag_view_binding_obj, binding)
        binding.ivFailed.setImageResource(iconRes)
        binding.tvFailed.setTextColor(defTextColorInt);
        failView = binding.root;
    }

    private fun getDefFailBindingOrNull(): PowerLayoutLoadFailBinding? {
        // Reading failView builds the default fail layout if none exists, so this is null only for
        // a fail view without the tag.
        failView?.getTag(R.id.tag_view_binding_obj)?.let {
            return it as PowerLayoutLoadFailBinding
        }
        return null;
    }

    private fun getEmptyBindingOrNull(): PowerLayoutLoadEmptyBinding? {
        emptyView?.getTag(R.id.tag_view_binding_obj)?.let {
            return it as PowerLayoutLoadEmptyBinding
        }
        return null;
    }

    override fun showState(newState: NetStateData) {
        val old = netStateData
        // Equality comes from NetStateData. An equal state skips re-rendering, but loadingHelper
        // is still notified.
        if (old != newState) {
            applyState(newState)
        }
        loadingHelper.onStateChanged(newState)
    }

    override fun attachUIContext(ui: IUIContext) {

    }

    @ColorInt
    var defTextColorInt: Int = ContextCompat.getColor(context, R.color.lg_widget_core_color_text_primary)
        set(value) {
            if (field == value) {
                return
            }
            field = value
            // Both getters build their default layouts if absent, so a new colour inflates both.
            getEmptyBindingOrNull()?.tvFailed?.setTextColor(value)
            getDefFailBindingOrNull()?.tvFailed?.setTextColor(value)
        }

    /**
     * 失败位视图有重加器
     */
    override var onFailedClickListener: ((View) -> Unit)? = null
        set(value) {
            if (field == value) {
                return
            }
            field = value
            // The reload text shows only while a listener is set. Reading the binding also makes
            // the default fail view exist.
            getDefFailBindingOrNull()?.tvReload?.isVisible = value != null
            val failView = failView
            if (failView != null) {
                // Replaces the failView setter's listener with an equal debounced one bound to the
                // current fail view.
                failView.setOnClickListener(object : OnClickListener {
                    var lastClickTime = 0L;
                    override fun onClick(v: View) {
                        val time = System.currentTimeMillis()
                        if (failView.isClickable && time - lastClickTime >= 300) {//300防抖时间 300ms
                            onFailedClickListener?.invoke(failView)
                        }
                        lastClickTime = time
                    }
                })
            }
        }

    override val status: NetState
        get() = netStateData.netState
}
