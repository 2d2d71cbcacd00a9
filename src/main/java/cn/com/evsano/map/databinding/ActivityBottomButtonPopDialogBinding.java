/*
 * Holds the pop dialog's text container, left and right buttons and tip icon as fields fixed at
 * construction, and obtains an instance either by inflating the layout or by binding a view
 * already inflated from it. Each static factory passes the layout resource id to DataBindingUtil,
 * which returns the binding for that layout; callers then reach the views through the public
 * fields.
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

/** The views of {@code activity_bottom_button_pop_dialog.xml} that the code reads. */
public abstract class ActivityBottomButtonPopDialogBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView textContainer;
    @NonNull
    public final android.widget.Button leftBtn;
    @NonNull
    public final android.widget.ImageView tipIcon;
    @NonNull
    public final android.widget.Button rightBtn;

    /**
     * _localFieldCount is the number of observable fields the binding watches; subclasses pass in
     * the views they have already found.
     */
    protected ActivityBottomButtonPopDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView textContainer, android.widget.Button leftBtn, android.widget.ImageView tipIcon, android.widget.Button rightBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textContainer = textContainer;
        this.leftBtn = leftBtn;
        this.tipIcon = tipIcon;
        this.rightBtn = rightBtn;
    }

    @NonNull
    public static ActivityBottomButtonPopDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_bottom_button_pop_dialog, root, attachToRoot);
    }

    @NonNull
    public static ActivityBottomButtonPopDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the caller must place the returned root
        // view itself.
        return DataBindingUtil.inflate(inflater, R.layout.activity_bottom_button_pop_dialog, null, false);
    }

    public static ActivityBottomButtonPopDialogBinding bind(@NonNull View view) {
        return (ActivityBottomButtonPopDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_bottom_button_pop_dialog);
    }
}
