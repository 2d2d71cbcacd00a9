/*
 * Gives callers typed access to the tips layout's single TextView, and offers three ways to get a
 * binding: inflate with a parent, inflate without one, or bind an already inflated view. Both
 * inflate methods pass the layout id to DataBindingUtil, which returns the concrete subclass. bind
 * casts the binding that the library looks up for the view.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.R;

/** The views of {@code charging_pile_tips_layout_b.xml} that the code reads. */
public abstract class ChargingPileTipsLayoutBBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView text;

    protected ChargingPileTipsLayoutBBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
    }

    @NonNull
    public static ChargingPileTipsLayoutBBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.charging_pile_tips_layout_b, root, attachToRoot);
    }

    @NonNull
    public static ChargingPileTipsLayoutBBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, LayoutInflater ignores the layout_*
        // attributes of the XML root. Use the three-argument form when those attributes matter.
        return DataBindingUtil.inflate(inflater, R.layout.charging_pile_tips_layout_b, null, false);
    }

    public static ChargingPileTipsLayoutBBinding bind(@NonNull View view) {
        // Uses the process-wide default DataBindingComponent, which may be null. The view should
        // be the root of this layout.
        return (ChargingPileTipsLayoutBBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.charging_pile_tips_layout_b);
    }
}
