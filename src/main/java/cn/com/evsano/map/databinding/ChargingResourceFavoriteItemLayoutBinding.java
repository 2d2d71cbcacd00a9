/*
 * Exposes a favorite item's views as final public fields: a content TextView, a delete view, a
 * distance TextView, a name TextView and a tags RecyclerView. It also provides the static inflate
 * and bind entry points. The constructor sets the fields once, and the concrete subclass calls it
 * with views found by id. Callers read the fields directly after inflating or binding an item
 * view.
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

/** The views of {@code charging_resource_favorite_item_layout.xml} that the code reads. */
public abstract class ChargingResourceFavoriteItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView contentLayout;
    /**
     * Typed as a plain View, so only View methods such as click listeners are available without a
     * cast.
     */
    @NonNull
    public final android.view.View deleteButton;
    @NonNull
    public final android.widget.TextView distanceText;
    @NonNull
    public final android.widget.TextView nameText;
    /**
     * A nested RecyclerView; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView tagsList;

    protected ChargingResourceFavoriteItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView contentLayout, android.view.View deleteButton, android.widget.TextView distanceText, android.widget.TextView nameText, androidx.recyclerview.widget.RecyclerView tagsList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.deleteButton = deleteButton;
        this.distanceText = distanceText;
        this.nameText = nameText;
        this.tagsList = tagsList;
    }

    @NonNull
    public static ChargingResourceFavoriteItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated view is added to root, and DataBindingUtil
        // returns the binding of the newly added child, not of root.
        return DataBindingUtil.inflate(inflater, R.layout.charging_resource_favorite_item_layout, root, attachToRoot);
    }

    @NonNull
    public static ChargingResourceFavoriteItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.charging_resource_favorite_item_layout, null, false);
    }

    public static ChargingResourceFavoriteItemLayoutBinding bind(@NonNull View view) {
        // Relies on the view being the root of this layout; the result is cast to this type.
        return (ChargingResourceFavoriteItemLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.charging_resource_favorite_item_layout);
    }
}
