/*
 * Overlay panel holding a stack of item views under a title, a subtitle and an activity
 * description. inflateView creates it from charge_link_content_view. onFinishInflate looks up the
 * child views, wires the click listeners and builds the animations. The setVisibility override
 * plays a 200 ms fade whenever the panel is shown or hidden. Item views are stacked with a top
 * margin of 6 dp (addItem) or 24 dp (addItemWithSpacing) before every child except the first.
 */
package cn.com.evsano.chargingpile.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.evsano.map.R;

import com.nio.pe.lib.base.util.DisplayUtil;

public class ChargingPileLinkContentView extends LinearLayout implements View.OnClickListener {

    /**
     * Holds only the added item views. clearContent and getChildSize act on it, not on the title
     * views.
     */
    private LinearLayout container;

    private TextView titleText;
    private TextView subTitleText;
    private TextView activityDescText;
    private Animation showAnimation;
    private Animation hideAnimation;

    public ChargingPileLinkContentView(Context context) {
        super(context);
    }

    private void initAnimations() {
        showAnimation = new AlphaAnimation(0.0f, 1.0f);
        // The view is disabled while fading in and enabled again at the end, so taps are ignored
        // mid-animation.
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                setEnabled(false);
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                setEnabled(true);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        hideAnimation = new AlphaAnimation(1.0f, 0.0f);
        // Both callbacks disable the view, so after a hide it stays disabled until the next show
        // animation ends.
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                setEnabled(false);
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                setEnabled(false);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        showAnimation.setDuration(200);
        hideAnimation.setDuration(200);
    }

    private void onDismissClick(View view) {
        setVisibility(View.GONE);
    }

    public static ChargingPileLinkContentView inflateView(Context ctx) {
        LayoutInflater layoutInflater = LayoutInflater.from(ctx);
        return (ChargingPileLinkContentView) layoutInflater.inflate(R.layout.charge_link_content_view, null);
    }

    public void addItem(View view) {
        // The first child gets no margin. The new LayoutParams replace any the view already had,
        // resetting its width and height to wrap_content. For example, a second item added here
        // sits 6 dp, converted to pixels, below the first.
        if (container.getChildCount() != 0) {
            int top = DisplayUtil.dpToPx(view.getContext(), 6);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.topMargin = top;
            view.setLayoutParams(params);
        }
        container.addView(view);
    }

    public void addItemWithSpacing(View view) {
        // Same rule as addItem but with a 24 dp gap, so spacing depends on which method added each
        // item.
        if (container.getChildCount() != 0) {
            int top = DisplayUtil.dpToPx(view.getContext(), 24);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.topMargin = top;
            view.setLayoutParams(params);
        }
        container.addView(view);
    }

    public void clearContent() {
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
    }

    public int getChildSize() {
        return container.getChildCount();
    }

    @Override
    public void onClick(View v) {
        // Only a click whose view id is charge_link_content_view hides the panel. Other views
        // registered with this listener reach here and are left as they are.
        if(v.getId() == R.id.charge_link_content_view){
            setVisibility(View.GONE);
        }
        v.getId();

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Tapping the dismiss view calls setVisibility(GONE), which runs the hide animation
        // through the override below.
        findViewById(R.id.link_content_dis_view).setOnClickListener(this::onDismissClick);
        container = findViewById(R.id.link_container);
        titleText = findViewById(R.id.tip_title);
        findViewById(R.id.charge_link_container).setOnClickListener(this);
        subTitleText = findViewById(R.id.tip_title_id);
        activityDescText = findViewById(R.id.activity_desc);
        setOnClickListener(this);
        // The animations are built last in onFinishInflate. setVisibility with VISIBLE or GONE
        // needs them, so inflation must finish before the panel is shown or hidden.
        initAnimations();
    }

    /**
     * An empty description uses INVISIBLE, which keeps its space in the layout, unlike
     * setSubTitle, which uses GONE.
     */
    public void setActivityDesc(String activityDesc) {
        activityDescText.setText(activityDesc);
        if (!TextUtils.isEmpty(activityDesc)) {
            activityDescText.setVisibility(VISIBLE);
        } else {
            activityDescText.setVisibility(INVISIBLE);
        }
    }

    /**
     * Has the same effect as setLinkContentViewTitle: both write to titleText.
     */
    public void setLinkContentTitle(String title) {
        titleText.setText(title);
    }
    public void setLinkContentViewTitle(String title) {
        titleText.setText(title);
    }

    /**
     * An empty subtitle hides the view but keeps its previous text.
     */
    public void setSubTitle(String subTitle){
        if(!TextUtils.isEmpty(subTitle)) {
            subTitleText.setText(subTitle);
            subTitleText.setVisibility(VISIBLE);
        }else{
            subTitleText.setVisibility(GONE);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // INVISIBLE starts no animation. Each VISIBLE or GONE call restarts the fade even when the
        // panel is already in that state.
        if(visibility == View.GONE) {
            startAnimation(hideAnimation);
        }
        if(visibility == View.VISIBLE){
            startAnimation(showAnimation);
        }
        super.setVisibility(visibility);
    }

    public ChargingPileLinkContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChargingPileLinkContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
