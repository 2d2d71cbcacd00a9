/*
 * Overlay panel that lists ChargeRuleItemView sections under a title and hides itself when tapped.
 * It is inflated from charge_rule_view, and onFinishInflate wires the click targets, finds the
 * container and title, and builds the fade animations. createInstance must therefore run before
 * addRuleItem, clearRules or setRulesTitle. Every call to setVisibility with GONE or VISIBLE
 * starts the matching 200 ms fade before the new visibility is applied.
 */
package cn.com.evsano.chargingpile.ui;

import android.content.Context;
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

public class ChargeRuleView extends LinearLayout implements View.OnClickListener {

    private LinearLayout rulesContainer;
    private TextView titleView;

    private Animation hideAnimation;
    private Animation showAnimation;

    public static ChargeRuleView createInstance(Context context) {
        return (ChargeRuleView) LayoutInflater.from(context).inflate(R.layout.charge_rule_view, null);
    }

    /**
     * Only items after the first get a 24 dp top margin, which spaces the sections with no gap
     * above the first. The new params are wrap_content in both directions.
     */
    public void addRuleItem(ChargeRuleItemView ruleItem) {
        if (rulesContainer.getChildCount() != 0) {
            int margin = DisplayUtil.dpToPx(ruleItem.getContext(), 24f);
            ruleItem.getLayoutParams();
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = margin;
            ruleItem.setLayoutParams(lp);
        }
        rulesContainer.addView(ruleItem);
    }

    private void initAnimations() {
        // The panel is disabled while either fade runs. The show fade re-enables it when it ends;
        // the hide fade leaves it disabled.
        showAnimation = new AlphaAnimation(0, 1);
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
        hideAnimation = new AlphaAnimation(1, 0);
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

    public void clearRules() {
        if (rulesContainer.getChildCount() > 0) {
            rulesContainer.removeAllViews();
        }
    }

    public int getChildSize() {
        return rulesContainer.getChildCount();
    }

    public ChargeRuleView(Context context) {
        super(context);
    }

    public ChargeRuleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChargeRuleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The dismiss view hides the panel through setVisibility, so the fade-out still runs.
        findViewById(R.id.rules_dis_view).setOnClickListener(v -> {
            hideOnClick(v);
        });
        // The root and charge_rule_container both route clicks to onClick. There only a view whose
        // id is charge_rule_view hides the panel, so a click on charge_rule_container is consumed
        // without hiding.
        setOnClickListener(this);
        rulesContainer = findViewById(R.id.rules_container);
        titleView = findViewById(R.id.rule_title);
        findViewById(R.id.charge_rule_container).setOnClickListener(this);
        initAnimations();
    }

    private void hideOnClick(View v) {
        setVisibility(GONE);
    }

    public void setRulesTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.charge_rule_view){
            setVisibility(GONE);
        }
        switch (v.getId()) {
        }
    }

    /**
     * Other values such as INVISIBLE change the visibility without animation. The fade is started
     * before super.setVisibility applies the change.
     */
    @Override
    public void setVisibility(int visibility) {
        if (visibility == GONE) {
            startAnimation(hideAnimation);
        }
        if (visibility == VISIBLE) {
            startAnimation(showAnimation);
        }
        super.setVisibility(visibility);
    }
}
