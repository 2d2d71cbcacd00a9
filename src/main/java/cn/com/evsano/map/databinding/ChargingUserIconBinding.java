/*
 * Gives callers typed access to the user-icon layout's ImageView, and obtains a binding by
 * inflating the layout or by binding an existing view. Each path goes through DataBindingUtil with
 * this layout's id, which returns the concrete subclass.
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

/** The views of {@code charging_user_icon.xml} that the code reads. */
public abstract class ChargingUserIconBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView avatar;

    protected ChargingUserIconBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView avatar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
    }

    @NonNull
    public static ChargingUserIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the returned binding belongs to the inflated child, not to root.
        return DataBindingUtil.inflate(inflater, R.layout.charging_user_icon, root, attachToRoot);
    }

    @NonNull
    public static ChargingUserIconBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.charging_user_icon, null, false);
    }

    public static ChargingUserIconBinding bind(@NonNull View view) {
        // Uses the default DataBindingComponent, which may be null.
        return (ChargingUserIconBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.charging_user_icon);
    }
}
