/*
 * Abstract holder for the status layout's four views, each assigned once in the constructor from
 * arguments the concrete binding supplies in parameter order. The inflate overloads and bind go
 * through DataBindingUtil with R.layout.pecard_statuslayout, which picks the concrete class for
 * that layout, so callers never construct one directly.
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

/** The views of {@code pecard_statuslayout.xml} that the code reads. */
public abstract class PecardStatuslayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout errorLayout;
    @NonNull
    public final com.nio.lego.widget.core.view.LgProgressBar loadingView;
    @NonNull
    public final android.widget.TextView messageText;
    @NonNull
    public final android.widget.TextView retryText;

    protected PecardStatuslayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout errorLayout, com.nio.lego.widget.core.view.LgProgressBar loadingView, android.widget.TextView messageText, android.widget.TextView retryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorLayout = errorLayout;
        this.loadingView = loadingView;
        this.messageText = messageText;
        this.retryText = retryText;
    }

    @NonNull
    public static PecardStatuslayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params for the inflated view; with
        // true the view is also added to root.
        return DataBindingUtil.inflate(inflater, R.layout.pecard_statuslayout, root, attachToRoot);
    }

    @NonNull
    public static PecardStatuslayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.pecard_statuslayout, null, false);
    }

    public static PecardStatuslayoutBinding bind(@NonNull View view) {
        // The view must be the root of an inflated pecard_statuslayout; the result is built with
        // the default component and cast to this type.
        return (PecardStatuslayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pecard_statuslayout);
    }
}
