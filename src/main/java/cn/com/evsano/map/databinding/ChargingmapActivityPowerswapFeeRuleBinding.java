/*
 * Declares the fee-rule screen's binding: a navigation bar, a LinearLayout container and a notice
 * TextView, all fixed at construction, plus one bindable linkText string. The subclass implements
 * setLinkText so that the string becomes the navigation bar's title on the next binding pass.
 * getLinkText returns the stored value at once, even before the view has been refreshed.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.R;

/** The views of {@code chargingmap_activity_powerswap_fee_rule.xml} that the code reads. */
public abstract class ChargingmapActivityPowerswapFeeRuleBinding extends ViewDataBinding {
    @NonNull
    public final com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView navigationBar;
    @NonNull
    public final android.widget.LinearLayout feeItemContainer;
    @NonNull
    public final android.widget.TextView noticeDesc;

    @androidx.databinding.Bindable
    protected String mLinkText;

    protected ChargingmapActivityPowerswapFeeRuleBinding(Object _bindingComponent, View _root, int _localFieldCount, com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView navigationBar, android.widget.LinearLayout feeItemContainer, android.widget.TextView noticeDesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navigationBar = navigationBar;
        this.feeItemContainer = feeItemContainer;
        this.noticeDesc = noticeDesc;
    }

    /** The tip's link text, shown as the page title. */
    public abstract void setLinkText(@Nullable String linkText);

    @Nullable
    public String getLinkText() {
        return mLinkText;
    }

    @NonNull
    public static ChargingmapActivityPowerswapFeeRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the returned binding is for the inflated child that was added to
        // root.
        return DataBindingUtil.inflate(inflater, R.layout.chargingmap_activity_powerswap_fee_rule, root, attachToRoot);
    }

    @NonNull
    public static ChargingmapActivityPowerswapFeeRuleBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the XML root's layout_* attributes are ignored.
        return DataBindingUtil.inflate(inflater, R.layout.chargingmap_activity_powerswap_fee_rule, null, false);
    }

    public static ChargingmapActivityPowerswapFeeRuleBinding bind(@NonNull View view) {
        // Uses the default DataBindingComponent and casts the library's result to this type.
        return (ChargingmapActivityPowerswapFeeRuleBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.chargingmap_activity_powerswap_fee_rule);
    }
}
