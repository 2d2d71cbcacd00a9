package com.nio.lego.lib.core.location;

import com.nio.lego.lib.helper.mode.RunOn;
import com.nio.lego.lib.helper.mode.ThreadMode;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableSharedFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LocationEngine {

    /**
     * 当前定位
     *
     * @param useCache 是否使用缓存结果
     */
    @Nullable
    Object getCacheLocation(boolean useCache, @NotNull Continuation<? super LgLocationBean> continuation);

    @Nullable
    Object fetchLocation(@NotNull Continuation<? super LgLocationBean> continuation);


    /**
     * Callback form. success receives the location. fail receives a code and a message and may be
     * null. timeoutMs is in milliseconds.
     */
    void getLocation(@NotNull Function1<? super LgLocationBean, Unit> success, @Nullable Function2<? super Integer, ? super String, Unit> fail, @NotNull CoroutineScope scope, int timeoutMs);

    /**
     * 请求定位，并订阅位置变化
     *
     * @param interval   定位间隔，单位：ms
     * @param useCache 是否获取缓存的位置
     */
    @NotNull
    MutableSharedFlow<LgLocationResult> requestLocationUpdate(long interval, boolean useCache);

    /**
     * Marked to run in the IO thread mode; a suspending call for the current location.
     */
    @RunOn(ThreadMode.IO)
    @Nullable
    Object getCurrentLocation(@NotNull Continuation<? super LgLocationBean> cont);


    public static final class DefaultImpls {

        /**
         * Fills in each argument whose bit is set in mask. Bit 2 leaves fail null, bit 4 creates a
         * new main-dispatcher scope, and bit 8 sets a 10000 ms timeout. success always has to be
         * given.
         */
        public static void getLocation$default(LocationEngine engine, Function1 success, Function2 fail, CoroutineScope scope, int timeoutMs, int mask, Object handler) {
            // A non-null handler signals a super call with default arguments, which is rejected.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getLocation");
            } else {
                if ((mask & 2) != 0) {
                    fail = null;
                }

                if ((mask & 4) != 0) {
                    // Each call that omits scope gets its own new scope.
                    scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
                }

                if ((mask & 8) != 0) {
                    timeoutMs = 10000;
                }

                engine.getLocation(success, fail, scope, timeoutMs);
            }
        }



        /**
         * Bit 1 sets interval to 10000 ms, and bit 2 turns cache use on.
         */
        public static MutableSharedFlow requestLocationUpdate$default(LocationEngine engine, long interval, boolean useCache, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestLocationUpdate");
            } else {
                if ((mask & 1) != 0) {
                    interval = 10000L;
                }

                if ((mask & 2) != 0) {
                    useCache = true;
                }

                return engine.requestLocationUpdate(interval, useCache);
            }
        }

        /**
         * Bit 1 means useCache was omitted, so it defaults to true.
         */
        public static Object getCacheLocation$default(LocationEngine engine, boolean useCache, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCacheLocation");
            } else {
                if ((mask & 1) != 0) {
                    useCache = true;
                }

                return engine.getCacheLocation(useCache, continuation);
            }
        }
    }
}
