/*
 * Gives typed access to the comment detail screen: navigation bar, scroll container, star row and
 * description, rating bar, tag grid, content text, image list and bottom input. Static inflate and
 * bind methods create an instance from the layout resource or from an existing view; overloads
 * without a component fetch the default binding component and delegate to the one that takes it.
 * The screen also carries one bindable variable, a CommentDetailViewModel, written only through
 * the abstract setViewModel that the concrete subclass supplies and read through getViewModel.
 * Until a view model is set, getViewModel returns null.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.chargingpile.ui.TagFlowViewWithEqualWidth;
import cn.com.evsano.chargingpile.ui.feedback.BottomInputLayout;
import cn.com.evsano.chargingpile.ui.feedback.GridImageListView;
import cn.com.evsano.chargingpile.viewmodel.CommentDetailViewModel;

import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.niopowerlibrary.base.widget.RatingBarView;

public abstract class ChargingPileCommentDetailBinding extends ViewDataBinding {
  @NonNull
  public final BottomInputLayout bottomInput;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout starContainer;

  @NonNull
  public final TextView starDesc;

  @NonNull
  public final TagFlowViewWithEqualWidth tagContainer;

  @NonNull
  public final GridImageListView imageList;

  @NonNull
  public final CommonNavigationBarView navigationBar;

  @NonNull
  public final RatingBarView ratingBar;

  @NonNull
  public final TextView contentText;

  @Bindable
  public CommentDetailViewModel mViewModel;

  public ChargingPileCommentDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BottomInputLayout bottomInput, ScrollView scrollView,
      LinearLayout starContainer, TextView starDesc, TagFlowViewWithEqualWidth tagContainer,
      GridImageListView imageList, CommonNavigationBarView navigationBar, RatingBarView ratingBar,
      TextView contentText) {
    // The base constructor runs before any field assignment; the subclass passes zero observable
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomInput = bottomInput;
    this.scrollView = scrollView;
    this.starContainer = starContainer;
    this.starDesc = starDesc;
    this.tagContainer = tagContainer;
    this.imageList = imageList;
    this.navigationBar = navigationBar;
    this.ratingBar = ratingBar;
    this.contentText = contentText;
  }

  @NonNull
  public static ChargingPileCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component from DataBindingUtil.getDefaultComponent, which is null unless one was
    // registered.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as an Object.
   *
   * @deprecated use {@link ChargingPileCommentDetailBinding#inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ChargingPileCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the root view comes back detached and the
    // caller must place it in a hierarchy.
    return ViewDataBinding.<ChargingPileCommentDetailBinding>inflateInternal(inflater, cn.com.evsano.map.R.layout.charging_pile_comment_detail, null, false, component);
  }

  @NonNull
  public static ChargingPileCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the parentless form, but with attachToRoot true the root is added to the given
    // parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as an Object.
   *
   * @deprecated use {@link ChargingPileCommentDetailBinding#inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ChargingPileCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates charging_pile_comment_detail and builds the subclass, which maps every
    // view before this method returns.
    return ViewDataBinding.<ChargingPileCommentDetailBinding>inflateInternal(inflater, cn.com.evsano.map.R.layout.charging_pile_comment_detail, root, attachToRoot, component);
  }

  public static ChargingPileCommentDetailBinding bind(@NonNull View view) {
    // Use this when the layout was already inflated, for example by setContentView, and only the
    // field references are needed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as an Object.
   *
   * @deprecated use {@link ChargingPileCommentDetailBinding#bind(View)}
   */
  @Deprecated
  public static ChargingPileCommentDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Hands this layout's id to the base helper so it picks the binding class for that layout,
    // then narrows the result to this type.
    return (ChargingPileCommentDetailBinding)bind(component, view, cn.com.evsano.map.R.layout.charging_pile_comment_detail);
  }

  @Nullable
  public CommentDetailViewModel getViewModel() {
    // Returns the last value passed to setViewModel, or null if none has been set.
    return mViewModel;
  }

  /**
   * Implemented by the concrete subclass; setVariable with BR.viewModel also ends up here.
   */
  public abstract void setViewModel(@Nullable CommentDetailViewModel viewModel);
}
