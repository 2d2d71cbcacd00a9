/*
 * Declares the contract a tab bar view fulfils. Callers register double-click, tab-switch and
 * interrupt-select listeners, supply the tab list, and move the selection with or without
 * animation. They also set per-tab message counts under a shared maximum, and link the bar to a
 * ViewPager, a ViewPager2 or a NavController. The interface holds no state of its own, and
 * DefaultImpls lets a caller leave out the trailing selectTab arguments by passing a bit mask
 * before it forwards to the instance method.
 */
package com.nio.lego.widget.core.view.interfaces;

import androidx.navigation.NavController;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.nio.lego.widget.core.view.LgTabLayoutView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ILgTabLayoutView {

    /**
     * @param callback 双击监听
     */
    void setOnDoubleClickListener(@Nullable LgTabLayoutView.OnDoubleClickListener callback);

    /**
     * @param callback Tab切换监听
     */
    void setOnTabListener(@Nullable LgTabLayoutView.OnTabListener callback);

    /**
     * 配置Tab列表
     */
    void setTabItems(@NotNull List<LgTabLayoutView.TabItem> items);

    /**
     * 获取页面位置
     */
    int getCurrentPosition();

    /**
     * @param index 页码
     * @param isClickIcon 是否点击图标
     */
    void selectTab(int index, boolean withAnim, boolean isClickIcon);

    /**
     * 设置不带动画切换
     */
    void setCurrentPosition(int index, boolean isClickIcon);

    /**
     * 消息数量
     */
    void setMsgCount(int index, int msgCount);

    /**
     * 最大消息数量
     */
    void setMaxMsgCountLimit(int maxMsgCountLimit);

    /**
     * 关联ViewPager
     */
    void setupWithViewPager(@Nullable ViewPager mViewPager);

    /**
     * 关联ViewPager2
     */
    void setupWithViewPager(@Nullable ViewPager2 viewPager2);

    /**
     * 关联NavController
     */
    void setupWithNavController(@NotNull NavController navController);

    /**
     * 设置切换拦截监听
     */
    void setOnInterruptSelectListener(@NotNull LgTabLayoutView.OnInterruptSelectListener callback);

    /**
     * Holds no state; its static method only rewrites arguments and then calls the given view.
     */
    final class DefaultImpls {
        // Calls selectTab, using false for each argument flagged in the mask
        public static void selectTab$default(ILgTabLayoutView view, int index, boolean withAnim, boolean isClickIcon, int mask, Object handler) {
            // A non-null handler throws before any argument is read, so selectTab is never reached
            // in that case.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: selectTab");
            }
            // Bit 2 stands for withAnim and bit 4 for isClickIcon, while index (bit 1) is never
            // tested and always passes through. Example: mask 6 turns selectTab(3, true, true)
            // into selectTab(3, false, false), and mask 2 gives selectTab(3, false, true).
            view.selectTab(index, (mask & 2) != 0 ? false : withAnim, (mask & 4) != 0 ? false : isClickIcon);
        }
    }
}
