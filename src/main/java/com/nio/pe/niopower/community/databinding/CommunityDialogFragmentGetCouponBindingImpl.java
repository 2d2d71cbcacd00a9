/*
 * Keeps the get-coupon dialog's views in step with a GetCouponDialogViewModel. It shows the
 * sender's avatar and name, shows one coupon message in two text views, and sets the visibility of
 * the transferring, view-detail and expiry-or-received views. Setting the model, or any of its
 * five LiveData emitting, sets a bit in mDirtyFlags and schedules a rebind. executeBindings then
 * takes and clears those bits, re-reads and re-observes only the LiveData whose own bit or the
 * model bit is set, and writes only the affected views. Bits 0 to 4 match observer slots 0 to 4,
 * bit 5 is the model, and bit 6 is a full invalidation.
 */
package com.nio.pe.niopower.community.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.nio.pe.niopower.community.BR;
import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.im.viewmodel.GetCouponDialogViewModel;
import com.nio.pe.niopower.coremodel.coupon.TransferCouponInfo;

public class CommunityDialogFragmentGetCouponBindingImpl extends CommunityDialogFragmentGetCouponBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Views without binding expressions get slots 9 to 12. Slots 1 to 8 hold views that are found
    // through binding tags, and slot 0 is the root.
    sViewsWithIds.put(R.id.coupon_card, 9);
    sViewsWithIds.put(R.id.description, 10);
    sViewsWithIds.put(R.id.close, 11);
    sViewsWithIds.put(R.id.npl_loading, 12);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  @NonNull
  private final TextView mboundView4;

  @NonNull
  private final TextView mboundView5;

  public CommunityDialogFragmentGetCouponBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Thirteen slots: the root, eight tagged views and the four ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private CommunityDialogFragmentGetCouponBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Five local fields, one for each observed LiveData. The slots follow the parent constructor's
    // parameter order, so bindings[3] becomes transferringBadge and bindings[11] becomes
    // closeButton.
    super(bindingComponent, root, 5
        , (com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView) bindings[12]
        );
    // Clears the lookup tag on each view that was found by tag rather than by id.
    this.avatar.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Slots 4 and 5 are text views with no public field. Both receive the coupon message.
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.transferringBadge.setTag(null);
    this.transferringIcon.setTag(null);
    this.userName.setTag(null);
    this.viewDetailIcon.setTag(null);
    this.viewDetailText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Setting bit 6 alone is enough for a full pass, because every read mask below (0x61, 0x62,
      // 0x64, 0x68, 0x70) contains both 0x40 and 0x20.
      mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((GetCouponDialogViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable GetCouponDialogViewModel ViewModel) {
    // The field is written before the flag is set, so the pass that the flag triggers reads the
    // new model.
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 5 is in all five read masks, so a new model causes every LiveData to be re-read and
      // re-observed.
      mDirtyFlags |= 0x20L;
    }
    // Notifies property listeners on this binding before the rebind is requested.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot that executeBindings passed to updateLiveDataRegistration. An
    // unknown slot returns false and schedules nothing.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelExpiryOrReceivedViewVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
      case 1 :
        return onChangeViewModelCouponInfo((androidx.lifecycle.MutableLiveData<com.nio.pe.niopower.coremodel.coupon.TransferCouponInfo>) object, fieldId);
      case 2 :
        return onChangeViewModelCouponMessage((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
      case 3 :
        return onChangeViewModelViewDetailVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
      case 4 :
        return onChangeViewModelTransferingViewVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelExpiryOrReceivedViewVisibility(
      LiveData<Integer> ViewModelExpiryOrReceivedViewVisibility, int fieldId) {
    // LiveData changes arrive as BR._all, so only that id sets bit 0. Returning true tells the
    // base class to schedule a rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelCouponInfo(
      MutableLiveData<TransferCouponInfo> ViewModelCouponInfo, int fieldId) {
    // A new TransferCouponInfo sets bit 1, which refreshes only the avatar and the user name.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelCouponMessage(LiveData<String> ViewModelCouponMessage,
      int fieldId) {
    // Bit 2 covers the message text in both text views.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelViewDetailVisibility(LiveData<Integer> ViewModelViewDetailVisibility,
      int fieldId) {
    // Bit 3 controls the visibility of the view-detail text and icon.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelTransferingViewVisibility(
      LiveData<Integer> ViewModelTransferingViewVisibility, int fieldId) {
    // Bit 4 controls the visibility of the transferring badge, the transferring icon and the slot
    // 4 text view.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // The flags are copied and zeroed inside the lock. A change that arrives during this pass
    // therefore sets new bits and triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // These defaults apply when the model or a LiveData is null: strings stay null and
    // visibilities stay 0.
    java.lang.String viewModelCouponInfoFromUserAvatar = null;
    java.lang.Integer viewModelTransferingViewVisibilityGetValue = null;
    com.nio.pe.niopower.coremodel.coupon.TransferCouponInfo viewModelCouponInfoValue = null;
    int viewModelExpiryOrReceivedViewVisibilityGetValueInt0 = 0;
    java.lang.String viewModelCouponMessage = null;
    androidx.lifecycle.LiveData<java.lang.Integer> viewModelTransferingViewVisibility = null;
    int viewModelViewDetailVisibilityGetValueInt0 = 0;
    java.lang.Integer viewModelViewDetailVisibilityGetValue = null;
    int viewModelTransferingViewVisibilityGetValueInt0 = 0;
    androidx.lifecycle.LiveData<java.lang.Integer> viewModelViewDetailVisibility = null;
    androidx.lifecycle.LiveData<java.lang.String> viewModelCouponMessage1 = null;
    java.lang.String viewModelCouponInfoFromUserName = null;
    java.lang.Integer viewModelExpiryOrReceivedViewVisibilityGetValue = null;
    androidx.lifecycle.MutableLiveData<com.nio.pe.niopower.coremodel.coupon.TransferCouponInfo> viewModelCouponInfo1 = null;
    com.nio.pe.niopower.community.im.viewmodel.GetCouponDialogViewModel viewModel = mViewModel;
    androidx.lifecycle.LiveData<java.lang.Integer> viewModelExpiryOrReceivedViewVisibility = null;

    // 0x7f covers bits 0 to 6. If none of them is set, no value is read and no view is written.
    if ((dirtyFlags & 0x7fL) != 0) {


        // 0x61 is bits 0, 5 and 6. For example, a new model (0x20) and an emitted expiry value
        // (0x1) both enter this block.
        if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read viewModel.expiryOrReceivedViewVisibility
                    viewModelExpiryOrReceivedViewVisibility = viewModel.getExpiryOrReceivedViewVisibility();
                }
                // Replaces the LiveData previously observed in slot 0 with this one. With a null
                // model, null is passed and slot 0 is left unobserved.
                updateLiveDataRegistration(0, viewModelExpiryOrReceivedViewVisibility);


                // If the LiveData is null or holds null, the Integer stays null. safeUnbox then
                // turns it into 0, which is View.VISIBLE, so the view is shown.
                if (viewModelExpiryOrReceivedViewVisibility != null) {
                    // read viewModel.expiryOrReceivedViewVisibility.getValue()
                    viewModelExpiryOrReceivedViewVisibilityGetValue = viewModelExpiryOrReceivedViewVisibility.getValue();
                }


                // read safeUnbox(viewModel.expiryOrReceivedViewVisibility.getValue())
                viewModelExpiryOrReceivedViewVisibilityGetValueInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelExpiryOrReceivedViewVisibilityGetValue);
        }
        // 0x62 is bits 1, 5 and 6.
        if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.couponInfo
                    viewModelCouponInfo1 = viewModel.getCouponInfo();
                }
                // Slot 1 now observes the model's couponInfo, so a later emission reaches
                // onChangeViewModelCouponInfo.
                updateLiveDataRegistration(1, viewModelCouponInfo1);


                if (viewModelCouponInfo1 != null) {
                    // read viewModel.couponInfo.getValue()
                    viewModelCouponInfoValue = viewModelCouponInfo1.getValue();
                }


                // With no coupon info value, both strings stay null. The avatar then gets a null
                // URL and the name text is set to null rather than left at its previous value.
                if (viewModelCouponInfoValue != null) {
                    // read viewModel.couponInfo.getValue().fromUserAvatar
                    viewModelCouponInfoFromUserAvatar = viewModelCouponInfoValue.getFromUserAvatar();
                    // read viewModel.couponInfo.getValue().fromUserName
                    viewModelCouponInfoFromUserName = viewModelCouponInfoValue.getFromUserName();
                }
        }
        // 0x64 is bits 2, 5 and 6.
        if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read viewModel.couponMessage
                    viewModelCouponMessage1 = viewModel.getCouponMessage();
                }
                // Slot 2 now observes the message LiveData.
                updateLiveDataRegistration(2, viewModelCouponMessage1);


                if (viewModelCouponMessage1 != null) {
                    // read viewModel.couponMessage.getValue()
                    viewModelCouponMessage = viewModelCouponMessage1.getValue();
                }
        }
        // 0x68 is bits 3, 5 and 6.
        if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.viewDetailVisibility
                    viewModelViewDetailVisibility = viewModel.getViewDetailVisibility();
                }
                updateLiveDataRegistration(3, viewModelViewDetailVisibility);


                // As in slot 0, a null LiveData or a null value unboxes to 0, so the view-detail
                // views are shown.
                if (viewModelViewDetailVisibility != null) {
                    // read viewModel.viewDetailVisibility.getValue()
                    viewModelViewDetailVisibilityGetValue = viewModelViewDetailVisibility.getValue();
                }


                // read safeUnbox(viewModel.viewDetailVisibility.getValue())
                viewModelViewDetailVisibilityGetValueInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelViewDetailVisibilityGetValue);
        }
        // 0x70 is bits 4, 5 and 6.
        if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    // read viewModel.transferingViewVisibility
                    viewModelTransferingViewVisibility = viewModel.getTransferingViewVisibility();
                }
                updateLiveDataRegistration(4, viewModelTransferingViewVisibility);


                // As above, a missing value becomes 0, so the transferring views are shown.
                if (viewModelTransferingViewVisibility != null) {
                    // read viewModel.transferingViewVisibility.getValue()
                    viewModelTransferingViewVisibilityGetValue = viewModelTransferingViewVisibility.getValue();
                }


                // read safeUnbox(viewModel.transferingViewVisibility.getValue())
                viewModelTransferingViewVisibilityGetValueInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTransferingViewVisibilityGetValue);
        }
    }
    // Each write block uses the same mask as its read block, so a view is written only when the
    // values it depends on were just read.
    if ((dirtyFlags & 0x62L) != 0) {

        this.avatar.setUrl(viewModelCouponInfoFromUserAvatar);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, viewModelCouponInfoFromUserName);
    }
    if ((dirtyFlags & 0x70L) != 0) {

        // One value sets three views: the badge, the icon and the slot 4 text view, which also
        // carries the message.
        this.transferringBadge.setVisibility(viewModelTransferingViewVisibilityGetValueInt0);
        this.transferringIcon.setVisibility(viewModelTransferingViewVisibilityGetValueInt0);
        this.mboundView4.setVisibility(viewModelTransferingViewVisibilityGetValueInt0);
    }
    if ((dirtyFlags & 0x68L) != 0) {

        // The view-detail text and icon always share one visibility.
        this.viewDetailText.setVisibility(viewModelViewDetailVisibilityGetValueInt0);
        this.viewDetailIcon.setVisibility(viewModelViewDetailVisibilityGetValueInt0);
    }
    if ((dirtyFlags & 0x64L) != 0) {

        // Both text views show the same message. Which one is visible depends on the two
        // visibility values written in the other blocks.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelCouponMessage);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelCouponMessage);
    }
    if ((dirtyFlags & 0x61L) != 0) {

        // The slot 5 text view is shown or hidden by the expiry-or-received value. The slot 4 text
        // view instead follows the transferring value.
        this.mboundView5.setVisibility(viewModelExpiryOrReceivedViewVisibilityGetValueInt0);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.expiryOrReceivedViewVisibility
      flag 1 (0x2L): viewModel.couponInfo
      flag 2 (0x4L): viewModel.couponMessage
      flag 3 (0x8L): viewModel.viewDetailVisibility
      flag 4 (0x10L): viewModel.transferingViewVisibility
      flag 5 (0x20L): viewModel
      flag 6 (0x40L): null
  flag mapping end*/
}
