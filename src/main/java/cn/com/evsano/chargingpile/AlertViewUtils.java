/*
 * Lazily attaches two overlay views, a link content view and a charge rule view, to an Activity's
 * root content frame and switches their visibility. Each getter first looks the view up by id and
 * builds and adds a new one only when none is found, so repeated calls reuse one instance per
 * Activity. The show and hide helpers go through the getters, so the first show or hide call is
 * what creates the view.
 */
package cn.com.evsano.chargingpile;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import cn.com.evsano.chargingpile.ui.ChargeRuleView;
import cn.com.evsano.chargingpile.ui.ChargingPileLinkContentView;
import cn.com.evsano.map.R;

public class AlertViewUtils {
    /**
     * Precondition: context must be an Activity, since the getter returns null for any other
     * Context and setVisibility is then called on that result.
     */
    public static void hideChargeRuleView(Context context) {
        getChargeRuleView(context).setVisibility(View.GONE);
    }

    public static ChargingPileLinkContentView getLinkContentView(Context context) {
        // Only an Activity has a content frame to attach to, so any other Context yields null.
        if (!(context instanceof Activity))
            return null;

        Activity activity = (Activity) context;
        FrameLayout viewGroup = activity.findViewById(android.R.id.content);


        // This lookup searches the whole window, while getChargeRuleView searches only inside the
        // content frame. Both find a view that was added to that frame.
        ChargingPileLinkContentView linkContentView = activity.findViewById(R.id.charge_link_content_view);
        if (linkContentView == null) {
            linkContentView = ChargingPileLinkContentView.inflateView(context);
            // addView appends the view as the last child, so it draws above the content already in
            // the frame.
            viewGroup.addView(linkContentView);
        }
        return linkContentView;
    }

    public static ChargeRuleView getChargeRuleView(Context context) {
        if (!(context instanceof Activity))
            return null;
        Activity activity = (Activity) context;
        FrameLayout viewGroup = activity.findViewById(android.R.id.content);

        ChargeRuleView ruleView = viewGroup.findViewById(R.id.charge_rule_view);
        if (ruleView == null) {
            ruleView = ChargeRuleView.createInstance(context);
            viewGroup.addView(ruleView);
        }

        return ruleView;
    }

    public static void hideLinkContentView(Context context) {
        getLinkContentView(context).setVisibility(View.GONE);
    }

    public static void showLinkContentView(Context context) {
        getLinkContentView(context).setVisibility(View.VISIBLE);
    }

    public static void showChargeRuleView(Context context) {
        getChargeRuleView(context).setVisibility(View.VISIBLE);
    }
}
