package com.nio.pe.niopower.niopowerlibrary;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.niopowerlibrary.databinding.CommonPoisearchActivityBindingImpl;
import com.nio.pe.niopower.niopowerlibrary.databinding.CommonPoisearchFragmentBindingImpl;
import com.nio.pe.niopower.niopowerlibrary.databinding.CustomBottomSheetDialogFragmentLayoutBindingImpl;
import com.nio.pe.niopower.niopowerlibrary.databinding.DatabindpartrecycleviewadapterFooterLayoutBindingImpl;
import com.nio.pe.niopower.niopowerlibrary.databinding.NiopowerActivityPositionSelectionBindingImpl;
import com.nio.pe.niopower.niopowerlibrary.databinding.NiopowerActivitySchemeShareImageBindingImpl;
import com.nio.pe.niopower.niopowerlibrary.databinding.NiopowerActivityShareImageBindingImpl;
import com.nio.pe.niopower.niopowerlibrary.databinding.NiopowerCustomContentViewBindingImpl;
import com.nio.pe.niopower.niopowerlibrary.databinding.NiopowerDialogShareV2BindingImpl;
import com.nio.pe.niopower.niopowerlibrary.databinding.NiopowerHijackNoticeBindingImpl;
import com.nio.pe.niopower.niopowerlibrary.databinding.NiopowerVehicleEditViewBindingImpl;
import com.nio.pe.niopower.niopowerlibrary.databinding.NiopowerViewNoDataBindingImpl;
import com.nio.pe.niopower.niopowerlibrary.databinding.NiopowerViewShareItemBindingImpl;
import com.nio.pe.niopower.niopowerlibrary.databinding.NiopowerWidgetFormItemBindingImpl;
import com.nio.pe.niopower.niopowerlibrary.databinding.NpViewSharePosterBindingImpl;
import com.nio.pe.niopower.niopowerlibrary.databinding.NpWidgetShareDialogBindingImpl;
import com.nio.pe.niopower.niopowerlibrary.databinding.NpWidgetSocialCnShareItemBindingImpl;
import com.nio.pe.niopower.niopowerlibrary.databinding.PoisearchLocationFragmentBindingImpl;
import com.nio.pe.niopower.niopowerlibrary.databinding.PoisearchNameFragmentBindingImpl;
import com.nio.pe.niopower.niopowerlibrary.databinding.RecycleviewpagerlayoutBindingImpl;
import com.nio.pe.niopower.niopowerlibrary.databinding.RedPacketLayoutBindingImpl;
import com.nio.pe.niopower.niopowerlibrary.databinding.ShareMenuItemLayoutBindingImpl;
import com.nio.pe.niopower.niopowerlibrary.databinding.TipsItemLayoutBindingImpl;
import com.nio.pe.niopower.niopowerlibrary.databinding.NiopowerCustomContentDialogBindingImpl;
import com.nio.pe.niopower.niopowerlibrary.databinding.CommonFragmentNotifyDialogBindingImpl;
import com.nio.pe.niopower.niopowerlibrary.databinding.FullScreenFragmentDialogBindingImpl;
import com.nio.pe.niopower.niopowerlibrary.databinding.NiopowerBottomDialogShareBindingImpl;
import com.nio.pe.niopower.niopowerlibrary.databinding.NiopowerPlateNumberProvinceSelectionViewBindingImpl;
import com.nio.pe.niopower.niopowerlibrary.databinding.NiopowerActivityDistrictSelectionBindingImpl;
import com.nio.pe.niopower.niopowerlibrary.databinding.FragmentDialogLoadingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves this module's layout ids to their binding classes. Layouts from other modules are left
 * to the mappers returned by collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_COMMONPOISEARCHACTIVITY = 1;

  private static final int LAYOUT_COMMONPOISEARCHFRAGMENT = 2;

  private static final int LAYOUT_CUSTOMBOTTOMSHEETDIALOGFRAGMENTLAYOUT = 3;

  private static final int LAYOUT_DATABINDPARTRECYCLEVIEWADAPTERFOOTERLAYOUT = 4;

  private static final int LAYOUT_NIOPOWERACTIVITYPOSITIONSELECTION = 5;

  private static final int LAYOUT_NIOPOWERACTIVITYSCHEMESHAREIMAGE = 6;

  private static final int LAYOUT_NIOPOWERACTIVITYSHAREIMAGE = 7;

  private static final int LAYOUT_NIOPOWERCUSTOMCONTENTVIEW = 8;

  private static final int LAYOUT_NIOPOWERDIALOGSHAREV2 = 9;

  private static final int LAYOUT_NIOPOWERHIJACKNOTICE = 10;

  private static final int LAYOUT_NIOPOWERVEHICLEEDITVIEW = 11;

  private static final int LAYOUT_NIOPOWERVIEWNODATA = 12;

  private static final int LAYOUT_NIOPOWERVIEWSHAREITEM = 13;

  private static final int LAYOUT_NIOPOWERWIDGETFORMITEM = 14;

  private static final int LAYOUT_NPVIEWSHAREPOSTER = 15;

  private static final int LAYOUT_NPWIDGETSHAREDIALOG = 16;

  private static final int LAYOUT_NPWIDGETSOCIALCNSHAREITEM = 17;

  private static final int LAYOUT_POISEARCHLOCATIONFRAGMENT = 18;

  private static final int LAYOUT_POISEARCHNAMEFRAGMENT = 19;

  private static final int LAYOUT_RECYCLEVIEWPAGERLAYOUT = 20;

  private static final int LAYOUT_REDPACKETLAYOUT = 21;

  private static final int LAYOUT_SHAREMENUITEMLAYOUT = 22;

  private static final int LAYOUT_TIPSITEMLAYOUT = 23;

  private static final int LAYOUT_NIOPOWERCUSTOMCONTENTDIALOG = 24;

  private static final int LAYOUT_COMMONFRAGMENTNOTIFYDIALOG = 25;

  private static final int LAYOUT_FULLSCREENFRAGMENTDIALOG = 26;

  private static final int LAYOUT_NIOPOWERBOTTOMDIALOGSHARE = 27;

  private static final int LAYOUT_NIOPOWERPLATENUMBERPROVINCESELECTIONVIEW = 28;

  private static final int LAYOUT_NIOPOWERACTIVITYDISTRICTSELECTION = 29;

  private static final int LAYOUT_FRAGMENTDIALOGLOADING = 30;

  private static final int LAYOUT_NIOPOWERACTIVITYNIOPOWERWEBVIEW = 31;

  private static final int LAYOUT_NIOPOWERPECHARGINGREADYVIEW = 32;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(32);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_poisearch_activity, LAYOUT_COMMONPOISEARCHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_poisearch_fragment, LAYOUT_COMMONPOISEARCHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_bottom_sheet_dialog_fragment_layout, LAYOUT_CUSTOMBOTTOMSHEETDIALOGFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.databindpartrecycleviewadapter_footer_layout, LAYOUT_DATABINDPARTRECYCLEVIEWADAPTERFOOTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.niopower_activity_position_selection, LAYOUT_NIOPOWERACTIVITYPOSITIONSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.niopower_activity_scheme_share_image, LAYOUT_NIOPOWERACTIVITYSCHEMESHAREIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.niopower_activity_share_image, LAYOUT_NIOPOWERACTIVITYSHAREIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.niopower_custom_content_view, LAYOUT_NIOPOWERCUSTOMCONTENTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.niopower_dialog_share_v2, LAYOUT_NIOPOWERDIALOGSHAREV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.niopower_hijack_notice, LAYOUT_NIOPOWERHIJACKNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.niopower_vehicle_edit_view, LAYOUT_NIOPOWERVEHICLEEDITVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.niopower_view_no_data, LAYOUT_NIOPOWERVIEWNODATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.niopower_view_share_item, LAYOUT_NIOPOWERVIEWSHAREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.niopower_widget_form_item, LAYOUT_NIOPOWERWIDGETFORMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.np_view_share_poster, LAYOUT_NPVIEWSHAREPOSTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.np_widget_share_dialog, LAYOUT_NPWIDGETSHAREDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.np_widget_social_cn_share_item, LAYOUT_NPWIDGETSOCIALCNSHAREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poisearch_location_fragment, LAYOUT_POISEARCHLOCATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poisearch_name_fragment, LAYOUT_POISEARCHNAMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycleviewpagerlayout, LAYOUT_RECYCLEVIEWPAGERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.red_packet_layout, LAYOUT_REDPACKETLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_menu_item_layout, LAYOUT_SHAREMENUITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tips_item_layout, LAYOUT_TIPSITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.niopower_custom_content_dialog, LAYOUT_NIOPOWERCUSTOMCONTENTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_fragment_notify_dialog, LAYOUT_COMMONFRAGMENTNOTIFYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.full_screen_fragment_dialog, LAYOUT_FULLSCREENFRAGMENTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.niopower_bottom_dialog_share, LAYOUT_NIOPOWERBOTTOMDIALOGSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.niopower_plate_number_province_selection_view, LAYOUT_NIOPOWERPLATENUMBERPROVINCESELECTIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.niopower_activity_district_selection, LAYOUT_NIOPOWERACTIVITYDISTRICTSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_loading, LAYOUT_FRAGMENTDIALOGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.niopower_activity_niopower_web_view, LAYOUT_NIOPOWERACTIVITYNIOPOWERWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.niopower_pe_charging_ready_view, LAYOUT_NIOPOWERPECHARGINGREADYVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTDIALOGLOADING: {
          if ("layout/fragment_dialog_loading_0".equals(tag)) {
            return new FragmentDialogLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_NIOPOWERACTIVITYDISTRICTSELECTION: {
          if ("layout/niopower_activity_district_selection_0".equals(tag)) {
            return new NiopowerActivityDistrictSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for niopower_activity_district_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_NIOPOWERPLATENUMBERPROVINCESELECTIONVIEW: {
          if ("layout/niopower_plate_number_province_selection_view_0".equals(tag)) {
            return new NiopowerPlateNumberProvinceSelectionViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for niopower_plate_number_province_selection_view is invalid. Received: " + tag);
        }
        case  LAYOUT_NIOPOWERBOTTOMDIALOGSHARE: {
          if ("layout/niopower_bottom_dialog_share_0".equals(tag)) {
            return new NiopowerBottomDialogShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for niopower_bottom_dialog_share is invalid. Received: " + tag);
        }
        case  LAYOUT_FULLSCREENFRAGMENTDIALOG: {
          if ("layout/full_screen_fragment_dialog_0".equals(tag)) {
            return new FullScreenFragmentDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for full_screen_fragment_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONFRAGMENTNOTIFYDIALOG: {
          if ("layout/common_fragment_notify_dialog_0".equals(tag)) {
            return new CommonFragmentNotifyDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_fragment_notify_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_NIOPOWERCUSTOMCONTENTDIALOG: {
          if ("layout/niopower_custom_content_dialog_0".equals(tag)) {
            return new NiopowerCustomContentDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for niopower_custom_content_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONPOISEARCHACTIVITY: {
          if ("layout/common_poisearch_activity_0".equals(tag)) {
            return new CommonPoisearchActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_poisearch_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONPOISEARCHFRAGMENT: {
          if ("layout/common_poisearch_fragment_0".equals(tag)) {
            return new CommonPoisearchFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_poisearch_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMBOTTOMSHEETDIALOGFRAGMENTLAYOUT: {
          if ("layout/custom_bottom_sheet_dialog_fragment_layout_0".equals(tag)) {
            return new CustomBottomSheetDialogFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_bottom_sheet_dialog_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DATABINDPARTRECYCLEVIEWADAPTERFOOTERLAYOUT: {
          if ("layout/databindpartrecycleviewadapter_footer_layout_0".equals(tag)) {
            return new DatabindpartrecycleviewadapterFooterLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for databindpartrecycleviewadapter_footer_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NIOPOWERACTIVITYPOSITIONSELECTION: {
          if ("layout/niopower_activity_position_selection_0".equals(tag)) {
            return new NiopowerActivityPositionSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for niopower_activity_position_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_NIOPOWERACTIVITYSCHEMESHAREIMAGE: {
          if ("layout/niopower_activity_scheme_share_image_0".equals(tag)) {
            return new NiopowerActivitySchemeShareImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for niopower_activity_scheme_share_image is invalid. Received: " + tag);
        }
        case  LAYOUT_NIOPOWERACTIVITYSHAREIMAGE: {
          if ("layout/niopower_activity_share_image_0".equals(tag)) {
            return new NiopowerActivityShareImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for niopower_activity_share_image is invalid. Received: " + tag);
        }
        case  LAYOUT_NIOPOWERCUSTOMCONTENTVIEW: {
          if ("layout/niopower_custom_content_view_0".equals(tag)) {
            return new NiopowerCustomContentViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for niopower_custom_content_view is invalid. Received: " + tag);
        }
        case  LAYOUT_NIOPOWERDIALOGSHAREV2: {
          if ("layout/niopower_dialog_share_v2_0".equals(tag)) {
            return new NiopowerDialogShareV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for niopower_dialog_share_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_NIOPOWERHIJACKNOTICE: {
          if ("layout/niopower_hijack_notice_0".equals(tag)) {
            return new NiopowerHijackNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for niopower_hijack_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_NIOPOWERVEHICLEEDITVIEW: {
          if ("layout/niopower_vehicle_edit_view_0".equals(tag)) {
            return new NiopowerVehicleEditViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for niopower_vehicle_edit_view is invalid. Received: " + tag);
        }
        case  LAYOUT_NIOPOWERVIEWNODATA: {
          if ("layout/niopower_view_no_data_0".equals(tag)) {
            return new NiopowerViewNoDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for niopower_view_no_data is invalid. Received: " + tag);
        }
        case  LAYOUT_NIOPOWERVIEWSHAREITEM: {
          if ("layout/niopower_view_share_item_0".equals(tag)) {
            return new NiopowerViewShareItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for niopower_view_share_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NPVIEWSHAREPOSTER: {
          if ("layout/np_view_share_poster_0".equals(tag)) {
            return new NpViewSharePosterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for np_view_share_poster is invalid. Received: " + tag);
        }
        case  LAYOUT_NPWIDGETSHAREDIALOG: {
          if ("layout/np_widget_share_dialog_0".equals(tag)) {
            return new NpWidgetShareDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for np_widget_share_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_NPWIDGETSOCIALCNSHAREITEM: {
          if ("layout/np_widget_social_cn_share_item_0".equals(tag)) {
            return new NpWidgetSocialCnShareItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for np_widget_social_cn_share_item is invalid. Received: " + tag);
        }
        case  LAYOUT_POISEARCHLOCATIONFRAGMENT: {
          if ("layout/poisearch_location_fragment_0".equals(tag)) {
            return new PoisearchLocationFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poisearch_location_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_POISEARCHNAMEFRAGMENT: {
          if ("layout/poisearch_name_fragment_0".equals(tag)) {
            return new PoisearchNameFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poisearch_name_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLEVIEWPAGERLAYOUT: {
          if ("layout/recycleviewpagerlayout_0".equals(tag)) {
            return new RecycleviewpagerlayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycleviewpagerlayout is invalid. Received: " + tag);
        }
        case  LAYOUT_REDPACKETLAYOUT: {
          if ("layout/red_packet_layout_0".equals(tag)) {
            return new RedPacketLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for red_packet_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREMENUITEMLAYOUT: {
          if ("layout/share_menu_item_layout_0".equals(tag)) {
            return new ShareMenuItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_menu_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TIPSITEMLAYOUT: {
          if ("layout/tips_item_layout_0".equals(tag)) {
            return new TipsItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tips_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NIOPOWERACTIVITYNIOPOWERWEBVIEW: {
          if ("layout/niopower_activity_niopower_web_view_0".equals(tag)) {
            return new com.nio.pe.niopower.niopowerlibrary.databinding.NiopowerActivityNiopowerWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for niopower_activity_niopower_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_NIOPOWERPECHARGINGREADYVIEW: {
          if ("layout/niopower_pe_charging_ready_view_0".equals(tag)) {
            return new com.nio.pe.niopower.niopowerlibrary.databinding.NiopowerPeChargingReadyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for niopower_pe_charging_ready_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_NIOPOWERWIDGETFORMITEM: {
          if ("layout/niopower_widget_form_item_0".equals(tag)) {
            return new NiopowerWidgetFormItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for niopower_widget_form_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The widget and map module mappers join through the app mapper, which adds them by name.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.nio.pe.lib.base.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(16);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "groupName");
      sKeys.put(2, "province");
      sKeys.put(3, "tv_error_status");
      sKeys.put(4, "tv_error_status_des");
      sKeys.put(5, "tv_error_status_help");
      sKeys.put(6, "tv_error_status_pay_des");
      sKeys.put(7, "vehicleInfo");
      sKeys.put(8, "viewData");
      sKeys.put(9, "viewModel");
      sKeys.put(10, "B");
      sKeys.put(12, "E");
      sKeys.put(13, "primaryLabel");
      sKeys.put(14, "quaternaryLabel");
      sKeys.put(15, "secondaryLabel");
      sKeys.put(16, "tertiaryLabel");
    }

    private InnerBrLookup() {}
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

    static {
      sKeys.put("layout/common_poisearch_activity_0", R.layout.common_poisearch_activity);
      sKeys.put("layout/common_poisearch_fragment_0", R.layout.common_poisearch_fragment);
      sKeys.put("layout/custom_bottom_sheet_dialog_fragment_layout_0", R.layout.custom_bottom_sheet_dialog_fragment_layout);
      sKeys.put("layout/databindpartrecycleviewadapter_footer_layout_0", R.layout.databindpartrecycleviewadapter_footer_layout);
      sKeys.put("layout/niopower_activity_position_selection_0", R.layout.niopower_activity_position_selection);
      sKeys.put("layout/niopower_activity_scheme_share_image_0", R.layout.niopower_activity_scheme_share_image);
      sKeys.put("layout/niopower_activity_share_image_0", R.layout.niopower_activity_share_image);
      sKeys.put("layout/niopower_custom_content_view_0", R.layout.niopower_custom_content_view);
      sKeys.put("layout/niopower_dialog_share_v2_0", R.layout.niopower_dialog_share_v2);
      sKeys.put("layout/niopower_hijack_notice_0", R.layout.niopower_hijack_notice);
      sKeys.put("layout/niopower_vehicle_edit_view_0", R.layout.niopower_vehicle_edit_view);
      sKeys.put("layout/niopower_view_no_data_0", R.layout.niopower_view_no_data);
      sKeys.put("layout/niopower_view_share_item_0", R.layout.niopower_view_share_item);
      sKeys.put("layout/niopower_widget_form_item_0", R.layout.niopower_widget_form_item);
      sKeys.put("layout/np_view_share_poster_0", R.layout.np_view_share_poster);
      sKeys.put("layout/np_widget_share_dialog_0", R.layout.np_widget_share_dialog);
      sKeys.put("layout/np_widget_social_cn_share_item_0", R.layout.np_widget_social_cn_share_item);
      sKeys.put("layout/poisearch_location_fragment_0", R.layout.poisearch_location_fragment);
      sKeys.put("layout/poisearch_name_fragment_0", R.layout.poisearch_name_fragment);
      sKeys.put("layout/recycleviewpagerlayout_0", R.layout.recycleviewpagerlayout);
      sKeys.put("layout/red_packet_layout_0", R.layout.red_packet_layout);
      sKeys.put("layout/share_menu_item_layout_0", R.layout.share_menu_item_layout);
      sKeys.put("layout/tips_item_layout_0", R.layout.tips_item_layout);
      sKeys.put("layout/niopower_custom_content_dialog_0", R.layout.niopower_custom_content_dialog);
      sKeys.put("layout/common_fragment_notify_dialog_0", R.layout.common_fragment_notify_dialog);
      sKeys.put("layout/full_screen_fragment_dialog_0", R.layout.full_screen_fragment_dialog);
      sKeys.put("layout/niopower_bottom_dialog_share_0", R.layout.niopower_bottom_dialog_share);
      sKeys.put("layout/niopower_plate_number_province_selection_view_0", R.layout.niopower_plate_number_province_selection_view);
      sKeys.put("layout/niopower_activity_district_selection_0", R.layout.niopower_activity_district_selection);
      sKeys.put("layout/fragment_dialog_loading_0", R.layout.fragment_dialog_loading);
      sKeys.put("layout/niopower_activity_niopower_web_view_0", R.layout.niopower_activity_niopower_web_view);
      sKeys.put("layout/niopower_pe_charging_ready_view_0", R.layout.niopower_pe_charging_ready_view);
    }

    private InnerLayoutIdLookup() {}
  }
}
