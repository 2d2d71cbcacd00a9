/*
 * Launches and hosts the note-creation screen in the same way as CommunityCreateActivity. The
 * newInstance overloads all lead into one that refuses to open while GlobalValue marks a note as
 * being posted. It puts non-empty string options, the topic id and name, and topic data into
 * extras, then starts the activity directly or for a result. onCreate places a NoteCreateFragment,
 * reusing one restored after recreation, and keeps it in currentFragment, which gets back presses
 * first and receives every activity result.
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

import com.nio.pe.lib.base.util.ToastUtil;
import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.article.editor.common.GlobalValue;
import com.nio.pe.niopower.community.article.fragment.NoteCreateFragment;
import com.nio.pe.niopower.coremodel.community.FeedTopicAnnotationsData;

public class NoteCreateActivity extends TransBaseActivity {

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
	 * 编辑框提示文字
	 */
	public static final String PARAM_EDIT_TEXT_HINT = "hint";
	/**
	 * 资源类型
	 */
	public static final String PARAM_RESOURCE_TYPE = "resourceType";

	public static final String PARAM_TOPIC_NAME = "topic_name";

	public static final String PARAM_TOPIC_ID = "topic_id";


	/**
	 * Every string option is null, so none of them become extras.
	 */
	public static void newInstance(@NonNull Context context, Fragment fragment, int requestCode, FeedTopicAnnotationsData topicData) {
		newInstance(context, null, null, null, null, fragment, requestCode, topicData);
	}

	public static void newInstance(@NonNull Context context, String resourceID,
								   String resourceType, String hint, String title, final Fragment fragment, int requestCode, FeedTopicAnnotationsData topicData) {
		// Topic id 0 and no topic name; the 0 is still written as PARAM_TOPIC_ID.
		newInstance(context, resourceID, resourceType, hint, title, 0, null, fragment, requestCode, topicData);
	}

	public static void newInstance(@NonNull Context context, String resourceID, String resourceType, String hint, String title, long topicId, String topicName, final Fragment fragment, int requestCode, FeedTopicAnnotationsData topicData) {
		if (context == null) {
			return;
		}

		// While a note is still being posted, a second editor cannot open: a toast is shown
		// instead of the launch.
		if(GlobalValue.mIsNoteInPost) {
			ToastUtil.showToastInMiddle(context, R.string.community_vlog_publish_fail_has_task);
			return;
		}

		Intent intent = new Intent(context, NoteCreateActivity.class);
		// Null or empty strings are skipped, so those extras are simply absent.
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
		if(!TextUtils.isEmpty(topicName)) {
			intent.putExtra(PARAM_TOPIC_NAME, topicName);
		}
		// Written unconditionally, so readers get the id that was passed, which is 0 from the
		// shorter overloads.
		intent.putExtra(PARAM_TOPIC_ID, topicId);
		// Topic data uses CommunityCreateActivity's key, the same key initFragment reads it back
		// with.
		intent.putExtra(CommunityCreateActivity.TOPIC_DATA, topicData);

		// A non-Activity context gives no way to return a result, so NEW_TASK is added and the
		// request code goes unused.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else {
			// The result goes to the given fragment if there is one, otherwise to the calling
			// activity.
			if(fragment == null) {
				((Activity) context).startActivityForResult(intent, requestCode);
			} else {
				fragment.startActivityForResult(intent, requestCode);
			}
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_community_base_layout);
		initFragment();
	}

	public void initFragment() {
		FragmentManager fm = getSupportFragmentManager ();
		// Reuses a fragment restored after recreation instead of creating another one.
		Fragment fragment = fm.findFragmentById (R.id.community_base_fragment_layout);

		if(fragment == null){
			fragment = new NoteCreateFragment();
		}
		currentFragment = fragment;
		// Only the topic data becomes fragment arguments; the other extras stay in the intent.
		if (getIntent() != null && getIntent().getSerializableExtra(CommunityCreateActivity.TOPIC_DATA) != null
			&& currentFragment != null) {
			Bundle bundle = new Bundle();
			bundle.putSerializable(CommunityCreateActivity.TOPIC_DATA, getIntent().getSerializableExtra(CommunityCreateActivity.TOPIC_DATA));
			currentFragment.setArguments(bundle);
		}

		FragmentTransaction fragmentTransaction = fm.beginTransaction ();
		fragmentTransaction.replace (R.id.community_base_fragment_layout, fragment);
		fragmentTransaction.commit ();

	}

	@Override
	public void onBackPressed() {
		if(currentFragment instanceof NoteCreateFragment) {
			// A hidden fragment is skipped; a visible one that returns true keeps the activity
			// open.
			boolean fragmentIsHidden = (((NoteCreateFragment)currentFragment).isHidden());
			if (!fragmentIsHidden) {
				boolean onBackPressConsumed = ((NoteCreateFragment) currentFragment).onBackPressed();
				if (onBackPressConsumed) {
					return;
				}
			}
		}
		super.onBackPressed();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is forwarded to the fragment; unlike CommunityCreateActivity, there is no
		// request-code filtering here.
		final Fragment f = currentFragment;
		f.onActivityResult(requestCode, resultCode, data);
	}
}
