/*
 * Wraps the AMap PoiItem so that items with the same title compare equal. This lets toMyItems
 * build a list of search results with no repeated titles.
 */
package com.alnevex.xxtuincom.ui.trafficmap;

import android.os.Parcel;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class TitilePoiItem extends PoiItem {
    protected TitilePoiItem(Parcel in) {
        super(in);
    }

    public TitilePoiItem(String poiId, LatLonPoint latLonPoint, String title, String snippet) {
        super(poiId, latLonPoint, title, snippet);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        // Any PoiItem with an equal title counts as equal, even if its id or position differ.
        // Other cases fall back to PoiItem's own equality.
        if (obj instanceof PoiItem) {
            PoiItem o = (PoiItem) obj;
            if (this.getTitle().equals(o.getTitle())) {
                return true;
            }
        }
        return super.equals(obj);
    }

    public static List<TitilePoiItem> toMyItems(List<PoiItem> items) {
        List<TitilePoiItem> list = new ArrayList<TitilePoiItem>();
        // Copies each item's id, point, title and snippet. list.contains uses the equals above, so
        // the first item of each title is kept and the order is preserved.
        for (PoiItem item : items) {
            TitilePoiItem mItem = new TitilePoiItem(item.getPoiId(), item.getLatLonPoint(), item.getTitle(), item.getSnippet());
            if (!list.contains(mItem)) {
                list.add(mItem);
            }
        }
        return list;
    }
}
