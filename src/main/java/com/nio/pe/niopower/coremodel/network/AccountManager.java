/*
 * Holds the signed-in session. It caches login info and the user profile in memory, loads them
 * lazily from a PersistenceManager, and replaces or clears the cached and stored copies together.
 * Saving login info and logging out notify the app through loginLiveData and, when an Application
 * was set, through a package-restricted, permission-guarded broadcast. The login entry points
 * first ask the one-key login SDK for the phone number, then open either the one-key or the manual
 * phone login screen depending on the answer. init must run before any accessor, because the
 * persistence manager is a static field set only there.
 */
package com.nio.pe.niopower.coremodel.network;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.LoginAuthListener;
import com.google.gson.reflect.TypeToken;
import com.nio.pe.lib.base.context.PeContext;
import com.nio.pe.lib.base.util.GsonCore;
import com.nio.pe.niopower.coremodel.R;
import com.nio.pe.niopower.coremodel.user.LoginInfo;
import com.nio.pe.niopower.coremodel.user.LoginQuickBindBean;
import com.nio.pe.niopower.coremodel.user.User;
import com.nio.pe.niopower.qos.TouchQos;
import com.nio.pe.niopower.receiver.NIOPowerBroadcastReceiver;

import timber.log.Timber;

/**
 * 此类负责账号相关管理
 */
public class AccountManager {
    /**
     * Broadcast actions sent by saveLoginInfo and logout and matched by registerReceiver;
     * LOGININFO is the extra key that carries the LoginInfo in the login broadcast.
     */
    public static String LOGIN = "com.nio.pe.niopower.coremodel.network.LOGIN";
    public static String LOGOUT = "com.nio.pe.niopower.coremodel.network.LOGOUT";
    public static String LOGININFO = "LOGININFO";


    /**
     * Login and logout broadcasts are sent only after this is set through setApplication; until
     * then it is null.
     */
    private Application application;

    private static PersistenceManager mPersistenceManager;
    /**
     * In-memory cache of the persisted login info; null means either not loaded yet or signed out.
     */
    private LoginInfo currentLoginInfo;
    private Boolean isAccessClause = false;

    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile AccountManager instance;

    private User userInfo;

    /**
     * Private mutable source behind the public read-only loginLiveData; it receives the new
     * LoginInfo on save and null on logout.
     */
    private MutableLiveData<LoginInfo> _loginLiveData = new MutableLiveData<>();
    public LiveData<LoginInfo> loginLiveData = _loginLiveData;

    /**
     * Listener from the latest getPhoneInfo call; the SDK callback reads this field only when it
     * fires.
     */
    private AccountOnekeyLoginInterface mOnekeyLoginListener;

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    /**
     * Lazy load: while the cache is null, every call asks persistence again, so a signed-out state
     * re-reads storage each time.
     */
    private LoginInfo getLoginInfo() {
        if (currentLoginInfo == null) {
            currentLoginInfo = mPersistenceManager.getLoginInfo();
        }
        return currentLoginInfo;
    }

    /**
     * Returns an empty string rather than null when no profile is cached or stored.
     */
    public static String getUserId() {
        User user = AccountManager.getInstance().getUserInfo();
        return user != null ? user.getProfileId() : "";
    }

    public static void init(Context context) {
        mPersistenceManager = new PersistenceManager(context);
    }

    /**
     * Registers the two receivers for the login and logout actions; unregistering them is left to
     * the caller.
     */
    public static void registerReceiver(Context context, BroadcastReceiver loginReceiver, BroadcastReceiver logoutReceiver) {
        context.registerReceiver(loginReceiver, new IntentFilter(LOGIN));
        context.registerReceiver(logoutReceiver, new IntentFilter(LOGOUT));
    }

    public Boolean getAccessClause() {
        return isAccessClause;
    }

    /**
     * 结果是 类型 + 空格 + accesstoken
     */
    public String getAccessToken() {
        // Needs both the token and its type to be non-empty. With type "Bearer" and token "abc" it
        // returns "Bearer abc"; otherwise it returns null.
        LoginInfo loginInfo = getLoginInfo();
        if (loginInfo != null && !TextUtils.isEmpty(loginInfo.getAccessToken())
                && !TextUtils.isEmpty(loginInfo.getTokenType())) {
            return loginInfo.getTokenType() + " " + loginInfo.getAccessToken();
        }

        return null;
    }

    public String getAccessTokenWithoutTokenType() {
        LoginInfo loginInfo = getLoginInfo();
        if (loginInfo != null && !TextUtils.isEmpty(loginInfo.getAccessToken())) {
            return loginInfo.getAccessToken();
        } else {
            return null;
        }
    }

    public boolean getLoginStatus() {
        if (isLogin()) {
            return true;
        } else {
            return false;
        }
    }

    public void getPhoneInfo(AccountOnekeyLoginInterface listener) {
        try {
            this.mOnekeyLoginListener = listener;
            // Only result code 1022 with a non-empty payload is parsed into a LoginQuickBindBean;
            // every other outcome reports null, so the listener must handle null. If the SDK call
            // itself throws, the error is reported and the listener is not called.
            OneKeyLoginManager.getInstance().getPhoneInfo((i, s) -> {
                if (i == 1022 && !TextUtils.isEmpty(s)) {
                    LoginQuickBindBean dataStr = GsonCore.fromJsonType(s, new TypeToken<LoginQuickBindBean>() {
                    }.getType());
                    mOnekeyLoginListener.onekeyLoginPhoneNumberListener(dataStr);
                } else {
                    mOnekeyLoginListener.onekeyLoginPhoneNumberListener(null);
                }

                Timber.d("pe_account_loggetPhoneInfo： code==" + i + "   result==" + s);
            });
        } catch (Exception e) {
            TouchQos.reportThrowable("cat59", e);
        }
    }

    @Nullable
    public String getTokenType() {
        LoginInfo loginInfo = getLoginInfo();
        return loginInfo != null ? loginInfo.getTokenType() : null;
    }

    public User getUserInfo() {
        if (userInfo == null) {
            userInfo = mPersistenceManager.getUserInfo();
        }
        return userInfo;
    }

    public void goLogin() {
        ARouter.getInstance().build("/myinfo/mobile_phone_login").withTransition(R.anim.activity_popup_enter_in, R.anim.activity_popup_silent).navigation();
    }

    /**
     * Returns false when already signed in. Otherwise it starts the asynchronous phone lookup and
     * returns true before any login screen opens. No number leads to the manual login screen; a
     * number leads to the one-key screen.
     */
    public boolean goLoginIfAbsent() {
        if (isLogin()) {
            return false;
        }
        AccountManager.getInstance().getPhoneInfo(phoneNumInfo -> {
            if (phoneNumInfo == null || TextUtils.isEmpty(phoneNumInfo.getMNumber())) {
                AccountManager.this.goLogin();
            } else {
                AccountManager.getInstance().goOnkeyLogin(phoneNumInfo);
            }
        });

        return true;
    }

    public boolean goOneKeyLoginIfAbsent(Context context, DialogFragment dia) {
        if (isLogin()) {
            return false;
        }
        // For a context that is not a FragmentActivity, the cast throws. The dialog is then not
        // shown, fragmentActivity stays null, and the later transition override is skipped.
        FragmentActivity fragmentActivity = null;
        try {
            fragmentActivity = (FragmentActivity) context;
            dia.show(fragmentActivity.getSupportFragmentManager(), "onkeyloginloading");
        } catch (Exception ignore) {
        }
        try {
            final FragmentActivity fragmentActivityFinal = fragmentActivity;
            getPhoneInfo(phoneNumInfo -> {
                        // Both branches dismiss the loading dialog first, then choose the route by
                        // whether a non-empty number came back.
                        dia.dismiss();
                        if (phoneNumInfo == null || (phoneNumInfo.getMNumber() == null) || phoneNumInfo.getMNumber().isEmpty()) {
                            goLogin();
                        } else {
                            goOnkeyLogin(phoneNumInfo);
                        }

                        if (fragmentActivityFinal != null) {
                            fragmentActivityFinal.overridePendingTransition(R.anim.activity_popup_enter_in, R.anim.activity_popup_silent);
                        }
                    }
            );
        } catch (Exception e) {
            // If starting the lookup throws, close the dialog and go straight to the manual login
            // screen.
            try {
                dia.dismiss();
            } catch (Exception ignore) {
            }
            goLogin();
            if (fragmentActivity != null) {
                fragmentActivity.overridePendingTransition(R.anim.activity_popup_enter_in, R.anim.activity_popup_silent);
            }
        }


        return true;
    }

    public void goOnkeyLogin(LoginQuickBindBean oneKeyLogin) {
        ARouter.getInstance().build("/myinfo/mobile_phone_login")
                .withSerializable("oneKeyLogin", oneKeyLogin)
                .withTransition(R.anim.activity_popup_enter_in, R.anim.activity_popup_silent)
                .navigation();
    }

    public void initShanyanSDK(Context context) {
        try {
            String appId = "YOUR_SHANYAN_APP_ID";
            // The init result is only logged; an exception thrown by the SDK is reported under its
            // own category and not rethrown.
            OneKeyLoginManager.getInstance().init(context, appId, new InitListener() {
                @Override
                public void getInitStatus(int code, String result) {
                    Timber.d("pe_account_log初始化： code==" + code + "   result==" + result);
                }
            });
        } catch (Exception e) {
            TouchQos.reportThrowable("cat58", e);
        }
    }

    public boolean isLogin() {
        // Signed in means login info exists in memory or in storage; the token contents are not
        // checked.
        return getLoginInfo() != null ? true : false;

    }

    /**
     * True only when a non-empty id equals the profile id; an empty id or a missing profile gives
     * false.
     */
    public boolean isMySelf(String relationShipId) {
        if (TextUtils.isEmpty(relationShipId)) {
            return false;
        }
        User userInfo = getUserInfo();
        if (userInfo == null) {
            return false;
        }
        return relationShipId.equals(userInfo.getProfileId());
    }

    public void loginAuth(LoginAuthListener authListener) {
        try {
            OneKeyLoginManager.getInstance().loginAuth(authListener);
        } catch (Exception e) {
            TouchQos.reportThrowable("cat60", e);
        }
    }

    //删除数据 发送通知
    //登出
    public void logout() {
        // Caches are cleared along with storage, so later getters reload from the emptied storage
        // and report signed out.
        currentLoginInfo = null;
        userInfo = null;
        mPersistenceManager.removeLoginInfo();
        mPersistenceManager.removeUserInfo();
        if (application != null) {
            Intent intent = new Intent(LOGOUT);
            intent.setPackage(PeContext.getAppContext().getPackageName());
            application.sendBroadcast(intent, NIOPowerBroadcastReceiver.INSTANCE.getPermission());
        }
        // LiveData.setValue is allowed only on the main thread, so other threads post the null
        // asynchronously.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            _loginLiveData.setValue(null);
        } else {
            _loginLiveData.postValue(null);
        }
    }

    /**
     * Unlike logout, these two methods clear a single item and send no broadcast or LiveData
     * update.
     */
    public void removeLoginInfo() {
        currentLoginInfo = null;
        mPersistenceManager.removeLoginInfo();
    }

    public void removeUserInfo() {
        userInfo = null;
        mPersistenceManager.removeUserInfo();
    }

    //存储数据 发送登录广播
    //登录广播
    public void saveLoginInfo(LoginInfo loginInfo) {
        // Memory and storage are updated before notifying, so receivers that call getAccessToken
        // see the new token.
        this.currentLoginInfo = loginInfo;
        mPersistenceManager.saveLoginInfo(loginInfo);
        if (application != null) {
            Intent intent = new Intent(LOGIN);
            intent.setPackage(PeContext.getAppContext().getPackageName());
            intent.putExtra(LOGININFO, loginInfo);
            application.sendBroadcast(intent, NIOPowerBroadcastReceiver.INSTANCE.getPermission());
        }

        // setValue requires the main thread, so this method must be called there; logout, by
        // contrast, handles both cases.
        _loginLiveData.setValue(loginInfo);

    }

    public void saveUserInfo(User user) {
        userInfo = user;
        mPersistenceManager.saveUserInfo(user);
    }

    public void setAccessClause(Boolean accessClause) {
        isAccessClause = accessClause;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    /**
     * These variants open the login screen for a result, which is delivered to the activity with
     * the given requestCode.
     */
    public void goLogin(Activity activity, int requestCode) {
        ARouter.getInstance().build("/myinfo/mobile_phone_login").withTransition(R.anim.activity_popup_enter_in, R.anim.activity_popup_silent).navigation(activity, requestCode);
    }

    public void goOnkeyLogin(Activity activity, int requestCode, @Nullable LoginQuickBindBean oneKeyLogin) {
        ARouter.getInstance().build("/myinfo/mobile_phone_login")
                .withSerializable("oneKeyLogin", oneKeyLogin)
                .withTransition(R.anim.activity_popup_enter_in, R.anim.activity_popup_silent)
                .navigation(activity, requestCode);
    }
}
