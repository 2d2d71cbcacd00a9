/*
 * Reports analytics events for the power map, charging, help, history and third-party spot flows
 * through static methods. Each public method picks a fixed event name and hands it to one of two
 * private senders. sendEvent passes only the name, while sendEventWithParams filters a parameter
 * map and always passes one, even if it is empty. Both senders use the Context that setContext
 * stores in a static field, so it must be set before any event is sent. Third-party spot events
 * attach either QR-code details or spot details, built by the two helper methods.
 */
package cn.com.evsano.chargingpile.statistics;

import android.content.Context;
import android.text.TextUtils;

import cn.com.evsano.chargingpile.data.model.ChargingOrder;
import cn.com.evsano.chargingpile.utils.EventTrackerAgent;

import com.nio.pe.lib.base.context.PeAccountManager;
import com.nio.pe.niopower.coremodel.NioPowerCollectDataModel;
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ScanChargingEvent {
    /**
     * Set only through setContext; every event is sent with this one Context, whatever Context a
     * caller passes to the public methods.
     */
    private static Context context;

    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");

    /**
     * powermap
     */
    private static final String powerMapPageName = "PowermapPage";

    /**
     * Resolves to "PowermapPage_Scanbutton_Click"; each name in this group is prefixed with
     * powerMapPageName.
     */
    private static final String scanButtonClick = powerMapPageName + "_Scanbutton_Click";
    private static final String scannedChargingClick = powerMapPageName + "_Scanedcharging_Click";
    private static final String chargeHistoryClick = powerMapPageName + "_Chargehistory_Click";
    private static final String powerMapHelpName = "PowermapPage_Help";
    private static final String helpClick = powerMapHelpName + "_Click";
    /**
     * No underscore is added after the help name, so this is "PowermapPage_HelpUnplugged_Click";
     * the next two names are joined the same way.
     */
    private static final String helpUnpluggedClick = powerMapHelpName + "Unplugged_Click";
    private static final String helpFinishChargingClick = powerMapHelpName + "FinishCharging_Click";
    private static final String helpFinishOrderClick = powerMapHelpName + "FinishOrder_Click";

    private static final String lowSourceClick = powerMapPageName + "_LowSource_Click";
    private static final String generalSourceClick = powerMapPageName + "_GeneralSource_Click";
    private static final String highSourceClick = powerMapPageName + "_HighSource_Click";
    private static final String csCardClick = powerMapPageName + "_CSCard_Click";
    private static final String csCardDrag = powerMapPageName + "_CSCard_Drag";
    private static final String psCardClick = powerMapPageName + "_PSCard_Click";
    private static final String psCardDrag = powerMapPageName + "_PSCard_Drag";

    /**
     * These names are full literals rather than built from a page prefix, and each is sent through
     * sendEventWithParams.
     */
    private static final String chargeScanClick = "FindPower_Charge_Scan_Click";
    private static final String chargeHistoryButtonClick = "FindPower_Charge_History_Click";
    private static final String chargeCurrentClick = "FindPower_Charge_Current_Click";
    private static final String startChargeClick = "FindPower_PCInfo_Start_Click";
    private static final String stopChargeClick = "FindPower_InCharge_Stop_Click";
    private static final String chargeResultBackClick = "FindPower_ChargeResult_Back_Click";
    private static final String rescanClick = "FindPower_PCInfo_Rescan_Click";
    private static final String chargeHistoryItemClick = "FindPower_ChargeHistory_Click";
    private static final String chargeCancelStatus = "FindPower_Charge_Cancel_Status";
    private static final String chargeEndStatus = "FindPower_Charge_End_Status";


    public static void onEnterPowermapPageEvent() {
        // Sends the page name itself as the event, with an empty parameter map, because
        // sendEventWithParams replaces null params with an empty map.
        sendEventWithParams(powerMapPageName, null);
    }

    public static void onEnterPowermapHelpPageEvent() {
        sendEventWithParams(powerMapHelpName, null);
    }

    public static void trackScanButtonClick() {
        // Name-only event, unlike onScanButtonEvent, which reports the FindPower scan click
        // together with a login flag.
        sendEvent(scanButtonClick);
    }

    public static void onScanButtonEvent(Context context) {
        Map<String, String> eventMap = new HashMap<>();
        // The login state is stored as its String.valueOf text, and the entry then goes through
        // the empty-entry filter in sendEventWithParams.
        eventMap.put("isLogin", String.valueOf(PeAccountManager.isLogin2()));
        sendEventWithParams(chargeScanClick, eventMap);
    }

    public static void trackScannedChargingClick() {
        sendEvent(scannedChargingClick);
    }

    public static void onStartChargeEvent(Context context) {
        sendEventWithParams(startChargeClick, null);
    }

    public static void onStopChargeEvent(Context context) {
        sendEventWithParams(stopChargeClick, null);
    }

    public static void onChargeCancelEvent(Context context) {
        sendEventWithParams(chargeCancelStatus, null);
    }

    public static void onChargeEndEvent(Context context) {
        sendEventWithParams(chargeEndStatus, null);
    }

    public static void onBackButtonEvent(Context context) {
        sendEventWithParams(chargeResultBackClick, null);
    }

    public static void onRescanButtonEvent(Context context) {
        sendEventWithParams(rescanClick, null);
    }

    public static void onOrderHistoryItemClickEvent(Context context) {
        sendEventWithParams(chargeHistoryItemClick, null);
    }

    public static void onChargeHistoryButtonEvent(Context context) {
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("isLogin", String.valueOf(PeAccountManager.isLogin2()));
        sendEventWithParams(chargeHistoryButtonClick, eventMap);
    }

    public static void onPowerMapPageHelpClickEvent(Context context) {
        sendEventWithParams(helpClick, null);
    }

    public static void onPowerMapPageHelpUnpluggedClickEvent(Context context) {
        sendEventWithParams(helpUnpluggedClick, null);
    }

    public static void onPowerMapPageHelpFinishChargingClickEvent(Context context) {
        sendEventWithParams(helpFinishChargingClick, null);
    }

    public static void onPowerMapPageHelpFinishOrderCilicEvent(Context context) {
        sendEventWithParams(helpFinishOrderClick, null);
    }

    public static void onMapPSCardClickEvent() {
        sendEvent(psCardClick);
    }

    public static void onMapPSCardDragEvent() {
        sendEvent(psCardDrag);
    }

    public static void onMapCSCardClickEvent() {
        // Reports the click twice: first through TrackerEvent with the property map of a
        // NioPowerCollectDataModel built for the home page action, then as the power map
        // csCardClick through sendEvent. Both calls use the static context.
        NioPowerCollectDataModel collectDataModel = new NioPowerCollectDataModel(context,
                NioPowerCollectDataModel.HomePage, NioPowerCollectDataModel.TPYE_Action, NioPowerCollectDataModel.HomePage_CSCard_Click);
        TrackerEvent.trackCustomKVEvent(context, "HomePage_CSCard_Click", collectDataModel.getProperty());
        sendEvent(csCardClick);
    }

    public static void onMapCSCardDragEvent() {
        sendEvent(csCardDrag);
    }

    public static void onMapChargingBarClickEvent(Context context) {
        sendEventWithParams(chargeCurrentClick, null);
    }

    /**
     * The three resource-level clicks differ only in the event name they send.
     */
    public static void onMapResourceLevelLowClickEvent() {
        sendEvent(lowSourceClick);
    }

    public static void onMapResourceLevelGeneralClickEvent() {
        sendEvent(generalSourceClick);
    }

    public static void onMapResourceLevelHighClickEvent() {
        sendEvent(highSourceClick);
    }

    public static void onOrderFinishedEvent(Context context,ChargingOrder chargingOrder){
        // Calls isFinished on the order, so a null order throws NullPointerException. An
        // unfinished order sends nothing, and a finished one sends the same chargeEndStatus event
        // as onChargeEndEvent.
        if(!chargingOrder.isFinished())
            return;
        sendEventWithParams(chargeEndStatus,null);
    }

    /**
     * Resolves to "PowermapPage_Resultcard_Click" and is sent by trackResultCardClick.
     */
    private static final String scanProgressPanelClick = powerMapPageName + "_Resultcard_Click";
    private static final String routePlanChargePileClick = powerMapPageName + "_RoutPlanChargepile_Click";
    private static final String routeSwitchClick = powerMapPageName + "_RoutPlanSwitchButton_Click";
    private static final String navButtonClick = powerMapPageName + "_NavSend_Click";


    private static final String powerMapPrechargeClick = powerMapPageName + "_Precharge_Click";

    private static final String cardNavClick = powerMapPageName + "_Cardnav_Click";
    private static final String routeNavClick = powerMapPageName + "_Routenav_Click";



    private static final String searchClick = powerMapPageName + "_Search_Click";
    private static final String passByAddClick = powerMapPageName + "_Passbyadd_Click";
    private static final String chargePileClick = powerMapPageName + "_Chargepile_Click";

    private static final String cardFeedbackClick = powerMapPageName + "_Cardfeedback_Click";
    private static final String ezFeedbackClick = powerMapPageName + "_Ezfeedback_Click";
    private static final String backClick = powerMapPageName + "_Back_Click";

    /**
     * Passes only the event name, with no parameter map at all.
     */
    private static void sendEvent(String clickName) {
        EventTrackerAgent.onEvent(context, clickName);
    }

    /**
     * Sends the event with a copy of the params, skipping entries whose key or value is empty.
     */
    private static void sendEventWithParams(String pageName, Map<String, String> params) {
        // A new map is always built, so null params become an empty map and the caller's map is
        // only read.
        Map<String, String> eventParams = new HashMap<>();
        if (params != null) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                // TextUtils.isEmpty is true for null as well as "", so null keys and values are
                // dropped too. For example, trackScanFail("X", null) sends only qrCode.
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(params.get(key))) {
                    eventParams.put(key, params.get(key));
                }
            }
        }
        // The first argument is the event name, even though the parameter is called pageName.
        EventTrackerAgent.onEvent(context, pageName, eventParams);
    }


    /**
     * Must run before any track or on method, since every send reads the field it sets; a later
     * call replaces the Context for all following events.
     */
    public static void setContext(Context context) {
        ScanChargingEvent.context = context;
    }

    public static void trackBackClick() {
        sendEvent(backClick);
    }

    public static void trackSearchClick() {
        sendEvent(searchClick);
    }

    public static void trackPassByAddClick() {
        sendEvent(passByAddClick);
    }

    public static void trackRouteNavClick() {
        sendEvent(routeNavClick);
    }

    public static void trackChargePileClick() {
        sendEvent(chargePileClick);
    }

    public static void trackCardFeedbackClick() {
        sendEvent(cardFeedbackClick);
    }

    public static void trackEzFeedbackClick() {
        sendEvent(ezFeedbackClick);
    }

    public static void trackResultCardClick() {
        sendEvent(scanProgressPanelClick);
    }

    public static void trackRoutePlanChargePileClick() {
        sendEvent(routePlanChargePileClick);
    }

    public static void trackRoutePlanSwitchClick() {
        sendEvent(routeSwitchClick);
    }

    public static void trackNavSendClick() {
        sendEvent(navButtonClick);
    }

    public static void trackPrechargeClick() {
        sendEvent(powerMapPrechargeClick);
    }

    public static void trackCardNavClick() {
        sendEvent(cardNavClick);
    }

    public static void trackChargeHistoryClick() {
        sendEvent(chargeHistoryClick);
    }


    /**
     * Names for third-party spot results are fixed literals starting with "pe_"; all of them
     * except thirdSpotFocusEndChargeSuc and thirdSpotFocusEndChargeStart end in "_fail".
     */
    private static final String thirdSpotScanIsPubOrHomeFail = "pe_thirdSpotScanIsPubOrHome_fail";

    private static final String thirdSpotScanFail = "pe_thirdSpotScan_fail";

    private static final String thirdSpotStartChargeFail = "pe_thirdSpotStartCharge_fail";
    private static final String thirdSpotStartChargeCommandFail = "pe_thirdSpotStartChargeCommand_fail";

    private static final String thirdSpotEndChargeFail = "pe_thirdSpotEndCharge_fail";
    private static final String thirdSpotEndChargeCommandFail = "pe_thirdSpotEndChargeCommand_fail";

    private static final String thirdSpotFocusEndChargeSuc = "pe_thirdSpotFocusEndCharge_suc";
    private static final String thirdSpotFocusEndChargeStart = "pe_thirdSpotFocusEndCharge_start";
    private static final String thirdSpotFocusEndChargeFail = "pe_thirdSpotFocusEndCharge_fail";

    private static final String thirdSpotChargingOrderFail = "pe_thirdSpotChargingOrder_fail";

    private static final String thirdSpotOrderDetailFail = "pe_thirdSpotOrderDetail_fail";

    private static final String thirdSpotPayNumOrderFail = "pe_thirdSpotPayNumOrder_fail";

    public static void trackScanIsPubOrHomeFail(String qrCode, String msg) {
        // QR-code events carry only the qrCode and errorMsg keys.
        sendEventWithParams(thirdSpotScanIsPubOrHomeFail, buildQrcodeParams(qrCode, msg));
    }

    public static void trackScanFail(String qrCode, String msg) {
        sendEventWithParams(thirdSpotScanFail, buildQrcodeParams(qrCode, msg));
    }

    public static void trackStartChargeFail(String spotID, String groupId, String groupName, String msg) {
        sendEventWithParams(thirdSpotStartChargeFail, buildSpotParams(spotID, groupId, groupName, msg));
    }

    public static void trackStartChargeCommandFail(String spotID, String groupId, String groupName, String msg) {
        sendEventWithParams(thirdSpotStartChargeCommandFail, buildSpotParams(spotID, groupId, groupName, msg));
    }

    public static void trackEndChargeFail(String spotID, String groupId, String groupName, String msg) {
        sendEventWithParams(thirdSpotEndChargeFail, buildSpotParams(spotID, groupId, groupName, msg));
    }

    public static void trackEndChargeCommandFail(String spotID, String groupId, String groupName, String msg) {
        sendEventWithParams(thirdSpotEndChargeCommandFail, buildSpotParams(spotID, groupId, groupName, msg));
    }


    /**
     * Although this reports success, it uses the same spot parameters as the failures, so msg is
     * sent under errorMsg.
     */
    public static void trackFocusEndChargeSuc(String spotID, String groupId, String groupName, String msg) {
        sendEventWithParams(thirdSpotFocusEndChargeSuc, buildSpotParams(spotID, groupId, groupName, msg));
    }

    public static void trackFocusEndChargeStart(String spotID, String groupId, String groupName, String msg) {
        sendEventWithParams(thirdSpotFocusEndChargeStart, buildSpotParams(spotID, groupId, groupName, msg));
    }

    public static void trackFocusEndChargeFail(String spotID, String groupId, String groupName, String msg) {
        sendEventWithParams(thirdSpotFocusEndChargeFail, buildSpotParams(spotID, groupId, groupName, msg));
    }

    public static void trackChargingOrderFail(String spotID, String groupId, String groupName, String msg) {
        sendEventWithParams(thirdSpotChargingOrderFail, buildSpotParams(spotID, groupId, groupName, msg));
    }

    public static void trackOrderDetailFail(String spotID, String groupId, String groupName, String msg) {
        sendEventWithParams(thirdSpotOrderDetailFail, buildSpotParams(spotID, groupId, groupName, msg));
    }

    public static void trackPayNumOrderFail(String spotID, String groupId, String groupName, String msg) {
        sendEventWithParams(thirdSpotPayNumOrderFail, buildSpotParams(spotID, groupId, groupName, msg));
    }


    /**
     * Puts all four values unfiltered, nulls included; sendEventWithParams filters them later, so
     * a missing field simply does not appear in the event.
     */
    private static Map<String, String> buildSpotParams(String spotID, String groupId, String groupName, String msg) {
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("spotID", spotID);
        eventParams.put("errorMsg", msg);
        eventParams.put("groupId", groupId);
        eventParams.put("groupName", groupName);
        return eventParams;
    }

    /**
     * Same pattern as buildSpotParams with two keys. An empty or null qrCode leaves only errorMsg,
     * and if both values are empty the event goes out with no parameters.
     */
    private static Map<String, String> buildQrcodeParams(String qrCode, String msg) {
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("qrCode", qrCode);
        eventParams.put("errorMsg", msg);
        return eventParams;
    }

    private static final String powerSwapAddEvaluationClick = "FindPower_PSOrder_AddEvaluation_Click";

    /**
     * Name-only event with a full literal name, unlike the power map names built from a page
     * prefix.
     */
    public static void reportAddEvaluationClick() {
        sendEvent(powerSwapAddEvaluationClick);
    }
}
