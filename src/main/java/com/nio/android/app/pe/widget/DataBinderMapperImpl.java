/*
 * Maps layout resource ids and layout tags to data-binding classes for two banner layouts.
 * getDataBinder turns a resource id into a small local constant through layoutIdMap, checks the
 * root view's tag against the expected tag string and builds the matching binding. getLayoutId
 * goes the other way, from tag to resource id, and convertBrIdToString turns a binding id into its
 * name. collectDependencies adds the base-adapters mapper so its bindings are resolved too.
 */
package com.nio.android.app.pe.widget;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nio.android.app.pe.widget.databinding.MypowerhomeItemBannerViewBindingImpl;
import com.nio.android.app.pe.widget.databinding.MypowerhomeViewBannerViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
     * layout is not handled here.
     */
    private static final int LAYOUT_ID_ITEM_BANNER = 1;
    private static final int LAYOUT_ID_VIEW_BANNER = 2;
    private static final SparseIntArray layoutIdMap;

    static {
        layoutIdMap = new SparseIntArray(2);
        layoutIdMap.put(R.layout.mypowerhome_item_banner_view, LAYOUT_ID_ITEM_BANNER);
        layoutIdMap.put(R.layout.mypowerhome_view_banner_view, LAYOUT_ID_VIEW_BANNER);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: an id for some other layout is absent, get yields 0, the check below fails and
        // the method returns null.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if (localizedLayoutId > 0) {
            // An untagged root cannot be matched to a layout variant, so it throws instead of
            // returning null.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_ID_ITEM_BANNER: {
                    // The tag must match exactly, including its _0 suffix; a wrong tag on a known
                    // layout throws rather than returning null.
                    if ("layout/mypowerhome_item_banner_view_0".equals(tag)) {
                        return new MypowerhomeItemBannerViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for mypowerhome_item_banner_view is invalid. Received: " + tag);
                }
                case LAYOUT_ID_VIEW_BANNER: {
                    if ("layout/mypowerhome_view_banner_view_0".equals(tag)) {
                        return new MypowerhomeViewBannerViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for mypowerhome_view_banner_view is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // With no views there is nothing to bind, so null comes back before any lookup.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // No cases are listed, so even a known id with a tagged first view ends in null.
            switch (localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Null and unknown tags both give 0, the same missing value the id map uses.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 is registered, so any other id yields null.
        String tmpVal = InnerBrLookup.brNames.get(localId);
        return tmpVal;
    }

    public static class InnerBrLookup {
        public static final SparseArray<String> brNames;

        static {
            brNames = new SparseArray<String>(1);
            brNames.put(0, "_all");
        }

        private InnerBrLookup() {
        }
    }

    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> layoutIds;

        static {
            layoutIds = new HashMap<String, Integer>(2);
            layoutIds.put("layout/mypowerhome_item_banner_view_0", R.layout.mypowerhome_item_banner_view);
            layoutIds.put("layout/mypowerhome_view_banner_view_0", R.layout.mypowerhome_view_banner_view);
        }

        private InnerLayoutIdLookup() {
        }
    }
}
