/*
 * Holds typed references to nine views of the comment layout and offers two static ways to get an
 * instance: inflate builds the view tree from the layout resource, while bind wraps a view tree
 * that already exists. Both calls go through the data binding library, which picks the concrete
 * subclass registered for this layout id. That subclass finds the views and passes them to the
 * protected constructor. The fields are final and set once there, so callers read them directly.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.chargingpile.ui.ChargingCommentItemView;
import cn.com.evsano.map.R;

/**
 * The views of {@code high_quality_comment_showy_dialog_fragment_commentlayout.xml} that the code
 * reads: the comment item view and, inside it, its text, reply list, label row and bottom line.
 */
public abstract class HighQualityCommentShowyDialogFragmentCommentlayoutBinding extends ViewDataBinding {
    @NonNull
    public final ChargingCommentItemView chargingcommentitemview;
    @NonNull
    public final android.widget.TextView contentText;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView replyLayout;
    @NonNull
    public final android.widget.LinearLayout tagLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final View firstActionView;
    @NonNull
    public final View secondActionView;
    @NonNull
    public final View thirdActionView;
    @NonNull
    public final View fourthActionView;

    /**
     * Views arrive by position from the subclass, so the order of these parameters must stay in
     * step with the casts there; a swap between two parameters of the same type would compile but
     * store the wrong view. _localFieldCount is the number of observable fields the binding
     * watches.
     */
    protected HighQualityCommentShowyDialogFragmentCommentlayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ChargingCommentItemView chargingcommentitemview, android.widget.TextView contentText, androidx.recyclerview.widget.RecyclerView replyLayout, android.widget.LinearLayout tagLayout, View divider, View firstActionView, View secondActionView, View thirdActionView, View fourthActionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chargingcommentitemview = chargingcommentitemview;
        this.contentText = contentText;
        this.replyLayout = replyLayout;
        this.tagLayout = tagLayout;
        this.divider = divider;
        this.firstActionView = firstActionView;
        this.secondActionView = secondActionView;
        this.thirdActionView = thirdActionView;
        this.fourthActionView = fourthActionView;
    }

    @NonNull
    public static HighQualityCommentShowyDialogFragmentCommentlayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the new root is not added to root, and root, if given, only
        // supplies layout parameters, as with LayoutInflater.
        return DataBindingUtil.inflate(inflater, R.layout.high_quality_comment_showy_dialog_fragment_commentlayout, root, attachToRoot);
    }

    /**
     * The view must be the root of a tree inflated from this layout, because the library chooses
     * the binding class by layout id and looks the views up beneath it.
     */
    public static HighQualityCommentShowyDialogFragmentCommentlayoutBinding bind(@NonNull View view) {
        return (HighQualityCommentShowyDialogFragmentCommentlayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.high_quality_comment_showy_dialog_fragment_commentlayout);
    }
}
