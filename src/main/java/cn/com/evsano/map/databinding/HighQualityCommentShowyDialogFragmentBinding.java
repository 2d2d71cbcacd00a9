/*
 * Declares the dialog's binding: a close ImageView, a share TextView, a loading view, the nested
 * binding of an included comment layout, and a bindable view model. Callers reach the included
 * layout's views through commentlayout, not through fields here. setViewModel is left to the
 * subclass, and getViewModel returns whatever was last set, which may be null.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.chargingpile.ui.HighQualityCommentShowyDialogViewModel;
import cn.com.evsano.map.R;

import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView;

/** The views of {@code high_quality_comment_showy_dialog_fragment.xml} that the code reads, and its viewModel. */
public abstract class HighQualityCommentShowyDialogFragmentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView closeButton;
    /**
     * A whole binding rather than a view. The included layout keeps its own binding and is exposed
     * here so callers can reach its views.
     */
    @NonNull
    public final HighQualityCommentShowyDialogFragmentCommentlayoutBinding commentlayout;
    @NonNull
    public final NioPowerLoadingView loadingView;
    @NonNull
    public final android.widget.TextView shareButton;

    @Bindable
    protected HighQualityCommentShowyDialogViewModel mViewModel;

    protected HighQualityCommentShowyDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView closeButton, HighQualityCommentShowyDialogFragmentCommentlayoutBinding commentlayout, NioPowerLoadingView loadingView, android.widget.TextView shareButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.commentlayout = commentlayout;
        this.loadingView = loadingView;
        this.shareButton = shareButton;
    }

    /**
     * The implementation stores the model and notifies BR.viewModel listeners.
     */
    public abstract void setViewModel(@Nullable HighQualityCommentShowyDialogViewModel viewModel);

    @Nullable
    public HighQualityCommentShowyDialogViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static HighQualityCommentShowyDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the returned binding belongs to the inflated child added to
        // root.
        return DataBindingUtil.inflate(inflater, R.layout.high_quality_comment_showy_dialog_fragment, root, attachToRoot);
    }

    @NonNull
    public static HighQualityCommentShowyDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.high_quality_comment_showy_dialog_fragment, null, false);
    }

    public static HighQualityCommentShowyDialogFragmentBinding bind(@NonNull View view) {
        // Uses the default DataBindingComponent and expects the root view of this layout.
        return (HighQualityCommentShowyDialogFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.high_quality_comment_showy_dialog_fragment);
    }
}
