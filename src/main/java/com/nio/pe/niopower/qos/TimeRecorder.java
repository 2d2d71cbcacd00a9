/*
 * Measures launch and first-recall timings as SystemClock.elapsedRealtime differences kept in
 * static fields and sends them as tracker events. markStartTime sets the launch origin,
 * recordAppCreateCost stores the cost up to application creation, and reportLaunchTime measures up
 * to the main screen and sends "peapp_launch_time". The nested Recall class stores one timestamp
 * per recall stage, and marking the last stage sends "peapp_recall_time" if every stage happened
 * in order.
 */
package com.nio.pe.niopower.qos;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.nio.pe.lib.base.context.PeContext;
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent;
import com.nio.pe.niopower.utils.PEContext;
import com.nio.pe.niopower.utils.PEPrivacy;
import com.nio.pe.niopower.utils.PESwitcher;
import com.nio.pe.niopower.utils.ProcessUtil;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

import timber.log.Timber;

public class TimeRecorder {
    private static final String TAG = "TimeRecorder";
    /**
     * Launch origin in milliseconds since boot; zero means unset or discarded, and nothing is
     * measured or sent while it is zero.
     */
    private static long startTime;
    private static long appCreateCost;
    private static long mainShowCost;
    private static String patchId;
    private static boolean appReady;

    public static void resetStartTime() {
        startTime = 0;
    }

    public static boolean isAppReady() {
        return appReady;
    }

    /**
     * App启动耗时是否有效
     *
     * @return 有效
     */
    public static boolean isLaunchTimingValid() {
        // Needs an origin, a first activity already recorded by PEContext's lifecycle callback,
        // and privacy consent that PEPrivacy accepts.
        return startTime > 0
                && PEContext.isFirstActivityChecked()
                && PEPrivacy.isPrivacyAgreed();
    }

    /**
     * 记录启动起始时间
     */
    public static void markStartTime() {
        startTime = SystemClock.elapsedRealtime();
    }

    /**
     * 计算应用创建耗时。非前台进程时重置起始时间，不做记录
     */
    public static void recordAppCreateCost() {
        // When ProcessUtil does not report this as the foreground main process, the origin is
        // dropped, so neither this cost nor the later launch report is produced unless
        // markStartTime runs again.
        if (!ProcessUtil.isForegroundProcess(PEContext.getContext())) {
            resetStartTime();
        }
        if (startTime > 0) {
            appCreateCost = SystemClock.elapsedRealtime() - startTime;
        }
    }

    /**
     * 上报启动耗时信息
     */
    public static void reportLaunchTime() {
        if (startTime > 0) {
            // Measured from the same origin, so it includes app creation. Example: origin 5000,
            // app created at 5300 and this call at 6200 give time_app_create 300 and time_launch
            // 1200; time_app_create stays 0 if no cost was recorded.
            mainShowCost = SystemClock.elapsedRealtime() - startTime;

            Timber.tag(TAG).d("sAppCreateCost:%s", appCreateCost);
            Timber.tag(TAG).d("sMainShowCost:%s", mainShowCost);
            Map<String, Object> map = new HashMap<>();
            map.put("time_app_create", appCreateCost);
            map.put("time_launch", mainShowCost);
            if (!TextUtils.isEmpty(patchId)) {
                map.put("patch_id", patchId);
                Log.d(TAG, "patch_id:" + patchId);
            } else {
                // A null or empty patch id is sent as "base".
                map.put("patch_id", "base");
            }
            map.put("test_hotfix", getTestHotfix());
            TrackerEvent.sendEvent(PEContext.getContext(),"peapp_launch_time", map);
        }
    }

    /**
     * 标识APP加载完成。
     */
    public static void markAppReady() {
        appReady = true;
    }

    public static String getTestHotfix() {
        return EMPTY_STRING;
    }

    public static void setPatchId(@Nullable String patchId) {
        TimeRecorder.patchId = patchId;
    }

    private static final String EMPTY_STRING = "";

    public static class Recall {

        private static long recallStart;
        private static long decodeEnd;
        private static long apiEnd;
        private static long locationEnd;
        private static long pinDrawEnd;
        private static long recommendDrawEnd;

        public static void markRecallStart() {
            recallStart = SystemClock.elapsedRealtime();
        }

        public static void markDecodeEnd() {
            decodeEnd = SystemClock.elapsedRealtime();
        }

        public static void markLocationEnd() {
            locationEnd = SystemClock.elapsedRealtime();
        }

        public static void markApiEnd() {
            apiEnd = SystemClock.elapsedRealtime();
        }

        public static void markPinDrawEnd() {
            pinDrawEnd = SystemClock.elapsedRealtime();
        }

        public static void markRecommendDrawEnd() {
            recommendDrawEnd = SystemClock.elapsedRealtime();
            reportRecallTime();

        }

        private static void reportRecallTime() {
            // A missing switch reads as open, so only a stored "close" stops reporting.
            if (PESwitcher.isSwitchClosed("android_recall_qos")) {
                return;
            }
            long curEnd = recallStart;
            // Strict ordering rejects stages that never ran (still 0) or marks from different
            // runs, and equal timestamps in one millisecond also skip the report. Example: 1000,
            // 1200, 1500, 1550, 1700, 1800 give location 200, api 300, decode 50, pin draw 150,
            // recommend draw 100 and total 800.
            if (!(curEnd > 0 && curEnd < locationEnd && locationEnd < apiEnd && apiEnd < decodeEnd
                    && decodeEnd < pinDrawEnd && pinDrawEnd < recommendDrawEnd)) {
                return;
            }
            long locationCost = locationEnd - recallStart;
            long apiCost = apiEnd - locationEnd;
            long decodeCost = decodeEnd - apiEnd;
            long pinDrawCost = pinDrawEnd - decodeEnd;
            long recommendDrawCost = recommendDrawEnd - pinDrawEnd;
            long totalCost = recommendDrawEnd - recallStart;

            Timber.tag(TAG).d("定位耗时:%s", locationCost);
            Timber.tag(TAG).d("召回接口耗时:%s", apiCost);
            Timber.tag(TAG).d("decode耗时:%s", decodeCost);
            Timber.tag(TAG).d("pin绘制耗时:%s", pinDrawCost);
            Timber.tag(TAG).d("推荐面板绘制耗时:%s", recommendDrawCost);
            Timber.tag(TAG).d("首次召回总耗时:%s", totalCost);
            Map<String, Object> map = new HashMap<>();
            map.put("time_location", locationCost);
            map.put("time_api", apiCost);
            map.put("time_decode", decodeCost);
            map.put("time_pin_draw", pinDrawCost);
            map.put("time_recommend_draw", recommendDrawCost);
            map.put("time_common", totalCost);
            TrackerEvent.sendEvent(PeContext.getAppContext(),"peapp_recall_time", map);

        }
    }
}
