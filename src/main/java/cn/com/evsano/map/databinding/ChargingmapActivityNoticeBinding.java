package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.R;

/** The views of {@code chargingmap_activity_notice.xml} that the code reads. */
public abstract class ChargingmapActivityNoticeBinding extends ViewDataBinding {
    @NonNull
    public final com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView titleBar;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView content;
    @NonNull
    public final android.widget.TextView infodesc;

    protected ChargingmapActivityNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount, com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView titleBar, android.widget.TextView title, android.widget.TextView content, android.widget.TextView infodesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.title = title;
        this.content = content;
        this.infodesc = infodesc;
    }

    @NonNull
    public static ChargingmapActivityNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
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
