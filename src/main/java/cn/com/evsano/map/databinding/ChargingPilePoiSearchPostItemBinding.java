/*
 * Gives typed access to five views of the post item layout: a clickable LinearLayout, an avatar
 * image, a RecyclerView of images, the content text and the user name. A concrete subclass fills
 * the final fields once, through the protected constructor; callers get an instance through
 * inflate or bind.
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

/** The views of {@code charging_pile_poi_search_post_item.xml} that the code reads. */
public abstract class ChargingPilePoiSearchPostItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout clickView;
    /**
     * A GlideImageView from the commonbusiness package rather than a plain ImageView.
     */
    @NonNull
    public final com.nio.pe.niopower.commonbusiness.base.view.image.GlideImageView imAvatar;
    /**
     * A RecyclerView, not an ImageView; it shows nothing until it has an adapter and a layout
     * manager.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView images;
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.widget.TextView userName;

    /**
     * The subclass passes the five views in this parameter order; it must match the order of its
     * bindings slots.
     */
    protected ChargingPilePoiSearchPostItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout clickView, com.nio.pe.niopower.commonbusiness.base.view.image.GlideImageView imAvatar, androidx.recyclerview.widget.RecyclerView images, android.widget.TextView tvContent, android.widget.TextView userName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clickView = clickView;
        this.imAvatar = imAvatar;
        this.images = images;
        this.tvContent = tvContent;
        this.userName = userName;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters.
     */
    @NonNull
    public static ChargingPilePoiSearchPostItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.charging_pile_poi_search_post_item, root, attachToRoot);
    }

    /**
     * Inflates with no parent, so no parent layout parameters apply.
     */
    @NonNull
    public static ChargingPilePoiSearchPostItemBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.charging_pile_poi_search_post_item, null, false);
    }

    /**
     * Wraps an already inflated view of this layout, using the default binding component.
     */
    public static ChargingPilePoiSearchPostItemBinding bind(@NonNull View view) {
        return (ChargingPilePoiSearchPostItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.charging_pile_poi_search_post_item);
    }
}
