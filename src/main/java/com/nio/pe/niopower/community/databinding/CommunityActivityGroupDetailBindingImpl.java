/*
 * Drives the group detail screen from GroupDetailViewModel by observing nine LiveData values and
 * writing them into six views. setViewModel and onFieldChange only record work as bits in
 * dirtyFlags under the instance lock. executeBindings later takes and clears those bits,
 * re-fetches each affected LiveData, and re-registers it under its fixed local index 0 to 8. It
 * then writes the values to text, visibility and text color. Every mask includes the view model
 * bit 0x200 and the invalidate-all bit 0x400, so replacing the view model or invalidating
 * refreshes every bound view.
 */
package com.nio.pe.niopower.community.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.nio.pe.niopower.community.BR;
import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.im.SwitchButton;
import com.nio.pe.niopower.community.im.viewmodel.GroupDetailViewModel;
import com.nio.pe.niopower.community.view.NioGridView;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView;

import io.github.armcha.autolink.AutoLinkTextView;

public class CommunityActivityGroupDetailBindingImpl extends CommunityActivityGroupDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * The ids listed here fill slots 7 to 27 of the 28-slot bindings array. Slots 1 to 6 are absent;
   * they hold the six views that executeBindings writes to and whose tags the constructor clears.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.navigation_bar, 7);
    sViewsWithIds.put(R.id.group_page, 8);
    sViewsWithIds.put(R.id.gv_group, 9);
    sViewsWithIds.put(R.id.ll_group_homepage, 10);
    sViewsWithIds.put(R.id.group_homepage_left_title, 11);
    sViewsWithIds.put(R.id.group_manger_left_title, 12);
    sViewsWithIds.put(R.id.ll_group_qr_code, 13);
    sViewsWithIds.put(R.id.group_qr_code_left_title, 14);
    sViewsWithIds.put(R.id.ll_group_note, 15);
    sViewsWithIds.put(R.id.group_note_left_title, 16);
    sViewsWithIds.put(R.id.ll_group_alias, 17);
    sViewsWithIds.put(R.id.group_alias_left_title, 18);
    sViewsWithIds.put(R.id.more_alias, 19);
    sViewsWithIds.put(R.id.sw_group_notfaction, 20);
    sViewsWithIds.put(R.id.sw_group_message_top, 21);
    sViewsWithIds.put(R.id.report_abuse, 22);
    sViewsWithIds.put(R.id.ll_group_report, 23);
    sViewsWithIds.put(R.id.tv_group_report, 24);
    sViewsWithIds.put(R.id.iv_group_report, 25);
    sViewsWithIds.put(R.id.group_dismiss, 26);
    sViewsWithIds.put(R.id.group_loading_view, 27);
  }

  @NonNull
  private final LinearLayout rootLayout;

  // bits 0x1..0x100: observed LiveData 0-8, 0x200: view model, 0x400: invalidate all
  private long dirtyFlags;

  public CommunityActivityGroupDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 28 covers slot 0, the root LinearLayout, through slot 27, the loading view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 28,
        sIncludes, sViewsWithIds));
  }

  private CommunityActivityGroupDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 9 reserves local field indices 0 to 8, which onFieldChange and updateLiveDataRegistration
    // both use. The casts must follow the superclass parameter order; for example, bindings[5]
    // becomes groupNickName and bindings[1] becomes memberCount.
    super(bindingComponent, root, 9
        , (TextView) bindings[18]
        , (TextView) bindings[5]
        , (Button) bindings[26]
        , (TextView) bindings[11]
        , (NioPowerLoadingView) bindings[27]
        , (TextView) bindings[12]
        , (TextView) bindings[1]
        , (AutoLinkTextView) bindings[4]
        , (TextView) bindings[16]
        , (TextView) bindings[3]
        , (RelativeLayout) bindings[8]
        , (TextView) bindings[14]
        , (Button) bindings[6]
        , (NioGridView) bindings[9]
        , (ImageView) bindings[25]
        , (LinearLayout) bindings[17]
        , (LinearLayout) bindings[10]
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[15]
        , (LinearLayout) bindings[13]
        , (LinearLayout) bindings[23]
        , (ImageView) bindings[19]
        , (CommonNavigationBarView) bindings[7]
        , (LinearLayout) bindings[22]
        , (SwitchButton) bindings[21]
        , (SwitchButton) bindings[20]
        , (TextView) bindings[24]
    );
    // This all-ones value is overwritten by invalidateAll below, which leaves only 0x400 set.
    this.dirtyFlags = -1L;
    this.groupNickName.setTag(null);
    this.memberCount.setTag(null);
    this.groupNoticeContent.setTag(null);
    this.groupNoteEditText.setTag(null);
    this.quitGroupButton.setTag(null);
    this.groupManageLayout.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This assigns rather than ORs, because 0x400 alone is enough: every mask in executeBindings
      // includes it.
      dirtyFlags = 0x400L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any set bit counts as pending, including a LiveData bit that has not been applied yet.
      if (dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.E == variableId) {
      setViewModel((GroupDetailViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable GroupDetailViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized (this) {
      // The OR keeps any LiveData bits already pending. Because 0x200 is in every mask, the next
      // pass re-reads all nine LiveData from the new view model. A null view model registers null
      // at each index and writes null text and 0 values.
      dirtyFlags |= 0x200L;
    }
    // Notifies listeners of BR.E on this binding, then requests the rebind that will run
    // executeBindings.
    notifyPropertyChanged(BR.E);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the index the LiveData was registered under in executeBindings, so the case
    // numbers must match those calls. An unknown index returns false and sets nothing.
    switch (localFieldId) {
      case 0:
        return onMemberCountVisibilityChanged((MediatorLiveData<Integer>) object, fieldId);
      case 1:
        return onGroupNoteEditMessageColorChanged((LiveData<Integer>) object, fieldId);
      case 2:
        return onGroupNoteContentVisibilityChanged((LiveData<Integer>) object, fieldId);
      case 3:
        return onGroupManageVisibilityChanged((LiveData<Integer>) object, fieldId);
      case 4:
        return onQuitGroupVisibilityChanged((LiveData<Integer>) object, fieldId);
      case 5:
        return onAllMemberCountChanged((LiveData<String>) object, fieldId);
      case 6:
        return onGroupNoticeLinkFixContentChanged((LiveData<String>) object, fieldId);
      case 7:
        return onGroupNickNameChanged((MutableLiveData<String>) object, fieldId);
      case 8:
        return onGroupNoteEditMessageChanged((MediatorLiveData<String>) object, fieldId);
      default:
        return false;
    }
  }

  private boolean onMemberCountVisibilityChanged(
      MediatorLiveData<Integer> ViewModelMemberCountVisibility, int fieldId) {
    // Each handler sets its bit only when fieldId equals BR.a and then returns true; any other
    // fieldId is ignored and returns false. The bits run from 0x1 for index 0 to 0x100 for index
    // 8, doubling at each index.
    if (fieldId == BR.a) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onGroupNoteEditMessageColorChanged(
      LiveData<Integer> ViewModelGroupNoteEditMessageColor, int fieldId) {
    if (fieldId == BR.a) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onGroupNoteContentVisibilityChanged(
      LiveData<Integer> ViewModelGroupNoteContentVisibility, int fieldId) {
    if (fieldId == BR.a) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onGroupManageVisibilityChanged(
      LiveData<Integer> ViewModelGroupManageVisibility, int fieldId) {
    if (fieldId == BR.a) {
      synchronized (this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onQuitGroupVisibilityChanged(LiveData<Integer> ViewModelQuitGroupVisibility,
      int fieldId) {
    if (fieldId == BR.a) {
      synchronized (this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onAllMemberCountChanged(LiveData<String> ViewModelAllMemberCount, int fieldId) {
    if (fieldId == BR.a) {
      synchronized (this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  private boolean onGroupNoticeLinkFixContentChanged(
      LiveData<String> ViewModelGroupNoticeLinkFixContent, int fieldId) {
    if (fieldId == BR.a) {
      synchronized (this) {
        dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  private boolean onGroupNickNameChanged(MutableLiveData<String> ViewModelGroupNickName,
      int fieldId) {
    if (fieldId == BR.a) {
      synchronized (this) {
        dirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  private boolean onGroupNoteEditMessageChanged(
      MediatorLiveData<String> ViewModelGroupNoteEditMessage, int fieldId) {
    if (fieldId == BR.a) {
      synchronized (this) {
        dirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock. A change that arrives while views are being
    // written therefore sets fresh bits for another pass instead of being lost.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    GroupDetailViewModel viewModel = this.viewModel;
    int viewModelMemberCountVisibilityGetValueViewVISIBLEViewGONE = 0;
    int viewModelGroupNoteEditMessageColor = 0;
    String viewModelAllMemberCount = null;
    int viewModelQuitGroupVisibilityGetValueViewVISIBLEViewGONE = 0;
    int viewModelGroupNoteContentVisibility = 0;
    int viewModelGroupManageVisibility = 0;
    String viewModelGroupNoteContent = null;
    String viewModelGroupNickNameGetValue = null;
    String viewModelGroupNoteEditMessageGetValue = null;

    // 0x7ff covers all eleven bits. If none is set, the fetch block is skipped, and since every
    // apply mask below is a subset of it, no view is touched.
    if ((dirtyFlags & 0x7ffL) != 0) {
      // Mask 0x601 is index 0's bit plus 0x200 and 0x400. Example: if only the member count text
      // source changes, the flags are 0x20. Since 0x20 & 0x601 is 0, this block and the visibility
      // write are skipped, while the 0x620 blocks run.
      if ((dirtyFlags & 0x601L) != 0) {
        MediatorLiveData<Integer> ViewModelMemberCountVisibility = null;
        Integer viewModelMemberCountVisibilityGetValue = null;

        if (viewModel != null) {
          ViewModelMemberCountVisibility = viewModel.getMemberCountVisibility();
        }
        // Registering before reading the value keeps the observation attached to whichever
        // LiveData the current view model returns.
        updateLiveDataRegistration(0, ViewModelMemberCountVisibility);
        viewModelMemberCountVisibilityGetValue =
            ViewModelMemberCountVisibility != null ? ViewModelMemberCountVisibility.getValue()
                : null;
        // safeUnbox turns a null value, or a missing view model or LiveData, into 0. That equals
        // View.VISIBLE, so memberCount stays shown by default.
        viewModelMemberCountVisibilityGetValueViewVISIBLEViewGONE =
            ViewDataBinding.safeUnbox(viewModelMemberCountVisibilityGetValue);
      }
      if ((dirtyFlags & 0x602L) != 0) {
        LiveData<Integer> ViewModelGroupNoteEditMessageColor = null;
        Integer viewModelGroupNoteEditMessageColorGetValue = null;

        if (viewModel != null) {
          ViewModelGroupNoteEditMessageColor = viewModel.getGroupNoteEditMessageColor();
        }
        updateLiveDataRegistration(1, ViewModelGroupNoteEditMessageColor);
        viewModelGroupNoteEditMessageColorGetValue =
            ViewModelGroupNoteEditMessageColor != null ? ViewModelGroupNoteEditMessageColor.getValue()
                : null;
        // A null color unboxes to 0, which as a color int is fully transparent.
        viewModelGroupNoteEditMessageColor = ViewDataBinding.safeUnbox(
            viewModelGroupNoteEditMessageColorGetValue);
      }
      if ((dirtyFlags & 0x604L) != 0) {
        LiveData<Integer> ViewModelGroupNoteContentVisibility = null;
        Integer viewModelGroupNoteContentVisibilityGetValue = null;

        if (viewModel != null) {
          ViewModelGroupNoteContentVisibility = viewModel.getGroupNoteContentVisibility();
        }
        updateLiveDataRegistration(2, ViewModelGroupNoteContentVisibility);
        viewModelGroupNoteContentVisibilityGetValue =
            ViewModelGroupNoteContentVisibility != null ? ViewModelGroupNoteContentVisibility.getValue()
                : null;
        viewModelGroupNoteContentVisibility = ViewDataBinding.safeUnbox(
            viewModelGroupNoteContentVisibilityGetValue);
      }
      if ((dirtyFlags & 0x608L) != 0) {
        LiveData<Integer> ViewModelGroupManageVisibility = null;
        Integer viewModelGroupManageVisibilityGetValue = null;

        if (viewModel != null) {
          ViewModelGroupManageVisibility = viewModel.getGroupManageVisibility();
        }
        updateLiveDataRegistration(3, ViewModelGroupManageVisibility);
        viewModelGroupManageVisibilityGetValue =
            ViewModelGroupManageVisibility != null ? ViewModelGroupManageVisibility.getValue()
                : null;
        viewModelGroupManageVisibility = ViewDataBinding.safeUnbox(
            viewModelGroupManageVisibilityGetValue);
      }
      if ((dirtyFlags & 0x610L) != 0) {
        LiveData<Integer> ViewModelQuitGroupVisibility = null;
        Integer viewModelQuitGroupVisibilityGetValue = null;

        if (viewModel != null) {
          ViewModelQuitGroupVisibility = viewModel.getQuitGroupVisibility();
        }
        updateLiveDataRegistration(4, ViewModelQuitGroupVisibility);
        viewModelQuitGroupVisibilityGetValue =
            ViewModelQuitGroupVisibility != null ? ViewModelQuitGroupVisibility.getValue() : null;
        // As with member count, a null value here unboxes to 0 and leaves the quit button VISIBLE.
        viewModelQuitGroupVisibilityGetValueViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(
            viewModelQuitGroupVisibilityGetValue);
      }
      if ((dirtyFlags & 0x620L) != 0) {
        LiveData<String> ViewModelAllMemberCount = null;

        if (viewModel != null) {
          ViewModelAllMemberCount = viewModel.getAllMemberCount();
        }
        updateLiveDataRegistration(5, ViewModelAllMemberCount);
        if (ViewModelAllMemberCount != null) {
          viewModelAllMemberCount = ViewModelAllMemberCount.getValue();
        }
      }
      if ((dirtyFlags & 0x640L) != 0) {
        LiveData<String> ViewModelGroupNoticeLinkFixContent = null;

        if (viewModel != null) {
          ViewModelGroupNoticeLinkFixContent = viewModel.getGroupNoticeLinkFixContent();
        }
        updateLiveDataRegistration(6, ViewModelGroupNoticeLinkFixContent);
        if (ViewModelGroupNoticeLinkFixContent != null) {
          // The notice LiveData's value goes into the local named viewModelGroupNoteContent. That
          // local is written to groupNoticeContent, not to the note view.
          viewModelGroupNoteContent = ViewModelGroupNoticeLinkFixContent.getValue();
        }
      }
      if ((dirtyFlags & 0x680L) != 0) {
        MutableLiveData<String> ViewModelGroupNickName = null;

        if (viewModel != null) {
          ViewModelGroupNickName = viewModel.getGroupNickName();
        }
        updateLiveDataRegistration(7, ViewModelGroupNickName);
        if (ViewModelGroupNickName != null) {
          viewModelGroupNickNameGetValue = ViewModelGroupNickName.getValue();
        }
      }
      if ((dirtyFlags & 0x700L) != 0) {
        MediatorLiveData<String> ViewModelGroupNoteEditMessage = null;

        if (viewModel != null) {
          ViewModelGroupNoteEditMessage = viewModel.getGroupNoteEditMessage();
        }
        updateLiveDataRegistration(8, ViewModelGroupNoteEditMessage);
        if (ViewModelGroupNoteEditMessage != null) {
          viewModelGroupNoteEditMessageGetValue = ViewModelGroupNoteEditMessage.getValue();
        }
      }
    }
    // The apply phase reuses each fetch block's mask, so a view is written only when its source
    // bit, 0x200 or 0x400 is set. Locals that were not fetched keep null or 0 but are never used.
    if ((dirtyFlags & 0x680L) != 0) {
      TextViewBindingAdapter.setText(this.groupNickName, viewModelGroupNickNameGetValue);
    }
    // memberCount has two independent sources: visibility from index 0 under mask 0x601, and text
    // from index 5 under mask 0x620.
    if ((dirtyFlags & 0x601L) != 0) {
      this.memberCount.setVisibility(viewModelMemberCountVisibilityGetValueViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x620L) != 0) {
      TextViewBindingAdapter.setText(this.memberCount, viewModelAllMemberCount);
    }
    if ((dirtyFlags & 0x640L) != 0) {
      TextViewBindingAdapter.setText(this.groupNoticeContent, viewModelGroupNoteContent);
    }
    if ((dirtyFlags & 0x604L) != 0) {
      this.groupNoticeContent.setVisibility(viewModelGroupNoteContentVisibility);
    }
    if ((dirtyFlags & 0x602L) != 0) {
      // The text color and the text of groupNoteEditText are set separately, from indices 1 and 8,
      // so either can change without the other.
      this.groupNoteEditText.setTextColor(viewModelGroupNoteEditMessageColor);
    }
    if ((dirtyFlags & 0x700L) != 0) {
      TextViewBindingAdapter.setText(this.groupNoteEditText, viewModelGroupNoteEditMessageGetValue);
    }
    if ((dirtyFlags & 0x610L) != 0) {
      this.quitGroupButton.setVisibility(viewModelQuitGroupVisibilityGetValueViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x608L) != 0) {
      this.groupManageLayout.setVisibility(viewModelGroupManageVisibility);
    }
  }
}
