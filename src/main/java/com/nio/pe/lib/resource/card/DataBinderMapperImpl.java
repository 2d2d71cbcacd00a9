/*
 * Resolves this module's three data-binding layouts to their generated binding classes. A layout
 * resource id is mapped to a small index, the root view's tag is checked against the expected
 * "layout/..._0" string, and the matching binding is built; unknown layouts return null.
 * Tag-to-layout and BR-id-to-name lookups live in two nested tables, and collectDependencies lists
 * the mappers of modules this one depends on.
 */
package com.nio.pe.lib.resource.card;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.lib.resource.card.databinding.PeResourcecardChargingConnectorItemViewBindingImpl;
import com.nio.pe.lib.resource.card.databinding.PeResourcecardChargingConnectorListActivityBindingImpl;
import com.nio.pe.lib.resource.card.databinding.PeResourcecardFilteritemViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {


  private static final int ID_CHARGING_CONNECTOR_ITEM = 1;

  private static final int ID_CHARGING_CONNECTOR_LIST_ACTIVITY = 2;

  private static final int ID_FILTERITEM = 3;

  /**
   * SparseIntArray.get returns 0 for a missing key, so indices start at 1 and a value above 0
   * marks a layout owned here.
   */
  private static final SparseIntArray layoutIdToIndex = new SparseIntArray(3);

  static {
    layoutIdToIndex.put(com.nio.pe.lib.resource.card.R.layout.pe_resourcecard_charging_connector_item_view, ID_CHARGING_CONNECTOR_ITEM);
    layoutIdToIndex.put(com.nio.pe.lib.resource.card.R.layout.pe_resourcecard_charging_connector_list_activity, ID_CHARGING_CONNECTOR_LIST_ACTIVITY);
    layoutIdToIndex.put(com.nio.pe.lib.resource.card.R.layout.pe_resourcecard_filteritem_view, ID_FILTERITEM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // These mappers cover layouts and BR ids from the library modules this one depends on, for
    // anything this mapper does not own.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.nio.pe.lib.base.DataBinderMapperImpl());
    result.add(new com.nio.pe.lib.map.api.DataBinderMapperImpl());
    result.add(new com.nio.pe.lib.widget.core.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // For a known layout an untagged view is an error rather than a null result, since the tag
      // both picks and validates the binding.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  ID_CHARGING_CONNECTOR_ITEM: {
          // Only the exact tag string is accepted; for example the filter item's tag sent with
          // this layout's id throws below.
          if ("layout/pe_resourcecard_charging_connector_item_view_0".equals(tag)) {
            return new PeResourcecardChargingConnectorItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pe_resourcecard_charging_connector_item_view is invalid. Received: " + tag);
        }
        case  ID_CHARGING_CONNECTOR_LIST_ACTIVITY: {
          if ("layout/pe_resourcecard_charging_connector_list_activity_0".equals(tag)) {
            return new PeResourcecardChargingConnectorListActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pe_resourcecard_charging_connector_list_activity is invalid. Received: " + tag);
        }
        case  ID_FILTERITEM: {
          if ("layout/pe_resourcecard_filteritem_view_0".equals(tag)) {
            // This layout's binding takes a view array, so the single view is wrapped in a
            // one-element array.
            return new PeResourcecardFilteritemViewBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for pe_resourcecard_filteritem_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for a null or unknown tag, the same not-found value layoutIdToIndex yields.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.idByLayoutTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Maps BR id 0 to "_all" and 1 to "viewData"; any other id gives null.
    String tmpVal = InnerBrLookup.brNames.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Only the filter item layout is handled for view arrays; the other two known layouts fall out
    // of the switch and return null, as do null or empty arrays.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read from the first view only.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  ID_FILTERITEM: {
          if ("layout/pe_resourcecard_filteritem_view_0".equals(tag)) {
            return new PeResourcecardFilteritemViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for pe_resourcecard_filteritem_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Keyed by the same tag strings getDataBinder compares against, so adding a layout means
   * updating this table, layoutIdToIndex and the switch cases together.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> idByLayoutTag = new HashMap<String, Integer>(3);

    static {
      idByLayoutTag.put("layout/pe_resourcecard_charging_connector_item_view_0", com.nio.pe.lib.resource.card.R.layout.pe_resourcecard_charging_connector_item_view);
      idByLayoutTag.put("layout/pe_resourcecard_charging_connector_list_activity_0", com.nio.pe.lib.resource.card.R.layout.pe_resourcecard_charging_connector_list_activity);
      idByLayoutTag.put("layout/pe_resourcecard_filteritem_view_0", com.nio.pe.lib.resource.card.R.layout.pe_resourcecard_filteritem_view);
    }

    private InnerLayoutIdLookup() {}
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> brNames = new SparseArray<String>(2);

    static {
      brNames.put(0, "_all");
      brNames.put(1, "viewData");
    }

    private InnerBrLookup() {}
  }
}
