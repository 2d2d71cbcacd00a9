/*
 * Holds typed references to the views of the applyinvoicefragment layout together with a bindable
 * InvoiceViewModel. It offers static factories that inflate the layout or wrap a view already
 * inflated from it. A concrete subclass supplies the views through the constructor and implements
 * setViewModel, and getViewModel reads back whatever was last stored in mViewModel. Every factory
 * ends in inflateInternal or bind with this layout id, using the default binding component unless
 * one is given.
 */
package com.nio.pe.niopower.commonbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nio.pe.niopower.commonbusiness.R;
import com.nio.pe.niopower.commonbusiness.pay.invoice.InvoiceListView;
import com.nio.pe.niopower.commonbusiness.pay.invoice.InvoiceMoreInfoView;
import com.nio.pe.niopower.commonbusiness.pay.invoice.viewmodel.InvoiceViewModel;

public abstract class ApplyinvoicefragmentBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final EditText amountEdit;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RelativeLayout extraLayout;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final RelativeLayout businessLayout;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final EditText addressEdit;

  @NonNull
  public final EditText remarkEdit;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final EditText emailEdit;

  @NonNull
  public final RadioButton radioPersonal;

  @NonNull
  public final RadioButton radioCompany;

  @NonNull
  public final InvoiceListView invoiceAmount;

  @NonNull
  public final InvoiceMoreInfoView moreInfoView;

  @NonNull
  public final RelativeLayout middleLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RadioGroup typeRadioGroup;

  @NonNull
  public final TextView sectionText;

  @NonNull
  public final View dividerView;

  /**
   * Wraps a ViewStub: the stubbed layout exists only after it is inflated through this proxy, so
   * its views cannot be reached before then.
   */
  @NonNull
  public final ViewStubProxy viewStub;

  /**
   * Null until a model is set, so code that reads it before setViewModel runs must handle null.
   */
  @Bindable
  public InvoiceViewModel mViewModel;

  /**
   * Parameter order differs from field order, and a subclass passes views by position, so each
   * argument must match its parameter slot. For example, the second argument is amountEdit and the
   * third is actionText, the reverse of the field order. The invoiceList parameter is stored as
   * invoiceAmount.
   */
  public ApplyinvoicefragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout actionLayout, EditText amountEdit, TextView actionText,
      TextView extraText, FrameLayout frameContainer, RelativeLayout bottomLayout,
      TextView footerText, EditText addressEdit, EditText remarkEdit, RelativeLayout extraLayout,
      EditText emailEdit, TextView headerText, RadioButton radioPersonal,
      RadioButton radioCompany, InvoiceListView invoiceList, InvoiceMoreInfoView moreInfoView,
      RelativeLayout footerLayout, TextView hintText, RelativeLayout businessLayout,
      TextView subtitleText, ConstraintLayout contentLayout, RadioGroup typeRadioGroup,
      TextView tipText, RelativeLayout topLayout, TextView titleText, RelativeLayout middleLayout,
      TextView sectionText, View dividerView, ViewStubProxy viewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionLayout = actionLayout;
    this.actionText = actionText;
    this.amountEdit = amountEdit;
    this.bottomLayout = bottomLayout;
    this.contentLayout = contentLayout;
    this.extraLayout = extraLayout;
    this.extraText = extraText;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
    this.frameContainer = frameContainer;
    this.businessLayout = businessLayout;
    this.headerText = headerText;
    this.addressEdit = addressEdit;
    this.remarkEdit = remarkEdit;
    this.hintText = hintText;
    this.subtitleText = subtitleText;
    this.tipText = tipText;
    this.topLayout = topLayout;
    this.emailEdit = emailEdit;
    this.radioPersonal = radioPersonal;
    this.radioCompany = radioCompany;
    this.invoiceAmount = invoiceList;
    this.moreInfoView = moreInfoView;
    this.middleLayout = middleLayout;
    this.titleText = titleText;
    this.typeRadioGroup = typeRadioGroup;
    this.sectionText = sectionText;
    this.dividerView = dividerView;
    this.viewStub = viewStub;
  }

  /**
   * Left to the concrete subclass, which decides how the new model reaches the views; getViewModel
   * only reflects what that subclass stores in mViewModel.
   */
  public abstract void setViewModel(@Nullable InvoiceViewModel vm);

  @Nullable
  public InvoiceViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ApplyinvoicefragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form: inflates detached, with no parent, through the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When root is non-null its layout params apply to the new views and attachToRoot decides
   * whether they are added to it; with a null root nothing is attached.
   */
  @NonNull
  public static ApplyinvoicefragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ApplyinvoicefragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ApplyinvoicefragmentBinding>inflateInternal(inflater, R.layout.applyinvoicefragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ApplyinvoicefragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent is null and attachToRoot is false, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ApplyinvoicefragmentBinding>inflateInternal(inflater, R.layout.applyinvoicefragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from applyinvoicefragment, using the default component.
   */
  public static ApplyinvoicefragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ApplyinvoicefragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind builds the concrete binding for this layout id, and the result is cast to
    // this type.
    return (ApplyinvoicefragmentBinding)bind(component, view, R.layout.applyinvoicefragment);
  }
}
