/*
 * Gives typed access to the charging-pile feedback form: navigation bar, scroll container, star
 * row, rating bar, tag grid, editable content field, image grid, bottom input and submit button.
 * Static inflate methods create an instance from the layout resource, and bind methods wrap a view
 * that was already inflated from it. Overloads without a component look up DataBindingUtil's
 * default component and delegate to the version that takes one, which passes this layout's id to
 * the ViewDataBinding base class. The concrete subclass maps the views and passes them to the
 * constructor, so every field is final and set exactly once.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.chargingpile.ui.TagFlowViewWithEqualWidth;
import cn.com.evsano.chargingpile.ui.feedback.BottomInputLayout;
import cn.com.evsano.chargingpile.ui.feedback.GridImageListView;

import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.niopowerlibrary.base.widget.RatingBarView;

public abstract class ChargingPileFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final BottomInputLayout bottomInput;

  @NonNull
  public final GridImageListView imageGrid;

  @NonNull
  public final ScrollView feedbackContainer;

  @NonNull
  public final LinearLayout starContainer;

  @NonNull
  public final TagFlowViewWithEqualWidth tagContainer;

  /**
   * A TextView used as the submit control, filled from the view with id feedback_submit.
   */
  @NonNull
  public final TextView submitButton;

  @NonNull
  public final CommonNavigationBarView navigationBar;

  @NonNull
  public final RatingBarView ratingBar;

  /**
   * An EditText, unlike the read-only content TextView of the comment detail binding; it is filled
   * from tv_charging_pile_feedback_content.
   */
  @NonNull
  public final EditText contentEdit;

  public ChargingPileFeedbackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BottomInputLayout bottomInput, GridImageListView imageGrid,
      ScrollView feedbackContainer, LinearLayout starContainer,
      TagFlowViewWithEqualWidth tagContainer, TextView submitButton,
      CommonNavigationBarView navigationBar, RatingBarView ratingBar, EditText contentEdit) {
    // The base constructor must run first and receives the count of observable fields, which the
    // subclass passes as zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomInput = bottomInput;
    this.imageGrid = imageGrid;
    this.feedbackContainer = feedbackContainer;
    this.starContainer = starContainer;
    this.tagContainer = tagContainer;
    this.submitButton = submitButton;
    this.navigationBar = navigationBar;
    this.ratingBar = ratingBar;
    this.contentEdit = contentEdit;
  }

  @NonNull
  public static ChargingPileFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is null unless DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as an Object.
   *
   * @deprecated use {@link ChargingPileFeedbackBinding#inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ChargingPileFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view is detached and must be added to a hierarchy by
    // the caller.
    return ViewDataBinding.<ChargingPileFeedbackBinding>inflateInternal(inflater, cn.com.evsano.map.R.layout.charging_pile_feedback, null, false, component);
  }

  @NonNull
  public static ChargingPileFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the inflated root to the given parent; false only uses the
    // parent as context for inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as an Object.
   *
   * @deprecated use {@link ChargingPileFeedbackBinding#inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ChargingPileFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates charging_pile_feedback and constructs the subclass, which maps all nine
    // views before returning.
    return ViewDataBinding.<ChargingPileFeedbackBinding>inflateInternal(inflater, cn.com.evsano.map.R.layout.charging_pile_feedback, root, attachToRoot, component);
  }

  public static ChargingPileFeedbackBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as an Object.
   *
   * @deprecated use {@link ChargingPileFeedbackBinding#bind(View)}
   */
  @Deprecated
  public static ChargingPileFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library choose the binding class for this layout; the cast narrows
    // the result to this type.
    return (ChargingPileFeedbackBinding)bind(component, view, cn.com.evsano.map.R.layout.charging_pile_feedback);
  }
}
