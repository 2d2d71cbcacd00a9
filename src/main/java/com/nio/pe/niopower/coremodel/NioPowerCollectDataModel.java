/*
 * Builds analytics event properties for one page and operation. The static strings name the event
 * kinds and the page and operation ids that callers pass in. getBasicProperty fills page,
 * department, device brand, platform and operation keys; getProperty adds device id, account id
 * when logged in, a client timestamp and the last GPS fix, then the same basic keys. Each method
 * writes into a Properties object created once per instance and returns that same object, so
 * values carry over between calls.
 */
package com.nio.pe.niopower.coremodel;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;

import com.nio.android.lego.xhook.core.privacy.sentry.LocationPrivacy;
import com.nio.pe.lib.base.context.PeAccountManager;
import com.nio.pe.niopower.coremodel.network.AccountManager;
import com.nio.pe.niopower.coremodel.network.RequestParameterInterceptor;
import com.nio.pe.niopower.qos.TouchQos;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

/**
 * The id strings are public static but not final, so a reassignment anywhere changes the value
 * every later reader sees.
 */
public class NioPowerCollectDataModel {

    /**
     * Type
     */
    public static String TPYE_View = "view";
    public static String TPYE_Trace = "trace";
    public static String TPYE_Action = "action";

    /**
     * 欢迎界面
     */
    public static String PhonenumberPage = "PhonenumberPage";
    public static String PhonenumberPage_register_click = "PhonenumberPage_register_click";
    public static String VerificationcodePage = "VerificationcodePage";
    public static String VerificationcodePage_register_click = "VerificationcodePage_register_click";
    /**
     * 首页
     */
    public static String HomePage = "HomePage";
    public static String HomePage_Cardnav_Click = "HomePage_Cardnav_Click";
    public static String HomePage_Filter_Click = "HomePage_Filter_Click";
    public static String HomePage_Powerup_Click = "HomePage_Powerup_Click";
    public static String HomePage_SourcePoint_Click = "HomePage_SourcePoint_Click";
    public static String HomePage_Routenav_click = "HomePage_Routenav_click";
    public static String HomePage_CSCard_Click = "HomePage_CSCard_Click";
    public static String HomePage_Scanbutton_Click = "HomePage_Scanbutton_Click";
    public static String HomePage_Search_Click = "HomePage_Search_Click";
    /**
     * 设备充电界面
     */
    public static String ChargeScan = "ChargeScan";
    public static String ChargeScan_Feedback_Click = "ChargeScan_Feedback_Click";
    public static String ChargeScan_Help_Click = "ChargeScan_Help_Click";
    /**
     * The field name differs from its value; code that compares event ids sees
     * ChargeScan_Precharge_Click.
     */
    public static String ChargeCScan_Precharge_Click = "ChargeScan_Precharge_Click";
    public static String ChargeScan_HelpUnplugged_Click = "ChargeScan_HelpUnplugged_Click";
    /**
     * 路线规划界面
     */
    public static String RoutemapPage = "RoutemapPage";
    public static String RoutemapPage_Back_Click = "RoutemapPage_Back_Click";
    public static String RoutemapPage_Navigation_Click = "RoutemapPage_Navigation_Click";
    public static String RoutemapPage_AddCar_Click = "RoutemapPage_AddCar_Click";
    public static String RoutemapPage_Filter_Click = "RoutemapPage_Filter_Click";
    public static String RoutemapPage_SourcePoint_Click = "RoutemapPage_SourcePoint_Click";
    public static String RoutemapPage_CSCard_Drag = "RoutemapPage_CSCard_Drag";
    /**
     * 电卡界面
     */
    public static String CSCard = "CSCard";
    public static String CSCard_SaveButton_Click = "CSCard_SaveButton_Click";
    public static String CSCard_CancelSaveButton_Click = "CSCard_CancelSaveButton_Click";
    public static String CSCard_SubmitButton_Click = "CSCard_SubmitButton_Click";
    public static String CSCard_Feedback_Click = "CSCard_Feedback_Click";
    public static String CSCard_Back_Click = "CSCard_Back_Click";
    /**
     * 补能个性化推荐界面
     */
    public static String PowerupPage = "PowerupPage";
    public static String PowerupPage_CallPower_Click = "PowerupPage_CallPower_Click";
    public static String PowerupPage_AddCar_Click = "PowerupPage_AddCar_Click";
    public static String PowerupPage_Back_Click = "PowerupPage_Back_Click";
    public static String PowerupPage_NoResource_Click = "PowerupPage_NoResource_Click";
    public static String PowerupPage_Nomobilechargingcar_appear = "PowerupPage_Nomobilechargingcar_appear";
    /**
     * 补能订单支付界面
     */
    public static String PowerupPayPage = "PowerupPayPage";
    public static String PowerupPayPage_Back_Click = "PowerupPayPage_Back_Click";
    public static String PowerupPayPage_Pay_Click = "PowerupPayPage_Pay_Click";

    /**
     * 个人中心
     */
    public static String Usercenter = "Usercenter";
    public static String Usercenter_mycar_Click = "Usercenter_mycar_Click";
    public static String Usercenter_Order_Click = "Usercenter_Order_Click";
    public static String Usercenter_help_Click = "Usercenter_help_Click";

    /**
     * Empty-string defaults keep keys such as account_id set to "" instead of null when nothing is
     * found, which Properties requires because, as a Hashtable, it rejects null values.
     */
    private String deviceID = "";
    private String accountID = "";
    private String dataTime = "";
    private String longitude = "";
    private String latitude = "";
    private String pageID = "";
    private String department = "PE";
    private String deviceType = "";
    private String platForm = "Android";
    private String Operation = "";
    private String operationID = "";


    /**
     * Used for the device id lookup and the location service; the instance holds it for its whole
     * lifetime.
     */
    private Context context;

    /**
     * Each getter has its own object, reused across calls rather than rebuilt.
     */
    private Properties properties = new Properties();
    private Properties basicProperties = new Properties();

    /**
     * pageID, operation and operationID must be non-null, or the later setProperty calls throw
     * NullPointerException.
     */
    public NioPowerCollectDataModel(final Context context, final String pageID, final String operation, final String operationID) {
        this.context = context;
        this.pageID = pageID;
        this.Operation = operation;
        this.operationID = operationID;
    }

    /**
     * Carries no device id, account, time or location; the returned object is the instance's own
     * and later calls overwrite it.
     */
    public Properties getBasicProperty() {

        basicProperties.setProperty("page_id", pageID);
        basicProperties.setProperty("department", department);
        // The brand is read at call time and also stored in deviceType.
        deviceType = android.os.Build.BRAND;
        basicProperties.setProperty("device_type", deviceType);
        basicProperties.setProperty("platform", platForm);
        basicProperties.setProperty("operation", Operation);
        basicProperties.setProperty("operation_id", operationID);
        return basicProperties;
    }

    public Properties getProperty() {
        deviceID = RequestParameterInterceptor.getDeviceID(context);
        properties.setProperty("device_id", deviceID);
        // When not logged in or without user info, accountID keeps what it last held, "" on a
        // fresh instance.
        if (PeAccountManager.isLogin2()) {
            if (AccountManager.getInstance().getUserInfo() != null){
                accountID = AccountManager.getInstance().getUserInfo().getProfileId();
            }
        }
        properties.setProperty("account_id", accountID);
        // The pattern gives a four-digit year, two-digit month and day with Chinese unit markers,
        // and 24-hour time in the device's default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        long curTime = System.currentTimeMillis();
        Date curDate = new Date(curTime);
        dataTime = formatter.format(curDate);
        properties.setProperty("datetime_client", dataTime);
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // Only the GPS provider is asked; an exception here is reported to TouchQos under the
            // tag "cat67" and does not stop the remaining keys from being set.
            Location location = LocationPrivacy.getLastKnownLocation(lm, LocationManager.GPS_PROVIDER);
            // With no fix, longitude and latitude are not written, so a reused object still holds
            // the coordinates from an earlier call, and a fresh one has no such keys.
            if (location != null) {
                longitude = String.valueOf(location.getLongitude());
                latitude = String.valueOf(location.getLatitude());
                properties.setProperty("longitude", longitude);
                properties.setProperty("latitude", latitude);
            }
        }catch (Exception e){
            TouchQos.reportThrowable("cat67", e);
        }
        // These are the same six keys getBasicProperty sets, so this result is a superset of the
        // basic properties.
        properties.setProperty("page_id", pageID);
        properties.setProperty("department", department);
        deviceType = android.os.Build.BRAND;
        properties.setProperty("device_type", deviceType);
        properties.setProperty("platform", platForm);
        properties.setProperty("operation", Operation);
        properties.setProperty("operation_id", operationID);
        // Callers get the internal object; changes they make show up in later calls on this
        // instance.
        return properties;
    }
}
