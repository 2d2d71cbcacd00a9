/*
 * Declares a page-loading contract: the current NetState, calls to switch to loading, success,
 * empty or any NetStateData, a nullable callback for taps on the failed state, and lifecycle
 * observation. DefaultImpls holds static helpers that build a NetStateData for one fixed state and
 * hand it to showState.
 */
package com.nio.android.app.pe.lib.kts.loading;

import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.nio.android.app.pe.lib.kts.vm.NetState;
import com.nio.android.app.pe.lib.kts.vm.NetStateData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;


public interface IPageLoading {
    @NotNull
    NetState getStatus();

    void showLoading();

    void showSuccess();

    void showEmpty();

    void showState(@NotNull NetStateData it);

    @Nullable
    Function1<View, Unit> getOnFailedClickListener();

    void setOnFailedClickListener(@Nullable Function1<? super View, Unit> function1);

    void observeLifecycle(@NotNull Lifecycle lifecycle);

    final class DefaultImpls {
        /**
         * 设置成功状态
         */
        public static void showSuccess(@NotNull IPageLoading loading) {
            // All three helpers pass the same fixed label, which reads "set in code", and a null
            // third argument, so only the NetState differs between them.
            loading.showState(new NetStateData(NetState.SUCCESS, "代码设置", null));
        }

        /**
         * 设置内容为空状态
         */
        public static void showEmpty(@NotNull IPageLoading loading) {
            loading.showState(new NetStateData(NetState.EMPTY, "代码设置", null));
        }

        /**
         * 设置状态为Loading
         */
        public static void showLoadingState(@NotNull IPageLoading loading) {
            loading.showState(new NetStateData(NetState.LOADING, "代码设置", null));
        }
    }
}
