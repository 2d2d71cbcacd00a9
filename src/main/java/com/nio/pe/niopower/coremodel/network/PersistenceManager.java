/*
 * Keeps the app's local state in one private SharedPreferences file: login and user records as
 * Gson JSON, invoice drafts under keys prefixed with the logged-in user's id, backend-specific
 * version strings, on/off switches and a few raw strings. Readers go through getStringSafe and
 * getBooleanSafe, so a value stored with the wrong type yields the default instead of throwing;
 * JSON that fails to parse is reported through TouchQos.reportThrowable and becomes null. Every
 * invoice method first calls getLoginInfo, so saveLoginInfo must have run or they read null and
 * write nothing. The store-version and privacy-version methods pick their key from
 * PEContext.getBackendEnv2 at call time, while the guide-card methods ask NioPowerNetwork for the
 * environment. Most writes use commit, which blocks until written; the car-info writes use apply.
 */
package com.nio.pe.niopower.coremodel.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.nio.pe.lib.base.context.PeContext;
import com.nio.pe.lib.base.util.GsonDataFormatUtil;
import com.nio.pe.niopower.api.request.CreateInvoiceRequest;
import com.nio.pe.niopower.coremodel.banner.BannerActivityModel;
import com.nio.pe.niopower.coremodel.user.LoginInfo;
import com.nio.pe.niopower.coremodel.user.User;
import com.nio.pe.niopower.qos.TouchQos;
import com.nio.pe.niopower.utils.PEContext;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PersistenceManager {
    /**
     * Every key below lives in this one file, which is why cleanLocalChargerInfo wipes login,
     * user, device UUID, environment and invoice data together.
     */
    private final static String PREFERENCE_NAME = "nio_power";
    private final static String SELECTED_CAR_INFO = "selected_car_info";
    private final static String USER_INFO = "user_info";
    private final static String LOGIN_INFO = "login_info";
    private final static String APP_ENV = "app_env";
    private final static String DEVICE_ID_UUID = "device_id_uuid";//UUID
    private final static String PERSONAL_PAPER_INVOICE = "personal_paper_invoice";//个人纸质发票
    private final static String PERSONAL_ELECTRONIC_INVOICE = "personal_electronic_invoice";//个人电子发票
    private final static String ENTERPRISE_PAPER_INVOICE = "enterprise_paper_invoice";//企业纸质发票
    private final static String ENTERPRISE_ELECTRONIC_INVOICE = "enterprise_electronic_invoice";//企业电子发票
    private final static String SELECTED_CAR_LIST_INFO = "selected_car_list_info";//选择车辆数据列表
    private final static String ONECLICKPOWER_AGREEMENT = "oneclickpower_agreement";
    private final static String IS_APP_FIRST_LAUNCH = "is_app_first_launch";

    private final static String SGC_SWITCH = "sgc_protal_switch";
    private final static String SGC_HLHT_SWITCH = "sgc_protal_hlht_switch";
    private final static String SGC_FORCE_SWITCH = "sgc_force_switch";
    private final static String SGC_NOTICE_CLOSED = "sgc_notice_closed";

    private final static String APP_RESOURCE_CHARGING = "resource_charging";//储存活动的接口数据

    /**
     * One of these four keys is chosen per backend environment by getStoreVersion and
     * setStoreVersion; the privacy keys below follow the same scheme.
     */
    private final static String APP_PROD_VERSION = "prod_version";
    private final static String APP_STG_VERSION = "stg_version";
    private final static String APP_TEST_VERSION = "test_version";
    private final static String APP_DVE_VERSION = "dve_version";

    private final static String APP_PROD_PRIVACY_VERSION = "prod_privacy_version";
    private final static String APP_STG_PRIVACY_VERSION = "stg_privacy_version";
    private final static String APP_TEST_PRIVACY_VERSION = "test_privacy_version";
    private final static String APP_DVE_PRIVACY_VERSION = "dve_privacy_version";

    private final static String APP_GUIDE_CARD_PROD_VERSION = "app_guide_card_test_version";
    private final static String APP_GUIDE_CARD_STG_VERSION = "app_guide_card_test_version";
    private final static String APP_GUIDE_CARD_TEST_VERSION = "app_guide_card_test_version";
    private final static String APP_GUIDE_CARD_DVE_VERSION = "app_guide_card_test_version";

    /**
     * The instance is built when getInstance first touches this holder class; the JVM runs that
     * class initialisation once, even under concurrent calls. PEContext.getContext() must already
     * return a usable Context by then, because the constructor calls getSharedPreferences on it.
     */
    public final static class HOLDER {
        private final static PersistenceManager INSTANCE = new PersistenceManager(PEContext.getContext());

        private HOLDER() {
        }
    }

    private final SharedPreferences mStorage;

    /**
     * Android hands back the same SharedPreferences object for the same name within a process, so
     * separately constructed instances still share data with the singleton.
     */
    public PersistenceManager(Context context) {
        mStorage = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * getBoolean throws ClassCastException when the key holds another type; catching it returns
     * defValue. Example: if is_app_first_launch held a String, isFirstAppLaunch would return true.
     */
    private boolean getBooleanSafe(String key, boolean defValue) {
        boolean result = defValue;
        try {
            result = mStorage.getBoolean(key, defValue);
        } catch (Exception e) {
            //ignore
        }
        return result;
    }

    public static PersistenceManager getInstance() {
        return HOLDER.INSTANCE;
    }

    /**
     * Same guard as getBooleanSafe, for strings: a key holding a boolean or number yields defValue
     * rather than an exception.
     */
    private String getStringSafe(String key, String defValue) {
        String result = defValue;
        try {
            result = mStorage.getString(key, defValue);
        } catch (Exception e) {
            //ignore
        }
        return result;
    }

    /**
     * Clears the whole preference file, not only charger data, and blocks until it is written.
     */
    public void cleanLocalChargerInfo() {
        mStorage.edit().clear().commit();
    }

    public boolean getAgreementStatus() {
        return getBooleanSafe(ONECLICKPOWER_AGREEMENT, false);
    }

    /**
     * No stored name gives PRODUCTION. A stored name that is not an exact enum constant gives
     * null, because valueOf throws and the catch leaves env null. Example: "STAGING" gives
     * BackendEnv.STAGING, but "staging" gives null, since valueOf is case-sensitive.
     */
    public BackendEnv getBackendEnv() {
        BackendEnv env = null;

        String enumName = getStringSafe(APP_ENV, null);
        if (!TextUtils.isEmpty(enumName)) {
            try {
                env = BackendEnv.valueOf(enumName);
            } catch (Exception e) {
                //ignore
            }
            return env;
        }

        return BackendEnv.PRODUCTION;
    }

    /**
     * Returns "" until setDeviceUUID has stored a value; RequestParameterInterceptor.getUUID fills
     * it on first use.
     */
    public String getDeviceUUID() {
        return getStringSafe(DEVICE_ID_UUID, "");
    }

    /**
     * The key is the user id followed by the suffix. For user id "123" it is
     * "123enterprise_electronic_invoice". The result is null when no one is logged in, nothing is
     * stored, or the JSON fails to parse.
     */
    public CreateInvoiceRequest getEnterpriseElectronicInvoiceInfo() {
        LoginInfo loginInfo = getLoginInfo();
        if (null != loginInfo && !TextUtils.isEmpty(loginInfo.getUserId())) {
            String userId = loginInfo.getUserId();
            String json = getStringSafe(userId + ENTERPRISE_ELECTRONIC_INVOICE, null);
            if (!TextUtils.isEmpty(json)) {
                CreateInvoiceRequest emailInfo = null;
                try {
                    emailInfo = PeContext.getGson().fromJson(json, CreateInvoiceRequest.class);
                } catch (Exception e) {
                    TouchQos.reportThrowable("cat75", e);
                    return null;
                }
                return emailInfo;
            }
        }
        return null;
    }

    /**
     * Same lookup as the electronic variant, but keyed by the enterprise paper suffix and
     * reporting under its own tag.
     */
    public CreateInvoiceRequest getEnterprisePaperInvoiceInfo() {
        LoginInfo loginInfo = getLoginInfo();
        if (null != loginInfo && !TextUtils.isEmpty(loginInfo.getUserId())) {
            String userId = loginInfo.getUserId();
            String enterprisePaperInfo = getStringSafe(userId + ENTERPRISE_PAPER_INVOICE, null);
            if (!TextUtils.isEmpty(enterprisePaperInfo)) {
                CreateInvoiceRequest emailInfo = null;
                try {
                    emailInfo = PeContext.getGson().fromJson(enterprisePaperInfo, CreateInvoiceRequest.class);
                } catch (Exception e) {
                    TouchQos.reportThrowable("cat79", e);
                    return null;
                }
                return emailInfo;
            }
        }
        return null;
    }

    /**
     * Parses the stored JSON on each call with no caching, so each caller gets a new object and
     * changes to it are not saved.
     */
    public LoginInfo getLoginInfo() {
        String json = getStringSafe(LOGIN_INFO, null);
        if (!TextUtils.isEmpty(json)) {
            try {
                return PeContext.getGson().fromJson(json, LoginInfo.class);
            } catch (Exception e) {
                TouchQos.reportThrowable("cat73", e);
                return null;
            }
        }
        return null;
    }

    /**
     * The raw order id is used as the preference key with no prefix; such entries share the file
     * with the fixed keys and are removed by cleanLocalChargerInfo.
     */
    public String getOrderCoupon(String orderId) {
        return getStringSafe(orderId, null);
    }

    /**
     * Personal electronic draft for the logged-in user; null in the same cases as the enterprise
     * getters.
     */
    public CreateInvoiceRequest getPersonalElectronicInvoiceInfo() {
        LoginInfo loginInfo = getLoginInfo();
        if (null != loginInfo && !TextUtils.isEmpty(loginInfo.getUserId())) {
            String userId = loginInfo.getUserId();
            String json = getStringSafe(userId + PERSONAL_ELECTRONIC_INVOICE, null);
            if (!TextUtils.isEmpty(json)) {
                CreateInvoiceRequest emailInfo = null;
                try {
                    emailInfo = PeContext.getGson().fromJson(json, CreateInvoiceRequest.class);
                } catch (Exception e) {
                    TouchQos.reportThrowable("cat77", e);
                    return null;
                }
                return emailInfo;
            }
        }
        return null;
    }

    /**
     * Personal paper draft, stored by savePersonalPaperInvoiceInfo under the same user-id-prefixed
     * key.
     */
    public CreateInvoiceRequest getPersonalPaperInvoiceInfo() {
        LoginInfo loginInfo = getLoginInfo();
        if (null != loginInfo && !TextUtils.isEmpty(loginInfo.getUserId())) {
            String userId = loginInfo.getUserId();
            String personalPaperInfo = getStringSafe(userId + PERSONAL_PAPER_INVOICE, null);
            if (!TextUtils.isEmpty(personalPaperInfo)) {
                CreateInvoiceRequest emailInfo = null;
                try {
                    emailInfo = PeContext.getGson().fromJson(personalPaperInfo, CreateInvoiceRequest.class);
                } catch (Exception e) {
                    TouchQos.reportThrowable("cat81", e);
                    return null;
                }
                return emailInfo;
            }
        }
        return null;
    }

    /**
     * Returns an empty list when nothing is stored; parse errors are swallowed silently, so the
     * caller gets the empty list and no report is sent.
     */
    public List<BannerActivityModel> getResourceChargingBanner() {
        List<BannerActivityModel> result = new ArrayList<>();
        try {
            String resourceTestChargingData = getStringSafe(APP_RESOURCE_CHARGING, "");
            if (!resourceTestChargingData.isEmpty()) {
                // The TypeToken keeps the generic element type so Gson builds BannerActivityModel
                // objects instead of maps.
                Type type = new TypeToken<List<BannerActivityModel>>() {
                }.getType();
                result = PeContext.getGson().fromJson(resourceTestChargingData, type);
            }
        } catch (Exception e) {
            //ignore
        }
        return result;
    }

    /**
     * Raw string, "" when unset; removeCarInfo deletes it.
     */
    public String getSelectedCarInfo() {
        return getStringSafe(SELECTED_CAR_INFO, "");
    }

    public String getMyCardListInfo() {
        return getStringSafe(SELECTED_CAR_LIST_INFO, "");
    }

    /**
     * Only DEV, TEST, STAGING and PRODUCTION have keys; any other value, including null, yields
     * "".
     */
    public String getServerPrivacyVersion() {
        if (PEContext.getBackendEnv2() == BackendEnv.DEV) {
            return getStringSafe(APP_DVE_PRIVACY_VERSION, "");
        } else if (PEContext.getBackendEnv2() == BackendEnv.TEST) {
            return getStringSafe(APP_TEST_PRIVACY_VERSION, "");
        } else if (PEContext.getBackendEnv2() == BackendEnv.STAGING) {
            return getStringSafe(APP_STG_PRIVACY_VERSION, "");
        } else if (PEContext.getBackendEnv2() == BackendEnv.PRODUCTION) {
            return getStringSafe(APP_PROD_PRIVACY_VERSION, "");
        } else {
            return "";
        }
    }

    /**
     * Defaults to false when the switch was never saved; the returned value is a boxed Boolean.
     */
    public Boolean getSgcForceSwitch() {
        if (mStorage != null) {
            return getBooleanSafe(SGC_FORCE_SWITCH, false);
        }
        return false;

    }

    public Boolean getSgcPortalSwitch() {
        if (mStorage != null) {
            return getBooleanSafe(SGC_SWITCH, false);
        }
        return false;
    }

    public Boolean getSgcProtalHlhtSwitch() {
        if (mStorage != null) {
            return getBooleanSafe(SGC_HLHT_SWITCH, false);
        }
        return false;
    }

    /**
     * The environment comes from NioPowerNetwork here, not from PEContext.getBackendEnv2 as in the
     * other version getters.
     */
    public String getStoreCardGuideVersion() {
        if (NioPowerNetwork.getInstance().getBackendEnv() == BackendEnv.DEV) {
            return getStringSafe(APP_GUIDE_CARD_DVE_VERSION, "");
        } else if (NioPowerNetwork.getInstance().getBackendEnv() == BackendEnv.TEST) {
            return getStringSafe(APP_GUIDE_CARD_TEST_VERSION, "");
        } else if (NioPowerNetwork.getInstance().getBackendEnv() == BackendEnv.STAGING) {
            return getStringSafe(APP_GUIDE_CARD_STG_VERSION, "");
        } else if (NioPowerNetwork.getInstance().getBackendEnv() == BackendEnv.PRODUCTION) {
            return getStringSafe(APP_GUIDE_CARD_PROD_VERSION, "");
        } else {
            return "";
        }
    }

    /**
     * Returns the version stored for the current PEContext environment, or "" when none is stored
     * or the environment matches none of the four.
     */
    public String getStoreVersion() {
        if (PEContext.getBackendEnv2() == BackendEnv.DEV) {
            return getStringSafe(APP_DVE_VERSION, "");
        } else if (PEContext.getBackendEnv2() == BackendEnv.TEST) {
            return getStringSafe(APP_TEST_VERSION, "");
        } else if (PEContext.getBackendEnv2() == BackendEnv.STAGING) {
            return getStringSafe(APP_STG_VERSION, "");
        } else if (PEContext.getBackendEnv2() == BackendEnv.PRODUCTION) {
            return getStringSafe(APP_PROD_VERSION, "");
        } else {
            return "";
        }
    }

    /**
     * Same parse-or-null pattern as getLoginInfo, reading the record written by saveUserInfo.
     */
    public User getUserInfo() {
        String json = getStringSafe(USER_INFO, null);
        if (!TextUtils.isEmpty(json)) {
            try {
                return PeContext.getGson().fromJson(json, User.class);
            } catch (Exception e) {
                TouchQos.reportThrowable("cat70", e);
                return null;
            }
        }
        return null;
    }

    /**
     * Defaults to true, so a fresh install reports a first launch until setFirstAppLaunchToFalse
     * is called or after cleanLocalChargerInfo.
     */
    public boolean isFirstAppLaunch() {
        return getBooleanSafe(IS_APP_FIRST_LAUNCH, true);
    }

    /**
     * True only after setSgcNoticeClosed; no method here sets it back to false, though
     * cleanLocalChargerInfo removes it.
     */
    public Boolean isSgcNoticeClosed() {
        if (mStorage != null) {
            return getBooleanSafe(SGC_NOTICE_CLOSED, false);
        }
        return false;
    }

    /**
     * apply updates memory at once and writes to disk in the background.
     */
    public void removeCarInfo() {
        mStorage.edit().remove(SELECTED_CAR_INFO).apply();
    }

    /**
     * Removes the current user's entry whatever request is passed; does nothing when no user id is
     * stored.
     */
    public void removeEnterpriseElectronicInvoiceInfo(CreateInvoiceRequest createInvoiceRequest) {
        LoginInfo user = getLoginInfo();
        if (null != user && !TextUtils.isEmpty(user.getUserId())) {
            String userId = user.getUserId();
            try {
                String json = PeContext.getGson().toJson(createInvoiceRequest);
                mStorage.edit().remove(userId + ENTERPRISE_ELECTRONIC_INVOICE).commit();
            } catch (Exception e) {
                TouchQos.reportThrowable("cat74", e);
            }
        }
    }

    /**
     * Same behaviour as the electronic removal, for the enterprise paper key.
     */
    public void removeEnterprisePaperInvoiceInfo(CreateInvoiceRequest createInvoiceRequest) {
        LoginInfo user = getLoginInfo();
        if (null != user && !TextUtils.isEmpty(user.getUserId())) {
            String userId = user.getUserId();
            try {
                String json = PeContext.getGson().toJson(createInvoiceRequest);
                mStorage.edit().remove(userId + ENTERPRISE_PAPER_INVOICE).commit();
            } catch (Exception e) {
                TouchQos.reportThrowable("cat78", e);
            }
        }
    }

    /**
     * After this, getLoginInfo returns null and every invoice method becomes a no-op; user info
     * stays until removeUserInfo.
     */
    public void removeLoginInfo() {
        try {
            mStorage.edit().remove(LOGIN_INFO).commit();
        } catch (Exception e) {
            TouchQos.reportThrowable("cat72", e);
        }

    }

    public void removeMyCardListVehicleInfo() {
        mStorage.edit().remove(SELECTED_CAR_LIST_INFO).apply();
    }

    /**
     * Removes only the current user's personal electronic draft; drafts of other user ids stay.
     */
    public void removePersonalElectronicInvoiceInfo(CreateInvoiceRequest createInvoiceRequest) {
        LoginInfo user = getLoginInfo();
        if (null != user && !TextUtils.isEmpty(user.getUserId())) {
            String userId = user.getUserId();
            try {
                String json = PeContext.getGson().toJson(createInvoiceRequest);
                mStorage.edit().remove(userId + PERSONAL_ELECTRONIC_INVOICE).commit();
            } catch (Exception e) {
                TouchQos.reportThrowable("cat76", e);
            }
        }
    }

    /**
     * Leaves the login record in place; callers clearing a session need removeLoginInfo as well.
     */
    public void removeUserInfo() {
        try {
            mStorage.edit().remove(USER_INFO).commit();
        } catch (Exception e) {
            TouchQos.reportThrowable("cat69", e);
        }

    }

    public void saveAgreementStatus(boolean agree) {
        mStorage.edit().putBoolean(ONECLICKPOWER_AGREEMENT, agree).commit();
    }

    /**
     * The string must be a BackendEnv constant name, such as BackendEnv.STAGING.name(), or
     * getBackendEnv returns null.
     */
    public void saveBackendEnv(String env) {
        mStorage.edit().putString(APP_ENV, env).commit();
    }

    /**
     * A null login is ignored, so this cannot clear the record; use removeLoginInfo for that.
     */
    public void saveLoginInfo(LoginInfo login) {
        if (null != login) {
            try {
                String json = PeContext.getGson().toJson(login);
                mStorage.edit().putString(LOGIN_INFO, json).commit();
            } catch (Exception e) {
                TouchQos.reportThrowable("cat71", e);
            }
        }
    }

    /**
     * Stored under the car-list key and read back by getMyCardListInfo.
     */
    public void saveMyCardListInfo(String purchaseOrderId) {
        mStorage.edit().putString(SELECTED_CAR_LIST_INFO, purchaseOrderId).apply();
    }

    /**
     * Stores couponId under the bare orderId key that getOrderCoupon reads.
     */
    public void saveOrderCoupon(String orderId, String couponId) {
        mStorage.edit().putString(orderId, couponId).commit();
    }

    /**
     * The draft is stored only while a login with a user id exists; Gson failures are reported,
     * not thrown.
     */
    public void savePersonalPaperInvoiceInfo(CreateInvoiceRequest createInvoiceRequest) {
        LoginInfo user = getLoginInfo();
        if (null != user && !TextUtils.isEmpty(user.getUserId())) {
            String userId = user.getUserId();
            try {
                String json = PeContext.getGson().toJson(createInvoiceRequest);
                mStorage.edit().putString(userId + PERSONAL_PAPER_INVOICE, json).commit();
            } catch (Exception e) {
                TouchQos.reportThrowable("cat80", e);
            }
        }
    }

    /**
     * Written as a JSON list so getResourceChargingBanner can read it back with its TypeToken.
     */
    public void saveResourceChargingBanner(List<BannerActivityModel> entranceTestModelList) {
        String entranceTestJsonData = GsonDataFormatUtil.INSTANCE.toListTypeGson(entranceTestModelList);
        mStorage.edit().putString(APP_RESOURCE_CHARGING, entranceTestJsonData).commit();
    }

    /**
     * Stores the given string under the selected-car key, which getSelectedCarInfo reads.
     */
    public void saveSelectedCarInfo(String userUUID) {
        mStorage.edit().putString(SELECTED_CAR_INFO, userUUID).apply();
    }

    public void saveUserInfo(User user) {
        if (null != user) {
            try {
                String json = PeContext.getGson().toJson(user);
                mStorage.edit().putString(USER_INFO, json).commit();
            } catch (Exception e) {
                TouchQos.reportThrowable("cat68", e);
            }
        }
    }

    /**
     * Persists the fallback UUID so the interceptor's id stays the same after restarts.
     */
    public void setDeviceUUID(String deviceID) {
        mStorage.edit().putString(DEVICE_ID_UUID, deviceID).commit();
    }

    /**
     * One-way flag; only cleanLocalChargerInfo brings back the default true.
     */
    public void setFirstAppLaunchToFalse() {
        mStorage.edit().putBoolean(IS_APP_FIRST_LAUNCH, false).commit();
    }

    /**
     * Each check reads the environment again, and for one value at most one branch matches; an
     * environment outside the four writes nothing.
     */
    public void setServerPrivacyVersion(String version) {
        if (PEContext.getBackendEnv2() == BackendEnv.DEV) {
            mStorage.edit().putString(APP_DVE_PRIVACY_VERSION, version).commit();
        }
        if (PEContext.getBackendEnv2() == BackendEnv.TEST) {
            mStorage.edit().putString(APP_TEST_PRIVACY_VERSION, version).commit();
        }
        if (PEContext.getBackendEnv2() == BackendEnv.STAGING) {
            mStorage.edit().putString(APP_STG_PRIVACY_VERSION, version).commit();
        }
        if (PEContext.getBackendEnv2() == BackendEnv.PRODUCTION) {
            mStorage.edit().putString(APP_PROD_PRIVACY_VERSION, version).commit();
        }
    }

    /**
     * Boolean.TRUE.equals turns null into false, so a null argument stores false instead of
     * throwing on unboxing.
     */
    public void setSgcForceSwitch(Boolean forceEnable) {
        try {
            mStorage.edit().putBoolean(SGC_FORCE_SWITCH, Boolean.TRUE.equals(forceEnable)).commit();
        } catch (Exception e) {

        }
    }

    /**
     * Null is stored as false, as in setSgcForceSwitch.
     */
    public void setSgcHlhtSwitch(Boolean hlhtEnable) {
        try {
            mStorage.edit().putBoolean(SGC_HLHT_SWITCH, Boolean.TRUE.equals(hlhtEnable)).commit();
        } catch (Exception e) {

        }
    }

    /**
     * Marks the notice closed; write errors are swallowed.
     */
    public void setSgcNoticeClosed() {
        try {
            mStorage.edit().putBoolean(SGC_NOTICE_CLOSED, true).commit();
        } catch (Exception e) {
        }
    }

    /**
     * getSgcPortalSwitch returns false after this, which is also its default.
     */
    public void setSgcPortalSwitchClosed() {
        try {
            mStorage.edit().putBoolean(SGC_SWITCH, false).commit();
        } catch (Exception e) {

        }
    }

    /**
     * Turns the portal switch on; only setSgcPortalSwitchClosed or cleanLocalChargerInfo turns it
     * back off.
     */
    public void setSgcPortalSwitchOpen() {
        try {
            mStorage.edit().putBoolean(SGC_SWITCH, true).commit();
        } catch (Exception e) {

        }
    }

    /**
     * Chooses the key from NioPowerNetwork's environment, the same source getStoreCardGuideVersion
     * reads.
     */
    public void setStoreCardGuideVersion(String version) {
        if (NioPowerNetwork.getInstance().getBackendEnv() == BackendEnv.DEV) {
            mStorage.edit().putString(APP_GUIDE_CARD_DVE_VERSION, version).commit();
        }
        if (NioPowerNetwork.getInstance().getBackendEnv() == BackendEnv.TEST) {
            mStorage.edit().putString(APP_GUIDE_CARD_TEST_VERSION, version).commit();
        }
        if (NioPowerNetwork.getInstance().getBackendEnv() == BackendEnv.STAGING) {
            mStorage.edit().putString(APP_GUIDE_CARD_STG_VERSION, version).commit();
        }
        if (NioPowerNetwork.getInstance().getBackendEnv() == BackendEnv.PRODUCTION) {
            mStorage.edit().putString(APP_GUIDE_CARD_PROD_VERSION, version).commit();
        }
    }

    /**
     * Writes under the key getStoreVersion reads for the same PEContext environment.
     */
    public void setStoreVersion(String version) {
        if (PEContext.getBackendEnv2() == BackendEnv.DEV) {
            mStorage.edit().putString(APP_DVE_VERSION, version).commit();
        }
        if (PEContext.getBackendEnv2() == BackendEnv.TEST) {
            mStorage.edit().putString(APP_TEST_VERSION, version).commit();
        }
        if (PEContext.getBackendEnv2() == BackendEnv.STAGING) {
            mStorage.edit().putString(APP_STG_VERSION, version).commit();
        }
        if (PEContext.getBackendEnv2() == BackendEnv.PRODUCTION) {
            mStorage.edit().putString(APP_PROD_VERSION, version).commit();
        }
    }
}
