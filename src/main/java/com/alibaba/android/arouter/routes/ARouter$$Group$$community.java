/*
 * Registers the seventeen "community" routes in the caller's map: fifteen activities and two
 * fragments. Only the ChoiceChatUserActivity route declares injected parameters, and the rest pass
 * null. The first four keys keep the class name's mixed case while the path stored in each
 * RouteMeta is lower case, so code that looks routes up in this map must match the key and not the
 * stored path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.nio.pe.niopower.community.im.ChatActivity;
import com.nio.pe.niopower.community.im.ChoiceChatUserActivity;
import com.nio.pe.niopower.community.im.GroupChatHomePageActivity;
import com.nio.pe.niopower.community.im.GroupInfoEditActivity;
import com.nio.pe.niopower.community.im.view.GroupCreationSelectFriendActivity;
import com.nio.pe.niopower.community.view.AddUserInfoActivity;
import com.nio.pe.niopower.community.view.CommentDetailActivity;
import com.nio.pe.niopower.community.view.CommunityCollectionListFragment;
import com.nio.pe.niopower.community.view.CommunityHomeFragment;
import com.nio.pe.niopower.community.view.FindMyFriendActivity;
import com.nio.pe.niopower.community.view.MessageCenterActivity;
import com.nio.pe.niopower.community.view.MyPostActivity;
import com.nio.pe.niopower.community.view.PostCreationActivity;
import com.nio.pe.niopower.community.view.PostDetailActivity;
import com.nio.pe.niopower.community.view.UserInfoActivity;
import com.nio.pe.niopower.community.view.UserRelationshipActivity;
import com.nio.pe.niopower.community.view.feed.TopicDetailActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no state; the routes exist only once loadInto has written them into a map.
 */
public class ARouter$$Group$$community implements IRouteGroup {
  /**
   * Writes each of its keys once, so within a single call no put overwrites another from this
   * group.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Injected parameter names mapped to their type codes
    atlas.put("/community/ChoiceChatUserActivity", RouteMeta.build(RouteType.ACTIVITY, ChoiceChatUserActivity.class, "/community/choicechatuseractivity", "community", new HashMap<String, Integer>() {{put("context_str", 8); put("imageurl", 8); put("action", 8); put("posterid", 8); put("choice_chatorchat_activity_share_content", 9); }}, -1, Integer.MIN_VALUE));
    // Like the keys just before and after it, this key is mixed case while its stored path is
    // lower case.
    atlas.put("/community/CommunityCollectionListFragment", RouteMeta.build(RouteType.FRAGMENT, CommunityCollectionListFragment.class, "/community/communitycollectionlistfragment", "community", null, -1, Integer.MIN_VALUE));
    atlas.put("/community/FindMyFriendActivity", RouteMeta.build(RouteType.ACTIVITY, FindMyFriendActivity.class, "/community/findmyfriendactivity", "community", null, -1, Integer.MIN_VALUE));
    atlas.put("/community/GroupInfoEditActivity", RouteMeta.build(RouteType.ACTIVITY, GroupInfoEditActivity.class, "/community/groupinfoeditactivity", "community", null, -1, Integer.MIN_VALUE));
    atlas.put("/community/add_user_info", RouteMeta.build(RouteType.ACTIVITY, AddUserInfoActivity.class, "/community/add_user_info", "community", null, -1, Integer.MIN_VALUE));
    atlas.put("/community/chat", RouteMeta.build(RouteType.ACTIVITY, ChatActivity.class, "/community/chat", "community", null, -1, Integer.MIN_VALUE));
    atlas.put("/community/comment_detail", RouteMeta.build(RouteType.ACTIVITY, CommentDetailActivity.class, "/community/comment_detail", "community", null, -1, Integer.MIN_VALUE));
    // The group home page is registered here, while GroupDetailActivity is reached through
    // "/group/details" in the separate "group" group.
    atlas.put("/community/groupchathome", RouteMeta.build(RouteType.ACTIVITY, GroupChatHomePageActivity.class, "/community/groupchathome", "community", null, -1, Integer.MIN_VALUE));
    // One of the two FRAGMENT routes here; the short "home" key holds CommunityHomeFragment.
    atlas.put("/community/home", RouteMeta.build(RouteType.FRAGMENT, CommunityHomeFragment.class, "/community/home", "community", null, -1, Integer.MIN_VALUE));
    atlas.put("/community/message_center", RouteMeta.build(RouteType.ACTIVITY, MessageCenterActivity.class, "/community/message_center", "community", null, -1, Integer.MIN_VALUE));
    // The my_friend key routes to GroupCreationSelectFriendActivity, so the path and class names
    // do not line up.
    atlas.put("/community/my_friend", RouteMeta.build(RouteType.ACTIVITY, GroupCreationSelectFriendActivity.class, "/community/my_friend", "community", null, -1, Integer.MIN_VALUE));
    atlas.put("/community/my_post", RouteMeta.build(RouteType.ACTIVITY, MyPostActivity.class, "/community/my_post", "community", null, -1, Integer.MIN_VALUE));
    atlas.put("/community/post_creation", RouteMeta.build(RouteType.ACTIVITY, PostCreationActivity.class, "/community/post_creation", "community", null, -1, Integer.MIN_VALUE));
    atlas.put("/community/post_detail", RouteMeta.build(RouteType.ACTIVITY, PostDetailActivity.class, "/community/post_detail", "community", null, -1, Integer.MIN_VALUE));
    atlas.put("/community/topic_detail", RouteMeta.build(RouteType.ACTIVITY, TopicDetailActivity.class, "/community/topic_detail", "community", null, -1, Integer.MIN_VALUE));
    atlas.put("/community/user_relationship", RouteMeta.build(RouteType.ACTIVITY, UserRelationshipActivity.class, "/community/user_relationship", "community", null, -1, Integer.MIN_VALUE));
    // The usercenter key routes to UserInfoActivity, a different target from the add_user_info
    // route above.
    atlas.put("/community/usercenter", RouteMeta.build(RouteType.ACTIVITY, UserInfoActivity.class, "/community/usercenter", "community", null, -1, Integer.MIN_VALUE));
  }
}
