/*
 * Fills in the group-chat home page binding. It resolves the layout's views into an array, hands
 * them to the parent constructor, and keeps the member count, group name and bottom button texts
 * in step with the ViewModel. State lives in mDirtyFlags, a bit set where 0x1 marks groupInfo, 0x2
 * btText, 0x4 the ViewModel itself and 0x8 a full refresh. setViewModel and the LiveData callbacks
 * only set bits and request a rebind. executeBindings later takes and clears the bits, re-reads
 * the LiveData values, re-registers the observers and rewrites only the affected texts.
 */
package com.nio.pe.niopower.community.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.community.BR;
import com.nio.pe.niopower.community.R;

public class ActivityGroupChatHomePageBindingImpl extends ActivityGroupChatHomePageBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each id to its slot in the array built by mapBindings. Slots 0 to 3 are not listed;
    // they hold the root and the three text views whose tags the constructor clears.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.scroll_layout, 4);
    sViewsWithIds.put(R.id.img_groupchat, 5);
    sViewsWithIds.put(R.id.center, 6);
    sViewsWithIds.put(R.id.txt_group_introduce_content_mesure, 7);
    sViewsWithIds.put(R.id.txt_group_introduce_content, 8);
    sViewsWithIds.put(R.id.txt_group_introduce_content_expendclosed, 9);
    sViewsWithIds.put(R.id.line1, 10);
    sViewsWithIds.put(R.id.tv_grouptitle, 11);
    sViewsWithIds.put(R.id.recyclerview_groupmember, 12);
    sViewsWithIds.put(R.id.bottom_layout, 13);
    sViewsWithIds.put(R.id.loading_view, 14);
    sViewsWithIds.put(R.id.no_data_view, 15);
    sViewsWithIds.put(R.id.navigation_bar, 16);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  public ActivityGroupChatHomePageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seventeen slots cover indices 0 to 16: the thirteen ids above plus the root and the three
    // bound texts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private ActivityGroupChatHomePageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 2 is the number of observed local fields, matching ids 0 and 1 in
    // updateLiveDataRegistration and onFieldChange. Each cast depends on the slot numbers in
    // sViewsWithIds, so an index changed there must change here too.
    super(bindingComponent, root, 2
        , (android.widget.RelativeLayout) bindings[13]
        , (android.widget.TextView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (android.widget.ImageView) bindings[5]
        , (android.view.View) bindings[10]
        , (com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView) bindings[14]
        , (com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView) bindings[16]
        , (com.nio.pe.niopower.niopowerlibrary.ui.NioPowerNoDataView) bindings[15]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (androidx.core.widget.NestedScrollView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[11]
        , (io.github.armcha.autolink.AutoLinkTextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (io.github.armcha.autolink.AutoLinkTextView) bindings[7]
        , (android.widget.TextView) bindings[1]
        );
    // Clears the tags on the bound texts and the root now that mapBindings has located them.
    this.bottomButtonText.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.memberCountText.setTag(null);
    this.groupNameText.setTag(null);
    // Ties the root view to this binding so later lookups on that view return this instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is in both masks that executeBindings tests (0xd and 0xe), so a full refresh
        // rewrites all three texts.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means a change has not yet been consumed by executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the id BR.n is accepted. Its value is cast to the ViewModel type, so another object
    // type under that id throws ClassCastException. Any other id returns false without storing
    // anything.
    if (BR.n == variableId) {
      setViewModel((com.nio.pe.niopower.community.im.GroupChatHomePageActivity.ViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.nio.pe.niopower.community.im.GroupChatHomePageActivity.ViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x4 is in both masks, so a new ViewModel refreshes all three texts and also moves both
      // LiveData observers to the new model's LiveData.
      mDirtyFlags |= 0x4L;
    }
    // notifyPropertyChanged informs callbacks observing this binding; requestRebind then schedules
    // executeBindings rather than running it inline.
    notifyPropertyChanged(BR.n);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids are the slots given to updateLiveDataRegistration: 0 for groupInfo and 1 for
    // btText. Returning true tells the caller a rebind is needed.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelGroupInfo((androidx.lifecycle.MutableLiveData<com.nio.pe.niopower.coremodel.im.GroupHomeInfo>) object, fieldId);
      case 1 :
        return onChangeViewModelBtText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelGroupInfo(androidx.lifecycle.MutableLiveData<com.nio.pe.niopower.coremodel.im.GroupHomeInfo> ViewModelGroupInfo, int fieldId) {
    // Only a change reported with field id BR.a sets 0x1. That bit is in mask 0xd alone, so the
    // member count and group name are rewritten but not the button text.
    if (fieldId == BR.a) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelBtText(androidx.lifecycle.LiveData<java.lang.String> ViewModelBtText, int fieldId) {
    // Sets 0x2, which is only in mask 0xe, so just the button text is rewritten.
    if (fieldId == BR.a) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The bits are copied and reset under the lock, so a change arriving during this pass sets
      // fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<com.nio.pe.niopower.coremodel.im.GroupHomeInfo> viewModelGroupInfoGet = null;
    androidx.lifecycle.LiveData<java.lang.String> viewModelBtTextGet = null;
    int viewModelGroupInfoGetMemberSize = 0;
    com.nio.pe.niopower.community.im.GroupChatHomePageActivity.ViewModel viewModel = mViewModel;
    java.lang.String stringValueOfViewModelGroupInfoGetMemberSize = null;
    java.lang.String viewModelBtTextGetValue = null;
    com.nio.pe.niopower.coremodel.im.GroupHomeInfo viewModelGroupInfoGetValue = null;
    java.lang.String viewModelGroupInfoGetGroupName = null;

    // 0xf covers all four bits; with none set, nothing is read and both later writes are skipped.
    if ((dirtyFlags & 0xfL) != 0) {



      // Mask 0xd is groupInfo, ViewModel or full refresh. Example: a groupInfo update alone gives
      // dirty 0x1. Since 0x1 & 0xd is nonzero and 0x1 & 0xe is zero, only this branch and the
      // matching writes run.
      if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
              // read viewModel.groupInfo
              viewModelGroupInfoGet = viewModel.getGroupInfo();
            }
        // Re-registers observer slot 0 on the LiveData just read. When there is no ViewModel this
        // is null, which drops any observer left on a previous model's LiveData.
        updateLiveDataRegistration(0, viewModelGroupInfoGet);


        if (viewModelGroupInfoGet != null) {
          // read viewModel.groupInfo.getValue()
          viewModelGroupInfoGetValue = viewModelGroupInfoGet.getValue();
        }


        // With no ViewModel, no LiveData or no value yet, the name stays null and the size stays
        // 0, so the count text shows "0".
        if (viewModelGroupInfoGetValue != null) {
          // read viewModel.groupInfo.getValue().getGroup_name()
          viewModelGroupInfoGetGroupName = viewModelGroupInfoGetValue.getGroup_name();
          // read viewModel.groupInfo.getValue().getMember_size()
          viewModelGroupInfoGetMemberSize = viewModelGroupInfoGetValue.getMember_size();
        }


        // read String.valueOf(viewModel.groupInfo.getValue().getMember_size())
        stringValueOfViewModelGroupInfoGetMemberSize = java.lang.String.valueOf(viewModelGroupInfoGetMemberSize);
      }
      // Mask 0xe is btText, ViewModel or full refresh. A missing ViewModel or an empty LiveData
      // leaves the button value null.
      if ((dirtyFlags & 0xeL) != 0) {



            if (viewModel != null) {
              // read viewModel.btText
              viewModelBtTextGet = viewModel.getBtText();
            }
        updateLiveDataRegistration(1, viewModelBtTextGet);


        if (viewModelBtTextGet != null) {
          // read viewModel.btText.getValue()
          viewModelBtTextGetValue = viewModelBtTextGet.getValue();
        }
      }
    }
    // Writes use the same masks as the reads, so a view is written only in a pass that also
    // computed its value.
    if ((dirtyFlags & 0xeL) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bottomButtonText, viewModelBtTextGetValue);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.memberCountText, stringValueOfViewModelGroupInfoGetMemberSize);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.groupNameText, viewModelGroupInfoGetGroupName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.groupInfo
      flag 1 (0x2L): viewModel.btText
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
    flag mapping end*/
}
