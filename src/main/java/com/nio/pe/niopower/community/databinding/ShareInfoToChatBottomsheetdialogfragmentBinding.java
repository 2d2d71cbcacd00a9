/*
 * Exposes five bound views of a layout (an ImageView, an AvatarImageView, two TextViews and a
 * Button) through final fields set once by the protected constructor. The static inflate methods
 * create a new tree for the layout, and bind attaches to a view already inflated from it.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.community.R;

/** Holds the views of R.layout.share_info_to_chat_bottomsheetdialogfragment. */
public abstract class ShareInfoToChatBottomsheetdialogfragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView closeBtn;

  @NonNull
  public final com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView image;

  @NonNull
  public final android.widget.TextView txtUsername;

  @NonNull
  public final android.widget.TextView textContent;

  @NonNull
  public final android.widget.Button btSubmit;

  /**
   * txtUsername and textContent share a type, so swapping those two arguments compiles but
   * exchanges the views behind the fields.
   */
  protected ShareInfoToChatBottomsheetdialogfragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView closeBtn, com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView image, android.widget.TextView txtUsername, android.widget.TextView textContent, android.widget.Button btSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.image = image;
    this.txtUsername = txtUsername;
    this.textContent = textContent;
    this.btSubmit = btSubmit;
  }

  @NonNull
  public static ShareInfoToChatBottomsheetdialogfragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies the root's LayoutParams; if attachToRoot is true the root is also added
    // to it.
    return DataBindingUtil.inflate(inflater, R.layout.share_info_to_chat_bottomsheetdialogfragment, root, attachToRoot);
  }

  @NonNull
  public static ShareInfoToChatBottomsheetdialogfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.share_info_to_chat_bottomsheetdialogfragment, null, false);
  }

  public static ShareInfoToChatBottomsheetdialogfragmentBinding bind(@NonNull View view) {
    // Uses the default binding component and casts the result, which throws ClassCastException if
    // the view's binding is of another type.
    return (ShareInfoToChatBottomsheetdialogfragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.share_info_to_chat_bottomsheetdialogfragment);
  }
}
