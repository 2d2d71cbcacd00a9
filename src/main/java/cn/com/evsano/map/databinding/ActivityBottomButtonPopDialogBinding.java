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
    public final android.widget.LinearLayout chargerInfoPanel;
    @NonNull
    public final android.widget.TextView scrollContent;

    protected ActivityBottomButtonPopDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout chargerInfoPanel, android.widget.TextView scrollContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chargerInfoPanel = chargerInfoPanel;
        this.scrollContent = scrollContent;
    }

    @NonNull
    public static ActivityBottomButtonPopDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_bottom_button_pop_dialog, root, attachToRoot);
    }

    @NonNull
    public static ActivityBottomButtonPopDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_bottom_button_pop_dialog, null, false);
    }

    public static ActivityBottomButtonPopDialogBinding bind(@NonNull View view) {
        return (ActivityBottomButtonPopDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_bottom_button_pop_dialog);
    }
}
