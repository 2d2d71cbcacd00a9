/*
 * Declares the contract for a flow layout of selectable tags. Callers set pixel spacing, a line
 * cap, editability, a tag length limit, a selection type and the allowed selection counts, along
 * with a select listener, the tag data and layout parameters. They read the current choice through
 * getSelectedTags, reset it with clearSelection, and call notifyDataChanged to redraw after
 * changing data. DefaultImpls fills in left-out spacing and minimum-count arguments by bit mask
 * before calling the instance.
 */
package com.nio.lego.widget.core.view.interfaces;

import android.annotation.SuppressLint;

import com.nio.lego.widget.core.ext.UtilExtKt;
import com.nio.lego.widget.core.view.LgTagLayoutView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ILgTagLayoutView {

    /**
     * 设置横向和纵向的间隔,px
     */
    void setDivider(int horizontalDividerSpace, int verticalDividerSpace);

    /**
     * 设置最大的行数
     */
    void setMaxLines(int maxLines);

    /**
     * 是否可编辑
     */
    void setTagEnable(boolean enable);

    /**
     * 设置标签最大长度
     */
    void setTagMaxLength(int length);

    /**
     * 设置标签选择类型
     */
    void setTagType(int tagType);

    /**
     * 设置标签数量
     */
    void setTagCount(int maxSelectCount, int minSelectCount);

    /**
     * 设置点击回调
     */
    void setOnTagSelectListener(@NotNull LgTagLayoutView.OnTagSelectListener callback);

    /**
     * 设置标签
     */
    void setData(@NotNull List<LgTagLayoutView.TagItem> data);

    /**
     * 设置标签流式布局参数
     */
    void setLayoutParams(@NotNull LgTagLayoutView.LayoutParams layoutParams);

    /**
     * 获取选中的标签
     */
    @NotNull
    List<LgTagLayoutView.TagItem> getSelectedTags();

    /**
     * 清空选中
     */
    void clearSelection();

    /**
     * 刷新数据
     */
    @SuppressLint("NotifyDataSetChanged")
    void notifyDataChanged();

    /**
     * Holds no state; each method checks the handler, swaps flagged arguments for fixed defaults
     * and calls the view once.
     */
    final class DefaultImpls {
        // Calls setDivider, using 10dp for each argument flagged in the mask
        public static void setDivider$default(ILgTagLayoutView view, int horizontalDividerSpace, int verticalDividerSpace, int mask, Object handler) {
            // A non-null handler throws before setDivider is reached.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setDivider");
            }
            // The default is computed by UtilExtKt.dpToPx at each call. Example: mask 1 replaces
            // only the horizontal value and keeps the vertical one as passed, while mask 3
            // replaces both.
            view.setDivider((mask & 1) != 0 ? UtilExtKt.dpToPx(10.0F) : horizontalDividerSpace, (mask & 2) != 0 ? UtilExtKt.dpToPx(10.0F) : verticalDividerSpace);
        }

        // Calls setTagCount, using -1 as minimum count when flagged in the mask
        public static void setTagCount$default(ILgTagLayoutView view, int maxSelectCount, int minSelectCount, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setTagCount");
            }
            // Bit 1 (maxSelectCount) is not tested, so the maximum is always the caller's value.
            // Example: mask 2 turns setTagCount(5, 3) into setTagCount(5, -1).
            view.setTagCount(maxSelectCount, (mask & 2) != 0 ? -1 : minSelectCount);
        }
    }
}
