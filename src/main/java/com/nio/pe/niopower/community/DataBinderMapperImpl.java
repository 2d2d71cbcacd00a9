/*
 * Turns layout resource ids and root-view tags into the data binding classes for this package's 67
 * layouts, so that the data binding library can build a binding for an inflated view. A layout id
 * first becomes a small case number from 1 to 67 through a sparse table. That number selects one
 * of two switch methods in blocks of fifty, and the chosen case checks the root view's tag string
 * before it constructs the binding. A second table maps tag strings back to layout ids, and a
 * third maps binding variable ids to their names. Every table is filled once in a static
 * initializer and only read afterwards.
 */
package com.nio.pe.niopower.community;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.community.databinding.ActivityChoiceChatUserBindingImpl;
import com.nio.pe.niopower.community.databinding.ActivityFindMyFriendBindingImpl;
import com.nio.pe.niopower.community.databinding.ActivityGroupChatHomePageBindingImpl;
import com.nio.pe.niopower.community.databinding.ActivityGroupInfoEditBindingImpl;
import com.nio.pe.niopower.community.databinding.ChargingmapresourcecustomholderLayoutBindingImpl;
import com.nio.pe.niopower.community.databinding.CommunityActivityAddUserInfoBindingImpl;
import com.nio.pe.niopower.community.databinding.CommunityActivityCommentDetailBindingImpl;
import com.nio.pe.niopower.community.databinding.CommunityActivityGroupCreationSelectFriendBindingImpl;
import com.nio.pe.niopower.community.databinding.CommunityActivityGroupDetailBindingImpl;
import com.nio.pe.niopower.community.databinding.CommunityActivityGroupManagerBindingImpl;
import com.nio.pe.niopower.community.databinding.CommunityActivityGroupMemberSelectionBindingImpl;
import com.nio.pe.niopower.community.databinding.CommunityActivityGroupNoticeBindingImpl;
import com.nio.pe.niopower.community.databinding.CommunityActivityGroupQrCodeBindingImpl;
import com.nio.pe.niopower.community.databinding.CommunityActivityMessageCenterBindingImpl;
import com.nio.pe.niopower.community.databinding.CommunityActivityMyFriendBindingImpl;
import com.nio.pe.niopower.community.databinding.CommunityActivityMyPostBindingImpl;
import com.nio.pe.niopower.community.databinding.CommunityActivityPostCreationBindingImpl;
import com.nio.pe.niopower.community.databinding.CommunityActivityPostDetailBindingImpl;
import com.nio.pe.niopower.community.databinding.CommunityActivitySearchUserBindingImpl;
import com.nio.pe.niopower.community.databinding.CommunityActivityTransferCouponDetailBindingImpl;
import com.nio.pe.niopower.community.databinding.CommunityActivityUserFollowerBindingImpl;
import com.nio.pe.niopower.community.databinding.CommunityActivityUserFollowingBindingImpl;
import com.nio.pe.niopower.community.databinding.CommunityActivityUserInfoBindingImpl;
import com.nio.pe.niopower.community.databinding.CommunityActivityVideoRecordBindingImpl;
import com.nio.pe.niopower.community.databinding.CommunityC2cReceiveMessageHolderBindingImpl;
import com.nio.pe.niopower.community.databinding.CommunityChoicefriendUserlayoutBindingImpl;
import com.nio.pe.niopower.community.databinding.CommunityCityChoiceItemLayoutBindingImpl;
import com.nio.pe.niopower.community.databinding.CommunityCityChoiceviewFragmentBindingImpl;
import com.nio.pe.niopower.community.databinding.CommunityCouponMessageHolderBindingImpl;
import com.nio.pe.niopower.community.databinding.CommunityDialogFragmentGetCouponBindingImpl;
import com.nio.pe.niopower.community.databinding.CommunityFragmentAtmeMessageBindingImpl;
import com.nio.pe.niopower.community.databinding.CommunityFragmentCommentMessageBindingImpl;
import com.nio.pe.niopower.community.databinding.CommunityFragmentCommunityhomeBindingImpl;
import com.nio.pe.niopower.community.databinding.CommunityFragmentCouponReceivedByMeBindingImpl;
import com.nio.pe.niopower.community.databinding.CommunityFragmentFollowerMessageBindingImpl;
import com.nio.pe.niopower.community.databinding.CommunityFragmentLikeMessageBindingImpl;
import com.nio.pe.niopower.community.databinding.CommunityFragmentMessageFragmentBindingImpl;
import com.nio.pe.niopower.community.databinding.CommunityFragmentMyInfoBindingImpl;
import com.nio.pe.niopower.community.databinding.CommunityFragmentPrivateMessageBindingImpl;
import com.nio.pe.niopower.community.databinding.CommunityFragmentTransferingCouponDetailBindingImpl;
import com.nio.pe.niopower.community.databinding.CommunityFragmentUserInfoBindingImpl;
import com.nio.pe.niopower.community.databinding.CommunityGroupReceiveMessageHolderBindingImpl;
import com.nio.pe.niopower.community.databinding.CommunityImActivityChatBindingImpl;
import com.nio.pe.niopower.community.databinding.CommunityImTipsLayoutBindingImpl;
import com.nio.pe.niopower.community.databinding.CommunityOperationBannerImageitemBindingImpl;
import com.nio.pe.niopower.community.databinding.CommunityOperationBannerViewBindingImpl;
import com.nio.pe.niopower.community.databinding.CommunityPostsFavoriteItemLayoutBindingImpl;
import com.nio.pe.niopower.community.databinding.CommunityRecyclerItemAtMeMessageBindingImpl;
import com.nio.pe.niopower.community.databinding.CommunityRecyclerItemCommentMessageBindingImpl;
import com.nio.pe.niopower.community.databinding.CommunityRecyclerItemFollowerMessageBindingImpl;
import com.nio.pe.niopower.community.databinding.CommunityRecyclerItemFriendBindingImpl;
import com.nio.pe.niopower.community.databinding.CommunityRecyclerItemFriendSelectBindingImpl;
import com.nio.pe.niopower.community.databinding.CommunityRecyclerItemLikeMessageBindingImpl;
import com.nio.pe.niopower.community.databinding.CommunityRecyclerItemPrivateMessageBindingImpl;
import com.nio.pe.niopower.community.databinding.CommunityViewCommentHeaderBindingImpl;
import com.nio.pe.niopower.community.databinding.CommunityViewCommunityUserBindingImpl;
import com.nio.pe.niopower.community.databinding.CommunityViewGroupAnnouncementBindingImpl;
import com.nio.pe.niopower.community.databinding.CommunityViewGroupQrcodeBindingImpl;
import com.nio.pe.niopower.community.databinding.CommunityViewMyCommunityInfoHeaderBindingImpl;
import com.nio.pe.niopower.community.databinding.CommunityViewUserInfoHeaderBindingImpl;
import com.nio.pe.niopower.community.databinding.EditGroupIntroFragmentBindingImpl;
import com.nio.pe.niopower.community.databinding.FragmentCommunityCityBottomSheetChoiceViewBindingImpl;
import com.nio.pe.niopower.community.databinding.LayoutItemUsericonwitnameBindingImpl;
import com.nio.pe.niopower.community.databinding.LiteavActivityVideoCutterBindingImpl;
import com.nio.pe.niopower.community.databinding.LiteavFilterItemLayoutBindingImpl;
import com.nio.pe.niopower.community.databinding.ShareInfoToChatBottomsheetdialogfragmentBindingImpl;
import com.nio.pe.niopower.community.databinding.ShareMessageHolderLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Answers only for the layouts listed in its tables. For any other layout id, tag or variable id
 * it returns null or 0 rather than throwing, so a null or 0 result means "no entry here" and not
 * an error. The only exceptions come from layouts it does know whose root view carries a missing
 * or wrong tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The case constants cover every value from 1 to 67 with no gap, though they are declared out of
   * numeric order; only their values matter to the switches. No case uses 0, because
   * SparseIntArray.get returns 0 for a missing key and getDataBinder reads 0 as "not one of these
   * layouts". A new layout needs the next free positive number, an entry in LAYOUT_CASE_BY_RES_ID,
   * a branch in the switch method its number falls into, and a key in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_CASE_27 = 27;

  private static final int LAYOUT_CASE_28 = 28;

  private static final int LAYOUT_CASE_29 = 29;

  private static final int LAYOUT_CASE_30 = 30;

  private static final int LAYOUT_CASE_31 = 31;

  private static final int LAYOUT_CASE_32 = 32;

  private static final int LAYOUT_CASE_33 = 33;

  private static final int LAYOUT_CASE_34 = 34;

  private static final int LAYOUT_CASE_35 = 35;

  private static final int LAYOUT_CASE_36 = 36;

  private static final int LAYOUT_CASE_37 = 37;

  private static final int LAYOUT_CASE_38 = 38;

  private static final int LAYOUT_CASE_39 = 39;

  private static final int LAYOUT_CASE_40 = 40;

  private static final int LAYOUT_CASE_41 = 41;

  private static final int LAYOUT_CASE_42 = 42;

  private static final int LAYOUT_CASE_43 = 43;

  private static final int LAYOUT_CASE_44 = 44;

  private static final int LAYOUT_CASE_45 = 45;

  private static final int LAYOUT_CASE_46 = 46;

  private static final int LAYOUT_CASE_47 = 47;

  private static final int LAYOUT_CASE_48 = 48;

  private static final int LAYOUT_CASE_49 = 49;

  private static final int LAYOUT_CASE_50 = 50;

  private static final int LAYOUT_CASE_51 = 51;

  private static final int LAYOUT_CASE_52 = 52;

  /**
   * LAYOUT_CASE_1 is declared among the higher numbers, but a switch matches on the constant's
   * value, so it still selects the first branch of createFirstGroupBinding.
   */
  private static final int LAYOUT_CASE_1 = 1;

  private static final int LAYOUT_CASE_53 = 53;

  private static final int LAYOUT_CASE_2 = 2;

  private static final int LAYOUT_CASE_54 = 54;

  private static final int LAYOUT_CASE_3 = 3;

  private static final int LAYOUT_CASE_55 = 55;

  private static final int LAYOUT_CASE_4 = 4;

  private static final int LAYOUT_CASE_56 = 56;

  private static final int LAYOUT_CASE_5 = 5;

  private static final int LAYOUT_CASE_57 = 57;

  private static final int LAYOUT_CASE_6 = 6;

  private static final int LAYOUT_CASE_58 = 58;

  private static final int LAYOUT_CASE_7 = 7;

  private static final int LAYOUT_CASE_59 = 59;

  private static final int LAYOUT_CASE_8 = 8;

  private static final int LAYOUT_CASE_60 = 60;

  private static final int LAYOUT_CASE_9 = 9;

  private static final int LAYOUT_CASE_61 = 61;

  private static final int LAYOUT_CASE_10 = 10;

  private static final int LAYOUT_CASE_62 = 62;

  private static final int LAYOUT_CASE_11 = 11;

  private static final int LAYOUT_CASE_63 = 63;

  private static final int LAYOUT_CASE_12 = 12;

  private static final int LAYOUT_CASE_64 = 64;

  private static final int LAYOUT_CASE_13 = 13;

  private static final int LAYOUT_CASE_65 = 65;

  private static final int LAYOUT_CASE_14 = 14;

  private static final int LAYOUT_CASE_66 = 66;

  private static final int LAYOUT_CASE_15 = 15;

  private static final int LAYOUT_CASE_67 = 67;

  /**
   * Cases 16 to 26 are declared last of all yet fall in the first block of fifty; (26 - 1) / 50 =
   * 0, so every one of them is handled by createFirstGroupBinding.
   */
  private static final int LAYOUT_CASE_16 = 16;

  private static final int LAYOUT_CASE_17 = 17;

  private static final int LAYOUT_CASE_18 = 18;

  private static final int LAYOUT_CASE_19 = 19;

  private static final int LAYOUT_CASE_20 = 20;

  private static final int LAYOUT_CASE_21 = 21;

  private static final int LAYOUT_CASE_22 = 22;

  private static final int LAYOUT_CASE_23 = 23;

  private static final int LAYOUT_CASE_24 = 24;

  private static final int LAYOUT_CASE_25 = 25;

  private static final int LAYOUT_CASE_26 = 26;

  /**
   * Keys are layout resource ids and values are case numbers. The initial capacity of 67 equals
   * the number of entries put below, so filling the table does not need to grow its backing
   * arrays. The switches work on these small dense numbers rather than on the resource ids
   * themselves, which keeps the grouping arithmetic in getDataBinder simple.
   */
  private static final SparseIntArray LAYOUT_CASE_BY_RES_ID = new SparseIntArray(67);

  static {
    // The entries run in alphabetical order of layout name, and the case numbers rise with them,
    // so each case number is also the layout's position in this list. If two calls used the same
    // resource id, the later put would silently replace the earlier one and the first layout would
    // lose its binding.
    LAYOUT_CASE_BY_RES_ID.put(R.layout.activity_choice_chat_user, LAYOUT_CASE_1);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.activity_find_my_friend, LAYOUT_CASE_2);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.activity_group_chat_home_page, LAYOUT_CASE_3);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.activity_group_info_edit, LAYOUT_CASE_4);
    // This layout's name does not share the community_ prefix, but it sits in the same
    // alphabetical run and is treated like every other entry.
    LAYOUT_CASE_BY_RES_ID.put(R.layout.chargingmapresourcecustomholder_layout, LAYOUT_CASE_5);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.community_activity_add_user_info, LAYOUT_CASE_6);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.community_activity_comment_detail, LAYOUT_CASE_7);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.community_activity_group_creation_select_friend, LAYOUT_CASE_8);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.community_activity_group_detail, LAYOUT_CASE_9);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.community_activity_group_manager, LAYOUT_CASE_10);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.community_activity_group_member_selection, LAYOUT_CASE_11);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.community_activity_group_notice, LAYOUT_CASE_12);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.community_activity_group_qr_code, LAYOUT_CASE_13);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.community_activity_message_center, LAYOUT_CASE_14);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.community_activity_my_friend, LAYOUT_CASE_15);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.community_activity_my_post, LAYOUT_CASE_16);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.community_activity_post_creation, LAYOUT_CASE_17);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.community_activity_post_detail, LAYOUT_CASE_18);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.community_activity_search_user, LAYOUT_CASE_19);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.community_activity_transfer_coupon_detail, LAYOUT_CASE_20);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.community_activity_user_follower, LAYOUT_CASE_21);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.community_activity_user_following, LAYOUT_CASE_22);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.community_activity_user_info, LAYOUT_CASE_23);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.community_activity_video_record, LAYOUT_CASE_24);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.community_c2c_receive_message_holder, LAYOUT_CASE_25);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.community_choicefriend_userlayout, LAYOUT_CASE_26);
    // Case 27 is the first of the constants as declared, and here it simply continues the
    // ascending sequence after 26. Declaration order has no effect on lookups.
    LAYOUT_CASE_BY_RES_ID.put(R.layout.community_city_choice_item_layout, LAYOUT_CASE_27);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.community_city_choiceview_fragment, LAYOUT_CASE_28);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.community_coupon_message_holder, LAYOUT_CASE_29);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.community_dialog_fragment_get_coupon, LAYOUT_CASE_30);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.community_fragment_atme_message, LAYOUT_CASE_31);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.community_fragment_comment_message, LAYOUT_CASE_32);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.community_fragment_communityhome, LAYOUT_CASE_33);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.community_fragment_coupon_received_by_me, LAYOUT_CASE_34);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.community_fragment_follower_message, LAYOUT_CASE_35);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.community_fragment_like_message, LAYOUT_CASE_36);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.community_fragment_message_fragment, LAYOUT_CASE_37);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.community_fragment_my_info, LAYOUT_CASE_38);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.community_fragment_private_message, LAYOUT_CASE_39);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.community_fragment_transfering_coupon_detail, LAYOUT_CASE_40);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.community_fragment_user_info, LAYOUT_CASE_41);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.community_group_receive_message_holder, LAYOUT_CASE_42);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.community_im_activity_chat, LAYOUT_CASE_43);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.community_im_tips_layout, LAYOUT_CASE_44);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.community_operation_banner_imageitem, LAYOUT_CASE_45);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.community_operation_banner_view, LAYOUT_CASE_46);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.community_posts_favorite_item_layout, LAYOUT_CASE_47);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.community_recycler_item_at_me_message, LAYOUT_CASE_48);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.community_recycler_item_comment_message, LAYOUT_CASE_49);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.community_recycler_item_follower_message, LAYOUT_CASE_50);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.community_recycler_item_friend, LAYOUT_CASE_51);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.community_recycler_item_friend_select, LAYOUT_CASE_52);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.community_recycler_item_like_message, LAYOUT_CASE_53);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.community_recycler_item_private_message, LAYOUT_CASE_54);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.community_view_comment_header, LAYOUT_CASE_55);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.community_view_community_user, LAYOUT_CASE_56);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.community_view_group_announcement, LAYOUT_CASE_57);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.community_view_group_qrcode, LAYOUT_CASE_58);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.community_view_my_community_info_header, LAYOUT_CASE_59);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.community_view_user_info_header, LAYOUT_CASE_60);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.edit_group_intro_fragment, LAYOUT_CASE_61);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.fragment_community_city_bottom_sheet_choice_view, LAYOUT_CASE_62);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.layout_item_usericonwitname, LAYOUT_CASE_63);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.liteav_activity_video_cutter, LAYOUT_CASE_64);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.liteav_filter_item_layout, LAYOUT_CASE_65);
    LAYOUT_CASE_BY_RES_ID.put(R.layout.share_info_to_chat_bottomsheetdialogfragment, LAYOUT_CASE_66);
    // Case 67 is the highest, and (67 - 1) / 50 = 1 places it in the second group. Every number up
    // to 100 stays in that group, while case 101 would give (101 - 1) / 50 = 2, which has no
    // branch in getDataBinder.
    LAYOUT_CASE_BY_RES_ID.put(R.layout.share_message_holder_layout, LAYOUT_CASE_67);
  }

  /**
   * Lists the mappers this module depends on: the data binding library's base adapters mapper
   * first, then the base library's mapper. The list is sized for exactly those two entries.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The widget, map, charging and business module mappers join through the app mapper, which
    // adds them by name. A new list is built on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Fully qualified because it has the same simple name, DataBinderMapperImpl, as this class, so
    // an import would clash.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Also fully qualified for the same name clash. It lives in a different package from this
    // class, so it is a separate mapper and not this one.
    result.add(new com.nio.pe.lib.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds a binding for a single root view. A layout id missing from LAYOUT_CASE_BY_RES_ID gives
   * null. A known id with a null tag throws RuntimeException, and a known id with the wrong tag
   * throws IllegalArgumentException from the group method. For example,
   * R.layout.community_recycler_item_friend looks up case 51, the view's tag is read, and (51 - 1)
   * / 50 = 1 sends it to createSecondGroupBinding, which checks the tag and returns a new
   * CommunityRecyclerItemFriendBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown id yields 0 from SparseIntArray.get, which fails the check below and leads
    // straight to the null at the end.
    int localizedLayoutId = LAYOUT_CASE_BY_RES_ID.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be one of these layouts. Views from any
      // other layout are therefore never required to carry a tag for this method to answer null.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag on a known layout is reported with a plain RuntimeException. A tag that is
        // present but wrong is reported differently, with an IllegalArgumentException from the
        // group methods.
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split into groups of 50 cases per method
      switch((localizedLayoutId - 1) / 50) {
        // Subtracting 1 before dividing keeps case 50 in this group: (50 - 1) / 50 = 0. Without
        // it, 50 / 50 = 1 would send case 50 to the second method, which has no branch for it, and
        // the call would return null.
        case 0:  {
          return createFirstGroupBinding(component, view, localizedLayoutId, tag);
        }
        // Covers cases 51 to 67. No other group index can arise from the current table, since the
        // largest case, 67, gives (67 - 1) / 50 = 1.
        case 1:  {
          return createSecondGroupBinding(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layout ids not in the table, and for any group index without a branch in the
    // switch above.
    return null;
  }

  /**
   * Handles cases 1 to 50. Each case accepts only the exact tag literal for its own layout.
   * Because equals is called on the literal, a tag that is not a String, or the tag of a different
   * layout, fails the check and throws, with the received tag in the message, instead of returning
   * null. A successful match constructs a new binding around the given view and component on every
   * call.
   */
  private final ViewDataBinding createFirstGroupBinding(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Example: a view inflated from activity_choice_chat_user arrives as case 1. Its tag
      // "layout/activity_choice_chat_user_0" matches, and a new ActivityChoiceChatUserBindingImpl
      // wraps that view.
      case  LAYOUT_CASE_1: {
        if("layout/activity_choice_chat_user_0".equals(tag)) {
          // A fresh binding object is created on each call; this method keeps nothing per view.
          return  new ActivityChoiceChatUserBindingImpl(component, view);
        }
        // Throwing here keeps a mismatched tag from looking like an unknown layout, which would
        // come back as null. The message joins the layout name and the tag, so a view tagged
        // "layout/other_0" reads "The tag for activity_choice_chat_user is invalid. Received:
        // layout/other_0".
        throw new IllegalArgumentException("The tag for activity_choice_chat_user is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_2: {
        if("layout/activity_find_my_friend_0".equals(tag)) {
          return  new ActivityFindMyFriendBindingImpl(component, view);
        }
        // A non-String tag is accepted by the string concatenation and shown through its toString,
        // so even an unexpected tag object appears in the message.
        throw new IllegalArgumentException("The tag for activity_find_my_friend is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_3: {
        if("layout/activity_group_chat_home_page_0".equals(tag)) {
          return  new ActivityGroupChatHomePageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_chat_home_page is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_4: {
        if("layout/activity_group_info_edit_0".equals(tag)) {
          return  new ActivityGroupInfoEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_info_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_5: {
        if("layout/chargingmapresourcecustomholder_layout_0".equals(tag)) {
          return  new ChargingmapresourcecustomholderLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chargingmapresourcecustomholder_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_6: {
        if("layout/community_activity_add_user_info_0".equals(tag)) {
          return  new CommunityActivityAddUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_activity_add_user_info is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_7: {
        if("layout/community_activity_comment_detail_0".equals(tag)) {
          return  new CommunityActivityCommentDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_activity_comment_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_8: {
        if("layout/community_activity_group_creation_select_friend_0".equals(tag)) {
          return  new CommunityActivityGroupCreationSelectFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_activity_group_creation_select_friend is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_9: {
        if("layout/community_activity_group_detail_0".equals(tag)) {
          return  new CommunityActivityGroupDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_activity_group_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_10: {
        if("layout/community_activity_group_manager_0".equals(tag)) {
          return  new CommunityActivityGroupManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_activity_group_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_11: {
        if("layout/community_activity_group_member_selection_0".equals(tag)) {
          return  new CommunityActivityGroupMemberSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_activity_group_member_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_12: {
        if("layout/community_activity_group_notice_0".equals(tag)) {
          return  new CommunityActivityGroupNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_activity_group_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_13: {
        if("layout/community_activity_group_qr_code_0".equals(tag)) {
          return  new CommunityActivityGroupQrCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_activity_group_qr_code is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_14: {
        if("layout/community_activity_message_center_0".equals(tag)) {
          return  new CommunityActivityMessageCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_activity_message_center is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_15: {
        if("layout/community_activity_my_friend_0".equals(tag)) {
          return  new CommunityActivityMyFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_activity_my_friend is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_16: {
        if("layout/community_activity_my_post_0".equals(tag)) {
          return  new CommunityActivityMyPostBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_activity_my_post is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_17: {
        if("layout/community_activity_post_creation_0".equals(tag)) {
          return  new CommunityActivityPostCreationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_activity_post_creation is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_18: {
        if("layout/community_activity_post_detail_0".equals(tag)) {
          return  new CommunityActivityPostDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_activity_post_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_19: {
        if("layout/community_activity_search_user_0".equals(tag)) {
          return  new CommunityActivitySearchUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_activity_search_user is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_20: {
        if("layout/community_activity_transfer_coupon_detail_0".equals(tag)) {
          return  new CommunityActivityTransferCouponDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_activity_transfer_coupon_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_21: {
        if("layout/community_activity_user_follower_0".equals(tag)) {
          return  new CommunityActivityUserFollowerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_activity_user_follower is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_22: {
        if("layout/community_activity_user_following_0".equals(tag)) {
          return  new CommunityActivityUserFollowingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_activity_user_following is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_23: {
        if("layout/community_activity_user_info_0".equals(tag)) {
          return  new CommunityActivityUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_activity_user_info is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_24: {
        if("layout/community_activity_video_record_0".equals(tag)) {
          return  new CommunityActivityVideoRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_activity_video_record is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_25: {
        if("layout/community_c2c_receive_message_holder_0".equals(tag)) {
          return  new CommunityC2cReceiveMessageHolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_c2c_receive_message_holder is invalid. Received: " + tag);
      }
      // Case 26 is one of the constants declared at the end of the list, but it sits here between
      // 25 and 27 by value.
      case  LAYOUT_CASE_26: {
        if("layout/community_choicefriend_userlayout_0".equals(tag)) {
          return  new CommunityChoicefriendUserlayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_choicefriend_userlayout is invalid. Received: " + tag);
      }
      // Here the string check and the constructor follow the same pattern as every other case, and
      // each literal must stay equal to the matching key in InnerLayoutIdLookup.
      case  LAYOUT_CASE_27: {
        if("layout/community_city_choice_item_layout_0".equals(tag)) {
          return  new CommunityCityChoiceItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_city_choice_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_28: {
        if("layout/community_city_choiceview_fragment_0".equals(tag)) {
          return  new CommunityCityChoiceviewFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_city_choiceview_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_29: {
        if("layout/community_coupon_message_holder_0".equals(tag)) {
          return  new CommunityCouponMessageHolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_coupon_message_holder is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_30: {
        if("layout/community_dialog_fragment_get_coupon_0".equals(tag)) {
          return  new CommunityDialogFragmentGetCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_dialog_fragment_get_coupon is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_31: {
        if("layout/community_fragment_atme_message_0".equals(tag)) {
          return  new CommunityFragmentAtmeMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_fragment_atme_message is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_32: {
        if("layout/community_fragment_comment_message_0".equals(tag)) {
          return  new CommunityFragmentCommentMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_fragment_comment_message is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_33: {
        if("layout/community_fragment_communityhome_0".equals(tag)) {
          return  new CommunityFragmentCommunityhomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_fragment_communityhome is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_34: {
        if("layout/community_fragment_coupon_received_by_me_0".equals(tag)) {
          return  new CommunityFragmentCouponReceivedByMeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_fragment_coupon_received_by_me is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_35: {
        if("layout/community_fragment_follower_message_0".equals(tag)) {
          return  new CommunityFragmentFollowerMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_fragment_follower_message is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_36: {
        if("layout/community_fragment_like_message_0".equals(tag)) {
          return  new CommunityFragmentLikeMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_fragment_like_message is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_37: {
        if("layout/community_fragment_message_fragment_0".equals(tag)) {
          return  new CommunityFragmentMessageFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_fragment_message_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_38: {
        if("layout/community_fragment_my_info_0".equals(tag)) {
          return  new CommunityFragmentMyInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_fragment_my_info is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_39: {
        if("layout/community_fragment_private_message_0".equals(tag)) {
          return  new CommunityFragmentPrivateMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_fragment_private_message is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_40: {
        if("layout/community_fragment_transfering_coupon_detail_0".equals(tag)) {
          return  new CommunityFragmentTransferingCouponDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_fragment_transfering_coupon_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_41: {
        if("layout/community_fragment_user_info_0".equals(tag)) {
          return  new CommunityFragmentUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_fragment_user_info is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_42: {
        if("layout/community_group_receive_message_holder_0".equals(tag)) {
          return  new CommunityGroupReceiveMessageHolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_group_receive_message_holder is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_43: {
        if("layout/community_im_activity_chat_0".equals(tag)) {
          return  new CommunityImActivityChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_im_activity_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_44: {
        if("layout/community_im_tips_layout_0".equals(tag)) {
          return  new CommunityImTipsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_im_tips_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_45: {
        if("layout/community_operation_banner_imageitem_0".equals(tag)) {
          return  new CommunityOperationBannerImageitemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_operation_banner_imageitem is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_46: {
        if("layout/community_operation_banner_view_0".equals(tag)) {
          return  new CommunityOperationBannerViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_operation_banner_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_47: {
        if("layout/community_posts_favorite_item_layout_0".equals(tag)) {
          return  new CommunityPostsFavoriteItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_posts_favorite_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_48: {
        if("layout/community_recycler_item_at_me_message_0".equals(tag)) {
          return  new CommunityRecyclerItemAtMeMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_recycler_item_at_me_message is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_49: {
        if("layout/community_recycler_item_comment_message_0".equals(tag)) {
          return  new CommunityRecyclerItemCommentMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_recycler_item_comment_message is invalid. Received: " + tag);
      }
      // Case 50 is the last case in this method. Case 51 is routed to createSecondGroupBinding by
      // the group formula, so adding a branch for 51 here would never be reached from
      // getDataBinder.
      case  LAYOUT_CASE_50: {
        if("layout/community_recycler_item_follower_message_0".equals(tag)) {
          return  new CommunityRecyclerItemFollowerMessageBindingImpl(component, view);
        }
        // As with every other case, a wrong tag ends here with an exception and never falls
        // through to a neighbouring case.
        throw new IllegalArgumentException("The tag for community_recycler_item_follower_message is invalid. Received: " + tag);
      }
    }
    // Reached only for a case number outside 1 to 50. Calls from getDataBinder cannot produce one,
    // because only numbers that yield group 0 arrive here.
    return null;
  }

  /**
   * Handles cases 51 to 67 with the same rule as the first group: an exact tag match builds a new
   * binding, and anything else throws IllegalArgumentException naming the layout and the received
   * tag.
   */
  private final ViewDataBinding createSecondGroupBinding(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Example: R.layout.community_recycler_item_friend is stored with case 51, and (51 - 1) / 50
      // = 1 routes it here. A view tagged "layout/community_recycler_item_friend_0" gets a new
      // CommunityRecyclerItemFriendBindingImpl.
      case  LAYOUT_CASE_51: {
        if("layout/community_recycler_item_friend_0".equals(tag)) {
          return  new CommunityRecyclerItemFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_recycler_item_friend is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_52: {
        if("layout/community_recycler_item_friend_select_0".equals(tag)) {
          return  new CommunityRecyclerItemFriendSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_recycler_item_friend_select is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_53: {
        if("layout/community_recycler_item_like_message_0".equals(tag)) {
          return  new CommunityRecyclerItemLikeMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_recycler_item_like_message is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_54: {
        if("layout/community_recycler_item_private_message_0".equals(tag)) {
          return  new CommunityRecyclerItemPrivateMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_recycler_item_private_message is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_55: {
        if("layout/community_view_comment_header_0".equals(tag)) {
          return  new CommunityViewCommentHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_view_comment_header is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_56: {
        if("layout/community_view_community_user_0".equals(tag)) {
          return  new CommunityViewCommunityUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_view_community_user is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_57: {
        if("layout/community_view_group_announcement_0".equals(tag)) {
          return  new CommunityViewGroupAnnouncementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_view_group_announcement is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_58: {
        if("layout/community_view_group_qrcode_0".equals(tag)) {
          return  new CommunityViewGroupQrcodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_view_group_qrcode is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_59: {
        if("layout/community_view_my_community_info_header_0".equals(tag)) {
          return  new CommunityViewMyCommunityInfoHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_view_my_community_info_header is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_60: {
        if("layout/community_view_user_info_header_0".equals(tag)) {
          return  new CommunityViewUserInfoHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_view_user_info_header is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_61: {
        if("layout/edit_group_intro_fragment_0".equals(tag)) {
          return  new EditGroupIntroFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_group_intro_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_62: {
        if("layout/fragment_community_city_bottom_sheet_choice_view_0".equals(tag)) {
          return  new FragmentCommunityCityBottomSheetChoiceViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_community_city_bottom_sheet_choice_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_63: {
        if("layout/layout_item_usericonwitname_0".equals(tag)) {
          return  new LayoutItemUsericonwitnameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_usericonwitname is invalid. Received: " + tag);
      }
      // Like every case here, it is reached only through a layout id that LAYOUT_CASE_BY_RES_ID
      // maps to 64.
      case  LAYOUT_CASE_64: {
        if("layout/liteav_activity_video_cutter_0".equals(tag)) {
          return  new LiteavActivityVideoCutterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for liteav_activity_video_cutter is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_65: {
        if("layout/liteav_filter_item_layout_0".equals(tag)) {
          return  new LiteavFilterItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for liteav_filter_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CASE_66: {
        if("layout/share_info_to_chat_bottomsheetdialogfragment_0".equals(tag)) {
          return  new ShareInfoToChatBottomsheetdialogfragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for share_info_to_chat_bottomsheetdialogfragment is invalid. Received: " + tag);
      }
      // Case 67 is the highest number in use. Its tag literal must equal the InnerLayoutIdLookup
      // key for the same layout, so that getLayoutId and this check agree.
      case  LAYOUT_CASE_67: {
        if("layout/share_message_holder_layout_0".equals(tag)) {
          return  new ShareMessageHolderLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for share_message_holder_layout is invalid. Received: " + tag);
      }
    }
    // Reached only for a number outside 51 to 67, which getDataBinder does not pass in.
    return null;
  }

  /**
   * Multi-root variant. A null or empty array gives null before any lookup. For a layout in the
   * table, only the first view's tag is checked, and a null tag throws. Every path that does not
   * throw ends in null, so none of the 67 layouts gets a binding built from an array of views by
   * this method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table lookup as the single-view method. An unknown id skips the tag check entirely and
    // falls through to null.
    int localizedLayoutId = LAYOUT_CASE_BY_RES_ID.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is read; later elements are never touched. A null first element would throw
      // NullPointerException from getTag.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned both for unknown layouts and for known layouts whose first view has a tag.
    return null;
  }

  /**
   * Maps a root tag string back to its layout resource id. A null tag and an unknown tag both give
   * 0. Example: "layout/share_message_holder_layout_0" gives R.layout.share_message_holder_layout,
   * while "layout/share_message_holder_layout_1" gives 0 because only the "_0" form is stored.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early for null means InnerLayoutIdLookup is not touched, and in Java a nested
    // class's static initializer runs only on its first use, so its table is not built for a null
    // tag.
    if(tag == null) {
      return 0;
    }
    // Reading the nested class's static field is what first builds the tag table. Later calls
    // reuse the same map.
    Integer tmpVal = InnerLayoutIdLookup.LAYOUT_ID_BY_TAG.get(tag);
    // The Integer is unboxed only when the lookup found an entry, so an unknown tag becomes 0
    // instead of throwing NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name stored for a binding variable id, or null when there is none.
   * Example: 4 gives "model", 12 gives "viewModel", and 13 or -1 give null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, and this method adds no default value, so
    // callers must handle null.
    String tmpVal = InnerBrLookup.BR_NAME_BY_ID.get(localId);
    return tmpVal;
  }

  /**
   * Holds the table from binding variable ids to their names. It is filled once when the class is
   * first used and only read through convertBrIdToString afterwards.
   */
  public static class InnerBrLookup {
    /**
     * The initial capacity of 13 equals the number of entries, ids 0 to 12.
     */
    public static final SparseArray<String> BR_NAME_BY_ID = new SparseArray<String>(13);

    static {
      // Id 0 is "_all". Ids 1 to 12 run without gaps, with the names in alphabetical order, so the
      // names beginning with "tv_" sit between "province" and "vehicleInfo".
      BR_NAME_BY_ID.put(0, "_all");
      BR_NAME_BY_ID.put(1, "coupon");
      BR_NAME_BY_ID.put(2, "groupName");
      BR_NAME_BY_ID.put(3, "mainViewModel");
      BR_NAME_BY_ID.put(4, "model");
      BR_NAME_BY_ID.put(5, "province");
      BR_NAME_BY_ID.put(6, "tv_error_status");
      BR_NAME_BY_ID.put(7, "tv_error_status_des");
      BR_NAME_BY_ID.put(8, "tv_error_status_help");
      BR_NAME_BY_ID.put(9, "tv_error_status_pay_des");
      BR_NAME_BY_ID.put(10, "vehicleInfo");
      BR_NAME_BY_ID.put(11, "viewData");
      BR_NAME_BY_ID.put(12, "viewModel");
    }

    /**
     * The private constructor prevents instances, so the table is used only through its static
     * field.
     */
    private InnerBrLookup() {}
  }

  /**
   * Reverses the tag checks in the switch methods: each key is the exact tag literal a case
   * compares against, and each value is that layout's resource id. It has one entry for each of
   * the 67 layouts in LAYOUT_CASE_BY_RES_ID.
   */
  public static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 67 matches the number of entries put below. The map is filled once
     * in the static block and never changed afterwards.
     */
    public static final HashMap<String, Integer> LAYOUT_ID_BY_TAG = new HashMap<String, Integer>(67);

    static {
      // Keys follow the pattern "layout/<layout name>_0", the same strings the switch cases
      // compare against. A key changed here but not there, or the other way round, makes
      // getLayoutId and getDataBinder disagree about that layout.
      LAYOUT_ID_BY_TAG.put("layout/activity_choice_chat_user_0", R.layout.activity_choice_chat_user);
      LAYOUT_ID_BY_TAG.put("layout/activity_find_my_friend_0", R.layout.activity_find_my_friend);
      LAYOUT_ID_BY_TAG.put("layout/activity_group_chat_home_page_0", R.layout.activity_group_chat_home_page);
      LAYOUT_ID_BY_TAG.put("layout/activity_group_info_edit_0", R.layout.activity_group_info_edit);
      LAYOUT_ID_BY_TAG.put("layout/chargingmapresourcecustomholder_layout_0", R.layout.chargingmapresourcecustomholder_layout);
      LAYOUT_ID_BY_TAG.put("layout/community_activity_add_user_info_0", R.layout.community_activity_add_user_info);
      LAYOUT_ID_BY_TAG.put("layout/community_activity_comment_detail_0", R.layout.community_activity_comment_detail);
      LAYOUT_ID_BY_TAG.put("layout/community_activity_group_creation_select_friend_0", R.layout.community_activity_group_creation_select_friend);
      LAYOUT_ID_BY_TAG.put("layout/community_activity_group_detail_0", R.layout.community_activity_group_detail);
      LAYOUT_ID_BY_TAG.put("layout/community_activity_group_manager_0", R.layout.community_activity_group_manager);
      LAYOUT_ID_BY_TAG.put("layout/community_activity_group_member_selection_0", R.layout.community_activity_group_member_selection);
      LAYOUT_ID_BY_TAG.put("layout/community_activity_group_notice_0", R.layout.community_activity_group_notice);
      LAYOUT_ID_BY_TAG.put("layout/community_activity_group_qr_code_0", R.layout.community_activity_group_qr_code);
      LAYOUT_ID_BY_TAG.put("layout/community_activity_message_center_0", R.layout.community_activity_message_center);
      LAYOUT_ID_BY_TAG.put("layout/community_activity_my_friend_0", R.layout.community_activity_my_friend);
      LAYOUT_ID_BY_TAG.put("layout/community_activity_my_post_0", R.layout.community_activity_my_post);
      LAYOUT_ID_BY_TAG.put("layout/community_activity_post_creation_0", R.layout.community_activity_post_creation);
      LAYOUT_ID_BY_TAG.put("layout/community_activity_post_detail_0", R.layout.community_activity_post_detail);
      LAYOUT_ID_BY_TAG.put("layout/community_activity_search_user_0", R.layout.community_activity_search_user);
      LAYOUT_ID_BY_TAG.put("layout/community_activity_transfer_coupon_detail_0", R.layout.community_activity_transfer_coupon_detail);
      LAYOUT_ID_BY_TAG.put("layout/community_activity_user_follower_0", R.layout.community_activity_user_follower);
      LAYOUT_ID_BY_TAG.put("layout/community_activity_user_following_0", R.layout.community_activity_user_following);
      LAYOUT_ID_BY_TAG.put("layout/community_activity_user_info_0", R.layout.community_activity_user_info);
      LAYOUT_ID_BY_TAG.put("layout/community_activity_video_record_0", R.layout.community_activity_video_record);
      LAYOUT_ID_BY_TAG.put("layout/community_c2c_receive_message_holder_0", R.layout.community_c2c_receive_message_holder);
      LAYOUT_ID_BY_TAG.put("layout/community_choicefriend_userlayout_0", R.layout.community_choicefriend_userlayout);
      LAYOUT_ID_BY_TAG.put("layout/community_city_choice_item_layout_0", R.layout.community_city_choice_item_layout);
      LAYOUT_ID_BY_TAG.put("layout/community_city_choiceview_fragment_0", R.layout.community_city_choiceview_fragment);
      LAYOUT_ID_BY_TAG.put("layout/community_coupon_message_holder_0", R.layout.community_coupon_message_holder);
      LAYOUT_ID_BY_TAG.put("layout/community_dialog_fragment_get_coupon_0", R.layout.community_dialog_fragment_get_coupon);
      LAYOUT_ID_BY_TAG.put("layout/community_fragment_atme_message_0", R.layout.community_fragment_atme_message);
      LAYOUT_ID_BY_TAG.put("layout/community_fragment_comment_message_0", R.layout.community_fragment_comment_message);
      LAYOUT_ID_BY_TAG.put("layout/community_fragment_communityhome_0", R.layout.community_fragment_communityhome);
      LAYOUT_ID_BY_TAG.put("layout/community_fragment_coupon_received_by_me_0", R.layout.community_fragment_coupon_received_by_me);
      LAYOUT_ID_BY_TAG.put("layout/community_fragment_follower_message_0", R.layout.community_fragment_follower_message);
      LAYOUT_ID_BY_TAG.put("layout/community_fragment_like_message_0", R.layout.community_fragment_like_message);
      LAYOUT_ID_BY_TAG.put("layout/community_fragment_message_fragment_0", R.layout.community_fragment_message_fragment);
      LAYOUT_ID_BY_TAG.put("layout/community_fragment_my_info_0", R.layout.community_fragment_my_info);
      LAYOUT_ID_BY_TAG.put("layout/community_fragment_private_message_0", R.layout.community_fragment_private_message);
      LAYOUT_ID_BY_TAG.put("layout/community_fragment_transfering_coupon_detail_0", R.layout.community_fragment_transfering_coupon_detail);
      LAYOUT_ID_BY_TAG.put("layout/community_fragment_user_info_0", R.layout.community_fragment_user_info);
      LAYOUT_ID_BY_TAG.put("layout/community_group_receive_message_holder_0", R.layout.community_group_receive_message_holder);
      LAYOUT_ID_BY_TAG.put("layout/community_im_activity_chat_0", R.layout.community_im_activity_chat);
      LAYOUT_ID_BY_TAG.put("layout/community_im_tips_layout_0", R.layout.community_im_tips_layout);
      LAYOUT_ID_BY_TAG.put("layout/community_operation_banner_imageitem_0", R.layout.community_operation_banner_imageitem);
      LAYOUT_ID_BY_TAG.put("layout/community_operation_banner_view_0", R.layout.community_operation_banner_view);
      LAYOUT_ID_BY_TAG.put("layout/community_posts_favorite_item_layout_0", R.layout.community_posts_favorite_item_layout);
      LAYOUT_ID_BY_TAG.put("layout/community_recycler_item_at_me_message_0", R.layout.community_recycler_item_at_me_message);
      LAYOUT_ID_BY_TAG.put("layout/community_recycler_item_comment_message_0", R.layout.community_recycler_item_comment_message);
      LAYOUT_ID_BY_TAG.put("layout/community_recycler_item_follower_message_0", R.layout.community_recycler_item_follower_message);
      // This is the first layout of case 51 and above. The key table has no groups, so every
      // layout, whichever switch method handles it, is found by the same single lookup.
      LAYOUT_ID_BY_TAG.put("layout/community_recycler_item_friend_0", R.layout.community_recycler_item_friend);
      LAYOUT_ID_BY_TAG.put("layout/community_recycler_item_friend_select_0", R.layout.community_recycler_item_friend_select);
      LAYOUT_ID_BY_TAG.put("layout/community_recycler_item_like_message_0", R.layout.community_recycler_item_like_message);
      LAYOUT_ID_BY_TAG.put("layout/community_recycler_item_private_message_0", R.layout.community_recycler_item_private_message);
      LAYOUT_ID_BY_TAG.put("layout/community_view_comment_header_0", R.layout.community_view_comment_header);
      LAYOUT_ID_BY_TAG.put("layout/community_view_community_user_0", R.layout.community_view_community_user);
      LAYOUT_ID_BY_TAG.put("layout/community_view_group_announcement_0", R.layout.community_view_group_announcement);
      LAYOUT_ID_BY_TAG.put("layout/community_view_group_qrcode_0", R.layout.community_view_group_qrcode);
      LAYOUT_ID_BY_TAG.put("layout/community_view_my_community_info_header_0", R.layout.community_view_my_community_info_header);
      LAYOUT_ID_BY_TAG.put("layout/community_view_user_info_header_0", R.layout.community_view_user_info_header);
      LAYOUT_ID_BY_TAG.put("layout/edit_group_intro_fragment_0", R.layout.edit_group_intro_fragment);
      LAYOUT_ID_BY_TAG.put("layout/fragment_community_city_bottom_sheet_choice_view_0", R.layout.fragment_community_city_bottom_sheet_choice_view);
      LAYOUT_ID_BY_TAG.put("layout/layout_item_usericonwitname_0", R.layout.layout_item_usericonwitname);
      LAYOUT_ID_BY_TAG.put("layout/liteav_activity_video_cutter_0", R.layout.liteav_activity_video_cutter);
      LAYOUT_ID_BY_TAG.put("layout/liteav_filter_item_layout_0", R.layout.liteav_filter_item_layout);
      LAYOUT_ID_BY_TAG.put("layout/share_info_to_chat_bottomsheetdialogfragment_0", R.layout.share_info_to_chat_bottomsheetdialogfragment);
      // The last key, matching case 67. A new layout needs its tag added here as well, or
      // getLayoutId returns 0 for it.
      LAYOUT_ID_BY_TAG.put("layout/share_message_holder_layout_0", R.layout.share_message_holder_layout);
    }

    /**
     * The private constructor keeps this holder from being instantiated; its map is reached only
     * through the static field.
     */
    private InnerLayoutIdLookup() {}
  }

}
