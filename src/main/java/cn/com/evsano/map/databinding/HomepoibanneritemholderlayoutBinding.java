/*
 * Wraps the single text view of the banner item layout. Two inflate overloads and one bind obtain
 * an instance through DataBindingUtil, which resolves this layout id to the concrete subclass.
 * That subclass supplies the text view to the protected constructor.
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

/** The views of {@code homepoibanneritemholderlayout.xml} that the code reads. */
public abstract class HomepoibanneritemholderlayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView text;

    /**
     * The subclass passes the text view it found under R.id.text.
     */
    protected HomepoibanneritemholderlayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
    }

    @NonNull
    public static HomepoibanneritemholderlayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.homepoibanneritemholderlayout, root, attachToRoot);
    }

    @NonNull
    public static HomepoibanneritemholderlayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and attachToRoot false, so the root is returned detached.
        return DataBindingUtil.inflate(inflater, R.layout.homepoibanneritemholderlayout, null, false);
    }

    public static HomepoibanneritemholderlayoutBinding bind(@NonNull View view) {
        // The view must be the root of this layout, or the library will not return this binding
        // type.
        return (HomepoibanneritemholderlayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.homepoibanneritemholderlayout);
    }
}
