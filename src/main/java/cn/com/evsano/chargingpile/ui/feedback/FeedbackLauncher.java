/*
 * Opens the feedback screen for a charging target once the user is logged in and a feedback
 * template has been fetched for the target's type. launchWithItem either starts the login flow or
 * requests the template through PEApi. The result arrives on the main thread; on success it builds
 * the Intent for ChargingPileFeedbackActivity, and on failure it shows a toast. Launchers are kept
 * per caller class in a static map, and each one holds at most one pending request in its
 * disposable field, which dispose cancels. The context field is set only on the login path and is
 * cleared as soon as the login request reads it.
 */
package cn.com.evsano.chargingpile.ui.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import cn.com.evsano.chargingpile.data.api.PEApi;
import cn.com.evsano.chargingpile.statistics.ScanChargingEvent;
import cn.com.evsano.map.R;

import com.nio.pe.lib.base.context.PeAccountManager;
import com.nio.pe.lib.base.util.ToastUtil;
import com.nio.pe.niopower.coremodel.chargingmap.feedback.FeedbackTemplate;
import com.nio.pe.niopower.coremodel.network.AccountManager;
import com.nio.pe.niopower.coremodel.network.AccountOnekeyLoginInterface;
import com.nio.pe.niopower.coremodel.network.RouterManager;
import com.nio.pe.niopower.coremodel.network.RxSchedulers;
import com.nio.pe.niopower.coremodel.trackevent.TrackerEventItem;
import com.nio.pe.niopower.coremodel.user.LoginQuickBindBean;
import com.nio.pe.niopower.niopowerlibrary.Rx2Helper;
import com.nio.pe.niopower.qos.TouchQos;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class FeedbackLauncher {
    /**
     * The template request in flight, if any; launchWithItem checks it to drop repeated launches,
     * and dispose cancels it.
     */
    private Disposable disposable;

    private Context context;
    /**
     * Created lazily by the first getInstance call; entries are only ever added, so each launcher
     * stays reachable for the life of the process.
     */
    private static HashMap<Class, FeedbackLauncher> launchers;

    /**
     * Returns null for a null key; otherwise every call with the same class gets the same
     * launcher, so two callers sharing a class also share one pending request.
     */
    public static FeedbackLauncher getInstance(Class clazz) {
        if (clazz == null) {
            return null;
        }
        if (launchers == null) {
            launchers = new HashMap<>();
        }
        FeedbackLauncher launcher = launchers.get(clazz);
        if (launcher == null) {
            launcher = new FeedbackLauncher();
        }
        launchers.put(clazz, launcher);
        return launcher;
    }


    private FeedbackLauncher() {

    }

    /**
     * Cancels the pending template request but keeps the reference, so a later launch sees it as
     * disposed and may start a new one.
     */
    public void dispose(){
        if(disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * @param groupId         卡片ID
     * @param commentableCode 目标类型标记
     * @param commentableId   目标类型ID
     */
    public void launch(Context context, String groupId, String commentableCode, String commentableId) {
        launchWithItem(context, groupId, commentableCode, commentableId, null);
    }

    /**
     * @param groupId         卡片ID
     * @param commentableCode 目标类型标记
     * @param commentableId   目标类型ID
     * @param item            公共打点
     */
    public void launchWithItem(Context context, String groupId, String commentableCode, String commentableId, @Nullable TrackerEventItem item) {
        if (!PeAccountManager.isLogin2()) {
            // Stored so the login callback can run the transition on this context when it is an
            // Activity.
            this.context = context;
            RouterManager.getInstance().setTargetRouter("/chargingmap/detail");
            requestPhoneLogin();
            return;
        }
        // A launch made while the previous template request is still active is ignored rather than
        // queued.
        if (disposable != null && !disposable.isDisposed()) {
            return;
        }
        disposable =
                PEApi.getFeedbackTemplate(commentableCode)
                        .compose(Rx2Helper.applyIoToMainThread())
                        .compose(RxSchedulers.handleResult())
                        .subscribe(feedbackTemplate -> startFeedbackWithTemplate(context, groupId, commentableCode, commentableId, item, feedbackTemplate), error -> {
                            showTemplateLoadError(context, error);
                        });
    }

    private void startFeedbackWithTemplate(Context context, String groupId, String commentableCode, String commentableId, TrackerEventItem item, FeedbackTemplate feedbackTemplate) throws Exception {
        // A null template ends the flow silently, with no activity started and no toast.
        if (feedbackTemplate != null) {
            startFeedbackActivity(context, feedbackTemplate, groupId, commentableCode, commentableId, item);
        }
    }

    private static void showTemplateLoadError(Context context, Throwable throwable) throws Exception {
        ToastUtil.showToast(context, "获取缓存模板失败");
    }

    /**
     * The caller's commentableCode arrives as commentType and commentableId as orderNumber, so
     * they are stored under key_comment_type and key_feedback_order_id respectively.
     */
    private void startFeedbackActivity(Context context, FeedbackTemplate template, String groupId, String commentType, String orderNumber, TrackerEventItem item) {
        Intent intent = new Intent(context, ChargingPileFeedbackActivity.class);
        intent.putExtra("key_comment_type", commentType);
        intent.putExtra("key_feedback_group_id", groupId);
        intent.putExtra("key_feedback_template", template);
        intent.putExtra("key_feedback_order_id", orderNumber);
        intent.putExtra("event", item);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // When context is not an Activity the cast throws ClassCastException, and the catch starts
        // the activity without a result, using the NEW_TASK flag set above; both branches record
        // the same click event, and 16 is the request code for the result.
        try {
            ((Activity) context).startActivityForResult(intent, 16);
            ScanChargingEvent.trackCardFeedbackClick();
        } catch (Exception e) {
            context.startActivity(intent);
            ScanChargingEvent.trackCardFeedbackClick();
        }
    }

    private void requestPhoneLogin() {
        // Copying the context into a local and clearing the field keeps the long-lived launcher
        // from holding it after this call; the callback uses only the local copy.
        final Context loginContext = context;
        context = null;
        try {
            AccountManager.getInstance().getPhoneInfo(new AccountOnekeyLoginInterface() {
                @Override
                public void onekeyLoginPhoneNumberListener(@Nullable LoginQuickBindBean event) {
                    // A phone number from the lookup allows one-key login; a null event or a null
                    // number falls back to the regular login screen.
                    if (event != null && event.getMNumber() != null) {
                        AccountManager.getInstance().goOnkeyLogin(event);
                    } else {
                        PeAccountManager.goLogin();
                    }
                    if (loginContext instanceof Activity) {
                        ((Activity) loginContext).overridePendingTransition(R.anim.activity_popup_enter_in, R.anim.activity_popup_silent);
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while starting the lookup are reported to TouchQos instead of
            // propagating, so launchWithItem still returns normally.
            TouchQos.reportThrowable("cat155",e);
        }
    }

}
