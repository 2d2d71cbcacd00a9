package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.R;

/** The views of {@code high_quality_comment_showy_dialog_fragment.xml} that the code reads. */
public abstract class HighQualityCommentShowyDialogFragmentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout closeButton;
    @NonNull
    public final android.widget.LinearLayout commentlayout;
    @NonNull
    public final android.view.View loadingView;
    @NonNull
    public final android.view.View shareButton;
    @NonNull
    public final android.view.View viewModel;

    protected HighQualityCommentShowyDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout closeButton, android.widget.LinearLayout commentlayout, android.view.View loadingView, android.view.View shareButton, android.view.View viewModel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.commentlayout = commentlayout;
        this.loadingView = loadingView;
        this.shareButton = shareButton;
        this.viewModel = viewModel;
    }

    @NonNull
    public static HighQualityCommentShowyDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.high_quality_comment_showy_dialog_fragment, root, attachToRoot);
    }

    @NonNull
    public static HighQualityCommentShowyDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.high_quality_comment_showy_dialog_fragment, null, false);
    }

    public static HighQualityCommentShowyDialogFragmentBinding bind(@NonNull View view) {
        return (HighQualityCommentShowyDialogFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.high_quality_comment_showy_dialog_fragment);
    }
}
