/*
 * Declares the notice screen's binding: a typed navigation bar field and three bindable strings
 * for title, content and description. The subclass implements the setters so that each one stores
 * its value, marks it changed and schedules a rebind. The getters here only return the stored
 * strings, so they show the last value set even before the views have been refreshed.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.R;

/** The views of {@code chargingmap_activity_notice.xml} that the code reads, and its three text variables. */
public abstract class ChargingmapActivityNoticeBinding extends ViewDataBinding {
    @NonNull
    public final com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView titleBar;

    @Bindable
    protected String mTitle;
    @Bindable
    protected String mContent;
    @Bindable
    protected String mInfodesc;

    protected ChargingmapActivityNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount, com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
    }

    /**
     * The implementation must also flag the change, or the matching TextView keeps its old text on
     * the next binding pass.
     */
    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    /**
     * Stored and flagged like the title, but each string has its own dirty bit and view.
     */
    public abstract void setContent(@Nullable String content);

    @Nullable
    public String getContent() {
        return mContent;
    }

    public abstract void setInfodesc(@Nullable String infodesc);

    @Nullable
    public String getInfodesc() {
        return mInfodesc;
    }

    @NonNull
    public static ChargingmapActivityNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil picks the concrete binding for this layout id, so callers get a working
        // setter implementation through this abstract type.
        return DataBindingUtil.inflate(inflater, R.layout.chargingmap_activity_notice, root, attachToRoot);
    }

    @NonNull
    public static ChargingmapActivityNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.chargingmap_activity_notice, null, false);
    }

    public static ChargingmapActivityNoticeBinding bind(@NonNull View view) {
        return (ChargingmapActivityNoticeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.chargingmap_activity_notice);
    }
}
