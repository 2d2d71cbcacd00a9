/*
 * Declares the binding type for fragment_one_click_power_home: final fields for the layout's
 * views, plus a bindable OneClickPowerHomeViewModel. The views range from inputs, images and text
 * to a Tencent map view, a loading view and a plate number province picker. Instances come from
 * the static inflate and bind factories, which route through the default data binding component as
 * in the activity binding. The concrete subclass supplies setViewModel.
 */
package com.nio.pe.niopower.oneclickpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView;
import com.nio.pe.niopower.niopowerlibrary.vehicle.PlateNumberProvinceSelectionView;
import com.nio.pe.niopower.oneclickpower.R;
import com.nio.pe.niopower.oneclickpower.viewmodel.OneClickPowerHomeViewModel;
import com.tencent.tencentmap.mapsdk.maps.TextureMapView;

public abstract class FragmentOneClickPowerHomeBinding extends ViewDataBinding {
  /**
   * All view fields are final and set only in the constructor, so the views a binding refers to
   * never change after it is built.
   */
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout constraintLayoutFive;

  @NonNull
  public final ConstraintLayout constraintLayoutFour;

  @NonNull
  public final ConstraintLayout constraintLayoutOne;

  @NonNull
  public final ConstraintLayout constraintLayoutThree;

  @NonNull
  public final ConstraintLayout constraintLayoutTwo;

  /**
   * editTextOne and editTextTwo are the only EditText fields, the text inputs of this layout.
   */
  @NonNull
  public final EditText editTextOne;

  @NonNull
  public final EditText editTextTwo;

  @NonNull
  public final ImageView imageViewFive;

  @NonNull
  public final ImageView imageViewFour;

  @NonNull
  public final ImageView imageViewOne;

  @NonNull
  public final ImageView imageViewSix;

  @NonNull
  public final ImageView imageViewThree;

  @NonNull
  public final ImageView imageViewTwo;

  @NonNull
  public final LinearLayout linearLayoutEight;

  @NonNull
  public final LinearLayout linearLayoutFive;

  @NonNull
  public final LinearLayout linearLayoutFour;

  @NonNull
  public final LinearLayout linearLayoutNine;

  @NonNull
  public final LinearLayout linearLayoutOne;

  @NonNull
  public final LinearLayout linearLayoutSeven;

  @NonNull
  public final LinearLayout linearLayoutSix;

  @NonNull
  public final LinearLayout linearLayoutTen;

  @NonNull
  public final LinearLayout linearLayoutThree;

  @NonNull
  public final LinearLayout linearLayoutTwo;

  /**
   * Typed as the Tencent map SDK's TextureMapView, so the host can reach the map directly through
   * this field.
   */
  @NonNull
  public final TextureMapView mapView;

  @NonNull
  public final NioPowerLoadingView nioPowerLoadingView;

  /**
   * PlateNumberProvinceSelectionView and NioPowerLoadingView come from the niopowerlibrary
   * package, whose mapper is listed in collectDependencies.
   */
  @NonNull
  public final PlateNumberProvinceSelectionView plateNumberSelectionView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView textViewEight;

  @NonNull
  public final TextView textViewEleven;

  @NonNull
  public final TextView textViewFifteen;

  @NonNull
  public final TextView textViewFive;

  @NonNull
  public final TextView textViewFour;

  @NonNull
  public final TextView textViewFourteen;

  @NonNull
  public final TextView textViewNine;

  @NonNull
  public final TextView textViewOne;

  @NonNull
  public final TextView textViewSeven;

  @NonNull
  public final TextView textViewSeventeen;

  @NonNull
  public final TextView textViewSix;

  @NonNull
  public final TextView textViewSixteen;

  @NonNull
  public final TextView textViewTen;

  @NonNull
  public final TextView textViewThirteen;

  @NonNull
  public final TextView textViewThree;

  @NonNull
  public final TextView textViewTwelve;

  @NonNull
  public final TextView textViewTwo;

  /**
   * viewOne to viewSix are typed as plain View, so only View methods are available on them without
   * a cast.
   */
  @NonNull
  public final View viewFive;

  @NonNull
  public final View viewFour;

  @NonNull
  public final View viewOne;

  @NonNull
  public final View viewSix;

  @NonNull
  public final View viewThree;

  @NonNull
  public final View viewTwo;

  @Bindable
  public OneClickPowerHomeViewModel mViewModel;

  /**
   * Parameters arrive in a different order from the field declarations and are matched to fields
   * by name. Many share a type, so swapping two of the same type at a call site would still
   * compile but attach the wrong views.
   */
  public FragmentOneClickPowerHomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView textViewOne, TextView textViewTwo,
      ConstraintLayout constraintLayoutOne, ConstraintLayout constraintLayoutTwo,
      ConstraintLayout constraintLayoutThree, ConstraintLayout constraintLayoutFour,
      ImageView imageViewOne, TextView textViewThree, LinearLayout linearLayoutOne,
      TextView textViewFour, EditText editTextOne, TextView textViewFive,
      ImageView imageViewTwo, ImageView imageViewThree, ImageView imageViewFour,
      ImageView imageViewFive, ImageView imageViewSix, LinearLayout linearLayoutTwo,
      LinearLayout linearLayoutThree, LinearLayout linearLayoutFour, LinearLayout linearLayoutFive,
      LinearLayout linearLayoutSix, TextureMapView mapView, TextView textViewSix,
      TextView textViewSeven, NioPowerLoadingView nioPowerLoadingView,
      LinearLayout linearLayoutSeven, TextView textViewEight, EditText editTextTwo,
      PlateNumberProvinceSelectionView plateNumberSelectionView,
      ConstraintLayout constraintLayoutFive, CheckBox checkBox, TextView textViewNine,
      LinearLayout linearLayoutEight, View viewOne, RelativeLayout relativeLayout,
      TextView textViewTen, TextView textViewEleven, TextView textViewTwelve,
      TextView textViewThirteen, TextView textViewFourteen, TextView textViewFifteen,
      TextView textViewSixteen, TextView textViewSeventeen, LinearLayout linearLayoutNine,
      View viewTwo, LinearLayout linearLayoutTen, View viewThree, View viewFour, View viewFive,
      View viewSix) {
    // _localFieldCount, the number of observed fields, is chosen by the subclass and handed
    // straight to the superclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.constraintLayoutFive = constraintLayoutFive;
    this.constraintLayoutFour = constraintLayoutFour;
    this.constraintLayoutOne = constraintLayoutOne;
    this.constraintLayoutThree = constraintLayoutThree;
    this.constraintLayoutTwo = constraintLayoutTwo;
    this.editTextOne = editTextOne;
    this.editTextTwo = editTextTwo;
    this.imageViewFive = imageViewFive;
    this.imageViewFour = imageViewFour;
    this.imageViewOne = imageViewOne;
    this.imageViewSix = imageViewSix;
    this.imageViewThree = imageViewThree;
    this.imageViewTwo = imageViewTwo;
    this.linearLayoutEight = linearLayoutEight;
    this.linearLayoutFive = linearLayoutFive;
    this.linearLayoutFour = linearLayoutFour;
    this.linearLayoutNine = linearLayoutNine;
    this.linearLayoutOne = linearLayoutOne;
    this.linearLayoutSeven = linearLayoutSeven;
    this.linearLayoutSix = linearLayoutSix;
    this.linearLayoutTen = linearLayoutTen;
    this.linearLayoutThree = linearLayoutThree;
    this.linearLayoutTwo = linearLayoutTwo;
    this.mapView = mapView;
    this.nioPowerLoadingView = nioPowerLoadingView;
    this.plateNumberSelectionView = plateNumberSelectionView;
    this.relativeLayout = relativeLayout;
    this.textViewEight = textViewEight;
    this.textViewEleven = textViewEleven;
    this.textViewFifteen = textViewFifteen;
    this.textViewFive = textViewFive;
    this.textViewFour = textViewFour;
    this.textViewFourteen = textViewFourteen;
    this.textViewNine = textViewNine;
    this.textViewOne = textViewOne;
    this.textViewSeven = textViewSeven;
    this.textViewSeventeen = textViewSeventeen;
    this.textViewSix = textViewSix;
    this.textViewSixteen = textViewSixteen;
    this.textViewTen = textViewTen;
    this.textViewThirteen = textViewThirteen;
    this.textViewThree = textViewThree;
    this.textViewTwelve = textViewTwelve;
    this.textViewTwo = textViewTwo;
    this.viewFive = viewFive;
    this.viewFour = viewFour;
    this.viewOne = viewOne;
    this.viewSix = viewSix;
    this.viewThree = viewThree;
    this.viewTwo = viewTwo;
  }

  /**
   * Binds an existing view with the default component; the view must come from this layout and
   * carry its matching tag, else the mapper throws.
   */
  public static FragmentOneClickPowerHomeBinding from(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOneClickPowerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether the inflated view is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOneClickPowerHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the view is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOneClickPowerHomeBinding bind(@NonNull View root,
      @Nullable Object component) {
    // The cast holds because the mapper returns FragmentOneClickPowerHomeBindingImpl for this
    // layout id.
    return (FragmentOneClickPowerHomeBinding)bind(component, root, R.layout.fragment_one_click_power_home);
  }

  @Deprecated
  @NonNull
  public static FragmentOneClickPowerHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding; the result is cast to this type.
    return (FragmentOneClickPowerHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_one_click_power_home, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentOneClickPowerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentOneClickPowerHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_one_click_power_home, null, false, component);
  }

  /**
   * Abstract: the concrete subclass defines how a new view model is stored and applied to the
   * views.
   */
  public abstract void setViewModel(@Nullable OneClickPowerHomeViewModel
      viewModel);

  @Nullable
  public OneClickPowerHomeViewModel getViewModel() {
    return mViewModel;
  }
}
