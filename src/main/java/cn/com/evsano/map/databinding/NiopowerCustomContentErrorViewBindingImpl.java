/*
 * Keeps an error panel's four text views in step with four nullable text variables. Each setter
 * stores its value, sets one bit in mDirtyFlags and asks for a rebind. executeBindings later takes
 * and clears those bits under the object's lock, then updates only the views whose own bit, or the
 * full-refresh bit 0x10, is set. Each text is written to its view, and the view is hidden with
 * View.GONE when the value is null and shown otherwise. The constructor maps the inflated views,
 * tags the root and marks everything dirty, so the first pass fills every view.
 */
package cn.com.evsano.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.evsano.map.BR;
import cn.com.evsano.map.R;

public class NiopowerCustomContentErrorViewBindingImpl extends NiopowerCustomContentErrorViewBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the background image's id in slot 5 of the bindings array; slots 1 to 4 are views
     * located by their binding tags, and slot 0 is the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.charging_error_bg, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public NiopowerCustomContentErrorViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 6 is one more than the highest slot, 5, so every mapped view fits in the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NiopowerCustomContentErrorViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero is the number of observable local fields, which matches onFieldChange ignoring
        // every change; each cast throws ClassCastException if the layout's view type at that slot
        // differs.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags on the root and the four bound text views once they are mapped;
        // setRootTag then stores this binding on the root.
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.messageView.setTag(null);
        this.subTitleView.setTag(null);
        this.buttonView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with only the 0x10 bit, so the first
        // executeBindings refreshes all four text views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any bits set earlier are replaced by the
                // full-refresh bit, which already covers every view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a setter or from invalidateAll, means executeBindings
            // still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false and change nothing; a value that is not a CharSequence throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.title == variableId) {
            setTitle((java.lang.CharSequence) variable);
        }
        else if (BR.buttonText == variableId) {
            setButtonText((java.lang.CharSequence) variable);
        }
        else if (BR.subTitle == variableId) {
            setSubTitle((java.lang.CharSequence) variable);
        }
        else if (BR.message == variableId) {
            setMessage((java.lang.CharSequence) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.CharSequence Title) {
        // The field is written outside the lock and only the flag update is synchronized;
        // executeBindings reads the field after taking its own snapshot of the flags.
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x1 marks the title; the other setters use 0x8 for message, 0x4 for subtitle and
            // 0x2 for the button text.
            mDirtyFlags |= 0x1L;
        }
        // Property-change listeners are told first, and requestRebind then schedules the view
        // update rather than running it here.
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable java.lang.CharSequence Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }
    @Override
    public void setSubTitle(@Nullable java.lang.CharSequence SubTitle) {
        this.mSubTitle = SubTitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.subTitle);
        super.requestRebind();
    }
    @Override
    public void setButtonText(@Nullable java.lang.CharSequence ButtonText) {
        this.mButtonText = ButtonText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.buttonText);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags in one locked step, so a setter that runs during this
            // pass sets fresh bits for a later pass instead of having them lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once, so a view gets the value seen at the start of the pass.
        java.lang.CharSequence title = this.mTitle;
        java.lang.CharSequence buttonText = this.mButtonText;
        java.lang.CharSequence subTitle = this.mSubTitle;
        java.lang.CharSequence message = this.mMessage;

        int titleVisibility = 0;
        int buttonTextVisibility = 0;
        int subTitleVisibility = 0;
        int messageVisibility = 0;

        // Mask 0x11 is the title bit plus the full-refresh bit. For example, after only setTitle
        // the snapshot is 0x1: 0x1 & 0x11 is nonzero, so the title is handled, while 0x1 & 0x18,
        // 0x1 & 0x14 and 0x1 & 0x12 are all zero, so the other three views keep their state.
        if ((dirtyFlags & 0x11L) != 0) {
            // read title == null
            boolean titleJavaLangObjectNull = (title) == (null);
            // Only null decides visibility; an empty CharSequence is not null, so its view stays
            // VISIBLE with no text.
            if((dirtyFlags & 0x11L) != 0) {
                if(titleJavaLangObjectNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read title == null ? View.GONE : View.VISIBLE
                titleVisibility = ((titleJavaLangObjectNull) ? (View.GONE) : (View.VISIBLE));
        }
        // Mask 0x12 is the button-text bit plus full refresh; a null button text gives View.GONE,
        // so the button disappears rather than showing empty.
        if ((dirtyFlags & 0x12L) != 0) {
            // read buttonText == null
            boolean buttonTextJavaLangObjectNull = (buttonText) == (null);
            if((dirtyFlags & 0x12L) != 0) {
                if(buttonTextJavaLangObjectNull) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read buttonText == null ? View.GONE : View.VISIBLE
                buttonTextVisibility = ((buttonTextJavaLangObjectNull) ? (View.GONE) : (View.VISIBLE));
        }
        // Mask 0x14 covers the subtitle bit and full refresh.
        if ((dirtyFlags & 0x14L) != 0) {
            // read subTitle == null
            boolean subTitleJavaLangObjectNull = (subTitle) == (null);
            if((dirtyFlags & 0x14L) != 0) {
                if(subTitleJavaLangObjectNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read subTitle == null ? View.GONE : View.VISIBLE
                subTitleVisibility = ((subTitleJavaLangObjectNull) ? (View.GONE) : (View.VISIBLE));
        }
        // Mask 0x18 covers the message bit and full refresh.
        if ((dirtyFlags & 0x18L) != 0) {
            // read message == null
            boolean messageJavaLangObjectNull = (message) == (null);
            if((dirtyFlags & 0x18L) != 0) {
                if(messageJavaLangObjectNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read message == null ? View.GONE : View.VISIBLE
                messageVisibility = ((messageJavaLangObjectNull) ? (View.GONE) : (View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x11L) != 0) {

            // Text goes through TextViewBindingAdapter.setText and then the visibility computed
            // above is applied under the same mask, so within a pass a view's text and visibility
            // change together.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
            this.titleView.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, message);
            this.messageView.setVisibility(messageVisibility);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subTitleView, subTitle);
            this.subTitleView.setVisibility(subTitleVisibility);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonView, buttonText);
            this.buttonView.setVisibility(buttonTextVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): buttonText
        flag 2 (0x4L): subTitle
        flag 3 (0x8L): message
        flag 4 (0x10L): null
        flag 5 (0x20L): title == null ? View.GONE : View.VISIBLE
        flag 6 (0x40L): title == null ? View.GONE : View.VISIBLE
        flag 7 (0x80L): message == null ? View.GONE : View.VISIBLE
        flag 8 (0x100L): message == null ? View.GONE : View.VISIBLE
        flag 9 (0x200L): subTitle == null ? View.GONE : View.VISIBLE
        flag 10 (0x400L): subTitle == null ? View.GONE : View.VISIBLE
        flag 11 (0x800L): buttonText == null ? View.GONE : View.VISIBLE
        flag 12 (0x1000L): buttonText == null ? View.GONE : View.VISIBLE
    flag mapping end*/
}
