/*
 * Abstract holder for the label, count text and discount icon views of
 * privatechargetotal_num_layout, set once in the constructor from views the concrete binding
 * passes in parameter order. Instances come from DataBindingUtil, which resolves the concrete
 * class from R.layout.privatechargetotal_num_layout.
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

/** The views of {@code privatechargetotal_num_layout.xml} that the code reads. */
public abstract class PrivatechargetotalNumLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView chargerCountLabel;
    @NonNull
    public final android.widget.TextView chargerCountText;
    @NonNull
    public final android.widget.ImageView discountIcon;

    protected PrivatechargetotalNumLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView chargerCountLabel, android.widget.TextView chargerCountText, android.widget.ImageView discountIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chargerCountLabel = chargerCountLabel;
        this.chargerCountText = chargerCountText;
        this.discountIcon = discountIcon;
    }

    @NonNull
    public static PrivatechargetotalNumLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.privatechargetotal_num_layout, root, attachToRoot);
    }

    @NonNull
    public static PrivatechargetotalNumLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the layout's root are not turned into layout
        // params until the caller adds the view to a parent.
        return DataBindingUtil.inflate(inflater, R.layout.privatechargetotal_num_layout, null, false);
    }

    public static PrivatechargetotalNumLayoutBinding bind(@NonNull View view) {
        // Returns the binding for a view already inflated from this layout, built with the default
        // component and cast to this type.
        return (PrivatechargetotalNumLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.privatechargetotal_num_layout);
    }
}
