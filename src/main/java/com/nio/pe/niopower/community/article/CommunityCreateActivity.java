/*
 * Launches and hosts the post-creation screen. The static newInstance overloads put options such
 * as sync, draft caching, video hiding, topic data and a prior draft into intent extras, then
 * start the activity plainly, for a result from an Activity, or for a result from a Fragment. On
 * create, the activity installs or reuses a CommunityCreateFragment in its container, passes topic
 * data as arguments, and keeps it in currentFragment so back presses and activity results can be
 * forwarded to it. Gallery results are turned into media paths here and handed to that fragment.
 */
package com.nio.pe.niopower.community.article;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.com.evsano.common.base.activity.TransBaseActivity;

import com.nio.lego.widget.gallery.LgGallery;
import com.nio.pe.lib.base.util.ToastUtil;
import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.article.fragment.CommunityCreateFragment;
import com.nio.pe.niopower.community.article.model.Draft;
import com.nio.pe.niopower.community.article.utils.UploadManager;
import com.nio.pe.niopower.coremodel.community.FeedTopicAnnotationsData;
import com.nio.pe.niopower.qos.TouchQos;

import java.util.List;

public class CommunityCreateActivity extends TransBaseActivity {

	/**
	 * Set by initFragment during onCreate; back handling and onActivityResult read it afterwards.
	 */
	private Fragment currentFragment;
	/**
	 * 标题
	 */
	public static final String PARAM_TITLE = "title";
	/**
	 * resourceID
	 */
	public static final String PARAM_RESOURCE_ID = "resourceID";
	/**
	 * 图片
	 */
	public static final String PARAM_IMAGES = "images";
	/**
	 * 草稿对象
	 */
	public static final String PARAM_DRAFT = "pre_draft";
	/**
	 * 编辑框提示文字
	 */
	public static final String PARAM_EDIT_TEXT_HINT = "hint";
	/**
	 * 资源类型
	 */
	public static final String PARAM_RESOURCE_TYPE = "resourceType";
	/**
	 * ugc的资源post类型
	 */
	public static final String UGC_POST = "ugc_post";
	
	/**
	 * 是否同步
	 */
	public static final String IS_NEED_SYN = "is_need_syn";
	/**
	 * 是否不需要缓存草稿
	 */
	public static final String IS_NOT_NEED_CACHE_DRAFT = "is_not_need_cache_draft";

	/**
	 * 是否隐藏视频
	 */
	public static final String IS_HIDDEN_VIDEO = "is_hidden_video";

	public static final String IS_FROM_MAIN_PAGE = "is_from_main_page";
	/**
	 * poiID
	 */
	public static final String POI_ID = "poiID";

	public static final String TOPIC_DATA = "topic_data";

	public static final String SHOP_TITLE = "shop_title";

	/**
	 * Results that arrive with this request code are treated as gallery picks in onActivityResult.
	 */
	public static final int GALLERY_REQUEST_CODE = 0x1001;

	public static final String ACTIVITY = "activity";

	/**
	 * Same as the next overload, with no prior draft.
	 */
	public static void newInstance(@NonNull Context context, Fragment fragment, int requestCode, FeedTopicAnnotationsData topicData) {
		newInstance(context, fragment, null, requestCode, topicData);
	}

	public static void newInstance(@NonNull Context context, Fragment fragment, Draft preDraft, int requestCode, FeedTopicAnnotationsData topicData) {
		// Every boolean option defaults to false.
		newInstance(context, fragment, preDraft, false, requestCode, false, false, false, topicData);
	}

	/**
	 * @param isNotNeedCacheDraft 是否不需要缓存本地草稿，true 不需要
	 */
	public static void newInstance(@NonNull Context context, Fragment fragment, Draft preDraft, boolean
		isNeedSyn, int requestCode, boolean isNotNeedCacheDraft, boolean isHiddenVideo,boolean isFromMainPage,
								   FeedTopicAnnotationsData topicData) {
		if (context == null) {
			return;
		}

		Intent intent = new Intent(context, CommunityCreateActivity.class);
		intent.putExtra(IS_NEED_SYN, isNeedSyn);
		intent.putExtra(IS_NOT_NEED_CACHE_DRAFT, isNotNeedCacheDraft);
		// The resource type is always UGC_POST on this launch path; the other overload sets it
		// only when given.
		intent.putExtra(PARAM_RESOURCE_TYPE, UGC_POST);
		intent.putExtra(IS_HIDDEN_VIDEO,isHiddenVideo);
		intent.putExtra(IS_FROM_MAIN_PAGE,isFromMainPage);
		intent.putExtra(TOPIC_DATA, topicData);
		// The draft extra is present only when a draft is given, so the receiving side has to
		// treat it as optional.
		if (preDraft != null) {
			intent.putExtra(PARAM_DRAFT, preDraft);
		}

		// A non-Activity context has no task to join and cannot receive a result, so NEW_TASK is
		// added and the request code goes unused.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else {
			// With an Activity context, the result goes to the given fragment if there is one,
			// otherwise to the activity itself.
			if(fragment == null) {
				((Activity) context).startActivityForResult(intent, requestCode);
			} else {
				fragment.startActivityForResult(intent, requestCode);
			}
		}
	}

	public static void newInstance(@NonNull Context context, String resourceID,
								   String resourceType, String hint, String title) {
		// The empty strings for images, POI and shop title are skipped by the emptiness checks
		// below, so they add no extras; no draft is passed and sync is false.
		newInstance(context, resourceID, resourceType, hint, title, "", "", "", null, false);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_community_base_layout);
		initFragment();
	}

	public void initFragment() {
		FragmentManager fm = getSupportFragmentManager ();
		// After recreation the fragment manager has already restored the fragment, so it is reused
		// instead of creating a second one.
		Fragment fragment = fm.findFragmentById (R.id.community_base_fragment_layout);

		if(fragment == null){
			fragment = new CommunityCreateFragment();
		}
		currentFragment = fragment;
		// Only the topic data is copied into the fragment's arguments; the other extras stay in
		// the activity's intent.
		if (getIntent() != null && getIntent().getSerializableExtra(TOPIC_DATA) != null
			&& currentFragment != null) {
			Bundle bundle = new Bundle();
			bundle.putSerializable(TOPIC_DATA, getIntent().getSerializableExtra(TOPIC_DATA));
			currentFragment.setArguments(bundle);
		}

		FragmentTransaction fragmentTransaction = fm.beginTransaction ();
		// replace removes whatever is in the container before putting this fragment there.
		fragmentTransaction.replace (R.id.community_base_fragment_layout, fragment);
		fragmentTransaction.commit ();
	}

	@Override
	public void onBackPressed() {
		// The fragment gets the first chance at back only while it is visible; if its
		// onBackPressed returns true, the default finish is skipped.
		if(currentFragment instanceof CommunityCreateFragment) {
			boolean fragmentIsHidden = (((CommunityCreateFragment)currentFragment).isHidden());
			if (!fragmentIsHidden) {
				boolean onBackPressConsumed = ((CommunityCreateFragment) currentFragment).onBackPressed();
				if (onBackPressConsumed) {
					return;
				}
			}
		}
		super.onBackPressed();
	}

	public static void newInstance(@NonNull Context context, String resourceID,
								   String resourceType, String hint, String title, String images,
								   String poiID, String shopTitle, Draft draft, boolean isNeedSync) {
		if (context == null) {
			return;
		}

		// While UploadManager reports its flag as set, a toast is shown and nothing opens.
		if (UploadManager.getViolationFlag()) {
			ToastUtil.showToastInMiddle(context, R.string.community_vlog_publish_fail_has_task);
			return;
		}

		Intent intent = new Intent(context, CommunityCreateActivity.class);
		// Each string extra is added only when it is non-null and non-empty, so the receiver sees
		// a missing extra rather than an empty one.
		if (!TextUtils.isEmpty(resourceID)) {
			intent.putExtra(PARAM_RESOURCE_ID, resourceID);
		}
		if (!TextUtils.isEmpty(resourceType)) {
			intent.putExtra(PARAM_RESOURCE_TYPE, resourceType);
		}
		if (!TextUtils.isEmpty(hint)) {
			intent.putExtra(PARAM_EDIT_TEXT_HINT, hint);
		}
		if (!TextUtils.isEmpty(title)) {
			intent.putExtra(PARAM_TITLE, title);
		}
		if (!TextUtils.isEmpty(images)) {
			intent.putExtra(PARAM_IMAGES, images);
		}
		if (!TextUtils.isEmpty(poiID)) {
			intent.putExtra(POI_ID, poiID);
		}
		if (!TextUtils.isEmpty(shopTitle)) {
			intent.putExtra(SHOP_TITLE, shopTitle);
		}
		intent.putExtra(IS_NEED_SYN, isNeedSync);
		if(draft != null){
			intent.putExtra(PARAM_DRAFT, draft);
		}
		// This path always uses startActivity, so no result comes back to the caller even when it
		// is an Activity.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}

		context.startActivity(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Gallery picks are turned into paths and passed to the fragment; any exception while
		// parsing or delivering them is reported to TouchQos under a tag and does not propagate.
		if(GALLERY_REQUEST_CODE == requestCode && data != null){
			try{
				List<String> result = LgGallery.getPathsFromResult(data);
				final Fragment f = currentFragment;
				if(f instanceof CommunityCreateFragment) {
					((CommunityCreateFragment)f).onMediaSelectedEvent(result);
				}
			}
			catch(Exception e){
				TouchQos.reportThrowable("cat109", e);
			}
		}
		else {
			// Every other result is forwarded to the stored fragment as well.
			final Fragment f = currentFragment;
			f.onActivityResult(requestCode, resultCode, data);
		}
	}
}
