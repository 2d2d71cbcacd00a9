/*
 * Screen that lists the comments for one resource under two tabs, owner reviews and other reviews,
 * shown by a ChargerCommentFragment. onCreate sends a page-view event, then parseIntent fills
 * resourceId and the three flags from explicit extras (written by start) or from a deep-link Uri's
 * query. Only after that does it inflate views, build tabs and add the fragment, so both see the
 * parsed values. The fragment reports tab counts back through setCommentTabTotal and
 * initFeedbackTotal, and the feedback button opens the feedback flow for the same resource.
 */
package cn.com.evsano.chargingpile.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.evsano.chargingpile.ui.feedback.FeedbackLauncher;
import cn.com.evsano.map.R;

import com.google.android.material.tabs.TabLayout;
import com.nio.pe.lib.base.util.ResUtils;
import com.nio.pe.lib.base.util.ToastUtil;
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent;
import com.nio.pe.niopower.coremodel.trackevent.TrackerEventItem;
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener;
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity;
import com.nio.pe.niopower.niopowerlibrary.ui.CommentTabLayout;

import org.jetbrains.annotations.Nullable;

public class ChargerCommentActivity extends TransBaseActivity {

    private CommentTabLayout tabLayout;
    private ChargerCommentFragment fragment;
    private LinearLayout headerLayout;
    private TextView feedbackButton;
    private String resourceId;
    private boolean hasVehicleOwnerComment;
    private boolean hasFeedback;
    /**
     * Chooses the opening tab: true opens the other-comments tab, false the owner tab.
     */
    private boolean feedbackClicked = false;
    @Nullable
    private TrackerEventItem trackerEvent;

    private static final String RESOURCE_ID_KEY = "resource_id";
    private static final String COMMENT_ID_KEY = "comment_id";
    private static final String COMMENTARY_TYPE_KEY = "commentary_type";
    private static final String HAS_VEHICLE_OWNER_COMMENT_KEY = "hasVehicleOwnerComment";
    private static final String HAS_FEEDBACK_KEY = "hasFeedback";
    private static final String IS_FEEDBACK_CLICKED_KEY = "isFeedbackClicked";
    private static final String EVENT_KEY = "event";
    private static final String VEHICLE_OWNER_VALUE = "vehicle_owner";
    private static final String NORMAL_USER_VALUE = "normal_user";
    private static final String VEHICLE_OWNER_LABEL = "车主评价";
    private static final String OTHER_COMMENT_LABEL = "其他评价";
    private static final String SOURCE_KEY = "source";

    private View statusBarView;
    /**
     * Defaults used for the extras path; a deep link overwrites source and commentaryType, and
     * commentId stays null unless the link supplies it.
     */
    private String source = "link";
    private String commentId;
    private String commentaryType = VEHICLE_OWNER_VALUE;

    /**
     * Writes the arguments as extras under the keys parseIntent reads. The event is read back with
     * getSerializableExtra, and a null event selects the plain page-view path in onCreate.
     */
    public static void start(String resourceId, boolean hasVehicleOwnerComment, boolean hasFeedback, boolean feedbackClicked, Context context, TrackerEventItem trackerEvent){
        Intent intent = new Intent(context, ChargerCommentActivity.class);
        intent.putExtra(RESOURCE_ID_KEY, resourceId);
        intent.putExtra(HAS_VEHICLE_OWNER_COMMENT_KEY,hasVehicleOwnerComment);
        intent.putExtra(HAS_FEEDBACK_KEY, hasFeedback);
        intent.putExtra(IS_FEEDBACK_CLICKED_KEY, feedbackClicked);
        intent.putExtra(EVENT_KEY,trackerEvent);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TrackerEventItem eventItem = (TrackerEventItem) getIntent().getSerializableExtra(EVENT_KEY);

        trackerEvent = eventItem;
        // Without a passed event, a generic page-view event is sent; otherwise a copy of the
        // passed event, renamed to the page-view name, is sent.
        if (eventItem == null)
            TrackerEvent.sendEvent("allcommentPage_view");
        else
            eventItem.copyForJava("allcommentPage_view", "").sendEvent();

        // Parsing must come before setContentView and addCommentFragment, because the initial tab
        // and the fragment arguments both depend on the parsed fields.
        parseIntent();
        setContentView(R.layout.charging_pile_charger_station_comment_activity_layout);
        initViews();
        addCommentFragment();
    }

    private void parseIntent() {
        try {
            // A resource id extra takes precedence over a deep-link Uri. With neither, a toast is
            // shown and every field keeps its default; any exception during parsing is caught and
            // left unreported.
            if (getIntent().getStringExtra(RESOURCE_ID_KEY) != null) {
                resourceId = getIntent().getStringExtra(RESOURCE_ID_KEY);
                hasVehicleOwnerComment = getIntent().getBooleanExtra(HAS_VEHICLE_OWNER_COMMENT_KEY, false);
                hasFeedback = getIntent().getBooleanExtra(HAS_FEEDBACK_KEY, false);
                feedbackClicked = getIntent().getBooleanExtra(IS_FEEDBACK_CLICKED_KEY, false);
            } else if (getIntent().getData() != null) {
                Uri uri = getIntent().getData();
                // The link must carry both resource_id and commentary_type; if either is missing
                // or empty, the toast is shown and nothing is assigned.
                if (TextUtils.isEmpty(uri.getQueryParameter(RESOURCE_ID_KEY)) ||
                        TextUtils.isEmpty(uri.getQueryParameter(COMMENTARY_TYPE_KEY))) {
                    ToastUtil.showToast(this, "没有评论信息");
                    return;
                }
                // comment_id and source are optional and become null when the link omits them,
                // which replaces the default source value.
                resourceId = uri.getQueryParameter(RESOURCE_ID_KEY);
                commentId = uri.getQueryParameter(COMMENT_ID_KEY);
                commentaryType = uri.getQueryParameter(COMMENTARY_TYPE_KEY);
                source = uri.getQueryParameter(SOURCE_KEY);
                // normal_user opens on the other-comments tab with feedback on, and vehicle_owner
                // opens on the owner tab. Any other value leaves all three flags false. Example:
                // commentary_type=normal_user sets feedbackClicked and hasFeedback to true and
                // hasVehicleOwnerComment to false.
                if (commentaryType.equals(NORMAL_USER_VALUE)) {
                    feedbackClicked = true;
                    hasFeedback = true;
                    hasVehicleOwnerComment = false;
                } else if (commentaryType.equals(VEHICLE_OWNER_VALUE)) {
                    feedbackClicked = false;
                    hasFeedback = false;
                    hasVehicleOwnerComment = true;
                }
            } else {
                ToastUtil.showToast(this, "没有评论信息");
            }
        } catch (Exception e) {

        }
    }

    private void initViews() {
        statusBarView = new View(this);
        headerLayout = findViewById(R.id.header);
        feedbackButton = findViewById(R.id.btn_feadback_btn);
        ImageView backButton = findViewById(R.id.navigation_back_icon);
        TextView tvNavigationBottomLine = findViewById(R.id.navigation_bottom_line);
        tvNavigationBottomLine.setVisibility(View.GONE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        feedbackButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(@Nullable View v) {
                FeedbackLauncher.getInstance(getClass()).launchWithItem(v.getContext(),getResourceId(ChargerCommentActivity.this),"group",null,getTrackerEvent(ChargerCommentActivity.this));
                if (getTrackerEvent(ChargerCommentActivity.this) != null)
                    getTrackerEvent(ChargerCommentActivity.this).copyForJava("writeCommentBtn_click","allCommentPage").sendEvent();
                else
                    TrackerEvent.sendEvent("writeCommentBtn_click", "allCommentPage");
            }
        });
        initTabs();
    }

    private void initTabs() {
        tabLayout = findViewById(R.id.tl_tab_comment);
        tabLayout.addTab(VEHICLE_OWNER_LABEL, "0");
        tabLayout.addTab(OTHER_COMMENT_LABEL, "0");
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                if (position == 0) {
                    if (getFragment(ChargerCommentActivity.this) != null) {
                        getFragment(ChargerCommentActivity.this).showOwnerLayout();
                    }
                } else {
                    if (getFragment(ChargerCommentActivity.this) != null) {
                        getFragment(ChargerCommentActivity.this).showFeedbackLayout();
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // When this runs from onCreate, fragment is not yet assigned, so the null checks in
        // onTabSelected skip the layout switch. The fragment gets feedbackClicked through its
        // arguments instead.
        if (feedbackClicked) {
            tabLayout.setSelectTabView(1);
        } else {
            tabLayout.setSelectTabView(0);
        }
        setImmersedMode(true);
    }

    public void setImmersedMode(boolean immersed) {
        // Below API 23 no spacer is added. When immersed, a transparent spacer of the status-bar
        // height is inserted at the top of the header; indexOfChild keeps repeated calls from
        // adding it twice.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        if (immersed) {
            if (headerLayout.indexOfChild(statusBarView) == -1) {
                int statusBarHeight = ResUtils.getDimensionOffset(R.dimen.charging_pile_charger_station_comment_status_bar_height);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
                headerLayout.addView(statusBarView, 0, layoutParams);
            }
        } else {
            headerLayout.removeView(statusBarView);
        }
        statusBarView.setBackgroundColor(Color.TRANSPARENT);
    }

    private void addCommentFragment() {
        // After recreation the fragment manager has already restored the fragment, so it is reused
        // instead of adding a second copy to the content container.
        if (getSupportFragmentManager().findFragmentById(R.id.content) instanceof ChargerCommentFragment) {
            fragment = (ChargerCommentFragment) getSupportFragmentManager().findFragmentById(R.id.content);
            return;
        }
        // A link that carries comment_id opens the fragment variant that also gets the comment id
        // and source; otherwise only the resource id and flags are passed.
        if (commentId != null && resourceId != null) {
            fragment = ChargerCommentFragment.newInstanceWithComment(resourceId, hasVehicleOwnerComment, hasFeedback, feedbackClicked, commentId, source);
            getSupportFragmentManager().beginTransaction().add(R.id.content, fragment).commit();
        } else {
            fragment = ChargerCommentFragment.newInstance(resourceId, hasVehicleOwnerComment, hasFeedback, feedbackClicked);
            getSupportFragmentManager().beginTransaction().add(R.id.content, fragment).commit();
        }
    }

    /**
     * Keeps the owner-review tab title and shows the given count text; does nothing before
     * initTabs has run.
     */
    public void setCommentTabTotal(String ownerComment) {
        if (tabLayout != null) {
            tabLayout.updateTab(0, VEHICLE_OWNER_LABEL, ownerComment);
        }
    }

    public void initFeedbackTotal(String otherComment) {
        if (tabLayout != null) {
            tabLayout.updateTab(1, OTHER_COMMENT_LABEL, otherComment);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 16 paired with result code 1 reloads the fragment's comments; other
        // results are ignored.
        if (requestCode == 16 && resultCode == 1) {
            if (fragment != null) {
                fragment.reloadAllComments();
            }
        }
    }

    /**
     * Static accessors that the anonymous listeners above use to read this activity's fields.
     */
    public static String getResourceId(ChargerCommentActivity activity) {
        return activity.resourceId;
    }

    public static TrackerEventItem getTrackerEvent(ChargerCommentActivity activity) {
        return activity.trackerEvent;
    }

    public static ChargerCommentFragment getFragment(ChargerCommentActivity activity) {
        return activity.fragment;
    }
}
