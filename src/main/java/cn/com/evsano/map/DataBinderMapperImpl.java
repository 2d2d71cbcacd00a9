/*
 * Turns the inflated root view of one of this module's layouts into its typed binding object. A
 * layout resource id first goes through INTERNAL_LAYOUT_ID_LOOKUP to a private constant; a miss
 * yields 0, and the method then returns null so another mapper can answer. On a hit, the root
 * view's tag must equal the expected "layout/<name>_0" string before the matching BindingImpl is
 * built. getLayoutId goes the other way, tag string to resource id, through InnerLayoutIdLookup,
 * and convertBrIdToString names property ids through InnerBrLookup; the three tables are filled
 * once, at class load, and this class only reads them afterwards.
 */
package cn.com.evsano.map;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.databinding.ActivityBottomButtonPopDialogBindingImpl;
import cn.com.evsano.map.databinding.ActivityChargingMapAddCardGuideBindingImpl;
import cn.com.evsano.map.databinding.ActivityChargingPileLocationSelectionBindingImpl;
import cn.com.evsano.map.databinding.ChargingPilePoiSearchAlltyepItemBindingImpl;
import cn.com.evsano.map.databinding.ChargingPilePoiSearchFragmentBindingImpl;
import cn.com.evsano.map.databinding.ChargingPilePoiSearchFragmentDefaultLayoutHistorylayoutBindingImpl;
import cn.com.evsano.map.databinding.ChargingPilePoiSearchHisoryItemBindingImpl;
import cn.com.evsano.map.databinding.ChargingPilePoiSearchPoiItemBindingImpl;
import cn.com.evsano.map.databinding.ChargingPilePoiSearchPostItemBindingImpl;
import cn.com.evsano.map.databinding.ChargingPileTipsLayoutBBindingImpl;
import cn.com.evsano.map.databinding.ChargingResourceFavoriteItemLayoutBindingImpl;
import cn.com.evsano.map.databinding.ChargingUserIconBindingImpl;
import cn.com.evsano.map.databinding.ChargingmapActivityNoticeBindingImpl;
import cn.com.evsano.map.databinding.ChargingmapActivityPowerswapFeeRuleBindingImpl;
import cn.com.evsano.map.databinding.ChargingmapChargingOrderStaticDataItemViewBindingImpl;
import cn.com.evsano.map.databinding.HighQualityCommentShowyDialogFragmentBindingImpl;
import cn.com.evsano.map.databinding.HighQualityCommentShowyDialogFragmentCommentlayoutBindingImpl;
import cn.com.evsano.map.databinding.HomeRecommendResourceEmptyLayoutNoimageBindingImpl;
import cn.com.evsano.map.databinding.HomeRecommendResourceItemBindingImpl;
import cn.com.evsano.map.databinding.HomepoibanneritemholderlayoutBindingImpl;
import cn.com.evsano.map.databinding.IconTextArrowrightLayoutBindingImpl;
import cn.com.evsano.map.databinding.PePayTypeItemBindingImpl;
import cn.com.evsano.map.databinding.PecardStatuslayoutBindingImpl;
import cn.com.evsano.map.databinding.PrivatechargetotalNumLayoutBindingImpl;
import cn.com.evsano.map.databinding.ChargingPilePoiSearchFragmentDefaultLayoutBindingImpl;
import cn.com.evsano.map.databinding.ChargingPilePoiSearchFragmentResultLayoutBindingImpl;
import cn.com.evsano.map.databinding.HomeRecommendResourceEmptyLayoutBindingImpl;
import cn.com.evsano.map.databinding.ActivityChargingPrepayBindingImpl;
import cn.com.evsano.map.databinding.ActivityChargingRoutePlanBackBindingImpl;
import cn.com.evsano.map.databinding.ActivityCommonChoosenaviBindingImpl;
import cn.com.evsano.map.databinding.ActivityFindChargeBindingImpl;
import cn.com.evsano.map.databinding.ActivityMapResourceFilterBindingImpl;
import cn.com.evsano.map.databinding.ActivityPoiSearchBindingImpl;
import cn.com.evsano.map.databinding.ActivityPopDialogBindingImpl;
import cn.com.evsano.map.databinding.ActivitySgcContentBindingImpl;
import cn.com.evsano.map.databinding.AutoPayInfoHitDialogViewBindingImpl;
import cn.com.evsano.map.databinding.CardslideheaderLayoutBindingImpl;
import cn.com.evsano.map.databinding.ChargerStationInfoListActivityBindingImpl;
import cn.com.evsano.map.databinding.ChargerStationInfoPrivateUserchatBindingImpl;
import cn.com.evsano.map.databinding.ChargerStationInfoPrivateUsermessageBindingImpl;
import cn.com.evsano.map.databinding.ChargestionCommentLayoutBindingImpl;
import cn.com.evsano.map.databinding.ChargingCommentItemBindingImpl;
import cn.com.evsano.map.databinding.ChargingMapActivityPoiDetailBindingImpl;
import cn.com.evsano.map.databinding.ChargingMapRoutePlanHeaderViewBindingImpl;
import cn.com.evsano.map.databinding.ChargingMapViewActivityBindingImpl;
import cn.com.evsano.map.databinding.ChargingParkingFeeViewBindingImpl;
import cn.com.evsano.map.databinding.ChargingPayTypeChoiceDialogBindingImpl;
import cn.com.evsano.map.databinding.ChargingPileActivityParkingFeeDuductVehicleConfirmBindingImpl;
import cn.com.evsano.map.databinding.ChargingPileActivityRoutePlanBindingImpl;
import cn.com.evsano.map.databinding.ChargingPileActivityRouteplanBackBindingImpl;
import cn.com.evsano.map.databinding.ChargingPileChargerStationCommentActivityLayoutBindingImpl;
import cn.com.evsano.map.databinding.ChargingPileCommentDetailBindingImpl;
import cn.com.evsano.map.databinding.ChargingPileFeedbackBindingImpl;
import cn.com.evsano.map.databinding.ChargingPilePoiHotsearchItemBindingImpl;
import cn.com.evsano.map.databinding.ChargingPilePoiSearchUserItemBindingImpl;
import cn.com.evsano.map.databinding.ChargingPileRedPacketPeappBindingImpl;
import cn.com.evsano.map.databinding.ChargingPileResourceDetailEquipmentItemBindingImpl;
import cn.com.evsano.map.databinding.ChargingPileSearchViewpagerItemBindingImpl;
import cn.com.evsano.map.databinding.ChargingPileTipsLayoutABindingImpl;
import cn.com.evsano.map.databinding.ChargingmapFragmentChargingmapBindingImpl;
import cn.com.evsano.map.databinding.ChargingmapRecyclerItemPowerswapOperationBannerBindingImpl;
import cn.com.evsano.map.databinding.ChargingmapResourceFeeActivityBindingImpl;
import cn.com.evsano.map.databinding.ChargingmapResourceOpeningHoursActivityBindingImpl;
import cn.com.evsano.map.databinding.ChargingmapResourceSeatFeeItemViewBindingImpl;
import cn.com.evsano.map.databinding.ChargingmapViewAroundRecommendBindingImpl;
import cn.com.evsano.map.databinding.ChargingmapViewChargerStationCardBindingImpl;
import cn.com.evsano.map.databinding.ChargingmapViewHearderTitleViewBindingImpl;
import cn.com.evsano.map.databinding.ChargingmapViewHomepageMenuBindingImpl;
import cn.com.evsano.map.databinding.ChargingmapViewHomepageRecommendBindingImpl;
import cn.com.evsano.map.databinding.ChargingmapViewPowerchargerCardCenterBindingImpl;
import cn.com.evsano.map.databinding.ChargingmapViewPowerswapCardBindingImpl;
import cn.com.evsano.map.databinding.ChargingmapViewPowerswapCardBannerBindingImpl;
import cn.com.evsano.map.databinding.ChargingmapViewPowerswapCardCenterBindingImpl;
import cn.com.evsano.map.databinding.ChargingmapViewPowerswapCloneCardBindingImpl;
import cn.com.evsano.map.databinding.ChargingmapViewPowerswapCloneCardCenterBindingImpl;
import cn.com.evsano.map.databinding.ChargingmapViewRecallLoadingBindingImpl;
import cn.com.evsano.map.databinding.ChargingmapViewResourceCardBannerBindingImpl;
import cn.com.evsano.map.databinding.ChargingmapViewRoutePlanPoiCardBindingImpl;
import cn.com.evsano.map.databinding.ChargingmapViewRoutePlanningBindingImpl;
import cn.com.evsano.map.databinding.ChargingmapresourcecardpagerfragmentBindingImpl;
import cn.com.evsano.map.databinding.ChargingorderdetailfragmentBindingImpl;
import cn.com.evsano.map.databinding.ChargingordernewdetailfragmentBindingImpl;
import cn.com.evsano.map.databinding.ChargingpileViewChargingOrderSummaryBindingImpl;
import cn.com.evsano.map.databinding.CommonNavigationServiceCardItemBindingImpl;
import cn.com.evsano.map.databinding.ConnectorItemAdapterBindingImpl;
import cn.com.evsano.map.databinding.CoreInfomationDefaultBindingImpl;
import cn.com.evsano.map.databinding.IconTextChatArrowrightLayoutBindingImpl;
import cn.com.evsano.map.databinding.InputTextViewBindingImpl;
import cn.com.evsano.map.databinding.LayoutChargingPileDetailInfoBindingImpl;
import cn.com.evsano.map.databinding.LayoutChargingPileInProgressInfoBindingImpl;
import cn.com.evsano.map.databinding.LayoutChargingSgcInProgressInfoBindingImpl;
import cn.com.evsano.map.databinding.LayoutLocationSearchinfoBindingImpl;
import cn.com.evsano.map.databinding.NiopowerCustomContentErrorViewBindingImpl;
import cn.com.evsano.map.databinding.NiopowerViewShareImageWithQrcodeHightcommentsBindingImpl;
import cn.com.evsano.map.databinding.NiopowerViewShareImageWithQrcodeVpconlineBindingImpl;
import cn.com.evsano.map.databinding.PeChargingpileImageitemLayoutBindingImpl;
import cn.com.evsano.map.databinding.RoutePlanningFilterActivityBindingImpl;
import cn.com.evsano.map.databinding.SgcActivityLayoutBindingImpl;
import cn.com.evsano.map.databinding.SimpleResouceMapBottomOperatinglayoutBindingImpl;
import cn.com.evsano.map.databinding.SimpleSwapMapBottomOperatinglayoutBindingImpl;
import cn.com.evsano.map.databinding.TextBindingImpl;
import cn.com.evsano.map.databinding.ViewMapResourceFilterBindingImpl;
import cn.com.evsano.map.databinding.ViewMapResourceFilterItemBindingImpl;
import cn.com.evsano.map.databinding.VirtualChargerStationOnlineShowyDialogFragment2BindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * DataBindingUtil reaches this class through the app-level merged mapper, which holds every
 * registered module mapper and asks each in turn. The contract is therefore lopsided on purpose. A
 * layout that is not this module's gets null or 0, so the search moves on to the next mapper. A
 * layout that is this module's but arrives with a missing or wrong tag throws, because no other
 * mapper could bind it either. Of the 104 layouts handled here, 98 are built from one root view
 * and 6 from an array of roots.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Each LAYOUT_ constant is a private key whose only job is to pick a switch case. Values must be
   * positive and distinct: SparseIntArray.get returns 0 for an id it does not hold, and the
   * callers treat only results above 0 as hits, so a constant of 0 could never be reached. The
   * numbers mean nothing outside this class, so renumbering one is harmless as long as its table
   * entry and its case name the same constant.
   */
  private static final int LAYOUT_ACTIVITYCHARGINGPREPAY = 1;

  /**
   * activity_charging_route_plan_back (2) and charging_pile_activity_routeplan_back (23) are
   * different layout files with different tags and binding classes; passing the id of one together
   * with a root inflated from the other ends in the IllegalArgumentException of the case, not in a
   * binding of the wrong type.
   */
  private static final int LAYOUT_ACTIVITYCHARGINGROUTEPLANBACK = 2;

  private static final int LAYOUT_ACTIVITYCOMMONCHOOSENAVI = 3;

  private static final int LAYOUT_ACTIVITYFINDCHARGE = 4;

  /**
   * activity_map_resource_filter (5), view_map_resource_filter (75) and
   * view_map_resource_filter_item (76) are three separate layouts; only 75 has a case in the
   * View[] overload, so only it can be bound from several roots.
   */
  private static final int LAYOUT_ACTIVITYMAPRESOURCEFILTER = 5;

  private static final int LAYOUT_ACTIVITYPOISEARCH = 6;

  /**
   * activity_pop_dialog (7) and activity_bottom_button_pop_dialog (78) each get their own constant
   * and tag; equals compares the whole tag, so the shorter name never matches the longer one's
   * case.
   */
  private static final int LAYOUT_ACTIVITYPOPDIALOG = 7;

  private static final int LAYOUT_ACTIVITYSGCCONTENT = 8;

  private static final int LAYOUT_AUTOPAYINFOHITDIALOGVIEW = 9;

  private static final int LAYOUT_CARDSLIDEHEADERLAYOUT = 10;

  private static final int LAYOUT_CHARGERSTATIONINFOLISTACTIVITY = 11;

  private static final int LAYOUT_CHARGERSTATIONINFOPRIVATEUSERCHAT = 12;

  private static final int LAYOUT_CHARGERSTATIONINFOPRIVATEUSERMESSAGE = 13;

  private static final int LAYOUT_CHARGESTIONCOMMENTLAYOUT = 14;

  private static final int LAYOUT_CHARGINGCOMMENTITEM = 15;

  private static final int LAYOUT_CHARGINGMAPACTIVITYPOIDETAIL = 16;

  private static final int LAYOUT_CHARGINGMAPROUTEPLANHEADERVIEW = 17;

  /**
   * charging_map_view_activity is one of six layouts whose bindings are built from a View array;
   * the others are 40, 45, 49, 50 and 75, and exactly these six also have cases in the View[]
   * overload of getDataBinder.
   */
  private static final int LAYOUT_CHARGINGMAPVIEWACTIVITY = 18;

  private static final int LAYOUT_CHARGINGPARKINGFEEVIEW = 19;

  private static final int LAYOUT_CHARGINGPAYTYPECHOICEDIALOG = 20;

  private static final int LAYOUT_CHARGINGPILEACTIVITYPARKINGFEEDUDUCTVEHICLECONFIRM = 21;

  private static final int LAYOUT_CHARGINGPILEACTIVITYROUTEPLAN = 22;

  private static final int LAYOUT_CHARGINGPILEACTIVITYROUTEPLANBACK = 23;

  private static final int LAYOUT_CHARGINGPILECHARGERSTATIONCOMMENTACTIVITYLAYOUT = 24;

  private static final int LAYOUT_CHARGINGPILECOMMENTDETAIL = 25;

  private static final int LAYOUT_CHARGINGPILEFEEDBACK = 26;

  private static final int LAYOUT_CHARGINGPILEPOIHOTSEARCHITEM = 27;

  private static final int LAYOUT_CHARGINGPILEPOISEARCHUSERITEM = 28;

  private static final int LAYOUT_CHARGINGPILEREDPACKETPEAPP = 29;

  private static final int LAYOUT_CHARGINGPILERESOURCEDETAILEQUIPMENTITEM = 30;

  private static final int LAYOUT_CHARGINGPILESEARCHVIEWPAGERITEM = 31;

  /**
   * charging_pile_tips_layout_a has 32 while its sibling charging_pile_tips_layout_b has 87; the
   * two differ by one letter in both resource name and tag, and each has its own binding class.
   */
  private static final int LAYOUT_CHARGINGPILETIPSLAYOUTA = 32;

  /**
   * Full trace for chargingmap_fragment_chargingmap: the table turns its R.layout id into 33; case
   * 33 accepts the tag "layout/chargingmap_fragment_chargingmap_0" and builds the binding; and
   * getLayoutId, given that same tag, returns the same R.layout id, so the two directions agree.
   */
  private static final int LAYOUT_CHARGINGMAPFRAGMENTCHARGINGMAP = 33;

  private static final int LAYOUT_CHARGINGMAPRECYCLERITEMPOWERSWAPOPERATIONBANNER = 34;

  private static final int LAYOUT_CHARGINGMAPRESOURCEFEEACTIVITY = 35;

  private static final int LAYOUT_CHARGINGMAPRESOURCEOPENINGHOURSACTIVITY = 36;

  private static final int LAYOUT_CHARGINGMAPRESOURCESEATFEEITEMVIEW = 37;

  private static final int LAYOUT_CHARGINGMAPVIEWAROUNDRECOMMEND = 38;

  private static final int LAYOUT_CHARGINGMAPVIEWCHARGERSTATIONCARD = 39;

  private static final int LAYOUT_CHARGINGMAPVIEWHEARDERTITLEVIEW = 40;

  private static final int LAYOUT_CHARGINGMAPVIEWHOMEPAGEMENU = 41;

  private static final int LAYOUT_CHARGINGMAPVIEWHOMEPAGERECOMMEND = 42;

  private static final int LAYOUT_CHARGINGMAPVIEWPOWERCHARGERCARDCENTER = 43;

  /**
   * The five powerswap card layouts take 44 to 48; only 45, the banner, is built from a View
   * array, so the other four get null from the array overload even though they belong to this
   * module.
   */
  private static final int LAYOUT_CHARGINGMAPVIEWPOWERSWAPCARD = 44;

  private static final int LAYOUT_CHARGINGMAPVIEWPOWERSWAPCARDBANNER = 45;

  private static final int LAYOUT_CHARGINGMAPVIEWPOWERSWAPCARDCENTER = 46;

  private static final int LAYOUT_CHARGINGMAPVIEWPOWERSWAPCLONECARD = 47;

  private static final int LAYOUT_CHARGINGMAPVIEWPOWERSWAPCLONECARDCENTER = 48;

  /**
   * Trace through the array overload: for R.layout.chargingmap_view_recall_loading and an array of
   * two views, the table gives 49, only the first view's tag is compared with
   * "layout/chargingmap_view_recall_loading_0", and the binding is built from both views.
   */
  private static final int LAYOUT_CHARGINGMAPVIEWRECALLLOADING = 49;

  private static final int LAYOUT_CHARGINGMAPVIEWRESOURCECARDBANNER = 50;

  private static final int LAYOUT_CHARGINGMAPVIEWROUTEPLANPOICARD = 51;

  private static final int LAYOUT_CHARGINGMAPVIEWROUTEPLANNING = 52;

  private static final int LAYOUT_CHARGINGMAPRESOURCECARDPAGERFRAGMENT = 53;

  /**
   * Worked trace: R.layout.chargingorderdetailfragment maps to 54, getDataBinder enters case 54,
   * and a root tagged "layout/chargingorderdetailfragment_0" yields a
   * ChargingorderdetailfragmentBindingImpl, which extends the ChargingorderdetailfragmentBinding
   * type that ParkingFeeDeductAdapter.setBinding accepts.
   */
  private static final int LAYOUT_CHARGINGORDERDETAILFRAGMENT = 54;

  private static final int LAYOUT_CHARGINGORDERNEWDETAILFRAGMENT = 55;

  private static final int LAYOUT_CHARGINGPILEVIEWCHARGINGORDERSUMMARY = 56;

  private static final int LAYOUT_COMMONNAVIGATIONSERVICECARDITEM = 57;

  private static final int LAYOUT_CONNECTORITEMADAPTER = 58;

  private static final int LAYOUT_COREINFOMATIONDEFAULT = 59;

  private static final int LAYOUT_ICONTEXTCHATARROWRIGHTLAYOUT = 60;

  private static final int LAYOUT_INPUTTEXTVIEW = 61;

  private static final int LAYOUT_LAYOUTCHARGINGPILEDETAILINFO = 62;

  private static final int LAYOUT_LAYOUTCHARGINGPILEINPROGRESSINFO = 63;

  private static final int LAYOUT_LAYOUTCHARGINGSGCINPROGRESSINFO = 64;

  private static final int LAYOUT_LAYOUTLOCATIONSEARCHINFO = 65;

  private static final int LAYOUT_NIOPOWERCUSTOMCONTENTERRORVIEW = 66;

  private static final int LAYOUT_NIOPOWERVIEWSHAREIMAGEWITHQRCODEHIGHTCOMMENTS = 67;

  /**
   * The two share-image layouts, 67 and 68, differ only in their last word; each tag is checked in
   * full, so neither root passes for the other.
   */
  private static final int LAYOUT_NIOPOWERVIEWSHAREIMAGEWITHQRCODEVPCONLINE = 68;

  private static final int LAYOUT_PECHARGINGPILEIMAGEITEMLAYOUT = 69;

  private static final int LAYOUT_ROUTEPLANNINGFILTERACTIVITY = 70;

  private static final int LAYOUT_SGCACTIVITYLAYOUT = 71;

  private static final int LAYOUT_SIMPLERESOUCEMAPBOTTOMOPERATINGLAYOUT = 72;

  private static final int LAYOUT_SIMPLESWAPMAPBOTTOMOPERATINGLAYOUT = 73;

  /**
   * R.layout.text follows the same tag rule as every longer name: "layout/", the layout file name,
   * then "_0", giving "layout/text_0" both in its case and in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_TEXT = 74;

  private static final int LAYOUT_VIEWMAPRESOURCEFILTER = 75;

  private static final int LAYOUT_VIEWMAPRESOURCEFILTERITEM = 76;

  /**
   * 77 ends the run that starts at 1. The constants below continue at 78, but their order in this
   * file, in the static block and in the switch differs; that is harmless, because the table
   * stores each value and the switch matches it by value.
   */
  private static final int LAYOUT_VIRTUALCHARGERSTATIONONLINESHOWYDIALOGFRAGMENT2 = 77;

  private static final int LAYOUT_ACTIVITYBOTTOMBUTTONPOPDIALOG = 78;

  private static final int LAYOUT_ACTIVITYCHARGINGMAPADDCARDGUIDE = 79;

  private static final int LAYOUT_ACTIVITYCHARGINGPILELOCATIONSELECTION = 80;

  private static final int LAYOUT_CHARGINGPILEPOISEARCHALLTYEPITEM = 81;

  private static final int LAYOUT_CHARGINGPILEPOISEARCHFRAGMENT = 82;

  private static final int LAYOUT_CHARGINGPILEPOISEARCHFRAGMENTDEFAULTLAYOUTHISTORYLAYOUT = 83;

  private static final int LAYOUT_CHARGINGPILEPOISEARCHHISORYITEM = 84;

  private static final int LAYOUT_CHARGINGPILEPOISEARCHPOIITEM = 85;

  private static final int LAYOUT_CHARGINGPILEPOISEARCHPOSTITEM = 86;

  private static final int LAYOUT_CHARGINGPILETIPSLAYOUTB = 87;

  private static final int LAYOUT_CHARGINGRESOURCEFAVORITEITEMLAYOUT = 88;

  private static final int LAYOUT_CHARGINGUSERICON = 89;

  private static final int LAYOUT_CHARGINGMAPACTIVITYNOTICE = 90;

  private static final int LAYOUT_CHARGINGMAPACTIVITYPOWERSWAPFEERULE = 91;

  private static final int LAYOUT_CHARGINGMAPCHARGINGORDERSTATICDATAITEMVIEW = 92;

  private static final int LAYOUT_HIGHQUALITYCOMMENTSHOWYDIALOGFRAGMENT = 93;

  /**
   * This constant is 104 although it sits between 93 and 94, which makes it the largest value in
   * use. Together the constants cover 1 to 104 with no value repeated, so a layout added later
   * needs a value outside that range, for example 105; Java rejects two case labels with the same
   * value.
   */
  private static final int LAYOUT_HIGHQUALITYCOMMENTSHOWYDIALOGFRAGMENTCOMMENTLAYOUT = 104;

  private static final int LAYOUT_HOMERECOMMENDRESOURCEEMPTYLAYOUTNOIMAGE = 94;

  private static final int LAYOUT_HOMERECOMMENDRESOURCEITEM = 95;

  private static final int LAYOUT_HOMEPOIBANNERITEMHOLDERLAYOUT = 96;

  private static final int LAYOUT_ICONTEXTARROWRIGHTLAYOUT = 97;

  private static final int LAYOUT_PECARDSTATUSLAYOUT = 98;

  private static final int LAYOUT_PRIVATECHARGETOTALNUMLAYOUT = 99;

  /**
   * charging_pile_poi_search_fragment_default_layout (100) is a prefix of
   * charging_pile_poi_search_fragment_default_layout_historylayout (83), but tags are compared
   * whole with equals, so the tag "layout/charging_pile_poi_search_fragment_default_layout_0"
   * matches only case 100 and never case 83.
   */
  private static final int LAYOUT_CHARGINGPILEPOISEARCHFRAGMENTDEFAULTLAYOUT = 100;

  private static final int LAYOUT_CHARGINGPILEPOISEARCHFRAGMENTRESULTLAYOUT = 101;

  /**
   * home_recommend_resource_empty_layout (102) and home_recommend_resource_empty_layout_noimage
   * (94) are separate layouts with separate bindings; the lookup tells them apart first by
   * resource id and then by the full tag string.
   */
  private static final int LAYOUT_HOMERECOMMENDRESOURCEEMPTYLAYOUT = 102;

  /**
   * pe_pay_type_item takes 103 and has the last case of the single-view switch, yet its entry is
   * the second put in the static block and the last in InnerLayoutIdLookup; position in any of
   * these lists has no effect on lookups.
   */
  private static final int LAYOUT_PEPAYTYPEITEM = 103;

  /**
   * Maps an R.layout id of this module to one of the LAYOUT_ constants. The 103 is only a starting
   * capacity: the array grows as the static block puts its 104 entries. Keys are kept sorted and
   * found by binary search, and a key that was never put reads back as 0, which is what makes 0
   * the signal for a layout that is not this module's.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(103);

  static {
    // Each put has three partners that must stay in step: the constant it stores, a case in
    // getDataBinder that builds the binding, and an InnerLayoutIdLookup entry for the tag; a
    // layout built from several roots also needs a case in the View[] overload. A layout left out
    // of this block makes both getDataBinder overloads return null for it even when its case
    // exists, because the switch is never reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_charging_prepay, LAYOUT_ACTIVITYCHARGINGPREPAY);
    // Put second though its constant is 103; SparseIntArray orders entries by key, so the position
    // of a put in this block changes nothing.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pe_pay_type_item, LAYOUT_PEPAYTYPEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_charging_route_plan_back, LAYOUT_ACTIVITYCHARGINGROUTEPLANBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common_choosenavi, LAYOUT_ACTIVITYCOMMONCHOOSENAVI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_find_charge, LAYOUT_ACTIVITYFINDCHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_map_resource_filter, LAYOUT_ACTIVITYMAPRESOURCEFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_poi_search, LAYOUT_ACTIVITYPOISEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pop_dialog, LAYOUT_ACTIVITYPOPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sgc_content, LAYOUT_ACTIVITYSGCCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.auto_pay_info_hit_dialog_view, LAYOUT_AUTOPAYINFOHITDIALOGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cardslideheader_layout, LAYOUT_CARDSLIDEHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.charger_station_info_list_activity, LAYOUT_CHARGERSTATIONINFOLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.charger_station_info_private_userchat, LAYOUT_CHARGERSTATIONINFOPRIVATEUSERCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.charger_station_info_private_usermessage, LAYOUT_CHARGERSTATIONINFOPRIVATEUSERMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chargestion_comment_layout, LAYOUT_CHARGESTIONCOMMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.charging_comment_item, LAYOUT_CHARGINGCOMMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.charging_map_activity_poi_detail, LAYOUT_CHARGINGMAPACTIVITYPOIDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.charging_map_route_plan_header_view, LAYOUT_CHARGINGMAPROUTEPLANHEADERVIEW);
    // Worked trace for a layout built from a View array: R.layout.charging_map_view_activity maps
    // to 18, and case 18 exists in both overloads, wrapping the one root in a new array in the
    // first and passing the caller's whole array in the second.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.charging_map_view_activity, LAYOUT_CHARGINGMAPVIEWACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.charging_parking_fee_view, LAYOUT_CHARGINGPARKINGFEEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.charging_pay_type_choice_dialog, LAYOUT_CHARGINGPAYTYPECHOICEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.charging_pile_activity_parking_fee_duduct_vehicle_confirm, LAYOUT_CHARGINGPILEACTIVITYPARKINGFEEDUDUCTVEHICLECONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.charging_pile_activity_route_plan, LAYOUT_CHARGINGPILEACTIVITYROUTEPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.charging_pile_activity_routeplan_back, LAYOUT_CHARGINGPILEACTIVITYROUTEPLANBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.charging_pile_charger_station_comment_activity_layout, LAYOUT_CHARGINGPILECHARGERSTATIONCOMMENTACTIVITYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.charging_pile_comment_detail, LAYOUT_CHARGINGPILECOMMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.charging_pile_feedback, LAYOUT_CHARGINGPILEFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.charging_pile_poi_hotsearch_item, LAYOUT_CHARGINGPILEPOIHOTSEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.charging_pile_poi_search_user_item, LAYOUT_CHARGINGPILEPOISEARCHUSERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.charging_pile_red_packet_peapp, LAYOUT_CHARGINGPILEREDPACKETPEAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.charging_pile_resource_detail_equipment_item, LAYOUT_CHARGINGPILERESOURCEDETAILEQUIPMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.charging_pile_search_viewpager_item, LAYOUT_CHARGINGPILESEARCHVIEWPAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.charging_pile_tips_layout_a, LAYOUT_CHARGINGPILETIPSLAYOUTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chargingmap_fragment_chargingmap, LAYOUT_CHARGINGMAPFRAGMENTCHARGINGMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chargingmap_recycler_item_powerswap_operation_banner, LAYOUT_CHARGINGMAPRECYCLERITEMPOWERSWAPOPERATIONBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chargingmap_resource_fee_activity, LAYOUT_CHARGINGMAPRESOURCEFEEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chargingmap_resource_opening_hours_activity, LAYOUT_CHARGINGMAPRESOURCEOPENINGHOURSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chargingmap_resource_seat_fee_item_view, LAYOUT_CHARGINGMAPRESOURCESEATFEEITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chargingmap_view_around_recommend, LAYOUT_CHARGINGMAPVIEWAROUNDRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chargingmap_view_charger_station_card, LAYOUT_CHARGINGMAPVIEWCHARGERSTATIONCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chargingmap_view_hearder_title_view, LAYOUT_CHARGINGMAPVIEWHEARDERTITLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chargingmap_view_homepage_menu, LAYOUT_CHARGINGMAPVIEWHOMEPAGEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chargingmap_view_homepage_recommend, LAYOUT_CHARGINGMAPVIEWHOMEPAGERECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chargingmap_view_powercharger_card_center, LAYOUT_CHARGINGMAPVIEWPOWERCHARGERCARDCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chargingmap_view_powerswap_card, LAYOUT_CHARGINGMAPVIEWPOWERSWAPCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chargingmap_view_powerswap_card_banner, LAYOUT_CHARGINGMAPVIEWPOWERSWAPCARDBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chargingmap_view_powerswap_card_center, LAYOUT_CHARGINGMAPVIEWPOWERSWAPCARDCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chargingmap_view_powerswap_clone_card, LAYOUT_CHARGINGMAPVIEWPOWERSWAPCLONECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chargingmap_view_powerswap_clone_card_center, LAYOUT_CHARGINGMAPVIEWPOWERSWAPCLONECARDCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chargingmap_view_recall_loading, LAYOUT_CHARGINGMAPVIEWRECALLLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chargingmap_view_resource_card_banner, LAYOUT_CHARGINGMAPVIEWRESOURCECARDBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chargingmap_view_route_plan_poi_card, LAYOUT_CHARGINGMAPVIEWROUTEPLANPOICARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chargingmap_view_route_planning, LAYOUT_CHARGINGMAPVIEWROUTEPLANNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chargingmapresourcecardpagerfragment, LAYOUT_CHARGINGMAPRESOURCECARDPAGERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chargingorderdetailfragment, LAYOUT_CHARGINGORDERDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chargingordernewdetailfragment, LAYOUT_CHARGINGORDERNEWDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chargingpile_view_charging_order_summary, LAYOUT_CHARGINGPILEVIEWCHARGINGORDERSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_navigation_service_card_item, LAYOUT_COMMONNAVIGATIONSERVICECARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.connector_item_adapter, LAYOUT_CONNECTORITEMADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.core_infomation_default, LAYOUT_COREINFOMATIONDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.icon_text_chat_arrowright_layout, LAYOUT_ICONTEXTCHATARROWRIGHTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.input_text_view, LAYOUT_INPUTTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_charging_pile_detail_info, LAYOUT_LAYOUTCHARGINGPILEDETAILINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_charging_pile_in_progress_info, LAYOUT_LAYOUTCHARGINGPILEINPROGRESSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_charging_sgc_in_progress_info, LAYOUT_LAYOUTCHARGINGSGCINPROGRESSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_location_searchinfo, LAYOUT_LAYOUTLOCATIONSEARCHINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.niopower_custom_content_error_view, LAYOUT_NIOPOWERCUSTOMCONTENTERRORVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.niopower_view_share_image_with_qrcode_hightcomments, LAYOUT_NIOPOWERVIEWSHAREIMAGEWITHQRCODEHIGHTCOMMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.niopower_view_share_image_with_qrcode_vpconline, LAYOUT_NIOPOWERVIEWSHAREIMAGEWITHQRCODEVPCONLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pe_chargingpile_imageitem_layout, LAYOUT_PECHARGINGPILEIMAGEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.route_planning_filter_activity, LAYOUT_ROUTEPLANNINGFILTERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sgc_activity_layout, LAYOUT_SGCACTIVITYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_resouce_map_bottom_operatinglayout, LAYOUT_SIMPLERESOUCEMAPBOTTOMOPERATINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_swap_map_bottom_operatinglayout, LAYOUT_SIMPLESWAPMAPBOTTOMOPERATINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text, LAYOUT_TEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_map_resource_filter, LAYOUT_VIEWMAPRESOURCEFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_map_resource_filter_item, LAYOUT_VIEWMAPRESOURCEFILTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.virtual_charger_station_online_showy_dialog_fragment2, LAYOUT_VIRTUALCHARGERSTATIONONLINESHOWYDIALOGFRAGMENT2);
    // Entries for constants 78 to 93 begin here, after those for 1 to 77. The block as a whole
    // holds each of the 104 constants once and each R.layout id once; a second put of the same key
    // would silently replace the first.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bottom_button_pop_dialog, LAYOUT_ACTIVITYBOTTOMBUTTONPOPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_charging_map_add_card_guide, LAYOUT_ACTIVITYCHARGINGMAPADDCARDGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_charging_pile_location_selection, LAYOUT_ACTIVITYCHARGINGPILELOCATIONSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.charging_pile_poi_search_alltyep_item, LAYOUT_CHARGINGPILEPOISEARCHALLTYEPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.charging_pile_poi_search_fragment, LAYOUT_CHARGINGPILEPOISEARCHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.charging_pile_poi_search_fragment_default_layout_historylayout, LAYOUT_CHARGINGPILEPOISEARCHFRAGMENTDEFAULTLAYOUTHISTORYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.charging_pile_poi_search_hisory_item, LAYOUT_CHARGINGPILEPOISEARCHHISORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.charging_pile_poi_search_poi_item, LAYOUT_CHARGINGPILEPOISEARCHPOIITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.charging_pile_poi_search_post_item, LAYOUT_CHARGINGPILEPOISEARCHPOSTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.charging_pile_tips_layout_b, LAYOUT_CHARGINGPILETIPSLAYOUTB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.charging_resource_favorite_item_layout, LAYOUT_CHARGINGRESOURCEFAVORITEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.charging_user_icon, LAYOUT_CHARGINGUSERICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chargingmap_activity_notice, LAYOUT_CHARGINGMAPACTIVITYNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chargingmap_activity_powerswap_fee_rule, LAYOUT_CHARGINGMAPACTIVITYPOWERSWAPFEERULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chargingmap_charging_order_static_data_item_view, LAYOUT_CHARGINGMAPCHARGINGORDERSTATICDATAITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.high_quality_comment_showy_dialog_fragment, LAYOUT_HIGHQUALITYCOMMENTSHOWYDIALOGFRAGMENT);
    // The entry for the out-of-sequence constant 104; it is looked up the same way as its
    // neighbours, since the table keeps whatever value it is given.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.high_quality_comment_showy_dialog_fragment_commentlayout, LAYOUT_HIGHQUALITYCOMMENTSHOWYDIALOGFRAGMENTCOMMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_recommend_resource_empty_layout_noimage, LAYOUT_HOMERECOMMENDRESOURCEEMPTYLAYOUTNOIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_recommend_resource_item, LAYOUT_HOMERECOMMENDRESOURCEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.homepoibanneritemholderlayout, LAYOUT_HOMEPOIBANNERITEMHOLDERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.icon_text_arrowright_layout, LAYOUT_ICONTEXTARROWRIGHTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pecard_statuslayout, LAYOUT_PECARDSTATUSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.privatechargetotal_num_layout, LAYOUT_PRIVATECHARGETOTALNUMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.charging_pile_poi_search_fragment_default_layout, LAYOUT_CHARGINGPILEPOISEARCHFRAGMENTDEFAULTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.charging_pile_poi_search_fragment_result_layout, LAYOUT_CHARGINGPILEPOISEARCHFRAGMENTRESULTLAYOUT);
    // Last put. After this block runs, the table is only read, by the two getDataBinder overloads.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_recommend_resource_empty_layout, LAYOUT_HOMERECOMMENDRESOURCEEMPTYLAYOUT);
  }

  /**
   * Builds the binding for a single root view. It returns null when layoutId is not one of this
   * module's layouts, throws RuntimeException when the view has no tag, throws
   * IllegalArgumentException when the tag is not the one expected for that layout, and otherwise
   * returns a new BindingImpl over the view. component is not read here, only passed on to the
   * binding's constructor, so a null component reaches the binding unchanged.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId absent from the table gives 0 because SparseIntArray.get defaults to 0; for
    // instance, the id of a layout from another module maps to 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive local id leads into the switch; 0 skips straight to the null at the end
    // without the view's tag being read.
    if(localizedLayoutId > 0) {
      // Only the root view's tag is checked. It is typed Object, and each case compares it against
      // a String literal.
      final Object tag = view.getTag();
      if(tag == null) {
        // A layout of this module whose root has no tag cannot be bound, so this throws instead of
        // returning null; null would send the merged lookup on to other modules for a layout none
        // of them can bind.
        throw new RuntimeException("view must have a tag");
      }
      // Cases are matched by value, so their order here, which differs from the order of the
      // constants, has no effect. Every case either returns a binding or throws, so none falls
      // through to the next, and the return after the switch is never reached for an id that is in
      // the table.
      switch(localizedLayoutId) {
        // Trace of case 78: R.layout.activity_bottom_button_pop_dialog gives 78 from the table,
        // the root's tag must then be exactly "layout/activity_bottom_button_pop_dialog_0", and
        // only then is the binding created over that root.
        case  LAYOUT_ACTIVITYBOTTOMBUTTONPOPDIALOG: {
          // The literal is the receiver of equals, so a tag that is not a String, or is the String
          // of another layout, simply fails the test and reaches the throw; no ClassCastException
          // or NullPointerException can come from this comparison.
          if ("layout/activity_bottom_button_pop_dialog_0".equals(tag)) {
            // A new binding object is created on every call; nothing is cached here, so asking
            // twice for the same root gives two separate objects.
            return new ActivityBottomButtonPopDialogBindingImpl(component, view);
          }
          // String concatenation calls the tag's toString, so the message shows what the view
          // really carried. For a root inflated from charging_pile_poi_search_user_item but passed
          // with this layout id, the message ends with
          // layout/charging_pile_poi_search_user_item_0.
          throw new IllegalArgumentException("The tag for activity_bottom_button_pop_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHARGINGMAPADDCARDGUIDE: {
          if ("layout/activity_charging_map_add_card_guide_0".equals(tag)) {
            return new ActivityChargingMapAddCardGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_charging_map_add_card_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHARGINGPILELOCATIONSELECTION: {
          if ("layout/activity_charging_pile_location_selection_0".equals(tag)) {
            return new ActivityChargingPileLocationSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_charging_pile_location_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGINGPILEPOISEARCHALLTYEPITEM: {
          if ("layout/charging_pile_poi_search_alltyep_item_0".equals(tag)) {
            return new ChargingPilePoiSearchAlltyepItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for charging_pile_poi_search_alltyep_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGINGPILEPOISEARCHFRAGMENT: {
          if ("layout/charging_pile_poi_search_fragment_0".equals(tag)) {
            return new ChargingPilePoiSearchFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for charging_pile_poi_search_fragment is invalid. Received: " + tag);
        }
        // Case 83 accepts only its own full tag; the shorter
        // "layout/charging_pile_poi_search_fragment_default_layout_0" belongs to case 100 and
        // fails here.
        case  LAYOUT_CHARGINGPILEPOISEARCHFRAGMENTDEFAULTLAYOUTHISTORYLAYOUT: {
          if ("layout/charging_pile_poi_search_fragment_default_layout_historylayout_0".equals(tag)) {
            return new ChargingPilePoiSearchFragmentDefaultLayoutHistorylayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for charging_pile_poi_search_fragment_default_layout_historylayout is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGINGPILEPOISEARCHHISORYITEM: {
          if ("layout/charging_pile_poi_search_hisory_item_0".equals(tag)) {
            return new ChargingPilePoiSearchHisoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for charging_pile_poi_search_hisory_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGINGPILEPOISEARCHPOIITEM: {
          if ("layout/charging_pile_poi_search_poi_item_0".equals(tag)) {
            return new ChargingPilePoiSearchPoiItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for charging_pile_poi_search_poi_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGINGPILEPOISEARCHPOSTITEM: {
          if ("layout/charging_pile_poi_search_post_item_0".equals(tag)) {
            return new ChargingPilePoiSearchPostItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for charging_pile_poi_search_post_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGINGPILETIPSLAYOUTB: {
          if ("layout/charging_pile_tips_layout_b_0".equals(tag)) {
            return new ChargingPileTipsLayoutBBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for charging_pile_tips_layout_b is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGINGRESOURCEFAVORITEITEMLAYOUT: {
          if ("layout/charging_resource_favorite_item_layout_0".equals(tag)) {
            return new ChargingResourceFavoriteItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for charging_resource_favorite_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGINGUSERICON: {
          if ("layout/charging_user_icon_0".equals(tag)) {
            return new ChargingUserIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for charging_user_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGINGMAPACTIVITYNOTICE: {
          if ("layout/chargingmap_activity_notice_0".equals(tag)) {
            return new ChargingmapActivityNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chargingmap_activity_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGINGMAPACTIVITYPOWERSWAPFEERULE: {
          if ("layout/chargingmap_activity_powerswap_fee_rule_0".equals(tag)) {
            return new ChargingmapActivityPowerswapFeeRuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chargingmap_activity_powerswap_fee_rule is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGINGMAPCHARGINGORDERSTATICDATAITEMVIEW: {
          if ("layout/chargingmap_charging_order_static_data_item_view_0".equals(tag)) {
            return new ChargingmapChargingOrderStaticDataItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chargingmap_charging_order_static_data_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_HIGHQUALITYCOMMENTSHOWYDIALOGFRAGMENT: {
          if ("layout/high_quality_comment_showy_dialog_fragment_0".equals(tag)) {
            return new HighQualityCommentShowyDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for high_quality_comment_showy_dialog_fragment is invalid. Received: " + tag);
        }
        // Case 104 is reached like any other despite its out-of-sequence number: the table's entry
        // for R.layout.high_quality_comment_showy_dialog_fragment_commentlayout stores 104, and
        // the switch compares by value. The layout named without the commentlayout ending is case
        // 93 and checks a different tag.
        case  LAYOUT_HIGHQUALITYCOMMENTSHOWYDIALOGFRAGMENTCOMMENTLAYOUT: {
          if ("layout/high_quality_comment_showy_dialog_fragment_commentlayout_0".equals(tag)) {
            return new HighQualityCommentShowyDialogFragmentCommentlayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for high_quality_comment_showy_dialog_fragment_commentlayout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMERECOMMENDRESOURCEEMPTYLAYOUTNOIMAGE: {
          if ("layout/home_recommend_resource_empty_layout_noimage_0".equals(tag)) {
            return new HomeRecommendResourceEmptyLayoutNoimageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_recommend_resource_empty_layout_noimage is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMERECOMMENDRESOURCEITEM: {
          if ("layout/home_recommend_resource_item_0".equals(tag)) {
            return new HomeRecommendResourceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_recommend_resource_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPOIBANNERITEMHOLDERLAYOUT: {
          if ("layout/homepoibanneritemholderlayout_0".equals(tag)) {
            return new HomepoibanneritemholderlayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for homepoibanneritemholderlayout is invalid. Received: " + tag);
        }
        case  LAYOUT_ICONTEXTARROWRIGHTLAYOUT: {
          if ("layout/icon_text_arrowright_layout_0".equals(tag)) {
            return new IconTextArrowrightLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for icon_text_arrowright_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PECARDSTATUSLAYOUT: {
          if ("layout/pecard_statuslayout_0".equals(tag)) {
            return new PecardStatuslayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pecard_statuslayout is invalid. Received: " + tag);
        }
        case  LAYOUT_PRIVATECHARGETOTALNUMLAYOUT: {
          if ("layout/privatechargetotal_num_layout_0".equals(tag)) {
            return new PrivatechargetotalNumLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for privatechargetotal_num_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGINGPILEPOISEARCHFRAGMENTDEFAULTLAYOUT: {
          if ("layout/charging_pile_poi_search_fragment_default_layout_0".equals(tag)) {
            return new ChargingPilePoiSearchFragmentDefaultLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for charging_pile_poi_search_fragment_default_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGINGPILEPOISEARCHFRAGMENTRESULTLAYOUT: {
          if ("layout/charging_pile_poi_search_fragment_result_layout_0".equals(tag)) {
            return new ChargingPilePoiSearchFragmentResultLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for charging_pile_poi_search_fragment_result_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMERECOMMENDRESOURCEEMPTYLAYOUT: {
          if ("layout/home_recommend_resource_empty_layout_0".equals(tag)) {
            return new HomeRecommendResourceEmptyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_recommend_resource_empty_layout is invalid. Received: " + tag);
        }
        // Case 1 opens the cases for constants 1 to 77, which follow those for 78 to 104 in this
        // switch. Trace: R.layout.activity_charging_prepay gives 1, and a root tagged
        // "layout/activity_charging_prepay_0" produces an ActivityChargingPrepayBindingImpl.
        case  LAYOUT_ACTIVITYCHARGINGPREPAY: {
          if ("layout/activity_charging_prepay_0".equals(tag)) {
            return new ActivityChargingPrepayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_charging_prepay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHARGINGROUTEPLANBACK: {
          if ("layout/activity_charging_route_plan_back_0".equals(tag)) {
            return new ActivityChargingRoutePlanBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_charging_route_plan_back is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMONCHOOSENAVI: {
          if ("layout/activity_common_choosenavi_0".equals(tag)) {
            return new ActivityCommonChoosenaviBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_common_choosenavi is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFINDCHARGE: {
          if ("layout/activity_find_charge_0".equals(tag)) {
            return new ActivityFindChargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_find_charge is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAPRESOURCEFILTER: {
          if ("layout/activity_map_resource_filter_0".equals(tag)) {
            return new ActivityMapResourceFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_map_resource_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOISEARCH: {
          if ("layout/activity_poi_search_0".equals(tag)) {
            return new ActivityPoiSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_poi_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOPDIALOG: {
          if ("layout/activity_pop_dialog_0".equals(tag)) {
            return new ActivityPopDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pop_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSGCCONTENT: {
          if ("layout/activity_sgc_content_0".equals(tag)) {
            return new ActivitySgcContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sgc_content is invalid. Received: " + tag);
        }
        case  LAYOUT_AUTOPAYINFOHITDIALOGVIEW: {
          if ("layout/auto_pay_info_hit_dialog_view_0".equals(tag)) {
            return new AutoPayInfoHitDialogViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for auto_pay_info_hit_dialog_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDSLIDEHEADERLAYOUT: {
          if ("layout/cardslideheader_layout_0".equals(tag)) {
            return new CardslideheaderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cardslideheader_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGERSTATIONINFOLISTACTIVITY: {
          if ("layout/charger_station_info_list_activity_0".equals(tag)) {
            return new ChargerStationInfoListActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for charger_station_info_list_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGERSTATIONINFOPRIVATEUSERCHAT: {
          if ("layout/charger_station_info_private_userchat_0".equals(tag)) {
            return new ChargerStationInfoPrivateUserchatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for charger_station_info_private_userchat is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGERSTATIONINFOPRIVATEUSERMESSAGE: {
          if ("layout/charger_station_info_private_usermessage_0".equals(tag)) {
            return new ChargerStationInfoPrivateUsermessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for charger_station_info_private_usermessage is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGESTIONCOMMENTLAYOUT: {
          if ("layout/chargestion_comment_layout_0".equals(tag)) {
            return new ChargestionCommentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chargestion_comment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGINGCOMMENTITEM: {
          if ("layout/charging_comment_item_0".equals(tag)) {
            return new ChargingCommentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for charging_comment_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGINGMAPACTIVITYPOIDETAIL: {
          if ("layout/charging_map_activity_poi_detail_0".equals(tag)) {
            return new ChargingMapActivityPoiDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for charging_map_activity_poi_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGINGMAPROUTEPLANHEADERVIEW: {
          if ("layout/charging_map_route_plan_header_view_0".equals(tag)) {
            return new ChargingMapRoutePlanHeaderViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for charging_map_route_plan_header_view is invalid. Received: " + tag);
        }
        // This binding's constructor takes an array of root views, so the single view is wrapped
        // in a one-element array. The View[] overload below builds the same class from the
        // caller's whole array instead.
        case  LAYOUT_CHARGINGMAPVIEWACTIVITY: {
          if ("layout/charging_map_view_activity_0".equals(tag)) {
            return new ChargingMapViewActivityBindingImpl(component, new View[] {view});
          }
          throw new IllegalArgumentException("The tag for charging_map_view_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGINGPARKINGFEEVIEW: {
          if ("layout/charging_parking_fee_view_0".equals(tag)) {
            return new ChargingParkingFeeViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for charging_parking_fee_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGINGPAYTYPECHOICEDIALOG: {
          if ("layout/charging_pay_type_choice_dialog_0".equals(tag)) {
            return new ChargingPayTypeChoiceDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for charging_pay_type_choice_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGINGPILEACTIVITYPARKINGFEEDUDUCTVEHICLECONFIRM: {
          if ("layout/charging_pile_activity_parking_fee_duduct_vehicle_confirm_0".equals(tag)) {
            return new ChargingPileActivityParkingFeeDuductVehicleConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for charging_pile_activity_parking_fee_duduct_vehicle_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGINGPILEACTIVITYROUTEPLAN: {
          if ("layout/charging_pile_activity_route_plan_0".equals(tag)) {
            return new ChargingPileActivityRoutePlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for charging_pile_activity_route_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGINGPILEACTIVITYROUTEPLANBACK: {
          if ("layout/charging_pile_activity_routeplan_back_0".equals(tag)) {
            return new ChargingPileActivityRouteplanBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for charging_pile_activity_routeplan_back is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGINGPILECHARGERSTATIONCOMMENTACTIVITYLAYOUT: {
          if ("layout/charging_pile_charger_station_comment_activity_layout_0".equals(tag)) {
            return new ChargingPileChargerStationCommentActivityLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for charging_pile_charger_station_comment_activity_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGINGPILECOMMENTDETAIL: {
          if ("layout/charging_pile_comment_detail_0".equals(tag)) {
            return new ChargingPileCommentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for charging_pile_comment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGINGPILEFEEDBACK: {
          if ("layout/charging_pile_feedback_0".equals(tag)) {
            return new ChargingPileFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for charging_pile_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGINGPILEPOIHOTSEARCHITEM: {
          if ("layout/charging_pile_poi_hotsearch_item_0".equals(tag)) {
            return new ChargingPilePoiHotsearchItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for charging_pile_poi_hotsearch_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGINGPILEPOISEARCHUSERITEM: {
          if ("layout/charging_pile_poi_search_user_item_0".equals(tag)) {
            return new ChargingPilePoiSearchUserItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for charging_pile_poi_search_user_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGINGPILEREDPACKETPEAPP: {
          if ("layout/charging_pile_red_packet_peapp_0".equals(tag)) {
            return new ChargingPileRedPacketPeappBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for charging_pile_red_packet_peapp is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGINGPILERESOURCEDETAILEQUIPMENTITEM: {
          if ("layout/charging_pile_resource_detail_equipment_item_0".equals(tag)) {
            return new ChargingPileResourceDetailEquipmentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for charging_pile_resource_detail_equipment_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGINGPILESEARCHVIEWPAGERITEM: {
          if ("layout/charging_pile_search_viewpager_item_0".equals(tag)) {
            return new ChargingPileSearchViewpagerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for charging_pile_search_viewpager_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGINGPILETIPSLAYOUTA: {
          if ("layout/charging_pile_tips_layout_a_0".equals(tag)) {
            return new ChargingPileTipsLayoutABindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for charging_pile_tips_layout_a is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGINGMAPFRAGMENTCHARGINGMAP: {
          if ("layout/chargingmap_fragment_chargingmap_0".equals(tag)) {
            return new ChargingmapFragmentChargingmapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chargingmap_fragment_chargingmap is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGINGMAPRECYCLERITEMPOWERSWAPOPERATIONBANNER: {
          if ("layout/chargingmap_recycler_item_powerswap_operation_banner_0".equals(tag)) {
            return new ChargingmapRecyclerItemPowerswapOperationBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chargingmap_recycler_item_powerswap_operation_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGINGMAPRESOURCEFEEACTIVITY: {
          if ("layout/chargingmap_resource_fee_activity_0".equals(tag)) {
            return new ChargingmapResourceFeeActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chargingmap_resource_fee_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGINGMAPRESOURCEOPENINGHOURSACTIVITY: {
          if ("layout/chargingmap_resource_opening_hours_activity_0".equals(tag)) {
            return new ChargingmapResourceOpeningHoursActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chargingmap_resource_opening_hours_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGINGMAPRESOURCESEATFEEITEMVIEW: {
          if ("layout/chargingmap_resource_seat_fee_item_view_0".equals(tag)) {
            return new ChargingmapResourceSeatFeeItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chargingmap_resource_seat_fee_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGINGMAPVIEWAROUNDRECOMMEND: {
          if ("layout/chargingmap_view_around_recommend_0".equals(tag)) {
            return new ChargingmapViewAroundRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chargingmap_view_around_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGINGMAPVIEWCHARGERSTATIONCARD: {
          if ("layout/chargingmap_view_charger_station_card_0".equals(tag)) {
            return new ChargingmapViewChargerStationCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chargingmap_view_charger_station_card is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGINGMAPVIEWHEARDERTITLEVIEW: {
          if ("layout/chargingmap_view_hearder_title_view_0".equals(tag)) {
            // Case 40 also wraps the single root in an array, as case 18 does, and has a matching
            // case in the array overload.
            return new ChargingmapViewHearderTitleViewBindingImpl(component, new View[] {view});
          }
          throw new IllegalArgumentException("The tag for chargingmap_view_hearder_title_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGINGMAPVIEWHOMEPAGEMENU: {
          if ("layout/chargingmap_view_homepage_menu_0".equals(tag)) {
            return new ChargingmapViewHomepageMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chargingmap_view_homepage_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGINGMAPVIEWHOMEPAGERECOMMEND: {
          if ("layout/chargingmap_view_homepage_recommend_0".equals(tag)) {
            return new ChargingmapViewHomepageRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chargingmap_view_homepage_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGINGMAPVIEWPOWERCHARGERCARDCENTER: {
          if ("layout/chargingmap_view_powercharger_card_center_0".equals(tag)) {
            return new ChargingmapViewPowerchargerCardCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chargingmap_view_powercharger_card_center is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGINGMAPVIEWPOWERSWAPCARD: {
          if ("layout/chargingmap_view_powerswap_card_0".equals(tag)) {
            return new ChargingmapViewPowerswapCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chargingmap_view_powerswap_card is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGINGMAPVIEWPOWERSWAPCARDBANNER: {
          if ("layout/chargingmap_view_powerswap_card_banner_0".equals(tag)) {
            // Case 45: another binding built from a View array, given the one root here.
            return new ChargingmapViewPowerswapCardBannerBindingImpl(component, new View[] {view});
          }
          throw new IllegalArgumentException("The tag for chargingmap_view_powerswap_card_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGINGMAPVIEWPOWERSWAPCARDCENTER: {
          if ("layout/chargingmap_view_powerswap_card_center_0".equals(tag)) {
            return new ChargingmapViewPowerswapCardCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chargingmap_view_powerswap_card_center is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGINGMAPVIEWPOWERSWAPCLONECARD: {
          if ("layout/chargingmap_view_powerswap_clone_card_0".equals(tag)) {
            return new ChargingmapViewPowerswapCloneCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chargingmap_view_powerswap_clone_card is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGINGMAPVIEWPOWERSWAPCLONECARDCENTER: {
          if ("layout/chargingmap_view_powerswap_clone_card_center_0".equals(tag)) {
            return new ChargingmapViewPowerswapCloneCardCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chargingmap_view_powerswap_clone_card_center is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGINGMAPVIEWRECALLLOADING: {
          if ("layout/chargingmap_view_recall_loading_0".equals(tag)) {
            // Case 49 wraps its root the same way; its form with several roots is handled by the
            // View[] overload.
            return new ChargingmapViewRecallLoadingBindingImpl(component, new View[] {view});
          }
          throw new IllegalArgumentException("The tag for chargingmap_view_recall_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGINGMAPVIEWRESOURCECARDBANNER: {
          if ("layout/chargingmap_view_resource_card_banner_0".equals(tag)) {
            // Case 50 wraps its root too; the sixth such case, 75, comes near the end of this
            // switch.
            return new ChargingmapViewResourceCardBannerBindingImpl(component, new View[] {view});
          }
          throw new IllegalArgumentException("The tag for chargingmap_view_resource_card_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGINGMAPVIEWROUTEPLANPOICARD: {
          if ("layout/chargingmap_view_route_plan_poi_card_0".equals(tag)) {
            return new ChargingmapViewRoutePlanPoiCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chargingmap_view_route_plan_poi_card is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGINGMAPVIEWROUTEPLANNING: {
          if ("layout/chargingmap_view_route_planning_0".equals(tag)) {
            return new ChargingmapViewRoutePlanningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chargingmap_view_route_planning is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGINGMAPRESOURCECARDPAGERFRAGMENT: {
          if ("layout/chargingmapresourcecardpagerfragment_0".equals(tag)) {
            return new ChargingmapresourcecardpagerfragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chargingmapresourcecardpagerfragment is invalid. Received: " + tag);
        }
        // Case 54: the binding made here is the kind ParkingFeeDeductAdapter drives through fields
        // such as parkContaint and parkFeeBtn. A root tagged for chargingordernewdetailfragment is
        // refused, because that layout has its own case, 55, and its own binding class.
        case  LAYOUT_CHARGINGORDERDETAILFRAGMENT: {
          if ("layout/chargingorderdetailfragment_0".equals(tag)) {
            return new ChargingorderdetailfragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chargingorderdetailfragment is invalid. Received: " + tag);
        }
        // Case 55 accepts only the chargingordernewdetailfragment tag; a root tagged for
        // chargingorderdetailfragment is rejected here and must come with its own layout id to
        // reach case 54.
        case  LAYOUT_CHARGINGORDERNEWDETAILFRAGMENT: {
          if ("layout/chargingordernewdetailfragment_0".equals(tag)) {
            return new ChargingordernewdetailfragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chargingordernewdetailfragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGINGPILEVIEWCHARGINGORDERSUMMARY: {
          if ("layout/chargingpile_view_charging_order_summary_0".equals(tag)) {
            return new ChargingpileViewChargingOrderSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chargingpile_view_charging_order_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONNAVIGATIONSERVICECARDITEM: {
          if ("layout/common_navigation_service_card_item_0".equals(tag)) {
            return new CommonNavigationServiceCardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_navigation_service_card_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CONNECTORITEMADAPTER: {
          if ("layout/connector_item_adapter_0".equals(tag)) {
            return new ConnectorItemAdapterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for connector_item_adapter is invalid. Received: " + tag);
        }
        case  LAYOUT_COREINFOMATIONDEFAULT: {
          if ("layout/core_infomation_default_0".equals(tag)) {
            return new CoreInfomationDefaultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for core_infomation_default is invalid. Received: " + tag);
        }
        case  LAYOUT_ICONTEXTCHATARROWRIGHTLAYOUT: {
          if ("layout/icon_text_chat_arrowright_layout_0".equals(tag)) {
            return new IconTextChatArrowrightLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for icon_text_chat_arrowright_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_INPUTTEXTVIEW: {
          if ("layout/input_text_view_0".equals(tag)) {
            return new InputTextViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for input_text_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHARGINGPILEDETAILINFO: {
          if ("layout/layout_charging_pile_detail_info_0".equals(tag)) {
            return new LayoutChargingPileDetailInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_charging_pile_detail_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHARGINGPILEINPROGRESSINFO: {
          if ("layout/layout_charging_pile_in_progress_info_0".equals(tag)) {
            return new LayoutChargingPileInProgressInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_charging_pile_in_progress_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHARGINGSGCINPROGRESSINFO: {
          if ("layout/layout_charging_sgc_in_progress_info_0".equals(tag)) {
            return new LayoutChargingSgcInProgressInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_charging_sgc_in_progress_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLOCATIONSEARCHINFO: {
          if ("layout/layout_location_searchinfo_0".equals(tag)) {
            return new LayoutLocationSearchinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_location_searchinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_NIOPOWERCUSTOMCONTENTERRORVIEW: {
          if ("layout/niopower_custom_content_error_view_0".equals(tag)) {
            return new NiopowerCustomContentErrorViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for niopower_custom_content_error_view is invalid. Received: " + tag);
        }
        case  LAYOUT_NIOPOWERVIEWSHAREIMAGEWITHQRCODEHIGHTCOMMENTS: {
          if ("layout/niopower_view_share_image_with_qrcode_hightcomments_0".equals(tag)) {
            return new NiopowerViewShareImageWithQrcodeHightcommentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for niopower_view_share_image_with_qrcode_hightcomments is invalid. Received: " + tag);
        }
        case  LAYOUT_NIOPOWERVIEWSHAREIMAGEWITHQRCODEVPCONLINE: {
          if ("layout/niopower_view_share_image_with_qrcode_vpconline_0".equals(tag)) {
            return new NiopowerViewShareImageWithQrcodeVpconlineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for niopower_view_share_image_with_qrcode_vpconline is invalid. Received: " + tag);
        }
        case  LAYOUT_PECHARGINGPILEIMAGEITEMLAYOUT: {
          if ("layout/pe_chargingpile_imageitem_layout_0".equals(tag)) {
            return new PeChargingpileImageitemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pe_chargingpile_imageitem_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ROUTEPLANNINGFILTERACTIVITY: {
          if ("layout/route_planning_filter_activity_0".equals(tag)) {
            return new RoutePlanningFilterActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for route_planning_filter_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SGCACTIVITYLAYOUT: {
          if ("layout/sgc_activity_layout_0".equals(tag)) {
            return new SgcActivityLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sgc_activity_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SIMPLERESOUCEMAPBOTTOMOPERATINGLAYOUT: {
          if ("layout/simple_resouce_map_bottom_operatinglayout_0".equals(tag)) {
            return new SimpleResouceMapBottomOperatinglayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for simple_resouce_map_bottom_operatinglayout is invalid. Received: " + tag);
        }
        case  LAYOUT_SIMPLESWAPMAPBOTTOMOPERATINGLAYOUT: {
          if ("layout/simple_swap_map_bottom_operatinglayout_0".equals(tag)) {
            return new SimpleSwapMapBottomOperatinglayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for simple_swap_map_bottom_operatinglayout is invalid. Received: " + tag);
        }
        // Case 74 checks "layout/text_0"; a short layout name gets no looser check, since equals
        // compares the whole string.
        case  LAYOUT_TEXT: {
          if ("layout/text_0".equals(tag)) {
            return new TextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for text is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMAPRESOURCEFILTER: {
          if ("layout/view_map_resource_filter_0".equals(tag)) {
            // Case 75 is the last of the six cases that wrap the root in a one-element array.
            return new ViewMapResourceFilterBindingImpl(component, new View[] {view});
          }
          throw new IllegalArgumentException("The tag for view_map_resource_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMAPRESOURCEFILTERITEM: {
          if ("layout/view_map_resource_filter_item_0".equals(tag)) {
            return new ViewMapResourceFilterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_map_resource_filter_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIRTUALCHARGERSTATIONONLINESHOWYDIALOGFRAGMENT2: {
          if ("layout/virtual_charger_station_online_showy_dialog_fragment2_0".equals(tag)) {
            return new VirtualChargerStationOnlineShowyDialogFragment2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for virtual_charger_station_online_showy_dialog_fragment2 is invalid. Received: " + tag);
        }
        // Case 103, the last one; after it the switch ends, and only ids missing from the table
        // reach the return below.
        case  LAYOUT_PEPAYTYPEITEM: {
          if ("layout/pe_pay_type_item_0".equals(tag)) {
            return new PePayTypeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pe_pay_type_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in the table, since every case returns or throws. Null
    // tells the caller this module has no binding for the id, and the view's tag is never looked
    // at on this path.
    return null;
  }

  /**
   * Builds a binding that spans several root views, for the six layouts whose bindings take a View
   * array: constants 18, 40, 45, 49, 50 and 75. Any other layout id, whether this module's or not,
   * gets null, so a layout that has only a single-view case is never bound through this overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before the table is touched, since there is no first view
    // whose tag could be read.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same table as the single-view overload, so a layout missing from it is unknown to both.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the remaining views go to the binding with no test
      // here, and a null among them is not detected by this method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view overload, a known layout without a tag is an error, not a miss.
        throw new RuntimeException("view must have a tag");
      }
      // Six cases only. Trace: layoutId R.layout.text gives 74, which matches none of them, so
      // control leaves the switch and the method returns null even though case 74 exists in the
      // single-view overload.
      switch(localizedLayoutId) {
        case  LAYOUT_CHARGINGMAPVIEWACTIVITY: {
          if ("layout/charging_map_view_activity_0".equals(tag)) {
            // The binding receives the caller's whole array, not just the first view whose tag was
            // checked.
            return new ChargingMapViewActivityBindingImpl(component, views);
          }
          // As in the single-view switch, a wrong tag on the first view throws rather than
          // returning null.
          throw new IllegalArgumentException("The tag for charging_map_view_activity is invalid. Received: " + tag);
        }
        // Case 40 in array form: the same binding class as in the single-view case, given every
        // root in the array.
        case  LAYOUT_CHARGINGMAPVIEWHEARDERTITLEVIEW: {
          if ("layout/chargingmap_view_hearder_title_view_0".equals(tag)) {
            return new ChargingmapViewHearderTitleViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for chargingmap_view_hearder_title_view is invalid. Received: " + tag);
        }
        // Case 45 in array form, built from all the given roots.
        case  LAYOUT_CHARGINGMAPVIEWPOWERSWAPCARDBANNER: {
          if ("layout/chargingmap_view_powerswap_card_banner_0".equals(tag)) {
            return new ChargingmapViewPowerswapCardBannerBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for chargingmap_view_powerswap_card_banner is invalid. Received: " + tag);
        }
        // Case 49 in array form, built from all the given roots.
        case  LAYOUT_CHARGINGMAPVIEWRECALLLOADING: {
          if ("layout/chargingmap_view_recall_loading_0".equals(tag)) {
            return new ChargingmapViewRecallLoadingBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for chargingmap_view_recall_loading is invalid. Received: " + tag);
        }
        // Case 50 in array form, built from all the given roots.
        case  LAYOUT_CHARGINGMAPVIEWRESOURCECARDBANNER: {
          if ("layout/chargingmap_view_resource_card_banner_0".equals(tag)) {
            return new ChargingmapViewResourceCardBannerBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for chargingmap_view_resource_card_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMAPRESOURCEFILTER: {
          // Case 75 closes the array cases; a new layout built from several roots needs a case
          // here as well as one in the single-view switch.
          if ("layout/view_map_resource_filter_0".equals(tag)) {
            return new ViewMapResourceFilterBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_map_resource_filter is invalid. Received: " + tag);
        }
      }
    }
    // Reached for ids not in the table and for ids in the table that have no array case.
    return null;
  }

  /**
   * Reverses the tag scheme: given a tag such as "layout/text_0" it returns R.layout.text, and for
   * null or any string not in InnerLayoutIdLookup it returns 0, meaning no layout of this module
   * carries that tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap would accept a null key as well; checking first simply returns 0 without consulting
    // the map.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an unknown tag, and the null check keeps that null from being
    // unboxed into an int, which would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a property id through InnerBrLookup; for example 15 gives "viewModel" and 0 gives
   * "_all". An id with no entry, such as 19, yields null, because SparseArray.get returns null for
   * a missing key and the result is returned as it is.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers that this module's bindings also depend on: one instance of the baseAdapters
   * mapper. The merged mapper adds each listed mapper alongside this one, so layouts of that
   * library resolve through the same chain.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance on every call; this method only builds the list and registers nothing itself.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Name table for property ids 0 to 18, read by convertBrIdToString. The numbers agree with the
   * BR constants of this module, and 0 is named "_all".
   */
  public static class InnerBrLookup {
    /**
     * 19 is the starting capacity and also the number of entries put below, one for each id from 0
     * to 18.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(19);

    static {
      // BR gives the value 0 to both _all and a, but this table holds one name per id, so 0 always
      // reads back as "_all".
      sKeys.put(0, "_all");
      // E and F are stored under 1 and 2 exactly as BR spells them, and convertBrIdToString
      // returns these names unchanged.
      sKeys.put(1, "E");
      sKeys.put(2, "F");
      sKeys.put(3, "buttonText");
      sKeys.put(4, "carInfo");
      sKeys.put(5, "click");
      sKeys.put(6, "clickHandler");
      sKeys.put(7, "hintText");
      sKeys.put(8, "message");
      sKeys.put(9, "panelOpen");
      sKeys.put(10, "r");
      sKeys.put(11, "subTitle");
      sKeys.put(12, "text");
      sKeys.put(13, "title");
      sKeys.put(14, "userCardPanel");
      sKeys.put(15, "viewModel");
      // Ids 16 to 18 are linkText, content and infodesc; BR declares its constants in name order,
      // not id order, so it is each number that must agree between the two, not its position.
      sKeys.put(16, "linkText");
      sKeys.put(17, "content");
      sKeys.put(18, "infodesc");
    }

    /**
     * Private constructor: the class holds only the static table and cannot be instantiated from
     * outside.
     */
    private InnerBrLookup() {}
  }

  /**
   * Tag-to-layout table read by getLayoutId. Its keys are the exact strings the getDataBinder
   * cases compare against, so each entry must match, character for character, the literal in the
   * case for the same layout.
   */
  public static class InnerLayoutIdLookup {
    /**
     * 103 is a starting capacity; HashMap resizes as the 104 entries below go in, so the number
     * does not limit the table.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(103);

    static {
      // Keys follow "layout/", the layout file name, then "_0". This one maps the tag checked in
      // case 78 to R.layout.activity_bottom_button_pop_dialog, whose table entry leads back to
      // case 78.
      sKeys.put("layout/activity_bottom_button_pop_dialog_0", R.layout.activity_bottom_button_pop_dialog);
      sKeys.put("layout/activity_charging_map_add_card_guide_0", R.layout.activity_charging_map_add_card_guide);
      sKeys.put("layout/activity_charging_pile_location_selection_0", R.layout.activity_charging_pile_location_selection);
      sKeys.put("layout/charging_pile_poi_search_alltyep_item_0", R.layout.charging_pile_poi_search_alltyep_item);
      sKeys.put("layout/charging_pile_poi_search_fragment_0", R.layout.charging_pile_poi_search_fragment);
      // This key and the one for charging_pile_poi_search_fragment_default_layout share a long
      // prefix, but HashMap compares whole strings, so each tag returns its own layout id.
      sKeys.put("layout/charging_pile_poi_search_fragment_default_layout_historylayout_0", R.layout.charging_pile_poi_search_fragment_default_layout_historylayout);
      sKeys.put("layout/charging_pile_poi_search_hisory_item_0", R.layout.charging_pile_poi_search_hisory_item);
      sKeys.put("layout/charging_pile_poi_search_poi_item_0", R.layout.charging_pile_poi_search_poi_item);
      sKeys.put("layout/charging_pile_poi_search_post_item_0", R.layout.charging_pile_poi_search_post_item);
      sKeys.put("layout/charging_pile_tips_layout_b_0", R.layout.charging_pile_tips_layout_b);
      sKeys.put("layout/charging_resource_favorite_item_layout_0", R.layout.charging_resource_favorite_item_layout);
      sKeys.put("layout/charging_user_icon_0", R.layout.charging_user_icon);
      sKeys.put("layout/chargingmap_activity_notice_0", R.layout.chargingmap_activity_notice);
      sKeys.put("layout/chargingmap_activity_powerswap_fee_rule_0", R.layout.chargingmap_activity_powerswap_fee_rule);
      sKeys.put("layout/chargingmap_charging_order_static_data_item_view_0", R.layout.chargingmap_charging_order_static_data_item_view);
      sKeys.put("layout/high_quality_comment_showy_dialog_fragment_0", R.layout.high_quality_comment_showy_dialog_fragment);
      sKeys.put("layout/high_quality_comment_showy_dialog_fragment_commentlayout_0", R.layout.high_quality_comment_showy_dialog_fragment_commentlayout);
      sKeys.put("layout/home_recommend_resource_empty_layout_noimage_0", R.layout.home_recommend_resource_empty_layout_noimage);
      sKeys.put("layout/home_recommend_resource_item_0", R.layout.home_recommend_resource_item);
      sKeys.put("layout/homepoibanneritemholderlayout_0", R.layout.homepoibanneritemholderlayout);
      sKeys.put("layout/icon_text_arrowright_layout_0", R.layout.icon_text_arrowright_layout);
      sKeys.put("layout/pecard_statuslayout_0", R.layout.pecard_statuslayout);
      sKeys.put("layout/privatechargetotal_num_layout_0", R.layout.privatechargetotal_num_layout);
      sKeys.put("layout/charging_pile_poi_search_fragment_default_layout_0", R.layout.charging_pile_poi_search_fragment_default_layout);
      sKeys.put("layout/charging_pile_poi_search_fragment_result_layout_0", R.layout.charging_pile_poi_search_fragment_result_layout);
      sKeys.put("layout/home_recommend_resource_empty_layout_0", R.layout.home_recommend_resource_empty_layout);
      // Entries from here cover the layouts of constants 1 to 77; like the sparse table, the map
      // does not depend on the order of insertion.
      sKeys.put("layout/activity_charging_prepay_0", R.layout.activity_charging_prepay);
      sKeys.put("layout/activity_charging_route_plan_back_0", R.layout.activity_charging_route_plan_back);
      sKeys.put("layout/activity_common_choosenavi_0", R.layout.activity_common_choosenavi);
      sKeys.put("layout/activity_find_charge_0", R.layout.activity_find_charge);
      sKeys.put("layout/activity_map_resource_filter_0", R.layout.activity_map_resource_filter);
      sKeys.put("layout/activity_poi_search_0", R.layout.activity_poi_search);
      sKeys.put("layout/activity_pop_dialog_0", R.layout.activity_pop_dialog);
      sKeys.put("layout/activity_sgc_content_0", R.layout.activity_sgc_content);
      sKeys.put("layout/auto_pay_info_hit_dialog_view_0", R.layout.auto_pay_info_hit_dialog_view);
      sKeys.put("layout/cardslideheader_layout_0", R.layout.cardslideheader_layout);
      sKeys.put("layout/charger_station_info_list_activity_0", R.layout.charger_station_info_list_activity);
      sKeys.put("layout/charger_station_info_private_userchat_0", R.layout.charger_station_info_private_userchat);
      sKeys.put("layout/charger_station_info_private_usermessage_0", R.layout.charger_station_info_private_usermessage);
      sKeys.put("layout/chargestion_comment_layout_0", R.layout.chargestion_comment_layout);
      sKeys.put("layout/charging_comment_item_0", R.layout.charging_comment_item);
      sKeys.put("layout/charging_map_activity_poi_detail_0", R.layout.charging_map_activity_poi_detail);
      sKeys.put("layout/charging_map_route_plan_header_view_0", R.layout.charging_map_route_plan_header_view);
      // Tag of case 18, one of the six layouts with an array case; getLayoutId gives the same id
      // whichever getDataBinder overload later builds the binding.
      sKeys.put("layout/charging_map_view_activity_0", R.layout.charging_map_view_activity);
      sKeys.put("layout/charging_parking_fee_view_0", R.layout.charging_parking_fee_view);
      sKeys.put("layout/charging_pay_type_choice_dialog_0", R.layout.charging_pay_type_choice_dialog);
      sKeys.put("layout/charging_pile_activity_parking_fee_duduct_vehicle_confirm_0", R.layout.charging_pile_activity_parking_fee_duduct_vehicle_confirm);
      sKeys.put("layout/charging_pile_activity_route_plan_0", R.layout.charging_pile_activity_route_plan);
      sKeys.put("layout/charging_pile_activity_routeplan_back_0", R.layout.charging_pile_activity_routeplan_back);
      sKeys.put("layout/charging_pile_charger_station_comment_activity_layout_0", R.layout.charging_pile_charger_station_comment_activity_layout);
      sKeys.put("layout/charging_pile_comment_detail_0", R.layout.charging_pile_comment_detail);
      sKeys.put("layout/charging_pile_feedback_0", R.layout.charging_pile_feedback);
      sKeys.put("layout/charging_pile_poi_hotsearch_item_0", R.layout.charging_pile_poi_hotsearch_item);
      sKeys.put("layout/charging_pile_poi_search_user_item_0", R.layout.charging_pile_poi_search_user_item);
      sKeys.put("layout/charging_pile_red_packet_peapp_0", R.layout.charging_pile_red_packet_peapp);
      sKeys.put("layout/charging_pile_resource_detail_equipment_item_0", R.layout.charging_pile_resource_detail_equipment_item);
      sKeys.put("layout/charging_pile_search_viewpager_item_0", R.layout.charging_pile_search_viewpager_item);
      sKeys.put("layout/charging_pile_tips_layout_a_0", R.layout.charging_pile_tips_layout_a);
      sKeys.put("layout/chargingmap_fragment_chargingmap_0", R.layout.chargingmap_fragment_chargingmap);
      sKeys.put("layout/chargingmap_recycler_item_powerswap_operation_banner_0", R.layout.chargingmap_recycler_item_powerswap_operation_banner);
      sKeys.put("layout/chargingmap_resource_fee_activity_0", R.layout.chargingmap_resource_fee_activity);
      sKeys.put("layout/chargingmap_resource_opening_hours_activity_0", R.layout.chargingmap_resource_opening_hours_activity);
      sKeys.put("layout/chargingmap_resource_seat_fee_item_view_0", R.layout.chargingmap_resource_seat_fee_item_view);
      sKeys.put("layout/chargingmap_view_around_recommend_0", R.layout.chargingmap_view_around_recommend);
      sKeys.put("layout/chargingmap_view_charger_station_card_0", R.layout.chargingmap_view_charger_station_card);
      sKeys.put("layout/chargingmap_view_hearder_title_view_0", R.layout.chargingmap_view_hearder_title_view);
      sKeys.put("layout/chargingmap_view_homepage_menu_0", R.layout.chargingmap_view_homepage_menu);
      sKeys.put("layout/chargingmap_view_homepage_recommend_0", R.layout.chargingmap_view_homepage_recommend);
      sKeys.put("layout/chargingmap_view_powercharger_card_center_0", R.layout.chargingmap_view_powercharger_card_center);
      sKeys.put("layout/chargingmap_view_powerswap_card_0", R.layout.chargingmap_view_powerswap_card);
      // Tag of case 45, compared against the first view in the array overload and against the
      // single root in the other.
      sKeys.put("layout/chargingmap_view_powerswap_card_banner_0", R.layout.chargingmap_view_powerswap_card_banner);
      sKeys.put("layout/chargingmap_view_powerswap_card_center_0", R.layout.chargingmap_view_powerswap_card_center);
      sKeys.put("layout/chargingmap_view_powerswap_clone_card_0", R.layout.chargingmap_view_powerswap_clone_card);
      sKeys.put("layout/chargingmap_view_powerswap_clone_card_center_0", R.layout.chargingmap_view_powerswap_clone_card_center);
      sKeys.put("layout/chargingmap_view_recall_loading_0", R.layout.chargingmap_view_recall_loading);
      sKeys.put("layout/chargingmap_view_resource_card_banner_0", R.layout.chargingmap_view_resource_card_banner);
      sKeys.put("layout/chargingmap_view_route_plan_poi_card_0", R.layout.chargingmap_view_route_plan_poi_card);
      sKeys.put("layout/chargingmap_view_route_planning_0", R.layout.chargingmap_view_route_planning);
      sKeys.put("layout/chargingmapresourcecardpagerfragment_0", R.layout.chargingmapresourcecardpagerfragment);
      // getLayoutId("layout/chargingorderdetailfragment_0") returns
      // R.layout.chargingorderdetailfragment, which the sparse table turns into 54.
      sKeys.put("layout/chargingorderdetailfragment_0", R.layout.chargingorderdetailfragment);
      sKeys.put("layout/chargingordernewdetailfragment_0", R.layout.chargingordernewdetailfragment);
      sKeys.put("layout/chargingpile_view_charging_order_summary_0", R.layout.chargingpile_view_charging_order_summary);
      sKeys.put("layout/common_navigation_service_card_item_0", R.layout.common_navigation_service_card_item);
      sKeys.put("layout/connector_item_adapter_0", R.layout.connector_item_adapter);
      sKeys.put("layout/core_infomation_default_0", R.layout.core_infomation_default);
      sKeys.put("layout/icon_text_chat_arrowright_layout_0", R.layout.icon_text_chat_arrowright_layout);
      sKeys.put("layout/input_text_view_0", R.layout.input_text_view);
      sKeys.put("layout/layout_charging_pile_detail_info_0", R.layout.layout_charging_pile_detail_info);
      sKeys.put("layout/layout_charging_pile_in_progress_info_0", R.layout.layout_charging_pile_in_progress_info);
      sKeys.put("layout/layout_charging_sgc_in_progress_info_0", R.layout.layout_charging_sgc_in_progress_info);
      sKeys.put("layout/layout_location_searchinfo_0", R.layout.layout_location_searchinfo);
      sKeys.put("layout/niopower_custom_content_error_view_0", R.layout.niopower_custom_content_error_view);
      sKeys.put("layout/niopower_view_share_image_with_qrcode_hightcomments_0", R.layout.niopower_view_share_image_with_qrcode_hightcomments);
      sKeys.put("layout/niopower_view_share_image_with_qrcode_vpconline_0", R.layout.niopower_view_share_image_with_qrcode_vpconline);
      sKeys.put("layout/pe_chargingpile_imageitem_layout_0", R.layout.pe_chargingpile_imageitem_layout);
      sKeys.put("layout/route_planning_filter_activity_0", R.layout.route_planning_filter_activity);
      sKeys.put("layout/sgc_activity_layout_0", R.layout.sgc_activity_layout);
      sKeys.put("layout/simple_resouce_map_bottom_operatinglayout_0", R.layout.simple_resouce_map_bottom_operatinglayout);
      sKeys.put("layout/simple_swap_map_bottom_operatinglayout_0", R.layout.simple_swap_map_bottom_operatinglayout);
      sKeys.put("layout/text_0", R.layout.text);
      sKeys.put("layout/view_map_resource_filter_0", R.layout.view_map_resource_filter);
      sKeys.put("layout/view_map_resource_filter_item_0", R.layout.view_map_resource_filter_item);
      sKeys.put("layout/virtual_charger_station_online_showy_dialog_fragment2_0", R.layout.virtual_charger_station_online_showy_dialog_fragment2);
      // Last entry. A layout added to this module needs a line here as well as its constant, its
      // put and its case; without it getLayoutId returns 0 for that layout's tag.
      sKeys.put("layout/pe_pay_type_item_0", R.layout.pe_pay_type_item);
    }

    /**
     * Private constructor: the static map is the class's only content.
     */
    private InnerLayoutIdLookup() {}
  }
}
