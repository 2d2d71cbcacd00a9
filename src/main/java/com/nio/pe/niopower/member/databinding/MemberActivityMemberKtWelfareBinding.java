/*
 * Binds the welfare section layout, a LinearLayout holding a RecyclerView and two text views, to
 * typed fields. Both inflate overloads end in bind, which finds each child by id and constructs
 * the binding only when all three exist. A missing child produces a NullPointerException with that
 * id's resource name.
 */
package com.nio.pe.niopower.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.pe.niopower.member.R;

public final class MemberActivityMemberKtWelfareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvWelfareList;

  @NonNull
  public final TextView tvLookMore;

  @NonNull
  public final TextView tvWelfareTitle;

  private MemberActivityMemberKtWelfareBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvWelfareList, @NonNull TextView tvLookMore,
      @NonNull TextView tvWelfareTitle) {
    this.rootView = rootView;
    this.rvWelfareList = rvWelfareList;
    this.tvLookMore = tvLookMore;
    this.tvWelfareTitle = tvWelfareTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberActivityMemberKtWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent layout params and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberActivityMemberKtWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true it must be non-null
    // because the root is added to it here.
    View root = inflater.inflate(R.layout.member_activity_member_kt_welfare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberActivityMemberKtWelfareBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported below.
    int id;
    // id always holds the id currently being looked up, so breaking out of the block reports
    // exactly the view that was missing; for example, if the RecyclerView is found but tvLookMore
    // is not, the error names tvLookMore.
    missingId: {
      id = R.id.rvWelfareList;
      RecyclerView rvWelfareList = ViewBindings.findChildViewById(rootView, id);
      if (rvWelfareList == null) {
        break missingId;
      }

      id = R.id.tvLookMore;
      TextView tvLookMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLookMore == null) {
        break missingId;
      }

      id = R.id.tvWelfareTitle;
      TextView tvWelfareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWelfareTitle == null) {
        break missingId;
      }

      // Casting the root means bind fails with a ClassCastException if the layout root is not a
      // LinearLayout.
      return new MemberActivityMemberKtWelfareBinding((LinearLayout) rootView, rvWelfareList,
          tvLookMore, tvWelfareTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
