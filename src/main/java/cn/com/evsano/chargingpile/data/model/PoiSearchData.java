/*
 * Wraps a list of POI search result items under the orders key.
 */
package cn.com.evsano.chargingpile.data.model;

import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSearchItemData;

import java.io.Serializable;
import java.util.List;

public class PoiSearchData implements Serializable {
    public List<PoiSearchItemData> orders;
}
