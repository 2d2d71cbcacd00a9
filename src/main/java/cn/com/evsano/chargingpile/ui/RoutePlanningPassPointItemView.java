/*
 * A row for an intermediate route point, holding an edit field and a remove control that are
 * looked up after inflation. create inflates the row's layout and returns its root as this type.
 */
package cn.com.evsano.chargingpile.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cn.com.evsano.map.R;

public class RoutePlanningPassPointItemView extends LinearLayout {
    public EditTextWithDataView passPointEditView;
    public View removePassPointView;

    public RoutePlanningPassPointItemView(Context context) {
        super(context);

    }

    public RoutePlanningPassPointItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RoutePlanningPassPointItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        passPointEditView = findViewById(R.id.pass_point_edit);
        removePassPointView = findViewById(R.id.remove_pass_point);
    }

    public EditTextWithDataView getPassPointEditView() {
        return passPointEditView;
    }

    public View getRemovePasspointView() {
        return removePassPointView;
    }
    public static RoutePlanningPassPointItemView create(Context context) {
        // Inflated with a null parent, so the root's layout params are not applied until the
        // caller adds it to a parent; the layout root must be this class, or the cast throws.
        RoutePlanningPassPointItemView inflate = (RoutePlanningPassPointItemView) LayoutInflater.from(context).inflate(R.layout.route_planning_pass_point_item, null);
        return inflate;
    }
}
