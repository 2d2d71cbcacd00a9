/*
 * Binds the custom content error view: an icon, title, message, subtitle and button views, plus
 * four bindable text properties. The static inflate overloads and bind overloads resolve to
 * R.layout.niopower_custom_content_error_view through the base class. The constructor stores only
 * the five views. The four CharSequence properties start null and change only through their
 * setters, which are abstract here, so each getter returns whatever the concrete binding last
 * stored in the matching field.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.R;

public abstract class NiopowerCustomContentErrorViewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView errorIcon;

    @Bindable
    public CharSequence mTitle;

    @NonNull
    public final TextView messageView;

    @Bindable
    public CharSequence mMessage;

    @NonNull
    public final TextView subTitleView;

    @NonNull
    public final TextView titleView;

    @Bindable
    public CharSequence mSubTitle;

    @Bindable
    public CharSequence mButtonText;

    @NonNull
    public final TextView buttonView;

    /**
     * Takes the views in a different order from their field declarations: title, message,
     * subtitle, then button. Callers must follow this parameter order.
     */
    public NiopowerCustomContentErrorViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView errorIcon, TextView titleView, TextView messageView, TextView subTitleView, TextView buttonView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorIcon = errorIcon;
        this.titleView = titleView;
        this.messageView = messageView;
        this.subTitleView = subTitleView;
        this.buttonView = buttonView;
    }

    @NonNull
    public static NiopowerCustomContentErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NiopowerCustomContentErrorViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NiopowerCustomContentErrorViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on the base class returning the binding registered for this layout id.
        return (NiopowerCustomContentErrorViewBinding) inflateInternal(inflater, R.layout.niopower_custom_content_error_view, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static NiopowerCustomContentErrorViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (NiopowerCustomContentErrorViewBinding) inflateInternal(inflater, R.layout.niopower_custom_content_error_view, null, false, component);
    }

    public static NiopowerCustomContentErrorViewBinding bind(@NonNull View root) {
        // Binds an existing view of this layout rather than inflating a new one.
        return bind(root, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NiopowerCustomContentErrorViewBinding bind(@NonNull View root, @Nullable Object component) {
        return (NiopowerCustomContentErrorViewBinding)bind(component, root, R.layout.niopower_custom_content_error_view);
    }

    /**
     * Abstract, so storing the title and updating titleView depend on the concrete binding.
     */
    public abstract void setTitle(@Nullable CharSequence title);
    @Nullable
    public CharSequence getTitle() {
        // Returns mTitle directly, which is null until a setter writes it.
        return mTitle;
    }

    /**
     * Abstract, so the concrete binding decides how the message is stored and shown.
     */
    public abstract void setMessage(@Nullable CharSequence message);
    @Nullable
    public CharSequence getMessage() {
        return mMessage;
    }

    /**
     * Abstract, so the concrete binding handles storing the subtitle.
     */
    public abstract void setSubTitle(@Nullable CharSequence subTitle);
    @Nullable
    public CharSequence getSubTitle() {
        return mSubTitle;
    }

    /**
     * Abstract. getButtonText returns only what the concrete binding wrote to mButtonText, or null
     * before any write.
     */
    public abstract void setButtonText(@Nullable CharSequence buttonText);
    @Nullable
    public CharSequence getButtonText() {
        return mButtonText;
    }
}
